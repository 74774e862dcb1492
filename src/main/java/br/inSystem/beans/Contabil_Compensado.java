/*
 * Holds one entry keyed by a cheque on a bank account, with orgao, exercicio, date, value and a
 * situacao code. equals and hashCode rest on orgao, exercicio, cheque and conta only. So two
 * entries for the same cheque on the same account compare equal even when their date, value,
 * situacao or id_compensado differ. toString prints a multi-line block of every field except
 * id_compensado.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

import java.util.Date;

public class Contabil_Compensado implements Table {

    private Integer id_compensado;
    private String id_orgao;
    private Integer id_exercicio;
    private Integer id_conta;
    private Integer situacao;
    private String cheque;
    private Date data;
    private Double valor;

    /**
     * Copies only id_conta and id_orgao from the account, leaving id_exercicio, cheque and all
     * other fields null. A null conta throws NullPointerException at the first getter call.
     */
    public Contabil_Compensado(Contabil_Conta conta) {
        setId_conta(conta.getId_conta());
        setId_orgao(conta.getId_orgao());
    }

    public Contabil_Compensado() {
    }

    public Integer getId_compensado() {
        return id_compensado;
    }

    public void setId_compensado(Integer id_compensado) {
        this.id_compensado = id_compensado;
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

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getCheque() {
        return cheque;
    }

    public void setCheque(String cheque) {
        this.cheque = cheque;
    }

    public Integer getId_conta() {
        return id_conta;
    }

    public void setId_conta(Integer id_conta) {
        this.id_conta = id_conta;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    /**
     * Hashes the same fields that equals compares: orgao, exercicio, cheque and conta.
     */
    @Override
    public int hashCode() {
        // With all four fields null the result is 7 * 31^4 = 6464647; for larger inputs the int
        // multiplications simply wrap on overflow.
        int hash = 7;
        hash = 31 * hash + (this.id_orgao != null ? this.id_orgao.hashCode() : 0);
        hash = 31 * hash + (this.id_exercicio != null ? this.id_exercicio.hashCode() : 0);
        hash = 31 * hash + (this.cheque != null ? this.cheque.hashCode() : 0);
        hash = 31 * hash + (this.id_conta != null ? this.id_conta.hashCode() : 0);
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
        final Contabil_Compensado other = (Contabil_Compensado) obj;
        // Null-safe String check: two nulls match, and one null against a set value does not.
        if ((this.id_orgao == null) ? (other.id_orgao != null) : !this.id_orgao.equals(other.id_orgao)) {
            return false;
        }
        // The != test catches the same reference or both null. Otherwise the values are compared
        // with equals, so two equal Integers held in different objects still match.
        if (this.id_exercicio != other.id_exercicio && (this.id_exercicio == null || !this.id_exercicio.equals(other.id_exercicio))) {
            return false;
        }
        if ((this.cheque == null) ? (other.cheque != null) : !this.cheque.equals(other.cheque)) {
            return false;
        }
        if (this.id_conta != other.id_conta && (this.id_conta == null || !this.id_conta.equals(other.id_conta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Fields are joined with string concatenation, so any null field appears as the text null.
        StringBuffer sb = new StringBuffer();
        sb = sb.append("\n--------------------------------\n");
        sb = sb.append(" ORGAO [ " + id_orgao + " ]\n");
        sb = sb.append(" EXERCICIO [ " + id_exercicio + " ]\n");
        sb = sb.append(" CONTA [ " + id_conta + " ]\n");
        sb = sb.append(" CHEQUE [ " + cheque + " ]\n");
        sb = sb.append(" DATA [ " + data + " ]\n");
        // situacao is printed under the ESPECIE label.
        sb = sb.append(" ESPECIE [ " + situacao + "]\n");
        sb = sb.append(" VALOR [ " + valor + " ]\n");
        sb = sb.append("--------------------------------\n");
        return sb.toString();
    }
}
