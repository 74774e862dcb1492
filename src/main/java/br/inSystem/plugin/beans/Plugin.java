package br.inSystem.plugin.beans;

import br.inSystem.plugin.ParametroNaoEncontradoException;
import br.inSystem.plugin.interfaces.ExecutePlugin;
import br.inSystem.plugin.interfaces.PrintablePlugin;
import br.inSystem.plugin.interfaces.ViewPlugin;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Map;

/**
 * Entrada do plugin.xml: o caminho no menu (id, níveis separados por '|'), os textos, a classe do
 * plug-in, os sistemas e se está ativo. A versão vem do plug-in quando ele executa.
 */
public class Plugin implements Comparable<Plugin> {

    private String id;
    private String nome;
    private String descricao;
    private Class<?> classe;
    private String sistema;
    private Boolean ativo;
    private String versao;
    /**
     * O XStream não chama o construtor nem lê campos transient, por isso é criado na primeira
     * vez que é pedido.
     */
    private transient PropertyChangeSupport propertySupport;

    private PropertyChangeSupport getPropertySupport() {
        if (propertySupport == null) {
            propertySupport = new PropertyChangeSupport(this);
        }
        return propertySupport;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertySupport().addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertySupport().removePropertyChangeListener(listener);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    /**
     * O evento leva o próprio Plugin como novo valor (JDialogPlugin o lê assim).
     */
    public void setNome(String nome) {
        this.nome = nome;
        // The old value is always null, so PropertyChangeSupport never suppresses the event as
        // unchanged. Listeners get it even when the same name is set again.
        getPropertySupport().firePropertyChange("nome", null, this);
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Class<?> getClasse() {
        return classe;
    }

    public void setClasse(Class<?> classe) {
        this.classe = classe;
    }

    public String getSistema() {
        return sistema;
    }

    public void setSistema(String sistema) {
        this.sistema = sistema;
    }

    public Boolean getAtivo() {
        return ativo;
    }

    public void setAtivo(Boolean ativo) {
        this.ativo = ativo;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
        // As in setNome, the event fires on every call.
        getPropertySupport().firePropertyChange("versao", null, this);
    }

    /**
     * Cria uma instância nova da classe do plug-in e a executa com esta entrada.
     */
    public void run() throws InstantiationException, IllegalAccessException, ParametroNaoEncontradoException {
        ((ExecutePlugin) classe.newInstance()).execute(this);
    }

    /**
     * Like run and print, each call makes a new instance of classe. The class needs an accessible
     * no-arg constructor and must implement the interface cast to, or a ClassCastException
     * follows.
     */
    public void view(Map<String, Object> param) throws InstantiationException, IllegalAccessException, ParametroNaoEncontradoException {
        ((ViewPlugin) classe.newInstance()).view(param);
    }

    public void print(Map<String, Object> param, boolean withPrintDialog) throws InstantiationException, IllegalAccessException, ParametroNaoEncontradoException {
        ((PrintablePlugin) classe.newInstance()).print(param, withPrintDialog);
    }

    /**
     * Ordem do menu: pelo id.
     */
    @Override
    public int compareTo(Plugin o) {
        return id.compareTo(o.id);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use only id, matching compareTo. Two entries with the same id are the
        // same plugin in sets and maps, whatever their other fields hold.
        return obj instanceof Plugin && java.util.Objects.equals(id, ((Plugin) obj).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
