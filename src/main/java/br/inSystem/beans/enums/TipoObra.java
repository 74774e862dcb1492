/*
 * Lists TipoObra kinds with Integer codes and labels, plus NAOINFORMADO with a null code as the
 * lookup fallback. The static TipoObra(Integer) maps a code back to its constant, value() returns
 * the raw code, and toString joins code and label.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum TipoObra implements TableEnums {

	ABASTECIMENTO(1, "Abastecimento d’água"), ACUDE(2, "Açude  Barragem"), BUEIRO(3, "Bueiro"),

	PRONTOSOCORRO(4, "Pronto Socorro"), CRECHE(5, "Creche"), ELETRIFICACAO(6, "Eletrificação"), ESCOLA(7, "Escola"),

	ESTRADATERRA(8, "Estrada de Terra"), GALERIAPLUCIAL(9, "Galeria Pluvial"),

	GINASIO(10, "Ginásio Poliesportivo / Quadra de Esporte"), HOSPITAL(11, "Hospital"),

	MERCADOPUBLICO(12, "Mercado Público / Abatedouro"), PASSAGEMMOLHADA(13, "Passagem Molhada"),

	PAVIMENTACAOASFALTO(14, "Pavimentação em Asfalto"), PAVIMENTACAOPARALELEPIPEDO(15, "Pavimentação em Paralelepípedo"),

	POCOAMAZONAS(16, "Poço Amazonas"), POCOARTESIANO(17, "Poço Artesiano"), PONTE(18, "Ponte"),

	POSTOSAUDE(19, "Posto de Saúde"),

	PRACA(20, "Praça"), PRESIDIO(21, "Presídio"), SANEAMENTO(22, "Saneamento Básico"),

	DEMAIS(24, "Outras"),

	NAOINFORMADO(null, "Não Informado");

	private static final long serialVersionUID = 551935498477400874L;

	private Integer tipo;
	private String descricao;

	private TipoObra(Integer tipo, String descricao) {
		this.tipo = tipo;
		this.descricao = descricao;
	}

	/**
	 * Scans values() in declaration order: 24 gives DEMAIS, while null or a code no constant
	 * carries, such as 23, falls through to NAOINFORMADO.
	 */
	public static final TipoObra TipoObra(Integer id) {

		TipoObra[] tos = TipoObra.values();

		for (int i = 0; i < tos.length; i++) {
			// NAOINFORMADO has a null tipo, so compare from the argument side
			if (id != null && id.equals(tos[i].getTipo())) {
				return tos[i];
			}
		}
		return TipoObra.NAOINFORMADO;
	}

	/**
	 * ESCOLA prints "7 - Escola". NAOINFORMADO prints "null - Não Informado", because string
	 * concatenation renders a null Integer as "null".
	 */
	@Override
	public String toString() {
		return this.tipo + " - " + this.descricao;
	}

	/**
	 * Raw Integer code, so NAOINFORMADO yields null.
	 */
	@Override
	public Object value() {
		return this.tipo;
	}

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
