/*
 * Fills each payment report against the fixture and checks its text and the parameters it stores.
 * Most tests fill a report as built. The others first set the period, document, account or
 * grouping in the report's panel, reaching components by position or by reflection. One test
 * inserts an extra payment through its own JDBC connection and deletes it in a finally block. The
 * last test shows that clearing every unit makes parameter loading stop with a LoadException.
 */
package br.inSystem.main.relatorio.pagamento;

import static br.inSystem.main.relatorio.empenho.EmpenhoTest.dia;
import static br.inSystem.Fixture.fill;
import static br.inSystem.main.relatorio.empenho.EmpenhoTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Conta;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Conexao;
import br.inSystem.jPanel.util.JPanelInformacaoPagamento;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.relatorio.pagamento.orcamentario.ContratoPagamento;
import br.inSystem.main.relatorio.pagamento.orcamentario.PagamentoOrcamentarioPersonalizado;
import br.inSystem.main.relatorio.pagamento.orcamentario.RelPagamentoOrigem;
import br.inSystem.main.relatorio.pagamento.orcamentario.RelPagamentoRetencao;
import br.inSystem.main.relatorio.pagamento.resto.PagamentoRestoPersonalizado;
import br.inSystem.main.relatorio.pagamento.resto.RelPagamentoResto;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

public class PagamentoTest {

    @Before
    public void fixture() throws Exception {
        Fixture.load();
    }

    /**
     * Widens the period panel to the whole exercise, so the receipt tests filter only by document
     * or commitment number.
     */
    private static void ano(Container periodo) throws Exception {
        ((JPanelPeriodo) periodo).setDateInicial(dia("01/01/2010"));
        ((JPanelPeriodo) periodo).setDateFinal(dia("31/12/2010"));
    }

    @Test
    public void cronogramaSumsThePaymentsOfTheYearByMonth() throws Throwable {
        String t = fill(new Cronograma());
        assertTrue(t, t.contains("CRONOGRAMA DE PAGAMENTOS - EXERCÍCIO 2010"));
        assertTrue(t, t.contains("3 - 12.361.0003.2003 - 31901100 - VENCIMENTOS E VANTAGENS FIXAS - PESSOAL CIVIL\nFEVEREIRO\n80.000,00"));
        assertTrue(t, t.contains("Total Geral\n310.000,00"));
    }

    @Test
    public void pagamentoOrcamentarioPersonalizadoGroupsByOrgao() throws Throwable {
        String t = fill(new PagamentoOrcamentarioPersonalizado());
        assertTrue(t, t.contains("Relatório de Pagamento Orçamentário Personalizado"));
        assertTrue(t, t.contains("30/01/2010\n1/2010\n000101\nSERVIDORES DA PREFEITURA\nFOLHA JANEIRO\n100.000,00"));
        assertTrue(t, t.contains("Total\n31.000,00"));
        assertTrue(t, t.contains("Total Geral\n341.000,00"));
    }

    @Test
    public void pagamentoPersonalizadoTakesGroupingAccountAndDocumentFromThePanel() throws Throwable {
        PagamentoOrcamentarioPersonalizado p = new PagamentoOrcamentarioPersonalizado();
        // Grouping by organ is turned off and grouping by fonte turned on, so G1 below holds the
        // fonte's id.
        select(p.jpio, JPanelInformacaoPagamento.Quebra.Q_ORGAO.name(), false);
        select(p.jpio, JPanelInformacaoPagamento.Quebra.Q_FONTE.name(), true);
        // The account id and name fields are reached by their declared names through reflection.
        // The typed id becomes CONTA_ID, and both appear in the header as Conta: 11 - name.
        for (String[] f : new String[][] {{"jFormattedTextFieldIdConta", "11"}, {"jFormattedTextFieldNomeConta", "BB PREFEITURA MOVIMENTO"}}) {
            Field campo = JPanelInformacaoPagamento.class.getDeclaredField(f[0]);
            campo.setAccessible(true);
            ((JTextField) campo.get(p.jpio)).setText(f[1]);
        }
        // The typed document becomes a pattern with a trailing %, so 00010 matches any document
        // that starts with those digits.
        p.jpio.setDocumento("00010");
        String t = fill(p);
        assertEquals(JPanelInformacaoPagamento.Quebra.Q_FONTE.getId(), p.get("G1"));
        assertEquals("11", p.get("CONTA_ID"));
        assertEquals("00010%", p.get("DOCUMENTO"));
        assertTrue(t, t.contains("Conta: 11 - BB PREFEITURA MOVIMENTO"));
        assertTrue(t, t.contains("  0 - RECURSOS ORDINARIOS\n30/01/2010"));
        // With the account and document filters, the fonte total is 130.000 and the grand total
        // 230.000, below the 341.000 of the unfiltered report, and document 000102 drops out.
        assertTrue(t, t.contains("Total\n130.000,00"));
        assertFalse(t, t.contains("000102"));
        assertTrue(t, t.contains("Total Geral\n230.000,00"));
    }

    @Test
    public void pagamentoRestoPersonalizadoListsThePaymentsOfRestos() throws Throwable {
        String t = fill(new PagamentoRestoPersonalizado());
        assertTrue(t, t.contains("Relatório de Pagamento Restos a Pagar Personalizado"));
        assertTrue(t, t.contains("20/04/2010\n502/2009\n000105\nCONSTRUTORA ALFA LTDA\nPAGAMENTO DE RESTO NAO PROCESSADO\n5.000,00"));
        assertTrue(t, t.contains("Total Geral\n9.000,00"));
    }

    /** A second instalment of commitment 2 (added for this test only) carries no withholding: each counts once. */
    @Test
    public void relPagamentoRetencaoListsThePaymentsWithWithholdings() throws Throwable {
        // The extra payment has no withholdings and no document. It gives a second row for the
        // same commitment, to check that the first row's withholdings are not added again.
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap()); Statement st = c.createStatement()) {
            st.executeUpdate("INSERT INTO CONTABIL_PAGAMENTO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, DATA, VALOR, VL_LIQUIDO, ID_CONTA, ID_ORIGEM, HISTORICO)"
                    + " VALUES (2002, 2010, '020000', '2010-03-25', 10000.00, 10000.00, 11, 0, 'SEGUNDA PARCELA')");
            // The delete in finally runs even when an assertion fails, so the inserted row does
            // not reach other tests.
            try {
                String t = fill(new RelPagamentoRetencao());
                assertTrue(t, t.contains("Relatorio Pagamento Orçamentario e de Resto a Pagar com Retenção"));
                assertTrue(t, t.contains("10/03/2010\n2/2010\n000103\nSERVICOS GAMA LTDA\nSERVICOS DE LIMPEZA\n30.000,00\n1.500,00\n3.300,00\n0,00"));
                // The inserted row prints an empty document and zero in every withholding column.
                assertTrue(t, t.contains("25/03/2010\n2/2010\n\nSERVICOS GAMA LTDA\nSEGUNDA PARCELA\n10.000,00\n0,00\n0,00\n0,00"));
                assertTrue(t, t.contains("Total Geral\n45.000,00\n1.500,00\n3.300,00\n250,00\n0,00\n0,00\n0,00"));
            } finally {
                // Matching the date as well keeps commitment 2002's fixture payment in place.
                st.executeUpdate("DELETE FROM CONTABIL_PAGAMENTO WHERE ID_REGEMPENHO = 2002 AND DATA = '2010-03-25'");
            }
        }
    }

    @Test
    public void budgetReceiptOfTheTypedCheque() throws Throwable {
        ContratoPagamento c = new ContratoPagamento();
        // Component 0 of the panel is the period panel, and component 2 wraps the document field.
        // The typed document is stored as is, without the trailing % of the personalized report.
        Container painel = (Container) c.getPanelCenter();
        ano((Container) painel.getComponent(0));
        ((JTextField) ((Container) painel.getComponent(2)).getComponent(0)).setText("000103");
        String t = fill(c);
        assertEquals("000103", c.get("DOCUMENTO"));
        assertTrue(t, t.contains("RECIBO DE PAGAMENTO ORÇAMENTÁRIO"));
        assertTrue(t, t.contains("SERVICOS GAMA LTDA\nCPF/CNPJ:\n44.444.444/0001-44\nEmpenho:\n2\nData:\n10/03/2010\nDocumento:\n000103"));
        assertTrue(t, t.contains("Valor R$:\n30.000,00"));
        // Only the typed cheque's payment is printed, so other creditors are absent.
        assertFalse(t, t.contains("SERVIDORES"));
    }

    @Test
    public void restoReceiptOfTheCommitmentRange() throws Throwable {
        // The resto ContratoPagamento shares its simple name with the imported budget one, so it
        // is written with its full name.
        br.inSystem.main.relatorio.pagamento.resto.ContratoPagamento c = new br.inSystem.main.relatorio.pagamento.resto.ContratoPagamento();
        Container painel = (Container) c.getPanelCenter();
        ano((Container) painel.getComponent(0));
        // Component 1 holds the commitment range, and its components 0 and 2 are the first and
        // last number. Both are 501, so a single commitment is printed.
        Container empenho = (Container) painel.getComponent(1);
        ((JFormattedTextField) empenho.getComponent(0)).setValue(501);
        ((JFormattedTextField) empenho.getComponent(2)).setValue(501);
        String t = fill(c);
        assertTrue(t, t.contains("RECIBO DE PAGAMENTO DE RESTO A PAGAR"));
        assertTrue(t, t.contains("Empenho:\n501/2009"));
        assertTrue(t, t.contains("Valor R$:\n3.000,00"));
        // Commitment 502 falls outside the range and is left out.
        assertFalse(t, t.contains("502/2009"));
    }

    @Test
    public void relPagamentoOrigemGroupsByOrigin() throws Throwable {
        String t = fill(new RelPagamentoOrigem());
        assertTrue(t, t.contains("Origem: 0 - RECURSOS ORDINARIOS"));
        assertTrue(t, t.contains("10/03/2010\n2/2010\nSERVICOS GAMA LTDA\n"));
        // Total da Origem covers origin 0 only. Total Geral, 318.000, adds the other origins.
        assertTrue(t, t.contains("Total da Origem\n133.000,00"));
        assertTrue(t, t.contains("Total Geral\n318.000,00"));
    }

    @Test
    public void relPagamentoOrigemOfTheChosenAccount() throws Throwable {
        RelPagamentoOrigem r = new RelPagamentoOrigem();
        // The accounts combo is component 0 of the panel's component 1. The loop selects the entry
        // whose id is 12, the last one if several match, and leaves the default selection when
        // none does.
        JComboBox<Contabil_Conta> contas = (JComboBox<Contabil_Conta>) ((Container) ((Container) r.getPanelCenter()).getComponent(1)).getComponent(0);
        for (int i = 0; i < contas.getItemCount(); i++) {
            if (contas.getItemAt(i).getId_conta() == 12) {
                contas.setSelectedIndex(i);
            }
        }
        String t = fill(r);
        // The chosen account reaches the report as the string 12 in CONTA, which narrows it to
        // origin 18 and 80.000.
        assertEquals("12", r.get("CONTA"));
        assertTrue(t, t.contains("Origem: 18 - TRANSFERENCIA DO FUNDEB (MAGISTERIO)"));
        assertTrue(t, t.contains("Total Geral\n80.000,00"));
    }

    /**
     * Returns the first unit-list panel among the center panel's direct children, or null when
     * there is none.
     */
    private static JPanelListSelecao<?> unidades(RelPagamentoResto r) {
        for (Component c : ((Container) r.getPanelCenter()).getComponents()) {
            if (c instanceof JPanelListSelecao) {
                return (JPanelListSelecao<?>) c;
            }
        }
        return null;
    }

    /** Every unit starts ticked; the Credor column shows the supplier. */
    @Test
    public void relPagamentoRestoByUnit() throws Throwable {
        RelPagamentoResto r = new RelPagamentoResto();
        String t = fill(r);
        // All units start ticked, so ID_UNIDADE lists both unit codes, quoted and comma-separated.
        assertEquals("'020100','020200'", r.get("ID_UNIDADE"));
        assertTrue(t, t.contains("20/04/2010\n502/2009\nCONSTRUTORA ALFA LTDA\n"));
        assertTrue(t, t.contains("Unidade: 020200 - SECRETARIA DE EDUCACAO"));
        assertTrue(t, t.contains("Total da Unidade\n5.000,00"));
        assertTrue(t, t.contains("Total Geral\n8.000,00"));
    }

    @Test
    public void relPagamentoRestoWithNoUnitStopsWithItsMessage() throws Throwable {
        RelPagamentoResto r = new RelPagamentoResto();
        // With every unit cleared, loadParameter must throw, and ID_UNIDADE stays null.
        unidades(r).setSelecteds(false);
        r.initParameter();
        try {
            r.loadParameter();
            // Reached only when no LoadException was thrown.
            fail("no message");
        } catch (LoadException e) {
            assertEquals("Selecione uma opção", e.getMessage());
        }
        assertNull(r.get("ID_UNIDADE"));
    }
}
