/*
 * Totals the budgeted amounts for an exercise by revenue and expense code prefix and stores them
 * as named values for the AnexoI report. initParameter runs two grouped queries over one
 * connection, and addParameter adds each result both to its own key and to a coarser group key.
 */
package br.inSystem.main.orcamento;

import br.inSystem.firebird.UtilQuery;
import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AnexoI extends PluginExecute {

    private static final String PATH ="/br/inSystem/jasper/orcamento/AnexoI.jasper";
    private static final String VERSAO ="9.12.02.05";

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO; 
    }

    
     /**
      * Groups budgeted revenue by the first two characters of the revenue id; :ID_EXERCICIO
      * selects the exercise.
      */
     String RECEITA_ORCAMENTARIA ="SELECT \n" +
"      SUBSTRING (R.ID_RECEITA FROM 1 FOR 2),\n" +
"      SUM(FH.VL_ORCADA)\n" +
"FROM CONTABIL_FICHA_RECEITA FH\n" +
"INNER JOIN CONTABIL_RECEITA R ON\n" +
"      R.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
"WHERE FH.ID_EXERCICIO = :ID_EXERCICIO \n" +
"GROUP BY 1\n" +
"";
  
     /**
      * The same total for expenses, grouped by the first two characters of the expense id.
      */
     String DESPESA_ORCAMENTARIA = "SELECT \n" +
"      SUBSTRING ( d.ID_DESPESA FROM 1 FOR 2), \n" +
"      SUM(FH.VL_ORCADA) \n" +
"FROM CONTABIL_FICHA_DESPESA FH \n" +
"INNER JOIN CONTABIL_DESPESA d ON \n" +
"      d.ID_REGDESPESA = FH.ID_REGDESPESA \n" +
"WHERE FH.ID_EXERCICIO = :ID_EXERCICIO \n" +
"GROUP BY 1 \n";
    @Override
    public void initParameter() {

        try {

            Connection connection = getIConnection().createConnnection();
            UtilQuery uq =new UtilQuery(connection);
           
          // Both queries get getParameters() for their :ID_EXERCICIO value; revenue keys are
          // prefixed "R" and expense keys "D".
          ResultSet rs= uq.getResultSet(RECEITA_ORCAMENTARIA, getParameters());
          while (rs.next()) {            
              addParameter("R"+rs.getString(1), rs.getDouble(2));
          }
            rs= uq.getResultSet(DESPESA_ORCAMENTARIA, getParameters());
          while (rs.next()) {            
              addParameter("D"+rs.getString(1), rs.getDouble(2));
          }
          connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Adds the value both to its own key and to the total of its two-character group
    private void addParameter(String id, Double value){
     // A key not yet present counts as 0.
     Double v1 = (Double) (get(id) ==null ? 0d : get(id));
           v1 = v1.doubleValue() +value.doubleValue();
           Double v2 = (Double) (get(id.substring(0, 2)) ==null ? 0d : get(id.substring(0, 2)));
           v2 = v2.doubleValue() +value.doubleValue();
           put(id, v1);
           put(id.substring(0,2), v2);

    }
    @Override
    public boolean isConection() {
        return false;
    }
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        AnexoI name = new AnexoI();
        name.execute(new br.inSystem.plugin.beans.Plugin());
    }


}
