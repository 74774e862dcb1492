/*
 * Shows a titled "Período" panel with a start date field, a "  a  " label and an end date field
 * laid out side by side. Both fields use the same date formatter factory. Dates are read back
 * after committing any typed text.
 */
package br.inSystem.jPanel.util;

import br.inSystem.util.DefaultFormatterFactoryDate;

import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The date fields are created in initComponents, so every constructor must run it before a field
 * is touched.
 */
public class JPanelPeriodo extends javax.swing.JPanel {

	private javax.swing.JFormattedTextField jFormattedTextFieldDataFinal;
	private javax.swing.JFormattedTextField jFormattedTextFieldDataInicial;
	private javax.swing.JLabel jLabel;

	public JPanelPeriodo() {
		initComponents();
	}

	public JPanelPeriodo(Date dt_inicio, Date dt_fim) {
		// Runs the no-argument constructor first so both fields exist before the given dates are
		// set.
		this();
		jFormattedTextFieldDataInicial.setValue(dt_inicio);
		jFormattedTextFieldDataFinal.setValue(dt_fim);
	}

	private void initComponents() {

		jFormattedTextFieldDataInicial = new javax.swing.JFormattedTextField();
		jLabel = new javax.swing.JLabel();
		jFormattedTextFieldDataFinal = new javax.swing.JFormattedTextField();

		setBorder(javax.swing.BorderFactory.createTitledBorder("Período"));
		setMinimumSize(new java.awt.Dimension(50, 50));
		setPreferredSize(new java.awt.Dimension(220, 50));
		// BoxLayout on the line axis places the start field, the label and the end field in a row
		// in the order they are added.
		setLayout(new javax.swing.BoxLayout(this,
				javax.swing.BoxLayout.LINE_AXIS));

		jFormattedTextFieldDataInicial.setColumns(10);
		jFormattedTextFieldDataInicial
				.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
		jFormattedTextFieldDataInicial
				.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		add(jFormattedTextFieldDataInicial);

		jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel.setText("  a  ");
		add(jLabel);

		jFormattedTextFieldDataFinal.setColumns(10);
		jFormattedTextFieldDataFinal
				.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
		jFormattedTextFieldDataFinal
				.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
		add(jFormattedTextFieldDataFinal);

	}

	public void setDateInicial(Date date) {
		jFormattedTextFieldDataInicial.setValue(date);
	}

	public void setDateFinal(Date date) {
		jFormattedTextFieldDataFinal.setValue(date);
	}

	/**
	 * Calls commitEdit to parse the typed text into the field's value. If the text does not parse,
	 * the error is logged and getValue returns the last committed value instead of the typed text.
	 * The value can be null if no date was ever set.
	 */
	public Date getDateInicial() {
            try {
                jFormattedTextFieldDataInicial.commitEdit();
            } catch (ParseException ex) {
                Logger.getLogger(JPanelPeriodo.class.getName()).log(Level.SEVERE, null, ex);
            }
		return (Date) jFormattedTextFieldDataInicial.getValue();
	}

	/**
	 * Works like getDateInicial: a parse failure is logged and the previous committed value is
	 * returned.
	 */
	public Date getDateFinal() {
            try {
                jFormattedTextFieldDataFinal.commitEdit();
            } catch (ParseException ex) {
                Logger.getLogger(JPanelPeriodo.class.getName()).log(Level.SEVERE, null, ex);
            }
		return (Date) jFormattedTextFieldDataFinal.getValue();
	}

	/**
	 * The casts here and in getPanelTitle hold only while the border is the TitledBorder set in
	 * initComponents; replacing the border makes both methods throw ClassCastException.
	 */
	public void setPanelTitle(String title) {
		((javax.swing.border.TitledBorder) getBorder()).setTitle(title);
	}

	public String getPanelTitle() {
		return ((javax.swing.border.TitledBorder) getBorder()).getTitle();
	}
}
