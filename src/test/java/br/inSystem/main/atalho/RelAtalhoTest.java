/*
 * Drives the report shortcut window on the Swing event thread. RelAtalho is built and executed,
 * and its private tab pane and month combo are read by reflection. The test finds the preview
 * button that sits beside the "Termo de Conferência de Caixa Mensal" check box, picks March and
 * clicks it. The viewer helper then polls the open windows for a new JRViewer and pulls out its
 * JasperPrint. The text from Fixture.text is checked for the month heading and March's cash
 * figures.
 */
package br.inSystem.main.atalho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.plugin.beans.Plugin;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;
import org.junit.Test;

public class RelAtalhoTest {

    /**
     * Set inside invokeAndWait on the event thread and read afterwards from the test thread.
     */
    private RelAtalho atalho;

    /**
     * Reads a private RelAtalho field by name. A renamed field throws NoSuchFieldException.
     */
    private Object get(String name) throws Exception {
        Field f = RelAtalho.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(atalho);
    }

    /** The JasperPrint shown by a viewer window opened after the given windows, waiting up to a minute. */
    private static JasperPrint viewer(List<Window> antes) throws Exception {
        // 600 rounds with a 100 ms sleep give about one minute. Windows listed in antes are
        // skipped, so only a window opened by the click can match.
        for (int i = 0; i < 600; i++) {
            for (Window w : Window.getWindows()) {
                if (!antes.contains(w) && w.isShowing() && w instanceof RootPaneContainer
                        && ((RootPaneContainer) w).getContentPane() instanceof JRViewer) {
                    Field f = JRViewer.class.getDeclaredField("jasperPrint");
                    f.setAccessible(true);
                    JasperPrint print = (JasperPrint) f.get(((RootPaneContainer) w).getContentPane());
                    // Disposal is queued on the event thread, because this code runs on the test
                    // thread.
                    SwingUtilities.invokeLater(w::dispose);
                    return print;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no viewer");
    }

    /** Tabs by group; March chosen in the shortcut window reaches the monthly cash term of account 11. */
    @Test
    public void monthChosenIsHandedToTheReportPreviewed() throws Exception {
        Fixture.load();
        // The window is built and executed on the event thread. The checked exception from execute
        // is wrapped because the Runnable cannot throw it.
        SwingUtilities.invokeAndWait(() -> {
            atalho = new RelAtalho();
            try {
                atalho.execute(new Plugin());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JTabbedPane tabs = (JTabbedPane) get("jTabbedPane");
        AbstractButton preview = null;
        int grupos = 0;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Counts tabs titled with one of the four group names. The assertion below expects
            // exactly four such tabs.
            grupos += Arrays.asList("PPA", "Tesouraria", "RGF", "RREO").contains(tabs.getTitleAt(i)) ? 1 : 0;
            for (Component linha : ((JPanel) tabs.getComponentAt(i)).getComponents()) {
                // Each row panel must hold the preview button at index 0 and the check box at
                // index 1. Any other layout makes the casts fail.
                Component[] c = ((JPanel) linha).getComponents();
                if ("Termo de Conferência de Caixa Mensal".equals(((JCheckBox) c[1]).getText())) {
                    assertEquals("Tesouraria", tabs.getTitleAt(i));
                    preview = (AbstractButton) c[0];
                }
            }
        }
        assertEquals(4, grupos);
        assertNotNull(preview);
        JComboBox mes = (JComboBox) get("jComboBoxMes");
        // Snapshot of the windows open before the click, so viewer can tell the new viewer apart
        // from them.
        List<Window> antes = Arrays.asList(Window.getWindows());
        AbstractButton b = preview;
        SwingUtilities.invokeAndWait(() -> {
            // Index 2 is the third month, March. It is set before the click so the report reads
            // it.
            mes.setSelectedIndex(2);
            b.doClick();
        });
        String t = Fixture.text(viewer(antes));
        // The shortcut window is disposed before the assertions, so it closes whether or not they
        // pass.
        SwingUtilities.invokeLater(atalho::dispose);
        assertTrue(t, t.contains("MÊS: MARÇO/2010"));
        // An opening balance of 177.000, plus 100.000 in, minus 31.000 out, gives 246.000.
        assertTrue(t, t.contains("177.000,00\n100.000,00\n31.000,00\n246.000,00"));
    }
}
