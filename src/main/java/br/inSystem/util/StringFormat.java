package br.inSystem.util;

/**
 * Formata uma linha com um padrão posicional de String.format: "%s;%s" com os valores {1, "a"}
 * dá "1;a".
 */
public class StringFormat {

    private final String pattern;

    public StringFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(Object... args) {
        // Extra arguments are ignored; too few throw MissingFormatArgumentException.
        return String.format(pattern, args);
    }
}
