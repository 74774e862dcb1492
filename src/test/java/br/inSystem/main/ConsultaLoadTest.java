/*
 * Checks that a plug-in built from the menu entry whose id ends with the QDD title receives the
 * organ's header values. Fixture.load seeds the data, PluginXMLRead.read lists the plug-ins, the
 * matching class is instantiated by reflection, and its parameter map is compared key by key.
 */
package br.inSystem.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.plugin.PluginXMLRead;
import br.inSystem.plugin.beans.Plugin;

import java.awt.Image;
import java.util.Map;
import org.junit.Test;

public class ConsultaLoadTest {

    /** A plug-in created from the menu's entry gets the organ's header from Consulta.load. */
    @Test
    public void pluginGetsTheOrganHeader() throws Exception {
        Fixture.load();
        Plugin qdd = null;
        // The loop keeps the last matching plug-in. If nothing matches, qdd stays null and the
        // getClasse call below throws NullPointerException.
        for (Plugin p : PluginXMLRead.read()) {
            if (p.getId().endsWith("|Quadro de Detalhamento da Despesa")) {
                qdd = p;
            }
        }
        // newInstance needs a public no-argument constructor. The map is raw because its values
        // mix String, Image and Double.
        Map m = ((AbstraPluginExecute) qdd.getClasse().newInstance()).getParameters();
        assertEquals("PREFEITURA MUNICIPAL DE VILA TESTE", m.get("NOME_ORGAO"));
        assertEquals("VILA TESTE", m.get("CIDADE_ORGAO"));
        assertEquals("PB", m.get("ESTADO_ORGAO"));
        assertTrue(m.get("BRAZAO") instanceof Image);
        // NUM_HABITANTE is unboxed and compared as a double, with a tolerance of 0.001.
        assertEquals(20000.0, (Double) m.get("NUM_HABITANTE"), 0.001);
        assertEquals("MARIA CONTADORA", m.get("CONTADOR"));
        assertEquals("JOAO TESOUREIRO", m.get("TESOUREIRO"));
        // ID_EXERCICIO is compared through toString, so its boxed type does not matter.
        assertEquals("2010", m.get("ID_EXERCICIO").toString());
    }
}
