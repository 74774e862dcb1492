/*
 * Produces the RestoPersonalizado report while reusing every validation and parameter step it
 * inherits from EmpenhoPersonalizado. Only the report path, the version and the panel construction
 * are overridden. The panel is built the same way, with the inherited jpio field preset to the
 * full exercise year, so loadParameter's year checks behave identically.
 */
package br.inSystem.main.relatorio.empenho;

import br.inSystem.jPanel.util.JPanelInformacaoEmpenho;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class RestoPersonalizado extends EmpenhoPersonalizado {

    private static final String PATH = "/br/inSystem/jasper/empenho/RestoPersonalizado.jasper";
    private static final String VERSAO = "10.05.25.05";

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public JPanel getPanelCenter() {
        // Fills the inherited protected field, so the inherited initParameter and loadParameter
        // see this panel.
        if(jpio==null){
            try {
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoEmpenho(getIConnection(), exercicio);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                jpio.setPeriodoInicio(sdf.parse("01/01/"+exercicio));
                jpio.setPeriodoFinal(sdf.parse("31/12/"+exercicio));
            } catch (Exception ex) {
                Logger.getLogger(EmpenhoPersonalizado.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }

    public static void main(String[] args) {
        // Loads a different ConstanteParamentro setup from the parent's main before running the
        // dialog standalone.
        ConstanteParamentro.loadIsaac();
        RestoPersonalizado name = new RestoPersonalizado();
        name.addWindowListener(new WindowAdapter(){

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        name.onClickMenuSair(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }

        });
        name.execute(new Plugin());
    }
}
