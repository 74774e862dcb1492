/*
 * Runs the preliminary survey report for a PPA. Before it runs, initParameter derives ID_EXERCICIO
 * from the PPA's years, using the ID_PPA parameter and a short-lived database connection.
 */
package br.inSystem.main.ppa;

import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LevantamentoPreliminar extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/LevantamentoPreliminar.jasper";
    private static final String VERSAO = "9.10.23.01";

    @Override
    public void initParameter() {
        try {
            Connection createConnnection = getIConnection().createConnnection();
            Consulta cons = new Consulta(createConnnection);
            // Takes the first value getAnoPPA returns for this ID_PPA and subtracts one, so a
            // first value of 10 sets ID_EXERCICIO to 9; ID_PPA must already be an Integer
            // parameter.
            Integer EXERCICIO_CORRENTE = ((Integer) (cons.getAnoPPA((Integer) get("ID_PPA")).get(0))) - 1;
            put("ID_EXERCICIO", EXERCICIO_CORRENTE);
            createConnnection.close();
        } catch (SQLException ex) {
            // On an SQLException, ID_EXERCICIO is left unset, and the close above is skipped if
            // the failure came before it.
            Logger.getLogger(LevantamentoPreliminar.class.getName()).log(Level.SEVERE, null, ex);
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
        LevantamentoPreliminar relat = new LevantamentoPreliminar();
        relat.execute(new Plugin());
    }
}
