/*
 * Writes each row of a JDBC ResultSet as one text line into a file, either through a
 * caller-supplied format pattern or by joining column values with a delimiter and quote. The write
 * overloads that take a file or path set the target and create its parent directories, then hand
 * off to the ResultSet-only writes. A CVSEvent hook sees each row's values before formatting. An
 * ExceptionErro handler receives any row that fails, so the export goes on with the next row.
 */
package br.inSystem.cvs;

import br.inSystem.interfaces.CVSEvent;
import br.inSystem.util.StringFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CVSWrite {
	private File file;
	/**
	 * The default hook does nothing, so rows are formatted unchanged unless BeforePrint or the
	 * four-argument write replaces it.
	 */
	private CVSEvent beforePrint = new CVSEvent() {
		public void onPrint(final Object[] arguments) {
		}
	};
	/**
	 * Both default to empty, so the delimited write joins values with nothing between them and no
	 * quoting.
	 */
	private String delimiter = "";
	private String quote = "";
	/**
	 * The default handler prints the concatenated row values to standard output and ignores the
	 * exception itself.
	 */
	private ExceptionErro erro = new ExceptionErro() {
		public void exceptionErro(final Exception ex, final Object... objs) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < objs.length; ++i) {
				sb.append(objs[i].toString());
			}
			System.out.println(sb);
		}
	};

	public CVSWrite() {
		this("CVSWrite.txt");
	}

	public CVSWrite(final File file) {
		this.file = file;
	}

	public CVSWrite(final String pathName) {
		this(new File(pathName));
		this.init();
	}

	/**
	 * Creates the parent directory of the target's absolute path. The File-taking constructor
	 * skips this, so there the directory must already exist unless a file-taking write is used.
	 */
	public void init() {
		String path = this.file.getAbsolutePath();
		path = path.substring(0, path.lastIndexOf(File.separatorChar));
		new File(path).mkdirs();
	}

	public void BeforePrint(final CVSEvent beforePrint) {
		this.beforePrint = beforePrint;
	}

	public void write(final File file, final ResultSet rs, final String format) throws SQLException, IOException {
		this.file = file;
		this.init();
		this.write(rs, format);
	}

	public void write(final String pathName, final ResultSet rs, final String format) throws SQLException, IOException {
		this.write(new File(pathName), rs, format);
	}

	public void write(final String pathName, final ResultSet rs, final String format, final CVSEvent beforePrint) throws SQLException, IOException {
		this.beforePrint = beforePrint;
		this.write(new File(pathName), rs, format);
	}

	public void write(final ResultSet rs, final String format) throws IOException, SQLException {
		// FileOutputStream truncates an existing file, so each write call replaces the previous
		// contents.
		final PrintWriter pWrite = new PrintWriter(new FileOutputStream(this.file));
		int j = Integer.MAX_VALUE;
		List l = new ArrayList();
		final StringFormat stringFormat = new StringFormat(format);
		while (rs.next()) {
			l.clear();
			// reads columns until getObject fails; j then holds the column limit
			for (int i = 1; i < j; ++i) {
				try {
					l.add(rs.getObject(i));
				}
				catch (Exception ex) {
					// Example: with three columns, indexes 1 to 3 succeed and index 4 throws, so j
					// becomes 4 and the loop ends; every later row then reads only columns 1 to 3.
					j = i;
				}
			}
			Object[] objs = null;
			try {
				objs = l.toArray();
				// The hook receives the same array that is formatted next, so changes it makes to
				// elements appear in the output line.
				this.beforePrint.onPrint(objs);
				final String line = stringFormat.format(objs);
				pWrite.println(line);
			}
			catch (Exception ex2) {
				// A failure here skips only this row; the writer stays open for the remaining
				// rows.
				this.erro.exceptionErro(ex2, objs);
			}
		}
		pWrite.close();
	}

	public void write(final File file, final ResultSet rs) throws SQLException, IOException {
		this.file = file;
		this.init();
		this.write(rs);
	}

	public void write(final String pathName, final ResultSet rs) throws SQLException, IOException {
		this.write(new File(pathName), rs);
	}

	public void write(final ResultSet rs) throws IOException, SQLException {
		final PrintWriter pWrite = new PrintWriter(new FileOutputStream(this.file));
		int j = Integer.MAX_VALUE;
		while (rs.next()) {
			StringBuffer sb = new StringBuffer();
			// reads columns until getObject fails; j then holds the column limit
			for (int i = 1; i < j; ++i) {
				try {
					// A null column value appends the text "null" through string concatenation.
					// Example: delimiter ';' and quote '"' with values 1 and a build ;"1";"a",
					// which the substring below turns into "1";"a".
					sb.append(String.valueOf(this.delimiter) + this.quote + rs.getObject(i) + this.quote);
				}
				catch (Exception ex) {
					j = i;
					System.err.println(ex);
				}
			}
			try {
				// drops the leading delimiter
				pWrite.println(sb.toString().substring(this.delimiter.length()));
			}
			catch (Exception ex2) {
				this.erro.exceptionErro(ex2, sb);
			}
		}
		pWrite.close();
	}

	public Character getDelimiter() {
		try {
			// An empty delimiter has no first character, so the caught exception yields '\0'.
			return this.delimiter.charAt(0);
		}
		catch (NullPointerException | StringIndexOutOfBoundsException ex) {
			return '\0';
		}
	}

	public void setDelimiter(final Character delimiter) {
		this.delimiter = delimiter + "";
	}

	public Character getQuote() {
		try {
			return this.quote.charAt(0);
		}
		catch (NullPointerException | StringIndexOutOfBoundsException ex) {
			return '\0';
		}
	}

	public void setQuote(final Character quote) {
		this.quote = quote + "";
	}

	public File getFile() {
		return this.file;
	}

	public void setFile(final File file) {
		this.file = file;
	}

	public void setfile(final String pathName) {
		this.setFile(new File(pathName));
	}

	public void setExceptionErro(final ExceptionErro exceptionErro) {
		this.erro = exceptionErro;
	}

	/**
	 * Callback for a failed row, given the exception plus the row values or the built line.
	 */
	public interface ExceptionErro {
		void exceptionErro(final Exception p0, final Object... p1);
	}
}
