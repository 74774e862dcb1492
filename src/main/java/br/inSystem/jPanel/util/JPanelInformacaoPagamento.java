/*
 * Builds a Swing filter panel for payment reports. It offers a date period, a document text,
 * numeric code ranges for the budget classifications, lookups for supplier, supplier type and bank
 * account, a grid of grouping check boxes and a choice of one extra detail column. Each date and
 * range field records itself in focusLost when it gains focus. Clicking a lookup icon runs a
 * search through JDialogGridBusca and writes the chosen code into the start or end field of that
 * range, depending on which field was focused last, then moves focus on. The Quebra and Detalhe
 * enums pair SQL expressions with labels, and each check box and radio button is named after its
 * constant so getListQuebra and getDetalhe can map the selection back with valueOf.
 */
package br.inSystem.jPanel.util;

import br.inSystem.beans.Contabil_Conta;
import br.inSystem.beans.Contabil_Despesa;
import br.inSystem.beans.Contabil_Funcao;
import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.Contabil_Programa;
import br.inSystem.beans.Contabil_Projeto;
import br.inSystem.beans.Contabil_Recurso;
import br.inSystem.beans.Contabil_Unidade;
import br.inSystem.beans.Fornecedor;
import br.inSystem.beans.Fornecedor_Tipo;
import br.inSystem.firebird.IConnection;
import br.inSystem.interfaces.Table;
import br.inSystem.jDialog.util.JDialogGridBusca;
import br.inSystem.util.DefaultFormatterFactoryDate;

import java.awt.Component;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatter;

public class JPanelInformacaoPagamento extends javax.swing.JPanel {

    private static final long serialVersionUID = 4980796426748205692L;
    /**
     * Database connection passed unchanged to every JDialogGridBusca.ShowDialog call in the lookup
     * methods. It is set once in the constructor and has no setter, so one panel always searches
     * through the same connection.
     */
    private IConnection connection;
    /**
     * Fiscal year used as a filter by the search callbacks in programa, unidade and projeto. Those
     * anonymous classes read this field when a search runs, not when the callback is built, so a
     * later setExercicio changes the year of the next search. It is protected, so subclasses can
     * read it directly.
     */
    protected Integer exercicio;
    /**
     * Holds the component that most recently gained focus among the date and numeric range fields;
     * onFocusGained is its only writer here. onMouseClicked compares it with the end field of the
     * clicked range to choose between end and start field, and afterwards moves focus past it. It
     * starts null, so a lookup made before any such field was focused fills the start field of its
     * range.
     */
    private Object focusLost;

    /**
     * Choices for the extra detail column, one per radio button in the Informação Complementar
     * panel. tipo is the SQL expression to select and descricao its heading. The expressions read
     * aliases E, P and SE, so a query that embeds them must define those aliases.
     */
    public enum Detalhe {

        /**
         * Both history options share the heading Histórico but read the HISTORICO column from
         * different aliases, E for the commitment and P for the payment.
         */
        HISTORICO_EMPENHO("E.HISTORICO","Histórico"),
        HISTORICO_PAGAMENTO("P.HISTORICO","Histórico"),
        /**
         * Correlated subquery that finds the bank account matching both the account id and the
         * organ of the row under alias P and returns 'id - name'. It matches Quebra.Q_CONTA apart
         * from whitespace.
         */
        CONTA("\t(SELECT \tC.ID_CONTA||' - '||C.NOME FROM CONTABIL_CONTA C WHERE \tC.ID_CONTA = P.ID_CONTA AND  C.ID_ORGAO = P.ID_ORGAO)","Conta Bancária"),
        SUBELEMENTO("SE.ID_DESPESA||' - '||SE.NOME","Sub-Elemento");
        
        private static final long serialVersionUID = 4657776525520795553L;
        protected String tipo;
        protected String descricao;

        private Detalhe(String tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }

        /**
         * Returns the SQL expression to place in the select list, not a label.
         */
        public String getTipo() {
            return tipo;
        }

        /**
         * Mutates the shared enum constant, so the new expression is seen by every caller of
         * getTipo in the same JVM for the rest of the run, not only by this panel.
         */
        public void setTipo(String tipo) {
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        /**
         * Like setTipo, this changes the heading on the single shared constant for every user of
         * Detalhe.
         */
        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
    }

    /**
     * Grouping levels offered in the Quebrar Por panel. id is an SQL expression giving the group
     * key, mostly 'code - name' built with the || concatenation operator, and descricao is its
     * heading. The expressions refer to aliases FH, E, P, ED, SE, FN, F and S, so the query they
     * are embedded in must define every alias used by the selected levels. All 21 constants have a
     * matching check box in initComponents.
     */
    public enum Quebra {

        /**
         * Matches the unit on the fiscal year of alias FH as well as on its code; Q_PROGRAMA on
         * the next line also matches FH.ID_REGFUNCAO, so a key is found only when code, year and
         * that column all agree.
         */
        Q_UNIDADE("(SELECT U.ID_UNIDADE ||' - '||U.NOME FROM CONTABIL_UNIDADE U WHERE U.ID_UNIDADE = FH.ID_UNIDADE AND U.ID_EXERCICIO = FH.ID_EXERCICIO)","Unidade"),
        Q_PROGRAMA("(SELECT PR.ID_PROGRAMA ||' - '||PR.NOME FROM CONTABIL_PROGRAMA PR WHERE PR.ID_PROGRAMA = FH.ID_PROGRAMA AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_REGFUNCAO = FH.ID_REGFUNCAO )","Programa"),
        /**
         * Element and sub-element keys read columns of aliases ED and SE directly instead of a
         * subquery, so those aliases must be joined in the outer query itself.
         */
        Q_ELEMENTO("ED.ID_DESPESA||' - '||ED.NOME", "Elemento de Despesa"),
        /**
         * The three levels climb the CONTABIL_DESPESA parent chain from the element row ED. The
         * group is the row whose ID_REGDESPESA equals ED.ID_PARENTE, the nature is the group's
         * parent, and the category is the nature's parent. Each step adds one self-join on
         * ID_PARENTE = ID_REGDESPESA.
         */
        Q_GRUPO("(SELECT GD.ID_DESPESA||' - '||GD.NOME FROM CONTABIL_DESPESA GD WHERE ED.ID_PARENTE = GD.ID_REGDESPESA)", "Grupo de Despesa"),
        Q_NATUREZA("(SELECT ND.ID_DESPESA||' - '||ND.NOME FROM CONTABIL_DESPESA GD INNER JOIN CONTABIL_DESPESA ND ON \tGD.ID_PARENTE = ND.ID_REGDESPESA WHERE ED.ID_PARENTE = GD.ID_REGDESPESA)", "Natureza de Despesa"),
        Q_CATEGORIA("(SELECT CD.ID_DESPESA||' - '||CD.NOME FROM CONTABIL_DESPESA GD INNER JOIN CONTABIL_DESPESA ND ON GD.ID_PARENTE = ND.ID_REGDESPESA INNER JOIN CONTABIL_DESPESA CD ON ND.ID_PARENTE = CD.ID_REGDESPESA WHERE ED.ID_PARENTE = GD.ID_REGDESPESA)", "Categoria de Despesa"),
        Q_CONTA("\t(SELECT \tC.ID_CONTA||' - '||C.NOME FROM CONTABIL_CONTA C WHERE \tC.ID_CONTA = P.ID_CONTA AND    C.ID_ORGAO = P.ID_ORGAO)", "Conta Bancária"),
        /**
         * The key is id, name and the CPF_CNPJ column in square brackets; supplier 12 named ABC
         * gives '12 - ABC[' followed by its document and ']'.
         */
        Q_FORNECEDOR("( FN.ID_FORNECEDOR||' - '||FN.NOME || '[' || FN.CPF_CNPJ || ']')", "Fornecedor"),
        /**
         * Q_APLICACAO and Q_RECURSO both read CONTABIL_RECURSO. The first keys on FH.ID_APLICACAO
         * and the second on FH.ID_RECURSO, so the same table names two different groupings.
         */
        Q_APLICACAO("(SELECT R.ID_RECURSO||' - '||R.NOME FROM CONTABIL_RECURSO R WHERE R.ID_RECURSO = FH.ID_APLICACAO)",  "Aplicação"),
        Q_RECURSO("(SELECT R.ID_RECURSO||' - '||R.NOME FROM CONTABIL_RECURSO R WHERE R.ID_RECURSO = FH.ID_RECURSO)", "Recurso"),
        Q_ORGAO("(SELECT O.ID_ORGAO ||' - '|| O.NOME FROM CONTABIL_ORGAO O WHERE O.ID_ORGAO = FH.ID_ORGAO)",    "Orgão"),
        Q_PROJETO("(SELECT PJ.ID_PROJETO ||' - '||PJ.NOME FROM CONTABIL_PROJETO PJ WHERE PJ.ID_EXERCICIO = FH.ID_EXERCICIO AND PJ.ID_ORGAO = FH.ID_ORGAO AND PJ.ID_PROJETO = FH.ID_PROJETO )", "Projeto"),
        /**
         * Function and sub-function keys read aliases F and S directly, so the outer query must
         * join the function table twice under those aliases.
         */
        Q_FUNCAO("F.ID_FUNCAO||' - '||F.NOME", "Função"),
        Q_SUBFUNCAO("S.ID_FUNCAO||' - '||S.NOME", "Sub-Função"),
        Q_EXERCICIO("E.ID_EXERCICIO", "Exercício"),
        Q_SUBELEMENTO("SE.ID_DESPESA||' - '||SE.NOME", "Sub-Elemento"),
        Q_FICHA("(FH.ID_FICHA)", "Ficha de Despesa"),
        /**
         * A null ID_LICITACAO becomes '00000000', so those rows still get a key, followed by the
         * modality name looked up through E.ID_MODALIDADE. ID_LICITACAO has no alias prefix, so it
         * must resolve to exactly one table in the embedding query.
         */
        Q_LICITACAO("COALESCE(ID_LICITACAO,'00000000')||' - ' ||(SELECT LM.NOME FROM LICITACAO_MODALIDADE  LM WHERE LM.ID_MODALIDADE = E.ID_MODALIDADE)","Licitação"),
        Q_META("(SELECT M.NOME FROM CONTABIL_META M WHERE M.ID_META = E.ID_META AND M.ID_EXERCICIO = E.ID_EXERCICIO)","Item / Meta"),
        /**
         * When no work matches year, organ and work id of the E row, COALESCE supplies a fixed
         * text. Rows without a work then share that text as their key instead of a null one.
         */
        Q_OBRA("\tCOALESCE((SELECT O.ID_OBRA||' - '||O.DESC_LOCALIZACAO||'  '||O.VALOR FROM CONTABIL_OBRA O WHERE O.ID_EXERCICIO = E.ID_EXERCICIO AND O.ID_ORGAO = E.ID_ORGAO AND O.ID_OBRA=E.ID_OBRA),'SEM INFORMACAO DE OBRA/EQUIPAMENTO')","Obra / Equipamento"),
        /**
         * Falls back to an empty string when no origin matches P.ID_ORIGEM for the year of P. Its
         * check box starts hidden.
         */
        Q_FONTE("COALESCE((SELECT  O.ID_ORIGEM||' - '||O.NOME FROM CONTABIL_ORIGEM O WHERE O.ID_ORIGEM=P.ID_ORIGEM AND O.ID_EXERCICIO=P.ID_EXERCICIO ),'')","Fonte de Origem");
        
        protected String descricao;
        protected String id;

        /**
         * Arguments come as (expression, label), the reverse of the field declaration order above;
         * Detalhe's constructor takes the same order as (tipo, descricao).
         */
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

        /**
         * Returns the SQL expression, not the label; toString and getDescricao give the label.
         */
        public String getId() {
            return id;
        }

        /**
         * Returns the label instead of the constant name, so wherever a Quebra is turned into
         * text, such as string concatenation or a Swing renderer, the user sees descricao. Code
         * that needs the constant name must call name(), as getListQuebra does through the check
         * box names.
         */
        public String toString() {
            return descricao;
        }

        /**
         * Replaces the SQL expression on the single shared constant, so getId returns the new
         * value everywhere in the JVM afterwards.
         */
        public void setValue(String value) {
            this.id = value;
        }
    }

    /**
     * Creates new form JPanelInformacaoPagamento
     */
    public JPanelInformacaoPagamento(IConnection connection, Integer exercicio) {
        // Stores the connection and year that the lookup methods read when a search runs;
        // initComponents itself does not use them.
        this.connection = connection;
        this.exercicio = exercicio;
        initComponents();
    }

    public Integer getExercicio() {
        return exercicio;
    }

    /**
     * Takes effect on the next search, because the callbacks in programa, unidade and projeto read
     * the field when they run. The orgao, recurso, funcao, despesa, supplier, account and
     * supplier-type lookups do not filter by year.
     */
    public void setExercicio(Integer exercicio) {
        this.exercicio = exercicio;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every component first, then sets formatters, default values, listeners and
        // names, lays out the detail panel with GroupLayout, fills the two grid panels and lays
        // out the whole panel. Last, it adjusts the formatters of the numeric fields. All fields
        // assigned here are the component fields declared after despesa().
        buttonGroup = new javax.swing.ButtonGroup();
        jPanelDetalhe = new javax.swing.JPanel();
        jLabelPeriodo = new javax.swing.JLabel();
        jLabelOrgao = new javax.swing.JLabel();
        jLabelSubFuncao = new javax.swing.JLabel();
        jLabelPrograma = new javax.swing.JLabel();
        jLabelProjeto = new javax.swing.JLabel();
        jLabelDespesa = new javax.swing.JLabel();
        jLabelAplicao = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jFormattedTextFieldDataInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldDataFim = new javax.swing.JFormattedTextField();
        jFormattedTextFieldOrgaoInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldFuncaoInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldProgramaInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldProjetoInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldDespesaInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldAplicacaoInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldSubFuncaoInicio = new javax.swing.JFormattedTextField();
        jFormattedTextFieldOrgaoFim = new javax.swing.JFormattedTextField();
        jFormattedTextFieldprogramaFim = new javax.swing.JFormattedTextField();
        jFormattedTextFieldProjetoFim = new javax.swing.JFormattedTextField();
        jFormattedTextFieldDespesaFim = new javax.swing.JFormattedTextField();
        jFormattedTextFieldAplicacaoFim = new javax.swing.JFormattedTextField();
        jFormattedTextFieldFuncaoFinal = new javax.swing.JFormattedTextField();
        jFormattedTextFieldSubFuncaoFim = new javax.swing.JFormattedTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabelBuscaFuncao = new javax.swing.JLabel();
        jLabelBuscaPrograma = new javax.swing.JLabel();
        jLabelBuscaProjeto = new javax.swing.JLabel();
        jLabelBuscaDespesa = new javax.swing.JLabel();
        jLabelBuscaAplicacao = new javax.swing.JLabel();
        jLabelBuscaUnidade = new javax.swing.JLabel();
        jLabelAplicao1 = new javax.swing.JLabel();
        jLabelBuscaFornecedor = new javax.swing.JLabel();
        jFormattedTextFieldIdFornecedod = new javax.swing.JFormattedTextField();
        jFormattedTextFieldNomeFornecedor = new javax.swing.JFormattedTextField();
        jLabelAplicaoFichaDespesa = new javax.swing.JLabel();
        jFormattedTextFieldFichaDespesaInicio = new javax.swing.JFormattedTextField();
        jLabel15 = new javax.swing.JLabel();
        jFormattedTextFieldFichaDespesaFim = new javax.swing.JFormattedTextField();
        jLabelOrgao1 = new javax.swing.JLabel();
        jLabelBuscaUnidade1 = new javax.swing.JLabel();
        jFormattedTextFieldUnidadeInicio = new javax.swing.JFormattedTextField();
        jLabel16 = new javax.swing.JLabel();
        jFormattedTextFieldUnidadeFim = new javax.swing.JFormattedTextField();
        jLabelConta = new javax.swing.JLabel();
        jLabelBuscaConta = new javax.swing.JLabel();
        jFormattedTextFieldIdConta = new javax.swing.JFormattedTextField();
        jFormattedTextFieldNomeConta = new javax.swing.JFormattedTextField();
        jLabelDocumento = new javax.swing.JLabel();
        jFormattedTextFieldDocumento = new javax.swing.JFormattedTextField();
        jLabelTipoFornecedor = new javax.swing.JLabel();
        jLabelBuscaTipoFornecedor = new javax.swing.JLabel();
        jFormattedTextFieldNomeTipoFornecedor = new javax.swing.JFormattedTextField();
        jFormattedTextFieldIdTipoFornecedor = new javax.swing.JFormattedTextField();
        jPanelQuebra = new javax.swing.JPanel();
        jCheckBoxExercicio = new javax.swing.JCheckBox();
        jCheckBoxOrgao = new javax.swing.JCheckBox();
        jCheckBoxItemConta = new javax.swing.JCheckBox();
        jCheckBoxFichaDespesa = new javax.swing.JCheckBox();
        jCheckBoxUnidade = new javax.swing.JCheckBox();
        jCheckBoxFuncao = new javax.swing.JCheckBox();
        jCheckBoxSubFuncao = new javax.swing.JCheckBox();
        jCheckBoxPrograma = new javax.swing.JCheckBox();
        jCheckBoxProjeto = new javax.swing.JCheckBox();
        jCheckBoxCategoriaDespesa = new javax.swing.JCheckBox();
        jCheckBoxNaturezaDespesa = new javax.swing.JCheckBox();
        jCheckBoxGrupoDespesa = new javax.swing.JCheckBox();
        jCheckBoxElemento = new javax.swing.JCheckBox();
        jCheckBoxSubElemento = new javax.swing.JCheckBox();
        jCheckBoxRecurso = new javax.swing.JCheckBox();
        jCheckBoxAplicacao = new javax.swing.JCheckBox();
        jCheckBoxFornecedor = new javax.swing.JCheckBox();
        jCheckBoxObra = new javax.swing.JCheckBox();
        jCheckBoxLicitacao = new javax.swing.JCheckBox();
        jCheckBoxItemMeta = new javax.swing.JCheckBox();
        jCheckBoxFonteOrigem = new javax.swing.JCheckBox();
        // Hidden right after creation; setVisibleCheckBoxFonteOrigem is the only method here that
        // shows it again. It is still added to the grid, so it keeps its cell and getListQuebra
        // still scans it.
        jCheckBoxFonteOrigem.setVisible(false);
        jPanelComplementar = new javax.swing.JPanel();
        jRadioButtonSubElemento = new javax.swing.JRadioButton();
        jRadioButtonHistorico1 = new javax.swing.JRadioButton();
        jRadioButtonHistorico = new javax.swing.JRadioButton();
        jRadioButtonHistorico2 = new javax.swing.JRadioButton();

        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        jPanelDetalhe.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informações Sobre Orçamento Público", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 0, 204))); // NOI18N

        jLabelPeriodo.setText("Emitir do Período");

        jLabelOrgao.setText("Órgão");

        jLabelSubFuncao.setText("Função / SubFunção");

        jLabelPrograma.setText("Programa");

        jLabelProjeto.setText("Projeto/Atividade/Ação");

        jLabelDespesa.setText("Natureza da Despesa");

        jLabelAplicao.setText("Aplicação");

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel8.setText("até");

        // The date formatter factory comes from DefaultFormatterFactoryDate. getPeriodoInicio and
        // getPeriodoFinal cast the committed value to java.util.Date, so the factory must produce
        // Date values or those getters throw ClassCastException. No initial value is set, so both
        // dates start null.
        jFormattedTextFieldDataInicio.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        jFormattedTextFieldDataInicio.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
        // Every date and numeric range field registers this same listener, so focusLost always
        // names the last of them to gain focus. The lookup labels rely on it to choose start or
        // end.
        jFormattedTextFieldDataInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldDataFim.setFormatterFactory(DefaultFormatterFactoryDate.getInstance());
        jFormattedTextFieldDataFim.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);
        jFormattedTextFieldDataFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // DecimalFormat "#000000" pads to at least six digits, so 0 shows as '000000' and 5 as
        // '000005'. The text getters return this padded text, not the number.
        jFormattedTextFieldOrgaoInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#000000"))));
        jFormattedTextFieldOrgaoInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // Each start field defaults to 0 and each end field to the largest number of the same
        // width, here 999999, so a range left untouched covers every code that fits the pattern.
        jFormattedTextFieldOrgaoInicio.setValue(0);
        jFormattedTextFieldOrgaoInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Função codes use two digits, so their range defaults to 0..99; SubFunção below uses
        // three digits and defaults to 0..999.
        jFormattedTextFieldFuncaoInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#00"))));
        jFormattedTextFieldFuncaoInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldFuncaoInicio.setValue(0);
        jFormattedTextFieldFuncaoInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Programa and Projeto use four digits, so each range defaults to 0..9999.
        jFormattedTextFieldProgramaInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
        jFormattedTextFieldProgramaInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldProgramaInicio.setValue(0);
        jFormattedTextFieldProgramaInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldProjetoInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
        jFormattedTextFieldProjetoInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldProjetoInicio.setValue(0);
        jFormattedTextFieldProjetoInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        // Despesa and Aplicação use eight digits and default to 0..99999999. These values fit in
        // an int, but their setters and lookups pass Long.
        jFormattedTextFieldDespesaInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#00000000"))));
        jFormattedTextFieldDespesaInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldDespesaInicio.setValue(0);
        jFormattedTextFieldDespesaInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldAplicacaoInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#00000000"))));
        jFormattedTextFieldAplicacaoInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldAplicacaoInicio.setValue(0);
        jFormattedTextFieldAplicacaoInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldSubFuncaoInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#000"))));
        jFormattedTextFieldSubFuncaoInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldSubFuncaoInicio.setValue(0);
        jFormattedTextFieldSubFuncaoInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldOrgaoFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#000000"))));
        jFormattedTextFieldOrgaoFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // End of the Orgão range. The Orgão lookup writes here only when this field was the last
        // one focused; otherwise it writes the start field.
        jFormattedTextFieldOrgaoFim.setValue(999999);
        jFormattedTextFieldOrgaoFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldprogramaFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
        jFormattedTextFieldprogramaFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldprogramaFim.setValue(9999);
        jFormattedTextFieldprogramaFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldProjetoFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
        jFormattedTextFieldProjetoFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldProjetoFim.setValue(9999);
        jFormattedTextFieldProjetoFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldDespesaFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#00000000"))));
        jFormattedTextFieldDespesaFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldDespesaFim.setValue(99999999);
        jFormattedTextFieldDespesaFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldAplicacaoFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#00000000"))));
        jFormattedTextFieldAplicacaoFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldAplicacaoFim.setValue(99999999);
        jFormattedTextFieldAplicacaoFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldFuncaoFinal.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#00"))));
        jFormattedTextFieldFuncaoFinal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldFuncaoFinal.setValue(99);
        jFormattedTextFieldFuncaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jFormattedTextFieldSubFuncaoFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#000"))));
        jFormattedTextFieldSubFuncaoFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldSubFuncaoFim.setValue(999);
        jFormattedTextFieldSubFuncaoFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("até");

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel10.setText("até");

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("até");

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel12.setText("até");

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("até");

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("até");

        // Lookup icons are plain labels with a mouse listener. The name set on each, 'F' here, is
        // the key that onMouseClicked switches on, so a name that no branch tests leaves the icon
        // doing nothing but the final focus transfer.
        jLabelBuscaFuncao.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaFuncao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaFuncao.setName("F");
        jLabelBuscaFuncao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaPrograma.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaPrograma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaPrograma.setName("PG");
        jLabelBuscaPrograma.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaProjeto.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaProjeto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaProjeto.setName("PJ");
        jLabelBuscaProjeto.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaDespesa.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaDespesa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaDespesa.setName("ED");
        jLabelBuscaDespesa.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelBuscaAplicacao.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaAplicacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaAplicacao.setName("A");
        jLabelBuscaAplicacao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        // This label carries the name 'O', so it runs the Orgão lookup and fills the Orgão fields;
        // the vertical layout places it on the Orgão row. setFocusable(false) keeps keyboard focus
        // from landing on it.
        jLabelBuscaUnidade.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaUnidade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaUnidade.setFocusable(false);
        jLabelBuscaUnidade.setName("O");
        jLabelBuscaUnidade.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jLabelAplicao1.setText("Fornecedor");

        jLabelBuscaFornecedor.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaFornecedor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaFornecedor.setName("FN");
        jLabelBuscaFornecedor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        // Read-only: supplier id and name change only through the FN lookup, which fills or clears
        // both. getIdFornecedor treats an empty name as no supplier, whatever the id text says.
        jFormattedTextFieldIdFornecedod.setEditable(false);
        jFormattedTextFieldIdFornecedod.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jFormattedTextFieldNomeFornecedor.setEditable(false);
        jFormattedTextFieldNomeFornecedor.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jLabelAplicaoFichaDespesa.setText("Ficha de Despesa");

        // Ficha de Despesa uses four digits and defaults to 0..9999. It has no lookup icon, and
        // its getters return an Integer from the value instead of the text.
        jFormattedTextFieldFichaDespesaInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
        jFormattedTextFieldFichaDespesaInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldFichaDespesaInicio.setValue(0);
        jFormattedTextFieldFichaDespesaInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText("até");

        jFormattedTextFieldFichaDespesaFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#0000"))));
        jFormattedTextFieldFichaDespesaFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldFichaDespesaFim.setValue(9999);
        jFormattedTextFieldFichaDespesaFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabelOrgao1.setText("Unidade");

        jLabelBuscaUnidade1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaUnidade1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        jLabelBuscaUnidade1.setFocusable(false);
        // Named 'U', this label runs the Unidade lookup and fills the Unidade start or end field.
        jLabelBuscaUnidade1.setName("U");
        jLabelBuscaUnidade1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jFormattedTextFieldUnidadeInicio.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#000000"))));
        jFormattedTextFieldUnidadeInicio.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldUnidadeInicio.setValue(0);
        jFormattedTextFieldUnidadeInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel16.setText("até");

        jFormattedTextFieldUnidadeFim.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#000000"))));
        jFormattedTextFieldUnidadeFim.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jFormattedTextFieldUnidadeFim.setValue(999999);
        jFormattedTextFieldUnidadeFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onFocusGained(evt);
            }
        });

        jLabelConta.setText("Conta Bancária");

        jLabelBuscaConta.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        // Named 'CB', this icon runs the bank account lookup; the two fields below are read-only
        // and filled or cleared only by it.
        jLabelBuscaConta.setName("CB");
        jLabelBuscaConta.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jFormattedTextFieldIdConta.setEditable(false);
        jFormattedTextFieldIdConta.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jFormattedTextFieldNomeConta.setEditable(false);
        jFormattedTextFieldNomeConta.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jLabelDocumento.setText("Documento");

        // Documento gets no formatter factory and no value, so it has no formatter, accepts any
        // text and is skipped by the overwrite loop at the end of initComponents. It also has no
        // focus listener, so focusing it leaves focusLost unchanged.
        jFormattedTextFieldDocumento.setHorizontalAlignment(javax.swing.JFormattedTextField.RIGHT);

        jLabelTipoFornecedor.setText("Tipo Fornecedor");

        jLabelBuscaTipoFornecedor.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabelBuscaTipoFornecedor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png"))); // NOI18N
        // Named 'TF', this icon runs the supplier type lookup, whose result fills the two
        // read-only fields below.
        jLabelBuscaTipoFornecedor.setName("TF");
        jLabelBuscaTipoFornecedor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onMouseClicked(evt);
            }
        });

        jFormattedTextFieldNomeTipoFornecedor.setEditable(false);
        jFormattedTextFieldNomeTipoFornecedor.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        jFormattedTextFieldIdTipoFornecedor.setEditable(false);
        jFormattedTextFieldIdTipoFornecedor.setHorizontalAlignment(javax.swing.JTextField.LEFT);

        // The detail panel is laid out with GroupLayout instead of a grid so that labels, lookup
        // icons, start fields, 'até' labels and end fields each form their own aligned column.
        GroupLayout jPanelDetalheLayout = new GroupLayout(jPanelDetalhe);
        jPanelDetalhe.setLayout(jPanelDetalheLayout);
        // The upper block holds Período, Documento, Orgão and Unidade. The lower block holds
        // Função/SubFunção, Programa, Projeto, Despesa, Aplicação and Ficha ranges, then the
        // supplier, supplier type and account pairs of id and name. The Função and SubFunção start
        // fields sit side by side in one cell, as do their end fields.
        jPanelDetalheLayout.setHorizontalGroup(
            jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDetalheLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelDetalheLayout.createSequentialGroup()
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelPeriodo)
                            .addComponent(jLabelOrgao)
                            .addComponent(jLabelOrgao1)
                            .addComponent(jLabelDocumento))
                        .addGap(47, 47, 47)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelBuscaUnidade, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
                            .addComponent(jLabelBuscaUnidade1, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE))
                        .addGap(9, 9, 9)
                        .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(jPanelDetalheLayout.createSequentialGroup()
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextFieldDataInicio, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                                    .addComponent(jFormattedTextFieldOrgaoInicio, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                                    .addComponent(jFormattedTextFieldUnidadeInicio, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextFieldDataFim)
                                    .addComponent(jFormattedTextFieldOrgaoFim, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                                    .addComponent(jFormattedTextFieldUnidadeFim, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)))
                            .addComponent(jFormattedTextFieldDocumento))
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
                                    .addComponent(jLabelAplicao1, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabelConta, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabelTipoFornecedor, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelBuscaFornecedor, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaFuncao, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaPrograma, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaProjeto, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaDespesa, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaAplicacao, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaConta, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                                    .addComponent(jLabelBuscaTipoFornecedor, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE))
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
                                .addComponent(jFormattedTextFieldNomeFornecedor, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanelDetalheLayout.createSequentialGroup()
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jFormattedTextFieldIdConta, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanelDetalheLayout.createSequentialGroup()
                                        .addGap(1, 1, 1)
                                        .addComponent(jFormattedTextFieldIdTipoFornecedor, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jFormattedTextFieldNomeTipoFornecedor, GroupLayout.Alignment.TRAILING)
                                    .addComponent(jFormattedTextFieldNomeConta, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE))))
                        .addContainerGap())))
        );

        // linkSize makes each listed component take the largest preferred width in its group, so
        // the start and end columns line up across rows. The Função and SubFunção pairs are linked
        // in separate groups because two of them share one cell.
        jPanelDetalheLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jFormattedTextFieldAplicacaoFim, jFormattedTextFieldAplicacaoInicio, jFormattedTextFieldDataFim, jFormattedTextFieldDataInicio, jFormattedTextFieldDespesaFim, jFormattedTextFieldDespesaInicio, jFormattedTextFieldFichaDespesaFim, jFormattedTextFieldFichaDespesaInicio, jFormattedTextFieldOrgaoFim, jFormattedTextFieldOrgaoInicio, jFormattedTextFieldProgramaInicio, jFormattedTextFieldProjetoFim, jFormattedTextFieldProjetoInicio, jFormattedTextFieldprogramaFim});

        jPanelDetalheLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jFormattedTextFieldFuncaoFinal, jFormattedTextFieldFuncaoInicio});

        jPanelDetalheLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jFormattedTextFieldSubFuncaoFim, jFormattedTextFieldSubFuncaoInicio});

        // The 'até' labels are linked too, so the end fields start at the same horizontal position
        // on every row.
        jPanelDetalheLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jLabel10, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel8, jLabel9});

        // Each filter gets its own row aligned on the text baseline. The gap after the Documento
        // row is the only vertical gap given an unbounded maximum.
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
                    .addComponent(jLabelDocumento)
                    .addComponent(jFormattedTextFieldDocumento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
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
                        .addComponent(jFormattedTextFieldIdFornecedod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelBuscaTipoFornecedor)
                    .addComponent(jLabelTipoFornecedor)
                    .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jFormattedTextFieldNomeTipoFornecedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextFieldIdTipoFornecedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelBuscaConta)
                    .addComponent(jLabelConta)
                    .addGroup(jPanelDetalheLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jFormattedTextFieldNomeConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextFieldIdConta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
        );

        // Links the listed fields to one common height, the largest preferred height among them;
        // the 'até' labels get the same treatment on the next line.
        jPanelDetalheLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jFormattedTextFieldAplicacaoFim, jFormattedTextFieldAplicacaoInicio, jFormattedTextFieldDataFim, jFormattedTextFieldDataInicio, jFormattedTextFieldDespesaFim, jFormattedTextFieldDespesaInicio, jFormattedTextFieldFichaDespesaFim, jFormattedTextFieldFichaDespesaInicio, jFormattedTextFieldFuncaoFinal, jFormattedTextFieldFuncaoInicio, jFormattedTextFieldIdFornecedod, jFormattedTextFieldNomeFornecedor, jFormattedTextFieldOrgaoFim, jFormattedTextFieldOrgaoInicio, jFormattedTextFieldProgramaInicio, jFormattedTextFieldProjetoFim, jFormattedTextFieldProjetoInicio, jFormattedTextFieldSubFuncaoFim, jFormattedTextFieldSubFuncaoInicio, jFormattedTextFieldprogramaFim});

        jPanelDetalheLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jLabel10, jLabel11, jLabel12, jLabel13, jLabel14, jLabel15, jLabel8, jLabel9});

        jPanelQuebra.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Quebrar Por", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 0, 204)));
        // With a non-zero row count GridLayout derives the columns from the component count and
        // ignores the 4. The 21 check boxes give (21 + 7 − 1) / 7 = 3 columns. The hidden Fonte
        // Origem box still counts and keeps its cell.
        jPanelQuebra.setLayout(new java.awt.GridLayout(7, 4));

        jCheckBoxExercicio.setText("Exercício");
        jCheckBoxExercicio.setBorderPainted(true);
        // Each check box is named after its Quebra constant. getListQuebra turns the name back
        // into the constant with Quebra.valueOf, which throws IllegalArgumentException for a name
        // that matches no constant, so a renamed constant needs its setName updated too.
        jCheckBoxExercicio.setName(Quebra.Q_EXERCICIO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxExercicio);

        // Orgão is the only grouping selected at start, so getListQuebra returns just Q_ORGAO if
        // the user changes nothing.
        jCheckBoxOrgao.setSelected(true);
        jCheckBoxOrgao.setText("Orgão");
        jCheckBoxOrgao.setBorderPainted(true);
        jCheckBoxOrgao.setName(Quebra.Q_ORGAO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxOrgao);

        jCheckBoxItemConta.setText("Conta Bancária");
        jCheckBoxItemConta.setBorderPainted(true);
        jCheckBoxItemConta.setName(Quebra.Q_CONTA.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxItemConta);

        jCheckBoxFichaDespesa.setText("Ficha de Despesa");
        jCheckBoxFichaDespesa.setBorderPainted(true);
        jCheckBoxFichaDespesa.setName(Quebra.Q_FICHA.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxFichaDespesa);

        jCheckBoxUnidade.setText("Unidade");
        jCheckBoxUnidade.setBorderPainted(true);
        jCheckBoxUnidade.setName(Quebra.Q_UNIDADE.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxUnidade);

        jCheckBoxFuncao.setText("Função");
        jCheckBoxFuncao.setBorderPainted(true);
        jCheckBoxFuncao.setName(Quebra.Q_FUNCAO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxFuncao);

        jCheckBoxSubFuncao.setText("Sub-Função");
        jCheckBoxSubFuncao.setBorderPainted(true);
        jCheckBoxSubFuncao.setName(Quebra.Q_SUBFUNCAO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxSubFuncao);

        jCheckBoxPrograma.setText("Programa");
        jCheckBoxPrograma.setBorderPainted(true);
        jCheckBoxPrograma.setName(Quebra.Q_PROGRAMA.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxPrograma);

        jCheckBoxProjeto.setText("Proj./Ativ./Ação");
        jCheckBoxProjeto.setBorderPainted(true);
        jCheckBoxProjeto.setName(Quebra.Q_PROJETO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxProjeto);

        jCheckBoxCategoriaDespesa.setText("Categoria da Despesa");
        jCheckBoxCategoriaDespesa.setBorderPainted(true);
        jCheckBoxCategoriaDespesa.setName(Quebra.Q_CATEGORIA.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxCategoriaDespesa);

        jCheckBoxNaturezaDespesa.setText("Natureza da Despesa");
        jCheckBoxNaturezaDespesa.setBorderPainted(true);
        jCheckBoxNaturezaDespesa.setName(Quebra.Q_NATUREZA.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxNaturezaDespesa);

        jCheckBoxGrupoDespesa.setText("Grupo da Despesa");
        jCheckBoxGrupoDespesa.setBorderPainted(true);
        jCheckBoxGrupoDespesa.setName(Quebra.Q_GRUPO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxGrupoDespesa);

        jCheckBoxElemento.setText("Elemento da Despesa");
        jCheckBoxElemento.setBorderPainted(true);
        jCheckBoxElemento.setName(Quebra.Q_ELEMENTO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxElemento);

        jCheckBoxSubElemento.setText("Sub Elemento de Despesa");
        jCheckBoxSubElemento.setBorderPainted(true);
        jCheckBoxSubElemento.setName(Quebra.Q_SUBELEMENTO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxSubElemento);

        jCheckBoxRecurso.setText("Recurso");
        jCheckBoxRecurso.setBorderPainted(true);
        jCheckBoxRecurso.setName(Quebra.Q_RECURSO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxRecurso);

        jCheckBoxAplicacao.setText("Aplicação");
        jCheckBoxAplicacao.setBorderPainted(true);
        jCheckBoxAplicacao.setName(Quebra.Q_APLICACAO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxAplicacao);

        jCheckBoxFornecedor.setText("Fornecedor");
        jCheckBoxFornecedor.setBorderPainted(true);
        jCheckBoxFornecedor.setName(Quebra.Q_FORNECEDOR.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxFornecedor);

        jCheckBoxObra.setText("Obra / Equipamento");
        jCheckBoxObra.setBorderPainted(true);
        jCheckBoxObra.setName(Quebra.Q_OBRA.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxObra);

        jCheckBoxLicitacao.setText("Licitação");
        jCheckBoxLicitacao.setBorderPainted(true);
        jCheckBoxLicitacao.setName(Quebra.Q_LICITACAO.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxLicitacao);

        jCheckBoxItemMeta.setText("Item / Meta");
        jCheckBoxItemMeta.setBorderPainted(true);
        jCheckBoxItemMeta.setName(Quebra.Q_META.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxItemMeta);

        jCheckBoxFonteOrigem.setText("Fonte Origem - TCE");
        jCheckBoxFonteOrigem.setBorderPainted(true);
        jCheckBoxFonteOrigem.setName(Quebra.Q_FONTE.name()); // NOI18N
        jPanelQuebra.add(jCheckBoxFonteOrigem);

        jPanelComplementar.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informação Complementar", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 0, 204)));
        // As with the grouping grid, one row fixes the column count at the number of components.
        // The four radio buttons therefore give four columns, not the three passed here.
        jPanelComplementar.setLayout(new java.awt.GridLayout(1, 3));

        // All four radio buttons share buttonGroup, so selecting one deselects the others. Each is
        // named after a Detalhe constant for getDetalhe.
        buttonGroup.add(jRadioButtonSubElemento);
        jRadioButtonSubElemento.setText("Sub-Elemento");
        jRadioButtonSubElemento.setBorderPainted(true);
        jRadioButtonSubElemento.setName(Detalhe.SUBELEMENTO.name()); // NOI18N
        jPanelComplementar.add(jRadioButtonSubElemento);

        buttonGroup.add(jRadioButtonHistorico1);
        jRadioButtonHistorico1.setText("Histórico Empenho");
        jRadioButtonHistorico1.setBorderPainted(true);
        jRadioButtonHistorico1.setName(Detalhe.HISTORICO_EMPENHO.name()); // NOI18N
        jPanelComplementar.add(jRadioButtonHistorico1);

        buttonGroup.add(jRadioButtonHistorico);
        // Histórico Pagamento starts selected, so getDetalhe returns HISTORICO_PAGAMENTO until the
        // user picks another option.
        jRadioButtonHistorico.setSelected(true);
        jRadioButtonHistorico.setText("Histórico Pagamento");
        jRadioButtonHistorico.setBorderPainted(true);
        jRadioButtonHistorico.setName(Detalhe.HISTORICO_PAGAMENTO.name()); // NOI18N
        jPanelComplementar.add(jRadioButtonHistorico);

        buttonGroup.add(jRadioButtonHistorico2);
        jRadioButtonHistorico2.setText("Conta Bancária");
        jRadioButtonHistorico2.setBorderPainted(true);
        jRadioButtonHistorico2.setName(Detalhe.CONTA.name()); // NOI18N
        jPanelComplementar.add(jRadioButtonHistorico2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All three panels span the full width. The grouping panel asks for at least 504 pixels,
        // which sets the minimum width of the whole panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelDetalhe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelComplementar, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelQuebra, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
        );
        // Stacks the detail, grouping and complementary panels. The detail panel stays at its
        // preferred height and the grouping panel is fixed at 172 pixels. Only the complementary
        // panel, preferred 50, grows when the panel gets taller.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelDetalhe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelQuebra, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelComplementar, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
        );

        // Runs after every field has its formatter. It looks only at direct children of
        // jPanelDetalhe, which holds all the formatted fields. Each field whose formatter is a
        // DefaultFormatter, as NumberFormatter is, gets overwrite mode, so typing replaces
        // characters instead of inserting them. Disallowing invalid edits rejects any keystroke
        // that would leave text the formatter cannot parse. Fields without a formatter, such as
        // Documento and the read-only id and name fields, are skipped.
        java.awt.Component[] components = jPanelDetalhe.getComponents();
        for (int i = 0; i < components.length; i++) {
            java.awt.Component component = components[i];
            if (component instanceof javax.swing.JFormattedTextField) {
                javax.swing.JFormattedTextField field = (javax.swing.JFormattedTextField) component;
                // getFormatter returns the formatter currently installed. A
                // DefaultFormatterFactory built from one formatter uses it for display and edit
                // alike, so for the numeric fields the settings hold whether or not the field has
                // focus.
                if (field.getFormatter() instanceof DefaultFormatter) {
                    DefaultFormatter df = (DefaultFormatter)field.getFormatter();
                    df.setOverwriteMode(true);
                    df.setAllowsInvalid(false);
                }
            }
        }
    }

    /**
     * Builds the program lookup. aliasFields maps column names to the grid headings, and
     * mapEventField maps each search option label to a callback that turns the typed text into a
     * filter bean. Both callbacks restrict the search to the current exercicio.
     */
    private Contabil_Programa programa() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_PROGRAMA", "Código");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Código do Programa", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Programa cp = new Contabil_Programa();
                cp.setId_exercicio(exercicio);
                // A '%' is appended to the typed text, the SQL wildcard for any trailing
                // characters. Typing '12' yields the pattern '12%', which matches codes starting
                // with 12 wherever the bean's value is compared with LIKE.
                cp.setId_programa(string + "%");
                return cp;
            }
        });
        mapEventField.put("Nome do Programa", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Programa cp = new Contabil_Programa();
                cp.setId_exercicio(exercicio);
                cp.setNome(string + "%");
                return cp;
            }
        });
        // The empty Contabil_Programa passed in tells the dialog which bean to search. Only the
        // first element of the returned list is used, cast back to Contabil_Programa.
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Programa(), aliasFields, mapEventField);
        // An empty result gives a new, empty Contabil_Programa instead of null. onMouseClicked
        // then parses its id, and if that fails the exception is caught and logged, leaving the
        // field as it was.
        if (l.isEmpty()) {
            return new Contabil_Programa();
        }
        return (Contabil_Programa) l.get(0);
    }

    /**
     * Organ lookup. Unlike the program, unit and project lookups, neither callback filters by
     * exercicio.
     */
    private Contabil_Orgao orgao() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_ORGAO", "Orgão");
        aliasFields.put("NOME", "Nome");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Código Do Orgão", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Orgao co = new Contabil_Orgao();
                // Appending the char '%' builds the same string as appending "%".
                co.setId_orgao(string + '%');
                return co;
            }
        });
        mapEventField.put("Nome do Orgão", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Orgao co = new Contabil_Orgao();
                // The name callback passes the text unchanged, without the '%' that the code
                // callback appends.
                co.setNome(string);
                return co;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Orgao(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Orgao();
        }
        return (Contabil_Orgao) l.get(0);
    }

    /**
     * Unit lookup limited to the current exercicio. Both callbacks also set tipo_unidade to "E",
     * so every search option applies the same two restrictions.
     */
    private Contabil_Unidade unidade() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_UNIDADE", "CÓDIGO");
        aliasFields.put("NOME", "Nome");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Código Da Unidade", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Unidade cu = new Contabil_Unidade();
                cu.setId_exercicio(exercicio);
                cu.setTipo_unidade("E");
                cu.setId_unidade(string + '%');
                return cu;
            }
        });
        mapEventField.put("Nome da Unidade", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Unidade cu = new Contabil_Unidade();
                cu.setId_exercicio(exercicio);
                cu.setTipo_unidade("E");
                cu.setNome(string + '%');
                return cu;
            }
        });
        // An empty result gives an empty Contabil_Unidade, whose id the 'U' branch then tries to
        // parse.
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Unidade(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Unidade();
        }
        return (Contabil_Unidade) l.get(0);
    }

    /**
     * Project lookup within the current exercicio. The option labeled "Nome Do Programa" filters
     * projects by their own name.
     */
    private Contabil_Projeto projeto() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_PROJETO", "Código");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Código do Projeto", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Projeto cp = new Contabil_Projeto();
                cp.setId_exercicio(exercicio);
                cp.setId_projeto(string + '%');
                return cp;
            }
        });
        mapEventField.put("Nome Do Programa", new JDialogGridBusca.EventField() {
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
        }
        return (Contabil_Projeto) l.get(0);
    }

    /**
     * Resource lookup, used by the 'A' label for the Aplicação range. Neither callback filters by
     * year.
     */
    private Contabil_Recurso recurso() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_RECURSO", "Código");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Código do Recurso", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Recurso cr = new Contabil_Recurso();
                cr.setId_recurso(string + '%');
                return cr;
            }
        });
        mapEventField.put("Nome Do Recurso", new JDialogGridBusca.EventField() {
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
        }
        return (Contabil_Recurso) l.get(0);
    }

    /**
     * Serves both function and sub-function searches. isFuncao picks the option labels and the
     * level each callback sets: 0 for functions, 1 for sub-functions. It is declared final so the
     * anonymous callbacks can capture it.
     */
    private Contabil_Funcao funcao(final boolean isFuncao) throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_FUNCAO", "Código");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put(isFuncao ? "Código da Função" : "Código da SubFuncao", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Funcao d = new Contabil_Funcao();
                d.setId_funcao(string + '%');
                // Every search made through this dialog carries the level, so code and name
                // searches both stay on one level of CONTABIL_FUNCAO.
                d.setNivel(isFuncao ? 0 : 1);
                return d;
            }
        });
        mapEventField.put(isFuncao ? "Descrição da Função" : "Descrição da SubFuncao", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Funcao d = new Contabil_Funcao();
                d.setNome(string + '%');
                d.setNivel(isFuncao ? 0 : 1);
                return d;
            }
        });
        // Both callbacks filter by level only when the user runs one of them; the prototype bean
        // passed here carries no level.
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Funcao(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return new Contabil_Funcao();
        }
        return (Contabil_Funcao) l.get(0);
    }

    /**
     * Supplier lookup with name, CPF and code options. Unlike the budget lookups it returns null
     * when the list is empty, and the FN branch uses that null to clear the supplier fields.
     */
    private Fornecedor fornecedor() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_FORNECEDOR", "Codigo");
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_ORGAO", "Orgão");
        aliasFields.put("CPF_CNPJ", "cpf / cnpj");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Nome", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor f = new Fornecedor();
                f.setNome(string + "%");
                return f;
            }
        });
        mapEventField.put("CPF", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor f = new Fornecedor();
                // The CPF option matches on the CPF_CNPJ value with a trailing '%', so a partial
                // document number works as a prefix.
                f.setCpf_cnpj(string + '%');
                return f;
            }
        });
        mapEventField.put("Código", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor f = new Fornecedor();
                try {
                    // The code option needs a number. Text that Integer.parseInt rejects,
                    // including an empty string or '12a', sets the id to Integer.MIN_VALUE instead
                    // of throwing.
                    f.setId_fornecedor(Integer.parseInt(string));
                } catch (NumberFormatException ex) {
                    f.setId_fornecedor(Integer.MIN_VALUE);
                }
                return f;
            }
        });

        // The grid shows the supplier's organ column as well, through the ID_ORGAO alias.
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Fornecedor(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return null;
        }
        return (Fornecedor) l.get(0);
    }

    /**
     * Bank account lookup with name and code options. It returns null on an empty result, which
     * the CB branch uses to clear the account fields.
     */
    private Contabil_Conta conta() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("ID_ORGAO", "Orgão");
        aliasFields.put("ID_CONTA", "Codigo");
        aliasFields.put("NOME", "Nome");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Nome", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Conta c = new Contabil_Conta();
                c.setNome(string + "%");
                return c;
            }
        });
        mapEventField.put("Código", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Conta c = new Contabil_Conta();
                try {
                    // As in the supplier lookup, a code that does not parse as an int becomes
                    // Integer.MIN_VALUE.
                    c.setId_conta(Integer.parseInt(string));
                } catch (NumberFormatException ex) {
                    c.setId_conta(Integer.MIN_VALUE);
                }
                return c;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Contabil_Conta(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return null;
        }
        return (Contabil_Conta) l.get(0);
    }

    /**
     * Expense lookup for the Despesa range. Both callbacks fix nivel to the string "3" along with
     * the code or name pattern.
     */
    private Contabil_Despesa despesa() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_DESPESA", "Código");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Código da Despesa", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Contabil_Despesa d = new Contabil_Despesa();
                d.setId_despesa(string + '%');
                d.setNivel("3");
                return d;
            }
        });
        mapEventField.put("Nome Da Despesa", new JDialogGridBusca.EventField() {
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
            // An empty result gives an empty Contabil_Despesa. The ED branch then calls
            // Long.parseLong on its id, and a failure is caught and logged.
            return new Contabil_Despesa();
        }
        return (Contabil_Despesa) l.get(0);
    }
    /**
     * Component fields assigned in initComponents. They are all private, so other classes reach
     * their contents only through the getters and setters below.
     */
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JCheckBox jCheckBoxAplicacao;
    private javax.swing.JCheckBox jCheckBoxCategoriaDespesa;
    private javax.swing.JCheckBox jCheckBoxElemento;
    private javax.swing.JCheckBox jCheckBoxExercicio;
    private javax.swing.JCheckBox jCheckBoxFichaDespesa;
    private javax.swing.JCheckBox jCheckBoxFonteOrigem;
    private javax.swing.JCheckBox jCheckBoxFornecedor;
    private javax.swing.JCheckBox jCheckBoxFuncao;
    private javax.swing.JCheckBox jCheckBoxGrupoDespesa;
    private javax.swing.JCheckBox jCheckBoxItemConta;
    private javax.swing.JCheckBox jCheckBoxItemMeta;
    private javax.swing.JCheckBox jCheckBoxLicitacao;
    private javax.swing.JCheckBox jCheckBoxNaturezaDespesa;
    private javax.swing.JCheckBox jCheckBoxObra;
    private javax.swing.JCheckBox jCheckBoxOrgao;
    private javax.swing.JCheckBox jCheckBoxPrograma;
    private javax.swing.JCheckBox jCheckBoxProjeto;
    private javax.swing.JCheckBox jCheckBoxRecurso;
    private javax.swing.JCheckBox jCheckBoxSubElemento;
    private javax.swing.JCheckBox jCheckBoxSubFuncao;
    private javax.swing.JCheckBox jCheckBoxUnidade;
    private javax.swing.JFormattedTextField jFormattedTextFieldAplicacaoFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldAplicacaoInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldDataFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldDataInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldDespesaFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldDespesaInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldDocumento;
    private javax.swing.JFormattedTextField jFormattedTextFieldFichaDespesaFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldFichaDespesaInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldFuncaoFinal;
    private javax.swing.JFormattedTextField jFormattedTextFieldFuncaoInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldIdConta;
    private javax.swing.JFormattedTextField jFormattedTextFieldIdFornecedod;
    private javax.swing.JFormattedTextField jFormattedTextFieldIdTipoFornecedor;
    private javax.swing.JFormattedTextField jFormattedTextFieldNomeConta;
    private javax.swing.JFormattedTextField jFormattedTextFieldNomeFornecedor;
    private javax.swing.JFormattedTextField jFormattedTextFieldNomeTipoFornecedor;
    private javax.swing.JFormattedTextField jFormattedTextFieldOrgaoFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldOrgaoInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldProgramaInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldProjetoFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldProjetoInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldSubFuncaoFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldSubFuncaoInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldUnidadeFim;
    private javax.swing.JFormattedTextField jFormattedTextFieldUnidadeInicio;
    private javax.swing.JFormattedTextField jFormattedTextFieldprogramaFim;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelAplicao;
    private javax.swing.JLabel jLabelAplicao1;
    private javax.swing.JLabel jLabelAplicaoFichaDespesa;
    private javax.swing.JLabel jLabelBuscaAplicacao;
    private javax.swing.JLabel jLabelBuscaConta;
    private javax.swing.JLabel jLabelBuscaDespesa;
    private javax.swing.JLabel jLabelBuscaFornecedor;
    private javax.swing.JLabel jLabelBuscaFuncao;
    private javax.swing.JLabel jLabelBuscaPrograma;
    private javax.swing.JLabel jLabelBuscaProjeto;
    private javax.swing.JLabel jLabelBuscaTipoFornecedor;
    private javax.swing.JLabel jLabelBuscaUnidade;
    private javax.swing.JLabel jLabelBuscaUnidade1;
    private javax.swing.JLabel jLabelConta;
    private javax.swing.JLabel jLabelDespesa;
    private javax.swing.JLabel jLabelDocumento;
    private javax.swing.JLabel jLabelOrgao;
    private javax.swing.JLabel jLabelOrgao1;
    private javax.swing.JLabel jLabelPeriodo;
    private javax.swing.JLabel jLabelPrograma;
    private javax.swing.JLabel jLabelProjeto;
    private javax.swing.JLabel jLabelSubFuncao;
    private javax.swing.JLabel jLabelTipoFornecedor;
    private javax.swing.JPanel jPanelComplementar;
    private javax.swing.JPanel jPanelDetalhe;
    private javax.swing.JPanel jPanelQuebra;
    private javax.swing.JRadioButton jRadioButtonHistorico;
    private javax.swing.JRadioButton jRadioButtonHistorico1;
    private javax.swing.JRadioButton jRadioButtonHistorico2;
    private javax.swing.JRadioButton jRadioButtonSubElemento;

    /**
     * Single click handler for every lookup label. It reads the label's name and runs the matching
     * search. For a range it writes the result to the end field if that field was the last one
     * focused, and to the start field otherwise. Results are parsed from the bean's id string. In
     * the range branches any exception, including a failed parse, is caught and logged, so the
     * field keeps its previous value.
     */
    private void onMouseClicked(java.awt.event.MouseEvent evt) {
        Object obj = evt.getSource();
        if (obj instanceof JLabel) {
            JLabel jLabel = (JLabel) obj;
            String name = jLabel.getName();

            if (name.equals("O")) {
                try {
                    Contabil_Orgao orgao = orgao();
                    // Example: if the user clicks into the Orgão end field and then the icon, the
                    // chosen id goes to the end field. From any other field, or with focusLost
                    // null, it goes to the start field and focus is requested for the end field.
                    if (jFormattedTextFieldOrgaoFim.equals(focusLost)) {
                        jFormattedTextFieldOrgaoFim.setValue(Integer.parseInt(orgao.getId_orgao()));
                    } else {
                        // Only the Orgão and Unidade branches request focus on the end field. The
                        // other ranges leave focus alone until the transfer at the end of this
                        // method.
                        jFormattedTextFieldOrgaoFim.requestFocus();
                        jFormattedTextFieldOrgaoInicio.setValue(Integer.parseInt(orgao.getId_orgao()));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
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
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("PG")) {
                try {
                    Contabil_Programa programa = programa();
                    // Program and project ids are parsed as int, so a code text such as '0012'
                    // becomes 12 and the field shows it padded again as '0012'.
                    if (jFormattedTextFieldprogramaFim.equals(focusLost)) {
                        jFormattedTextFieldprogramaFim.setValue(Integer.parseInt(programa.getId_programa()));
                    } else {
                        jFormattedTextFieldProgramaInicio.setValue(Integer.parseInt(programa.getId_programa()));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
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
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("ED")) {
                try {
                    Contabil_Despesa despesa = despesa();
                    if (jFormattedTextFieldDespesaFim.equals(focusLost)) {
                        // Despesa and Aplicação ids are parsed as long, matching the Long values
                        // their setters take.
                        jFormattedTextFieldDespesaFim.setValue(Long.parseLong(despesa.getId_despesa()));
                    } else {
                        jFormattedTextFieldDespesaInicio.setValue(Long.parseLong(despesa.getId_despesa()));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("A")) {
                try {
                    Contabil_Recurso recurso = recurso();
                    if (jFormattedTextFieldAplicacaoFim.equals(focusLost)) {
                        jFormattedTextFieldAplicacaoFim.setValue(Long.parseLong(recurso.getId_recurso()));
                    } else {
                        jFormattedTextFieldAplicacaoInicio.setValue(Long.parseLong(recurso.getId_recurso()));
                    }
                } catch (Exception ex) {
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("F")) {
                try {
                    // The flag passed to funcao is false only when the last focused field is a
                    // SubFunção start or end field, so sub-function fields search level 1 and
                    // every other case searches level 0. The result then goes to whichever of the
                    // four fields was focused last. Função start is the fallback, for example when
                    // focusLost is null or belongs to another row.
                    Contabil_Funcao funcao = funcao(!(jFormattedTextFieldSubFuncaoInicio == focusLost || jFormattedTextFieldSubFuncaoFim == focusLost));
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
                    Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("FN")) {
                try {
                    Fornecedor fornecedor = fornecedor();
                    // fornecedor() returns null when nothing was chosen, and that clears both
                    // read-only fields, removing any earlier supplier filter. This branch and the
                    // account and type branches catch only SQLException; other exceptions
                    // propagate to the caller.
                    if (fornecedor == null) {
                        jFormattedTextFieldIdFornecedod.setText("");
                        jFormattedTextFieldNomeFornecedor.setText("");
                    } else {
                        // The int id becomes text by concatenation with an empty string, so
                        // supplier 12 shows as '12' with no padding.
                        jFormattedTextFieldIdFornecedod.setText(fornecedor.getId_fornecedor() + "");
                        jFormattedTextFieldNomeFornecedor.setText(fornecedor.getNome());
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(JPanelInformacaoPagamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("CB")) {
                try {
                    Contabil_Conta conta = conta();
                    // A null account clears both fields, so getIdConta returns null afterwards.
                    if (conta == null) {
                        jFormattedTextFieldIdConta.setText("");
                        jFormattedTextFieldNomeConta.setText("");
                    } else {
                        jFormattedTextFieldIdConta.setText(conta.getId_conta() + "");
                        jFormattedTextFieldNomeConta.setText(conta.getNome());
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(JPanelInformacaoPagamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (name.equals("TF")) {
                try {
                    Fornecedor_Tipo ft = fornecedorTipo();
                    // A null type clears both fields, so getIdTipoFornecedor then returns an empty
                    // string.
                    if (ft == null) {
                        jFormattedTextFieldNomeTipoFornecedor.setText("");
                        jFormattedTextFieldIdTipoFornecedor.setText("");
                    } else {
                        jFormattedTextFieldNomeTipoFornecedor.setText(ft.getNome());
                        jFormattedTextFieldIdTipoFornecedor.setText("" + ft.getId_tipo());
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(JPanelInformacaoPagamento.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // After any branch, if the last recorded field is a formatted text field, focus moves
            // to the component after it in traversal order. For the supplier, account and type
            // lookups this moves focus on from whatever range field was focused last.
            if (focusLost instanceof JFormattedTextField) {
                ((JFormattedTextField) focusLost).transferFocus();
            }

        }
    }

    /**
     * Supplier type lookup with a single name option. It returns null on an empty result so the TF
     * branch can clear its fields.
     */
    private Fornecedor_Tipo fornecedorTipo() throws SQLException {
        Map<String, String> aliasFields = new HashMap<String, String>();
        aliasFields.put("NOME", "Nome");
        aliasFields.put("ID_TIPO", "Codigo");
        Map<String, JDialogGridBusca.EventField> mapEventField = new HashMap<String, JDialogGridBusca.EventField>();
        mapEventField.put("Nome", new JDialogGridBusca.EventField() {
            @Override
            public Table onEvent(String string) {
                Fornecedor_Tipo c = new Fornecedor_Tipo();
                c.setNome(string + "%");
                return c;
            }
        });
        List<Table> l = JDialogGridBusca.ShowDialog(connection, new Fornecedor_Tipo(), aliasFields, mapEventField);
        if (l.isEmpty()) {
            return null;
        }
        return (Fornecedor_Tipo) l.get(0);
    }


    /**
     * Records the source of each focus gain from the date and range fields. It is never cleared,
     * so it keeps pointing at the last such field after focus moves to a component without this
     * listener, such as the Documento field.
     */
    private void onFocusGained(java.awt.event.FocusEvent evt) {
        focusLost = evt.getSource();
    }

    /**
     * Returns the raw text, possibly empty, with no trimming or parsing.
     */
    public String getDocumento() {
        return jFormattedTextFieldDocumento.getText();
    }

    public void setDocumento(String documento) {
        jFormattedTextFieldDocumento.setText(documento);
    }

    /**
     * Returns the text even when empty, so with no type chosen the result is '' rather than null,
     * unlike getIdFornecedor and getIdConta.
     */
    public String getIdTipoFornecedor() {
        return jFormattedTextFieldIdTipoFornecedor.getText();
    }

    public String getNomeTipoFornecedor() {
        return jFormattedTextFieldNomeTipoFornecedor.getText();
    }

    /**
     * Range getters return the padded text shown, not a number. The default Aplicação range reads
     * '00000000' to '99999999', and callers that need numbers must parse it.
     */
    public String getAplicacaoInicio() {
        return jFormattedTextFieldAplicacaoInicio.getText();
    }

    public String getAplicacaoFinal() {
        return jFormattedTextFieldAplicacaoFim.getText();
    }

    /**
     * Função text has two digits, so the default range reads '00' to '99'; SubFunção reads '000'
     * to '999'.
     */
    public String getFuncaoInicio() {
        return jFormattedTextFieldFuncaoInicio.getText();
    }

    public String getFuncaoFinal() {
        return jFormattedTextFieldFuncaoFinal.getText();
    }
    
    public String getSubFuncaoFinal() {
        return jFormattedTextFieldSubFuncaoFim.getText();
    }

    public String getSubFuncaoInicio() {
        return jFormattedTextFieldSubFuncaoInicio.getText();
    }

    public String getProgramaInicio() {
        return jFormattedTextFieldProgramaInicio.getText();
    }
    public String getProgramaFinal() {
        return jFormattedTextFieldprogramaFim.getText();
    }
    public String getProjetoInicio() {
        return jFormattedTextFieldProjetoInicio.getText();
    }

    public String getProjetoFinal() {
        return jFormattedTextFieldProjetoFim.getText();
    }

    /**
     * With the default values the Orgão and Unidade ranges read '000000' to '999999'.
     */
    public String getOrgaoInicio() {
        return jFormattedTextFieldOrgaoInicio.getText();
    }

    public String getOrgaoFinal() {
        return jFormattedTextFieldOrgaoFim.getText();
    }

    public String getUnidadeInicio() {
        return jFormattedTextFieldUnidadeInicio.getText();
    }

    public String getUnidadeFinal() {
        return jFormattedTextFieldUnidadeFim.getText();
    }

    public String getDespesaInicio() {
        return jFormattedTextFieldDespesaInicio.getText();
    }

    public String getDespesaFinal() {
        return jFormattedTextFieldDespesaFim.getText();
    }

    /**
     * commitEdit first turns the typed text into the field's value. If the text cannot be parsed,
     * the ParseException is logged and the last committed value is returned, which is null if no
     * date was ever set or committed.
     */
    public Date getPeriodoInicio() {
        try {
            jFormattedTextFieldDataInicio.commitEdit();
        } catch (ParseException ex) {
            Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
        }
        return (Date) jFormattedTextFieldDataInicio.getValue();
    }

    /**
     * Same steps as getPeriodoInicio, applied to the end date.
     */
    public Date getPeriodoFinal() {
        try {
            jFormattedTextFieldDataFim.commitEdit();
        } catch (ParseException ex) {
            Logger.getLogger(JPanelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
        }
        return (Date) jFormattedTextFieldDataFim.getValue();
    }

    public Integer getFichaDespesaInicio() {
        // Reads the committed value instead of the text and unboxes it to int, without calling
        // commitEdit. Typing not yet committed is therefore not seen. The field starts at 0, but
        // after setFichaDespesaInicio(null) the value is null and intValue throws
        // NullPointerException.
        return ((Number) jFormattedTextFieldFichaDespesaInicio.getValue()).intValue();
    }

    public Integer getFichaDespesaFinal() {
        return ((Number) jFormattedTextFieldFichaDespesaFim.getValue()).intValue();
    }

    /**
     * Sets the value directly; the field's formatter then shows it padded to four digits, so 7
     * shows as '0007'.
     */
    public void setFichaDespesaFinal(Integer aplicacao) {
        jFormattedTextFieldFichaDespesaFim.setValue(aplicacao);
    }

    public void setFichaDespesaInicio(Integer aplicacao) {
        jFormattedTextFieldFichaDespesaInicio.setValue(aplicacao);
    }

    /**
     * Takes a Long, the same type the 'A' lookup writes with Long.parseLong.
     */
    public void setAplicacaoInicio(Long aplicacao) {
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

    /**
     * Sets the Orgão start; getOrgaoInicio then returns the padded text, so 3 reads back as
     * '000003'.
     */
    public void setOrgaoInicio(Integer Orgao) {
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

    /**
     * Sets the Despesa start with a Long, the same type the ED lookup writes.
     */
    public void seDespesaInicio(Long despesa) {
        jFormattedTextFieldDespesaInicio.setValue(despesa);
    }

    public void setDespesaFinal(Long despesa) {
        jFormattedTextFieldDespesaFim.setValue(despesa);
    }

    /**
     * Sets the date value directly. getPeriodoInicio returns it as long as no later typing fails
     * to commit, in which case the earlier value is kept.
     */
    public void setPeriodoInicio(Date data) {
        jFormattedTextFieldDataInicio.setValue(data);
    }

    public void setPeriodoFinal(Date data) {
        jFormattedTextFieldDataFim.setValue(data);
    }

    /**
     * Collects the Quebra of every selected check box, scanning the grid from the last component
     * to the first. The list is therefore in reverse order of addition. With Exercício and the
     * default Orgão selected, the result is [Q_ORGAO, Q_EXERCICIO]. An empty list means no
     * grouping was chosen.
     */
    public List<Quebra> getListQuebra() {
        List<Quebra> l = new ArrayList<JPanelInformacaoPagamento.Quebra>();
        Component[] c = jPanelQuebra.getComponents();
        for (int i = c.length - 1; i >= 0; i--) {
            Component component = c[i];
            if (component instanceof JCheckBox) {
                if (((JCheckBox) component).isSelected()) {
                    // Uses the check box name, which initComponents sets to the constant's name().
                    // A selected Fonte Origem box counts even while hidden.
                    Quebra quebra = Quebra.valueOf(component.getName());
                    l.add(quebra);
                }
            }
        }
        return l;
    }

    public String getIdFornecedor() {
        // Decides by the name field, not the id. An empty name means no supplier and gives null;
        // otherwise the id text is returned, e.g. '12' after choosing supplier 12.
        if (getNomeFornecedor().length() == 0) {
            return null;
        }
        return jFormattedTextFieldIdFornecedod.getText();
    }

    public String getIdConta() {
        // Same rule as getIdFornecedor: an empty account name gives null, otherwise the id text.
        if (getNomeConta().length() == 0) {
            return null;
        }
        return jFormattedTextFieldIdConta.getText();
    }

    public String getNomeFornecedor() {
        return jFormattedTextFieldNomeFornecedor.getText();
    }

    public String getNomeConta() {
        return jFormattedTextFieldNomeConta.getText();
    }
    
    /**
     * Returns the Detalhe of the first selected radio button in the complementary panel. Because
     * all four share buttonGroup, at most one is selected. The method returns null only when none
     * is selected, which cannot be the case right after construction since Histórico Pagamento
     * starts selected.
     */
    public Detalhe getDetalhe() {
        Component[] c = jPanelComplementar.getComponents();
        for (int i = 0; i < c.length; i++) {
            if (c[i] instanceof JRadioButton) {
                JRadioButton component = (JRadioButton) c[i];
                if (component.isSelected()){
                    return Detalhe.valueOf(component.getName());
                }                    
            }
        }
        return null;
    }
    
    /**
     * Changes only visibility. A box made invisible keeps its selected state, and getListQuebra
     * still reports it if it was selected.
     */
    public void setVisibleCheckBoxFonteOrigem(boolean visible){
        jCheckBoxFonteOrigem.setVisible(visible);
    }
}
