/*
 * Lists the three TipoEmpenho kinds, each with a one-letter code and an upper-case label; toString
 * returns the label and value() returns the code as a String.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum TipoEmpenho implements TableEnums {

	ORDINARIOS('O', "ORDINÁRIOS"), 
	ESTIMATIVOS('E', "ESTIMATIVOS"), 
	GLOBAIS('G', "GLOBAIS");

	private char sigla;
	private String descricao;
	
	private TipoEmpenho() {
	}
	private TipoEmpenho(char sigla, String descricao) {
		this.sigla = sigla;
		this.descricao = descricao;
	}
	public String getDescricao() {
		return descricao;
	}
	public String toString() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public void setSigla(char sigla) {
		this.sigla = sigla;
	}
	public char getSigla() {
		return sigla;
	}
	/**
	 * Concatenating with "" turns the char into a one-character String: ORDINARIOS gives "O".
	 */
	@Override
	public Object value() {
		return sigla + "";
	}
}
