/*
 * Mutable bean for one program of a PPA form: a String program id, the Integer form id, a name and
 * an Integer function id. The one-argument constructor seeds only the form id, and setters fill
 * the rest.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class PPA_Programa implements Table {
	
	/**
	 * Id do programa.
	 */
	private String id_programa;
	
	/**
	 * Id do PPA.
	 */
	private Integer id_ppa;
	
	/**
	 * Nome do programa.
	 */
	private String nome;
	
	/**
	 * Id da função do programa.
	 */
	private Integer id_regfuncao;

	/**
	 * Construtor.
	 */
	public PPA_Programa() {
	}
	
	/**
	 * Construtor.
	 */
	public PPA_Programa(Integer id_ppa) {
		// The other three fields remain null.
		this.id_ppa = id_ppa;
	}

	public String getId_programa() {
		return id_programa;
	}

	public void setId_programa(String id_programa) {
		this.id_programa = id_programa;
	}

	public Integer getId_ppa() {
		return id_ppa;
	}

	public void setId_ppa(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getId_regfuncao() {
		return id_regfuncao;
	}

	public void setId_regfuncao(Integer id_regfuncao) {
		this.id_regfuncao = id_regfuncao;
	}

	@Override
	public String toString() {
		// Prints the four fields in declaration order, so new PPA_Programa(3) gives "PPA_Programa
		// [ id_programa: null,  id_ppa: 3,  nome: null,  id_regfuncao: null]".
		return new StringBuilder()
		.append("PPA_Programa [ ")
		.append("id_programa: ").append(id_programa).append(",  ")
		.append("id_ppa: ").append(id_ppa).append(",  ")
		.append("nome: ").append(nome).append(",  ")
		.append("id_regfuncao: ").append(id_regfuncao)
		.append("]")
		.toString();
	}
	
}
