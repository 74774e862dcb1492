/*
 * Builds the budget payment receipt report. Its centre panel stacks three inputs: a payment date
 * range defaulted to the current month, an empenho number range, and a cheque number.
 * loadParameter copies those inputs into parameters. initParameter sets fixed ones: not residual,
 * the title, and the quoted list of expense types. Both methods write DOCUMENTO, so the value from
 * whichever runs later is kept. getPanelCenter assigns the three sub-panels, so it must run before
 * loadParameter.
 */
package br.inSystem.main.relatorio.pagamento.orcamentario;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.Dimension;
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

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class ContratoPagamento extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/pagamento/OrdemPagamento.jasper";
    private static final String VERSAO = "10.08.26.04";
    /**
     * Container for the three sub-panels, built once on the first getPanelCenter call.
     */
    private JPanel jPanel;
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
        if( jPanel == null ){
            // If the dates cannot be parsed they stay null, and the period panel is built without
            // defaults.
            Date dti = null, dtf = null;
            try {
                // ID_EXERCICIO is cast directly and must already be an Integer. MES, by contrast,
                // is converted from its text.
                Integer ano = (Integer) get("ID_EXERCICIO");
                Integer mes = new Integer(get("MES").toString());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Calendar months are zero-based, hence mes − 1. For mes 2 and ano 2012,
                // getActualMaximum gives 29, so the range runs from 01/2/2012 to 29/2/2012.
                Calendar c = new GregorianCalendar(ano, mes - 1, 1);
                dti = sdf.parse("01/"+mes+"/"+ano);
                dtf = sdf.parse(c.getActualMaximum(Calendar.DAY_OF_MONTH)+"/"+mes+"/"+ano+"");
            } catch (ParseException ex) {
                Logger.getLogger(ContratoPagamento.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Three rows and one column. The add order below fixes the order from top to bottom:
            // period, empenho range, cheque number.
            jPanel = new JPanel(new GridLayout(3, 1));
            jpef = new JPanelEditFormatted( JPanelEditFormatted.Type.STRING );
            jpe = new JPanelEmpenho();
            jpp = new JPanelPeriodo(dti, dtf);
            jpp.setPanelTitle("Data do Pagamento:");
            jpef.setPanelTitle("N° do Cheque:");
            jpef.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            jPanel.add(jpp);
            jPanel.add(jpe);
            jPanel.add(jpef);
        }
        return jPanel;
    }

    @Override
    public void loadParameter() throws LoadException {
        Object value = jpef.getValue();
        put("DT_INICIAL", jpp.getDateInicial());
        put("DT_FINAL", jpp.getDateFinal());
        put("EMPENHO_INICIO", jpe.getInicio());
        put("EMPENHO_FIM", jpe.getFinal());
        // A null or empty cheque number becomes the match-all "%". Otherwise the typed value is
        // passed as it is.
        put("DOCUMENTO", (value != null && !"".equals(value)) ? value : "%" );     
    }

    @Override
    public void initParameter() {
        put("ISRESTO", false);
        put("TITLE", "RECIBO DE PAGAMENTO ORÇAMENTÁRIO");
        // Produces a quoted, comma-separated list of the two expense type names, such as
        // 'EMO','SEO'.
        put("TIPO_DESPESA", "'"+TipoDespesa.EMO.name() +"','"+TipoDespesa.SEO.name()+"'");        
        put( "DOCUMENTO", "%" );
    }

    /**
     * Range of empenho numbers, handed to the report as EMPENHO_INICIO and EMPENHO_FIM.
     */
    private static class JPanelEmpenho extends JPanel {

        private static final long serialVersionUID = 847287061078876903L;
        /**
         * Both fields start with a value and reject invalid input, so each always holds a number
         * from 1 to Integer.MAX_VALUE.
         */
        private JFormattedTextField jFormattedTextFieldInicial;
        private JFormattedTextField jFormattedTextFieldFim;
        private JLabel jLabel;

        public JPanelEmpenho() {
            initComponents();
        }

        private void initComponents() {
            jFormattedTextFieldInicial = new JFormattedTextField();
            jLabel = new JLabel();
            jFormattedTextFieldFim = new JFormattedTextField();
            this.setBorder(BorderFactory.createTitledBorder("Empenho:"));
            this.setMinimumSize(new java.awt.Dimension(50, 50));
            this.setPreferredSize(new java.awt.Dimension(220, 50));
            this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

            jFormattedTextFieldInicial.setColumns(10);
            // The defaults cover empenho numbers 1 through 9999999.
            jFormattedTextFieldInicial.setValue(1);
            // The start field is limited to the range 1 to Integer.MAX_VALUE, and invalid
            // keystrokes are rejected instead of accepted.
            NumberFormatter numberFormatter = new NumberFormatter();
            numberFormatter.setMaximum(Integer.MAX_VALUE);
            numberFormatter.setMinimum(1);
            // In overwrite mode, typing replaces characters instead of inserting them.
            numberFormatter.setOverwriteMode(true);
            numberFormatter.setAllowsInvalid(false);
            DefaultFormatterFactory defaultFormatterFactory = new DefaultFormatterFactory(numberFormatter);
            jFormattedTextFieldInicial.setFormatterFactory(defaultFormatterFactory);
            jFormattedTextFieldInicial.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
            add(jFormattedTextFieldInicial);

            jLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            jLabel.setText("  a  ");
            add(jLabel);

            jFormattedTextFieldFim.setColumns(10);
            jFormattedTextFieldFim.setValue(9999999);
            // The end field gets its own formatter with the same rules.
            NumberFormatter numberFormatterFim = new NumberFormatter();
            numberFormatterFim.setMaximum(Integer.MAX_VALUE);
            numberFormatterFim.setMinimum(1);
            numberFormatterFim.setOverwriteMode(true);
            numberFormatterFim.setAllowsInvalid(false);
            jFormattedTextFieldFim.setFormatterFactory(new DefaultFormatterFactory(numberFormatterFim));
            jFormattedTextFieldFim.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
            add(jFormattedTextFieldFim);
        }

        protected Integer getInicio() {
            // commitEdit moves any pending text into the value. If it fails, the failure is logged
            // and the last committed number is returned.
            try {
                jFormattedTextFieldInicial.commitEdit();
            } catch (ParseException ex) {
                Logger.getLogger(ContratoPagamento.class.getName()).log(Level.SEVERE, null, ex);
            }
            Number number = (Number) jFormattedTextFieldInicial.getValue();
            return number.intValue();
        }

        protected Integer getFinal() {
            // Same commit-then-read sequence as getInicio, applied to the end field.
            try {
                jFormattedTextFieldFim.commitEdit();
            } catch (ParseException ex) {
                Logger.getLogger(ContratoPagamento.class.getName()).log(Level.SEVERE, null, ex);
            }
            Number number = (Number) jFormattedTextFieldFim.getValue();
            return number.intValue();
        }
    }

    public static void main(String args[]) {
        // Standalone launch. Here only the exit menu ends the JVM.
        ConstanteParamentro.loadDiego();
        ContratoPagamento contratoPagamento = new ContratoPagamento();
        contratoPagamento.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        contratoPagamento.execute(new Plugin());
    }

}
