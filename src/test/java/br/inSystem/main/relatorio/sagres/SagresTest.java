package br.inSystem.main.relatorio.sagres;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.Test;

/** The SAGRES statements of the Prefeitura (020000), 2010. */
public class SagresTest {


    /** Sets the month of a plug-in whose panel is the month panel itself, and fills it. */
    static String fill(DialogoPluginMain p, int mes) throws Throwable {
        ((JPanelDateMonth) p.getPanelCenter()).setMes(mes);
        // Fixture.fill runs on the month just set.
        return Fixture.fill(p);
    }

    /** The panel's combo (first) and month (second), the item chosen by the start of its text. */
    static void escolhe(DialogoPluginMain p, String item, int mes) {
        JPanel panel = p.getPanelCenter();
        JPanelComboBox<?> combo = (JPanelComboBox<?>) panel.getComponent(0);
        JComboBox<?> c = (JComboBox<?>) combo.getComponent(0);
        for (int i = 0; i < c.getItemCount(); i++) {
            // Every item with the prefix gets selected, so the last one wins, and with no match
            // the selection stays. The trailing " - " in "10 - " ties the prefix to the code 10
            // alone.
            if (c.getItemAt(i).toString().startsWith(item)) {
                combo.setSelectedIndex(i);
            }
        }
        ((JPanelDateMonth) panel.getComponent(1)).setMes(mes);
    }

    /** May: the 50.000 credit of ficha 5 raises the 1.600.000 of the budget. */
    @Test
    public void atualizacaoOrcamentaria() throws Throwable {
        Fixture.load();
        String t = fill(new DemonstrativoAtualizacaoOrcamentaria(), 5);
        assertTrue(t, t.contains("Mês: Maio/2010"));
        // Ficha 5 of unit 020300: 200.000 + 50.000 = 250.000.
        assertTrue(t, t.contains("5\n020300\n33903000\n200.000,00\n50.000,00\n50.000,00\n250.000,00\n"));
        // 1.600.000 + 50.000 = 1.650.000.
        assertTrue(t, t.contains("Total\n1.600.000,00\n50.000,00\n50.000,00\n1.650.000,00\n"));
    }

    /** Unit 020200 to May: fichas 3 and 4 only (commitments 80.000 + 120.000, paid 80.000 + 60.000). */
    @Test
    public void despesaDaUnidade() throws Throwable {
        Fixture.load();
        DemonstrativoDespesa d = new DemonstrativoDespesa();
        escolhe(d, "020200", 5);
        String t = Fixture.fill(d);
        assertTrue(t, t.contains("Unidade: 020200 - SECRETARIA DE EDUCACAO"));
        // Committed 80.000 + 120.000 = 200.000, paid 80.000 + 60.000 = 140.000, leaving 60.000.
        assertTrue(t, t.contains("Total\n0,00\n200.000,00\n60.000,00\n140.000,00\n60.000,00\n140.000,00\n"));
        // The other unit must not appear anywhere in the report.
        assertFalse(t, t.contains("020100"));
    }

    /** Health to April: medicines committed and settled in March, paid in April. */
    @Test
    public void gastoDaFuncao() throws Throwable {
        Fixture.load();
        DemonstrativoGasto g = new DemonstrativoGasto();
        escolhe(g, "10 - ", 4);
        String t = Fixture.fill(g);
        assertTrue(t, t.contains("Função: SAUDE"));
        assertTrue(t, t.contains("10.301\nATENCAO BASICA\n0,00\n40.000,00\n0,00\n40.000,00\n40.000,00\n40.000,00\n"));
        assertFalse(t, t.contains("ADMINISTRACAO GERAL"));
    }

    /** March: IPTU 20.000 less its 1.000 annulment plus FPM 80.000; 379.000 to date. */
    @Test
    public void receita() throws Throwable {
        Fixture.load();
        String t = fill(new DemonstrativoReceita(), 3);
        // 100.000 forecast less 49.000 to date leaves 51.000.
        assertTrue(t, t.contains("11120200\nIMPOSTO SOBRE A PROPRIEDADE PREDIAL E TERRITORIAL URBANA\n100.000,00\n19.000,00\n49.000,00\n51.000,00\n"));
        // 1.700.000 less 379.000 leaves 1.321.000.
        assertTrue(t, t.contains("Total\n1.700.000,00\n99.000,00\n379.000,00\n1.321.000,00\n"));
    }

    /** March: revenue and payments booked agree with the bank movements. */
    @Test
    public void conferencia() throws Throwable {
        Fixture.load();
        String t = fill(new RelatorioConferencia(), 3);
        // The last column is the difference between the bookings and the bank movements, and it
        // must be zero.
        assertTrue(t, t.contains("Receita Orçamentária\n99.000,00\n99.000,00\n379.000,00\n379.000,00\n0,00\n"));
        assertTrue(t, t.contains("Despesa Orçamentária Paga\n30.000,00\n30.000,00\n210.000,00\n210.000,00\n0,00\n"));
        assertTrue(t, t.contains("Restos a Pagar Pagos\n0,00\n0,00\n3.000,00\n3.000,00\n0,00\n"));
    }

    /** January: opening 136.000 plus revenue 125.000 meet payments, the duodécimo and the closing balances. */
    @Test
    public void resultadoFinanceiro() throws Throwable {
        Fixture.load();
        DemonstrativoFinanceiro f = new DemonstrativoFinanceiro();
        f.jPanelMonth.setMes(1);
        String t = Fixture.fill(f);
        assertTrue(t, t.contains("Saldo Anterior - Bancos\n135.000,00\n135.000,00\n"));
        assertTrue(t, t.contains("Transferências Concedidas\n40.000,00\n40.000,00\n"));
        assertTrue(t, t.contains("Total dos Ingressos\n261.000,00\n261.000,00\n"));
        // Both sides total 261.000, so January balances.
        assertTrue(t, t.contains("Total dos Dispêndios\n261.000,00\n261.000,00\n"));
    }

    /**
     * March: the month column takes the previous balance at the end of February, the to-date
     * column the opening one; transfers between the Prefeitura's account 11 and the Câmara's
     * account 1 split by month, and one to an account not registered is left out.
     */
    @Test
    public void resultadoFinanceiroNoMesEAteOMes() throws Throwable {
        Fixture.load();
        DemonstrativoFinanceiro f = new DemonstrativoFinanceiro();
        f.jPanelMonth.setMes(3);
        String t = Fixture.fill(f);
        // The month column takes the balance at the end of February (192.000), and the to-date
        // column takes the opening balance (135.000).
        assertTrue(t, t.contains("Saldo Anterior - Bancos\n192.000,00\n135.000,00\n"));
        assertTrue(t, t.contains("Receita Orçamentária\n99.000,00\n379.000,00\n"));
        // 5.000 was received before March, and nothing was received in March.
        assertTrue(t, t.contains("Transferências Recebidas\n0,00\n5.000,00\n"));
        // 52.000 is the January duodécimo of 40.000 plus 12.000 in March.
        assertTrue(t, t.contains("Transferências Concedidas\n12.000,00\n52.000,00\n"));
        assertTrue(t, t.contains("Saldo para o Mês Seguinte - Bancos\n261.000,00\n261.000,00\n"));
    }
}
