package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Registro das manutenções feitas no banco (backup, restauração, scripts de ajuste).
 */
public class Versao_BD_Insystem implements Table {

    private String descricao;

    public Versao_BD_Insystem() {
    }

    /**
     * descricao is the only field, so it is the only column the DAO can map through get/set.
     */
    public Versao_BD_Insystem(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
