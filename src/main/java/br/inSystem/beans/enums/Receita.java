/*
 * Defines a fixed catalogue of revenue classification codes, each pairing a numeric code string
 * with a Portuguese description and a hierarchy level. The level is either passed in or derived in
 * the two-argument constructor from how many zeros end the code. getIDReduzido uses that level to
 * cut the code down to a prefix, which value() returns for the TableEnums interface.
 * deducoesValues scans the constants once for codes that share DEDUCAO's prefix and caches the
 * list in a static field. Every field has a public setter, so a change made to a constant is seen
 * by every caller in the JVM, including later prefix calculations.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

import java.util.ArrayList;
import java.util.List;

/**
 * The hierarchy comes from each code's digits, not from the indentation below. Declaration order
 * matters because values() returns constants in this order, and deducoesValues keeps that order.
 */
public enum Receita implements TableEnums
{
	/**
	 * Most constants use the two-argument constructor, so their level follows from trailing zeros.
	 * For example, "10000000" has seven trailing zeros, which gives level 1.
	 */
	Correntes("10000000", "Receitas Correntes"), 
	Tributaria("11000000", "Receita Tributária"), 
				Impostos("11100000", "Impostos"), 
					IRRF("11120430", "Imposto de Renda Retido nas Fontes"), 
					ITR("11120100", "Imposto sobre a Propriedade Territorial Rural"), 
					IPTU("11120200", "Imposto sobre a Propriedade Predial e Territorial Urbana"), 
					ITBI("11120800", "Imposto sobre Transmissão \"Inter Vivos\" de Bens Imóveis e de Direitos Reais sobre Imóveis"), 
					ISS("11130500", "Imposto sobre Serviços de Qualquer Natureza"), 
				Taxas("11200000", "Taxas"), 
					TaxaFiscalizacaoVigilanciaSanitaria("11211700", "Taxa de Fiscalização de Vigilância Sanitária"), 
					TaxaSaudeSuplementa("11212000", "Taxa de Saúde Suplementar"), 
				ContribuicoesMelhoria("11300000", "Contribuições de Melhoria"),
		Contribuicoes("12000000", "Receita de Contribuicoes"),
			ContribuicoesSociais("12100000", "Contribuições Sociais"),
				ContribuiçãoSocialSalarioEducacao("12100200", "Contribuição Social do Salário-Educação"),
			ContribuicoesEconomicas("12200000", "Contribuições Econômicas"),
				ContribuiçõesPrevidenciáriasRegimePróprio("12102900", "Contribuições Previdenciárias do Regime Próprio"),
		
	Patrimonial("13000000", "Receita Patrimonial"), 
			Imobiliarias("13100000", "Imobiliárias"), 
			ValoresImobiliarios("13200000", "Valores Imobiliários"), 
					AcoesCotasSociedade("13211100", "Ações e Cotas de Sociedades"), 
					Dividendos("13220000", "Dividendos"), 
					Participacoes("13230000", "Participações"), 
			RemuneracaoDepositosBancarios("13250000", "Remuneração de Depósitos Bancários"),
			  /**
			   * "13250102" ends in a non-zero digit, so it gets level 7 and its reduced id is the
			   * whole code, even though it reads as a child of the entry above.
			   */
			  FUNDEB_APLICACAO_FINANCEIRA("13250102", "Receita de Remuneração de Depósitos Bancários de Recursos "+
		        		"Vinculados – FUNDEB"),
					/**
					 * This code has ten digits rather than eight. It ends in 3, so it still gets
					 * level 7 and getIDReduzido returns it unchanged.
					 */
					RemuneracaoDepositos_FUNDEB("1325000003", "Remun. de Depósitos - Recursos do Fundeb"),
			ConcessoesPermissoes("13300000", "Concessões e Permissões"), 
			CompensacoesFinanceiras("13400000", "Compensações Financeiras"), 
			PatrimonialOutras("13900000", "Outras Receitas Patrimoniais"), 
	Agropecuaria("14000000", "Receita Agropecuaria"),
			ProducaoVegetal("14100000", "Produção Vegetal"), 
			ProducaoAnimalDerivados("14200000", "Produção Animal e Derivados"),
			AgropecuariaOutras("14900000", "Outras Receitas Agropecuárias"), 
	Industrial("15000000", "Receita Industrial"), 
			IndustriaExtrativaMineral("15100000", "Indústria Extrativa Mineral"), 
			IndustriaTransformacao("15200000", "Indústria de Transformação"), 
			IndustriaConstrucao("15300000", "Indústria de Construção"), 
			IndustriaOutras("15900000", "Outras Receitas Industriais"), 
	Servicos("16000000", "Receita de Servicos"), 
			/**
			 * "16000500" has two trailing zeros, which gives level 5. Its reduced id is therefore
			 * the six-digit prefix "160005".
			 */
			ServicosSaude("16000500", "Serviços de Saúde"), 
	TransferenciasCorrentes("17000000", "Transferências Correntes"),
    TransferenciasCorrentesIntergovernamentais("17200000", "Transferências Intergovernamentais"),
      COTA_PARTE_FPM("17210102", "Cota-Parte do Fundo de Participação dos Municípios"),
      COTA_PARTE_ITR("17210105", "Cota-Parte do Imposto Sobre a Propriedade Territorial Rural"),
      COTA_PARTE_IPI("17210112", "Cota-Parte do Imposto Sobre Produtos Industrializados – Estados Exportadores de Produtos Industrializados"),
      COTA_PARTE_IOF_OURO("17210132", "Cota-Parte do Imposto Sobre Operações de Crédito, Câmbio e Seguro, ou Relativas a Títulos ou Valores Mobiliários – Comercialização do Ouro"),
      SUS_UNIAO("17213300", "Transferência de Recursos do Sistema Único de Saúde – SUS (Repasses Fundo a Fundo)"),
      FNDE("17213500", "Transferências de Recursos do Fundo Nacional do Desenvolvimento da Educação – FNDE"),
        FNDE_SALARIO_EDUCACAO("17213501", "Transferências do Salário-Educação"),
        FNDE_PDDE("17213502", "Transferências Diretas do FNDE referentes ao Programa Dinheiro Direto na Escola – PDDE"),
        FNDE_PNAE("17213503", "Transferências Diretas do FNDE referentes ao Programa Nacional de Alimentação Escolar – PNAE"),
        FNDE_PNATE("17213504", "Transferências Diretas do FNDE referentes ao Programa Nacional de Apoio ao Transporte do Escolar – PNATE"),
        FNDE_OUTRAS("17213599", "Outras Transferências Diretas do Fundo Nacional do Desenvolvimento da Educação – FNDE"),
      ICMS_DESONERACAO("17213600", "Transferência Financeira do ICMS – Desoneração – L.C. Nº 87/96"),
      COTA_PARTE_ICMS("17220101", "Cota-Parte do ICMS"),    
      COTA_PARTE_IPVA("17220102", "Cota-Parte do IPVA"),    
      COTA_PARTE_IPI_EXPORTACAO("17220104", "Cota-Parte do IPI sobre Exportação"),
      SUS_ESTADO("17223300", "Transferência de Recursos do Estado para Programas de Saúde – Repasse Fundo a Fundo"),
      SUS_MUNICIPIO("17230100", "Transferências de Recursos do Sistema Único de Saúde – SUS"), 
      FUNDEB_RECURSO("17240100", "Transferências de Recursos do Fundo de Manutenção e Desenvolvimento da Educação Básica e de Valorização dos Profissionais da Educação – FUNDEB"), 
      FUNDEB_COMPLEMENTACAO("17240200", "Transferências de Recursos da Complementação da União ao Fundo de Manutenção e Desenvolvimento da Educação Básica e de Valorização dos Profissionais da Educação – FUNDEB"), 
    TransferenciasCorrentesInstituiçõesPrivadas("17300000", "Transferências de Instituições Privadas"),
    TransferenciasCorrentesExterior("17400000", "Transferências do Exterior"),
    TransferenciasCorrentesPessoas("17500000", "Transferências de Pessoas"),
    TransferenciasCorrentesConvenios("17600000", "Transferências de Convênios"),
      CORRENTE_PROGRAMA_SAUDE_UNIAO("17610100", "Transferências de Convênios da União para o Sistema Único de Saúde – SUS"),       
      CORRENTE_PROGRAMA_EDUCACAO_UNIAO("17610200", "Transferências de Convênios da União Destinadas a Programas de Educação"),      
      CORRENTE_PROGRAMA_SAUDE_ESTADO("17620100", "Transferências de Convênio dos Estados para o Sistema Único de Saúde – SUS"),       
      CORRENTE_PROGRAMA_EDUCACAO_ESTADO("17620200", "Transferências de Convênio dos Estados Destinadas a Programas de Educação"),      
      CORRENTE_PROGRAMA_SAUDE_MUNICIPIO("17630100", "Transferências de Convênio dos Municípios para o Sistema Único de Saúde – SUS"),       
      CORRENTE_PROGRAMA_EDUCACAO_MUNICIPIO("17630200", "Transferências de Convênio dos Municípios destinadas a Programas de Educação"),      
    TransferenciasCorrentesCombateFome("17700000", "Transferências para o Combate à Fome"),
	OutrasReceitasCorrentes("19000000", "Outras Receitas Correntes"), 
			MultasJurosMora("19100000", "Multas e Juros de Mora"),
			  IMPORTACAO_MULTA("19110100", "Multa e Juros de Mora do Imposto sobre a Importação"),
			  IR_MULTA("19110200", "Multas e Juros de Mora – Imposto de Renda e Proventos Qualquer Natureza"),
			  IRRF_MULTA("19110203", "Multas e Juros de Mora do Imposto sobre a Renda Retido nas Fontes"),
			  ITR_MULTA("19110800", "Multas e Juros de Mora do Imposto sobre a Propriedade Territorial Rural"),
			  IPTU_MULTA("19113800", "Multas e Juros de Mora do Imposto sobre a Propriedade Predial e Territorial Urbana – IPTU"),
			  ITBI_MULTA("19113900", "Multas e Juros de Mora do Imposto sobre a Transmissão Inter-Vivos de Bens Imóveis – ITBI"),
			  ISS_MULTA("19114000", "Multas e Juros de Mora do Imposto sobre Serviços de Qualquer Natureza – ISS"),
			  IPVA_MULTA("19114100", "Multas e Juros de Mora do Imposto sobre a Propriedade de Veículos Automotores – IPVA"),
			  ICMS_MULTA("19114200", "Multas e Juros de Mora do Imposto sobre Circulação de Mercadorias e Serviços – ICMS"),
			  IR_DIVIDA("19130200", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre a Renda e Proventos de Qualquer Natureza"),
			  IRRF_DIVIDA("19130203", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre a Renda Retido nas Fontes"),
			  ITR_DIVIDA("19130800", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre a Propriedade Territorial Rural"),
			  IPTU_DIVIDA("19131100", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre a Propriedade Predial e Territorial Urbana – IPTU"),
			  ITBI_DIVIDA("19131200", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre a Transmissão Inter-Vivos de Bens Imóveis – ITBI"),
			  ISS_DIVIDA("19131300", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre Serviços de Qualquer Natureza – ISS"),
			  IPVA_DIVIDA("19131400", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre a Propriedade de Veículos Automotores – IPVA"),
			  ICMS_DIVIDA("19131500", "Multas e Juros de Mora da Dívida Ativa do Imposto sobre Circulação de Mercadorias e Serviços – ICMS"), 
			IndenizacoesRestituicoes("19200000", "Indenizações e Restituições"), 
			DividaAtiva("19300000", "Receita da Dívida Ativa"),
			  IR_MONETARIA("19310100", "Receita da Dívida Ativa do Imposto sobre a Renda e Proventos de Qualquer Natureza"),
			  IRRF_MONETARIA("19310103", "Receita da Dívida Ativa do Imposto sobre a Renda Retido nas Fontes"),
			  ITR_MONETARIA("19310400", "Receita da Dívida Ativa do Imposto sobre a Propriedade Territorial Rural"),
			  IPTU_MONETARIA("19311100", "Receita da Dívida Ativa do Imposto sobre a Propriedade Predial e Territorial Urbana – IPTU"),
			  ITBI_MONETARIA("19311200", "Receita da Dívida Ativa do Imposto sobre a Transmissão Inter-Vivos de Bens Imóveis – ITBI"),
			  ISS_MONETARIA("19311300", "Receita da Dívida Ativa do Imposto sobre Serviços de Qualquer Natureza – ISS"),
			  IPVA_MONETARIA("19311400", "Receita da Dívida Ativa do Imposto sobre a Propriedade de Veículos Automotores – IPVA"),
			  ICMS_MONETARIA("19311500", "Receita da Dívida Ativa do Imposto sobre Circulação de Mercadorias e Serviços – ICMS"), 
			ReceitasCorrentesDiversas("19900000", "Receitas Correntes Diversas"),
	Capital("20000000", "Receitas de Capital"),
			OperacoesCredito("21000000", "Operacoes de Crédito"),
				OperacoesCreditoInternas("21100000", "Operações de Crédito Internas"),	
					OperacoesCreditoInternasContratuais("21140000", "Operações de Crédito Internas Contratuais"),
						OperacoesCreditoSaude("21140200", "Operações de Crédito Internas para Programas de Saúde"),
				Refinanciamento_Divida_Mobiliaria("21150000", "Refinanciamento da Dívida Mobiliária"),
				OPERACAO_CREDITO_INTERNA_PROGRAMA_EDUCACAO_UNIAO("21140100", "Operações de Crédito Internas para Programas de Educação"),
			OperacoesCreditoExternas("21200000", "Operações de Crédito Externas"),
					OperacoesCreditoExternasContratuais("21230000", "Operações de Crédito Externas Contratuais"),
					OPERACAO_CREDITO_EXTERNA_PROGRAMA_EDUCACAO_UNIAO("21230100", "Operações de Crédito Externas para Programas de Educação"),
			AlienacaoBens("22000000", "Alienacao de Bens"),
					AlienacaoBensMoveis("22100000", "Alienacao de Bens Moveis"),
					AlienacaoTitulosMobiliarios("22110000", "Alienacao de Titulos Mobiliarios"),
					AlienacaoEstoques("22120000", "Alienacao de Estoques"),
					AlienacaoAnimaisReprodutoresMatrizes("22140000", "Alienacao de Animais Reprodutores e Matrizes"),
					AlienacaoBensMoveisAdquiridosRecursosVinculados("22160000", "Alienacao de Bens Moveis Adquiridos com Recursos Vinculados"),
					AlienacaoBensMoveisAdquiridosRecursosNaoVinculados("22170000","Alienacao de Bens Moveis Adquiridos com Recursos Nao Vinculados"),
					AlienacaoOutrosBensMoveis("22190000", "Alienacao de Outros Bens Moveis"),
				AlienacaoBensImoveis("22200000", "Alienacao de Bens Imoveis"),
					AlienacaoImoveisRuraisColonizacaoReformaAgraria("22210000", "Alienacao de Imoveis Rurais p/ Colonizacao e Reforma Agraria"),
					ProdutoAlienacoes("22220000", "Produto de Alienacoes"),
					AlienacaEmbarcacoes("22230000", "Alienacao de Embarcacoes"),
					AlienacaoImoveisRurais("22240000", "Alienacao de Imoveis Rurais"),
					AlienacaoImoveisUrbanos("22250000", "Alienacao de Imoveis Urbanos"),
					AlienacaoBensImoveisAdquiridosRecursosVinculados("22260000", "Alienacao de Bens Imoveis Adquiridos com Recursos Vinculados"),
			AmortizacaoEmprestimos("23000000", "Amortizações de Empréstimos"),
			TransferenciasCapital("24000000", "Transferências de Capital"),
			TransferenciasCapitalIntergovernamentais("24200000", "Transferências Intergovernamentais"),
					 TransferenciasCapitalIntergovernamentaisUniaoSUS("24210100", "Transferências de Recursos do Sistema Único de Saúde – SUS"),
					 TransferenciasCapitalIntergovernamentaisUniaoProgramaEducao("24210200", "TransferenciasCapitalIntergovernamentaisUniao"),
					 TransferenciasCapitalIntergovernamentaisEstadoSUS("24220100", "Transferências de Recursos do Sistema Único de Saúde – SUS"),
					 TransferenciasCapitalIntergovernamentaisEstadoProgramaEducao("24220200", "TransferenciasCapitalIntergovernamentaisUniao"),
					 TransferenciasCapitalIntergovernamentaisProgramasSaude("24230100", "Transferências de Recursos Destinados a Programas de Saúde"),
					 TransferenciasCapitalIntergovernamentaisProgramaEducao("24230200", "TransferenciasCapitalIntergovernamentaisUniao"),
			TransferenciasCapitalInstituicoesPrivadas("24300000", "Transferências de Instituições Privadas"),
			TransferenciasCapitalExterior("24400000", "Transferências do Exterior"),
			TransferenciasCapitalPessoas("24500000", "Transferências de Pessoas"),
			TransferenciasCapitalOutrasInstitPublicas("24600000", "Transferência de Outras Instituições Públicas"),
			TransferenciasCapitalConvenios("24700000", "Transferências de Convênios"),
					CAPITAL_PROGRAMA_SAUDE_UNIAO("24710100", "Transferências de Convênio da União para o Sistema Único de Saúde – SUS"),       
					CAPITAL_PROGRAMA_EDUCACAO_UNIAO("24710200", "Transferências de Convênio da União destinadas a Programas de Educação"),      
					CAPITAL_PROGRAMA_SAUDE_ESTADO("24720100", "Transferências de Convênios dos Estados para o Sistema Único de Saúde – SUS"),       
					CAPITAL_PROGRAMA_EDUCACAO_ESTADO("24720200", "Transferências de Convênios dos Estados destinadas a Programas de Educação"),      
					CAPITAL_PROGRAMA_SAUDE_MUNICIPIO("24730100", "Transferências de Convênios dos Municípios para o Sistema Único de Saúde – SUS"),       
					CAPITAL_PROGRAMA_EDUCACAO_MUNICIPIO("24730200", "Transferências de Convênios dos Municípios destinadas a Programas de Educação"),      
			TransferenciasCapitalCombateFome("24800000", "Transferências para o Combate à Fome"),
			IntegralizacaoCapitalSocial("25200000", "Integralização do Capital Social"),
			DivAtivaProvAmortizEmpFinanc("25500000", "Dív. Ativa Prov. da Amortiz. de Emp. e Financ."),
			OutrasReceitasCapital("25900000", "Outras Receitas de Capital"),
	/**
	 * "700000000" has nine digits with eight trailing zeros. That count maps to level 1, so the
	 * reduced id is "7".
	 */
	INTRA_ORCAMENTARIA_CORRENTE("700000000", "Receita Corrente Intra-Orçamentária"),
	INTRA_ORCAMENTARIA_CAPITAL("80000000", "Receita de Capital Intra-Orçamentária"),
	/**
	 * DEDUCAO's reduced id is the prefix deducoesValues matches against. "900000000" has eight
	 * trailing zeros, giving level 1 and prefix "9".
	 */
	DEDUCAO("900000000", "Deducao da Receita Corrente"),
	  /**
	   * The deduction entries pass level 7 explicitly. Left to derivation, "911120430" would get
	   * level 6 from its single trailing zero and be reduced to "91112043"; with level 7 the full
	   * nine-digit code is kept.
	   */
	  DEDUCAO_IRRF(7, "911120430", "Deduções de Receita - I.R.R.F."),
	  DEDUCAO_ITR(7, "911120100", "Deduções de Receita - I.T.R."),
	  DEDUCAO_IPTU(7, "911120200", "Deduções de Receita - I.P.T.U."),
	  DEDUCAO_ITBI(7, "911120800", "Deduções de Receita - I.T.B.I."),
	  DEDUCAO_ISS(7, "911130501", "Deduções de Receita - I.S.S."),
	  DEDUCAO_FPM_FUNDEB(7, "917210102", "Dedução de Receita do FPM – FUNDEB e Redutor Financeiro"),
	  DEDUCAO_ITR_FUNDEB(7, "917210105", "Dedução de Receita para Formação do FUNDEB - ITR"),
	  DEDUCAO_IPI_FUNDEB(7, "917210112", "Dedução de Receita para Formação do FUNDEB - IPI"),
	  DEDUCAO_ICMS_DESONERACAO_FUNDEB(7, "917213600", "Dedução de Receita para a Formação do FUNDEB – ICMS Desoneração – LC 87/96"),
	  DEDUCAO_ICMS_FUNDEB(7, "917220101", "Dedução de Receita para a Formação do FUNDEB – ICMS"),
	  DEDUCAO_IPVA_FUNDEB(7, "917220102", "Dedução de Receita para Formação do FUNDEB - IPVA"),
	  DEDUCAO_IPI_EXPORTACAO_FUNDEB(7, "917220104", "Dedução de Receita para a Formação do FUNDEB – IPI – Exportação"),
	/**
	 * "999999999" has no trailing zeros, so it gets level 7. It starts with "9", so it is included
	 * in deducoesValues along with DEDUCAO and the DEDUCAO_ entries.
	 */
	DEDUCAO_DEMAIS("999999999", "Deducao")
	;
	/**
	 * Level from 1 to 7; it stays null only through the no-argument constructor or a trailing-zero
	 * count above eight. The fields are mutable, and since each enum constant is a single shared
	 * instance, a setter call affects every user of that constant.
	 */
	protected Integer nivel;
	protected String descricao;
	protected String id;
	
	public Integer getNivel(){return nivel;}
	
	/**
	 * Changing the level changes how many digits getIDReduzido keeps, and with it what value()
	 * returns.
	 */
	public void setNivel(Integer nivel){this.nivel = nivel;}

	/**
	 * Leaves id, descricao and nivel all null.
	 */
	Receita(){}
			
	/**
	 * Derives the level from the code itself.
	 */
	Receita(String id, String descricao){
		this.descricao = descricao;
		this.id = id; 
																//deduz o nivel pela quantidade de zeros no final da string
		int i=0;
		// Counts trailing zeros from the right, stopping at the first non-zero digit. The j > 0
		// bound never inspects the first character. Example: "11120430" stops after one zero, so i
		// is 1 and the level is 6.
		for(int j=id.length()-1; j > 0 && id.charAt(j)=='0'; j--, i++);
		// Counts outside 0 to 8 match no case and leave nivel null.
		switch(i){
		case 0:this.nivel = 7; break;
		case 1:this.nivel = 6; break;
		// Two and three trailing zeros both give level 5, so both keep a six-digit prefix. For
		// example, "12102900" reduces to "121029".
		case 2:this.nivel = 5;break; case 3:this.nivel = 5;break;
		case 4:this.nivel = 4; break;
		case 5:this.nivel = 3;break;
		case 6:this.nivel = 2; break;
		// Eight trailing zeros only occur in nine-digit codes such as "900000000"; it shares level
		// 1 with the eight-digit "10000000".
		case 7:this.nivel = 1;break; case 8:this.nivel = 1;break;
		}
	}

	public String getDescricao(){return descricao;}
	
	public void setDescricao(String descricao){this.descricao = descricao;}

	public String getId(){return id;}
	
	public void setId(String id){this.id = id;}

	/**
	 * Skips the trailing-zero derivation and trusts the caller's level, so the reduced id can
	 * differ from what the code's zeros would imply.
	 */
	Receita(Integer nivel, String id, String descricao){
		this.nivel = nivel;
		this.descricao = descricao;
		this.id = id;
	}
	
	@Override
	public String toString(){
		// Example: IRRF prints as "11120430 - Imposto de Renda Retido nas Fontes".
		return id +" - "+descricao;
	}
	
	/**
	 * Maps the level to a prefix length: 1, 2, 3 and 4 keep that many digits, 5 keeps six, 6 keeps
	 * seven, and 7 keeps the whole id. Example: Impostos "11100000" is level 3 and reduces to
	 * "111". A null level fails when the switch unboxes it.
	 */
	public String getIDReduzido(){
		switch(this.getNivel()){
			case 1: return getId().substring(0, 1);
			case 2: return getId().substring(0, 2);
			case 3: return getId().substring(0, 3);
			case 4: return getId().substring(0, 4);
			case 5: return getId().substring(0, 6);
			case 6: return getId().substring(0, 7);
			case 7: return getId();
			// Any level outside 1 to 7 yields null, which also reaches callers of value().
			default: return null;
		}
	}
	
	/**
	 * Filled lazily by the first deducoesValues call and reused afterwards. A later setId or
	 * setNivel on any constant does not change the cached membership.
	 */
	protected static List<Receita> lDEDUCAO	= null;

	/**
	 * Collects every constant whose id starts with DEDUCAO's reduced id ("9"). DEDUCAO itself
	 * matches, so it is part of the result.
	 */
	public static Receita[] deducoesValues()
	{
		if(lDEDUCAO == null){
			lDEDUCAO = new ArrayList<Receita>( );
			for( Receita r : Receita.values( ) ){
				// The prefix is recomputed for each candidate from DEDUCAO's current level and id.
				if( r.getId().startsWith( DEDUCAO.getIDReduzido( ) ))
					lDEDUCAO.add(r );	
			}
		}
		// Returns a new, exactly sized array on each call, so callers may modify the array without
		// touching the cached list.
		return lDEDUCAO.toArray( new Receita[lDEDUCAO.size( )]);
	}

	@Override
	public Object value() {
		// Exposes the reduced id rather than the full code. A level-3 entry such as Impostos
		// yields "111", while level-7 entries yield their complete id.
		return this.getIDReduzido();
	}
}
