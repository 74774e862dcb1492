/*
 * Fills the parameters of a report built from AlienacaoBens receitas and despesas of the
 * AlineacaoBens recurso, for a chosen bimester and set of orgãos. getPanelCenter builds the
 * bimester combobox and the orgão table from the database. initParameter stores the selected
 * bimester's final month as MES. loadParameter then opens a connection and builds an RREO for the
 * exercício, month and selected orgão ids. It copies values from its anexoX results into
 * parameters a/b, d/e/f and h1, plus a TITULO. The panel must exist before initParameter and
 * loadParameter run, since both read jpcb.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Receita;
import br.inSystem.beans.enums.Recurso;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboboxListSelecion;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoXIV extends DialogoPluginMain {

    /**
     * Rebuilt on each loadParameter; putReceita and putDespesa read from it, so they only work
     * after it is set.
     */
    private RREO rreo;
    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoXIV.jasper";
    private static final String VERSAO = "09.05.13.01";
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        // Created once; a failure while loading orgãos is logged and the panel is returned,
        // possibly without its orgão list.
        if (this.jpcb == null) {
            try {
                jpcb = new JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao>();
                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");
                Connection connection = this.getIConnection().createConnnection();
                List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();
                jpcb.addItensSelecion(ORGAO);
                jpcb.setPanelTitleSelecion("Orgão");
                jpcb.setTableSelecion(4, 1);
                jpcb.setItensSelected(true);
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(AnexoIII.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpcb;
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            // Both casts expect Integer values; MES is stored by initParameter.
            Integer mes = (Integer) get("MES");
            Integer exercicio = (Integer) get("ID_EXERCICIO");
            List<String> orgao = new ArrayList<String>();
            for (Contabil_Orgao co : jpcb.getSelectedValuesSelecion()) {
                orgao.add(co.getId_orgao());
            }
            Connection connection = this.getIConnection().createConnnection();
            rreo = new RREO(connection, exercicio, mes, orgao);

            putReceita(1, Receita.AlienacaoBensMoveis);
            putReceita(2, Receita.AlienacaoBensImoveis);

            putDespesa(1, Despesa.INVESTIMENTOS);
            putDespesa(2, Despesa.INVERSOES_FINANCEIRAS);
            putDespesa(3, Despesa.AMORTIZACAO_DIVIDA);

            putDespesa(4, Despesa.DESPESAS_CORRENTES);
            this.put("h1", this.rreo.anexoX().getSaldo(Recurso.AlineacaoBens));

            // Even months close a bimester. For mes 4 the title joins MESES entries 0, 3, 2 and 3
            // with the exercício and is uppercased. Odd months give MESES[mes-1]/exercício
            // unchanged.
            if (mes % 2 == 0) {
                super.put("TITULO", (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mes - 1] + " " + exercicio + "/BIMESTRE " + ConstanteUtil.MESES[mes - 2] + "-" + ConstanteUtil.MESES[mes - 1]).toUpperCase());
            } else {
                super.put("TITULO", ConstanteUtil.MESES[mes - 1] + "/" + exercicio);
            }
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoXIV.class.getName()).log(Level.SEVERE, null, ex);
            // After logging, the failure is rethrown as LoadException, so the report load stops
            // instead of running with partial parameters.
            throw new LoadException(ex);
        }
    }

    /**
     * Writes column 0 of the combined receita values to a<id> and column 2 to b<id>, replacing
     * earlier values: putReceita(1, ...) sets a1 and b1.
     */
    private void putReceita(Integer id, Receita... receitas) throws SQLException {
        Vector<Double> v = rreo.anexoX().getReceitaValues(receitas);
        this.put("a" + id, v.get(0));
        this.put("b" + id, v.get(2));
    }

    /**
     * Writes despesa columns 1 and 3, filtered by the AlineacaoBens recurso, to d<id> and e<id>.
     * f<id> comes from the restos of that recurso alone, which does not depend on the despesas
     * passed, so f1 to f4 all receive the same value.
     */
    private void putDespesa(Integer id, Despesa... despesas) throws SQLException {
        Vector<Double> v = rreo.anexoX().getDespesaValues(Recurso.AlineacaoBens, despesas);
        this.put("d" + id, v.get(1));
        this.put("e" + id, v.get(3));

        v = rreo.anexoX().getRestoValues(Recurso.AlineacaoBens);

        this.put("f" + id, v.get(3));
    }

    @Override
    public void initParameter() {
        // Requires getPanelCenter to have built jpcb and a bimester to be selected.
        put("MES", jpcb.getSelectedItemComboxBox().getMesFinal());
    }

    /**
     * Standalone launcher: exits the JVM on Sair or on window close and runs the dialog with a new
     * Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        AnexoXIV name = new AnexoXIV();
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e
            ) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
