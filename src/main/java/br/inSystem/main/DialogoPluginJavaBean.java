package br.inSystem.main;

import br.inSystem.exception.LoadException;
import br.inSystem.jDialog.JDialogPlugin;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.InputStream;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JRViewer;

/**
 * Esta classe implementa a classe <code>AbstraPluginExecute</code>.<br>
 *
 * Esta classe permite fazer um plugin utilisando um
 * javaBean {@link JDialogPlugin},
 * é necessário criar uma classe que extenda esta.<br>
 * <br>
 * permite usar os seguitntes recursos:<br>
 * <pre>
 *    - ver a imagem do plugin
 *    - ver um label com uma pequena descrição.
 *    - começar um preview() do JasperPrint chamando o método
 *         <code>getJasperPrint()</code>
 * </pre>
 * <br>
 * obs: <code>DialogoPluginJavaBean</code> é uma classe abstrata, para se
 * usar deve-se extender esta classe e implementar os seguintes<br>
 * medotos:<br>
 * <pre><code>getJRDataSource();
 * getPath();
 * getVersao();
 * getPanelCenter();
 * initParameter();
 * loadParameter();
 * </code></pre>
 * também é opcional implementar os seguintes metodos:<br>
 * <pre><code>beforePrint();</code></pre>
 */
public abstract class DialogoPluginJavaBean extends AbstraPluginExecute {

    public JDialogPlugin jDialogPlugin;

    /**
     * Creates its own JDialogPlugin, so every instance built this way owns a separate dialog that
     * dispose() will release.
     */
    public DialogoPluginJavaBean() {
        this(new JDialogPlugin());
    }

    public DialogoPluginJavaBean(JDialogPlugin jDialogPlugin) {
        this.jDialogPlugin = jDialogPlugin;
        // init() runs inside the constructor, so getPanelCenter() is called before any subclass
        // field initializers have run; a panel stored in a subclass field is still null at this
        // point.
        init();
    }

    /**
     * Retorna a fonte dos dados do relatório.<br>
     * 
     * @return a fonte do relatório.
     */
    public abstract JRDataSource getJRDataSource();

    public abstract int size();

    protected void beforeView() {
        jDialogPlugin.setVisible(true);
    }

    private void onClickButtonVisualizar() {
        try {
            // Parameters are set up and loaded before preview() because getJasperPrint() fills the
            // report from getParameters().
            initParameter();
            loadParameter();
            preview();
        } catch (JRException ex) {
            Logger.getLogger(DialogoPluginJavaBean.class.getName()).log(Level.SEVERE, null, ex);
        } catch (LoadException ex) {
            Logger.getLogger(DialogoPluginJavaBean.class.getName()).log(Level.SEVERE, null, ex);
            // Only a LoadException is shown to the user; a JRException is just logged and the
            // dialog shows nothing.
            JOptionPane.showMessageDialog(jDialogPlugin, ex.getMessage());
        }
    }

    public void onClickButtonCancelar() {
        dispose();
    }

    public void onClickMenuSair(ActionListener onClickMenuSair) {
        jDialogPlugin.setOnClickMenuSair(onClickMenuSair);
    }

    /**
     * Obtem o painel central do plugin.<br>
     * este método é comumente usado para retornar um JPanel
     * proprio, ou seja, criado por meio do netbeans.<br>
     * exemplo:<br>
     * <pre><code>public JPanel getPanelCenter() {
     *    return panelDados;
     * }</code></pre>
     *
     * @return o <code>JPanel</code> criado.
     */
    public abstract JPanel getPanelCenter();

    /**
     * Obtem o JasperPrint do relatório.<br>
     *
     * @return o JasperPrint.
     * @throws java.lang.Exception
     */
    protected JasperPrint getJasperPrint() throws Exception {
        // getPath() must be an absolute classpath path to a compiled report; a relative path
        // resolves against the plug-in's own package.
        InputStream is = getClass().getResourceAsStream(getPath()); //$NON-NLS-1$
        JasperReport relat = (JasperReport) JRLoader.loadObject(is);
        JRDataSource jRDataSource = getJRDataSource();
        // The report is filled from the subclass data source, with no database connection, so
        // getJRDataSource() must return a fresh source for every fill.
        JasperPrint jasperPrint = JasperFillManager.fillReport(relat,
                getParameters(), jRDataSource);
        return jasperPrint;
    }

    protected void preview() throws JRException {
        // The report is loaded and filled on a separate thread so the button handler returns at
        // once. The Swing calls below therefore run off the event dispatch thread.
        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    JasperPrint jasperPrint = getJasperPrint();
                    JRViewer viewer = new JRViewer(jasperPrint, new Locale("pt", "BR"));

                    jDialogPlugin.setContentPane(viewer);

                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                    // The viewer replaces the whole content pane, including the original panel and
                    // buttons, and the dialog is stretched to the full screen size.
                    jDialogPlugin.setBounds(0, 0, screenSize.width, screenSize.height);
                    jDialogPlugin.repaint();
                    jDialogPlugin.setVisible(true);

                    setButtonVisualizarEnabled(true);
                    progressBar_SetVisible(false);

                } catch (final Exception ex) {
                    Logger.getLogger(DialogoPluginJavaBean.class.getName()).log(Level.SEVERE, null, ex);
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            progressBar_SetVisible(false);
                            setButtonVisualizarEnabled(true);
                            JOptionPane.showMessageDialog(jDialogPlugin,
                                    ex.getMessage(), ex.getMessage(),
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    });
                }
            }
        });
        t.start();    
        // These run after start(), so the worker may already have re-enabled the button and hidden
        // the bar; a fast fill can leave the button disabled and the bar showing.
        setButtonVisualizarEnabled(false);
        progressBar_SetVisible(true);
    }

    /**
     * desabilita o botão visualizar do formulário.<br>
     *
     * @param b se <code>true</code> habilita caso contrario desabilita.
     */
    private void setButtonVisualizarEnabled(boolean b) {
        jDialogPlugin.setButtonVisualizarEnabled(b);
    }

    public void setLabelTitle(String label) {
        jDialogPlugin.setLabelTitle(label);
    }

    public void setImage(String uri) {
        jDialogPlugin.setImage(uri);
    }

    public void setSize(int width, int height) {
        jDialogPlugin.setSize(width, height);
    }

    public void setSize(Dimension dimension) {
        jDialogPlugin.setSize(dimension);
    }

    public Dimension getSize() {
        return jDialogPlugin.getSize();
    }

    public void setPlugin(Plugin plugin) {
        // The plugin gets this subclass's version before it is handed to the dialog.
        plugin.setVersao(getVersao());
        jDialogPlugin.setPlugin(plugin);

    }

    private void init() {
        JComponent panel = getPanelCenter();
        if (panel != null) {
            jDialogPlugin.setPanelCenter(panel);
        }

        jDialogPlugin.setOnClickButtonVisualizar(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onClickButtonVisualizar();
            }
        });
        jDialogPlugin.setOnClickButtonCancelar(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onClickButtonCancelar();
            }
        });
        jDialogPlugin.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        JPanel panelCenter = getPanelCenter();
        if (panelCenter != null) {
            Dimension dPanel = panelCenter.getPreferredSize();
            Dimension dPlugin = new Dimension(300, 200);
            // Height is the panel's preferred height plus 200; with a 400x300 panel the dialog
            // becomes 400x500. The 300 width of dPlugin is never used.
            setSize(dPanel.width, dPanel.height + dPlugin.height);
        }
    }

    public synchronized void addWindowListener(WindowListener l) {
        jDialogPlugin.addWindowListener(l);
    }

    public void execute(Plugin plugin) throws ParametroNaoEncontradoException {
        plugin.setVersao(getVersao());
        jDialogPlugin.setPlugin(plugin);

        jDialogPlugin.setLocationRelativeTo((Frame) ConstanteParamentro.get("frame"));
        jDialogPlugin.setVisible(true);
    }

    public void dispose() {
        // The progress bar is hidden and released before the dialog itself, so closing, Cancelar
        // and beforePrint() all end in the same state.
        progressBar_SetVisible(false);
        progressBar_Dispose();
        jDialogPlugin.setVisible(false);
        jDialogPlugin.dispose();
    }

    @Override
    protected void beforePrint() {
       // The dialog is closed before printing begins.
       dispose();
    }

}
