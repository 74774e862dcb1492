/*
 * Plain data holder implementing Table, with five private fields each read and written through a
 * getter and setter pair that stores the argument as given, null included, with no checks.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Receita implements Table {

    private Integer id_regreceita;
    private String id_receita;
    /**
     * id_parente is an Integer, the same type as id_regreceita and unlike the String id_receita.
     */
    private Integer id_parente;
    private String nivel;
    private String nome;

    public Integer getId_regreceita() {
        return id_regreceita;
    }

    public void setId_regreceita(Integer id_regreceita) {
        this.id_regreceita = id_regreceita;
    }

    public String getId_receita() {
        return id_receita;
    }

    public void setId_receita(String id_receita) {
        this.id_receita = id_receita;
    }

    public Integer getId_parente() {
        return id_parente;
    }

    public void setId_parente(Integer id_parente) {
        this.id_parente = id_parente;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
