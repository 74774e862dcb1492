/*
 * A panel that stacks a month picker above a selection list and passes calls through to them.
 * List, selection and list-title calls go to jPanelListSelecao, and month and month-title calls go
 * to jPanelMes. The class keeps no state of its own beyond the two child panels created in
 * initComponents.
 */
package br.inSystem.jPanel.util;

import java.util.Iterator;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class JPanelDateMonthListSelecion<E> extends JPanel {
    /**
     * Automatic Generation Serial Long
     */
    private static final long serialVersionUID = 2367161649390692916L;
    /**
     * Lista de seleção exibida abaixo do painel do mês
     */
    private JPanelListSelecao<E> jPanelListSelecao;
    /**
     * Painel para definir o mês
     */
    private JPanelDateMonth jPanelMes;

    /**
     * Builds both child panels and lays them out with GroupLayout. Horizontally, both stretch to
     * the full width. Vertically, the month panel stays at its preferred height with a related gap
     * below it, and the list panel grows to fill whatever height is left.
     */
    private void initComponents() {

        jPanelMes = new JPanelDateMonth();
        jPanelListSelecao = new JPanelListSelecao();

        GroupLayout jPanel1Layout = new GroupLayout(this);
        setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanelMes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanelListSelecao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jPanelMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelListSelecao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    @SuppressWarnings("OverridableMethodCallInConstructor")
    public JPanelDateMonthListSelecion() {
        initComponents();
        // initComponents must run first because it creates jPanelListSelecao; calling setEnabled
        // before it would throw a NullPointerException.
        jPanelListSelecao.setEnabled(true);
    }

    public void setSelecionTable(int c, int l) {
        jPanelListSelecao.setTable(c, l);
    }

    public void setPanelSelecionTitle(String title) {
        jPanelListSelecao.setPanelTitle(title);
    }

    public void setList(Iterator<E> it) {
        jPanelListSelecao.setList(it);
    }

    public void setList(List<E> l) {
        jPanelListSelecao.setList(l);
    }

    public void addItens(Iterator<E> it) {
        jPanelListSelecao.addItens(it);
    }

    public void addItens(List<E> l) {
        jPanelListSelecao.addItens(l);
    }

    public boolean isSelectionEmpty() {
        return jPanelListSelecao.isSelectionEmpty();
    }

    public boolean isSelectedIndex(int index) {
        return jPanelListSelecao.isSelectedIndex(index);
    }

    public E getValues(int index) {
        // The value comes from the list panel at that index and is cast to the element type E.
        return (E) jPanelListSelecao.getValues(index);
    }

    public List<E> getSelectedValues() {
        return jPanelListSelecao.getSelectedValues();
    }

    public String getPanelSelecionTitle() {
        return jPanelListSelecao.getPanelTitle();
    }

    public void setPanelMesTitle(String title) {
        jPanelMes.setPanelTitle(title);
    }

    public String getPanelMesTitle() {
        return jPanelMes.getPanelTitle();
    }

    /**
     * Reads the month from the month panel on every call, so the result reflects the current
     * selection; nothing is cached here.
     */
    public Integer getMes() {
        return jPanelMes.getMes();
    }
}
