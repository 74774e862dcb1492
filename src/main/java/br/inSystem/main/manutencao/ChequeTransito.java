/*
 * Lets a user list, add, edit and delete bank-movement rows that record cheques from earlier
 * exercises still in transit, on a form with two tabs: a grid tab and an entry tab. getPanelCenter
 * builds the widgets once, loads the account combo and the grid, and wires the buttons and the F3,
 * F5 and F12 keys to the same handlers. The shared state field records the current action; the tab
 * change listener reads it to keep the entry tab in front during an insert, edit or delete, and to
 * reload the grid when the list comes back. Saves go through onSalve or onUpdate, which check the
 * cheque year and uniqueness, create any missing exercise and cash-book rows, and then write the
 * movement. When the balance checkbox is ticked, updateTransferencia also shifts the account's TRS
 * total by the cheque value.
 */
package br.inSystem.main.manutencao;

import br.inSystem.beans.Contabil_Caixa;
import br.inSystem.beans.Contabil_Conta;
import br.inSystem.beans.Contabil_Movimento_Banco;
import br.inSystem.beans.Exercicio;
import br.inSystem.beans.enums.Ativo;
import br.inSystem.beans.enums.Especie;
import br.inSystem.beans.enums.SQLState;
import br.inSystem.beans.enums.TipoMovimentoBancario;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.EventDAO;
import br.inSystem.interfaces.ListenerDAO;
import br.inSystem.interfaces.Table;
import br.inSystem.interfaces.TableEnums;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.util.ListModel;
import br.inSystem.util.RowSetModel;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * All widgets, the DAO and the connection are created lazily in initComponents, so none of the
 * fields below can be used until getPanelCenter has run once.
 */
public class ChequeTransito extends DialogoPluginMain {

    /**
     * Opened on demand by getConnetion and closed by onFechar; getConnetion reopens it when it
     * finds it closed, so the form can be shown again.
     */
    private Connection connection;
    /**
     * Built on the connection from getConnetion in initComponents; the enum listeners are
     * registered on it through addOnBefore before queries that involve those enums.
     */
    private DAO dao;
    /**
     * Row being edited: onAlterar fills it from the grid selection, and onUpdate uses its
     * ID_REGBANCO to pick the row to rewrite; onSalve replaces it with the newly inserted
     * movement.
     */
    private Contabil_Movimento_Banco movimento_Banco;

    private JCheckBox jCheckBoxSaldo;
    private JComboBox jComboBoxConta;
    private JFormattedTextField jFormattedTextFieldData;
    private JFormattedTextField jFormattedTextFieldNumero;
    private JFormattedTextField jFormattedTextFieldValor;
    private JButton jButtonAdicionar;
    private JButton jButtonAlterar;

    private JLabel jLabelConta;
    private JLabel jLabelData;
    private JButton jButtonExcluir;
    private JButton jButtonFechar;
    private JLabel jLabelNumero;
    private JLabel jLabelValor;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane;
    private JTable jTable;
    /**
     * Current action. INSERT, UPDATE and DELETE pin the entry tab and steer updateTransferencia;
     * SELECT makes the next tab change reload the grid, after which state becomes null; null lets
     * the tabs change freely.
     */
    private SQLState state;

    private JButton jButtonCancelar;
    private JButton jButtonSalvarFecha;
    private JButton jButtonSalvarNovo;
    /**
     * Combo model of the active accounts of the current órgão, filled once in initModel.
     */
    private ListModel model;

    /**
     * Shared listener that renders enum values as quoted SQL literals; it is registered with the
     * DAO once per enum class.
     */
    private ListenerDAO eventTableEnums;
    /**
     * Grid model; getSelectionMovimentoBanco asks it for the column alias of each database field.
     */
    private RowSetModel row;
    /**
     * Maps AWT key codes to handlers; filled in initComponents and read by the KeyAdapter.
     */
    private Map<Integer, KeyEvent> delegate;

    /**
     * Only configures the base dialog; no widget, connection or query exists until getPanelCenter
     * is first called.
     */
    public ChequeTransito() {
        super();
        setLabelVisualizar("Salvar");
        setLabelTitle("Manutenção de Cheque");
        setImage("/br/inSystem/img/firebird.png");
        setPanelButtonVisible(false);

    }

    /**
     * Needs dao, jComboBoxConta and jTable, so it runs at the end of initComponents. It registers
     * the enum listener for Ativo, fills the combo with accounts, then loads the grid.
     */
    private void initModel() throws SQLException {
        // Returns the enum's value() wrapped in single quotes, so a value() of X becomes 'X'; the
        // cast assumes each registered class implements TableEnums.
        eventTableEnums = new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                return "'" + ((TableEnums) obj).value() + "'";
            }
        };

        model = new ListModel();
        dao.addOnBefore(Ativo.class, eventTableEnums);

        // Consults the accounts of the órgão given by ID_ORGAO whose Ativo flag is S; the listener
        // registered just above renders that enum.
        Iterator<Contabil_Conta> it = dao.consult(new Contabil_Conta(get("ID_ORGAO").toString(), Ativo.S));
        while (it.hasNext()) {
            model.addElement(it.next());
        }
        jComboBoxConta.setModel(model);
        loadGrid();
    }

    /**
     * Adjusts the TRS balance by the cheque now selected in the grid; onExcluir calls it after
     * setting state to DELETE.
     */
    private void updateTransferencia() throws SQLException {
        Contabil_Movimento_Banco cmb = getSelectionMovimentoBanco();
        updateTransferencia(cmb.getId_conta(), cmb.getValor());

    }

    /**
     * Sums VALOR of the TRS rows for this account, órgão and exercise, then writes the adjusted
     * sum back. Only ID_CONTA is added here; :ID_ORGAO and :ID_EXERCICIO must already be in the
     * map that getParameters returns.
     */
    private void updateTransferencia(Integer conta, Double valor) throws SQLException {

        Map m = getParameters();

        m.put("ID_CONTA", conta);
        UtilQuery uq = new UtilQuery(getConnetion());
        // COALESCE makes d start from 0 for an account without any TRS row, instead of null.
        Double d = uq.getDouble("  SELECT     COALESCE (SUM(CONTABIL_MOVIMENTO_BANCO.VALOR),0 )   "
                + "FROM CONTABIL_MOVIMENTO_BANCO    INNER JOIN CONTABIL_CONTA ON         CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA "
                + "AND         CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO   "
                + "WHERE TIPO = 'TRS' AND        CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND"
                + "        CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO  AND CONTABIL_MOVIMENTO_BANCO.TIPO= 'TRS' AND CONTABIL_MOVIMENTO_BANCO.ID_CONTA=:ID_CONTA ", m);

        // The UPDATE filters TRS rows by the same account, exercise and órgão as the sum, but
        // without the join on CONTABIL_CONTA.
        String SQL
                = " UPDATE CONTABIL_MOVIMENTO_BANCO SET "
                + "VALOR=:VALOR "
                + "WHERE "
                + "TIPO= 'TRS' AND "
                + "ID_EXERCICIO =:ID_EXERCICIO"
                + " AND ID_CONTA=:ID_CONTA AND ID_ORGAO =:ID_ORGAO ";


        // Worked example: a TRS sum of 1000.00 and a cheque of 150.00 give 1150.00 on DELETE and
        // 850.00 on INSERT. Any state other than DELETE, INSERT or UPDATE returns without writing;
        // the callers set DELETE or INSERT just before calling.
        switch (state) {
            case DELETE:
                m.put("VALOR", d + valor);
                break;
            case INSERT:
                m.put("VALOR", d - valor);
                break;
            case UPDATE:
                break;
            default:
                return;
        }
        
        uq.executeSQL(SQL, m);
    }

    /**
     * Rebuilds the grid from the database on each call; initModel, onExcluir and the tab listener
     * call it.
     */
    private void loadGrid() throws SQLException {

        Contabil_Movimento_Banco cmb = new Contabil_Movimento_Banco();
        // Registers the enum listener for the two enum types set on cmb below, so the DAO renders
        // them as quoted literals.
        dao.addOnBefore(Especie.class, eventTableEnums);
        dao.addOnBefore(TipoMovimentoBancario.class, eventTableEnums);

        // cmb carries the same fixed values that onSalve writes into each new cheque and is passed
        // to getResultSet with the column names; its competency is the current exercise followed
        // by 01.
        cmb.setEspecie(Especie.DEBITO);
        cmb.setHistorico("CHEQUE EM TRANSITO DO EXERCICIO ANTERIOR");
        cmb.setTransf_anterior(Ativo.N);
        cmb.setTipo(TipoMovimentoBancario.PGO);
        cmb.setCompetencia(get("ID_EXERCICIO") + "01");
       
         
        ResultSet resultSet = null;
        // Keys are database columns and values are grid headers; the ID_REGBANCO key keeps its own
        // name, and getSelectionMovimentoBanco matches headers back through these aliases.
        Map<String, String> aliasFields = new HashMap<>();
        aliasFields.put("DOCUMENTO", "Cheque");
        aliasFields.put("DATA", "Data");
        aliasFields.put("VALOR", "Valor");
        aliasFields.put("ID_CONTA", "Conta");

        aliasFields.put("ID_REGBANCO", "ID_REGBANCO");

        resultSet = dao.getResultSet(cmb, aliasFields.keySet());

        row = new RowSetModel(resultSet, aliasFields);
        // The ResultSet is closed right after RowSetModel is built, so the model must already hold
        // the rows by then.
        resultSet.close();
        RowSorter<TableModel> sorter = new TableRowSorter<>(row);
        jTable.setRowSorter(sorter);
        jTable.setModel(row);
        
        TableColumnModel colunaModelo = jTable.getColumnModel();
        // Column 4 is shrunk to zero width, which hides it while its values stay in the model for
        // getSelectionMovimentoBanco to read.
        TableColumn column = colunaModelo.getColumn(4);
        column.setMinWidth(0);
        column.setPreferredWidth(0);
        column.setMaxWidth(0);

    }

    /**
     * state is set before the tab switch, so the tab listener sees INSERT and keeps the entry tab
     * selected; the fields are then cleared for a new cheque.
     */
    private void onAdicionar(ActionEvent evt) {
        state = SQLState.INSERT;
        jTabbedPane.setSelectedIndex(1);
        jFormattedTextFieldData.setValue(null);
        jFormattedTextFieldNumero.setValue(null);
        jFormattedTextFieldValor.setValue(null);
        jComboBoxConta.setSelectedItem(-1);

    }

    /**
     * Refuses with a message when nothing is selected. Otherwise it sets UPDATE before the tab
     * switch so the entry tab stays pinned, then copies the selected row into movimento_Banco and
     * the fields.
     */
    private void onAlterar(ActionEvent evt) {
        if (jTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "Nenhum cheque selecionado...");
            return;
        }

        state = SQLState.UPDATE;

        movimento_Banco = getSelectionMovimentoBanco();

        jTabbedPane.setSelectedIndex(1);

        System.out.println(movimento_Banco);

        jFormattedTextFieldData.setValue(movimento_Banco.getData());
        // The document holds the zero-padded text typed in the number field, for example 000042,
        // which Long.valueOf turns back into 42; a document that is not numeric throws
        // NumberFormatException.
        jFormattedTextFieldNumero.setValue(Long.valueOf(movimento_Banco.getDocumento()));
        jFormattedTextFieldValor.setValue(movimento_Banco.getValor());

        // A fresh account with only the id set is offered to the combo. JComboBox selects an entry
        // through equals, so this picks the listed account only if Contabil_Conta equality
        // compares the id.
        Contabil_Conta conta = new Contabil_Conta();
        conta.setId_conta(movimento_Banco.getId_conta());

        jComboBoxConta.setSelectedItem(conta);

    }

    /**
     * Asks for confirmation before checking the selection. With state DELETE it adds the cheque
     * value back to the TRS balance when the checkbox is ticked, then deletes the row and reloads
     * the grid.
     */
    private void onExcluir(ActionEvent evt) {
        if (JOptionPane.showConfirmDialog(null, "Deseja remover o item selecionado?", "Confimação", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        if (jTable.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "Nenhum cheque selecionado...");
            return;
        }
        
        // DELETE must be set before updateTransferencia so that it adds the value instead of
        // subtracting it.
        state = SQLState.DELETE;
        jTabbedPane.setSelectedIndex(0);
        
        if (jCheckBoxSaldo.isSelected()) {
            try {
                updateTransferencia();
            } catch (SQLException ex) {
                Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // The balance step runs first; an SQLException there is only logged and does not stop this
        // delete.
        dao.delete(getSelectionMovimentoBanco());
        try {
            loadGrid();
        } catch (SQLException ex) {
            Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Clears state first so the tab listener ignores tab changes while the dialog closes, then
     * closes the connection; any error from close is only logged.
     */
    private void onFechar(ActionEvent evt) {
        state = null;
        super.onClickButtonCancelar();
        try {
            
            connection.close();
            
        } catch (Exception ex) {
            Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Saves the form and keeps the entry tab open. novo is taken before saving, so an edited
     * cheque never triggers the balance adjustment, even though state becomes INSERT afterwards.
     */
    private void onSalvarNovoActionPerformed(ActionEvent evt) {
        boolean novo = !SQLState.UPDATE.equals(state);
        boolean salvo;
        if (SQLState.INSERT.equals(state)) {
            salvo = onSalve();
        } else if (SQLState.UPDATE.equals(state)) {
            salvo = onUpdate();
        } else {
            salvo = onSalve();
        }
        jTabbedPane.setSelectedIndex(1);
        // The state is set to INSERT before the balance step, so updateTransferencia() subtracts
        // the entered value from the TRS total; a refused or edited cheque leaves the balance as
        // it was.
        state = SQLState.INSERT;
        if (salvo && novo && jCheckBoxSaldo.isSelected()) {
            // The balance uses the value and account still shown in the form, which are the ones
            // just saved.
            Double valor = ((Number) jFormattedTextFieldValor.getValue()).doubleValue();
            Integer conta = ((Contabil_Conta) jComboBoxConta.getSelectedItem()).getId_conta();
            try {
                updateTransferencia(conta, valor);
            } catch (SQLException ex) {
                Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Runs the same save and balance steps as onSalvarNovoActionPerformed, then returns to the
     * grid.
     */
    private void onSalvarFechaActionPerformed(ActionEvent evt) {

        boolean novo = !SQLState.UPDATE.equals(state);
        boolean salvo;
        if (SQLState.INSERT.equals(state)) {
            salvo = onSalve();
        } else if (SQLState.UPDATE.equals(state)) {
            salvo = onUpdate();
        } else {
            salvo = onSalve();
        }

        // The state is set to INSERT before the balance step, so updateTransferencia() subtracts
        // the entered value; a refused or edited cheque leaves the balance as it was.
        state = SQLState.INSERT;
        if (salvo && novo && jCheckBoxSaldo.isSelected()) {
            Double valor = ((Number) jFormattedTextFieldValor.getValue()).doubleValue();
            Integer conta = ((Contabil_Conta) jComboBoxConta.getSelectedItem()).getId_conta();
            try {
                updateTransferencia(conta, valor);
            } catch (SQLException ex) {
                Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Setting SELECT before switching to the grid makes the tab listener reload the grid and
        // then reset state to null.
        state = SQLState.SELECT;
        jTabbedPane.setSelectedIndex(0);

    }

    @Override
    public void loadParameter() throws LoadException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void initParameter() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the shared connection, opening a new one when none exists or when onFechar has
     * closed it. If the check or the opening throws, the error is logged and the current, possibly
     * null, connection is returned.
     */
    private Connection getConnetion() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = getIConnection().createConnnection();
            }
        } catch (SQLException ex) {
            Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
        }
        return connection;
    }

    /**
     * SELECT plus the switch to tab 0 lets the tab listener reload the grid and reset state;
     * nothing typed in the form is saved.
     */
    private void jButtonCancelarActionPerformed(ActionEvent evt) {
        state = SQLState.SELECT;
        jTabbedPane.setSelectedIndex(0);
    }

    /**
     * Builds the form; called lazily from getPanelCenter.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // A blank movement, so movimento_Banco is not null before the first edit.
        movimento_Banco = new Contabil_Movimento_Banco();
        // Key codes follow java.awt.event.KeyEvent: 114 is F3, 116 is F5 and 123 is F12.
        delegate = new HashMap<>();
        // F3
        delegate.put(114, new KeyEvent() {
            @Override
            public void onEvent(ActionEvent evt) {
                onAdicionar(evt);
            }
        });

        // F5
        delegate.put(116, new KeyEvent() {
            @Override
            public void onEvent(ActionEvent evt) {
                onExcluir(evt);
            }
        });
        
        // F12
        delegate.put(123, new KeyEvent() {
            @Override
            public void onEvent(ActionEvent evt) {
                onFechar(evt);
            }
        });

        jPanel = new JPanel();
        // The DAO needs the connection now, since initModel at the end of this method queries
        // through it.
        dao = new DAO(getConnetion());
        jTabbedPane = new JTabbedPane();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable = new JTable();
        jButtonAdicionar = new JButton();
        jButtonAlterar = new JButton();
        jButtonExcluir = new JButton();
        jButtonFechar = new JButton();
        jCheckBoxSaldo = new JCheckBox();
        jPanel1 = new JPanel();
        jLabelConta = new JLabel();
        jComboBoxConta = new JComboBox<>();
        jLabelNumero = new JLabel();
        jFormattedTextFieldNumero = new JFormattedTextField();
        jLabelData = new JLabel();
        jFormattedTextFieldData = new JFormattedTextField();
        jLabelValor = new JLabel();
        jFormattedTextFieldValor = new JFormattedTextField();
        jButtonSalvarNovo = new JButton();
        jButtonSalvarFecha = new JButton();
        jButtonCancelar = new JButton();

        jTabbedPane.setTabPlacement(JTabbedPane.LEFT);
        // Pins tab 1 while an insert, edit or delete is in progress; for any other non-null state
        // it reloads the grid when tab 0 is showing and then clears state.
        jTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The null check is needed because a switch on a null enum throws
                // NullPointerException; with state null, ordinary tab clicks neither reload the
                // grid nor pin a tab.
                if (state == null) {
                    return;
                }
                switch (state) {
                    case DELETE:
                    case INSERT:
                    case UPDATE:
                        // Calling setSelectedIndex inside the listener fires it again only if the
                        // index changes, and the nested call finds index 1 already selected.
                        jTabbedPane.setSelectedIndex(1);
                        return;
                    default:
                        if (jTabbedPane.getSelectedIndex() == 0 && state != null) {
                            try {
                                loadGrid();
                            } catch (SQLException ex) {
                                Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        // Resetting to null makes the SELECT reload happen once per return to the
                        // grid.
                        state = null;
                }
            }
        });

        // Turns a key press into an ActionEvent and runs the handler registered for that key code
        // in delegate; other keys are ignored. KeyEvent here is the nested interface, hence the
        // qualified AWT name in the parameter.
        KeyAdapter kd = new KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                KeyEvent e = delegate.get(evt.getKeyCode());
                if (e != null) {
                    ActionEvent eo = new ActionEvent(evt.getSource(), evt.getID(), evt.paramString());
                    e.onEvent(eo);
                }
            }
        };
        // The listener is attached to the table, the tab pane and the panels; a key reaches it
        // only when one of these has focus.
        jTable.addKeyListener(kd);
        jTabbedPane.addKeyListener(kd);

        jPanel.addKeyListener(kd);

        jPanel1.addKeyListener(kd);
        jPanel2.addKeyListener(kd);

        jScrollPane1.setViewportView(jTable);

        jButtonAdicionar.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/incluir_24.png"))); // NOI18N
        jButtonAdicionar.setToolTipText("F3 - Incluir");
        jButtonAdicionar.setContentAreaFilled(false);
        jButtonAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAdicionar(evt);
            }
        });

        jButtonAlterar.setToolTipText("F4 - Alterar");
        jButtonAlterar.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/alterar_24.png"))); // NOI18N
        jButtonAlterar.setContentAreaFilled(false);
        jButtonAlterar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAlterar(evt);
            }
        });

        jButtonExcluir.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/excluir_24.png"))); // NOI18N
        jButtonExcluir.setToolTipText("F5 - Excluir");
        jButtonExcluir.setContentAreaFilled(false);
        jButtonExcluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onExcluir(evt);
            }
        });

        jButtonFechar.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/fechar_24.png"))); // NOI18N
        jButtonFechar.setToolTipText("F12 - Fechar");
        jButtonFechar.setContentAreaFilled(false);

        jButtonFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onFechar(evt);
            }
        });

        // Ticked by default, so saves and deletes adjust the TRS balance unless the user clears
        // it.
        jCheckBoxSaldo.setSelected(true);
        jCheckBoxSaldo.setText("Atualizar o Saldo Contabil.");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jButtonAdicionar)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jButtonAlterar)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jButtonExcluir)
                    .addPreferredGap(ComponentPlacement.RELATED, 168, Short.MAX_VALUE)
                    .addComponent(jButtonFechar)
                    .addContainerGap())
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jCheckBoxSaldo, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                    .addContainerGap())
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                    .addGap(18, 18, 18)
                    .addComponent(jCheckBoxSaldo)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jButtonAdicionar)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jButtonAlterar)
                            .addComponent(jButtonExcluir)
                            .addComponent(jButtonFechar)))
                    .addContainerGap())
        );

        // Added first, this is tab 0, the index the listener and handlers treat as the grid.
        jTabbedPane.addTab("Tabela", jPanel2);

        jLabelConta.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabelConta.setText("Conta:");

        jLabelNumero.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabelNumero.setText("N° do Cheque:");

        // Six-digit pattern: 42 is shown as 000042, and onSalve stores that text as the document.
        jFormattedTextFieldNumero.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("000000"))));
        jFormattedTextFieldNumero.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabelData.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabelData.setText("Data do Cheque:");

        jFormattedTextFieldData.setFormatterFactory( new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("dd/MM/yyyy"))));
        jFormattedTextFieldData.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabelValor.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabelValor.setText("Valor:");

        // Two fixed decimals with grouping; for example, 1234.5 shows as 1,234.50 where the
        // default locale uses comma grouping and a point decimal.
        jFormattedTextFieldValor.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,###.00"))));
        jFormattedTextFieldValor.setHorizontalAlignment(SwingConstants.TRAILING);
        jButtonSalvarNovo.setText("Salvar & Novo");
        jButtonSalvarNovo.setContentAreaFilled(false);
        jButtonSalvarNovo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSalvarNovoActionPerformed(evt);
            }
        });

        jButtonSalvarFecha.setText("Salvar & Fecha");
        jButtonSalvarFecha.setContentAreaFilled(false);
        jButtonSalvarFecha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSalvarFechaActionPerformed(evt);
            }
        });

        jButtonCancelar.setText("Cancelar");
        jButtonCancelar.setContentAreaFilled(false);
        jButtonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabelConta, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jComboBoxConta, 0, 315, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabelNumero, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jFormattedTextFieldNumero, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabelData, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jFormattedTextFieldData, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabelValor, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jFormattedTextFieldValor, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE))
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jButtonSalvarNovo)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jButtonSalvarFecha)
                                        .addPreferredGap(ComponentPlacement.RELATED, 121, Short.MAX_VALUE)
                                        .addComponent(jButtonCancelar)))
                        .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabelConta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jComboBoxConta, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jFormattedTextFieldNumero, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabelNumero, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jFormattedTextFieldData, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabelData, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jFormattedTextFieldValor, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabelValor, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED, 138, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jButtonSalvarNovo)
                                .addComponent(jButtonSalvarFecha)
                                .addComponent(jButtonCancelar))
                        .addContainerGap())
        );

        // Added second, this is tab 1, the entry tab pinned during INSERT, UPDATE and DELETE.
        jTabbedPane.addTab("Cheque Em Trasito", jPanel1);

        GroupLayout layout = new GroupLayout(jPanel);
        jPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane, GroupLayout.PREFERRED_SIZE, 539, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE)
        );
        // Runs last because it fills jComboBoxConta and jTable, which must exist by then; a query
        // failure is only logged.
        try {
            initModel();
        } catch (SQLException ex) {
            Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds a movement from the selected grid rows by matching each column header with the alias
     * that RowSetModel gives a database field. With several rows selected, later rows overwrite
     * earlier values, so the result reflects the last index from getSelectedRows. getValueAt takes
     * view indexes, so sorting does not misplace values. The casts expect Integer ids, a Date, a
     * String document and a Number value; with nothing selected, every field stays unset.
     */
    private Contabil_Movimento_Banco getSelectionMovimentoBanco() {
        Contabil_Movimento_Banco t = new Contabil_Movimento_Banco();

        int[] selections = jTable.getSelectedRows();

        for (int j = 0; j < selections.length; j++) {
            for (int selectedColumn = 0; selectedColumn < jTable.getColumnCount(); selectedColumn++) {

                int selectedRow = selections[j];

                Object valueAt = jTable.getValueAt(selectedRow, selectedColumn);

                String f = jTable.getColumnName(selectedColumn);

                if (f.equalsIgnoreCase(row.getAliasColumn("ID_REGBANCO"))) {
                    t.setId_regbanco((Integer) valueAt);
                } else if (f.equalsIgnoreCase(row.getAliasColumn("ID_CONTA"))) {
                    t.setId_conta((Integer) valueAt);
                } else if (f.equalsIgnoreCase(row.getAliasColumn("DATA"))) {
                    t.setData((Date) valueAt);
                } else if (f.equalsIgnoreCase(row.getAliasColumn("DOCUMENTO"))) {
                    t.setDocumento((String) valueAt);
                } else if (f.equalsIgnoreCase(row.getAliasColumn("VALOR"))) {
                    t.setValor(((Number) valueAt).doubleValue());
                }

            }
        }

        return t;
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public String getVersao() {
        return "";
    }

    /**
     * Inserts the form as a new cheque movement and returns true only when the insert ran; a check
     * that refuses the cheque, or an SQLException, returns false.
     */
    public boolean onSalve() {
        try {

            Date data = (Date) jFormattedTextFieldData.getValue();
            UtilQuery uq = new UtilQuery(getConnetion());
            String orgao = get("ID_ORGAO").toString();
            // The new ID_REGBANCO is the largest existing one plus one, read on the same
            // connection before any insert.
            Integer max = uq.getInteger("SELECT MAX(ID_REGBANCO) FROM CONTABIL_MOVIMENTO_BANCO") + 1;
            // The exercise is the cheque's year. Worked example: with current exercise N, a cheque
            // dated in year N or later is refused, and one from N-1 passes.
            Integer exercicio = new Integer(new SimpleDateFormat("yyyy").format(data));
            if (exercicio.compareTo(new Integer(get("ID_EXERCICIO") + "")) >= 0) {
                JOptionPane.showMessageDialog(null, "Data do cheque inválido.\nCadastre somente cheque do exercício anterior");
                return false;
            }

            // The enum listeners are registered again before the inserts below, which write
            // Especie, Ativo and TipoMovimentoBancario values.
            dao.addOnBefore(Especie.class, eventTableEnums);
            dao.addOnBefore(Ativo.class, eventTableEnums);
            dao.addOnBefore(TipoMovimentoBancario.class, eventTableEnums);

            // Only the account and document are set before consultUnic, so the duplicate check is
            // made on that pair; a row found refuses the save.
            movimento_Banco = new Contabil_Movimento_Banco();
            movimento_Banco.setId_conta(((Contabil_Conta) jComboBoxConta.getSelectedItem()).getId_conta());
            movimento_Banco.setDocumento(jFormattedTextFieldNumero.getText());

            if (dao.consultUnic(movimento_Banco) != null) {
                JOptionPane.showMessageDialog(null, "Cheque já cadastrado.");
                return false;
            }

            // Makes sure the cheque's exercise exists, creating it with blank signature fields
            // when consultUnic finds none.
            Exercicio ex = new Exercicio(exercicio);
            Table t = dao.consultUnic(ex);
            if (t == null) {
                ex.setAut_pagto("");
                ex.setAut_despesa("");
                ex.setCargo_assina1("");
                ex.setCargo_assina2("");
                ex.setCargo_assina3("");
                ex.setAssinatura1("");
                ex.setAssinatura2("");
                ex.setAssinatura3("");
                dao.insert(ex);
            }
            // Likewise makes sure a cash-book entry exists for the órgão, exercise and date,
            // created closed with id 0 when missing.
            Contabil_Caixa caixa = new Contabil_Caixa(orgao, exercicio, data);
            t = dao.consultUnic(caixa);
            if (t == null) {
                caixa.setFechado("S");
                caixa.setId_caixa(0);
                dao.insert(caixa);
            }

            // The fixed fields match the example that loadGrid lists by, so the new cheque appears
            // in the grid on reload; the competency uses the current exercise, not the cheque
            // year.
            movimento_Banco.setData(data);
            movimento_Banco.setId_exercicio(exercicio);
            movimento_Banco.setValor(((Number) jFormattedTextFieldValor.getValue()).doubleValue());
            movimento_Banco.setId_ogao(orgao);
            movimento_Banco.setId_regbanco(max);
            movimento_Banco.setEspecie(Especie.DEBITO);
            movimento_Banco.setHistorico("CHEQUE EM TRANSITO DO EXERCICIO ANTERIOR");
            movimento_Banco.setTransf_anterior(Ativo.N);
            movimento_Banco.setTipo(TipoMovimentoBancario.PGO);
            movimento_Banco.setCompetencia(get("ID_EXERCICIO") + "01");

            dao.insert(movimento_Banco);
            return true;

        } catch (SQLException ex) {
            Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        if (jPanel == null) {
            initComponents();
        }
        return jPanel;
    }

    /**
     * Rewrites the row picked in onAlterar after the same year check and exercise and cash-book
     * creation as onSalve; returns true only when the UPDATE ran.
     */
    private boolean onUpdate() {
        try {
            UtilQuery uq = new UtilQuery(getConnetion());
            Map<String, Object> m = new HashMap<>();
            Date data = (Date) jFormattedTextFieldData.getValue();
            m.put("DOCUMENTO", jFormattedTextFieldNumero.getText());
            m.put("ID_CONTA", ((Contabil_Conta) jComboBoxConta.getSelectedItem()).getId_conta());
            m.put("VALOR", ((Number) jFormattedTextFieldValor.getValue()).doubleValue());
            m.put("DATA", data);
            // This ID_REGBANCO comes from onAlterar and is the key for both the duplicate count
            // and the UPDATE.
            m.put("ID_REGBANCO", movimento_Banco.getId_regbanco());
            Integer exercicio = new Integer(new SimpleDateFormat("yyyy").format(data));

            // As in onSalve, a cheque year that is not earlier than the current exercise is
            // refused.
            if (exercicio.compareTo(new Integer(get("ID_EXERCICIO") + "")) >= 0) {
                JOptionPane.showMessageDialog(null, "Data do cheque inválido.\nCadastre somente cheque do exercício anterior");
                return false;
            }

            // Counts other rows with the same account and document; the edited row is excluded by
            // ID_REGBANCO, so keeping its own number is allowed.
            String sql = "SELECT COUNT(*) FROM CONTABIL_MOVIMENTO_BANCO MB\n"
                    + "WHERE\n"
                    + "   MB.ID_REGBANCO <> :ID_REGBANCO AND\n"
                    + "\tMB.ID_CONTA=:ID_CONTA AND\n"
                    + "   MB.DOCUMENTO=:DOCUMENTO";

            Integer count = uq.getInteger(sql, m);
            if (count != 0) {
                JOptionPane.showMessageDialog(null, "Cheque já cadastrado.");
                return false;
            }
            Exercicio ex = new Exercicio(exercicio);
            Table t = dao.consultUnic(ex);
            if (t == null) {
                ex.setAut_pagto("");
                ex.setAut_despesa("");
                ex.setCargo_assina1("");
                ex.setCargo_assina2("");
                ex.setCargo_assina3("");
                ex.setAssinatura1("");
                ex.setAssinatura2("");
                ex.setAssinatura3("");
                dao.insert(ex);
            }
            String orgao = get("ID_ORGAO").toString();
            Contabil_Caixa caixa = new Contabil_Caixa(orgao, exercicio, data);
            t = dao.consultUnic(caixa);
            if (t == null) {
                caixa.setFechado("S");
                caixa.setId_caixa(0);
                dao.insert(caixa);
            }

            // Only the document, account, value and date are rewritten; the fixed fields set by
            // onSalve stay as they were.
            sql = "UPDATE CONTABIL_MOVIMENTO_BANCO  SET \n"
                    + "DOCUMENTO = :DOCUMENTO ,\n"
                    + "ID_CONTA = :ID_CONTA ,\n"
                    + "VALOR = :VALOR ,\n"
                    + "DATA = :DATA \n"
                    + "WHERE ID_REGBANCO = :ID_REGBANCO\n";

            uq.executeSQL(sql, m);
            return true;

        } catch (SQLException ex) {
            Logger.getLogger(ChequeTransito.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    @Override
    public void onClickButtonVisualizar() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Callback type for delegate entries; its name shadows java.awt.event.KeyEvent inside this
     * class.
     */
    private static interface KeyEvent {

        void onEvent(ActionEvent evt);

    }

}
