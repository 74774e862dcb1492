/*
 * Collects the month and organ filter for the engineering works and services statement report at
 * PATH. getPanelCenter builds, once, a month-plus-list panel seeded with the existing MES value
 * and every organ from Consulta.ORGAOS, all preselected. initParameter writes the chosen month
 * back to MES together with a fixed TIPO of "1". loadParameter turns the selected organs into the
 * quoted ORGAOS list. Both later methods read the jpdm field, so the panel must be built first.
 */
package br.inSystem.main.relatorio.obra;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelDateMonthListSelection;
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

public class DemonstrativoObraServico extends DialogoPluginMain {

    private static final String PATH="/br/inSystem/jasper/obra/DemonstrativoObraServicoEngenharia.jasper";
    private static final String VERSAO="10.07.27.04";
    private JPanelDateMonthListSelection<Contabil_Orgao> jpdm;

    public String getPath() {
        return PATH;
    }

    public void loadParameter() throws LoadException {
        final List<Contabil_Orgao> cos=jpdm.getSelectedValues();
        // An empty selection stops loading with a message asking for at least one organ.
        if(cos.isEmpty())
            throw new LoadException("Selecione pelo menos um Orgão");
        final StringBuilder sb=new StringBuilder();
        final int size=cos.size();
        for(int i=0;i<size;i++) {
            Contabil_Orgao contabil_Orgao = cos.get(i);
            // Two organs 01 and 02 give '01','02', with no comma after the last id.
            sb.append("'").append(contabil_Orgao.getId_orgao()).append("'");
            if(i<size-1)
                sb.append(',');
        }
        put("ORGAOS", sb.toString());
    }

    public void initParameter() {
        put("MES", jpdm.getMes());
        // TIPO is always the text "1" for this report.
        put("TIPO", "1");
    }

    public JPanel getPanelCenter() {
        if(jpdm==null){
            // MES is read through its text form, so either an Integer or a numeric String works. A
            // missing MES makes toString throw before jpdm is assigned, leaving it null.
            final Integer mes=new Integer(this.get("MES").toString());
            jpdm=new JPanelDateMonthListSelection<Contabil_Orgao>();
            jpdm.setMes(mes);
            try {
                final Connection c=getIConnection().createConnnection();
                final List<Contabil_Orgao> cos= new Consulta(c).ORGAOS();
                jpdm.addItens(cos);
                jpdm.setSelecteds(true);
                jpdm.setSelectionTable(cos.size(),1);
                jpdm.setPanelSelectionTitle("Orgão:");
                // The connection is closed only when the query and panel setup succeed.
                c.close();
            } catch (SQLException ex) {
                Logger.getLogger(DemonstrativoAquisicaoBens.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jpdm;
    }

    public String getVersao() {
        return VERSAO;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        final DemonstrativoObraServico name=new DemonstrativoObraServico();
        name.onClickMenuSair(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        // Standalone entry point: only the exit menu ends the JVM.
        name.execute(new Plugin());
    }

}
