package br.inSystem.main.relatorio.rreo2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Constante;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Conexao;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.swing.JCheckBox;
import org.junit.Test;

/** RREO 2009 annexes X, XI, XIV, XVI, XVII and XVIII; revenue base to April: IPTU 49.000 + ISS 30.000 + FPM 240.000. */
public class RREO2Test {

    /** Fills the plug-in's report for the bimester chosen in its panel. */
    private static String texto(DialogoPluginMain p, int bimestre) throws Throwable {
        // Chooses the bimester in the panel before filling, since the parameters are read from the
        // panel.
        RREOTest.bimestre(p.getPanelCenter(), bimestre);
        return Fixture.fill(p);
    }

    /** The components of a type in a panel, in the order they are laid out, e.g. AnexoXI's two code fields. */
    private static <T> List<T> campos(Container c, Class<T> tipo, List<T> l) {
        for (Component k : c.getComponents()) {
            if (tipo.isInstance(k)) {
                l.add(tipo.cast(k));
            } else if (k instanceof Container) {
                campos((Container) k, tipo, l);
            }
        }
        return l;
    }

    @Test
    public void anexoX() throws Throwable {
        Fixture.load();
        String t = texto(new AnexoX(), 1);
        // Transfers (FPM 240.000) and the total tax revenue of 319.000.
        assertTrue(t, t.contains("\n240.000,00\n240.000,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n319.000,00\n"));
        // Deductions: FUNDEB net gain 60.000 - 20% of 240.000, 5% of the FUNDEB balance of 25.000 and
        // 2.000 of cancelled restos; MDE (80.000 - 15.250) / 319.000.
        assertTrue(t, t.contains("12.000,00\n0,00\n0,00\n1.250,00\n0,00\n0,00\n2.000,00\n15.250,00\n64.750,00\n20,30\n"));
    }

    /** A capital-expense code typed in the panel takes its expense off and is kept as a constant. */
    @Test
    public void anexoXI() throws Throwable {
        Fixture.load();
        AnexoXI a = new AnexoXI();
        // Types 44905200 into the first code field.
        campos(a.getPanelCenter(), JPanelEditFormatted.class, new ArrayList<JPanelEditFormatted>()).get(0).setValue(44905200);
        try {
            String t = texto(a, 2);
            // Capital expense to June: budget 300.000, liquidated 60.000, restos not processed 8.000.
            assertTrue(t, t.contains("300.000,00\n300.000,00\n0,00\n0,00\n"));
            assertTrue(t, t.contains("60.000,00\n60.000,00\n0,00\n0,00\n"));
            assertTrue(t, t.contains("8.000,00\n8.000,00\n0,00\n0,00\n"));
            assertEquals(44905200.0, RREO.getIcentivoFiscalAContribuinte(2010, "020000", a.getIConnection()).getValor(), 0.001);
        } finally {
            // Sets the stored code back to 0, which anexoXICodigoInvalido expects to find.
            Contabil_Constante c = RREO.getIcentivoFiscalAContribuinte(2010, "020000", a.getIConnection());
            c.setValor(0.0);
            RREO.update(c, a.getIConnection());
        }
    }

    /** With only the Câmara ticked, the code's row holds none of the Prefeitura's capital expense. */
    @Test
    public void anexoXISoCamara() throws Throwable {
        Fixture.load();
        AnexoXI a = new AnexoXI();
        campos(a.getPanelCenter(), JPanelEditFormatted.class, new ArrayList<JPanelEditFormatted>()).get(0).setValue(44905200);
        for (JCheckBox b : campos(a.getPanelCenter(), JCheckBox.class, new ArrayList<JCheckBox>())) {
            // Only boxes whose label contains CAMARA stay ticked.
            b.setSelected(b.getText().contains("CAMARA"));
        }
        try {
            String t = texto(a, 2);
            // rows d to g of capital expense and of both codes, none of the Prefeitura's 300.000 / 60.000 / 8.000
            assertTrue(t, t.contains("DESPESA DE CAPITAL LÍQUIDA (II)\n" + String.join("", Collections.nCopies(16, "0,00\n"))));
        } finally {
            Contabil_Constante c = RREO.getIcentivoFiscalAContribuinte(2010, "020000", a.getIConnection());
            c.setValor(0.0);
            RREO.update(c, a.getIConnection());
        }
    }

    /** A code of other than 8 digits, or one outside capital expense, is refused and not kept. */
    @Test
    public void anexoXICodigoInvalido() throws Throwable {
        Fixture.load();
        AnexoXI a = new AnexoXI();
        JPanelEditFormatted ifc = campos(a.getPanelCenter(), JPanelEditFormatted.class, new ArrayList<JPanelEditFormatted>()).get(0);
        // The bimester and initParameter are set first, so loadParameter can fail only on the
        // code.
        RREOTest.bimestre(a.getPanelCenter(), 0);
        a.initParameter();
        // 123 has too few digits; 33903000 has eight digits but lies outside capital expense.
        for (int codigo : new int[] {123, 33903000}) {
            ifc.setValue(codigo);
            try {
                a.loadParameter();
                fail("no message for " + codigo);
            } catch (LoadException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith(codigo == 123 ? "Código inválido!" : "O código informado não consta em \nDESPESAS DE CAPITAL"));
            }
        }
        // A refused code stores nothing and leaves TITULO unset.
        assertEquals(0.0, RREO.getIcentivoFiscalAContribuinte(2010, "020000", a.getIConnection()).getValor(), 0.001);
        assertNull(a.get("TITULO"));
    }

    /** Sale of a vehicle (30.000 of 50.000 forecast) spent on an investment of 20.000, rows removed after. */
    @Test
    public void anexoXIV() throws Throwable {
        Fixture.load();
        // Every row uses 1301 as its id, so the cleanup can delete them all by that value.
        String[] dados = {
            "INSERT INTO CONTABIL_RECEITA (ID_REGRECEITA, ID_RECEITA, NIVEL, NOME) VALUES (1301, '22100000', '3', 'ALIENACAO DE BENS MOVEIS')",
            "INSERT INTO CONTABIL_FICHA_RECEITA (ID_EXERCICIO, ID_ORGAO, ID_FICHA, ID_REGRECEITA, VL_ORCADA) VALUES (2010, '020000', 1301, 1301, 50000)",
            "INSERT INTO CONTABIL_LANCTO_RECEITA (ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO, DATA, VALOR, ID_CONTA) VALUES (2010, '020000', 1301, 'REO', '2010-03-15', 30000, 11)",
            "INSERT INTO CONTABIL_FICHA_DESPESA (ID_EXERCICIO, ID_ORGAO, ID_FICHA, ID_UNIDADE, ID_REGFUNCAO, ID_PROGRAMA, ID_PROJETO, ID_REGDESPESA, ID_RECURSO, ID_APLICACAO, VL_ORCADA)"
                + " VALUES (2010, '020000', 1301, '020100', 4, '0002', '2002', 112, '06', '0601', 40000)",
            "INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, ID_EMPENHO, NUMERO, TIPO_DESPESA, TIPO_EMPENHO, DATA, VALOR, ID_FICHA, ID_FORNECEDOR)"
                + " VALUES (1301, 2010, '020000', 1301, 1301, 'EMO', 'O', '2010-03-20', 20000, 1301, 2)",
            "INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR, ANULACAO) VALUES (1301, '2010-04-10', 20000, 'N')"};
        // Each entry ends in the column that the DELETE compares with 1301.
        String[] tabelas = {"CONTABIL_RECEITA WHERE ID_REGRECEITA", "CONTABIL_FICHA_RECEITA WHERE ID_FICHA", "CONTABIL_LANCTO_RECEITA WHERE ID_FICHA",
            "CONTABIL_FICHA_DESPESA WHERE ID_FICHA", "CONTABIL_EMPENHO WHERE ID_REGEMPENHO", "CONTABIL_LIQUIDACAO WHERE ID_REGEMPENHO"};
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap()); Statement st = c.createStatement()) {
            try {
                for (String s : dados) {
                    st.executeUpdate(s);
                }
                String t = texto(new AnexoXIV(), 1);
                assertTrue(t, t.contains("50.000,00\n50.000,00\n0,00\n"));
                assertTrue(t, t.contains("30.000,00\n30.000,00\n0,00\n"));
                // Investments: budget 40.000, liquidated 20.000, left 20.000; balance to apply 30.000 - 20.000.
                assertTrue(t, t.contains("40.000,00\n40.000,00\n40.000,00\n0,00\n0,00\n0,00\n"));
                assertTrue(t, t.contains("20.000,00\n20.000,00\n20.000,00\n0,00\n0,00\n0,00\n"));
                // Balance to apply: 30.000 − 20.000 = 10.000.
                assertTrue(t, t.contains("0,00\n10.000,00\n10.000,00\n"));
            } finally {
                // Runs in finally, so the rows are removed even when an assertion fails.
                for (String s : tabelas) {
                    st.executeUpdate("DELETE FROM " + s + " = 1301");
                }
            }
        }
    }

    @Test
    public void anexoXVI() throws Throwable {
        Fixture.load();
        String t = texto(new AnexoXVI(), 1);
        // Taxes 79.000 and FPM 240.000; health liquidated 40.000 of 200.000; 40.000 / 319.000.
        assertTrue(t, t.contains("319.000,00\n79.000,00\n0,00\n240.000,00\n240.000,00\n0,00\n"));
        // 40.000 / 319.000 = 12,54.
        assertTrue(t, t.contains("\n40.000,00\n12,54\n"));
        assertTrue(t, t.contains("LIQUIDADAS ATÉ O BIMESTRE"));
    }

    @Test
    public void anexoXVII() throws Throwable {
        Fixture.load();
        // Index 0 here is the November–December bimester, covering January to December.
        String t = texto(new AnexoXVII(), 0);
        assertTrue(t, t.contains("PREFEITURA MUNICIPAL DE VILA TESTE\n"));
        assertTrue(t, t.contains("JANEIRO A DEZEMBRO 2010/BIMESTRE NOVEMBRO-DEZEMBRO"));
    }

    @Test
    public void anexoXVIII() throws Throwable {
        Fixture.load();
        String t = texto(new AnexoXVIII(), 1);
        // Surplus of the bimester (99.000 - 40.000) with no deficit; RCL of the twelve months.
        assertTrue(t, t.contains("1.700.000,00\n1.700.000,00\n99.000,00\n0,00\n0,00\n\n2.000.000,00\n0,00\n2.000.000,00\n160.000,00\n40.000,00\n59.000,00\n"));
        assertTrue(t, t.contains("\n609.000,00\n"));
        // MDE: 80.000 + 20% of 240.000 - 60.000 of FUNDEB - 1.250, over 319.000; health 40.000 / 319.000.
        assertTrue(t, t.contains("66.750,00\n78.750,00\n25,00\n60,00\n20,92\n131,25\n"));
        // 40.000 against the 15% minimum, reaching 12,54%.
        assertTrue(t, t.contains("40.000,00\n15,00\n12,54\n"));
    }

    /** The 2009 resto 9001 counts once in December when its 2009 liquidation is split in two. */
    @Test
    public void restoProcessadoLiquidadoEmDuasPartes() throws Throwable {
        Fixture.load();
        List<String> orgao = Arrays.asList("020000");
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap()); Statement st = c.createStatement()) {
            // Splits resto 9001's 10.000 liquidation into 6.000 and 4.000, both in 2009, so
            // counting it twice would show.
            st.executeUpdate("UPDATE CONTABIL_LIQUIDACAO SET VALOR = 6000 WHERE ID_REGEMPENHO = 9001");
            st.executeUpdate("INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR, ANULACAO) VALUES (9001, '2009-08-10', 4000, 'N')");
            try {
                RREO rreo = new RREO(c, 2010, 12, orgao);
                // 10.000 less 4.000 paid in 2009, and 3.000 paid in 2010
                assertEquals(6000, rreo.restoPagarProcessadoEmpenho(1, 12), 0.001);
                assertEquals(3000, rreo.restoPagarProcessadoPago(1, 12), 0.001);
            } finally {
                // Puts back the single 10.000 liquidation even if an assertion fails.
                st.executeUpdate("DELETE FROM CONTABIL_LIQUIDACAO WHERE ID_REGEMPENHO = 9001 AND DATA = '2009-08-10'");
                st.executeUpdate("UPDATE CONTABIL_LIQUIDACAO SET VALOR = 10000 WHERE ID_REGEMPENHO = 9001");
            }
        }
    }
}
