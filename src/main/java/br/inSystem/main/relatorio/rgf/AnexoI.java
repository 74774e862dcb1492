/*
 * Builds the parameters of the RGF personnel-expense Jasper report for a period picked from a
 * combo of semesters and four-month periods. initParameter stores the chosen period's final month
 * as MES. loadParameter then opens its own connection and fills default parameters through RGF. It
 * writes liquidated amounts into A2 to A9 (no A5), unprocessed carried-over amounts into B2 to B9
 * (no B5), a revenue base into C2, and a REFERENCIA caption. getPanelCenter must build the panel
 * before initParameter runs.
 */
package br.inSystem.main.relatorio.rgf;

import br.inSystem.beans.enums.Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

//Relatório 01 -RGF (Despesa de Pessoal)
public class AnexoI extends DialogoPluginMain {

    private static final String PATH    = "/br/inSystem/jasper/rgf/2009/AnexoI.jasper";
    private static final String VERSAO  = "8.07.14.05";
    public JPanelComboBox<PeriodoMensal> jpls;

    @Override
    public String getPath(){
        return PATH;
    }

    @Override
    public String getVersao(){
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException{
        try {
            // The cast requires MES to hold an Integer; initParameter fills it from the selected
            // period's getMesFinal.
            Integer mes = (Integer)get("MES");
            Integer exercicio = new Integer(this.get("ID_EXERCICIO").toString());
            String orgao = get("ID_ORGAO").toString();
            Connection connection = getIConnection().createConnnection();

            RGF.loadParamentroDefault(connection, getParameters());
            // RGF.months is zero-based, so the caption runs from index 0 to mes-1. With mes 4 and
            // exercicio 2010 it spans months[0] to months[3] of 2010, upper-cased.
            Integer mesFinal = mes-1;
            String referencia = (RGF.months[0]+" a "+RGF.months[mesFinal]+" de "+exercicio).toUpperCase();
            put("REFERENCIA",referencia);

            RGF rgf = new RGF(mes, exercicio, orgao, connection);

            put("A2", rgf.anexoI_Liquidada(RGF.lPessoalAtivo));
            put("A3", rgf.anexoI_Liquidada(RGF.lPessoalInativo));
            put("A4", rgf.anexoI_Liquidada(RGF.lPessoalOutraDespesa));
            put("A6", rgf.anexoI_Liquidada(RGF.lIndenizacao));
            put("A7", rgf.anexoI_Liquidada(RGF.lDecisaoJudicial));
            put("A8", rgf.anexoI_Liquidada(RGF.lDespesaExercicioAnteriores));
            put("A9", rgf.anexoI_Liquidada(RGF.lPessoalInativoVinculado));

            put("B2", rgf.anexoI_RestoPagarNaoProcessado(RGF.lPessoalAtivo));
            put("B3", rgf.anexoI_RestoPagarNaoProcessado(RGF.lPessoalInativo));
            put("B4", rgf.anexoI_RestoPagarNaoProcessado(RGF.lPessoalOutraDespesa));
            put("B6", rgf.anexoI_RestoPagarNaoProcessado(RGF.lIndenizacao));
            put("B7", rgf.anexoI_RestoPagarNaoProcessado(RGF.lDecisaoJudicial));
            put("B8", rgf.anexoI_RestoPagarNaoProcessado(RGF.lDespesaExercicioAnteriores));
            put("B9", rgf.anexoI_RestoPagarNaoProcessado(RGF.lPessoalInativoVinculado));

            //Para a Câmara usa-se showRCL; para os demais órgãos, a receita corrente
            Double rcl = null;
            if(orgao.equals(Orgao.CAMARA.getOrgao())){
                rcl = rgf.showRCL();
            }else{
                rcl = rgf.anexoI_ReceitaCorrente();
            }
            put("C2", rcl);

            // loadParamentroDefault runs both before and after the row values are set, on the same
            // parameter map.
            RGF.loadParamentroDefault(connection, getParameters());
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoI.class.getName()).log(Level.SEVERE, null, ex);
            // SQL failures are logged and rethrown wrapped in LoadException, so the caller sees
            // the load fail.
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection(){
        return false;
    }

    @Override
    public JPanel getPanelCenter(){
        if(jpls==null){
            jpls = new JPanelComboBox<>();
            jpls.setPanelTitle("Período");
            // Semesters are added before four-month periods, so they appear first in the combo.
            jpls.addItens(PeriodoMensal.getSemestres().iterator());
            jpls.addItens(PeriodoMensal.getQuadrimestres().iterator());
        }
        return jpls;
    }

    public static void main(String[] args){
        ConstanteParamentro.loadIsaac();
        // This creates an anonymous subclass with an empty body. The JVM then exits on the Sair
        // menu or on window close, and execute runs with a fresh Plugin.
        AnexoI name = new AnexoI(){};
        name.onClickMenuSair(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });
        name.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
        name.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // Only the final month of the selected period is stored; loadParameter starts the caption
        // from index 0, not from the period's own first month.
        put("MES", jpls.getSelectedItem().getMesFinal());
    }
}
