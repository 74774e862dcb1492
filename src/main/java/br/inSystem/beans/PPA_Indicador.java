/*
 * Plain bean for one indicator of a plan goal: name, unit of measure, a recent value, a future
 * value and a forecast for each of four years. It has only the no-argument constructor, so each
 * field comes from its setter.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Indicador de uma meta do PPA.
 */
public class PPA_Indicador implements Table {

	private Integer id_indicador;
	/**
	 * Links the indicator to its goal, as id_meta does in PPA_Acao for an action.
	 */
	private Integer id_meta;
	private String nome;
	private String und_medida;
	/**
	 * The recent and future values are kept as text, like the four forecasts, so this bean does no
	 * number parsing or rounding of them.
	 */
	private String recente;
	private String futuro;
	/**
	 * prev_ano1 to prev_ano4 are the forecasts for years one to four, in that order.
	 */
	private String prev_ano1;
	private String prev_ano2;
	private String prev_ano3;
	private String prev_ano4;

	public PPA_Indicador() {
	}

	public Integer getId_indicador() {
		return id_indicador;
	}

	public void setId_indicador(Integer id_indicador) {
		this.id_indicador = id_indicador;
	}

	public Integer getId_meta() {
		return id_meta;
	}

	public void setId_meta(Integer id_meta) {
		this.id_meta = id_meta;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUnd_medida() {
		return und_medida;
	}

	public void setUnd_medida(String und_medida) {
		this.und_medida = und_medida;
	}

	public String getRecente() {
		return recente;
	}

	public void setRecente(String recente) {
		this.recente = recente;
	}

	public String getFuturo() {
		return futuro;
	}

	public void setFuturo(String futuro) {
		this.futuro = futuro;
	}

	public String getPrev_ano1() {
		return prev_ano1;
	}

	public void setPrev_ano1(String prev_ano1) {
		this.prev_ano1 = prev_ano1;
	}

	public String getPrev_ano2() {
		return prev_ano2;
	}

	public void setPrev_ano2(String prev_ano2) {
		this.prev_ano2 = prev_ano2;
	}

	public String getPrev_ano3() {
		return prev_ano3;
	}

	public void setPrev_ano3(String prev_ano3) {
		this.prev_ano3 = prev_ano3;
	}

	public String getPrev_ano4() {
		return prev_ano4;
	}

	public void setPrev_ano4(String prev_ano4) {
		this.prev_ano4 = prev_ano4;
	}
}
