/*
 * Builds the setup screen for a social-security projection report and fills its parameters. The
 * first getPanelCenter call shows a bimester combobox and an orgão table. It also loads one
 * receita and one despesa Contabil_Constante per year into two year-keyed maps, covering 75 years
 * from the year before the exercício. loadParameter later passes every loaded constant to
 * RREO.update and sets TITULO and a zero SLD_EXERC_ANT. getPanelCenter must run before
 * loadParameter, because the maps are only created there.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboboxListSelecion;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.PeriodoMensal;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoXIII extends DialogoPluginMain {

    /**
     * Classpath location of the compiled JasperReports file that getPath hands to the base dialog.
     */
    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoXIII.jasper";
    private static final String VERSAO = "09.05.27.02";
    /**
     * Maps year to constant; TreeMap iterates in ascending year order, so loadParameter updates
     * the years in sequence.
     */
    private Map<Integer, Contabil_Constante> recPrev, desPrev;
    private JPanel jPanel;
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;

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
    }

    @Override
    public void loadParameter() throws LoadException {
        Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO").toString());
        this.put("SLD_EXERC_ANT", 0.0);
        // The span matches the loop in getPanelCenter, which covers exercicio-1 up to exercicio+73
        // inclusive: for exercicio 2009 the title is "2008 A 2082".
        this.put("TITULO", new Integer(exercicio - 1).toString() + " A " + new Integer(exercicio + 73).toString());

        Collection<Contabil_Constante> col = recPrev.values();
        // An SQLException is only logged here, so loadParameter returns normally and the constants
        // after the failing one get no update.
        try {
            for (Contabil_Constante cc : col) {
                RREO.update(cc, this.getIConnection());
            }
            col = desPrev.values();
            for (Contabil_Constante cc : col) {
                RREO.update(cc, this.getIConnection());
            }
        } catch (SQLException ex) {
            Logger.getLogger(AnexoXIII.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public JPanel getPanelCenter() {
        // Built once; jPanel is assigned before the database work, so later calls return this same
        // panel even if that work failed.
        if (this.jPanel == null) {
            BorderLayout layout = new BorderLayout();
            jPanel = new JPanel(layout);

            recPrev = new TreeMap<Integer, Contabil_Constante>();
            desPrev = new TreeMap<Integer, Contabil_Constante>();
            try {
                jpcb = new JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao>();
                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");
                Connection connection = this.getIConnection().createConnnection();
                List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();
                jpcb.addItensSelecion(ORGAO);
                jpcb.setPanelTitleSelecion("Orgão");
                jpcb.setTableSelecion(4, 1);
                jpcb.setItensSelected(true);
                jPanel.add(jpcb, BorderLayout.CENTER);

                Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
                String orgao = this.get("ID_ORGAO").toString();
                // Loads 75 years (i runs while below exercicio + 74) for the single ID_ORGAO
                // parameter, not for the orgãos picked in the table.
                for (int i = exercicio - 1; i < exercicio + 74; i++) {
                    recPrev.put(i, RREO.getReceitasPrevidenciarias(i, orgao, this.getIConnection()));
                    desPrev.put(i, RREO.getDespesasPrevidenciarias(i, orgao, this.getIConnection()));
                }
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(AnexoXIII.class.getName()).log(Level.SEVERE, null, ex);
            }


        }
        return jPanel;
    }

    /**
     * Standalone launcher: after the ConstanteParamentro load call, both the Sair menu and the
     * window close button end the JVM, and the dialog runs with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadIsaac();

        AnexoXIII name = new AnexoXIII();
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        name.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e
            ) {
                System.exit(0);
            }
        });

        name.execute(new Plugin());
    }
}
