package br.inSystem.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Gravação de arquivos de texto.
 */
public class FileWrite {

    /**
     * Grava o texto no arquivo, substituindo o que houver, em ISO-8859-1 (a codificação que o
     * plugin.xml declara).
     */
    public static void writeToFile(String fileName, String content) throws FileNotFoundException {
        // Characters outside ISO-8859-1 are written as '?'. An existing file is truncated, and a
        // missing directory throws FileNotFoundException.
        try (PrintStream out = new PrintStream(new FileOutputStream(fileName), false, StandardCharsets.ISO_8859_1)) {
            out.print(content);
        }
    }
}
