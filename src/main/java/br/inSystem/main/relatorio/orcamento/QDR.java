/*
 * Report dialog for the AnexoII-Receita Jasper file that lets the user pick which revenue levels
 * to print. getPanelCenter builds a selection list of the seven Receita levels, and loadParameter
 * later turns the chosen items into numbered report parameters, an SQL column expression and a
 * short label per level. A main method runs the dialog standalone.
 */
package br.inSystem.main.relatorio.orcamento;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JPanel;

public class QDR extends DialogoPluginMain {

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
        // Indices are packed in the order the selection is returned, so picking only FONTE and
        // RUBRICA yields N0 and N1 holding the N2 and N3 expressions; an empty selection puts
        // nothing.
        List<Receita> receitas = jpls.getSelectedValues();
        int i = 0;
        for (Receita r : receitas) {
            put("N" + i, r.getShort_sql());
            // Labels are cut to their first ten characters, e.g. DESDOBRAMENTO becomes DESDOBRAME,
            // while FONTE passes unchanged.
            put("D" + i, (r.getDescricao().length() > 10 ? r.getDescricao().substring(0, 10) : r.getDescricao()));
            i++;
        }
    }
    private JPanelListSelecao<Receita> jpls;

    @Override
    public JPanel getPanelCenter() {
        // Created once and cached; every Receita constant is added in declaration order before
        // setSelecteds(true) is applied.
        if (jpls == null) {
            jpls = new JPanelListSelecao<Receita>();
            for (Receita n : Receita.values()) {
                jpls.addItens(n);
            }
            jpls.setSelecteds(true);
        }
        return jpls;
    }

    /**
     * Standalone entry point: closing the window or choosing the Sair menu action exits the JVM.
     */
    public static void main(String args[]) {
        ConstanteParamentro.loadDiego();
        QDR qdr = new QDR();
        qdr.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        qdr.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        qdr.execute(new Plugin());
    }
    private static final String PATH = "/br/inSystem/jasper/orcamento/AnexoII-Receita.jasper";
    private static final String VERSAO = "09.02.06.01";

    @Override
    public void initParameter() {
    }

    /**
     * Each level pairs the label shown in the list, via toString, with an SQL fragment joining
     * ID_RECEITA and NOME from the alias N0 to N6 of that depth.
     */
    private enum Receita {

        CATEGORIA("CATEGORIA", "N0.ID_RECEITA ||' - ' || N0.NOME"),
        SUBCATEGORIA("SUB-CATEGORIA", "N1.ID_RECEITA ||' - ' || N1.NOME"),
        FONTE("FONTE", "N2.ID_RECEITA ||' - ' || N2.NOME"),
        RUBRICA("RUBRICA", "N3.ID_RECEITA ||' - ' || N3.NOME"),
        ALINEA("ALINEA", "N4.ID_RECEITA ||' - ' || N4.NOME"),
        SUBALINEA("SUB-ALINEA", "N5.ID_RECEITA ||' - ' || N5.NOME"),
        DESDOBRAMENTO("DESDOBRAMENTO", "N6.ID_RECEITA ||' - ' || N6.NOME");
        private static final long serialVersionUID = 5457433343611924973L;
        private String descricao;
        private String short_sql;

        private Receita(String descricao, String short_sql) {
            this.descricao = descricao;
            this.short_sql = short_sql;
        }

        public String getDescricao() {
            return descricao;
        }

        public String getShort_sql() {
            return short_sql;
        }

        @Override
        public String toString() {
            return descricao;
        }
    }
}
