/*
 * Titled Swing panel with one combo box of month names that maps month numbers 1–12 to combo
 * indexes 0–11. Both constructors build the components before they select a month, so setMes
 * always finds the combo box.
 */
package br.inSystem.jPanel.util;

import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.util.ConstanteUtil;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Painel com título para escolher um mês (1 a 12) pelo nome.
 */
public class JPanelDateMonth extends JPanel {

    private static final long serialVersionUID = -5318452679030521469L;
    private JComboBox<String> jComboBoxMes;

    /**
     * Começa no mês das configurações ("mes").
     */
    public JPanelDateMonth() {
        // Integer.valueOf parses the text of the setting, and text that is not a whole number
        // throws NumberFormatException.
        this(Integer.valueOf(ConstanteParamentro.get("mes").toString()));
    }

    public JPanelDateMonth(Integer mes) {
        initComponents();
        setMes(mes);
    }

    private void initComponents() {
        // O índice 0 da caixa é o mês 1.
        jComboBoxMes = new JComboBox<String>(new DefaultComboBoxModel<String>(ConstanteUtil.MESES));
        setBorder(javax.swing.BorderFactory.createTitledBorder("Mês"));
        setLayout(new BorderLayout());
        add(jComboBoxMes, BorderLayout.CENTER);
    }

    public void setMes(Integer mes) throws IllegalArgumentException {
        // Null and values outside 1–12 are rejected before the selection changes, so 13 throws
        // instead of selecting past the twelfth name.
        if (mes == null || mes < 1 || mes > 12) {
            throw new IllegalArgumentException("Mês inválido: " + mes);
        }
        // Month 3 selects index 2, "Março".
        jComboBoxMes.setSelectedIndex(mes - 1);
    }

    public Integer getMes() {
        // With nothing selected the index is -1, so this returns 0.
        return jComboBoxMes.getSelectedIndex() + 1;
    }

    /**
     * Nome do mês escolhido.
     */
    public String getSelectionMes() {
        return (String) jComboBoxMes.getSelectedItem();
    }

    public void setPanelTitle(String title) {
        ((javax.swing.border.TitledBorder) getBorder()).setTitle(title);
    }

    public String getPanelTitle() {
        // The cast expects the titled border set in initComponents, and any other border throws
        // ClassCastException.
        return ((javax.swing.border.TitledBorder) getBorder()).getTitle();
    }
}
