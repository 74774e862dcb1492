/*
 * Report dialog for the SIOPE Jasper file with a JPanelInformacaoOrcamento filter panel and no
 * standalone main. The panel is built for the year in ID_EXERCICIO with a whole-year period;
 * initParameter publishes that period as DT_INICIAL and DT_FINAL, and loadParameter turns the
 * selected breaks into group levels and the panel's start and end ranges into report parameters.
 * Both rely on getPanelCenter having set jpio.
 */
package br.inSystem.main.relatorio.orcamento;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoOrcamento;
import br.inSystem.main.DialogoPluginMain;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class SIOPE extends DialogoPluginMain {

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
     * Gives cout blocks of three spaces used to indent a group level, e.g. space(3) is nine
     * spaces.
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
        int i = 6;
        int c = l.size();
        if (c > i) {
            throw new LoadException("Selecione no m\u00e1ximo seis Quebras.");
        }
        int d = i - c;//sempre serao 6 niveis, mas os niveis que serao preenchidos vem do Swing,
        //quantidade de vazios para dar o espacamento.
        d = (d < 0 ? 0 : d);
        // Levels are filled top-down: the first break sits in G6 with G6_ESP of space(number of
        // breaks), and the rest take G(number minus one) down to G1, each with space(level). For
        // three breaks d is 3, so G6 gets space(3), then G2 and G1 follow.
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
        // Only three or more breaks reach G2, hence G2_PRINT for 3 to 6; G1 always receives the
        // last break.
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
                // Fails if ID_EXERCICIO is absent or not numeric; the exception is only logged, so
                // the method can return null and a later call tries again.
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoOrcamento(getIConnection(), exercicio);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                jpio.setPeriodoInicio((sdf.parse("01/01/" + exercicio)));
                jpio.setPeriodoFinal((sdf.parse("31/12/" + exercicio)));
            } catch (Exception ex) {
                Logger.getLogger(SIOPE.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }

    @Override
    public void initParameter() {
        put("DT_INICIAL", jpio.getPeriodoInicio());
        put("DT_FINAL", jpio.getPeriodoFinal());
    }
    private static final String PATH = "/br/inSystem/jasper/orcamento/SIOPE.jasper";
    private static final String VERSAO = "09.04.27.03";
}
