package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * The id field is spelled id_TpPrograma, with capitals, while PPA_Meta names its reference to it
 * id_tpprograma.
 */
public class PPA_Tipo_Programa implements Table {
	
	/**
	 * Id do tipo do programa referente ao PPA.
	 */
	private Integer id_TpPrograma;
	
	/**
	 * Nome dado ao tipo de programa referente ao PPA.
	 */
	private String nome;

	/**
	 * Construtor.
	 */
	public PPA_Tipo_Programa() {
	}
	
	/**
	 * Construtor
	 */
	public PPA_Tipo_Programa(Integer id_TpPrograma, String nome) {
		this.id_TpPrograma = id_TpPrograma;
		this.nome = nome;
	}
	
	public Integer getId_TpPrograma() {
		return id_TpPrograma;
	}

	public void setId_TpPrograma(Integer id_TpPrograma) {
		this.id_TpPrograma = id_TpPrograma;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("PPA_Tipo_Programa [ ")
		.append("id_TpPrograma: ").append(id_TpPrograma).append(",  ")
		.append("nome: ").append(nome)
		.append("]")
		.toString();
	}
	
}
