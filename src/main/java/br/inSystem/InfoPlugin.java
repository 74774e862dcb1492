/*
 * Holds fixed identity values for the plugin: a program label, an application id and a component
 * version built from the YEAR, MONTH and DAY constants.
 */
package br.inSystem;

import componente.Versao;

import java.io.Serializable;

public final class InfoPlugin implements Serializable {

    public static final int DAY = 6;
    public static final int MONTH = 9;
    public static final int YEAR = 10;
    public static final String PROGRAMA = "CONTABIL";
    protected static Versao versao;

    public static Versao getVersaoComponente() {
        // The version object is created on the first call, and later calls return that same
        // instance. Arguments are passed in the order year, month, day.
        if (versao == null) {
            versao = new Versao(YEAR, MONTH, DAY);
        }
        return versao;
    }
    private static final long serialVersionUID = 1812808301845011526L;

    public static String getId_aplicativo() {
        return "INSYSTEMPI";
    }
}
