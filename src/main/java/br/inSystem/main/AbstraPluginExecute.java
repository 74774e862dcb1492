/*
 * Base for report plugins that keep one parameter map shared through preparing, previewing and
 * printing a JasperReports report. Construction fills the map with fixed keys, the subreport
 * directory, values loaded from the database, and a scriptlet that counts pages and detail records
 * into a progress dialog. Subclasses supply the report path, the version, parameter setup and
 * loading, the preview and the filled JasperPrint. Both view and print run initParameter, then
 * updateParameter with the caller's map, then loadParameter. Caller values therefore override
 * earlier entries and are visible to loadParameter.
 */
package br.inSystem.main;

import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.IConnection;
import br.inSystem.jDialog.JDProgressBar;
import br.inSystem.jasperreport.EventScriptlet;
import br.inSystem.jasperreport.JRScriptlet;
import br.inSystem.jasperreport.ListennerScriptlet;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.plugin.interfaces.ExecutePlugin;
import br.inSystem.plugin.interfaces.PrintablePlugin;
import br.inSystem.plugin.interfaces.ViewPlugin;
import br.inSystem.sql.consulta.Consulta;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;

abstract class AbstraPluginExecute implements ExecutePlugin, PrintablePlugin, ViewPlugin {

	public static final String REPORT_SCRIPTLET = "REPORT_SCRIPTLET";
	public static final String SUBREPORT_DIR = "SUBREPORT_DIR";
	/**
	 * Obtained from ConstanteParamentro.getMap(); get, put and updateParameter all read and write
	 * this one map.
	 */
	private final Map parameters;
	private JRScriptlet scriptlet;
	private JDProgressBar jdProgressBar;
	/**
	 * Counters updated by the scriptlet listeners during a fill and shown in the progress dialog
	 * text.
	 */
	private int pages = 0;
	private int registro = 0;
	public static final String ID_PPA = "ID_PPA";
	public static final String ID_EXERCICIO = "ID_EXERCICIO";
	public static final String ID_ORGAO = "ID_ORGAO";
	public static final String ID_VERSAO = "VERSAO";
	public static final String DT_INICIAL = "DT_INICIAL";
	public static final String DT_FINAL = "DT_FINAL";
	public static final String MES_INICIAL = "MESINICIAL";
	public static final String MES_FINAL = "MESFINAL";
	public static final String NUM_HABITANTE = "NUM_HABITANTE";
	public static final String MES = "MES";
	public static final String BRAZAO = "BRAZAO";
	public static final String NOME_ORGAO = "NOME_ORGAO";
	public static final String CIDADE_ORGAO = "CIDADE_ORGAO";

    /**
     * init0 calls the abstract getPath and getVersao, so subclass implementations run while this
     * constructor is still executing.
     */
    public AbstraPluginExecute() {
        parameters = ConstanteParamentro.getMap();
        init0();
    }

    protected void progressBar_SetVisible(boolean visible) {
		jdProgressBar.setVisible(visible);
	}

	protected void progressBar_Dispose() {
		jdProgressBar.dispose();
	}

	private void init0() {
		jdProgressBar = new JDProgressBar(null);
		jdProgressBar.setText("Processando!!!");

		scriptlet = new JRScriptlet();
		// Resets both counters before each report fill, so a plugin used again starts counting
		// from zero.
		scriptlet.setBeforeReportInit(new ListennerScriptlet() {

			@Override
			public void onEvent(EventScriptlet obj) {
				pages = 0;
				registro = 0;
			}
		});
		// Each detail row increments the record count and rewrites the dialog text. For example,
		// record 3 on page 1 gives "Registro:" followed by 3 padded to nine characters, then
		// "Paginas:" with 1 padded the same way.
		scriptlet.setBeforeDetailEval(new ListennerScriptlet() {

			@Override
			public void onEvent(EventScriptlet obj) {
				registro++;
				jdProgressBar.setText(String.format("Registro: %9d. Paginas: %9d", registro, pages));
			}
		});
		// Counts a page as soon as it starts, so the detail text shows the number of pages begun
		// so far.
		scriptlet.setAfterPageInit(new ListennerScriptlet() {

			@Override
			public void onEvent(EventScriptlet obj) {
				pages++;
			}
		});

		// Keeps everything up to and including the last slash. For example, "rel/ppa/anexo.jasper"
		// gives "rel/ppa/"; a path with no slash gives an empty string, because lastIndexOf
		// returns -1 and the substring ends at 0.
		String path = getPath().substring(0, getPath().lastIndexOf("/") + 1);
		put(SUBREPORT_DIR, path);
		put(REPORT_SCRIPTLET, scriptlet);

		put(ID_PPA, 1);
		put(ID_EXERCICIO, parameters.get("exercicio"));
		put(ID_ORGAO, parameters.get("orgao"));
		put(ID_EXERCICIO, parameters.get("exercicio"));
		put(MES, parameters.get("mes"));
		put(ID_VERSAO, getVersao());
        // Opens a connection, lets Consulta load values into the parameter map for the current
        // exercise, then closes it. An SQLException is logged and construction continues without
        // those values.
        try {
            Connection connection = getIConnection().createConnnection();
            new Consulta(connection).load(getParameters(), (Integer) ConstanteParamentro.get("exercicio"));
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AbstraPluginExecute.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

	public Map getParameters() {
		return parameters;
	}

	public abstract String getPath();

	public abstract String getVersao();

	public Object get(String key) {
		return getParameters().get(key);
	}

	public abstract void initParameter();

	public abstract void loadParameter() throws LoadException;

	/**
	 * Reads url, user and password from ConstanteParamentro on each call and returns a new
	 * connection each time; the caller must close it.
	 */
	private IConnection iConnection = new IConnection() {

		@Override
		public Connection createConnnection() throws SQLException {
			String URL = ConstanteParamentro.get("url").toString();
			String user = ConstanteParamentro.get("user").toString();
			String password = ConstanteParamentro.get("password").toString();
			return Conexao.getConnection(URL, user, password);
		}
	};

	public final IConnection getIConnection() throws SQLException {
		return iConnection;
	}

	/**
	 * A null map leaves the parameters unchanged; keys already present are overwritten by the new
	 * values.
	 */
	final void updateParameter(Map<String, Object> map) {
		if (map != null) {
			getParameters().putAll(map);
		}
	}

	public final void put(String key, Object value) {
		getParameters().put(key, value);
	}

	@Override
	public abstract void execute(Plugin plugin) throws ParametroNaoEncontradoException;

	/**
	 * The report is filled and printed on a background thread while the progress dialog is shown
	 * from the calling thread; the dialog is hidden when the background thread finishes.
	 */
	@Override
	public final void print(final Map<String, Object> param, final boolean withPrintDialog) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
                try {
                    initParameter();
                    updateParameter(param);
                    loadParameter();
                    JasperPrint jasperPrint = getJasperPrint();
                    JasperPrintManager.printReport(jasperPrint, withPrintDialog);
                    // Runs only after printReport returns without an exception.
                    beforePrint();
                } catch (JRException ex) {
                    Logger.getLogger(AbstraPluginExecute.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, "error.printing:\n");
                } catch (LoadException ex) {
                    Logger.getLogger(AbstraPluginExecute.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                } catch (Exception ex) {
                    Logger.getLogger(AbstraPluginExecute.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(null, "error.printing:\n" + ex.getMessage());
                } finally {
                    // Hides the dialog on the event dispatch thread after the work ends, whether
                    // it succeeded or failed.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            jdProgressBar.setVisible(false);
                        }
                    });
                }
			}
		});
		t.start();
		jdProgressBar.setVisible(true);
	}

	protected void beforePrint() {
	}

	protected void beforeView() {
	}

	protected abstract JasperPrint getJasperPrint() throws Exception;

	/**
	 * Runs the same preparation as print, but on the calling thread. Failures are only logged; no
	 * message is shown to the user.
	 */
	@Override
	public final void view(Map<String, Object> param) {
        try {
            initParameter();
            updateParameter(param);
            loadParameter();
            preview();
        } catch (JRException ex) {
            Logger.getLogger(AbstraPluginExecute.class.getName()).log(Level.SEVERE, null, ex);
        } catch (LoadException ex) {
            Logger.getLogger(DialogoPluginMain.class.getName()).log(Level.SEVERE, null, ex);
        }
	}

	protected abstract void preview() throws JRException;
}
