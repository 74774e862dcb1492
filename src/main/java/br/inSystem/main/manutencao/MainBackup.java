/*
 * Backs up the Firebird database, restores that backup through the server named in the connection
 * URL, and logs both steps as version records. The OK action starts a background thread that reads
 * the URL and credentials from ConstanteParamentro and clears ATUALIZACAO. It then records the
 * backup, runs it, derives host and port from the URL, runs the restore and records where it went.
 * Progress output from both tools is shown in jLabel through LabelOutputStream, and the ativo flag
 * turns away a new run while one is active.
 */
package br.inSystem.main.manutencao;

import br.inSystem.beans.Versao_BD_Insystem;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Backup;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.Restore;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.text.LabelOutputStream;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class MainBackup extends DialogoPluginMain {

    private final static String VERSAO = "10.03.03.04";

    public MainBackup() {
        super();

        setLabelVisualizar("Ok");
        setLabelTitle("Manutenção");

        setImage("/br/inSystem/img/firebird.png");

        setSize(400, 280);
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }
    /**
     * True while no backup is running. The worker clears it when it starts and sets it again after
     * it finishes or fails with an SQLException.
     */
    private boolean ativo = true;

    @Override
    public void onClickButtonVisualizar() {

        // A click while ativo is false only shows a message and starts nothing.
        if (ativo) {
            jLabelImage.setVisible(true);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    ativo = false;
                    try {
                        Connection con = getIConnection().createConnnection();
                        String URL = ConstanteParamentro.get("url").toString();
                        String usario = "S U P E R";
                        try {
                            usario = ConstanteParamentro.get("usuario").toString();
                        } catch (Throwable e) {
                            throw e;
                        }

                        final String user = ConstanteParamentro.get("user").toString();
                        final String password = ConstanteParamentro.get("password").toString();
                        final Backup backup = new Backup(URL, user, password);
                        final String fileName = backup.backupNameFile();

                        final UtilQuery u = new UtilQuery(con);
                        u.executeSQL("DELETE FROM ATUALIZACAO");
                        // The backup's log output is routed into jLabel so progress appears in the
                        // dialog.
                        backup.setLogger(new PrintStream(new LabelOutputStream(jLabel)));

                        final DAO dao = new DAO(con);
                        String descricao = "USER [" + usario + "] BACKUP [ " + fileName + " ]";
                        Versao_BD_Insystem v = new Versao_BD_Insystem(descricao);
                        // The backup record is inserted before the backup runs, so it is present
                        // even if the backup then fails.
                        dao.insert(v);

                        backup.backup(fileName);
                        String url = null;
                        try {
                            Integer port = Restore.DB_SERVER_PORT;
                            String host = "";
                            if (URL.indexOf("jdbc:firebirdsql://") != 0) {
                                String[] sts = URL.split("\\?");
                                sts = sts[0].split("\\:");
                                String ipport = sts[2];

                                sts = ipport.split("/");
                                if (sts.length == 2) {
                                    host = sts[0];
                                    // A non-numeric port throws here, and the throw is rethrown
                                    // below as an SQLException.
                                    port = new Integer(sts[1]);
                                } else {
                                    host = sts[0];
                                }
                            } else {
                                String[] sts = URL.split("\\?");
                                sts = sts[0].split("/");
                                String ipport = sts[2];

                                sts = ipport.split(":");
                                if (sts.length == 2) {
                                    host = sts[0];
                                    port = new Integer(sts[1]);
                                }
                                if (sts.length == 1) {
                                    host = sts[0];
                                }
                            }
                            Restore restore = new Restore(host, port, user, password);
                            restore.setLogger(new PrintStream(new LabelOutputStream(jLabel)));
                            // The returned location of the restored database is what the second
                            // record logs.
                            url = restore.restore(fileName);

                            dao.insert(new Versao_BD_Insystem("USER [ " + usario + " ] Restaure [" + url + " ]"));

                        } catch (Exception ex) {
                            // url is only set once restore returns, so the restored file is
                            // deleted only when the later insert fails; a failure inside restore
                            // leaves nothing to delete here.
                            if (url != null) {
                                File f = new File(url);
                                f.delete();
                            }
                            // Wrapping restore failures as SQLException sends them to the same
                            // handler as backup failures.
                            throw new SQLException(ex);
                        }
                        JOptionPane.showMessageDialog(null, "Backup/Restore Finalizado...");
                        jLabelImage.setVisible(false);
                        con.close();
                    } catch (SQLException ex) {
                        JOptionPane.showMessageDialog(null, "Erro.");
                        Logger.getLogger(MainBackup.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Reached after both success and an SQLException, so new runs are allowed
                    // again before onClickButtonCancelar is invoked.
                    ativo = true;
                    onClickButtonCancelar();
                }
            }).start();
        } else {
            JOptionPane.showMessageDialog(null, "Backup encontra-se em execução");
        }
    }

    @Override
    public JPanel getPanelCenter() {

        // Built once; the worker writes to jLabel and jLabelImage, so this must run before the OK
        // action.
        if (jPanel == null) {
            jPanel = new JPanel();
            jLabelImage = new JLabel();
            jLabel = new JLabel();
            GroupLayout layout = new GroupLayout(jPanel);
            jPanel.setLayout(layout);
            jLabelImage.setHorizontalAlignment(SwingConstants.CENTER);
            jLabelImage.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/busy.gif"))); // NOI18N
            jLabelImage.setVisible(false);
            jLabel.setHorizontalAlignment(SwingConstants.CENTER);

            layout.setHorizontalGroup(
                    layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                                    .addComponent(jLabelImage, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE))
                            .addContainerGap())
            );
            layout.setVerticalGroup(
                    layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jLabelImage, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel)
                            .addContainerGap(217, Short.MAX_VALUE))
            );
        }

        return jPanel;
    }

    @Override
    public String getPath() {
        return "/";
    }

    @Override
    public void loadParameter() throws LoadException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void initParameter() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Standalone launch: loads the constant parameters, makes the exit menu end the JVM, and runs
     * the dialog with an empty Plugin.
     */
    public static void main(String[] args) {

        ConstanteParamentro.loadDiego();
        MainBackup name = new MainBackup();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                System.exit(0);
            }
        });
        name.execute(new Plugin());

    }

    private JLabel jLabelImage;
    private JLabel jLabel;
    private JPanel jPanel;
}
