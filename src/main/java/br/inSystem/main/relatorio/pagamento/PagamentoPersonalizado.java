/*
 * Base for customised payment reports. Subclasses supply the expense types and the title, and this
 * class turns the payment-information panel into report parameters. getPanelCenter lazily builds
 * the panel with a full-year default period; it must run before the other methods, which all
 * dereference jpio. loadParameter accepts up to three grouping breaks, numbers them from G3 down
 * to G1 with indentation, and then copies supplier, account, range, supplier-type and document
 * filters. Some parameters are built with ScriptFormat from getParameters(), so they depend on
 * values stored earlier in the same call.
 */
package br.inSystem.main.relatorio.pagamento;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoPagamento;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.util.ScriptFormat;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public abstract class PagamentoPersonalizado extends DialogoPluginMain {

    protected JPanelInformacaoPagamento jpio;
    /**
     * SQL fragment used as CONDICAO only when a supplier type is chosen. Its :ID_TIPO placeholder
     * names the ID_TIPO parameter.
     */
    private static final String TIPO_FORNECEDOR = "   AND FN.ID_TIPO IN ( :ID_TIPO )";

    public void setVisibleCheckBoxFonteOrigem(boolean b) {
        jpio.setVisibleCheckBoxFonteOrigem(b);
    }

    /**
     * Returns cout copies of two spaces; for example, 3 gives six spaces. Zero or a negative count
     * gives an empty string.
     */
    private String space(int cout) {
        String space = "  ";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < cout; i++) {
            buffer = buffer.append(space);
        }
        return buffer.toString();
    }

    @Override
    public void loadParameter() throws LoadException {
        List<JPanelInformacaoPagamento.Quebra> l = jpio.getListQuebra();
        // More than three breaks is rejected before any parameter is written.
        if( l.size() > 3 ){
            throw new LoadException("Selecione no máximo três Quebras.");
        }
        // d = 3 − size is clamped at zero, so i ends equal to the break count. For two breaks, i =
        // 2: the first break becomes G2 with four spaces and the second becomes G1 with two.
        int i = 3;
        int c = l.size();
        int d = i - c;
        d = (d < 0) ? 0 : d;
        i = i - d;
        for (JPanelInformacaoPagamento.Quebra quebra : l) {
            // The expense-record break gets a "Ficha de Despesa: " label after its indentation.
            String space = quebra.equals( JPanelInformacaoPagamento.Quebra.Q_FICHA ) ? space(i).concat( "Ficha de Despesa: " ) : space(i);
            put("G" + i, quebra.getId());
            put("G" + i + "_ESP", space );
            i--;
        }
        // The switch falls through on purpose. With 3 breaks it sets both G2_PRINT and G1_PRINT,
        // with 2 or 1 only G1_PRINT, and with 0 neither.
        switch( l.size() ){
            case 3: put( "G2_PRINT", true );
            case 2:
            case 1: put( "G1_PRINT", true );break;
        }
        JPanelInformacaoPagamento.Detalhe detalhe = jpio.getDetalhe();
        String idFornecedor = jpio.getIdFornecedor();
        // "%" acts as a match-all pattern when no supplier is chosen. The display name is then
        // built from the literal text "null".
        put("FORNECEDOR_NOME", idFornecedor + " - " + jpio.getNomeFornecedor());
        put("FORNECEDOR_ID", (idFornecedor == null) ? "%" : idFornecedor );

        String idConta = jpio.getIdConta();
        put("CONTA_NOME", idConta + " - " + jpio.getNomeConta());
        put("CONTA_ID", (idConta == null) ? "%" : idConta);

        put("NOME_DETALHE", detalhe.getDescricao());
        put("FILTRO_DETALHE", detalhe.getTipo());

        put("FICHA_INICIO", jpio.getFichaDespesaInicio());
        put("FICHA_FIM", jpio.getFichaDespesaFinal());

        put("UNIDADE_INICIO", jpio.getUnidadeInicio());
        put("UNIDADE_FIM", jpio.getUnidadeFinal());

        put("ORGAO_INICIO", jpio.getOrgaoInicio());
        put("ORGAO_FIM", jpio.getOrgaoFinal());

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

        put("TIPO_FORNECEDOR", jpio.getNomeTipoFornecedor());    
        
        put("ID_TIPO", jpio.getIdTipoFornecedor());    
        // An empty supplier-type id gives an empty CONDICAO. ID_TIPO is stored just above so that
        // it is already present in getParameters() when the condition is formatted.
        put("CONDICAO", new ScriptFormat()
                .format(jpio.getIdTipoFornecedor().equals("") ? "" : TIPO_FORNECEDOR, getParameters()));
        
        // The document text is uppercased and a trailing % is added, so it works as a prefix
        // pattern.
        put("DOCUMENTO", jpio.getDocumento().toUpperCase()+"%");
        
        put( "TIPO",            getTipoDespesa() );
        put( "TITULO",          getTitulo()      );
        // This must follow the TIPO put, because it formats ":TIPO" against the parameters that
        // are current at that point.
        put( "TIPO_DESPESA",    new ScriptFormat().format( ":TIPO", getParameters() ) );
    }

    @Override
    public void initParameter() {
        put("DT_INICIAL", jpio.getPeriodoInicio());
        put("DT_FINAL", jpio.getPeriodoFinal());
    }

    public abstract List<TipoDespesa> getTipoDespesa();
    
    public abstract String getTitulo();

    @Override
    public JPanel getPanelCenter() {
        if ( jpio == null) {
            try {
                // A non-numeric ID_EXERCICIO throws. The exception is logged below, and the method
                // returns null.
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoPagamento(getIConnection(), exercicio);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                jpio.setPeriodoInicio(sdf.parse("01/01/"+exercicio));
                jpio.setPeriodoFinal(sdf.parse("31/12/"+exercicio));
            } catch (Exception ex) {
                Logger.getLogger(PagamentoPersonalizado.class.getName()).log(Level.SEVERE, null, ex);
            }           
        }
        return jpio;
    }

}
