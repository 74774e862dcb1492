package br.inSystem.interfaces;

/**
 * Chamado a cada bean que a fonte de dados do relatório torna corrente.
 */
public interface JREvent {

    /**
     * Receives each bean as it becomes current.
     */
    void onEvent(Object bean);
}
