/*
 * Enters consolidated-debt figures for the Câmara (organ 010000) in the debt dialog and saves two
 * periods. The dialog is then reopened to read the figures back, and RGF Annex II is filled and
 * searched for the same values. The organ is switched through ConstanteParamentro before anything
 * opens. The finally block deletes that organ's 'DIVIDA CONSOLIDADA' rows from CONTABIL_CONSTANTE,
 * so a rerun starts without them.
 */
package br.inSystem.main.manutencao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.relatorio.rgf2009.AnexoII;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.lang.reflect.Field;
import java.sql.Connection;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class JDialogDividaTest {

    private JDialogDivida divida;

    private Object get(String name) throws Exception {
        Field f = JDialogDivida.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(divida);
    }

    /**
     * The empty invokeAndWait runs after the events that execute queued, so the first period is
     * loaded before any field is read.
     */
    private void abrir() throws Exception {
        divida = new JDialogDivida();
        SwingUtilities.invokeAndWait(() -> divida.execute(new Plugin()));
        SwingUtilities.invokeAndWait(() -> { }); // the window-opened event loads the first period
    }

    /**
     * The selection change runs on the event thread, where the combo's listener loads that
     * period's values.
     */
    private void periodo(int index) throws Exception {
        JComboBox c = (JComboBox) get("jpcb");
        SwingUtilities.invokeAndWait(() -> c.setSelectedIndex(index));
    }

    /**
     * Throws NullPointerException if the field holds no value.
     */
    private double valor(String campo) throws Exception {
        return ((Number) ((JFormattedTextField) get(campo)).getValue()).doubleValue();
    }

    private void digitar(String campo, double valor) throws Exception {
        JFormattedTextField f = (JFormattedTextField) get(campo);
        SwingUtilities.invokeAndWait(() -> f.setValue(valor));
    }

    /**
     * The confirmation is answered on a helper thread started before the click. join waits for
     * that thread, so msg[0] holds the pane's message when it is compared.
     */
    private void salvar() throws Exception {
        String[] msg = new String[1];
        Thread ok = new Thread(() -> {
            try {
                msg[0] = Fixture.answer(JOptionPane.OK_OPTION);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        ok.start();
        AbstractButton b = (AbstractButton) get("jButton3");
        SwingUtilities.invokeAndWait(b::doClick);
        ok.join();
        assertEquals("Atualizado com sucesso.", msg[0]);
    }

    /** The Câmara has no debt rows yet: the dialog seeds them, keeps what is typed, and Annex II shows it. */
    @Test
    public void debtTypedIsStoredShownAgainAndInRgfAnnexII() throws Throwable {
        Fixture.load();
        // Selects the Câmara, the organ that has no debt rows yet.
        ConstanteParamentro.put("orgao", "010000");
        try {
            abrir();
            digitar("jFTA1", 12345.67);
            digitar("jFTD1", 1000.0);
            salvar();
            periodo(3);
            digitar("jFTA1", 23456.78);
            salvar();
            // Disposing and reopening proves the values come back from storage, not from the open
            // dialog.
            divida.dispose();

            abrir();
            assertEquals(12345.67, valor("jFTA1"), 0.001);
            // The amount typed in jFTD1 is read back from jFTB1, and jFTDC1 holds 12.345,67 +
            // 1.000,00 = 13.345,67.
            assertEquals(1000.0, valor("jFTB1"), 0.001);
            assertEquals(13345.67, valor("jFTDC1"), 0.001);
            periodo(3);
            assertEquals(23456.78, valor("jFTA1"), 0.001);
            periodo(2);
            // Period index 2 was never saved, so it shows zero.
            assertEquals(0.0, valor("jFTA1"), 0.001);
            divida.dispose();

            AnexoII anexo = new AnexoII();
            anexo.initParameter();
            anexo.loadParameter();
            String t = Fixture.print(anexo);
            // The first period's total of 13.345,67 is split into 12.345,67 and 1.000,00, as in
            // the dialog.
            assertTrue(t, t.contains("13.345,67\n12.345,67\n1.000,00\n0,00\n1.000,00\n"));
            assertTrue(t, t.contains("23.456,78\n23.456,78\n0,00\n"));
        } finally {
            try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
                new UtilQuery(c).executeSQL("DELETE FROM CONTABIL_CONSTANTE WHERE ID_ORGAO = '010000'"
                        + " AND GRUPO = 'DIVIDA CONSOLIDADA'");
            }
        }
    }
}
