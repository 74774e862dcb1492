/*
 * Plain bean for one budget program, identified by the exercise number together with the program
 * code, plus its name; it has only the no-argument constructor, so each field is set through its
 * setter.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Programa do orçamento de um exercício (tabela CONTABIL_PROGRAMA).
 */
public class Contabil_Programa implements Table {

    /**
     * Integer rather than int, so an exercise not yet set stays null instead of 0.
     */
    private Integer id_exercicio;
    private String id_programa;
    private String nome;

    public Contabil_Programa() {
    }

    public Integer getId_exercicio() {
        return id_exercicio;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public String getId_programa() {
        return id_programa;
    }

    public void setId_programa(String id_programa) {
        this.id_programa = id_programa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
