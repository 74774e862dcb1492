/*
 * Collects revenue filters for the GuiaRecolhimentoReceita Jasper report from a
 * JPanelInformacaoReceita, defaulting the period to one calendar month. getPanelCenter builds the
 * panel once from ID_EXERCICIO and MES. initParameter turns its period into DT_INICIAL and
 * DT_FINAL, and loadParameter adds the ficha, receita and account ranges and the revenue types.
 * Both parameter methods need the jpir that getPanelCenter creates.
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
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class GuiaRecolhimento extends DialogoPluginMain{
    private JPanelInformacaoReceita jpir;
    private static final String PATH    = "/br/inSystem/jasper/receita/GuiaRecolhimentoReceita.jasper";
    private static final String VERSAO  = "09.03.04.02";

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
        // A null account is sent as "%" so the parameter is never null.
        put("CONTA_ID", (idConta==null?"%":idConta));

        ScriptFormat sf = new ScriptFormat();
        put("TIPO", tipoReceita);
        // This relies on the list just stored under TIPO being present in getParameters(); the
        // formatted result overwrites it.
        put("TIPO", sf.format(":TIPO ", getParameters()));
    }

    @Override
    public JPanel getPanelCenter() {
        if(jpir==null){
            try {
                Integer exercicio = new Integer(this.get("ID_EXERCICIO").toString());
                // MES must already be set and numeric; otherwise the exception is logged below and
                // jpir stays null, so null is returned.
                Integer mes = new Integer(this.get("MES").toString());

                jpir = new JPanelInformacaoReceita(this.getIConnection());
                
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                // GregorianCalendar months start at 0, hence mes-1. The actual maximum day gives
                // the month's length, e.g. mes 2 of 2012 yields 29 and the period 01/2/2012 to
                // 29/2/2012.
                Calendar c = new GregorianCalendar(exercicio, mes-1, 1);
                int dia = c.getActualMaximum(Calendar.DAY_OF_MONTH);

                // The pattern dd/MM/yyyy still parses one-digit months such as "01/2/2012",
                // because the fields are separated by slashes.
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
        GuiaRecolhimento name = new GuiaRecolhimento();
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
        put("DT_INICIAL", jpir.getPeriodoInicio());
        put("DT_FINAL", jpir.getPeriodoFinal());
    }
}
