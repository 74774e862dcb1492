/*
 * Builds a Swing menu tree from plugins whose id lists menu levels separated by '|'. Each id is
 * walked level by level from the bar: a level whose text already exists is reused, and a missing
 * one is created with FONT. The last level becomes a clickable item that runs the plugin, or a
 * separator when it equals SEPARATOR. The set overloads sort first and feed plugins one by one to
 * the single-plugin method.
 */
package br.inSystem.plugin;

import br.inSystem.plugin.beans.Plugin;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.MenuElement;

/**
 * Classe de manipulação do menu com o plugin
 */
public class PluginMenu {

    /**
     * A level whose text equals this value adds a JSeparator instead of an item, and it gets no
     * listener.
     */
    public static String SEPARATOR = "-";
    /**
     * Applied to every menu and item this class creates, but not to ones it finds and reuses.
     */
    public static Font FONT = new Font("Monospaced", Font.PLAIN, 12);

    /**
     * @deprecated
     *
     * @param menubar
     * @param plugin
     */
    @Deprecated
    public static void addSubMenu(MenuElement menubar, HashSet<Plugin> plugin) {
        // Any other MenuElement is silently ignored, so nothing is added.
        if (menubar instanceof JMenuBar) {
            JMenuBar m = (JMenuBar) menubar;
            addSubMenu(m, plugin);
        }
    }

    /**
     * @deprecated
     *
     * @param menubar
     * @param plugin
     */
    @Deprecated
    public static void addSubMenu(MenuElement menubar, Set<Plugin> plugin) {
        if (menubar instanceof JMenuBar) {
            JMenuBar m = (JMenuBar) menubar;
            addSubMenu(m, plugin);
        }
    }

    /**
     * Percorre todo o HashSet e distribui nas árvores atribuidas para cada
     * plugin, criando os menus que não existirem.
     *
     * @param menubar
     * @param plugin
     */
    public static void addSubMenu(JMenuBar menubar, HashSet<Plugin> plugin) {
        // Plugins are copied into a TreeSet, which relies on Plugin's natural ordering. That
        // ordering decides the order in which items are appended, and plugins that compare equal
        // are kept only once.
        Set<Plugin> plugins = new TreeSet<Plugin>(plugin);
        for (Plugin pl : plugins) {
            addSubMenu(menubar, pl);
        }
    }

    /**
     * Percorre todo o Set e distribui nas árvores atribuidas para cada
     * plugin, criando os menus que não existirem.
     *
     * @param menubar
     * @param plugin
     */
    public static void addSubMenu(JMenuBar menubar, Set<Plugin> plugin) {
        Set<Plugin> plugins = new TreeSet<Plugin>(plugin);
        for (Plugin pl : plugins) {
            addSubMenu(menubar, pl);
        }
    }

    /**
     * Distribui o plugin na árvore indicada pelo seu id (níveis separados
     * por '|'), criando os menus que não existirem.
     *
     * @param menubar
     * @param plugin
     */
    public static void addSubMenu(JMenuBar menubar, Plugin plugin) {

        // For example, "Cadastro|Clientes|Novo" gives a bar menu Cadastro, a submenu Clientes and
        // an item Novo. "Cadastro|-" gives a separator under Cadastro.
        String[] menus = plugin.getId().split("\\|");
        String nome = new String();
        // The current node while descending, starting at the bar and replaced by each found or
        // created child.
        JComponent component = menubar;

        for (int i = 0; i < menus.length; i++) {
            // Stays true when no child at this level has the wanted text, which means a new node
            // must be created.
            Boolean b = true;

            if (component instanceof JMenuBar) {
                for (int j = 0; j < ((JMenuBar) component).getMenuCount(); j++) {
                    nome = ((JMenuBar) component).getMenu(j).getText();
                    if (nome.equals(menus[i])) {
                        component = ((JMenuBar) component).getMenu(j);
                        b = false;
                        break;
                    }
                }
            } else if (component instanceof JMenu) {
                for (int j = 0; j < ((JMenu) component).getItemCount(); j++) {
                    try {
                        // Separators are not JMenuItems, so getItem gives null for them and they
                        // are skipped.
                        nome = ((JMenu) component).getItem(j).getText();
                    } catch (NullPointerException ex) {
                        continue;
                    }
                    if (nome.equals(menus[i])) {
                        component = ((JMenu) component).getItem(j);
                        b = false;
                        break;
                    }
                }
            }
            //Deve adicionar um novo Menu ou um item
            if (b) {
                // JMenu is a JMenuItem, so this branch covers every level below the bar.
                if (component instanceof JMenuItem) {
                    //É o último item da arvore
                    if (i == menus.length - 1) {
                        //Cria uma linha separadora
                        if (SEPARATOR.equals(menus[i])) {
                            JSeparator js = new JSeparator();
                            ((JMenuItem) component).add(js);
                        } else {
                            // A new leaf item becomes the current component so that the behaviour
                            // block below can attach to it.
                            JMenuItem j = new JMenuItem();
                            j.setFont(FONT);
                            j.setName(menus[i]);
                            j.setText(menus[i]);
                            ((JMenuItem) component).add(j);
                            component = j;
                        }
                    } else {
                        {
                            //Cria um novo Menu
                            JMenu j = new JMenu();
                            j.setFont(FONT);
                            j.setName(menus[i]);
                            j.setText(menus[i]);
                            ((JMenu) component).add(j);
                            component = j;
                        }
                    }
                } else if (component instanceof JMenuBar) {
                    //Cria um novo Menu
                    JMenu j = new JMenu();
                    j.setFont(FONT);
                    j.setName(menus[i]);
                    j.setText(menus[i]);
                    ((JMenuBar) component).add(j);
                    component = j;
                }
            }

            //Adiciona comportamento ao JMenuItem.
            if ((i == menus.length - 1) && !SEPARATOR.equals(menus[i])) {
                // A plugin with a null status is shown in magenta and an inactive one in red.
                // Active plugins keep the default colour.
                if (plugin.getAtivo() == null) {
                    component.setForeground(Color.MAGENTA);
                } else if (!plugin.getAtivo()) {
                    component.setForeground(Color.RED);
                }
                ((JMenuItem) component).addActionListener(new ActionListener() {

                    // A reused item with the same text also gets this listener. Two plugins with
                    // the same id therefore both run when it is clicked.
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        try {
                            plugin.run();
                        } catch (InstantiationException ex) {
                            // Instantiation and access failures are only logged, so the click
                            // fails without notice to the user.
                            Logger.getLogger(PluginMenu.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IllegalAccessException ex) {
                            Logger.getLogger(PluginMenu.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (ParametroNaoEncontradoException ex) {
                            Logger.getLogger(PluginMenu.class.getName()).log(Level.SEVERE, null, ex);
                            // After logging, a missing parameter is rethrown and propagates out of
                            // the Swing event dispatch.
                            throw ex;
                        }
                    }
                });
            }
        }
    }
}
