/*
 * Fills the parameters of the RGF AnexoI Jasper report with expense totals for a chosen period.
 * getPanelCenter builds the period combo box, initParameter turns the chosen period into MES, and
 * loadParameter uses MES, ID_EXERCICIO and ID_ORGAO to open a connection and build an RGF. It then
 * fills the A and B keys of each row through putDespesa and puts the RCL in C2. The RGF and its
 * connection serve a single loadParameter call, and putDespesa relies on the rgf field set there.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.enums.Despesa;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoI extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rgf/2009/AnexoI.jasper";
    private static final String VERSAO = "9.06.05.02";
    public JPanel jpls;
    private RGF rgf;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            Integer mes = (Integer) get("MES");
            Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
            String orgao = get("ID_ORGAO").toString();
            Connection connection = getIConnection().createConnnection();
            // Joins the names at index 0 and index mes - 1 of ConstanteUtil.MESES, so mes 4 uses
            // indices 0 and 3; MES must be 1 to 12.
            String referencia = (ConstanteUtil.MESES[0] + " a " + ConstanteUtil.MESES[mes - 1] + " de " + exercicio).toUpperCase();
            put("REFERENCIA", referencia);
            rgf = new RGF(mes, exercicio, orgao, connection);
            // Must follow the RGF creation, because putDespesa reads the rgf field. Each call
            // fills the A and B keys of the row number given.
            putDespesa(2, Despesa.CONTRATACAO_TEMPO_DETERMINADO, Despesa.SALARIO_FAMILIA, Despesa.VENCIMENTO_PESSOAL_CIVIL, Despesa.OBRIGACOES_PATRONAIS, Despesa.DESPESA_EXERCICIO_ANTERIORES);
            putDespesa(3, Despesa.PENSOES, Despesa.APOSENTADORIAS_REFORMAS);
            putDespesa(4, Despesa.CONTRATO_TERCEITIZADO);
            putDespesa(6, Despesa.INDENIZAÇAO_TRABALHISTA);
            putDespesa(7, Despesa.SENTENCAS_JUDICIAIS);
            putDespesa(8, Despesa.DESPESA_EXERCICIO_ANTERIORES);
            putDespesa(9, Despesa.PESSOAL_CLASSIFICAR);
            put("C2", rgf.getRCL());
            System.out.println(get("ID_ORGAO"));
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoI.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection() {
        return false;
    }

    /**
     * A{id} is index 3 of the current getDespesaValues plus an earlier amount, and B{id} is the
     * sum of indices 3 and 4 of getRestoValues. ID_EXERCICIO is cast straight to Integer here,
     * unlike in loadParameter.
     */
    public void putDespesa(Integer id, Despesa... despesas) throws SQLException {
        Double aea = 0.0;
        Double bea = 0.0;
        Integer mes = (Integer) get("MES");
        Boolean lancaREO = rgf.isLancaREO();
        // Without REO entries, the earlier amount is index 2 of the prior exercise's values for
        // months mes + 1 through 12. For mes 4 in 2009, that is months 5 to 12 of 2008.
        if (!lancaREO) {
            aea = (Double) rgf.getDespesaValues(((Integer) get("ID_EXERCICIO")) - 1, mes + 1, 12, despesas).get(2);
        } else {
            aea = rgf.getAnexoIDespesaLiquidadaCronograma(despesas);
        }

        double be = (Double) (rgf.getRestoValues(despesas).get(3)) + (Double) (rgf.getRestoValues(despesas).get(4));
        Double ae = (Double) rgf.getDespesaValues(despesas).get(3);
        put("A" + id, ae + aea);
        put("B" + id, be + bea);
    }

    @Override
    public JPanel getPanelCenter() {
        if (jpls == null) {
            jpls = new JPanelComboBox();
            ((JPanelComboBox) jpls).setPanelTitle("Período");
            // NUM_HABITANTE must be a non-null Double. Above RGF.MAX_HABITANTES only quadrimesters
            // are offered; otherwise only semesters are offered.
            if ((Double) get("NUM_HABITANTE") > RGF.MAX_HABITANTES) {
                ((JPanelComboBox) jpls).addItens(PeriodoMensal.getQuadrimestres().iterator());
            } else {
                ((JPanelComboBox) jpls).addItens(PeriodoMensal.getSemestres().iterator());
            }
        }
        return jpls;
    }

    /**
     * Runs the dialog standalone and exits the JVM when the exit menu is used or the window is
     * closed.
     */
    public static void main(String args[]) {
        ConstanteParamentro.loadDiego();
        AnexoI anexo = new AnexoI() {
        };
        anexo.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        anexo.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        anexo.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // The cast needs jpls to have been built by getPanelCenter. loadParameter reads MES, so
        // this must run before it.
        put("MES", ((PeriodoMensal) ((JPanelComboBox) jpls).getSelectedItem()).getMesFinal());
    }
}
