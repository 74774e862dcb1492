/*
 * Fills the parameters of the health spending estimate report for one budget year. An
 * EstimativaCalculo over a newly created connection supplies budgeted revenue by revenue code and
 * budgeted expense by function and application. Slots a1 to a32 hold the tax revenues and transfer
 * shares, with tax deductions negated. a33 and a40 to a45 hold health revenues such as SUS and
 * program transfers, and b1 to b5 break down the Saude expense. The connection is closed after the
 * last query.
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

public class EstimativaGastoSaude extends PluginExecute {

    /**
     * Classpath location of the compiled .jasper report, returned by getPath.
     */
    public static final String PATH = "/br/inSystem/jasper/orcamento/GastoSaude.jasper";
    private static final String VERSAO = "9.10.22.05";

    @Override
    public void initParameter() {
        try {
            Connection connection = getIConnection().createConnnection();
            // The exercise value is parsed from its text form. A non-numeric value throws
            // NumberFormatException, which the SQLException catch does not handle.
            EstimativaCalculo ec = new EstimativaCalculo(connection, new Integer(get("ID_EXERCICIO") + ""));
            // TITULO is stored as written, without upper-casing.
            put("TITULO", "Estimativa de Gastos com a Saude");
            put("SUBTITULO", "ORÇAMENTO  - " + get("ID_EXERCICIO"));
            put("DESC_VALOR_REC", "ORÇADO");

            // Each tax takes five slots: principal, fine, debt, monetary correction and its
            // negated deduction, so the five sum to the net amount. For example, an IPTU deduction
            // of 50 is stored in a5 as -50.0.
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

            put("a26", ec.receitaOrcada(Receita.COTA_PARTE_FPM));
            put("a27", ec.receitaOrcada(Receita.COTA_PARTE_ICMS));
            put("a28", ec.receitaOrcada(Receita.ICMS_DESONERACAO));
            put("a29", ec.receitaOrcada(Receita.COTA_PARTE_IPI_EXPORTACAO));
            put("a30", ec.receitaOrcada(Receita.COTA_PARTE_ITR));
            put("a31", ec.receitaOrcada(Receita.COTA_PARTE_IPVA));
            put("a32", ec.receitaOrcada(Receita.COTA_PARTE_IOF_OURO));

            // SUS transfers from all three spheres come back as one value in a33. Slots a34 to a39
            // are never put.
            put("a33", ec.receitaOrcada(Receita.SUS_UNIAO, Receita.SUS_ESTADO, Receita.SUS_MUNICIPIO));
            put("a40", ec.receitaOrcada(Receita.CORRENTE_PROGRAMA_SAUDE_UNIAO, Receita.CAPITAL_PROGRAMA_SAUDE_UNIAO));
            put("a41", ec.receitaOrcada(Receita.CORRENTE_PROGRAMA_SAUDE_ESTADO, Receita.CAPITAL_PROGRAMA_SAUDE_ESTADO));
            put("a42", ec.receitaOrcada(Receita.CORRENTE_PROGRAMA_SAUDE_MUNICIPIO, Receita.CAPITAL_PROGRAMA_SAUDE_MUNICIPIO));
            put("a43", ec.receitaOrcada(Receita.ServicosSaude));

            // The supervision fee and the supplementary-health fee are combined into a44; a45
            // groups the three capital transfer codes.
            put("a44", ec.receitaOrcada(Receita.TaxaFiscalizacaoVigilanciaSanitaria, Receita.TaxaSaudeSuplementa));
            put("a45", ec.receitaOrcada(Receita.TransferenciasCapitalIntergovernamentaisUniaoSUS,
                    Receita.TransferenciasCapitalIntergovernamentaisEstadoSUS,
                    Receita.TransferenciasCapitalIntergovernamentaisProgramasSaude));

            // Every expense part is read before any is put, because b4 is derived from them. b4 is
            // the Saude total less own resources, SUS transfers and agreements: a total of 1000
            // with 600, 250 and 100 gives 50. b5 is the total itself, so b1 to b4 add up to b5.
            Double convenio = ec.despesaOrcada(Funcao.Saude, Aplicacao.EstadoTransferênciaConvêniosSaude, Aplicacao.TransferênciaConvêniosSaude);
            Double saude = ec.despesaOrcada(Funcao.Saude, Aplicacao.Saude);
            Double trans = ec.despesaOrcada(Funcao.Saude, Aplicacao.ESTADO_TRANSFERENCIA_SUS, Aplicacao.FEDERAL_TRANSFERENCIA_SUS);
            Double despesaOrcada = ec.despesaOrcada(Funcao.Saude);
            put("b1", saude);
            put("b2", trans);
            put("b3", convenio);
            put("b4", despesaOrcada - saude - trans - convenio);
            put("b5", despesaOrcada);
            put("SUBTITLE", "ORÇAMENTO " + get("ID_EXERCICIO"));

            connection.close();
        } catch (SQLException ex) {
            // SQL errors are only logged, and the method returns normally.
            Logger.getLogger(EstimativaGastoSaude.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        EstimativaGastoSaude name = new EstimativaGastoSaude();
        name.execute(new Plugin());
    }

    @Override
    public boolean isConection() {
        return false;
    }
}
