package br.inSystem.main.relatorio.receita;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelInformacaoFichaExtra;
import br.inSystem.jPanel.util.JPanelInformacaoReceita;
import br.inSystem.main.DialogoPluginMain;

import java.text.SimpleDateFormat;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.Test;

/**
 * Each test loads the fixture itself and sets the panel filters before filling.
 */
public class ReceitaTest {


    /** The year's schedule of ficha 3 (FPM): 80.000 in each of January to March. */
    @Test
    public void cronograma() throws Throwable {
        Fixture.load();
        Cronograma c = new Cronograma();
        JPanelInformacaoReceita p = (JPanelInformacaoReceita) c.getPanelCenter();
        // Start and end both at ficha 3 keep only FPM, so no tax (IMPOSTO) row may appear.
        p.setFichaReceitaInicio(3);
        p.setFichaReceitaFinal(3);
        String t = Fixture.fill(c);
        assertTrue(t, t.contains("COTA-PARTE DO FUNDO DE PARTICIPACAO DOS MUNICIPIOS"));
        assertTrue(t, t.contains("Março"));
        // Three months × 80.000 = 240.000.
        assertTrue(t, t.contains("240.000,00"));
        assertFalse(t, t.contains("IMPOSTO"));
    }

    /** March postings: IPTU 20.000 less its 1.000 annulment, and FPM 80.000. */
    @Test
    public void guiaRecolhimento() throws Throwable {
        Fixture.load();
        GuiaRecolhimento g = new GuiaRecolhimento();
        JPanelInformacaoReceita p = (JPanelInformacaoReceita) g.getPanelCenter();
        // The dates are parsed in the same day/month/year form the report prints in its period
        // line.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        p.setPeriodoInicio(sdf.parse("01/03/2010"));
        p.setPeriodoFinal(sdf.parse("31/03/2010"));
        String t = Fixture.fill(g);
        assertTrue(t, t.contains("PERÍODO: 01/03/2010 A 31/03/2010"));
        assertTrue(t, t.contains("ROA"));
        // 20.000 − 1.000 + 80.000 = 99.000.
        assertTrue(t, t.contains("99.000,00"));
    }

    /** Extra slip of May, ficha 1 only: 2.500 retained less a 300 annulment. */
    @Test
    public void guiaRecolhimentoExtra() throws Throwable {
        Fixture.load();
        GuiaRecolhimentoExtra g = new GuiaRecolhimentoExtra();
        JPanelInformacaoFichaExtra p = (JPanelInformacaoFichaExtra) g.getPanelCenter();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        p.setPeriodoInicio(sdf.parse("01/05/2010"));
        p.setPeriodoFinal(sdf.parse("31/05/2010"));
        // Ficha 1 is both the first and the last of the range, so no other ficha is listed.
        p.setFichaReceitaInicio(1);
        p.setFichaReceitaFinal(1);
        String t = Fixture.fill(g);
        assertTrue(t, t.contains("11 - BB PREFEITURA MOVIMENTO"));
        // 2.500 retained − 300 annulled = 2.200.
        assertTrue(t, t.contains("2.200,00"));
        assertFalse(t, t.contains("800,00"));
    }
}
