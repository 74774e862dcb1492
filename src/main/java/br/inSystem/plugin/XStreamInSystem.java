package br.inSystem.plugin;

import com.thoughtworks.xstream.XStream;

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
        // Class.class.getClass() is Class itself, so lookup uses the bootstrap-relative absolute
        // form; a missing resource gives a null stream and XStream fails rather than throwing
        // FileNotFoundException.
        InputStream fileName = Class.class.getClass().getResourceAsStream(resource);
        HashSet<E> hashset = (HashSet<E>) super.fromXML(fileName);
        return hashset;
    } 
}
