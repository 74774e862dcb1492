package br.inSystem.main.relatorio.percentual;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.orcamento.EstimativaGastoEducacao;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.sql.Connection;

import org.junit.Before;
import org.junit.Test;

public class PercentualTest {

    @Before
    public void dados() throws Exception {
        Fixture.load();
    }

    /** June 2010: MDE (aplicação 0120) 60.000 and FUNDEB magistério (01261) 80.000 paid, over IPTU + ISS + FPM of 319.000. */
    @Test
    public void educacaoPorAplicacao() throws Throwable {
        String t = Fixture.fill(new RelPercentualEducacaoAplicacao());
        assertTrue(t, t.contains("DEMONSTRATIVO DE GASTOS COM A EDUCAÇÃO\n(Base de Cálculo de Acordo com o Execução Orçamentária)\nREFERÊNCIA: Junho/2010"));
        assertTrue(t, t.contains("240.000,00\n319.000,00\n79.750,00\n"));
        assertTrue(t, t.contains("60.000,00\n80.000,00\n0,00\n0,00\n0,00\n0,00\n140.000,00\n"));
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
        assertTrue(t, t.contains("319.000,00\n47.850,00\n"));
        assertTrue(t, t.contains("40.000,00\n0,00\n0,00\n0,00\n40.000,00\n"));
        assertTrue(t, t.contains("12,54%"));
    }

    /** Origin 2 (impostos - saúde) paid 40.000; the report carries the health title. */
    @Test
    public void saudePorOrigem() throws Throwable {
        String t = Fixture.fill(new RelPercentualSaudeOrigem());
        assertTrue(t, t.contains("DEMONSTRATIVO DE GASTOS COM A SAUDE\n(Base de Cálculo de acordo com o TCE - Origem de Recurso)"));
        assertFalse(t, t.contains("EDUCAÇÃO"));
        assertTrue(t, t.contains("40.000,00\n0,00\n0,00\n0,00\n40.000,00\n"));
        assertTrue(t, t.contains("12,54%"));
    }

    /** FUNDEB revenue 60.000 up to June; 80.000 paid from origin 18 in February. */
    @Test
    public void demonstrativoDeGastosFundeb() throws Throwable {
        String t = Fixture.fill(new DemostrativoDeGastosFundeb());
        assertTrue(t, t.contains("Mês: Junho/2010"));
        assertTrue(t, t.contains("18 - TRANSFERENCIA DO FUNDEB (MAGISTERIO)\n0,00\n80.000,00\n133,33\n"));
        assertTrue(t, t.contains("80.000,00\n60.000,00\n133,33%"));
    }

    /** The Prefeitura's personnel (fichas 1 and 3) liquidated up to June, 180.000, against its RCL of 609.000. */
    @Test
    public void relatorioDespesaPessoal() throws Throwable {
        String t = Fixture.fill(new RelatorioDespesaPessoal());
        assertTrue(t, t.contains("DEMONSTRATIVO DO PERCENTUAL DA DESPESA COM PESSOAL"));
        assertTrue(t, t.contains("JANEIRO A JUNHO DE 2010"));
        assertTrue(t, t.contains("180.000,00\n609.000,00\n29,56"));
    }

    /**
     * 2007 still used the SAGRES origins: the ficha's aplicação is MDE, so by aplicação both payments
     * count as MDE, while by origin 2 (cota-parte do FPM) is MDE and 5 FUNDEF magistério; the FUNDEB
     * statement takes the SAGRES codes (5, 6) too.
     */
    @Test
    public void origensDoSagresAntesDe2008() throws Throwable {
        ConstanteParamentro.put("exercicio", 2007);
        String t = Fixture.fill(new RelPercentualEducacaoAplicacao());
        assertTrue(t, t.contains("80.000,00\n0,00\n0,00\n0,00\n0,00\n0,00\n80.000,00\n"));
        t = Fixture.fill(new RelPercentualEducacaoOrigem());
        assertTrue(t, t.contains("50.000,00\n30.000,00\n0,00\n0,00\n0,00\n0,00\n80.000,00\n"));
        t = Fixture.fill(new DemostrativoDeGastosFundeb());
        assertTrue(t, t.contains("5 - RECURSOS DO FUNDEF - MAGISTERIO\n0,00\n30.000,00\n"));
    }

    /**
     * March: ITR fines of 1.000, the ITR tax deduction of 200 and the deduction of the ITR quota for
     * the FUNDEB of 300, each budgeted at the same amount. The fines are not overdue-debt fines,
     * and the FUNDEB line takes its own deduction.
     */
    @Test
    public void multasEDeducoesDoItrNasSuasLinhas() throws Throwable {
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            UtilQuery u = new UtilQuery(c);
            String[][] itr = {{"291", "19110800", "1000"}, {"292", "911120100", "-200"}, {"293", "917210105", "-300"}};
            for (String[] r : itr) {
                u.executeSQL("INSERT INTO CONTABIL_RECEITA (ID_REGRECEITA, ID_RECEITA, NIVEL, NOME) VALUES (" + r[0] + ", '" + r[1] + "', '7', 'ITR')");
                u.executeSQL("INSERT INTO CONTABIL_FICHA_RECEITA (ID_EXERCICIO, ID_ORGAO, ID_FICHA, ID_REGRECEITA, VL_ORCADA) VALUES (2010, '020000', " + r[0] + ", " + r[0] + ", " + r[2] + ")");
                u.executeSQL("INSERT INTO CONTABIL_LANCTO_RECEITA (ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO, DATA, VALOR, ID_CONTA) VALUES (2010, '020000', " + r[0] + ", 'REO', '2010-03-10', " + r[2] + ", 11)");
            }
            try {
                for (String t : new String[] {Fixture.fill(new RelPercentualEducacaoAplicacao()),
                        Fixture.fill(new RelPercentualEducacaoOrigem()), Fixture.fill(new EstimativaGastoEducacao())}) {
                    assertTrue(t, t.contains("0,00\n0,00\n0,00\n0,00\n1.000,00\n0,00\n0,00\n0,00\n0,00\n0,00\n"));
                    assertTrue(t, t.contains("\n-300,00\n0,00\n-300,00\n"));
                }
            } finally {
                u.executeSQL("DELETE FROM CONTABIL_LANCTO_RECEITA WHERE ID_FICHA IN (291, 292, 293)");
                u.executeSQL("DELETE FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA IN (291, 292, 293)");
                u.executeSQL("DELETE FROM CONTABIL_RECEITA WHERE ID_REGRECEITA IN (291, 292, 293)");
            }
        }
    }
}
