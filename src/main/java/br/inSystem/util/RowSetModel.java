package br.inSystem.util;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo de tabela com uma cópia das linhas de um ResultSet, feita no construtor, pois quem o
 * cria fecha o ResultSet logo em seguida. As colunas são mostradas com o apelido dado em
 * aliasFields (coluna do banco -> título); sem apelido, com o nome da coluna.
 */
public class RowSetModel extends AbstractTableModel {

    private static final long serialVersionUID = -2704617233953167730L;
    private final Map<String, String> aliasFields;
    private final List<String> colunas = new ArrayList<String>();
    private final List<Class<?>> classes = new ArrayList<Class<?>>();
    private final List<Object[]> linhas = new ArrayList<Object[]>();
    private Boolean[] canEdit = {};

    public RowSetModel(ResultSet resultSet) {
        this(resultSet, null);
    }

    public RowSetModel(ResultSet resultSet, Map<String, String> aliasFields) {
        this.aliasFields = aliasFields;
        try {
            ResultSetMetaData md = resultSet.getMetaData();
            int n = md.getColumnCount();
            for (int i = 1; i <= n; i++) {
                // The label, which is the AS name when one is given, is both the stored name and
                // the key looked up in aliasFields.
                colunas.add(md.getColumnLabel(i));
                try {
                    // A class name that cannot be loaded falls back to Object, so the table shows
                    // the column with its default renderer.
                    classes.add(Class.forName(md.getColumnClassName(i)));
                } catch (ClassNotFoundException ex) {
                    classes.add(Object.class);
                }
            }
            while (resultSet.next()) {
                Object[] linha = new Object[n];
                for (int i = 0; i < n; i++) {
                    // JDBC columns count from 1, the row array from 0.
                    linha[i] = resultSet.getObject(i + 1);
                }
                linhas.add(linha);
            }
        } catch (SQLException ex) {
            // On SQLException the error is logged, and the model keeps whatever columns and rows
            // were read before it.
            Logger.getLogger(RowSetModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Título com que a coluna do banco aparece na tabela.
     */
    public String getAliasColumn(String coluna) {
        // containsKey is used, not a null check, so a key mapped to null yields a null title.
        if (aliasFields != null && aliasFields.containsKey(coluna)) {
            return aliasFields.get(coluna);
        }
        return coluna;
    }

    /**
     * Colunas editáveis pela posição; as que ficam além do vetor não são editáveis.
     */
    public void setCanEdit(Boolean[] canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public int getRowCount() {
        return linhas.size();
    }

    @Override
    public int getColumnCount() {
        return colunas.size();
    }

    @Override
    public String getColumnName(int column) {
        return getAliasColumn(colunas.get(column));
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return classes.get(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Null entries count as not editable, as do columns past the end of the array. The default
        // empty array makes every column read-only.
        return column < canEdit.length && Boolean.TRUE.equals(canEdit[column]);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return linhas.get(row)[column];
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Changes only the copy, not the database.
        linhas.get(row)[column] = value;
        fireTableCellUpdated(row, column);
    }
}
