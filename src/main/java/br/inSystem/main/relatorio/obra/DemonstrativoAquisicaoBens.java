/*
 * Collects the organ filter for the asset-acquisition statement report at PATH. getPanelCenter
 * fills a selection list, once, with every row returned by Consulta.ORGAOS and ticks only the row
 * matching the current ID_ORGAO. loadParameter turns the ticked rows into a quoted,
 * comma-separated ORGAOS string, and initParameter adds nothing. loadParameter reads the jpls
 * field, so getPanelCenter must have run first.
 */
package br.inSystem.main.relatorio.obra;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemonstrativoAquisicaoBens extends  DialogoPluginMain{
    private static final String PATH = "/br/inSystem/jasper/obra/DemonstrativoAquisicaoBens.jasper";
    private static final String VERSAO = "10.07.27.04";
    private JPanelListSelecao<Contabil_Orgao> jpls;
    public String getPath() {
        return PATH;
    }

    public String getVersao() {
        return VERSAO;
    }

    public void loadParameter() throws LoadException {
        final List<Contabil_Orgao> cos=jpls.getSelectedValues();
        // An empty selection stops loading with a message asking for at least one organ.
        if(cos.isEmpty())
            throw new LoadException("Selecione pelo menos um Orgão");
        final StringBuilder sb=new StringBuilder();
        final int size=cos.size();
        for(int i=0;i<size;i++) {
            Contabil_Orgao contabil_Orgao = cos.get(i);
            // For ids 01 and 02 the result is '01','02'.
            sb.append("'").append(contabil_Orgao.getId_orgao()).append("'");
            if(i<size-1)
                sb.append(',');
        }
        put("ORGAOS", sb.toString());
    }

    public void initParameter() {

    }

    public JPanel getPanelCenter() {
        if(jpls==null){
            jpls=new JPanelListSelecao<Contabil_Orgao>();
            jpls.setPanelTitle("Orgão:");
            try {
                final Connection c=getIConnection().createConnnection();
                final List<Contabil_Orgao> cos= new Consulta(c).ORGAOS();
                jpls.addItens(cos);
                // The connection can be closed here because the selection loop below uses only the
                // list already in memory.
                c.close();
                for (Contabil_Orgao co:cos){
                    // Only an organ whose id equals the stored ID_ORGAO object is ticked. Unlike
                    // the banco reports, that value is not converted to text first.
                    jpls.setSelected(co,co.getId_orgao().equals(get("ID_ORGAO")));
                }
            } catch (SQLException ex) {
                Logger.getLogger(DemonstrativoAquisicaoBens.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpls;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        final DemonstrativoAquisicaoBens relatorio=new DemonstrativoAquisicaoBens();
        relatorio.onClickMenuSair(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        // Only the exit menu ends the JVM here, since no window listener is added.
        relatorio.execute(new Plugin());
    }




}
