package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Unit bean tied to a PPA form, a tribunal and an exercise by Integer ids. The unit, organ and
 * parent ids are Strings.
 */
public class PPA_Unidade implements Table {
	
	/**
	 * Id única da Unidade.
	 */
	private String id_unidade;
	
	/**
	 * Id do Orgão.
	 */
	private String id_orgao;
	
	/**
	 * Id da unidade pai.
	 */
	private String id_parente;
	
	/**
	 * Nome da unidade.
	 */
	private String nome;	
	
	/**
	 * Secretário referente ao PPA.
	 */
	private String secretario;
	
	/**
	 * Cargo do secretário referente ao PPA.
	 */
	private String cargo;
	
	/**
	 * CPF do secretário referente ao PPA.
	 */
	private String cpf;
	
	/**
	 * Ato administrativo relacionado ao PPA.
	 */
	private String ato;
	
	/**
	 * Tipo da unidade relacionada ao PPA.
	 */
	private String tipo_unidade;
	
	/**
	 * Id do inteiro do formulario do PPA.
	 */
	private Integer id_ppa;
	
	/**
	 * Id inteiro do Tribunal referente ao PPA.
	 */
	private Integer id_tribunal;
	
	/**
	 * Id inteiro do Exercicio referente ao PPA.
	 */
	private Integer id_exercicio;

	/**
	 * Construtor.
	 */
	public PPA_Unidade() {
	}
	
	/**
	 * Construtor.
	 */
	public PPA_Unidade(Integer id_ppa) {
		// Only id_ppa is set; the tribunal and exercise ids and all text fields stay null.
		this.id_ppa = id_ppa;
	}

	public String getId_unidade() {
		return id_unidade;
	}

	public void setId_unidade(String id_unidade) {
		this.id_unidade = id_unidade;
	}

	public String getId_orgao() {
		return id_orgao;
	}

	public void setId_orgao(String id_orgao) {
		this.id_orgao = id_orgao;
	}

	public String getId_parente() {
		return id_parente;
	}

	/**
	 * Takes the id_unidade of another unit; nothing here checks that such a unit exists.
	 */
	public void setId_parente(String id_parente) {
		this.id_parente = id_parente;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSecretario() {
		return secretario;
	}

	public void setSecretario(String secretario) {
		this.secretario = secretario;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public String getCpf() {
		return cpf;
	}

	/**
	 * Stored as the given String, so leading zeros are kept and no format check is made here.
	 */
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getAto() {
		return ato;
	}

	public void setAto(String ato) {
		this.ato = ato;
	}

	public String getTipo_unidade() {
		return tipo_unidade;
	}

	public void setTipo_unidade(String tipo_unidade) {
		this.tipo_unidade = tipo_unidade;
	}

	public Integer getId_ppa() {
		return id_ppa;
	}

	public void setId_ppa(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public Integer getId_tribunal() {
		return id_tribunal;
	}

	public void setId_tribunal(Integer id_tribunal) {
		this.id_tribunal = id_tribunal;
	}

	public Integer getId_exercicio() {
		return id_exercicio;
	}

	public void setId_exercicio(Integer id_exercicio) {
		this.id_exercicio = id_exercicio;
	}

	@Override
	public String toString() {
		// The output includes secretario and cpf in full, so any log of this string carries them.
		return new StringBuilder()
		.append("PPA_Unidade [ ")
		.append("id_unidade: ").append(id_unidade).append(",  ")
		.append("id_orgao: ").append(id_orgao).append(",  ")
		.append("id_parente: ").append(id_parente).append(",  ")
		.append("nome: ").append(nome).append(",  ")
		.append("secretario: ").append(secretario).append(",  ")
		.append("cargo: ").append(cargo).append(",  ")
		.append("cpf: ").append(cpf).append(",  ")
		.append("ato: ").append(ato).append(",  ")
		.append("tipo_unidade: ").append(tipo_unidade).append(",  ")
		.append("id_ppa: ").append(id_ppa).append(",  ")
		.append("id_tribunal: ").append(id_tribunal).append(",  ")
		.append("id_exercicio: ").append(id_exercicio)
		.append("]")
		.toString();
	}

}
