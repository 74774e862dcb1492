/*
 * Edits the twelve monthly RCL constants of one fiscal year in a modal dialog. Building the form
 * loads the stored values through RGF into twelve formatted fields, one per month, and Salvar
 * writes each field back with one UPDATE per month on CONTABIL_CONSTANTE. Fields are addressed by
 * 1-based month through setValue and getValue, which map month m to jftfs[m-1]. The plugin entry
 * point execute shows only a message when the session parameter orgao equals the PREFEITURA code,
 * and shows the dialog otherwise.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.plugin.interfaces.ExecutePlugin;
import br.inSystem.util.ConstanteUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/** Coleta de dados do RCL de acordo com o exercicio e o orgao.
 */
public class JDialogRCL
extends JDialog
implements 
ExecutePlugin
{
    /**
     * One field per month, created in initComponents; index i holds month i+1, and every loop here
     * walks all twelve, so lists passed in must have at least twelve entries.
     */
    private JFormattedTextField[] jftfs;
    private JButton jBCancelar = new JButton();
    private JButton jBSalvar = new JButton();

    /**
     * Year and organ code matched by every UPDATE in saveEdits; loadEdit uses exercicio but
     * queries RGF with the CAMARA organ code.
     */
    private Integer exercicio;
    private String orgao;

    /**
     * Copies valores.get(i) into month i+1; a null entry becomes 0.00 through setValue, and a list
     * shorter than twelve throws IndexOutOfBoundsException.
     */
    public void loadEditDouble( List<Double> valores )
    throws SQLException{
        for (int i = 0; i < jftfs.length; i++) {
            setValue((i+1), valores.get(i));
        }
    }

    /**
     * Same mapping as loadEditDouble, taking each constant's getValor(); position alone picks the
     * month, so the list must be in month order.
     */
    public void loadEditConstante( List<Contabil_Constante> constantes )
    throws SQLException{
        for (int i = 0; i < jftfs.length; i++) {
            setValue((i+1), constantes.get(i).getValor());
        }
    }

    protected void saveEdits()
    throws SQLException{
        // One map is reused for all twelve statements; every key is overwritten on each pass, so
        // no value carries over from the previous month.
        Map parametros = new HashMap();

        Connection connection = 
                Conexao.getConnection(ConstanteParamentro.getMap());
        UtilQuery uq = new UtilQuery(connection);

        // Trace for i = 0: VALOR is the first field's value and PERIOCIDADE is "1º Mes"; for i =
        // 11 it is "12º Mes". Rows are matched on year, description RCL, organ, that period text
        // and group DEFAULT.
        for (int i = 0; i < jftfs.length; i++) {
            parametros.put("ID_EXERCICIO", exercicio);
            parametros.put("ID_ORGAO", orgao);
            parametros.put("VALOR", jftfs[i].getValue());
            parametros.put("DESCRICAO", "RCL");
            parametros.put("PERIOCIDADE", (i+1)+"º Mes");
            parametros.put("GRUPO","DEFAULT");

            // An UPDATE only changes rows that already exist, so a month with no matching constant
            // row is left unchanged without an error being raised here.
            uq.executeSQL(
                    "UPDATE\n" +
                    "\tCONTABIL_CONSTANTE \n" +
                    "SET CONTABIL_CONSTANTE.VALOR=:VALOR \n" +
                    "WHERE \n" +
                    "\tCONTABIL_CONSTANTE.ID_EXERCICIO=:ID_EXERCICIO AND \n" +
                    "\tCONTABIL_CONSTANTE.DESCRICAO=:DESCRICAO AND \n" +
                    "\tCONTABIL_CONSTANTE.ID_ORGAO IN ( :ID_ORGAO ) AND \n" +
                    "\tCONTABIL_CONSTANTE.PERIOCIDADE=:PERIOCIDADE AND\n" +
                    "    CONTABIL_CONSTANTE.GRUPO=:GRUPO",
                    parametros);
        }

        // One connection serves all twelve statements and is closed after the last one.
        connection.close();
    }

    protected void loadEdit()
    throws SQLException{

        Connection connection = 
            Conexao.getConnection(ConstanteParamentro.getMap());

        // The RCL list returned here fills the fields in month order.
        RGF rgf = new RGF(12, exercicio, Orgao.CAMARA.getOrgao(),connection);

        loadEditConstante( rgf.getRCLs() );
        connection.close();
    }

    /**
     * Takes the year stored under "exercicio" in ConstanteParamentro and the CAMARA organ code.
     */
    public JDialogRCL( Frame parent, boolean modal ) {
        this(parent, modal, 
            ((Integer)ConstanteParamentro.get("exercicio")),
                Orgao.CAMARA.getOrgao());
    }

    /**
     * Also takes the owner from the "frame" parameter, which must be a JFrame for the cast; the
     * dialog is always modal.
     */
    public JDialogRCL() {
        this( (JFrame)ConstanteParamentro.get("frame"),
             true,
             ((Integer)ConstanteParamentro.get("exercicio")),
             Orgao.CAMARA.getOrgao()
         );
    }

    public JDialogRCL( Frame parent, boolean modal, 
        Integer exercicio, String orgao) {
        super(parent, modal);
        
        // Both fields are set before initComponents because it calls loadEdit, which reads
        // exercicio.
        this.exercicio = exercicio;
        this.orgao = orgao;

        initComponents();


    }

    private void initComponents(){
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Thirteen rows: twelve month panels followed by the button panel.
        getContentPane().setLayout(new GridLayout(13, 1, 1, 1));
        getContentPane().setMaximumSize(new Dimension(200, 200));

        String[] meses = ConstanteUtil.MESES;
        jftfs = new JFormattedTextField[12];
        // One formatter instance is shared by all twelve fields; with pattern #,##0.00 a value of
        // 1234.5 shows as 1,234.50 under a locale with comma grouping and point decimals.
        NumberFormatter nf = new NumberFormatter(new DecimalFormat("#,##0.00"));

        for (int i = 0; i < jftfs.length; i++) {
            JPanel jPanel = new JPanel();
            jftfs[i] = new JFormattedTextField();
            JFormattedTextField jftf = jftfs[i];
            jftf.setHorizontalAlignment(SwingConstants.TRAILING);

            // meses[i] titles the panel, so ConstanteUtil.MESES must have at least twelve entries
            // in month order.
            jPanel.setBorder(BorderFactory.createTitledBorder(meses[i]));

            // These setters act on the shared formatter, so repeating them on each pass leaves it
            // with the same settings.
            nf.setOverwriteMode(true);
            nf.setAllowsInvalid(true);
            jftf.setFormatterFactory(new DefaultFormatterFactory(nf));

            GroupLayout jPanelLayout = new GroupLayout(jPanel);
            jPanel.setLayout(jPanelLayout);

            jPanelLayout.setHorizontalGroup(
                jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jftf, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
            );
            jPanelLayout.setVerticalGroup(
                jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jftf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            );

            getContentPane().add(jPanel);
        }

        JPanel jPanel = new javax.swing.JPanel();

        jBCancelar.setText("Cancelar");
        jBSalvar.setText("Salvar");

        GroupLayout jPanelLayout = new GroupLayout(jPanel);
        jPanel.setLayout(jPanelLayout);

        jPanelLayout.setHorizontalGroup(
                jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanelLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    .addComponent(jBCancelar, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jBSalvar, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                    .addGap(20, 20, 20))
            );
        jPanelLayout.setVerticalGroup(
                jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelLayout.createSequentialGroup()
                    .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jBCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBSalvar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
            );

        getContentPane().add(jPanel);


        setTitle("RCL - Calculo dos Ultimos 12 Meses");

        /** Load base de entrada. **/
        try {
            // Loading runs after the fields exist and before the listeners are attached; on a
            // database error Salvar is disabled, so fields never filled from storage cannot be
            // written back.
            loadEdit();
        } catch (SQLException ex) {
            Logger.getLogger(JDialogRCL.class.getName()).
                    log(Level.SEVERE, null, ex);
            jBSalvar.setEnabled(false);
        }

        /** Eventos **/
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing from the title bar hides and disposes the dialog the same way Cancelar
                // does.
                setVisible(false);
                dispose();
            }
        });

        jBCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            }
        });

        jBSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // A failed save is only logged; the dialog stays open with the edited values.
                    saveEdits();
                } catch (SQLException ex) {
                    Logger.getLogger(JDialogRCL.class.getName()).
                            log(Level.SEVERE, null, ex);
                }
            }
        });

        pack();
    }

    public void setValue(Integer mes, Double value){
        // Month is 1-based: mes 1 writes jftfs[0], and any value outside 1..12 throws
        // ArrayIndexOutOfBoundsException. A null value is shown as 0.00.
        jftfs[mes-1].setValue( (value == null ? 0.00 : value) );
    }

    public Double getValue(Integer mes){
        // Reads the field's committed value as a Number, so text the formatter has not yet
        // committed is not what gets returned.
        return ((Number)jftfs[mes-1].getValue()).doubleValue();
    }

    @Override
    public void execute(Plugin plugin)
    throws ParametroNaoEncontradoException{
        // On a match with the PREFEITURA code the dialog is never shown; the user sees only a
        // message with a single default option.
        if ( ConstanteParamentro.get("orgao").
                equals(Orgao.PREFEITURA.getOrgao()) ){
            JOptionPane.showConfirmDialog(getParent(),
                    "Modulo aplicavel somente a Camara.",
                    getTitle(), JOptionPane.DEFAULT_OPTION);
                return;            
        }else {
            setVisible(true);
        }

    }


}
