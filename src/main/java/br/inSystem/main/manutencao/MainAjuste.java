/*
 * Applies a maintenance SQL script, read from an XML file, to the connected database, and refuses
 * a script that is already recorded there. The user picks the file through the panel built in
 * getPanelCenter. The OK action then runs on a background thread: it deserializes and decrypts the
 * script, checks the script's id against a recomputed hash, checks that the script's gestora
 * matches an orgao row, and checks that no version record for the script exists. Only then does it
 * run the SQL and record the run. The busy icon and both buttons are switched off for the run and
 * restored on every exit path.
 */
package br.inSystem.main.manutencao;

import br.inSystem.beans.InSystem_Script;
import br.inSystem.beans.Versao_BD_Insystem;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.Hash;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainAjuste extends DialogoPluginMain {

    private final static String VERSAO = "9.01.29.01";

    public MainAjuste() {
        super();

        setLabelVisualizar(" OK ");
        setLabelTitle("Manutenção");

        setImage("/br/inSystem/img/conf.png");

        setSize(400, 320);
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Both buttons are disabled before the worker starts, so a second script cannot be launched
     * while one is running; each return path in the worker re-enables them. This relies on
     * getPanelCenter having already created jLabelImage and jTextFieldFile.
     */
    @Override
    public void onClickButtonVisualizar() {
        jLabelImage.setVisible(true);
        setButtonCancelarEnabled(false);
        setButtonVisualizarEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                InSystem_Script iss;
                InputStream in = null;
                Connection connection = null;
                try {
                    // The connection is opened first so the finally block can close it whichever
                    // later step fails.
                    connection = getIConnection().createConnnection();

                    XStream xs = new XStream();
                    // Starts from no allowed types and then admits only nulls, primitives, arrays,
                    // InSystem_Script and String, so an XML file naming any other class fails
                    // inside fromXML and ends in the catch block.
                    xs.addPermission(NoTypePermission.NONE);
                    xs.addPermission(NullPermission.NULL);
                    xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xs.addPermission(ArrayTypePermission.ARRAYS);
                    xs.allowTypes(new Class[]{InSystem_Script.class, String.class});
                    // The root element of the file is expected to be SCRIPT rather than the full
                    // class name.
                    xs.alias("SCRIPT", InSystem_Script.class);

                    in = new FileInputStream(jTextFieldFile.getText());
                    // An empty path, as when no file has been chosen yet, makes the
                    // FileInputStream above throw, and the catch block reports it.
                    final InputStream is = new java.io.BufferedInputStream(in);

                    iss = (InSystem_Script) xs.fromXML(is);
                    // Decryption must come first, because the hash is computed over the decrypted
                    // script and the id carried in the file has to equal that hash.
                    iss.decrypt();

                    final String hash = Hash.hash(InSystem_Script.HASH, iss);
                    // A mismatch means the content does not match its id, so the run stops after
                    // printing both values and the script to stderr, before anything touches the
                    // database.
                    if (iss.getId().equals(hash) == false) {
                        JOptionPane.showMessageDialog(null, "Erro 101 - Chave Inválida", "Arquivo - Corrompido", JOptionPane.ERROR_MESSAGE);
                        System.err.println("InSystem_Script.id" + iss.getId());
                        System.err.println("hash" + hash);
                        System.err.println("Script" + iss);

                        jLabelImage.setVisible(false);
                        setButtonCancelarEnabled(true);
                        setButtonVisualizarEnabled(true);
                        return;
                    }
                    final UtilQuery uq = new UtilQuery(connection);
                    final DAO dao = new DAO(connection);

                    // Version record built from the script id with a trailing %; it is used first
                    // to look up an earlier run and, after the script succeeds, as the record that
                    // is inserted.
                    final Versao_BD_Insystem ur = new Versao_BD_Insystem(iss.getId() + "%");

                    // The gestora goes into the parameter map as ID_TRIBUNAL, and the query reads
                    // ID_ORGAO from the same map returned by getParameters.
                    put("ID_TRIBUNAL", iss.getGestora());
                    Integer count = uq.getInteger("SELECT	COUNT(*) FROM CONTABIL_ORGAO O WHERE O.ID_TRIBUNAL LIKE :ID_TRIBUNAL AND O.ID_ORGAO=:ID_ORGAO", getParameters());
                    // Zero matching orgao rows means the script targets another unit. A null count
                    // would instead throw on unboxing and land in the catch block.
                    if (count == 0) {
                        JOptionPane.showMessageDialog(null, "ERRO 103 - Procedimento não aplicavel esta banco de dados.", "Unidade gestora Invalida ", JOptionPane.ERROR_MESSAGE);
                        jLabelImage.setVisible(false);
                        setButtonCancelarEnabled(true);
                        setButtonVisualizarEnabled(true);
                        return;
                    }
                    // A non-null result means this script id is already recorded, so the SQL is
                    // not run again.
                    if (dao.consultUnic(ur) != null) {
                        JOptionPane.showMessageDialog(null, "WARNING 102 - Procedimento já realizado", "Procedimento ", JOptionPane.WARNING_MESSAGE);
                        jLabelImage.setVisible(false);
                        setButtonCancelarEnabled(true);
                        setButtonVisualizarEnabled(true);
                        return;
                    }

                    // The description joins id and title with a dash; for example, id A1 with
                    // title X gives A1-X.
                    ur.setDescricao(iss.getId() + "-" + iss.getTitulo());

                    // The SQL runs before the version record is inserted, so a failing script
                    // leaves no record and can be retried.
                    uq.executeSQL(iss.getScript());

                    dao.insert(ur);

                    JOptionPane.showMessageDialog(null, "Procedimento Realizado.", "Manutenção", JOptionPane.INFORMATION_MESSAGE);
                    jLabelImage.setVisible(false);
                    setButtonCancelarEnabled(true);
                    setButtonVisualizarEnabled(true);
                } catch (Exception ex) {
                    // Any failure, including deserialization, type-permission, file and SQL
                    // errors, restores the UI and shows the exception text to the user.
                    jLabelImage.setVisible(false);
                    setButtonCancelarEnabled(true);
                    setButtonVisualizarEnabled(true);
                    JOptionPane.showMessageDialog(null, ex + "", "ERROR", JOptionPane.ERROR_MESSAGE);
                    Logger.getLogger(MainAjuste.class.getName()).log(Level.SEVERE, null, ex);
                } finally {
                    // This runs on every path, including the early returns, so the connection and
                    // the file stream opened above are both closed.
                    try {
                        if (connection != null) {
                            connection.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(MainAjuste.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(MainAjuste.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }).start();

    }

    @Override
    public JPanel getPanelCenter() {

        // The components are built only on the first call, and later calls return the same panel;
        // the worker in onClickButtonVisualizar uses the fields created here.
        if (jPanel == null) {
            jPanel = new JPanel();
            jLabel = new JLabel();
            jLabelImage = new JLabel();

            jTextFieldFile = new JTextField();
            jButtonFile = new JButton();
            jLabeldescricao = new JLabel();
            jLabeldescricao.setHorizontalAlignment(SwingConstants.CENTER);
            jLabel.setText("Arquivo:");
            jButtonFile.setText("Arquivo");
            // The path field is read-only, so a path can only reach it through the file chooser.
            jTextFieldFile.setEditable(false);
            jButtonFile.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    jButtonFileActionPerformed(evt);
                }
            });

            GroupLayout layout = new GroupLayout(jPanel);
            jPanel.setLayout(layout);
            jLabelImage.setHorizontalAlignment(SwingConstants.CENTER);
            jLabelImage.setIcon(new ImageIcon(getClass().getResource("/br/inSystem/img/busy.gif"))); // NOI18N
            // The busy animation stays hidden until a run starts.
            jLabelImage.setVisible(false);

            layout.setHorizontalGroup(
                    layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(jLabeldescricao, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                            .addComponent(jLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(jTextFieldFile, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                                            .addGap(18, 18, 18)
                                            .addComponent(jButtonFile))
                                    .addComponent(jLabelImage, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE))
                            .addGap(50, 50, 50))
            );
            layout.setVerticalGroup(
                    layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(jButtonFile)
                                            .addComponent(jTextFieldFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabelImage, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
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
        MainAjuste name = new MainAjuste();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                System.exit(0);
            }
        });
        name.execute(new Plugin());

    }

    private JLabel jLabelImage;
    private JPanel jPanel;
    private JTextField jTextFieldFile;
    private JButton jButtonFile;
    private JLabel jLabel;
    private JLabel jLabeldescricao;
    /**
     * One chooser is shared by all instances, so it reopens in the directory last used.
     */
    private final static JFileChooser chooser = new JFileChooser();

    private void jButtonFileActionPerformed(ActionEvent evt) {

        chooser.setDialogTitle("Arquivo: ");
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("InSystem xml ( *.inxml  )", "inxml", "ixml"));

        int returnVal = chooser.showOpenDialog(null);
        // Cancelling or closing the chooser leaves any previously chosen path unchanged.
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        jTextFieldFile.setText(chooser.getSelectedFile().getPath());

    }
}
