package br.inSystem.interfaces;

/**
 * Item identificado por um código usado nos filtros dos relatórios.
 */
public interface Identificavel {

    /**
     * This code is what the report filters compare.
     */
    String getId();
}
