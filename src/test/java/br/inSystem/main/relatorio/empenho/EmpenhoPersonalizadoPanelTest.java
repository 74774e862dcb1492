/*
 * Drives the supplier search of the EmpenhoPersonalizado panel through Swing from start to finish:
 * a click on the component named "FN", a wait for the JDialogGridBusca window, typing through
 * java.awt.Robot, and the OK button. Work that touches components is posted to the event thread
 * with invokeLater or invokeAndWait, while the test thread polls and sleeps. The find helper is
 * also used by other test classes to locate components by type and name.
 */
package br.inSystem.main.relatorio.empenho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jDialog.util.JDialogGridBusca;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class EmpenhoPersonalizadoPanelTest {

    /**
     * The supplier search button of the panel opens the search dialog on the FORNECEDOR rows,
     * narrows them as a name is typed, and OK hands the chosen row back to the panel.
     */
    @Test
    public void buscaFornecedorFiltraEDevolveALinha() throws Throwable {
        Fixture.load();
        final EmpenhoPersonalizado plugin = new EmpenhoPersonalizado();
        // The search button is the component named "FN" in the panel.
        final Component botao = find(plugin.getPanelCenter(), "FN", Component.class).get(0);
        // The click is posted with invokeLater because it opens a modal dialog, which would block
        // the caller until the dialog closes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                botao.dispatchEvent(new MouseEvent(botao, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            }
        });
        JDialogGridBusca dialog = null;
        // Waits up to 100 rounds of 100 ms for the dialog to show.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialogGridBusca && w.isShowing()) {
                    dialog = (JDialogGridBusca) w;
                }
            }
        }
        assertNotNull("search dialog did not open", dialog);
        final JTable table = find(dialog, null, JTable.class).get(0);
        final JTextField campo = find(dialog, null, JTextField.class).get(0);
        final JComboBox<?> busca = find(dialog, null, JComboBox.class).get(0);
        // The FORNECEDOR table has six rows before any filter.
        assertEquals(6, table.getRowCount());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Makes "Nome" the search key. The loop below then waits for the text field to
                // take focus, because the Robot types into whatever component holds focus.
                busca.setSelectedItem("Nome");
            }
        });
        for (int i = 0; i < 50 && !campo.isFocusOwner(); i++) {
            Thread.sleep(100);
        }
        assertTrue("the search field has no focus", campo.isFocusOwner());
        // Sends real key events through the system queue, so "SE" reaches the field's listeners as
        // a user's typing would.
        Robot robot = new Robot();
        robot.setAutoDelay(50);
        for (int k : new int[] {KeyEvent.VK_S, KeyEvent.VK_E}) {
            robot.keyPress(k);
            robot.keyRelease(k);
        }
        // waitForIdle lets the events be handled, so the filter has run before the rows are
        // counted.
        robot.waitForIdle();
        final int[] linhas = new int[1];
        // Counts the rows and selects the GAMA row on the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                linhas[0] = table.getRowCount();
                int nome = table.getColumnModel().getColumnIndex("Nome");
                for (int i = 0; i < table.getRowCount(); i++) {
                    if ("SERVICOS GAMA LTDA".equals(table.getValueAt(i, nome))) {
                        table.setRowSelectionInterval(i, i);
                    }
                }
            }
        });
        // SERVIDORES DA CAMARA, SERVIDORES DA PREFEITURA and SERVICOS GAMA LTDA.
        assertEquals(3, linhas[0]);
        // Any button labelled OK is clicked later on the event thread.
        for (final AbstractButton b : find(dialog, null, AbstractButton.class)) {
            if ("OK".equals(b.getText())) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        b.doClick();
                    }
                });
            }
        }
        // An empty task queued after the click returns only once the click has been handled, so
        // the panel's supplier is set by then.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals("4", plugin.jpio.getIdFornecedor());
        assertEquals("SERVICOS GAMA LTDA", plugin.jpio.getNomeFornecedor());
        // initParameter and then loadParameter copy the panel's supplier into the report
        // parameters.
        plugin.initParameter();
        plugin.loadParameter();
        assertEquals("4", plugin.get("FORNECEDOR_ID"));
        assertEquals("4 - SERVICOS GAMA LTDA", plugin.get("FORNECEDOR_NOME"));
    }

    /** The components of c (at any depth) of type k, and named name when name isn't null. */
    public static <T> List<T> find(Container c, String name, Class<T> k) {
        List<T> l = new ArrayList<T>();
        for (Component x : c.getComponents()) {
            if (k.isInstance(x) && (name == null || name.equals(x.getName()))) {
                l.add(k.cast(x));
            }
            if (x instanceof Container) {
                l.addAll(find((Container) x, name, k));
            }
        }
        return l;
    }
}
