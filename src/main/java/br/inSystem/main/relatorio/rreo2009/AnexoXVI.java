/*
 * Computes the parameters of the health-spending report for a bimester and a set of orgãos.
 * getPanelCenter builds the bimester combobox and the orgão table, and initParameter records the
 * bimester's final month as MES. loadParameter then builds an RREO for the selected orgão ids and
 * fills rows a/b/c<n>. Receita rows accumulate across calls, while despesa rows are filtered by
 * Funcao.Saude and overwrite their row. Two rows are derived as remainders with sum. Finally it
 * sets TITULO and PERIODO and closes the connection; SQL failures become LoadException.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.beans.enums.Recurso;
import br.inSystem.beans.enums.SubFuncao;
import br.inSystem.exception.LoadException;
import br.inSystem.interfaces.Identificavel;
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

public class AnexoXVI extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoXVI.jasper";
    private static final String VERSAO = "09.05.13.01";
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;
    private RREO rreo;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public JPanel getPanelCenter() {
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

    /**
     * Adds to whatever the row already holds, so repeated calls with one id sum up; a missing key
     * counts as 0.0. Column 0 of the result goes into both a and b, and column 2 into c. Example:
     * two calls for row 3 returning 100 and 50 in column 0 leave a3 = b3 = 150.
     */
    private void putReceita(Integer id, Receita... receitas) throws SQLException {
        Double a = this.get("a" + id) != null ? (Double) this.get("a" + id) : 0.0,
                b = this.get("b" + id) != null ? (Double) this.get("b" + id) : 0.0,
                c = this.get("c" + id) != null ? (Double) this.get("c" + id) : 0.0;
        Vector<Double> v = rreo.anexoX().getReceitaValues(receitas);
        this.put("a" + id, a + v.get(0));
        this.put("b" + id, b + v.get(0));
        put("c" + id, c + v.get(2));
    }

    /**
     * Despesa rows overwrite rather than accumulate: columns 0, 1 and 3 of the Saude-filtered
     * values go to a, b and c. The overloads below do the same with subfunções, Identificavel
     * items or no extra filter; Aplicacao and Recurso arguments reach the Identificavel one.
     */
    private void putDespesa(Integer id, Despesa... despesas) throws SQLException {
        Vector<Double> v = rreo.anexoX().getDespesaValues(Funcao.Saude, despesas);
        this.put("a" + id, v.get(0));
        this.put("b" + id, v.get(1));
        this.put("c" + id, v.get(3));
    }

    private void putDespesa(Integer id, SubFuncao... sfs) throws SQLException {
        Vector<Double> v = rreo.anexoX().getDespesaValues(Funcao.Saude, sfs);
        this.put("a" + id, v.get(0));
        this.put("b" + id, v.get(1));
        this.put("c" + id, v.get(3));
    }

    private void putDespesa(Integer id, Identificavel... aplicacoes) throws SQLException {
        Vector<Double> v = rreo.anexoX().getDespesaValues(Funcao.Saude, aplicacoes);
        this.put("a" + id, v.get(0));
        this.put("b" + id, v.get(1));
        this.put("c" + id, v.get(3));
    }

    /**
     * Uses the Saude resto values: c34 = v0 + v3 and d35 = -(v1 + v4). With v = [10, 5, x, 2, 1]
     * that gives c34 = 12 and d35 = -6.
     */
    private void putResto() throws SQLException {
        Vector<Double> v = rreo.anexoX().getRestoValues(Funcao.Saude);
        put("c34", v.get(0) + v.get(3));
        put("d35", -(v.get(1) + v.get(4)));
    }

    /**
     * Row with every Saude despesa and no further filter; row 43 is later derived from this total
     * when called for row 25.
     */
    private void putDespesa(Integer id) throws SQLException {
        Vector<Double> v = rreo.anexoX().getDespesaValues(Funcao.Saude);
        this.put("a" + id, v.get(0));
        this.put("b" + id, v.get(1));
        this.put("c" + id, v.get(3));
    }

    /**
     * Totals a, b and c over the given rows into a three-element array. Every listed row must
     * already be set, since a missing key unboxes null and throws NullPointerException.
     */
    private Double[] sum(int... index) {
        Double[] v = {0.0, 0.0, 0.0};
        for (int i = 0; i < index.length; i++) {
            int j = index[i];
            Double a = (Double) get("a" + j),
                    b = (Double) get("b" + j),
                    c = (Double) get("c" + j);
            v[0] += a;
            v[1] += b;
            v[2] += c;
            System.out.println("C: " + c);
        }
        return v;
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            // Both values are cast directly, so they must be stored as Integer; MES is set by
            // initParameter.
            Integer exercicio = (Integer) super.get("ID_EXERCICIO"), mes = (Integer) get("MES");
            Connection connection = this.getIConnection().createConnnection();
            List<String> orgaos = new ArrayList<String>();
            for (Contabil_Orgao co : jpcb.getSelectedValuesSelecion()) {
                orgaos.add(co.getId_orgao());
            }
            rreo = new RREO(connection, exercicio, mes, orgaos);

            /*Orçamentos Fiscal e da Seguridade Social */
            /*impostos*/
            putReceita(2, Receita.Impostos);
            /*Impostos retidos e TAXAS*/
            putReceita(3, Receita.IPTU_DIVIDA, Receita.IPTU_MONETARIA, Receita.IPTU_MULTA,
                    Receita.ITBI_DIVIDA, Receita.ITBI_MONETARIA, Receita.ITBI_MULTA,
                    Receita.ISS_DIVIDA, Receita.ISS_MONETARIA);

            // Row 3 is built across three calls; putReceita adds each result to the previous ones,
            // and row 5 below works the same way.
            putReceita(3, Receita.ISS_MULTA);
            putReceita(3, Receita.IRRF_DIVIDA, Receita.IRRF_MONETARIA, Receita.IRRF_MULTA);

            /*Trasferências Correntes*/
            putReceita(5, Receita.COTA_PARTE_FPM, Receita.COTA_PARTE_ITR, Receita.COTA_PARTE_IOF_OURO);
            putReceita(5, Receita.ICMS_DESONERACAO);

            /*quatas parte*/
            putReceita(6, Receita.COTA_PARTE_ICMS, Receita.COTA_PARTE_IPVA, Receita.COTA_PARTE_IPI_EXPORTACAO);

            /*SUS*/
            /*Da União*/
            putReceita(8, Receita.SUS_UNIAO);
            /*Dos Estados*/
            putReceita(9, Receita.SUS_ESTADO);
            /*Dos Municípios*/
            putReceita(10, Receita.SUS_MUNICIPIO);
            /*Outras Transferências de Recursos.*/
            putReceita(11, Receita.CORRENTE_PROGRAMA_SAUDE_UNIAO);
            /*Operação de crédito.*/
            putReceita(12, Receita.OperacoesCreditoSaude);
            /*Outras Receitas. */
            putReceita(13, Receita.Correntes, Receita.Capital);
            /*deduções*/
            Double[] d = sum(2, 3, 5, 6, 8, 9, 10, 11, 12);
            // Row 13 starts with all Correntes and Capital receitas; subtracting rows 2 to 12
            // leaves only what no earlier row covered. Example: a13 of 1000 and d[0] of 900 give
            // a13 = 100. This must follow every putReceita call for those rows.
            put("a13", (Double) this.get("a13") - d[0]);
            put("b13", (Double) this.get("b13") - d[1]);
            put("c13", (Double) this.get("c13") - d[2]);
            putReceita(14, Receita.DEDUCAO);

            /*Despesa */
            /*DESPESAS COM AÇÕES E SERVIÇOS PÚBLICOS DE SAÚDE */
            /*PESSOAL ENCARGOS SOCIAIS*/
            putDespesa(17, Despesa.PESSOAL_ENCARGOS_SOCIAIS);
            /*Juros e Encargos da Dívida.*/
            putDespesa(18, Despesa.JUROS_ENCARGOS_DIVIDA);
            /*OUTRAS APLICAÇÕES CORRENTES */
            putDespesa(19, Despesa.OUTRAS_DESPESAS_CORRENTES);

            /*DESPESAS DE CAPITAL*/
            putDespesa(21, Despesa.INVESTIMENTOS);
            putDespesa(22, Despesa.INVERSOES_FINANCEIRAS);
            putDespesa(23, Despesa.AMORTIZACAO_DIVIDA);

            /*DESPESAS COM AÇÕES E SERVIÇOS PÚBLICOS DE SAÚ NÃO COMPUTADAS*/
            /*Outras Despesas. */
            putDespesa(25);

            /*redução*/
            putDespesa(26, Despesa.PENSOES, Despesa.APOSENTADORIAS_REFORMAS);

            /*APLICAÇÕES REALIZADAS COM A RECEITA DA PRESTAÇÃO DE SERVIÇÕES DE SAÚDE À OUTROS ENTES*/
            putDespesa(28, Aplicacao.FEDERAL_TRANSFERENCIA_SUS);
            putDespesa(29, Recurso.OperacaoCredito);
            putDespesa(30, Aplicacao.TransferênciaConvêniosSaude, Aplicacao.EstadoTransferênciaConvêniosSaude);

            // Row 32 has no query behind it and is set to zero in all three columns.
            put("a32", 0.0);
            put("b32", 0.0);
            put("c32", 0.0);

            this.putResto();

            /*Despesas com saúde por subfunção*/
            putDespesa(37, SubFuncao.AtençãoBásica);
            putDespesa(38, SubFuncao.AssistênciaHospitalarAmbulatorial);
            putDespesa(39, SubFuncao.SuporteProfiláticoTerapêutico);
            putDespesa(40, SubFuncao.VigilânciaSanitária);
            putDespesa(41, SubFuncao.VigilânciaEpidemiológica);
            putDespesa(42, SubFuncao.AlimentaçãoNutrição);

            d = sum(37, 38, 39, 40, 41, 42);
            // Row 43 is the part of the row 25 total not spread over the six subfunções in rows 37
            // to 42, so all those rows must be set first.
            put("a43", (Double) this.get("a25") - d[0]);
            put("b43", (Double) this.get("b25") - d[1]);
            put("c43", (Double) this.get("c25") - d[2]);

            // Even months end a bimester, and months divisible by 6 (6 and 12) also end a
            // semester; both share the cumulative title from MESES[0] to MESES[mes-1]. Odd months
            // use the single month for both title and PERIODO.
            if (mes % 2 == 0) {
                if (mes % 6 == 0) {
                    super.put("TITULO", ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mes - 1] + "/" + exercicio);
                    super.put("PERIODO", "SEMESTRE");
                } else {
                    super.put("TITULO", ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mes - 1] + "/" + exercicio);
                    super.put("PERIODO", "BIMESTRE");
                }
            } else {
                super.put("TITULO", ConstanteUtil.MESES[mes - 1] + " / " + exercicio);
                super.put("PERIODO", ConstanteUtil.MESES[mes - 1]);
            }
            System.out.println(this.getParameters());

            connection.close();

        } catch (SQLException ex) {
            Logger.getLogger(AnexoXVI.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public void initParameter() {
        // Needs the panel built and a bimester selected; MES becomes that bimester's final month.
        put("MES", jpcb.getSelectedItemComboxBox().getMesFinal());
    }

    @Override
    public boolean isConection() {
        return false;
    }

    /**
     * Standalone launcher: exits the JVM on Sair or on window close and runs the dialog with a new
     * Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        AnexoXVI name = new AnexoXVI();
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
