/*
 * Mutable bean for one goal (meta) of a PPA form, carrying twelve fields: Integer ids for the
 * goal, form, function, macro-objective and program type, String ids for program and unit, and
 * free text for objective, program type, justifications and target. Callers fill it through
 * setters, optionally seeding the form id through the one-argument constructor. No setter
 * validates its value or derives one field from another.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class PPA_Meta implements Table {
	
	/**
	 * Id das metas.
	 */
	private Integer id_meta;
	
	/**
	 * Id em inteiro do Formulário do PPA.
	 */
	private Integer id_ppa;
	
	/**
	 * Id do programa.
	 */
	private String id_programa;
	
	/**
	 * Id da função.
	 */
	private Integer id_regfuncao;
	
	/**
	 * Id da unidade.
	 */
	private String id_unidade;
	
	/**
	 * Objetivo da meta do PPA.
	 */
	private String objetivo;
	
	/**
	 * Tipo de programa referente ao PPA.
	 */
	private String tipo_programa;
	
	/**
	 * Justificativa referente ao PPA.
	 */
	private String justifica;
	
	/**
	 * Justificativa referente a modificação do PPA.
	 */
	private String justifica_modifica;

	/**
	 * Código em inteiro referente ao macro-objetivo do PPA.
	 */
	private Integer id_macro;
	
	/**
	 * Id do tipo de programa do PPA.
	 */
	private Integer id_tpprograma;
	
	/**
	 * Alvo nas metas do PPA.
	 */
	private String alvo;
	
	/**
	 * Construtor
	 */
	public PPA_Meta(Integer id_ppa) {
		// Only id_ppa is seeded; the other eleven fields stay null until set, and a null argument
		// is stored as is.
		this.id_ppa = id_ppa;
	}

	/**
	 * Construtor
	 */
	public PPA_Meta() {
	}
	
	///////////////////////////// GET E SET /////////////////////////////////////////////////////////////////////////////////////////////
	
	public Integer getId_meta() {
		return id_meta;
	}

	public void setId_meta(Integer id_meta) {
		this.id_meta = id_meta;
	}

	public Integer getId_ppa() {
		return id_ppa;
	}

	public void setId_ppa(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public String getId_programa() {
		return id_programa;
	}

	/**
	 * The program id is a String here, as in PPA_Programa, while the function id below is an
	 * Integer, so matching a goal to its program compares Strings with equals.
	 */
	public void setId_programa(String id_programa) {
		this.id_programa = id_programa;
	}

	public Integer getId_regfuncao() {
		return id_regfuncao;
	}

	public void setId_regfuncao(Integer id_regfuncao) {
		this.id_regfuncao = id_regfuncao;
	}

	public String getId_unidade() {
		return id_unidade;
	}

	public void setId_unidade(String id_unidade) {
		this.id_unidade = id_unidade;
	}

	public String getObjetivo() {
		return objetivo;
	}

	public void setObjetivo(String objetivo) {
		this.objetivo = objetivo;
	}

	public String getTipo_programa() {
		return tipo_programa;
	}

	public void setTipo_programa(String tipo_programa) {
		this.tipo_programa = tipo_programa;
	}

	public String getJustifica() {
		return justifica;
	}

	public void setJustifica(String justifica) {
		this.justifica = justifica;
	}

	public String getJustifica_modifica() {
		return justifica_modifica;
	}

	public void setJustifica_modifica(String justifica_modifica) {
		this.justifica_modifica = justifica_modifica;
	}

	public Integer getId_macro() {
		return id_macro;
	}

	/**
	 * Integer, the same type as id_macro in PPA_Macro, so a goal links to its macro-objective by
	 * Integer equality.
	 */
	public void setId_macro(Integer id_macro) {
		this.id_macro = id_macro;
	}

	public Integer getId_tpprograma() {
		return id_tpprograma;
	}

	/**
	 * Held apart from the free-text tipo_programa: setting one leaves the other unchanged.
	 */
	public void setId_tpprograma(Integer id_tpprograma) {
		this.id_tpprograma = id_tpprograma;
	}

	public String getAlvo() {
		return alvo;
	}

	public void setAlvo(String alvo) {
		this.alvo = alvo;
	}

	@Override
	public String toString() {
		// Lists all twelve fields in declaration order and prints nulls as the text null, so new
		// PPA_Meta(5) starts "PPA_Meta [ id_meta: null,  id_ppa: 5,".
		return new StringBuilder()
		.append("PPA_Meta [ ")
		.append("id_meta: ").append(id_meta).append(",  ")
		.append("id_ppa: ").append(id_ppa).append(",  ")
		.append("id_programa: ").append(id_programa).append(",  ")
		.append("id_regfuncao: ").append(id_regfuncao).append(",  ")
		.append("id_unidade: ").append(id_unidade).append(",  ")
		.append("objetivo: ").append(objetivo).append(",  ")
		.append("tipo_programa: ").append(tipo_programa).append(",  ")
		.append("justifica: ").append(justifica).append(",  ")
		.append("justifica_modifica: ").append(justifica_modifica).append(",  ")
		.append("id_macro: ").append(id_macro).append(",  ")
		.append("id_tpprograma: ").append(id_tpprograma).append(",  ")
		.append("alvo: ").append(alvo)
		.append("]")
		.toString();
	}

}
