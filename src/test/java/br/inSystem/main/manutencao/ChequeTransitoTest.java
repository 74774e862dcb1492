/*
 * Exercises the cheque-in-transit maintenance screen through its private fields. Buttons are
 * clicked on the event thread and fields are filled directly. Each step is checked against the
 * grid and against the 'TRS' row of CONTABIL_MOVIMENTO_BANCO for account 11 in 2010. Option panes
 * raised by a click are answered from a helper thread, which must start just before that click
 * because invokeAndWait blocks until the pane closes. The steps depend on screen state carried
 * between them: the row that grid selects is the one Alterar and Excluir then act on.
 */
package br.inSystem.main.manutencao;

import static org.junit.Assert.assertEquals;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Conta;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.lang.reflect.Field;
import java.sql.Connection;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class ChequeTransitoTest {

    private ChequeTransito cheque;

    /**
     * Reflection failures become IllegalStateException, so callers need not declare them.
     */
    private Object get(String name) {
        try {
            Field f = ChequeTransito.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(cheque);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void click(String button) throws Exception {
        AbstractButton b = (AbstractButton) get(button);
        // invokeAndWait returns only when the click handler ends, including any modal dialog that
        // handler opens.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Rows of the grid whose cheque number is the given one, as "number valor". */
    private String grid(String numero) throws Exception {
        JTable t = (JTable) get("jTable");
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < t.getRowCount(); r++) {
            for (int c = 0; c < t.getColumnCount(); c++) {
                if ("Cheque".equals(t.getColumnName(c)) && numero.equals(t.getValueAt(r, c))) {
                    sb.append(numero).append(' ').append(((Number) t.getValueAt(r, t.convertColumnIndexToView(
                            t.getColumnModel().getColumnIndex("Valor")))).doubleValue());
                    t.setRowSelectionInterval(r, r);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Opens a new connection on each call and closes it through try-with-resources. Returns the
     * VALOR of the account's TRS row for 2010.
     */
    private static double saldo(int conta) throws Exception {
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            return new UtilQuery(c).getDouble("SELECT VALOR FROM CONTABIL_MOVIMENTO_BANCO WHERE TIPO = 'TRS'"
                    + " AND ID_EXERCICIO = 2010 AND ID_CONTA = " + conta);
        }
    }

    /** Answers the next option pane from another thread while a click waits for it. */
    private static void answerLater(Object value) {
        new Thread(() -> {
            try {
                Fixture.answer(value);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }).start();
    }

    /** Types a date into the cheque's date field, as dd/MM/yyyy, and commits it. */
    private void data(String texto) throws Exception {
        JFormattedTextField f = (JFormattedTextField) get("jFormattedTextFieldData");
        f.setText(texto);
        // commitEdit parses the text into the field's value. Text that the formatter rejects
        // throws ParseException.
        f.commitEdit();
    }

    /** A cheque typed as dd/MM/yyyy is added, changed and deleted; one refused for its date leaves the balance as it was. */
    @Test
    public void chequeIsAddedChangedAndDeletedAndTheOpeningBalanceFollows() throws Exception {
        Fixture.load();
        cheque = new ChequeTransito();
        JComboBox conta = (JComboBox) get("jComboBoxConta");
        click("jButtonAdicionar");
        for (int i = 0; i < conta.getItemCount(); i++) {
            if (((Contabil_Conta) conta.getItemAt(i)).getId_conta() == 11) {
                conta.setSelectedIndex(i);
            }
        }
        ((JFormattedTextField) get("jFormattedTextFieldNumero")).setValue(777L);
        data("20/12/2009");
        ((JFormattedTextField) get("jFormattedTextFieldValor")).setValue(150.0);
        click("jButtonSalvarNovo");
        // A cheque dated in 2009 lowers account 11's 2010 balance: 100.000 − 150 = 99.850.
        assertEquals(100000.0 - 150.0, saldo(11), 0.001);
        ((JFormattedTextField) get("jFormattedTextFieldNumero")).setValue(778L);
        data("05/01/2010");
        // This cheque's January 2010 date is refused with a message. OK closes the message, and
        // the balance stays at 99.850.
        answerLater(JOptionPane.OK_OPTION);
        click("jButtonSalvarNovo");
        assertEquals(100000.0 - 150.0, saldo(11), 0.001);
        // Cancelar leaves edit mode, so the grid shows the saved cheque 777.
        click("jButtonCancelar");
        assertEquals("000777 150.0", grid("000777"));

        // Alterar edits the row that grid selected just before.
        click("jButtonAlterar");
        ((JFormattedTextField) get("jFormattedTextFieldValor")).setValue(175.0);
        click("jButtonSalvarFecha");
        assertEquals("000777 175.0", grid("000777"));

        answerLater(JOptionPane.YES_OPTION);
        click("jButtonExcluir");
        assertEquals("", grid("000777"));
        // Expected 100.025: the change to 175 left 99.850 untouched, and the deletion added 175
        // back.
        assertEquals(100000.0 - 150.0 + 175.0, saldo(11), 0.001);

        // Salvar & Fecha subtracts a new cheque; a change saved with Salvar & Novo subtracts nothing.
        click("jButtonAdicionar");
        ((JFormattedTextField) get("jFormattedTextFieldNumero")).setValue(779L);
        data("21/12/2009");
        ((JFormattedTextField) get("jFormattedTextFieldValor")).setValue(60.0);
        click("jButtonSalvarFecha");
        // Salvar & Fecha subtracts the new cheque: 100.025 − 60 = 99.965.
        assertEquals(100025.0 - 60.0, saldo(11), 0.001);
        assertEquals("000779 60.0", grid("000779"));
        click("jButtonAlterar");
        ((JFormattedTextField) get("jFormattedTextFieldValor")).setValue(80.0);
        click("jButtonSalvarNovo");
        assertEquals(100025.0 - 60.0, saldo(11), 0.001);
        click("jButtonCancelar");
        assertEquals("000779 80.0", grid("000779"));
        answerLater(JOptionPane.YES_OPTION);
        click("jButtonExcluir");
        // Deleting the cheque now valued at 80 adds 80 back: 99.965 + 80 = 100.045.
        assertEquals(100025.0 - 60.0 + 80.0, saldo(11), 0.001);
    }
}
