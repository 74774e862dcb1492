/*
 * Builds the parameters for an education spending report from a month chosen in a panel.
 * loadParameter turns that month into a one-month window, sets the titles, stores revenue totals
 * under keys a1 to a48 and stores expenditure totals by resource origin under b1 to b6. Each total
 * comes from a named-parameter SQL query run through the UtilQuery built on the connection that
 * loadParameter opens. The placeholders are filled from the same inherited map that receives the
 * results, so each query depends on keys stored before it runs. The fiscal year decides whether
 * origins use the SAGRES or the STN coding.
 */
package br.inSystem.main.relatorio.percentual;

import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.OrigemSAGRES;
import br.inSystem.beans.enums.OrigemSTN;
import br.inSystem.beans.enums.Receita;
import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.OrigemRecurso;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Report dialog plugin. get, put, getParameters, getIConnection and execute are not declared here,
 * so they come from DialogoPluginMain; one map holds the user's choices, the SQL parameters and
 * the report values alike.
 */
public class RelPercentualEducacaoOrigem extends DialogoPluginMain {

    public static final String VERSAO = "9.05.18.7";

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Only getPanelCenter assigns this, and initParameter reads the month from it, so
     * getPanelCenter must run before initParameter or that call meets a null panel.
     */
    private JPanelDateMonth jpdm;

    @Override
    public JPanel getPanelCenter() {
        if ( jpdm == null ) {
            // Preselects the month already stored under MES. When MES is absent or is not a whole
            // number, the exception is caught and the panel is built with its default month
            // instead.
            try {
                Integer mes = new Integer( get( "MES" ).toString() );
                jpdm = new JPanelDateMonth( mes );
            } catch ( Exception ex ) {
                jpdm = new JPanelDateMonth();
            }
        }
        return jpdm;
    }

    /**
     * Classpath location of the compiled report template that getPath hands to the base class.
     */
    private static final String PATH = "/br/inSystem/jasper/orcamento/GastoEducacao.jasper";

    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * Replaced at the start of every loadParameter call with one bound to a new connection;
     * getDespesa and getReceita both query through it, so they can run only after that assignment.
     */
    private UtilQuery u;

    @Override
    public void loadParameter() throws LoadException {
        try {
            // The connection stays open for every query below and is closed at the end of the try
            // block.
            Connection connection = getIConnection().createConnnection();
            u = new UtilQuery( connection );
            //------------------------------------------------------------------
            //Parâmetros especificos para o relatório
            Integer mesFim = ( Integer ) get( "MES" );
            // Both bounds get the chosen month. Columns filtered with BETWEEN :MESINICIAL AND
            // :MESFINAL therefore cover that month alone, while those filtered with <= :MESFINAL
            // run from January to it; for month 3 the first cover March and the second January to
            // March.
            super.put( "MESINICIAL", mesFim );
            super.put( "MESFINAL", mesFim );

            put( "TITULO", "DEMONSTRATIVO DE GASTOS COM A EDUCAÇÃO" );
            put( "SUBTITULO", "(Base de Cálculo de acordo com o TCE - Origem de Recurso)" );
            // MESES is indexed from zero while months run from 1 to 12, hence the minus one: month
            // 3 reads MESES[2].
            put( "INFOR", "REFERÊNCIA: " + ConstanteUtil.MESES[ mesFim - 1 ] + "/" + get( "ID_EXERCICIO" ) );

            put( "DESC_VALOR_REC", "VALOR" );
            // Each call runs one revenue query and stores its cumulative total, through the chosen
            // month, under the given key.
            putReceita( "a1", Receita.IPTU );
            putReceita( "a2", Receita.IPTU_MULTA );
            putReceita( "a3", Receita.IPTU_DIVIDA );
            putReceita( "a4", Receita.IPTU_MONETARIA );
            putReceita( "a5", Receita.DEDUCAO_IPTU );
            putReceita( "a6", Receita.ITBI );
            putReceita( "a7", Receita.ITBI_MULTA );
            putReceita( "a8", Receita.ITBI_DIVIDA );
            putReceita( "a9", Receita.ITBI_MONETARIA );
            putReceita( "a10", Receita.DEDUCAO_ITBI );
            putReceita( "a11", Receita.ISS );
            putReceita( "a12", Receita.ISS_MULTA );
            putReceita( "a13", Receita.ISS_DIVIDA );
            putReceita( "a14", Receita.ISS_MONETARIA );
            putReceita( "a15", Receita.DEDUCAO_ISS );
            putReceita( "a16", Receita.IRRF );
            putReceita( "a17", Receita.IRRF_MULTA );
            putReceita( "a18", Receita.IRRF_DIVIDA );
            putReceita( "a19", Receita.IRRF_MONETARIA );
            putReceita( "a20", Receita.DEDUCAO_IRRF );
            putReceita( "a21", Receita.ITR );
            putReceita( "a22", Receita.ITR_MULTA );
            putReceita( "a23", Receita.ITR_DIVIDA );
            putReceita( "a24", Receita.ITR_MONETARIA );
            putReceita( "a25", Receita.DEDUCAO_ITR );
            putReceita( "a26", Receita.COTA_PARTE_FPM );
            putReceita( "a27", Receita.COTA_PARTE_ICMS );
            //ICMS Desoneração
            putReceita( "a28", Receita.ICMS_DESONERACAO );

            putReceita( "a29", Receita.COTA_PARTE_IPI_EXPORTACAO );
            putReceita( "a30", Receita.COTA_PARTE_ITR );
            putReceita( "a31", Receita.COTA_PARTE_IPVA );
            putReceita( "a32", Receita.COTA_PARTE_IOF_OURO );
            
            putReceita( "a34", Receita.FNDE_SALARIO_EDUCACAO );
            // a34 and a35 must both be stored before the next statement, which replaces a35 with
            // a35 minus a34. With a35 = 1000.00 and a34 = 300.00, a35 becomes 700.00; moving that
            // statement above either putReceita would read a missing or stale value.
            putReceita( "a35", Receita.FNDE );
            
            // FNDE sem o salário-educação
            put( "a35", (Double)get( "a35") -(Double)get( "a34") );
            
            // Several codes under one key are added up in a single query, because getReceita
            // places all of them in the RECEITA list and the SQL sums every matching ficha.
            putReceita( "a36", Receita.CAPITAL_PROGRAMA_EDUCACAO_ESTADO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_ESTADO,
                    Receita.CAPITAL_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_MUNICIPIO,
                    Receita.CAPITAL_PROGRAMA_EDUCACAO_MUNICIPIO
            );
            putReceita( "a37", Receita.OPERACAO_CREDITO_INTERNA_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.OPERACAO_CREDITO_EXTERNA_PROGRAMA_EDUCACAO_UNIAO );
            putReceita( "a38", Receita.ContribuiçãoSocialSalarioEducacao,
                    Receita.TransferenciasCapitalIntergovernamentaisUniaoProgramaEducao,
                    Receita.TransferenciasCapitalIntergovernamentaisEstadoProgramaEducao,
                    Receita.TransferenciasCapitalIntergovernamentaisProgramaEducao
            );

            putReceita( "a39", Receita.DEDUCAO_FPM_FUNDEB );
            putReceita( "a40", Receita.DEDUCAO_ICMS_FUNDEB );
            putReceita( "a41", Receita.DEDUCAO_ICMS_DESONERACAO_FUNDEB );
            putReceita( "a42", Receita.DEDUCAO_IPI_EXPORTACAO_FUNDEB );
            putReceita( "a43", Receita.DEDUCAO_ITR_FUNDEB );
            putReceita( "a44", Receita.DEDUCAO_IPVA_FUNDEB );

            putReceita( "a46", Receita.FUNDEB_RECURSO );
            putReceita( "a47", Receita.FUNDEB_COMPLEMENTACAO );
            putReceita( "a48", Receita.RemuneracaoDepositos_FUNDEB );
           
            // The zeros are overwritten by whichever branch below runs.
            Double mde = 0.0, fudebM = 0.0, fundebO = 0.0, FNDE = 0.0, convenio = 0.0;
            // antes de 2008 as origens seguem a codificação SAGRES, depois a da STN
            boolean isTCE = 2008 > ( Integer ) get( "ID_EXERCICIO" );
            // For ID_EXERCICIO 2007 the comparison is true and the SAGRES codes are used; for 2008
            // and later the STN codes are. Every getDespesa call here passes at least one origin,
            // so it takes its origin branch and index 0 is DESPESA_ACUMULADA, payments from
            // January through the chosen month.
            if ( isTCE ) {
                // The maintenance total adds four SAGRES origins in one query, since all of them
                // go into the ORIGEM list.
                mde = getDespesa( Funcao.Educacao,
                        OrigemSAGRES.CotaParteFPM,
                        OrigemSAGRES.RecursosImpostosDiretamenteArrecadados,
                        OrigemSAGRES.CotaParteICMS,
                        OrigemSAGRES.OutrasTransferenciasImpostos
                ).get( 0 );
                fudebM = getDespesa( Funcao.Educacao, OrigemSAGRES.RecursosFundeFMagisterio ).get( 0 );
                fundebO = getDespesa( Funcao.Educacao, OrigemSAGRES.RecursosFundefOutrasDespesas ).get( 0 );
                FNDE = getDespesa( Funcao.Educacao, OrigemSAGRES.RecursosTransferidos ).get( 0 );
                convenio = getDespesa( Funcao.Educacao, OrigemSAGRES.RecursosConvenios ).get( 0 );
            } else {
                // In the STN coding each category is a single origin.
                mde =getDespesa( Funcao.Educacao,  OrigemSTN.TransferenciaImpostosEducacao).get( 0 );
                fudebM =getDespesa( Funcao.Educacao,  OrigemSTN.TransferenciaFUNDEBMagisterio).get( 0 );
                fundebO =getDespesa( Funcao.Educacao,  OrigemSTN.TransferenciaFUNDEBOutras).get( 0 );
                FNDE =getDespesa( Funcao.Educacao,  OrigemSTN.TansferenciaRecursosFNDE).get( 0 );
                convenio =getDespesa( Funcao.Educacao,  OrigemSTN.TransferenciaConvenioEducacao).get( 0 );

            }
            put( "b1", mde );
            put( "b2", fudebM );
            put( "b3", fundebO );
            put( "b4", FNDE );
            put( "b5", convenio );

            // Called with no origin, getDespesa returns the eight-column form, and index 5 is
            // PAGA_AMES, all education payments through the month. Subtracting the five origin
            // totals leaves what none of them covers: with 10000.00 paid and the origins summing
            // to 8500.00, b6 is 1500.00.
            put( "b6", getDespesa( Funcao.Educacao ).get( 5 ) - mde - fudebM - fundebO - FNDE - convenio );

            // Closed only after the last query, since u keeps using this connection until then.
            connection.close();
        } catch ( SQLException ex ) {
            // The SQL error is logged in full and then rethrown as LoadException, the only checked
            // exception this method declares.
            Logger.getLogger( RelPercentualEducacaoOrigem.class.getName() ).log( Level.SEVERE, null, ex );
            throw new LoadException( ex );
        }
    }

    /**
     * Index 2 of the revenue row is RECEITA_ABIM, receipts from January through MESFINAL, so only
     * the cumulative figure is stored under the key.
     */
    private void putReceita( String descricao, Receita... receitas ) throws SQLException {
        Vector<Double> vector = getReceita( receitas );
        put( descricao, vector.get( 2 ) );
    }

    /**
     * Sem origens de recurso:
     * <BR> 0 - Valor DOTACAO_INICIAL
     * <br> 1 - Valor DOTACAO_ATUALIZADA
     * <br> 2 - Valor LIQUIDADA_MES
     * <br> 3 - Valor LIQUIDADA_AMES
     * <br> 4 - Valor PAGA_MES
     * <br> 5 - Valor PAGA_AMES
     * <br> 6 - Valor EMPENHADA_MES
     * <br> 7 - Valor EMPENHADA_AMES
     * <BR> Com origens de recurso:
     * <BR> 0 - Valor DESPESA_ACUMULADA
     * <br> 1 - Valor DESPESA_MES
     * @throws SQLException 
     */
    private Vector<Double> getDespesa( Funcao f, OrigemRecurso... origemRecursos ) throws SQLException {
        String where = "";
        String sql = "";

        // The function filter and its ID_FUNCAO parameter are added only for a non-null function.
        // The origin query below also names :ID_FUNCAO in its own text.
        if ( f != null ) {
            where += " AND FUNCAO.ID_FUNCAO = :ID_FUNCAO  ";
            super.put( "ID_FUNCAO", f );
        }
        // A null or empty origin list selects the per-ficha query. Each column sums a correlated
        // subquery per CONTABIL_FICHA_DESPESA row, and the inner and outer COALESCE turn fichas
        // without movements, or no matching fichas at all, into 0 rather than null.
        if ( origemRecursos == null || origemRecursos.length == 0 ) {
            sql = "  SELECT \n"
                    + "    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n"
                    + "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA \n"
                    + "         ) ),0 ) AS DOTACAO_INICIAL, \n"
                    + "    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n"
                    + "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA )+ \n"
                    + "        ( SELECT COALESCE( SUM( CONTABIL_CREDITO.VALOR ),0 ) FROM CONTABIL_CREDITO \n"
                    + "         INNER JOIN CONTABIL_FICHA_DESPESA FH ON \n"
                    + "               CONTABIL_CREDITO.ID_FICHA=FH.ID_FICHA AND \n"
                    + "               CONTABIL_CREDITO.ID_ORGAO=FH.ID_ORGAO AND \n"
                    + "               CONTABIL_CREDITO.ID_EXERCICIO=FH.ID_EXERCICIO \n"
                    + "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "               EXTRACT( MONTH FROM CONTABIL_CREDITO.DATA ) <= :MESFINAL \n"
                    + "         ) ),0 ) AS DOTACAO_ATUALIZADA, \n"
                    + "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n"
                    + "         INNER JOIN CONTABIL_EMPENHO ON \n"
                    + "               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n"
                    + "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
                    + "               EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
                    + "     ) ),0 ) AS LIQUIDADA_MES, \n"
                    + "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n"
                    + "          INNER JOIN CONTABIL_EMPENHO ON \n"
                    + "                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n"
                    + "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
                    + "                EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) <= :MESFINAL \n"
                    + "     ) ),0 ) AS LIQUIDADA_AMES, \n"
                    + "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n"
                    + "         INNER JOIN CONTABIL_EMPENHO ON \n"
                    + "               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n"
                    + "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
                    + "               EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
                    + "     ) ),0 ) AS PAGA_MES, \n"
                    + "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n"
                    + "          INNER JOIN CONTABIL_EMPENHO ON \n"
                    + "                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n"
                    + "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
                    + "                EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) <= :MESFINAL \n"
                    + "     ) ),0 ) AS PAGA_AMES ,\n"
                    + "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n"
                    + "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n"
                    + "               EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
                    + "     ) ),0 ) AS EMPENHADA_MES, \n"
                    + "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n"
                    + "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
                    + "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
                    + "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
                    + "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n"
                    + "                EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) <= :MESFINAL \n"
                    + "     ) ),0 ) AS EMPENHADA_AMES \n"
                    + "  FROM CONTABIL_FICHA_DESPESA \n"
                    + "  INNER JOIN  CONTABIL_FUNCAO SUB ON \n"
                    + "        SUB.ID_REGFUNCAO = CONTABIL_FICHA_DESPESA.ID_REGFUNCAO \n"
                    + "  INNER JOIN  CONTABIL_FUNCAO FUNCAO ON \n"
                    + "        FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE \n"
                    + "  INNER JOIN CONTABIL_DESPESA DESPESA ON \n"
                    + "        DESPESA.ID_REGDESPESA=CONTABIL_FICHA_DESPESA.ID_REGDESPESA\n"
                    + "  WHERE \n"
                    + "    CONTABIL_FICHA_DESPESA.ID_EXERCICIO = :ID_EXERCICIO  AND\n"
                    + "    CONTABIL_FICHA_DESPESA.ID_ORGAO  IN  ( :ID_ORGAO )  \n"
                    + where;

        } else {
            // Stored as a list so it can fill IN ( :ORIGEM ). The key stays in the map after this
            // call, but only this branch's SQL refers to it.
            super.put( "ORIGEM", Arrays.asList( origemRecursos ) );
            // Sums payments only. DESPESA_ACUMULADA takes every payment up to MESFINAL, while the
            // CASE keeps DESPESA_MES to payments dated in MESFINAL itself; for month 3, a February
            // payment counts in the first column and not the second.
            sql = "  SELECT "
                    + "    COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) AS DESPESA_ACUMULADA,  "
                    + "\tCOALESCE( SUM( \t  "
                    + "\t\tCASE EXTRACT( MONTH FROM CONTABIL_PAGAMENTO.DATA )  "
                    + "\t\t\tWHEN :MESFINAL THEN CONTABIL_PAGAMENTO.VALOR ELSE 0  "
                    + "\t\tEND\t  "
                    + "\t ),0 )AS DESPESA_MES  "
                    + "FROM CONTABIL_PAGAMENTO   "
                    + "INNER JOIN CONTABIL_EMPENHO ON         "
                    + "CONTABIL_EMPENHO.ID_REGEMPENHO=CONTABIL_PAGAMENTO.ID_REGEMPENHO AND         "
                    + "CONTABIL_EMPENHO.ID_EXERCICIO=CONTABIL_PAGAMENTO.ID_EXERCICIO   "
                    + "INNER JOIN CONTABIL_FICHA_DESPESA ON         "
                    + "CONTABIL_FICHA_DESPESA.ID_FICHA=CONTABIL_EMPENHO.ID_FICHA AND         "
                    + "CONTABIL_FICHA_DESPESA.ID_ORGAO=CONTABIL_EMPENHO.ID_ORGAO AND         "
                    + "CONTABIL_FICHA_DESPESA.ID_EXERCICIO=CONTABIL_EMPENHO.ID_EXERCICIO   "
                    + "INNER JOIN  CONTABIL_FUNCAO SUB ON         "
                    + "SUB.ID_REGFUNCAO=CONTABIL_FICHA_DESPESA.ID_REGFUNCAO   "
                    + "INNER JOIN  CONTABIL_FUNCAO FUNCAO ON         "
                    + "FUNCAO.ID_REGFUNCAO=SUB.ID_PARENTE   "
                    + "WHERE    "
                    + "CONTABIL_PAGAMENTO.ID_EXERCICIO = :ID_EXERCICIO     "
                    + "AND CONTABIL_PAGAMENTO.ID_ORGAO IN  ( :ID_ORGAO )     "
                    + "AND FUNCAO.ID_FUNCAO=:ID_FUNCAO     "
                    + "AND CONTABIL_PAGAMENTO.ID_ORIGEM IN (  :ORIGEM  )     "
                    + "AND CONTABIL_EMPENHO.TIPO_DESPESA IN ( :TIPO_DESPESA )    "
                    + "AND EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA )<= :MESFINAL "
                    + where;
        }
        // Stored after the SQL text is built but before getParameters is read on the next line,
        // which is early enough. Only the origin query refers to :TIPO_DESPESA.
        super.put( "TIPO_DESPESA", TipoDespesa.ORCAMENTARIO() );

        // Callers read the returned row by position, so the column order of each SELECT must match
        // the indexes listed in the method's documentation.
        return u.getVector( sql, getParameters() );
    }

    @Override
    public boolean isConection() {
        // Always false.
        return false;
    }

    /**
     * Builds one query for the given codes and returns its single row: initial forecast, receipts
     * in the month window, and receipts from January through MESFINAL, in that order.
     */
    private Vector<Double> getReceita( Receita... receitas ) throws SQLException {
        List<String> l = new ArrayList<String>();
        for ( int i = 0; i < receitas.length; i++ ) {
            Receita r = receitas[ i ];
            l.add( r.getIDReduzido() );
        }
        // LEN comes from the first code alone, and each ID_RECEITA is compared by its first LEN
        // characters. A 6-character first code makes LEN 6, so any revenue whose first 6
        // characters equal a listed code is counted; a listed code of another length can never
        // match. With no codes, l.get(0) throws IndexOutOfBoundsException.
        put( "LEN", l.get( 0 ).length() );
        put( "RECEITA", l );
        // Only the ficha's exercise, organ and code prefix are filtered; the month parameters
        // affect just the two receipt columns, not the forecast.
        String sql = " SELECT\n"
                + "  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n"
                + "         WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n"
                + "               CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n"
                + "               CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO \n"
                + "        ) ),0 ) AS PREVISAO_INICAL, \n"
                + "   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"
                + "         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"
                + "               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"
                + "               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"
                + "               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n"
                + "               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
                + "        ) ),0 ) AS RECEITA_BIM, \n"
                + "   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"
                + "         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"
                + "               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"
                + "               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"
                + "               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n"
                + "               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n"
                + "        ) ),0 ) AS RECEITA_ABIM \n"
                + "   FROM CONTABIL_FICHA_RECEITA \n"
                + "   INNER JOIN CONTABIL_RECEITA ON \n"
                + "         CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n"
                + "   WHERE \n"
                + "         CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND\n"
                + "         CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO )  AND SUBSTRING (CONTABIL_RECEITA.ID_RECEITA FROM 1 FOR :LEN ) in ( :RECEITA )";
        // The row is returned as u yields it; putReceita reads index 2 of it.
        Vector<Double> vector = u.getVector( sql, getParameters() );
        return vector;
    }

    /**
     * Launches the report on its own: it loads parameter constants, makes the menu's exit action
     * end the JVM, and runs the dialog with a new Plugin.
     */
    public static void main( String[] args ) {
        ConstanteParamentro.loadDiego();

        RelPercentualEducacaoOrigem name = new RelPercentualEducacaoOrigem();
        name.onClickMenuSair( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent e ) {
                System.exit( 0 );
            }
        } );
        name.execute( new Plugin() );
    }

    @Override
    public void initParameter() {
        // Copies the panel's month into MES, which getPanelCenter reads to preselect the month and
        // loadParameter reads as the end month.
        put( "MES", jpdm.getMes() );
    }
}
