package br.inSystem.interfaces;

/**
 * Chamado com os valores de cada linha antes de ela ser escrita no arquivo.
 */
public interface CVSEvent {

    /**
     * Runs once for each row, before that row is written.
     */
    void onPrint(Object[] arguments);
}
