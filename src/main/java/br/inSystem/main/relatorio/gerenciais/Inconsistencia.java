/*
 * Collects the period, the function and an optional detail flag for an inconsistency report and
 * turns them into report parameters. getPanelCenter builds the three widgets once for the year
 * held in ID_EXERCICIO. initParameter copies the dates, and loadParameter sends the function, the
 * detail flag and a comma-separated list of origin ids, so both need the panel built first.
 */
package br.inSystem.main.relatorio.gerenciais;

import br.inSystem.beans.Contabil_Funcao;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.OrigemSAGRES;
import br.inSystem.beans.enums.OrigemSTN;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;

import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Inconsistencia extends DialogoPluginMain{
    
    private final static String PATH = "/br/inSystem/jasper/pagamento/Inconsistencia.jasper";    
    private final static String VERSAO = "09.04.08.09";
    
    private JPanel                 jPCenter;  
    private JPanelPeriodo          jPPeriodo;
    private JPanelComboBox<Contabil_Funcao> jPComboBox;
    private JPanelListSelecao<String>       jPList;
    
    public Inconsistencia(){
        super();
    }
    
    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
        String id_funcao = this.jPComboBox.getSelectedItem().getId_funcao();        
        // The list holds only "Histórico", so any selection makes HISTORICO true.
        Boolean historico= !this.jPList.getSelectedValues().isEmpty();
        
        // The ids are joined with commas into one string so they can be passed as a single
        // parameter.
        String id_origemSAGRES = OrigemSAGRES.RecursosImpostosDiretamenteArrecadados.getId()+","+OrigemSAGRES.CotaParteFPM.getId()+
                                 ","+OrigemSAGRES.CotaParteICMS.getId()+","+OrigemSAGRES.OutrasTransferenciasImpostos.getId();
        
        String id_origemSTN = OrigemSTN.RecursosOrdinarios.getId() +","+ 
                              OrigemSTN.TransferenciaImpostosEducacao.getId();
        
        
        // Here ID_EXERCICIO is cast straight to Integer. A year of 2008 or later sends the STN
        // ids, and an earlier year sends the SAGRES ids; e.g. 2007 gives the SAGRES list.
        super.put("ID_ORIGEM",(2008<=(Integer)this.get("ID_EXERCICIO")?id_origemSTN:id_origemSAGRES));        
        super.put("ID_FUNCAO",id_funcao);
        super.put("HISTORICO", historico);
    }
    
    @Override
    public JPanel getPanelCenter() {
        if(this.jPCenter==null){  
            Integer ano = new Integer(this.get("ID_EXERCICIO").toString());  
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            // If parsing fails, both ends of the period default to the current date instead of
            // null.
            Date dti = new Date();
            Date dtf = new Date();
            try {
                dti = sdf.parse("01/01/"+ano);
                dtf = sdf.parse("31/12/"+ano);      
            } catch (ParseException ex) {
                Logger.getLogger(Inconsistencia.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The insertion order sets the order of the combo entries.
            List<Contabil_Funcao> lFuncao = new ArrayList();
            lFuncao.add(new Contabil_Funcao(Funcao.Saude));
            lFuncao.add(new Contabil_Funcao(Funcao.Educacao));
            
            List<String> lString = new ArrayList();
            lString.add(new String("Histórico"));
            
            GridLayout layout = new GridLayout();
            layout.setColumns(1);
            layout.setRows(3);
            this.jPCenter     = new JPanel(layout);
            this.jPComboBox   = new JPanelComboBox();
            this.jPPeriodo    = new JPanelPeriodo(dti,dtf);
            this.jPList       = new JPanelListSelecao();
            
            this.jPPeriodo.setPanelTitle("Período:");
            this.jPComboBox.setPanelTitle("Função:");
            this.jPList.setPanelTitle("Detalhamento:");            
            
            this.jPComboBox.setItens(lFuncao);
            this.jPList.setList(lString);
            // A one-by-one grid fits the single detail option.
            this.jPList.setGridLayaout(1, 1);
            this.jPCenter.add(this.jPPeriodo);
            this.jPCenter.add(this.jPComboBox);
            this.jPCenter.add(this.jPList);
        }
        return this.jPCenter;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public void initParameter() {
        Date dt_inicio = this.jPPeriodo.getDateInicial();      
        Date dt_fim    = this.jPPeriodo.getDateFinal();
        
        super.put("DT_INICIAL", dt_inicio);
        super.put("DT_FINAL"  , dt_fim);
    } 
}
