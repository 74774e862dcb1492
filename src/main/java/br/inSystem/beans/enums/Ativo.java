/*
 * Two-constant flag enum mapping S to true and N to false; value() returns the name, and
 * getValue() returns the Boolean.
 */
package br.inSystem.beans.enums;

import br.inSystem.interfaces.TableEnums;

public enum Ativo implements TableEnums {
	S(true),N(false),
	;
	
	protected Boolean value;

	Ativo(Boolean value) {
		setValue(value);
	}
	@Override
	public Object value() {
		return name();
	}
	
	public Boolean getValue() {
		return value;
	}
	
	public void setValue(Boolean value) {
		this.value = value;
	}
	
	
}
