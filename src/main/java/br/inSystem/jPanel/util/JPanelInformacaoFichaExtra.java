/*
 * Builds a Swing panel that collects filter values: a date period, a range of ficha de receita
 * numbers, an optional bank account, and which TipoReceita values to include. Callers construct it
 * with a connection, place it in a window, and later read the choices through the public getters;
 * the setters prefill the same fields. The account can be picked only through a search dialog
 * opened by clicking the search icon, which fills two read-only fields that getIdConta and
 * getNomeConta read back. The focusLost field links the focus and mouse handlers by remembering
 * the last focused text field so focus can move on after a search.
 */
package br.inSystem.jPanel.util;

import br.inSystem.beans.Contabil_Conta;
import br.inSystem.beans.enums.TipoReceita;
import br.inSystem.firebird.IConnection;
import br.inSystem.interfaces.Table;
import br.inSystem.jDialog.util.JDialogGridBusca;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

public class JPanelInformacaoFichaExtra extends javax.swing.JPanel {

	private static final long serialVersionUID = -6387319778084810893L;
	/**
	 * Passed unchanged to JDialogGridBusca.ShowDialog in conta(); the panel itself runs no queries
	 * with it.
	 */
	private IConnection connection;

	/**
	 * Last component that gained focus, set by onFocusGained for the four text fields that
	 * register it; onMouseClicked moves focus onward from it after the account search. It is null
	 * until one of those fields has been focused.
	 */
	private Object focusLost;
private javax.swing.ButtonGroup buttonGroup;
private javax.swing.JFormattedTextField jFormattedTextFieldDataFim;
private javax.swing.JFormattedTextField jFormattedTextFieldDataInicio;
private javax.swing.JFormattedTextField jFormattedTextFieldFichaReceitaFim;
private javax.swing.JFormattedTextField jFormattedTextFieldFichaReceitaInicio;
private javax.swing.JFormattedTextField jFormattedTextFieldIdConta;
private javax.swing.JFormattedTextField jFormattedTextFieldNomeConta;
private javax.swing.JLabel jLabel15;
private javax.swing.JLabel jLabel8;
private javax.swing.JLabel jLabelBuscaConta;
private javax.swing.JLabel jLabelConta;
private javax.swing.JLabel jLabelFichaDespesa;
private javax.swing.JLabel jLabelPeriodo;
private javax.swing.JPanel jPanelInformacao;
private javax.swing.JRadioButton jRadioButtonAnulacao;
private javax.swing.JRadioButton jRadioButtonReceita;
private javax.swing.JRadioButton jRadioButtonReceitaAnulacao;

/**
 * Bordered strip holding the three radio buttons; its visibility is switched by
 * setTipoReceitaVisible.
 */
private javax.swing.JPanel jnTpReceita;
	
 /**
  * The connection is stored before initComponents runs, but it is used only later, when the search
  * icon is clicked.
  */
 public JPanelInformacaoFichaExtra(IConnection connection) {
    this.connection = connection;
    initComponents();
}

  
	/**
	 * Creates and lays out all components, sets the default values and wires the listeners; called
	 * once from the constructor.
	 */
	private void initComponents() {

    buttonGroup = new javax.swing.ButtonGroup();
    jPanelInformacao = new javax.swing.JPanel();
    jLabelPeriodo = new javax.swing.JLabel();
    jFormattedTextFieldDataInicio = new javax.swing.JFormattedTextField();
    jFormattedTextFieldDataFim = new javax.swing.JFormattedTextField();
    jLabel8 = new javax.swing.JLabel();
    jLabelFichaDespesa = new javax.swing.JLabel();
    jFormattedTextFieldFichaReceitaInicio = new javax.swing.JFormattedTextField();
    jLabel15 = new javax.swing.JLabel();
    jFormattedTextFieldFichaReceitaFim = new javax.swing.JFormattedTextField();
    jLabelConta = new javax.swing.JLabel();
    jLabelBuscaConta = new javax.swing.JLabel();
    jFormattedTextFieldIdConta = new javax.swing.JFormattedTextField();
    jFormattedTextFieldNomeConta = new javax.swing.JFormattedTextField();
    jnTpReceita = new javax.swing.JPanel();
    jRadioButtonReceitaAnulacao = new javax.swing.JRadioButton();
    jRadioButtonReceita = new javax.swing.JRadioButton();
    jRadioButtonAnulacao = new javax.swing.JRadioButton();

    jPanelInformacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informação Sobre Orcamento Público", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 0, 153)));

    jLabelPeriodo.setText("Emitir do Período");

    // Both date fields share the same formatter factory, and each gets the slash-inserting key
    // handler and the focus tracker.
    jFormattedTextFieldDataInicio.setFormatterFactory(br.inSystem.util.DefaultFormatterFactoryDate.getInstance());
    jFormattedTextFieldDataInicio.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
    jFormattedTextFieldDataInicio.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent evt) {
            onFocusGained(evt);
        }
    });
    jFormattedTextFieldDataInicio.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            onDataKeyPressed(evt);
        }
    });

    jFormattedTextFieldDataFim.setFormatterFactory(br.inSystem.util.DefaultFormatterFactoryDate.getInstance());
    jFormattedTextFieldDataFim.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
    jFormattedTextFieldDataFim.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent evt) {
            onFocusGained(evt);
        }
    });
    jFormattedTextFieldDataFim.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(java.awt.event.KeyEvent evt) {
            onDataKeyPressed(evt);
        }
    });

    jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel8.setText("até");

    jLabelFichaDespesa.setText("Ficha de Receita");

    // The four-digit pattern pads shorter numbers, e.g. 7 is shown as 0007, and the
    // NumberFormatter parses typed text back into a Number.
    jFormattedTextFieldFichaReceitaInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("0000"))));
    jFormattedTextFieldFichaReceitaInicio.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
    // The default range is 0 to 9999, set on the end field below, so an untouched panel covers
    // every number the four-digit display can show.
    jFormattedTextFieldFichaReceitaInicio.setValue(new Integer(0));
    jFormattedTextFieldFichaReceitaInicio.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent evt) {
            onFocusGained(evt);
        }
    });

    jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel15.setText("até");

    jFormattedTextFieldFichaReceitaFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
    jFormattedTextFieldFichaReceitaFim.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
    jFormattedTextFieldFichaReceitaFim.setValue(9999);
    jFormattedTextFieldFichaReceitaFim.addFocusListener(new java.awt.event.FocusAdapter() {
        public void focusGained(java.awt.event.FocusEvent evt) {
            onFocusGained(evt);
        }
    });

    jLabelConta.setText("Conta Bancária");

    jLabelBuscaConta.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    jLabelBuscaConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
    // onMouseClicked checks this name to tell that the search icon was clicked.
    jLabelBuscaConta.setName("CB");
    jLabelBuscaConta.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            onMouseClicked(evt);
        }
    });

    // Both account fields are read-only, so they change only through the search dialog, which
    // keeps the id and the name belonging to the same account.
    jFormattedTextFieldIdConta.setEditable(false);
    jFormattedTextFieldIdConta.setHorizontalAlignment(javax.swing.JFormattedTextField.LEFT);

    jFormattedTextFieldNomeConta.setEditable(false);
    jFormattedTextFieldNomeConta.setHorizontalAlignment(javax.swing.JFormattedTextField.LEFT);

    javax.swing.GroupLayout jPanelInformacaoLayout = new javax.swing.GroupLayout(jPanelInformacao);
    jPanelInformacao.setLayout(jPanelInformacaoLayout);
    jPanelInformacaoLayout.setHorizontalGroup(
        jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(jPanelInformacaoLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabelFichaDespesa, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelPeriodo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(jLabelConta, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jLabelBuscaConta)
            .addGap(10, 10, 10)
            .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelInformacaoLayout.createSequentialGroup()
                    .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jFormattedTextFieldFichaReceitaInicio, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                        .addComponent(jFormattedTextFieldDataInicio, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelInformacaoLayout.createSequentialGroup()
                            .addComponent(jLabel15, javax.swing.GroupLayout.DEFAULT_SIZE, 30, Short.MAX_VALUE)
                            .addGap(26, 26, 26))
                        .addGroup(jPanelInformacaoLayout.createSequentialGroup()
                            .addComponent(jLabel8)
                            .addGap(26, 26, 26)))
                    .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelInformacaoLayout.createSequentialGroup()
                            .addComponent(jFormattedTextFieldFichaReceitaFim, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addContainerGap())
                        .addComponent(jFormattedTextFieldDataFim, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelInformacaoLayout.createSequentialGroup()
                    .addComponent(jFormattedTextFieldIdConta, javax.swing.GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jFormattedTextFieldNomeConta, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())))
    );

    // Forces the four input fields to share one width so the start and end fields of both ranges
    // line up.
    jPanelInformacaoLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jFormattedTextFieldDataFim, jFormattedTextFieldDataInicio, jFormattedTextFieldFichaReceitaFim, jFormattedTextFieldFichaReceitaInicio});

    // Gives the two "até" labels between start and end fields the same width.
    jPanelInformacaoLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jLabel15, jLabel8});

    jPanelInformacaoLayout.setVerticalGroup(
        jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(jPanelInformacaoLayout.createSequentialGroup()
            .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelInformacaoLayout.createSequentialGroup()
                    .addComponent(jFormattedTextFieldDataInicio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel15)
                        .addComponent(jFormattedTextFieldFichaReceitaInicio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextFieldFichaReceitaFim, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(jFormattedTextFieldDataFim, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanelInformacaoLayout.createSequentialGroup()
                    .addComponent(jLabelPeriodo)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLabelFichaDespesa)))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
            .addGroup(jPanelInformacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(jLabelConta)
                .addComponent(jFormattedTextFieldNomeConta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabelBuscaConta)
                .addComponent(jFormattedTextFieldIdConta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
    );

    jnTpReceita.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 153), 1, true));
    jnTpReceita.setLayout(new java.awt.GridLayout(1, 3));

    buttonGroup.add(jRadioButtonReceitaAnulacao);
    // With this default, getTipoReceita returns both REE and REA unless the user picks another
    // button.
    jRadioButtonReceitaAnulacao.setSelected(true);
    jRadioButtonReceitaAnulacao.setText("Receita e Anulação");
    jnTpReceita.add(jRadioButtonReceitaAnulacao);

    buttonGroup.add(jRadioButtonReceita);
    jRadioButtonReceita.setText("Somente Receita");
    jnTpReceita.add(jRadioButtonReceita);

    buttonGroup.add(jRadioButtonAnulacao);
    jRadioButtonAnulacao.setText("Somente Anulação");
    jnTpReceita.add(jRadioButtonAnulacao);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(jPanelInformacao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jnTpReceita, javax.swing.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(jPanelInformacao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jnTpReceita, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
    );
}

	/**
	 * Records which field had focus so onMouseClicked can hand focus on after the icon click.
	 */
	private void onFocusGained(java.awt.event.FocusEvent evt) {
		focusLost = evt.getSource();
	}

	/**
	 * Types the date separators for the user: once two characters ("dd") or five ("dd/MM") are
	 * present, a slash is appended before a digit key is handled. Other keys, such as backspace,
	 * add nothing.
	 */
	private void onDataKeyPressed(java.awt.event.KeyEvent evt) {
		// getText is read before the pressed character is inserted, so with "12" already typed,
		// pressing 3 first makes "12/" and then the 3 follows, giving "12/3".
		if (evt.getSource() instanceof JFormattedTextField && Character.isDigit(evt.getKeyChar())) {
			JFormattedTextField field = (JFormattedTextField) evt.getSource();
			String s = field.getText();
			switch (s.length()) {
			case 2:
			case 5:
				field.setText(s + "/");
				break;
			}
		}
	}

	/**
	 * Handles clicks on the search icon: opens the account search, copies the chosen account into
	 * the two read-only fields or clears both when nothing comes back, then moves focus on from
	 * the last focused field.
	 */
	private void onMouseClicked(java.awt.event.MouseEvent evt) {
		Object obj = evt.getSource();
		// The cast holds because this handler is registered only on jLabelBuscaConta.
		JLabel jLabel = (JLabel) obj;
		String name = jLabel.getName();

		if (name.equals("CB")) {
			try {
				Contabil_Conta conta = conta();
				
				// An empty result clears both fields; with the name empty, getIdConta returns
				// null, so any earlier account choice is dropped.
				if (conta == null) {
					jFormattedTextFieldIdConta.setText("");
					jFormattedTextFieldNomeConta.setText("");
				} else {
					jFormattedTextFieldIdConta.setText(conta.getId_conta() + "");
					jFormattedTextFieldNomeConta.setText(conta.getNome());
				}
				
			} catch (SQLException ex) {
				// On a database error the two account fields keep their previous contents and the
				// error is only logged.
				Logger.getLogger(JPanelInformacaoReceita.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

		// Runs whether or not an account was chosen; transferFocus sends focus to the component
		// after the remembered field, not back to it.
		if (focusLost instanceof JFormattedTextField)
			((JFormattedTextField) focusLost).transferFocus();
	}

	/**
	 * Opens the search grid for Contabil_Conta and returns the first row it yields, or null when
	 * the dialog returns an empty list.
	 */
	private Contabil_Conta conta() throws SQLException {

		// Maps column names of the searched table to the header labels shown in the grid.
		java.util.Map<String, String> aliasFields = new HashMap<String, String>();
		aliasFields.put("ID_ORGAO", "Orgão");
		aliasFields.put("ID_CONTA", "Codigo");
		aliasFields.put("NOME", "Nome");

		// Each entry turns the text typed for one search field, keyed by its label, into an
		// example Contabil_Conta used as the search filter.
		java.util.Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
		mapEventField.put("Nome", new JDialogGridBusca.EventField() {
			
			@Override
			public Table onEvent(String string) {
				Contabil_Conta c = new Contabil_Conta();
				// Appends a '%' wildcard to the typed text, e.g. "Banco" becomes "Banco%".
				c.setNome(string + '%');
				return c;
			}
		});
		
		
		mapEventField.put("Código", new JDialogGridBusca.EventField() {
			
			@Override
			public Table onEvent(String string) {
				Contabil_Conta c = new Contabil_Conta();
				
				try {
					c.setId_conta(Integer.parseInt(string));
				} catch (NumberFormatException ex) {
					// Text that is not a whole number, e.g. "12a", yields Integer.MIN_VALUE as the
					// id instead of throwing.
					c.setId_conta(Integer.MIN_VALUE);
				}
				
				return c;
			}
		});
		
		List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Conta(), aliasFields, mapEventField);

		if (l.isEmpty()) {
			return null;
		}

		// Only the first element is used when the dialog returns several.
		return (Contabil_Conta) l.get(0);
	}

	/**
	 * Maps the selected radio button to types: "Receita e Anulação" gives [REE, REA], "Somente
	 * Receita" gives [REE], "Somente Anulação" gives [REA], and an empty list results if none is
	 * selected. A new list is built on each call.
	 */
	public List<TipoReceita> getTipoReceita() {

		List<TipoReceita> l = new ArrayList<TipoReceita>();

		if (jRadioButtonReceitaAnulacao.isSelected()) {
			l.add(TipoReceita.REE);
			l.add(TipoReceita.REA);
		} else if (jRadioButtonReceita.isSelected())
			l.add(TipoReceita.REE);
		else if (jRadioButtonAnulacao.isSelected())
			l.add(TipoReceita.REA);

		return l;
	}

	/**
	 * Reads the field's current value without calling commitEdit and casts it to Number; the
	 * default set in initComponents is 9999.
	 */
	public Integer getFichaReceitaFinal() {
		return ((Number) jFormattedTextFieldFichaReceitaFim.getValue()).intValue();
	}

	public void setFichaReceitaFinal(Integer fichaReceitaFinal) {
		jFormattedTextFieldFichaReceitaFim.setValue(fichaReceitaFinal);
	}

	/**
	 * Works like getFichaReceitaFinal for the start field, whose default is 0.
	 */
	public Integer getFichaReceitaInicio() {
		return ((Number) jFormattedTextFieldFichaReceitaInicio.getValue()).intValue();
	}

	public void setFichaReceitaInicio(Integer fichaReceitaInicio) {
		jFormattedTextFieldFichaReceitaInicio.setValue(fichaReceitaInicio);
	}

	/**
	 * commitEdit first parses the text still being edited into the value; if the text does not
	 * parse, the error is logged and the last committed value, possibly null, is returned.
	 */
	public Date getPeriodoFinal() {

		try {
			jFormattedTextFieldDataFim.commitEdit();
		} catch (ParseException ex) {
			Logger.getLogger(JPanelInformacaoReceita.class.getName()).log(Level.SEVERE, null, ex);
		}

		return (Date) jFormattedTextFieldDataFim.getValue();
	}

	public void setPeriodoFinal(Date periodoFinal) {
		jFormattedTextFieldDataFim.setValue(periodoFinal);
	}

	/**
	 * Uses the same commit-then-read steps as getPeriodoFinal, for the start date.
	 */
	public Date getPeriodoInicio() {
		try {
			jFormattedTextFieldDataInicio.commitEdit();
		} catch (ParseException ex) {
			Logger.getLogger(JPanelInformacaoReceita.class.getName()).log(Level.SEVERE, null, ex);
		}

		return (Date) jFormattedTextFieldDataInicio.getValue();
	}

	public void setPeriodoInicio(Date periodoInicio) {

		jFormattedTextFieldDataInicio.setValue(periodoInicio);
	}


	public String getNomeConta() {
		return jFormattedTextFieldNomeConta.getText();
	}

	/**
	 * Returns null when no account is shown, judged by the name field being empty; otherwise
	 * returns the id text copied from getId_conta.
	 */
	public String getIdConta() {

		if (getNomeConta().length() == 0)
			return null;

		return jFormattedTextFieldIdConta.getText();
	}

	/**
	 * Hiding the strip does not change the selection, so getTipoReceita still reports the chosen
	 * button while it is hidden.
	 */
	public void setTipoReceitaVisible(boolean aFlag) {
		jnTpReceita.setVisible(aFlag);
	}
}
