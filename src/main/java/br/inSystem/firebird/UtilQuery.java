/*
 * Runs SQL text against one JDBC Connection and turns the results into plain Java values. Every
 * query goes through one of the two getResultSet methods, and the Map variant first rewrites the
 * text with ScriptFormat. The scalar, blob, image and vector readers then walk that ResultSet and
 * close it. The scalar readers keep the first column of the last row. The executeSQL methods split
 * a script on semicolons outside single quotes and run each non-blank piece as its own update.
 */
package br.inSystem.firebird;

import br.inSystem.util.ScriptFormat;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 * Esta Classe é um util para manipular querys. Basta instanciar esta classe com o objeto Connection.
 * Pode ser utilizada com a String já pronta ou com parametros, passando um Map onde a chave é o nome
 * do parametro e o valor é o valor a ser substituido.
 */

public class UtilQuery {

	/**
	 * Every method shares this connection, and the class never closes it, so its lifetime belongs
	 * to the caller.
	 */
	private Connection connection;
	/**
	 * Rewrites the SQL text with the parameter Map before the parameterized methods execute it.
	 */
	private ScriptFormat sf = new ScriptFormat();

	public UtilQuery(Connection connection) {
		this.connection = connection;
	}

	/**
	 * The quote state flips on every single quote, so a doubled quote inside a literal flips twice
	 * and leaves the state unchanged. The piece after the last semicolon is always added, so the
	 * result has at least one element, and a trailing semicolon yields an empty last piece.
	 * Example: "INSERT INTO T VALUES ('a;b'); DELETE FROM T" gives "INSERT INTO T VALUES ('a;b')"
	 * and " DELETE FROM T".
	 */
	private static String[] splitScript(String sql) {
		List<String> parts = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean inQuote = false;
		for (char c : sql.toCharArray()) {
			if (c == '\'')
				inQuote = !inQuote;
			if (c == ';' && !inQuote) {
				parts.add(sb.toString());
				sb.setLength(0);
			} else
				sb.append(c);
		}
		parts.add(sb.toString());
		return parts.toArray(new String[0]);
	}

	public ResultSet getResultSet(String sql) throws SQLException {
		Statement stm = connection.createStatement();
		try {
			ResultSet rs = stm.executeQuery(sql);
			// closeOnCompletion lets callers release the Statement just by closing the returned
			// ResultSet, which every reader in this class does.
			stm.closeOnCompletion();
			return rs;
		} catch (SQLException ex) {
			// Logs the failing SQL text before rethrowing, so the caller still receives the
			// original exception.
			Logger.getLogger(UtilQuery.class.getName()).log(Level.SEVERE,
					"SCRIPT [ " + sql + " ] ", ex);
			throw ex;
		}
	}

	public ResultSet getResultSet(String sql, Map parameters)
			throws SQLException {
		// The formatted text, not the template, is what gets executed and logged.
		String format = sf.format(sql, parameters);
		try {
			Statement stm = connection.createStatement();
			ResultSet rs = stm.executeQuery(format);
			stm.closeOnCompletion();
			return rs;
		} catch (SQLException ex) {
			Logger.getLogger(UtilQuery.class.getName()).log(Level.SEVERE,
					"SCRIPT [ " + format + " ] ", ex);
			throw ex;
		}
	}

	public String getString(String sql, Map parameters) throws SQLException {
		String s = null;
		ResultSet rs = this.getResultSet(sql, parameters);
		// Each row overwrites s, so the first column of the last row wins, and a result with no
		// rows returns null.
		while (rs.next())
			s = rs.getString(1);
		rs.close();
		return s;
	}

	public String getString(String sql) throws SQLException {
		String s = null;
		ResultSet rs = this.getResultSet(sql);
		while (rs.next())
			s = rs.getString(1);

		rs.close();
		return s;
	}

	public Image getImage(String sql) throws SQLException {
		byte myByte[] = null;
		BufferedImage bufferedImage = null;

		ResultSet rs = this.getResultSet(sql);
		while (rs.next())
			myByte = rs.getBytes(1);

		if (myByte != null) {
			// ImageIcon decodes the bytes, which are then redrawn into an RGB buffer, so any
			// transparency is dropped. With no rows or a SQL NULL column, the result stays null.
			ImageIcon imagem = new ImageIcon(myByte);
			bufferedImage = new BufferedImage(imagem.getIconWidth(),
					imagem.getIconHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = bufferedImage.createGraphics();
			graphics.drawImage(imagem.getImage(), null, null);
			graphics.dispose();
		}

		rs.close();
		return bufferedImage;
	}

	public Image getImage(String sql, Map parameters) throws SQLException {
		byte myByte[] = null;
		BufferedImage bufferedImage = null;

		ResultSet rs = this.getResultSet(sql, parameters);
		while (rs.next())
			myByte = rs.getBytes(1);

		if (myByte != null) {
			ImageIcon imagem = new ImageIcon(myByte);
			bufferedImage = new BufferedImage(imagem.getIconWidth(),
					imagem.getIconHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = bufferedImage.createGraphics();
			graphics.drawImage(imagem.getImage(), null, null);
			graphics.dispose();
		}

		rs.close();
		return bufferedImage;
	}

	public Blob getBlob(String sql, Map parameters) throws SQLException {
		Blob b = null;
		// As in getString, only the first column of the last row is kept.
		ResultSet rs = this.getResultSet(sql, parameters);
		while (rs.next())
			b = rs.getBlob(1);

		rs.close();
		return b;
	}

	public Blob getBlob(String sql) throws SQLException {
		Blob b = null;
		ResultSet rs = this.getResultSet(sql);
		while (rs.next())
			b = rs.getBlob(1);

		rs.close();
		return b;
	}

	public Vector getVector(String sql) throws SQLException {

		ResultSet rs = this.getResultSet(sql);
		Vector v = new Vector();

		try {
			// Only the first row is read. Columns are fetched by index 1, 2, 3 and so on until
			// getObject throws SQLException for an index past the last column, and the empty catch
			// treats that as the end of the row. An empty result gives an empty Vector.
			if (rs.next()) {
				int i = 0;
				while (true) {
					v.add(i, rs.getObject(i + 1));
					i++;
				}
			}
		} catch (SQLException ex) {
		}
		;
		rs.close();
		return v;
	}

	public Vector getVector(String sql, Map parameters) throws SQLException {

		ResultSet rs = this.getResultSet(sql, parameters);
		Vector v = new Vector();

		try {
			Object o = null;
			if (rs.next()) {
				int i = 0;
				while (true) {

					o = rs.getObject(i + 1);

					// Decimal and float columns become Double, so callers see a single numeric
					// type; for example, a NUMERIC 10.50 is stored as 10.5.
					if (o instanceof BigDecimal) {
						o = ((BigDecimal) o).doubleValue();
					} else if (o instanceof Float) {
						o = ((Float) o).doubleValue();
					}

					v.add(i, o);
					i++;
				}
			}
		} catch (SQLException ex) {
		}
		;
		rs.close();
		return v;
	}

	public Vector<Vector> getVectors(String sql, Map parameters)
			throws SQLException {
		ResultSet rs = this.getResultSet(sql, parameters);
		Vector<Vector> vs = new Vector<Vector>();
		Vector v;
		Object o = null;
		while (rs.next()) {
			v = new Vector();
			// The row Vector is added before it is filled, so a row that ends through the
			// column-index exception still stays in the result.
			vs.add(v);
			try {
				int i = 0;
				while (true) {
					o = rs.getObject(i + 1);

					if (o instanceof BigDecimal) {
						o = ((BigDecimal) o).doubleValue();
					} else if (o instanceof Float) {
						o = ((Float) o).doubleValue();
					}
					v.add(i, o);
					i++;
				}
			} catch (SQLException ex) {
			}
			;

		}
		rs.close();

		return vs;
	}

	public Vector<Vector> getVectors(String sql) throws SQLException {
		ResultSet rs = this.getResultSet(sql);
		Vector<Vector> vs = new Vector<Vector>();
		Vector v;
		while (rs.next()) {
			v = new Vector();
			vs.add(v);

			try {
				int i = 0;
				while (true) {
					v.add(i, rs.getObject(i + 1));
					i++;
				}
			} catch (SQLException ex) {
			}
			;
		}
		rs.close();
		return vs;
	}

	public void executeSQL(String sql) throws SQLException {

		String[] sqls = splitScript(sql);
		int i;
		// s tracks the piece being run so the log names the failing statement. The pieces before
		// it have already been executed.
		String s = sql;

		try {
			if (sqls.length == 0) {
				Statement stm = connection.createStatement();
				stm.executeUpdate(sql);
				stm.close();
			} else {
				for (i = 0; i < sqls.length; i++) {
					s = sqls[i];
					// Skips blank pieces, such as the one that follows a trailing semicolon.
					if (s.trim().length() == 0)
						continue;
					Statement stm = connection.createStatement();
					stm.executeUpdate(s);
					System.out.println(s);
					stm.close();
				}
			}
		} catch (SQLException ex) {
			Logger.getLogger(UtilQuery.class.getName()).log(Level.SEVERE,
					"SCRIPT [ " + s + " ] ", ex);
			throw ex;
		}
	}

	public void executeSQL(String sql, Map parameters) throws SQLException {
		String format = sf.format(sql, parameters);
		String[] sqls = splitScript(format);
		// Unlike the unparameterized version, errors here log the whole formatted script rather
		// than the failing piece.
		System.out.println(format);
		try {
			if (sqls.length == 0) {
				Statement stm = connection.createStatement();
				stm.executeUpdate(format);
				stm.close();
			} else {
				for (int i = 0; i < sqls.length; i++) {
					if (sqls[i].trim().length() == 0)
						continue;
					Statement stm = connection.createStatement();
					stm.executeUpdate(sqls[i]);;
					stm.close();
				}
			}
		} catch (SQLException ex) {
			Logger.getLogger(UtilQuery.class.getName()).log(Level.SEVERE,
					"SCRIPT [ " + format + " ] ", ex);
			throw ex;
		}
	}

	public BigDecimal getBigDecimal(String sql, Map parameters)
			throws SQLException {
		BigDecimal bd = null;
		ResultSet rs = this.getResultSet(sql, parameters);
		while (rs.next())
			bd = rs.getBigDecimal(1);
		rs.close();
		// Both an empty result and a SQL NULL value map to zero.
		if (bd == null)
			bd = new BigDecimal(0);
		return bd;
	}

	public BigDecimal getBigDecimal(String sql) throws SQLException {
		BigDecimal bd = null;
		ResultSet rs = this.getResultSet(sql);
		while (rs.next())
			bd = rs.getBigDecimal(1);
		rs.close();
		if (bd == null)
			bd = new BigDecimal(0);
		return bd;
	}
	
	
	public Double getDouble(String sql, Map parameters)
			throws SQLException {
		Double d = null;
		ResultSet rs = this.getResultSet(sql, parameters);
		while (rs.next())
			d = rs.getDouble(1);
		rs.close();
		if (d == null)
			d = new Double(0);
		return d;
	}
	
	public Double getDouble(String sql) throws SQLException {
		Double d = null;
		ResultSet rs = this.getResultSet(sql);
		while (rs.next())
			d = rs.getDouble(1);
		rs.close();
		if (d == null)
			d = new Double(0);
		return d;
	}
	
	public Float getFloat(String sql, Map parameters)
			throws SQLException {
		Float f = null;
		ResultSet rs = this.getResultSet(sql, parameters);
		// As in getDouble, SQL NULL reads as 0 and an empty result is replaced by 0.
		while (rs.next())
			f = rs.getFloat(1);
		rs.close();
		if (f == null)
			f = new Float(0);
		return f;
	}

	public Float getFloat(String sql) throws SQLException {
		Float f = null;
		ResultSet rs = this.getResultSet(sql);
		while (rs.next())
			f = rs.getFloat(1);
		rs.close();
		if (f == null)
			f = new Float(0);
		return f;
	}

	public Integer getInteger(String sql) throws SQLException {
		Integer i = null;
		ResultSet rs = this.getResultSet(sql);
		// getInt yields 0 for SQL NULL, so the null check covers only the empty result.
		while (rs.next())
			i = rs.getInt(1);
		rs.close();
		if (i == null)
			i = new Integer(0);
		return i;
	}

	public Integer getInteger(String sql, Map parameters) throws SQLException {
		Integer i = null;
		ResultSet rs = this.getResultSet(sql, parameters);
		while (rs.next())
			i = rs.getInt(1);
		rs.close();
		if (i == null)
			i = new Integer(0);
		return i;
	}

}
