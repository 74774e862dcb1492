/*
 * Builds the parameters for a cash-conference report covering a whole fiscal year, using the
 * compiled layout at PATH. initParameter turns ID_EXERCICIO into a 1 January to 31 December date
 * range. getPanelCenter builds, once, a selection list of Contabil_Orgao rows read through DAO for
 * the current ID_ORGAO. loadParameter turns the user's selected rows into a bean data source and a
 * quoted, comma-separated id list. loadParameter reads the shared jpls field, so getPanelCenter
 * must have run first.
 */
package br.inSystem.main.relatorio.mov.banco;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelListSelecao;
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRDataSource;

public class TermoConferenciaCaixa extends DialogoPluginMain{
     protected static final String PATH="/br/inSystem/jasper/mov/banco/TermoConferenciaCaixa.jasper";
    private JPanelListSelecao<Contabil_Orgao> jpls;
    private static final String VERSAO = "10.05.06.01";

    public void initParameter() {
        try {

            // With ID_EXERCICIO 2010 the strings parse to 01/01/2010 and 31/12/2010. If a parse
            // fails, the error is only logged and that date is not put.
            SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
            put("DT_INICIO", sdf.parse("01/01/"+ get("ID_EXERCICIO")));
            put("DT_FIM", sdf.parse("31/12/"+ get("ID_EXERCICIO")));
        } catch (ParseException ex) {
            Logger.getLogger(TermoConferenciaCaixa.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getPath() {
        return PATH;
    }

    public String getVersao() {
        return VERSAO;
    }

    public JPanel getPanelCenter() {
        // The panel is built only once, so later calls return the same panel with the user's
        // selection intact.
        if(jpls==null){
            jpls = new JPanelListSelecao<Contabil_Orgao>();
        Connection c;
        try {
            // The connection is closed only when no exception occurs. An SQLException is logged
            // and the partly filled panel is still returned.
            c = getIConnection().createConnnection();
        DAO dao = new DAO(c);
        // Concatenation turns a missing ID_ORGAO into the text "null" instead of failing.
        String id_orgao = get("ID_ORGAO")+"";
        jpls.setPanelTitle("Selecione as opções para a impressão");

                jpls.setList(dao.consult(new Contabil_Orgao(id_orgao)));
                jpls.setTable(1, 1);
        // Every listed organ starts out selected.
        jpls.setSelecteds(true);
        c.close();
        } catch (SQLException ex) {
            Logger.getLogger(TermoConferenciaCaixa.class.getName()).log(Level.SEVERE, null, ex);
        }
        }
        return this.jpls;
    }

    public void loadParameter() throws LoadException {
        List<Contabil_Orgao> l=jpls.getSelectedValues();
        int size=l.size();
        // An empty selection stops loading with a message asking for at least one organ.
        if(size==0){
            throw new LoadException("Selecione pelo menos um Orgão.");
        }
        String orgaos="";
        for (int i=0; i < size; i++) {
            Contabil_Orgao contabil_Orgao = l.get(i);
            // For ids 01 and 02 the loop yields '01','02', with no comma after the last id.
            orgaos+="'"+contabil_Orgao.getId_orgao()+"'";
            if(i!=size-1){
                orgaos+=",";
            }
        }
        //Declare a bean Datasource
        JRDataSource jreds = new JRBeanDataSource<Contabil_Orgao>(l);
        put("LIST_ORGAO", jreds);
        put("ID_ORGAOS", orgaos);
    }

    public static void main(String[] args) {

        ConstanteParamentro.loadDiego();
        TermoConferenciaCaixa name = new TermoConferenciaCaixa();
        name.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.onClickMenuSair(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        // Standalone entry point: closing the window and the exit menu both end the JVM, and
        // execute then runs the dialog with a new Plugin.
        name.execute(new Plugin());
    }

}
