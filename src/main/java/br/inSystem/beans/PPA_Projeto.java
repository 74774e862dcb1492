/*
 * Mutable bean for one project of a PPA form: a String project id, the Integer form id, a String
 * organ code and a name. The one-argument constructor seeds only the form id, and setters fill the
 * rest.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class PPA_Projeto implements Table {
	
	/**
	 * ID do projeto.
	 */
	private String id_projeto;

	/**
	 * Id do formulário do PPA referente ao projeto.
	 */
	private Integer id_ppa;
	
	/**
	 * ID do Orgão em string (varchar).
	 */
	private String id_orgao;
	
	/**
	 * Nome do projeto.
	 */
	private String nome;

	/**
	 * Construtor.
	 */
	public PPA_Projeto() {
	}
	
	/**
	 * Construtor.
	 */
	public PPA_Projeto(Integer id_ppa) {
		// The other three fields remain null.
		this.id_ppa = id_ppa;
	}

	public String getId_projeto() {
		return id_projeto;
	}

	public void setId_projeto(String id_projeto) {
		this.id_projeto = id_projeto;
	}

	public Integer getId_ppa() {
		return id_ppa;
	}

	public void setId_ppa(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	/**
	 * The organ code is a String, the same type PPA_Macro uses for its id_orgao.
	 */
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
		// Prints the four fields in declaration order, so new PPA_Projeto(7) gives "PPA_Projeto [
		// id_projeto: null,  id_ppa: 7,  id_orgao: null,  nome: null]".
		return new StringBuilder()
		.append("PPA_Projeto [ ")
		.append("id_projeto: ").append(id_projeto).append(",  ")
		.append("id_ppa: ").append(id_ppa).append(",  ")
		.append("id_orgao: ").append(id_orgao).append(",  ")
		.append("nome: ").append(nome)
		.append("]")
		.toString();
	}
	
}
