/*
 * Enumerates TipoDespesa kinds by three-letter code; toString gives the label and value() gives
 * the code. ORCAMENTARIO, EXTRA and RESTO split the twelve kinds into three groups of four, with
 * no kind in two groups, and each group is built once and reused.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

import java.util.ArrayList;
import java.util.List;

public enum TipoDespesa implements TableEnums {
	EMO("Empenho Orcamentário"), EOA("Empenho Orcamentário Anulado"), SEO("SubEmpenho Orcamentário"), SOA(
			"SubEmpenho Orcamentário Anulado"), EMR("Empenho Resto a Pagar"), ERA("Empenho Resto a Pagar Anulado"), SER(
					"SubEmpenho Resto a Pagar"), SRA("SubEmpenho Resto a Pagar Anulado"), EME(
							"Empenho Extra"), EEA("Empenho Extra Anulado"), SEE("SubEmpenho Extra"), SEA(
									"SubEmpenho Extra Anulado");

	/**
	 * Lazy caches. Each getter returns the same mutable ArrayList on every call, so a caller that
	 * adds or removes items changes what every later caller receives.
	 */
	private static List<TipoDespesa> O;
	private static List<TipoDespesa> E;
	private static List<TipoDespesa> R;

	private static final long serialVersionUID = 4426219496884619244L;

	/**
	 * The first call fills the list in the order EMO, EOA, SEO, SOA; later calls skip the null
	 * branch.
	 */
	public static List<TipoDespesa> ORCAMENTARIO() {
		if (O == null) {
			O = new ArrayList<TipoDespesa>();
			O.add(EMO);
			O.add(EOA);
			O.add(SEO);
			O.add(SOA);
		}
		return O;
	}

	public static List<TipoDespesa> EXTRA() {
		if (E == null) {
			E = new ArrayList<TipoDespesa>();
			E.add(EME);
			E.add(EEA);
			E.add(SEE);
			E.add(SEA);
		}
		return E;
	}

	public static List<TipoDespesa> RESTO() {
		if (R == null) {
			R = new ArrayList<TipoDespesa>();
			R.add(EMR);
			R.add(ERA);
			R.add(SER);
			R.add(SRA);
		}
		return R;
	}

	private String descricao;

	private TipoDespesa(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		return this.descricao;
	}

	/**
	 * EOA yields "EOA" here, while its toString gives "Empenho Orcamentário Anulado".
	 */
	@Override
	public Object value() {
		return this.name();
	}
}
