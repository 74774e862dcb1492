package br.inSystem.plugin;

import br.inSystem.jDialog.BeanFormPlugin;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.FileWrite;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PluginXMLRead {

    private static final String PATH_DEFAULT = "/br/inSystem/xml/plugin.xml";

    /**
     * Carrega todos os plug-ins existentes no xml.
     *
     * @return HashSet - com todos os plugs-ins do arquivo
     * @throws java.io.FileNotFoundException - Erro na leituira do arquivo
     */
    public static HashSet<Plugin> read() throws FileNotFoundException {
        // Both lookups throw ParametroNaoEncontradoException if the key was never put, and that
        // happens outside the try, so it propagates to the caller.
        String user = ConstanteParamentro.get("usuario").toString();
        String sistema = ConstanteParamentro.get("sistema").toString();
        try {
            // SUPERVISOR sees every plugin regardless of ativo, filtered only by sistema; other
            // users fall through to the active-only read below.
            if (user.equals("SUPERVISOR")) {
                HashSet<Plugin> read = PluginXMLRead.read(PATH_DEFAULT);
                HashSet<Plugin> pls = new HashSet<Plugin>();
                for (Plugin plugin : read) {
                    if (plugin.getSistema() == null) {
                        pls.add(plugin);
                    } else {
                        // sistema holds a comma-separated list compared case-insensitively after
                        // trimming, e.g. "contabil, FISCAL" matches sistema "CONTABIL".
                        String[] sistemas = plugin.getSistema().split(",");
                        for (int i = 0; i < sistemas.length; i++) {
                            String s = sistemas[i];
                            if (sistema.equalsIgnoreCase(s.trim())) {
                                pls.add(plugin);
                                break;
                            }
                        }
                    }
                }
                return pls;
            }
        } catch (ParametroNaoEncontradoException ex) {
            Logger.getLogger(PluginXMLRead.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached for non-supervisors, and also when a parameter lookup inside the try failed.
        return PluginXMLRead.read(PATH_DEFAULT, true, sistema);
    }

    /**
     * Carrega todos os plug-ins existentes no xml com o status de ativo
     * verdadeiro.
     *
     * @param ativo - verifica se é ativo.
     * @return HashSet - atendendo a condição de ativo
     * @throws java.io.FileNotFoundException - Problema ao ler o arqvio.
     */
    public static HashSet<Plugin> read(Boolean ativo) throws FileNotFoundException {
        // Passes a null sistema, so plugins are not filtered by sistema.
        return PluginXMLRead.read(PATH_DEFAULT, ativo, null);
    }

    /**
     * Carrega todos os plug-ins existentes no xml com o status de ativo
     * verdadeiro.
     *
     * @param resource - caminho do arquivo
     * @param ativo - verifica se é ativo.
     * @return HashSet - atendendo a condição de ativo
     * @throws java.io.FileNotFoundException - Problema ao ler o arquivo
     */
    public static HashSet<Plugin> read(String resource, Boolean ativo) throws FileNotFoundException {
        return PluginXMLRead.read(resource, ativo, null);
    }

    /**
     * Carrega todos os plug-ins existentes no xml com o status de ativo
     * verdadeiro.
     *
     * @param resource - arquivo
     * @param ativo - verifica se é ativo.
     * @param sistema sistema
     * @return HashSet - atendendo a condição de ativo
     * @throws java.io.FileNotFoundException - Erro no arquivo
     */
    public static HashSet<Plugin> read(String resource, Boolean ativo, String sistema) throws FileNotFoundException {
        HashSet<Plugin> read = PluginXMLRead.read(resource);
        HashSet<Plugin> pls = new HashSet<Plugin>();
        for (Plugin plugin : read) {
            // A plugin without ativo counts as active, so read(true) includes it and read(false)
            // excludes it.
            Boolean b = plugin.getAtivo() == null ? true : plugin.getAtivo();
            // ativo must not be null or this throws NullPointerException.
            if (ativo.equals(b)) {
                if (plugin.getSistema() == null) {
                    pls.add(plugin);
                } else {
                    String[] sistemas = plugin.getSistema().split(",");
                    for (int i = 0; i < sistemas.length; i++) {
                        String s = sistemas[i];
                        if (sistema == null || sistema.equalsIgnoreCase(s.trim())) {
                            pls.add(plugin);
                            break;
                        }
                    }
                }
            }
        }
        return pls;
    }

    /**
     * Leitura do arquivo .xml de plugin-in de acordo com endereço recebido.
     *
     * @param resource - endereço do recurso
     * @return HashSet - com os plugin-in.
     * @throws java.io.FileNotFoundException - Problema em abrir o arquivo
     */
    public static HashSet<Plugin> read(String resource) throws FileNotFoundException {
        // The XML root element must be named "plugins"; it is mapped to a HashSet of Plugin beans.
        return new XStreamInSystem<Plugin>().fromXML(resource, "plugins");
    }

    /**
     * Exemplo de como criar um arquivo através da classe PluginXMLRead.class.
     *
     * @param args os argumentos da linha de comando
     * @throws java.io.FileNotFoundException
     */
    public static void main(String[] args) throws FileNotFoundException {

        StringBuffer sb = new StringBuffer();

        ConstanteParamentro.loadDiego();
        // Forces the supervisor branch so every plugin, active or not, is exported.
        ConstanteParamentro.put("usuario", "SUPERVISOR");

        TreeSet<Plugin> ts = new TreeSet<Plugin>(PluginXMLRead.read());

        System.out.println(ts.size());
        sb = sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ");
        sb = sb.append('\n').append("<!--");
        sb = sb.append('\n').append("    Document   : plugin.xml");
        sb = sb.append('\n').append("    Created on : 30 de Janeiro de 2008, 11:39:56");
        sb = sb.append('\n').append("    Updated on : ").append(new SimpleDateFormat("dd' de 'MMMM' de 'yyyy', 'HH:mm:ss").format(new Date()));
        sb = sb.append('\n').append("    Author     : Marcos Vieira");
        sb = sb.append('\n').append("    Description:");
        sb = sb.append('\n').append("        Purpose of the document follows.");
        sb = sb.append('\n').append("-->");
        sb = sb.append('\n').append("");
        sb = sb.append('\n').append("<!DOCTYPE plugins SYSTEM \"plugin.dtd\">");
        sb = sb.append('\n').append("<plugins>");

        for (Plugin p : ts) {
            Plugin plugin = null;
            // Ids ending in "-" (separator entries) are copied as-is; every other plugin is edited
            // through a dialog before being written.
            if (p.getId().endsWith("-")) {
                plugin = p;
            } else {
                plugin = BeanFormPlugin.showInputPlugin(p);
            }
            sb = sb.append('\n');

            sb = sb.append('\n').append("\t<br.inSystem.plugin.beans.Plugin>");

            String id = plugin.getId();
            String nome = plugin.getNome();
            String descricao = plugin.getDescricao();
            Class classe = plugin.getClasse();
            String sistema = plugin.getSistema();
            Boolean ativo = plugin.getAtivo();

            if (id != null) {
                sb = sb.append("\n\t\t<id>").append(id.trim()).append("</id>");
            }
            if (nome != null) {
                sb = sb.append("\n\t\t<nome>").append(nome.trim()).append("</nome>");
            }
            if (descricao != null) {
                sb = sb.append("\n\t\t<descricao>").append(descricao.trim()).append("</descricao>");
            }
            if (classe != null) {
                sb = sb.append("\n\t\t<classe>").append(classe.getName()).append("</classe>");
            }
            if (sistema != null) {
                // Text is written without XML escaping, so characters like '<' or '&' in the
                // values would produce invalid XML.
                sb = sb.append("\n\t\t<sistema>").append(sistema).append("</sistema>");
            } else {
                // A plugin without sistema is written as belonging to CONTABIL, so rewriting the
                // file changes its visibility to that system only.
                sb = sb.append("\n\t\t<sistema>CONTABIL</sistema>");
            }
            if (ativo != null) {
                sb = sb.append("\n\t\t<ativo>").append(ativo).append("</ativo>");
            }

            sb = sb.append('\n').append("\t</br.inSystem.plugin.beans.Plugin> ").append('\n');

        }

        sb = sb.append('\n').append("</plugins>");

        System.out.println(sb);

        FileWrite.writeToFile("plugin.xml", sb.toString());
    }
}
