/*
 * Sets up the parameters for a companion full-year report that runs no queries of its own. It sets
 * organ, year, previous year, month 12 and the title, then reads the stored sufficiency constant
 * through RGF and passes its value as SAIRPNP. AnexoV computes and stores that value, so this
 * report shows whatever was last written for the same year and organ.
 */
package br.inSystem.main.relatorio.rgf;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.exception.LoadException;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoVI extends DialogoPluginMain {

    private final String PATH = "/br/inSystem/jasper/rgf/AnexoVI-1.jasper";
    private final String VERSAO = "09.01.20.01";
    private JPanel jp;
    private final String ORGAO_DEFAULT = get("ID_ORGAO").toString();
    private Contabil_Constante SAIRPNP;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            final int mes = 12;
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            List<String> orgao = new ArrayList<String>();
            orgao.add(ORGAO_DEFAULT);
            put("ID_ORGAO", ORGAO_DEFAULT);
            put("ID_EXERCICIO", exercicio);
            // The previous year is one less than the year being reported.
            Integer ex_ant = new Integer(exercicio) - 1;
            put("EXERC_ANTERIOR", ex_ant);
            put("MES", mes);
            // A SQLException here ends the load as a LoadException, and no SAIRPNP parameter is
            // set.
            SAIRPNP = RGF.getSuficienciaAntesInscRestosAPagarNaoProc(exercicio, ORGAO_DEFAULT);
            put("SAIRPNP", SAIRPNP.getValor());
            String referencia = (RGF.months[0] + " A " + RGF.months[11] + " DE " + exercicio).toUpperCase();
            put("TITULO", referencia);
            put("ID_ORGAO", ORGAO_DEFAULT);
        } catch (SQLException ex) {
            Logger.getLogger(AnexoVI.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is created once on first request and reused after that.
        if (jp == null) {
            jp = new JPanel();
        }
        return jp;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadIsaac();
        DialogoPluginMain name = new AnexoVI();
        name.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
