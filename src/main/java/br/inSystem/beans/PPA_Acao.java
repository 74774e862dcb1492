/*
 * Plain bean for one action of a plan, tied to a goal through id_meta, with its unit, project,
 * organ and program type held as text and one physical target per year for four years. Its fields
 * are filled one by one through setters; the one-argument constructor presets only the plan.
 */
package br.inSystem.beans;

import br.inSystem.interfaces.Table;

/**
 * Ação do PPA ligada a uma meta, com a meta física de cada um dos quatro anos.
 */
public class PPA_Acao implements Table {

	/**
	 * Null until set; neither constructor fills it.
	 */
	private Integer id_acao;
	private Integer id_ppa;
	private Integer id_meta;
	private String id_unidade;
	private String id_projeto;
	private String id_orgao;
	private String tipo_programa;
	/**
	 * The four yearly targets are Long rather than long, so a year with no target stays null
	 * instead of reading as zero.
	 */
	private Long meta_ano1;
	private Long meta_ano2;
	private Long meta_ano3;
	private Long meta_ano4;

	public PPA_Acao() {
	}

	/**
	 * Builds a bean that carries only the plan id; every other field, the four targets included,
	 * stays null.
	 */
	public PPA_Acao(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public Integer getId_acao() {
		return id_acao;
	}

	public void setId_acao(Integer id_acao) {
		this.id_acao = id_acao;
	}

	public Integer getId_ppa() {
		return id_ppa;
	}

	public void setId_ppa(Integer id_ppa) {
		this.id_ppa = id_ppa;
	}

	public Integer getId_meta() {
		return id_meta;
	}

	public void setId_meta(Integer id_meta) {
		this.id_meta = id_meta;
	}

	public String getId_unidade() {
		return id_unidade;
	}

	public void setId_unidade(String id_unidade) {
		this.id_unidade = id_unidade;
	}

	public String getId_projeto() {
		return id_projeto;
	}

	public void setId_projeto(String id_projeto) {
		this.id_projeto = id_projeto;
	}

	public String getId_orgao() {
		return id_orgao;
	}

	public void setId_orgao(String id_orgao) {
		this.id_orgao = id_orgao;
	}

	public String getTipo_programa() {
		return tipo_programa;
	}

	public void setTipo_programa(String tipo_programa) {
		this.tipo_programa = tipo_programa;
	}

	public Long getMeta_ano1() {
		return meta_ano1;
	}

	public void setMeta_ano1(Long meta_ano1) {
		this.meta_ano1 = meta_ano1;
	}

	public Long getMeta_ano2() {
		return meta_ano2;
	}

	public void setMeta_ano2(Long meta_ano2) {
		this.meta_ano2 = meta_ano2;
	}

	public Long getMeta_ano3() {
		return meta_ano3;
	}

	public void setMeta_ano3(Long meta_ano3) {
		this.meta_ano3 = meta_ano3;
	}

	public Long getMeta_ano4() {
		return meta_ano4;
	}

	public void setMeta_ano4(Long meta_ano4) {
		this.meta_ano4 = meta_ano4;
	}
}
