/*
 * Runs the compiled Jasper report for actions by function and subfunction. It adds no parameters
 * of its own and only echoes the ones it received.
 */
package br.inSystem.main.ppa;

import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

public class AcoesFuncSubFunc extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/AcoesFuncSubFunc.jasper";
    private static final String VERSAO = "9.10.22.01";

    @Override
    public void initParameter() {
        // Writes whatever getParameters returns to standard error before the report runs.
        System.err.println(getParameters());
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
        AcoesFuncSubFunc relat = new AcoesFuncSubFunc();
        relat.execute(new Plugin());
    }
}
