/*
 * Fills the GuiaTransferencia plug-in for January 2010, with the Prefeitura's account 11 chosen as
 * the origin. It then checks that the printed text shows both that account and the Câmara's
 * destination account 1, along with the 40.000 amount.
 */
package br.inSystem.main.relatorio.transferencia;

import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.beans.Contabil_Conta;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;

import java.text.SimpleDateFormat;
import javax.swing.JPanel;
import org.junit.Test;

public class GuiaTransferenciaTest {

    /** January's duodécimo from the Prefeitura's account 11 to the Câmara's account 1. */
    @Test
    public void guiaTransferencia() throws Throwable {
        Fixture.load();
        GuiaTransferencia g = new GuiaTransferencia();
        JPanel panel = g.getPanelCenter();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // The period is the panel's first component and the origin-account combo its second.
        JPanelPeriodo periodo = (JPanelPeriodo) panel.getComponent(0);
        periodo.setDateInicial(sdf.parse("01/01/2010"));
        periodo.setDateFinal(sdf.parse("31/01/2010"));
        JPanelComboBox<Contabil_Conta> origem = (JPanelComboBox<Contabil_Conta>) panel.getComponent(1);
        // The index steps up from 0 and the loop stops only once the selected account's id is 11,
        // so the combo must hold that account.
        for (int i = 0; origem.getSelectedItem() == null || origem.getSelectedItem().getId_conta() != 11; i++) {
            origem.setSelectedIndex(i);
        }
        g.initParameter();
        g.loadParameter();
        String t = Fixture.print(g);
        assertTrue(t, t.contains("020000 / 11 - BB PREFEITURA MOVIMENTO"));
        assertTrue(t, t.contains("010000 / 1 - BB CAMARA MOVIMENTO"));
        assertTrue(t, t.contains("40.000,00"));
    }
}
