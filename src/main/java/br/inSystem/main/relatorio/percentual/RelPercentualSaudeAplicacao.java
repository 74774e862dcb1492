/*
 * Fills the parameter map of a Jasper report that compares revenue with health spending for one
 * selected month. The chosen month moves from the month panel into MES through initParameter, and
 * loadParameter turns it into a range and titles. loadParameter then runs one revenue query per
 * group of revenue codes through putReceita and getReceita, storing cumulative revenue under keys
 * a1 to a45. Next it runs getDespesa four times with different application filters and stores the
 * results under b1 to b5. Both queries read their named parameters from the same shared map, so
 * each call leaves LEN and its code list in place until the next call overwrites them.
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

/**
 * Report plugin whose parameters are filled in by loadParameter from two aggregate queries;
 * getPath names the compiled Jasper layout that consumes those keys.
 */
public class RelPercentualSaudeAplicacao extends DialogoPluginMain {
    public static final String PATH = "/br/inSystem/jasper/orcamento/GastoSaude.jasper";
    private static final String VERSAO = "9.05.18.4";
    /**
     * Query helper bound to the connection opened in loadParameter; getDespesa and getReceita use
     * it, so they only work after loadParameter has assigned it.
     */
    private UtilQuery u;

    /**
     * Month selector built lazily by getPanelCenter; initParameter reads it, so that panel must
     * exist first.
     */
    private JPanelDateMonth jpdm;

    @Override
    public void loadParameter() throws LoadException {
        try {
            // Every query in this method shares this one connection, which is closed after the
            // last result is stored.
            Connection connection = getIConnection().createConnnection();
            u = new UtilQuery(connection);
            // MES holds the month that initParameter copied from the panel.
            Integer mesFim = (Integer) get("MES");
            // Start and end are set to the same month, so the "_MES" columns cover only that month
            // and the "_AMES" columns cover the year up to it; for example, MES=3 gives
            // MESINICIAL=MESFINAL=3.
            super.put("MESINICIAL", mesFim);// mes
            super.put("MESFINAL", mesFim);// mes
            put("TITULO", "DEMONSTRATIVO DE GASTOS COM A SAUDE");
            put("SUBTITULO", "(Base de Cálculo de Acordo com o Execução Orçamentária)");
            // MESES is indexed from zero, so month 3 reads MESES[2]; the month must lie in 1..12
            // or the lookup throws.
            put("INFOR", "REFERÊNCIA: " + ConstanteUtil.MESES[mesFim - 1] + "/" + get("ID_EXERCICIO"));
            put("DESC_VALOR_REC", "VALOR");

            // RECEITA
            putReceita("a1", Receita.IPTU);
            // Each key receives column 2 of getReceita, which is the revenue accumulated up to
            // MESFINAL for the codes given.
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
            // ITR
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

            // Codes passed together form one IN list, so their amounts are summed into a single
            // key.
            putReceita("a33", Receita.SUS_UNIAO, Receita.SUS_ESTADO, Receita.SUS_MUNICIPIO);
            // Programa
            putReceita("a40", Receita.CORRENTE_PROGRAMA_SAUDE_UNIAO, Receita.CAPITAL_PROGRAMA_SAUDE_UNIAO);
            putReceita("a41", Receita.CORRENTE_PROGRAMA_SAUDE_ESTADO, Receita.CAPITAL_PROGRAMA_SAUDE_ESTADO);
            putReceita("a42", Receita.CORRENTE_PROGRAMA_SAUDE_MUNICIPIO, Receita.CAPITAL_PROGRAMA_SAUDE_MUNICIPIO);

            // OUTRAS
            putReceita("a43", Receita.ServicosSaude);
            putReceita("a44", Receita.TaxaFiscalizacaoVigilanciaSanitaria, Receita.TaxaSaudeSuplementa);
            putReceita("a45", Receita.TransferenciasCapitalIntergovernamentaisUniaoSUS, Receita.TransferenciasCapitalIntergovernamentaisEstadoSUS, Receita.TransferenciasCapitalIntergovernamentaisProgramasSaude);

            // DESPESA
            Double convenio = getDespesa(Funcao.Saude, Aplicacao.EstadoTransferênciaConvêniosSaude, Aplicacao.TransferênciaConvêniosSaude).get(5);
            Double saude = getDespesa(Funcao.Saude, Aplicacao.Saude).get(5);
            Double trans = getDespesa(Funcao.Saude, Aplicacao.ESTADO_TRANSFERENCIA_SUS, Aplicacao.FEDERAL_TRANSFERENCIA_SUS).get(5);
            // With no applications passed, the application clause is left out, so this total
            // covers the whole function; the ID_APLICACAO left by the earlier calls is still in
            // the map but is not referenced.
            Double despesaOrcada = getDespesa(Funcao.Saude).get(5);
            put("b1", saude);
            put("b2", trans);
            put("b3", convenio);
            // Remainder of the function total after the three filtered parts; for example, 1000 -
            // 600 - 200 - 50 = 150.
            put("b4", despesaOrcada - saude - trans - convenio);
            put("b5", despesaOrcada);
            connection.close();
        } catch (SQLException ex) {
            // The failure is logged and then rethrown as LoadException, so the caller still sees
            // the load fail.
            Logger.getLogger(RelPercentualSaudeAplicacao.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    /**
     * Builds a WHERE suffix from the optional function and applications, stores its values in the
     * shared parameter map, and returns one row of eight sums in select order.
     */
    private Vector<Double> getDespesa(Funcao f, Aplicacao... aplicacaos) throws SQLException {
        List<String> l = new ArrayList<String>();
        String where = "";
        if (f != null) {
            where += " AND FUNCAO.ID_FUNCAO=:ID_FUNCAO  ";
            // Compared against the parent of the sheet's subfunction, because the join reaches
            // FUNCAO through SUB.ID_PARENTE.
            super.put("ID_FUNCAO", f);
        }
        if (aplicacaos != null && aplicacaos.length != 0) {
            where += " AND SUBSTRING(CONTABIL_FICHA_DESPESA.ID_APLICACAO FROM 1 FOR :LEN ) IN ( :ID_APLICACAO ) ";
            for (int i = 0; i < aplicacaos.length; i++) {
                Aplicacao a = aplicacaos[i];
                l.add(a.getId());
                // Both values are re-stored on each pass, but after the loop they hold the full
                // list and the length of its first element.
                super.put("ID_APLICACAO", l);
                put("LEN", l.get(0).length());
            }
        }
        // Each column sums a correlated subquery over the matching sheets. The columns are initial
        // budget (0), budget plus credits up to the month (1), liquidated in range and up to the
        // month (2, 3), paid in range and up to the month (4, 5), and committed in range and up to
        // the month (6, 7). Callers index this vector by these positions.
        String sql = "" + "  SELECT \n"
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
                + "" + where;
        // The named parameters are taken from the map returned by getParameters, so any key used
        // in the SQL must have been stored before this call.
        return u.getVector(sql, getParameters());
    }

    /**
     * Returns the initial forecast (0), revenue collected between MESINICIAL and MESFINAL (1), and
     * revenue collected up to MESFINAL (2), for sheets whose revenue id starts with one of the
     * given reduced codes.
     */
    private Vector<Double> getReceita(Receita... receitas) throws SQLException {

        // At least one code is needed, because an empty array makes l.get(0) below throw.
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < receitas.length; i++) {
            Receita r = receitas[i];
            l.add(r.getIDReduzido());
        }

        // The prefix length comes from the first code, and it overwrites the LEN that getDespesa
        // may have left in the map.
        put("LEN", l.get(0).length());
        put("RECEITA", l);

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
        // The vector follows the select order, and putReceita relies on index 2 being the
        // cumulative column.
        Vector<Double> vector = u.getVector(sql, getParameters());
        return vector;
    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is created once and reused, so later calls return the same instance and keep
        // the user's selection.
        if (jpdm == null) {
            try {
                // A missing or non-numeric MES makes this line throw, and the catch then falls
                // back to the panel's default month.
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

    private void putReceita(String descricao, Receita... receitas) throws SQLException {
        Vector<Double> vector = getReceita(receitas);
        // Only the cumulative revenue is kept; the forecast and in-range columns are discarded.
        put(descricao, vector.get(2));
    }

    /**
     * Standalone launcher: it loads the parameter constants, makes the exit menu end the process,
     * and runs the plugin through execute.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        RelPercentualSaudeAplicacao name = new RelPercentualSaudeAplicacao();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
        // Stores the panel's month under MES for loadParameter to read; jpdm must already have
        // been created by getPanelCenter, or this call fails.
        put("MES", jpdm.getMes());
    }

}
