package br.inSystem.jDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Caixas de diálogo simples de entrada de valores.
 */
public class JDialogOption {

    private JDialogOption() {
    }

    /**
     * Pede um valor em reais partindo de valor. Devolve a mesma instância valor quando o usuário
     * cancela ou não o altera, e o novo valor quando o altera.
     */
    public static Double showInPut(String mensagem, Double valor) {
        // Brazilian symbols are used: a dot groups thousands and a comma marks decimals, so 1234.5
        // shows as 1.234,50.
        NumberFormatter formatter = new NumberFormatter(new DecimalFormat("#,###,###,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))));
        // Makes the parsed value a Double, so the cast below holds.
        formatter.setValueClass(Double.class);
        JFormattedTextField campo = new JFormattedTextField(new DefaultFormatterFactory(formatter));
        campo.setHorizontalAlignment(JTextField.TRAILING);
        campo.setValue(valor);
        int opcao = JOptionPane.showConfirmDialog(null, new Object[]{mensagem, campo}, "Informe o valor",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (opcao != JOptionPane.OK_OPTION) {
            return valor;
        }
        try {
            // Moves the typed text into the value. Text that does not parse keeps the old value.
            campo.commitEdit();
        } catch (ParseException ex) {
            return valor;
        }
        Double novo = (Double) campo.getValue();
        // A null result also keeps the old value.
        return novo == null || novo.equals(valor) ? valor : novo;
    }
}
