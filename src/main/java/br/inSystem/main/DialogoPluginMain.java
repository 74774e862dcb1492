/*
 * Drives a report plug-in shown in a JDialogPlugin. The constructor wires the dialog's view and
 * cancel buttons and its close event to this object, and execute shows the dialog. The view button
 * runs initParameter, loadParameter and then preview. preview fills the report on a worker thread
 * through getJasperPrint, which opens a database connection when isConection allows it, and then
 * replaces the dialog's content with a JRViewer stretched over the whole screen.
 */
package br.inSystem.main;

import br.inSystem.exception.LoadException;
import br.inSystem.jDialog.JDialogPlugin;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JRViewer;

public abstract class DialogoPluginMain extends AbstraPluginExecute {

    /**
     * Set once by the constructor before init runs and used by every other method; replacing it
     * later leaves the listeners added in init on the old dialog.
     */
    public JDialogPlugin jDialogPlugin;

    public void beforeView() {
        jDialogPlugin.setVisible(true);
    }

    /**
     * The three steps run in order, so a LoadException from either parameter step skips preview
     * and is shown with its message as both text and title. A JRException is shown with a fixed
     * text and the exception message as the dialog title.
     */
    public void onClickButtonVisualizar() {
        try {
            initParameter();
            loadParameter();
            preview();
        } catch (JRException ex) {
            Logger.getLogger(DialogoPluginMain.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(jDialogPlugin,
                    "error.printing:\n", ex.getMessage(),
                    JOptionPane.ERROR_MESSAGE);
        } catch (LoadException ex) {
            Logger.getLogger(DialogoPluginMain.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(jDialogPlugin,
                    ex.getMessage(), ex.getMessage(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public void onClickButtonCancelar() {
        dispose();
    }

    /**
     * Hides and disposes the progress bar before the dialog, so closing by cancel, by the window's
     * close button or before printing leaves no bar behind.
     */
    public void dispose() {
        progressBar_SetVisible(false);
        progressBar_Dispose();
        jDialogPlugin.setVisible(false);
        jDialogPlugin.dispose();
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
     * Returns right after starting the worker; the calling thread then disables the view button
     * and shows the progress bar while the fill runs. On failure the reset and the error dialog
     * are posted to the event thread through invokeLater.
     */
    protected void preview() throws JRException {
        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    JasperPrint jasperPrint = getJasperPrint();
                    JRViewer viewer = new JRViewer(jasperPrint, new Locale("pt", "BR"));
                    // Here the progress bar is hidden before the viewer is installed, not after as
                    // in DialogoPluginJavaBean. If the fill fails, the catch block hides the bar,
                    // re-enables the button and shows the error.
                    progressBar_SetVisible(false);
                    jDialogPlugin.setContentPane(viewer);

                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

                    // Covers the screen from its top-left corner, for example a 1920x1080 screen
                    // gives bounds (0, 0, 1920, 1080).
                    jDialogPlugin.setBounds(0, 0, screenSize.width, screenSize.height);
                    jDialogPlugin.repaint();
                    jDialogPlugin.setVisible(true);
                    
                    setButtonVisualizarEnabled(true);

                } catch (final Exception ex) {
                    Logger.getLogger(DialogoPluginMain.class.getName()).log(Level.SEVERE, null, ex);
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
        setButtonVisualizarEnabled(false);
        progressBar_SetVisible(true);
    }

    /**
     * Obtem o JasperPrint do relatório.<br>
     *
     * @return o JasperPrint.
     * @throws java.lang.Exception
     */
     protected JasperPrint getJasperPrint() throws Exception{
        // Stays null when isConection returns false, which selects the fill without a connection
        // below.
        Connection connection= null;
        if(isConection()){
            connection = getIConnection().createConnnection();
        }
        // getClass() is the concrete subclass, so a path without a leading slash is looked up in
        // that subclass's package.
        InputStream is = getClass().getResourceAsStream(getPath()); //$NON-NLS-1$
        JasperReport relat = (JasperReport) JRLoader.loadObject(is);
        JasperPrint jasperPrint = null;
        if(connection==null){
             jasperPrint = JasperFillManager.fillReport(relat,
                getParameters());
        }else{
            // The connection is closed once the fill ends.
            try {
                jasperPrint = JasperFillManager.fillReport(relat,
                    getParameters(), connection);
            } finally {
                connection.close();
            }
        }
        
        return jasperPrint;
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





    public synchronized void addWindowListener(WindowListener l) {
        jDialogPlugin.addWindowListener(l);
    }

    public DialogoPluginMain() {
        this(new JDialogPlugin());
    }

    /**
     * init runs inside this superclass constructor, so getPanelCenter is called before the
     * subclass's field initializers and constructor body have run; a panel built there is still
     * null here, and both null checks in init skip it.
     */
    public DialogoPluginMain(JDialogPlugin jDialogPlugin) {
        this.jDialogPlugin = jDialogPlugin;
        init();
    }


    public void execute(Plugin plugin) throws ParametroNaoEncontradoException {
        plugin.setVersao(getVersao());
        jDialogPlugin.setPlugin(plugin);
        // The value stored under "frame" is cast to JFrame, so anything else stored there fails
        // with a ClassCastException.
        jDialogPlugin.setLocationRelativeTo((JFrame) ConstanteParamentro.get("frame"));
        jDialogPlugin.setVisible(true);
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
        // getPanelCenter is called a second time here, and the size only changes when it returns a
        // panel.
        JPanel panelCenter = getPanelCenter();
        if (panelCenter != null) {
            Dimension dPanel = panelCenter.getPreferredSize();
            Dimension dPlugin = new Dimension(300, 200);
            // The width follows the panel and only the 200 height of dPlugin is added, so a
            // 400x300 preferred size gives a 400x500 dialog.
            setSize(dPanel.width, dPanel.height + dPlugin.height);
        }
    }

    public void setLabelVisualizar(String label) {
        jDialogPlugin.setLabelVisualizar(label);
    }

    public void setPanelButtonVisible(boolean b) {
        jDialogPlugin.setPanelButtonVisible(b);
    }

    public void setButtonVisualizarEnabled(boolean aFlag) {
        jDialogPlugin.setButtonVisualizarEnabled(aFlag);
    }

    public void setButtonCancelarEnabled(boolean aFlag) {
        jDialogPlugin.setButtonCancelarEnabled(aFlag);
    }

    /**
     * Defaults to true so getJasperPrint opens a connection; a subclass returns false to fill the
     * report from its parameters alone.
     */
    public boolean isConection() {
        return true;
    }

    @Override
    protected void beforePrint() {
        dispose();
    }



}
