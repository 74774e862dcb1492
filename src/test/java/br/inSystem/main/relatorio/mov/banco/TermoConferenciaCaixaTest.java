/*
 * Fills the yearly and monthly cash-check statements and matches their text. It also checks that
 * the yearly statement refuses to load when nothing is ticked in its organ list. Each test reloads
 * the data itself.
 */
package br.inSystem.main.relatorio.mov.banco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.inSystem.Fixture;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelDateMonthListSelection;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.DialogoPluginMain;

import org.junit.Test;

public class TermoConferenciaCaixaTest {



    /** The Prefeitura's four accounts at the end of 2010 hold 157.000; the organ is listed. */
    @Test
    public void termoConferenciaCaixa() throws Throwable {
        Fixture.load();
        String t = Fixture.fill(new TermoConferenciaCaixa());
        assertTrue(t, t.contains("PERÍODO: 01/01/2010 A 31/12/2010"));
        assertTrue(t, t.contains("11 - BB PREFEITURA MOVIMENTO"));
        assertTrue(t, t.contains("141.000,00"));
        assertTrue(t, t.contains("157.000,00"));
        assertTrue(t, t.contains("020000 - PREFEITURA MUNICIPAL DE VILA TESTE"));
        assertTrue(t, t.contains("JOAO TESOUREIRO"));
    }

    /** March: account 11 brings 177.000, takes 100.000 in and 31.000 out, ends with 246.000. */
    @Test
    public void termoConferenciaCaixaMensal() throws Throwable {
        Fixture.load();
        TermoConferenciaCaixaMensal p = new TermoConferenciaCaixaMensal();
        ((JPanelDateMonthListSelection) p.getPanelCenter()).setMes(3);
        String t = Fixture.fill(p);
        assertTrue(t, t.contains("MÊS: MARÇO/2010"));
        // 177.000 + 100.000 − 31.000 = 246.000 for account 11.
        assertTrue(t, t.contains("177.000,00\n100.000,00\n31.000,00\n246.000,00"));
        assertTrue(t, t.contains("262.000,00"));
        assertTrue(t, t.contains("020000 - PREFEITURA MUNICIPAL DE VILA TESTE"));
    }

    /** The yearly statement is refused when no organ is ticked. */
    @Test
    public void semOrgaoSelecionado() throws Throwable {
        Fixture.load();
        TermoConferenciaCaixa p = new TermoConferenciaCaixa();
        ((JPanelListSelecao) p.getPanelCenter()).setSelecteds(false);
        // initParameter runs first as in a normal fill, and loadParameter is then expected to
        // throw the refusal.
        p.initParameter();
        try {
            p.loadParameter();
            // fail() throws AssertionError, which the LoadException catch does not take, so a
            // statement that loads makes the test fail.
            fail();
        } catch (LoadException e) {
            assertEquals("Selecione pelo menos um Orgão.", e.getMessage());
        }
    }
}
