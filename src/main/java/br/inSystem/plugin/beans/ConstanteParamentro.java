package br.inSystem.plugin.beans;

import br.inSystem.plugin.ParametroNaoEncontradoException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe que armazena todos os parametros do sistema.
 *
 */
public class ConstanteParamentro {

    /**
     * Suporte para os diversos tipos de dados.
     */
    protected static Map<String, Object> PROPRIEDADE = new HashMap<String, Object>();
    /**
     * Both files are classpath resources; loading one after the other overwrites keys they share.
     */
    private static final String DIEGO = "/br/inSystem/plugin/beans/resource/renato.properties";
    private static final String ISAAC = "/br/inSystem/plugin/beans/resource/bruno.properties";

    /**
     * Devolve todos valores empacotados juntos.
     *
     * @return Map<String, Object>
     */
    public static Map<String, Object> getMap() {
        // Returns a copy, so changes to the returned map do not affect the stored parameters.
        return new HashMap<String, Object>(PROPRIEDADE);
    }

    /**
     * Carrega todos os valores do primeiro arquivo de propriedades.
     */
    public static void loadDiego() {
        try {
            load(DIEGO);
        } catch (IOException ex) {
            Logger.getLogger(ConstanteParamentro.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Carrega todos os valores do segundo arquivo de propriedades.
     */
    public static void loadIsaac() {
        try {
            load(ISAAC);
        } catch (IOException ex) {
            Logger.getLogger(ConstanteParamentro.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Carrega o aquivo de configuração.
     *
     * @param uri
     * @throws java.io.IOException
     */
    private static void load(String uri) throws IOException {
        Properties properties = new Properties();
        // getResource returns null when the file is absent, so a wrong path throws
        // NullPointerException rather than the IOException the callers catch.
        InputStream in = ConstanteParamentro.class.getResource(uri).openStream();
        properties.load(in);
        Set s = properties.keySet();
        for (Object object : s) {
            // "exercicio" is stored as an Integer; a non-numeric value throws
            // NumberFormatException. All other values stay as strings.
            if ("exercicio".equals(object)) {
                put(object.toString(), new Integer(properties.get(object).toString()));
            } else {
                put(object.toString(), properties.get(object));
            }
        }
        in.close();
        // "frame" is always present after a load but null, so get("frame") returns null instead of
        // throwing.
        put("frame", null);
    }

    /**
     * Devolve a quantidade de valores.
     *
     * <pre>
     * properties.size(); - 4
     * </pre>
     *
     * @return <code>int</code>
     */
    public static int size() {
        return PROPRIEDADE.size();
    }

    /**
     * Remove do empacotamento a chave atribuida.
     *
     * <pre>
     * properties.remove("nome") - nome
     * </pre>
     *
     * @param key Chave
     * @return <code>Object</code>
     */
    public static Object remove(String key) {
        return PROPRIEDADE.remove(key);
    }

    /**
     * Adiciona no empacotamento um valor, caso a chave já exista o valor irá ser substituido.
     *
     * <pre>
     * properties.put("nome", "valor"); - valor
     * </pre>
     *
     * @param key Chave
     * @param value Valor
     * @return <code>Object</code> Valor de acordo com a chave.
     */
    public static Object put(String key, Object value) {
        return PROPRIEDADE.put(key, value);
    }

    /**
     * These return the live key and entry views, so removals through them change the stored
     * parameters.
     */
    public static Set<String> keySet() {
        return PROPRIEDADE.keySet();
    }

    public static Set<Map.Entry<String, Object>> entrySet() {
        return PROPRIEDADE.entrySet();
    }

    public static boolean containsKey(String key) {
        return PROPRIEDADE.containsKey(key);
    }

    public static void clear() {
        PROPRIEDADE.clear();
    }

    /**
     * Devolve o valor atribuido para aquela chave.
     *
     * <pre>
     * properties.put("nome", "valor"); - valor
     * properties.get("nome"); - valor
     * </pre>
     *
     * @param key Chave
     * @return <code>Object</code> Valor de acordo com a chave inicial.
     * @throws ParametroNaoEncontradoException Valor não encontrado.
     */
    public static Object get(String key) {
        // containsKey is true for keys mapped to null, so get can still return null, as with
        // "frame".
        if (containsKey(key)) {
            Object ob = PROPRIEDADE.get(key);
            return ob;
        } else {
            throw new ParametroNaoEncontradoException("Paramentro nao encontrado [" + key + ']');
        }
    }
}
