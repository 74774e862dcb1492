/*
 * Runs a report plug-in without a dialog of its own. execute sets the plug-in version and hands an
 * empty map to view, while preview fills the report on a worker thread and opens it in a separate
 * JasperViewer window. getJasperPrint opens a connection through getIConnection when isConection
 * returns true, fills the report read from the resource at getPath, and closes the connection
 * after the fill.
 */
package br.inSystem.main;

import br.inSystem.exception.LoadException;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.Plugin;

import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public abstract class PluginExecute extends AbstraPluginExecute {

    public void execute(Plugin plugin) throws ParametroNaoEncontradoException {
        plugin.setVersao(getVersao());
        view(new HashMap<>());
    }

    /**
     * Left empty so a subclass needs no parameter loading unless it overrides this.
     */
    @Override
    public void loadParameter() throws LoadException {
    }

    /**
     * Habilita uma conexão com o banco de dados
     *
     * @return the true if Connnect or False if include false.
     */
    public boolean isConection() {
        return true;
    }

    protected JasperPrint getJasperPrint() throws Exception {
        Connection connection = null;

        if (isConection()) {

            connection = getIConnection().createConnnection();
        }
        InputStream is = getClass().getResourceAsStream(getPath()); //$NON-NLS-1$
        JasperReport relat = (JasperReport) JRLoader.loadObject(is);

        JasperPrint jasperPrint = null;
        if (connection == null) {
            jasperPrint = JasperFillManager.fillReport(relat,
                getParameters());
        } else {
            // The connection opened above is closed once the fill ends.
            try {
                jasperPrint = JasperFillManager.fillReport(relat,
                    getParameters(), connection);
            } finally {
                connection.close();
            }
        }

        return jasperPrint;
    }

    protected void preview() throws JRException {
        Thread t = new Thread(new Runnable() {

            public void run() {
                try {
                    JasperPrint jasperPrint = getJasperPrint();
                    // The false argument keeps the application running when the viewer window is
                    // closed.
                    JasperViewer.viewReport(jasperPrint, false);

                } catch (JRException ex) {
                    Logger.getLogger(DialogoPluginMain.class.getName()).log(Level.SEVERE, null, ex);
                    // ex.toString() puts the exception's class name before its message; the dialog
                    // has no parent and no title.
                    JOptionPane.showMessageDialog(null, ex.toString(), null, JOptionPane.ERROR_MESSAGE);
                } catch (Exception ex) {
                    Logger.getLogger(DialogoPluginMain.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, ex.toString(), null, JOptionPane.ERROR_MESSAGE);
                } finally {
                    // The progress bar is hidden whether the view succeeds or fails.
                    progressBar_SetVisible(false);
                    progressBar_Dispose();
                }
            }
        });
        t.start();
        // Shown from the calling thread after the worker starts; the worker's finally hides and
        // disposes it once the viewer opens or the fill fails.
        progressBar_SetVisible(true);
    }
}
