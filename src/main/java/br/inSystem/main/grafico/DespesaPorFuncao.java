/*
 * Supplies a plugin dialog with a compiled Jasper chart path, a version string and a date-period
 * panel whose start and end dates become the DT_INICIAL and DT_FINAL parameters. The panel is
 * created lazily from ID_EXERCICIO, so getPanelCenter must run before initParameter reads it.
 */
package br.inSystem.main.grafico;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.gerenciais.Demonstrativo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DespesaPorFuncao extends DialogoPluginMain {

	private static final String VERSAO = "8.10.09.01";
    private static final String PATH = "/br/inSystem/jasper/grafico/Grafico.jasper";
    private JPanelPeriodo jpp;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    
    @Override
    public void loadParameter() throws LoadException{
    }

    @Override
    public void initParameter() {
        put("DT_INICIAL",jpp.getDateInicial());
        put("DT_FINAL",jpp.getDateFinal());
        
    }

    @Override
    public JPanel getPanelCenter() {
        // Built once; the default period covers the whole exercise year, e.g. 2023 gives
        // 01/01/2023 to 31/12/2023, and a parse failure leaves both dates null.
        if (jpp == null) {
        	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date dti = null;
            Date dtf = null;
            Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
        	
            try {
                dtf = sdf.parse("31/12/" + exercicio);
                dti = sdf.parse("01/01/" + exercicio);
            } catch (ParseException ex) {
                Logger.getLogger(Demonstrativo.class.getName()).log(Level.SEVERE, null, ex);
            }
            jpp = new JPanelPeriodo(dti, dtf);
        }
        return jpp;
    }
    
    
}
