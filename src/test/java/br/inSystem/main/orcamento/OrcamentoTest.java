/*
 * Fills the 2010 budget reports from the Fixture data and matches the rendered text. The estimate
 * reports go straight through Fixture.fill. InformacaoOrcamento and the two SeguridadeSocial
 * plug-ins first get their break levels, either by ticking check boxes with marcar or by setting a
 * selection list. mensagem covers the refusal path, where loadParameter must throw LoadException
 * with a given text. dados reloads the data before every test.
 */
package br.inSystem.main.orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.inSystem.Fixture;
import br.inSystem.beans.enums.ClassificacaoReceita;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.DialogoPluginMain;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import javax.swing.JCheckBox;
import org.junit.Before;
import org.junit.Test;

public class OrcamentoTest {

    /** Ticks exactly the check boxes of the panel whose name or text is given. */
    public static void marcar(Container c, String... nomes) {
        for (Component k : c.getComponents()) {
            if (k instanceof JCheckBox) {
                JCheckBox b = (JCheckBox) k;
                b.setSelected(Arrays.asList(nomes).contains(b.getName()) || Arrays.asList(nomes).contains(b.getText()));
            } else if (k instanceof Container) {
                // JCheckBox is itself a Container, but the earlier branch catches it, so only
                // other containers are descended.
                marcar((Container) k, nomes);
            }
        }
    }

    @Before
    public void dados() throws Exception {
        Fixture.load();
    }

    /** Budgeted revenue of 2010 (R1 1.700.000) against the expense (D3 + D4 = 2.000.000). */
    @Test
    public void anexoI() throws Throwable {
        String t = Fixture.fill(new AnexoI());
        assertTrue(t, t.contains("1.400.000,00\n"));
        assertTrue(t, t.contains("TOTAL DA RECEITA\n1.700.000,00\n"));
        assertTrue(t, t.contains("TOTAL DA DESPESA\n2.000.000,00\n"));
        // Revenue of 1.700.000 minus expense of 2.000.000 gives −300.000.
        assertTrue(t, t.contains("-300.000,00"));
    }

    /** Base IPTU + ISS + FPM = 1.300.000 at 7% from 2010; the Câmara's personnel 300.000. */
    @Test
    public void estimativaGastoCamara() throws Throwable {
        String t = Fixture.fill(new EstimativaGastoCamara());
        // 7% of the 1.300.000 base is 91.000.
        assertTrue(t, t.contains("IV - Limite de gastos da Câmara (7% de III)\n91.000,00\n"));
        // 400.000 over the 1.300.000 base is 30,77%.
        assertTrue(t, t.contains("300.000,00\n100.000,00\n400.000,00\n30,77%"));
    }

    /** MDE 300.000 + FUNDEB magistério 400.000 over the base of 1.300.000. */
    @Test
    public void estimativaGastoEducacao() throws Throwable {
        String t = Fixture.fill(new EstimativaGastoEducacao());
        assertTrue(t, t.contains("ORÇADO"));
        // 325.000 is a quarter of the 1.300.000 base.
        assertTrue(t, t.contains("1.000.000,00\n1.300.000,00\n325.000,00\n"));
        // MDE 300.000 plus FUNDEB 400.000 makes 700.000, which over 1.300.000 is 53,85%.
        assertTrue(t, t.contains("53,85%\n100,00%"));
    }

    /** Health expense (application 0130) of 200.000 is 15,38% of the base. */
    @Test
    public void estimativaGastoSaude() throws Throwable {
        String t = Fixture.fill(new EstimativaGastoSaude());
        // 195.000 is 15% of 1.300.000, while the health expense of 200.000 is 15,38% of it.
        assertTrue(t, t.contains("1.300.000,00\n195.000,00\n"));
        assertTrue(t, t.contains("15,38%"));
    }

    /** Personnel elements (319011) by organ against the budgeted RCL of 1.700.000. */
    @Test
    public void estimativaGastoPessoal() throws Throwable {
        String t = Fixture.fill(new EstimativaGastoPessoal());
        // Each share is taken over the 1.700.000 RCL: 300.000 gives 17,65, 900.000 gives 52,94,
        // and 1.200.000 gives 70,59.
        assertTrue(t, t.contains("CAMARA MUNICIPAL DE VILA TESTE\n300.000,00\n17,65\n"));
        assertTrue(t, t.contains("PREFEITURA MUNICIPAL DE VILA TESTE\n900.000,00\n52,94\n"));
        assertTrue(t, t.contains("1.200.000,00\n70,59\n"));
    }

    /** Three levels chosen: the first one (Elemento) goes to G6, the others to G2 and G1. */
    @Test
    public void informacaoOrcamento() throws Throwable {
        InformacaoOrcamento p = new InformacaoOrcamento();
        marcar(p.getPanelCenter(), "Q_ORGAO", "Q_FUNCAO", "Q_ELEMENTO");
        // loadParameter turns the ticked levels into the G parameters, which get reads back.
        p.loadParameter();
        assertEquals("ED.ID_DESPESA", p.get("G6"));
        assertEquals("F.ID_FUNCAO", p.get("G2"));
        assertEquals("O.ID_ORGAO", p.get("G1"));
        // With only three levels ticked, G6, G2 and G1 are filled and G3 stays null.
        assertNull(p.get("G3"));
        assertEquals(Boolean.TRUE, p.get("G2_PRINT"));
        assertEquals("POR ORGÃO, FUNÇÃO, ELEMENTO DE DESPESA", p.get("SUBTITULO"));
        String t = Fixture.print(p);
        assertTrue(t, t.contains("     020000 - PREFEITURA MUNICIPAL DE VILA TESTE\n1.600.000,00\n"));
        assertTrue(t, t.contains("          12 - EDUCACAO\n700.000,00\n"));
        assertTrue(t, t.contains("               44905200 - EQUIPAMENTOS E MATERIAL PERMANENTE\n300.000,00\n"));
        assertTrue(t, t.contains("TOTAL GERAL\n2.000.000,00"));
    }

    /**
     * fail() throws AssertionError, not LoadException, so it escapes the catch when loadParameter
     * succeeds.
     */
    static void mensagem(DialogoPluginMain p, String msg) {
        try {
            p.loadParameter();
            fail();
        } catch (LoadException e) {
            assertEquals(msg, e.getMessage());
        }
    }

    @Test
    public void informacaoOrcamentoSemQuebra() throws Throwable {
        InformacaoOrcamento p = new InformacaoOrcamento();
        marcar(p.getPanelCenter());
        mensagem(p, "Selecione pelo menos uma Quebra.");
    }

    @Test
    public void informacaoOrcamentoMaisDeSeisQuebras() throws Throwable {
        InformacaoOrcamento p = new InformacaoOrcamento();
        // Seven levels are ticked, one more than the six allowed.
        marcar(p.getPanelCenter(), "Q_ORGAO", "Q_UNIDADE", "Q_FUNCAO", "Q_SubFUNCAO", "Q_PROGRAMA", "Q_PROJETO", "Q_ELEMENTO");
        mensagem(p, "Selecione no máximo seis Quebras.");
    }

    /** The default levels (Orgão, Função, Sub-Função, Elemento) over the whole budget. */
    @Test
    public void seguridadeSocial() throws Throwable {
        SeguridadeSocial p = new SeguridadeSocial();
        // Nothing is ticked beforehand here, so the panel's default levels apply.
        String t = Fixture.fill(p);
        assertTrue(t, t.contains("ORÇAMENTO 2010\nDESPESA por Orgão, Função, Sub-Função, Elemento de Despesa\n"));
        assertTrue(t, t.contains("               361 - ENSINO FUNDAMENTAL\n700.000,00\n"));
        assertTrue(t, t.contains("TOTAL GERAL\n2.000.000,00"));
    }

    @Test
    public void seguridadeSocialSemQuebra() throws Throwable {
        SeguridadeSocial p = new SeguridadeSocial();
        marcar(p.getPanelCenter());
        mensagem(p, "Selecione pelo menos uma Quebra.");
    }

    /** Only the ticked classification levels are listed; Rubrica and Alínea left out. */
    @Test
    public void seguridadeSocialReceita() throws Throwable {
        SeguridadeSocialReceita p = new SeguridadeSocialReceita();
        JPanelListSelecao<ClassificacaoReceita> l = (JPanelListSelecao<ClassificacaoReceita>) p.getPanelCenter();
        // Two classification levels are unticked, and only the remaining ones appear in the
        // report.
        l.setSelected(ClassificacaoReceita.Rubrica, false);
        l.setSelected(ClassificacaoReceita.Alinea, false);
        String t = Fixture.fill(p);
        assertTrue(t, t.contains("ANEXO II - ORÇAMENTO 2010"));
        assertTrue(t, t.contains("10000000\nRECEITAS CORRENTES\n1.700.000,00\n11000000\nRECEITA TRIBUTARIA\n300.000,00\n"));
        assertTrue(t, t.contains("17240100\nTRANSFERENCIAS DE RECURSOS DO FUNDEB\n400.000,00\n"));
        assertTrue(t, t.contains("TOTAL DA RECEITA\n1.700.000,00"));
    }
}
