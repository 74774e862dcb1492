/*
 * Data holder implementing Table whose equality and hashing rest on id_tipo alone, with nome and
 * obrigatorio carried along unchecked.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Fornecedor_Tipo implements Table {

    private Integer id_tipo;
    private String nome;
    private String obrigatorio;

    public Fornecedor_Tipo() {
    }

    public Fornecedor_Tipo(Integer id_tipo, String nome) {
        this.id_tipo = id_tipo;
        this.nome = nome;
    }

    public Fornecedor_Tipo(Integer id_tipo, String nome, String obrigatorio) {
        this.id_tipo = id_tipo;
        this.nome = nome;
        this.obrigatorio = obrigatorio;
    }

    @Override
    public int hashCode() {
        // Starts at 3 and folds in id_tipo with 59, with null as 0: id_tipo 2 gives 59 * 3 + 2 =
        // 179, and a null id gives 177.
        int hash = 3;
        hash = 59 * hash + (this.id_tipo != null ? this.id_tipo.hashCode() : 0);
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
        final Fornecedor_Tipo other = (Fornecedor_Tipo) obj;
        // Two instances with a null id_tipo are equal whatever their nome or obrigatorio.
        if (this.id_tipo != other.id_tipo && (this.id_tipo == null || !this.id_tipo.equals(other.id_tipo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Drops the id prefix when id_tipo is null; e.g. id 4 with nome "A" gives "4 - A".
        return id_tipo == null ? nome : id_tipo + " - " + nome;
    }

    public Integer getId_tipo() {
        return id_tipo;
    }

    public void setId_tipo(Integer id_tipo) {
        this.id_tipo = id_tipo;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setObrigatorio(String obrigatorio) {
        this.obrigatorio = obrigatorio;
    }

    public String getNome() {
        return nome;
    }

    public String getObrigatorio() {
        return obrigatorio;
    }
}
