/*
 * Shows database rows in a table and lets the user search them. Callers register named search
 * handlers with addList, and each name becomes an entry in the combo box. Pressing Enter in the
 * text field runs the handler for the selected name on the typed text; it returns a Table that
 * grid(Table) queries through DAO. Each query opens its own connection, wraps the ResultSet in a
 * RowSetModel that becomes the JTable's model, then closes the result set and the connection. The
 * public grid() loads the Table given at construction the same way.
 */
package br.inSystem.jPanel.util;

import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.IConnection;
import br.inSystem.interfaces.EventField;
import br.inSystem.interfaces.Table;
import br.inSystem.util.ListModel;
import br.inSystem.util.RowSetModel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class JPanelGridBusca<E extends Table> extends javax.swing.JPanel 
{

	private static final long serialVersionUID = 1670984031129660675L;

	/**
	 * The current table model. Each query replaces it.
	 */
	private RowSetModel row;

	private IConnection connection;
	
	/**
	 * Optional and null with the two-argument constructor. Its keys are the column names requested
	 * from DAO, and the whole map is passed to RowSetModel.
	 */
	private Map<String, String> aliasFields;

	/**
	 * Only the public grid() queries this Table. A key search uses the Table returned by the
	 * handler instead.
	 */
	private E table;

	private ListModel listModel = new ListModel();

        /**
         * Keyed by the combo's item names. Every combo entry needs a handler here, or pressing
         * Enter throws NullPointerException.
         */
        public Map<String,EventField> mapEvent = new HashMap<String,EventField>(); 
           

	/**
	 * Both public constructors chain here to build the components. Neither runs a query, so the
	 * table stays empty until grid() or a search fills it.
	 */
	private JPanelGridBusca(){ initComponents(); }

	public JPanelGridBusca(
			IConnection connection,
			E table) 
					throws SQLException 
	{
		this();
		this.table = table;
		this.connection = connection;
	}

	public JPanelGridBusca(
			IConnection connection,
			E table,
			Map<String, String> aliasFields) 
					throws SQLException 
	{
		this();
		this.table = table;
		this.connection = connection;
		this.aliasFields = aliasFields;
	}

	public void grid() throws SQLException
	{			
		Connection connection = this.connection.createConnnection();			
		DAO dao = new DAO(connection);

		ResultSet resultSet = dao.getResultSet(table);
		
		// The model is built while the result set is still open. The result set is closed right
		// after, before the model goes to the table.
		this.row = new RowSetModel(resultSet);
		resultSet.close();
		jTable.setModel(this.row);
		
		connection.close();
	}

	private void grid(Table table) throws SQLException
	{			
		Connection connection = this.connection.createConnnection();			
		DAO dao = new DAO(connection);
		
		ResultSet resultSet = null;

		// With aliases, only the alias keys are requested as columns; without them, the DAO's
		// default column set is used.
		if(this.aliasFields != null)
			resultSet = dao.getResultSet(table, this.aliasFields.keySet());
		else
			resultSet = dao.getResultSet(table);

		// aliasFields may be null here, when the panel was built without aliases.
		this.row = new RowSetModel(resultSet, this.aliasFields);
		
		resultSet.close();

		jTable.setModel(this.row);
		connection.close();
	}

	private void initComponents() {

		jScrollPane = new JScrollPane();
		jTable = new JTable();
		jComboBox = new JComboBox();
                jTextField = new JTextField();
                jButton = new JButton();

		setBorder(javax.swing.BorderFactory.createTitledBorder("table"));

		jScrollPane.setViewportView(jTable);

		// The combo box reads its items from listModel, so addList updates the combo directly.
		jComboBox.setModel(listModel);

                jTextField.addKeyListener(new KeyAdapter()
                {

                    @Override
                    public void keyPressed(KeyEvent evt) {
                        jTextFieldKeyPressed(evt);
                    }
                });

                jButton.setText("OK");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(jComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE))
				.addComponent(jScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap(339, Short.MAX_VALUE)
						.addComponent(jButton, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(jComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(jTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGap(18, 18, 18)
						.addComponent(jScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 198, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jButton))
				);
	}


	/**
	 * Adding the same name twice keeps only the last handler in the map.
	 */
	public void addList(String itemName, EventField ev)
	{
		this.mapEvent.put(itemName, ev);
		this.listModel.addElement(itemName);
	}

	private void jTextFieldKeyPressed(KeyEvent evt) {                            
            
            // Only Enter starts a search. Other keys just edit the text.
            if(KeyEvent.VK_ENTER == evt.getKeyCode())
            {
                String s = this.listModel.getSelectedItem().toString();
                if (evt.getSource() instanceof JTextField)
                {
                    try {
                        JTextField jTF = (JTextField)evt.getSource();
                        // The selected name picks the handler, which turns the typed text into the
                        // Table to query.
                        Table t = this.mapEvent.get(s).onEvent(jTF.getText());
                        this.grid(t);                        
                    } catch (SQLException ex) {
                        // SQL failures are only logged, and the table keeps its previous model.
                        Logger.getLogger(JPanelGridBusca.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
	}                           


	/**
	 * Lets callers react to clicks on the result rows, for example to read the chosen row.
	 */
	public void jTableAddMouseListener(MouseListener eventMouse)
	{
		this.jTable.addMouseListener(eventMouse);
	}

	// Variables declaration
	private javax.swing.JComboBox jComboBox;
	private javax.swing.JScrollPane jScrollPane;
	private javax.swing.JTable jTable;
        private javax.swing.JTextField jTextField;
        private javax.swing.JButton jButton;
	// End of variables declaration
}
