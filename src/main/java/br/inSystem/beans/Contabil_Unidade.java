/*
 * Data holder implementing Table with twelve fields behind getters and setters that do no checks.
 * The no-argument constructor leaves every field null, while the three-argument one fills only
 * id_exercicio, id_orgao and tipo_unidade. Identity for equals and hashCode rests on id_exercicio,
 * id_orgao and id_unidade alone, so instances that differ only in nome, cpf or any other field
 * count as the same object in sets and maps.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Unidade implements Table {

    private Integer id_exercicio;
    private String id_orgao;
    private String id_unidade;
    private String id_parente;
    private String nome;
    private String secretario;
    private String cargo;
    private String cpf;
    private String ato;
    private String tipo_unidade;
    private String atuacao;
    private Integer id_tribunal;

    public Contabil_Unidade() {
    }

    /**
     * id_unidade stays null here, so two instances built this way are equal whenever their
     * id_exercicio and id_orgao match.
     */
    public Contabil_Unidade(Integer id_exercicio, String id_orgao, String tipo_unidade) {
        this.id_exercicio = id_exercicio;
        this.id_orgao = id_orgao;
        this.tipo_unidade = tipo_unidade;
    }

    public String getAto() {
        return ato;
    }

    public void setAto(String ato) {
        this.ato = ato;
    }

    public void setAtuacao(String atuacao) {
        this.atuacao = atuacao;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public void setId_parente(String id_parente) {
        this.id_parente = id_parente;
    }

    public void setId_tribunal(Integer id_tribunal) {
        this.id_tribunal = id_tribunal;
    }

    public void setId_unidade(String id_unidade) {
        this.id_unidade = id_unidade;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setSecretario(String secretario) {
        this.secretario = secretario;
    }

    public void setTipo_unidade(String tipo_unidade) {
        this.tipo_unidade = tipo_unidade;
    }

    public String getAtuacao() {
        return atuacao;
    }

    public String getCargo() {
        return cargo;
    }

    public String getCpf() {
        return cpf;
    }

    public Integer getId_exercicio() {
        return id_exercicio;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    public String getId_parente() {
        return id_parente;
    }

    public Integer getId_tribunal() {
        return id_tribunal;
    }

    public String getId_unidade() {
        return id_unidade;
    }

    public String getNome() {
        return nome;
    }

    public String getSecretario() {
        return secretario;
    }

    public String getTipo_unidade() {
        return tipo_unidade;
    }

    @Override
    public String toString() {
        // Falls back to nome alone when id_unidade is null; a set id_unidade with no nome gives,
        // e.g., "02 - null".
        if (id_unidade != null) {
            return id_unidade + " - " + nome;
        } else {
            return nome;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Contabil_Unidade other = (Contabil_Unidade) obj;
        // The reference test short-circuits when both values are the same object or both null.
        // Otherwise a null on this side, or a failing equals, makes the objects unequal. Integer
        // values fall through to equals, since != on boxed Integers tests identity.
        if (this.id_exercicio != other.id_exercicio && (this.id_exercicio == null || !this.id_exercicio.equals(other.id_exercicio))) {
            return false;
        }
        if (this.id_orgao != other.id_orgao && (this.id_orgao == null || !this.id_orgao.equals(other.id_orgao))) {
            return false;
        }
        if (this.id_unidade != other.id_unidade && (this.id_unidade == null || !this.id_unidade.equals(other.id_unidade))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Folds the same three fields that equals uses, with null counting as 0, so equal objects
        // get equal hashes; with all three null the result is 47 * (47 * (47 * 7)) = 726761.
        hash = 47 * hash + (this.id_exercicio != null ? this.id_exercicio.hashCode() : 0);
        hash = 47 * hash + (this.id_orgao != null ? this.id_orgao.hashCode() : 0);
        hash = 47 * hash + (this.id_unidade != null ? this.id_unidade.hashCode() : 0);
        return hash;
    }
}
