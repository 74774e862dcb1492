/*
 * Report dialog that points the base plugin dialog at the DemonstrativoDespesaOrcamento Jasper
 * file and its version, loads and initialises no parameters of its own, and shows only an empty
 * center panel.
 */
package br.inSystem.main.relatorio.orcamento;

import br.inSystem.exception.LoadException;
import br.inSystem.main.DialogoPluginMain;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class DemInformacaoOrcamento extends DialogoPluginMain {

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
    }

    private JPanel jp = null;

    /**
     * Builds the empty panel once and caches it in jp; the GroupLayout gaps give it a preferred
     * size of 396 by 19 that may stretch up to Short.MAX_VALUE.
     */
    @Override
    public JPanel getPanelCenter() {
        if (jp == null) {
            jp = new JPanel();
            GroupLayout gl = new GroupLayout(jp);
            jp.setLayout(gl);
            gl.setHorizontalGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 396, Short.MAX_VALUE));
            gl.setVerticalGroup(gl.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 19, Short.MAX_VALUE));
        }
        return jp;
    }
    private static final String PATH = "/br/inSystem/jasper/orcamento/DemonstrativoDespesaOrcamento.jasper";
    private static final String VERSAO = "08.10.09.01";

    @Override
    public void initParameter() {
    }
}
