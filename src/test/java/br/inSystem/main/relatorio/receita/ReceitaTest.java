/*
 * Checks the revenue reports against the fixture, which each test loads at its start: the yearly
 * schedule, the collection slip and its extra-budget form, plus two panel behaviours. Each report
 * is run by Fixture.fill after the panel's range or period setters, and its text is matched piece
 * by piece. The panel tests call the date field's key listeners directly. Another opens and closes
 * the revenue search window while polling for it from the test thread.
 */
package br.inSystem.main.relatorio.receita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jDialog.util.JDialogGridBusca;
import br.inSystem.jPanel.util.JPanelInformacaoFichaExtra;
import br.inSystem.jPanel.util.JPanelInformacaoReceita;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.empenho.EmpenhoPersonalizadoPanelTest;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.Test;

public class ReceitaTest {


    /** The year's schedule of ficha 3 (FPM): 80.000 in each of January to March. */
    @Test
    public void cronograma() throws Throwable {
        Fixture.load();
        Cronograma c = new Cronograma();
        JPanelInformacaoReceita p = (JPanelInformacaoReceita) c.getPanelCenter();
        // Setting both ends of the range to ficha 3 limits the report to that ficha.
        p.setFichaReceitaInicio(3);
        p.setFichaReceitaFinal(3);
        String t = Fixture.fill(c);
        assertTrue(t, t.contains("COTA-PARTE DO FUNDO DE PARTICIPACAO DOS MUNICIPIOS"));
        assertTrue(t, t.contains("Março"));
        // 3 × 80.000 = 240.000, the year's total.
        assertTrue(t, t.contains("240.000,00"));
        // No line of another ficha, such as the IPTU tax, may appear.
        assertFalse(t, t.contains("IMPOSTO"));
    }

    /** March postings: IPTU 20.000 less its 1.000 annulment, and FPM 80.000. */
    @Test
    public void guiaRecolhimento() throws Throwable {
        Fixture.load();
        GuiaRecolhimento g = new GuiaRecolhimento();
        JPanelInformacaoReceita p = (JPanelInformacaoReceita) g.getPanelCenter();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        p.setPeriodoInicio(sdf.parse("01/03/2010"));
        p.setPeriodoFinal(sdf.parse("31/03/2010"));
        String t = Fixture.fill(g);
        assertTrue(t, t.contains("PERÍODO: 01/03/2010 A 31/03/2010"));
        assertTrue(t, t.contains("ROA"));
        // 20.000 - 1.000 + 80.000 = 99.000.
        assertTrue(t, t.contains("99.000,00"));
    }

    /** Extra slip of May, ficha 1 only: 2.500 retained less a 300 annulment. */
    @Test
    public void guiaRecolhimentoExtra() throws Throwable {
        Fixture.load();
        GuiaRecolhimentoExtra g = new GuiaRecolhimentoExtra();
        JPanelInformacaoFichaExtra p = (JPanelInformacaoFichaExtra) g.getPanelCenter();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        p.setPeriodoInicio(sdf.parse("01/05/2010"));
        p.setPeriodoFinal(sdf.parse("31/05/2010"));
        p.setFichaReceitaInicio(1);
        p.setFichaReceitaFinal(1);
        String t = Fixture.fill(g);
        assertTrue(t, t.contains("11 - BB PREFEITURA MOVIMENTO"));
        // 2.500 - 300 = 2.200.
        assertTrue(t, t.contains("2.200,00"));
        assertFalse(t, t.contains("800,00"));
    }

    /** In both panels' date field, backspace after "12" deletes; only a digit brings the slash. */
    @Test
    public void barraDaDataSoAntesDeUmDigito() throws Throwable {
        Fixture.load();
        for (Object p : new Object[] {new Cronograma().getPanelCenter(), new GuiaRecolhimentoExtra().getPanelCenter()}) {
            // The date field is private and has the same name in both panel classes.
            Field f = p.getClass().getDeclaredField("jFormattedTextFieldDataInicio");
            f.setAccessible(true);
            JFormattedTextField data = (JFormattedTextField) f.get(p);
            data.setText("12");
            // Only the listeners run, so the text changes only by what they do: backspace must add
            // no slash, while a digit adds one after the "12".
            tecla(data, KeyEvent.VK_BACK_SPACE, '\b');
            assertEquals("12", data.getText());
            tecla(data, KeyEvent.VK_3, '3');
            assertEquals("12/", data.getText());
        }
    }

    private static void tecla(JFormattedTextField f, int code, char c) {
        // Calls each key listener's keyPressed directly, skipping focus and the event queue, so
        // the field inserts no text of its own.
        KeyEvent e = new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, code, c);
        for (KeyListener l : f.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    /** Closing the revenue search without choosing a row raises no error in the click. */
    @Test
    public void buscaDeReceitaFechadaSemEscolha() throws Throwable {
        Fixture.load();
        // The component named "R" opens the revenue search.
        Component lupa = EmpenhoPersonalizadoPanelTest.find(new Cronograma().getPanelCenter(), "R", Component.class).get(0);
        Throwable[] erro = new Throwable[1];
        // The click runs on the event thread, where an exception would not reach the test, so any
        // Throwable is kept in erro.
        SwingUtilities.invokeLater(() -> {
            try {
                for (MouseListener m : lupa.getMouseListeners()) {
                    m.mouseClicked(new MouseEvent(lupa, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                }
            } catch (Throwable t) {
                erro[0] = t;
            }
        });
        Window busca = null;
        // Waits up to 300 rounds of 100 ms, about 30 seconds, for the search window.
        for (int i = 0; i < 300 && busca == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialogGridBusca && w.isShowing()) {
                    busca = w;
                }
            }
        }
        // Closes the search window without choosing a row.
        SwingUtilities.invokeAndWait(busca::dispose);
        // An empty task lets the event thread finish handling the click and record any error
        // before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(erro[0]);
    }
}
