/*
 * Collects filters for the GuiaRecolhimentoReceitaExtra Jasper report from a
 * JPanelInformacaoFichaExtra, with the period defaulting to one calendar month. getPanelCenter
 * builds the panel once for month MES of year ID_EXERCICIO. initParameter exports the panel's
 * period as DT_INICIAL and DT_FINAL. loadParameter exports the ficha range, the account and the
 * revenue types, but sets no receita range. Both parameter methods need jpir to exist already.
 */
package br.inSystem.main.relatorio.receita;

import br.inSystem.beans.enums.TipoReceita;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoFichaExtra;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ScriptFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class GuiaRecolhimentoExtra extends DialogoPluginMain{
    private JPanelInformacaoFichaExtra jpir;
    private static final String PATH    = "/br/inSystem/jasper/receita/GuiaRecolhimentoReceitaExtra.jasper";
    private static final String VERSAO  = "10.09.02.01";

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
        // "%" replaces a null account id so CONTA_ID is never null.
        put("CONTA_ID", (idConta==null?"%":idConta));

        ScriptFormat sf = new ScriptFormat();
        put("TIPO", tipoReceita);
        // The format call reads the TIPO list put on the previous line, then its result is stored
        // under TIPO in the list's place.
        put("TIPO", sf.format(":TIPO ", getParameters()));
    }

    @Override
    public JPanel getPanelCenter() {
        if(jpir==null){
            try {
                // If ID_EXERCICIO or MES is missing or not a number, the exception is only logged
                // and jpir remains null.
                Integer exercicio = new Integer(this.get("ID_EXERCICIO").toString());
                Integer mes = new Integer(this.get("MES").toString());

                jpir = new JPanelInformacaoFichaExtra(this.getIConnection());

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                // The month index is zero-based, so mes-1. For mes 11 of 2010 the actual maximum
                // is 30, giving 01/11/2010 to 30/11/2010.
                Calendar c = new GregorianCalendar(exercicio, mes-1, 1);
                int dia = c.getActualMaximum(Calendar.DAY_OF_MONTH);

                jpir.setPeriodoInicio(sdf.parse("01/"+mes+"/"+exercicio));
                jpir.setPeriodoFinal(sdf.parse(dia+"/"+mes+"/"+exercicio));
            } catch (Exception ex) {
                Logger.getLogger(GuiaRecolhimento.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpir;
    }

    public static void main(String [] args){
        ConstanteParamentro.loadDiego();
        GuiaRecolhimentoExtra name = new GuiaRecolhimentoExtra();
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
        // This needs jpir from getPanelCenter; it reads the period currently shown in the panel.
        put("DT_INICIAL", jpir.getPeriodoInicio());
        put("DT_FINAL", jpir.getPeriodoFinal());
    }
}
