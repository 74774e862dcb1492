package br.inSystem.interfaces;

import br.inSystem.beans.enums.SQLState;

import java.util.EventObject;

/**
 * Evento do DAO; a origem é o bean (Table) em uso. O valor é o SQL montado no INSERT e no DELETE
 * e o valor do campo lido no SELECT.
 */
public class EventDAO extends EventObject {

    private final Object value;

    /**
     * O estado só diz de qual operação veio o evento; o DAO já escolhe o ouvinte por ele.
     */
    public EventDAO(Table source, SQLState state, Object value) {
        // The state is not stored, so only the source and value reach listeners.
        super(source);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
