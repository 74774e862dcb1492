/*
 * Data holder implementing Table with thirty-six fields: twenty-nine Strings, six Integers and one
 * BigDecimal, each behind a setter and getter that store and return values without checks. Four
 * constructors set at most two fields and leave the rest null until setters run. No equals or
 * hashCode is defined, so two instances with the same id_fornecedor are still distinct in
 * collections. toString joins nome and id_fornecedor.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

import java.math.BigDecimal;

public class Fornecedor implements Table {

    private String atividade;
    private String autorizado;
    private String bairro;
    private String banco_agencia;
    private String banco_conta;
    private String cep;
    private String cidade;
    /**
     * comp_alteracao and comp_cadastro are Integers, so unset values are null rather than 0.
     */
    private Integer comp_alteracao;
    private Integer comp_cadastro;
    private String contato;
    private String cpf_cnpj;
    private String credor;
    private String endereco;
    private String estado;
    private String e_mail;
    private String fantasia;
    private String fax;
    private String febraban;
    private String fone;
    /**
     * Contact and address fields such as cep, fone and fone_ddd are Strings, so leading zeros and
     * punctuation are kept exactly as set.
     */
    private String fone_ddd;
    /**
     * id_banco, id_fornecedor and id_tipo are Integers while id_orgao is a String, matching the
     * parameter types the constructors accept.
     */
    private Integer id_banco;
    private Integer id_fornecedor;
    private String id_orgao;
    private Integer id_tipo;
    private String inss;
    private String ins_estadual;
    private String ins_municipal;
    private String irrf;
    private String nome;
    private Integer numero;
    private String pis;
    private String retencao;
    /**
     * salario is a BigDecimal; because BigDecimal is immutable, sharing the reference passed to
     * setSalario with the caller cannot change the stored amount.
     */
    private BigDecimal salario;
    private String tipo_credor;
    private String tipo_fornece;
    private String url;

    /**
     * The static type of the first argument picks between this constructor and the (String,
     * String) one; a literal null there matches both and does not compile without a cast.
     */
    public Fornecedor(Integer id_fornecedor, String id_orgao) {
        this.id_fornecedor = id_fornecedor;
        this.id_orgao = id_orgao;
    }

    /**
     * Sets id_orgao and nome; id_fornecedor stays null, so toString then prints the nome followed
     * by " - null".
     */
    public Fornecedor(String id_orgao, String nome) {
        this.id_orgao = id_orgao;
        this.nome = nome;
    }

    /**
     * A single String goes to nome, not to id_orgao.
     */
    public Fornecedor(String nome) {
        this.nome = nome;
    }

    public Fornecedor() {
    }

    /**
     * Setters assign directly with no validation or trimming, so empty or malformed text is stored
     * as given.
     */
    public void setAtividade(String atividade) {
        this.atividade = atividade;
    }

    public void setAutorizado(String autorizado) {
        this.autorizado = autorizado;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setBanco_agencia(String banco_agencia) {
        this.banco_agencia = banco_agencia;
    }

    public void setBanco_conta(String banco_conta) {
        this.banco_conta = banco_conta;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public void setComp_alteracao(Integer comp_alteracao) {
        this.comp_alteracao = comp_alteracao;
    }

    public void setComp_cadastro(Integer comp_cadastro) {
        this.comp_cadastro = comp_cadastro;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public void setCpf_cnpj(String cpf_cnpj) {
        this.cpf_cnpj = cpf_cnpj;
    }

    public void setCredor(String credor) {
        this.credor = credor;
    }

    public void setE_mail(String e_mail) {
        this.e_mail = e_mail;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public void setFantasia(String fantasia) {
        this.fantasia = fantasia;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFebraban(String febraban) {
        this.febraban = febraban;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public void setFone_ddd(String fone_ddd) {
        this.fone_ddd = fone_ddd;
    }

    public void setId_banco(Integer id_banco) {
        this.id_banco = id_banco;
    }

    /**
     * Replaces any id given to a constructor; toString reflects the new value at once.
     */
    public void setId_fornecedor(Integer id_fornecedor) {
        this.id_fornecedor = id_fornecedor;
    }

    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    public void setId_tipo(Integer id_tipo) {
        this.id_tipo = id_tipo;
    }

    public void setIns_estadual(String ins_estadual) {
        this.ins_estadual = ins_estadual;
    }

    public void setIns_municipal(String ins_municipal) {
        this.ins_municipal = ins_municipal;
    }

    public void setInss(String inss) {
        this.inss = inss;
    }

    public void setIrrf(String irrf) {
        this.irrf = irrf;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public void setPis(String pis) {
        this.pis = pis;
    }

    public void setRetencao(String retencao) {
        this.retencao = retencao;
    }

    public void setSalario(BigDecimal salario) {
        this.salario = salario;
    }

    public void setTipo_credor(String tipo_credor) {
        this.tipo_credor = tipo_credor;
    }

    public void setTipo_fornece(String tipo_fornece) {
        this.tipo_fornece = tipo_fornece;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Getters return the stored field unchanged; an unset Integer getter such as getNumero returns
     * null and throws NullPointerException if unboxed to int.
     */
    public String getAtividade() {
        return atividade;
    }

    public String getAutorizado() {
        return autorizado;
    }

    public String getBairro() {
        return bairro;
    }

    public String getBanco_agencia() {
        return banco_agencia;
    }

    public String getBanco_conta() {
        return banco_conta;
    }

    public String getCep() {
        return cep;
    }

    public String getCidade() {
        return cidade;
    }

    public Integer getComp_alteracao() {
        return comp_alteracao;
    }

    public Integer getComp_cadastro() {
        return comp_cadastro;
    }

    public String getContato() {
        return contato;
    }

    public String getCpf_cnpj() {
        return cpf_cnpj;
    }

    public String getCredor() {
        return credor;
    }

    public String getE_mail() {
        return e_mail;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getEstado() {
        return estado;
    }

    public String getFantasia() {
        return fantasia;
    }

    public String getFax() {
        return fax;
    }

    public String getFebraban() {
        return febraban;
    }

    public String getFone() {
        return fone;
    }

    public String getFone_ddd() {
        return fone_ddd;
    }

    public Integer getId_banco() {
        return id_banco;
    }

    public Integer getId_fornecedor() {
        return id_fornecedor;
    }

    public String getId_orgao() {
        return id_orgao;
    }

    public Integer getId_tipo() {
        return id_tipo;
    }

    public String getIns_estadual() {
        return ins_estadual;
    }

    public String getIns_municipal() {
        return ins_municipal;
    }

    public String getInss() {
        return inss;
    }

    public String getIrrf() {
        return irrf;
    }

    public String getNome() {
        return nome;
    }

    public Integer getNumero() {
        return numero;
    }

    public String getPis() {
        return pis;
    }

    public String getRetencao() {
        return retencao;
    }

    /**
     * Returns the stored BigDecimal or null; callers doing arithmetic must handle the null case.
     */
    public BigDecimal getSalario() {
        return salario;
    }

    public String getTipo_credor() {
        return tipo_credor;
    }

    public String getTipo_fornece() {
        return tipo_fornece;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Both parts are always printed, even when null: Fornecedor("A") gives "A - null", and id
        // 5 with nome "B" gives "B - 5".
        return nome + " - " + id_fornecedor;
    }
}
