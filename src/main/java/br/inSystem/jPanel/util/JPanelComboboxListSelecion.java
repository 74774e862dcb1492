package br.inSystem.jPanel.util;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Painel com uma caixa de combinação (itens E) acima de uma lista de seleção (itens F); repassa
 * cada chamada a um dos dois painéis internos.
 */
public class JPanelComboboxListSelecion<E, F> extends JPanel {

    private static final long serialVersionUID = -1873160535408362251L;
    private JPanelComboBox<E> jPanelComboBox;
    private JPanelListSelecao<F> jPanelListSelecao;

    public JPanelComboboxListSelecion() {
        initComponents();
    }

    private void initComponents() {
        // Both panels must exist before the layout refers to them.
        jPanelComboBox = new JPanelComboBox<E>();
        jPanelListSelecao = new JPanelListSelecao<F>();

        // GroupLayout adds the panels through the groups below, so no add() call is needed.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both panels stretch to the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanelComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelListSelecao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // A caixa fica com a altura preferida e a lista ocupa o resto.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(jPanelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelListSelecao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    //******************** JPanelComboBox ********************
    public void addItensComboxBox(List<E> l) {
        // Appends to the list, unlike JPanelComboBox.setItens, so earlier items stay.
        jPanelComboBox.addItens(l.iterator());
    }

    public void setPanelComboBoxTitle(String title) {
        jPanelComboBox.setPanelTitle(title);
    }

    public E getSelectedItemComboxBox() {
        // Returns null when nothing is chosen, as JPanelComboBox does.
        return jPanelComboBox.getSelectedItem();
    }

    //******************** JPanelListSelecao ********************
    public void addItensSelecion(List<F> l) {
        jPanelListSelecao.addItens(l);
    }

    public void setPanelTitleSelecion(String title) {
        jPanelListSelecao.setPanelTitle(title);
    }

    /**
     * Linhas e colunas da grade de caixas de seleção, como JPanelListSelecao.setTable.
     */
    public void setTableSelecion(int l, int c) {
        jPanelListSelecao.setTable(l, c);
    }

    public void setItensSelected(boolean isSelect) {
        jPanelListSelecao.setSelecteds(isSelect);
    }

    public List<F> getSelectedValuesSelecion() {
        return jPanelListSelecao.getSelectedValues();
    }
}
