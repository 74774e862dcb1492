/*
 * Configures a report dialog plugin for the compiled Jasper file at PATH, tagged with the fixed
 * VERSAO string. It loads and initialises no parameters and shows an empty center panel, so
 * execute only runs the inherited onClickButtonVisualizar and then the parent execute.
 */
package br.inSystem.main.relatorio.obra;

import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.Plugin;

import java.sql.SQLException;

import javax.swing.JPanel;

public class DemonstrativoAquisiçãoBens extends DialogoPluginMain {

    private final static String PATH = "/br/inSystem/jasper/obra/DemonstrativoAquisicaoBens.jasper";
    private final static String VERSAO = "8.10.24.01";

    JPanel jPanel;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws SQLException {

    }

    @Override
    public JPanel getPanelCenter() {
        // Creates the panel on the first call and stores it, so every later call returns that same
        // instance.
        return jPanel = jPanel == null ? new JPanel() : jPanel;
    }

    @Override
    public void initParameter() {

    }

    @Override
    public void execute(Plugin parent) throws ParametroNaoEncontradoException {
        // The inherited visualize action runs before the parent execute is delegated to.
        onClickButtonVisualizar();
        super.execute(parent);
    }

}
