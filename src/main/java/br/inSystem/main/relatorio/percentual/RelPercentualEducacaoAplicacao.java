/*
 * Builds the parameter map for an education spending report for one chosen month, laid out by the
 * compiled Jasper template that getPath returns. The month panel supplies the month, initParameter
 * copies it into the shared map as MES, and loadParameter opens a connection, derives the month
 * bounds and title texts, then fills keys a1 to a48 with revenue totals and b1 to b6 with
 * paid-expense totals. Both query helpers write their filter values (LEN, RECEITA, ID_FUNCAO,
 * ID_APLICACAO) into that same map just before running SQL through getParameters, so each query
 * sees whatever the preceding step left there. All queries go through the UtilQuery field that
 * loadParameter creates first.
 */
package br.inSystem.main.relatorio.percentual;

import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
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
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class RelPercentualEducacaoAplicacao extends DialogoPluginMain {

    public static final String VERSAO = "9.05.18.7";

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Month selector shown in the dialog; it is created lazily by getPanelCenter and read back by
     * initParameter.
     */
    private JPanelDateMonth jpdm;

    @Override
    public JPanel getPanelCenter() {
        // Built once and reused on later calls. If a MES value already exists, its text is parsed
        // as the starting month. A missing value (the toString call on null), or text that is not
        // a whole number, lands in the catch and yields a panel with its default month instead.
        if (jpdm == null) {
            try {
                Integer mes = new Integer(get("MES").toString());
                jpdm = new JPanelDateMonth(mes);
            } catch (Exception ex) {
                jpdm = new JPanelDateMonth();
            }
        }
        return jpdm;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * Must run after initParameter has stored MES, because the month bounds, the title and every
     * query are derived from it.
     */
    @Override
    public void loadParameter() throws LoadException {
        try {
            // The UtilQuery built on this connection is kept in the field u, which getReceita and
            // getDespesa use, so it has to exist before any putReceita call below.
            Connection connection = getIConnection().createConnnection();
            u = new UtilQuery(connection);

            // MES must hold an Integer here; any other type throws ClassCastException, which the
            // SQLException handler below does not catch.
            Integer mesFim = (Integer) super.get("MES");
            // Both bounds are set to the same month, so the "BETWEEN :MESINICIAL AND :MESFINAL"
            // columns cover that month alone, while the "<= :MESFINAL" columns accumulate from
            // January. For example, MES = 3 gives March alone versus January to March.
            super.put("MESINICIAL", mesFim);
            super.put("MESFINAL", mesFim);

            put("TITULO", "DEMONSTRATIVO DE GASTOS COM A EDUCAÇÃO");
            put("SUBTITULO", "(Base de Cálculo de Acordo com o Execução Orçamentária)");
            // MESES is indexed from zero, so month 1 reads entry 0 and month 12 reads entry 11. A
            // month outside 1 to 12 would throw ArrayIndexOutOfBoundsException.
            put("INFOR", "REFERÊNCIA: " + ConstanteUtil.MESES[mesFim - 1] + "/" + get("ID_EXERCICIO"));
            put("DESC_VALOR_REC", "VALOR");
            
            // Each tax block stores, in order, the main receipt, fines, debt, monetary correction
            // and the related deduction, under consecutive keys a1 to a25.
            putReceita("a1", Receita.IPTU);
            putReceita("a2", Receita.IPTU_MULTA);
            putReceita("a3", Receita.IPTU_DIVIDA);
            putReceita("a4", Receita.IPTU_MONETARIA);
            putReceita("a5", Receita.DEDUCAO_IPTU);
            
            putReceita("a6", Receita.ITBI);
            putReceita("a7", Receita.ITBI_MULTA);
            putReceita("a8", Receita.ITBI_DIVIDA);
            putReceita("a9", Receita.ITBI_MONETARIA);
            putReceita("a10", Receita.DEDUCAO_ITBI);
            
            putReceita("a11", Receita.ISS);
            putReceita("a12", Receita.ISS_MULTA);
            putReceita("a13", Receita.ISS_DIVIDA);
            putReceita("a14", Receita.ISS_MONETARIA);
            putReceita("a15", Receita.DEDUCAO_ISS);
            
            putReceita("a16", Receita.IRRF);
            putReceita("a17", Receita.IRRF_MULTA);
            putReceita("a18", Receita.IRRF_DIVIDA);
            putReceita("a19", Receita.IRRF_MONETARIA);
            putReceita("a20", Receita.DEDUCAO_IRRF);
            
            putReceita("a21", Receita.ITR);
            putReceita("a22", Receita.ITR_MULTA);
            putReceita("a23", Receita.ITR_DIVIDA);
            putReceita("a24", Receita.ITR_MONETARIA);
            putReceita("a25", Receita.DEDUCAO_ITR);
            
            putReceita("a26", Receita.COTA_PARTE_FPM);
            putReceita("a27", Receita.COTA_PARTE_ICMS);
            putReceita("a28", Receita.ICMS_DESONERACAO);
            putReceita("a29", Receita.COTA_PARTE_IPI_EXPORTACAO);
            putReceita("a30", Receita.COTA_PARTE_ITR);
            putReceita("a31", Receita.COTA_PARTE_IPVA);
            putReceita("a32", Receita.COTA_PARTE_IOF_OURO);
            
            // a34 has to be stored before a35 is computed, because the next step subtracts it.
            putReceita("a34", Receita.FNDE_SALARIO_EDUCACAO);
            
            putReceita("a35", Receita.FNDE);
            // Replaces the general FNDE total with that total minus the salário-educação share.
            // For example, FNDE 1000.0 with a34 = 300.0 leaves a35 = 700.0.
            put("a35", (Double) get("a35") - (Double) get("a34"));
            
            // With several Receita values, every code prefix is placed in one IN list, so a36 is
            // the single combined total of all six sources.
            putReceita("a36", Receita.CAPITAL_PROGRAMA_EDUCACAO_ESTADO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_ESTADO,
                    Receita.CAPITAL_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_MUNICIPIO,
                    Receita.CAPITAL_PROGRAMA_EDUCACAO_MUNICIPIO);
            
            putReceita("a37", Receita.OPERACAO_CREDITO_INTERNA_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.OPERACAO_CREDITO_EXTERNA_PROGRAMA_EDUCACAO_UNIAO);
            
            
            putReceita("a38", Receita.ContribuiçãoSocialSalarioEducacao,
                    Receita.TransferenciasCapitalIntergovernamentaisUniaoProgramaEducao,
                    Receita.TransferenciasCapitalIntergovernamentaisEstadoProgramaEducao,
                    Receita.TransferenciasCapitalIntergovernamentaisProgramaEducao);
            
            putReceita("a39", Receita.DEDUCAO_FPM_FUNDEB);
            putReceita("a40", Receita.DEDUCAO_ICMS_FUNDEB);
            putReceita("a41", Receita.DEDUCAO_ICMS_DESONERACAO_FUNDEB );
            putReceita("a42", Receita.DEDUCAO_IPI_EXPORTACAO_FUNDEB);
            putReceita("a43", Receita.DEDUCAO_ITR_FUNDEB);
            putReceita("a44", Receita.DEDUCAO_IPVA_FUNDEB);
            
            putReceita("a46", Receita.FUNDEB_RECURSO);
            putReceita("a47", Receita.FUNDEB_COMPLEMENTACAO);
            putReceita("a48", Receita.RemuneracaoDepositos_FUNDEB);
            
            // Position 5 of the expense vector is the sixth selected column, PAGA_AMES, meaning
            // amounts paid from January up to MESFINAL.
            Double mde = (Double) getDespesa(Funcao.Educacao, Aplicacao.MDE).get(5);
            Double fudebM = (Double) getDespesa(Funcao.Educacao, Aplicacao.FUNDEB_Magisterio).get(5);
            // The FUNDEB application total also contains the magistério portion, so subtracting
            // fudebM leaves only the other FUNDEB spending. For example, FUNDEB 500.0 with
            // magistério 350.0 gives 150.0.
            Double fundebO = (Double) getDespesa(Funcao.Educacao, Aplicacao.FUNDEB).get(5) - fudebM;
            Double FNDE = (Double) getDespesa(Funcao.Educacao, Aplicacao.FEDERAL_FNDE, Aplicacao.ESTADO_FNDE).get(5);
            Double convenio = (Double) getDespesa(Funcao.Educacao, Aplicacao.EstadoTransferênciaConvêniosEducacao, Aplicacao.TransferênciaConvêniosEducacao).get(5);
            
            put("b1", mde);
            put("b2", fudebM);
            put("b3", fundebO);
            put("b4", FNDE);
            put("b5", convenio);
            
            // The education total with no application filter, minus the five parts already shown,
            // gives the remainder paid from other sources. This call passes no Aplicacao, so the
            // SQL has no application filter; the ID_APLICACAO and LEN values left over from the
            // previous calls are not referenced by it.
            double value = ( (Double) getDespesa( Funcao.Educacao ).get(5) - mde - fudebM-fundebO-FNDE-convenio);
            // Collapses tiny leftovers from floating-point subtraction to zero. Math.round returns
            // 0 for any value from -0.5 up to but not including 0.5, so for example 0.0000001 or
            // -0.3 is stored as 0.0, while 0.6 is kept as 0.6.
            put ("b6", Math.round( value )==0 ? 0D : value );
            
            connection.close();

        } catch (SQLException ex) {
            Logger.getLogger(RelPercentualEducacaoAplicacao.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    /**
     * Stores position 2 of the revenue vector, which is the third selected column, RECEITA_ABIM,
     * meaning revenue from January up to MESFINAL.
     */
    private void putReceita( String descricao, Receita... receitas) throws SQLException {
        Vector<Double> vector = getReceita( receitas );
        put( descricao, vector.get(2) );
    }
    
    @Override
    public boolean isConection() {
        return false;
    }

    /**
     * Sums budget, credit, liquidation, payment and commitment figures for every expense record
     * (ficha) of the exercise and of the listed bodies (órgãos), narrowed by the optional function
     * and application filters. It returns the eight aggregate columns in SELECT order.
     */
    private Vector<Double> getDespesa(Funcao funcao, Aplicacao... aplicacaos) throws SQLException {

        List<String> ids = new ArrayList<>();
        String where = "";

        // The filter is applied to the parent of each ficha's function row (the SUB to FUNCAO join
        // below), so a match on the top-level function takes in all of its children.
        if (funcao != null) {
            where += " AND FUNCAO.ID_FUNCAO=:ID_FUNCAO  ";
            super.put("ID_FUNCAO", funcao);
        }

        // Applications are matched by prefix, so an id also selects every longer id that begins
        // with it. The prefix length is taken from the first id only, so in one call every id is
        // compared on that many leading characters.
        if (aplicacaos != null && aplicacaos.length != 0) {
            where += " AND SUBSTRING(CONTABIL_FICHA_DESPESA.ID_APLICACAO FROM 1 FOR :LEN ) IN ( :ID_APLICACAO ) ";

            for (int i = 0; i < aplicacaos.length; i++) {
                Aplicacao aplicacao = aplicacaos[i];
                ids.add(aplicacao.getId());

                // Writing ID_APLICACAO and LEN into the shared map overwrites any values left by
                // getReceita or by an earlier getDespesa call.
                super.put("ID_APLICACAO", ids);
                put("LEN", ids.get(0).length() );
            }
        }

        // Each aggregate column is a correlated subquery per ficha, summed over all matching
        // fichas. COALESCE turns fichas or filters with no rows into 0 instead of NULL.
        // Liquidations and payments count the TIPO_DESPESA codes EMO, SEO, EOA and SEA, while
        // commitments count only EMO and EOA.
        String sql
                = "  SELECT \n"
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

        return u.getVector(sql, getParameters());

    }

    /**
     * Sums the initial forecast, the revenue entries for the month range and the revenue entries
     * up to MESFINAL for every revenue record whose code starts with one of the given reduced ids.
     * Only entry types REO and ROA are counted.
     */
    private Vector<Double> getReceita(Receita... receitas ) throws SQLException {

        List<String> ids = new ArrayList<>();
            for (int i = 0; i < receitas.length; i++) {
                Receita receita = receitas[i];
                ids.add( receita.getIDReduzido() );
            }
            
            // At least one Receita is required; an empty argument list makes ids.get(0) throw
            // IndexOutOfBoundsException before any query runs. LEN replaces the value left by any
            // earlier call, so the prefix length always matches this call's ids.
            put( "LEN", ids.get(0).length() );
            put( "RECEITA", ids );
        
        String sql
                = " SELECT\n"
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

        Vector<Double> vector = u.getVector(sql, getParameters());
        return vector;
    }

    /**
     * Query helper shared by both helpers; it stays null until loadParameter runs, so calling
     * either helper earlier would throw NullPointerException.
     */
    private UtilQuery u;
    /**
     * Compiled report layout that is filled with the parameters set in loadParameter.
     */
    private final static String PATH
            = "/br/inSystem/jasper/orcamento/GastoEducacao.jasper";

    /**
     * Runs the report on its own: loads the parameter constants, makes the exit menu action end
     * the JVM, then executes the dialog with an empty Plugin.
     */
    public static void main(String[] args) {

        ConstanteParamentro.loadDiego();

        RelPercentualEducacaoAplicacao relatorio = new RelPercentualEducacaoAplicacao();

        relatorio.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        relatorio.execute(new Plugin());
    }

    /**
     * Reads jpdm directly, so getPanelCenter must already have created the panel; otherwise this
     * throws NullPointerException.
     */
    @Override
    public void initParameter() {
        put("MES", jpdm.getMes());
    }
}
