/*
 * Personalized payment report limited to carried-over (remainder) expense types. All behaviour is
 * inherited from PagamentoPersonalizado, and this class overrides only the type list, the title,
 * the template path and the version. main runs it standalone and ends the JVM when either the
 * window is closed or the exit menu is clicked.
 */
package br.inSystem.main.relatorio.pagamento.resto;

import br.inSystem.beans.enums.TipoDespesa;
import br.inSystem.main.relatorio.pagamento.PagamentoPersonalizado;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

public class PagamentoRestoPersonalizado extends PagamentoPersonalizado {

    private static final String PATH = "/br/inSystem/jasper/pagamento/PagamentoPersonalizado.jasper",
            VERSAO = "09.10.14.06";

    /**
     * Replaces the parent's type list with TipoDespesa.RESTO() alone.
     */
    @Override
    public List<TipoDespesa> getTipoDespesa() {
        return TipoDespesa.RESTO();
    }

    @Override
    public String getTitulo() {
        return "Relatório de Pagamento Restos a Pagar Personalizado";
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        PagamentoPersonalizado name = new PagamentoRestoPersonalizado();
        name.addWindowListener((new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        }));
        name.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        name.execute(new Plugin());
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }
}
