/*
 * Holds one function classification entry with a String code, a name, a description, a level, a
 * parent id and a registry id. It can be built from a Funcao enum value or from a code and name.
 * Equality and hashing use only id_funcao and nome.
 */
package br.inSystem.beans;

import br.inSystem.beans.enums.Funcao;
import br.inSystem.interfaces.Table;

public class Contabil_Funcao implements Table {

    private Integer id_regfuncao;
    private String id_funcao;
    private String nome;
    private Integer id_parente;
    private Integer nivel;
    private String descricao;

    public Contabil_Funcao() {
    }

    public Contabil_Funcao(Funcao funcao) {
        // The enum's getDescricao value goes into nome, not into the descricao field. descricao
        // stays null, along with the ids and nivel.
        this(funcao.getId(), funcao.getDescricao());
    }

    public Contabil_Funcao(String id_funcao, String nome) {
        this.id_funcao = id_funcao;
        this.nome = nome;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setId_funcao(String id_funcao) {
        this.id_funcao = id_funcao;
    }

    public void setId_parente(Integer id_parente) {
        this.id_parente = id_parente;
    }

    public void setId_regfuncao(Integer id_regfuncao) {
        this.id_regfuncao = id_regfuncao;
    }

    public void setNivel(Integer nivel) {
        this.nivel = nivel;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getId_funcao() {
        return id_funcao;
    }

    public Integer getId_parente() {
        return id_parente;
    }

    public Integer getId_regfuncao() {
        return id_regfuncao;
    }

    public Integer getNivel() {
        return nivel;
    }

    public String getNome() {
        return nome;
    } 

    /**
     * Hashes id_funcao and nome, the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + (this.id_funcao != null ? this.id_funcao.hashCode() : 0);
        hash = 31 * hash + (this.nome != null ? this.nome.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Contabil_Funcao other = (Contabil_Funcao) obj;
        // The != test catches the same reference or both null. Otherwise String.equals compares
        // the text, and a null on this side fails the check.
        if (this.id_funcao != other.id_funcao && (this.id_funcao == null || !this.id_funcao.equals(other.id_funcao))) {
            return false;
        }
        // Same rule as for id_funcao; fields other than these two never affect equality.
        if (this.nome != other.nome && (this.nome == null || !this.nome.equals(other.nome))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // With a code, id_funcao "04" and nome "X" give "04 - X". Without a code only nome is
        // returned, and that may be null.
        return id_funcao == null ? nome : id_funcao + " - " + nome;
    }
}
