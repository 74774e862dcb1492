/*
 * Supplies the month and title parameters for a Jasper report chosen by bimester, and needs no
 * database connection of its own because isConection returns false. getPanelCenter builds the
 * bimester combo once. initParameter puts the combo's final month as MES, and loadParameter turns
 * MES and the exercise into TITULO.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

public class AnexoV extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoV-1.jasper";
    private static final String VERSAO = "09.05.13.03";
    private JPanelComboBox<PeriodoMensal> jpcb;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
        String exercicio = (get("ID_EXERCICIO")).toString();
        Integer mes = (Integer) get("MES");
        put("MES", mes);

        // MES 6 in 2009 yields the upper-cased MESES[0] " A " MESES[5] " 2009/BIMESTRE " MESES[4]
        // "-" MESES[5]. An odd MES keeps only MESES[mes - 1] + "/" + exercise.
        if (mes % 2 == 0) {
            super.put("TITULO", (ConstanteUtil.MESES[0] + " A "
                    + ConstanteUtil.MESES[mes - 1] + " " + exercicio + "/BIMESTRE "
                    + ConstanteUtil.MESES[mes - 2] + "-"
                    + ConstanteUtil.MESES[mes - 1]).toUpperCase());
        } else {
            super.put("TITULO", ConstanteUtil.MESES[mes - 1] + "/" + exercicio);
        }

    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        if (jpcb == null) {
            jpcb = new JPanelComboBox<PeriodoMensal>();
            jpcb.setItens(PeriodoMensal.getBimestres());
            jpcb.setPanelTitle("Bimestre:");
        }

        return jpcb;
    }

    /**
     * Runs the dialog on its own and exits the JVM when the window closes.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadIsaac();
        AnexoV anexo = new AnexoV();
        anexo.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        anexo.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // jpcb exists only after getPanelCenter has run; calling this first throws
        // NullPointerException.
        Integer mes = jpcb.getSelectedItem().getMesFinal();
        put("MES", mes);
    }
}
