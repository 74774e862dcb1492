/*
 * Checks two obra reports against the fixture data. Each test loads the fixture, fills a report
 * and searches its text for expected rows, whose values follow one another on separate lines.
 */
package br.inSystem.main.relatorio.obra;

import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelDateMonthListSelection;
import br.inSystem.main.DialogoPluginMain;

import org.junit.Test;

public class ObraTest {



    /** The Prefeitura (ticked by default) bought the school's equipment: 120.000, half paid. */
    @Test
    public void demonstrativoAquisicaoBens() throws Throwable {
        Fixture.load();
        String t = Fixture.fill(new DemonstrativoAquisicaoBens());
        assertTrue(t, t.contains("CONSTRUTORA ALFA LTDA"));
        assertTrue(t, t.contains("EQUIPAMENTOS DA ESCOLA\n120.000,00\n60.000,00"));
        assertTrue(t, !t.contains("MEDICAMENTOS"));
    }

    /** May: the school work had 120.000 committed in April and 60.000 paid in May. */
    @Test
    public void demonstrativoObraServico() throws Throwable {
        Fixture.load();
        DemonstrativoObraServico d = new DemonstrativoObraServico();
        ((JPanelDateMonthListSelection) d.getPanelCenter()).setMes(5);
        String t = Fixture.fill(d);
        assertTrue(t, t.contains("MÊS: MAIO/2010"));
        assertTrue(t, t.contains("1 - ESCOLA MUNICIPAL - BAIRRO CENTRO\n300.000,00\n0,00\n120.000,00\n60.000,00\n60.000,00"));
    }
}
