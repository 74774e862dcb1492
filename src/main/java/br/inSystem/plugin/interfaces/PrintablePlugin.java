package br.inSystem.plugin.interfaces;

import java.util.Map;

/**
 * Plug-in que imprime o relatório direto, com os parâmetros recebidos.
 */
public interface PrintablePlugin {

    /**
     * Both arguments come unchanged from Plugin.print, on a new instance per call.
     */
    void print(Map<String, Object> param, boolean withPrintDialog);
}
