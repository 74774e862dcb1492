/*
 * Shows a month chooser for the QDD report and passes the chosen month as MES. getPanelCenter
 * builds the chooser once, and initParameter reads it, so the chooser must exist first.
 */
package br.inSystem.main.relatorio.gerenciais.fichasDeControle;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import javax.swing.JPanel;

public class RelQDD extends DialogoPluginMain{
    
    protected final static String PATH   = "/br/inSystem/jasper/pagamento/QDD.jasper";    
    private   final static String VERSAO = "9.10.07.06";    
    
    private JPanelDateMonth         jpdm;
    
    
    public RelQDD(){
        super();
    }
    
    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {

    }
    
    @Override
    public JPanel getPanelCenter() {
        // The chooser starts at the stored MES when it parses as an integer; any exception, such
        // as a missing or non-numeric MES, falls back to the default constructor.
        if(this.jpdm==null){ 
           try{
               Integer mes = new Integer(this.get("MES").toString());
               this.jpdm = new JPanelDateMonth(mes);
           }catch(Exception ex){
               this.jpdm = new JPanelDateMonth();
           }
        }
        return this.jpdm;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public void initParameter() {
        Integer mesFim = this.jpdm.getMes();        

        super.put("MES"  , mesFim);
    } 
}
