/*
 * Tests how the plug-in entries in /plugin/menu.xml are read and turned into Swing menus.
 * PluginXMLRead.read yields Plugin entries, and PluginMenu.addSubMenu nests them under menus named
 * by the parts of each entry's path, sorted by id. The reads filter entries by active flag and
 * sistema, and by the usuario and sistema held in ConstanteParamentro. The last test builds the
 * main window and checks that every listed plug-in class implements ExecutePlugin.
 */
package br.inSystem.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.inSystem.Main;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.plugin.interfaces.ExecutePlugin;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import org.junit.Before;
import org.junit.Test;

public class PluginMenuTest {

    private static final String MENU = "/plugin/menu.xml";

    /**
     * Settings are reloaded before each test because supervisorSeesTheEntriesOfItsSistema puts its
     * own usuario and sistema values into ConstanteParamentro.
     */
    @Before
    public void settings() {
        ConstanteParamentro.loadDiego();
    }

    @Test
    public void menuFollowsThePathsOfTheEntries() throws Exception {
        JMenuBar bar = new JMenuBar();
        PluginMenu.addSubMenu(bar, PluginXMLRead.read(MENU));
        assertEquals("Manutenção", bar.getMenu(0).getText());
        assertEquals("Relatório", bar.getMenu(1).getText());
        JMenu ppa = (JMenu) bar.getMenu(1).getItem(0);
        assertEquals("PPA", ppa.getText());
        // Sorted by id: "-" first as a separator, then Programas, then QDD.
        assertTrue(ppa.getMenuComponent(0) instanceof JSeparator);
        assertEquals("Programas", ppa.getItem(1).getText());
        assertEquals(Color.RED, ppa.getItem(1).getForeground());
        assertEquals("QDD", ppa.getItem(2).getText());
        assertEquals(Color.MAGENTA, bar.getMenu(0).getItem(0).getForeground());
    }

    @Test
    public void readFiltersByAtivoAndSistema() throws Exception {
        Set<String> ids = ids(PluginXMLRead.read(MENU, true, "CONTABIL"));
        // The separator has no sistema, QDD lists "contabil"; Programas is inactive, Backup is FISCAL.
        assertEquals(new TreeSet<String>(java.util.Arrays.asList("Relatório|PPA|-", "Relatório|PPA|QDD")), ids);
        // Passing false gives only the inactive entries, which here is Programas alone.
        assertEquals(java.util.Collections.singleton("Relatório|PPA|Programas"),
                ids(PluginXMLRead.read(MENU, false, "CONTABIL")));
    }

    @Test
    public void supervisorSeesTheEntriesOfItsSistema() throws Exception {
        ConstanteParamentro.put("usuario", "SUPERVISOR");
        // The count taken as SUPERVISOR under the loaded sistema is the baseline. Under FISCAL no
        // entry is left, and an OPERADOR under CONTABIL sees the same count as the baseline.
        int all = PluginXMLRead.read().size();
        ConstanteParamentro.put("sistema", "FISCAL");
        assertEquals(0, PluginXMLRead.read().size());
        ConstanteParamentro.put("sistema", "CONTABIL");
        ConstanteParamentro.put("usuario", "OPERADOR");
        assertEquals(all, PluginXMLRead.read().size());
    }

    @Test
    public void mainWindowMenuReachesEveryPlugin() throws Exception {
        JMenuBar bar = Main.criarJanela().getJMenuBar();
        assertEquals(3, bar.getMenuCount());
        assertEquals(bar, ((javax.swing.JFrame) ConstanteParamentro.get("frame")).getJMenuBar());
        for (Plugin p : PluginXMLRead.read()) {
            assertTrue(p.getId(), ExecutePlugin.class.isAssignableFrom(p.getClasse()));
        }
    }

    /**
     * The ids go into a TreeSet so the comparisons do not depend on the HashSet's iteration order.
     */
    private static Set<String> ids(HashSet<Plugin> plugins) {
        Set<String> ids = new TreeSet<String>();
        for (Plugin p : plugins) {
            ids.add(p.getId());
        }
        return ids;
    }
}
