/*
 * Collects revenue filters for the Cronograma Jasper report from a JPanelInformacaoReceita and
 * turns them into report parameters. getPanelCenter builds the panel once, with a period spanning
 * the whole year taken from ID_EXERCICIO. initParameter copies that period into DT_INICIAL and
 * DT_FINAL. loadParameter copies the ficha, receita and account ranges plus the revenue type list.
 * Both parameter methods dereference jpir, so the panel must exist first.
 */
package br.inSystem.main.relatorio.receita;

import br.inSystem.beans.enums.TipoReceita;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoReceita;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ScriptFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Cronograma extends DialogoPluginMain{
    private static final String PATH    = "/br/inSystem/jasper/receita/Cronograma.jasper";
    private static final String VERSAO  = "10.01.20.01";
    private JPanelInformacaoReceita jpir;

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
        String idConta = jpir.getIdConta();
        List<TipoReceita> tipoReceita = jpir.getTipoReceita();

        put("FICHA_INICIO", jpir.getFichaReceitaInicio());
        put("FICHA_FIM", jpir.getFichaReceitaFinal());
        put("RECEITA_INICIO", jpir.getReceitaInicio());
        put("RECEITA_FIM", jpir.getReceitaFinal());
        // An unset account becomes "%" instead of null, so CONTA_ID always holds a string.
        put("CONTA_ID", (idConta==null?"%":idConta));

        ScriptFormat sf = new ScriptFormat();
        // The list is stored under TIPO first so getParameters() carries it into the format call,
        // whose output then replaces the list under the same key.
        put("TIPO", tipoReceita);
        put("TIPO", sf.format(":TIPO ", getParameters()));
    }

    @Override
    public JPanel getPanelCenter() {
        if(jpir==null){
            try {
                // A failure on this line, such as a missing ID_EXERCICIO, is caught below and
                // leaves jpir null, so null is returned.
                Integer exercicio = new Integer(this.get("ID_EXERCICIO").toString());
                jpir = new JPanelInformacaoReceita(this.getIConnection());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // With exercicio 2010 the period is 01/01/2010 to 31/12/2010.
                jpir.setPeriodoInicio(sdf.parse("01/01/"+exercicio));
                jpir.setPeriodoFinal(sdf.parse("31/12/"+exercicio));
                jpir.setTipoReceitaVisible(false);
            } catch (Exception ex) {
                Logger.getLogger(GuiaRecolhimento.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpir;
    }

    public static void main(String [] args){
        ConstanteParamentro.loadDiego();
        Cronograma name = new Cronograma();
        name.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // The dates are whatever the user left in the panel, by default the full year set in
        // getPanelCenter.
        put("DT_INICIAL", jpir.getPeriodoInicio());
        put("DT_FINAL", jpir.getPeriodoFinal());
    }
}
