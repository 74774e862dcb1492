/*
 * Data holder implementing Table with four fields behind unchecked accessors; with no equals or
 * hashCode, instances compare only by identity.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Recurso implements Table {

    private String id_recurso;
    private String nome;
    private String id_parente;
    private Integer nivel;

    public String getId_parente() {
        return id_parente;
    }

    @Override
    public String toString() {
        // Drops the prefix when id_recurso is null: id "01" with nome "A" gives "01 - A", a null
        // id gives "A", and null for both returns null.
        if (id_recurso != null) {
            return id_recurso + " - " + nome;
        } else {
            return nome;
        }
    }

    public String getId_recurso() {
        return id_recurso;
    }

    public Integer getNivel() {
        return nivel;
    }

    public void setId_parente(String id_parente) {
        this.id_parente = id_parente;
    }

    public void setId_recurso(String id_recurso) {
        this.id_recurso = id_recurso;
    }

    public void setNivel(Integer nivel) {
        this.nivel = nivel;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }
}
