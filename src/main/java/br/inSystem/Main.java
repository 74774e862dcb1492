package br.inSystem;

import br.inSystem.plugin.PluginMenu;
import br.inSystem.plugin.PluginXMLRead;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.io.FileNotFoundException;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Início do programa: faz o papel do programa que carrega os plug-ins.
 * Carrega as configurações, cria a janela principal, guarda-a em "frame" e
 * monta o menu a partir do plugin.xml.
 */
public class Main {

    public static JFrame criarJanela() throws FileNotFoundException {
        // Settings load first, because the title below already reads "exercicio" from them.
        ConstanteParamentro.loadDiego();
        JFrame frame = new JFrame(InfoPlugin.PROGRAMA + " - " + ConstanteParamentro.get("exercicio"));
        // The window is stored under "frame" before the menu is built, so the stored value already
        // exists while the plug-in menu is assembled.
        ConstanteParamentro.put("frame", frame);
        JMenuBar menuBar = new JMenuBar();
        PluginMenu.addSubMenu(menuBar, PluginXMLRead.read());
        frame.setJMenuBar(menuBar);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(800, 600);
        // Passing null centres the window on the screen.
        frame.setLocationRelativeTo(null);
        return frame;
    }

    public static void main(String[] args) throws FileNotFoundException {
        criarJanela().setVisible(true);
    }
}
