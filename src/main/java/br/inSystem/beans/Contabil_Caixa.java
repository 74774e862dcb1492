/*
 * Carries one cash record for an orgao, exercicio and date, with an id and a fechado marker; it
 * has no behaviour beyond accessors and defines no equals or hashCode, so instances compare by
 * identity.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

import java.util.Date;

public class Contabil_Caixa implements Table {

    private String id_orgao;
    private Integer id_exercicio;
    private Date data;
    private Integer id_caixa;
    /**
     * Stored as a free String; no value is checked or converted here.
     */
    private String fechado;

    public Contabil_Caixa() {
    }

    /**
     * Fills only the three key fields, so id_caixa and fechado stay null until their setters run;
     * the parameter named exercicio goes into id_exercicio.
     */
    public Contabil_Caixa(String id_orgao, Integer exercicio, Date data) {
        this.id_orgao = id_orgao;
        this.id_exercicio = exercicio;
        this.data = data;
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

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getId_caixa() {
        return id_caixa;
    }

    public void setId_caixa(Integer id_caixa) {
        this.id_caixa = id_caixa;
    }

    public String getFechado() {
        return fechado;
    }

    public void setFechado(String fechado) {
        this.fechado = fechado;
    }
}
