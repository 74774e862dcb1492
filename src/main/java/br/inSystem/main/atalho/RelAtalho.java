/*
 * Shows a dialog that lists report plugins from the plugin XML, grouped into tabs. Each plugin
 * gets a preview button and a check box, and a month selector and a print button sit above the
 * tabs. Building the dialog creates the tab pane, fills it from the plugin list, then lays out the
 * month panel. Both preview and print first fill the shared param map from the chosen month and
 * the current exercise, so every plugin gets the same first-to-last-day range. Printing walks the
 * check boxes in every tab and replays the print button's event into the listeners of the ticked
 * ones; that event's PLUGIN command is what lets a check box listener print.
 */
package br.inSystem.main.atalho;

import br.inSystem.InfoPlugin;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.PluginXMLRead;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.plugin.interfaces.ExecutePlugin;
import br.inSystem.util.ConstanteUtil;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * Dialog that is also an ExecutePlugin, so the plugin framework can open it through execute.
 */
public class RelAtalho extends javax.swing.JDialog implements ExecutePlugin {

    private static final long serialVersionUID = -7405891452119748394L;
    /**
     * Action command set on the print button; a check box listener prints only when the event
     * carries it, so a user's own click on a check box only toggles it.
     */
    private static final String PLUGIN = "PLUGIN";
    /**
     * Report parameters shared by every plugin row; loadParam overwrites them before each preview
     * or print, so a plugin always sees the month chosen at that moment.
     */
    private Map<String, Object> param;
    private JButton jButtonPrint;
    /**
     * Month choice; its selected index plus one is the month number used by loadParam.
     */
    private JComboBox jComboBoxMes;
    private JPanel jPanelTop;
    private JTabbedPane jTabbedPane;

    /**
     * Creates the dialog with the report plugins grouped in tabs.
     */
    public RelAtalho(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }

    public RelAtalho() {
        // Parents the dialog to the frame stored under "frame" in ConstanteParamentro and makes it
        // non-modal.
        this((JFrame) ConstanteParamentro.get("frame"), false);
    }

    /**
     * Adds a preview button and a print check box for each report plugin,
     * one tab per report group.
     */
    private void init() {
        // Created before the listeners below, which all capture this one map.
        param = new HashMap<>();
        HashSet<Plugin> plugins = null;
        try {
            // A failed read is logged and treated as no plugins, which leaves the tab pane empty.
            plugins = PluginXMLRead.read();
        } catch (Exception ex) {
            Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
            plugins = new HashSet<>();
        }
        for (final Plugin plugin : plugins) {
            // The id is split on "|": the first part must be "Relatório", the second names the
            // tab, and a last part of "-" skips the plugin; e.g. "Relatório|Contábil|Balancete"
            // lands in the tab "Contábil".
            String[] partes = plugin.getId().split("\\|");
            if ("Relatório".equalsIgnoreCase(partes[0])) {
                if ("-".equals(partes[partes.length - 1])) {
                    continue;
                }
                // Looks for a tab with the same title so plugins of one group share one panel.
                Component[] componentes = jTabbedPane.getComponents();
                JPanel jPanel = null;
                for (int i = 0; i < componentes.length; i++) {
                    Component component = componentes[i];
                    if (jTabbedPane.getTitleAt(i).equals(partes[1])) {
                        jPanel = (JPanel) component;
                        break;
                    }
                }
                if (jPanel == null) {
                    // Twenty rows per column; GridLayout adds a column once a group holds more
                    // than twenty plugins.
                    jPanel = new JPanel(new GridLayout(20, 1));
                }
                JPanel jPanelComponente = new JPanel();
                LayoutManager boxLayout = new FlowLayout(FlowLayout.LEFT, 2, 2);
                jPanelComponente.setLayout(boxLayout);
                JCheckBox jcb = new JCheckBox();
                jcb.setHorizontalAlignment(SwingConstants.LEADING);
                jcb.setText(plugin.getNome());
                jcb.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        // only the print button fires with this command
                        if (evt.getActionCommand().equals(PLUGIN)) {
                            try {
                                // Parameters are not loaded here, because
                                // jButtonPrintActionPerformed has already called loadParam before
                                // forwarding its event.
                                plugin.print(param,false);
                            } catch (InstantiationException ex) {
                                Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (IllegalAccessException ex) {
                                Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (ParametroNaoEncontradoException ex) {
                                Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                });
                JButton button = new JButton();
                button.setBorder(new javax.swing.border.SoftBevelBorder(BevelBorder.RAISED));
                button.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // Reloads the month parameters at click time so the preview uses the
                            // month selected now.
                            loadParam();
                            plugin.view(param);
                        } catch (InstantiationException ex) {
                            Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IllegalAccessException ex) {
                            Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
                        }catch (ParametroNaoEncontradoException ex) {
                            Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                });
                button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/localizar.png")));
                button.setText("");
                jPanelComponente.add(button);
                jPanelComponente.add(jcb);
                jPanel.add(jPanelComponente);
                // If the panel is already in the pane, Swing's insertTab removes it first and
                // appends it again, so a group never gets a duplicate tab.
                jTabbedPane.add(partes[1], jPanel);
            }
        }
    }

    private void initComponents() {

        // The tab pane must exist before init, which adds the plugin tabs to it.
        jTabbedPane = new javax.swing.JTabbedPane();

        init();

        jPanelTop = new javax.swing.JPanel();
        jButtonPrint = new javax.swing.JButton();
        // Marks the print button's events so the check box listeners recognize them when the event
        // is forwarded.
        jButtonPrint.setActionCommand(PLUGIN);
        jComboBoxMes = new JComboBox<String>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Atalho - InSystem");

        jTabbedPane.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        jPanelTop.setBorder(javax.swing.BorderFactory.createTitledBorder("Impressão"));

        jButtonPrint.setText("Imprimir Selecionados");
        jButtonPrint.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPrintActionPerformed(evt);
            }
        });

        // Entries follow the order of ConstanteUtil.MESES, and loadParam's index-plus-one rule
        // relies on the first entry being the first month.
        jComboBoxMes.setModel(new javax.swing.DefaultComboBoxModel<String>(ConstanteUtil.MESES));

        GroupLayout jPanelTopLayout = new GroupLayout(jPanelTop);
        jPanelTop.setLayout(jPanelTopLayout);
        jPanelTopLayout.setHorizontalGroup(
                jPanelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanelTopLayout.createSequentialGroup()
                .addComponent(jComboBoxMes, GroupLayout.PREFERRED_SIZE, 217, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 223, Short.MAX_VALUE)
                .addComponent(jButtonPrint)
                .addContainerGap())
                );
        jPanelTopLayout.setVerticalGroup(
                jPanelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelTopLayout.createSequentialGroup()
                .addGap(3, 3, 3)
                .addGroup(jPanelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jComboBoxMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jButtonPrint))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 597, Short.MAX_VALUE)
                .addComponent(jPanelTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE))
                );
        pack();
    }

    /**
     * Fills the report parameters with the selected month of the current exercise.
     */
    private void loadParam(){
        // Index 0 gives month 1; with no selection the index is -1 and the month becomes 0.
        int mes = jComboBoxMes.getSelectedIndex() + 1;
        String id_exercicio = ConstanteParamentro.get("exercicio").toString();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date dti = null;
        Date dtf = null;
        try {
            dti = sdf.parse("01/" + mes + "/" + id_exercicio);
            // GregorianCalendar months are zero-based, hence mes - 1; the actual maximum is the
            // last day of that month, e.g. mes 2 in 2024 gives 29, so DT_FINAL is 29/02/2024.
            Calendar c = new GregorianCalendar(new Integer(id_exercicio),(mes-1),1);
            int dia = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            dtf = sdf.parse(dia+ "/"+mes+ "/"+id_exercicio);
        } catch (ParseException ex) {
            Logger.getLogger(RelAtalho.class.getName()).log(Level.SEVERE, null, ex);
        }
        // All three month keys get the same value, giving reports a single-month range; if parsing
        // failed, the dates are stored as null.
        param.put("MES", mes);
        param.put("MESINICIAL", mes);
        param.put("MESFINAL", mes);
        param.put("DT_FINAL", dtf);
        param.put("DT_INICIAL", dti);
    }
    private void jButtonPrintActionPerformed(java.awt.event.ActionEvent evt) {
        Component[] csTabbedPane = jTabbedPane.getComponents();
        
        // Parameters are loaded once, before any selected plugin prints, so all of them share the
        // same month.
        loadParam();
        
        for(int i = 0;i<csTabbedPane.length;i++) {
            Component cJPanelComponent = csTabbedPane[i];
            
            if(cJPanelComponent instanceof JPanel) {
                JPanel cPanel = (JPanel)cJPanelComponent;
                Component[] csPanel = cPanel.getComponents();
                for(int j=0;j<csPanel.length;j++) {
                    // Each child of a tab panel is a row panel built in init, holding the button
                    // and the check box.
                    Component[] componentesPanel = ((JPanel)csPanel[j]).getComponents();
                    for(int k=0;k<componentesPanel.length;k++) {
                        Component component = componentesPanel[k];
                        if(component instanceof JCheckBox){
                            JCheckBox box = (JCheckBox)component;
                            if(box.isSelected()) {
                                ActionListener[] listeners = box.getActionListeners();
                                for(int l=0;l<listeners.length;l++){
                                    ActionListener actionListener = listeners[l];
                                    // Forwards the print button's event, whose PLUGIN command
                                    // makes the check box listener call print; the box's selection
                                    // is left as it is.
                                    actionListener.actionPerformed(evt);	
                                }
                            }
                        }
                    }
                }
           }    
        }
    }
    
    /**
     * Puts the label in one unstretched cell and the component in the rest of the same row, filled
     * and taking all extra width; the panel must use GridBagLayout for these constraints to apply.
     */
    public void add(JPanel jPanel,JLabel jLabel,JComponent componente){     
    	GridBagConstraints cons = new java.awt.GridBagConstraints();
        cons.fill = java.awt.GridBagConstraints.NONE;
        cons.anchor = java.awt.GridBagConstraints.NORTHWEST;
        cons.insets = new java.awt.Insets(0, 0, 0, 0);
        cons.weightx = 0;
        cons.gridwidth = 1;
        jPanel.add(jLabel, cons);
        cons.fill = java.awt.GridBagConstraints.BOTH;
        cons.weightx = 1;
        cons.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        jPanel.add(componente,cons);
    }
    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Runs the dialog on its own with a new parent frame, builds it on the event thread, and
        // exits the JVM when the window closes.
        ConstanteParamentro.loadDiego();
         /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                RelAtalho dialog = new RelAtalho(new javax.swing.JFrame(), false);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);

            }
        });

    }

    @Override
    public void execute(Plugin plugin) throws ParametroNaoEncontradoException {
        // With the no-arg constructor the dialog is non-modal, so setVisible returns at once and
        // the title below replaces the one set in initComponents.
        setVisible(true);
        // The title carries the application id from InfoPlugin, a fixed system name and a fixed
        // plugin version, e.g. "Plugin: <id> Sistema: CONTABIL Versão do plugin: 10.9.6".
        StringBuilder message = new StringBuilder();
        message.append("Plugin: ");
        message.append(InfoPlugin.getId_aplicativo());
        message.append(" Sistema: ");
        message.append("CONTABIL");
        message.append(" Versão do plugin: ");
        message.append(10);
        message.append('.');
        message.append(9);
        message.append('.');
        message.append(6);
        setTitle(message.toString());
    }

}
