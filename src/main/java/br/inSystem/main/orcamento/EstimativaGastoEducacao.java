/*
 * Fills the parameters of the education spending estimate report for one budget year. It opens a
 * database connection and wraps it, together with the exercise id, in an EstimativaCalculo, then
 * stores each budgeted revenue and expense under a numbered key with put. Slots a1 to a48 hold
 * revenue codes, singly or in groups, with tax deductions stored negated. Slots b1 to b6 split the
 * budgeted Educacao expense by application, and b6 takes what the others leave. The connection is
 * closed after the last query.
 */
package br.inSystem.main.orcamento;

import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EstimativaGastoEducacao extends PluginExecute {

    /**
     * Classpath location of the compiled .jasper report, handed out by getPath.
     */
    private static final String PATH = "/br/inSystem/jasper/orcamento/GastoEducacao.jasper";
    private static final String VERSAO = "9.10.22.04";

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

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        EstimativaGastoEducacao name = new EstimativaGastoEducacao();
        name.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        try {
            // Every EstimativaCalculo query below runs on this one connection, so it has to stay
            // open until the close at the end of the try block.
            Connection connection = getIConnection().createConnnection();
            // The exercise value is concatenated with an empty string and then parsed, so any
            // stored object whose text is a number works. A non-numeric value throws
            // NumberFormatException, which the SQLException catch does not handle.
            EstimativaCalculo ec = new EstimativaCalculo(connection, new Integer(get("ID_EXERCICIO") + ""));
            put("TITULO", "Estimativa de Gastos com a Educação".toUpperCase());
            put("SUBTITULO", "ORÇAMENTO  - " + get("ID_EXERCICIO"));
            put("DESC_VALOR_REC", "ORÇADO");

            // Each tax fills five slots in the same order: principal, fine, debt, monetary
            // correction, and then its deduction negated, so the five add up to the net amount.
            // For example, an IPTU deduction of 50 is stored in a5 as -50.0.
            put("a1", ec.receitaOrcada(Receita.IPTU));
            put("a2", ec.receitaOrcada(Receita.IPTU_MULTA));
            put("a3", ec.receitaOrcada(Receita.IPTU_DIVIDA));
            put("a4", ec.receitaOrcada(Receita.IPTU_MONETARIA));
            put("a5", -ec.receitaOrcada(Receita.DEDUCAO_IPTU));

            put("a6", ec.receitaOrcada(Receita.ITBI));
            put("a7", ec.receitaOrcada(Receita.ITBI_MULTA));
            put("a8", ec.receitaOrcada(Receita.ITBI_DIVIDA));
            put("a9", ec.receitaOrcada(Receita.ITBI_MONETARIA));
            put("a10", -ec.receitaOrcada(Receita.DEDUCAO_ITBI));

            put("a11", ec.receitaOrcada(Receita.ISS));
            put("a12", ec.receitaOrcada(Receita.ISS_MULTA));
            put("a13", ec.receitaOrcada(Receita.ISS_DIVIDA));
            put("a14", ec.receitaOrcada(Receita.ISS_MONETARIA));
            put("a15", -ec.receitaOrcada(Receita.DEDUCAO_ISS));

            put("a16", ec.receitaOrcada(Receita.IRRF));
            put("a17", ec.receitaOrcada(Receita.IRRF_MULTA));
            put("a18", ec.receitaOrcada(Receita.IRRF_DIVIDA));
            put("a19", ec.receitaOrcada(Receita.IRRF_MONETARIA));
            put("a20", -ec.receitaOrcada(Receita.DEDUCAO_IRRF));

            put("a21", ec.receitaOrcada(Receita.ITR));
            put("a22", ec.receitaOrcada(Receita.ITR_MULTA));
            put("a23", ec.receitaOrcada(Receita.ITR_DIVIDA));
            put("a24", ec.receitaOrcada(Receita.ITR_MONETARIA));
            put("a25", -ec.receitaOrcada(Receita.DEDUCAO_ITR));

            // Transfer shares take one code per slot from a26 to a32; a33 is never put in this
            // method.
            put("a26", ec.receitaOrcada(Receita.COTA_PARTE_FPM));
            put("a27", ec.receitaOrcada(Receita.COTA_PARTE_ICMS));
            put("a28", ec.receitaOrcada(Receita.ICMS_DESONERACAO));
            put("a29", ec.receitaOrcada(Receita.COTA_PARTE_IPI_EXPORTACAO));
            put("a30", ec.receitaOrcada(Receita.COTA_PARTE_ITR));
            put("a31", ec.receitaOrcada(Receita.COTA_PARTE_IPVA));
            put("a32", ec.receitaOrcada(Receita.COTA_PARTE_IOF_OURO));

            // The salary-education quota is read once and reused. a35 is total FNDE revenue less
            // that quota, so FNDE 500 with a quota of 200 gives a34 = 200 and a35 = 300.
            Double salario = ec.receitaOrcada(Receita.FNDE_SALARIO_EDUCACAO);
            put("a34", salario);
            put("a35", ec.receitaOrcada(Receita.FNDE) - salario);
            // Passing several codes in one call yields a single value for the whole group.
            put("a36", ec.receitaOrcada(Receita.CAPITAL_PROGRAMA_EDUCACAO_ESTADO, Receita.CORRENTE_PROGRAMA_EDUCACAO_ESTADO,
                    Receita.CAPITAL_PROGRAMA_EDUCACAO_UNIAO, Receita.CORRENTE_PROGRAMA_EDUCACAO_UNIAO,
                    Receita.CORRENTE_PROGRAMA_EDUCACAO_MUNICIPIO, Receita.CAPITAL_PROGRAMA_EDUCACAO_MUNICIPIO));

            put("a37", ec.receitaOrcada(Receita.OPERACAO_CREDITO_INTERNA_PROGRAMA_EDUCACAO_UNIAO, Receita.OPERACAO_CREDITO_EXTERNA_PROGRAMA_EDUCACAO_UNIAO));

            put("a38", ec.receitaOrcada(Receita.ContribuiçãoSocialSalarioEducacao,
                    Receita.TransferenciasCapitalIntergovernamentaisUniaoProgramaEducao,
                    Receita.TransferenciasCapitalIntergovernamentaisEstadoProgramaEducao,
                    Receita.TransferenciasCapitalIntergovernamentaisProgramaEducao));

            // Unlike the tax deductions above, these FUNDEB deductions keep the sign receitaOrcada
            // returns. a45 is never put.
            put("a39", ec.receitaOrcada(Receita.DEDUCAO_FPM_FUNDEB));
            put("a40", ec.receitaOrcada(Receita.DEDUCAO_ICMS_FUNDEB));
            put("a41", ec.receitaOrcada(Receita.DEDUCAO_ICMS_DESONERACAO_FUNDEB));
            put("a42", ec.receitaOrcada(Receita.DEDUCAO_IPI_EXPORTACAO_FUNDEB));
            put("a43", ec.receitaOrcada(Receita.DEDUCAO_ITR_FUNDEB));
            put("a44", ec.receitaOrcada(Receita.DEDUCAO_IPVA_FUNDEB));
            put("a46", ec.receitaOrcada(Receita.FUNDEB_RECURSO));
            put("a47", ec.receitaOrcada(Receita.FUNDEB_COMPLEMENTACAO));
            put("a48", ec.receitaOrcada(Receita.RemuneracaoDepositos_FUNDEB));

            // All five expense parts are read before anything is stored, because b6 needs every
            // one of them. fundebO is total FUNDEB less the FUNDEB_Magisterio part, so 800 and 600
            // give 200.
            Double mde = ec.despesaOrcada(Funcao.Educacao, Aplicacao.MDE);
            Double fudebM = ec.despesaOrcada(Funcao.Educacao, Aplicacao.FUNDEB_Magisterio);
            Double fundebO = ec.despesaOrcada(Funcao.Educacao, Aplicacao.FUNDEB) - fudebM;
            Double FNDE = ec.despesaOrcada(Funcao.Educacao, Aplicacao.FEDERAL_FNDE, Aplicacao.ESTADO_FNDE);
            Double convenio = ec.despesaOrcada(Funcao.Educacao, Aplicacao.EstadoTransferênciaConvêniosEducacao, Aplicacao.TransferênciaConvêniosEducacao);
            put("b1", mde);
            put("b2", fudebM);
            put("b3", fundebO);
            put("b4", FNDE);
            put("b5", convenio);

            // b6 is the whole Educacao budget less b1 to b5, so b1 to b6 add up to the function
            // total. For example, 1000 less 400, 300, 100, 80 and 20 gives 100.
            put("b6", ec.despesaOrcada(Funcao.Educacao) - mde - fudebM - fundebO - FNDE - convenio);
            put("SUBTITLE", "ORÇAMENTO " + get("ID_EXERCICIO"));

            connection.close();
        } catch (SQLException ex) {
            // SQL errors are only logged at SEVERE, and the method then returns normally.
            Logger.getLogger(EstimativaGastoEducacao.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
