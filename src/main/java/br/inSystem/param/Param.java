/*
 * Holds the parameter-map key names shared by report dialogs as String constants. Each constant
 * except ID_VERSAO equals its own field name, and the private constructor prevents instances, so
 * only the static fields are used.
 */
package br.inSystem.param;

/**
 * Classe que contem os nomes de parametros mais usados.
 */
public final class Param {

    public static final String DT_FINAL = "DT_FINAL";

    public static final String DT_INICIAL = "DT_INICIAL";

    public static final String MES = "MES";

    public static final String ID_EXERCICIO = "ID_EXERCICIO";

    public static final String ASSINATURA1 = "ASSINATURA1";

    public static final String ASSINATURA2 = "ASSINATURA2";

    public static final String ASSINATURA3 = "ASSINATURA3";

    public static final String AUT_DESPESA = "AUT_DESPESA";

    public static final String AUT_PAGTO = "AUT_PAGTO";

    public static final String CARGO1 = "CARGO1";

    public static final String CARGO2 = "CARGO2";

    public static final String CARGO3 = "CARGO3";

    public static final String CARGO_CONTADOR = "CARGO_CONTADOR";

    public static final String CARGO_DESPESA = "CARGO_DESPESA";

    public static final String CARGO_PAGTO = "CARGO_PAGTO";

    public static final String CARGO_TESOUREIRO = "CARGO_TESOUREIRO";

    public static final String CONTADOR = "CONTADOR";

    /**
     * The same key that the CONTABIL_ORGAO lookups bind as :ID_ORGAO.
     */
    public static final String ID_ORGAO = "ID_ORGAO";

    public static final String ID_PPA = "ID_PPA";

    public static final String MESFINAL = "MESFINAL";

    public static final String MESINICIAL = "MESINICIAL";

    public static final String TESOUREIRO = "TESOUREIRO";

    /**
     * The key is spelled BRAZAO, while the database column the image comes from is BRASAO.
     */
    public static final String BRAZAO = "BRAZAO";

    public static final String NOME_ORGAO = "NOME_ORGAO";

    public static final String CIDADE_ORGAO= "CIDADE_ORGAO";
    
    public static final String ESTADO_ORGAO= "ESTADO_ORGAO";
    
    public static final String NUM_HABITANTE = "NUM_HABITANTE";

    /**
     * The field is named ID_VERSAO but its key is "VERSAO", so a lookup using the literal
     * "ID_VERSAO" would not match it.
     */
    public static final String ID_VERSAO = "VERSAO";
    
    private Param() {
        
    }
}
