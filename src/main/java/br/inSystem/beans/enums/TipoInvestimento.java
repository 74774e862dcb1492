/*
 * Maps TipoInvestimento kinds to Integer codes 1 to 3, plus NAOINFORMADO with a null code. A
 * static lookup turns a code back into its constant and falls back to NAOINFORMADO.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum TipoInvestimento implements TableEnums{

	OBRA(1, "Obra"), EQUIPAMENTO(2, "Equipamento"), INVESTIMENTO(3, "Investimento"), 
	NAOINFORMADO(null, "Não Informado");

	private Integer id;
	private String descricao;
	private static final long serialVersionUID = 3189924467708777730L;

	private TipoInvestimento(Integer id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}


	/**
	 * Scans values() in declaration order: 2 returns EQUIPAMENTO, while null or an unknown code
	 * such as 7 falls through to NAOINFORMADO.
	 */
	public static final TipoInvestimento TipoInvestimento(Integer id) {
		TipoInvestimento[] tis = TipoInvestimento.values();

		for (int i = 0; i < tis.length; i++) {
			// NAOINFORMADO has a null id, so compare from the argument side
			if (id != null && id.equals(tis[i].getId())) {
				return tis[i];
			}
		}
		return TipoInvestimento.NAOINFORMADO;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}


	/**
	 * Returns the raw Integer, so NAOINFORMADO yields null.
	 */
	@Override
	public Object value() {
		return this.getId();
	}

}
