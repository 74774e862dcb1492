/*
 * Fills the RGF AnexoIV report, with the template folder chosen by exercise. getPanelCenter lists
 * semesters and quadrimesters, and initParameter turns the chosen period into month keys.
 * loadParameter builds an RGF for that month to supply its RCL as rcl. It also supplies the period
 * name, two reduced revenue ids and fixed values that the template reads.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.enums.Receita;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoIV extends DialogoPluginMain {

    /**
     * PATH is built on the first getPath call, made while the instance is constructed, from the
     * exercise of the settings. A later change to ID_EXERCICIO does not update it.
     */
    private String PATH;
    private static final String VERSAO = "10.04.08.03";
    private RGF rgf;
    public JPanelComboBox<PeriodoMensal> jpls;

    @Override
    public String getPath() {
        if (PATH == null) {
            // The folder comes from the exercicio key, which is separate from the ID_EXERCICIO key
            // that loadParameter reads.
            PATH = "/br/inSystem/jasper/rgf/" + get("exercicio") + "/AnexoIV_Inferior.jasper";
        }
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
        // MES and MESFINAL both take the chosen period's last month, while MESINICIAL is fixed at
        // 1, so the range always starts in January.
        put("MES", jpls.getSelectedItem().getMesFinal());
        put("MESINICIAL", new Integer(1));
        put("MESFINAL", jpls.getSelectedItem().getMesFinal());
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            Connection connection = getIConnection().createConnnection();
            Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
            Integer mes = (Integer) get("MES");
            String orgao = get("ID_ORGAO").toString();
            // The connection serves only this RGF and is closed once getRCL has returned.
            rgf = new RGF(mes, exercicio, orgao, connection);
            put("rcl", rgf.getRCL());
            put("REFERENCIA", jpls.getSelectedItem().getPeriodo().name());
            // ID_INI and ID_FIN take the reduced ids of Receita.OperacoesCreditoInternas and
            // OperacoesCreditoExternas.
            put("ID_INI", Receita.OperacoesCreditoInternas.getIDReduzido());
            put("ID_FIN", Receita.OperacoesCreditoExternas.getIDReduzido());
            put("LOCEI", new Double(16));
            put("LOCAR", new Double(7));
            put("OCPA", new Double(0));
            // TITULO runs from January to the chosen final month; a final month of 8 joins indices
            // 0 and 7.
            String referencia = (ConstanteUtil.MESES[0] + " a " + ConstanteUtil.MESES[(jpls.getSelectedItem().getMesFinal()) - 1] + " de " + exercicio).toUpperCase();
            put("TITULO", referencia);
            connection.close();

        } catch (SQLException ex) {
            Logger.getLogger(AnexoIV.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public JPanel getPanelCenter() {
        if (jpls == null) {
            jpls = new JPanelComboBox<PeriodoMensal>();
            jpls.setPanelTitle("Período");
            Object num = get("NUM_HABITANTE");
            // A missing NUM_HABITANTE counts as 0, so semesters are listed first.
            if ((num == null ? 0 : ((Number) num).doubleValue()) < 50000) {
                jpls.addItens(PeriodoMensal.getSemestres().iterator());
                jpls.addItens(PeriodoMensal.getQuadrimestres().iterator());
            } else {
                jpls.addItens(PeriodoMensal.getQuadrimestres().iterator());
                jpls.addItens(PeriodoMensal.getSemestres().iterator());
            }
        }
        return jpls;
    }

    /**
     * Runs the dialog standalone and exits the JVM when the exit menu is used or the window is
     * closed.
     */
    public static void main(String args[]) {
        ConstanteParamentro.loadIsaac();
        AnexoIV anexo = new AnexoIV() {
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
