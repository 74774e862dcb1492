package br.inSystem.main.relatorio.rgf;

import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Constante;

import org.junit.Test;

public class RgfTest {

    /** Guarantees: the Prefeitura's RCL of the first half-year (2010 revenue 379.000) and its 22% limit. */
    @Test
    public void anexoIII() throws Throwable {
        Fixture.load();
        String t = Fixture.fill(new AnexoIII());
        // The limit is 22% of the RCL: 379.000 × 0,22 = 83.380.
        assertTrue(t, t.contains("0,00\n379.000,00\n0,00\n83.380,00"));
    }

    /** The summary, with the sufficiency stored by Annex V (a13); its net debt is Annex II's, cash taken up to June. */
    @Test
    public void anexoVII() throws Throwable {
        Fixture.load();
        // The stored sufficiency is set to 4.321 before filling, so the summary shows that value.
        Contabil_Constante c = RGF.getSuficienciaAntesInscRestosAPagarNaoProc(2010, "020000");
        c.setValor(4321d);
        RGF.update(c);
        String t = Fixture.fill(new AnexoVII());
        assertTrue(t, t.contains("PREFEITURA MUNICIPAL DE VILA TESTE"));
        assertTrue(t, t.contains("379.000,00\n\n180.000,00\n\n"));
        // 454.800 is 120% of the RCL: 379.000 × 1,2.
        assertTrue(t, t.contains("221.000,00\n454.800,00"));
        // 221.000 / 379.000 = 58,31%, shown next to the 120% limit.
        assertTrue(t, t.contains("\n58,31\n120,00"));
        assertTrue(t, t.contains("\n4.321,00"));
        // 180.000 / 379.000 = 47,49%.
        assertTrue(t, t.contains("\n\n47,49\n"));
    }
}
