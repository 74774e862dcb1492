/*
 * Lists resource origins in a second numbering scheme, each with an integer id and a description.
 * It implements the same OrigemRecurso and TableEnums contracts as OrigemSAGRES, so callers can
 * treat either catalogue the same way. value() returns the raw integer id.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.OrigemRecurso;
import br.inSystem.interfaces.TableEnums;

public enum OrigemSTN implements OrigemRecurso, TableEnums {
	/**
	 * Ids start at 0 and are sparse, for example 4 jumps to 12 and 29 jumps to 41, so the numeric
	 * value cannot be used as a position in values().
	 */
	RecursosOrdinarios(0, "Recursos Ordinários"),
	TransferenciaImpostosEducacao(1, "Receita de Impostos e de Transferência de Impostos - Educação"),
	TransferenciaImpostosSaude(2, "Receita de Impostos e de Transferência de Impostos - Saúde"),
	ContribuicaoRPPS(3, "Contribuição para o RPPS (patronal, servidores e comp. financeira)"),
	/**
	 * The description begins with a literal tab character, which getDescricao and toString return
	 * unchanged.
	 */
	ContribuicaoProgramaEnsinoFundamental(4, "\tContribuição ao Programa Ensino Fundamental"),
	ServicosdeSaude(12, "Serviços de Saúde"),
	ServicosEducacionais(13, "Serviços Educacionais"),
	TansferenciaRecursosSUS(14, "Transferência de Recursos do SUS"),
	TansferenciaRecursosFNDE(15, "Transferência de Recursos do FNDE"),
	RecursosCIDE(16, "Recursos da CIDE"),
	CusteioServicosIluminacaoPublica(17, "Contribuição para o custeio dos serviços de iluminação pública - COSIP"),
	TransferenciaFUNDEBMagisterio(18, "Transferência do FUNDEB (magistério)"),
	TransferenciaFUNDEBOutras(19, "Transferência do FUNDEB (outras)"),
	TransferenciaConvenioEducacao(22, "Transferência de Convênios - Educação"),
	TransferenciaConvenioUniaoSaude(23, "Transferência de Convênios - Saúde"),
	TransferenciaConvenioUniaoOutros(24, "Transferência de Convênios - Outros"),
	TransferenciaRecursosFNAS(29, "Transferência de Recursos do FNAS"),
	ServicosHospitalares(41, "Serviços Hospitalares"),
	OperacoesCreditoInterna(90, "Operações de Crédito Interna"),
	OperacoesCreditoExterna(91, "Operações de Crédito Externa"),
	AlienacaoBens(92, "Alienação de Bens"),
	OutrasReceitasNaoPrimarias(93, "Outras Receitas não-primárias"),
	RemuneracaoDepositosBancarios(94, "Remuneração de depósitos bancários");
	
	protected Integer id;
	protected String descricao;
	
	OrigemSTN(Integer id, String descricao){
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
	 * Assigning a new id changes the shared constant for every holder of it, and that new id is
	 * what value() and toString then report.
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String toString() {
		// Produces, for example, "0 - Recursos Ordinários"; the id is printed without zero
		// padding.
		return id+" - "+descricao;
	}

	@Override
	public Object value() {
		return id;
	}
}
