package br.inSystem.main.relatorio.rgf2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.firebird.Conexao;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.util.PeriodoMensal;

import java.sql.Connection;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.Test;

public class Rgf2009Test {

    /**
     * Sets the orgão after the fixture load, so the test runs on the Câmara (010000).
     */
    private static void camara() throws Exception {
        Fixture.load();
        ConstanteParamentro.put("orgao", "010000");
    }

    /** The Câmara's first half-year: personnel 25.000 against its RCL of June, 609.000, typed in. */
    @Test
    public void anexoI() throws Throwable {
        camara();
        String t = Fixture.fill(new AnexoI());
        assertTrue(t, t.contains("CAMARA MUNICIPAL DE VILA TESTE"));
        assertTrue(t, t.contains("JANEIRO A JUNHO DE 2010"));
        // 25.000 / 609.000 = 4,105% rounds to 4,11.
        assertTrue(t, t.contains("25.000,00\n609.000,00\n4,11"));
    }

    /**
     * The Prefeitura's debt of the 3rd bimester, less cash 157.000 and restos 3.000, against 120% of the RCL; the
     * second semester's column stays empty in June.
     */
    @Test
    public void anexoII() throws Throwable {
        Fixture.load();
        String t = Fixture.fill(new AnexoII());
        // Net debt 375.000 − (157.000 − 3.000) = 221.000.
        assertTrue(t, t.contains("120,00\n375.000,00\n0,00\n270.000,00"));
        assertTrue(t, t.contains("221.000,00"));
        // The limit is 120% of the RCL: 609.000 × 1,2 = 730.800.
        assertTrue(t, t.contains("730.800,00\n120,00\n0,00\n"));
    }

    /** The Câmara has no credit operations; its limits are 16% and 7% of its RCL. */
    @Test
    public void anexoIV() throws Throwable {
        camara();
        String t = Fixture.fill(new AnexoIV());
        assertTrue(t, t.contains("JANEIRO A JUNHO DE 2010"));
        // 609.000 × 16% = 97.440 and 609.000 × 7% = 42.630.
        assertTrue(t, t.contains("0,00\n0,00\n0,00\n609.000,00\n0,00\n97.440,00\n16,00\n0,00\n42.630,00\n7,00"));
    }

    /** Cash of the Prefeitura (caixa 1.000, movimento 141.000, vinculadas 15.000); the sufficiency is stored for Annex VI. */
    @Test
    public void anexoV() throws Throwable {
        Fixture.load();
        String t = Fixture.fill(new AnexoV());
        // 1.000 + 141.000 + 15.000 = 157.000.
        assertTrue(t, t.contains("1.000,00\n141.000,00\n15.000,00\n0,00\n0,00\n157.000,00"));
        // Annex VI reads the amount Annex V stored, so Annex V has to be filled first.
        AnexoVI vi = new AnexoVI();
        vi.initParameter();
        assertEquals(157000d, (Double) vi.get("SAIRPNP"), 0.001);
    }

    /** Restos of the Prefeitura: 3.000 processed and 1.000 unprocessed from 2009, 70.000 unprocessed of 2010. */
    @Test
    public void anexoVI() throws Throwable {
        Fixture.load();
        String t = Fixture.fill(new AnexoVI());
        assertTrue(t, t.contains("MDE\n0,00\n0,00\n1.000,00\n60.000,00"));
        assertTrue(t, t.contains("TOTAL\n3.000,00\n0,00\n1.000,00\n70.000,00"));
    }

    @Test
    public void jDialogRCL() throws Exception {
        camara();
        JDialogRCL d = new JDialogRCL();
        // The argument is the month: June holds 609.000 and December 379.000.
        assertEquals(609000d, d.getValue(6), 0.001);
        assertEquals(379000d, d.getValue(12), 0.001);
        d.dispose();
    }

    /** In an exercise with no RCL yet, the dialog inserts the twelve months and saves into those rows. */
    @Test
    public void jDialogRCLSavesTheRowsItInserts() throws Exception {
        camara();
        // 2011 has no RCL rows in the data, so the dialog starts from zero.
        ConstanteParamentro.put("exercicio", 2011);
        JDialogRCL d = new JDialogRCL();
        assertEquals(0d, d.getValue(3), 0.001);
        d.setValue(3, 1234.5);
        d.saveEdits();
        d.dispose();
        // A new dialog rereads the rows, which shows the edit was saved.
        d = new JDialogRCL();
        assertEquals(1234.5, d.getValue(3), 0.001);
        d.dispose();
    }

    /** The Prefeitura's RCL adds the months after mes of 2009 to January..mes of 2010; the Câmara's is the month typed in. */
    @Test
    public void rclOverTwelveRollingMonths() throws Exception {
        Fixture.load();
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            // For mes 6, July to December 2009 (230.000) plus January to June 2010 (379.000).
            assertEquals(230000d + 379000d, new RGF(6, 2010, "020000", c).getRCL(), 0.001);
            // For mes 11 only December 2009 (80.000) is added; for mes 12 no 2009 month is.
            assertEquals(80000d + 379000d, new RGF(11, 2010, "020000", c).getRCL(), 0.001);
            assertEquals(379000d, new RGF(12, 2010, "020000", c).getRCL(), 0.001);
            // The Câmara takes the single value typed for January.
            assertEquals(355000d, new RGF(1, 2010, "010000", c).getRCL(), 0.001);
        }
    }

    /** Above 50.000 inhabitants the annexes are four-monthly, else half-yearly (20.000 in the test data). */
    @Test
    public void periodListByPopulation() throws Exception {
        Fixture.load();
        AnexoI i = new AnexoI();
        // With 20.000 inhabitants both annexes start with half-year periods.
        assertEquals(PeriodoMensal.PERIODO.SEMESTRE, periodo((JPanelComboBox) i.jpls, 0));
        AnexoIV iv = new AnexoIV();
        assertEquals(PeriodoMensal.PERIODO.SEMESTRE, periodo(iv.jpls, 0));
        assertEquals(PeriodoMensal.PERIODO.QUADRIMESTRE, periodo(iv.jpls, 2));
        i.put("NUM_HABITANTE", 60000d);
        // Clearing jpls makes getPanelCenter rebuild the period list with the new population.
        i.jpls = null;
        assertEquals(PeriodoMensal.PERIODO.QUADRIMESTRE, periodo((JPanelComboBox) i.getPanelCenter(), 2));
        iv.put("NUM_HABITANTE", 60000d);
        iv.jpls = null;
        iv.getPanelCenter();
        // At 60.000 inhabitants Annex IV starts with four-month periods, and index 3 still holds a
        // half-year one.
        assertEquals(PeriodoMensal.PERIODO.QUADRIMESTRE, periodo(iv.jpls, 0));
        assertEquals(PeriodoMensal.PERIODO.SEMESTRE, periodo(iv.jpls, 3));
    }

    /**
     * Selects the entry at index and returns its period kind.
     */
    private static PeriodoMensal.PERIODO periodo(JPanelComboBox c, int index) {
        c.setSelectedIndex(index);
        return ((PeriodoMensal) c.getSelectedItem()).getPeriodo();
    }
}
