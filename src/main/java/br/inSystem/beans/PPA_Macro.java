/*
 * Mutable bean for one macro-objective record: an Integer id, an organ code held as a String and a
 * name, each read and written through its own getter and setter, with the class typed as a Table.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class PPA_Macro implements Table {
	
	/**
	 * Id em inteiro do macro-objetivo.
	 */
	private Integer id_macro;
	
	/**
	 * Código ID do Órgão.
	 */
	private String id_orgao;
	
	/**
	 * Nome do macro-objetivo.
	 */
	private String nome;

	public Integer getId_macro() {
		return id_macro;
	}

	public void setId_macro(Integer id_macro) {
		this.id_macro = id_macro;
	}

	public String getId_orgao() {
		return id_orgao;
	}

	public void setId_orgao(String id_orgao) {
		this.id_orgao = id_orgao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, so an empty bean gives "PPA_Macro [ id_macro: null,
		// id_orgao: null,  nome: null]".
		return new StringBuilder()
		.append("PPA_Macro [ ")
		.append("id_macro: ").append(id_macro).append(",  ")
		.append("id_orgao: ").append(id_orgao).append(",  ")
		.append("nome: ").append(nome)
		.append("]")
		.toString();
	}	
	
}
