/*
 * Runs the revenues-versus-expenses report for a PPA. Before it runs, initParameter queries the
 * PPA row selected by ID_PPA and stores a value from it as EXERCICIO_CORRENTE, using a connection
 * opened and closed within the call.
 */
package br.inSystem.main.ppa;

import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReceitasXDespesas extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/ReceitasXDespesas.jasper";
    private static final String VERSAO = "9.10.23.01";

    @Override
    public void initParameter() {
        try {
            Connection createConnnection = getIConnection().createConnnection();
            UtilQuery uq = new UtilQuery(createConnnection);
            // The named placeholder :ID_PPA is bound from the report's own parameters. COALESCE
            // turns each missing ANO1..ANO4 into 0, so a year left empty in the PPA row reads as 0
            // rather than null.
            Vector valores = uq.getVector("SELECT COALESCE(ANO1,0) ANO1, COALESCE(ANO2,0) ANO2, COALESCE(ANO3,0) ANO3, COALESCE(ANO4,0) ANO4 FROM PPA WHERE ID_PPA = :ID_PPA", getParameters());
            // Stores the first element of the Vector that UtilQuery returns; the other columns of
            // the query are not put here.
            put("EXERCICIO_CORRENTE", valores.get(0));
            createConnnection.close();
        } catch (SQLException ex) {
            // On an SQLException, EXERCICIO_CORRENTE is left unset, and the close above is skipped
            // if the failure came before it.
            Logger.getLogger(ReceitasXDespesas.class.getName()).log(Level.SEVERE, null, ex);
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

    /**
     * Standalone run: loads constant parameters and executes the report with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        ReceitasXDespesas relat = new ReceitasXDespesas();
        relat.execute(new Plugin());
    }
}
