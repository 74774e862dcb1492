/*
 * Builds the parameters for a full-year report and computes a net balance that it stores back as a
 * shared constant. loadParameter opens a connection and runs one bank-movement query five times
 * with different account-type filters to fill a1..a5. It takes b2 and b3 from the processed
 * remaining-payables totals of RREO and sets every other a/b field to zero. It then nets the asset
 * and liability lists in four groups and passes the result to RGF through the SAIRPNP constant.
 * main runs the dialog on its own and exits the process when the user leaves the menu or closes
 * the window.
 */
package br.inSystem.main.relatorio.rgf;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.rreo2009.RREO;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

public class AnexoV extends DialogoPluginMain {

    private final String PATH = "/br/inSystem/jasper/rgf/AnexoV.jasper";
    private final String VERSAO = "09.01.14.01";
    private JPanel jpcb;
    /**
     * Read from the inherited parameters when the object is built, so ID_ORGAO must already be
     * present at construction.
     */
    private final String ORGAO_DEFAULT = get("ID_ORGAO").toString();
    /**
     * Loaded and written back inside loadParameter; AnexoVI reads the same constant through the
     * same RGF getter.
     */
    private Contabil_Constante SAIRPNP = null;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            // The month is fixed at 12, so every figure covers the whole year, matching the title
            // built from months[0] to months[11].
            final int mes = 12;
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            // The single organ is wrapped in a list because the query filters with IN (:ID_ORGAO)
            // and RREO takes a list.
            List<String> orgao = new ArrayList<String>();
            orgao.add(ORGAO_DEFAULT);
            put("ID_ORGAO", ORGAO_DEFAULT);
            Map<String, Object> parameters = getParameters();
            Connection connection = Conexao.getConnection(parameters);
            RREO rreo = new RREO(connection, exercicio, mes, orgao);
            SAIRPNP = RGF.getSuficienciaAntesInscRestosAPagarNaoProc(exercicio, ORGAO_DEFAULT);
            put("MES", mes);

            Double valor = 0d;
            Double sValor = 0d;

            UtilQuery uq = new UtilQuery(connection);
            Map<String, Object> mapa = new HashMap<String, Object>();

            mapa.put("ID_ORGAO", orgao);
            mapa.put("ID_EXERCICIO", exercicio);
            mapa.put("MES", mes);

            String sql;
            List<String> listaParam = new ArrayList<String>();

            Vector<Double> ativos = new Vector<Double>();
            Vector<Double> passivos = new Vector<Double>();

            // NOT and TIPO_CONTA are the only entries that change across the five runs of the
            // query below: NOT is empty with one type for a1..a4, then NOT with a list of types
            // for a5.
            mapa.put("NOT", "");
            mapa.put("TIPO_CONTA", "C");

            //ATIVO
            //disponibilidade Financeira
            sql = "  SELECT "
                    + "    COALESCE (SUM( "
                    + "            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "
                    + "           	WHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           	ELSE -CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           END "
                    + "           ),0 )SALDO , "
                    + "   COALESCE (SUM( "
                    + "            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS') "
                    + "          THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           	ELSE 0 "
                    + "           END "
                    + "           ),0 )SALDO_INICIAL , "
                    + "   COALESCE (SUM( "
                    + "            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') ) "
                    + "          THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           	ELSE 0 "
                    + "           END "
                    + "           ),0 ) DEPOSITO , "
                    + "   COALESCE (SUM( "
                    + "            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "
                    + "           	WHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                    + "           	ELSE 0 "
                    + "           END "
                    + "           ),0 )RETIRADA "
                    + " FROM CONTABIL_MOVIMENTO_BANCO "
                    + "  INNER JOIN CONTABIL_CONTA ON "
                    + "        CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND "
                    + "        CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO "
                    + "  WHERE "
                    + "       CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND "
                    + "       CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO  AND"
                    + "  CONTABIL_CONTA.TIPO_CONTA $NOT IN ( :TIPO_CONTA )";
            // Deposits ('D') count as positive and every other kind as negative. The call order
            // matters because group 1 reads ativos indices 0 to 4 as a1..a5.
            valor = uq.getDouble(sql, mapa);
            put("a1", valor);
            ativos.add(valor);

            mapa.put("TIPO_CONTA", "M");
            valor = uq.getDouble(sql, mapa);
            put("a2", valor);
            ativos.add(valor);

            mapa.put("TIPO_CONTA", "V");
            valor = uq.getDouble(sql, mapa);
            put("a3", valor);
            ativos.add(valor);

            mapa.put("TIPO_CONTA", "A");
            valor = uq.getDouble(sql, mapa);
            put("a4", valor);
            ativos.add(valor);

            // a5 gathers all account types outside A, C, M, T and V. T is excluded here even
            // though no earlier run selects it on its own.
            mapa.put("NOT", "NOT");
            listaParam.add("A");
            listaParam.add("C");
            listaParam.add("M");
            listaParam.add("T");
            listaParam.add("V");
            mapa.put("TIPO_CONTA", listaParam);
            valor = uq.getDouble(sql, mapa);
            put("a5", valor);
            ativos.add(valor);

            //PASSIVOS
            valor = 0d;
            put("b1", valor);
            passivos.add(valor);
            // b3 is the processed-payables commitment total and b2 is that total less the amount
            // returned by restoPagarProcessadoPago(1, mes). For example, a commitment total of
            // 1000 with 400 returned gives b2 = 600 and b3 = 1000. passivos ends as b1, b2, b3, b4
            // at indices 0 to 3.
            valor = rreo.restoPagarProcessadoEmpenho();
            put("b2", valor - rreo.restoPagarProcessadoPago(1, mes));
            passivos.add(valor - rreo.restoPagarProcessadoPago(1, mes));
            put("b3", valor);
            passivos.add(valor);
            valor = 0d;
            put("b4", valor);
            passivos.add(valor);

            // valor is still 0 from the line above, so a6..a10 and b5..b8 are all zero. ativos
            // holds only zeros from index 5 on.
            put("a6", valor);
            ativos.add(valor);
            put("a7", valor);
            ativos.add(valor);
            ativos.add(valor);
            put("a8", valor);
            ativos.add(valor);
            ativos.add(valor);
            put("a9", valor);
            put("a10", valor);
            ativos.add(valor);
            put("b5", valor);
            passivos.add(valor);
            put("b6", valor);
            passivos.add(valor);
            put("b7", valor);
            passivos.add(valor);
            put("b8", valor);
            passivos.add(valor);

            // GRUPO 1
            Double saldoGrupo1 = (ativos.get(0) + ativos.get(1) + ativos.get(2) + ativos.get(3) + ativos.get(4))
                    - (passivos.get(0) + passivos.get(1) + passivos.get(2) + passivos.get(3));

            // Only a positive group 1 adds to sValor.
            sValor = sValor + (saldoGrupo1 > 0 ? saldoGrupo1 : 0d);

            // GRUPO 2
            Double saldoGrupo2 = (ativos.get(5) + ativos.get(6) + ativos.get(7) + ativos.get(8) + ativos.get(9))
                    - (passivos.get(4) + passivos.get(5) + passivos.get(6) + passivos.get(7));
            // Groups 2 and 4 read only the zero entries, so they add nothing as long as those
            // fields stay zero.
            sValor = sValor + (saldoGrupo2 > 0 ? saldoGrupo2 : 0d);

            // GRUPO 3
            Double saldoGrupo3 = (passivos.get(0) + passivos.get(1) + passivos.get(2) + passivos.get(3))
                    - (ativos.get(0) + ativos.get(1) + ativos.get(2) + ativos.get(3) + ativos.get(4));
            // Group 3 is group 1 with its sign reversed, so at most one of them affects sValor.
            // For example, assets of 1000 against liabilities of 1500 give group 1 = -500, which
            // adds nothing, and group 3 = 500, which is subtracted, so sValor = -500.
            sValor = sValor - (saldoGrupo3 > 0 ? saldoGrupo3 : 0d);

            // GRUPO 4
            Double saldoGrupo4 = (passivos.get(4) + passivos.get(5) + passivos.get(6) + passivos.get(7))
                    - (ativos.get(5) + ativos.get(6) + ativos.get(7) + ativos.get(8) + ativos.get(9));
            sValor = sValor - (saldoGrupo4 > 0 ? saldoGrupo4 : 0d);

            String referencia = (RGF.months[0] + " A " + RGF.months[11] + " DE " + exercicio).toUpperCase();
            put("TITULO", referencia);

            // The computed net value replaces the stored constant, and RGF.update is called with
            // it so that later readers such as AnexoVI see it.
            if (SAIRPNP.getValor() != sValor) {
                SAIRPNP.setValor(sValor);
                RGF.update(SAIRPNP);
            }

            connection.close();
            // ID_ORGAO is set back to the single default organ string.
            put("ID_ORGAO", ORGAO_DEFAULT);
        } catch (SQLException ex) {
            // SQL failures are logged and rethrown as LoadException so the caller of loadParameter
            // sees them.
            Logger.getLogger(AnexoV.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection() {
        // Reports false. loadParameter opens its own connection from getParameters instead.
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is created on first use and the same instance is returned after that.
        if (jpcb == null) {
            jpcb = new JPanel();
        }
        return jpcb;
    }

    /**
     * Loads the base parameters, wires exit handlers and starts the dialog with an empty Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadIsaac();
        DialogoPluginMain name = new AnexoV();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
