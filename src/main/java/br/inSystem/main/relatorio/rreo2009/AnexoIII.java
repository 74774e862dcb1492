/*
 * Supplies a Jasper report with a list of Cronograma beans for one bimester and the selected
 * organs. getPanelCenter builds the bimester combo box and the organ table, and initParameter
 * stores the bimester's final month under MES. loadParameter then builds an RREO from those
 * choices, takes anexoIII().receitas() as the row collection and records its size under
 * LAST_ROW_ID. getJRDataSource and size both read that collection, so loadParameter must have
 * succeeded first.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.Cronograma;
import br.inSystem.firebird.Conexao;
import br.inSystem.jPanel.util.JPanelComboboxListSelecion;
import br.inSystem.jasperreport.JRBeanDataSource;
import br.inSystem.main.DialogoPluginJavaBean;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRDataSource;

/**
 *
 * @class br.inSystem.main.relatorio.rreo2009.AnexoIII
 */
public class AnexoIII
extends DialogoPluginJavaBean{

    /**
     * Replaced by a new wrapper on each getJRDataSource call.
     */
    public JRBeanDataSource jRBeanDataSource;
    private Collection<Cronograma> collection;

    private static final String PATH
            = "/br/inSystem/jasper/rreo/2009/AnexoIII.jasper";
    private static final String VERSAO="09.05.13.05";
    private JPanelComboboxListSelecion<PeriodoMensal,Contabil_Orgao> jpcb;

    @Override
    public JRDataSource getJRDataSource() {

        jRBeanDataSource = new JRBeanDataSource<Cronograma>(collection);

        return jRBeanDataSource;
    }

    @Override
    public int size() {
        return collection.size();
    }
    
    @Override
    public String getPath() { return PATH; }

    @Override
    public String getVersao() { return VERSAO;}

    @Override
    public void loadParameter() {
        try {
            Integer mes = (Integer)get("MES");

            // The value goes through a string, so an Integer 2009 and the text "2009" both parse;
            // any other text throws NumberFormatException.
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO")+"");
            
            // This connection is closed once the report rows are read.
            Connection connection = Conexao.getConnection(getParameters());
            try {

                List<String> orgao = new ArrayList<String>();

                for ( Contabil_Orgao co : jpcb.getSelectedValuesSelecion() ) {
                    orgao.add(co.getId_orgao());
                }

                RREO rreo = new RREO(connection, exercicio, mes, orgao);

                collection = rreo.anexoIII().receitas();

                // Row count padded to nine digits; for example, 37 rows give "000000037".
                put("LAST_ROW_ID", new DecimalFormat("000000000").format(size()));
            } finally {
                // The finally block closes the connection whether the query succeeded or threw.
                connection.close();
            }

        } catch (SQLException ex) {
            // A database error is only logged; collection keeps its previous content, which is
            // null before any successful load.
            Logger.getLogger(AnexoIII.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public JPanel getPanelCenter() {
        // Built once and reused on later calls; the connection is closed as soon as the organ list
        // has been read.
        if (jpcb == null) {
            try {
                jpcb = new JPanelComboboxListSelecion<PeriodoMensal,Contabil_Orgao>();
                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");

                Connection connection = Conexao.getConnection(getParameters());

                List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();
                connection.close();

                jpcb.addItensSelecion(ORGAO);

                jpcb.setPanelTitleSelecion("Orgão");
                jpcb.setTableSelecion(4, 1);
                jpcb.setItensSelected(true);
            } catch (SQLException ex) {
                Logger.getLogger(AnexoIII.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpcb;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        AnexoIII anexo = new AnexoIII();

        anexo.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        anexo.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
               System.exit(0);
            }
        });

        anexo.execute(new Plugin());

    }

    @Override
    public void initParameter() {

        // Final month of the chosen bimester, read back by loadParameter.
        Integer mes = jpcb.getSelectedItemComboxBox().getMesFinal();

        put("MES", mes);
    }

}
