package br.inSystem;

import br.inSystem.firebird.Conexao;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JRPrintText;

/**
 * Test data shared by the tests: loads the settings (the url may be pointed elsewhere with
 * -Dinsystem.url), empties every table of the database and inserts the rows of
 * src/test/resources/fixture/*.sql, in name order, once per run.
 */
public final class Fixture {

    private static boolean loaded;

    public static synchronized void load() throws Exception {
        // Settings are reloaded and the url override reapplied on every call, even after the data
        // is loaded, so every test sees the same settings.
        ConstanteParamentro.loadDiego();
        String url = System.getProperty("insystem.url");
        if (url != null && !url.isEmpty()) {
            ConstanteParamentro.put("url", url);
        }
        // Tables are emptied and filled only on the first call in the JVM. Later tests share those
        // rows and must undo their own changes.
        if (loaded) {
            return;
        }
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap());
                Statement st = c.createStatement()) {
            List<String> tables = new ArrayList<String>();
            // Only user tables: the flag filter drops system relations, and the null VIEW_BLR
            // drops views.
            try (ResultSet rs = st.executeQuery("SELECT TRIM(RDB$RELATION_NAME) FROM RDB$RELATIONS"
                    + " WHERE RDB$SYSTEM_FLAG = 0 AND RDB$VIEW_BLR IS NULL")) {
                while (rs.next()) {
                    tables.add(rs.getString(1));
                }
            }
            for (String table : tables) {
                // Every table is emptied before inserting, so the fixture files always start from
                // empty tables.
                st.executeUpdate("DELETE FROM " + table);
            }
            File[] files = new File(Fixture.class.getResource("/fixture").toURI()).listFiles();
            // File name order decides insert order, for example "01_a.sql" before "02_b.sql".
            Arrays.sort(files);
            for (File f : files) {
                String sql = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                // Lines starting with "--" are dropped first. A statement ends at a ';' followed
                // by the end of a line or of the text, and blank pieces are skipped.
                for (String s : sql.replaceAll("(?m)^\\s*--.*$", "").split(";\\s*(\\r?\\n|$)")) {
                    if (!s.trim().isEmpty()) {
                        st.executeUpdate(s);
                    }
                }
            }
        }
        loaded = true;
    }

    /**
     * The text of the report a plug-in fills with its own getJasperPrint (protected, so reached
     * by reflection), after its initParameter and loadParameter have run.
     */
    public static String print(Object plugin) throws Exception {
        // getDeclaredMethod sees only the exact class, so the loop climbs the superclasses until
        // one declares the method.
        for (Class<?> c = plugin.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method m = c.getDeclaredMethod("getJasperPrint");
                m.setAccessible(true);
                return text((JasperPrint) m.invoke(plugin));
            } catch (NoSuchMethodException e) {
                // declared further up
            }
        }
        throw new NoSuchMethodException("getJasperPrint");
    }

    /** Runs a dialog plug-in's initParameter and loadParameter, as its button does, and prints it. */
    public static String fill(br.inSystem.main.DialogoPluginMain plugin) throws Throwable {
        plugin.initParameter();
        plugin.loadParameter();
        return print(plugin);
    }

    /** Runs a plug-in without a dialog through its initParameter and loadParameter, and prints it. */
    public static String fill(br.inSystem.main.PluginExecute plugin) throws Throwable {
        plugin.initParameter();
        plugin.loadParameter();
        return print(plugin);
    }

    /** The text of every text element of a filled report, page by page, one element a line. */
    public static String text(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                if (e instanceof JRPrintText) {
                    sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Waits up to two minutes for the next option pane a job shows, answers it with the given value
     * (on the event thread, again until it closes: the pane resets its value once it is shown) and returns its
     * message.
     */
    public static String answer(Object value) throws InterruptedException {
        // 1200 tries at 100 ms give the two minutes.
        for (int i = 0; i < 1200; i++) {
            for (Window w : Window.getWindows()) {
                // Only a showing dialog whose first content component is a JOptionPane counts.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    while (w.isShowing()) {
                        Thread.sleep(200);
                        javax.swing.SwingUtilities.invokeLater(() -> pane.setValue(value));
                    }
                    // The message is read after the pane has closed.
                    return pane.getMessage().toString();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message");
    }
}
