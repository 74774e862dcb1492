package br.inSystem.interfaces;

import java.util.EventListener;

/**
 * Ouvinte do DAO: recebe o evento e devolve o texto que o DAO usa em seu lugar.
 */
public interface ListenerDAO extends EventListener {

    /**
     * The returned text is used by the DAO in place of the event value.
     */
    String onEvent(EventDAO event);
}
