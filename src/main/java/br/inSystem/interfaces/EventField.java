package br.inSystem.interfaces;

/**
 * Busca o registro correspondente ao texto digitado num campo de pesquisa.
 */
public interface EventField {

    /**
     * The returned bean is used as the filter of the next query.
     */
    Table onEvent(String text);
}
