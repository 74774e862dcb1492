package br.inSystem.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Leitura de arquivos de texto do classpath.
 */
public class FileRead {

    /**
     * Devolve o conteúdo do recurso (caminho absoluto, ex. "/br/inSystem/sql/...sql") em UTF-8.
     */
    public static String readToFile(String resource) {
        // The path is resolved through FileRead's class. A leading '/' makes it absolute instead
        // of relative to this package.
        try (InputStream in = FileRead.class.getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            // I/O failures surface as an unchecked exception.
            throw new UncheckedIOException(ex);
        }
    }
}
