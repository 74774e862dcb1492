/*
 * Single-method contract for a source that opens a new JDBC Connection.
 */
package br.inSystem.firebird;

import java.sql.Connection;
import java.sql.SQLException;

public interface IConnection {
	Connection createConnnection() throws SQLException;
}
