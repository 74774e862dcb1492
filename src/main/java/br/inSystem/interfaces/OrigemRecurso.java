package br.inSystem.interfaces;

/**
 * Origem de recurso (STN ou SAGRES): código e descrição.
 */
public interface OrigemRecurso {

    /**
     * Numeric code of the source.
     */
    Integer getId();

    String getDescricao();
}
