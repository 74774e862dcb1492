/*
 * Holds one project entry: a String code within an orgao and exercicio, plus a name. It defines no
 * equals or hashCode, so instances compare by identity.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Projeto implements Table {

    private String id_projeto;
    private Integer id_exercicio;
    private String id_orgao;
    private String nome;

    public String getId_projeto() {
        return id_projeto;
    }

    public void setId_projeto(String id_projeto) {
        this.id_projeto = id_projeto;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public Integer getId_exercicio() {
        return id_exercicio;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    @Override
    public String toString() {
        // Plain concatenation, so code "1" with nome "X" prints "1 - X", and any null field prints
        // as null.
        return id_projeto + " - " + nome;
    }
}
