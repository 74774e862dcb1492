/*
 * Builds the parameter set for a bimonthly fiscal summary report drawn from a compiled Jasper
 * template, with each figure stored under a key made of a column letter and a row number, such as
 * a2, b25 or c54. getPanelCenter creates the period combo and the organ selection list.
 * initParameter copies the selected final month into "MES". loadParameter then reads that month
 * with "ID_EXERCICIO" and "ID_ORGAO", builds an RREO helper over a fresh connection and the
 * selected organ ids, and fills every key from revenue, expense, payable-remainder and balance
 * totals. insertPutReceita and getResto read the rreo field, so they work only after loadParameter
 * has assigned it.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.beans.enums.Recurso;
import br.inSystem.beans.enums.SubFuncao;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoXVIII extends DialogoPluginMain {

    /**
     * Template location handed to the report engine through getPath.
     */
    private final static String PATH = "/br/inSystem/jasper/rreo/2009/AnexoXVIII-1.jasper";
    private final static String VERSAO = "09.06.02.08";
    /**
     * Created lazily in getPanelCenter; initParameter and loadParameter read its selections, so
     * the panel must exist before either runs.
     */
    private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;
    /**
     * Constants fetched in loadParameter whose integer values become exact expense-code filters
     * for the remainder query.
     */
    private Contabil_Constante iFC, iFCIF;
    /**
     * Replaced on every loadParameter call and bound to that call's connection, year, month and
     * organ list.
     */
    private RREO rreo;
    /**
     * Used as a percentage: it is divided by 100 before it scales the transferred-share revenue in
     * a38.
     */
    private final static Double COTA = AnexoX.COTA;

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
        // Stores the last month of the chosen period; loadParameter later casts this value to
        // Integer.
        put("MES", jpcb.getSelectedItemComboxBox().getMesFinal());
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            // The year comes from the string form of the parameter, so a missing value becomes the
            // text "null" and parseInt throws.
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + ""),
                    mes = (Integer) get("MES");
            int intervalo = 1;
            // The same connection is shared by RREO and UtilQuery below and is closed at the end
            // of the try block.
            Connection connection = getIConnection().createConnnection();
            Map m = getParameters();
            // The starting month is one below the selected month, so a selection of 4 gives
            // MESINICIAL 3 and MESFINAL 4.
            m.put("MESINICIAL", mes - 1);
            m.put("MESFINAL", mes);
            m.put("MES", mes);
            List<String> orgao = new ArrayList<>();
            // Each selected organ adds its id, and RREO restricts its totals to these ids.
            for (Contabil_Orgao co : jpcb.getSelectedValuesSelecion()) {
                orgao.add(co.getId_orgao());
            }
            System.out.println(orgao);
            rreo = new RREO(connection, exercicio, mes, orgao);
            // Index 0 of the result feeds both forecast values, index 1 the value for the period
            // and index 2 the cumulative value to date.
            Vector<Double> vector = rreo.anexoX().getReceitaValues(Receita.Capital, Receita.Correntes, Receita.INTRA_ORCAMENTARIA_CORRENTE, Receita.INTRA_ORCAMENTARIA_CAPITAL);
            Double prevInicial = vector.get(0),
                    prevAtual = vector.get(0),
                    recNo = vector.get(1),
                    recAte = vector.get(2);
            // Deduction revenue is added at the same indexes, so each of the four totals already
            // includes deductions when it is stored.
            vector = rreo.anexoX().getReceitaValues(Receita.DEDUCAO);
            prevInicial += vector.get(0);
            prevAtual += vector.get(0);
            recNo += vector.get(1);
            recAte += vector.get(2);
            put("a2", prevInicial);
            put("b2", prevInicial);
            put("a3", prevAtual);
            put("b3", prevAtual);
            put("a4", recNo);
            put("b4", recAte);
            Double valor = 0D;
            put("b6", valor);
            put("a6", valor);
            // Indexes 0 to 7 of this expense vector are used below; a9 is the difference of
            // indexes 1 and 0, so 100 and 150 give 50.
            vector = rreo.anexoX().getDespesaValues(Despesa.DESPESAS_CAPITAL, Despesa.DESPESAS_CORRENTES, Despesa.RESERVA_CONTIGENCIA, Despesa.DESPESA_RPPS, Despesa.DESPESAS_CAPITAL_INTRA, Despesa.DESPESAS_CORRENTES_INTRA);
            put("a8", vector.get(0));
            put("b8", vector.get(0));
            put("a9", vector.get(1) - vector.get(0));
            put("b9", vector.get(1) - vector.get(0));
            put("a10", vector.get(1));
            put("b10", vector.get(1));
            put("a11", vector.get(6));
            put("b11", vector.get(7));
            // Indexes 2 and 3 serve as the liquidated totals for the period and to date; they are
            // compared with revenue below and are stored again as a15/b15.
            Double liqNo = vector.get(2),
                    liqAte = vector.get(3);
            put("a12", liqNo);
            put("b12", liqAte);
            // A shortfall of revenue against liquidated expense goes to the deficit line a5/b5 as
            // a positive number, a surplus to a13/b13. The other key of each pair is set to zero.
            Double fator = recNo - liqNo;
            // For example, recNo 900 against liqNo 1000 gives fator -100, so a5 becomes 100 and
            // a13 becomes 0.
            if (fator < 0) {
                put("a5", -fator);
                put("a13", 0D);
            } else {
                put("a5", 0D);
                put("a13", fator);
            }
            fator = recAte - liqAte;
            if (fator < 0) {
                put("b5", -fator);
                put("b13", 0D);
            } else {
                put("b5", 0D);
                put("b13", fator);
            }
            put("a14", vector.get(6));
            put("b14", vector.get(7));


            put("a15", vector.get(2));
            put("b15", vector.get(3));
            // a16 is written only when the value is not null.
            if (rreo.anexoIII().rcl() != null) {
                put("a16", rreo.anexoIII().rcl());
            }
            // Both keys hold the same constant, and each key looks it up again with the same year
            // and organ.
            put("a25", RREO.getMeta(exercicio, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("a26", RREO.getMeta(exercicio, get("ID_ORGAO").toString(), getIConnection()).getValor());
            //DIVIDA CONSOLIDADA - (ATIVO DISPONIVEL - RESTO PAGAR PROCESSADO) + RECEITA DE PRIVATIZAÇÃO - PASSIVOS RECONHECIDOS
            Integer mesRef = (Integer) get("MES");
            // Each call returns the constant for the current bimester minus the constant for
            // bimester zero.
            Double i = ResultaNominalAteMes("DIVIDA CONSOLIDADA", mesRef),
                    iv = ResultaNominalAteMes("RECEITA DE PRIVATIZACOES", mesRef),
                    v = ResultaNominalAteMes("PASSIVOS RECONHECIDOS", mesRef);
            Double SaldoContabilInicial = rreo.SaldoContabilInicial();
            Double SaldoContabil = rreo.SaldoContabil(1, mes);
            // ad is how much the accounting balance for months 1 to mes moved from the opening
            // balance.
            Double ad = SaldoContabil - SaldoContabilInicial;
            Vector<Double> vResto = rreo.anexoX().getRestoValues(),
                    vDesp = rreo.anexoX().getDespesaValues();
            Double I = vResto.get(0),
                    C = vResto.get(1),
                    P = vResto.get(2),
                    EL = vDesp.get(3),
                    EP = vDesp.get(5);
            // With I 50, C 30 and P 20 this gives 60. In December the code adds EL minus EP and
            // subtracts I, so EL 200 and EP 150 give 60 + 50 - 50 = 60.
            Double restoPagarProcessado = I + C - P;
            if (mes == 12) {
                restoPagarProcessado = (I + C - P) + (EL - EP) - I;
            }

            Double rt = restoPagarProcessado;
            // Follows the formula in the comment above: i 1000, ad 300, rt 60, iv 0 and v 10 give
            // 1000 - 240 + 0 - 10 = 750.
            Double rn = i - (ad - rt) + iv - v;
            // These console prints show the parts of rn and have no effect on the report values.
            System.out.println("Dívida Consolidada - " + new DecimalFormat("#,##0.00").format(i));
            System.out.println("Ativo Disponível - " + new DecimalFormat("#,##0.00").format(ad));
            System.out.println("RESTOS - " + new DecimalFormat("#,##0.00").format(rt));
            System.out.println("Deduções - " + new DecimalFormat("#,##0.00").format(ad - rt));
            System.out.println("Receita de Privatizações - " + new DecimalFormat("#,##0.00").format(iv));
            System.out.println("Passivos Reconhecidos - " + new DecimalFormat("#,##0.00").format(v));
            put("b25", rn);
            //META DE RESULTADO PRIMÁRIO
            Double receita = rreo.anexoX().getReceitaValues(Receita.Tributaria).get(2) + rreo.anexoX().getReceitaValues(Receita.Contribuicoes).get(2) + rreo.anexoX().getReceitaValues(Receita.Patrimonial).get(2) + (-rreo.anexoX().getReceitaValues(Receita.AcoesCotasSociedade).get(2) - rreo.anexoX().getReceitaValues(Receita.Dividendos, Receita.Participacoes, Receita.RemuneracaoDepositosBancarios).get(2)) + rreo.anexoX().getReceitaValues(Receita.TransferenciasCorrentes).get(2) + rreo.anexoX().getReceitaValues(Receita.DEDUCAO).get(2) + rreo.anexoX().getReceitaValues(Receita.DividaAtiva).get(2) + rreo.anexoX().getReceitaValues(Receita.OutrasReceitasCorrentes).get(2) + -rreo.anexoX().getReceitaValues(Receita.OperacoesCredito, Receita.AmortizacaoEmprestimos, Receita.AlienacaoBens).get(2) + rreo.anexoX().getReceitaValues(Receita.TransferenciasCapitalConvenios, Receita.OutrasReceitasCapital).get(2);
            // Liquidated expense (index 3) for the main groups. Interest, loan concessions, title
            // purchases and debt amortization are subtracted next, and b26 is revenue minus this
            // result.
            double doubleValue = rreo.anexoX().getDespesaValues(Despesa.DESPESAS_CAPITAL, Despesa.DESPESAS_CORRENTES, Despesa.DESPESA_RPPS, Despesa.RESERVA_CONTIGENCIA).get(3);
            Double despesa = doubleValue - rreo.anexoX().getDespesaValues(Despesa.JUROS_ENCARGOS_DIVIDA).get(3) - rreo.anexoX().getDespesaValues(Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XXX, Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XL, Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_L, Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_LXXX, Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XC, Despesa.CONCESSAO_EMPRESTIMOS_FINANCIAMENTOS_XCI).get(3) - rreo.anexoX().getDespesaValues(Despesa.AQUISICAO_TITULOS_XXX, Despesa.AQUISICAO_TITULOS_XL, Despesa.AQUISICAO_TITULOS_XC).get(3) - rreo.anexoX().getDespesaValues(Despesa.AMORTIZACAO_DIVIDA).get(3);
            System.err.println(new DecimalFormat("#,##0.00").format(receita));
            System.err.println(new DecimalFormat("#,##0.00").format(despesa));
            put("b26", receita - despesa);

            // Each organ's remainder vector has six values: indexes 0 to 2 fill row 28 or 29 and
            // indexes 3 to 5 fill row 33 or 34.
            vector = rreo.anexoX().getRestoValues(Orgao.PREFEITURA);
            put("a28", vector.get(0));
            put("b28", vector.get(1));
            put("c28", vector.get(2));
            put("a33", vector.get(3));
            put("b33", vector.get(4));
            put("c33", vector.get(5));

            vector = rreo.anexoX().getRestoValues(Orgao.CAMARA);
            put("a29", vector.get(0));
            put("b29", vector.get(1));
            put("c29", vector.get(2));
            put("a34", vector.get(3));
            put("b34", vector.get(4));
            put("c34", vector.get(5));

            Double acumReceita = 0D,
                    a38 = 0D,
                    a40 = 0D,
                    b38 = 0D,
                    b40 = 0D;
            List<Funcao> funcao = Arrays.asList(Funcao.Educacao);
            List<SubFuncao> subfuncao = Arrays.asList(SubFuncao.EducaçãoInfantil, SubFuncao.EnsinoFundamental, SubFuncao.EducaçãodeJovensAdultos, SubFuncao.EducaçãoEspecial);
            // a38 is built step by step: liquidated expense of the listed education subfunctions
            // for the three applications, then the COTA share of transferred revenue, then
            // deductions. With COTA 25 and shares summing to 1000, the second step adds 250.
            a38 += rreo.anexoX().getDespesaValues(funcao, subfuncao, Aplicacao.FUNDEB, Aplicacao.FUNDEF, Aplicacao.MDE).get(3);
            a38 += (COTA / 100D) * (rreo.anexoX().getReceitaValues(Receita.COTA_PARTE_FPM, Receita.COTA_PARTE_ICMS, Receita.COTA_PARTE_IPI_EXPORTACAO, Receita.COTA_PARTE_ITR, Receita.COTA_PARTE_IPVA).get(2) + rreo.anexoX().getReceitaValues(Receita.ITR, Receita.ICMS_DESONERACAO).get(2));
            a38 -= rreo.anexoX().getReceitaValues(Receita.FUNDEB_RECURSO).get(2);//REALIZADO ATÉ O BIMESTRE
            a38 -= rreo.anexoX().getReceitaValues(Receita.FUNDEB_COMPLEMENTACAO).get(2);
            a38 -= rreo.anexoX().getReceitaValues(Receita.FUNDEB_APLICACAO_FINANCEIRA).get(2);

            // Five percent of the combined balance of these two applications is taken off a38.
            a38 -= rreo.anexoX().getSaldo(Aplicacao.FUNDEB, Aplicacao.ProprioNaoVinculado) * 0.05;

            // Only in December: the gap between index 7 and index 3 of education expense under
            // these applications is also subtracted.
            if (mes.equals(12)) {
                Vector<Double> v1 = rreo.anexoX().getDespesaValues(Funcao.Educacao, Aplicacao.MDE, Aplicacao.FEDERAL_EDUCACAO);
                a38 -= (v1.get(7) - v1.get(3));
            }
            // acumReceita adds cumulative tax, transfer and deduction revenue; it is the divisor
            // for both b38 and c54.
            acumReceita += rreo.anexoX().getReceitaValues(Receita.DEDUCAO_ISS).get(2);//REALIZADO ATÉ O BIMESTRE
            acumReceita += rreo.anexoX().getReceitaValues(Receita.DEDUCAO_IPTU, Receita.DEDUCAO_ITBI, Receita.DEDUCAO_IRRF, Receita.DEDUCAO_ITR).get(2);
            acumReceita += rreo.anexoX().getReceitaValues(Receita.IRRF).get(2);
            acumReceita += rreo.anexoX().getReceitaValues(Receita.IRRF_MULTA, Receita.IRRF_DIVIDA, Receita.IRRF_MONETARIA, Receita.COTA_PARTE_FPM, Receita.COTA_PARTE_ICMS, Receita.COTA_PARTE_IPI_EXPORTACAO, Receita.COTA_PARTE_ITR, Receita.COTA_PARTE_IPVA, Receita.COTA_PARTE_IOF_OURO).get(2);
            acumReceita += rreo.anexoX().getReceitaValues(Receita.ISS, Receita.IPTU, Receita.IPTU_MULTA, Receita.IPTU_DIVIDA, Receita.IPTU_MONETARIA,
                    Receita.ITBI, Receita.ITBI_MULTA, Receita.ITBI_DIVIDA, Receita.ITBI_MONETARIA, Receita.ISS_MULTA,
                    Receita.ISS_DIVIDA, Receita.ISS_MONETARIA, Receita.ICMS_DESONERACAO,
                    Receita.ITR, Receita.ITR_MULTA, Receita.ITR_DIVIDA, Receita.ITR_MONETARIA).get(2);
            // The ratio is a percentage, so a38 250 over acumReceita 1000 gives 25; a zero base
            // gives infinity or NaN in double arithmetic.
            b38 = (a38 / acumReceita) * 100;

            a40 = rreo.anexoX().getDespesaValues(funcao, subfuncao, Aplicacao.FUNDEB, Aplicacao.FUNDEF).get(3);
            // getResto never returns a negative value, so this step can only lower a40.
            a40 -= getResto(funcao, Aplicacao.FUNDEB, Aplicacao.FUNDEF);
            a40 -= rreo.anexoX().getSaldo(Aplicacao.FUNDEB, Aplicacao.FUNDEF) * 0.05;

            Double comp = rreo.anexoX().getReceitaValues(Receita.FUNDEB_RECURSO, Receita.FUNDEB_COMPLEMENTACAO).get(2);
            comp += rreo.anexoX().getReceitaValues(Receita.FUNDEB_APLICACAO_FINANCEIRA).get(2);
            comp += rreo.anexoX().getReceitaValues(Receita.RemuneracaoDepositos_FUNDEB).get(2);

            // With a40 600 and comp 1000, b40 is 60.
            b40 = (a40 / comp) * 100D;

            put("a38", a38);
            put("a40", a40);
            put("b38", b38);
            put("b40", b40);

            // pa is the forecast (index 0) and va the realized value (index 2); b42 stores what
            // remains between them.
            Double pa = rreo.anexoX().getReceitaValues(Receita.OperacoesCredito).get(0),
                    va = rreo.anexoX().getReceitaValues(Receita.OperacoesCredito).get(2);
            put("a42", va);
            put("b42", pa - va);

            Double d = 0D, e = 0D, f = 0D;
            // map is the same object as m, so the MES and DESPESA entries below are also added to
            // the report parameters.
            Map map = m;
            Vector<Double> vt = null;

            // d takes index 1 and e takes index 3 of capital expense; f comes from the remainder
            // query that follows.
            vt = rreo.anexoX().getDespesaValues(Despesa.DESPESAS_CAPITAL);
            d += vt.get(1);
            e += vt.get(3);
            UtilQuery query = new UtilQuery(connection);
            // The clause binds :DESPESA from the map; the first pass uses the reduced
            // capital-expense id plus % as a prefix match.
            String DESPESA = "AND D.ID_DESPESA LIKE :DESPESA";
            map.put("MES", mes);
            map.put("DESPESA", Despesa.DESPESAS_CAPITAL.getIDReduzido() + "%");
            vt = query.getVector(Consulta.RESTO_PAGAR_DATA() + DESPESA, map);
            f = vt.get(3);
            //REDUÇÃO DOS INCETINVOS FISCAIS - CONTRIBUINTE
            iFC = RREO.getIcentivoFiscalAContribuinte(exercicio, get("ID_ORGAO").toString(), getIConnection());
            // The constant's value is truncated to an int and used with no wildcard, so it matches
            // only that expense code; its figures are then subtracted from d, e and f.
            map.put("DESPESA", String.valueOf(iFC.getValor().intValue()));
            vt = query.getVector(Consulta.RESTO_PAGAR_DATA() + DESPESA, map);
            d -= vt.get(0);
            e -= vt.get(2);
            f -= vt.get(3);
            //REDUÇÃO DOS INCETINVOS FISCAIS - CONTRIBUINTE INSTITUIÇÕES FINANCEIRAS NÃO OFICIAIS
            iFCIF = RREO.getIcentivoFiscalAContribuintePorInstFinanceiras(exercicio, get("ID_ORGAO").toString(), getIConnection());
            map.put("DESPESA", String.valueOf(iFCIF.getValor().intValue()));
            vt = query.getVector(Consulta.RESTO_PAGAR_DATA() + DESPESA, map);
            d -= vt.get(0);
            e -= vt.get(2);
            f -= vt.get(3);
            // For example, d 500, e 300 and f 50 give a43 350 and b43 150.
            Double Exec = e + f,
                    sdRealizar = d - Exec;
            put("a43", Exec);
            put("b43", sdRealizar);

            // Columns a to d of rows 49 and 50 take the revenue and expense constants for the
            // report year and for the years 8, 18 and 33 ahead of it.
            put("a49", RREO.getReceitasPrevidenciarias(exercicio, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("a50", RREO.getDespesasPrevidenciarias(exercicio, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("b49", RREO.getReceitasPrevidenciarias(exercicio + 8, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("b50", RREO.getDespesasPrevidenciarias(exercicio + 8, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("c49", RREO.getReceitasPrevidenciarias(exercicio + 18, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("c50", RREO.getDespesasPrevidenciarias(exercicio + 18, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("d49", RREO.getReceitasPrevidenciarias(exercicio + 33, get("ID_ORGAO").toString(), getIConnection()).getValor());
            put("d50", RREO.getDespesasPrevidenciarias(exercicio + 33, get("ID_ORGAO").toString(), getIConnection()).getValor());
            // Writes a52 and b52 from the two asset-sale revenue categories.
            insertPutReceita(52, Receita.AlienacaoBensMoveis, Receita.AlienacaoBensImoveis);
            System.out.println("a52 - " + (Double) get("a52"));
            System.out.println("a52 - " + (Double) get("a52"));
            // With a52 1000, despesaAl 400, restoAl 100 and saldoAl 50, saldoAp is 500 (a53) and
            // saldoAtual is 550 (b53).
            Double despesaAl = rreo.anexoX().getDespesaValues(Recurso.AlineacaoBens, Despesa.INVESTIMENTOS, Despesa.INVERSOES_FINANCEIRAS, Despesa.AMORTIZACAO_DIVIDA, Despesa.DESPESAS_CORRENTES).get(3),
                    restoAl = rreo.anexoX().getRestoValues(Recurso.AlineacaoBens).get(3),
                    saldoAl = rreo.anexoX().getSaldo(Recurso.AlineacaoBens),
                    saldoAp = ((Double) get("a52")) - (despesaAl + restoAl),
                    saldoAtual = saldoAp + saldoAl;
            put("a53", saldoAp);
            put("b53", saldoAtual);

            Vector<Funcao> funcoes = new Vector<>();

            funcoes.clear();
            funcoes.add(Funcao.Saude);
            // acumDespesa starts as all liquidated health expense. The code then subtracts
            // retirement and pension expense, SUS transfers, credit-operation resources and health
            // agreements.
            vector = rreo.anexoX().getDespesaValues(funcoes);//LIQUIDADA
            Double acumDespesa = vector.get(3);
            System.out.println("DESPESAS COM A SAÚDE: " + new DecimalFormat("#,##0.00").format(vector.get(3)));
            vector = rreo.anexoX().getDespesaValues(funcoes, Despesa.APOSENTADORIAS_REFORMAS, Despesa.PENSOES);//LIQUIDADA
            acumDespesa -= vector.get(3);
            System.out.println("DESPESAS COM INATIVOS E PENSIONISTAS: " + new DecimalFormat("#,##0.00").format(vector.get(3)));
            vector = rreo.anexoX().getDespesaValues(funcoes, Aplicacao.FEDERAL_TRANSFERENCIA_SUS);//LIQUIDADA
            acumDespesa -= vector.get(3);
            System.out.println("Transferências do SUS: " + new DecimalFormat("#,##0.00").format(vector.get(3)));
            vector = rreo.anexoX().getDespesaValues(funcoes, Recurso.OperacaoCredito);//LIQUIDADA
            acumDespesa -= vector.get(3);
            System.out.println("Operações de Crédito: " + new DecimalFormat("#,##0.00").format(vector.get(3)));
            vector = rreo.anexoX().getDespesaValues(funcoes, Aplicacao.TransferênciaConvêniosSaude, Aplicacao.EstadoTransferênciaConvêniosSaude);//LIQUIDADA
            acumDespesa -= vector.get(3);
            System.out.println("Outros Recursos: " + new DecimalFormat("#,##0.00").format(vector.get(3)));

            // The cancelled remainder is negated here and then subtracted again in c54.
            Double restoSaude = -rreo.anexoX().getRestoAnulado(funcoes);
            put("a54", acumDespesa);
            put("P3", new Double(15));
            // Divides by the same acumReceita used in b38, so both percentages share one revenue
            // base.
            put("c54", ((acumDespesa - restoSaude) / acumReceita) * 100);//DESPESAS SOBRE RECEITA BASE EM %
            Double rcl = (Double) get("a16");
            put("a55", (0.0 / rcl) * 100);
            // An even month names the bimester. For mes 4 the title runs from MESES[0] to
            // MESES[3], and the bimester is MESES[2]-MESES[3]. An odd month uses the single month
            // MESES[mes - 1] and the year.
            if (mes % 2 == 0) {
                super.put("TITULO", (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mes - 1] + " " + exercicio + "/BIMESTRE " + ConstanteUtil.MESES[mes - 2] + "-" + ConstanteUtil.MESES[mes - 1]).toUpperCase());
            } else {
                super.put("TITULO", ConstanteUtil.MESES[mes - 1] + "/" + exercicio);
            }
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoXVIII.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }


    }

    @Override
    public boolean isConection() {
        return false;
    }

    /**
     * Looks up one constant in group "DIVIDA CONSOLIDADA" whose description ends in "-" plus
     * descricao, first for bimester zero and then for bimester mes / 2, and returns the later
     * value minus the earlier one. Integer division makes mes 5 and mes 4 both look up "2°
     * Bimestre%".
     */
    private Double ResultaNominalAteMes(String descricao, Integer mes) throws SQLException {
        Double a = 0D, b = 0D;
        Connection connection = null;
        try {
            connection = getIConnection().createConnnection();
            DAO dao = new DAO(connection);
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            String orgao = super.get("ID_ORGAO") + "";
            Contabil_Constante buscaConstante = new Contabil_Constante();
            buscaConstante.setGrupo("DIVIDA CONSOLIDADA");
            buscaConstante.setId_exercicio(exercicio);
            buscaConstante.setId_orgao(orgao);
            buscaConstante.setPeriocidade("0° Bimestre%");
            buscaConstante.setDescricao("%-" + descricao);
            Contabil_Constante resCc = dao.consultUnic(buscaConstante);
            a = resCc.getValor();
            buscaConstante.setPeriocidade(((mes / 2) + "° Bimestre") + "%");
            resCc = dao.consultUnic(buscaConstante);
            b = resCc.getValor();
        } catch (NullPointerException ex) {
            // A missing constant row from consultUnic makes both values zero, as in RGF Annex II.
            a = 0D;
            b = 0D;
        } finally {
            // The connection is closed even when a lookup fails.
            if (connection != null) {
                connection.close();
            }
        }
        return b - a;
    }

    /**
     * Writes "a" plus id as the realized value (index 2) and "b" plus id as the forecast (index 0)
     * minus it. For id 52, 1000 and 600 give a52 600 and b52 400. The vector is returned to the
     * caller.
     */
    private Vector<Double> insertPutReceita(Integer id, Receita... receitas) throws SQLException {
        Map map = getParameters();

        Vector<Double> v = rreo.anexoX().getReceitaValues(receitas);
        Double a = v.get(0), b = v.get(2);
        map.put("a" + id, b);
        map.put("b" + id, a - b);
        return v;
    }

    @Override
    public JPanel getPanelCenter() {

        // The panel is built once, and later calls return the same instance. If loading the organs
        // fails, the error is logged and the panel is returned partly filled.
        if (jpcb == null) {
            try {
                jpcb = new JPanelComboboxListSelecion<>();
                jpcb.addItensComboxBox(PeriodoMensal.getBimestres());
                jpcb.setPanelComboBoxTitle("Bimestre:");

                // This connection is used only to list the organs for the selection table and is
                // closed right after.
                Connection connection = getIConnection().createConnnection();
                List<Contabil_Orgao> ORGAO = new Consulta(connection).ORGAOS();

                jpcb.addItensSelecion(ORGAO);
                jpcb.setPanelTitleSelecion("Orgão");
                jpcb.setTableSelecion(4, 1);
                jpcb.setItensSelected(true);
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(AnexoXVIII.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpcb;

    }

    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * Adds indexes 0 and 3 of the remainders for these functions and applications, subtracts their
     * balance, and floors the result at zero. Remainders of 120 against a balance of 150 give 0,
     * and against a balance of 100 give 20.
     */
    private Double getResto(List<Funcao> funcoes, Aplicacao... aplicacoes) throws SQLException {
        Vector<Double> v = rreo.anexoX().getRestoValues(funcoes, aplicacoes);
        Double resto = v.get(0) + v.get(3),
                saldo = rreo.anexoX().getSaldo(aplicacoes);
        double valor = resto - saldo;
        return valor > 0 ? valor : 0D;
    }

    /**
     * Starts the dialog on its own: it loads parameter constants, makes both the exit menu and
     * window closing end the JVM, and runs the dialog with a new Plugin.
     */
    public static void main(String[] args) {

        ConstanteParamentro.loadDiego();

        AnexoXVIII name = new AnexoXVIII();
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
