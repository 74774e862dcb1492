/*
 * Table cell editor for dates typed as dd/MM/yyyy in a formatted text field, which reports each
 * confirmed change to registered listeners. getTableCellEditorComponent records the cell and its
 * old value. stopCellEditing runs the optional validator, commits the text (blank text becomes
 * null), lets DefaultCellEditor finish, then compares the old and new values to choose INSERT,
 * DELETE or UPDATE. Listeners for every change run first, then those registered for that status.
 */
package br.inSystem.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Editor de células de data (dd/MM/yyyy). Ao confirmar uma alteração avisa os ouvintes de
 * qualquer alteração e os do tipo dela: INSERT (data onde não havia), UPDATE (data trocada) ou
 * DELETE (data apagada; o campo vazio vale null).
 */
public class DateCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 7410283360596251187L;

    public enum STATUS {

        INSERT, UPDATE, DELETE
    }

    /**
     * Avisado com a linha e a coluna (da tabela) e os valores antes e depois da edição.
     */
    public interface ActionEventStatus {

        void onActionEventStatus(int row, int column, Object oldValue, Object newValue);
    }

    /**
     * Validação feita ao confirmar: se o texto não vale, isReverted decide entre desfazer a
     * edição (true) e continuar editando (false).
     */
    public interface EventValid {

        boolean isEditValid(JFormattedTextField jFormattedTextField);

        boolean isReverted();
    }
    private final JFormattedTextField jFormattedTextField;
    private final List<ActionEventStatus> eventos = new ArrayList<ActionEventStatus>();
    /**
     * The constructor gives every status an empty list, and nothing removes it, so the lookups by
     * status never return null.
     */
    private final Map<STATUS, List<ActionEventStatus>> eventosStatus = new EnumMap<STATUS, List<ActionEventStatus>>(STATUS.class);
    private EventValid eventValid;
    private int row, column;
    private Object oldValue;

    public DateCellEditor() {
        super(new JFormattedTextField());
        jFormattedTextField = (JFormattedTextField) getComponent();
        jFormattedTextField.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        jFormattedTextField.setHorizontalAlignment(JTextField.TRAILING);
        // PERSIST keeps the typed text when focus leaves, and stopCellEditing then decides whether
        // to commit it.
        jFormattedTextField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        // Enter confirma mesmo com o campo vazio, que o campo formatado recusaria.
        jFormattedTextField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "check");
        jFormattedTextField.getActionMap().put("check", new AbstractAction() {

            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                stopCellEditing();
            }
        });
        for (STATUS status : STATUS.values()) {
            eventosStatus.put(status, new ArrayList<ActionEventStatus>());
        }
    }

    public void actionEvent(ActionEventStatus actionEventStatus) {
        eventos.add(actionEventStatus);
    }

    public void actionEvent(STATUS status, ActionEventStatus actionEventStatus) {
        eventosStatus.get(status).add(actionEventStatus);
    }

    /**
     * This replaces any earlier validator, and passing null turns validation off.
     */
    public void EventDateEdit(EventValid eventValid) {
        this.eventValid = eventValid;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Row, column and oldValue are kept so that stopCellEditing can report them later.
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
        this.row = row;
        this.column = column;
        this.oldValue = value;
        jFormattedTextField.setValue(value);
        return jFormattedTextField;
    }

    @Override
    public Object getCellEditorValue() {
        // The table reads this after the text has been committed, when the superclass's
        // stopCellEditing notifies it.
        return jFormattedTextField.getValue();
    }

    @Override
    public boolean stopCellEditing() {
        // Invalid text either cancels the edit, which restores the table's value and reports
        // success, or returns false so the editor stays open. No listener is called in either
        // case.
        if (eventValid != null && !eventValid.isEditValid(jFormattedTextField)) {
            if (eventValid.isReverted()) {
                cancelCellEditing();
                return true;
            }
            return false;
        }
        try {
            // Blank text such as "  " is set to null explicitly. Any other text goes through
            // commitEdit, and text that does not parse as dd/MM/yyyy throws ParseException, so
            // editing continues.
            if (jFormattedTextField.getText().trim().isEmpty()) {
                jFormattedTextField.setValue(null);
            } else {
                jFormattedTextField.commitEdit();
            }
        } catch (ParseException ex) {
            return false;
        }
        Object newValue = jFormattedTextField.getValue();
        // If the superclass refuses to stop editing, no event fires.
        if (!super.stopCellEditing()) {
            return false;
        }
        // Equal values fire nothing. An old null and a new date give INSERT, an old date and a new
        // null give DELETE, and two different dates give UPDATE.
        if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
            STATUS status = oldValue == null ? STATUS.INSERT : newValue == null ? STATUS.DELETE : STATUS.UPDATE;
            for (ActionEventStatus a : eventos) {
                a.onActionEventStatus(row, column, oldValue, newValue);
            }
            for (ActionEventStatus a : eventosStatus.get(status)) {
                a.onActionEventStatus(row, column, oldValue, newValue);
            }
        }
        return true;
    }
}
