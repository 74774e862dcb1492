/*
 * Fills the RGF AnexoII report with up to three columns per row: a holds the opening value, b the
 * first semester and c the second semester. Column c is filled only when the chosen period ends in
 * December. initParameter stores the semester's final month as MES. loadParameter then fills rows
 * 2 to 14 from DIVIDA CONSOLIDADA constants through putDivida, row 16 from RREO balances, row 18
 * from RREO anexoX remainders and expenses, and row 24 from the RGF RCL. putDivida opens and
 * closes its own connection for each row, apart from the one loadParameter holds.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.rreo2009.RREO;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoII extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rgf/2009/AnexoII_Inferior.jasper";
    private static final String VERSAO = "9.06.03.06";
    public JPanelComboBox<PeriodoMensal> jpls;
    private Integer mes;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Writes a{p}, b{p} and c{p} for one row from the constant whose description ends in
     * descricao; the parameter mes shadows the field. The connection closes in finally, and any
     * SQLException propagates to loadParameter.
     */
    private void putDivida(String p, String descricao, Integer mes) throws SQLException {
        Connection connection = null;
        try {
            connection = getIConnection().createConnnection();
            DAO dao = new DAO(connection);
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            String orgao = (super.get("ID_ORGAO") + "");
            Contabil_Constante buscaConstante = new Contabil_Constante();
            buscaConstante.setGrupo("DIVIDA CONSOLIDADA");
            buscaConstante.setId_exercicio(exercicio);
            buscaConstante.setId_orgao(orgao);
            buscaConstante.setPeriocidade("0° Bimestre%");
            buscaConstante.setDescricao("%-" + descricao);
            Contabil_Constante resCc = dao.consultUnic(buscaConstante);

            put("a" + p, resCc.getValor());
            // The first semester's column reads the 3rd bimester; the second semester's reads the
            // 6th and, like its cash (c16), is filled only for December.
            buscaConstante.setPeriocidade("3° Bimestre%");
            resCc = dao.consultUnic(buscaConstante);

            put("b" + p, resCc.getValor());

            // For December, mes / 2 is 6, so the 6th bimester is read. Every other month leaves c
            // at 0.
            if (mes == 12) {
                buscaConstante.setPeriocidade(mes / 2 + "° Bimestre" + "%");
                resCc = dao.consultUnic(buscaConstante);
                put("c" + p, resCc.getValor());
            } else {
                put("c" + p, new Double(0));
            }
        } catch (NullPointerException ex) {
            put("a" + p, new Double(0));
            put("b" + p, new Double(0));
            put("c" + p, new Double(0));
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }

    @Override
    public void initParameter() {
        put("MES", jpls.getSelectedItem().getMesFinal());
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            mes = (Integer) get("MES");
            Connection connection = getIConnection().createConnnection();
            Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
            String orgao = get("ID_ORGAO").toString();

            RGF rgf = new RGF(mes, exercicio, orgao, connection);
            RREO rreo = new RREO(connection, exercicio, mes, orgao);


            putDivida("2", "Divida Mobiliaria", (Integer) get("MES"));
            putDivida("4", "Divida Contratual de PPP", (Integer) get("MES"));
            putDivida("5", "Demais Dividas Contratuais", (Integer) get("MES"));
            putDivida("6", "Precatorios Posteriores a 05/05/2000", (Integer) get("MES"));
            putDivida("7", "Operacoes de Credito inferioresa 12 meses", (Integer) get("MES"));
            putDivida("9", "Parcelamento da Dividas De Tributos", (Integer) get("MES"));
            putDivida("11", "Parcelamento da Dividas De Previdenciarias", (Integer) get("MES"));
            putDivida("12", "Parcelamento da Dividas De Demais Contribuicoes Sociais", (Integer) get("MES"));
            putDivida("13", "Parcelamento da Dividas Do FGTS", (Integer) get("MES"));
            putDivida("14", "Outras Dividas", (Integer) get("MES"));

            Double valor = 0.0;
            // a16 is the opening balance, b16 covers months 1 to 6 and c16 covers months 1 to 12.
            valor = rreo.SaldoContabilInicial();
            put("a16", valor);

            valor = rreo.SaldoContabil(1, 6);
            put("b16", valor);
            if (mes == 12) {
                valor = rreo.SaldoContabil(1, mes);
            } else {
                valor = 0.0;
            }
            put("c16", valor);

            Vector<Double> vDesp = rreo.anexoX().getDespesaValues();
            Vector<Double> vResto = rreo.anexoX().getRestoValues();

            // Row 18 uses remainders at indices 0 to 2 and expenses at indices 3 and 5 of anexoX.
            Double I = vResto.get(0);
            Double C = vResto.get(1);
            Double P = vResto.get(2);
            Double EL = vDesp.get(3);
            Double EP = vDesp.get(5);

            put("a18", I);
            put("b18", I + C - P);
            if (mes == 12) {
                // c18 adds the year's EL minus EP to I + C - P; with I 100, C 20, P 5, EL 50 and
                // EP 30 it is 135. It must be put before C and P are overwritten with the month-6
                // RREO values, which then recompute b18 for the first semester.
                put("c18", I + C - P + (EL - EP));
                RREO rreoB = new RREO(connection, exercicio, 6, orgao);
                C = (Double) rreoB.anexoX().getRestoValues().get(1);
                P = (Double) rreoB.anexoX().getRestoValues().get(2);
                put("b18", I + C - P);
            } else {
                put("c18", new Double(0));
            }
            put("a24", new Double(0));
            put("b24", rgf.getRCL());
            // In December, b24 is replaced by the RCL at month 6 and c24 takes the RCL at month
            // 12. Otherwise b24 keeps the RCL for mes.
            if (mes == 12) {
                RGF rgfB = new RGF(6, exercicio, orgao, connection);
                put("b24", rgfB.getRCL());
                put("c24", rgf.getRCL());
            } else {
                put("c24", new Double(0));
            }
            put("LDRSF", new Double(120));
            // Names the selected semester's first and last months; a period from month 7 to month
            // 12 uses indices 6 and 11.
            String referencia = (ConstanteUtil.MESES[(jpls.getSelectedItem().getMesInicio()) - 1] + " a " + ConstanteUtil.MESES[(jpls.getSelectedItem().getMesFinal()) - 1] + " de " + exercicio).toUpperCase();
            put("REFERENCIA", referencia);

            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoII.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        if (jpls == null) {
            jpls = new JPanelComboBox<PeriodoMensal>();
            jpls.setPanelTitle("Período");
            jpls.addItens(PeriodoMensal.getSemestres().iterator());
        }
        return jpls;
    }

    public static void main(String args[]) {
        // Runs the dialog standalone and exits the JVM when the exit menu is used or the window is
        // closed.
        ConstanteParamentro.loadIsaac();
        AnexoII anexo = new AnexoII() {
        };
        anexo.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        anexo.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        anexo.execute(new Plugin());
    }
}
