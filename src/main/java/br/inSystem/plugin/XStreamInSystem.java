package br.inSystem.plugin;

import br.inSystem.plugin.beans.Plugin;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * Classe que realiza a junção de leitura e apresentação dos plugs-ins de
 * acordo com o arquivo .xml.
 *
 */
public class XStreamInSystem<E> extends XStream {

    /**
     * Lê o arquivo passado por paramentro e devolve um Set com todos os
     * elementos lidos.
     *
     * OBSERVAÇÃO: resource precisa ser um caminho de recurso no classpath
     * contendo a barra inicial, caso contrário o programa não conseguirá ler
     * o arquivo.
     *
     * @param resource Local de busca do arquivo.
     * @param alias Nome do elemento raiz que contém todos os itens.
     * @return todos .xml lido e convertido em um HashSet de E.
     * @throws java.io.FileNotFoundException Não acha o arquivo de acordo com o
     * caminho recebido.
     */
    @SuppressWarnings("unchecked")
    public HashSet<E> fromXML(String resource, String alias) throws FileNotFoundException {
        // The alias maps the given root element name to HashSet so XStream can build the
        // collection from it.
        super.alias(alias, HashSet.class);
        // Deny-all first, then allow only nulls, primitives, the set, the plug-in bean and the
        // types of its fields.
        super.addPermission(NoTypePermission.NONE);
        super.addPermission(NullPermission.NULL);
        super.addPermission(PrimitiveTypePermission.PRIMITIVES);
        super.allowTypes(new Class[]{HashSet.class, Plugin.class, Class.class, String.class, Boolean.class});
        // A missing resource gives a null stream and XStream fails rather than throwing
        // FileNotFoundException.
        InputStream fileName = getClass().getResourceAsStream(resource);
        HashSet<E> hashset = (HashSet<E>) super.fromXML(fileName);
        return hashset;
    } 
}
