/*
 * Concrete budget-payment variant of the customised payment report. It fixes the report file,
 * version and title, restricts the expense types to TipoDespesa.ORCAMENTARIO(), and shows the
 * source-origin check box. All filter handling is inherited from PagamentoPersonalizado.
 */
package br.inSystem.main.relatorio.pagamento.orcamentario;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.main.relatorio.pagamento.PagamentoPersonalizado;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

public class PagamentoOrcamentarioPersonalizado extends PagamentoPersonalizado{

    private static final String PATH = "/br/inSystem/jasper/pagamento/PagamentoPersonalizado.jasper";
    private static final String VERSAO = "09.12.19.04";

    public PagamentoOrcamentarioPersonalizado() {
        // setVisibleCheckBoxFonteOrigem calls straight into jpio. The panel must therefore already
        // exist when this constructor body runs.
        setVisibleCheckBoxFonteOrigem(true);
    }

    @Override
    public List<TipoDespesa> getTipoDespesa() {
        // The base loadParameter stores this list as TIPO, and TIPO_DESPESA is then derived from
        // it.
        return TipoDespesa.ORCAMENTARIO();
    }

    @Override
    public String getTitulo() {
        return "Relatório de Pagamento Orçamentário Personalizado";
    }

    @Override
    public String getPath() {
        return PATH;
    }
    
    @Override
    public String getVersao() {
        return VERSAO;
    }

     public static void main( String args[] ){
        // Standalone launch. Closing the window or choosing the exit menu ends the JVM.
        ConstanteParamentro.loadDiego();
        PagamentoPersonalizado pagamento = new PagamentoOrcamentarioPersonalizado();
        pagamento.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        pagamento.onClickMenuSair(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        pagamento.execute(new Plugin());
    }
}
