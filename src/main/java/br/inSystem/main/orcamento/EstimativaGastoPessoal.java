/*
 * Prepares the personnel spending estimate report for one budget year. It puts the budgeted
 * current revenue less deductions as RCL, a formatted list of the expense elements that count as
 * personnel spending, and the length of a reduced expense id. The database connection is used only
 * for the revenue query and is closed at the end.
 */
package br.inSystem.main.orcamento;

import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Receita;
import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ScriptFormat;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EstimativaGastoPessoal extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/orcamento/EstimativaGastoPessoal.jasper";
    private static final String VERSAO = "9.12.03.04";

    @Override
    public void initParameter() {
        try {
            Connection connection = getIConnection().createConnnection();
            EstimativaCalculo ec = new EstimativaCalculo(connection, new Integer(get("ID_EXERCICIO") + ""));
            // Both codes go to one receitaOrcada call, which yields a single RCL value.
            put("RCL", ec.receitaOrcada(Receita.Correntes, Receita.DEDUCAO));
            ScriptFormat sf = new ScriptFormat();
            // The array has to be in the parameters first because sf.format reads them through
            // getParameters when it expands :DESPESA. The formatted result then overwrites the
            // array under the same key.
            put("DESPESA", new Despesa[]{Despesa.CONTRATACAO_TEMPO_DETERMINADO, Despesa.PENSOES,
                        Despesa.APOSENTADORIAS_REFORMAS, Despesa.SALARIO_FAMILIA,
                        Despesa.CONTRATO_TERCEITIZADO, Despesa.VENCIMENTO_PESSOAL_CIVIL,
                        Despesa.VENCIMENTO_PESSOAL_MILITAR, Despesa.OBRIGACOES_PATRONAIS,
                        Despesa.DESPESA_EXERCICIO_ANTERIORES});

            put("DESPESA", sf.format(":DESPESA", getParameters()));
            // LEN holds the character count of the reduced id of PENSOES.
            String formatOuro = Despesa.PENSOES.getIDReduzido();
            put("LEN", formatOuro.length());
            put("SUBTITLE", "ORÇAMENTO " + get("ID_EXERCICIO"));
            connection.close();
        } catch (SQLException ex) {
            // Failures are only logged; the caller gets no exception.
            Logger.getLogger(EstimativaGastoPessoal.class.getName()).log(Level.SEVERE, null, ex);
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
        EstimativaGastoPessoal name = new EstimativaGastoPessoal();
        name.execute(new Plugin());
    }
}
