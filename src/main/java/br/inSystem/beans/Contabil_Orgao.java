/*
 * Plain bean for one organ record, with a string id and a name, filled through the setters or, for
 * the id alone, through the one-argument constructor.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Órgão da entidade (tabela CONTABIL_ORGAO). toString é o rótulo nas listas de seleção.
 */
public class Contabil_Orgao implements Table {

    private String id_orgao;
    private String nome;

    public Contabil_Orgao() {
    }

    public Contabil_Orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        // An unset field prints as the text "null", so new Contabil_Orgao("01") shows "01 - null"
        // until setNome is called.
        return id_orgao + " - " + nome;
    }
}
