/*
 * Names the four kinds of SQL statement: select, insert, update and delete.
 */
package br.inSystem.beans.enums;

public enum SQLState {
	SELECT,
	INSERT,
	UPDATE,
	DELETE;
}
