/*
 * Lists the budget functions, each with a numeric code and a description. The code is rendered as
 * a zero-padded two-digit string both by getId and by value() for TableEnums.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

import java.text.DecimalFormat;

public enum Funcao implements TableEnums {
	Legislativa(1,"Legislativa"),
	Judiciaria(2,"Judiciária"),
	EssencialJustica(3,"Essencial à Justica"),
	Administracao(4,"Administração"),
	DefesaNacional(5,"Defesa Nacional"),
	SegurancaPublica(6,"Segurança Pública"),
	RelacoesExteriores(7,"Relações Exteriores"),
	AssistencialSocial(8,"Assistêncial Social"),
	PrevidenciaSocial(9,"Previdência Social"),
	Saude(10,"Saúde"),
	Trabalho(11,"Trabalho"),
	Educacao(12,"Educação"),
	Cultura(13,"Cultura"),
	DireitosCidadania(14,"Direitos de Cidadania"),
	Urbanismo(15,"Urbanismo"),
	Habitacao(16,"Habitação"),
	Saneamento(17,"Saneamento"),
	GestaoAmbiental(18,"Gestão Ambiental"),
	CienciaTecnologia(19,"Ciência e Tecnologia"),
	Agricultura(20,"Agricultura"),
	OrganizacaoAgraria(21,"Organização Agrária"),
	Industria(22,"Indústria"),
	ComercioServicos(23,"Comércio e Serviços"),
	Comunicacoes(24,"Comunicações"),
	Energia(25,"Energia"),
	Transporte(26,"Transporte"),
	DesportoLazer(27,"Desporto e Lazer"),
	EncargosEspecias(28,"Encargos Especias"),
	ReservaContingencia(99,"Reserva de Contingência");

	private Integer id;
	private String descricao;
	
	Funcao(Integer id, String descricao){
		this.id=id;
		this.descricao=descricao;
	}
	
	public String getId() {
		// The "00" pattern pads single digits, so Legislativa (1) becomes "01" and
		// ReservaContingencia (99) stays "99". A number above 99 would keep all of its digits.
		return new DecimalFormat("00").format(id);
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public Object value() {
		return getId();
	}

}
