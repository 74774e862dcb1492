/*
 * Builds a Swing panel that collects report filters: start and end ranges for period, órgão,
 * unidade, função and sub-função, programa, projeto, despesa, aplicação and ficha, one supplier, a
 * grid of break-by checkboxes and a three-way detail choice. initComponents creates and lays out
 * every control, gives each numeric range a padded formatter with default bounds, and wires
 * magnifier labels to onMouseClicked. That handler opens a JDialogGridBusca lookup through one of
 * the private lookup helpers and writes the picked code into the range field that onFocusGained
 * last recorded in focusLost. Callers read the choices back through the getters, while
 * getListQuebra and getDetalhe map the selected controls to Quebra and Detalhe constants whose
 * strings are SQL expressions for a report query. The connection from the constructor serves every
 * lookup, and exercicio narrows the programa, unidade and projeto searches.
 */
package br.inSystem.jPanel.util;

import br.inSystem.beans.Contabil_Despesa;
import br.inSystem.beans.Contabil_Funcao;
import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.Contabil_Programa;
import br.inSystem.beans.Contabil_Projeto;
import br.inSystem.beans.Contabil_Recurso;
import br.inSystem.beans.Contabil_Unidade;
import br.inSystem.beans.Fornecedor;
import br.inSystem.firebird.IConnection;
import br.inSystem.interfaces.Table;
import br.inSystem.jDialog.util.JDialogGridBusca;
import br.inSystem.jDialog.util.JDialogGridBusca.EventField;
import br.inSystem.util.DefaultFormatterFactoryDate;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * All filter state lives in the Swing controls themselves; the getters read the controls at call
 * time and nothing is cached in fields, so a value set through a setter or typed by the user is
 * what the next getter call sees.
 */
public class JPanelInformacaoEmpenho extends JPanel {

    private static final long serialVersionUID = 4980796426748205692L;
    /**
     * Database handle passed unchanged to every JDialogGridBusca.ShowDialog call; the panel never
     * opens, closes or replaces it, so it must stay usable for as long as the lookup icons can be
     * clicked.
     */
    private IConnection connection;
    /**
     * Read by the programa, unidade and projeto search factories when a search actually runs, not
     * when the lookup dialog opens, because the anonymous EventField classes read this field on
     * each onEvent call; a setExercicio call therefore affects the very next search.
     */
    protected Integer exercicio;
    /**
     * Despite its name this holds the range field that most recently gained focus, written by
     * onFocusGained. onMouseClicked compares it against the end fields to decide which end of a
     * range receives a lookup result; while it is still null every lookup result goes to the start
     * field.
     */
    private Object focusLost;

    /**
     * Stores both arguments before building the controls; initComponents does not read them, and
     * only exercicio can be changed afterwards since connection has no setter.
     */
    public JPanelInformacaoEmpenho(IConnection connection, Integer exercicio) {
        this.connection = connection;
        this.exercicio = exercicio;
        initComponents();
    }

    /**
     * Detail choices for the complementary column: tipo is an SQL expression and descricao its
     * display label. The three radio buttons in jPanelComplementar are named after these
     * constants, which is how getDetalhe maps the selected button back with valueOf.
     */
    public enum Detalhe {

        /**
         * The expressions reference table aliases E and SE, so any query that embeds a tipo string
         * must define those aliases.
         */
        D_HISTORICO("E.HISTORICO", "Histórico"),
        D_SUBELEMENTO("SE.ID_DESPESA||' - '||SE.NOME", "Sub-Elemento"),
        /**
         * Scalar subquery matching the supplier by both id and órgão of E; it must yield at most
         * one row per result row or the database rejects the query. Unlike Q_FORNECEDOR it leaves
         * out CPF_CNPJ.
         */
        D_FORNECEDOR("(SELECT FN.ID_FORNECEDOR||' - '||FN.NOME FROM FORNECEDOR FN WHERE FN.ID_FORNECEDOR = E.ID_FORNECEDOR AND FN.ID_ORGAO = E.ID_ORGAO)", "Fornecedor");
        private static final long serialVersionUID = 4400391396996268953L;
        /**
         * SQL fragment, not a code; it is spliced as text into a query, so editing it changes the
         * generated SQL directly.
         */
        protected String tipo;
        protected String descricao;

        private Detalhe(String tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }

        public String getTipo() {
            return tipo;
        }

        /**
         * Enum constants are single shared instances, so this setter changes the expression for
         * every user of the constant for the rest of the run, not just for one panel.
         */
        public void setTipo(String tipo) {
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        /**
         * Same sharing rule as setTipo: the new label is seen everywhere the constant is used
         * afterwards.
         */
        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
    }

    /**
     * Break-by options: id holds the SQL expression that yields the group label, and descricao is
     * the display text returned by toString. Each checkbox in jPanelQuebra is named with one
     * constant's name(), and getListQuebra converts names back with valueOf, so renaming a
     * constant requires changing the matching setName call in initComponents.
     */
    public enum Quebra {

        /**
         * Fragments refer to aliases FH, E, ED, SE, F and S that the consuming query must define.
         * Correlated subqueries like this one must return at most one row per result row, and
         * concatenating with ||, as every fragment does, yields NULL when any operand is NULL.
         */
        Q_UNIDADE("(SELECT U.ID_UNIDADE ||' - '||U.NOME FROM CONTABIL_UNIDADE U WHERE U.ID_UNIDADE = FH.ID_UNIDADE AND U.ID_EXERCICIO = FH.ID_EXERCICIO)", "Unidade"),
        /**
         * Matches the programa on exercise and ID_REGFUNCAO as well as its id, so two programas
         * sharing an id under different ID_REGFUNCAO values stay distinct.
         */
        Q_PROGRAMA("(SELECT PR.ID_PROGRAMA ||' - '||PR.NOME FROM CONTABIL_PROGRAMA PR WHERE PR.ID_PROGRAMA = FH.ID_PROGRAMA AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_REGFUNCAO = FH.ID_REGFUNCAO )", "Programa"),
        /**
         * Uses the element alias ED directly, with no subquery; the parent-level options below all
         * start from ED.ID_PARENTE.
         */
        Q_ELEMENTO("ED.ID_DESPESA||' - '||ED.NOME", "Elemento de Despesa"),
        /**
         * Climbs one level: takes the CONTABIL_DESPESA row whose ID_REGDESPESA equals
         * ED.ID_PARENTE, the parent of the element.
         */
        Q_GRUPO("(SELECT GD.ID_DESPESA||' - '||GD.NOME FROM CONTABIL_DESPESA GD WHERE ED.ID_PARENTE = GD.ID_REGDESPESA)", "Grupo de Despesa"),
        /**
         * Climbs two levels: element ED to its parent GD, then GD.ID_PARENTE to ND, whose code and
         * name are returned. The tab characters are only whitespace inside the SQL.
         */
        Q_NATUREZA("\t(SELECT ND.ID_DESPESA||' - '||ND.NOME FROM CONTABIL_DESPESA GD INNER JOIN CONTABIL_DESPESA ND ON \tGD.ID_PARENTE = ND.ID_REGDESPESA WHERE ED.ID_PARENTE = GD.ID_REGDESPESA)", "Natureza de Despesa"),
        /**
         * Climbs three levels through ED, GD, ND and CD, each join following ID_PARENTE to the
         * parent's ID_REGDESPESA; a missing link at any level makes the subquery return NULL.
         */
        Q_CATEGORIA("(SELECT CD.ID_DESPESA||' - '||CD.NOME FROM CONTABIL_DESPESA GD INNER JOIN CONTABIL_DESPESA ND ON GD.ID_PARENTE = ND.ID_REGDESPESA INNER JOIN CONTABIL_DESPESA CD ON ND.ID_PARENTE = CD.ID_REGDESPESA WHERE ED.ID_PARENTE = GD.ID_REGDESPESA)", "Categoria de Despesa"),
        /**
         * Adds CPF_CNPJ in brackets: supplier 7 named X with CPF_CNPJ 123 gives "7 - X[123]"; a
         * supplier whose CPF_CNPJ is NULL gets a NULL label because of the || rule.
         */
        Q_FORNECEDOR("(SELECT FN.ID_FORNECEDOR||' - '|| FN.NOME || '[' || FN.CPF_CNPJ || ']' FROM FORNECEDOR FN WHERE FN.ID_FORNECEDOR = E.ID_FORNECEDOR AND FN.ID_ORGAO = E.ID_ORGAO)", "Fornecedor"),
        /**
         * Same table as Q_RECURSO but keyed by FH.ID_APLICACAO, so aplicação and recurso can name
         * different rows of CONTABIL_RECURSO for one ficha.
         */
        Q_APLICACAO("(SELECT R.ID_RECURSO||' - '||R.NOME FROM CONTABIL_RECURSO R WHERE R.ID_RECURSO = FH.ID_APLICACAO)", "Aplicação"),
        Q_RECURSO("(SELECT R.ID_RECURSO||' - '||R.NOME FROM CONTABIL_RECURSO R WHERE R.ID_RECURSO = FH.ID_RECURSO)", "Recurso"),
        /**
         * Keyed only by órgão id, with no exercise condition.
         */
        Q_ORGAO("(SELECT O.ID_ORGAO ||' - '|| O.NOME FROM CONTABIL_ORGAO O WHERE O.ID_ORGAO = FH.ID_ORGAO)", "Orgão"),
        /**
         * Needs exercise, órgão and projeto id all to match FH.
         */
        Q_PROJETO("(SELECT PJ.ID_PROJETO ||' - '||PJ.NOME FROM CONTABIL_PROJETO PJ WHERE PJ.ID_EXERCICIO = FH.ID_EXERCICIO AND PJ.ID_ORGAO = FH.ID_ORGAO AND PJ.ID_PROJETO = FH.ID_PROJETO )", "PROJETO"),
        /**
         * F and S are separate aliases; breaking by função uses F while sub-função uses S, and
         * both appear together in Q_FICHA.
         */
        Q_FUNCAO("F.ID_FUNCAO||' - '||F.NOME", "Função"),
        Q_SubFUNCAO("S.ID_FUNCAO||' - '||S.NOME", "Sub-Função"),
        /**
         * Returns the raw exercise value with no label text attached.
         */
        Q_EXERCICIO("E.ID_EXERCICIO", "Exercício"),
        /**
         * Joins the supplier to its type through ID_TIPO and returns only the type name.
         */
        Q_TIPO_PESSOA("(SELECT FT.NOME FROM FORNECEDOR FN INNER JOIN FORNECEDOR_TIPO FT ON FN.ID_TIPO = FT.ID_TIPO WHERE FN.ID_FORNECEDOR = E.ID_FORNECEDOR AND FN.ID_ORGAO = E.ID_ORGAO)", "Tipo de Fornecedor"),
        Q_SUBELEMENTO("SE.ID_DESPESA||' - '||SE.NOME", "Sub-Elemento"),
        /**
         * Builds one composite label per ficha: ficha 15, função 10, sub-função 301, programa 2,
         * projeto 1005 and despesa 339030 named MATERIAL give "15 -> 10.301.2.1005 - 339030 -
         * MATERIAL", with each part shown as the column holds it.
         */
        Q_FICHA("(FH.ID_FICHA||' -> '|| F.ID_FUNCAO||'.'||S.ID_FUNCAO||'.'||FH.ID_PROGRAMA||'.'||FH.ID_PROJETO||' - '||ED.ID_DESPESA ||' - '|| ED.NOME)", "Ficha de Despesa"),
        /**
         * A NULL ID_LICITACAO becomes '00000000', so such rows group as "00000000 - " plus the
         * modality name. The column is unqualified, so it must resolve to exactly one table in the
         * consuming query.
         */
        Q_LICITACAO(" COALESCE(ID_LICITACAO,'00000000')||' - ' ||(SELECT LM.NOME FROM LICITACAO_MODALIDADE  LM WHERE LM.ID_MODALIDADE = E.ID_MODALIDADE)", "Licitação"),
        /**
         * Matches the meta on both id and exercise of E.
         */
        Q_META("(SELECT M.NOME FROM CONTABIL_META M WHERE M.ID_META = E.ID_META AND M.ID_EXERCICIO = E.ID_EXERCICIO)", "Item / Meta"),
        /**
         * Simple CASE: 'O', 'E' and 'G' get their own labels; every other value, including NULL,
         * which matches no WHEN, falls to the ELSE label.
         */
        Q_TIPO_EMPENHO("\tCASE E.TIPO_EMPENHO WHEN 'O' THEN 'ORDINÁRIOS'  when 'E' THEN 'ESTIMATIVOS' when 'G' THEN 'GLOBAIS'  ELSE 'RESTO A PAGAR'  END", "Tipo Empenho");
        private static final long serialVersionUID = 461597263628969853L;
        protected String descricao;
        /**
         * The SQL expression for the break; getListQuebra callers read it through getId.
         */
        protected String id;

        private Quebra(String id, String descricao) {
            this.descricao = descricao;
            this.id = id;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the label rather than the constant name, so Swing lists or combos that render
         * items by toString show the readable text.
         */
        @Override
        public String toString() {
            return descricao;
        }
    }

    public Integer getExercicio() {
        return exercicio;
    }

    /**
     * Only later lookups see the change; no control on the panel displays this value.
     */
    public void setExercicio(Integer exercicio) {
        this.exercicio = exercicio;
    }

    // <editor-fold defaultstate="collapsed" desc="generated code">
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds every control in a fixed order: create the components, configure range fields and
        // lookup labels, lay out jPanelDetalhe, fill the break grid and detail radio group, stack
        // the three panels, and finally adjust formatters. The formatter loop must come last
        // because it walks the components that GroupLayout added to jPanelDetalhe and the
        // formatters that setFormatterFactory and setValue installed above.
        buttonGroup = new ButtonGroup();
        jPanelDetalhe = new JPanel();
        jLabelPeriodo = new JLabel();
        jLabelOrgao = new JLabel();
        jLabelSubFuncao = new JLabel();
        jLabelPrograma = new JLabel();
        jLabelProjeto = new JLabel();
        jLabelDespesa = new JLabel();
        jLabelAplicao = new JLabel();
        jLabel8 = new JLabel();
        // Date fields get no initial value, so getPeriodoInicio and getPeriodoFinal can return
        // null until a date is typed or set.
        jFormattedTextFieldDataInicio = new JFormattedTextField();
        jFormattedTextFieldDataFim = new JFormattedTextField();
        jFormattedTextFieldOrgaoInicio = new JFormattedTextField();
        jFormattedTextFieldFuncaoInicio = new JFormattedTextField();
        jFormattedTextFieldProgramaInicio = new JFormattedTextField();
        jFormattedTextFieldProjetoInicio = new JFormattedTextField();
        jFormattedTextFieldDespesaInicio = new JFormattedTextField();
        jFormattedTextFieldAplicacaoInicio = new JFormattedTextField();
        jFormattedTextFieldSubFuncaoInicio = new JFormattedTextField();
        jFormattedTextFieldOrgaoFim = new JFormattedTextField();
        jFormattedTextFieldprogramaFim = new JFormattedTextField();
        jFormattedTextFieldProjetoFim = new JFormattedTextField();
        jFormattedTextFieldDespesaFim = new JFormattedTextField();
        jFormattedTextFieldAplicacaoFim = new JFormattedTextField();
        jFormattedTextFieldFuncaoFinal = new JFormattedTextField();
        jFormattedTextFieldSubFuncaoFim = new JFormattedTextField();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabelBuscaFuncao = new JLabel();
        jLabelBuscaPrograma = new JLabel();
        jLabelBuscaProjeto = new JLabel();
        jLabelBuscaDespesa = new JLabel();
        jLabelBuscaAplicacao = new JLabel();
        jLabelBuscaUnidade = new JLabel();
        jLabelAplicao1 = new JLabel();
        jLabelBuscaFornecedor = new JLabel();
        // Read-only pair filled by the supplier lookup or setFornecedor; getIdFornecedor reads
        // both.
        jFormattedTextFieldIdFornecedod = new JFormattedTextField();
        jFormattedTextFieldNomeFornecedor = new JFormattedTextField();
        jLabelAplicaoFichaDespesa = new JLabel();
        jFormattedTextFieldFichaDespesaInicio = new JFormattedTextField();
        jLabel15 = new JLabel();
        jFormattedTextFieldFichaDespesaFim = new JFormattedTextField();
        jLabelOrgao1 = new JLabel();
        jLabelBuscaUnidade1 = new JLabel();
        jFormattedTextFieldUnidadeInicio = new JFormattedTextField();
        jLabel16 = new JLabel();
        jFormattedTextFieldUnidadeFim = new JFormattedTextField();
        jPanelQuebra = new JPanel();
        jCheckBoxCategoriaDespesa5 = new JCheckBox();
        jCheckBoxOrgao = new JCheckBox();
        jCheckBoxCategoriaDespesa2 = new JCheckBox();
        jCheckBoxUnidade = new JCheckBox();
        jCheckBoxFuncao = new JCheckBox();
        jCheckBoxSubFuncao = new JCheckBox();
        jCheckBoxPrograma = new JCheckBox();
        jCheckBoxProjeto = new JCheckBox();
        jCheckBoxCategoriaDespesa = new JCheckBox();
        jCheckBoxNaturezaDespesa = new JCheckBox();
        jCheckBoxGrupoDespesa = new JCheckBox();
        jCheckBoxElemento = new JCheckBox();
        jCheckBoxCategoriaDespesa1 = new JCheckBox();
        jCheckBoxGrupoRecurso = new JCheckBox();
        jCheckBoxAplicacao = new JCheckBox();
        jCheckBoxFornecedor = new JCheckBox();
        jCheckBoxAplicacao1 = new JCheckBox();
        jCheckBoxCategoriaDespesa3 = new JCheckBox();
        jCheckBoxCategoriaDespesa4 = new JCheckBox();
        jCheckBoxTipoEmpenho = new JCheckBox();
        jPanelComplementar = new JPanel();
        jRadioButtonHistorico = new JRadioButton();
        jRadioButtonSubElemento = new JRadioButton();
        jRadioButtonFornecedor = new JRadioButton();

        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        // Titled group holding every range row and the supplier row; the final loop in this method
        // scans only this panel's direct children.
        jPanelDetalhe.setBorder(BorderFactory.createTitledBorder(null, "Informações Sobre Orçamento Público", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 0, 204)));

        jLabelPeriodo.setText("Emitir do Período");

        jLabelOrgao.setText("Órgão");

        jLabelSubFuncao.setText("Função / SubFunção");

        jLabelPrograma.setText("Programa");

        jLabelProjeto.setText("Projeto/Atividade/Ação");

        jLabelDespesa.setText("Sub-Elemento da Despesa");

        jLabelAplicao.setText("Aplicação");

        jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel8.setText("até");

        // Shares one factory instance for both date fields, so both parse and show dates the same
        // way.
        jFormattedTextFieldDataInicio.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        jFormattedTextFieldDataInicio.setHorizontalAlignment(JTextField.RIGHT);
        // Every range field registers this listener so focusLost always names the range field last
        // entered; the supplier fields do not, so they never become lookup targets.
        jFormattedTextFieldDataInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldDataFim.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        jFormattedTextFieldDataFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldDataFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // "#000000" zero-pads to at least six digits: value 12 displays as "000012", and the text
        // getters return that padded text.
        jFormattedTextFieldOrgaoInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#000000"))));
        jFormattedTextFieldOrgaoInicio.setHorizontalAlignment(JTextField.RIGHT);
        // Start bounds default to 0 and end bounds to the largest value of their width, so an
        // untouched range admits every code of that width.
        jFormattedTextFieldOrgaoInicio.setValue(0);
        jFormattedTextFieldOrgaoInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Two-digit pattern: função 5 shows as "05". Its end field defaults to 99.
        jFormattedTextFieldFuncaoInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#00"))));
        jFormattedTextFieldFuncaoInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldFuncaoInicio.setValue(0);
        jFormattedTextFieldFuncaoInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Four-digit pattern for programa codes, defaulting to the range 0 to 9999.
        jFormattedTextFieldProgramaInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0000"))));
        jFormattedTextFieldProgramaInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldProgramaInicio.setValue(0);
        jFormattedTextFieldProgramaInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldProjetoInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0000"))));
        jFormattedTextFieldProjetoInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldProjetoInicio.setValue(0);
        jFormattedTextFieldProjetoInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Eight-digit pattern; the despesa lookup writes Long values here, and 99999999 is the
        // default end.
        jFormattedTextFieldDespesaInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#00000000"))));
        jFormattedTextFieldDespesaInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldDespesaInicio.setValue(0);
        jFormattedTextFieldDespesaInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldAplicacaoInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#00000000"))));
        jFormattedTextFieldAplicacaoInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldAplicacaoInicio.setValue(0);
        jFormattedTextFieldAplicacaoInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Three-digit pattern for sub-função codes, range 0 to 999 by default.
        jFormattedTextFieldSubFuncaoInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#000"))));
        jFormattedTextFieldSubFuncaoInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldSubFuncaoInicio.setValue(0);
        jFormattedTextFieldSubFuncaoInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldOrgaoFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#000000"))));
        jFormattedTextFieldOrgaoFim.setHorizontalAlignment(JTextField.RIGHT);
        // Upper bound matching the six-digit pattern; see the start field for the padding rule.
        jFormattedTextFieldOrgaoFim.setValue(999999);
        jFormattedTextFieldOrgaoFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldprogramaFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0000"))));
        jFormattedTextFieldprogramaFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldprogramaFim.setValue(9999);
        jFormattedTextFieldprogramaFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldProjetoFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0000"))));
        jFormattedTextFieldProjetoFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldProjetoFim.setValue(9999);
        jFormattedTextFieldProjetoFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldDespesaFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#00000000"))));
        jFormattedTextFieldDespesaFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldDespesaFim.setValue(99999999);
        jFormattedTextFieldDespesaFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldAplicacaoFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#00000000"))));
        jFormattedTextFieldAplicacaoFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldAplicacaoFim.setValue(99999999);
        jFormattedTextFieldAplicacaoFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldFuncaoFinal.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#00"))));
        jFormattedTextFieldFuncaoFinal.setHorizontalAlignment(JTextField.RIGHT);
        // Two-digit upper bound pairing with jFormattedTextFieldFuncaoInicio.
        jFormattedTextFieldFuncaoFinal.setValue(99);
        jFormattedTextFieldFuncaoFinal.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldSubFuncaoFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#000"))));
        jFormattedTextFieldSubFuncaoFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldSubFuncaoFim.setValue(999);
        jFormattedTextFieldSubFuncaoFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel9.setText("até");

        jLabel10.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel10.setText("até");

        jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel11.setText("até");

        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("até");

        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("até");

        jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel14.setText("até");

        // Lookup icons are plain labels; the name set on each is the dispatch key that
        // onMouseClicked compares, so a new icon needs both a unique name and a branch there.
        jLabelBuscaFuncao.setHorizontalAlignment(SwingConstants.RIGHT);
        // The image must be on the classpath: getResource returns null otherwise and building the
        // ImageIcon fails while initComponents runs.
        jLabelBuscaFuncao.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        // Key "F" serves both função and sub-função; onMouseClicked picks the level from
        // focusLost.
        jLabelBuscaFuncao.setName("F");
        jLabelBuscaFuncao.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaPrograma.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaPrograma.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        jLabelBuscaPrograma.setName("PG");
        jLabelBuscaPrograma.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaProjeto.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaProjeto.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        jLabelBuscaProjeto.setName("PJ");
        jLabelBuscaProjeto.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaDespesa.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaDespesa.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        jLabelBuscaDespesa.setName("ED");
        jLabelBuscaDespesa.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaAplicacao.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaAplicacao.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        jLabelBuscaAplicacao.setName("A");
        jLabelBuscaAplicacao.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        // Despite the field name, this label is keyed "O" and fills the órgão range;
        // setFocusable(false) keeps it out of keyboard focus traversal.
        jLabelBuscaUnidade.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaUnidade.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        jLabelBuscaUnidade.setFocusable(false);
        jLabelBuscaUnidade.setName("O");
        jLabelBuscaUnidade.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelAplicao1.setText("Fornecedor");

        jLabelBuscaFornecedor.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaFornecedor.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        // Key "FN" fills the supplier fields instead of a range; no range field is involved.
        jLabelBuscaFornecedor.setName("FN");
        jLabelBuscaFornecedor.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        // Not editable, so the supplier can only come from the lookup or setFornecedor.
        jFormattedTextFieldIdFornecedod.setEditable(false);
        jFormattedTextFieldIdFornecedod.setHorizontalAlignment(JTextField.LEFT);

        jFormattedTextFieldNomeFornecedor.setEditable(false);
        jFormattedTextFieldNomeFornecedor.setHorizontalAlignment(JTextField.LEFT);

        jLabelAplicaoFichaDespesa.setText("Ficha de Despesa");

        // Four-digit ficha range, 0 to 9999 by default; its getters return Integer values instead
        // of text.
        jFormattedTextFieldFichaDespesaInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0000"))));
        jFormattedTextFieldFichaDespesaInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldFichaDespesaInicio.setValue(0);
        jFormattedTextFieldFichaDespesaInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel15.setText("até");

        jFormattedTextFieldFichaDespesaFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0000"))));
        jFormattedTextFieldFichaDespesaFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldFichaDespesaFim.setValue(9999);
        jFormattedTextFieldFichaDespesaFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabelOrgao1.setText("Unidade");

        jLabelBuscaUnidade1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelBuscaUnidade1.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
        jLabelBuscaUnidade1.setFocusable(false);
        // Key "U" fills the unidade range, while jLabelBuscaUnidade above handles órgão.
        jLabelBuscaUnidade1.setName("U");
        jLabelBuscaUnidade1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jFormattedTextFieldUnidadeInicio.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#000000"))));
        jFormattedTextFieldUnidadeInicio.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldUnidadeInicio.setValue(0);
        jFormattedTextFieldUnidadeInicio.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel16.setText("até");

        jFormattedTextFieldUnidadeFim.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#000000"))));
        jFormattedTextFieldUnidadeFim.setHorizontalAlignment(JTextField.RIGHT);
        jFormattedTextFieldUnidadeFim.setValue(999999);
        jFormattedTextFieldUnidadeFim.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // GroupLayout adds each component to jPanelDetalhe as it is placed in a group, which is
        // what later lets getComponents find the fields.
        GroupLayout jPanelDetalheLayout = new GroupLayout(jPanelDetalhe);
        jPanelDetalhe.setLayout(jPanelDetalheLayout);
        // Columns run label, lookup icon, start field, "até" label, end field. The icon labels
        // take the stretchable widths, up to Short.MAX_VALUE, so extra panel width goes to them
        // and the fields keep their sizes.
        jPanelDetalheLayout.setHorizontalGroup(
            jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDetalheLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelDetalheLayout.createSequentialGroup()
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelPeriodo)
                            .addComponent(jLabelOrgao)
                            .addComponent(jLabelOrgao1))
                        .addGap(47, 47, 47)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelBuscaUnidade, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
                            .addComponent(jLabelBuscaUnidade1, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE))
                        .addGap(9, 9, 9)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jFormattedTextFieldDataInicio, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextFieldOrgaoInicio, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextFieldUnidadeInicio, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jFormattedTextFieldDataFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextFieldOrgaoFim, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jFormattedTextFieldUnidadeFim, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                        .addGap(11, 11, 11))
                    .addGroup(jPanelDetalheLayout.createSequentialGroup()
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelDetalheLayout.createSequentialGroup()
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelSubFuncao)
                                    .addComponent(jLabelPrograma)
                                    .addComponent(jLabelProjeto)
                                    .addComponent(jLabelDespesa)
                                    .addComponent(jLabelAplicao)
                                    .addComponent(jLabelAplicao1, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelBuscaFornecedor, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaFuncao, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaPrograma, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaProjeto, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaDespesa, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaAplicacao, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                                .addGap(0, 0, 0))
                            .addComponent(jLabelAplicaoFichaDespesa))
                        .addGap(9, 9, 9)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanelDetalheLayout.createSequentialGroup()
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextFieldAplicacaoInicio, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldDespesaInicio, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldProjetoInicio, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldProgramaInicio, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelDetalheLayout.createSequentialGroup()
                                        .addComponent(jFormattedTextFieldFuncaoInicio, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jFormattedTextFieldSubFuncaoInicio, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jFormattedTextFieldFichaDespesaInicio, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jLabel15)
                                    .addComponent(jLabel10)
                                    .addComponent(jLabel11)
                                    .addComponent(jLabel12)
                                    .addComponent(jLabel13)
                                    .addComponent(jLabel14))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextFieldFichaDespesaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldAplicacaoFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldDespesaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldProjetoFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jFormattedTextFieldprogramaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelDetalheLayout.createSequentialGroup()
                                        .addComponent(jFormattedTextFieldFuncaoFinal, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jFormattedTextFieldSubFuncaoFim, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))))
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanelDetalheLayout.createSequentialGroup()
                                .addComponent(jFormattedTextFieldIdFornecedod, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jFormattedTextFieldNomeFornecedor, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        // Gives all listed single fields the width of the widest; função and sub-função pairs are
        // linked separately below so that each pair fits side by side in one column slot.
        jPanelDetalheLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jFormattedTextFieldAplicacaoFim, jFormattedTextFieldAplicacaoInicio, jFormattedTextFieldDataFim, jFormattedTextFieldDataInicio, jFormattedTextFieldDespesaFim, jFormattedTextFieldDespesaInicio, jFormattedTextFieldFichaDespesaFim, jFormattedTextFieldFichaDespesaInicio, jFormattedTextFieldOrgaoFim, jFormattedTextFieldOrgaoInicio, jFormattedTextFieldProgramaInicio, jFormattedTextFieldProjetoFim, jFormattedTextFieldProjetoInicio, jFormattedTextFieldprogramaFim});

        jPanelDetalheLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jFormattedTextFieldFuncaoFinal, jFormattedTextFieldFuncaoInicio});

        jPanelDetalheLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jFormattedTextFieldSubFuncaoFim, jFormattedTextFieldSubFuncaoInicio});

        // Keeps every "até" separator the same width so the end fields line up in one column.
        jPanelDetalheLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel10, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel8, jLabel9});

        // One baseline-aligned row per filter, top to bottom: period, órgão, unidade, função,
        // programa, projeto, despesa, aplicação, ficha and supplier. Only the gap after the
        // unidade row can stretch.
        jPanelDetalheLayout.setVerticalGroup(
            jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDetalheLayout.createSequentialGroup()
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelPeriodo)
                    .addComponent(jFormattedTextFieldDataFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(jFormattedTextFieldDataInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelOrgao)
                    .addComponent(jLabel9)
                    .addComponent(jFormattedTextFieldOrgaoFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldOrgaoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBuscaUnidade))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelOrgao1)
                    .addComponent(jLabel16)
                    .addComponent(jFormattedTextFieldUnidadeFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBuscaUnidade1)
                    .addComponent(jFormattedTextFieldUnidadeInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelSubFuncao)
                    .addComponent(jFormattedTextFieldSubFuncaoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldSubFuncaoFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBuscaFuncao)
                    .addComponent(jLabel10)
                    .addComponent(jFormattedTextFieldFuncaoFinal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldFuncaoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabelPrograma)
                        .addComponent(jFormattedTextFieldProgramaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelBuscaPrograma))
                    .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jFormattedTextFieldprogramaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel11)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelProjeto)
                    .addComponent(jFormattedTextFieldProjetoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldProjetoFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBuscaProjeto)
                    .addComponent(jLabel12))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelDespesa)
                    .addComponent(jFormattedTextFieldDespesaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldDespesaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBuscaDespesa)
                    .addComponent(jLabel13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelAplicao)
                    .addComponent(jFormattedTextFieldAplicacaoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jFormattedTextFieldAplicacaoFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelBuscaAplicacao)
                    .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel15)
                        .addComponent(jFormattedTextFieldFichaDespesaFim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextFieldFichaDespesaInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabelAplicaoFichaDespesa))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelBuscaFornecedor)
                    .addComponent(jLabelAplicao1)
                    .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jFormattedTextFieldNomeFornecedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextFieldIdFornecedod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
        );
        // Forces all listed fields to a common height, including the supplier fields, which have
        // no formatter factory.
        jPanelDetalheLayout.linkSize(SwingConstants.VERTICAL, new Component[] {jFormattedTextFieldAplicacaoFim, jFormattedTextFieldAplicacaoInicio, jFormattedTextFieldDataFim, jFormattedTextFieldDataInicio, jFormattedTextFieldDespesaFim, jFormattedTextFieldDespesaInicio, jFormattedTextFieldFichaDespesaFim, jFormattedTextFieldFichaDespesaInicio, jFormattedTextFieldFuncaoFinal, jFormattedTextFieldFuncaoInicio, jFormattedTextFieldIdFornecedod, jFormattedTextFieldNomeFornecedor, jFormattedTextFieldOrgaoFim, jFormattedTextFieldOrgaoInicio, jFormattedTextFieldProgramaInicio, jFormattedTextFieldProjetoFim, jFormattedTextFieldProjetoInicio, jFormattedTextFieldSubFuncaoFim, jFormattedTextFieldSubFuncaoInicio, jFormattedTextFieldprogramaFim});

        jPanelDetalheLayout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabel10, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel8, jLabel9});

        jPanelQuebra.setBorder(BorderFactory.createTitledBorder(null, "Quebrar Por", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 0, 204)));
        // Five rows of four give twenty cells, matching the twenty checkboxes added below. They
        // fill row by row in add order, and that same order, reversed, is the order getListQuebra
        // returns.
        jPanelQuebra.setLayout(new GridLayout(5, 4));

        // Despite its name this box selects Q_EXERCICIO; the field names CategoriaDespesa1 to 5 do
        // not match their options.
        jCheckBoxCategoriaDespesa5.setText("Exercício");
        jCheckBoxCategoriaDespesa5.setBorderPainted(true);
        jCheckBoxCategoriaDespesa5.setName(Quebra.Q_EXERCICIO.name());
        jCheckBoxCategoriaDespesa5.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxCategoriaDespesa5);

        // The only break selected by default, so an untouched panel makes getListQuebra return
        // just Q_ORGAO.
        jCheckBoxOrgao.setSelected(true);
        jCheckBoxOrgao.setText("Orgão");
        jCheckBoxOrgao.setBorderPainted(true);
        jCheckBoxOrgao.setName(Quebra.Q_ORGAO.name());
        jCheckBoxOrgao.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxOrgao);

        // Selects Q_FICHA despite the field name.
        jCheckBoxCategoriaDespesa2.setText("Ficha de Despesa");
        jCheckBoxCategoriaDespesa2.setBorderPainted(true);
        jCheckBoxCategoriaDespesa2.setName(Quebra.Q_FICHA.name());
        jCheckBoxCategoriaDespesa2.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxCategoriaDespesa2);

        jCheckBoxUnidade.setText("Unidade");
        jCheckBoxUnidade.setBorderPainted(true);
        jCheckBoxUnidade.setName(Quebra.Q_UNIDADE.name());
        jCheckBoxUnidade.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxUnidade);

        jCheckBoxFuncao.setText("Função");
        jCheckBoxFuncao.setBorderPainted(true);
        jCheckBoxFuncao.setName(Quebra.Q_FUNCAO.name());
        jCheckBoxFuncao.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxFuncao);

        jCheckBoxSubFuncao.setText("Sub-Função");
        jCheckBoxSubFuncao.setBorderPainted(true);
        jCheckBoxSubFuncao.setName(Quebra.Q_SubFUNCAO.name());
        jCheckBoxSubFuncao.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxSubFuncao);

        jCheckBoxPrograma.setText("Programa");
        jCheckBoxPrograma.setBorderPainted(true);
        jCheckBoxPrograma.setName(Quebra.Q_PROGRAMA.name());
        jCheckBoxPrograma.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxPrograma);

        jCheckBoxProjeto.setText("Proj./Ativ./Ação");
        jCheckBoxProjeto.setBorderPainted(true);
        jCheckBoxProjeto.setName(Quebra.Q_PROJETO.name());
        jCheckBoxProjeto.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxProjeto);

        jCheckBoxCategoriaDespesa.setText("Categoria da Despesa");
        jCheckBoxCategoriaDespesa.setBorderPainted(true);
        jCheckBoxCategoriaDespesa.setName(Quebra.Q_CATEGORIA.name());
        jCheckBoxCategoriaDespesa.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxCategoriaDespesa);

        jCheckBoxNaturezaDespesa.setText("Natureza da Despesa");
        jCheckBoxNaturezaDespesa.setBorderPainted(true);
        jCheckBoxNaturezaDespesa.setName(Quebra.Q_NATUREZA.name());
        jCheckBoxNaturezaDespesa.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxNaturezaDespesa);

        jCheckBoxGrupoDespesa.setText("Grupo da Despesa");
        jCheckBoxGrupoDespesa.setBorderPainted(true);
        jCheckBoxGrupoDespesa.setName(Quebra.Q_GRUPO.name());
        jCheckBoxGrupoDespesa.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxGrupoDespesa);

        jCheckBoxElemento.setText("Elemento da Despesa");
        jCheckBoxElemento.setBorderPainted(true);
        jCheckBoxElemento.setName(Quebra.Q_ELEMENTO.name());
        jCheckBoxElemento.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxElemento);

        // Selects Q_SUBELEMENTO despite the field name.
        jCheckBoxCategoriaDespesa1.setText("SubElemento da Despesa");
        jCheckBoxCategoriaDespesa1.setBorderPainted(true);
        jCheckBoxCategoriaDespesa1.setName(Quebra.Q_SUBELEMENTO.name());
        jCheckBoxCategoriaDespesa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxCategoriaDespesa1ActionPerformed(evt);
            }
        });
        jCheckBoxCategoriaDespesa1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxCategoriaDespesa1);

        // Selects Q_RECURSO despite the field name.
        jCheckBoxGrupoRecurso.setText("Recurso");
        jCheckBoxGrupoRecurso.setBorderPainted(true);
        jCheckBoxGrupoRecurso.setName(Quebra.Q_RECURSO.name());
        jCheckBoxGrupoRecurso.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxGrupoRecurso);

        jCheckBoxAplicacao.setText("Aplicação");
        jCheckBoxAplicacao.setBorderPainted(true);
        jCheckBoxAplicacao.setName(Quebra.Q_APLICACAO.name());
        jCheckBoxAplicacao.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxAplicacao);

        jCheckBoxFornecedor.setText("Fornecedor");
        jCheckBoxFornecedor.setBorderPainted(true);
        jCheckBoxFornecedor.setName(Quebra.Q_FORNECEDOR.name());
        jCheckBoxFornecedor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxFornecedor);

        // Selects Q_TIPO_PESSOA despite the field name.
        jCheckBoxAplicacao1.setText("Tipo Pessoa");
        jCheckBoxAplicacao1.setBorderPainted(true);
        jCheckBoxAplicacao1.setName(Quebra.Q_TIPO_PESSOA.name());
        jCheckBoxAplicacao1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxAplicacao1);

        // Selects Q_LICITACAO despite the field name.
        jCheckBoxCategoriaDespesa3.setText("Licitação");
        jCheckBoxCategoriaDespesa3.setBorderPainted(true);
        jCheckBoxCategoriaDespesa3.setName(Quebra.Q_LICITACAO.name());
        jCheckBoxCategoriaDespesa3.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxCategoriaDespesa3);

        // Selects Q_META despite the field name.
        jCheckBoxCategoriaDespesa4.setText("Item / Meta");
        jCheckBoxCategoriaDespesa4.setBorderPainted(true);
        jCheckBoxCategoriaDespesa4.setName(Quebra.Q_META.name());
        jCheckBoxCategoriaDespesa4.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxCategoriaDespesa4);

        jCheckBoxTipoEmpenho.setText("Tipo Empenho");
        jCheckBoxTipoEmpenho.setBorderPainted(true);
        jCheckBoxTipoEmpenho.setName(Quebra.Q_TIPO_EMPENHO.name());
        jCheckBoxTipoEmpenho.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                onPropertyChange(evt);
            }
        });
        jPanelQuebra.add(jCheckBoxTipoEmpenho);

        jPanelComplementar.setBorder(BorderFactory.createTitledBorder(null, "Informação Complementar", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 0, 204)));
        // Three cells in one row, one per Detalhe constant.
        jPanelComplementar.setLayout(new GridLayout(1, 3));

        // All three buttons share buttonGroup, so at most one is selected; the user cannot clear
        // the selection by clicking, only move it.
        buttonGroup.add(jRadioButtonHistorico);
        jRadioButtonHistorico.setText("Histórico");
        jRadioButtonHistorico.setBorderPainted(true);
        jRadioButtonHistorico.setName(Detalhe.D_HISTORICO.name());
        jPanelComplementar.add(jRadioButtonHistorico);

        buttonGroup.add(jRadioButtonSubElemento);
        // Default selection, so getDetalhe returns D_SUBELEMENTO until the user picks another
        // button.
        jRadioButtonSubElemento.setSelected(true);
        jRadioButtonSubElemento.setText("Sub-Elemento");
        jRadioButtonSubElemento.setBorderPainted(true);
        jRadioButtonSubElemento.setName(Detalhe.D_SUBELEMENTO.name());
        jPanelComplementar.add(jRadioButtonSubElemento);

        buttonGroup.add(jRadioButtonFornecedor);
        jRadioButtonFornecedor.setText("Fornecedor");
        jRadioButtonFornecedor.setBorderPainted(true);
        jRadioButtonFornecedor.setName(Detalhe.D_FORNECEDOR.name());
        jPanelComplementar.add(jRadioButtonFornecedor);

        // Stacks detail, break and complementary panels top to bottom; only jPanelComplementar may
        // grow vertically, while the other two keep their preferred heights.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelDetalhe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelQuebra, GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE)
            .addComponent(jPanelComplementar, GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelDetalhe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelQuebra, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelComplementar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        //marcar todos os textField para ter overwrite e não permiti erros de comito
        Component[] components = jPanelDetalhe.getComponents();
        // Only direct children of jPanelDetalhe are visited, which covers every range field
        // because GroupLayout added them all there.
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            if (component instanceof JFormattedTextField) {
                JFormattedTextField field = (JFormattedTextField) component;
                // NumberFormatter descends from DefaultFormatter, so every numeric range field
                // passes this check; a field whose current formatter is not a DefaultFormatter
                // keeps its defaults.
                if (field.getFormatter() instanceof DefaultFormatter) {
                    DefaultFormatter df = (DefaultFormatter) field.getFormatter();
                    // Typing replaces the character at the caret instead of inserting: typing 5 at
                    // the start of "000000" gives "500000", keeping the padded width.
                    df.setOverwriteMode(true);
                    // Rejects any keystroke that would leave text the formatter cannot parse, so
                    // the text getters see only parseable text.
                    df.setAllowsInvalid(false);
                }
            }
        }
    }//GEN-END:initComponents
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Componets">
    private Contabil_Programa programa() throws SQLException {
        // Pattern shared by every lookup helper: aliasFields maps result columns to grid headers,
        // mapEventField maps each search option label to a factory that turns the typed text into
        // a filter bean, and ShowDialog returns the picked rows.
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_PROGRAMA", "Código");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Código do Programa", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Programa cp = new Contabil_Programa();
                cp.setId_exercicio(exercicio);
                // Appends the SQL wildcard to the typed text, so "12" becomes "12%"; the exercicio
                // set just above keeps results to the current exercise.
                cp.setId_programa(string + "%");
                return cp;
            }
        });
        mapEventField.put("Nome do Programa", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Programa cp = new Contabil_Programa();
                cp.setId_exercicio(exercicio);
                cp.setNome(string + "%");
                return cp;
            }
        });

        // Only the first returned row is used. An empty list yields a fresh bean, and the caller's
        // parse of its id then fails and is caught, leaving the range field unchanged.
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Programa(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Programa();
        } else {
            return (Contabil_Programa) l.get(0);
        }
    }

    /**
     * Órgão search applies no exercicio filter.
     */
    private Contabil_Orgao orgao() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_ORGAO", "Orgão");
        aliasFields.put("NOME", "Nome");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Código Do Orgão", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Orgao co = new Contabil_Orgao();
                co.setId_orgao(string + "%");
                return co;
            }
        });
        mapEventField.put("Nome do Orgão", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Orgao co = new Contabil_Orgao();
                // The name option passes the typed text as it is, with no wildcard appended,
                // unlike the code option above.
                co.setNome(string);
                return co;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Orgao(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Orgao();
        } else {
            return (Contabil_Orgao) l.get(0);
        }
    }

    /**
     * Both unidade searches fix tipo_unidade to "E" and the current exercicio, so only matching
     * units are listed.
     */
    private Contabil_Unidade unidade() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_UNIDADE", "CÓDIGO");
        aliasFields.put("NOME", "Nome");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Código Da Unidade", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Unidade cu = new Contabil_Unidade();
                cu.setId_exercicio(exercicio);
                cu.setTipo_unidade("E");
                // '%' is a char here, but concatenating it to a String still gives the same text
                // as "%": "3" becomes "3%".
                cu.setId_unidade(string + '%');
                return cu;
            }
        });
        mapEventField.put("Nome da Unidade", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Unidade cu = new Contabil_Unidade();
                cu.setId_exercicio(exercicio);
                cu.setTipo_unidade("E");
                cu.setNome(string + '%');
                return cu;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Unidade(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Unidade();
        } else {
            return (Contabil_Unidade) l.get(0);
        }
    }

    /**
     * Both projeto options filter within the current exercicio, by code or by name prefix.
     */
    private Contabil_Projeto projeto() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_PROJETO", "Código");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Código do Projeto", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Projeto cp = new Contabil_Projeto();
                cp.setId_exercicio(exercicio);
                cp.setId_projeto(string + "%");
                return cp;
            }
        });
        mapEventField.put("Nome Do Programa", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Projeto cp = new Contabil_Projeto();
                cp.setId_exercicio(exercicio);
                cp.setNome(string + "%");
                return cp;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Projeto(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Projeto();
        } else {
            return (Contabil_Projeto) l.get(0);
        }
    }

    /**
     * Serves the aplicação range; recurso codes are searched with no exercicio filter.
     */
    private Contabil_Recurso recurso() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_RECURSO", "Código");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Código do Recurso", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Recurso cr = new Contabil_Recurso();
                cr.setId_recurso(string + "%");
                return cr;
            }
        });
        mapEventField.put("Nome Do Recurso", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Recurso cr = new Contabil_Recurso();
                cr.setNome(string + "%");
                return cr;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Recurso(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Recurso();
        } else {
            return (Contabil_Recurso) l.get(0);
        }
    }

    /**
     * isFuncao picks both the option labels and the level filter: true searches at nivel 0, false
     * at nivel 1, and onMouseClicked passes false only when a sub-função field holds focus.
     */
    private Contabil_Funcao funcao(final boolean isFuncao) throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_FUNCAO", "Código");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put((isFuncao) ? "Código da Função" : "Código da SubFuncao", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Funcao d = new Contabil_Funcao();
                d.setId_funcao(string + "%");
                d.setNivel((isFuncao) ? 0 : 1);
                return d;
            }
        });
        mapEventField.put((isFuncao) ? "Descrição da Função" : "Descrição da SubFuncao", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Funcao d = new Contabil_Funcao();
                d.setNome(string + "%");
                d.setNivel((isFuncao) ? 0 : 1);
                return d;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Funcao(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Funcao();
        } else {
            return (Contabil_Funcao) l.get(0);
        }
    }

    /**
     * Unlike the other helpers this returns null when nothing is picked, and onMouseClicked checks
     * for that to clear the supplier fields.
     */
    private Fornecedor fornecedor() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_FORNECEDOR", "Codigo");
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_ORGAO", "Orgão");
        aliasFields.put("CPF_CNPJ", "cpf / cnpj");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Nome", new EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor f = new Fornecedor();
                f.setNome(string + "%");
                return f;
            }
        });
        mapEventField.put("CPF", new EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor f = new Fornecedor();
                f.setCpf_cnpj(string + '%');
                return f;
            }
        });
        mapEventField.put("Código", new EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor f = new Fornecedor();
                try {
                    // A numeric code searches by exact id with no wildcard, for example "42"
                    // becomes 42.
                    f.setId_fornecedor(Integer.parseInt(string));
                } catch (NumberFormatException ex) {
                    // Non-numeric text such as "ab" becomes Integer.MIN_VALUE instead of throwing,
                    // so the search still runs.
                    f.setId_fornecedor(Integer.MIN_VALUE);
                }
                return f;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Fornecedor(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return null;
        } else {
            return (Fornecedor) l.get(0);
        }
    }

    /**
     * Both despesa searches fix nivel to the string "3" and match code or name by prefix.
     */
    private Contabil_Despesa despesa() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_DESPESA", "Código");
        Map<String, EventField> mapEventField = new HashMap<String, EventField>();
        mapEventField.put("Código da Despesa", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Despesa d = new Contabil_Despesa();
                d.setId_despesa(string + "%");
                d.setNivel("3");
                return d;
            }
        });
        mapEventField.put("Nome Da Despesa", new EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Despesa d = new Contabil_Despesa();
                d.setNome(string + "%");
                d.setNivel("3");
                return d;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Despesa(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Despesa();
        } else {
            return (Contabil_Despesa) l.get(0);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Eventos">
    private void onMouseClicked(MouseEvent evt) {
        // Dispatches on the clicked label's name to one lookup helper, then writes the picked code
        // into a range field chosen by comparing focusLost with that range's end field. After any
        // branch, focus moves on from the recorded field.
        Object obj = evt.getSource();
        if (obj instanceof JLabel) {
            JLabel jLabel = (JLabel) obj;
            String name = jLabel.getName();
            if (name.equals("O")) {
                try {
                    Contabil_Orgao orgao = orgao();
                    // When the end field was the last one entered the pick fills the end;
                    // otherwise it fills the start. Example: click the icon after entering
                    // jFormattedTextFieldOrgaoFim and órgão 12 shows there as "000012".
                    if (jFormattedTextFieldOrgaoFim.equals(focusLost)) {
                        jFormattedTextFieldOrgaoFim.setValue(Integer.parseInt(orgao.getId_orgao()));
                    } else {
                        // Asks for focus on the end field before filling the start. The focus
                        // event arrives later through the event queue, and onFocusGained then
                        // records the end field, so a second icon click fills the end. Only the
                        // órgão and unidade branches do this.
                        jFormattedTextFieldOrgaoFim.requestFocus();
                        jFormattedTextFieldOrgaoInicio.setValue(Integer.parseInt(orgao.getId_orgao()));
                    }
                } catch (Exception ex) {
                    // The broad catch covers both SQLException from the lookup and
                    // NumberFormatException from parsing an id that is not numeric text; either
                    // way the field keeps its old value.
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("U")) {
                try {
                    Contabil_Unidade unidade = unidade();
                    if (jFormattedTextFieldUnidadeFim.equals(focusLost)) {
                        jFormattedTextFieldUnidadeFim.setValue(Integer.parseInt(unidade.getId_unidade()));
                    } else {
                        jFormattedTextFieldUnidadeFim.requestFocus();
                        jFormattedTextFieldUnidadeInicio.setValue(Integer.parseInt(unidade.getId_unidade()));
                    }
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("PG")) {
                try {
                    Contabil_Programa programa = programa();
                    if (jFormattedTextFieldprogramaFim.equals(focusLost)) {
                        jFormattedTextFieldprogramaFim.setValue(Integer.parseInt(programa.getId_programa()));
                    } else {
                        // No focus move here, so repeated programa lookups keep filling the start
                        // until the user enters the end field.
                        jFormattedTextFieldProgramaInicio.setValue(Integer.parseInt(programa.getId_programa()));
                    }
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("PJ")) {
                try {
                    Contabil_Projeto projeto = projeto();
                    if (jFormattedTextFieldProjetoFim.equals(focusLost)) {
                        jFormattedTextFieldProjetoFim.setValue(Integer.parseInt(projeto.getId_projeto()));
                    } else {
                        jFormattedTextFieldProjetoInicio.setValue(Integer.parseInt(projeto.getId_projeto()));
                    }
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("ED")) {
                try {
                    Contabil_Despesa despesa = despesa();
                    if (jFormattedTextFieldDespesaFim.equals(focusLost)) {
                        // Despesa and aplicação codes are parsed as Long to suit their eight-digit
                        // fields.
                        jFormattedTextFieldDespesaFim.setValue(Long.parseLong(despesa.getId_despesa()));
                    } else {
                        jFormattedTextFieldDespesaInicio.setValue(Long.parseLong(despesa.getId_despesa()));
                    }
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("A")) {
                try {
                    // The aplicação range is filled from the recurso lookup.
                    Contabil_Recurso recurso = recurso();
                    if (jFormattedTextFieldAplicacaoFim.equals(focusLost)) {
                        jFormattedTextFieldAplicacaoFim.setValue(Long.parseLong(recurso.getId_recurso()));
                    } else {
                        jFormattedTextFieldAplicacaoInicio.setValue(Long.parseLong(recurso.getId_recurso()));
                    }
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("F")) {
                try {
                    // The flag is true unless the recorded field is a sub-função field, and a null
                    // focusLost also counts as true: entering jFormattedTextFieldSubFuncaoFim and
                    // clicking searches nivel 1 and fills that field.
                    Contabil_Funcao funcao = funcao(jFormattedTextFieldSubFuncaoInicio != focusLost && jFormattedTextFieldSubFuncaoFim != focusLost);
                    // Checks run sub-função end, sub-função start, função end, and fall back to
                    // função start, which also catches a null or unrelated focusLost.
                    if (jFormattedTextFieldSubFuncaoFim.equals(focusLost)) {
                        jFormattedTextFieldSubFuncaoFim.setValue(Integer.parseInt(funcao.getId_funcao()));
                    } else if (jFormattedTextFieldSubFuncaoInicio.equals(focusLost)) {
                        jFormattedTextFieldSubFuncaoInicio.setValue(Integer.parseInt(funcao.getId_funcao()));
                    } else if (jFormattedTextFieldFuncaoFinal.equals(focusLost)) {
                        jFormattedTextFieldFuncaoFinal.setValue(Integer.parseInt(funcao.getId_funcao()));
                    } else {
                        jFormattedTextFieldFuncaoInicio.setValue(Integer.parseInt(funcao.getId_funcao()));
                    }
                } catch (Exception ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("FN")) {
                try {
                    Fornecedor fornecedor = fornecedor();
                    if (fornecedor == null) {
                        jFormattedTextFieldIdFornecedod.setText("");
                        jFormattedTextFieldNomeFornecedor.setText("");
                    } else {
                        // The id is shown as plain decimal text, for example 7 becomes "7", with
                        // no padding.
                        jFormattedTextFieldIdFornecedod.setText(fornecedor.getId_fornecedor() + "");
                        jFormattedTextFieldNomeFornecedor.setText(fornecedor.getNome());
                    }
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(JPanelInformacaoEmpenho.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Runs after every branch, including failed lookups and the supplier branch: focus
            // leaves the recorded field for the next component in traversal order. focusLost
            // itself is not cleared here.
            if (focusLost instanceof JFormattedTextField) {
                ((JFormattedTextField) focusLost).transferFocus();
            }
        }
    }

    private void onFocusGained(FocusEvent evt) {
        // Stores the event source, always a range field, since only those fields register this
        // listener.
        focusLost = evt.getSource();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Variables declaration">
    private ButtonGroup buttonGroup;
    private JCheckBox jCheckBoxAplicacao;
    /**
     * Tipo Pessoa checkbox (Q_TIPO_PESSOA).
     */
    private JCheckBox jCheckBoxAplicacao1;
    private JCheckBox jCheckBoxCategoriaDespesa;
    /**
     * SubElemento checkbox (Q_SUBELEMENTO).
     */
    private JCheckBox jCheckBoxCategoriaDespesa1;
    /**
     * Ficha checkbox (Q_FICHA).
     */
    private JCheckBox jCheckBoxCategoriaDespesa2;
    /**
     * Licitação checkbox (Q_LICITACAO).
     */
    private JCheckBox jCheckBoxCategoriaDespesa3;
    /**
     * Item / Meta checkbox (Q_META).
     */
    private JCheckBox jCheckBoxCategoriaDespesa4;
    /**
     * Exercício checkbox (Q_EXERCICIO).
     */
    private JCheckBox jCheckBoxCategoriaDespesa5;
    private JCheckBox jCheckBoxElemento;
    private JCheckBox jCheckBoxFornecedor;
    private JCheckBox jCheckBoxFuncao;
    private JCheckBox jCheckBoxGrupoDespesa;
    /**
     * Recurso checkbox (Q_RECURSO).
     */
    private JCheckBox jCheckBoxGrupoRecurso;
    private JCheckBox jCheckBoxNaturezaDespesa;
    private JCheckBox jCheckBoxOrgao;
    private JCheckBox jCheckBoxPrograma;
    private JCheckBox jCheckBoxProjeto;
    private JCheckBox jCheckBoxSubFuncao;
    private JCheckBox jCheckBoxTipoEmpenho;
    private JCheckBox jCheckBoxUnidade;
    private JFormattedTextField jFormattedTextFieldAplicacaoFim;
    private JFormattedTextField jFormattedTextFieldAplicacaoInicio;
    private JFormattedTextField jFormattedTextFieldDataFim;
    private JFormattedTextField jFormattedTextFieldDataInicio;
    private JFormattedTextField jFormattedTextFieldDespesaFim;
    private JFormattedTextField jFormattedTextFieldDespesaInicio;
    private JFormattedTextField jFormattedTextFieldFichaDespesaFim;
    private JFormattedTextField jFormattedTextFieldFichaDespesaInicio;
    private JFormattedTextField jFormattedTextFieldFuncaoFinal;
    private JFormattedTextField jFormattedTextFieldFuncaoInicio;
    /**
     * Read-only supplier id text, filled only by the FN lookup or setFornecedor.
     */
    private JFormattedTextField jFormattedTextFieldIdFornecedod;
    private JFormattedTextField jFormattedTextFieldNomeFornecedor;
    private JFormattedTextField jFormattedTextFieldOrgaoFim;
    private JFormattedTextField jFormattedTextFieldOrgaoInicio;
    private JFormattedTextField jFormattedTextFieldProgramaInicio;
    private JFormattedTextField jFormattedTextFieldProjetoFim;
    private JFormattedTextField jFormattedTextFieldProjetoInicio;
    private JFormattedTextField jFormattedTextFieldSubFuncaoFim;
    private JFormattedTextField jFormattedTextFieldSubFuncaoInicio;
    private JFormattedTextField jFormattedTextFieldUnidadeFim;
    private JFormattedTextField jFormattedTextFieldUnidadeInicio;
    /**
     * End of the programa range, paired with jFormattedTextFieldProgramaInicio.
     */
    private JFormattedTextField jFormattedTextFieldprogramaFim;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelAplicao;
    /**
     * Caption "Fornecedor" for the supplier row.
     */
    private JLabel jLabelAplicao1;
    private JLabel jLabelAplicaoFichaDespesa;
    private JLabel jLabelBuscaAplicacao;
    private JLabel jLabelBuscaDespesa;
    private JLabel jLabelBuscaFornecedor;
    private JLabel jLabelBuscaFuncao;
    private JLabel jLabelBuscaPrograma;
    private JLabel jLabelBuscaProjeto;
    /**
     * Órgão lookup icon, key "O".
     */
    private JLabel jLabelBuscaUnidade;
    /**
     * Unidade lookup icon, key "U".
     */
    private JLabel jLabelBuscaUnidade1;
    private JLabel jLabelDespesa;
    private JLabel jLabelOrgao;
    /**
     * Caption "Unidade" for the unidade row.
     */
    private JLabel jLabelOrgao1;
    private JLabel jLabelPeriodo;
    private JLabel jLabelPrograma;
    private JLabel jLabelProjeto;
    private JLabel jLabelSubFuncao;
    private JPanel jPanelComplementar;
    private JPanel jPanelDetalhe;
    private JPanel jPanelQuebra;
    private JRadioButton jRadioButtonFornecedor;
    private JRadioButton jRadioButtonHistorico;
    private JRadioButton jRadioButtonSubElemento;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="jCheckBox">
    private void jCheckBoxCategoriaDespesa1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCategoriaDespesa1ActionPerformed
    }//GEN-LAST:event_jCheckBoxCategoriaDespesa1ActionPerformed

    private void onPropertyChange(PropertyChangeEvent evt) {
    }// </editor-fold>

    public String getAplicacaoInicio() {
        // Returns the displayed text, not the value, so it keeps the padding: 12 comes back as
        // "00000012". Callers that need a number must parse it.
        return jFormattedTextFieldAplicacaoInicio.getText();
    }

    public String getAplicacaoFinal() {
        return jFormattedTextFieldAplicacaoFim.getText();
    }

    //Funções
    public String getFuncaoInicio() {
        // Two-digit padded text: função 5 gives "05".
        return jFormattedTextFieldFuncaoInicio.getText();
    }

    public String getFuncaoFinal() {
        return jFormattedTextFieldFuncaoFinal.getText();
    }

    public String getSubFuncaoFinal() {
        // Three-digit padded text: sub-função 31 gives "031".
        return jFormattedTextFieldSubFuncaoFim.getText();
    }

    public String getSubFuncaoInicio() {
        return jFormattedTextFieldSubFuncaoInicio.getText();
    }

    //Programa
    public String getProgramaInicio() {
        // Four-digit padded text: programa 7 gives "0007".
        return jFormattedTextFieldProgramaInicio.getText();
    }

    public String getProgramaFinal() {
        return jFormattedTextFieldprogramaFim.getText();
    }

    //Projeto
    public String getProjetoInicio() {
        return jFormattedTextFieldProjetoInicio.getText();
    }

    public String getProjetoFinal() {
        return jFormattedTextFieldProjetoFim.getText();
    }

    //Orgao
    public String getOrgaoInicio() {
        // Six-digit padded text, "000000" by default.
        return jFormattedTextFieldOrgaoInicio.getText();
    }

    public String getOrgaoFinal() {
        return jFormattedTextFieldOrgaoFim.getText();
    }

    //Unidade
    public String getUnidadeInicio() {
        return jFormattedTextFieldUnidadeInicio.getText();
    }

    public String getUnidadeFinal() {
        return jFormattedTextFieldUnidadeFim.getText();
    }

    //Despesa
    public String getDespesaInicio() {
        // Eight-digit padded text; the default range is "00000000" to "99999999".
        return jFormattedTextFieldDespesaInicio.getText();
    }

    public String getDespesaFinal() {
        return jFormattedTextFieldDespesaFim.getText();
    }

    //Periodo
    public Date getPeriodoInicio() {
        try {
            // Commits typed text first so a date still being edited is returned. On a
            // ParseException the failure is logged and the last committed value is returned, which
            // is null if none was ever set.
            jFormattedTextFieldDataInicio.commitEdit();
        } catch (ParseException ex) {
            java.util.logging.Logger.getLogger(JPanelInformacaoEmpenho.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ((Date) jFormattedTextFieldDataInicio.getValue());
    }

    public Date getPeriodoFinal() {
        try {
            jFormattedTextFieldDataFim.commitEdit();
        } catch (ParseException ex) {
            java.util.logging.Logger.getLogger(JPanelInformacaoEmpenho.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ((Date) jFormattedTextFieldDataFim.getValue());
    }

    public Integer getFichaDespesaInicio() {
        // Reads the last committed value without calling commitEdit. Casting to Number, not
        // Integer, accepts both the Integer stored by the setters and whatever Number the
        // formatter parses from typed text. A null value, as after setFichaDespesaInicio(null),
        // makes this throw.
        return ((Number) jFormattedTextFieldFichaDespesaInicio.getValue()).intValue();
    }

    public Integer getFichaDespesaFinal() {
        return ((Number) jFormattedTextFieldFichaDespesaFim.getValue()).intValue();
    }

    public void setFichaDespesaFinal(Integer aplicacao) {
        // Despite the parameter name this sets the ficha end; the field redisplays the value with
        // four-digit padding.
        jFormattedTextFieldFichaDespesaFim.setValue(aplicacao);
    }

    public void setFichaDespesaInicio(Integer aplicacao) {
        jFormattedTextFieldFichaDespesaInicio.setValue(aplicacao);
    }

    public void setAplicacaoInicio(Long aplicacao) {
        // Stores the value; getAplicacaoInicio then returns its padded text, not this Long.
        jFormattedTextFieldAplicacaoInicio.setValue(aplicacao);
    }

    public void setAplicacaoFinal(Long aplicacao) {
        jFormattedTextFieldAplicacaoFim.setValue(aplicacao);
    }

    public void setFuncaoInicio(Integer funcao) {
        jFormattedTextFieldFuncaoInicio.setValue(funcao);
    }

    public void setSubFuncaoFinal(Integer funcao) {
        jFormattedTextFieldSubFuncaoFim.setValue(funcao);
    }

    public void setSubFuncaoInicio(Integer subFuncao) {
        jFormattedTextFieldSubFuncaoInicio.setValue(subFuncao);
    }

    public void setProgramaInicio(Integer subFuncao) {
        jFormattedTextFieldProgramaInicio.setValue(subFuncao);
    }

    public void setProgramaFinal(Integer programa) {
        jFormattedTextFieldprogramaFim.setValue(programa);
    }

    public void setProjetoInicio(Integer programa) {
        jFormattedTextFieldProjetoInicio.setValue(programa);
    }

    public void setProjetoFinal(Integer projeto) {
        jFormattedTextFieldProjetoFim.setValue(projeto);
    }

    public void setOrgaoInicio(Integer Orgao) {
        // A null argument clears the value, and getOrgaoInicio then returns whatever text the
        // formatter shows for null.
        jFormattedTextFieldOrgaoInicio.setValue(Orgao);
    }

    public void setOrgaoFinal(Integer Orgao) {
        jFormattedTextFieldOrgaoFim.setValue(Orgao);
    }

    public void setUnidadeInicio(Integer Orgao) {
        jFormattedTextFieldUnidadeInicio.setValue(Orgao);
    }

    public void setUnidadeFinal(Integer Orgao) {
        jFormattedTextFieldUnidadeFim.setValue(Orgao);
    }

    public void seDespesaInicio(Long despesa) {
        // Sets the despesa start as a Long, matching the type the despesa lookup writes.
        jFormattedTextFieldDespesaInicio.setValue(despesa);
    }

    public void setDespesaFinal(Long despesa) {
        jFormattedTextFieldDespesaFim.setValue(despesa);
    }

    public void setPeriodoInicio(Date data) {
        // Accepts null, which clears the date so getPeriodoInicio returns null unless new text is
        // typed.
        jFormattedTextFieldDataInicio.setValue(data);
    }

    public void setPeriodoFinal(Date data) {
        jFormattedTextFieldDataFim.setValue(data);
    }

    public List<Quebra> getListQuebra() {
        // Walks the grid from the last component to the first, so the list lists selected breaks
        // in reverse screen order: with Orgão and Tipo Empenho checked the result is
        // [Q_TIPO_EMPENHO, Q_ORGAO]. With nothing checked it is empty, not null.
        List<Quebra> l = new ArrayList<Quebra>();
        Component[] c = jPanelQuebra.getComponents();
        for (int i = c.length - 1; i >= 0; i--) {
            Component component = c[i];
            if ((component instanceof JCheckBox) && ((JCheckBox) component).isSelected()) {
                // valueOf throws IllegalArgumentException when a checkbox name is not a Quebra
                // constant name, so each setName must stay in step with the enum.
                Quebra quebra = Quebra.valueOf(component.getName());
                l.add(quebra);
            }
        }
        return l;
    }

    public String getIdFornecedor() {
        // Keyed on the name field, not the id: when the name is empty the id is reported as null
        // even if setFornecedor filled the id text.
        if (getNomeFornecedor().length() == 0) {
            return null;
        }
        // Returned as text, for example "7", not parsed to a number.
        return jFormattedTextFieldIdFornecedod.getText();
    }

    public String getNomeFornecedor() {
        return jFormattedTextFieldNomeFornecedor.getText();
    }

    public Detalhe getDetalhe() {
        // Scans the radio buttons in add order and returns the first selected one as a Detalhe; it
        // returns null only when no button in the group is selected.
        Component[] c = jPanelComplementar.getComponents();

        for (int i = 0; i < c.length; i++) {
            if (c[i] instanceof JRadioButton) {
                JRadioButton component = (JRadioButton) c[i];
                if (component.isSelected()) {
                    return Detalhe.valueOf(component.getName());
                }
            }
        }
        return null;
    }

    public void setFornecedor(String fornecedor) {
        // Writes only the id field; the name field is untouched, so getIdFornecedor keeps
        // returning null while the name is empty.
        jFormattedTextFieldIdFornecedod.setText(fornecedor);
    }

    public void setVisiblePanelInformacao(boolean visible) {
        // Hides or shows the detail choice; getDetalhe still reads the selected button while the
        // panel is hidden.
        jPanelComplementar.setVisible(visible);
    }
}
