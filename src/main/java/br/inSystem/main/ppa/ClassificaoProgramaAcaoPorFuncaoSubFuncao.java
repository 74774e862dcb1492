/*
 * Runs the compiled Jasper report that classifies programs and actions by function and
 * subfunction. getPath supplies its classpath resource, and initParameter adds nothing to the
 * inherited parameters.
 */
package br.inSystem.main.ppa;

import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

public class ClassificaoProgramaAcaoPorFuncaoSubFuncao extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/ClassificaoProgramaAcaoPorFuncaoSubFuncao.jasper";
    private static final String VERSAO = "9.10.23.01";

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
        ConstanteParamentro.loadDiego();
        ClassificaoProgramaAcaoPorFuncaoSubFuncao relat = new ClassificaoProgramaAcaoPorFuncaoSubFuncao();
        relat.execute(new Plugin());
    }
}
