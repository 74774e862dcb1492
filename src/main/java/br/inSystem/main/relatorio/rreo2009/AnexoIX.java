/*
 * Supplies the parameters of a Jasper report filtered by bimester and by organs. getPanelCenter
 * builds the panel once: a bimester combo and an organ selection table filled from the database.
 * initParameter stores the combo's final month as MES. loadParameter reads MES and the exercise to
 * put the quoted organ list, the previous exercise and the title. getPanelCenter must run before
 * the other two, since both use jpcb.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboboxListSelecion;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoIX extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoIX.jasper";
    private static final String VERSAO = "09.05.13.08";
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;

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
        String exercicio = (super.get("ID_EXERCICIO")).toString();
        Integer mes = (Integer) get("MES");

        String format = "  ";
        // Each selected organ id is quoted and followed by " ,", and the substring drops only the
        // final comma. Ids 01 and 02 give "  '01' ,'02' ", while an empty selection leaves a
        // single space.
        for (Contabil_Orgao co : jpcb.getSelectedValuesSelecion()) {
            format += "'" + co.getId_orgao() + "'" + " ,";
        }

        this.put("ORGAOS", format.substring(0, format.length() - 1));

        // The exercise text is parsed, so a non-numeric ID_EXERCICIO throws NumberFormatException;
        // 2009 gives 2008.
        Integer ex_ant = new Integer(exercicio) - 1;
        this.put("EXERC_ANTERIOR", ex_ant);

        // For an even MES such as 4 in 2009, the title joins MESES[0], " A ", MESES[3], "
        // 2009/BIMESTRE ", MESES[2], "-" and MESES[3], upper-cased. An odd MES gives only
        // MESES[mes - 1] + "/" + exercise, not upper-cased.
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
    public JPanel getPanelCenter() {
        // The panel is built only on the first call, and the connection serves only to fill the
        // organ table. On SQLException the error is logged and the partly filled panel is still
        // returned.
        if (jpcb == null) {
            try {
                jpcb = new JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao>();

                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");

                Connection connection = getIConnection().createConnnection();
                List<Contabil_Orgao> orgaos = (new Consulta(connection)).ORGAOS();
                jpcb.addItensSelecion(orgaos);
                jpcb.setPanelTitleSelecion("Orgão");
                jpcb.setTableSelecion(4, 1);
                jpcb.setItensSelected(true);
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(AnexoIX.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpcb;
    }

    /**
     * Runs the dialog on its own and ends the JVM when the window closes.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        AnexoIX anexo = new AnexoIX();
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
        Integer mes = jpcb.getSelectedItemComboxBox().getMesFinal();
        put("MES", mes);
    }
}
