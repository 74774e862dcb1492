/*
 * Holds one named numeric value for an orgao and exercicio, tagged with a grupo and a periocidade,
 * together with a set of public String label constants. Beyond accessors, the only behaviour is
 * the constructor setting grupo to GROUPO_DEFAULT. The class defines no equals or hashCode, so
 * instances compare by identity.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Constante implements Table {

    /**
     * Descrição do Planejamento
     */
    public static final String DESCRICAO_META = "META LDO";
    public static final String DESCRICAO_SUPERAVIT_FINANCEIRO = "SUPERAVIT FINANCEIRO";
    /**
     * Same text as DESCRICAO_DIVIDA_CONSOLIDADA and GROUPO_DIVIDA_CONSOLIDADA, so once a string is
     * stored, comparing by value cannot tell which of the three constants supplied it.
     */
    public static final String DESCRICAO_GROUPO_DIVIDA_CONSOLIDADA = "DIVIDA CONSOLIDADA";
    public static final String DESCRICAO_DIVIDA_CONSOLIDADA = "DIVIDA CONSOLIDADA";
    public static final String DESCRICAO_DIVIDA_MOBILIARIA = "Divida Mobiliaria";
    public static final String DESCRICAO_DIVIDA_CONTRATUAL = "Divida Contratual";
    public static final String DESCRICAO_DIVIDA_CONTRATUAL_DE_PPP = "Divida Contratual de PPP";
    public static final String DESCRICAO_DEMAIS_DIVIDAS_CONTRATUAIS = "Demais Dividas Contratuais";
    public static final String DESCRICAO_PRECATORIOS_POSTERIORES = "Precatorios Posteriores a 05/05/2000";
    /**
     * Code that matches stored descriptions by exact text should use this constant rather than a
     * retyped phrase, because the comparison is character for character.
     */
    public static final String DESCRICAO_OPERACOES_DE_CREDITO_INFERIORESA_12_MESES = "Operacoes de Credito inferioresa 12 meses";
    public static final String DESCRICAO_PARCELAMENTO_DA_DIVIDAS = "Parcelamento da Dividas";
    public static final String DESCRICAO_PARCELAMENTO_DA_DIVIDAS_DE_TRIBUTOS = "Parcelamento da Dividas De Tributos";
    public static final String DESCRICAO_PARCELAMENTO_DA_DIVIDAS_DE_CONTRIBUICOES_SOCIAL = "Parcelamento da Dividas De contribuicoes Social";
    public static final String DESCRICAO_PARCELAMENTO_DA_DIVIDAS_DE_PREVIDENCIARIAS = "Parcelamento da Dividas De Previdenciarias";
    public static final String DESCRICAO_PARCELAMENTO_DA_DIVIDAS_DE_DEMAIS_CONTRIBUICOES_SOCIAIS = "Parcelamento da Dividas De Demais Contribuicoes Sociais";
    public static final String DESCRICAO_PARCELAMENTO_DA_DIVIDAS_DO_FGTS = "Parcelamento da Dividas Do FGTS";
    public static final String DESCRICAO_OUTRAS_DIVIDAS = "Outras Dividas";
    public static final String DESCRICAO_RECEITA_DE_PRIVATIZACOES = "RECEITA DE PRIVATIZACOES";
    /**
     * Has no DESCRICAO_ prefix, unlike the labels around it, although it holds the same kind of
     * upper-case text.
     */
    public static final String PASSIVOS_RECONHECIDOS = "PASSIVOS RECONHECIDOS";
    public static final String DESCRICAO_INCENTIVOS_A_FISCAIS_CONTRIBUINTE = "Incentivos Fiscais a Contribuinte";
    public static final String DESCRICAO_INCENTIVOS_A_FISCAIS_CONTRIBUINTE_POR_INST_FINANCEIRAS = "Incentivos Fiscais a Contribuinte por Inst. Financeiras";
    public static final String SUFICIENCIA_ANTES_INSC_RESTOS_A_PAGAR_NAO_PROC = "Suficiencia Antes da Insc em Restos A Pagar Nao Processados";
    /**
     * The constructor assigns this value, so a new instance starts with grupo set to DEFAULT.
     */
    public static final String GROUPO_DEFAULT = "DEFAULT";
    public static final String PERIOCIDADE_ANUAL = "ANUAL";
    /**
     * Begins with an ordinal sign and a space and holds no number of its own. The sign is a
     * non-ASCII literal, so the compiled text depends on the source file being read with the right
     * encoding.
     */
    public static final String PERIOCIDADE_BIMESTRE = "° Bimestre";
    /**
     * Uses a different ordinal character from PERIOCIDADE_BIMESTRE. The two are distinct
     * characters, so code that compares or splits these labels must not assume a single sign.
     */
    public static final String PERIOCIDADE_MENSAL = "º Mes";
    /**
     * Identical in text to DESCRICAO_GROUPO_DIVIDA_CONSOLIDADA.
     */
    public static final String GROUPO_DIVIDA_CONSOLIDADA = "DIVIDA CONSOLIDADA";
    public static final String GRUPO_PROJECAO_ATUARIAL_DO_RPPS = "PROJECAO ATUARIAL DO RPPS";
    public static final String DESCRICAO_RECEITAS_PREVIDENCIARIAS = "RECEITAS PREVIDENCIARIAS";
    public static final String DESCRICAO_DESPESAS_PREVIDENCIARIAS = "DESPESAS PREVIDENCIARIAS";
    public static final String DESCRICAO_RCL = "RCL";
    private String grupo;
    private String periocidade;
    private String id_orgao;
    /**
     * A boxed Double, so it starts null, not zero, until setValor runs. Unboxing it before then
     * throws NullPointerException.
     */
    private Double valor;
    private String descricao;
    private Integer id_exercicio;

    /**
     * Only grupo gets a default here; periocidade, id_orgao, valor, descricao and id_exercicio all
     * start null. A later setGrupo(null) still clears grupo.
     */
    public Contabil_Constante() {
        setGrupo(GROUPO_DEFAULT);
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public Integer getId_exercicio() {
        return id_exercicio;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getPeriocidade() {
        return periocidade;
    }

    public void setPeriocidade(String periocidade) {
        this.periocidade = periocidade;
    }
}
