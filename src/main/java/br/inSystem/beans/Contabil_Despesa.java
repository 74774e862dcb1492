/*
 * Holds one expense classification entry: a registry id, a String code, a level, a name, a
 * portaria reference and the Integer id of a parent entry. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Despesa implements Table {

    private Integer id_regDespesa;
    private String id_despesa;
    /**
     * nivel is a String here, while Contabil_Funcao stores its nivel as an Integer.
     */
    private String nivel;
    private String nome;
    private String id_portaria;
    /**
     * Being an Integer, an absent parent is null rather than zero.
     */
    private Integer id_parente;

    public Integer getId_regDespesa() {
        return id_regDespesa;
    }

    public void setId_regDespesa(Integer id_regDespesa) {
        this.id_regDespesa = id_regDespesa;
    }

    public Integer getId_parente() {
        return id_parente;
    }

    public void setId_parente(Integer id_parente) {
        this.id_parente = id_parente;
    }

    public String getId_portaria() {
        return id_portaria;
    }

    public void setId_portaria(String id_portaria) {
        this.id_portaria = id_portaria;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }

    @Override
    public String toString() {
        // Plain concatenation, so a code "3" with nome "X" prints "3 - X", and a null code prints
        // as "null - X".
        return id_despesa + " - " +nome;
    }

    public String getId_despesa() {
        return id_despesa;
    }

    public void setId_despesa(String id_despesa) {
        this.id_despesa = id_despesa;
    }
}
