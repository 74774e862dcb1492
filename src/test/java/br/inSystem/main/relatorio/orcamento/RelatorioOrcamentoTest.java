/*
 * Fills the budget reports from the fixture and checks their text, one test per report, after the
 * @Before method loads the fixture. QDR is also checked directly through its N and D parameters,
 * which come from the levels ticked in its panel, before it is printed.
 */
package br.inSystem.main.relatorio.orcamento;

import static br.inSystem.main.orcamento.OrcamentoTest.marcar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelDateMonth;

import org.junit.Before;
import org.junit.Test;

public class RelatorioOrcamentoTest {

    @Before
    public void dados() throws Exception {
        Fixture.load();
    }

    /** Every ficha of 2010 by unit, with the unit's total. */
    @Test
    public void demInformacaoOrcamento() throws Throwable {
        String t = Fixture.fill(new DemInformacaoOrcamento());
        assertTrue(t, t.contains("020200 - SECRETARIA DE EDUCACAO\n"));
        assertTrue(t, t.contains("4\n12.361.0003.1001\n44905200\nEQUIPAMENTOS E MATERIAL PERMANENTE\n0120\n300.000,00\n"));
        assertTrue(t, t.contains("Total da unidade\n700.000,00\n"));
        // TOTAL GERAL follows the unit totals, such as the 700.000 of the unit above.
        assertTrue(t, t.contains("TOTAL GERAL\n2.000.000,00"));
    }

    /** Levels are numbered in the order picked: SUB-CATEGORIA becomes N0 and SUB-ALINEA N1. */
    @Test
    public void qdr() throws Throwable {
        QDR p = new QDR();
        marcar(p.getPanelCenter(), "SUB-CATEGORIA", "SUB-ALINEA");
        p.loadParameter();
        assertEquals("N1.ID_RECEITA ||' - ' || N1.NOME", p.get("N0"));
        // D0 is the first picked level's label cut to ten characters: SUB-CATEGORIA becomes
        // SUB-CATEGO, the prefix printed on its rows.
        assertEquals("SUB-CATEGO", p.get("D0"));
        assertEquals("N5.ID_RECEITA ||' - ' || N5.NOME", p.get("N1"));
        // Only two levels were picked, so no third level parameter is set.
        assertNull(p.get("N2"));
        String t = Fixture.print(p);
        assertTrue(t, t.contains("SUB-CATEGO: 11000000 - RECEITA TRIBUTARIA\n300.000,00\n"));
        assertTrue(t, t.contains("SUB-ALINEA: 11130500 - IMPOSTO SOBRE SERVICOS DE QUALQUER NATUREZA\n200.000,00\n"));
        assertTrue(t, t.contains("SUB-CATEGO: 17000000 - TRANSFERENCIAS CORRENTES\n1.400.000,00\n"));
        // The revenue total of 1.700.000 is 300.000 of RECEITA TRIBUTARIA plus 1.400.000 of
        // TRANSFERENCIAS CORRENTES.
        assertTrue(t, t.contains("TOTAL DA RECEITA\n1.700.000,00"));
    }

    /** The whole year: budget 2.000.000, committed 415.000, liquidated 345.000, paid 341.000. */
    @Test
    public void siope() throws Throwable {
        SIOPE p = new SIOPE();
        marcar(p.getPanelCenter(), "Q_FUNCAO");
        String t = Fixture.fill(p);
        assertTrue(t, t.contains("PERÍODO: 01/01/2010 A 31/12/2010"));
        assertTrue(t, t.contains(" 12 - EDUCACAO\n700.000,00\n200.000,00\n140.000,00\n140.000,00\n"));
        assertTrue(t, t.contains("TOTAL GERAL\n2.000.000,00\n415.000,00\n345.000,00\n341.000,00"));
    }

    /** January to March: revenue collected and expense committed, liquidated and paid. */
    @Test
    public void sistn() throws Throwable {
        SISTN p = new SISTN();
        ((JPanelDateMonth) p.getPanelCenter()).setMes(3);
        String t = Fixture.fill(p);
        assertTrue(t, t.contains("PERIODO: Janeiro A Março//2010"));
        assertTrue(t, t.contains("11120200\nIMPOSTO SOBRE A PROPRIEDADE PREDIAL E TERRITORIAL URBANA\n100.000,00\n49.000,00\n"));
        assertTrue(t, t.contains("33903000\nMATERIAL DE CONSUMO\n50.000,00\n50.000,00\n6.000,00\n"));
        // The first Total line is revenue, with a budget of 1.700.000 and 379.000 collected. The
        // second is expense: committed, liquidated and paid.
        assertTrue(t, t.contains("Total\n1.700.000,00\n379.000,00\n"));
        assertTrue(t, t.contains("Total\n305.000,00\n285.000,00\n241.000,00"));
    }
}
