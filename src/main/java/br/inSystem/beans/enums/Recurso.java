/*
 * Lists funding sources, each with a two-character string code and a description. The code serves
 * as the Identificavel id and also as the TableEnums value.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.Identificavel;
import br.inSystem.interfaces.TableEnums;

public enum Recurso implements Identificavel, TableEnums {
	/**
	 * Ids are stored already padded ("01" to "07"), so getId and value need no formatting step.
	 */
	Proprios("01","Recursos Próprios"),
	Estado("02","Transferências e Convênios Estaduais - Vinculados"),
	SeguridadeSocial("03","Seguridade Social"),
	AdmnistracaoIndireta("04","Recursos Próprios da Administração Indireta"),
	Federal("05","Transferências e Convênios Federais - Vinculados"),
	AlineacaoBens("06","ALIENAÇÃO DE BENS"),
	OperacaoCredito("07","Operações de Créditos");
	
	private static final long serialVersionUID = 8256266670640336503L;
	
	private String id;
	private String descricao;

	private Recurso(String id, String descricao) {
		this.id=id;
		this.descricao=descricao;
	}
	
	@Override
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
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
	 * Goes through getId, so any id replaced with setId is what gets reported here as well.
	 */
	public Object value() {
		return this.getId();
	}
}
