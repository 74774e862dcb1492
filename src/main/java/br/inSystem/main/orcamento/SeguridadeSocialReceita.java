/*
 * Builds parameters for a social-security revenue annex, letting the user pick which revenue
 * classification levels it shows. getPanelCenter lazily builds a selection list of five
 * ClassificacaoReceita levels. loadParameter turns the checked levels into boolean report
 * parameters, so the panel must be created before it runs.
 */
package br.inSystem.main.orcamento;

import br.inSystem.beans.enums.ClassificacaoReceita;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

public class SeguridadeSocialReceita extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/orcamento/SeguridadeSocialReceita.jasper";
    private static final String VERSAO = "9.12.03.02";
    /**
     * Built on the first getPanelCenter call and reused afterwards.
     */
    private JPanelListSelecao<ClassificacaoReceita> listSelecao;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public JPanel getPanelCenter() {
        if (listSelecao == null) {
            listSelecao = new JPanelListSelecao<>();
            listSelecao.setGridLayaout(3, 2);
            // Offers five levels in a 3, 2 grid, all checked by default, so an untouched panel
            // sends every level.
            listSelecao.setList(Arrays.asList(new ClassificacaoReceita[]{
                ClassificacaoReceita.CategoriaEconomica,
                ClassificacaoReceita.Origem,
                ClassificacaoReceita.Rubrica,
                ClassificacaoReceita.Alinea,
                ClassificacaoReceita.SubAlinea
            }));
            listSelecao.setSelecteds(true);
            listSelecao.setPanelTitle("");
        }

        return listSelecao;
    }

    @Override
    public void loadParameter() throws LoadException {
        List<ClassificacaoReceita> receitas = listSelecao.getSelectedValues();
        // With no level checked, the report aborts with a LoadException.
        if (receitas.isEmpty()) {
            throw new LoadException("Selecione Pelo Menos um Item da Receita");
        }

        String subTitulo = "por ";

        for (ClassificacaoReceita classificacaoReceita : receitas) {
            // Each checked level is passed under its enum constant name, e.g. Rubrica -> true;
            // this method puts nothing for unchecked levels.
            put(classificacaoReceita.name(), true);
            subTitulo += classificacaoReceita.getDescricao() + ", ";
        }
        // TITULO joins the annex label with the exercise read from the ID_EXERCICIO parameter.
        put("TITULO", "ANEXO II - ORÇAMENTO " + get("ID_EXERCICIO"));
    }

    @Override
    public void initParameter() {
    }

    /**
     * Standalone launcher: loads constant parameters, ends the JVM on window close or the exit
     * menu, then executes with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        SeguridadeSocialReceita relat = new SeguridadeSocialReceita();
        relat.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        relat.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        relat.execute(new Plugin());
    }
}
