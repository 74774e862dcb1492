/*
 * Report dialog for the SIOPE Jasper file driven by a JPanelInformacaoOrcamento filter panel.
 * getPanelCenter builds that panel for the exercise year in ID_EXERCICIO and presets its period to
 * the whole year; initParameter copies that period into DT_INICIAL and DT_FINAL, and loadParameter
 * maps the chosen breaks (Quebras) onto fixed group levels G6 down to G1 plus a start and end
 * value for each filter. Both parameter methods read jpio, so the panel must be built first.
 */
package br.inSystem.main.relatorio.orcamento;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoOrcamento;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class RelInformacaoOrcamento extends DialogoPluginMain {

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }
    private JPanelInformacaoOrcamento jpio;

    /**
     * Returns cout repetitions of three spaces, so space(2) is six spaces; zero or a negative
     * count gives an empty string.
     */
    private String space(int cout) {
        String space = "   ";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < cout; i++) {
            //espacos, sera utilizando no ultimo nivel de quebra, para formatacao do jasper.
            buffer = buffer.append(space);
        }
        return buffer.toString();
    }

    @Override
    public void loadParameter() throws LoadException {
        List<JPanelInformacaoOrcamento.Quebra> l = jpio.getListQuebra();
        if (l.isEmpty()) {
            throw new LoadException("Selecione pelo menos uma Quebra.");
        }
        // The template has six group levels, and i walks them from 6 downward.
        int i = 6;
        int c = l.size();
        if (c > i) {
            throw new LoadException("Selecione no m\u00e1ximo seis Quebras.");
        }
        int d = i - c;//sempre serao 6 niveis, mas os niveis que serao preenchidos vem do Swing,
        //quantidade de vazios para dar o espacamento.
        d = (d < 0 ? 0 : d);
        // The first break always goes to G6, then i jumps down by the number of unused levels so
        // the rest end at G1. With two breaks d is 4: the first fills G6 with G6_ESP of space(2),
        // i becomes 1 and the second fills G1 with space(1). With six, d is 0 and the breaks fill
        // G6 to G1 in order.
        for (JPanelInformacaoOrcamento.Quebra q : l) {
            if (i == 6) {
                put("G" + i, (q.getId()));
                put("G" + i + "_NOME", (q.getNome()));
                i -= d;
                put("G6_ESP", space(i));
            } else {
                put("G" + i, (q.getId()));
                put("G" + i + "_NOME", (q.getNome()));
                put("G" + i + "_ESP", space(i));
            }
            i--;
        }
        // G2 is only filled when there are at least three breaks, hence G2_PRINT for 3 to 6; G1
        // always holds the last break, so G1_PRINT is always set.
        switch (l.size()) {
            case 3:
            case 4:
            case 5:
            case 6:
                put("G2_PRINT", Boolean.TRUE);
        }
        put("G1_PRINT", Boolean.TRUE);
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
    }

    @Override
    public JPanel getPanelCenter() {
        if (jpio == null) {
            try {
                // ID_EXERCICIO must parse as an integer year Y, giving a period of 01/01/Y to
                // 31/12/Y. Any failure is logged and not rethrown, leaving jpio null if
                // construction failed.
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoOrcamento(getIConnection(), exercicio);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                jpio.setPeriodoInicio((sdf.parse("01/01/" + exercicio)));
                jpio.setPeriodoFinal((sdf.parse("31/12/" + exercicio)));
            } catch (Exception ex) {
                Logger.getLogger(RelInformacaoOrcamento.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }

    /**
     * Standalone entry point: window closing and the Sair menu action are both registered to exit
     * the JVM before execute runs the dialog with a new Plugin.
     */
    public static void main(String args[]) {
        ConstanteParamentro.loadDiego();
        RelInformacaoOrcamento relatorio = new RelInformacaoOrcamento();
        relatorio.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        relatorio.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        relatorio.execute(new Plugin());
    }
    private static final String PATH = "/br/inSystem/jasper/orcamento/SIOPE.jasper";
    private static final String VERSAO = "09.04.27.03";

    @Override
    public void initParameter() {
        put("DT_INICIAL", jpio.getPeriodoInicio());
        put("DT_FINAL", jpio.getPeriodoFinal());
    }
}
