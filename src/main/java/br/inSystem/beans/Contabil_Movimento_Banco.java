/*
 * Holds one bank account movement: account, entry id, date, value, document, history text,
 * competencia, a tipo, an especie and an Ativo flag for transf_anterior. setTipo(String) and
 * setTransf_anterior(String) convert text with Enum.valueOf. setEspecie(String) converts through
 * Especie.siglaValueOf instead. The class defines no equals or hashCode, so instances compare by
 * identity.
 */
package br.inSystem.beans;

import br.inSystem.beans.enums.Ativo;
import br.inSystem.beans.enums.Especie;
import br.inSystem.beans.enums.TipoMovimentoBancario;
import br.inSystem.interfaces.Table;

import java.util.Date;

public class Contabil_Movimento_Banco implements Table {

    private Integer id_regbanco;
    private String competencia;
    private Ativo transf_anterior;
    private Especie especie;
    private TipoMovimentoBancario tipo;
    private String historico;
    private String documento;
    /**
     * A boxed Double, so it stays null until setValor runs, and toString then prints null.
     */
    private Double valor;
    private Integer id_conta;
    private Integer id_lancto;
    private Date data;
    private Integer id_exercicio;
    private String id_orgao;

    /**
     * Copies id_conta and id_orgao from the account, the latter through setId_ogao. Exercicio,
     * date, value and the enums stay null, and a null conta throws NullPointerException.
     */
    public Contabil_Movimento_Banco(Contabil_Conta conta) {
        setId_conta(conta.getId_conta());
        setId_ogao(conta.getId_orgao());
    }

    public Contabil_Movimento_Banco() {
    }

    public Integer getId_regbanco() {
        return id_regbanco;
    }

    public void setId_regbanco(Integer id_regbanco) {
        this.id_regbanco = id_regbanco;
    }

    public Integer getId_exercicio() {
        return id_exercicio;
    }

    public void setId_exercicio(Integer id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    /**
     * JavaBeans introspection looks for a setId_orgao to pair with getId_orgao and finds none, so
     * it sees id_orgao as read-only. Java code sets the field through this method.
     */
    public void setId_ogao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Integer getId_lancto() {
        return id_lancto;
    }

    public void setId_lancto(Integer id_lancto) {
        this.id_lancto = id_lancto;
    }

    public Integer getId_conta() {
        return id_conta;
    }

    public void setId_conta(Integer id_conta) {
        this.id_conta = id_conta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public TipoMovimentoBancario getTipo() {
        return tipo;
    }

    public void setTipo(TipoMovimentoBancario tipo) {
        this.tipo = tipo;
    }

    public void setTipo(String tipo) {
        // Converts with TipoMovimentoBancario.valueOf, which throws on a null or unknown constant
        // name, and then delegates to the enum overload.
        setTipo(TipoMovimentoBancario.valueOf(tipo));
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public void setEspecie(String especie) {
        // Conversion is left to Especie.siglaValueOf rather than Enum.valueOf, unlike the other
        // String setters here.
        this.especie = Especie.siglaValueOf(especie);
    }

    @Override
    public String toString() {
        // id_exercicio 3, tipo null, id_conta 5 and valor 10.0 give "3[ null] - Conta5{10.0}",
        // with no space between Conta and the id.
        return new StringBuilder().
                append(id_exercicio).
                append("[ ").
                append(tipo).
                append("] - ").
                append("Conta").
                append(id_conta).
                append("{").
                append(valor).
                append("}").
                toString();
    }

    public Ativo getTransf_anterior() {
        return transf_anterior;
    }

    public void setTransf_anterior(String transf_anterior) {
        // Same Enum.valueOf rule: a null throws NullPointerException, and an unmatched name throws
        // IllegalArgumentException.
        this.transf_anterior = Ativo.valueOf(transf_anterior);
    }

    public void setTransf_anterior(Ativo transf_anterior) {
        this.transf_anterior = transf_anterior;
    }

    public String getCompetencia() {
        return competencia;
    }

    public void setCompetencia(String competencia) {
        this.competencia = competencia;
    }
}
