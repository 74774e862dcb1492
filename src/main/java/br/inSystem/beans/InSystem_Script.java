package br.inSystem.beans;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Script de ajuste lido de um arquivo XML (raiz SCRIPT). gestora, titulo e script vêm em Base64;
 * id é o hash, pelo algoritmo HASH, do texto decodificado de gestora + titulo + script.
 */
public class InSystem_Script {

    public static final String HASH = "SHA-256";
    private String id;
    private String gestora;
    private String titulo;
    private String script;

    /**
     * Decodifica gestora, titulo e script (Base64, UTF-8); quebras de linha no texto são ignoradas.
     */
    public void decrypt() {
        // Call this once per loaded object. A second call would run Base64 decoding over text that
        // is already plain.
        gestora = decode(gestora);
        titulo = decode(titulo);
        script = decode(script);
    }

    /**
     * The MIME decoder skips line breaks and other characters outside the Base64 alphabet instead
     * of failing. A null input throws NullPointerException.
     */
    private static String decode(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }

    public String getId() {
        return id;
    }

    public String getGestora() {
        return gestora;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getScript() {
        return script;
    }

    /**
     * Texto assinado pelo id: gestora + titulo + script.
     */
    @Override
    public String toString() {
        // The parts are joined with no separator, so "ab" + "c" and "a" + "bc" give the same text
        // and the same id.
        return gestora + titulo + script;
    }
}
