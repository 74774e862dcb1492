/*
 * Builds the parameters for the monthly cash-conference report at PATH. getPanelCenter creates,
 * once, a month picker combined with a list of Contabil_Orgao rows for the current ID_ORGAO, all
 * preselected. initParameter copies the chosen month into MES, MESINICIAL and MESFINAL, and the
 * selected rows into LIST_ORGAO and ID_ORGAOS. loadParameter then expands MES and the exercicio
 * constant into the first and last day of that month. initParameter dereferences jpdmls, so the
 * panel must exist before it runs, and loadParameter depends on MES having been put.
 */
package br.inSystem.main.relatorio.mov.banco;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelDateMonthListSelection;
import br.inSystem.jasperreport.JRBeanDataSource;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRDataSource;

public class TermoConferenciaCaixaMensal extends DialogoPluginMain{
    
    /**
     * Parameter keys under which initParameter stores the selected organs.
     */
    public static final String LIST_ORGAO="LIST_ORGAO";
    public static final String ID_ORGAOS="ID_ORGAOS";
    protected static final String PATH="/br/inSystem/jasper/mov/banco/TermoConferenciaCaixaMensal.jasper";
    private JPanelDateMonthListSelection<Contabil_Orgao> jpdmls;
    private static final String VERSAO="10.07.15.01";

                    
                    
    public void initParameter() {
        // The same month is stored as both start and end, so the parameters describe a single
        // month.
        int mes=this.jpdmls.getMes();
        put("MES", mes);
        put("MESINICIAL", mes);
        put("MESFINAL", mes);
        
         List<Contabil_Orgao> l=jpdmls.getSelectedValues();
        int size=l.size();
        // Unlike the yearly report, an empty selection is not an error here. The method returns
        // without putting LIST_ORGAO or ID_ORGAOS.
        if(size==0){
            return;
        }
        String orgaos="";
        for (int i=0; i < size; i++) {
            Contabil_Orgao contabil_Orgao = l.get(i);
            // Produces a quoted list such as '01','02', with no comma after the last id.
            orgaos+="'"+contabil_Orgao.getId_orgao()+"'";
            if(i!=size-1){
                orgaos+=",";
            }
        }
        //Declare a bean Datasource
        JRDataSource jreds = new JRBeanDataSource<Contabil_Orgao>(l);
        put(LIST_ORGAO, jreds);
        put(ID_ORGAOS, orgaos);
    }

    public String getPath() {
        return PATH;
    }

    public String getVersao() {return VERSAO;}

    public JPanel getPanelCenter() {

        if(jpdmls==null){
            jpdmls=new JPanelDateMonthListSelection<Contabil_Orgao>();


        Connection c;
        try {
            c = getIConnection().createConnnection();
        DAO dao = new DAO(c);
        // A missing ID_ORGAO becomes the text "null" through concatenation.
        String id_orgao = get("ID_ORGAO")+"";
        jpdmls.setPanelSelectionTitle("Selecione as opções para a impressão");


        Iterator<Contabil_Orgao> i = dao.consult(new Contabil_Orgao(id_orgao));
        jpdmls.setList(i);
        jpdmls.setSelectionTable(0, 1);

        //Seleciona todos
        jpdmls.setSelecteds(true);
            // The connection is closed only on the success path. An SQLException is logged and the
            // panel is still returned.
            c.close();
        } catch (SQLException ex) {
            Logger.getLogger(TermoConferenciaCaixaMensal.class.getName()).log(Level.SEVERE, null, ex);
        }
        }
        return jpdmls;
    }

    public void loadParameter() throws LoadException {

            // The unboxing cast throws if MES is missing or is not an Integer.
            int mes=(Integer)get("MES");
            // The year comes from the exercicio constant, not from this dialog's own parameters.
            String id_exercicio=ConstanteParamentro.get("exercicio").toString();
            Date dti=null,dtf=null;
            SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
            try {
                dti=sdf.parse("01/"+mes+"/"+id_exercicio);

                // Calendar months are zero-based, hence mes-1. getActualMaximum accounts for leap
                // years: with mes 2 and 2012 it gives 29, so dtf parses "29/2/2012".
                Calendar c=new GregorianCalendar(new Integer(id_exercicio), mes-1, 1);

                int dia=c.getActualMaximum(Calendar.DAY_OF_MONTH);
                dtf=sdf.parse(dia+"/"+mes+"/"+id_exercicio);

            } catch (ParseException ex) {
                // Whichever date failed to parse stays null and is still put below.
                Logger.getLogger(TermoConferenciaCaixaMensal.class.getName()).log(Level.SEVERE, null, ex);
            }
            put("DT_FINAL", dtf);
            put("DT_INICIAL", dti);
    }



    public static void main(String[] args) {

        ConstanteParamentro.loadDiego();

        TermoConferenciaCaixaMensal name=new TermoConferenciaCaixaMensal();
        name.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.onClickMenuSair(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        // Standalone entry point: the window close and the exit menu both end the JVM.
        name.execute(new Plugin());
    }
}
