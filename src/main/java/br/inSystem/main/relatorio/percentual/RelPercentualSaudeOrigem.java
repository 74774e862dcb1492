/*
 * Builds the parameters for a health-spending report in which revenues and paid health expenses
 * are split by resource origin. loadParameter opens a connection and stores a UtilQuery in a
 * field. It fixes the month range, then fills report keys: revenue totals through
 * putReceita/getReceita and expense totals through getDespesa. Every query reads its named
 * parameters from the same map the report keys go into, so each helper puts its own parameters
 * (ORIGEM, ID_FUNCAO, LEN, RECEITA, TIPO_DESPESA) before it runs. A month panel feeds MES in
 * initParameter, and loadParameter reads that value back.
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
 * Demonstrativo de gastos com a saúde, separados por origem de recurso.
 */
public class RelPercentualSaudeOrigem extends DialogoPluginMain {

    /**
     * Report file returned by getPath, which the base class uses to find the layout filled with
     * these parameters.
     */
    public static final String PATH = "/br/inSystem/jasper/orcamento/GastoSaude.jasper";
    private static final String VERSAO = "9.05.18.5";

    /**
     * Set at the start of loadParameter and used by getDespesa and getReceita, so neither helper
     * may run before loadParameter has created it.
     */
    private UtilQuery u;

    /**
     * Throws LoadException wrapping any SQLException, after logging it at SEVERE level.
     */
    @Override
    public void loadParameter() throws LoadException {
        try {

            // The connection is created here and not taken from the base class, so it is closed
            // explicitly at the end of the successful path.
            Connection connection = getIConnection().createConnnection();
            u = new UtilQuery(connection);

            // MES arrives as an Integer from initParameter. Setting MESINICIAL and MESFINAL to the
            // same month makes every "month" column cover that single month, while "accumulated"
            // columns cover months 1 through MES. A null MES would fail on the unboxing in the
            // next lines.
            Integer mesFim = (Integer) get("MES");
            super.put("MESINICIAL", mesFim);
            super.put("MESFINAL", mesFim);

            put("TITULO", "DEMONSTRATIVO DE GASTOS COM A SAUDE");
            put("SUBTITULO", "(Base de Cálculo de acordo com o TCE - Origem de Recurso)");
            // MES runs from 1 to 12 and the array is zero-based, so MES 3 reads MESES[2].
            put("INFOR", "REFERÊNCIA: " + ConstanteUtil.MESES[mesFim - 1] + "/" + get("ID_EXERCICIO"));
            put("DESC_VALOR_REC", "VALOR");

            //A.1-) Impostos e Transferências Constitucionais/
            putReceita("a1", Receita.IPTU);
            putReceita("a2", Receita.IPTU_MULTA);
            putReceita("a3", Receita.IPTU_DIVIDA);
            putReceita("a4", Receita.IPTU_MONETARIA);
            putReceita("a5", Receita.DEDUCAO_IPTU);

            // Each tax follows the same pattern of five keys: principal, fine, debt, monetary
            // correction and deduction. Each value is the amount collected and accumulated through
            // the chosen month.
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
            // Passing several Receita values sums them into one key, because getReceita matches
            // all their codes in a single IN list.
            putReceita("a33", Receita.SUS_UNIAO, Receita.SUS_ESTADO, Receita.SUS_MUNICIPIO);

            //B)Acresecentar a Receita de Saúde;
            putReceita("a40", Receita.CORRENTE_PROGRAMA_SAUDE_UNIAO, Receita.CAPITAL_PROGRAMA_SAUDE_UNIAO);
            putReceita("a41", Receita.CORRENTE_PROGRAMA_SAUDE_ESTADO, Receita.CAPITAL_PROGRAMA_SAUDE_ESTADO);
            putReceita("a42", Receita.CORRENTE_PROGRAMA_SAUDE_MUNICIPIO, Receita.CAPITAL_PROGRAMA_SAUDE_MUNICIPIO);
            putReceita("a43", Receita.ServicosSaude);
            putReceita("a44", Receita.TaxaFiscalizacaoVigilanciaSanitaria, Receita.TaxaSaudeSuplementa);
            putReceita("a45", Receita.TransferenciasCapitalIntergovernamentaisUniaoSUS, Receita.TransferenciasCapitalIntergovernamentaisEstadoSUS,
                    Receita.TransferenciasCapitalIntergovernamentaisProgramasSaude);

            //////////////ORIGEM
            Double convenio = 0d;
            Double saude = 0d;
            Double trans = 0d;

            // With no origin given, getDespesa runs the per-budget-line query. Index 5 in its
            // select list is PAGA_AMES, the amount paid from month 1 through MESFINAL for the
            // health function. That figure is the base from which the origin shares are
            // subtracted.
            Double despesaOrcada = getDespesa(Funcao.Saude).get(5);

            // The cast unboxes ID_EXERCICIO, so the value must be an Integer. Years before the
            // threshold use the OrigemSAGRES codes and later years the OrigemSTN codes. Each
            // branch reads index 0, DESPESA_ACUMULADA, from the origin query.
            boolean isTCE = (2008 > (int) get("ID_EXERCICIO"));
            if (isTCE) {
                //Antes do exercício de 2008: O cálculo é baseado na despesa paga.
                convenio = getDespesa(Funcao.Saude, OrigemSAGRES.RecursosConvenios).get(0);
                // Several origins are bound together as the ORIGEM list, so this one figure sums
                // payments from all four codes.
                saude = getDespesa(Funcao.Saude, OrigemSAGRES.CotaParteFPM, OrigemSAGRES.CotaParteFundoEspecial,
                        OrigemSAGRES.CotaParteICMS, OrigemSAGRES.RecursosImpostosDiretamenteArrecadados).get(0);
                trans = getDespesa(Funcao.Saude, OrigemSAGRES.RecursosTransferidos).get(0);
            } else {
                //Exercício de 2008 acima: O cálculo é baseado na despesa rastreável;
                convenio = getDespesa(Funcao.Saude, OrigemSTN.TransferenciaConvenioUniaoSaude).get(0);
                // Each call replaces the ORIGEM parameter, so the three queries do not leak
                // origins into one another.
                saude = getDespesa(Funcao.Saude, OrigemSTN.TransferenciaImpostosSaude).get(0);
                trans = getDespesa(Funcao.Saude, OrigemSTN.TansferenciaRecursosSUS).get(0);
            }

            //VALOR_APLICADO
            put("b1", saude);

            //transferido para o FUS
            put("b2", trans);

            //CONVENIOS
            put("b3", convenio);

            // The remainder is paid health spending not covered by the three origins. Math.round
            // returns 0 for any value from -0.5 up to just under 0.5. A leftover of 0.0000001 from
            // floating-point subtraction is therefore stored as 0 in b4, while 0.7 or -3.2 is kept
            // as is.
            double value = despesaOrcada - saude - trans - convenio;

            //zera resíduos de arredondamento
            put("b4", (Math.round(value) == 0) ? 0d : value);

            //DESPESAS_COM_SAUDE
            put("b5", despesaOrcada);

            // Reached only when every query succeeds.
            connection.close();
        } catch (SQLException ex) {
            // The exception is logged and then rethrown as LoadException, so the caller sees the
            // failure and no partial report is treated as complete.
            Logger.getLogger(RelPercentualSaudeOrigem.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    /**
     * Reads the accumulated collected revenue for the given codes and stores it under the report
     * key descricao. At least one Receita is required, because getReceita reads the first code.
     */
    private void putReceita(String descricao, Receita... receitas) throws SQLException {
        //receita arrecadada acumulada até o mês final
        Vector<Double> vector = getReceita(receitas);
        // The third column of the revenue query is RECEITA_ABIM: collected amounts of types 'REO'
        // and 'ROA' from month 1 through MESFINAL.
        put(descricao, vector.get(2));
    }

    /**
     * Returns one row of totals for the function f. Without origins it runs the per-budget-line
     * query with eight columns. With origins it runs the payment query, whose first column is the
     * accumulated paid amount. ID_EXERCICIO and ID_ORGAO must already be in the parameter map,
     * since neither is set here.
     */
    private Vector<Double> getDespesa(Funcao f, OrigemRecurso... origemRecursos) throws SQLException {
        String where = "";
        String sql = "";
        // When f is null, ID_FUNCAO is not refreshed and the budget-line query gets no function
        // filter. The origin query still names :ID_FUNCAO in its fixed text, so it relies on a
        // value left in the map.
        if (f != null) {
            where += " AND FUNCAO.ID_FUNCAO = :ID_FUNCAO  ";
            super.put("ID_FUNCAO", f);
        }
        // A null or empty origins array selects the budget-line query, so calling getDespesa(f) is
        // the way to get totals across all origins.
        if (origemRecursos != null && origemRecursos.length != 0) {
            // The list is bound to the IN ( :ORIGEM ) clause. It stays in the map afterwards, but
            // the budget-line query does not reference it.
            super.put("ORIGEM", Arrays.asList(origemRecursos));
            //rastreável
            sql
                    = "  SELECT     COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) AS DESPESA_ACUMULADA,  "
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
                    + "WHERE    CONTABIL_PAGAMENTO.ID_EXERCICIO = :ID_EXERCICIO     "
                    + "AND CONTABIL_PAGAMENTO.ID_ORGAO IN  ( :ID_ORGAO )     "
                    + "AND FUNCAO.ID_FUNCAO=:ID_FUNCAO     "
                    + "AND CONTABIL_PAGAMENTO.ID_ORIGEM IN (  :ORIGEM  )     "
                    + "AND CONTABIL_EMPENHO.TIPO_DESPESA IN ( :TIPO_DESPESA )"
                    + "    AND EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA )<= :MESFINAL "
                    + where;
        } else {

            // Each column sums a correlated subquery per budget line (ficha): initial allocation,
            // allocation plus credits through MESFINAL, and liquidated, paid and committed
            // amounts, each for the month range and accumulated. Column order sets the indexes
            // callers read: 0 initial, 1 updated, 2 and 3 liquidated, 4 and 5 paid, 6 and 7
            // committed.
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
                    + "    CONTABIL_FICHA_DESPESA.ID_ORGAO  IN  ( :ID_ORGAO )  \n" + where;
        }

        // Put after the SQL is built but before it runs. Only the origin query binds
        // :TIPO_DESPESA; the budget-line query lists its expense types inline.
        super.put("TIPO_DESPESA", TipoDespesa.ORCAMENTARIO());
        // Binds every named parameter currently in the map, which includes values put by earlier
        // calls.
        return u.getVector(sql, super.getParameters());
    }

    /**
     * Sums the initial forecast, collected amounts in the month range and collected amounts
     * accumulated through MESFINAL for all revenue accounts whose code starts with one of the
     * given reduced ids. An empty array throws at l.get(0), since no code exists to set LEN.
     */
    private Vector<Double> getReceita(Receita... receitas) throws SQLException {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < receitas.length; i++) {
            Receita r = receitas[i];
            l.add(r.getIDReduzido());
        }

        // LEN comes from the first code only. Each ID_RECEITA is cut to that many characters
        // before the IN comparison. If the first id has six characters, every account whose code
        // begins with one of the six-character ids is summed. A passed id of another length can
        // never equal a six-character prefix, so it adds nothing.
        put("LEN", l.get(0).length());
        put("RECEITA", l);

        // The outer query joins each revenue line to its account code and sums one subquery per
        // line. Lines of several matching accounts therefore add up into a single row of three
        // totals.
        final String sql = " SELECT\n"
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

        // Returns the row as a vector in column order: forecast, month range, accumulated.
        Vector<Double> vector = u.getVector(sql, super.getParameters());
        return vector;
    }

    /**
     * Answers false to the base class's connection check.
     */
    @Override
    public boolean isConection() {
        return false;
    }

    /**
     * Created lazily by getPanelCenter and read by initParameter.
     */
    private JPanelDateMonth jpdm;

    /**
     * Builds the month panel once and returns the same instance on every later call.
     */
    @Override
    public JPanel getPanelCenter() {
        if (jpdm == null) {
            try {
                // Going through toString accepts any stored MES whose text is an integer.
                Integer mes = new Integer(get("MES").toString());
                jpdm = new JPanelDateMonth(mes);
            } catch (Exception ex) {
                // A missing MES (NullPointerException) or non-numeric text (NumberFormatException)
                // falls back to the panel's default month instead of failing the dialog.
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
     * Standalone entry point: loads the shared parameter constants, then opens this report dialog.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        RelPercentualSaudeOrigem name = new RelPercentualSaudeOrigem();
        // Closing the dialog through its exit menu ends the JVM, since nothing else keeps the
        // standalone run going.
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        // Runs the report through the base class with a new Plugin.
        name.execute(new Plugin());
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Copies the month chosen on the panel into MES, which loadParameter reads. getPanelCenter
     * must have run first; otherwise jpdm is null and this call throws NullPointerException.
     */
    @Override
    public void initParameter() {
        put("MES", jpdm.getMes());
    }
}
