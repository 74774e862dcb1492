/*
 * Sets up a report fixed on the last bimester of the exercício. It opens no database connection,
 * asks the user for nothing and shows an empty center panel. loadParameter writes months 11 to 12
 * and the matching title into the parameters.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.exception.LoadException;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import javax.swing.JPanel;

public class AnexoXVII extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoXVII.jasper";
    private static final String VERSAO = "09.01.14.01";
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
    public void initParameter() {
    }

    @Override
    public void loadParameter() throws LoadException {
        Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
        int mes = 12, intervalo = 1;
        // Writes straight into the map returned by getParameters, so MESINICIAL, MESFINAL and MES
        // are 11, 12 and 12 on every run.
        Map m = this.getParameters();
        m.put("MESINICIAL", 11);
        m.put("MESFINAL", 12);
        m.put("MES", 12);
        // The title uses MESES indexes 0, 11, 10 and 11 and is uppercased, the same form AnexoXIV
        // builds for mes 12.
        super.put("TITULO", (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[11] + " " + exercicio + "/BIMESTRE " + ConstanteUtil.MESES[10] + "-" + ConstanteUtil.MESES[11]).toUpperCase());
    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        if (this.jpcb == null) {
            jpcb = new JPanel();

        }
        return jpcb;
    }

    /**
     * Standalone launcher: exits the JVM on Sair or on window close and runs the dialog with a new
     * Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        AnexoXVII name = new AnexoXVII();
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e
            ) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
