/*
 * Six revenue classification levels, declared from CategoriaEconomica to SubAlinea so that
 * ordinal() runs 0 to 5, each carrying a display label read through getDescricao.
 */
package br.inSystem.beans.enums;

public enum ClassificacaoReceita {
	
	CategoriaEconomica("Categoria Econômica"),
	Origem("Origem"),
	Especie("Espécie"),
	Rubrica("Rubrica"),
	Alinea("Alínea"),
	SubAlinea("SubAlinea")
	;

	private static final long serialVersionUID = 2810153618858396919L;
			
	protected String descricao;	
	
	ClassificacaoReceita(String descricao) {
		this.descricao = descricao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
}
