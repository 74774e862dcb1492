package br.inSystem.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Resumo criptográfico de um objeto.
 */
public class Hash {

    /**
     * Resumo, pelo algoritmo dado (ex.: "SHA-256"), do toString do objeto em UTF-8, em hexadecimal
     * minúsculo.
     */
    public static String hash(String algoritmo, Object obj) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(algoritmo);
        // null is hashed as the text "null". An unknown algorithm name throws
        // NoSuchAlgorithmException before anything is hashed.
        return HexFormat.of().formatHex(md.digest(String.valueOf(obj).getBytes(StandardCharsets.UTF_8)));
    }
}
