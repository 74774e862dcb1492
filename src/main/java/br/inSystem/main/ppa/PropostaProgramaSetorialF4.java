/*
 * Runs the compiled Jasper report for the F4 form of sectoral program proposals. getPath gives its
 * classpath resource, and initParameter adds no parameters.
 */
package br.inSystem.main.ppa;

import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

public class PropostaProgramaSetorialF4 extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/PropostaProgramaSetorialF4.jasper";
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
        PropostaProgramaSetorialF4 relat = new PropostaProgramaSetorialF4();
        relat.execute(new Plugin());
    }
}
