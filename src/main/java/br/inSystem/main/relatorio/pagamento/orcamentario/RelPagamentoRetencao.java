/*
 * Collects the parameters for a Jasper report of budget and carried-over payments that carry
 * withholdings, based on the choices on a JPanelInformacaoPagamento panel. getPanelCenter creates
 * that panel once, with its period set to the whole fiscal year taken from ID_EXERCICIO.
 * initParameter and loadParameter then read the panel and store values through the inherited put,
 * so getPanelCenter must have run before either of them. Several values are SQL fragments that
 * ScriptFormat expands against the current parameters. Each placeholder key therefore has to be
 * put before the fragment that uses it is formatted, and a later put on the same key replaces the
 * earlier value.
 */
package br.inSystem.main.relatorio.pagamento.orcamentario;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.beans.sagres.DespesaExtra;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelInformacaoPagamento;
import br.inSystem.jPanel.util.JPanelInformacaoPagamento.Detalhe;
import br.inSystem.jPanel.util.JPanelInformacaoPagamento.Quebra;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.pagamento.PagamentoPersonalizado;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ScriptFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class RelPagamentoRetencao extends DialogoPluginMain {

    /**
     * Filter panel created by getPanelCenter and read by every parameter method. If it was never
     * created, those methods throw NullPointerException.
     */
    protected JPanelInformacaoPagamento jpio;
    /**
     * RETENCAO keeps only commitments (E.ID_REGEMPENHO) that have at least one withholding whose
     * extra account's ID_DTCE is in :ID_EXTRA. TIPO_FORNECEDOR adds a supplier-type restriction on
     * :ID_TIPO. initParameter joins both into CONDICAO.
     */
    private static final String PATH = "/br/inSystem/jasper/pagamento/RetencaoPersonalizado.jasper",
            VERSAO = "09.10.21.02",
            TIPO_FORNECEDOR = "   AND FN.ID_TIPO IN ( :ID_TIPO )",
            
            
            RETENCAO =
            "  AND\n"
            + "   E.ID_REGEMPENHO IN(   SELECT\n"
            + "  	CONTABIL_RETENCAO.ID_REGEMPENHO\n"
            + "  FROM CONTABIL_EMPENHO\n"
            + "  INNER JOIN CONTABIL_RETENCAO ON\n"
            + "  	CONTABIL_RETENCAO.ID_REGEMPENHO = CONTABIL_EMPENHO.ID_REGEMPENHO\n"
            + "  INNER JOIN CONTABIL_FICHA_EXTRA ON \n"
            + "  	CONTABIL_RETENCAO.ID_EXERCICIO = CONTABIL_FICHA_EXTRA.ID_EXERCICIO AND\n"
            + "      CONTABIL_RETENCAO.ID_EXTRA = CONTABIL_FICHA_EXTRA.ID_EXTRA AND\n"
            + "      CONTABIL_RETENCAO.ID_ORGAO = CONTABIL_FICHA_EXTRA.ID_ORGAO AND\n"
            + "      CONTABIL_RETENCAO.TIPO_FICHA = CONTABIL_FICHA_EXTRA.TIPO_FICHA  WHERE CONTABIL_FICHA_EXTRA.ID_DTCE IN ( :ID_EXTRA )\n"
            + ")";

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
        Date dt_inicao = jpio.getPeriodoInicio(), dt_final = jpio.getPeriodoFinal();
        // ID_EXTRA holds every DespesaExtra value, which the :ID_EXTRA placeholder in RETENCAO
        // needs.
        super.put("ID_EXTRA", DespesaExtra.values());
        super.put("ISS", DespesaExtra.valueISS());
        super.put("ISS", DespesaExtra.valueISS());
        // Each withholding category first holds its raw value list, so that the format calls below
        // have something to expand.
        super.put("INSS", DespesaExtra.valueINSS());
        super.put("IRRF", DespesaExtra.valueIRRF());
        super.put("CONSIG", DespesaExtra.valueCONSG());
        super.put("PREV", DespesaExtra.valuePREV());
        super.put("OUTRO", DespesaExtra.valueOUTROS());
        // Each category key is now replaced by its own placeholder formatted against the
        // parameters, which turns the raw list into the text the report receives. This only works
        // because the raw lists were put above.
        ScriptFormat scriptFormat = new ScriptFormat();
        super.put("ISS", scriptFormat.format(":ISS", this.getParameters()));
        super.put("INSS", scriptFormat.format(":INSS", this.getParameters()));
        super.put("IRRF", scriptFormat.format(":IRRF", this.getParameters()));
        super.put("CONSIG", scriptFormat.format(":CONSIG", this.getParameters()));
        super.put("PREV", scriptFormat.format(":PREV", this.getParameters()));
        super.put("OUTRO", scriptFormat.format(":OUTRO", this.getParameters()));
        super.put("TIPO_FORNECEDOR", jpio.getNomeTipoFornecedor());
        super.put("ID_TIPO", jpio.getIdTipoFornecedor());
        // ID_TIPO is put just above, so :ID_TIPO resolves. With an empty supplier-type id, only
        // RETENCAO is used. With an id such as "3", the IN ( :ID_TIPO ) clause is appended.
        super.put("CONDICAO", scriptFormat.format(RETENCAO
                + (jpio.getIdTipoFornecedor().equals("") ? "" : TIPO_FORNECEDOR), this.getParameters()));
        super.put("DT_INICIAL", dt_inicao);
        super.put("DT_FINAL", dt_final);
    }

    @Override
    public String getPath() {
        return PATH;
    }

    public void setVisibleCheckBoxFonteOrigem(boolean b) {
        jpio.setVisibleCheckBoxFonteOrigem(b);
    }

    /**
     * Returns cout copies of two spaces: 3 gives six spaces, and 0 or a negative count gives "".
     */
    private String space(int cout) {
        String str = "  ";
        StringBuffer bf = new StringBuffer();
        for (int i = 0; i < cout; i++) {
            bf = bf.append(str);
        }
        return bf.toString();
    }

    @Override
    public void loadParameter() throws LoadException {
        List<Quebra> l = jpio.getListQuebra();
        // More than three breaks stops the load with a message, because the report only has group
        // slots G1 to G3.
        if (l.size() > 3) {
            throw new LoadException("Selecione no máximo três Quebras.");
        }
        java.util.Iterator<JPanelInformacaoPagamento.Quebra> iterator;
        Quebra aux;
        String space;
        // For up to three breaks, i ends equal to the list size: d = 3 - size, and i = 3 - d. With
        // two breaks, d = 1 and i = 2. The first break gets G2 with four spaces of indent, and the
        // second gets G1 with two. With no breaks, no G keys are put.
        int i = 3, c = l.size(), d;
        d = i - c;
        d = d < 0 ? 0 : d;
        i -= d;
        for (iterator = l.iterator(); iterator.hasNext();) {
            aux = iterator.next();
            // Only the expense-record break gets a label after its indent. The others get the
            // indent alone.
            space = aux.equals(Quebra.Q_FICHA) ? space(i).concat("Ficha de Despesa: ") : space(i);
            super.put("G" + i, aux.getId());
            super.put("G" + i + "_ESP", space);
            i--;
        }
        Detalhe detalhe = jpio.getDetalhe();
        String idFornecedor = jpio.getIdFornecedor(),
                idConta = jpio.getIdConta();
        super.put("FORNECEDOR_NOME", idFornecedor + " - " + jpio.getNomeFornecedor());
        // When no supplier or account is chosen, the id becomes "%" so the report has a match-all
        // value instead of null.
        super.put("FORNECEDOR_ID", idFornecedor == null ? "%" : idFornecedor);
        super.put("CONTA_NOME", idConta + " - " + jpio.getNomeConta());
        super.put("CONTA_ID", idConta == null ? "%" : idConta);
        super.put("NOME_DETALHE", detalhe.getDescricao());
        super.put("FILTRO_DETALHE", detalhe.getTipo());
        super.put("FICHA_INICIO", jpio.getFichaDespesaInicio());
        super.put("FICHA_FIM", jpio.getFichaDespesaFinal());
        super.put("UNIDADE_INICIO", jpio.getUnidadeInicio());
        super.put("UNIDADE_FIM", jpio.getUnidadeFinal());
        super.put("ORGAO_INICIO", jpio.getOrgaoInicio());
        super.put("ORGAO_FIM", jpio.getOrgaoFinal());
        super.put("FUNCAO_INICIO", jpio.getFuncaoInicio());
        super.put("FUNCAO_FIM", jpio.getFuncaoFinal());
        super.put("SUBFUNCAO_INICIO", jpio.getSubFuncaoInicio());
        super.put("SUBFUNCAO_FIM", jpio.getSubFuncaoFinal());
        super.put("PROGRAMA_INICIO", jpio.getProgramaInicio());
        super.put("PROGRAMA_FIM", jpio.getProgramaFinal());
        super.put("PROJETO_INICIO", jpio.getProjetoInicio());
        super.put("PROJETO_FIM", jpio.getProjetoFinal());
        super.put("DESPESA_INICIO", jpio.getDespesaInicio());
        super.put("DESPESA_FIM", jpio.getDespesaFinal());
        super.put("APLICACAO_INICIO", jpio.getAplicacaoInicio());
        super.put("APLICACAO_FIM", jpio.getAplicacaoFinal());
        // Upper-cases the document text and adds "%", so "ab" becomes "AB%" and works as a prefix
        // match.
        super.put("DOCUMENTO", jpio.getDocumento().toUpperCase() + "%");
        super.put("TIPO", this.getTipoDespesa());
        super.put("TITULO", "Relatorio Pagamento Orçamentario e de Resto a Pagar com Retenção");
        // TIPO is put just above, so :TIPO expands to the combined expense types.
        super.put("TIPO_DESPESA", new ScriptFormat().format(":TIPO", this.getParameters()));
    }

    /**
     * Budget types come first, followed by carried-over types, in the order TipoDespesa returns
     * them.
     */
    public List<TipoDespesa> getTipoDespesa() {
        List<TipoDespesa> l = new ArrayList<>();
        l.addAll(TipoDespesa.ORCAMENTARIO());
        l.addAll(TipoDespesa.RESTO());
        return l;
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is built on the first call only. Later calls return the same instance.
        if (jpio == null) {
            try {
                // Any failure here, such as a missing or non-numeric ID_EXERCICIO, is only logged,
                // and the method may then return null. For exercise 2021, the period is 01/01/2021
                // to 31/12/2021.
                Integer exercicio = new Integer(super.get("ID_EXERCICIO").toString());
                jpio = new JPanelInformacaoPagamento(this.getIConnection(), exercicio);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                jpio.setPeriodoInicio(sdf.parse("01/01/" + exercicio));
                jpio.setPeriodoFinal(sdf.parse("31/12/" + exercicio));
            } catch (Exception ex) {
                Logger.getLogger(PagamentoPersonalizado.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpio;
    }

    public static void main(String[] args) {
        // Runs standalone: loads a fixed set of constants, ends the JVM when the exit menu is
        // clicked, and runs the dialog with a new Plugin.
        ConstanteParamentro.loadIsaac();
        RelPagamentoRetencao name = new RelPagamentoRetencao();
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }
}
