/*
 * Restores Firebird backup files into databases through a Jaybird FBBackupManager that uses the
 * pure Java connection type. The constructors chain down to one that sets host, port, credentials,
 * verbose logging and the restore options. Each option setter updates both its field and the
 * manager. restore(urlBackup) derives the target database name from the backup name, then calls
 * the two-argument restore.
 */
package br.inSystem.firebird;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.firebirdsql.gds.impl.GDSType;
import org.firebirdsql.management.BackupManager;
import org.firebirdsql.management.FBBackupManager;

public class Restore {
	public static String DB_SERVER_HOST = "127.0.0.1";
	protected static String DB_USER = "SYSDBA";
	protected static String DB_PASSWORD = "masterkey";
	public static Integer DB_SERVER_PORT = 3050;
	public static final String JDBC = "jdbc:firebirdsql:";
	/**
	 * Cached copies of the options. The getters read these fields, not the manager, so the two
	 * stay in step only through the setters here.
	 */
	private int pageBufferCount;
	private int pageSize;
	private boolean readOnly;
	private boolean replace;
	private BackupManager restoreDatabase;

	public Restore(final String host, final Integer port, final String user, final String password) {
		this.pageBufferCount = 8048;
		this.pageSize = 8192;
		this.readOnly = false;
		this.replace = false;
		this.restoreDatabase = new FBBackupManager(GDSType.getType("PURE_JAVA"));
		this.restoreDatabase.setHost(host);
		this.restoreDatabase.setPort(port);
		this.restoreDatabase.setUser(user);
		this.restoreDatabase.setPassword(password);
		this.restoreDatabase.setLogger(System.out);
		this.restoreDatabase.setVerbose(true);
		this.restoreDatabase.setRestorePageBufferCount(this.pageBufferCount);
		this.restoreDatabase.setRestorePageSize(this.pageSize);
		this.restoreDatabase.setRestoreReadOnly(this.readOnly);
		this.restoreDatabase.setRestoreReplace(this.replace);
	}

	public Restore(final String host, final Integer port) {
		this(host, port, Restore.DB_USER, Restore.DB_PASSWORD);
	}

	public Restore(final String host, final String user, final String password) {
		this(host, Restore.DB_SERVER_PORT, user, password);
	}

	/**
	 * Two strings mean user and password on the default host and port, unlike the (String,
	 * Integer) overload, which takes host and port.
	 */
	public Restore(final String user, final String password) {
		this(Restore.DB_SERVER_HOST, Restore.DB_SERVER_PORT, user, password);
	}

	/**
	 * A single string is the password, paired with the default user.
	 */
	public Restore(final String password) {
		this(Restore.DB_USER, password);
	}

	public Restore() {
		this(Restore.DB_SERVER_HOST, Restore.DB_USER, Restore.DB_PASSWORD);
	}

	public void init(final String file) {
		String dir = file.toString();
		// Throws when the path holds no platform separator, since lastIndexOf returns -1.
		dir = dir.substring(0, dir.lastIndexOf(File.separatorChar));
		new File(dir).mkdirs();
	}

	public OutputStream getLogger() {
		return this.restoreDatabase.getLogger();
	}

	public void setLogger(final PrintStream logger) {
		this.restoreDatabase.setLogger(logger);
	}

	public void setVerbose(final Boolean verbose) {
		this.restoreDatabase.setVerbose(verbose);
	}

	public int getPageBufferCount() {
		return this.pageBufferCount;
	}

	public void setPageBufferCount(final int pageBufferCount) {
		this.pageBufferCount = pageBufferCount;
		this.restoreDatabase.setRestorePageBufferCount(pageBufferCount);
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public void setPageSize(final int pageSize) {
		this.pageSize = pageSize;
		this.restoreDatabase.setRestorePageSize(pageSize);
	}

	public boolean isReadOnly() {
		return this.readOnly;
	}

	public void setReadOnly(final boolean readOnly) {
		this.readOnly = readOnly;
		this.restoreDatabase.setRestoreReadOnly(readOnly);
	}

	public boolean isReplace() {
		return this.replace;
	}

	public void setReplace(final boolean replace) {
		this.replace = replace;
		this.restoreDatabase.setRestoreReplace(replace);
	}

	public String restore(final String urlBackup) throws SQLException {
		System.err.println("[old]" + urlBackup);
		// swaps the last two characters of the backup name for "db"
		final String newBackup = String.valueOf(urlBackup.substring(0, urlBackup.length() - 2)) + "db";
		System.err.println("[new]" + newBackup);
		// Example: /data/backup/x__stamp.gbk restores into /data/backup/x__stamp.gdb. A name
		// shorter than two characters makes substring throw.
		this.restore(newBackup, urlBackup);
		return newBackup;
	}

	public void restore(final String newDatadase, final String urlBackup) throws SQLException {
		// Clearing first drops any backup or restore paths left from an earlier call on this
		// instance.
		this.restoreDatabase.clearBackupPaths();
		this.restoreDatabase.clearRestorePaths();
		this.restoreDatabase.setDatabase(newDatadase);
		this.restoreDatabase.setBackupPath(urlBackup);
		this.restoreDatabase.restoreDatabase();
	}
}
