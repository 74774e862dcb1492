/*
 * Opens Firebird JDBC connections by calling Jaybird's FBDriver directly. The overloads fill a
 * missing host, port, user or password from public static defaults set in the static block.
 * Changing those fields therefore changes every later call that relies on them.
 */
package br.inSystem.firebird;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;

import org.firebirdsql.jdbc.FBDriver;

public class Conexao {
	public static String DRIVER;
	public static String HOST;
	public static final String JDBC = "jdbc:firebirdsql";
	public static Integer PORT;
	public static String USER;
	public static String PASSWORD;
	public static String PATH;

	public static Connection getConnection(final String host, final Integer port, final String path, final String user,
			final String password) throws SQLException {
		Connection connection = null;
		final FBDriver Driver = new FBDriver();
		final Properties connectionProperties = new Properties();
		connectionProperties.put("user", user);
		connectionProperties.put("password", password);
		// A value that already contains the JDBC prefix is used as the full URL, and host and port
		// are ignored. Otherwise the URL is built as, for example,
		// jdbc:firebirdsql:LOCALHOST/3050:/data/x.fdb.
		if (path.indexOf("jdbc:firebirdsql") != -1) {
			// Under the JDBC Driver contract, connect returns null rather than throwing when the
			// driver does not accept the URL.
			connection = Driver.connect(path, connectionProperties);
		}
		else {
			connection = Driver.connect("jdbc:firebirdsql:" + host + "/" + port + ":" + path, connectionProperties);
		}
		return connection;
	}

	public static Connection getConnection(final String path) throws SQLException {
		return getConnection(path, Conexao.USER, Conexao.PASSWORD);
	}

	public static Connection getConnection(final String host, final String path, final String user,
			final String password) throws SQLException {
		return getConnection(host, Conexao.PORT, path, user, password);
	}

	public static Connection getConnection(final String path, final String user, final String password)
			throws SQLException {
		return getConnection(Conexao.HOST, Conexao.PORT, path, user, password);
	}

	public static Connection getConnection(final Map map) throws SQLException {
		// The map must hold url, user and password keys; a missing key makes toString throw
		// NullPointerException.
		final String URL = map.get("url").toString();
		final String user = map.get("user").toString();
		final String password = map.get("password").toString();
		return getConnection(URL, user, password);
	}

	static {
		Conexao.DRIVER = "org.firebirdsql.jdbc.FBDriver";
		Conexao.HOST = "LOCALHOST";
		Conexao.PORT = 3050;
		Conexao.USER = "SAMPLE_USER";
		Conexao.PASSWORD = "PASSWORD_PLACEHOLDER";
		Conexao.PATH = "";
	}
}
