/*
 * Builds the parameters of a Jasper report from a Swing plugin dialog in which the user picks a
 * bimonthly period, a set of organs and two numeric values. getPanelCenter builds these controls
 * and preloads the two values from stored constants. initParameter turns the chosen period into
 * month and title parameters. loadParameter reads "MES" back from those parameters, so
 * initParameter must run first. It then fills keys such as "a2" to "d39" from current-year and
 * previous-year RREO data and writes the two values back to their constants.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.Cronograma;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Receita;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.Conexao;
import br.inSystem.jPanel.util.JPanelComboboxListSelecion;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

//AnexoVII.jasper<br>
public class AnexoVII extends DialogoPluginMain {

    /**
     * Classpath of the compiled report template that getPath hands to the base dialog.
     */
    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoVII.jasper";
    private static final String VERSAO = "09.05.28.2";

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    private JPanel jp;
    /**
     * Its combobox selection feeds initParameter, and its checked organs feed loadParameter.
     */
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;
    private JPanelEditFormatted jpefMeta;
    private JPanelEditFormatted jpefSaldo;

    @Override
    public void initParameter() {
        Integer mesFinal = jpcb.getSelectedItemComboxBox().getMesFinal();
        Integer mesInicial = jpcb.getSelectedItemComboxBox().getMesInicio();
        put("MESINICIAL", mesInicial);
        put("MESFINAL", mesFinal);
        put("MES", mesFinal);
        // An even final month closes a bimester. For mesFinal 4 the title reads MESES[0] " A "
        // MESES[3], the exercise, then "/BIMESTRE " MESES[2] "-" MESES[3], all upper-cased. An odd
        // month gives only MESES[mesFinal - 1] and the exercise. Since the smallest even month is
        // 2, index mesFinal - 2 never goes below zero.
        if (mesFinal % 2 == 0) {
            put("PERIODO", "BIMESTRE");
            super.put("TITULO", (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mesFinal - 1] + " " + super.get("ID_EXERCICIO")
                    + "/" + "BIMESTRE " + ConstanteUtil.MESES[mesFinal - 2] + "-" + ConstanteUtil.MESES[mesFinal - 1]).toUpperCase());
        } else {
            super.put("TITULO", ConstanteUtil.MESES[mesFinal - 1] + "/" + super.get("ID_EXERCICIO"));
            put("PERIODO", "MENSAL");
        }
    }
    /**
     * Set in loadParameter before any putReceita or putDespesa call. anexoX_P holds the chosen
     * exercise and anexoX_A holds exercicio - 1.
     */
    private RREO.AnexoIII aiii;
    private RREO.AnexoX anexoX_P;
    private RREO.AnexoX anexoX_A;

    @Override
    public void loadParameter() throws LoadException {
        try {
            // "MES" is the final month that initParameter stored, so the data covers the year up
            // to the end of the chosen period.
            Integer mes = (Integer) get("MES");
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            Connection connection = Conexao.getConnection(getParameters());
            List<String> orgao = new ArrayList<String>();
            for (Contabil_Orgao co : jpcb.getSelectedValuesSelecion()) {
                orgao.add(co.getId_orgao());
            }
            // The organ ids are the organs checked in the list. The same connection also serves
            // the previous-year RREO.
            RREO REO = new RREO(connection, exercicio, mes, orgao);
            this.aiii = REO.anexoIII();
            this.anexoX_P = REO.anexoX();
            this.anexoX_A = new RREO(connection, exercicio - 1, mes, orgao).anexoX();
            // This flag chooses where putReceita and putDespesa take column d from: the
            // previous-year schedule or the previous-year anexo X values.
            this.isLAnca = aiii.isLancaREO();

            this.putReceita(2, Receita.Tributaria);
            this.putReceita(44, Receita.IPTU);
            this.putReceita(45, Receita.ISS);
            this.putReceita(46, Receita.ITBI);
            this.putReceita(47, Receita.IRRF);
            this.putReceita(3, Receita.Contribuicoes);
            this.putReceita(4, Receita.ContribuiçõesPrevidenciáriasRegimePróprio);

            this.putReceita(7, Receita.Patrimonial);
            this.putReceita(8, Receita.AcoesCotasSociedade);
            // Row 8 was already written just above. putReceita adds onto existing keys, so a
            // second call for the same id sums the groups. For example, a8 = 10 plus 5 gives 15.
            // Rows 49, 50 and 11 build up their totals the same way.
            this.putReceita(8, Receita.Dividendos, Receita.Participacoes, Receita.RemuneracaoDepositosBancarios);
            this.putReceita(49, Receita.COTA_PARTE_FPM);
            this.putReceita(49, Receita.DEDUCAO_FPM_FUNDEB);
            this.putReceita(50, Receita.COTA_PARTE_ICMS);
            this.putReceita(50, Receita.DEDUCAO_ICMS_FUNDEB);
            
            this.putReceita(10, Receita.TransferenciasCorrentesConvenios);
            this.putReceita(11, Receita.TransferenciasCorrentes);
            this.putReceita(11, Receita.DEDUCAO);

            this.putReceita(13, Receita.DividaAtiva);
            this.putReceita(14, Receita.OutrasReceitasCorrentes);

            this.putReceita(16, Receita.OperacoesCredito);
            this.putReceita(17, Receita.AmortizacaoEmprestimos);
            this.putReceita(18, Receita.AlienacaoBens);
            this.putReceita(20, Receita.TransferenciasCapitalConvenios);
            this.putReceita(22, Receita.OutrasReceitasCapital);

            this.putDespesa(26, Despesa.PESSOAL_ENCARGOS_SOCIAIS);
            this.putDespesa(27, Despesa.JUROS_ENCARGOS_DIVIDA);

            this.putDespesa(28, Despesa.OUTRAS_DESPESAS_CORRENTES);

            this.putDespesa(31, Despesa.INVESTIMENTOS);
            // All these variants are passed in one call, so row 33 gets a single figure for them.
            this.putDespesa(33, Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XXX,
                    Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XL,
                    Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_L,
                    Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_LXXX,
                    Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XC,
                    Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XCI);
            this.putDespesa(34, Despesa.AQUISICAO_TITULOS_XXX,
                    Despesa.AQUISICAO_TITULOS_XL,
                    Despesa.AQUISICAO_TITULOS_XC);
            this.putDespesa(35, Despesa.INVERSOES_FINANCEIRAS);
            // Row 35 keeps only the investments not already shown in rows 33 and 34. For example,
            // a35 = 100, a33 = 30 and a34 = 20 give 50. This step must follow all three putDespesa
            // calls, or the keys are not yet set.
            put("a35", (Double) get("a35") - ((Double) get("a33") + (Double) get("a34")));
            put("b35", (Double) get("b35") - ((Double) get("b33") + (Double) get("b34")));
            put("c35", (Double) get("c35") - ((Double) get("c33") + (Double) get("c34")));
            put("d35", (Double) get("d35") - ((Double) get("d33") + (Double) get("d34")));
            
            this.putDespesa(36, Despesa.AMORTIZACAO_DIVIDA);
            this.putDespesa(38, Despesa.RESERVA_CONTIGENCIA);
            this.putDespesa(39, Despesa.RESERVA_RPPS);

            // An empty field counts as 0.0.
            put("d42", jpefMeta.getValue() != null ? ((BigDecimal) jpefMeta.getValue()).doubleValue() : 0.0);
            put("a43", jpefSaldo.getValue()!= null ? ((BigDecimal) jpefSaldo.getValue()).doubleValue() : 0.0);

            // These are the constants loaded in getPanelCenter, so that method must have run
            // first. The values typed in the dialog become the stored defaults for the next run.
            this.consMeta.setValor(jpefMeta.getValue() != null ? ((BigDecimal) jpefMeta.getValue()).doubleValue() : 0.0);
            this.consSaldo.setValor(jpefSaldo.getValue() != null ? ((BigDecimal) jpefSaldo.getValue()).doubleValue() : 0.0);
            RREO.update(consMeta, getIConnection());
            RREO.update(consSaldo, getIConnection());

            connection.close();
        } catch (SQLException ex) {
            // The failure is logged and then rethrown as LoadException so the caller can abort the
            // report.
            Logger.getLogger(AnexoVII.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }
    /**
     * Set from anexo III in loadParameter and read by both accumulation helpers.
     */
    private Boolean isLAnca;

    @Override
    public boolean isConection() {
        return false;
    }
    /**
     * The meta for the exercise and the previous year's saldo. Both are loaded when the panel is
     * built and updated when the report loads.
     */
    private Contabil_Constante consMeta;
    private Contabil_Constante consSaldo;

    @Override
    public JPanel getPanelCenter() {
        // The panel is built once, and later calls return the same instance.
        if (jp == null) {
            BorderLayout layout = new BorderLayout();
            jp = new JPanel(layout);
            try {

                jpcb = new JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao>();
                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");

                // Organs are loaded through a separate connection that is closed right after. If
                // the query fails, the error is only logged and the panel is still returned.
                Connection connection = getIConnection().createConnnection();
                List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();
                jpcb.addItensSelecion(ORGAO);
                jpcb.setPanelTitleSelecion("Orgão");
                jpcb.setTableSelecion(4, 1);
                // Every organ starts out checked.
                jpcb.setItensSelected(true);
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(AnexoVII.class.getName()).log(Level.SEVERE, null, ex);
            }
            this.jpefMeta = new JPanelEditFormatted(JPanelEditFormatted.Type.NUMBER);
            this.jpefMeta.setPanelTitle("Meta do Resultado Primário:");
            this.jpefMeta.setHorizontalAlignment(JTextField.TRAILING);
            this.jpefSaldo = new JPanelEditFormatted(JPanelEditFormatted.Type.NUMBER);
            this.jpefSaldo.setPanelTitle("Saldos de Exercícios Anteriores:");
            this.jpefSaldo.setHorizontalAlignment(JTextField.TRAILING);
            this.jp.add(jpcb, BorderLayout.CENTER);
            // The grid is two by two but holds only the two value fields.
            GridLayout gl = new GridLayout(2, 2);
            JPanel jPanel = new JPanel(gl);
            jPanel.add(this.jpefMeta);
            jPanel.add(this.jpefSaldo);

            this.jp.add(jPanel, BorderLayout.SOUTH);
            try {
                Integer exercicio = Integer.parseInt(get("ID_EXERCICIO").toString());
                String orgao = get("ID_ORGAO").toString();
                // The meta is read for the current exercise and the saldo for exercicio - 1, both
                // for the organ in "ID_ORGAO". If this fails, the fields stay empty and the
                // constants stay unset.
                this.consMeta = RREO.getMeta(exercicio, orgao, getIConnection());
                this.consSaldo = RREO.getSaldoSuperavitFinanceiro(exercicio - 1, orgao, getIConnection());
                this.jpefMeta.setValue(this.consMeta.getValor());
                this.jpefSaldo.setValue(this.consSaldo.getValor());
            } catch (SQLException ex) {
                Logger.getLogger(AnexoVII.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
        return jp;
    }

    /**
     * Adds revenue values to row keys "a"+id to "d"+id, treating an absent key as 0.00. Columns a,
     * b and c take positions 0, 1 and 2 of the current-year vector. Column d takes last year's
     * figure: the schedule total for ID_EXERCICIO - 1 when isLAnca is set, otherwise position 2 of
     * the previous-year vector.
     */
    private void putReceita(Integer id, Receita... receitas) throws SQLException {
        Double a = get("a" + id) == null ? 0.00 : (Double) get("a" + id);
        Double b = get("b" + id) == null ? 0.00 : (Double) get("b" + id);
        Double c = get("c" + id) == null ? 0.00 : (Double) get("c" + id);
        Double d = get("d" + id) == null ? 0.00 : (Double) get("d" + id);
        Vector<Double> v = this.anexoX_P.getReceitaValues(receitas);
        put("a" + id, a + v.get(0));
        put("b" + id, b + v.get(1));
        put("c" + id, c + v.get(2));
        if (isLAnca) {
            // This cast expects "ID_EXERCICIO" to hold an Integer, whereas loadParameter parses it
            // from its text form.
            Cronograma cr = this.aiii.getEvolucaoReceita((Integer) get("ID_EXERCICIO") - 1, receitas);
            d = d + cr.getTotal();
        } else {
            v = this.anexoX_A.getReceitaValues(receitas);
            d = d + v.get(2);
        }
        put("d" + id, d);

    }

    /**
     * Works like putReceita, but expense vectors are read at positions 1, 2 and 3, and position 0
     * is not used. When isLAnca is set, column d takes the liquidated-expense schedule total of
     * the previous-year RREO, otherwise position 3 of the previous-year vector.
     */
    private void putDespesa(Integer id, Despesa... despesas) throws SQLException {
        Double a = get("a" + id) == null ? 0.00 : (Double) get("a" + id);
        Double b = get("b" + id) == null ? 0.00 : (Double) get("b" + id);
        Double c = get("c" + id) == null ? 0.00 : (Double) get("c" + id);
        Double d = get("d" + id) == null ? 0.00 : (Double) get("d" + id);
        Vector<Double> v = this.anexoX_P.getDespesaValues(despesas);
        put("a" + id, a + v.get(1));
        put("b" + id, b + v.get(2));
        put("c" + id, c + v.get(3));
        if (isLAnca) {
            d = d + this.anexoX_A.getRREO().getDespesaLiquidadaCronograma(despesas);
        } else {
            v = this.anexoX_A.getDespesaValues(despesas);
            d = d + v.get(3);
        }
        put("d" + id, d);
    }

    /**
     * Runs the dialog on its own: it loads the parameter constants, ends the JVM when the exit
     * menu is used or the window is closed, and executes with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        final AnexoVII name = new AnexoVII();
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
