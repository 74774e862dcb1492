/*
 * Runs the expense-by-function chart plug-in for the first quarter of 2010. The end date goes into
 * the period panel, initParameter and loadParameter build the parameters, and Fixture.print
 * renders the text checked below.
 */
package br.inSystem.main.grafico;

import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelPeriodo;

import java.text.SimpleDateFormat;
import org.junit.Test;

public class DespesaPorFuncaoTest {

    /** First quarter of 2010: administration 133.000 (a resto of 3.000 included), education 80.000; the chart is drawn from the rows. */
    @Test
    public void despesaPorFuncaoNoTrimestre() throws Throwable {
        Fixture.load();
        DespesaPorFuncao p = new DespesaPorFuncao();
        ((JPanelPeriodo) p.getPanelCenter()).setDateFinal(new SimpleDateFormat("dd/MM/yyyy").parse("31/03/2010"));
        // initParameter runs before loadParameter, the same order the other report tests use.
        p.initParameter();
        p.loadParameter();
        String t = Fixture.print(p);
        assertTrue(t, t.contains("Período: 01/01/2010 a 31/03/2010"));
        // 133.000 plus 80.000 gives the total of 213.000.
        assertTrue(t, t.endsWith("04 - ADMINISTRACAO\n133.000,00\n12 - EDUCACAO\n80.000,00\nTotal\n213.000,00\n"));
    }
}
