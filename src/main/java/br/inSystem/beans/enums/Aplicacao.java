/*
 * Fixed catalogue of funding applications, each pairing a Recurso with a local code and a
 * description. getId, value() and toString all build on the composite id, which is the Recurso id
 * followed by the local code. Local codes repeat across constants, so only that Recurso prefix
 * tells such constants apart. main prints every constant back in declaration form.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.Identificavel;
import br.inSystem.interfaces.TableEnums;

public enum Aplicacao implements Identificavel,TableEnums{

	Proprio(Recurso.Proprios,"10","Recursos Ordinários"),
	/**
	 * Deprecated constants stay in values(), so main and any loop over the enum still include
	 * them.
	 */
	@Deprecated
	ProprioNaoVinculado(Recurso.Proprios,"11","Recursos Nao Vinculados"),
	RenumeracaoDepositosBancarios(Recurso.Proprios,"111","Remuneração de depósitos bancários"),
	MDE(Recurso.Proprios,"20","Receita de Impostos e de Transferência de Impostos - Educação"),
	ServiçosEducacionais(Recurso.Proprios,"23","Serviços Educacionais"),
	@Deprecated
	FUNDEF(Recurso.Proprios,"25","Educação - FUNDEF"),
	@Deprecated
	FUNDEF_Magisterio(Recurso.Proprios,"251","FUNDEF - Magistério"),
	@Deprecated
	FUNDEF_OutrasDespesa(Recurso.Proprios,"252","FUNDEF - Outras Despesas"),
	FUNDEB(Recurso.Proprios,"26","Educação - FUNDEB"),
	FUNDEB_Magisterio(Recurso.Proprios,"261","Transferência do FUNDEB (magistério)"),
	FUNDEB_OutrasDespesa(Recurso.Proprios,"262","Transferência do FUNDEB (outras)"),
	Saude(Recurso.Proprios,"30","Receita de Impostos e de Transferência de Impostos - Saúde"),
	ServicSaude(Recurso.Proprios,"33","Serviços de Saúde"),
	ServicosHospitalares(Recurso.Proprios,"34","Serviços Hospitalares"),
	
	CIDE(Recurso.Estado,"13","Recursos da CIDE"),
	ESTADO_FNDE(Recurso.Estado,"2001","Transferências do FNDE"),
	ESTADO_TRANSFERENCIA_SUS(Recurso.Estado,"3001","Transferências do SUS"),
	
	RPPS(Recurso.SeguridadeSocial,"100","Contribuição para o RPPS (patronal, servidores e comp. financeira)"),
	
	TransferênciaConvêniosOutros(Recurso.Federal,"1002","Transferência de Convênios - Outros"),
	@Deprecated
	FEDERAL_EDUCACAO(Recurso.Federal,"20","Educação"),
	/**
	 * Shares local code "2001" with ESTADO_FNDE and has the same description, so the two differ
	 * only through their Recurso in getId and toString. The same holds for the 1002, 2002, 3001
	 * and 3002 pairs and for "20", which MDE also uses.
	 */
	FEDERAL_FNDE(Recurso.Federal,"2001","Transferências do FNDE"),		
	FEDERAL_SALARIO_EDUCACAO(Recurso.Federal,"200101","Transferências FNDE - Salário Educação - QSE"),
	
	TransferênciaConvêniosEducacao(Recurso.Federal,"2002","Transferência de Convênios - Educação"),
	FEDERAL_TRANSFERENCIA_SUS(Recurso.Federal,"3001","Transferências do SUS"),
	TransferênciaConvêniosSaude(Recurso.Federal,"3002","Transferência de Convênios - Saúde"),
	
	EstadoTransferênciaConvêniosOutros(Recurso.Estado,"1002","Transferência de Convênios - Outros"),
	EstadoTransferênciaConvêniosEducacao(Recurso.Estado,"2002","Transferência de Convênios - Educação"),
	EstadoTransferênciaConvêniosSaude(Recurso.Estado,"3002","Transferência de Convênios - Saúde"),
	
	OperacaoCreditoInterna(Recurso.OperacaoCredito,"90","Operações de Crédito Interna"),
	OperacaoCreditoInternaMobiliaria(Recurso.OperacaoCredito,"901","Operações de Crédito Interna - Mobiliaria"),
	OperacaoCreditoExterna(Recurso.OperacaoCredito,"91","Operações de Crédito Externa"),
	OperacaoCreditoExternaMobiliaria(Recurso.OperacaoCredito,"911","Operações de Crédito Externa - Mobiliaria"),
	;

	private static final long serialVersionUID = 7490413466905531700L;
			
	private String id;	
	private String descricao;	
	private Recurso recurso;
	
	/**
	 * The argument order is recurso, code, description, but the fields are assigned in a different
	 * order; only the names tie them together.
	 */
	Aplicacao(Recurso recurso,String id, String descricao) {
		this.id = id;
		this.descricao = descricao;
		this.recurso = recurso;
	}
	
	/**
	 * O id completo é o id do recurso seguido do código da aplicação.
	 */
	@Override
	public String getId() {
		// Plain concatenation with no separator: for Proprio this is Recurso.Proprios.getId()
		// followed by "10".
		return recurso.getId() + id;
	}

	public String getDescricao() {
		return descricao;
	}
	
	public Recurso getRecurso() {
		return recurso;
	}
	
	@Override
	public String toString() {
		// Uses the composite id, so it gives the Recurso prefix, then the code, then " - " and the
		// description.
		return getId() + " - " + getDescricao();
	}
	
	@Override
	public Object value() {
		// Returns the composite id, the same string as getId, rather than the enum name.
		return getId();
	}
	
	public static void main(String[] args) {
		final Aplicacao[] values = values();
		for (int i = 0; i < values.length; i++) {
			final Aplicacao a = values[i];
			System.out.println("/**"+a+"*/");
			// Reads the raw field id, the local code, while the line above goes through toString
			// and so shows the Recurso-prefixed id.
			System.out.println(a.name() + "(Recurso."+a.recurso.name()+",\""+ a.id + "\",\"" + a.descricao + "\"),");
		}
		System.out.println("");
	}

}
