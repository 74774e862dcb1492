package br.inSystem.interfaces;

/**
 * Item de gráfico: valor, série (key) e categoria (collumn).
 */
public interface Itens {

    Number getValue();

    /**
     * Raw Comparable lets series and category be any comparable type. Item uses String and
     * Integer.
     */
    Comparable getKey();

    Comparable getCollumn();
}
