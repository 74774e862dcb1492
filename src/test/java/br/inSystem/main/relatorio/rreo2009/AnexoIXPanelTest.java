/*
 * Checks that AnexoIX turns its panel choices into report parameters: the bimester combo sets MES
 * and TITULO, and the ticked organ checkboxes set the ORGAOS list. The test finds the controls by
 * walking the whole component tree.
 */
package br.inSystem.main.relatorio.rreo2009;

import static org.junit.Assert.assertEquals;

import br.inSystem.Fixture;

import java.awt.Component;
import java.awt.Container;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import org.junit.Test;

public class AnexoIXPanelTest {

    /**
     * The bimester gives MES (its last month) and the title; the organs left checked give the
     * quoted ORGAOS list.
     */
    @Test
    public void bimestreEOrgaosVaoParaOsParametros() throws Throwable {
        Fixture.load();
        AnexoIX plugin = new AnexoIX();
        Container panel = plugin.getPanelCenter();
        JCheckBox camara = null;
        JComboBox<?> bimestre = null;
        // A checkbox whose text starts with 010000 is the Câmara. Any combo box is taken as the
        // bimester, the last one found if there are several.
        for (Component c : all(panel)) {
            if (c instanceof JCheckBox && ((JCheckBox) c).getText().startsWith("010000")) {
                camara = (JCheckBox) c;
            } else if (c instanceof JComboBox) {
                bimestre = (JComboBox<?>) c;
            }
        }
        // Index 2 is the May-June bimester, so MES is its last month, 6.
        bimestre.setSelectedIndex(2);
        plugin.initParameter();
        plugin.loadParameter();
        assertEquals(6, plugin.get("MES"));
        assertEquals("JANEIRO A JUNHO 2010/BIMESTRE MAIO-JUNHO", plugin.get("TITULO"));
        assertEquals(2009, plugin.get("EXERC_ANTERIOR"));
        assertEquals("  '010000' ,'020000' ", plugin.get("ORGAOS"));

        // Unchecking the Câmara and loading again, without a new initParameter, leaves only 020000
        // in the quoted list.
        camara.setSelected(false);
        plugin.loadParameter();
        assertEquals("  '020000' ", plugin.get("ORGAOS"));
    }

    /**
     * Collects every descendant depth-first, each container before its children.
     */
    private static java.util.List<Component> all(Container c) {
        java.util.List<Component> l = new java.util.ArrayList<Component>();
        for (Component x : c.getComponents()) {
            l.add(x);
            if (x instanceof Container) {
                l.addAll(all((Container) x));
            }
        }
        return l;
    }
}
