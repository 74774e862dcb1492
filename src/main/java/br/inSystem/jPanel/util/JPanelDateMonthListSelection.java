/*
 * Shows a month picker stacked above a checkbox-style list selection panel, as one composite
 * component. Most public methods forward unchanged to one of the two child panels, so selection
 * state, list contents and the chosen month all live in those children and not here.
 * initComponents must run before anything else touches the children, because it is what creates
 * them.
 */
package br.inSystem.jPanel.util;

import java.awt.Font;
import java.util.Iterator;
import java.util.List;

public class JPanelDateMonthListSelection<E> extends javax.swing.JPanel 
{

    private static final long serialVersionUID = 2367161649390692916L;

    /** Creates new form JPanelDateMonthListSelection */
    public JPanelDateMonthListSelection() 
    {
        // initComponents creates both child panels, so it has to run before the setEnabled calls;
        // otherwise those calls would dereference null fields.
        initComponents();
        jPanelListSelecao.setEnabled(true);
        jPanelMes.setEnabled(true);
    }
    
    //******************** JPanelListSelecao ********************
    public void setSelecteds(boolean isSelect) 
    {
        // Passes the flag to the list panel. Which items it marks and how is decided entirely by
        // that panel.
        jPanelListSelecao.setSelecteds(isSelect);
    }

    public void setSelected(Object object, boolean isSelect) 
    {
        jPanelListSelecao.setSelected(object, isSelect);
    }

    public void setPanelTitle(String title) 
    {
        jPanelListSelecao.setPanelTitle(title);
    }

    /**
     * The Iterator and List overloads both hand the items to the list panel's matching setList.
     * Whether the current items are replaced or kept is up to that panel.
     */
    public void setList(Iterator it) 
    {
        jPanelListSelecao.setList(it);
    }

    public void setList(List l) 
    {
        jPanelListSelecao.setList(l);
    }

    /**
     * The rows and except arguments go through unchanged. The name keeps the list panel's
     * spelling, so renaming it here would break callers.
     */
    public void setGridLayaout(int rows, int except)
    {
        jPanelListSelecao.setGridLayaout(rows, except);
    }

    public void setFontCheckBox(Font fontCheckBox) 
    {
        jPanelListSelecao.setFontCheckBox(fontCheckBox);
    }
    
    public boolean isSelectionEmpty() 
    {
        return jPanelListSelecao.isSelectionEmpty();
    }

    public boolean isSelectedIndex(int index) 
    {
        return jPanelListSelecao.isSelectedIndex(index);
    }

    public Object getValues(int index) 
    {
        return jPanelListSelecao.getValues(index);
    }

    public List getValues() 
    {
        return jPanelListSelecao.getValues();
    }

    public List getSelectedValues() 
    {
        return jPanelListSelecao.getSelectedValues();
    }
    
    public String getPanelTitle() 
    {
        return jPanelListSelecao.getPanelTitle();
    }
    
    public Font getFontCheckBox() 
    {
        return jPanelListSelecao.getFontCheckBox();
    }

    /**
     * The three addItens overloads mirror the setList overloads. They differ only in whether one
     * object, an Iterator or a List is handed on.
     */
    public void addItens(Object object) 
    {
        jPanelListSelecao.addItens(object);
    }

    public void addItens(Iterator it) 
    {
        jPanelListSelecao.addItens(it);
    }

    public void addItens(List l) 
    {
        jPanelListSelecao.addItens(l);
    }
    
    //******************** JPanelMes ********************

    public void setMes(Integer i) throws IllegalArgumentException
    {
        // Any IllegalArgumentException comes from the month panel's own check on the value.
        // Nothing is validated here.
        jPanelMes.setMes(i);
    }
    
    /**
     * getSelectionMes returns the month panel's text form, while getMes returns its Integer form.
     * Both read the same selection.
     */
    public String getSelectionMes()
    {
        return jPanelMes.getSelectionMes();
    }
    
    public Integer getMes()
    {
        return jPanelMes.getMes();
    }
    
    //******************** extra ********************
    
    public void setSelectionTable(int ColumnToShow, int TableOrientation)
    {
        // The argument names differ from the list panel's setTable, but the two ints are passed in
        // the same order.
        jPanelListSelecao.setTable(ColumnToShow, TableOrientation);
    }

    public void setPanelSelectionTitle(String title)
    {
        // Makes the same call as setPanelTitle. Both change the list panel's title, never the
        // outer panel's empty titled border.
        jPanelListSelecao.setPanelTitle(title);
    }
    
    
    /**
     * Builds the two children and lays them out vertically: month on top, list below. Both get
     * empty titled borders.
     */
    private void initComponents() {

        jPanelListSelecao = new JPanelListSelecao();
        jPanelMes = new JPanelDateMonth();

        setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jPanelListSelecao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Replaces the list panel's layout manager with a GroupLayout holding only a gap. This
        // gives the panel a preferred size of 472 by 316 that can grow without limit.
        javax.swing.GroupLayout jPanelListSelecaoLayout = new javax.swing.GroupLayout(jPanelListSelecao);
        jPanelListSelecao.setLayout(jPanelListSelecaoLayout);
        jPanelListSelecaoLayout.setHorizontalGroup(
            jPanelListSelecaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 472, Short.MAX_VALUE)
        );
        jPanelListSelecaoLayout.setVerticalGroup(
            jPanelListSelecaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 316, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, both children share one column between container gaps. The month panel is
        // trailing-aligned with a preferred width of 484, and both stretch to the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanelMes, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                    .addComponent(jPanelListSelecao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the month panel is held at its preferred height. The list panel below takes
        // all extra height, so resizing only grows the list.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelMes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelListSelecao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    // Variables declaration
    private br.inSystem.jPanel.util.JPanelListSelecao jPanelListSelecao;
    private br.inSystem.jPanel.util.JPanelDateMonth jPanelMes;
    // End of variables declaration

}
