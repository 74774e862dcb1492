/*
 * A dialog plugin that collects a month, then fills the parameters of the Jasper report at PATH:
 * the two FUNDEB revenue codes, the month range, the revenue totals for that month and up to that
 * month, and a comma-separated list of resource origin ids chosen by exercise year. getPanelCenter
 * creates the month panel, and initParameter copies its month into MES. loadParameter then reads
 * MES and opens its own connection for the revenue query.
 */
package br.inSystem.main.relatorio.percentual;

import br.inSystem.beans.enums.OrigemSAGRES;
import br.inSystem.beans.enums.OrigemSTN;
import br.inSystem.beans.enums.Receita;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.OrigemRecurso;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemostrativoDeGastosFundeb extends DialogoPluginMain{
    private static final String PATH="/br/inSystem/jasper/pagamento/DemostrativoDeGastoComFundeb.jasper";
    private static final String VERSAO="9.05.18.3";
  private JPanelDateMonth jpdm;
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
        try{
         final Integer mes=(Integer) get("MES");
         final Connection c=getIConnection().createConnnection();
         final UtilQuery uq=new UtilQuery(c);
         List<String> l=new ArrayList<String>();
         l.add(Receita.FUNDEB_RECURSO.getIDReduzido());
         l.add(Receita.FUNDEB_COMPLEMENTACAO.getIDReduzido());
         // RECEITA is bound to the query's IN list and matched against the first six characters of
         // ID_RECEITA.
         this.put("RECEITA",l);
         this.put("MESINICIAL",mes);
         // Start and end are the same month, so RECEITA_BIM covers one month only. For mes=3 it
         // sums March entries, while RECEITA_ABIM sums January through March.
         this.put("MESFINAL",mes);
         // previsao inicial, receita no mes e receita ate o mes
         final Vector<Double> vam=uq.getVector(" SELECT\n  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n         WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n               CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n               CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO \n        ) ),0 ) AS PREVISAO_INICAL, \n   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n        ) ),0 ) AS RECEITA_BIM, \n   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n        ) ),0 ) AS RECEITA_ABIM \n   FROM CONTABIL_FICHA_RECEITA \n   INNER JOIN CONTABIL_RECEITA ON \n         CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n   WHERE \n         CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND\n         CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO )  AND SUBSTRING (CONTABIL_RECEITA.ID_RECEITA FROM 1 FOR 6)IN ( :RECEITA )",getParameters());
            // Each id is appended followed by " ,", and the trailing two characters are cut
            // afterwards. With ids a and b, "  a ,b ," becomes "  a ,b".
            String s="  ";
             for(OrigemRecurso or : getOrigemRecurso()) {
                s+=(or.getId()+" ,");
            }
          s=s.substring(0,s.length()-2);
          put("ID_ORIGEM",s);
          put("ID_MES",mes);
          // The indexes follow the SELECT column order: 0 is PREVISAO_INICAL, which is not passed
          // on, 1 is RECEITA_BIM and 2 is RECEITA_ABIM.
          put("RECEITA_NO_MES",vam.get(1));
          put("RECEITA_ATE_MES",vam.get(2));
          c.close();
        }catch(SQLException ex){
          Logger.getLogger(DemostrativoDeGastosFundeb.class.getName()).log(Level.SEVERE, null, ex);
          throw new LoadException(ex);
        }
    }
    /**
     * Picks the two origins that identify FUNDEB money for the exercise in ID_EXERCICIO, which
     * must already hold an Integer.
     */
    private List<OrigemRecurso> getOrigemRecurso(){
      final List<OrigemRecurso> l=new ArrayList<OrigemRecurso>();
      final Integer ano=(Integer) get("ID_EXERCICIO");
      // Exercises before 2009 use the SAGRES origins, and 2009 onward uses the STN FUNDEB transfer
      // origins.
      if(ano<2009) {
            l.add(OrigemSAGRES.RecursosFundeFMagisterio);
            l.add(OrigemSAGRES.RecursosFundefOutrasDespesas);
        } else {
            l.add(OrigemSTN.TransferenciaFUNDEBMagisterio);
            l.add(OrigemSTN.TransferenciaFUNDEBOutras);
        }
      return l;
    }
    @Override
  public JPanel getPanelCenter() {
      // The panel is built once and reused on later calls, so a month chosen in it is kept.
      if(jpdm==null){
          try{
            // Parsing MES through toString accepts any stored type. Any failure, such as MES being
            // absent, falls back to a panel with no preset month.
            final Integer mes=new Integer((get("MES")).toString());
            jpdm=new JPanelDateMonth(mes);
          }catch(Exception ex){
              jpdm=new JPanelDateMonth();
          }
      }
    return jpdm;
  }
   /**
    * Runs the dialog standalone with a fresh Plugin, and closing the window ends the JVM.
    */
   public static void main(String[] args){
      ConstanteParamentro.loadDiego();
      final DemostrativoDeGastosFundeb name=new DemostrativoDeGastosFundeb();
      name.addWindowListener(new WindowAdapter(){
      @Override
      public  void windowClosing(WindowEvent e) {
                System.exit(0);
          }});
      name.execute(new Plugin());
   }

    @Override
    public void initParameter() {
       // Depends on getPanelCenter having run first, because jpdm is only assigned there.
       put("MES",jpdm.getMes());
    }
}
