/*
 * Runs the compiled Jasper report of expenses by program, action and organ. getPath gives its
 * classpath resource, and initParameter leaves the parameters as received.
 */
package br.inSystem.main.ppa;

import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

public class DespesaProgramaAcaoOrgao extends PluginExecute {

    private static final String PATH = "/br/inSystem/jasper/ppa/DespesaProgramaAcaoOrgao.jasper";
    private static final String VERSAO = "10.01.11.01";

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
        DespesaProgramaAcaoOrgao relat = new DespesaProgramaAcaoOrgao();
        relat.execute(new Plugin());
    }
}
