package br.inSystem.interfaces;

/**
 * Formata o valor colocado entre os delimitadores de um script.
 */
public interface DelegateDelimeter {

    /**
     * Returns the text placed between the delimiters for obj.
     */
    String formatter(Object obj);
}
