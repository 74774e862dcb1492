/*
 * Gives each constant a numeric code and a Portuguese label, and exposes the code as a zero-padded
 * string of at least three digits. The private constructor builds each constant from an Integer
 * code and a label. getId formats that code with DecimalFormat, and value(), the TableEnums hook,
 * returns the same padded string, so value() and getId always give the same text. The setters
 * change the fields of the constant itself, which is one shared instance, so an update is seen
 * through every reference to that constant for the rest of the JVM run.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

import java.text.DecimalFormat;

/**
 * getId returns a String while setId takes an Integer, so code that reads the id and writes it
 * back must convert it, e.g. Integer.valueOf(getId()) turns "031" back into 31 before passing it
 * to setId.
 */
public enum SubFuncao implements TableEnums {

	/**
	 * Constants are declared with codes in strictly ascending order and no code repeats, so
	 * values() and ordinal() follow code order: values()[0] is AçãoLegislativa with 31, and the
	 * last is ReservadeContingência with 999. The names use accented letters, which are legal Java
	 * identifiers, but the compiler must read the source in the file's own encoding. name()
	 * returns these identifiers, which differ from the labels, e.g. AçãoLegislativa against "Ação
	 * Legislativa", so match on getId or getDescricao instead of name().
	 */
	AçãoLegislativa(31, "Ação Legislativa"), ControleExterno(32, "Controle Externo"), AçãoJudiciária(61,
			"Ação Judiciária"), DefesadoInteressePúblicoProcessoJudiciário(62,
					"Defesa do Interesse Público no Processo Judiciário"), DefesadeOrdemJurídica(91,
							"Defesa de Ordem Jurídica"), RepresentaçãoJudicialExtrajudicial(92,
									"Representação Judicial e Extrajudicial"), PlanejamentoeOrçamento(121,
											"Planejamento e Orçamento"), AdministraçãoGeral(122,
													"Administração Geral"), AdministraçãoFinanceira(123,
															"Administração Financeira"), ControleInterno(124,
																	"Controle Interno"), NormatizaçãoeFiscalização(
																			125,
																			"Normatização e Fiscalização"), TecnologiadaInformatização(
																					126,
																					"Tecnologia da Informatização"), OrdenamentoTerritorial(
																							127,
																							"Ordenamento Territorial"), FormaçãodeRecursosHumanos(
																									128,
																									"Formação de Recursos Humanos"), AdministraçãodeReceitas(
																											129,
																											"Administração de Receitas"), AdministraçãodeConcessões(
																													130,
																													"Administração de Concessões"), ComunicaçãoSocial(
																															131,
																															"Comunicação Social"), DefesaÁerea(
																																	151,
																																	"Defesa Aérea"), DefesaNaval(
																																			152,
																																			"Defesa Naval"), DefesaTerrestre(
																																					153,
																																					"Defesa Terrestre"), Policiamento(
																																							181,
																																							"Policiamento"), DefesaCivil(
																																									182,
																																									"Defesa Civil"), InformaçãoeInteligência(
																																											183,
																																											"Informação e Inteligência"), RelaçõesDiplomáticas(
																																													211,
																																													"Relações Diplomáticas"), CooperaçãoInternacional(
																																															212,
																																															"Cooperação Internacional"), AssistênciaaoIdoso(
																																																	241,
																																																	"Assistência ao Idoso"), AssistênciaaoPortadorDeficiência(
																																																			242,
																																																			"Assistência ao Portador de Deficiência"), AssistênciaàCriançaAdolescente(
																																																					243,
																																																					"Assistência à Criança e ao Adolescente"), AssistênciaComunitária(
																																																							244,
																																																							"Assistência Comunitária"), PrevidênciaBásica(
																																																									271,
																																																									"Previdência Básica"), PrevidênciaRegimeEstatutário(
																																																											272,
																																																											"Previdência do Regime Estatutário"), PrevidênciaComplementar(
																																																													273,
																																																													"Previdência Complementar"), PrevidênciaEspecial(
																																																															274,
																																																															"Previdência Especial"), AtençãoBásica(
																																																																	301,
																																																																	"Atenção Básica"), AssistênciaHospitalarAmbulatorial(
																																																																			302,
																																																																			"Assistência Hospitalar e Ambulatorial"), SuporteProfiláticoTerapêutico(
																																																																					303,
																																																																					"Suporte Profilático e Terapêutico"), VigilânciaSanitária(
																																																																							304,
																																																																							"Vigilância Sanitária"), VigilânciaEpidemiológica(
																																																																									305,
																																																																									"Vigilância Epidemiológica"), AlimentaçãoNutrição(
																																																																											306,
																																																																											"Alimentação e Nutrição"), ProteçãoeBenefíciosTrabalhador(
																																																																													331,
																																																																													"Proteção e Benefícios ao Trabalhador"), RelaçãodeTrabalho(
																																																																															332,
																																																																															"Relação de Trabalho"), Empregabilidade(
																																																																																	333,
																																																																																	"Empregabilidade"), FomentoTrabalho(
																																																																																			334,
																																																																																			"Fomento ao Trabalho"), EnsinoFundamental(
																																																																																					361,
																																																																																					"Ensino Fundamental"), EnsinoMédio(
																																																																																							362,
																																																																																							"Ensino Médio"), EnsinoProfissional(
																																																																																									363,
																																																																																									"Ensino Profissional"), EnsinoSuperior(
																																																																																											364,
																																																																																											"Ensino Superior"), EducaçãoInfantil(
																																																																																													365,
																																																																																													"Educação Infantil"), EducaçãodeJovensAdultos(
																																																																																															366,
																																																																																															"Educação de Jovens e Adultos"), EducaçãoEspecial(
																																																																																																	367,
																																																																																																	"Educação Especial"), PatrimônioHistóricoArtísticoArqueológico(
																																																																																																			391,
																																																																																																			"Patrimônio Histórico, Artístico e Arqueológico"), DifusãoCultural(
																																																																																																					392,
																																																																																																					"Difusão Cultural"), CustódiaReintegraçãoSocial(
																																																																																																							421,
																																																																																																							"Custódia e Reintegração Social"), DireitosIndividuaisColetivosDifusos(
																																																																																																									422,
																																																																																																									"Direitos Individuais, Coletivos e Difusos"), AssistênciaPovosIndígenas(
																																																																																																											423,
																																																																																																											"Assistência aos Povos Indígenas"), InfraEstruturaUrbana(
																																																																																																													451,
																																																																																																													"Infra-Estrutura Urbana"), ServiçosUrbanos(
																																																																																																															452,
																																																																																																															"Serviços Urbanos"), TransportesColetivosUrbanos(
																																																																																																																	453,
																																																																																																																	"Transportes Coletivos Urbanos"), HabitaçãoRural(
																																																																																																																			481,
																																																																																																																			"Habitação Rural"), HabitaçãoUrbana(
																																																																																																																					482,
																																																																																																																					"Habitação Urbana"), SaneamentoBásicoRural(
																																																																																																																							511,
																																																																																																																							"Saneamento Básico Rural"), SaneamentoBásicoUrbano(
																																																																																																																									512,
																																																																																																																									"Saneamento Básico Urbano"), PreservaçãoConservaçãoAmbiental(
																																																																																																																											541,
																																																																																																																											"Preservação e Conservação Ambiental"), ControleAmbiental(
																																																																																																																													542,
																																																																																																																													"Controle Ambiental"), RecuperaçãoÁreasDegradadas(
																																																																																																																															543,
																																																																																																																															"Recuperação de Áreas Degradadas"), RecursosHidrícos(
																																																																																																																																	544,
																																																																																																																																	"Recursos Hidrícos"), Metereologia(
																																																																																																																																			545,
																																																																																																																																			"Meteorologia"), DesenvolvimentoCientífico(
																																																																																																																																					571,
																																																																																																																																					"Desenvolvimento Científico"), DesenvolvimentoTecnológicoEngenharia(
																																																																																																																																							572,
																																																																																																																																							"Desenvolvimento Tecnológico e Engenharia"), DifusãodoConhecimentoCientíficoTecnológico(
																																																																																																																																									573,
																																																																																																																																									"Difusão do Conhecimento Científico e Tecnológico"), PromoçãoProduçãoVegetal(
																																																																																																																																											601,
																																																																																																																																											"Promoção da Produção Vegetal"), PromoçãoProduçãAnimal(
																																																																																																																																													602,
																																																																																																																																													"Promoção da Produção Animal"), DefesaSanitáriaVegetal(
																																																																																																																																															603,
																																																																																																																																															"Defesa Sanitária Vegetal"), DefesaSanitáriaAnimal(
																																																																																																																																																	604,
																																																																																																																																																	"Defesa Sanitária Animal"), Abastecimento(
																																																																																																																																																			605,
																																																																																																																																																			"Abastecimento"), ExtensãoRural(
																																																																																																																																																					606,
																																																																																																																																																					"Extensão Rural"), Irrigação(
																																																																																																																																																							607,
																																																																																																																																																							"Irrigação"), ReformaAgrária(
																																																																																																																																																									631,
																																																																																																																																																									"Reforma Agrária"), Colonização(
																																																																																																																																																											632,
																																																																																																																																																											"Colonização"), PromoçãoIndustrial(
																																																																																																																																																													661,
																																																																																																																																																													"Promoção Industrial"), ProduçãoIndustrial(
																																																																																																																																																															662,
																																																																																																																																																															"Produção Industrial"), Mineração(
																																																																																																																																																																	663,
																																																																																																																																																																	"Mineração"), PropriedadeIndustrial(
																																																																																																																																																																			664,
																																																																																																																																																																			"Propriedade Industrial"), NormalizaçãoQualidade(
																																																																																																																																																																					665,
																																																																																																																																																																					"Normalização e Qualidade"), PromoçãoComercial(
																																																																																																																																																																							691,
																																																																																																																																																																							"Promoção Comercial"), Comercialização(
																																																																																																																																																																									692,
																																																																																																																																																																									"Comercialização"), ComércioExterior(
																																																																																																																																																																											693,
																																																																																																																																																																											"Comércio Exterior"), ServiçosFinanceiros(
																																																																																																																																																																													694,
																																																																																																																																																																													"Serviços Financeiros"), Turismo(
																																																																																																																																																																															695,
																																																																																																																																																																															"Turismo"), ComunicaçãoPostais(
																																																																																																																																																																																	721,
																																																																																																																																																																																	"Comunicação Postais"), Telecomunicações(
																																																																																																																																																																																			722,
																																																																																																																																																																																			"Telecomunicações"), ConservaçãoEnergia(
																																																																																																																																																																																					751,
																																																																																																																																																																																					"Conservação de Energia"), EnergiaElétrica(
																																																																																																																																																																																							752,
																																																																																																																																																																																							"Energia Elétrica"), Petróleo(
																																																																																																																																																																																									753,
																																																																																																																																																																																									"Petróleo"), Álcool(
																																																																																																																																																																																											754,
																																																																																																																																																																																											"Álcool"), TransporteÁereo(
																																																																																																																																																																																													781,
																																																																																																																																																																																													"Transporte Aéreo"), TransporteRodoviário(
																																																																																																																																																																																															782,
																																																																																																																																																																																															"Transporte Rodoviário"), TransporteFerroviário(
																																																																																																																																																																																																	783,
																																																																																																																																																																																																	"Transporte Ferroviário"), TransporteHidroviário(
																																																																																																																																																																																																			784,
																																																																																																																																																																																																			"Transporte Hidroviário"), TransportesEspeciais(
																																																																																																																																																																																																					785,
																																																																																																																																																																																																					"Transportes Especiais"), DesportoRendimento(
																																																																																																																																																																																																							811,
																																																																																																																																																																																																							"Desporto de Rendimento"), DesportoComunitário(
																																																																																																																																																																																																									812,
																																																																																																																																																																																																									"Desporto Comunitário"), Lazer(
																																																																																																																																																																																																											813,
																																																																																																																																																																																																											"Lazer"), RefinanciamentoDívidaInterna(
																																																																																																																																																																																																													841,
																																																																																																																																																																																																													"Refinanciamento da Dívida Interna"), RefinanciamentoDívidaExterna(
																																																																																																																																																																																																															842,
																																																																																																																																																																																																															"Refinanciamento da Dívida Externa"), ServiçoDívidaInterna(
																																																																																																																																																																																																																	843,
																																																																																																																																																																																																																	"Serviço da Dívida Interna"), ServiçoDívidaExterna(
																																																																																																																																																																																																																			844,
																																																																																																																																																																																																																			"Serviço da Dívida Externa"), Transferências(
																																																																																																																																																																																																																					845,
																																																																																																																																																																																																																					"Transferências"), OutrosEncargosEspeciais(
																																																																																																																																																																																																																							846,
																																																																																																																																																																																																																							"Outros Encargos Especiais"), ReservadeContingência(
																																																																																																																																																																																																																									999,
																																																																																																																																																																																																																									"Reserva de Contingência");

	/**
	 * Boxed numeric code. Each declared constant supplies a non-null value from 31 to 999, which
	 * is what keeps getId's three-digit pattern exact. setId can later replace it with any
	 * Integer, including null.
	 */
	private Integer id;
	/**
	 * Label shown to users, kept apart from name(). It adds the spaces and connecting words the
	 * identifier leaves out, e.g. DefesadoInteressePúblicoProcessoJudiciário against "Defesa do
	 * Interesse Público no Processo Judiciário", so it is the field to match when looking a
	 * constant up by its text.
	 */
	private String descricao;

	/**
	 * Runs once per constant, in declaration order, during class initialisation. The arguments are
	 * stored as given, with no range or null check, and become the starting values every caller
	 * sees until a setter changes them.
	 */
	private SubFuncao(Integer id, String descricao) {

		this.id = id;
		this.descricao = descricao;
	}

	/**
	 * Returns the code zero-padded to at least three digits: 31 becomes "031", while 122 and 999
	 * come back as they are. The pattern sets only a minimum width, so a value set later above
	 * 999, e.g. 1000, comes out as "1000", and -5 comes out as "-005". If id has been set to null,
	 * format throws IllegalArgumentException instead of returning a string.
	 */
	public String getId() {
		// A new DecimalFormat is built on each call, so no formatter instance is shared between
		// calls or threads. Its symbols come from the default locale. The pattern has no grouping
		// separator and no fraction part, so every declared code yields a bare run of digits.
		return new DecimalFormat("000").format(id);
	}

	/**
	 * Overwrites the code on the single shared constant. After
	 * SubFuncao.ControleExterno.setId(320), every later getId on that constant returns "320",
	 * wherever the reference came from. No check prevents two constants from ending up with the
	 * same code.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns the label as stored; getId's formatting does not touch it. toString is not
	 * overridden here, so printing a constant shows name(), not this label.
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Like setId, this replaces the label on the shared constant, so the new text appears for
	 * every user of that constant. A null is accepted and is then what getDescricao returns.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Delegates to getId, so the value is the padded String, not the Integer code: AçãoLegislativa
	 * yields "031", which is not equal to Integer 31 or to the string "31".
	 */
	@Override
	public Object value() {
		return this.getId();
	}

}
