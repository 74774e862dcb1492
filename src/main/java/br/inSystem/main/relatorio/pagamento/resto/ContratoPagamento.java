/*
 * Produces a payment receipt for carried-over commitments ("RECIBO DE PAGAMENTO DE RESTO A
 * PAGAR"), filtered by payment dates, a commitment number range and a cheque number.
 * getPanelCenter builds three stacked inputs once. initParameter sets the title, the ISRESTO flag,
 * the quoted expense types and a default match-all DOCUMENTO. loadParameter reads the inputs into
 * date, commitment and DOCUMENTO parameters, so the panel must exist before it is called.
 */
package br.inSystem.main.relatorio.pagamento.resto;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class ContratoPagamento extends DialogoPluginMain {

    /**
     * The template file is OrdemPagamento.jasper; this class only changes the parameters passed to
     * it.
     */
    private final static String PATH = "/br/inSystem/jasper/pagamento/OrdemPagamento.jasper",
            VERSAO = "10.08.26.04";
    private javax.swing.JPanel jPanel;
    private JPanelPeriodo jpp;
    private JPanelEditFormatted jpef;
    private JPanelEmpenho jpe;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public JPanel getPanelCenter() {
        if (jPanel == null) {
            Date dti = null, dtf = null;
            try {
                // ID_EXERCICIO is cast straight to Integer, while MES is parsed from its text.
                // Only ParseException is caught, so a wrong type or a non-numeric month is not
                // handled here.
                Integer ano = (Integer) super.get("ID_EXERCICIO"),
                        mes = new Integer(super.get("MES").toString());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Calendar months count from zero, hence mes - 1. For 2020 and month 2, the last
                // day is 29, so the default range is 01/2/2020 to 29/2/2020. If parsing fails,
                // both dates stay null and the panel is still built.
                Calendar c = new GregorianCalendar(ano, mes - 1, 1);
                dti = sdf.parse("01/" + mes + "/" + ano);
                dtf = sdf.parse(c.getActualMaximum(Calendar.DATE) + "/" + mes + "/" + ano + "");
            } catch (ParseException ex) {
                Logger.getLogger(ContratoPagamento.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Three rows in one column, filled top to bottom in the order of the add calls: dates,
            // commitment range, then cheque.
            jPanel = new javax.swing.JPanel(new GridLayout(3, 1));
            jpef = new JPanelEditFormatted(JPanelEditFormatted.Type.STRING);
            jpe = new JPanelEmpenho();
            jpp = new JPanelPeriodo(dti, dtf);
            jpp.setPanelTitle("Data do Pagamento:");
            jpef.setPanelTitle("N° do Cheque:");
            jpef.setHorizontalAlignment(JFormattedTextField.RIGHT);
            jPanel.add(jpp);
            jPanel.add(jpe);
            jPanel.add(jpef);
        }
        return jPanel;
    }

    @Override
    public void loadParameter() throws LoadException {
        super.put("DT_INICIAL", jpp.getDateInicial());
        super.put("DT_FINAL", jpp.getDateFinal());
        super.put("EMPENHO_INICIO", jpe.getInicio());
        super.put("EMPENHO_FIM", jpe.getFinal());
        Object value = jpef.getValue();
        // A null or empty cheque becomes "%", so no cheque filter is applied.
        value = value != null && !"".equals(value) ? value : "%";
        super.put("DOCUMENTO", value);
    }

    @Override
    public void initParameter() {
        super.put("ISRESTO", Boolean.TRUE);
        super.put("TITLE", "RECIBO DE PAGAMENTO DE RESTO A PAGAR");
        // name() gives the constant names, so the value is the SQL-ready text 'EMR','SER'.
        super.put("TIPO_DESPESA", "'" + TipoDespesa.EMR.name() + "','" + TipoDespesa.SER.name() + "'");
        super.put("DOCUMENTO", "%");
    }

    /**
     * Two integer fields for a commitment number range, shown as "from a to".
     */
    private static class JPanelEmpenho extends javax.swing.JPanel {

        private static final long serialVersionUID = -4227890116921857029L;
        private javax.swing.JFormattedTextField jFormattedTextFieldInicial;
        private javax.swing.JFormattedTextField jFormattedTextFieldFim;
        private javax.swing.JLabel jLabel;

        public JPanelEmpenho() {
            initComponents();
        }

        private void initComponents() {

            this.jFormattedTextFieldInicial = new javax.swing.JFormattedTextField();
            this.jLabel = new javax.swing.JLabel();
            this.jFormattedTextFieldFim = new javax.swing.JFormattedTextField();

            this.setBorder(javax.swing.BorderFactory.createTitledBorder("Empenho:"));
            this.setMinimumSize(new java.awt.Dimension(50, 50));
            this.setPreferredSize(new java.awt.Dimension(220, 50));
            this.setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

            this.jFormattedTextFieldInicial.setColumns(10);
            // The range defaults to 1 through 9999999.
            this.jFormattedTextFieldInicial.setValue(1);
            NumberFormatter numberFormatter = new NumberFormatter();
            numberFormatter.setMinimum(Integer.MAX_VALUE);
            // Only the last setMinimum takes effect, so the start field accepts values from 1
            // upward with no maximum.
            numberFormatter.setMinimum(1);
            numberFormatter.setOverwriteMode(true);
            // Edits that would make the text an invalid number are rejected as they are typed, and
            // typing overwrites characters in place.
            numberFormatter.setAllowsInvalid(false);
            DefaultFormatterFactory defaultFormatterFactory = new DefaultFormatterFactory(numberFormatter);
            this.jFormattedTextFieldInicial.setFormatterFactory(defaultFormatterFactory);
            this.jFormattedTextFieldInicial.setHorizontalAlignment(JFormattedTextField.TRAILING);
            this.add(jFormattedTextFieldInicial);

            this.jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            this.jLabel.setText("  a  ");
            this.add(jLabel);

            this.jFormattedTextFieldFim.setColumns(10);
            this.jFormattedTextFieldFim.setValue(9999999);
            // Both fields get their own formatter with the same rules.
            NumberFormatter numberFormatterFim = new NumberFormatter();
            numberFormatterFim.setMinimum(1);
            numberFormatterFim.setOverwriteMode(true);
            numberFormatterFim.setAllowsInvalid(false);
            this.jFormattedTextFieldFim.setFormatterFactory(new DefaultFormatterFactory(numberFormatterFim));
            this.jFormattedTextFieldFim.setHorizontalAlignment(JFormattedTextField.TRAILING);
            this.add(jFormattedTextFieldFim);

        }

        /**
         * Commits pending text first, so a typed value is not lost. If the commit fails, this logs
         * the error and returns the last valid value.
         */
        protected Integer getInicio() {
            try {
                this.jFormattedTextFieldInicial.commitEdit();
            } catch (ParseException ex) {
                Logger.getLogger(ContratoPagamento.class.getName()).log(Level.SEVERE, null, ex);
            }
            Number number = (Number) this.jFormattedTextFieldInicial.getValue();
            return number.intValue();
        }

        /**
         * Works the same way as getInicio, for the end field.
         */
        protected Integer getFinal() {
            try {
                this.jFormattedTextFieldFim.commitEdit();
            } catch (ParseException ex) {
                Logger.getLogger(ContratoPagamento.class.getName()).log(Level.SEVERE, null, ex);
            }
            Number number = (Number) this.jFormattedTextFieldFim.getValue();
            return number.intValue();
        }
    }

    public static void main(String[] args) {
        // Runs standalone: loads a fixed set of constants, ends the JVM on the exit menu, and runs
        // with a new Plugin.
        ConstanteParamentro.loadDiego();
        ContratoPagamento name = new ContratoPagamento();
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
