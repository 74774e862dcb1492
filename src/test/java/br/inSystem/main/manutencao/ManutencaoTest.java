/*
 * Tests the maintenance screens against the fixture database, which is loaded before each test: a
 * backup that is then restored, a restore of a backup file on its own, and the running of
 * Base64-encoded adjustment scripts. Each screen is driven by calling its button handler directly.
 * The test then reads and answers the dialog the screen raises through Fixture.answer, and checks
 * the database with COUNT queries. The file path is set through a private field of each screen,
 * reached by reflection. The password test swaps the password in the shared ConstanteParamentro
 * settings and restores it in a finally block, so later tests see the real account.
 */
package br.inSystem.main.manutencao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.firebird.Backup;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.sql.Connection;
import java.util.Base64;
import java.util.HexFormat;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;

public class ManutencaoTest {

    @Before
    public void fixture() throws Exception {
        Fixture.load();
    }

    /**
     * Returns the text of the dialog the screen shows and answers it with OK, so the handler can
     * go on.
     */
    private static String message() throws InterruptedException {
        return Fixture.answer(JOptionPane.OK_OPTION);
    }

    private static String database() {
        // Drops any query string after "?" and keeps what follows the last colon, which is the
        // database file path; for example "jdbc:firebirdsql:localhost/3050:/dados/base.gdb?x=1"
        // gives "/dados/base.gdb".
        String url = ConstanteParamentro.get("url").toString().split("\\?")[0];
        return url.substring(url.lastIndexOf(':') + 1);
    }

    private static int count(Connection c, String sql) throws Exception {
        // Runs a query that yields a single integer, such as a COUNT(*).
        return new UtilQuery(c).getInteger(sql);
    }

    @Test
    public void backupThenRestoreTheBackup() throws Exception {
        // The backup folder sits beside the database file.
        File backups = new File(new File(database()).getParentFile(), "backup");
        // Backup names carry the hour and second only: an old restored copy of the same name would
        // make the restore check fail.
        for (File f : backups.listFiles()) {
            f.delete();
        }
        MainBackup backup = new MainBackup();
        // The backup screen's handler makes the backup and also restores it, as its final message
        // shows.
        backup.onClickButtonVisualizar();
        assertEquals("Backup/Restore Finalizado...", message());
        // Only .gbk files count, because the restored .gdb is written to the same folder.
        File[] gbk = backups.listFiles((d, n) -> n.endsWith(".gbk"));
        assertTrue(gbk.length > 0);
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            // The backup and the restore each write a line into VERSAO_BD_INSYSTEM, and the LIKE
            // patterns match the file extension inside the brackets.
            assertEquals(1, count(c, "SELECT COUNT(*) FROM VERSAO_BD_INSYSTEM WHERE DESCRICAO LIKE '%BACKUP [%.gbk ]'"));
            assertEquals(1, count(c, "SELECT COUNT(*) FROM VERSAO_BD_INSYSTEM WHERE DESCRICAO LIKE '%Restaure [%.gdb ]'"));
        }

        File copia = new File(backups, "restauracao.gbk");
        File restaurado = new File(backups, "restauracao.gdb");
        // The restore writes its .gdb beside the .gbk under the same base name, so an earlier
        // restauracao.gdb is removed first.
        restaurado.delete();
        // Copying the backup under a fixed name makes the path of the restored file known in
        // advance.
        Files.copy(gbk[0].toPath(), copia.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MainRestore restore = new MainRestore();
        // The file field is private, so it is reached by reflection.
        JTextField arquivo = (JTextField) field(restore, "jTextFieldFile");
        arquivo.setText(copia.getPath());
        restore.onClickButtonVisualizar();
        assertEquals("Restore Finalizado...", message());
        Thread.sleep(2000);
        // The restored copy is opened through its own URL with the SYSDBA account, not through the
        // settings.
        try (Connection c = Conexao.getConnection("jdbc:firebirdsql:localhost/3050:" + restaurado.getPath(), "SYSDBA", "masterkey")) {
            // The fixture's two CONTABIL_ORGAO rows show that the data came through the backup.
            assertEquals(2, count(c, "SELECT COUNT(*) FROM CONTABIL_ORGAO"));
            // The restored copy also holds the log line of its own restore, naming
            // restauracao.gdb.
            assertEquals(1, count(c, "SELECT COUNT(*) FROM VERSAO_BD_INSYSTEM WHERE DESCRICAO LIKE '%Restaure [%restauracao.gdb ]'"));
        }
    }

    /** The restore logs in with the account of the settings: a wrong password there makes it fail. */
    @Test
    public void restoreLogsInWithTheSettingsAccount() throws Exception {
        // A fresh backup named conta.gbk is made with the settings' account, and the .gdb that the
        // restore would write from it is deleted first.
        File gbk = new File(new File(database()).getParentFile(), "backup/conta.gbk");
        new File(gbk.getPath().replace(".gbk", ".gdb")).delete();
        new Backup(ConstanteParamentro.get("url").toString(), ConstanteParamentro.get("user").toString(),
                ConstanteParamentro.get("password").toString()).backup(gbk.getPath());
        // The real password is kept so the finally block can put it back; a wrong password left in
        // the shared settings would break later tests.
        Object senha = ConstanteParamentro.get("password");
        ConstanteParamentro.put("password", "errada");
        try {
            MainRestore restore = new MainRestore();
            ((JTextField) field(restore, "jTextFieldFile")).setText(gbk.getPath());
            restore.onClickButtonVisualizar();
            // With the wrong password, the restore reports only "Erro.".
            assertEquals("Erro.", message());
        } finally {
            ConstanteParamentro.put("password", senha);
        }
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones, so
     * the name must be declared on the screen class itself.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** A script file as MainAjuste reads it: the text fields in Base64, the id the SHA-256 of their text. */
    private static String script(String gestora, String titulo, String sql, boolean idCerto) throws Exception {
        // The hash covers gestora, titulo and SQL joined with no separator. For a wrong id, one
        // space is added to the SQL before hashing, so the id no longer matches the text written
        // to the file.
        String id = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256")
                .digest((gestora + titulo + (idCerto ? sql : sql + " ")).getBytes(StandardCharsets.UTF_8)));
        Base64.Encoder b = Base64.getEncoder();
        // Each call writes a new temporary file with the .inxml suffix.
        File f = File.createTempFile("ajuste", ".inxml");
        Files.write(f.toPath(), ("<SCRIPT><id>" + id + "</id><gestora>" + b.encodeToString(gestora.getBytes(StandardCharsets.UTF_8))
                + "</gestora><titulo>" + b.encodeToString(titulo.getBytes(StandardCharsets.UTF_8))
                + "</titulo><script>" + b.encodeToString(sql.getBytes(StandardCharsets.UTF_8)) + "</script></SCRIPT>")
                .getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /**
     * Runs MainAjuste on the script file and returns the message it shows.
     */
    private static String ajuste(String arquivo) throws Exception {
        MainAjuste ajuste = new MainAjuste();
        ((JTextField) field(ajuste, "jTextFieldFile")).setText(arquivo);
        ajuste.onClickButtonVisualizar();
        return message();
    }

    @Test
    public void scriptRunsOnceForItsOrgan() throws Exception {
        String sql = "INSERT INTO ATUALIZACAO (DESCRICAO) VALUES ('AJUSTE 7')";
        String arquivo = script("201002", "Ajuste de teste", sql, true);
        // Running the same file a second time is refused as already done, and the single row
        // counted below proves the INSERT ran only once.
        assertEquals("Procedimento Realizado.", ajuste(arquivo));
        assertEquals("WARNING 102 - Procedimento já realizado", ajuste(arquivo));
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            assertEquals(1, count(c, "SELECT COUNT(*) FROM ATUALIZACAO WHERE DESCRICAO = 'AJUSTE 7'"));
        }
    }

    /** A script of two statements, one with a semicolon inside its text, ending with a line break. */
    @Test
    public void scriptOfSeveralStatementsRunsWhole() throws Exception {
        String sql = "INSERT INTO ATUALIZACAO (DESCRICAO) VALUES ('AJUSTE 9; PARTE 1');\n"
                + "INSERT INTO ATUALIZACAO (DESCRICAO) VALUES ('AJUSTE 9; PARTE 2');\n";
        // The LIKE pattern with "_" matches both PARTE 1 and PARTE 2, so two rows mean both
        // statements ran and the semicolons inside the quotes did not split them.
        assertEquals("Procedimento Realizado.", ajuste(script("201002", "Ajuste em duas partes", sql, true)));
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            assertEquals(2, count(c, "SELECT COUNT(*) FROM ATUALIZACAO WHERE DESCRICAO LIKE 'AJUSTE 9; PARTE _'"));
        }
    }

    @Test
    public void scriptIsRefusedWhenItsIdOrGestoraDoNotMatch() throws Exception {
        String sql = "INSERT INTO ATUALIZACAO (DESCRICAO) VALUES ('AJUSTE 8')";
        // The first file fails the id check, and the second names a gestora other than 201002, the
        // one the earlier tests accept; neither may insert the row.
        assertEquals("Erro 101 - Chave Inválida", ajuste(script("201002", "Ajuste alterado", sql, false)));
        assertEquals("ERRO 103 - Procedimento não aplicavel esta banco de dados.", ajuste(script("999999", "Outra gestora", sql, true)));
        try (Connection c = Conexao.getConnection(ConstanteParamentro.getMap())) {
            assertEquals(0, count(c, "SELECT COUNT(*) FROM ATUALIZACAO WHERE DESCRICAO = 'AJUSTE 8'"));
        }
    }
}
