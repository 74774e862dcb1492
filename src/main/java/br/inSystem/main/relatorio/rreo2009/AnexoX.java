/*
 * Fills the report parameter map with revenue, expense, balance and carried-over amounts for the
 * selected year, final month and organs. Values come from the RREO object's anexoX() queries and
 * are stored under keys made of a column letter a to d plus a row number. getPanelCenter builds
 * the selection panel once, initParameter copies the chosen final month into MES, and
 * loadParameter then reads MES, builds the RREO and fills the rows in order. Later rows read keys
 * stored by earlier ones (d47, d48, a77, row 80), so the order of the calls in loadParameter
 * matters. A title string is built from the final month as well.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.enums.Aplicacao;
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
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoX extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoX-1.jasper";

    private static final String VERSAO = "09.05.18.05";
    /**
     * Created lazily by getPanelCenter; loadParameter and initParameter read the selection from
     * it, so the panel must exist before either runs.
     */
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;
    /**
     * Percentage applied by putCotaReceita (20 gives a factor of 0.2); it is also passed to the
     * report as COTA.
     */
    public static final Double COTA = new Double(20);
    /**
     * Built anew on each loadParameter call with that call's connection, year, month and organs;
     * every put helper queries through it.
     */
    private RREO rreo;

    public String getPath() {
	return PATH;
    }

    public String getVersao() {
	return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
	try {
	    Integer exercicio = (Integer) super.get("ID_EXERCICIO");
	    Connection connection = getIConnection().createConnnection();
	    List<String> orgao = new ArrayList<String>();
	    // Only the ids of the organs ticked in the panel limit the RREO queries.
	    for (Contabil_Orgao co : jpcb.getSelectedValuesSelecion()) {
		orgao.add(co.getId_orgao());
	    }
	    // Set by initParameter from the selected bimester; the month test, the a76 choice and the
	    // title all use it.
	    Integer mesFinal = (Integer) get("MES");
	    rreo = new RREO(connection, exercicio, mesFinal, orgao);
	    put("MES", mesFinal);
	    putReceita(1, Receita.IPTU);
	    putReceita(2, Receita.IPTU_MULTA);
	    putReceita(3, Receita.IPTU_DIVIDA);
	    putReceita(4, Receita.IPTU_MONETARIA);
	    putReceita(5, Receita.DEDUCAO_IPTU);
	    putReceita(6, Receita.ITBI);
	    putReceita(7, Receita.ITBI_MULTA);
	    putReceita(8, Receita.ITBI_DIVIDA);
	    putReceita(9, Receita.ITBI_MONETARIA);
	    putReceita(10, Receita.DEDUCAO_ITBI);
	    putReceita(11, Receita.ISS);
	    putReceita(12, Receita.ISS_MULTA);
	    putReceita(13, Receita.ISS_DIVIDA);
	    putReceita(14, Receita.ISS_MONETARIA);
	    putReceita(15, Receita.DEDUCAO_ISS);
	    putReceita(16, Receita.IRRF);
	    putReceita(17, Receita.IRRF_MULTA);
	    putReceita(18, Receita.IRRF_DIVIDA);
	    putReceita(19, Receita.IRRF_MONETARIA);
	    putReceita(20, Receita.DEDUCAO_IRRF);
	    putReceita(21, Receita.ITR);
	    putReceita(22, Receita.ITR_MULTA);
	    putReceita(23, Receita.ITR_DIVIDA);
	    putReceita(24, Receita.ITR_MONETARIA);
	    putReceita(25, Receita.DEDUCAO_ITR);
	    putReceita(251, Receita.COTA_PARTE_FPM);
	    putReceita(26, Receita.COTA_PARTE_ICMS);
	    putReceita(27, Receita.ICMS_DESONERACAO);
	    putReceita(28, Receita.COTA_PARTE_IPI_EXPORTACAO);
	    putReceita(29, Receita.COTA_PARTE_ITR);
	    putReceita(30, Receita.COTA_PARTE_IPVA);
	    putReceita(31, Receita.COTA_PARTE_IOF_OURO);
	    put("COTA", COTA);
	    putReceita(33, Receita.FNDE_SALARIO_EDUCACAO);
	    putReceita(34, Receita.FNDE_PDDE, Receita.FNDE_PNAE, Receita.FNDE_PNATE, Receita.FNDE_OUTRAS);
	    putReceita(36, Receita.CORRENTE_PROGRAMA_EDUCACAO_MUNICIPIO, Receita.CAPITAL_PROGRAMA_EDUCACAO_MUNICIPIO);
	    putReceita(37, Receita.OPERACAO_CREDITO_EXTERNA_PROGRAMA_EDUCACAO_UNIAO, Receita.OPERACAO_CREDITO_INTERNA_PROGRAMA_EDUCACAO_UNIAO);
	    putReceita(38, Receita.CORRENTE_PROGRAMA_EDUCACAO_UNIAO, Receita.CORRENTE_PROGRAMA_EDUCACAO_ESTADO, Receita.CAPITAL_PROGRAMA_EDUCACAO_UNIAO, Receita.CAPITAL_PROGRAMA_EDUCACAO_ESTADO);
	    putCotaReceita(39, COTA, Receita.COTA_PARTE_FPM);
	    putCotaReceita(40, COTA, Receita.COTA_PARTE_ICMS);
	    putCotaReceita(41, COTA, Receita.ICMS_DESONERACAO);
	    putCotaReceita(42, COTA, Receita.COTA_PARTE_IPI_EXPORTACAO);
	    putCotaReceita(43, COTA, Receita.COTA_PARTE_ITR, Receita.ITR);
	    putCotaReceita(44, COTA, Receita.COTA_PARTE_IPVA);
	    putReceita(46, Receita.FUNDEB_RECURSO);
	    putReceita(47, Receita.FUNDEB_COMPLEMENTACAO);
	    putReceita(48, Receita.FUNDEB_APLICACAO_FINANCEIRA);
	    // Reuses row 48, and because putReceita adds to what is already stored, d48 ends as the
	    // sum of both revenue groups.
	    putReceita(48, Receita.RemuneracaoDepositos_FUNDEB);
	    // Every expense row below is limited to the education function; subFuncoes is one shared
	    // vector, cleared and refilled before the rows that need a different set.
	    Vector<Funcao> funcoes = new Vector<Funcao>();
	    funcoes.add(Funcao.Educacao);
	    Vector<SubFuncao> subFuncoes = new Vector<SubFuncao>();
	    subFuncoes.add(SubFuncao.EducaçãoInfantil);
	    putDespesa(53, funcoes, subFuncoes, Aplicacao.FUNDEF_Magisterio, Aplicacao.FUNDEB_Magisterio);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EnsinoFundamental);
	    subFuncoes.add(SubFuncao.EducaçãodeJovensAdultos);
	    subFuncoes.add(SubFuncao.EducaçãoEspecial);
	    putDespesa(54, funcoes, subFuncoes, Aplicacao.FUNDEF_Magisterio, Aplicacao.FUNDEB_Magisterio);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EducaçãoInfantil);
	    putDespesa(56, funcoes, subFuncoes, Aplicacao.FUNDEF_OutrasDespesa, Aplicacao.FUNDEB_OutrasDespesa);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EnsinoFundamental);
	    subFuncoes.add(SubFuncao.EducaçãodeJovensAdultos);
	    putDespesa(57, funcoes, subFuncoes, Aplicacao.FUNDEF_OutrasDespesa, Aplicacao.FUNDEB_OutrasDespesa);
	    putResto(58, funcoes, Aplicacao.FUNDEB_Magisterio, Aplicacao.FUNDEF_Magisterio);
	    putSaldo("a59", Aplicacao.FUNDEB_Magisterio, Aplicacao.FUNDEF_Magisterio);
	    // Replaces the stored balance with 5% of it, so a balance of 1000 becomes 50.
	    put("a59", new Double(((Double) get("a59")) * 0.05));
	    putSaldo("a60", Aplicacao.FUNDEB, Aplicacao.FUNDEF);
	    // a60 keeps the full FUNDEB plus FUNDEF balance while a61 gets 5% of it.
	    put("a61", new Double(((Double) get("a60")) * 0.05));
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EducaçãoInfantil);
	    putDespesa(63, funcoes, subFuncoes, Aplicacao.FUNDEF, Aplicacao.FUNDEB);
	    putDespesa(64, funcoes, subFuncoes, Aplicacao.MDE);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EnsinoFundamental);
	    subFuncoes.add(SubFuncao.EducaçãodeJovensAdultos);
	    subFuncoes.add(SubFuncao.EducaçãoEspecial);
	    putDespesa(65, funcoes, subFuncoes, Aplicacao.FUNDEF, Aplicacao.FUNDEB);
	    putDespesa(66, funcoes, subFuncoes, Aplicacao.MDE);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EnsinoMédio);
	    subFuncoes.add(SubFuncao.EnsinoProfissional);
	    subFuncoes.add(SubFuncao.EducaçãoEspecial);
	    putDespesa(67, funcoes, subFuncoes, Aplicacao.FUNDEF, Aplicacao.FUNDEB);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EnsinoSuperior);
	    putDespesa(68, funcoes, subFuncoes, Aplicacao.FUNDEF, Aplicacao.FUNDEB);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EnsinoProfissional);
	    putDespesa(69, funcoes, subFuncoes, Aplicacao.FUNDEF, Aplicacao.FUNDEB);
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EducaçãoInfantil);
	    subFuncoes.add(SubFuncao.EnsinoFundamental);
	    subFuncoes.add(SubFuncao.EducaçãodeJovensAdultos);
	    putDespesa(70, funcoes, subFuncoes, Aplicacao.Proprio, Aplicacao.ProprioNaoVinculado);
	    // The full set of education subfunctions built here is the set used by rows 80 to 82
	    // further down.
	    subFuncoes.clear();
	    subFuncoes.add(SubFuncao.EducaçãoEspecial);
	    subFuncoes.add(SubFuncao.EducaçãoInfantil);
	    subFuncoes.add(SubFuncao.EducaçãodeJovensAdultos);
	    subFuncoes.add(SubFuncao.EnsinoFundamental);
	    subFuncoes.add(SubFuncao.EnsinoMédio);
	    subFuncoes.add(SubFuncao.EnsinoProfissional);
	    subFuncoes.add(SubFuncao.EnsinoSuperior);
	    // Rows 72 and 73 copy column d of revenue rows 47 and 48, so those rows must already be
	    // filled.
	    put("a72", get("d47"));
	    put("a73", get("d48"));
	    putSaldo("a74", Aplicacao.FUNDEB, Aplicacao.FUNDEF);
	    put("a74", new Double(((Double) get("a74")) * 0.05));
	    putSaldo("a75", Aplicacao.ProprioNaoVinculado);
	    put("a75", new Double(((Double) get("a75")) * 0.05));
	    // Only a December report gets a computed a76; every other month stores zero.
	    if (mesFinal.equals(12)) {
		putDespesaSaldoFinal(76, funcoes, Aplicacao.MDE, Aplicacao.FEDERAL_EDUCACAO);
	    } else {
		put("a76", 0d);
	    }
	    putRestoMDE(77, funcoes, Aplicacao.MDE);
	    putDespesa(80, funcoes, subFuncoes, Aplicacao.FEDERAL_SALARIO_EDUCACAO);
	    putDespesa(81, funcoes, subFuncoes, Recurso.OperacaoCredito);
	    putDespesa(82, funcoes, subFuncoes, Arrays.asList(Aplicacao.FEDERAL_FNDE, Aplicacao.ESTADO_FNDE).toArray(new Identificavel[0]));
	    // Row 80 is subtracted from row 82 in each column, so row 82 keeps only the amount not
	    // already shown in row 80.
	    put("a82", ((Double) get("a82")) - ((Double) get("a80")));
	    put("b82", ((Double) get("b82")) - ((Double) get("b80")));
	    put("c82", ((Double) get("c82")) - ((Double) get("c80")));
	    put("d82", ((Double) get("d82")) - ((Double) get("d80")));
	    // Copies the MDE remainder values that putRestoMDE stored for row 77.
	    put("a85", get("a77"));
	    put("b85", get("b77"));
	    putSaldo("a86", Aplicacao.FUNDEB);
	    putSaldo("b86", Aplicacao.FUNDEF);
	    Vector<Double> v = rreo.anexoX().getFluxoValues(Aplicacao.FUNDEB);
	    Vector<Double> v2 = rreo.anexoX().getFluxoValues(Aplicacao.FUNDEF);
	    // a87 takes the third FUNDEB flow value minus d48; the FUNDEF column b87 has nothing
	    // subtracted.
	    put("a87", v.get(2) - (Double) get("d48"));
	    put("b87", v2.get(2));
	    put("a88", v.get(3));
	    put("b88", v2.get(3));
	    put("a89", get("d48"));
	    // Even months name a two-month span; for mesFinal 4 the title is MESES[0] A MESES[3]
	    // year/BIMESTRE MESES[2]-MESES[3], uppercased. Odd months give just MESES[mesFinal -
	    // 1]/year, left as is.
	    if (mesFinal % 2 == 0) {
		super.put("TITULO", (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mesFinal - 1] + " " + exercicio + "/BIMESTRE " + ConstanteUtil.MESES[mesFinal - 2] + "-" + ConstanteUtil.MESES[mesFinal - 1]).toUpperCase());
	    } else {
		super.put("TITULO", ConstanteUtil.MESES[mesFinal - 1] + "/" + exercicio);
	    }
	    connection.close();

	} catch (SQLException ex) {
	    Logger.getLogger(AnexoX.class.getName()).log(Level.SEVERE, null, ex);
	    throw new LoadException(ex);
	}
    }

    @Override
    public boolean isConection() {
	return false;
    }

    /**
     * Adds to the row's existing values, taking missing keys as 0. Columns a and b both get the
     * first query value, c the second and d the third. Two calls for row 48, first with 100/80/60
     * and then 10/8/6, leave a48 = b48 = 110, c48 = 88 and d48 = 66.
     */
    private void putReceita(Integer id, Receita... receitas) throws SQLException {
	Vector<Double> v = rreo.anexoX().getReceitaValues(receitas);
	Double a = get("a" + id) == null ? 0 : (Double) get("a" + id);
	Double b = get("b" + id) == null ? 0 : (Double) get("b" + id);
	Double c = get("c" + id) == null ? 0 : (Double) get("c" + id);
	Double d = get("d" + id) == null ? 0 : (Double) get("d" + id);
	put("a" + id, a + v.get(0));
	put("b" + id, b + v.get(0));
	put("c" + id, c + v.get(1));
	put("d" + id, d + v.get(2));
    }

    /**
     * Overwrites the row rather than adding to it, and scales each value by cota/100; with COTA 20
     * and a first value of 500, both a and b become 100.
     */
    private void putCotaReceita(Integer id, Double cota, Receita... receitas) throws SQLException {
	Vector<Double> v = rreo.anexoX().getReceitaValues(receitas);
	put("a" + id, v.get(0) * (cota / 100));
	put("b" + id, v.get(0) * (cota / 100));
	put("c" + id, v.get(1) * (cota / 100));
	put("d" + id, v.get(2) * (cota / 100));
    }

    /**
     * Stores the four expense values, positions 0 to 3, under columns a to d of the row.
     */
    private void putDespesa(Integer id, Vector<Funcao> funcoes, Vector<SubFuncao> subFuncoes, Identificavel... aplicacoes) throws SQLException {
	Vector<Double> v = rreo.anexoX().getDespesaValues(funcoes, subFuncoes, aplicacoes);
	put("a" + id, v.get(0));
	put("b" + id, v.get(1));
	put("c" + id, v.get(2));
	put("d" + id, v.get(3));
    }

    /**
     * Only column a is set, as the eighth query value minus the fourth.
     */
    private void putDespesaSaldoFinal(Integer id, Vector<Funcao> funcoes, Identificavel... aplicacoes) throws SQLException {
	Vector<Double> v = rreo.anexoX().getDespesaValues(funcoes, aplicacoes);
	put("a" + id, v.get(7) - v.get(3));
    }

    /**
     * With v = [100, 10, 30, 50, 5, 20], the balance is 100 + 50 - 30 - 20 + 10 + 5 = 115 and the
     * cancelled amount is 10 + 5 = 15.
     */
    private void putRestoMDE(Integer id, Vector<Funcao> funcoes, Aplicacao... aplicacoes) throws SQLException {
	Vector<Double> v = rreo.anexoX().getRestoValues(funcoes, aplicacoes);
	Double saldo = v.get(0) + v.get(3) - v.get(2) - v.get(5) + v.get(1) + v.get(4);
	Double cancelado = v.get(1) + v.get(4);
	put("a" + id, saldo);
	put("b" + id, cancelado);
    }

    /**
     * The remainder (positions 0 and 3) minus the current balance of the same applications,
     * floored at zero; a remainder of 150 against a balance of 200 stores 0.
     */
    private void putResto(Integer id, Vector<Funcao> funcoes, Aplicacao... aplicacoes) throws SQLException {
	Vector<Double> v = rreo.anexoX().getRestoValues(funcoes, aplicacoes);
	Double resto = v.get(0) + v.get(3);

	Double saldo = rreo.anexoX().getSaldo(aplicacoes);
	Double valor =  resto -  saldo;
	put("a" + id, valor > 0 ? valor : 0);
    }

    /**
     * The key is used as given, letter included, so callers choose the column directly.
     */
    private void putSaldo(String id, Aplicacao... aplicacoes) throws SQLException {
	Double saldo = rreo.anexoX().getSaldo(aplicacoes);
	put(id, saldo);
    }

    @Override
    public JPanel getPanelCenter() {
	// Built only on the first call; later calls return the same panel with its selections kept.
	if (jpcb == null) {
	    try {
		jpcb = new JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao>();
		// The combo box offers the bimesters; initParameter later reads the final month of the
		// chosen one.
		jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
		jpcb.setPanelComboBoxTitle("Bimestre:");
		Connection connection = getIConnection().createConnnection();
		List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();
		jpcb.addItensSelecion(ORGAO);
		jpcb.setPanelTitleSelecion("Orgão");
		jpcb.setTableSelecion(4, 1);
		// All organs start selected, so by default loadParameter queries every organ.
		jpcb.setItensSelected(true);
		connection.close();
	    } catch (SQLException ex) {
		Logger.getLogger(AnexoX.class.getName()).log(Level.SEVERE, null, ex);
	    }
	}
	return jpcb;
    }

    /**
     * Runs the dialog on its own, ending the process from either the exit menu or the window close
     * button.
     */
    public static void main(String[] args) {
	ConstanteParamentro.loadDiego();

	AnexoX anexoX = new AnexoX();
	anexoX.onClickMenuSair(new ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		System.exit(0);
	    }
	});
	anexoX.addWindowListener(new WindowAdapter() {

	    @Override
	    public void windowClosing(WindowEvent e) {
		System.exit(0);
	    }
	});
	anexoX.execute(new Plugin());
    }

    @Override
    public void initParameter() {
	// loadParameter reads MES back, so this must run before it.
	put("MES", jpcb.getSelectedItemComboxBox().getMesFinal());
    }
}
