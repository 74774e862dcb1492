/*
 * Builds the parameters of a social-security budget report from one to six breakdown levels
 * ("quebras") picked in a JPanelInformacaoOrcamento. getPanelCenter lazily creates that panel for
 * the exercise in ID_EXERCICIO. loadParameter later reads its selection, so the panel must exist
 * before loadParameter runs. Each chosen break fills a group slot among G1..G6 with its id, name
 * and indent string. Print flags, a subtitle and a header line are also passed on through put.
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

public class SeguridadeSocial extends DialogoPluginMain {

    /**
     * Created once by getPanelCenter and reused; it stays null if creation failed, so a later
     * getPanelCenter call tries again.
     */
    private JPanelInformacaoOrcamento jpio;

    private static final String PATH = "/br/inSystem/jasper/orcamento/SeguridadeSocial.jasper";
    private static final String VERSAO = "9.12.03.02";

    @Override
    public void loadParameter() throws LoadException {
        List<JPanelInformacaoOrcamento.Quebra> quebras = jpio.getListQuebra();

        // Zero breaks or more than six abort the report with a LoadException before any parameter
        // is put.
        if (quebras.isEmpty()) {
            throw new LoadException("Selecione pelo menos uma Quebra.");
        } else {
            if (quebras.size() > 6) {
                throw new LoadException("Selecione no máximo seis Quebras.");
            }
        }
        String subTitulo = " por ";
        int i = 6;
        int tamanho = quebras.size();
        // deslocamento is the number of unused slots. The first break always takes G6 and the
        // others count down to G1. With 3 breaks: G6 gets indent space(3), then G2 gets space(2)
        // and G1 gets space(1).
        int deslocamento = i - tamanho;
        deslocamento = deslocamento < 0 ? 0 : deslocamento;

        // Subtitle lists the breaks in reverse order
        for (int j = 0; j < quebras.size(); j++) {
            JPanelInformacaoOrcamento.Quebra quebra = quebras.get(j);
            if (i == 6) {
                put("G" + 6, quebra.getId());
                put("G" + 6 + "_NOME", quebra.getNome());
                i = i - deslocamento;
                put("G" + 6 + "_ESP", space(i));
            } else {
                put("G" + i, quebra.getId());
                put("G" + i + "_NOME", quebra.getNome());
                put("G" + i + "_ESP", space(i));
            }
            i--;
            // Reads the list from the end, so breaks A, B, C give " por C, B, A" once the trailing
            // ", " is cut off below.
            subTitulo += quebras.get(quebras.size() - j - 1).getDescricao() + ", ";
        }

        // The cases fall through to an empty default, so G2_PRINT is set only for three to six
        // breaks, while G1_PRINT below is set on every run.
        switch (quebras.size()) {
            case 3:
            case 4:
            case 5:
            case 6:
                put("G2_PRINT", Boolean.TRUE);
            default:
        }

        put("G1_PRINT", Boolean.TRUE);
        put("SUBTITULO", subTitulo.substring(0, subTitulo.length() - 2));
        put("INFOR", "ORÇAMENTO " + get("ID_EXERCICIO"));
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
     * Returns cout copies of five spaces, e.g. 3 gives 15 characters; zero or a negative count
     * gives an empty string.
     */
    private String space(int cout) {
        String space = "     ";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < cout; i++) {
            buffer = buffer.append(space);
        }
        return buffer.toString();
    }

    @Override
    public JPanel getPanelCenter() {

        // If ID_EXERCICIO does not parse or the panel cannot be built, the exception is logged and
        // null is returned.
        if (jpio == null) {
            try {
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoOrcamento(getIConnection(), exercicio);
                jpio.setPanelDetalheVisible(false);
            } catch (Exception ex) {
                Logger.getLogger(InformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return jpio;
    }

    /**
     * Standalone launcher: loads constant parameters, makes both closing the window and the exit
     * menu end the JVM, then executes with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        SeguridadeSocial relat = new SeguridadeSocial();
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
