/*
 * Enumerates TipoReceita kinds by code, with ORCAMENTARIO and EXTRA returning two kinds each;
 * value() returns the code.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

import java.util.Arrays;
import java.util.List;

public enum TipoReceita implements TableEnums {

	REO("RECEITA ORCAMENTARIA"), ROA("RECEITA ORCAMENTARIA ANULADA"), REE("RECEITA EXTRA ORCAMENTARIA"), REA(
			"RECEITA EXTRA ORCAMENTARIA ANULADA");

	private static final long serialVersionUID = -3125622524416718095L;

	/**
	 * Arrays.asList builds a new fixed-size list on each call, so set works but add or remove
	 * throws UnsupportedOperationException, and a change never reaches other callers.
	 */
	public static List<TipoReceita> ORCAMENTARIO() {
		return Arrays.asList(REO, ROA);
	}

	public static List<TipoReceita> EXTRA() {
		return Arrays.asList(REE, REA);
	}

	private String descricao;

	private TipoReceita(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public Object value() {
		return super.name();
	}

}
