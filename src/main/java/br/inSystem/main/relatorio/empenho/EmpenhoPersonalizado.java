/*
 * Validates the user's choices and builds parameters for the personalized empenho Jasper report.
 * getPanelCenter lazily creates a JPanelInformacaoEmpenho for the exercise year in ID_EXERCICIO,
 * preset to the full year. loadParameter checks that the period lies inside that year and is in
 * order, and that at most three Quebras are chosen. It then maps the Quebras to numbered group
 * keys and copies the supplier, detail and range filters. The panel field is protected so that
 * subclasses can replace getPanelCenter while reusing this parameter logic.
 */
package br.inSystem.main.relatorio.empenho;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoEmpenho;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 *
 * Classe <code>EmpenhoPersonalizado</code> - Relatório Empenho Personalizado.
 */
public class EmpenhoPersonalizado extends DialogoPluginMain {
    /**
     * Null until getPanelCenter runs; initParameter and loadParameter dereference it.
     */
    protected JPanelInformacaoEmpenho jpio;
    private static final String PATH = "/br/inSystem/jasper/empenho/EmpenhoPersonalizado.jasper";
    private static final String VERSAO = "09.09.21.08";

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Returns two spaces per level, so a cout of 3 gives six spaces; zero or a negative count
     * gives an empty string.
     */
    private String space(int cout) {
        String space = "  ";
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < cout; i++){
            buffer = buffer.append(space);
        }
        return buffer.toString();
    }

    @Override
    public void loadParameter() throws LoadException {
        Date periodoInicio = jpio.getPeriodoInicio();
        Date periodoFinal = jpio.getPeriodoFinal();
        // Only the year of each bound is compared, as a string, against ID_EXERCICIO; a period
        // starting in the previous year fails even if it ends inside the exercise.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String exercicio = get("ID_EXERCICIO").toString();
        if(!format.format(periodoFinal).equals(exercicio) || !format.format(periodoInicio).equals(exercicio)){
            throw new LoadException("Período Inválido: Período Inicial e"
                + " Período Final devem pertencer ao exercício em curso (" + exercicio + ")!");
        }
        // Runs after the year check, so both bounds are already known to fall in the same year.
        if(periodoInicio.after(periodoFinal)){
            throw new LoadException("Período Inválido: Período Final"
                + " anterior a Período Inicial!");
        }

        List<JPanelInformacaoEmpenho.Quebra> l = jpio.getListQuebra();
        if(l.size()>3){
            throw new LoadException("Selecione no máximo três Quebras.");
        }

        // The net effect is i = l.size(), which holds because the check above allows at most three
        // Quebras: with two, d = 1 and i = 2.
        int i = 3;
        int c = l.size();
        int d = i - c;
        d = d<0? 0 : d;
        i = i - d;
        // Keys are numbered downward, so the first Quebra gets the highest number: with two
        // Quebras, the first becomes G2 with four spaces of indent and the second becomes G1 with
        // two.
        for(JPanelInformacaoEmpenho.Quebra quebra : l){
            // The ficha Quebra gets a label appended to its indent.
            String space = quebra.equals(JPanelInformacaoEmpenho.Quebra.Q_FICHA)?
                space(i).concat("Ficha de Despesa: ") : space(i);


            put("G"+i, quebra.getId());
            put("G"+i + "_ESP", space);
            i--;
        }

        // Case 3 has no break, so three Quebras set both G2_PRINT and G1_PRINT; one or two set
        // only G1_PRINT; none sets neither.
        switch(l.size()){
            case 3:
                put("G2_PRINT", true);
            case 2:
            case 1:
                put("G1_PRINT", true);
                break;
        }

        JPanelInformacaoEmpenho.Detalhe detalhe = jpio.getDetalhe();
        String idFornecedor = jpio.getIdFornecedor();
        put("FORNECEDOR_NOME", idFornecedor +" - "+jpio.getNomeFornecedor());
        // With no supplier chosen, the ID parameter becomes % instead of null.
        put("FORNECEDOR_ID", idFornecedor==null? "%" : idFornecedor);
        put("NOME_DETALHE", detalhe.getDescricao());
        put("FILTRO_DETALHE", detalhe.getTipo());
        put("FICHA_INICIO", jpio.getFichaDespesaInicio());
        put("FICHA_FIM", jpio.getFichaDespesaFinal());
        put("UNIDADE_INICIO", jpio.getUnidadeInicio());
        put("UNIDADE_FIM", jpio.getUnidadeFinal());
        put("ORGAO_INICIO", jpio.getOrgaoInicio());
        System.out.println("Orgão Inicial: " + jpio.getOrgaoInicio());
        put("ORGAO_FIM", jpio.getOrgaoFinal());
        System.out.println("Orgão Final: " + jpio.getOrgaoFinal());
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
        // Created once; RestoPersonalizado overrides this method but shares the field.
        if(jpio==null){
            try {
                // A non-numeric ID_EXERCICIO throws here; the catch logs it and the method returns
                // null.
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoEmpenho(getIConnection(), exercicio);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // Defaults the period to the full exercise year, which passes loadParameter's
                // checks until the user edits it.
                jpio.setPeriodoInicio(sdf.parse("01/01/"+exercicio));
                jpio.setPeriodoFinal(sdf.parse("31/12/"+exercicio));
            } catch (Exception ex) {
                Logger.getLogger(EmpenhoPersonalizado.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }



    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        EmpenhoPersonalizado name = new EmpenhoPersonalizado();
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
        put("DT_INICIAL", jpio.getPeriodoInicio());
        put("DT_FINAL", jpio.getPeriodoFinal());
    }
}
