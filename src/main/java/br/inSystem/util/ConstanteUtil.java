package br.inSystem.util;

/**
 * Constantes comuns aos relatórios.
 */
public final class ConstanteUtil {

    /**
     * Nomes dos meses em ordem: o índice 0 é o mês 1 (janeiro).
     */
    public static final String[] MESES = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
        "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    /**
     * Not instantiable; the class holds only constants. MESES has 12 entries, matching the 1 to 12
     * range JPanelDateMonth accepts.
     */
    private ConstanteUtil() {
    }
}
