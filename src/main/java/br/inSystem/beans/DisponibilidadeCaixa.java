package br.inSystem.beans;

/**
 * Linha da disponibilidade de caixa (caixa ou conta movimento) entregue ao relatório.
 */
public class DisponibilidadeCaixa {

    private String descricao;
    private Double valor;
    private String tipo;

    /**
     * All fields are fixed here. There are no setters.
     */
    public DisponibilidadeCaixa(String descricao, Double valor, String tipo) {
        this.descricao = descricao;
        this.valor = valor;
        this.tipo = tipo;
    }

    public String getDescricao() {
        return descricao;
    }

    public Double getValor() {
        return valor;
    }

    public String getTipo() {
        return tipo;
    }
}
