/*
 * Holds one schedule row linking a ficha to a month and a tipo within an orgao and exercicio.
 * equals and hashCode use orgao, exercicio, ficha and tipo, and leave out both id and mes. So rows
 * that differ only in month or id are equal, and a HashSet or HashMap keeps just one of them.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

public class Contabil_Cronograma implements Table {

    /**
     * id is a String, unlike the Integer ids of the other fields, and takes no part in equality.
     */
    private String id;
    private Integer mes;
    private String tipo;
    private Integer id_exercicio;
    private String id_orgao;
    private Integer id_ficha;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_orgao() {
        return this.id_orgao;
    }

    public Integer getId_exercicio() {
        return this.id_exercicio;
    }

    public Integer getId_ficha() {
        return this.id_ficha;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Contabil_Cronograma other = (Contabil_Cronograma) obj;
        // The != test catches the same reference or both null. Otherwise a null on this side fails
        // the check, and a set value is compared by content with equals. The same pattern repeats
        // for the next three fields.
        if (this.id_orgao != other.id_orgao && (this.id_orgao == null || !this.id_orgao.equals(other.id_orgao))) {
            return false;
        }
        if (this.id_exercicio != other.id_exercicio && (this.id_exercicio == null || !this.id_exercicio.equals(other.id_exercicio))) {
            return false;
        }
        if (this.id_ficha != other.id_ficha && (this.id_ficha == null || !this.id_ficha.equals(other.id_ficha))) {
            return false;
        }
        if (this.tipo != other.tipo && (this.tipo == null || !this.tipo.equals(other.tipo))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Multiplier 59 chains the four fields in the same order that equals checks them. With all
        // four null the hash is 7 * 59^4 = 84821527.
        hash = 59 * hash + (this.id_orgao != null ? this.id_orgao.hashCode() : 0);
        hash = 59 * hash + (this.id_exercicio != null ? this.id_exercicio.hashCode() : 0);
        hash = 59 * hash + (this.id_ficha != null ? this.id_ficha.hashCode() : 0);
        hash = 59 * hash + (this.tipo != null ? this.tipo.hashCode() : 0);
        return hash;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setId_ficha(Integer id_ficha) {
        this.id_ficha = id_ficha;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    /**
     * mes is stored but ignored by equals and hashCode.
     */
    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }
}
