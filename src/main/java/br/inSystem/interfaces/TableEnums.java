package br.inSystem.interfaces;

/**
 * Enumeração gravada no banco; value() é o valor escrito no SQL.
 */
public interface TableEnums {

    /**
     * Value written to the database instead of the constant name.
     */
    Object value();
}
