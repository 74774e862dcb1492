package br.inSystem.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * Fábrica única dos campos de data (dd/MM/yyyy). Cada campo recebe o seu próprio formatador,
 * guardado no próprio campo, pois um formatador só pode estar instalado num campo por vez e os
 * painéis ajustam o formatador de cada campo (setOverwriteMode, setAllowsInvalid).
 */
public class DefaultFormatterFactoryDate extends DefaultFormatterFactory {

    private static final long serialVersionUID = 5129063479214485816L;
    private static final String FORMATADOR = DefaultFormatterFactoryDate.class.getName();
    private static final DefaultFormatterFactoryDate INSTANCE = new DefaultFormatterFactoryDate();

    private DefaultFormatterFactoryDate() {
    }

    public static DefaultFormatterFactoryDate getInstance() {
        return INSTANCE;
    }

    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField source) {
        // The formatter is kept in the field's client property under this class's name. Each field
        // gets its own on the first request and the same one on every later request; one shared
        // instance would move between fields.
        DateFormatter formatter = (DateFormatter) source.getClientProperty(FORMATADOR);
        if (formatter == null) {
            formatter = new DateFormatter(new SimpleDateFormat("dd/MM/yyyy"));
            // Valores lidos do banco são java.sql.Date, que não se cria a partir do texto.
            formatter.setValueClass(Date.class);
            source.putClientProperty(FORMATADOR, formatter);
        }
        return formatter;
    }
}
