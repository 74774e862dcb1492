package br.inSystem.util;

import javax.swing.DefaultComboBoxModel;

/**
 * Modelo das caixas de combinação do sistema: um DefaultComboBoxModel que também sabe se
 * esvaziar.
 */
public class ListModel<E> extends DefaultComboBoxModel<E> {

    private static final long serialVersionUID = -3164208742781136473L;

    /**
     * Remove todos os itens; a seleção fica vazia.
     */
    public void removeAllItems() {
        // removeAllElements also notifies the model's listeners and clears the selection.
        removeAllElements();
    }
}
