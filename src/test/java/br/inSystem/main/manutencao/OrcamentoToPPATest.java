/*
 * Checks OrcamentoToPPA, which generates the multi-year plan (PPA) from the budget. The generation
 * runs once, and its screen and final message are kept in static fields that the tests share, so
 * gerar is synchronized and returns early after the first call. executar types the four growth
 * factors into the panel's formatted fields, calls the Ok handler, and polls the open windows for
 * the JOptionPane that ends the run. The tests then read the generated PPA tables with aggregate
 * queries. One test runs the generation a second time around plan 2 rows that it inserts and then
 * deletes.
 */
package br.inSystem.main.manutencao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class OrcamentoToPPATest {

    /**
     * Shared by the tests; it stays null until the first gerar call.
     */
    private static OrcamentoToPPA gerado;
    private static String mensagem;

    /** Runs the generation once, as the Ok button does, with the factors 1; 1,05; 1,10; 1,10. */
    public static synchronized void gerar() throws Exception {
        // Later calls reuse the first run, so the fixture is not reloaded and the generated rows
        // stay.
        if (gerado != null) {
            return;
        }
        Fixture.load();
        gerado = new OrcamentoToPPA();
        mensagem = executar(gerado);
    }

    private static String executar(OrcamentoToPPA o) throws Exception {
        // The first four formatted fields, in component order, take the factors of the four years.
        List<Component> campos = componentes(o.getPanelCenter(), JFormattedTextField.class);
        double[] perc = {1, 1.05, 1.10, 1.10};
        for (int i = 0; i < 4; i++) {
            ((JFormattedTextField) campos.get(i)).setValue(perc[i]);
        }
        o.onClickButtonVisualizar();
        // Polls every 100 ms for up to 600 rounds, about a minute, for a showing dialog that holds
        // a JOptionPane. It returns that message after disposing the dialog, or null if time runs
        // out.
        for (int t = 0; t < 600; t++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !componentes(w, JOptionPane.class).isEmpty()) {
                    String m = ((JOptionPane) componentes(w, JOptionPane.class).get(0)).getMessage().toString();
                    // The dialog is disposed on the event thread, which closes the message.
                    SwingUtilities.invokeAndWait(w::dispose);
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first, parent before children, so the list follows the panel's
     * component order; a match that is itself a Container is searched as well.
     */
    private static List<Component> componentes(Container c, Class<?> tipo) {
        List<Component> l = new ArrayList<Component>();
        for (Component f : c.getComponents()) {
            if (tipo.isInstance(f)) {
                l.add(f);
            }
            if (f instanceof Container) {
                l.addAll(componentes((Container) f, tipo));
            }
        }
        return l;
    }

    @Test
    public void geraOPPADoOrcamentoComOsPercentuaisAcumulados() throws Exception {
        gerar();
        assertEquals("Finalizado", mensagem);
        JPanel painel = gerado.getPanelCenter();
        // the busy label is hidden at the end; the fourth year's label stays
        assertFalse(((BorderLayout) painel.getLayout()).getLayoutComponent(BorderLayout.SOUTH).isVisible());
        boolean ano4 = false;
        for (Component l : componentes(painel, JLabel.class)) {
            // The "|=" keeps ano4 true once any visible label reads "2013".
            ano4 |= "2013".equals(((JLabel) l).getText()) && l.isVisible();
        }
        assertTrue(ano4);
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            UtilQuery uq = new UtilQuery(c);
            Map m = new HashMap();
            // acao 402: ficha 4 (CONSTRUCAO DE ESCOLA) of 300.000,00 grown by 1; 1,05; 1,155; 1,2705
            assertEquals("[402, 300000.0, 315000.0, 346500.0, 381150.0, 402]", uq.getVector(
                    "SELECT ID_ACAO, META_ANO1, META_ANO2, META_ANO3, META_ANO4, ID_INDICADOR FROM PPA_ACAO WHERE ID_PROJETO = '1001'", m).toString());
            // Five actions, with year 4 at 2.000.000 × 1,2705 = 2.541.000, the accumulated factor
            // of 1 × 1,05 × 1,10 × 1,10. The same factor gives the revenue below: 1.700.000 ×
            // 1,2705 = 2.159.850.
            assertEquals("[5, 2000000.0, 2541000.0]", uq.getVector("SELECT COUNT(*), SUM(META_ANO1), SUM(META_ANO4) FROM PPA_ACAO", m).toString());
            // four revenue fichas of the Prefeitura, numbered from 1 on the empty table, all direct
            assertEquals("[4, 1, 4, 1700000.0, 2159850.0, 0.0]", uq.getVector(
                    "SELECT COUNT(*), MIN(ID_FONTE), MAX(ID_FONTE), SUM(DIRETA1), SUM(DIRETA4), SUM(INDIRETA4) FROM PPA_FONTE", m).toString());
            // metas 1201, 2401, 3802 and 4603: 1000 * programa + 100 * ID_REGFUNCAO + unidade
            assertEquals("[4, 12007, 1201]", uq.getVector("SELECT COUNT(*), SUM(ID_META), MIN(ID_META) FROM PPA_META", m).toString());
            // Counts of the other generated tables, read as one row through scalar subqueries over
            // PPA.
            assertEquals("[4, 5, 4, 5, 2]", uq.getVector("SELECT (SELECT COUNT(*) FROM PPA_PROGRAMA), (SELECT COUNT(*) FROM PPA_PROJETO),"
                    + " (SELECT COUNT(*) FROM PPA_UNIDADE), (SELECT COUNT(*) FROM PPA_INDICADOR), (SELECT COUNT(*) FROM PPA_TIPO_PROGRAMA) FROM PPA", m).toString());
        }
    }

    /** The budget's programs are read under the plan being generated, here plan 2, not plan 1. */
    @Test
    public void programasVaoParaOPlanoGerado() throws Exception {
        Fixture.load();
        // PPA_PROGRAMA is a private static SQL string of the class. It is run wrapped as a
        // subquery, with ID_PPA 2 and ID_EXERCICIO 2010 as its parameters.
        Field f = OrcamentoToPPA.class.getDeclaredField("PPA_PROGRAMA");
        f.setAccessible(true);
        Map m = new HashMap();
        m.put("ID_PPA", 2);
        m.put("ID_EXERCICIO", 2010);
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            // MIN(ID_PPA) of 2 shows that the rows carry the plan passed in, and 4 matches the
            // program count checked after generation.
            assertEquals("[2, 4]", new UtilQuery(c).getVector("SELECT MIN(ID_PPA), COUNT(*) FROM ( " + f.get(null) + " ) P", m).toString());
        }
    }

    /** Generating plan 1 again keeps the indicators of plan 2's goals. */
    @Test
    public void indicadoresDeOutroPlanoFicam() throws Exception {
        // Makes sure the first run has happened before plan 2's goal and indicator are added.
        gerar();
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            UtilQuery uq = new UtilQuery(c);
            // A goal and an indicator of plan 2, removed in the finally block so that other tests
            // see the generated data unchanged.
            uq.executeSQL("INSERT INTO PPA_META (ID_PPA, ID_META) VALUES (2, 99001)");
            uq.executeSQL("INSERT INTO PPA_INDICADOR (ID_INDICADOR, ID_META) VALUES (99001, 99001)");
            try {
                assertEquals("Finalizado", executar(new OrcamentoToPPA()));
                // Plan 2's indicator survives the new run, and plan 1 again has its five.
                assertEquals("[1, 5]", uq.getVector("SELECT (SELECT COUNT(*) FROM PPA_INDICADOR WHERE ID_META = 99001),"
                        + " (SELECT COUNT(*) FROM PPA_INDICADOR WHERE ID_META <> 99001) FROM PPA", new HashMap()).toString());
            } finally {
                uq.executeSQL("DELETE FROM PPA_INDICADOR WHERE ID_META = 99001");
                uq.executeSQL("DELETE FROM PPA_META WHERE ID_PPA = 2");
            }
        }
    }
}
