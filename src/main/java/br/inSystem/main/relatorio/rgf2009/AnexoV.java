/*
 * Gathers the figures for a report template: month, exercise year and organ are read from the
 * plugin parameters, one bank-movement query is run five times with different account-type filters
 * (a1 to a5), and b1 to b8 and a6 to a10 are filled from RREO or set to zero. The a and b vectors
 * are then netted into one sufficiency value, which is written through RGF only when it differs
 * from the stored constant, the same constant AnexoVI later reads for SAIRPNP.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.PluginExecute;
import br.inSystem.main.relatorio.rreo2009.RREO;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoV extends PluginExecute {

    /**
     * Classpath location of the compiled template returned by getPath.
     */
    private final String PATH = "/br/inSystem/jasper/rgf/2009/AnexoV.jasper";
    private final String VERSAO = "10.01.15.02";
    private JPanel jpcb;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public void initParameter() {
        try {
            // MES comes from the settings as text, or as an Integer put by an earlier run.
            int mes = Integer.parseInt(get("MES") + "");
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO")+"");
            String orgao = (String) get("ID_ORGAO");
            Map parameters = getParameters();
            Connection connection = Conexao.getConnection(parameters);
            RGF rgf = new RGF(mes, exercicio, orgao, connection);
            RREO rreo = new RREO(connection, exercicio, mes,orgao);
            // Stores the month back as an Integer, so a later parse of get("MES") + "" still
            // yields the same number.
            put("MES", (mes));
            Double valor=0.0, sValor=0.0;
            UtilQuery uq = new UtilQuery(connection);
            // Named bind values for :ID_ORGAO, :ID_EXERCICIO and the $NOT placeholder; the same
            // map is changed and reused for each of the five queries.
            Map<String, Object> mapa = new HashMap<>();
            mapa.put("ID_ORGAO", orgao);
            mapa.put("ID_EXERCICIO", exercicio);
            mapa.put("MES", mes);
            List<String> listaParam = new ArrayList<>();
            Vector<Double> a = new Vector<>(), b = new Vector<>();
            mapa.put("NOT", "");
            mapa.put("TIPO_CONTA", "C");
            // SALDO nets every movement: ESPECIE 'D' adds VALOR and any other ESPECIE subtracts
            // it, so deposits of 500 and 200 with a withdrawal of 300 give 400. The other columns
            // split 'D' movements by whether TIPO is 'TRS' and total the 'R' movements.
            String sql = "  SELECT     COALESCE (SUM( "
                    + "            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "
                    + "           \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           END "
                    + "           ),0 )SALDO , "
                    + "   COALESCE (SUM( "
                    + "            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS') "
                    + "          THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           \tELSE 0 "
                    + "           END "
                    + "           ),0 )SALDO_INICIAL , "
                    + "   COALESCE (SUM( "
                    + "            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') ) "
                    + "          THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           \tELSE 0 "
                    + "           END "
                    + "           ),0 ) DEPOSITO , "
                    + "   COALESCE (SUM( "
                    + "            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "
                    + "           \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           \tELSE 0 "
                    + "           END "
                    + "           ),0 )RETIRADA "
                    + " FROM CONTABIL_MOVIMENTO_BANCO "
                    + "  INNER JOIN CONTABIL_CONTA ON "
                    + "        CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND "
                    + "        CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO "
                    + "  WHERE "
                    + "       CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND "
                    + "       CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO "
                    + " AND  CONTABIL_CONTA.TIPO_CONTA $NOT IN ( :TIPO_CONTA )";
            // The result for type 'C' becomes a1 and entry 0 of a; the next three queries fill
            // entries 1 to 3 in the same way.
            valor = uq.getDouble(sql, mapa);
            /**
             * TIPO_CONTA='C'
             */
            put("a1", valor);
            a.add(valor);
            mapa.put("TIPO_CONTA", "M");
            valor = uq.getDouble(sql, mapa);
            /**
             * TIPO_CONTA='M'
             */
            put("a2", valor);
            a.add(valor);
            mapa.put("TIPO_CONTA", "V");
            valor = uq.getDouble(sql, mapa);
            /**
             * TIPO_CONTA='V'
             */
            put("a3", valor);
            a.add(valor);
            mapa.put("TIPO_CONTA", "A");
            valor = uq.getDouble(sql, mapa);
            /**
             * TIPO_CONTA='A'
             */
            put("a4", valor);
            a.add(valor);
            // Setting $NOT to NOT and binding a list turns the filter into an exclusion, so a5
            // sums every account type outside the five listed.
            mapa.put("NOT", "NOT");
            listaParam.add("A");
            listaParam.add("C");
            listaParam.add("M");
            listaParam.add("T");
            listaParam.add("V");
            mapa.put("TIPO_CONTA", listaParam);
            valor = uq.getDouble(sql, mapa);
            /**
             * TIPO_CONTA<>'A, C, M, T, V'
             */
            put("a5", valor);
            a.add(valor);
            put("b1", 0.);
            b.add(0.);
            // b2 is the processed amount minus what restoPagarProcessadoPago returns for 1 and the
            // month, and b3 is the processed amount itself.
            valor = rreo.restoPagarProcessadoEmpenho();
            put("b2", valor - rreo.restoPagarProcessadoPago(1, mes));
            b.add(new Double(valor - rreo.restoPagarProcessadoPago(1, mes)));
            put("b3", valor);
            b.add(valor);
            valor = 0.;
            put("b4", valor);
            b.add(valor);
            // Every entry from here on is zero. As a result, the second-group sums vi and v below
            // are zero and only ii and i change sValor.
            valor = 0.;
            put("a6", valor);
            a.add(valor);
            valor = 0.;
            put("a7", valor);
            a.add(valor);
            a.add(valor);
            valor = 0.;
            put("a8", valor);
            a.add(valor);
            a.add(valor);
            valor = 0.;
            put("a9", valor);
            valor = 0.;
            put("a10", valor);
            a.add(valor);
            valor = 0.;
            put("b5", valor);
            b.add(valor);
            valor = 0.;
            put("b6", valor);
            b.add(valor);
            valor = 0.;
            put("b7", valor);
            b.add(valor);
            valor = 0.;
            put("b8", valor);
            b.add(valor);
            // ii is the first group of a minus the first group of b; it is added only when
            // positive, while i, its negation, is subtracted only when positive. Together they
            // make sValor equal ii: with a totalling 1000 and b 1500, ii is -500 and is skipped, i
            // is 500, and sValor ends at -500.
            Double ii = a.get(0) + a.get(1) + a.get(2) + a.get(3) + a.get(4)
                    - (b.get(0) + b.get(1) + b.get(2) + b.get(3));
            sValor += ii > 0 ? ii : 0;
            Double vi = a.get(5) + a.get(6) + a.get(7) + a.get(8) + a.get(9)
                    - (b.get(4) + b.get(5) + b.get(6) + b.get(7));
            sValor += vi > 0 ? vi : 0;
            Double i = (b.get(0) + b.get(1) + b.get(2) + b.get(3))
                    - (a.get(0) + a.get(1) + a.get(2) + a.get(3) + a.get(4));
            sValor -= i > 0 ? i : 0;
            Double v = (b.get(4) + b.get(5) + b.get(6) + b.get(7))
                    - (a.get(5) + a.get(6) + a.get(7) + a.get(8)
                    + a.get(9));
            sValor -= v > 0 ? v : 0;
            // Title built from MESES[0] and MESES[mes - 1] plus the year, in upper case. A month
            // outside 1 to 12 makes the index fail. For example, mes 3 with exercicio 2009 joins
            // entries 0 and 2 with " A " and " DE 2009".
            String referencia = (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mes - 1] + " DE " + exercicio).toUpperCase();
            put("TITULO", referencia);
            // The constant is written back only when the new total differs, so an unchanged result
            // causes no update.
            Contabil_Constante c = rgf.getSuficienciaAntesInscRestosAPagarNaoProc();
            if (c.getValor() != sValor) {
                c.setValor(sValor);
                rgf.update(c);
            }
            connection.close();
        } catch (SQLException ex) {
            // The SQLException is logged and then rethrown unchecked, which stops the run instead
            // of filling the template with partial values.
            Logger.getLogger(AnexoV.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs the plugin on its own after ConstanteParamentro loads a parameter set.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        PluginExecute name = new AnexoV();
        name.execute(new Plugin());
    }
}
