/*
 * Lists resource origins in one numbering scheme, each with an integer id and a description. It
 * serves both as an OrigemRecurso and as a TableEnums. value() hands out the same unpadded Integer
 * that getId returns.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.OrigemRecurso;
import br.inSystem.interfaces.TableEnums;

public enum OrigemSAGRES implements OrigemRecurso, TableEnums {
	RecursosImpostosDiretamenteArrecadados(1, "Recursos de Impostos Diretamente Arrecadados (MDE e Saúde)"),
	CotaParteFPM(2, "Cota – Parte do Fundo de Participação dos Municípios (MDE e Saúde)"),
	CotaParteICMS(3, "Cota – Parte de ICMS (MDE e Saúde)"),
	CotaParteFundoEspecial(4, "Cota – Parte do Fundo Especial"),
	RecursosFundeFMagisterio(5, "Recursos do FUNDEF – Magistério (60 %)"),
	RecursosFundefOutrasDespesas(6, "Recursos do FUNDEF – Outras Despesas (40 %)"),
	OutrasTransferenciasImpostos(7, "Outras Transferências de Impostos (MDE e Saúde)"),
	OutrosRecursosDiretamenteArrecadados(8, "Outros Recursos Diretamente Arrecadados (MDE)"),
	RecursosSUS(9, "Recursos do SUS"),
	RecursosConvenios(10, "Recursos de Convênios"),
	RecursosTransferidos(11, "Recursos Transferidos"),
	RecursosPrevidenciarios(12, "Recursos Previdênciários"),
	OutrosRecursos(99,"Outros");
	
	protected Integer id;
	protected String descricao;
	
	/**
	 * The ids run from 1 to 12 and then jump to 99 for OutrosRecursos, so an id cannot be used as
	 * an ordinal index.
	 */
	OrigemSAGRES(Integer id, String descricao){
		this.id = id;
		this.descricao = descricao;

	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public Integer getId() {
		return id;
	}

	/**
	 * Despite the get prefix, this overload takes an Integer and assigns it to id. It changes the
	 * shared constant for every caller.
	 */
	public void getId(Integer id) {
		this.id = id;
	}
	
	public String toString() {
		// The id is not padded, so RecursosSUS prints as "9 - Recursos do SUS".
		return id+" - "+descricao;
	}
	
	@Override
	public Object value() {
		return this.getId();
	}
}
