/*
 * Runs Firebird database backups through Jaybird's FBBackupManager. Each constructor configures
 * the manager with host, port, database path, credentials and verbose logging to standard output.
 * The three-argument constructor parses a JDBC URL or a plain path into these parts, and the
 * shorter constructors fill in the class defaults. backup(path) writes to a given file, while
 * backup() first derives a timestamped file name in a backup folder beside the database.
 */
package br.inSystem.firebird;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.firebirdsql.management.BackupManager;
import org.firebirdsql.management.FBBackupManager;

public class Backup {
	private BackupManager backupManager;
	protected static String DB_SERVER_HOST = "127.0.0.1";
	protected static String DB_USER = "SYSDBA";
	protected static String DB_PASSWORD = "masterkey";
	protected static Integer DB_SERVER_PORT = 3050;
	protected static final String JDBC = "jdbc:firebirdsql:";

	public Backup(
			final String host,
			final Integer port,
			final String url,
			final String user,
			final String password) {
		this.backupManager = new FBBackupManager();
		this.backupManager.setHost(host);
		this.backupManager.setDatabase(url);
		this.backupManager.setPort(port);
		this.backupManager.setUser(user);
		this.backupManager.setPassword(password);
		this.backupManager.setLogger(System.out);
		this.backupManager.setVerbose(Boolean.TRUE);
	}

	public Backup(
			final String host,
			final String url,
			final String user,
			final String password) {
		this(host, Backup.DB_SERVER_PORT, url, user, password);
	}

	public Backup(
			final String url,
			final String user,
			final String password) {
		this.backupManager = new FBBackupManager();
		// With no JDBC prefix, the whole string is the database path on the default host and port.
		if (url.indexOf("jdbc:firebirdsql:") == -1) {
			this.backupManager.setHost(Backup.DB_SERVER_HOST);
			this.backupManager.setPort(Backup.DB_SERVER_PORT);
			this.backupManager.setDatabase(url);
		}
		else if (url.indexOf("jdbc:firebirdsql://") != 0) {
			// form jdbc:firebirdsql:host[/port]:path
			Integer port = Backup.DB_SERVER_PORT;
			String host = "";
			String[] sts = url.split("\\?");
			// Example: jdbc:firebirdsql:server/3051:C:\db\x.fdb splits into five parts, so the
			// drive letter and the rest rejoin as C:\db\x.fdb. With four parts, as in
			// jdbc:firebirdsql:server:/data/x.fdb, the fourth part is the whole path.
			sts = sts[0].split("\\:");
			final String ipport = sts[2];
			String path = null;
			if (sts.length == 5) {
				path = String.valueOf(sts[3]) + ":" + sts[4];
			}
			else {
				path = sts[3];
			}
			// The host part may carry a port after '/', as in server/3051; without one, the
			// default port stays.
			sts = ipport.split("/");
			if (sts.length == 2) {
				host = sts[0];
				port = new Integer(sts[1]);
			}
			else {
				host = sts[0];
			}
			this.backupManager.setHost(host);
			this.backupManager.setPort(port);
			this.backupManager.setDatabase(path);
		}
		else {
			// form jdbc:firebirdsql://host[:port]/path
			Integer port = Backup.DB_SERVER_PORT;
			String host = "";
			String[] sts = url.split("\\?");
			final String rest = sts[0].substring(Backup.JDBC.length() + 2);
			sts = sts[0].split("/");
			final String ipport = sts[2];
			// The path is everything after the first slash that follows host[:port].
			final String path = rest.substring(rest.indexOf('/') + 1);
			// In the example the path becomes data/x.fdb, without a leading slash, and server:3051
			// splits into host and port.
			sts = ipport.split(":");
			if (sts.length == 2) {
				host = sts[0];
				port = new Integer(sts[1]);
			}
			if (sts.length == 1) {
				host = sts[0];
			}
			this.backupManager.setHost(host);
			this.backupManager.setPort(port);
			this.backupManager.setDatabase(path);
		}
		this.backupManager.setUser(user);
		this.backupManager.setPassword(password);
		this.backupManager.setLogger(System.out);
		this.backupManager.setVerbose(Boolean.TRUE);
	}

	public Backup(final String url, final String password) {
		this(url, Backup.DB_USER, password);
	}

	public Backup(final String url) {
		this(url, Backup.DB_USER, Backup.DB_PASSWORD);
	}

	public void init(final String file) {
		// A path without the platform separator makes lastIndexOf return -1, and substring then
		// throws.
		final String path = file.toString();
		final int lastIndexOf = path.lastIndexOf(File.separatorChar);
		final String substring = path.substring(0, lastIndexOf);
		new File(substring).mkdirs();
	}

	public void backup(final String path) throws SQLException {
		this.init(path);
		this.backupManager.setBackupPath(path);
		this.backupManager.backupDatabase();
	}

	public String backupNameFile() {
		final String path = this.backupManager.getDatabase();
		this.init(path);
		final String PathPasta = path.substring(0, path.lastIndexOf(File.separatorChar));
		// Example with '/' as separator: /data/x.fdb gives folder /data and name /x. The name
		// keeps its leading separator so it appends after the backup folder, which yields
		// /data/backup/x plus suffix and .gbk. The path must contain both a separator and a dot.
		final String PathName = path.substring(path.lastIndexOf(File.separatorChar), path.lastIndexOf("."));
		// The suffix is "__", then day, month and year, a dash, then the hour and second fields of
		// the pattern.
		final String data = new SimpleDateFormat("'__'ddMMyyyy-HHss").format(new Date());
		final String buckup = String.valueOf(File.separatorChar) + "backup";
		final String file = String.valueOf(PathPasta) + buckup;
		new File(file).mkdirs();
		return String.valueOf(file) + PathName + data + ".gbk";
	}

	public String getUser() {
		return this.backupManager.getUser();
	}

	public int getPort() {
		return this.backupManager.getPort();
	}

	public String getPassword() {
		return this.backupManager.getPassword();
	}

	public String getHost() {
		return this.backupManager.getHost();
	}

	public String backup() throws SQLException {
		final String file = this.backupNameFile();
		this.backupManager.setBackupPath(file);
		this.backupManager.backupDatabase();
		return file;
	}

	public OutputStream getLogger() {
		return this.backupManager.getLogger();
	}

	public void setLogger(final PrintStream logger) {
		this.backupManager.setLogger(logger);
	}

	public void setVerbose(final Boolean verbose) {
		this.backupManager.setVerbose(verbose);
	}
}
