/*
 * Fills the named parameters of a Jasper report for a chosen bimester and set of organs.
 * getPanelCenter builds the selection panel, with bimesters in a combo box and organs from
 * Consulta in a selectable table. initParameter stores the final month of the chosen bimester
 * under MES. loadParameter then opens a connection and builds one RREO for the year, month and
 * selected organs. It writes revenue values under keys a, b and c plus a slot number, expense
 * values under keys a to f plus a slot number, and a TITULO text. The panel must exist before
 * initParameter or loadParameter run, since both read jpcb.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Receita;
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

/**
 *
 * @class br.inSystem.main.relatorio.rreo2009.AnexoI
 */
public class AnexoI
extends DialogoPluginMain {

    /**
     * Classpath location of the compiled report returned by getPath.
     */
    private static final String PATH
            = "/br/inSystem/jasper/rreo/2009/AnexoI-1.jasper";
    private static final String VERSAO="09.05.13.04";
    private JPanelComboboxListSelecion<PeriodoMensal,Contabil_Orgao> jpcb;
    /**
     * Built afresh by each loadParameter call and shared by putReceita and putDespesa during it;
     * both helpers need it set first.
     */
    private RREO rreo;

    @Override
    public String getPath() { return PATH; }

    @Override
    public String getVersao() { return VERSAO; }

    @Override
    public boolean isConection() { return false; }

    @Override
    public void loadParameter()
    throws LoadException {
        try {
            // ID_EXERCICIO must already hold an Integer, and MES is the value stored by
            // initParameter.
            Integer exercicio = (Integer) super.get("ID_EXERCICIO");
            Connection connection = getIConnection().createConnnection();

            List<String> orgao = new ArrayList<String>();

            // Only organs ticked in the panel are queried; their ids reach RREO as a list of
            // strings.
            for ( Contabil_Orgao co : jpcb.getSelectedValuesSelecion() ) {
                orgao.add(co.getId_orgao());
            }

            Integer mesFinal = (Integer) get("MES");

            rreo = new RREO(connection, exercicio, mesFinal, orgao);

            // Each slot number becomes the suffix of the report keys, so slot 1 fills a1, b1 and
            // c1; the numbers must match the field names in the report.
            putReceita(1,Receita.Impostos);
            putReceita(2,Receita.Taxas);
            putReceita(3,Receita.ContribuicoesMelhoria);
            putReceita(4,Receita.ContribuicoesSociais);
            putReceita(5,Receita.ContribuicoesEconomicas);
            putReceita(6,Receita.Imobiliarias);
            putReceita(7,Receita.ValoresImobiliarios);
            putReceita(8,Receita.ConcessoesPermissoes);
            putReceita(9,Receita.CompensacoesFinanceiras);
            putReceita(10,Receita.PatrimonialOutras);
            putReceita(11,Receita.ProducaoVegetal);
            putReceita(12,Receita.ProducaoAnimalDerivados);
            putReceita(13,Receita.AgropecuariaOutras);
            putReceita(14,Receita.IndustriaTransformacao);
            putReceita(15,Receita.IndustriaConstrucao);
            putReceita(16,Receita.IndustriaOutras);
            putReceita(17,Receita.Servicos);
            putReceita(18,Receita.TransferenciasCorrentesIntergovernamentais);
            putReceita(19,Receita.TransferenciasCorrentesInstituiçõesPrivadas);
            putReceita(20,Receita.TransferenciasCorrentesExterior);
            putReceita(21,Receita.TransferenciasCorrentesPessoas);
            putReceita(22,Receita.TransferenciasCorrentesConvenios);
            putReceita(23,Receita.TransferenciasCorrentesCombateFome);
            putReceita(24,Receita.MultasJurosMora);
            putReceita(25,Receita.IndenizacoesRestituicoes);
            putReceita(26,Receita.DividaAtiva);
            putReceita(27,Receita.ReceitasCorrentesDiversas);
            putReceita(28,Receita.OperacoesCreditoInternas);
            putReceita(29,Receita.OperacoesCreditoExternas);
            putReceita(30,Receita.AlienacaoBensMoveis);
            putReceita(31,Receita.AlienacaoBensImoveis);
            putReceita(32,Receita.AmortizacaoEmprestimos);
            putReceita(33,Receita.TransferenciasCapitalIntergovernamentais);
            putReceita(34,Receita.TransferenciasCapitalInstituicoesPrivadas);
            putReceita(35,Receita.TransferenciasCapitalExterior);
            putReceita(36,Receita.TransferenciasCapitalPessoas);
            putReceita(37,Receita.TransferenciasCapitalOutrasInstitPublicas);
            putReceita(38,Receita.TransferenciasCapitalConvenios);
            putReceita(39,Receita.TransferenciasCapitalCombateFome);
            putReceita(40,Receita.IntegralizacaoCapitalSocial);
            putReceita(41,Receita.DivAtivaProvAmortizEmpFinanc);
            putReceita(42,Receita.OutrasReceitasCapital);

            // Slot 43 passes both intra-budget categories to one query, so they share a single
            // a43/b43/c43 triple.
            putReceita(43,
                    Receita.INTRA_ORCAMENTARIA_CORRENTE,
                    Receita.INTRA_ORCAMENTARIA_CAPITAL);

            putReceita(44,Receita.OperacoesCreditoInternasContratuais);
            putReceita(45,Receita.Refinanciamento_Divida_Mobiliaria);
            putReceita(46,Receita.OperacoesCreditoExternasContratuais);

            // Expense slots start at 48 and use the six keys a to f written by putDespesa.
            putDespesa(48, Despesa.PESSOAL_ENCARGOS_SOCIAIS);
            putDespesa(49, Despesa.JUROS_ENCARGOS_DIVIDA);
            putDespesa(50, Despesa.OUTRAS_DESPESAS_CORRENTES);
            putDespesa(51, Despesa.INVESTIMENTOS);
            putDespesa(52, Despesa.INVERSOES_FINANCEIRAS);
            putDespesa(53, Despesa.AMORTIZACAO_DIVIDA);
            putDespesa(54, Despesa.RESERVA_CONTIGENCIA);
            putDespesa(55, Despesa.RESERVA_RPPS);
            // As in slot 43, both intra-budget expense groups share slot 56.
            putDespesa(56, Despesa.DESPESAS_CORRENTES_INTRA,
                    Despesa.DESPESAS_CAPITAL_INTRA);

            // An even final month closes a bimester. For mesFinal 4 the title joins MESES[0], " A
            // ", MESES[3], the year, "/BIMESTRE ", MESES[2], "-" and MESES[3], all upper-cased. An
            // odd month gives only MESES[mesFinal-1], "/" and the year, with the case left as
            // stored.
            if ( mesFinal%2 == 0 ){
                super.put("TITULO", (
                    ConstanteUtil.MESES[0]+" A "+
                    ConstanteUtil.MESES[mesFinal-1]+
                    " "+exercicio+"/BIMESTRE "+
                    ConstanteUtil.MESES[mesFinal-2]+"-"+
                    ConstanteUtil.MESES[mesFinal-1]
                    ).toUpperCase());
            }else {
                super.put("TITULO",
                    ConstanteUtil.MESES[mesFinal-1]+"/"+
                    exercicio);
            }

            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoI.class.getName()).
                    log(Level.SEVERE, null, ex);
            // The SQL error is logged and then rethrown wrapped, so the caller learns that the
            // load failed.
            throw new LoadException(ex);
        }
    }

    /**
     * Writes three values per slot. Each is the figure at position 0, 1 or 2 of the revenue query,
     * added to the matching figure of that revenue's deduction entries, or to 0 when there are
     * none.
     */
    private void putReceita(Integer id, Receita ... receitas)
    throws SQLException{

        Vector<Double> valores = rreo.anexoX().getReceitaValues(receitas);

        List<Receita> r = new ArrayList<Receita>();
        // Reduced-id prefix that the deduction entries are matched against.
        String iDdeducao = Receita.DEDUCAO.getIDReduzido();

        for (Receita receita : receitas) {
            // A deduction belongs to a revenue when its reduced id begins with the deduction
            // prefix followed by the revenue's reduced id, and its full id also starts with that
            // prefix. Every revenue of the call is scanned, so slot 43 gathers deductions of both
            // categories.
            for (Receita deducao : Receita.deducoesValues()) {
                if ( deducao.getId().startsWith(iDdeducao) &&
                     deducao.getIDReduzido().
                        startsWith(iDdeducao+receita.getIDReduzido()) ){
                    r.add(deducao);
                }
            }
        }

        // Copied into an array for the varargs query.
        Receita[] receitas2 = new Receita[r.size()];
        for (int i = 0; i < r.size(); i++) {
            receitas2[i] = r.get(i);
        }

        Vector<Double> valoresDeducao = new Vector<Double>();
        Double valorA = 0d,valorB=0d,valorC=0d;

        // With no matching deduction the query is skipped and valorA to valorC stay 0, so the slot
        // holds the revenue figures alone.
        if (r != null && !r.isEmpty()){
            valoresDeducao = rreo.anexoX().getReceitaValues(receitas2);
            valorA = valoresDeducao.get(0);
            valorB = valoresDeducao.get(1);
            valorC = valoresDeducao.get(2);
        }

        // Figures are added as returned; for example, revenue 1000.0 and a deduction figure of
        // 200.0 store 1200.0.
        put("a"+id,valores.get(0)+valorA);
        put("b"+id,valores.get(1)+valorB);
        put("c"+id,valores.get(2)+valorC);
    }

    /**
     * Needs at least eight figures from the expense query; positions 4 and 5 are not written to
     * any key.
     */
    private void putDespesa(Integer id, Despesa ... despesas)
    throws SQLException{

        Vector<Double> valores = rreo.anexoX().getDespesaValues(despesas);

        put("a"+id, valores.get(0));
        // Key b is figure 1 minus figure 0; for example, 1500.0 and 1200.0 give 300.0.
        put("b"+id, valores.get(1) - valores.get(0));
        put("c"+id, valores.get(6));
        put("d"+id, valores.get(7));
        put("e"+id, valores.get(2));
        put("f"+id, valores.get(3));
    }

    @Override
    public JPanel getPanelCenter() {
        // Built once, and later calls return the same panel with the user's selection. If the
        // organ query fails, the error is only logged and a panel without organs is returned.
        if (jpcb == null) {
            try {
                jpcb = new JPanelComboboxListSelecion<PeriodoMensal,Contabil_Orgao>();
                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");

                Connection connection = getIConnection().createConnnection();

                List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();

                jpcb.addItensSelecion(ORGAO);
                jpcb.setPanelTitleSelecion("Orgão");

                jpcb.setTableSelecion(4, 1);
                jpcb.setItensSelected(true);

                connection.close();

            } catch (SQLException ex) {
                Logger.getLogger(AnexoI.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        return jpcb;
    }

    /***************************************************** @@ **************
     * ************************************************* @@ ***************
     *********************** EXECUTAR JAVA APPLICATION. @@ ***************
     *************************************************** @@ ***************
     *************************************************** @@ **********/


    public static void main(String[] args) {
        // Loads a preset parameter set so the report can run as a standalone program; both the
        // exit menu and closing the window end the JVM.
        ConstanteParamentro.loadIsaac();

        AnexoI anexoI = new AnexoI(){};

        anexoI.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        anexoI.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
               System.exit(0);
            }
        });
        
        anexoI.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // Stores the last month of the chosen bimester, which loadParameter later reads for the
        // query and the title.
        put("MES", jpcb.getSelectedItemComboxBox().getMesFinal());
    }
}
