/*
 * Describes a bank account of an orgao: number, agency, check digits, bank id, name and two Ativo
 * flags, ativo and caixa. Both identity and ordering rest on id_conta alone. equals and hashCode
 * ignore every other field, and compareTo orders by id with nulls first. Several constructors fill
 * partial sets of fields, and the String overloads of setAtivo and setCaixa convert their text
 * through Ativo.valueOf.
 */
package br.inSystem.beans;

import br.inSystem.beans.enums.Ativo;
import br.inSystem.interfaces.Table;

public class Contabil_Conta implements Table, Comparable<Contabil_Conta> {

    private Integer id_conta;
    private String digito_conta;
    private String digito_agencia;
    private String numero;
    private String agencia;
    private String nome;
    private Integer id_banco;
    private String id_orgao;
    private Ativo ativo;
    private Ativo caixa;

    public Contabil_Conta() {
    }

    /**
     * Sets only the two key fields; name, agency, number and both flags stay null.
     */
    public Contabil_Conta(String id_orgao, Integer id_conta) {
        this.id_conta = id_conta;
        this.id_orgao = id_orgao;
    }

    public Contabil_Conta(Ativo ativo) {
        // Delegates with a null orgao, so only ativo is set.
        this(null, ativo);
    }

    public Contabil_Conta(String id_orgao, Ativo ativo) {
        this.id_orgao = id_orgao;
        this.ativo = ativo;
    }

    public Contabil_Conta(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public Integer getId_conta() {
        return id_conta;
    }

    public void setId_conta(Integer id_conta) {
        this.id_conta = id_conta;
    }

    public String getDigito_conta() {
        return digito_conta;
    }

    public void setDigito_conta(String digito_conta) {
        this.digito_conta = digito_conta;
    }

    public String getDigito_agencia() {
        return digito_agencia;
    }

    public void setDigito_agencia(String digito_agencia) {
        this.digito_agencia = digito_agencia;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getId_banco() {
        return id_banco;
    }

    public void setId_banco(Integer id_banco) {
        this.id_banco = id_banco;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public Ativo getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        // Enum valueOf needs the exact constant name. A null argument throws NullPointerException,
        // and an unknown name throws IllegalArgumentException.
        this.ativo = Ativo.valueOf(ativo);
    }

    public void setAtivo(Ativo ativo) {
        this.ativo = ativo;
    }

    public Ativo getCaixa() {
        return caixa;
    }

    public void setCaixa(Ativo caixa) {
        this.caixa = caixa;
    }

    public void setCaixa(String caixa) {
        // Same conversion and failure cases as setAtivo(String).
        this.caixa = Ativo.valueOf(caixa);
    }

    @Override
    public String toString() {
        // A missing id is shown as 000. %03d only pads: id 5 gives "005 - nome (agencia -
        // numero)", while id 1234 prints all four digits. A null nome, agencia or numero prints as
        // null.
        if (id_conta == null) {
            return String.format("%03d - %s (%s - %s)", 0, nome, agencia, numero);
        }

        return String.format("%03d - %s (%s - %s)", id_conta, nome, agencia, numero);
    }

    /**
     * A null id sorts before any non-null id, and two null ids compare as equal.
     */
    @Override
    public int compareTo(Contabil_Conta o) {
        if (o == null) {
            // A null argument yields Integer.MIN_VALUE, a negative result, instead of throwing.
            return Integer.MIN_VALUE;
        }
        if (getId_conta() == null) {
            return o.getId_conta() == null ? 0 : -1;
        }
        if (o.getId_conta() == null) {
            return 1;
        }
        // Both ids are non-null here, so Integer.compareTo orders them numerically.
        return getId_conta().compareTo(o.getId_conta());
    }

    /**
     * An instance with a null id_conta is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Contabil_Conta other = (Contabil_Conta) obj;
        if (other.getId_conta() == null) {
            return false;
        }
        // Integer.equals compares values. When this id is null and the other id is not,
        // equals(null) returns false.
        return other.getId_conta().equals(getId_conta());
    }

    @Override
    public int hashCode() {
        // Every instance with a null id hashes to 7 * 79 = 553. This matches equals, which treats
        // such an instance as equal only to itself.
        int hash = 7;
        hash = 79 * hash + (this.id_conta != null ? this.id_conta.hashCode() : 0);
        return hash;
    }
}
