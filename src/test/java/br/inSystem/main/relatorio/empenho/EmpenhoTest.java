/*
 * Checks the commitment (empenho) reports against the fixture data loaded before each test: the
 * monthly schedule, the unpaid list, the custom report and the earlier years' restos report. Each
 * test sets up the report's panel, and Fixture.fill then runs the report and returns its text with
 * cells separated by line breaks, so the assertions match whole runs of cells. Panel options are
 * set through select, through reflection on private fields, or through the panel's setters. One
 * test expects loadParameter to reject a period outside the exercise.
 */
package br.inSystem.main.relatorio.empenho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.inSystem.Fixture;
import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoEmpenho;
import br.inSystem.jPanel.util.JPanelInformacaoOrcamento;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.DialogoPluginMain;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

public class EmpenhoTest {

    @Before
    public void fixture() throws Exception {
        Fixture.load();
    }


    /** Ticks or clears the check box or radio button of the panel that has this name. */
    public static void select(Container c, String name, boolean on) {
        // Searches depth first and sets every button with the name; a matching button is not
        // searched further.
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && name.equals(k.getName())) {
                ((AbstractButton) k).setSelected(on);
            } else if (k instanceof Container) {
                select((Container) k, name, on);
            }
        }
    }

    /**
     * Parses dates written as day/month/year.
     */
    public static java.util.Date dia(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(d);
    }

    @Test
    public void cronogramaSumsTheCommitmentsOfEachFichaByMonth() throws Throwable {
        String t = Fixture.fill(new Cronograma());
        assertTrue(t, t.contains("CRONOGRAMA DE EMPENHOS - EXERCÍCIO 2010"));
        assertTrue(t, t.contains("2 - 04.122.0002.2002 - 33903900 - OUTROS SERVICOS DE TERCEIROS - PESSOA JURIDICA"));
        // Ficha 2's June shows the -10.000,00 annulment as a negative month.
        assertTrue(t, t.contains("JUNHO\n-10.000,00"));
        // 50.000 committed less the 10.000 annulment gives ficha 2's total of 40.000.
        assertTrue(t, t.contains("Total\n40.000,00"));
        assertTrue(t, t.contains("Total Geral\n380.000,00"));
    }

    /** The cronograma's break levels form one group; clearing it leaves no level ticked. */
    @Test
    public void cronogramaClearsItsBreakLevel() throws Throwable {
        JPanelInformacaoOrcamento p = (JPanelInformacaoOrcamento) new Cronograma().getPanelCenter();
        // After clearSelection, the break list must be empty.
        p.clearSelection();
        assertTrue(p.getListQuebra().toString(), p.getListQuebra().isEmpty());
    }

    @Test
    public void dividaListsTheUnpaidCommitmentsOfTheYear() throws Throwable {
        Divida d = new Divida();
        ((JPanelListSelecao<TipoDespesa>) ((Container) d.getPanelCenter()).getComponent(1)).setSelected(TipoDespesa.EMR, false);
        String t = Fixture.fill(d);
        assertTrue(t, t.contains("RELAÇÃO DE EMPENHOS A PAGAR DO EXERCÍCIO"));
        // In each row, the last value is the first less the two before it: 120.000 - 0 - 60.000 =
        // 60.000, and 50.000 - 10.000 - 30.000 = 10.000.
        assertTrue(t, t.contains("4/2010\n01/04/2010\nCONSTRUTORA ALFA LTDA\n120.000,00\n0,00\n60.000,00\n60.000,00"));
        assertTrue(t, t.contains("2/2010\n01/02/2010\nSERVICOS GAMA LTDA\n50.000,00\n-10.000,00\n30.000,00\n10.000,00"));
        // The totals keep the same rule: 170.000 - 10.000 - 90.000 = 70.000.
        assertTrue(t, t.endsWith("Total\n170.000,00\n-10.000,00\n90.000,00\n70.000,00\n"));
    }

    @Test
    public void dividaWithNoTypeChosenListsBothTypes() throws Throwable {
        Divida d = new Divida();
        ((JPanelListSelecao<TipoDespesa>) ((Container) d.getPanelCenter()).getComponent(1)).setSelecteds(false);
        String t = Fixture.fill(d);
        assertEquals("'EMO','EMR'", d.get("TIPO_DESPESA"));
        assertTrue(t, t.contains("501/2009\n10/06/2009\nSERVICOS GAMA LTDA\n10.000,00\n0,00\n7.000,00\n3.000,00"));
        // The 2009 commitment 501 now appears, and 188.000 - 12.000 - 102.000 = 74.000.
        assertTrue(t, t.endsWith("Total\n188.000,00\n-12.000,00\n102.000,00\n74.000,00\n"));
    }

    @Test
    public void empenhoPersonalizadoGroupsByOrgao() throws Throwable {
        String t = Fixture.fill(new EmpenhoPersonalizado());
        assertTrue(t, t.contains("  010000 - CAMARA MUNICIPAL DE VILA TESTE"));
        assertTrue(t, t.contains("Total\n35.000,00"));
        // The orgao totals of 35.000 and 380.000 add up to the 415.000 grand total.
        assertTrue(t, t.contains("Total\n380.000,00"));
        assertTrue(t, t.contains("Total Geral\n415.000,00"));
    }

    @Test
    public void empenhoPersonalizadoTakesGroupingsSupplierAndDetailFromThePanel() throws Throwable {
        EmpenhoPersonalizado e = new EmpenhoPersonalizado();
        // Ticking Q_FUNCAO makes function the second group under orgao, as the G1 and G2 asserts
        // show.
        select(e.jpio, JPanelInformacaoEmpenho.Quebra.Q_FUNCAO.name(), true);
        select(e.jpio, JPanelInformacaoEmpenho.Detalhe.D_HISTORICO.name(), true);
        e.jpio.setFornecedor("4");
        // The supplier name field is private, so it is filled by reflection.
        Field nome = JPanelInformacaoEmpenho.class.getDeclaredField("jFormattedTextFieldNomeFornecedor");
        nome.setAccessible(true);
        ((JTextField) nome.get(e.jpio)).setText("SERVICOS GAMA LTDA");
        String t = Fixture.fill(e);
        assertEquals(JPanelInformacaoEmpenho.Quebra.Q_FUNCAO.getId(), e.get("G2"));
        assertEquals(JPanelInformacaoEmpenho.Quebra.Q_ORGAO.getId(), e.get("G1"));
        // Four spaces indent the second group level, as in "    04 - ADMINISTRACAO".
        assertEquals("    ", e.get("G2_ESP"));
        assertEquals("4", e.get("FORNECEDOR_ID"));
        assertEquals("E.HISTORICO", e.get("FILTRO_DETALHE"));
        assertTrue(t, t.contains("Fornecedor: 4 - SERVICOS GAMA LTDA"));
        assertTrue(t, t.contains("  020000 - PREFEITURA MUNICIPAL DE VILA TESTE\n    04 - ADMINISTRACAO\n01/02/2010\n2\nSERVICOS GAMA LTDA\nSERVICOS DE LIMPEZA\n50.000,00\n30/06/2010\n2\nSERVICOS GAMA LTDA\nANULACAO PARCIAL DO EMPENHO 2\n-10.000,00"));
        // With supplier 4, no FOLHA row appears, and the grand total is that supplier's 50.000
        // less 10.000.
        assertFalse(t, t.contains("FOLHA"));
        assertTrue(t, t.contains("Total Geral\n40.000,00"));
    }

    @Test
    public void empenhoPersonalizadoRefusesAPeriodOutsideTheExercise() throws Throwable {
        EmpenhoPersonalizado e = new EmpenhoPersonalizado();
        // A start date in December 2009 falls outside the 2010 exercise, so loadParameter must
        // throw LoadException.
        e.jpio.setPeriodoInicio(dia("01/12/2009"));
        e.initParameter();
        try {
            e.loadParameter();
            // Reaching this line means no exception was thrown.
            fail();
        } catch (LoadException ex) {
            assertEquals("Período Inválido: Período Inicial e Período Final devem pertencer ao exercício em curso (2010)!", ex.getMessage());
        }
    }

    @Test
    public void restoPersonalizadoListsTheRestosOfEarlierYears() throws Throwable {
        String t = Fixture.fill(new RestoPersonalizado());
        assertTrue(t, t.contains("RELATÓRIO DE RESTOS A PAGAR PERSONALIZADO - EXERCÍCIO 2010"));
        assertTrue(t, t.contains("10/06/2009\n501/2009\nSERVICOS GAMA LTDA\n\n10.000,00\n3.000,00\n3.000,00"));
        assertTrue(t, t.contains("Total Geral\n17.000,00\n9.000,00\n4.000,00"));
    }
}
