package br.inSystem.jPanel.util;

import br.inSystem.util.ListModel;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Caixa de combinação dentro de um painel com título; devolve o item escolhido com o tipo E.
 */
public class JPanelComboBox<E> extends JPanel {

    private static final long serialVersionUID = 8094317524601218233L;
    private final ListModel<E> model = new ListModel<E>();
    private JComboBox<E> jComboBox;

    public JPanelComboBox() {
        initComponents();
    }

    private void initComponents() {
        // The combo shares model, so getSelectedItem reads the model directly.
        jComboBox = new JComboBox<E>(model);
        // setPanelTitle e getPanelTitle contam com esta borda com título.
        setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        setLayout(new BorderLayout());
        add(jComboBox, BorderLayout.CENTER);
    }

    /**
     * Item escolhido, ou null se nenhum.
     */
    @SuppressWarnings("unchecked")
    public E getSelectedItem() {
        // The unchecked cast holds because only E items are ever added.
        return (E) model.getSelectedItem();
    }

    /**
     * -1 deixa a caixa sem item escolhido.
     */
    public void setSelectedIndex(int index) {
        // Any index below -1 or at or past the item count throws IllegalArgumentException.
        jComboBox.setSelectedIndex(index);
    }

    /**
     * Troca os itens pelos do iterador, na ordem.
     */
    public void setItens(Iterator<E> it) {
        // The list is cleared first, so only the iterator's items remain.
        model.removeAllItems();
        addItens(it);
    }

    public void setItens(List<E> l) {
        // A null list throws NullPointerException.
        setItens(l.iterator());
    }

    public void addItens(E obj) {
        model.addElement(obj);
    }

    public void addItens(Iterator<E> it) {
        while (it.hasNext()) {
            model.addElement(it.next());
        }
    }

    /**
     * Throws ClassCastException if the border was replaced by one without a title.
     */
    public void setPanelTitle(String title) {
        ((javax.swing.border.TitledBorder) getBorder()).setTitle(title);
    }
}
