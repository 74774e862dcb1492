/*
 * Swing test of the bank movement panel. It opens the panel's dialog through execute, selects
 * account 11, reads the balance fields by reflection and marks cheque 000106 as cleared in the
 * table. It checks the balances before editing, after editing and after saving, and checks that
 * the clearing was stored in CONTABIL_COMPENSADO. The finally block closes the dialog and deletes
 * the saved clearing.
 */
package br.inSystem.jPanel.util;

import static org.junit.Assert.assertEquals;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Conta;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class JPanelMovimentoBancoTest {

    private JPanelMovimentoBanco panel;

    private Object get(String name) throws Exception {
        // Reads a private field of the panel by name, and a renamed field fails with
        // NoSuchFieldException.
        Field f = JPanelMovimentoBanco.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(panel);
    }

    private double valor(String campo) throws Exception {
        // The field is expected to hold a Number, and an empty field gives null and a
        // NullPointerException.
        return ((Number) ((JFormattedTextField) get(campo)).getValue()).doubleValue();
    }

    private static double compensado() throws Exception {
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            // COALESCE turns no matching rows into 0 instead of null.
            return new UtilQuery(c).getDouble("SELECT COALESCE(SUM(VALOR), 0) FROM CONTABIL_COMPENSADO"
                    + " WHERE CHEQUE = '000106' AND ID_CONTA = 11 AND DATA = '2010-06-05'");
        }
    }

    /** June: cheque 000106 (60.000, written in May) is cleared on 05/06; it leaves the outstanding and bank balances. */
    @Test
    public void chequeClearedMovesTheBalances() throws Exception {
        Fixture.load();
        new JPanelMovimentoBanco().execute(new Plugin());
        JDialog dialog = null;
        // Polls up to 100 times, 100 ms apart (about ten seconds), for the showing dialog whose
        // content pane is the panel. If none appears, dialog stays null and the cast below fails.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane() instanceof JPanelMovimentoBanco) {
                    dialog = (JDialog) w;
                }
            }
        }
        panel = (JPanelMovimentoBanco) dialog.getContentPane();
        JComboBox conta = (JComboBox) get("cbConta");
        // Account 11 is selected on the event thread, and the reads below rely on that selection
        // having refreshed the balance fields.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < conta.getItemCount(); i++) {
                if (((Contabil_Conta) conta.getItemAt(i)).getId_conta() == 11) {
                    conta.setSelectedIndex(i);
                }
            }
        });
        double saldo = valor("ftxSaldo"), naoConciliado = valor("ftxNaoConciliado"), banco = valor("ftxSaldoBancario");
        // Before any edit, the bank balance equals the book balance plus the outstanding amount.
        assertEquals(saldo + naoConciliado, banco, 0.001);
        JTable tb = (JTable) get("tb");
        try {
            SwingUtilities.invokeAndWait(() -> {
                int col = tb.getColumnModel().getColumnIndex("CONCILIADO");
                int doc = tb.getColumnModel().getColumnIndex("DOCUMENTO");
                for (int r = 0; r < tb.getRowCount(); r++) {
                    if ("000106".equals(tb.getValueAt(r, doc))) {
                        tb.setRowSelectionInterval(r, r);
                        // Editing through the table and then calling stopCellEditing makes the
                        // typed date pass through the cell editor's commit.
                        tb.editCellAt(r, col);
                        ((JFormattedTextField) tb.getEditorComponent()).setText("05/06/2010");
                        tb.getCellEditor().stopCellEditing();
                    }
                }
            });
            // Clearing the 60,000 cheque removes it from the outstanding total and from the bank
            // balance before anything is saved.
            assertEquals(naoConciliado - 60000, valor("ftxNaoConciliado"), 0.001);
            assertEquals(banco - 60000, valor("ftxSaldoBancario"), 0.001);
            AbstractButton salvar = (AbstractButton) get("btnSalve");
            SwingUtilities.invokeAndWait(salvar::doClick);
            assertEquals(60000, compensado(), 0.001);
            // Saving leaves the book balance unchanged and keeps both reduced balances.
            assertEquals(saldo, valor("ftxSaldo"), 0.001);
            assertEquals(naoConciliado - 60000, valor("ftxNaoConciliado"), 0.001);
            assertEquals(banco - 60000, valor("ftxSaldoBancario"), 0.001);
        } finally {
            // invokeLater closes the dialog without waiting, and the delete below runs even when
            // an assertion has failed.
            SwingUtilities.invokeLater(dialog::dispose);
            try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
                new UtilQuery(c).executeSQL("DELETE FROM CONTABIL_COMPENSADO WHERE CHEQUE = '000106'");
            }
        }
    }
}
