/*
 * Names TipoMovimentoBancario kinds by three-letter code, each with an upper-case label. value()
 * returns the code, e.g. "TRB", and getDescricao returns the label.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum TipoMovimentoBancario implements TableEnums{
	
	PGE("PAGAMENTO EXTRA"),
	PGO("PAGAMENTO ORÇAMENTÁRIO"),
	PGR("PAGAMENTO RESTO À PAGAR"),
	REE("RECEITA EXTRA"),
	REO("RECEITA ORÇAMENTÁRIA"),
	TRB("TRANSFERÊNCIA BANCÁRIA"),
	ROA("ANULAÇÃO DE RECEITA ORCAMENTÁRIA"), 
	REA("ANULAÇÃO DE RECEITA EXTA"), 
	PEA("ANULAÇÃO DE PAGAMENTO EXTRA"), 
	POA("ANULAÇÃO DE PAGAMENTO ORÇAMENTÁRIO"), 
	PRA("ANULAÇÃO DE PAGAMENTO RESTO À PAGAR"), 
	TRS("TRANSFERÊNCIA DE SALDO");
	
	private static final long serialVersionUID = -2329953921994266371L;

	private String descricao;

	private TipoMovimentoBancario(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * super.name() is the final Enum.name(), so the result is always the constant's identifier,
	 * whatever its label says.
	 */
	@Override
	public Object value() {
		return super.name();
	}

}
