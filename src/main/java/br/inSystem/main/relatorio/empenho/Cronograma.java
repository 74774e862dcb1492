/*
 * Builds the parameters for the Cronograma Jasper report from a budget-information panel.
 * getPanelCenter lazily creates a JPanelInformacaoOrcamento for the exercise year held under
 * ID_EXERCICIO and presets its period to that whole year. initParameter and loadParameter then
 * read that panel and copy the chosen period, grouping and Inicio/Fim ranges into report
 * parameters with put. Both read jpio directly, so they depend on getPanelCenter having built it
 * first.
 */
package br.inSystem.main.relatorio.empenho;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoOrcamento;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.orcamento.SIOPE;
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

/**
 *
 * Classe <code>Cronograma</code> - Relatório Cronograma (Empenho).
 */
public class Cronograma extends DialogoPluginMain {
    /**
     * Classpath location of the compiled report that getPath returns.
     */
    private static final String PATH = "/br/inSystem/jasper/empenho/Cronograma.jasper";
    private static final String VERSAO = "10.01.20.01";

    /**
     * Created once in getPanelCenter and shared by both parameter methods; null until then.
     */
    private JPanelInformacaoOrcamento jpio;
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
        // Each iteration writes the same three keys, so after the loop G1, G1_NOME and
        // NOME_DETALHE hold the values of the last Quebra in the list; an empty list leaves them
        // unset.
        List<JPanelInformacaoOrcamento.Quebra> l = jpio.getListQuebra();
        for(JPanelInformacaoOrcamento.Quebra quebra : l){
            put("G1", quebra.getId());
            put("G1_NOME", quebra.getNome());
            put("NOME_DETALHE", quebra.getDescricao());
        }

        // Each filter is passed as a pair of _INICIO/_FIM bounds read straight from the panel.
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
        // Built on the first call only; later calls return the same panel with the user's
        // selections intact.
        if(jpio==null){
            try {
                // ID_EXERCICIO is converted through its string form; a non-numeric value throws,
                // lands in the catch below and leaves jpio null.
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoOrcamento(getIConnection(), exercicio);
                jpio.clearSelection();
                jpio.buttonGroup();
                jpio.SelectionBoxFicha(true);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Presets the period to the whole exercise year, from 01/01 to 31/12 of that year,
                // parsed with the dd/MM/yyyy pattern.
                jpio.setPeriodoInicio(sdf.parse("01/01/"+exercicio));
                jpio.setPeriodoFinal(sdf.parse("31/12/"+exercicio));
            } catch (Exception ex) {
                Logger.getLogger(SIOPE.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }



    /**
     * Standalone launcher that loads constant parameters and ends the JVM when the window closes
     * or Sair is chosen, then runs the dialog with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        Cronograma name = new Cronograma();
        name.addWindowListener(new WindowAdapter(){

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        name.onClickMenuSair(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }

        });
        name.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // Reads the period as the user left it, so jpio must already exist.
        put("DT_INICIAL", jpio.getPeriodoInicio());
        put("DT_FINAL", jpio.getPeriodoFinal());
    }
}
