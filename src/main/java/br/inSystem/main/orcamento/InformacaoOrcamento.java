/*
 * Dialog plugin for a budget information report grouped by one to six breaks (Quebra) that the
 * user picks in a panel. getPanelCenter builds that panel once for the current exercise.
 * loadParameter reads the chosen breaks and range filters from the panel, so the panel must exist
 * by then. Each break fills one group slot G1 to G6 with its id, name and an indent, print flags
 * mark the inner groups, and the subtitle lists the break descriptions in reverse order.
 */
package br.inSystem.main.orcamento;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoOrcamento;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class InformacaoOrcamento extends DialogoPluginMain {

    private JPanelInformacaoOrcamento jpio;
    private static final String PATH = "/br/inSystem/jasper/orcamento/InformacaoOrcamentoII.jasper";
    private static final String VERSAO = "9.12.03.04";

    @Override
    public void loadParameter() throws LoadException {
        List<JPanelInformacaoOrcamento.Quebra> quebras = jpio.getListQuebra();
        // With no grouping chosen, or more than the six slots, it stops with the message.
        if (quebras.isEmpty()) {
            throw new LoadException("Selecione pelo menos uma Quebra.");
        }
        if (quebras.size() > 6) {
            throw new LoadException("Selecione no máximo seis Quebras.");
        }
        // i walks down the group slots, starting at 6. d is the number of slots the breaks leave
        // empty, and it lets the first break jump from G6 to the slot that matches the break
        // count.
        int i = 6;
        int c = quebras.size();
        int d = i - c;
        d = d < 0 ? 0 : d;
        String subTitulo = new String("por ");
        for (int j = 0; j < quebras.size(); j++) {
            JPanelInformacaoOrcamento.Quebra quebra = quebras.get(j);
            if (i == 6) {
                put("G6", quebra.getId());
                put("G6_NOME", quebra.getNome());
                // For example, with 2 groupings d is 4. The first gets G6 with space(2), the
                // second gets G1 with space(1).
                i -= d;
                put("G6_ESP", space(i));
            } else {
                put("G" + i, quebra.getId());
                put("G" + i + "_NOME", quebra.getNome());
                put("G" + i + "_ESP", space(i));
            }

            // Descriptions are appended from the last break back to the first, each followed by ",
            // ". For example, breaks A and B give "por B, A, ".
            subTitulo += quebras.get(quebras.size() - j - 1).getDescricao() + ", ";
            i--;
        }

        // The cases fall through, so three or more breaks set G2_PRINT to true. With one or two
        // breaks G2_PRINT is never put.
        switch (quebras.size()) {
            case 6:
                put("G2_PRINT", true);
            case 5:
                put("G2_PRINT", true);
            case 4:
                put("G2_PRINT", true);
            case 3:
                put("G2_PRINT", true);
            default:

        }

        // G1_PRINT is always true, because at least one break is guaranteed.
        put("G1_PRINT", true);

        // The range filters are copied from the panel exactly as it returns them.
        put("FICHA_INICIO", jpio.getFichaDespesaInicio());
        put("FICHA_FIM", jpio.getFichaDespesaFinal());
        put("UNIDADE_INICIO", jpio.getOrgaoInicio());
        put("UNIDADE_FIM", jpio.getOrgaoFinal());
        put("FUNCAO_INICIO", jpio.getFuncaoInicio());
        put("FUNCAO_FIM", jpio.getFuncaoFinal());
        put("SUBFUNCAO_INICIO", jpio.getSubFuncaoInicio());
        put("SUBFUNCAO_FIM", jpio.getSubFuncaoFinal());
        put("PROGRAMA_INICIO", jpio.getProgramaInicio());
        put("PROGRAMA_FIM", jpio.getProgramaFinal());
        put("PROJETO_INICIO", jpio.getProjetoInicio());
        put("PROJETO_FIM", jpio.getProjetoFinal());
        put("DESPESA_INICIO", jpio.getDespesaInicio());
        put("DESPESA_FIM", jpio.getDespesaFinal());
        put("APLICACAO_INICIO", jpio.getAplicacaoInicio());
        put("APLICACAO_FIM", jpio.getAplicacaoFinal());
        // Cuts the trailing ", " and upper-cases the rest, so the example above becomes "POR B,
        // A". The cut is always valid because at least one description was added.
        put("SUBTITULO", subTitulo.substring(0, subTitulo.length() - 2).toUpperCase());
    }

    @Override
    public void initParameter() {
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Returns five spaces for each unit of cout, so space(2) gives ten spaces. Zero or a negative
     * count gives an empty string.
     */
    private String space(int cout) {
        String space = "     ";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < cout; i++) {
            buffer = buffer.append("     ");
        }
        return buffer.toString();
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is built only on the first call. If building fails, the error is logged, null
        // is returned and a later call tries again.
        if (jpio == null) {
            try {
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoOrcamento(getIConnection(), exercicio);
                jpio.setVisiblePeríodo(false);
            } catch (Exception ex) {
                Logger.getLogger(InformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        InformacaoOrcamento name = new InformacaoOrcamento();
        // When run standalone, both closing the window and the exit menu end the JVM.
        name.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
