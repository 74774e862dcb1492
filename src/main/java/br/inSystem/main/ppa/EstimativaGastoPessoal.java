/*
 * Runs the compiled Jasper report estimating personnel spending. getPath supplies its classpath
 * resource, and initParameter adds nothing to the inherited parameters.
 */
package br.inSystem.main.ppa;

import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

public class EstimativaGastoPessoal extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/EstimativaGastoPessoal.jasper";
    private static final String VERSAO = "9.10.22.01";

    @Override
    public void initParameter() {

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
        ConstanteParamentro.loadIsaac();
        EstimativaGastoPessoal relat = new EstimativaGastoPessoal();
        relat.execute(new Plugin());
    }
}
