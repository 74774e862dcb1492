package br.inSystem.plugin.interfaces;

import java.util.Map;

/**
 * Plug-in que mostra o relatório na tela, com os parâmetros recebidos.
 */
public interface ViewPlugin {

    /**
     * The map comes unchanged from Plugin.view, on a new instance per call.
     */
    void view(Map<String, Object> param);
}
