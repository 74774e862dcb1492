/*
 * Runs the PercentualDespesaPessoal Jasper report with a month-picker panel in place of the
 * inherited period selector. getPanelCenter creates a JPanelDateMonth once into the inherited jpls
 * field, and initParameter reads the chosen month from it as MES, so the panel must be built
 * before parameters are initialised.
 */
package br.inSystem.main.relatorio.percentual;

import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.relatorio.rgf2009.AnexoI;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

public class RelatorioDespesaPessoal extends AnexoI{
    private static final String PATH    = "/br/inSystem/jasper/pagamento/PercentualDespesaPessoal.jasper";
    private static final String VERSAO  = "9.6.01.01";

    @Override
    public JPanel getPanelCenter(){
        // The panel is built only once; later calls return the same panel, so the month the user
        // picked is kept between calls.
        if(jpls==null){
            jpls = new JPanelDateMonth();
            ((JPanelDateMonth)jpls).setPanelTitle("Período");
        }
        return jpls;
    }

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
        // Casting jpls back to JPanelDateMonth holds only when getPanelCenter has created it.
        put("MES", ((JPanelDateMonth)jpls).getMes());
    }

    public static void main(String args[]){
        ConstanteParamentro.loadDiego();
        RelatorioDespesaPessoal name = new RelatorioDespesaPessoal();
        name.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
