/*
 * Builds the input panel and report parameters for a statement of education or health spending
 * over one fiscal year. getPanelCenter creates the period, function, application and grouping
 * widgets once, filling the application list from the database. initParameter and loadParameter
 * then read those widgets and store values through put, so the panel must be built before either
 * of them runs. The chosen grouping sends a column expression string to the report as RECURSO.
 */
package br.inSystem.main.relatorio.gerenciais;

import br.inSystem.beans.Contabil_Funcao;
import br.inSystem.beans.Contabil_Recurso;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Demonstrativo extends DialogoPluginMain {
    /**
     * Classpath location of the compiled report, handed out by getPath.
     */
    private final static String PATH   = "/br/inSystem/jasper/pagamento/Demonstrativo.jasper";    
    private final static String VERSAO = "09.04.08.09";

    private JPanel                     jPCenter;
    private JPanelPeriodo              jPanelPeriodo;
    /**
     * Its Filtro items carry the expression that loadParameter sends as RECURSO.
     */
    private JPanelComboBox<Filtro>     jPFiltro;
    private JPanelComboBox<Contabil_Recurso> jPRecurso;    
    private JPanelComboBox<Contabil_Funcao>  jPComboBox;
    
    
    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
        String id_funcao = this.jPComboBox.getSelectedItem().getId_funcao();          
        String recurso   = this.jPFiltro.getSelectedItem().getScript();
        String id_recurso= this.jPRecurso.getSelectedItem().getId_recurso();  
        
        if(id_recurso==null){
            id_recurso="%";
        }else{
            id_recurso = id_recurso.substring(0,2);
        }
        // Only the id "10" gets the health title; every other function id gets the education
        // title.
        String title = id_funcao.equals("10")?"Demonstrativo dos Gastos com a Saúde":"Demonstrativo dos Gastos Com Manutenção e Desenvolvimento do Ensino";

        super.put("ID_FUNCAO" , id_funcao);
        super.put("RECURSO"   , recurso);      
        super.put("ID_RECURSO", id_recurso);
        super.put("TITULO"    , title );
        // Empty when all applications are chosen; otherwise the prefix plus the selected item's
        // toString.
        super.put("NOME_RECURSO",(id_recurso.equals("%")?"":"Aplicação: "+this.jPRecurso.getSelectedItem()));
    }

    @Override
    public void initParameter() {
        super.put("DT_INICIAL", this.jPanelPeriodo.getDateInicial());
        super.put("DT_FINAL"  , this.jPanelPeriodo.getDateFinal());        
    }

    /**
     * One grouping option: the combo shows name through toString, and script is the column
     * expression sent to the report; id is not read in this class.
     */
    public class Filtro {

        private Integer id;
        private String  script;
        private String  name;

        @Override
        public String toString() {
            return this.name;
        }

        public Filtro(Integer id, String script, String name) {
            this.id     = id;
            this.script = script;
            this.name   = name;
        }

        public Integer getId() {
            return this.id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScript(String script) {
            this.script = script;
        }

        public String getName() {
            return this.name;
        }

        public String getScript() {
            return this.script;
        }
    }    
    
    @Override
    public JPanel getPanelCenter() {
        // The panel is built on the first call and reused afterwards; if an SQLException is thrown
        // before the JPanel exists, null is returned and the next call tries again.
        if (this.jPCenter == null) {
            try {
                // A level-0 record serves first as the filter for dao.consult and later, renamed,
                // as the "all applications" entry.
                Contabil_Recurso r = new Contabil_Recurso();
                r.setNivel(0);
                Connection con = super.getIConnection().createConnnection();
                DAO dao = new DAO(con);
                List<Contabil_Funcao> lFuncao = new ArrayList<>();
                lFuncao.add(new Contabil_Funcao(Funcao.Educacao));
                lFuncao.add(new Contabil_Funcao(Funcao.Saude));

                List<Filtro> lFiltro = new ArrayList<>();
                // Each script concatenates fields with || into one label column, and the second
                // falls back to a fixed text when the account is null.
                lFiltro.add(new Filtro(1, "CONTABIL_PROGRAMA.ID_PROGRAMA||' - '||CONTABIL_PROGRAMA.NOME", "Funcional Programatica"));
                lFiltro.add(new Filtro(2, "coalesce((CONTABIL_CONTA.ID_CONTA ||' - '|| CONTABIL_CONTA.NOME),'-  EMPENHOS NAO PAGOS  -')", "Conta Bancária"));
                lFiltro.add(new Filtro(3, "APLICACAO.ID_RECURSO||' - '|| APLICACAO.NOME", "Recurso"));
                Iterator it = dao.consult(r);
                GridLayout layout = new GridLayout();
                layout.setColumns(1);
                layout.setRows(4);
                this.jPCenter = new JPanel(layout);

                // ID_EXERCICIO is read through toString, so any stored type works, e.g. 2009 gives
                // 01/01/2009 to 31/12/2009; if parsing fails, both dates stay null.
                Integer exercicio = new Integer(this.get("ID_EXERCICIO").toString());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dti = null;
                Date dtf = null;
                try {
                    dtf = sdf.parse("31/12/" + exercicio);
                    dti = sdf.parse("01/01/" + exercicio);
                } catch (ParseException ex) {
                    Logger.getLogger(Demonstrativo.class.getName()).log(Level.SEVERE, null, ex);
                }

                this.jPanelPeriodo = new JPanelPeriodo(dti, dtf);
                this.jPFiltro = new JPanelComboBox<>();
                this.jPComboBox = new JPanelComboBox<>();
                this.jPRecurso  = new JPanelComboBox();

                this.jPanelPeriodo.setPanelTitle("Mês:");
                this.jPComboBox.setPanelTitle("Função:");
                this.jPFiltro.setPanelTitle("Agrupado por:");
                this.jPRecurso.setPanelTitle("Aplicação:");
                
                this.jPComboBox.setItens(lFuncao);
                this.jPFiltro.setItens(lFiltro);
                // primeiro item: todas as aplicações (sem id_recurso)
                r.setNome("TODO");
                this.jPRecurso.addItens(r);
                this.jPRecurso.addItens(it);
                // With one column and four rows, the add order sets the rows top to bottom:
                // period, function, application, grouping.
                this.jPCenter.add(this.jPanelPeriodo);
                this.jPCenter.add(this.jPComboBox);
                this.jPCenter.add(this.jPRecurso);
                this.jPCenter.add(this.jPFiltro);
                con.close();
            } catch (SQLException ex) {
                Logger.getLogger(Demonstrativo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return this.jPCenter;
    }

    @Override
    public String getPath() {
        return PATH;
    }
    
    /**
     * Runs the report as a standalone program; closing through the exit menu ends the JVM.
     */
    public static void main(String[]args){
        ConstanteParamentro.loadDiego();
        Demonstrativo name = new Demonstrativo();
        name.onClickMenuSair(new ActionListener() {
                  @Override
                  public void actionPerformed(ActionEvent e) {
                      System.exit(0);
                  }
              });        
        name.execute(new Plugin());
    }
}
