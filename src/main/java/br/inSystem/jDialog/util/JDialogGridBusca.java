/*
 * Runs a modal search over the table of a given bean. The caller's bean filters the first query.
 * After that, each keystroke or change of search kind asks the chosen EventField for a new filter
 * bean and reloads the grid. The dialog uses one connection, opened and closed around its
 * lifetime. OK or a double click turns each selected row back into a bean of the caller's class,
 * which ShowDialog returns.
 */
package br.inSystem.jDialog.util;

import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.IConnection;
import br.inSystem.interfaces.Table;
import br.inSystem.util.ListModel;
import br.inSystem.util.RowSetModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Diálogo de busca: mostra as linhas da tabela do bean, refaz a consulta a cada tecla com o bean
 * que a busca escolhida na caixa monta a partir do texto digitado, e devolve as linhas escolhidas
 * como beans da mesma classe, preenchidos com as colunas de aliasFields.
 */
public class JDialogGridBusca extends JDialog {

    private static final long serialVersionUID = -6072465147736329918L;

    /**
     * Monta, a partir do texto digitado, o bean que filtra a busca.
     */
    public interface EventField extends br.inSystem.interfaces.EventField {
    }
    /**
     * Built on the connection that ShowDialog opens and closes, so queries work only while the
     * dialog is showing.
     */
    private final DAOBusca dao;
    private final Table table;
    /**
     * Its keys are the field names sent to the query and matched against setters; each is mapped
     * to a grid column through row.getAliasColumn.
     */
    private final Map<String, String> aliasFields;
    /**
     * Its keys become the combo box choices, in the map's iteration order.
     */
    private final Map<String, EventField> mapEvent;
    private final ListModel<String> listModel = new ListModel<String>();
    /**
     * Filled only by confirmar; cancelling or closing the window leaves it empty.
     */
    private final List<Table> selecionados = new ArrayList<Table>();
    /**
     * Replaced by every grid call, so the row indices passed to bean always refer to the latest
     * query.
     */
    private RowSetModel row;

    private JDialogGridBusca(Connection connection, Table table, Map<String, String> aliasFields,
            Map<String, EventField> mapEvent) throws SQLException {
        // Application-modal, so setVisible in ShowDialog blocks until the dialog is disposed.
        super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Busca",
                ModalityType.APPLICATION_MODAL);
        this.dao = new DAOBusca(connection);
        this.table = table;
        this.aliasFields = aliasFields;
        this.mapEvent = mapEvent;
        // Must run before grid, because grid sets the model on the jTable created here.
        initComponents();
        // The first grid uses the caller's bean as filter, before any text is typed.
        grid(table);
    }

    /**
     * Abre a busca e espera o usuário; devolve as linhas escolhidas (vazia se cancelar).
     */
    public static List<Table> ShowDialog(IConnection connection, Table table, Map<String, String> aliasFields,
            Map<String, EventField> mapEvent) throws SQLException {
        Connection c = connection.createConnnection();
        try {
            JDialogGridBusca dialog = new JDialogGridBusca(c, table, aliasFields, mapEvent);
            dialog.setVisible(true);
            return dialog.selecionados;
        } finally {
            // Closed in finally, so the connection is released whether the dialog returns normally
            // or the constructor throws.
            c.close();
        }
    }

    private void initComponents() {
        JComboBox<String> jComboBox = new JComboBox<String>(listModel);
        jTextField = new JTextField();
        jTable = new JTable();
        JButton jButtonOk = new JButton("OK");
        JButton jButtonCancelar = new JButton("Cancelar");

        for (String nome : mapEvent.keySet()) {
            listModel.addElement(nome);
        }
        jComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                filtrar();
            }
        });
        jTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                filtrar();
            }
        });
        jTable.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // A double click confirms every selected row, not only the one clicked.
                if (evt.getClickCount() == 2) {
                    confirmar();
                }
            }
        });
        jButtonOk.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                confirmar();
            }
        });
        jButtonCancelar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposes without touching selecionados, so ShowDialog returns an empty list.
                dispose();
            }
        });

        JPanel jPanelBusca = new JPanel(new BorderLayout(5, 0));
        jPanelBusca.add(jComboBox, BorderLayout.WEST);
        jPanelBusca.add(jTextField, BorderLayout.CENTER);
        JPanel jPanelBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        jPanelBotoes.add(jButtonOk);
        jPanelBotoes.add(jButtonCancelar);

        // Ao abrir, o que se digita vai direto para o campo da busca.
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent e) {
                jTextField.requestFocusInWindow();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        add(jPanelBusca, BorderLayout.NORTH);
        add(new JScrollPane(jTable), BorderLayout.CENTER);
        add(jPanelBotoes, BorderLayout.SOUTH);
        setSize(500, 350);
        setLocationRelativeTo(getOwner());
    }

    private void grid(Table filtro) throws SQLException {
        ResultSet resultSet = dao.getResultSet(filtro, aliasFields.keySet());
        row = new RowSetModel(resultSet, aliasFields);
        // The result set is closed as soon as the model is built, so the grid must read its rows
        // only from row.
        resultSet.close();
        jTable.setModel(row);
    }

    /**
     * Refaz a consulta com o bean da busca escolhida; erros de SQL ficam só no log.
     */
    private void filtrar() {
        Object nome = listModel.getSelectedItem();
        // Null when no search kind is chosen, for example when mapEvent is empty; the grid then
        // keeps its last rows.
        if (nome == null) {
            return;
        }
        try {
            grid(mapEvent.get(nome.toString()).onEvent(jTextField.getText()));
        } catch (SQLException ex) {
            // Only logged; the grid keeps the previous result.
            Logger.getLogger(JDialogGridBusca.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void confirmar() {
        // With no row selected the loop adds nothing, and the dialog closes with an empty list.
        for (int linha : jTable.getSelectedRows()) {
            try {
                selecionados.add(dao.bean(table, linha));
            } catch (ReflectiveOperationException ex) {
                Logger.getLogger(JDialogGridBusca.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        dispose();
    }

    /**
     * DAO que também monta o bean de uma linha da grade pelos seus métodos set, como o DAO faz
     * com as linhas das consultas.
     */
    private class DAOBusca extends DAO {

        DAOBusca(Connection connection) {
            super(connection);
        }

        Table bean(Table table, int linha) throws ReflectiveOperationException {
            // Needs a no-argument constructor on the bean's class; if it is missing or not
            // accessible, a ReflectiveOperationException is thrown and that row is dropped.
            Table t = table.getClass().getDeclaredConstructor().newInstance();
            for (String campo : aliasFields.keySet()) {
                Object valor = row.getValueAt(linha, row.findColumn(row.getAliasColumn(campo)));
                for (Method method : t.getClass().getDeclaredMethods()) {
                    // The match ignores case, so field "ID_ORGAO" finds setId_orgao. Only methods
                    // declared by the bean's own class are searched, not inherited ones.
                    if (method.getName().equalsIgnoreCase("set" + campo)) {
                        invoke(t, method.getName(), valor);
                    }
                }
            }
            return t;
        }
    }
    /**
     * Created in initComponents and used by the listeners, grid and confirmar.
     */
    private JTextField jTextField;
    private JTable jTable;
}
