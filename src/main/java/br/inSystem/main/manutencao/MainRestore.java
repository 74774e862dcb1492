/*
 * Restores a Firebird backup file picked by the user and records the restore in the restored
 * database, all from a plugin dialog. getPanelCenter builds the panel, and the file button's
 * chooser fills the read-only path field. onClickButtonVisualizar then starts a worker thread that
 * reads the connection parameters from ConstanteParamentro and takes host and port from the JDBC
 * URL. The thread runs Restore, with progress shown in the status label, then inserts a
 * Versao_BD_Insystem row through DAO. The ativo flag is shared by the click handler and the worker
 * thread so that a second click during a run only shows a warning. getPanelCenter must have run
 * before any click, because the handler uses the components it creates.
 */
package br.inSystem.main.manutencao;

import br.inSystem.beans.Versao_BD_Insystem;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.Restore;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.util.text.LabelOutputStream;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainRestore extends DialogoPluginMain {

    private static final String VERSAO = "8.05.08.04";

    public MainRestore() {
        super();
        setLabelVisualizar(" Restore ");
        setLabelTitle("Manutenção");
        setImage("/br/inSystem/img/firebird.png");
        setSize(400, 320);

    }

    @Override
    public String getVersao() {
        return VERSAO;
    }
    /**
     * True while no restore is running; the worker thread clears it when it starts and sets it
     * again on every normal exit path.
     */
    private boolean ativo = true;
    private javax.swing.JTextField jTextFieldFile;
    private javax.swing.JButton jButtonFile;
    private javax.swing.JLabel jLabel;
    private javax.swing.JLabel jLabelImage;
    private javax.swing.JLabel jLabeldescricao;

    /**
     * Shows the busy icon and, if idle, runs the whole restore on a new thread so the Swing event
     * thread is not blocked during the restore.
     */
    @Override
    public void onClickButtonVisualizar() {
        jLabelImage.setVisible(true);

        if (ativo) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String text = jTextFieldFile.getText();
                    ativo = false;
                    try {
                        String URL = ConstanteParamentro.get("url").toString();
                        String user = ConstanteParamentro.get("user").toString();
                        String password = ConstanteParamentro.get("password").toString();
                        String usario = "S U P E R";
                        try {
                            usario = ConstanteParamentro.get("usuario").toString();
                        } catch (Throwable e) {
                            throw e;
                        }
                        // An empty path ends the run early: the flag and the busy icon are reset
                        // here, and the dialog stays open because onClickButtonCancelar is
                        // skipped.
                        if (text.equals("")) {
                            JOptionPane.showMessageDialog(null, "Informe o Arquivo...");
                            ativo = true;
                            jLabelImage.setVisible(false);
                            return;
                        }
                        // The port keeps the Restore default unless the URL carries one after the
                        // host.
                        Integer port = Restore.DB_SERVER_PORT;
                        String host = "";
                        // For a URL not starting with the "//" form, for example
                        // "jdbc:firebirdsql:srv/3051:C:/db.fdb?x=1", the part before "?" is split
                        // on ":" and gives "srv/3051" at index 2, so host is "srv" and port is
                        // 3051; a bare "srv" keeps the default port.
                        if (URL.indexOf("jdbc:firebirdsql://") != 0) {
                            String[] sts = URL.split("\\?");
                            sts = sts[0].split("\\:");
                            String ipport = sts[2];
                            sts = ipport.split("/");
                            if(sts.length == 2){
                                host =sts[0] ;
                                port = new Integer(sts[1]);
                            }else{
                                host =sts[0] ;
                            }
                        } else {
                            String[] sts = URL.split("\\?");
                            sts = sts[0].split("/");
                            String ipport = sts[2];
                            sts = ipport.split(":");
                            if(sts.length == 2){
                                host =sts[0] ;
                                port = new Integer(sts[1]);
                            }
                            if(sts.length == 1){
                                host =sts[0] ;
                            }
                        }
                        Restore b = new Restore(host, port, user, password);
                        // Restore progress text is sent through a PrintStream over
                        // LabelOutputStream into jLabeldescricao, so the label shows the restore's
                        // output while it runs.
                        b.setLogger(new PrintStream(new LabelOutputStream(jLabeldescricao)));
                        // The string returned by restore is used both to open the connection below
                        // and in the recorded description.
                        String url = b.restore(text);
                        JOptionPane.showMessageDialog(null, "Restore Finalizado...");
                        // After the restore, a new connection to the restored database stores a
                        // row of the form "USER [ name ] Restaure [ url ]".
                        Connection con = Conexao.getConnection(host, port, url, user, password);
                        DAO dao = new DAO(con);
                       dao.insert(new Versao_BD_Insystem("USER [ "+ usario +" ] Restaure [" + url + " ]")); 
                       con.close();
                    } catch (SQLException ex) {
                        JOptionPane.showMessageDialog(null, "Erro.");
                        Logger.getLogger(MainBackup.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    // Shared ending for a finished run and for a SQLException: closes the dialog
                    // through the cancel handler, then clears busy state so a new restore can
                    // start.
                    MainRestore.this.onClickButtonCancelar();
                    ativo = true;
                    jLabelImage.setVisible(false);
                }
            }).start();

        } else {

            // Runs when the flag says a restore is already in progress; no second thread is
            // started.
            JOptionPane.showMessageDialog(null, "Restore encontra-se em execução");
        }

    }
    private javax.swing.JPanel jPanel;

    @Override
    public javax.swing.JPanel getPanelCenter() {
        // Components are built once and the same panel is returned on later calls, so the fields
        // read by the click handler stay the same objects.
        if (jPanel == null) {

            jPanel = new javax.swing.JPanel();
            jLabel = new javax.swing.JLabel();
            jLabelImage = new javax.swing.JLabel();
            jTextFieldFile = new javax.swing.JTextField();
            jButtonFile = new javax.swing.JButton();
            jLabeldescricao = new javax.swing.JLabel();
            jLabeldescricao.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel.setText("Arquivo:");
            jButtonFile.setText("Arquivo");
            // The path can only come from the file chooser, not from typing.
            jTextFieldFile.setEditable(false);
            jButtonFile.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButtonFileActionPerformed(evt);
                }
            });
            javax.swing.GroupLayout layout = new javax.swing.GroupLayout(jPanel);
            jPanel.setLayout(layout);
            jLabelImage.setHorizontalAlignment(SwingConstants.CENTER);
            // The busy animation is loaded here but stays hidden until a restore is requested.
            jLabelImage.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/inSystem/img/busy.gif")));
            jLabelImage.setVisible(false);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabeldescricao, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                    .addComponent(jLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jTextFieldFile, javax.swing.GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                                    .addGap(18, 18, 18)
                                    .addComponent(jButtonFile))
                            .addComponent(jLabelImage, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE))
                            .addGap(50, 50, 50))
            );
            layout.setVerticalGroup(
                    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jButtonFile)
                                    .addComponent(jTextFieldFile, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabelImage, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabeldescricao)
                            .addContainerGap(243, Short.MAX_VALUE))
            );

        }
        return jPanel;
    }

    @Override
    public String getPath() {
        return "/";
    }

    /**
     * Starts the dialog outside the host application: loads parameters, makes the exit menu end
     * the JVM, and runs it with an empty Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        MainRestore name = new MainRestore();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new br.inSystem.plugin.beans.Plugin());
    }

    private void jButtonFileActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Restore");
        // Upper-case extensions are listed as well as lower-case ones.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("IB/FB Backup Files", "gbk", "fbk", "ibk", "GBK", "FBK", "IBK");
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(null);
        // Cancelling or closing the chooser leaves the previous path in the field.
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        jTextFieldFile.setText(chooser.getSelectedFile().getPath());
    }

    /**
     * Neither parameter hook is supported by this dialog; both throw UnsupportedOperationException
     * if called.
     */
    @Override
    public void loadParameter() throws LoadException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void initParameter() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
