/*
 * Catalogues budget expense codes as eight-digit strings with descriptions, and derives a
 * hierarchy level for each from how many digits stay significant once trailing zeros are dropped.
 * The constructor sets the level once, and getIDReduzido uses it to cut the code down to its
 * significant prefix. value() exposes that prefix through TableEnums, while toString shows the
 * full code and description.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum Despesa implements TableEnums {
	DESPESAS_CORRENTES("30000000", "DESPESAS CORRENTES"), 
		PESSOAL_ENCARGOS_SOCIAIS("31000000", "PESSOAL E ENCARGOS SOCIAIS"), 
			APOSENTADORIAS_REFORMAS("31900100", "Aposentadorias e Reformas"), 
			PENSOES("31900300", "Pensões"),
			CONTRATACAO_TEMPO_DETERMINADO("31900400", "Contratação por Tempo Determinado"),
			CONTRIBUICAO_ENTIDADES_FECHADAS_PREVIDENCIA("31900700", "Contribuição a Entidades Fechadas de Previdência"),
			OUTROS_BENEFÍCIOS_ASSISTENCIAIS("31900800", "Outros Benefícios Assistenciais"),
			SALARIO_FAMILIA("31900900", "Salário-Família"),
			VENCIMENTO_PESSOAL_CIVIL("31901100", "Vencimentos e Vantagens Fixas - Pessoal Civil"),
			VENCIMENTO_PESSOAL_MILITAR("31901200", "Vencimentos e Vantagens Fixas - Pessoal Militar"),
			OBRIGACOES_PATRONAIS("31901300", "Obrigações Patronais"),
			CONTRATO_TERCEITIZADO("31903400", "Outras Desp. de Pessoal decorrentes de Contratos de Terceirização"),
			DEPOSITOS_COMPULSORIOS("31906700", "Depósitos Compulsórios"),
			SENTENCAS_JUDICIAIS("31909100", "Sentenças Judiciais"),
			DESPESA_EXERCICIO_ANTERIORES("31909200", "Despesas de Exercícios Anteriores"),
			INDENIZAÇAO_TRABALHISTA("31909400", "Indenizações e Restituições Trabalhistas"),
			RESSARCIMENTO_PESSOAL_REQUISITADO("31909600", "Ressarcimento de Despesas de Pessoal Requisitado"), 
			PESSOAL_CLASSIFICAR("31909900", "A Classificar"),
		JUROS_ENCARGOS_DIVIDA("32000000", "JUROS E ENCARGOS DA DÍVIDA"),
		OUTRAS_DESPESAS_CORRENTES("33000000", "OUTRAS DESPESAS CORRENTES"),
	DESPESAS_CAPITAL("40000000", "DESPESAS DE CAPITAL"),
		INVESTIMENTOS("44000000", "INVESTIMENTOS"),
		INVERSOES_FINANCEIRAS("45000000", "INVERSÕES FINANCEIRAS"),
			AQUISICAO_TITULOS_XXX("45306400", "Aquisição de Títulos Representativos de Capital já Integralizado"),
			AQUISICAO_TITULOS_XL("45406400", "Aquisição de Títulos Representativos de Capital já Integralizado"),
			AQUISICAO_TITULOS_XC("45906400", "Aquisição de Títulos Representativos de Capital já Integralizado"),
			CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XXX("45306600", "Concessão de Empréstimos e Financiamentos"),
			CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XL("45406600", "Concessão de Empréstimos e Financiamentos"),
			CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_L("45506600", "Concessão de Empréstimos e Financiamentos"),
			CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_LXXX("45806600", "Concessão de Empréstimos e Financiamentos"),
			CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XC("45906600", "Concessão de Empréstimos e Financiamentos"),
			CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XCI("45916600", "Concessão de Empréstimos e Financiamentos"), 
		AMORTIZACAO_DIVIDA("46000000", "AMORTIZAÇÃO DA DÍVIDA"),
	DESPESAS_CORRENTES_INTRA("50000000", "DESPESAS CORRENTES INTRA-ORÇAMENTÁRIAS"),
	DESPESAS_CAPITAL_INTRA("60000000", "DESPESAS DE CAPITAL INTRA-ORÇAMENTÁRIAS"),
	DESPESA_RPPS("70000000", "DESPESA DO RPPS"),
	RESERVA_RPPS("77000000", "RESERVA DO RPPS"),
	RESERVA_CONTIGENCIA("90000000", "RESERVA DE CONTINGÊNCIA");
	
	private static final long serialVersionUID = -311240052529095603L;
	
	protected String id;
	protected Integer nivel;
	protected String descricao;
	
	Despesa(){
	}
	
	/**
	 * Works out nivel from the number of significant digits, in pairs after the first two levels.
	 * For example, "30000000" has 7 trailing zeros and 1 digit left, giving level 1. "31000000"
	 * leaves 2 digits, giving level 2. "31900100" leaves 6 digits, giving level 4. "45916600" also
	 * leaves 6, giving level 4. Every constant here has an eight-character id, so one of the cases
	 * always matches.
	 */
	Despesa(String id, String descricao){
		this.descricao = descricao;
		this.id = id;
		// the level follows from how many significant digits remain after trailing zeros
		int zeros = 0;
		// The loop stops at index 1, so the first digit is never counted as a trailing zero, and
		// at least one significant digit always remains.
		for (int i=id.length()-1; i>0 && id.charAt(i)=='0';i--) zeros++;
		switch (id.length()-zeros) {
		case 1: nivel = 1; break;
		case 2: nivel = 2; break;
		case 3:
		case 4: nivel = 3; break;
		case 5:
		case 6: nivel = 4; break;
		case 7:
		case 8: nivel = 5; break;
		}
	}

	public Integer getNivel() {
		return nivel;
	}

	/**
	 * Enum constants are shared singletons, so this setter changes the level for every user of the
	 * constant. It also changes the prefix length that getIDReduzido returns.
	 */
	public void setNivel(Integer nivel) {
		this.nivel = nivel;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getId() {
		return id;
	}

	/**
	 * Changing id does not recompute nivel, so the level set by the constructor still decides how
	 * much of the new id getIDReduzido keeps.
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Maps level 1 to 5 onto prefix lengths 1, 2, 4, 6 and 8. For example, PENSOES ("31900300",
	 * level 4) returns "319003" and INVESTIMENTOS ("44000000", level 2) returns "44". Any other
	 * level returns null.
	 */
	public String getIDReduzido() {
		switch (nivel) {
		case 1:
			return getId().substring(0,1);
		case 2:
			return getId().substring(0,2);
		case 3:
			return getId().substring(0,4);
		case 4:
			return getId().substring(0,6);
		case 5:
			return getId();
		default:
			return null;
		}
	}
	
	public String toString() {
		return id+" - "+descricao;
	}
	
	@Override
	public Object value() {
		return getIDReduzido();
	}

}
