package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

/**
 * Espécie do movimento bancário. A sigla é o valor gravado em ESPECIE: 'D' crédito, 'R' débito.
 */
public enum Especie implements TableEnums {

	CREDITO("D", "CRÉDITO"),
	DEBITO("R", "DÉBITO");

	private String sigla;
	private String descricao;

	private Especie(String sigla, String descricao) {
		this.sigla = sigla;
		this.descricao = descricao;
	}

	/**
	 * Aceita a sigla gravada no banco ou a descrição mostrada na grade; outro texto dá null.
	 */
	public static Especie siglaValueOf(String sigla) {
		for (Especie e : values()) {
			// Both texts are compared exactly, so case and accents must match. A null input
			// returns null.
			if (e.sigla.equals(sigla) || e.descricao.equals(sigla)) {
				return e;
			}
		}
		return null;
	}

	public String getSigla() {
		return sigla;
	}

	@Override
	public Object value() {
		// The sigla is what goes into SQL, not the constant name. CREDITO writes "D".
		return sigla;
	}

}
