/*
 * Lists the kinds of government body, each with a six-character code and a description. value()
 * returns the code and toString joins the code and the description.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum Orgao implements TableEnums {
	CAMARA("010000","Câmara Municipal"),
	PREFEITURA("020000","Prefeitura Municipal"),
	AUTARQUIA("030000","Autarquia"),
	FUNDACAO("040000","Fundação"),
	ECONOMIAMISTA("050000","Sociedades de Economia Mista"),
	FUNDOS("060000","Fundos"),
	EMPRESAPUBLICA("070000","Empresa Pública");
	
	private static final long serialVersionUID = 7520738145201679211L;
	
	/**
	 * These fields are public as well as having setters, so any caller can reassign the shared
	 * code of a constant directly.
	 */
	public String orgao;
	public String descricao;
	
	Orgao(String orgao, String descricao) {
		this.orgao = orgao;
		this.descricao = descricao;
	}

	public String toString() {
		return orgao+" - "+descricao;
	}
	
	@Override
	public Object value() {
		return this.orgao;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the orgao
	 */
	public String getOrgao() {
		return orgao;
	}

	/**
	 * @param orgao the orgao to set
	 */
	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}

}
