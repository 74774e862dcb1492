/*
 * Swing plugin panel for reconciling a bank account's movements with cheque compensation dates:
 * the user picks an account, a situation, a period and optional document and value filters, and
 * sees the grouped movements plus balance totals. Each filter change calls loadStatus, which fills
 * a MovimentoBancario with the criteria. Its query() builds SQL whose named parameters are
 * rewritten to JDBC placeholders, grid runs that SQL into a RowSetModel, and the SALDO query
 * supplies the totals. Editing the reconciled-date cell fires DateCellEditor callbacks that adjust
 * the totals and queue Contabil_Compensado records into three pending sets. Save writes those sets
 * through the DAO and UtilQuery, Cancel discards them, and both then reload the grid; while edits
 * are pending the filters are hidden and reloads are suppressed.
 */
package br.inSystem.jPanel.util;

import br.inSystem.beans.Contabil_Compensado;
import br.inSystem.beans.Contabil_Conta;
import br.inSystem.beans.Contabil_Movimento_Banco;
import br.inSystem.beans.enums.Ativo;
import br.inSystem.beans.enums.Especie;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.EventDAO;
import br.inSystem.interfaces.ListenerDAO;
import br.inSystem.interfaces.Table;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.plugin.interfaces.ExecutePlugin;
import br.inSystem.util.DateCellEditor;
import br.inSystem.util.DefaultFormatterFactoryDate;
import br.inSystem.util.ListModel;
import br.inSystem.util.RowSetModel;
import br.inSystem.util.ScriptFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Panel shown in a modal dialog by execute or main. The working instance comes from the
 * four-argument constructor, which wires the DAO, builds the components and loads the first month;
 * the no-argument constructor builds no components at all.
 */
public class JPanelMovimentoBanco extends JPanel implements ExecutePlugin {

    /**
     * Editor for Date cells. It must exist before initComponents runs, because that method
     * installs it on the table and attaches every edit callback to it; the four-argument
     * constructor therefore creates it first.
     */
    private DateCellEditor cellEditor;
    /**
     * Model currently shown in tb, replaced by each grid call. getSelected resolves column labels
     * through it, so it stays null until the first query has run.
     */
    private RowSetModel row;
    /**
     * Single JDBC connection shared by dao, every UtilQuery and grid.
     */
    private Connection connection;
    /**
     * Combo model holding the accounts offered in cbConta; filled by loadConta and the
     * setItens/addItens methods.
     */
    private ListModel model = new ListModel();
    /**
     * DAO on the shared connection, used for account lookup, history lookup and writing pending
     * Contabil_Compensado records.
     */
    private DAO dao;
    /**
     * Compensations to remove, queued by the DELETE edit callback; onSalve passes each to
     * dao.delete and onCancel empties the set.
     */
    private Set<Contabil_Compensado> lDelete = new HashSet<Contabil_Compensado>();
    /**
     * Compensations to create, queued by the INSERT edit callback; onSalve assigns each a new id
     * before dao.insert.
     */
    private Set<Contabil_Compensado> lInsert = new HashSet<Contabil_Compensado>();
    /**
     * Date changes to existing compensations, queued by the UPDATE edit callback; onSalve finds
     * each row's id and rewrites its date.
     */
    private Set<Contabil_Compensado> lUpdate = new HashSet<Contabil_Compensado>();
    private static final long serialVersionUID = -5145065524011071580L;

    /**
     * Plays two roles. As a filter, its non-null fields plus tipoConciliacao and the period bounds
     * become SQL criteria in query(). As a row snapshot, getSelected copies one table row into it
     * so the edit callbacks, the validator and the history lookup can read that row's key values.
     */
    private static final class MovimentoBancario {

        private String id_orgao;
        private Integer id_exercicio;
        private Integer id_conta;
        private String documento;
        private Date dt_conciliado;
        private Date dt_movimento;
        private Date dt_movimentoInicio;
        private Date dt_movimentoFinal;
        private Especie especie;
        private Double valor;
        /**
         * Situation selector: 0, 1 and 2 are the ids of CRITERIA MOVIMENTO, CONCILIADO and
         * NAOCONCILIADO as returned by getTipo; any other value adds no situation criterion in
         * having().
         */
        protected int tipoConciliacao = 0;
        /**
         * Positional JDBC values collected by bind in placeholder order. query() clears it first,
         * so its contents match only the SQL string returned by the latest query() call.
         */
        private final List<Object> parametros = new ArrayList<Object>();
        /**
         * Matches named parameters such as ":DATAFIM", capturing "DATAFIM" as group 1 for lookup
         * in the criteria map.
         */
        private static final Pattern PARAMETRO = Pattern.compile(":(\\w+)");
        /**
         * Reconciled-date expression. For a withdrawal (ESPECIE 'R') whose document starts with a
         * digit, on an account whose TIPO_CONTA is not 'C', it takes the date from the
         * CONTABIL_COMPENSADO row with the same organ, account and cheque number, or null if none
         * exists. Every other movement counts as reconciled on its own movement date. MAX is
         * needed because the query is grouped. SELECT and the CRITERIA having fragments each spell
         * out this same text as their own literal.
         */
        private static final String FIELD_DT_CONCILIADO = "   MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END) ";
        /**
         * Database code 'D' is labelled CRÉDITO and every other code DÉBITO; getSelected() maps
         * the label back to an Especie.
         */
        private static final String FIELD_ESPECIE = "CASE MB.ESPECIE WHEN 'D' THEN 'CRÉDITO' ELSE 'DÉBITO' END ESPECIE";
        private static final String FIELD_ID_ORGAO = " MB.ID_ORGAO ";
        private static final String FIELD_ID_EXERCICIO = " MB.ID_EXERCICIO ";
        private static final String FIELD_ID_CONTA = " MB.ID_CONTA ";
        private static final String FIELD_DOCUMENTO = " MB.DOCUMENTO ";
        private static final String FIELD_DT_MOVIMENTO = " MB.DATA ";
        private static final String FIELD_VALOR = "SUM(MB.VALOR)";
        /**
         * Column positions matter elsewhere: 1 ORGAO, 2 EXERCICIO, 3 CONTA, 4 ESPECIE, 5
         * DT_MOVIMENTO, 6 DT_CONCILIADO, 7 DOCUMENTO, 8 VALOR. GROUPBY and ORDERBY refer to them
         * by number, grid marks only index 5 (DT_CONCILIADO) editable, and grid hides the first
         * three.
         */
        private static final String SELECT = " SELECT\n" +
                " MB.ID_ORGAO  as ORGAO,\n" +
                " MB.ID_EXERCICIO  as EXERCICIO,\n" +
                " MB.ID_CONTA  as CONTA,\n" +
                "CASE MB.ESPECIE WHEN 'D' THEN 'CRÉDITO' ELSE 'DÉBITO' END ESPECIE, \n" +
                " MB.DATA  as DT_MOVIMENTO,\n" +
                "   MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END)  AS DT_CONCILIADO,    \n" +
                " MB.DOCUMENTO  as DOCUMENTO,\n" +
                "SUM(MB.VALOR)AS VALOR\n";
        /**
         * The join to CONTABIL_CONTA is required because the reconciled-date expression reads
         * CT.TIPO_CONTA.
         */
        private static final String FROM = "   FROM CONTABIL_MOVIMENTO_BANCO MB\n" +
                "   INNER JOIN CONTABIL_CONTA CT ON\n" +
                "   \tCT.ID_ORGAO = MB.ID_ORGAO AND\n" +
                "   CT.ID_CONTA = MB.ID_CONTA\n";
        private static final String WHERE = " WHERE ";
        /**
         * Groups on every selected column except DT_CONCILIADO and VALOR. Movements with the same
         * account, especie, date and document collapse into one row with summed value; for
         * example, two 100.00 and 50.00 withdrawals on document 123 on the same day show as one
         * 150.00 row.
         */
        private static final String GROUPBY = "   GROUP BY 1,2,3,4,5,7\n";
        private static final String HAVING = " HAVING ";
        /**
         * Newest movement date first, then by reconciled date, then by the especie label.
         */
        private static final String ORDERBY = "   ORDER BY 5 DESC,6,4\n";

        /**
         * Treats a row as a cheque when it is not a credit and its whole document parses as an
         * int. For example "004512" on a debit gives true, while "12A", a null document or
         * "12345678901" (beyond int range) gives false. especie must already be set, because it is
         * read without a null check.
         */
        private boolean isCheque() {
            boolean r = true;
            if (especie.equals(Especie.CREDITO)) {
                r = false;
            }
            try {
                Integer.parseInt(documento);
            } catch (Exception ex) {
                r = false;
            }


            return r;
        }

        /**
         * Stores the period bounds; where() uses only the end date, and having() uses both for the
         * situation criteria.
         */
        private void intevaloData(Date dt_movimentoInicio, Date dt_movimentoFinal) {
            this.dt_movimentoInicio = dt_movimentoInicio;
            this.dt_movimentoFinal = dt_movimentoFinal;
        }

        /**
         * Used by getSelected, which fills the fields column by column; any field whose column is
         * not found stays null.
         */
        private MovimentoBancario() {
        }

        /**
         * Starts a filter restricted to the account's organ and id, which where() turns into ORGAO
         * and CONTA criteria.
         */
        private MovimentoBancario(Contabil_Conta conta) {
            setId_conta(conta.getId_conta());
            setId_orgao(conta.getId_orgao());
        }

        public int getTipoConciliacao() {
            return tipoConciliacao;
        }

        public void setTipoConciliacao(int tipoConciliacao) {
            this.tipoConciliacao = tipoConciliacao;
        }

        public Double getValor() {
            return valor;
        }

        public void setValor(Double valor) {
            this.valor = valor;
        }

        public Especie getEspecie() {
            return especie;
        }

        /**
         * Converts the text through Especie.siglaValueOf; getSelected(int) passes the displayed
         * especie label here.
         */
        public void setEspecie(String especie) {
            this.especie = Especie.siglaValueOf(especie);
        }

        public void setEspecie(Especie especie) {
            this.especie = especie;
        }

        public String getDocumento() {
            return documento;
        }

        public void setDocumento(String documento) {
            this.documento = documento;
        }

        public Date getDt_conciliado() {
            return dt_conciliado;
        }

        public void setDt_conciliado(Date dt_conciliado) {
            this.dt_conciliado = dt_conciliado;
        }

        public Date getDt_movimento() {
            return dt_movimento;
        }

        public void setDt_movimento(Date dt_movimento) {
            this.dt_movimento = dt_movimento;
        }

        public Integer getId_conta() {
            return id_conta;
        }

        public void setId_conta(Integer id_conta) {
            this.id_conta = id_conta;
        }

        public Integer getId_exercicio() {
            return id_exercicio;
        }

        public void setId_exercicio(Integer id_exercicio) {
            this.id_exercicio = id_exercicio;
        }

        public String getId_orgao() {
            return id_orgao;
        }

        public void setId_orgao(String id_orgao) {
            this.id_orgao = id_orgao;
        }

        /**
         * Assembles the full statement. where() runs before having(), so WHERE values enter
         * parametros ahead of HAVING values, matching their placeholder order in the final SQL.
         * Clearing the list first keeps repeated calls from piling up stale values.
         */
        public String query() {
            parametros.clear();
            String sql = SELECT + FROM + where() + GROUPBY + having() + ORDERBY;
            return sql;
        }

        /**
         * Replaces each :NAME with "?" and appends the matching map value to parametros in text
         * order. A name used twice adds two values, a name missing from the map adds null, and
         * Date values become Timestamp so JDBC binds them with date and time.
         */
        private String bind(String sq, Map<String, Object> m) {
            Matcher matcher = PARAMETRO.matcher(sq);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                Object value = m.get(matcher.group(1));
                if (value instanceof Date) {
                    value = new Timestamp(((Date) value).getTime());
                }
                parametros.add(value);
                matcher.appendReplacement(sb, "?");
            }
            matcher.appendTail(sb);
            return sb.toString();
        }

        /**
         * Accepts any Number from the table model and stores its double value; the cast on null
         * selects the Double overload explicitly.
         */
        private void setValor(Number number) {
            if (number == null) {
                setValor((Double) null);
                return;
            }
            setValor(number.doubleValue());
        }

        /**
         * Builds the WHERE clause from the non-null fields in a fixed order: documento, conta,
         * exercicio, orgao, then movement date up to the period end. Movements are bounded only
         * above here; the period start is applied to the reconciled date in having().
         */
        private String where() {
            Map<String, Object> m = new HashMap<String, Object>();
            StringBuffer sb = new StringBuffer();
            String AND = " AND ";

            if (documento != null) {
                sb = sb.append(CRITERIA.DOCUMENTO.getSubquery()).append(AND);
                m.put("DOCUMENTO", getDocumento());
            }
            if (id_conta != null) {
                sb = sb.append(CRITERIA.CONTA.getSubquery()).append(AND);
                m.put("ID_CONTA", getId_conta());
            }
            if (id_exercicio != null) {
                sb = sb.append(CRITERIA.EXERCICIO.getSubquery()).append(AND);
                m.put("ID_EXERCICIO", getId_exercicio());
            }
            if (id_orgao != null) {
                sb = sb.append(CRITERIA.ORGAO.getSubquery()).append(AND);
                m.put("ID_ORGAO", getId_orgao());
            }
            if (dt_movimentoFinal != null) {
                sb = sb.append(CRITERIA.DATA_MOVIMENTA_ATE_DATA.getSubquery()).append(AND);
                m.put("DATAFIM", dt_movimentoFinal);
            }
            // With no criterion the result is an empty string, and the statement runs without
            // WHERE.
            if (m.isEmpty()) {
                return sb.toString();
            }
            String sq = sb.toString();
            // Drops the trailing " AND " left after the last appended criterion.
            sq = sq.substring(0, sq.length() - AND.length());
            // For example, with account 7, organ "A" and an end date set, this yields " WHERE
            // MB.ID_CONTA = ? AND  MB.ID_ORGAO = ? AND (  MB.DATA <= ? ) " and adds 7, "A" and the
            // end Timestamp to parametros.
            return WHERE + bind(sq, m);
        }

        /**
         * Builds the HAVING clause for criteria on aggregates: the summed value and the
         * reconciled-date situation. Those refer to SUM and MAX, so they cannot go in WHERE.
         */
        private String having() {
            Map<String, Object> m = new HashMap<String, Object>();
            // The six leading spaces make sure the later substring never gets a negative end when
            // nothing is appended: 6 minus the 5 characters of " AND " leaves one space.
            StringBuffer sb = new StringBuffer("      ");
            String AND = " AND ";

            if (valor != null) {
                sb = sb.append(CRITERIA.VALOR.getSubquery()).append(AND);
                m.put("VALOR", getValor());

            }

            // Case 0 keeps rows that are unreconciled or reconciled inside the period. Case 1
            // keeps reconciled rows, restricted to the period only when both bounds are set. Case
            // 2 keeps unreconciled rows.
            switch (tipoConciliacao) {
                case 0:
                    sb = sb.append(CRITERIA.MOVIMENTO.getSubquery()).append(AND);
                    m.put("DATAINICIO", dt_movimentoInicio);
                    m.put("DATAFIM", dt_movimentoFinal);
                    break;
                case 1:
                    if (dt_movimentoInicio != null && dt_movimentoFinal != null) {
                        sb = sb.append(CRITERIA.DATA_CONCILIADO.getSubquery()).append(AND);
                        m.put("DATAINICIO", dt_movimentoInicio);
                        m.put("DATAFIM", dt_movimentoFinal);
                    } else {
                        sb = sb.append(CRITERIA.CONCILIADO.getSubquery()).append(AND);
                    }
                    // CONCILIADO and NAOCONCILIADO contain no named parameters, so this
                    // placeholder entry is what makes the map non-empty and gets the " HAVING "
                    // keyword prefixed. The entry is never looked up, because bind only reads
                    // names found in the text.
                    m.put("", "");
                    break;
                case 2:
                    sb = sb.append(CRITERIA.NAOCONCILIADO.getSubquery()).append(AND);
                    m.put("", "");
                    break;
            }

            String sq = sb.toString();
            sq = sq.substring(0, sq.length() - AND.length());
            // Reached only when neither a value nor a known situation was given; the returned
            // blank adds nothing to the SQL.
            if (m.isEmpty()) {
                return sq;
            }

            // For example, value 150.0 with tipo 2 gives " HAVING       SUM(MB.VALOR)= ? AND
            // <reconciled-date expression> IS NULL " and adds 150.0 to parametros.
            return HAVING + bind(sq, m);
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb = sb.append(" ORGAO [ ").append(id_orgao).append(" ] ");
            sb = sb.append(" EXERCICIO [ ").append(id_exercicio).append(" ] ");
            sb = sb.append(" CONTA [ ").append(id_conta).append(" ] ");
            sb = sb.append(" DOCUMENTO [ ").append(documento).append(" ] ");
            sb = sb.append(" DT CONCILIADO [ ").append(dt_conciliado).append(" ] ");
            sb = sb.append(" DT MOVIMENTO [ ").append(dt_movimento).append(" ] ");
            sb = sb.append(" ESPECIE [ ").append(especie).append(" ] ");
            sb = sb.append(" VALOR [ ").append(valor).append(" ] ");
            sb = sb.append(" CHEQUE [ ").append(isCheque()).append(" ] ");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final MovimentoBancario other = (MovimentoBancario) obj;
            if ((this.id_orgao == null) ? (other.id_orgao != null) : !this.id_orgao.equals(other.id_orgao)) {
                return false;
            }
            if (this.id_exercicio != other.id_exercicio && (this.id_exercicio == null || !this.id_exercicio.equals(other.id_exercicio))) {
                return false;
            }
            if (this.id_conta != other.id_conta && (this.id_conta == null || !this.id_conta.equals(other.id_conta))) {
                return false;
            }
            if ((this.documento == null) ? (other.documento != null) : !this.documento.equals(other.documento)) {
                return false;
            }
            if (this.dt_conciliado != other.dt_conciliado && (this.dt_conciliado == null || !this.dt_conciliado.equals(other.dt_conciliado))) {
                return false;
            }
            if (this.dt_movimento != other.dt_movimento && (this.dt_movimento == null || !this.dt_movimento.equals(other.dt_movimento))) {
                return false;
            }
            if (this.especie != other.especie) {
                return false;
            }
            if (this.valor != other.valor && (this.valor == null || !this.valor.equals(other.valor))) {
                return false;
            }
            return true;
        }
    }

    /**
     * SQL fragments for the filter. id links the situation entries to getTipo and the having()
     * switch, tipo names the clause a fragment belongs to, and subquery holds the text with :NAME
     * parameters for bind.
     */
    private enum CRITERIA {

        /**
         * Unreconciled movements, or movements whose reconciled date lies between :DATAINICIO and
         * :DATAFIM inclusive.
         */
        MOVIMENTO(0, " HAVING ", "(   MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END)  IS NULL  OR (    MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END)  BETWEEN :DATAINICIO AND :DATAFIM )) "),
        /**
         * Movements with any reconciled date, which includes every non-cheque movement, since
         * those use their own movement date.
         */
        CONCILIADO(1, " HAVING ", "   MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END)  IS NOT NULL "),
        /**
         * Only cheque-like withdrawals without a matching CONTABIL_COMPENSADO row can have a null
         * reconciled date, so only they pass this test.
         */
        NAOCONCILIADO(2, " HAVING ", "   MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END)  IS NULL "),
        /**
         * Reconciled date between the period bounds inclusive; having() uses it for situation 1
         * when both dates are present.
         */
        DATA_CONCILIADO(3, " HAVING ", "(    MAX(CASE WHEN\n" +
                "     SUBSTRING(MB.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND\n" +
                "     CT.TIPO_CONTA NOT IN ('C') AND MB.ESPECIE = 'R'\n" +
                "   THEN\n" +
                "   \t(\n" +
                "       \tSELECT \n" +
                "           \tC.DATA\n" +
                "           FROM CONTABIL_COMPENSADO C \n" +
                "           WHERE \n" +
                "           \tMB.ID_ORGAO = C.ID_ORGAO AND\n" +
                "               MB.DOCUMENTO = C.CHEQUE AND\n" +
                "   \t\t     MB.ID_CONTA = C.ID_CONTA\n" +
                "       )\n" +
                "   ELSE MB.DATA   END)  BETWEEN :DATAINICIO AND :DATAFIM ) "),
        /**
         * Movement date inside the period, as a plain row condition.
         */
        DATA_MOVIMENTO(9, " WHERE ", "(  MB.DATA  BETWEEN :DATAINICIO AND :DATAFIM ) "),
        /**
         * Movement date on or before the period end; where() uses this one, so earlier months'
         * open items stay visible.
         */
        DATA_MOVIMENTA_ATE_DATA(10, " WHERE ", "(  MB.DATA <= :DATAFIM ) "),
        /**
         * Compares the grouped sum, so a filter of 150.00 matches the 100.00 plus 50.00 row and
         * not either single movement.
         */
        VALOR(4, " HAVING ", "SUM(MB.VALOR)= :VALOR "),
        /**
         * Exact match on the document text.
         */
        DOCUMENTO(5, " WHERE ", " MB.DOCUMENTO  = :DOCUMENTO "),
        CONTA(6, " WHERE ", " MB.ID_CONTA = :ID_CONTA "),
        EXERCICIO(7, " WHERE ", " MB.ID_EXERCICIO = :ID_EXERCICIO "),
        ORGAO(8, " WHERE ", " MB.ID_ORGAO = :ID_ORGAO ");
        protected int id;
        protected String subquery;
        protected String tipo;

        CRITERIA() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The constructor used by every constant.
         */
        CRITERIA(int id, String tipo, String subquery) {
            this.subquery = subquery;
            this.tipo = tipo;
            this.id = id;
        }

        public String getSubquery() {
            return subquery;
        }

        public void setSubquery(String subquery) {
            this.subquery = subquery;
        }

        public String getTipo() {
            return tipo;
        }

        public void setTipo(String tipo) {
            this.tipo = tipo;
        }
    }

    /** Right-aligned renderer showing numbers with two decimal places in the pt-BR locale. */
    private static class DoubleRenderer extends DefaultTableCellRenderer.UIResource {

        private static final long serialVersionUID = -6558367098166862833L;
        private NumberFormat formatter;

        public DoubleRenderer() {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        /**
         * The formatter is created on first use and reused. Null shows as empty text; 1234.5 shows
         * as "1.234,50".
         */
        @Override
        public void setValue(Object value) {
            if (formatter == null) {
                formatter = NumberFormat.getInstance(new Locale("pt", "BR"));
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
            }
            setText((value == null) ? "" : formatter.format(value));
        }
    }

    /**
     * Balance figures for one account up to DT_FIM, returned in this order. TRS is the largest
     * signed TRS-type value of the exercise. SALDO_INICIAL is the signed sum of other movements
     * before DT_INICIO. DEPOSITO is the sum of non-TRS deposits in the period. RETIRADA is the sum
     * of withdrawals in the period. CHEQUE_TRANSITO is the sum of cheque-like withdrawals without
     * a compensation dated on or before DT_FIM. Deposits ('D') count positive and withdrawals
     * ('R') negative.
     */
    private static String SALDO = "SELECT  \n" +
            "\tMAX(CASE WHEN (MV.TIPO IN ('TRS') AND MV.ID_EXERCICIO =:ID_EXERCICIO )   \n" +
            "       \tTHEN   \n" +
            "           \tCASE  (MV.ESPECIE)   \n" +
            "               \tWHEN 'D' THEN MV.VALOR   \n" +
            "               \tWHEN 'R' THEN -MV.VALOR  \n" +
            "       \t\tEND  \n" +
            "        ELSE 0   \n" +
            "    END  ) TRS,  \n" +
            "    SUM(  \n" +
            "    \tCASE WHEN (MV.DATA < :DT_INICIO AND MV.TIPO NOT IN ('TRS') AND MV.ID_EXERCICIO =:ID_EXERCICIO )   \n" +
            "        \tTHEN   \n" +
            "            \tCASE  (MV.ESPECIE)   \n" +
            "                \tWHEN 'D' THEN MV.VALOR   \n" +
            "                \tWHEN 'R' THEN -MV.VALOR  \n" +
            "         \t\tEND  \n" +
            "                        ELSE 0   \n" +
            "    END  ) AS SALDO_INICIAL,  \n" +
            "    SUM(CASE WHEN (MV.ESPECIE ='D' AND MV.ID_EXERCICIO =:ID_EXERCICIO AND MV.TIPO NOT IN ('TRS') AND (MV.DATA BETWEEN :DT_INICIO AND :DT_FIM ) )  \n" +
            "    \t\tTHEN MV.VALOR  \n" +
            "                        ELSE 0  \n" +
            "    END  ) AS DEPOSITO,  \n" +
            "    SUM(CASE WHEN (MV.ESPECIE ='R'AND MV.ID_EXERCICIO =:ID_EXERCICIO AND (MV.DATA BETWEEN :DT_INICIO AND :DT_FIM ) )  \n" +
            "    \t\tTHEN MV.VALOR  \n" +
            "                        ELSE 0  \n" +
            "    END  ) AS RETIRADA,  \n" +
            "SUM(CASE WHEN \n" +
            "       SUBSTRING(MV.DOCUMENTO FROM 1 FOR 1) IN ('0','1','2','3','4','5','6','7','8','9') AND   \n" +
            "       CT.TIPO_CONTA NOT IN ('C')  AND MV.ESPECIE = 'R' \n" +
            "     THEN   \n" +
            "          COALESCE((   \n" +
            "             SELECT    \n" +
            "\t\t\t\t\t0 \n" +
            "             FROM CONTABIL_MOVIMENTO_BANCO MB \n" +
            "             LEFT JOIN CONTABIL_COMPENSADO CC ON   \n" +
            "                     MB.ID_ORGAO = CC.ID_ORGAO AND   \n" +
            "                     MB.DOCUMENTO = CC.CHEQUE AND   \n" +
            "                     MB.ID_CONTA = CC.ID_CONTA     \n" +
            "             WHERE  \n" +
            "               \tMV.ID_REGBANCO=MB.ID_REGBANCO AND \n" +
            "                 CC.DATA     <= :DT_FIM \n" +
            "         ),MV.VALOR)   \n" +
            "     ELSE 0 \n" +
            "     END)AS CHEQUE_TRANSITO  \n" +
            "FROM CONTABIL_MOVIMENTO_BANCO MV\n" +
            "INNER JOIN CONTABIL_CONTA CT ON  \n" +
            "    MV.ID_CONTA = CT.ID_CONTA AND   \n" +
            "    MV.ID_ORGAO = CT.ID_ORGAO  \n" +
            "WHERE  \n" +
            "    MV.ID_ORGAO = :ID_ORGAO  AND \n" +
            "    MV.DATA <=:DT_FIM  AND \n" +
            "    MV.ID_CONTA =:ID_CONTA\n";
    /**
     * Maps each SQL column alias to its header label; grid passes it to RowSetModel, and
     * getSelected finds columns through the resulting aliases.
     */
    private final Map<String, String> m = new HashMap<String, String>();

    /** Creates new form JPanelMovimentoBanco */
    public JPanelMovimentoBanco() {
    }

    /**
     * Translates the radio selection into the situation id read by having(): 1, 2, or 0 for
     * Movimento.
     */
    private int getTipo() {
        if (rbtnConciliado.isSelected()) {
            return CRITERIA.CONCILIADO.getId();
        }
        if (rbtnNaoConciliado.isSelected()) {
            return CRITERIA.NAOCONCILIADO.getId();
        }
        return CRITERIA.MOVIMENTO.getId();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Generated form. From top to bottom it holds the filter panel, the account row with save
        // and cancel, the movement table, the history pane and six read-only totals. It also
        // attaches the cell editor callbacks that keep totals and pending sets in step with edits.
        buttonGroupSituacao = new ButtonGroup();
        jTabbedPane = new JTabbedPane();
        jPanel = new JPanel();
        pnTop = new JPanel();
        pnSituacao = new JPanel();
        rbtnMovimento = new JRadioButton();
        rbtnConciliado = new JRadioButton();
        rbtnNaoConciliado = new JRadioButton();
        pnPeriodoConciliacao = new JPanel();
        lblData = new JLabel();
        ftxDtIncio = new JFormattedTextField();
        lblDTFim = new JLabel();
        ftxDTFim = new JFormattedTextField();
        pnDocVal = new JPanel();
        lblDocumento = new JLabel();
        ftxDocumento = new JFormattedTextField();
        lblValor = new JLabel();
        ftxValor = new JFormattedTextField();
        pnConta = new JPanel();
        jPanelContaBancaria = new JPanel();
        cbConta = new JComboBox<Table>();
        jPanel1 = new JPanel();
        btnSalve = new JButton();
        btnCancel = new JButton();
        pnInformacao = new JPanel();
        pnSaldoAnterior = new JPanel();
        ftxAnterior = new JFormattedTextField();
        pnDeposito = new JPanel();
        ftxCredito = new JFormattedTextField();
        pnRetirada = new JPanel();
        ftxDebito = new JFormattedTextField();
        pnSaldoContabil = new JPanel();
        ftxSaldo = new JFormattedTextField();
        pnNaoConciliado = new JPanel();
        ftxNaoConciliado = new JFormattedTextField();
        pnSaldoConciliado = new JPanel();
        ftxSaldoBancario = new JFormattedTextField();
        jScrollPane = new JScrollPane();
        tb = new JTable();
        pnDetalhamanto = new JPanel();
        jScrollPane2 = new JScrollPane();
        dtPDetalhamento = new JEditorPane();

        jPanel.setBorder(BorderFactory.createBevelBorder(0));

        pnTop.setBorder(BorderFactory.createBevelBorder(0));
        pnTop.setLayout(new GridLayout(1, 0));

        pnSituacao.setBorder(BorderFactory.createTitledBorder(null, "Situa\u00e7\u00e3o", 0, 0, new Font("Tahoma", 0, 10)));
        pnSituacao.setLayout(new GridLayout(3, 0));

        buttonGroupSituacao.add(rbtnMovimento);
        rbtnMovimento.setFont(new Font("Tahoma", 0, 10));
        rbtnMovimento.setText("Movimento");
        // Each situation choice reloads through onJRadioSituacaoActionPerformed.
        rbtnMovimento.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                onJRadioSituacaoActionPerformed(evt);
            }
        });
        pnSituacao.add(rbtnMovimento);

        buttonGroupSituacao.add(rbtnConciliado);
        rbtnConciliado.setFont(new Font("Tahoma", 0, 10));
        rbtnConciliado.setText("Conciliado");
        rbtnConciliado.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                onJRadioSituacaoActionPerformed(evt);
            }
        });
        pnSituacao.add(rbtnConciliado);

        buttonGroupSituacao.add(rbtnNaoConciliado);
        rbtnNaoConciliado.setFont(new Font("Tahoma", 0, 10));
        // Preselected, so the first load uses situation 2 (unreconciled).
        rbtnNaoConciliado.setSelected(true);
        rbtnNaoConciliado.setText("Nao Conciliado");
        rbtnNaoConciliado.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                onJRadioSituacaoActionPerformed(evt);
            }
        });
        pnSituacao.add(rbtnNaoConciliado);

        pnTop.add(pnSituacao);

        pnPeriodoConciliacao.setBorder(BorderFactory.createTitledBorder(null, "Per\u00edodo da Concilia\u00e7\u00e3o", 0, 0, new Font("Tahoma", 0, 10)));
        pnPeriodoConciliacao.setMinimumSize(new Dimension(64, 110));
        pnPeriodoConciliacao.setLayout(new GridLayout(4, 0));

        lblData.setFont(new Font("Tahoma", 0, 10));
        lblData.setForeground(new Color(0, 0, 204));
        lblData.setText("Data Inicio:");
        pnPeriodoConciliacao.add(lblData);

        ftxDtIncio.setColumns(10);
        // Date fields parse and show through the shared date formatter factory; each committed
        // value change reloads the grid.
        ftxDtIncio.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        ftxDtIncio.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxDtIncio.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
			public void propertyChange(PropertyChangeEvent evt) {
                onJFormattedPropertyChange(evt);
            }
        });
        pnPeriodoConciliacao.add(ftxDtIncio);

        lblDTFim.setFont(new Font("Tahoma", 0, 10));
        lblDTFim.setForeground(new Color(0, 0, 204));
        lblDTFim.setText("Data Final:");
        pnPeriodoConciliacao.add(lblDTFim);

        ftxDTFim.setColumns(10);
        ftxDTFim.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        ftxDTFim.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxDTFim.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
			public void propertyChange(PropertyChangeEvent evt) {
                onJFormattedPropertyChange(evt);
            }
        });
        pnPeriodoConciliacao.add(ftxDTFim);

        pnTop.add(pnPeriodoConciliacao);

        pnDocVal.setBorder(BorderFactory.createTitledBorder(null, "Documento", 0, 0, new Font("Tahoma", 0, 10)));
        pnDocVal.setMinimumSize(new Dimension(64, 110));
        pnDocVal.setLayout(new GridLayout(4, 0));

        lblDocumento.setFont(new Font("Tahoma", 0, 10));
        lblDocumento.setForeground(new Color(0, 0, 204));
        lblDocumento.setText("Documento");
        pnDocVal.add(lblDocumento);

        ftxDocumento.setHorizontalAlignment(SwingConstants.TRAILING);
        // PERSIST keeps typed text even when it does not parse; loadStatus commits it explicitly
        // and treats empty text as "no filter".
        ftxDocumento.setFocusLostBehavior(JFormattedTextField.PERSIST);
        ftxDocumento.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
			public void propertyChange(PropertyChangeEvent evt) {
                onJFormattedPropertyChange(evt);
            }
        });
        pnDocVal.add(ftxDocumento);

        lblValor.setFont(new Font("Tahoma", 0, 10));
        lblValor.setForeground(new Color(0, 0, 204));
        lblValor.setText("Valor");
        pnDocVal.add(lblValor);

        // Value filter uses the "#,##0.00" pattern, so input such as 1,234.50 is parsed according
        // to the default locale's symbols.
        ftxValor.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxValor.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxValor.setFocusLostBehavior(JFormattedTextField.PERSIST);
        ftxValor.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
			public void propertyChange(PropertyChangeEvent evt) {
                onJFormattedPropertyChange(evt);
            }
        });
        pnDocVal.add(ftxValor);

        pnTop.add(pnDocVal);

        pnConta.setBorder(BorderFactory.createBevelBorder(0));
        pnConta.setLayout(new BoxLayout(pnConta, BoxLayout.LINE_AXIS));

        jPanelContaBancaria.setBorder(BorderFactory.createTitledBorder("Conta Banc\u00e1ria"));

        cbConta.setFont(new Font("Tahoma", 0, 10));
        // Shares the account model that loadConta and setItens fill.
        cbConta.setModel(model);
        cbConta.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cbContaItemStateChanged(evt);
            }
        });

        GroupLayout jPanelContaBancariaLayout = new GroupLayout(jPanelContaBancaria);
        jPanelContaBancaria.setLayout(jPanelContaBancariaLayout);
        jPanelContaBancariaLayout.setHorizontalGroup(
                jPanelContaBancariaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelContaBancariaLayout.createSequentialGroup()
                .addComponent(cbConta, GroupLayout.PREFERRED_SIZE, 540, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(31, Short.MAX_VALUE))
                );
        jPanelContaBancariaLayout.setVerticalGroup(
                jPanelContaBancariaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelContaBancariaLayout.createSequentialGroup()
                .addComponent(cbConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        pnConta.add(jPanelContaBancaria);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 85, Short.MAX_VALUE)
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 46, Short.MAX_VALUE)
                );

        pnConta.add(jPanel1);

        btnSalve.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/post.png"))); // NOI18N
        btnSalve.setMnemonic(KeyEvent.VK_S);
        btnSalve.setToolTipText("Confimar as Alterações");
        btnSalve.setDisabledIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/post_d.png"))); // NOI18N
        // Save and cancel stay disabled until the first cell edit enables them.
        btnSalve.setEnabled(false);
        // Saving writes the pending sets, which also cancels edit mode; the reload afterwards runs
        // because the cancel button is disabled again by then.
        btnSalve.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                onSalve(evt);
                onMouseClickedAction(evt);
            }
        });
        pnConta.add(btnSalve);

        btnCancel.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/cancel.png"))); // NOI18N
        btnCancel.setMnemonic(KeyEvent.VK_C);
        btnCancel.setToolTipText("Cancelar as Alterações");
        btnCancel.setDisabledIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/cancel_d.png"))); // NOI18N
        btnCancel.setEnabled(false);
        // Discarding only clears the pending sets; the reload afterwards restores the grid and
        // totals from the database.
        btnCancel.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                onCancel(evt);
                onMouseClickedAction(evt);
            }
        });
        pnConta.add(btnCancel);

        pnInformacao.setBorder(new LineBorder(new Color(0, 0, 255), 2, true));
        pnInformacao.setLayout(new GridLayout(1, 6, 1, 1));

        pnSaldoAnterior.setBorder(BorderFactory.createTitledBorder("Saldo Anterior"));

        // Totals are read-only; the edit callbacks read them back as Number and adjust the two
        // reconciliation totals in place.
        ftxAnterior.setEditable(false);
        ftxAnterior.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxAnterior.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxAnterior.setValue(new Double(0.0));

        GroupLayout pnSaldoAnteriorLayout = new GroupLayout(pnSaldoAnterior);
        pnSaldoAnterior.setLayout(pnSaldoAnteriorLayout);
        pnSaldoAnteriorLayout.setHorizontalGroup(
                pnSaldoAnteriorLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 118, Short.MAX_VALUE)
                .addGroup(pnSaldoAnteriorLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnSaldoAnteriorLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(ftxAnterior, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addGap(8, 8, 8))
                )
                );
        pnSaldoAnteriorLayout.setVerticalGroup(
                pnSaldoAnteriorLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(pnSaldoAnteriorLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnSaldoAnteriorLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ftxAnterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1, Short.MAX_VALUE))
                )
                );

        pnInformacao.add(pnSaldoAnterior);

        pnDeposito.setBorder(BorderFactory.createTitledBorder("Dep\u00f3sito"));

        ftxCredito.setEditable(false);
        ftxCredito.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxCredito.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxCredito.setValue(new Double(0.0));

        GroupLayout pnDepositoLayout = new GroupLayout(pnDeposito);
        pnDeposito.setLayout(pnDepositoLayout);
        pnDepositoLayout.setHorizontalGroup(
                pnDepositoLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 118, Short.MAX_VALUE)
                .addGroup(pnDepositoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnDepositoLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(ftxCredito, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addGap(8, 8, 8))
                )
                );
        pnDepositoLayout.setVerticalGroup(
                pnDepositoLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(pnDepositoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnDepositoLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ftxCredito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1, Short.MAX_VALUE))
                )
                );

        pnInformacao.add(pnDeposito);

        pnRetirada.setBorder(BorderFactory.createTitledBorder("Retirada"));

        ftxDebito.setEditable(false);
        ftxDebito.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxDebito.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxDebito.setValue(new Double(0.0));

        GroupLayout pnRetiradaLayout = new GroupLayout(pnRetirada);
        pnRetirada.setLayout(pnRetiradaLayout);
        pnRetiradaLayout.setHorizontalGroup(
                pnRetiradaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 118, Short.MAX_VALUE)
                .addGroup(pnRetiradaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnRetiradaLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(ftxDebito, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addGap(8, 8, 8))
                )
                );
        pnRetiradaLayout.setVerticalGroup(
                pnRetiradaLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(pnRetiradaLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnRetiradaLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ftxDebito, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1, Short.MAX_VALUE))
                )
                );

        pnInformacao.add(pnRetirada);

        pnSaldoContabil.setBorder(BorderFactory.createTitledBorder("Saldo Contabil"));

        ftxSaldo.setEditable(false);
        ftxSaldo.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxSaldo.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxSaldo.setValue(new Double(0.0));

        GroupLayout pnSaldoContabilLayout = new GroupLayout(pnSaldoContabil);
        pnSaldoContabil.setLayout(pnSaldoContabilLayout);
        pnSaldoContabilLayout.setHorizontalGroup(
                pnSaldoContabilLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 118, Short.MAX_VALUE)
                .addGroup(pnSaldoContabilLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnSaldoContabilLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(ftxSaldo, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addGap(8, 8, 8))
                )
                );
        pnSaldoContabilLayout.setVerticalGroup(
                pnSaldoContabilLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(pnSaldoContabilLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnSaldoContabilLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ftxSaldo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1, Short.MAX_VALUE))
                )
                );

        pnInformacao.add(pnSaldoContabil);

        pnNaoConciliado.setBorder(BorderFactory.createTitledBorder("N\u00e3o Conciliado"));

        ftxNaoConciliado.setEditable(false);
        ftxNaoConciliado.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxNaoConciliado.setHorizontalAlignment(SwingConstants.TRAILING);
        // COMMIT on focus loss commits any valid text as the value; the field is not editable, so
        // its value is normally set by code.
        ftxNaoConciliado.setFocusLostBehavior(JFormattedTextField.COMMIT);
        ftxNaoConciliado.setFocusTraversalPolicyProvider(true);
        ftxNaoConciliado.setValue(new Double(0.0));

        GroupLayout pnNaoConciliadoLayout = new GroupLayout(pnNaoConciliado);
        pnNaoConciliado.setLayout(pnNaoConciliadoLayout);
        pnNaoConciliadoLayout.setHorizontalGroup(
                pnNaoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 118, Short.MAX_VALUE)
                .addGroup(pnNaoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnNaoConciliadoLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(ftxNaoConciliado, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addGap(8, 8, 8))
                )
                );
        pnNaoConciliadoLayout.setVerticalGroup(
                pnNaoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(pnNaoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnNaoConciliadoLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ftxNaoConciliado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1, Short.MAX_VALUE))
                )
                );

        pnInformacao.add(pnNaoConciliado);

        pnSaldoConciliado.setBorder(BorderFactory.createTitledBorder(null, "Saldo Banc\u00e1rio", 0, 0, new Font("Tahoma", 1, 11), new Color(0, 0, 102)));

        ftxSaldoBancario.setEditable(false);
        ftxSaldoBancario.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#,##0.00"))));
        ftxSaldoBancario.setHorizontalAlignment(SwingConstants.TRAILING);
        ftxSaldoBancario.setFocusLostBehavior(JFormattedTextField.COMMIT);
        ftxSaldoBancario.setValue(new Double(0.0));

        GroupLayout pnSaldoConciliadoLayout = new GroupLayout(pnSaldoConciliado);
        pnSaldoConciliado.setLayout(pnSaldoConciliadoLayout);
        pnSaldoConciliadoLayout.setHorizontalGroup(
                pnSaldoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 118, Short.MAX_VALUE)
                .addGroup(pnSaldoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnSaldoConciliadoLayout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addComponent(ftxSaldoBancario, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)
                .addGap(8, 8, 8))
                )
                );
        pnSaldoConciliadoLayout.setVerticalGroup(
                pnSaldoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGap(0, 21, Short.MAX_VALUE)
                .addGroup(pnSaldoConciliadoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pnSaldoConciliadoLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ftxSaldoBancario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 1, Short.MAX_VALUE))
                )
                );

        pnInformacao.add(pnSaldoConciliado);

        // Empty placeholder model until grid installs a RowSetModel.
        tb.setModel(new DefaultTableModel(
                new Object[][] {

        },
        new String [] {

        }
        ));
        // Single selection, so getSelected() sees at most one row.
        tb.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The date editor applies to columns whose class is Date.
        tb.setDefaultEditor(Date.class, cellEditor);
        // Reacts to an edit of any status. The first edit hides the filters, enables save and
        // cancel and locks the account combo. With cancel enabled, getLabelLoadStatus returns
        // false, so filter events cannot reload the grid while pending changes refer to its rows.
        cellEditor.actionEvent(new DateCellEditor.ActionEventStatus() {

            @Override
            public void onActionEventStatus(int row, int column, Object oldValue, Object newValue) {
                if (pnTop.isVisible()) {
                    pnTop.setVisible(false);
                    btnCancel.setEnabled(true);
                    btnSalve.setEnabled(true);
                    cbConta.setEnabled(false);
                }
            }
        });

        // Clearing a reconciled date puts the row back in transit: its value is added to both the
        // unreconciled and the bank totals. For example, value 300 with totals 200 and 1700
        // becomes 500 and 2000.
        cellEditor.actionEvent(DateCellEditor.STATUS.DELETE, new DateCellEditor.ActionEventStatus() {

            @Override
            public void onActionEventStatus(int row, int column, Object oldValue, Object newValue) {
                MovimentoBancario mb = getSelected(row);
                System.out.println("[DELETE]");

                Number v = mb.getValor();
                Number nc = (Number) ftxNaoConciliado.getValue();
                Number sb = (Number) ftxSaldoBancario.getValue();

                ftxNaoConciliado.setValue(nc.doubleValue() + v.doubleValue());
                ftxSaldoBancario.setValue(sb.doubleValue() + v.doubleValue());

            }
        });
        // Setting a reconciled date takes the row out of transit: its value is subtracted from
        // both totals, for example 500 and 2000 become 200 and 1700 for value 300.
        cellEditor.actionEvent(DateCellEditor.STATUS.INSERT, new DateCellEditor.ActionEventStatus() {

            @Override
            public void onActionEventStatus(int row, int column, Object oldValue, Object newValue) {
                MovimentoBancario mb = getSelected(row);
                System.out.println("[INSERT]");

                Number v = mb.getValor();
                Number nc = (Number) ftxNaoConciliado.getValue();
                Number sb = (Number) ftxSaldoBancario.getValue();

                ftxNaoConciliado.setValue(nc.doubleValue() - v.doubleValue());
                ftxSaldoBancario.setValue(sb.doubleValue() - v.doubleValue());

            }
        });




        // Queues removal of the compensation; the exercise year comes from the previous date, so a
        // cleared 15/03/2009 gives 2009.
        cellEditor.actionEvent(DateCellEditor.STATUS.DELETE, new DateCellEditor.ActionEventStatus() {

            @Override
            public void onActionEventStatus(int row, int column, Object oldValue, Object newValue) {
                Date dt = (Date) oldValue;
                Integer year = new Integer(new SimpleDateFormat("yyyy").format(dt));
                MovimentoBancario mb = getSelected(row);
                Contabil_Compensado cc = new Contabil_Compensado();
                cc.setCheque(mb.getDocumento());
                cc.setData((Date) newValue);
                cc.setId_compensado(null);
                cc.setId_conta(mb.getId_conta());
                cc.setId_exercicio(year);
                cc.setId_orgao(mb.getId_orgao());
                cc.setValor(mb.getValor());
                lDelete.add(cc);
            }
        });

        // Queues a new compensation for the row's cheque, with the exercise taken from the new
        // date's year.
        cellEditor.actionEvent(DateCellEditor.STATUS.INSERT, new DateCellEditor.ActionEventStatus() {

            @Override
            public void onActionEventStatus(int row, int column, Object oldValue, Object newValue) {
                Date dt = (Date) newValue;//SALVAR
                Integer year = new Integer(new SimpleDateFormat("yyyy").format(dt));
                MovimentoBancario mb = getSelected(row);
                Contabil_Compensado cc = new Contabil_Compensado();
                cc.setCheque(mb.getDocumento());
                cc.setData(dt);
                cc.setId_compensado(null);
                cc.setId_conta(mb.getId_conta());
                cc.setId_exercicio(year);
                cc.setId_orgao(mb.getId_orgao());
                // Situacao is set to 1 only for newly created compensations.
                cc.setSituacao(1);
                cc.setValor(mb.getValor());
                lInsert.add(cc);
            }
        });
        // Queues a date change; onSalve locates the stored row by exercise, account, cheque, organ
        // and value, with the exercise taken from the new date.
        cellEditor.actionEvent(DateCellEditor.STATUS.UPDATE, new DateCellEditor.ActionEventStatus() {

            @Override
            public void onActionEventStatus(int row, int column, Object oldValue, Object newValue) {
                Date dt = (Date) newValue;//SALVAR
                Integer year = new Integer(new SimpleDateFormat("yyyy").format(dt));
                MovimentoBancario mb = getSelected(row);
                Contabil_Compensado cc = new Contabil_Compensado();
                cc.setCheque(mb.getDocumento());
                cc.setData(dt);
                cc.setId_compensado(null);
                cc.setId_conta(mb.getId_conta());
                cc.setId_exercicio(year);
                cc.setId_orgao(mb.getId_orgao());
                cc.setValor(mb.getValor());
                lUpdate.add(cc);
            }
        });

        // Validator consulted by the date editor before it accepts an edit; isEditValid stores the
        // reason in msg, and isReverted shows it.
        cellEditor.EventDateEdit(new DateCellEditor.EventValid() {

            // Written by isEditValid and read by isReverted, so isReverted relies on a failed
            // validation having run first.
            String msg;
            final Object[] options = {"Editar", "Cancelar"};

            public int showOptionDialog(String mensagem) {
                return showOptionDialog("Entrada de Texto Inválido", mensagem);
            }

            public int showOptionDialog(String title, String mensagem) {
                // With custom options the dialog returns the chosen option's index: 0 for Editar,
                // 1 for Cancelar, and -1 when the dialog is closed.
                return JOptionPane.showOptionDialog(SwingUtilities.getWindowAncestor(JPanelMovimentoBanco.this),
                        mensagem, title, JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE,
                        null, options, options[1]);
            }

            // Accepts an empty field, so a reconciled date can be cleared. Cheque rows must fall
            // inside the period and not before the movement date. Non-cheque rows pass only when
            // the date is unchanged, so they cannot be reconciled by hand.
            @Override
            public boolean isEditValid(JFormattedTextField jFormattedTextField) {
                String text = jFormattedTextField.getText();
                Object value = jFormattedTextField.getValue();
                Date dt;
                Date dti = (Date) ftxDtIncio.getValue();
                Date dtf = (Date) ftxDTFim.getValue();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                try {
                    dt = sdf.parse(text);
                } catch (ParseException ex) {
                    dt = null;
                    if ("".equals(text)) {
                        return true;
                    }
                    // Unparseable text with no previous value is rejected; with a previous value,
                    // checking continues with dt null.
                    if (value == null) {
                        msg = "Formatação da Data Inválido.\nData:dd\\mm\\yyyy";

                        return false;

                    }
                }
                // Reads the currently selected row, not the row being edited.
                MovimentoBancario mv = getSelected();
                if (jFormattedTextField.isEditValid() && mv.isCheque()) {
                    // Dates are compared as strings in this pattern; year, month and day come
                    // first and zero-padded, so dates on different days order as on the calendar.
                    sdf.applyPattern("yyyy-MM-dd hh:mm:ss");


                    // For example, with period 01/03/2009 to 31/03/2009 and movement 10/03/2009:
                    // 02/04/2009 fails the range test, 05/03/2009 fails the movement-date test,
                    // and 20/03/2009 is accepted.
                    if (sdf.format(dti).compareTo(sdf.format(dt)) <= 0 && sdf.format(dt).compareTo(sdf.format(dtf)) <= 0) {

                        if (sdf.format(mv.getDt_movimento()).compareTo(sdf.format(dt)) > 0) {
                            sdf.applyPattern("dd/MM/yyyy");
                            msg = "A Data da Compensação(Bancária) não pode ser menor que a data do movimento(Contabil). \nData Contabil: " + sdf.format(mv.getDt_movimento()) + '\n' + "Data Bancária: " + sdf.format(dt);
                            return false;
                        }
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        msg = "A Data Informada Deve Está Entre o Intervalo de " + format.format(dti) + " à " + format.format(dtf);
                        return false;
                    }
                    return true;
                }
                // Valid only when the parsed date equals the field's current value.
                boolean b = dt != null && dt.equals(value);
                if (!b) {
                    msg = "Só é possivel alterar,excluir ou atualizar a data caso o documento seja cheque";
                }
                return b;
            }

            // True when the user picks Cancelar (index 1, equal to NO_OPTION), which reverts the
            // edit; closing the dialog returns -1 and keeps editing.
            @Override
            public boolean isReverted() {
                return showOptionDialog(msg) == JOptionPane.NO_OPTION;
            }
        });
        // Numeric columns render right-aligned with two decimals in pt-BR.
        tb.setDefaultRenderer(Number.class, new DoubleRenderer());



        // Header labels for the query's column aliases.
        m.put("ORGAO", "ORGÃO");
        m.put("EXERCICIO", "EXERCÍCIO");
        m.put("CONTA", "CONTA");
        m.put("ESPECIE", "ESPÉCIE");

        m.put("DT_MOVIMENTO", "MOVIMENTO");
        m.put("DT_CONCILIADO", "CONCILIADO");
        m.put("DOCUMENTO", "DOCUMENTO");
        m.put("VALOR", "VALOR");

        // Selection changes refresh the history pane.
        tb.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                listSelectionListenerValueChanged(e);
            }
        });

        jScrollPane.setViewportView(tb);

        pnDetalhamanto.setBorder(BorderFactory.createTitledBorder("Detalhamento:"));

        dtPDetalhamento.setEditable(false);
        jScrollPane2.setViewportView(dtPDetalhamento);

        GroupLayout pnDetalhamantoLayout = new GroupLayout(pnDetalhamanto);
        pnDetalhamanto.setLayout(pnDetalhamantoLayout);
        pnDetalhamantoLayout.setHorizontalGroup(
                pnDetalhamantoLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 779, Short.MAX_VALUE)
                );
        pnDetalhamantoLayout.setVerticalGroup(
                pnDetalhamantoLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                );

        GroupLayout jPanelLayout = new GroupLayout(jPanel);
        jPanel.setLayout(jPanelLayout);
        jPanelLayout.setHorizontalGroup(
                jPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(pnTop, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
                .addComponent(pnConta, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
                .addComponent(pnDetalhamanto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnInformacao, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
                );
        jPanelLayout.setVerticalGroup(
                jPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanelLayout.createSequentialGroup()
                .addComponent(pnTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnConta, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                .addGap(11, 11, 11)
                .addComponent(pnDetalhamanto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnInformacao, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                );

        jTabbedPane.addTab("Movimento Banc\u00e1rio", jPanel);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                );
    }// </editor-fold>
    //GEN-END:initComponents

    private void setDates(Integer ano, Integer mes) throws ParseException {
        // Builds the first and last day of the given month. Month is 1-based, hence the minus one
        // for Calendar; for 2009 and 2, getActualMaximum gives 28, so the period is 01/2/2009 to
        // 28/2/2009.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = new GregorianCalendar(ano.intValue(), mes.intValue() - 1, 1);
        Date dt_incio = sdf.parse("01/" + mes + "/" + ano);
        Date dt_fim = sdf.parse(c.getActualMaximum(Calendar.DAY_OF_MONTH) + "/" + mes + "/" + ano + "");
        // Setting the values fires the fields' value listeners. loadConta has not run yet, so no
        // account is selected and no query runs.
        ftxDtIncio.setValue(dt_incio);
        ftxDTFim.setValue(dt_fim);
    }

    /**
     * Waits until a selection change settles, so the history is loaded once per change rather than
     * on every intermediate event.
     */
    private void listSelectionListenerValueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            loadHistorico();
        }
    }

    /**
     * Reloads grid and totals from the current filters when an account is selected and no edits
     * are pending; otherwise only blanks the totals. s controls the table's visibility afterwards:
     * true hides it, false shows it. The history pane is cleared in both cases.
     */
    private void loadStatus(boolean s) {
        if (getLabelLoadStatus()) {
        // A failed commit keeps the previous value; the empty-text checks below still treat an
        // empty field as no filter.
        try{ftxDocumento.commitEdit();ftxValor.commitEdit(); } catch (ParseException parseException) {/*IGNORADO*/
        }
            try {
                Contabil_Conta conta = getSelectedItem();
                MovimentoBancario mb = new MovimentoBancario(conta);

                
                // Unparseable dates raise ParseException, which skips the whole reload and is
                // logged.
                ftxDtIncio.commitEdit();
                ftxDTFim.commitEdit();
                

                Date dt_inicio = (Date) ftxDtIncio.getValue();
                Date dt_fim = (Date) ftxDTFim.getValue();
                mb.intevaloData(dt_inicio, dt_fim);
                mb.setTipoConciliacao(getTipo());

                String text = ftxDocumento.getText();
                // Empty text means no document filter, so where() omits the criterion.
                mb.setDocumento(text.length() == 0 ? null : text);

                Number number = (Number) ftxValor.getValue();
                // Empty text means no value filter; otherwise the last committed value is used.
                mb.setValor(ftxValor.getText().length() == 0 ? null : number.doubleValue());
                // query() fills mb.parametros, which grid then binds in order.
                grid(mb.query(), mb.parametros);


                Map<String, Object> map = new HashMap<String, Object>();
                map.put("ID_CONTA", conta.getId_conta());
                // The exercise is the year of the period start as text, for example "2009", which
                // the SALDO query compares with MV.ID_EXERCICIO.
                map.put("ID_EXERCICIO", new SimpleDateFormat("yyyy").format(dt_inicio));
                map.put("ID_ORGAO", conta.getId_orgao());
                map.put("DT_INICIO", dt_inicio);
                map.put("DT_FIM", dt_fim);

                UtilQuery uq = new UtilQuery(connection);

                // Returns SALDO's five columns in select order: TRS, SALDO_INICIAL, DEPOSITO,
                // RETIRADA, CHEQUE_TRANSITO.
                Vector<Number> v = uq.getVector(SALDO, map);


                double sa = toDouble(v.get(0));
                double tsb = toDouble(v.get(1));
                double d = toDouble(v.get(2));
                double r = toDouble(v.get(3));
                double nc = toDouble(v.get(4));

                
                // Previous balance is TRS plus the opening sum; book balance adds deposits and
                // subtracts withdrawals; bank balance adds back cheques in transit. For example
                // TRS 1000, opening 200, deposits 500, withdrawals 300 and transit 50 give 1200,
                // 1400 and 1450.
                ftxAnterior.setValue((sa + tsb));
                ftxDebito.setValue(r);
                ftxCredito.setValue(d);
                ftxSaldo.setValue(sa + tsb + d - r);
                ftxNaoConciliado.setValue(nc);
                ftxSaldoBancario.setValue((sa + tsb) + d - r + nc);


            } catch (ParseException ex) {
                // The reload stops at the failing step; grid or totals may keep values from the
                // previous load.
                Logger.getLogger(JPanelMovimentoBanco.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                // Prints the SALDO text to standard error to help trace a failing query, then logs
                // the exception.
                System.err.println(SALDO);
                Logger.getLogger(JPanelMovimentoBanco.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            // No account or pending edits: totals are shown as empty.
            ftxAnterior.setValue(null);
            ftxCredito.setValue(null);
            ftxDebito.setValue(null);
            ftxSaldo.setValue(null);
            ftxNaoConciliado.setValue(null);
            ftxSaldoBancario.setValue(null);
        }
        // true (constructor, save, cancel) hides the table; filter changes pass false and show it.
        tb.setVisible(!s);
        dtPDetalhamento.setText("");
    }

    /** Reads an aggregate value; an empty aggregate (null) counts as zero. */
    private static double toDouble(Number n) {
        return n == null ? 0 : n.doubleValue();
    }

    /**
     * True only when no edits are pending (cancel disabled) and an account is selected.
     */
    private boolean getLabelLoadStatus() {
        return !btnCancel.isEnabled() && getSelectedItem() != null;
    }

    /**
     * Shows the history lines of the selected row's movements in the detail pane.
     */
    private void loadHistorico() {
        MovimentoBancario mb = getSelected();
        String h = historico(mb);
        dtPDetalhamento.setText(h);
    }

    /**
     * Writes the queued changes in the order insert, delete, update, then leaves edit mode through
     * onCancel.
     */
    private void onSalve(ActionEvent evt) {
        System.out.println("[INSERT]" + lInsert);
        for (Contabil_Compensado cc : lInsert) {
            Integer id = null;
            UtilQuery uq = new UtilQuery(connection);
            try {
                // Each insert takes the current maximum id plus one; on an empty table MAX is null
                // and so is the result.
                id = uq.getInteger("SELECT MAX(C.ID_COMPENSADO)+1 FROM CONTABIL_COMPENSADO C");
            } catch (SQLException ex) {
                Logger.getLogger(JPanelMovimentoBanco.class.getName()).log(Level.SEVERE, null, ex);
            }
            // A failed id lookup leaves id null, and the insert is still attempted.
            cc.setId_compensado(id);
            dao.insert(cc);
        }

        System.out.println("[DELETE]" + lDelete);
        // Each delete passes the queued record as built by the DELETE callback, with a null
        // id_compensado.
        for (Contabil_Compensado cc : lDelete) {
            dao.delete(cc);
        }

        System.out.println("[UPDATE]" + lUpdate);
        // A failure on one update is logged and the remaining updates still run.
        for (Contabil_Compensado cc : lUpdate) {
            try {
                UtilQuery uq = new UtilQuery(connection);

                Map<String,Object> map = new HashMap<String,Object>();

                String sql = "SELECT ID_COMPENSADO FROM Contabil_Compensado\n" +
                      "  WHERE\n" +
                      "      Id_exercicio = :ID_EXERCICIO AND\n" +
                      "      Id_conta = :ID_CONTA AND\n" +
                      "      Cheque = :CHEQUE AND\n" +
                      "      Id_orgao = :ID_ORGAO AND\n" +
                      "      Valor = :VALOR";

                map.put("ID_EXERCICIO", cc.getId_exercicio());
                map.put("ID_CONTA", cc.getId_conta());
                map.put("CHEQUE", cc.getCheque());
                map.put("VALOR", cc.getValor());
                map.put("ID_ORGAO", cc.getId_orgao());
             
                // Finds the stored compensation matching the queued record's exercise, account,
                // cheque, organ and value.
                Integer r = uq.getInteger(sql,map);

                map.put("DATE", cc.getData());
                
                map.put("ID_COMPENSADO", r);
                
                // Rewrites only the date of that compensation; the lookup keys are left in the map
                // and ignored because the statement names only DATE and ID_COMPENSADO.
                uq.executeSQL("UPDATE CONTABIL_COMPENSADO C SET C.DATA = :DATE WHERE C.ID_COMPENSADO =:ID_COMPENSADO", map);

            } catch (Exception ex) {
                Logger.getLogger(JPanelMovimentoBanco.class.getName()).log(Level.SEVERE, null, ex);
            }
        }  
        onCancel(evt);
    }

    /**
     * Discards every pending change and restores the filter and account controls, which lets
     * getLabelLoadStatus allow reloads again.
     */
    private void onCancel(ActionEvent evt) {
        lDelete.clear();
        lInsert.clear();
        lUpdate.clear();
        cbConta.setEnabled(true);
        pnTop.setVisible(true);
        btnCancel.setEnabled(false);
        btnSalve.setEnabled(false);
    }

    /**
     * Reloads with the table hidden; it runs after onSalve or onCancel has re-enabled loading.
     */
    private void onMouseClickedAction(ActionEvent evt) {
        loadStatus(true);
    }

    /**
     * Swing sends a DESELECTED and a SELECTED event for one change, so a single account switch can
     * reload twice.
     */
    private void cbContaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbContaItemStateChanged
        if (evt.getSource() instanceof JComboBox) {
            JComboBox box = (JComboBox) evt.getSource();

            // AWT marks components invalid until they are laid out, so events fired while the
            // panel is being built are ignored here.
            if (!box.isValid()) {
                return;
            }
            loadStatus(false);


        }
    }//GEN-LAST:event_cbContaItemStateChanged

    private void onJRadioSituacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_onJRadioSituacaoActionPerformed
        if (evt.getSource() instanceof JRadioButton) {
            JRadioButton button = (JRadioButton) evt.getSource();

            if (!button.isValid()) {
                return;
            }
            loadStatus(false);
        }
    }//GEN-LAST:event_onJRadioSituacaoActionPerformed

    /**
     * Reacts only to committed "value" changes of the formatted filter fields, not to every
     * keystroke.
     */
    private void onJFormattedPropertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("value") && evt.getSource() instanceof JFormattedTextField) {
            JFormattedTextField field = (JFormattedTextField) evt.getSource();

            if (!field.isValid()) {
                return;
            }
            loadStatus(false);
        }
    }

    /**
     * Returns an empty string for a null row or a null DAO result.
     */
    private String historico(MovimentoBancario mv) {
        if (mv == null) {
            return "";
        }

        // Probe bean; dao.consult uses its document, account, exercise, especie and date to find
        // the movements behind one grouped row.
        Contabil_Movimento_Banco cmb = new Contabil_Movimento_Banco();
        cmb.setDocumento(mv.getDocumento());
        cmb.setId_conta(mv.getId_conta());
        cmb.setId_exercicio(mv.getId_exercicio());
        cmb.setEspecie(mv.getEspecie());
        cmb.setData(mv.getDt_movimento());

        StringBuffer sb = new StringBuffer();
        Iterator<Contabil_Movimento_Banco> it = dao.consult(cmb);
        if (it == null) {
            return "";
        }
        while (it.hasNext()) {
            Contabil_Movimento_Banco movimento_Banco = it.next();
            // One line per movement: type description, history text and value. The "¤" sign and
            // separators follow the default locale, and negatives show the minus after the symbol.
            sb = sb.append("[ ").append(movimento_Banco.getTipo().getDescricao()).append(" ] -  ").
                    append(movimento_Banco.getHistorico()).append(" ( ").
                    append(new DecimalFormat("¤ #,##0.00;¤ -#,##0.00").format(movimento_Banco.getValor())).
                    append(" ) ").append('\n');
        }

        return sb.toString();
    }

    /**
     * Null when nothing is selected, as after loadConta.
     */
    public Contabil_Conta getSelectedItem() {
        return (Contabil_Conta) cbConta.getSelectedItem();
    }

    /**
     * Replaces the combo's accounts with those from the iterator.
     */
    public void setItens(Iterator<Contabil_Conta> it) {
        model.removeAllItems();
        addItens(it);
    }

    public void addItens(Contabil_Conta obj) {
        this.model.addElement(obj);
    }

    /**
     * Appends each account to the combo model without clearing it.
     */
    public void addItens(Iterator<Contabil_Conta> it) {
        while (it.hasNext()) {
            br.inSystem.interfaces.Table object = (br.inSystem.interfaces.Table) it.next();
            this.model.addElement(object);
        }
    }

    public void setItens(List<Contabil_Conta> l) {
        setItens(l.iterator());
    }

    /**
     * Runs a query that has no parameters.
     */
    private void grid(String query) throws SQLException {
        grid(query, new ArrayList<Object>());
    }

    /**
     * Runs the query, installs its rows as the table model and hides the key columns. SQLException
     * reaches the caller, and the statement is closed in every case.
     */
    private void grid(String query, List<Object> parametros) throws SQLException {

        ResultSet resultSet = null;

        // Scroll-insensitive, read-only result set handed to RowSetModel.
        PreparedStatement statement = connection.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        try {
            // JDBC positions are 1-based, so list index 0 binds to the first "?".
            for (int i = 0; i < parametros.size(); i++) {
                statement.setObject(i + 1, parametros.get(i));
            }
            resultSet = statement.executeQuery();


            row = new RowSetModel(resultSet, m);

            // Only index 5, DT_CONCILIADO in SELECT's column order, is editable; changing SELECT's
            // columns needs this array changed with it.
            Boolean canEdits[] = {false, false, false, false, false, true, false, false};
            row.setCanEdit(canEdits);

            // The result set is closed as soon as RowSetModel has been built from it.
            resultSet.close();
        } finally {
            statement.close();
        }

        // Sorting is by header click; getSelected reads through tb.getValueAt, so it follows the
        // sorted view order.
        RowSorter<TableModel> sorter = new TableRowSorter<TableModel>(row);

        tb.setRowSorter(sorter);
        tb.setModel(row);

        // hide the ORGAO, EXERCICIO and CONTA columns
        TableColumnWidth(0);
        TableColumnWidth(1);
        TableColumnWidth(2);

    }

    /**
     * Hides a view column by forcing its widths to zero; the column stays in the model, so
     * getSelected can still read organ, exercise and account. It must run after setModel, which
     * recreates the columns.
     */
    private void TableColumnWidth(int w) {

        TableColumnModel colunaModelo;

        colunaModelo = tb.getColumnModel();
        TableColumn column = colunaModelo.getColumn(w);
        column.setMinWidth(0);
        column.setPreferredWidth(0);
        column.setMaxWidth(0);
    }

    /**
     * Order matters: the editor and DAO converters come first, initComponents needs the editor,
     * setDates needs the fields, and loadConta fills the combo. The final loadStatus(true) then
     * finds no account selected, so it only blanks the totals and hides the table.
     */
    public JPanelMovimentoBanco(Connection connection, String orgao, Integer ano, Integer mes) throws ParseException {
        this.connection = connection;
        this.cellEditor = new DateCellEditor();
        this.dao = new DAO(connection);
        // When the DAO handles an Especie value, it is written as its sigla in single quotes; null
        // stays null.
        this.dao.addOnBefore(Especie.class, new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                if (obj == null) {
                    return null;
                }
                return "'" + ((Especie) obj).getSigla() + "'";
            }
        });
        // When the DAO handles an Ativo value, it is written as value() in single quotes; null
        // stays null.
        this.dao.addOnBefore(Ativo.class, new ListenerDAO() {

            @Override
            public String onEvent(EventDAO event) {
                Object obj = event.getValue();
                if (obj == null) {
                    return null;
                }

                return "'" + ((Ativo) obj).value() + "'";
            }
        });
        initComponents();
        setDates(ano, mes);
        loadConta(orgao);
        loadStatus(true);

    }

    /**
     * Loads the organ's accounts with ativo S and caixa N into the combo. Setting index -1 leaves
     * none selected, so nothing is queried until the user picks one.
     */
    private void loadConta(String orgao) {
        Contabil_Conta c = new Contabil_Conta(orgao);
        c.setAtivo(br.inSystem.beans.enums.Ativo.S);
        c.setCaixa(br.inSystem.beans.enums.Ativo.N);
        Iterator<Contabil_Conta> l = dao.consult(c);

        addItens(l);
        cbConta.setSelectedIndex(-1);

    }

    /**
     * Copies the selected row into a MovimentoBancario by matching each column name with the alias
     * labels. With no selection it returns an object whose fields are all null, never null itself.
     */
    private MovimentoBancario getSelected() {

        MovimentoBancario t = new MovimentoBancario();
        int[] selections = tb.getSelectedRows();
        for (int j = 0; j < selections.length; j++) {

            for (int selectedColumn = 0; selectedColumn < tb.getColumnCount(); selectedColumn++) {
                int selectedRow = selections[j];

                Object valueAt = tb.getValueAt(selectedRow, selectedColumn);
                String f = tb.getColumnName(selectedColumn);

                if (f.equalsIgnoreCase(this.row.getAliasColumn("ORGAO"))) {
                    t.setId_orgao((String) valueAt);
                }
                if (f.equalsIgnoreCase(this.row.getAliasColumn("EXERCICIO"))) {
                    t.setId_exercicio((Integer) valueAt);
                }
                if (f.equalsIgnoreCase(this.row.getAliasColumn("CONTA"))) {
                    t.setId_conta((Integer) valueAt);
                }
                // Maps the CRÉDITO label to Especie.CREDITO and any other text to DEBITO, undoing
                // FIELD_ESPECIE's labelling.
                if (f.equalsIgnoreCase(this.row.getAliasColumn("ESPECIE"))) {
                    String esp = (String) valueAt;
                    if ("CRÉDITO".equalsIgnoreCase(esp)) {
                        t.setEspecie(Especie.CREDITO);
                    } else {
                        t.setEspecie(Especie.DEBITO);
                    }
                }
                if (f.equalsIgnoreCase(this.row.getAliasColumn("DT_MOVIMENTO"))) {
                    t.setDt_movimento((Date) valueAt);
                }
                if (f.equalsIgnoreCase(this.row.getAliasColumn("DT_CONCILIADO"))) {
                    t.setDt_conciliado((Date) valueAt);
                }
                if (f.equalsIgnoreCase(this.row.getAliasColumn("DOCUMENTO"))) {
                    t.setDocumento((String) valueAt);
                }
                if (f.equalsIgnoreCase(this.row.getAliasColumn("VALOR"))) {
                    t.setValor((Number) valueAt);
                }

            }
        }

        return t;
    }

    /**
     * Same copy as getSelected() but for a given view row, as passed by the edit callbacks.
     */
    private MovimentoBancario getSelected(int linha) {

        MovimentoBancario t = new MovimentoBancario();

        for (int selectedColumn = 0; selectedColumn < tb.getColumnCount(); selectedColumn++) {
            int selectedRow = linha;

            Object valueAt = tb.getValueAt(selectedRow, selectedColumn);
            String f = tb.getColumnName(selectedColumn);

            if (f.equalsIgnoreCase(this.row.getAliasColumn("ORGAO"))) {
                t.setId_orgao((String) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("EXERCICIO"))) {
                t.setId_exercicio((Integer) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("CONTA"))) {
                t.setId_conta((Integer) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("ESPECIE"))) {
                // Unlike getSelected(), this passes the label text to the String overload, which
                // converts it with Especie.siglaValueOf.
                t.setEspecie((String) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("DT_MOVIMENTO"))) {
                t.setDt_movimento((Date) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("DT_CONCILIADO"))) {
                t.setDt_conciliado((Date) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("DOCUMENTO"))) {
                t.setDocumento((String) valueAt);
            }
            if (f.equalsIgnoreCase(this.row.getAliasColumn("VALOR"))) {
                t.setValor((Number) valueAt);
            }

        }


        return t;
    }

    /**
     * Plugin entry point: reads exercise, organ, month and owner frame from ConstanteParamentro,
     * builds a new panel on a fresh connection, then shows it in an 800x600 modal dialog centred
     * on the frame.
     */
    @Override
    public void execute(Plugin plugin) throws ParametroNaoEncontradoException {

        try {
            Integer ex = Integer.parseInt(ConstanteParamentro.get("exercicio").toString());
            String or = ConstanteParamentro.get("orgao").toString();
            Integer ms = Integer.parseInt(ConstanteParamentro.get("mes").toString());
            final JFrame jf = (JFrame) ConstanteParamentro.get("frame");
            // Connection, query and panel construction run on the calling thread; only the dialog
            // is created on the event thread.
            final JPanelMovimentoBanco p = new JPanelMovimentoBanco(Conexao.getConnection(ConstanteParamentro.getMap()), or, ex, ms);
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    JDialog dialog = new JDialog(jf, true);

                    // The empty handler leaves JDialog's default close behaviour in place.
                    dialog.addWindowListener(new WindowAdapter() {

                        public void windowClosing(WindowEvent e) {
                        }
                    });
                    dialog.setContentPane(p);
                    dialog.setSize(800, 600);
                    dialog.setLocationRelativeTo(jf);
                    dialog.setVisible(true);
                }
            });
        } catch (SQLException ex) {
            Logger.getLogger(JPanelMovimentoBanco.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            // A parameter or date failure is logged and no dialog opens.
            Logger.getLogger(JPanelMovimentoBanco.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Standalone launcher: loads connection parameters, opens the panel for a fixed organ, year
     * 2009 and month 1 in a modal dialog with an unowned frame.
     */
    public static void main(String[] agrs) throws SQLException, ParseException {
        ConstanteParamentro.loadDiego();
        final JPanelMovimentoBanco p = new JPanelMovimentoBanco(Conexao.getConnection(ConstanteParamentro.getMap()), "020000", 2009, 1);
        EventQueue.invokeLater(new Runnable() {

            @Override
			public void run() {
                JDialog dialog = new JDialog(new JFrame(), true);

                dialog.addWindowListener(new WindowAdapter() {

                    @Override
					public void windowClosing(WindowEvent e) {
                        // Closing the dialog ends the JVM.
                        System.exit(0);
                    }
                });
                dialog.setContentPane(p);
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private ButtonGroup buttonGroupSituacao;
    private JButton btnCancel;
    private JButton btnSalve;
    /**
     * Raw type; its items are Contabil_Conta objects added through the Table interface.
     */
    private JComboBox cbConta;
    private JEditorPane dtPDetalhamento;
    private JFormattedTextField ftxAnterior;
    private JFormattedTextField ftxCredito;
    private JFormattedTextField ftxDTFim;
    private JFormattedTextField ftxDebito;
    private JFormattedTextField ftxDocumento;
    private JFormattedTextField ftxDtIncio;
    private JFormattedTextField ftxNaoConciliado;
    private JFormattedTextField ftxSaldo;
    private JFormattedTextField ftxSaldoBancario;
    private JFormattedTextField ftxValor;
    private JPanel jPanel;
    private JPanel jPanel1;
    private JPanel jPanelContaBancaria;
    private JScrollPane jScrollPane;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane;
    private JLabel lblDTFim;
    private JLabel lblData;
    private JLabel lblDocumento;
    private JLabel lblValor;
    private JPanel pnConta;
    private JPanel pnDeposito;
    private JPanel pnDetalhamanto;
    private JPanel pnDocVal;
    private JPanel pnInformacao;
    private JPanel pnNaoConciliado;
    private JPanel pnPeriodoConciliacao;
    private JPanel pnRetirada;
    private JPanel pnSaldoAnterior;
    private JPanel pnSaldoConciliado;
    private JPanel pnSaldoContabil;
    private JPanel pnSituacao;
    private JPanel pnTop;
    private JRadioButton rbtnConciliado;
    private JRadioButton rbtnMovimento;
    private JRadioButton rbtnNaoConciliado;
    /**
     * Movement grid whose model is replaced by each grid call.
     */
    private JTable tb;
    // End of variables declaration//GEN-END:variables
}
