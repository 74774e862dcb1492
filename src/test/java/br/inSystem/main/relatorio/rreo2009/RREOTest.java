package br.inSystem.main.relatorio.rreo2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Receita;
import br.inSystem.firebird.Conexao;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.main.DialogoPluginJavaBean;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.JPanel;
import net.sf.jasperreports.engine.JasperPrint;
import org.junit.Test;

/**
 * Runs the RREO 2009 annexes on the 2010 data that Fixture.load sets up for the Prefeitura
 * (020000).
 */
public class RREOTest {

    /** Chooses the bimester in the first combo of the plug-in's panel. */
    static boolean bimestre(Container c, int index) {
        // The search is depth-first in component order, and the first JPanelComboBox found gets
        // the index. A combo's own children are not searched. Gives false when there is no combo,
        // which anexoXIII asserts against.
        if (c instanceof JPanelComboBox) {
            ((JPanelComboBox) c).setSelectedIndex(index);
            return true;
        }
        for (Component k : c.getComponents()) {
            // Stops at the first match, so any later combo keeps its own selection.
            if (k instanceof Container && bimestre((Container) k, index)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the plug-in's own fill (getJasperPrint is protected). */
    private static String texto(Object plugin) throws Exception {
        return Fixture.print(plugin);
    }

    /** Bimester 2 (March-April 2010) of the Prefeitura: window, year to date and budget. */
    @Test
    public void somasDoBimestre() throws Exception {
        Fixture.load();
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            // Year 2010, month 4 (the end of bimester 2), entity 020000. The IPTU year-to-date
            // figure is 19.000 + 30.000 = 49.000.
            RREO rreo = new RREO(c, 2010, 4, "020000");
            // IPTU: 100.000 forecast; 20.000 - 1.000 (ROA) in March; 30.000 in February.
            assertEquals(Arrays.asList(100000.0, 19000.0, 49000.0), rreo.anexoX().getReceitaValues(Receita.IPTU));
            Vector<Double> v = rreo.anexoX().getDespesaValues(Despesa.OUTRAS_DESPESAS_CORRENTES);
            // Budget, liquidated (40.000 in March, 30.000 in February), paid (March-April) and committed.
            assertEquals(Arrays.asList(400000.0, 400000.0, 40000.0, 70000.0, 70000.0, 70000.0, 40000.0, 90000.0), v);
        }
    }

    @Test
    public void anexoI() throws Throwable {
        Fixture.load();
        AnexoI a = new AnexoI();
        // Index 1 is the second bimester (March-April). Index 0 is the first and index 2 is
        // May-June, as the other tests' headers show.
        bimestre(a.getPanelCenter(), 1);
        // Every test sets the panel first and then calls initParameter and loadParameter in that
        // order.
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        assertTrue(t.contains("JANEIRO A ABRIL 2010/BIMESTRE MARÇO-ABRIL"));
        // Revenue realised in March-April and to April (totals, current, Impostos).
        assertTrue(t.contains("99.000,00\n99.000,00\n19.000,00\n0,00"));
        assertTrue(t.contains("379.000,00\n379.000,00\n79.000,00\n0,00"));
        // Expense committed to April: total, current, personnel, interest, other, capital, investments.
        assertTrue(t.contains("425.000,00\n305.000,00\n205.000,00\n0,00\n100.000,00\n120.000,00\n120.000,00"));
    }

    @Test
    public void anexoIII() throws Throwable {
        Fixture.load();
        AnexoIII a = new AnexoIII();
        bimestre(a.getPanelCenter(), 0);
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        // The twelve months to February 2010: October-December 2009 and January-February 2010.
        assertTrue(t.contains("MAR/2009 A FEV/2010"));
        // The seven zeros are March-September 2009. After them come 70.000 + 80.000 + 80.000 +
        // 125.000 + 155.000 = 510.000 for the period, then the 1.700.000 forecast.
        assertTrue(t.contains("RECEITA CORRENTE LÍQUIDA (I - II)\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n0,00\n"
                + "70.000,00\n80.000,00\n80.000,00\n125.000,00\n155.000,00\n510.000,00\n1.700.000,00"));
    }

    @Test
    public void anexoV() throws Throwable {
        Fixture.load();
        AnexoV a = new AnexoV();
        bimestre(a.getPanelCenter(), 2);
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        assertTrue(t.contains("PREFEITURA MUNICIPAL DE VILA TESTE\n"));
        assertTrue(t.contains("JANEIRO A JUNHO 2010/BIMESTRE MAIO-JUNHO"));
    }

    /** The target typed in the panel goes to the report and is kept as the constant "META LDO". */
    @Test
    public void anexoVI() throws Throwable {
        Fixture.load();
        AnexoVI a = new AnexoVI();
        JPanel p = a.getPanelCenter();
        bimestre(p, 1);
        ((JPanelEditFormatted) p.getComponent(1)).setValue(75000);
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        // Cash of 136.000 (1 January), 193.000 (February), 217.000 (April) less 6.000 then 3.000 of restos.
        assertTrue(t.contains("136.000,00\n0,00\n6.000,00\n-130.000,00"));
        // 217.000 less 3.000 shows as -214.000.
        assertTrue(t.contains("217.000,00\n0,00\n3.000,00\n-214.000,00"));
        assertTrue(t.contains("-24.000,00\n-84.000,00"));
        assertTrue(t.contains("75.000,00"));
        Contabil_Constante meta = RREO.getMeta(2010, "020000", a.getIConnection());
        assertEquals(75000.0, meta.getValor(), 0.001);
        // The stored target is set back to 0 in the database, so a later run does not start from
        // 75.000.
        meta.setValor(0.0);
        RREO.update(meta, a.getIConnection());
    }

    /** In the first bimester the current restos are the opening 6.000 less the 3.000 paid in February. */
    @Test
    public void anexoVIPrimeiroBimestre() throws Throwable {
        Fixture.load();
        AnexoVI a = new AnexoVI();
        bimestre(a.getPanelCenter(), 0);
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        // The text is the failure message, so a mismatch shows the whole report. Here 193.000 less
        // 3.000 shows as -190.000.
        assertTrue(t, t.contains("193.000,00\n0,00\n3.000,00\n-190.000,00"));
    }

    @Test
    public void anexoVII() throws Throwable {
        Fixture.load();
        AnexoVII a = new AnexoVII();
        bimestre(a.getPanelCenter(), 1);
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        // Primary revenue 1.700.000 / 99.000 / 379.000 less primary expense 2.000.000 / 40.000 / 285.000.
        assertTrue(t.contains("-300.000,00\n59.000,00\n94.000,00\n0,00"));
    }

    @Test
    public void anexoIX() throws Throwable {
        Fixture.load();
        AnexoIX a = new AnexoIX();
        bimestre(a.getPanelCenter(), 1);
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        assertTrue(t.contains("PODER EXECUTIVO\n   PREFEITURA MUNICIPAL DE VILA TESTE\n"
                + "0,00\n6.000,00\n3.000,00\n0,00\n3.000,00\n0,00\n8.000,00\n2.000,00\n5.000,00\n1.000,00"));
        assertTrue(t.contains("PODER LEGISLATIVO\n   CAMARA MUNICIPAL DE VILA TESTE\n"));
        // The TOTAL of 7.000 and 4.000 is 1.000 above each executive figure, so that 1.000 comes
        // from the Câmara.
        assertTrue(t.contains("TOTAL\n0,00\n7.000,00\n4.000,00\n0,00\n3.000,00"));
    }

    @Test
    public void anexoXIII() throws Throwable {
        Fixture.load();
        AnexoXIII a = new AnexoXIII();
        // the bimester and organ choice is shown in the dialog
        assertTrue(bimestre(a.getPanelCenter(), 0));
        a.initParameter();
        a.loadParameter();
        String t = texto(a);
        assertTrue(t.contains("2009 A 2083"));
        // 2009: 100.000 - 80.000; 2010: 120.000 - 90.000; 2011: 130.000 - 100.000, accumulated.
        assertTrue(t.contains("2011\n130.000,00\n100.000,00\n30.000,00\n80.000,00\n2012\n0,00"));
    }
}
