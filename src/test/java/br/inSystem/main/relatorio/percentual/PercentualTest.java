package br.inSystem.main.relatorio.percentual;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.plugin.beans.ConstanteParamentro;

import org.junit.Before;
import org.junit.Test;

/**
 * Reports of the percentages spent on education, health, FUNDEB and personnel, all for June 2010
 * of the fixture data unless a test sets another exercise.
 */
public class PercentualTest {

    @Before
    public void dados() throws Exception {
        // Runs before every test, so each report is filled from the fixture data.
        Fixture.load();
    }

    /** June 2010: MDE (aplicação 0120) 60.000 and FUNDEB magistério (01261) 80.000 paid, over IPTU + ISS + FPM of 319.000. */
    @Test
    public void educacaoPorAplicacao() throws Throwable {
        String t = Fixture.fill(new RelPercentualEducacaoAplicacao());
        assertTrue(t, t.contains("DEMONSTRATIVO DE GASTOS COM A EDUCAÇÃO\n(Base de Cálculo de Acordo com o Execução Orçamentária)\nREFERÊNCIA: Junho/2010"));
        // The minimum is 25% of the base: 319.000 × 0,25 = 79.750.
        assertTrue(t, t.contains("240.000,00\n319.000,00\n79.750,00\n"));
        // The two paid amounts plus four empty rows: 60.000 + 80.000 = 140.000.
        assertTrue(t, t.contains("60.000,00\n80.000,00\n0,00\n0,00\n0,00\n0,00\n140.000,00\n"));
        // 140.000 / 319.000 = 43,887% rounds to 43,89%; 80.000 over the FUNDEB revenue of 60.000
        // gives 133,33%.
        assertTrue(t, t.contains("43,89%\n133,33%"));
    }

    /** From 2008 the STN origins: 1 (impostos - educação) 60.000 and 18 (FUNDEB magistério) 80.000. */
    @Test
    public void educacaoPorOrigem() throws Throwable {
        String t = Fixture.fill(new RelPercentualEducacaoOrigem());
        assertTrue(t, t.contains("(Base de Cálculo de acordo com o TCE - Origem de Recurso)\nREFERÊNCIA: Junho/2010"));
        assertTrue(t, t.contains("60.000,00\n80.000,00\n0,00\n0,00\n0,00\n0,00\n140.000,00\n"));
        assertTrue(t, t.contains("43,89%"));
    }

    /** Health (aplicação 0130) paid 40.000 over the base of 319.000. */
    @Test
    public void saudePorAplicacao() throws Throwable {
        String t = Fixture.fill(new RelPercentualSaudeAplicacao());
        assertTrue(t, t.contains("DEMONSTRATIVO DE GASTOS COM A SAUDE\n"));
        // The health minimum is 15% of the base: 319.000 × 0,15 = 47.850.
        assertTrue(t, t.contains("319.000,00\n47.850,00\n"));
        assertTrue(t, t.contains("40.000,00\n0,00\n0,00\n0,00\n40.000,00\n"));
        // 40.000 / 319.000 = 12,539% rounds to 12,54%.
        assertTrue(t, t.contains("12,54%"));
    }

    /** Origin 2 (impostos - saúde) paid 40.000; the report carries the health title. */
    @Test
    public void saudePorOrigem() throws Throwable {
        String t = Fixture.fill(new RelPercentualSaudeOrigem());
        assertTrue(t, t.contains("DEMONSTRATIVO DE GASTOS COM A SAUDE\n(Base de Cálculo de acordo com o TCE - Origem de Recurso)"));
        // The origin-based health report must carry no part of the education title.
        assertFalse(t, t.contains("EDUCAÇÃO"));
        assertTrue(t, t.contains("40.000,00\n0,00\n0,00\n0,00\n40.000,00\n"));
        assertTrue(t, t.contains("12,54%"));
    }

    /** FUNDEB revenue 60.000 up to June; 80.000 paid from origin 18 in February. */
    @Test
    public void demonstrativoDeGastosFundeb() throws Throwable {
        String t = Fixture.fill(new DemostrativoDeGastosFundeb());
        assertTrue(t, t.contains("Mês: Junho/2010"));
        // 80.000 paid / 60.000 received = 133,33.
        assertTrue(t, t.contains("18 - TRANSFERENCIA DO FUNDEB (MAGISTERIO)\n0,00\n80.000,00\n133,33\n"));
        assertTrue(t, t.contains("80.000,00\n60.000,00\n133,33%"));
    }

    /** The Prefeitura's personnel (fichas 1 and 3) liquidated up to June, 180.000, against its RCL of 609.000. */
    @Test
    public void relatorioDespesaPessoal() throws Throwable {
        String t = Fixture.fill(new RelatorioDespesaPessoal());
        assertTrue(t, t.contains("DEMONSTRATIVO DO PERCENTUAL DA DESPESA COM PESSOAL"));
        assertTrue(t, t.contains("JANEIRO A JUNHO DE 2010"));
        // 180.000 / 609.000 = 29,557% rounds to 29,56.
        assertTrue(t, t.contains("180.000,00\n609.000,00\n29,56"));
    }

    /**
     * 2007 still used the SAGRES origins: the ficha's aplicação is MDE, so by aplicação both payments
     * count as MDE, while by origin 2 (cota-parte do FPM) is MDE and 5 FUNDEF magistério; the FUNDEB
     * statement takes the SAGRES codes (5, 6) too.
     */
    @Test
    public void origensDoSagresAntesDe2008() throws Throwable {
        // All three reports below are filled with the exercise set to 2007.
        ConstanteParamentro.put("exercicio", 2007);
        String t = Fixture.fill(new RelPercentualEducacaoAplicacao());
        assertTrue(t, t.contains("80.000,00\n0,00\n0,00\n0,00\n0,00\n0,00\n80.000,00\n"));
        t = Fixture.fill(new RelPercentualEducacaoOrigem());
        // Origin 2 takes 50.000 and origin 5 takes 30.000, adding up to the same 80.000.
        assertTrue(t, t.contains("50.000,00\n30.000,00\n0,00\n0,00\n0,00\n0,00\n80.000,00\n"));
        t = Fixture.fill(new DemostrativoDeGastosFundeb());
        assertTrue(t, t.contains("5 - RECURSOS DO FUNDEF - MAGISTERIO\n0,00\n30.000,00\n"));
    }
}
