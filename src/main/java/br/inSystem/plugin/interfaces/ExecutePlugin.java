package br.inSystem.plugin.interfaces;

import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.beans.Plugin;

/**
 * Plug-in que o menu executa: recebe a entrada do plugin.xml que o criou.
 */
public interface ExecutePlugin {

    /**
     * Plugin.run calls this on a new instance each time, passing the entry itself.
     */
    void execute(Plugin plugin) throws ParametroNaoEncontradoException;
}
