/*
 * Fills four management reports for 2010 from the Fixture data, then matches the rendered text.
 * Before each fill, the options that report needs are set through its central panel. Options are
 * reached by child index in that panel, so a change of layout there moves the component each test
 * touches.
 */
package br.inSystem.main.relatorio.gerenciais;

import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.relatorio.gerenciais.fichasDeControle.RelQDD;

import java.awt.Container;
import org.junit.Before;
import org.junit.Test;

public class GerenciaisTest {

    @Before
    public void dados() throws Exception {
        Fixture.load();
    }

    /** Education in 2010 grouped by bank account: commitment 3 paid from account 12, 4 partly from 11. */
    @Test
    public void demonstrativoPorConta() throws Throwable {
        Demonstrativo d = new Demonstrativo();
        ((JPanelComboBox<?>) ((Container) d.getPanelCenter()).getComponent(3)).setSelectedIndex(1);
        String t = Fixture.fill(d);
        assertTrue(t, t.contains("Demonstrativo dos Gastos Com Manutenção e Desenvolvimento do Ensino\nPeríodo: 01/01/2010 a 31/12/2010"));
        // Commitment 4 was 120.000 on 01/04, of which 60.000 was paid on 20/05 from account 11.
        assertTrue(t, t.contains("11 - BB PREFEITURA MOVIMENTO\n4\n01/04/2010\n120.000,00\n20/05/2010\n60.000,00\nTotal\n60.000,00\n"));
        assertTrue(t, t.contains("12 - BB FUNDEB\n3\n05/02/2010\n80.000,00\n27/02/2010\n80.000,00\nTotal\n80.000,00\n"));
        // 60.000 from account 11 plus 80.000 from account 12 gives 140.000.
        assertTrue(t, t.contains("Total Geral\n140.000,00"));
    }

    /** FUNDEB account 12 up to June: 25.000 opening, 60.000 received, 80.000 paid (origin 18), 5.000 left. */
    @Test
    public void resultadoFinanceiroFundeb() throws Throwable {
        String t = Fixture.fill(new DemonstrativoResultadoFinanceiroFundeb());
        assertTrue(t, t.contains("DEMONSTRATIVO DO RESULTADO FINANCEIRO DO FUNDEB\nMês: Junho/2010"));
        // Revenue side: 25.000 opening plus 60.000 received is 85.000. Expense side: 80.000 paid
        // plus 5.000 left also makes 85.000.
        assertTrue(t, t.contains("\n0,00\n25.000,00\n60.000,00\n60.000,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n85.000,00\n\n"
                + "80.000,00\n80.000,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n5.000,00\n85.000,00"));
    }

    /** Education payments of 2010 made with origins 0 or 1 (STN), with their history: a resto and commitment 4. */
    @Test
    public void inconsistenciaComHistorico() throws Throwable {
        Inconsistencia p = new Inconsistencia();
        Container c = (Container) p.getPanelCenter();
        ((JPanelComboBox<?>) c.getComponent(1)).setSelectedIndex(1);
        ((JPanelListSelecao<?>) c.getComponent(2)).setSelecteds(true);
        String t = Fixture.fill(p);
        assertTrue(t, t.contains("FUNÇÃO 12 COM AS ORIGENS DE RECURSO 0,1"));
        assertTrue(t, t.contains("20/04/2010\n502\n2\n0120\n1 - RECEITA DE IMPOSTOS - EDUCACAO\n5.000,00\nPAGAMENTO DE RESTO NAO PROCESSADO\n"));
        assertTrue(t, t.contains("20/05/2010\n4\n4\n0120\n1 - RECEITA DE IMPOSTOS - EDUCACAO\n60.000,00\nEQUIPAMENTOS DA ESCOLA\n"));
        // The resto of 5.000 plus 60.000 for commitment 4 gives 65.000.
        assertTrue(t, t.contains("Total\n65.000,00"));
    }

    /** Up to April: the May credit, the May payment and the June annulment are left out. */
    @Test
    public void qddAteAbril() throws Throwable {
        RelQDD q = new RelQDD();
        ((JPanelDateMonth) q.getPanelCenter()).setMes(4);
        String t = Fixture.fill(q);
        assertTrue(t, t.contains("Até o mês: Abril/2010"));
        // 300.000 budgeted, 120.000 committed, and 180.000 left after that commitment.
        assertTrue(t, t.contains("4\n020200 12.361.0003.1001 44905200 0120\n300.000,00\n120.000,00\n0,00\n180.000,00\n"));
        // 1.600.000 − 390.000 = 1.210.000 available.
        assertTrue(t, t.contains("Total\n1.600.000,00\n390.000,00\n250.000,00\n1.210.000,00"));
    }
}
