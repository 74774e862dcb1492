/*
 * Offers only a month picker for the revenue report and copies the chosen month into MES.
 * getPanelCenter creates the picker that initParameter reads, and loadParameter adds nothing.
 */
package br.inSystem.main.relatorio.sagres;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import javax.swing.JPanel;

public class DemonstrativoReceita extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/sagres/DemonstrativoReceita.jasper";

    private static final String VERSAO = "08.05.16.03";

    private JPanelDateMonth jPanelMes;

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {

    }

    @Override
    public JPanel getPanelCenter() {
        if (jPanelMes == null) {

            try {
                // An absent or non-numeric MES throws here and the picker opens on its default
                // month instead; a stored "5" preselects month 5.
                Integer mes = new Integer(get("MES").toString());
                jPanelMes = new JPanelDateMonth(mes);
            } catch (Exception ex) {
                jPanelMes = new JPanelDateMonth();
            }
        }
        return jPanelMes;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public void initParameter() {
        Integer mes = jPanelMes.getMes();
        super.put("MES", mes);
    }

}
