/*
 * Prepares parameters for the Divida Jasper report, filtering empenhos by date period and by
 * expense type (EMO, EMR). getPanelCenter queries the earliest and latest DATA in CONTABIL_EMPENHO
 * to bound a period panel, and stacks that panel above a list with both types preselected.
 * initParameter passes the chosen dates, and loadParameter turns the selected types into a quoted
 * list plus a heading text. Both parameter methods use fields that getPanelCenter creates, so it
 * must run first.
 */
package br.inSystem.main.relatorio.empenho;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Divida extends DialogoPluginMain {
    /**
     * Returns one row with the minimum and maximum empenho dates, which are read back as a
     * two-element vector in that order.
     */
    private static final String SQL = " SELECT\tMIN(DATA) DT_MIN,MAX(DATA) DT_MAX  FROM CONTABIL_EMPENHO ";
    private static final String PATH = "/br/inSystem/jasper/empenho/Divida.jasper";
    private static final String VERSAO = "9.06.03.06";
    /**
     * Every selectable type; used as the fallback when nothing is selected.
     */
    private List<TipoDespesa> l;
    private JPanelListSelecao<TipoDespesa> jPanelTipoDespesa;
    private JPanelPeriodo jPanelPeriodo;
    private JPanel jPanel ;

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public void initParameter() {
        put("DT_INICIAL", jPanelPeriodo.getDateInicial());
        put("DT_FINAL", jPanelPeriodo.getDateFinal());

    }

    @Override
    public void loadParameter() throws LoadException {
        List<TipoDespesa> list = jPanelTipoDespesa.getSelectedValues();
        // An empty selection is treated as selecting all types, so the report never receives an
        // empty list.
        list = list.isEmpty()? l : list;
        List<String> lString = new ArrayList<String>();
        String texto = "";
        for(TipoDespesa tipoDespesa : list){
            lString.add(tipoDespesa.name());
        }
        // The heading text is set only when exactly one type remains; with both types selected,
        // TEXTO stays empty.
        if(lString.size()==1){
            if(lString.get(0).equals(TipoDespesa.EMO.name())){
                texto =  "DO EXERCÍCIO";
            }else if(lString.get(0).equals(TipoDespesa.EMR.name())){
                texto = "DE EXERCÍCIO ANTERIOR";
            }
        }
        // Turns the list into a quoted, comma-separated string: [EMO, EMR] becomes [EMO,EMR] once
        // spaces are removed, then [EMO','EMR] once commas are quoted, then 'EMO','EMR' once the
        // brackets become quotes; a single EMO yields 'EMO'.
        String tipo = lString.toString();
        tipo = tipo.replaceAll("\\p{Space}","");
        tipo = tipo.replaceAll("\\,","'\\,'");
        tipo = tipo.replaceAll("[\\[\\]]","'");
        put("TIPO_DESPESA", tipo);
        put("TEXTO", texto);
    }

    @Override
    public JPanel getPanelCenter() {
        if(jPanelTipoDespesa==null){
            try {
                Connection con = getIConnection().createConnnection();
                UtilQuery uQuery = new UtilQuery(con);
                // vector.get(0) is the earliest date and get(1) the latest; together they form the
                // period panel's initial range.
                Vector<Date> vector = uQuery.getVector(SQL);
                // One column and two rows, filled in the order added: period on top, type list
                // below.
                GridLayout layout = new GridLayout();
                layout.setColumns(1);
                layout.setRows(2);
                jPanel = new JPanel(layout);
                jPanelTipoDespesa = new JPanelListSelecao<TipoDespesa>();
                jPanelPeriodo = new JPanelPeriodo(vector.get(0),vector.get(1));
                
                l = new ArrayList<TipoDespesa>();
                l.add(TipoDespesa.EMO);
                l.add(TipoDespesa.EMR);

                jPanelTipoDespesa.addItens(l);
                jPanelTipoDespesa.setTable(1, 2);
                jPanelTipoDespesa.setPanelTitle("");
                // Starts with all types selected.
                jPanelTipoDespesa.setSelecteds(true);

                jPanel.add(jPanelPeriodo);
                jPanel.add(jPanelTipoDespesa);
                
                // Closed only after the panel is built; the query result has already been read
                // into the vector.
                con.close();
            } catch (SQLException ex) {
                Logger.getLogger(Divida.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jPanel;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        Divida name = new Divida();
        name.onClickMenuSair(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
