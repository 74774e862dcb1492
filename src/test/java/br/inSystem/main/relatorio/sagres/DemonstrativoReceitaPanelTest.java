package br.inSystem.main.relatorio.sagres;

import static org.junit.Assert.assertEquals;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelDateMonth;

import org.junit.Test;

public class DemonstrativoReceitaPanelTest {

    /** The month chosen in the panel goes to MES; the panel starts at the settings' month. */
    @Test
    public void mesDoPainelVaiParaOParametro() throws Throwable {
        Fixture.load();
        DemonstrativoReceita plugin = new DemonstrativoReceita();
        JPanelDateMonth mes = (JPanelDateMonth) plugin.getPanelCenter();
        // "Junho" is the month in the settings that Fixture.load sets, so a change there breaks
        // this line.
        assertEquals("Junho", mes.getSelectionMes());
        mes.setMes(3);
        plugin.initParameter();
        plugin.loadParameter();
        assertEquals(3, plugin.get("MES"));
    }
}
