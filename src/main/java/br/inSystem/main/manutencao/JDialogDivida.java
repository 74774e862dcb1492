/*
 * Shows a two-column form of consolidated-debt amounts for the exercicio and orgao held in
 * parametros, keeps four read-only totals in step with the input fields, and stores every amount
 * as a row of the CONTABIL_CONSTANTE table. Opening the window first creates that table when the
 * Firebird catalog lacks it, then loads the selected period. Choosing another period in the combo
 * reloads the fields, and SALVAR writes them back with one UPDATE per field. Each row is keyed by
 * exercicio, orgao, group "DIVIDA CONSOLIDADA", a "N° Bimestre" periodicity and a description that
 * starts with the field's index in the content pane, so loading depends on the component order
 * built in initComponents. When a period has no rows, zero-valued rows are inserted for all seven
 * periodicities at once.
 */
package br.inSystem.main.manutencao;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.plugin.interfaces.ExecutePlugin;
import br.inSystem.util.FileRead;
import br.inSystem.util.ListModel;
import br.inSystem.util.PeriodoMensal;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

public class JDialogDivida extends javax.swing.JDialog implements ExecutePlugin {

    /**
     * Keys into parametros. The same map is handed to Conexao.getConnection, so these entries
     * travel with whatever ConstanteParamentro already supplies.
     */
    private static final String EXERCICIO = "exercicio";
    private static final String ID_MES = "mes";
    private static final String ORGAO = "orgao";
    private static final long serialVersionUID = 3347125678838683726L;
    /**
     * The five WHERE columns are the same five that insertFormattedText writes, so together they
     * pick out the single row for one field in one period. An UPDATE that matches no row changes
     * nothing.
     */
    private static final String UPDATE = ""
        + "UPDATE\n"
        + "\tCONTABIL_CONSTANTE \n"
        + "SET CONTABIL_CONSTANTE.VALOR=:VALOR \n"
        + "WHERE \n"
        + "\tCONTABIL_CONSTANTE.ID_EXERCICIO=:ID_EXERCICIO AND \n"
        + "\tCONTABIL_CONSTANTE.DESCRICAO=:DESCRICAO AND \n"
        + "\tCONTABIL_CONSTANTE.ID_ORGAO=:ID_ORGAO AND \n"
        + "\tCONTABIL_CONSTANTE.PERIOCIDADE=:PERIOCIDADE AND\n"
        + "    CONTABIL_CONSTANTE.GRUPO=:GRUPO";

    private JDialogDivida(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

        try {
            // new HashMap(...) copies the shared map, so later puts of exercicio, orgao or mes
            // stay local to this dialog.
            parametros = new HashMap(ConstanteParamentro.getMap());
        } catch (Throwable erro) {
            throw erro;
        }

        initComponents();
    }

    /**
     * Component order is significant. loadFormattedText finds a field by its position in the
     * content pane, and that position is saved inside each row's DESCRICAO. Reordering, adding or
     * removing components makes existing rows point at the wrong component.
     */
    private void initComponents() {
        jLabel17 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jFTDC1 = new javax.swing.JFormattedTextField();
        jLabel2 = new javax.swing.JLabel();
        jFTA1 = new javax.swing.JFormattedTextField();
        jLabel3 = new javax.swing.JLabel();
        jFTB1 = new javax.swing.JFormattedTextField();
        jLabel4 = new javax.swing.JLabel();
        jFTC1 = new javax.swing.JFormattedTextField();
        jLabel5 = new javax.swing.JLabel();
        jFTD1 = new javax.swing.JFormattedTextField();
        jLabel6 = new javax.swing.JLabel();
        jFTE1 = new javax.swing.JFormattedTextField();
        jLabel19 = new javax.swing.JLabel();
        jFTF1 = new javax.swing.JFormattedTextField();
        jLabel7 = new javax.swing.JLabel();
        jFTG1 = new javax.swing.JFormattedTextField();
        jLabel8 = new javax.swing.JLabel();
        jFTH1 = new javax.swing.JFormattedTextField();
        jLabel9 = new javax.swing.JLabel();
        jFTI1 = new javax.swing.JFormattedTextField();
        jLabel10 = new javax.swing.JLabel();
        jFTJ1 = new javax.swing.JFormattedTextField();
        jLabel13 = new javax.swing.JLabel();
        jFTL1 = new javax.swing.JFormattedTextField();
        jLabel12 = new javax.swing.JLabel();
        jFTM1 = new javax.swing.JFormattedTextField();
        jLabel11 = new javax.swing.JLabel();
        jFTN1 = new javax.swing.JFormattedTextField();
        jLabel = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jFTN4 = new javax.swing.JFormattedTextField();
        jLabel21 = new javax.swing.JLabel();
        jFTN7 = new javax.swing.JFormattedTextField();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setFont(new java.awt.Font("Dialog", 0, 10));
        setMinimumSize(new java.awt.Dimension(400, 420));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // With a fixed row count, GridLayout derives the columns from the component count. The 42
        // components here give two columns, so one more component would add a third column.
        getContentPane().setLayout(new java.awt.GridLayout(21, 2));

        jLabel17.setFont(jLabel17.getFont().deriveFont(jLabel17.getFont().getSize()-1f));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("BIMESTRE:");
        getContentPane().add(jLabel17);

        jLabel22.setFont(jLabel22.getFont().deriveFont(jLabel22.getFont().getSize()-1f));
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(jLabel22);

        jLabel23.setFont(jLabel23.getFont().deriveFont(jLabel23.getFont().getSize()-1f));
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(jLabel23);

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize()-1f));
        jLabel1.setText("ESPECIFICAÇÃO");
        getContentPane().add(jLabel1);

        jLabel15.setFont(jLabel15.getFont().deriveFont(jLabel15.getFont().getSize()-1f));
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText("SALDO DO EXERCICIO ANTERIOR");
        getContentPane().add(jLabel15);

        jLabel14.setFont(jLabel14.getFont().deriveFont(jLabel14.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel14.setText("DIVIDA CONSOLIDADA - DC ");
        getContentPane().add(jLabel14);
        // jFTDC1, jFTB1, jFTG1 and jFTI1 are not editable because SaldoExercicioPropertyChange
        // writes them as totals. They have no listener, so setting them does not re-enter the
        // recalculation.
        jFTDC1.setEditable(false);
        jFTDC1.setForeground(new java.awt.Color(51, 51, 255));
        // Shows grouped thousands and two decimals using the default locale's symbols. The
        // NumberFormatter hands back a Number from getValue.
        jFTDC1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTDC1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTDC1.setFont(jFTDC1.getFont().deriveFont(jFTDC1.getFont().getStyle() | java.awt.Font.BOLD));
        jFTDC1.setName("DIVIDA CONSOLIDADA");
        // Every field starts at 0.0 because the recalculation casts each getValue() to Number. A
        // null value would fail there.
        jFTDC1.setValue(new Double(0.0));
        getContentPane().add(jFTDC1);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getSize()-1f));
        jLabel2.setText("   Dívida Mobiliária");
        getContentPane().add(jLabel2);

        jFTA1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTA1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTA1.setFont(jFTA1.getFont().deriveFont(jFTA1.getFont().getStyle() | java.awt.Font.BOLD, jFTA1.getFont().getSize() - 1));
        jFTA1.setName("Divida Mobiliaria");
        jFTA1.setValue(new Double(0.0));
        // Only the leaf input fields get this listener. Any committed value change, including one
        // set by loadFormattedText, recomputes every total.
        jFTA1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                 SaldoExercicioPropertyChange(evt);
           }
       });
        getContentPane().add(jFTA1);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getSize()-1f));
        jLabel3.setText("   Dívida Contratual");
        getContentPane().add(jLabel3);

        jFTB1.setEditable(false);
        jFTB1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTB1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTB1.setFont(jFTB1.getFont().deriveFont(jFTB1.getFont().getStyle() | java.awt.Font.BOLD, jFTB1.getFont().getSize() - 1));
        jFTB1.setName("Divida Contratual");
        jFTB1.setValue(new Double(0.0));
        getContentPane().add(jFTB1);

        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getSize()-2f));
        jLabel4.setText("      Dívida Contratual de PPP");
        getContentPane().add(jLabel4);

        jFTC1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTC1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTC1.setFont(jFTC1.getFont().deriveFont(jFTC1.getFont().getSize() - 2f));
        jFTC1.setName("Divida Contratual de PPP");
        jFTC1.setValue(new Double(0.0));
        jFTC1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
            }
        });
        getContentPane().add(jFTC1);

        jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getSize()-2f));
        jLabel5.setText("      Demais Dívidas Contratuais");
        getContentPane().add(jLabel5);

        jFTD1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTD1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTD1.setFont(jFTD1.getFont().deriveFont(jFTD1.getFont().getSize() - 2f));
        jFTD1.setName("Demais Dividas Contratuais");
        jFTD1.setValue(new Double(0.0));
        jFTD1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
            }
        });

        getContentPane().add(jFTD1);

        jLabel6.setFont(jLabel6.getFont().deriveFont(jLabel6.getFont().getSize()-1f));
        jLabel6.setText("   Precatórios Posteriores a 05/05/2000");
        getContentPane().add(jLabel6);

        jFTE1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTE1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTE1.setFont(jFTE1.getFont().deriveFont(jFTE1.getFont().getStyle() | java.awt.Font.BOLD, jFTE1.getFont().getSize() - 1));
        jFTE1.setName("Precatorios Posteriores a 05/05/2000");
        jFTE1.setValue(new Double(0.0));
        jFTE1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
               SaldoExercicioPropertyChange(evt);
           }
       });
        getContentPane().add(jFTE1);

        jLabel19.setFont(jLabel19.getFont().deriveFont(jLabel19.getFont().getSize()-1f));
        jLabel19.setText("   Operações de Crédito inferioresa 12 meses");
        getContentPane().add(jLabel19);


        jFTF1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTF1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTF1.setFont(jFTF1.getFont().deriveFont(jFTF1.getFont().getStyle() | java.awt.Font.BOLD, jFTF1.getFont().getSize() - 1));
        jFTF1.setName("Operacoes de Credito inferioresa 12 meses");
        jFTF1.setValue(new Double(0.0));
        jFTF1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
           }
       });
        getContentPane().add(jFTF1);

        jLabel7.setFont(jLabel7.getFont().deriveFont(jLabel7.getFont().getSize()-1f));
        jLabel7.setText("   Parcelamento da Dívidas");
        getContentPane().add(jLabel7);

        jFTG1.setEditable(false);
        jFTG1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTG1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTG1.setFont(jFTG1.getFont().deriveFont(jFTG1.getFont().getStyle() | java.awt.Font.BOLD, jFTG1.getFont().getSize() - 1));
        jFTG1.setName("Parcelamento da Dividas");
        jFTG1.setValue(new Double(0.0));
        getContentPane().add(jFTG1);

        jLabel8.setFont(jLabel8.getFont().deriveFont(jLabel8.getFont().getSize()-3f));
        jLabel8.setText("      De Tributos");
        getContentPane().add(jLabel8);

        jFTH1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTH1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTH1.setFont(jFTH1.getFont().deriveFont(jFTH1.getFont().getSize() - 3f));
        jFTH1.setName("Parcelamento da Dividas De Tributos");
        jFTH1.setValue(new Double(0.0));
        jFTH1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
           }
       });

        getContentPane().add(jFTH1);

        jLabel9.setFont(jLabel9.getFont().deriveFont(jLabel9.getFont().getSize()-3f));
        jLabel9.setText("      De contribuições Social");
        getContentPane().add(jLabel9);

        jFTI1.setEditable(false);
        jFTI1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTI1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTI1.setFont(jFTI1.getFont().deriveFont(jFTI1.getFont().getSize() - 3f));
        jFTI1.setName("Parcelamento da Dividas De contribuicoes Social");
        jFTI1.setValue(new Double(0.0));
        getContentPane().add(jFTI1);

        jLabel10.setFont(jLabel10.getFont().deriveFont(jLabel10.getFont().getStyle() | java.awt.Font.ITALIC, jLabel10.getFont().getSize() - 3));
        jLabel10.setText("         Previdenciárias");
        getContentPane().add(jLabel10);

        jFTJ1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTJ1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTJ1.setFont(jFTJ1.getFont().deriveFont(jFTJ1.getFont().getStyle() | java.awt.Font.ITALIC, jFTJ1.getFont().getSize() - 3));
        jFTJ1.setName("Parcelamento da Dividas De Previdenciarias");
        jFTJ1.setValue(new Double(0.0));
        jFTJ1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
           }
       });

        getContentPane().add(jFTJ1);

        jLabel13.setFont(jLabel13.getFont().deriveFont(jLabel13.getFont().getStyle() | java.awt.Font.ITALIC, jLabel13.getFont().getSize() - 3));
        jLabel13.setText("         Demais Contribuições sociais");
        getContentPane().add(jLabel13);

        jFTL1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTL1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTL1.setFont(jFTL1.getFont().deriveFont(jFTL1.getFont().getStyle() | java.awt.Font.ITALIC, jFTL1.getFont().getSize() - 3));
        jFTL1.setName("Parcelamento da Dividas De Demais Contribuicoes Sociais");
        jFTL1.setValue(new Double(0.0));
        jFTL1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
           }
       });

        getContentPane().add(jFTL1);

        jLabel12.setFont(jLabel12.getFont().deriveFont(jLabel12.getFont().getSize()-3f));
        jLabel12.setText("      Do FGTS");
        getContentPane().add(jLabel12);

        jFTM1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTM1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTM1.setFont(jFTM1.getFont().deriveFont(jFTM1.getFont().getSize() - 3f));
        jFTM1.setName("Parcelamento da Dividas Do FGTS");
        jFTM1.setValue(new Double(0.0));
        jFTM1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
           }
       });
        getContentPane().add(jFTM1);

        jLabel11.setFont(jLabel11.getFont().deriveFont(jLabel11.getFont().getSize()-1f));
        jLabel11.setText("   Outras Dividas");
        getContentPane().add(jLabel11);

        jFTN1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTN1.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTN1.setFont(jFTN1.getFont().deriveFont(jFTN1.getFont().getStyle() | java.awt.Font.BOLD, jFTN1.getFont().getSize() - 1));
        jFTN1.setName("Outras Dividas");
        jFTN1.setValue(new Double(0.0));
        jFTN1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                SaldoExercicioPropertyChange(evt);
           }
       });
        getContentPane().add(jFTN1);

        jLabel.setFont(jLabel.getFont().deriveFont(jLabel.getFont().getSize()-2f));
        getContentPane().add(jLabel);

        jLabel18.setFont(jLabel18.getFont().deriveFont(jLabel18.getFont().getSize()-3f));

        getContentPane().add(jLabel18);

        jLabel20.setFont(jLabel20.getFont().deriveFont(jLabel20.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel20.setText("RECEITA DE PRIVATIZAÇÕES");
        getContentPane().add(jLabel20);

        jFTN4.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTN4.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTN4.setFont(jFTN4.getFont().deriveFont(jFTN4.getFont().getStyle() | java.awt.Font.BOLD));
        // The field name becomes part of the stored DESCRICAO. Renaming a field leaves old rows
        // that still load, because loading reads only the numeric index before the first "-".
        // However, UPDATE matches the full description, so saving would no longer reach those old
        // rows.
        jFTN4.setName("RECEITA DE PRIVATIZACOES");
        jFTN4.setValue(new Double(0.0));
        // jFTN4 and jFTN7 have no listener and are not part of any total. They are only loaded and
        // saved.
        getContentPane().add(jFTN4);

        jLabel21.setFont(jLabel21.getFont().deriveFont(jLabel21.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel21.setText("PASSIVOS RECONHECIDOS");
        getContentPane().add(jLabel21);

        jFTN7.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter(new java.text.DecimalFormat("#,##0.00"))));
        jFTN7.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        jFTN7.setFont(jFTN7.getFont().deriveFont(jFTN7.getFont().getStyle() | java.awt.Font.BOLD));
        jFTN7.setName("PASSIVOS RECONHECIDOS");
        jFTN7.setValue(new Double(0.0));
        getContentPane().add(jFTN7);

        jButton3.setFont(jButton3.getFont().deriveFont(jButton3.getFont().getSize()-3f));
        jButton3.setText("SALVAR");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton3);

        jButton4.setFont(jButton4.getFont().deriveFont(jButton4.getFont().getSize()-3f));
        jButton4.setText("SAIR");
        // Inserting the combo at index 1 shifts every component added before it up by one. For
        // example, jFTDC1 ends up at index 7, which is the number stored in its DESCRICAO.
        getContentPane().add(jpcb,1);
        List<PeriodoMensal>periodos=new ArrayList();
    
        // Index 0 is the previous-year entry and the bimesters follow it. setMes relies on this
        // order to turn a month into an index.
        periodos.add(PeriodoMensal.getAnoAnterior());
        periodos.addAll(PeriodoMensal.getBimestres());
        jpcb.setItens(periodos);
        // The listener is added only after setItens, so filling the list reaches no loader.
        // Afterwards, every change of selection queries the database for the chosen period.
        jpcb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    loadFormattedText();
                } catch (SQLException ex) {
                    Logger.getLogger(JDialogDivida.class.getName()).log(Level.SEVERE,null,ex);
                }
            }
        });
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        

        getContentPane().add(jButton4);

        pack();
    }

    /**
     * Parses the stored value's text, so either an Integer or a numeric String works. A missing
     * key fails on toString, and non-numeric text throws NumberFormatException.
     */
    public Integer getId_exercicio() {
        return new Integer(this.parametros.get(EXERCICIO).toString());
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.parametros.put(EXERCICIO, id_exercicio);
    }

    /**
     * Returns the stored value's text. A missing key fails on toString.
     */
    public String getId_orgao() {
        return this.parametros.get(ORGAO).toString();
    }

    public void setId_orgao(String id_orgao) {
        this.parametros.put(ORGAO, id_orgao);
    }

    private void SaldoExercicioPropertyChange(java.beans.PropertyChangeEvent evt) {
        // Comparing references skips events whose old and new values are the same object. Only a
        // change of a field's value recalculates (adding a field fires graphicsConfiguration).
        if (evt.getNewValue() == evt.getOldValue() || !"value".equals(evt.getPropertyName())) {
            return;
        }

        // PDCS
        Double pdcs = 0.0;
        // The order of these steps matters. jFTI1 must be set before the Parcelamento total reads
        // it, and jFTB1 and jFTG1 must be set before the consolidated total reads them. Example:
        // J=100, L=50 gives I=150. With H=10 and M=40, G=200. With C=5 and D=15, B=20. With A=1
        // and E, F, N at 0, DC=1+20+0+0+200+0=221.
        pdcs = ((Number) jFTJ1.getValue()).doubleValue() + ((Number) jFTL1.getValue()).doubleValue();
        jFTI1.setValue(pdcs);

        //calcula Parcelamento da Divida (PD) - G
        Double pd = 0.0;
        pd = ((Number) jFTH1.getValue()).doubleValue() + ((Number) jFTI1.getValue()).doubleValue() + ((Number) jFTM1.getValue()).doubleValue();
        jFTG1.setValue(pd);

        //calcula Divida Contratual - B
        Double dcc = 0.0;
        dcc = ((Number) jFTC1.getValue()).doubleValue() + ((Number) jFTD1.getValue()).doubleValue();
        jFTB1.setValue(dcc);

        // Divida consolidada - DC
        Double dc = 0.0;
        dc = ((Number) jFTA1.getValue()).doubleValue() + ((Number) jFTB1.getValue()).doubleValue() +
                ((Number) jFTE1.getValue()).doubleValue() + ((Number) jFTF1.getValue()).doubleValue() + ((Number) jFTG1.getValue()).doubleValue()
                + ((Number) jFTN1.getValue()).doubleValue();
        jFTDC1.setValue(dc);
    }

    /**
     * Creates the table only when none exists, so it is safe to call on every open. Any
     * SQLException is logged rather than thrown, so loading still runs afterwards.
     */
    private void createContabilConstante() {
        try {
            Connection conexao = Conexao.getConnection(parametros);
            // Reads Firebird's system catalog of relations. The count is 0 when CONTABIL_CONSTANTE
            // is absent.
            String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
            UtilQuery query = new UtilQuery(conexao);
            Integer count = query.getInteger(sql);
            if (count == 0) {
                // Loads the CREATE script from the classpath and runs it through the same
                // UtilQuery. The script text is printed to standard error before it runs.
                sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
                System.err.println(sql);
                query.executeSQL(sql);
            }
            conexao.close();
        } catch (SQLException ex) {
            Logger.getLogger(JDialogDivida.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The no-argument JDialog super constructor makes this dialog modeless and ownerless, so
     * setVisible returns at once.
     */
    public JDialogDivida() {
        this.parametros = new HashMap(ConstanteParamentro.getMap());
        initComponents();
    }

    /**
     * Only stores the month in parametros. The combo selection is moved by setMes, not by this
     * constructor.
     */
    public JDialogDivida(int mes) {
        this.parametros = new HashMap(ConstanteParamentro.getMap());
        this.parametros.put(ID_MES, mes);
        initComponents();
    }

    /**
     * The table must exist before loadFormattedText queries it, which is why creation runs first.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        try {
            createContabilConstante();
            loadFormattedText();
        } catch (SQLException ex) {
            Logger.getLogger(JDialogDivida.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {

        try {
            updateFormattedText();
            // This message is shown only when the update raised no exception.
            JOptionPane.showMessageDialog(null, "Atualizado com sucesso.");
        } catch (SQLException ex) {
            // The exception object itself is passed as the dialog message, so the user sees its
            // text.
            JOptionPane.showConfirmDialog(null, ex);
            Logger.getLogger(JDialogDivida.class.getName()).log(Level.SEVERE, null, ex);

        }
    }


    /**
     *  @param mes ( Mês )
     */
    public void setMes(int mes) {
        parametros.put(ID_MES, mes);
        // The selected index is the bimester that contains the month. Index 0 is the previous-year
        // entry and the bimesters follow it. Changing the selection
        // fires the combo's action listener, which reloads the fields.
        jpcb.setSelectedIndex((mes + 1) / 2);
    }

    /**
     * Instance initializers run before the constructor body, so jpcb already exists when
     * initComponents adds it and fills it, even though it is declared further down.
     */
    private JPanelComboBox<PeriodoMensal> jpcb= new JPanelComboBox();
    /**
     * Raw map holding the entries copied from ConstanteParamentro plus exercicio, orgao and mes.
     * It also serves as the connection parameters.
     */
    private Map parametros;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JFormattedTextField jFTA1;
    private javax.swing.JFormattedTextField jFTB1;
    private javax.swing.JFormattedTextField jFTC1;
    private javax.swing.JFormattedTextField jFTD1;
    private javax.swing.JFormattedTextField jFTDC1;
    private javax.swing.JFormattedTextField jFTE1;
    private javax.swing.JFormattedTextField jFTF1;
    private javax.swing.JFormattedTextField jFTG1;
    private javax.swing.JFormattedTextField jFTH1;
    private javax.swing.JFormattedTextField jFTI1;
    private javax.swing.JFormattedTextField jFTJ1;
    private javax.swing.JFormattedTextField jFTL1;
    private javax.swing.JFormattedTextField jFTM1;
    private javax.swing.JFormattedTextField jFTN1;
    private javax.swing.JFormattedTextField jFTN4;
    private javax.swing.JFormattedTextField jFTN7;
    private javax.swing.JLabel jLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;

    
      /**
       * JComboBox backed by a ListModel it owns. Items go into that model directly, and
       * getSelectedItem returns the element type without a cast at the call site.
       */
      static class JPanelComboBox<E> extends JComboBox {

        private static final long serialVersionUID = 3508779224654391533L;
        public ListModel model = new ListModel();


        public JPanelComboBox() {
            initComponents();
        }

        private void initComponents() {
            // Installs the public model field as the combo's model, so setItens and addItens
            // change what the combo shows.
            super.setModel(model);
        }

        public void removeAllItems() {
            super.removeAllItems();
        }

        /**
         * Unchecked cast. The caller gets whatever element type was put in through setItens.
         */
        public E getSelectedItem() {
            return (E) super.getSelectedItem();
        }

        public int getSelectedIndex() {
            return super.getSelectedIndex();
        }

        /**
         * Clears the model before adding, so calling it again replaces the list instead of
         * appending to it.
         */
        public void setItens(Iterator<E> it) {
            model.removeAllItems();
            addItens(it);
        }

        public void addItens(E obj) {
            model.addElement(obj);
        }

        public void addItens(Iterator<E> it) {
            while (it.hasNext()) {

                E object = it.next();
                model.addElement(object);
            }
        }

        public void setItens(List<E> l) {
            setItens(l.iterator());
        }
    }

    /**
     * 
     * @return bimestre
     */
    private int bimestre() {
        // Integer division of the selected period's final month. For example, a final month of 4
        // gives 2 and a final month of 12 gives 6. Nothing being selected fails on
        // getSelectedItem().
        return this.jpcb.getSelectedItem().getMesFinal()/2;
    }

    private String getPeriocidade() {
        // Builds the stored periodicity text from the selected period, for example "2° Bimestre".
        // It must match the text written by getPeriocidade(int) exactly, or loading finds no rows.
        String periocidade = bimestre() + "° Bimestre";
        return periocidade;
    }
     private String getPeriocidade(int bimestre) {
        String periocidade = bimestre + "° Bimestre";
        return periocidade;
    }

    private void jButton4ActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }
   
    /**
     * Runs only when the current period returned no rows. It writes a zero row for every formatted
     * field in every periodicity from "0° Bimestre" to "6° Bimestre", so later periods already
     * have rows for UPDATE to reach. The fields on screen keep their current values.
     */
    private void insertFormattedText() throws SQLException {
        Connection conexao = Conexao.getConnection(this.parametros);
        DAO dao = new DAO(conexao);

        // One Contabil_Constante is reused for every insert, and only DESCRICAO and PERIOCIDADE
        // change between calls.
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_orgao(getId_orgao());
        cc.setGrupo("DIVIDA CONSOLIDADA");
        cc.setId_exercicio(getId_exercicio());
        cc.setValor(0.0);

        Component[] componentes = getContentPane().getComponents();
        for (int i = 0; i < componentes.length; i++) {
            Component component = componentes[i];
            // Only JFormattedTextField children count, which are 16 fields. With seven
            // periodicities that gives 16 × 7 = 112 inserted rows.
            if (component instanceof JFormattedTextField) {
                for (int j = 0; j < 7; j++) {
                    JFormattedTextField field = (JFormattedTextField) component;
                    // The key is the component's content-pane index plus its name, for example
                    // "7-DIVIDA CONSOLIDADA" for jFTDC1.
                    cc.setDescricao(i + "-" + field.getName());
                    cc.setPeriocidade(getPeriocidade(j));
                    //inserindo valor x no bimetre y
                    dao.insert(cc);
                }
            }
        }
        conexao.close();
    }

    /**
     * Saves only the currently selected periodicity. Each field's value goes into its own row
     * through one UPDATE per field.
     */
    private void updateFormattedText() throws SQLException {
        Component[] componentes = getContentPane().getComponents();

        Connection conexao = Conexao.getConnection(this.parametros);
        UtilQuery uq = new UtilQuery(conexao);
        // The parameter map is reused across iterations. VALOR, DESCRICAO and PERIOCIDADE are
        // overwritten before each execution, while the other keys stay fixed.
        Map map = new HashMap();
        map.put("ID_EXERCICIO", getId_exercicio());
        map.put("ID_ORGAO", getId_orgao());
        map.put("GRUPO", "DIVIDA CONSOLIDADA");
        for (int i = 0; i < componentes.length; i++) {
            Component component = componentes[i];
            if (component instanceof JFormattedTextField) {
                JFormattedTextField field = (JFormattedTextField) component;
                map.put("VALOR", field.getValue());
                map.put("DESCRICAO", i + "-" + field.getName());
                map.put("PERIOCIDADE", getPeriocidade());
                uq.executeSQL(UPDATE, map);
            }
        }
        conexao.close();
    }

    /**
     * Fetches every row of the group for this exercicio, orgao and selected periodicity. Each
     * row's value is pushed into the component whose index prefixes its DESCRICAO. Setting those
     * values fires the recalculation listener.
     */
    private void loadFormattedText() throws SQLException {
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_orgao(getId_orgao());
        cc.setGrupo("DIVIDA CONSOLIDADA");
        cc.setId_exercicio(getId_exercicio());
        cc.setPeriocidade(getPeriocidade());
        Connection conexao = Conexao.getConnection(this.parametros);
        DAO dao = new DAO(conexao);
        boolean vazio = true;
        Iterator<Contabil_Constante> it = dao.consult(cc);
        while (it.hasNext()) {
            Contabil_Constante constante = it.next();
            // Takes only the text before the first "-", so "7-DIVIDA CONSOLIDADA" yields 7. The
            // component at that index must be a JFormattedTextField for the cast to succeed.
            int posicao = Integer.valueOf(constante.getDescricao().split("-")[0]);
            ((JFormattedTextField) getContentPane().getComponent(posicao)).setValue(constante.getValor());
            vazio = false;
        }
        // An empty result means this exercicio, orgao and group has never been stored for the
        // period, so zero rows are created for all periods.
        if (vazio) {
            insertFormattedText();
        }
        conexao.close();
    }

    /**
     * Plugin entry point. Showing the window triggers formWindowOpened, which creates the table if
     * needed and loads the data.
     */
    public void execute(Plugin plugin) throws ParametroNaoEncontradoException {
        setVisible(true);
    }
}
