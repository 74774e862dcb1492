/*
 * Checks that the DemonstrativoGasto plug-in turns the function and month chosen on its panel into
 * the ID_FUNCAO, NOME_FUNCAO and MES report parameters. The data comes from Fixture.load. After
 * each change to the panel, the test calls initParameter and then loadParameter before reading the
 * values back with plugin.get.
 */
package br.inSystem.main.relatorio.sagres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Funcao;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelDateMonth;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import org.junit.Test;

public class DemonstrativoGastoPanelTest {

    /** "TODOS" gives the wildcard; a chosen function gives its id and name; the month goes to MES. */
    @Test
    public void funcaoEMesDoPainelVaoParaOsParametros() throws Throwable {
        Fixture.load();
        DemonstrativoGasto plugin = new DemonstrativoGasto();
        JPanel panel = plugin.getPanelCenter();
        // The function combo is the panel's first component and the month field its second, so
        // these casts depend on that order.
        JPanelComboBox<?> funcao = (JPanelComboBox<?>) panel.getComponent(0);
        ((JPanelDateMonth) panel.getComponent(1)).setMes(11);
        plugin.initParameter();
        plugin.loadParameter();
        assertEquals("%", plugin.get("ID_FUNCAO"));
        assertNull(plugin.get("NOME_FUNCAO"));
        assertEquals(11, plugin.get("MES"));

        // The JComboBox holding the items is the JPanelComboBox's first child. The loop below
        // picks SAUDE by name, so the order of the items does not matter.
        JComboBox<?> combo = (JComboBox<?>) funcao.getComponent(0);
        // TODOS and the four functions of level 0, not their sub-functions.
        assertEquals(5, combo.getItemCount());
        for (int i = 0; i < combo.getItemCount(); i++) {
            if ("SAUDE".equals(((Contabil_Funcao) combo.getItemAt(i)).getNome())) {
                funcao.setSelectedIndex(i);
            }
        }
        // The new selection reaches the parameters only once initParameter and loadParameter run
        // again.
        plugin.initParameter();
        plugin.loadParameter();
        assertEquals("10", plugin.get("ID_FUNCAO"));
        assertEquals("SAUDE", plugin.get("NOME_FUNCAO"));
    }
}
