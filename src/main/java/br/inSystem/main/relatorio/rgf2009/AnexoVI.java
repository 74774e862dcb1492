/*
 * Prepares a year-end template: the month is fixed at 12 and the exercise year is read from the
 * parameters, then a connection is opened. Through RGF it loads the sufficiency constant that
 * AnexoV writes and passes its value as SAIRPNP, with the organ, the year and a title running from
 * the first to the last month.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.firebird.Conexao;
import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AnexoVI extends PluginExecute {

    private final String PATH = "/br/inSystem/jasper/rgf/2009/AnexoVI-1.jasper";
    private final String VERSAO = "10.01.15.03";
    /**
     * Read when the object is built, so ID_ORGAO must already be set at construction, or toString
     * fails on null.
     */
    private final String ORGAO_DEFAULT = get("ID_ORGAO").toString();
    private Contabil_Constante SAIRPNP;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
        try {
            int mes = 12;
            Integer exercicio =Integer.parseInt(super.get("ID_EXERCICIO") + "");
            Map parameters = getParameters();
            Connection connection = Conexao.getConnection(parameters);
            List<String> orgao = new ArrayList<>();
            orgao.add(ORGAO_DEFAULT);
            put("ID_ORGAO", ORGAO_DEFAULT);
            put("ID_EXERCICIO", exercicio);
            // A fixed month 12 makes the RGF lookup and the title cover the whole year.
            put("MES", 12);
            RGF rgf = new RGF(12, exercicio, (String)get("ID_ORGAO"), connection);
            SAIRPNP = rgf.getSuficienciaAntesInscRestosAPagarNaoProc();
            put("SAIRPNP", SAIRPNP.getValor());
            String referencia = (ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[11] + " DE " + exercicio).toUpperCase();
            put("TITULO", referencia);
            put("ID_ORGAO", ORGAO_DEFAULT);
        } catch (SQLException ex) {
            Logger.getLogger(AnexoVI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        PluginExecute name = new AnexoVI();
        name.execute(new Plugin());
    }
}
