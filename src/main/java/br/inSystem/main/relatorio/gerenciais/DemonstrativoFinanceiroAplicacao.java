/*
 * Loads the parameters of a FUNDEB financial result report from sums over bank movements.
 * loadParameter binds a resource-prefix filter and two shared filter lists, and refills the lists
 * before each run of the same monthly query. It stores each result's in-month and cumulative
 * totals under its own key, then computes balances for accounts of type 'C' and for all other
 * accounts. It reads MES, lowers it by one for opening balances when the month is not the first,
 * and restores it before closing the connection. getPanelCenter supplies the month picker, and
 * initParameter copies the picker's month into MES, the value loadParameter reads.
 */
package br.inSystem.main.relatorio.gerenciais;

import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Especie;
import br.inSystem.beans.enums.TipoMovimentoBancario;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemonstrativoFinanceiroAplicacao extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/sagres/DemonstrativoResultadoFinanceiro.jasper";
    private static final String VERSAO = "09.04.08.01";
    /**
     * Movimento no mês e acumulado até o mês; completado pelo filtro de recurso, espécie e tipo
     */
    private static final String SQL_NO_MES_ATE_MES = "  SELECT    SUM(    CASE EXTRACT(MONTH FROM M.DATA)        WHEN :MES THEN M.VALOR ELSE 0    END\t   ) NO_MES,    SUM(M.VALOR) ATE_MES   FROM CONTABIL_MOVIMENTO_BANCO M  INNER JOIN CONTABIL_CONTA C ON         C.ID_CONTA = M.ID_CONTA AND         C.ID_ORGAO = M.ID_ORGAO   WHERE    EXTRACT(MONTH FROM M.DATA) <= :MES AND        M.ID_ORGAO  IN  ( :ID_ORGAO ) AND        M.ID_EXERCICIO = :ID_EXERCICIO ";
    /**
     * Saldo das contas do tipo 'C'; completado pelo filtro de recurso
     */
    private static final String SQL_CONTA_C = "  SELECT    SUM(\t        CASE EXTRACT(MONTH FROM M.DATA)            WHEN :MES THEN            CASE M.ESPECIE                WHEN 'D' THEN M.VALOR                ELSE -M.VALOR            END            ELSE 0        END\t  \t) NO_MES,    SUM(          CASE M.ESPECIE              WHEN 'D' THEN M.VALOR            \tELSE -M.VALOR          END     )ATE_MES  FROM CONTABIL_MOVIMENTO_BANCO M   INNER JOIN CONTABIL_CONTA C ON      C.ID_CONTA=M.ID_CONTA AND    C.ID_ORGAO=M.ID_ORGAO  WHERE      M.ID_ORGAO=:ID_ORGAO AND      EXTRACT(MONTH FROM M.DATA) <= :MES AND      M.ID_EXERCICIO=:ID_EXERCICIO AND      C.TIPO_CONTA  IN ('C')";
    /**
     * Saldo das contas que não são do tipo 'C'; completado pelo filtro de recurso
     */
    private static final String SQL_CONTA_NAO_C = "SELECT \n  SUM(\n   CASE EXTRACT(MONTH FROM M.DATA)  \n       WHEN :MES THEN  \n       CASE M.ESPECIE  \n           WHEN 'D' THEN M.VALOR  \n           ELSE -M.VALOR  \n       END  \n   ELSE 0  \n   END\t  \n  ) NO_MES,  \n  SUM(    \n   CASE M.ESPECIE \n   WHEN 'D' THEN M.VALOR\n       ELSE -M.VALOR\n   END   \n  )ATE_MES  \nFROM  CONTABIL_MOVIMENTO_BANCO M   \nINNER JOIN CONTABIL_CONTA C ON    \n C.ID_CONTA=M.ID_CONTA AND  \n C.ID_ORGAO=M.ID_ORGAO  \nWHERE    \n M.ID_ORGAO=:ID_ORGAO AND    \n EXTRACT(MONTH FROM M.DATA) <= :MES  AND    \n M.ID_EXERCICIO=:ID_EXERCICIO AND    \n C.TIPO_CONTA NOT IN ('C')";
    /**
     * Movimentos 'TRS' das contas do tipo 'C'; completado pelo filtro de recurso
     */
    private static final String SQL_TRS_CONTA_C = "  SELECT    SUM(M.VALOR ) Saldo   FROM CONTABIL_MOVIMENTO_BANCO M    INNER JOIN CONTABIL_CONTA C ON        C.ID_CONTA=M.ID_CONTA AND      C.ID_ORGAO=M.ID_ORGAO   WHERE        M.ID_ORGAO=:ID_ORGAO AND        M.ID_EXERCICIO=:ID_EXERCICIO AND        C.TIPO_CONTA  IN ('C') AND     M.TIPO IN ('TRS') ";
    /**
     * Movimentos 'TRS' das contas que não são do tipo 'C'; completado pelo filtro de recurso
     */
    private static final String SQL_TRS_CONTA_NAO_C = " SELECT   \tSUM(M.VALOR ) Saldo  FROM  CONTABIL_MOVIMENTO_BANCO M   INNER JOIN CONTABIL_CONTA C ON      C.ID_CONTA=M.ID_CONTA AND    C.ID_ORGAO=M.ID_ORGAO  WHERE      M.ID_ORGAO=:ID_ORGAO AND      M.ID_EXERCICIO=:ID_EXERCICIO AND      C.TIPO_CONTA NOT IN ('C') AND   M.TIPO IN ('TRS') ";
    /**
     * Created lazily by getPanelCenter and read by initParameter, which stores its month under
     * MES.
     */
    public JPanelDateMonth jPanelMonth;

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @SuppressWarnings({"CallToThreadDumpStack", "null"})
    @Override
    public void loadParameter() throws SQLException {

        
            // These two lists are the values bound to :ESPECIE and :TIPO, and they are cleared and
            // refilled before each query below.
            List<Especie> lEspecie=new ArrayList<>();
            List<TipoMovimentoBancario> lTipo=new ArrayList<>();
            Connection connection = getConnection();
            // recurso alone restricts the rows to accounts whose resource id starts with the
            // FUNDEB id. subQuery adds the kind and type filters and is used only with
            // SQL_NO_MES_ATE_MES.
            String recurso = "   AND C.ID_RECURSO LIKE :ID_RECURSO";
            String subQuery= recurso+
                             "   AND M.ESPECIE IN ( :ESPECIE )"
                            +"   AND M.TIPO IN ( :TIPO )";
            Map map = getParameters();

            // As listas ficam no mapa de parâmetros e são reaproveitadas em cada consulta
            put("TITLE", "DEMONSTRATIVO DO RESULTADO FINANCEIRO DO FUNDEB");
            // The trailing % turns the LIKE into a prefix match on the resource id.
            put("ID_RECURSO", Aplicacao.FUNDEB.getId() + "%");
            put("ESPECIE", lEspecie);
            put("TIPO", lTipo);

            // Kept as the chosen month so it can be restored at the end, after MES has been
            // temporarily lowered.
            Integer mes = (Integer) get("MES");

            UtilQuery utilQuery = new UtilQuery(connection);
            
            // The same list objects were passed to put, so clearing and refilling them changes the
            // filter of the next query without another put. Each query returns one row: element 0
            // is NO_MES, the total within month MES, and element 1 is ATE_MES, the total from the
            // first month through MES. For example, movements of 100 in January and 50 in March
            // with MES 3 give 50 and 150.
            lEspecie.clear();
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.REO);
            lTipo.add(TipoMovimentoBancario.ROA);
            
            Vector v = utilQuery.getVector(SQL_NO_MES_ATE_MES + subQuery, map);
            // SUM yields null when no row matches, so a missing total is stored as 0.0 and the
            // report field stays numeric.
            super.put("REO_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put("REO_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));

            lEspecie.clear();
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.REE);
            lTipo.add(TipoMovimentoBancario.REA);
            
            v = utilQuery.getVector(SQL_NO_MES_ATE_MES + subQuery, map);
            super.put("REE_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put("REE_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            
            // TRB movements are split by kind: credits feed TRR here, and debits feed TRL below.
            lEspecie.clear();
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.TRB);
            
            v = utilQuery.getVector(SQL_NO_MES_ATE_MES + subQuery, map);
            super.put("TRR_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put("TRR_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            

            lEspecie.clear();
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.PGO);
            lTipo.add(TipoMovimentoBancario.POA);
            
            v = utilQuery.getVector(SQL_NO_MES_ATE_MES + subQuery, map);
            super.put("DEO_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put("DEO_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            
            lEspecie.clear();
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.PGE);
            lTipo.add(TipoMovimentoBancario.PEA);
            lTipo.add(TipoMovimentoBancario.PGR);
            lTipo.add(TipoMovimentoBancario.PRA);
           
            v = utilQuery.getVector(SQL_NO_MES_ATE_MES + subQuery, map);
            super.put("DEE_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put("DEE_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));

            lEspecie.clear();
            lEspecie.add(Especie.DEBITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.TRB);
            
            v = utilQuery.getVector(SQL_NO_MES_ATE_MES+subQuery, map);
            super.put("TRL_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put("TRL_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // The balance queries use only the resource filter. 'D' movements add and all others
            // subtract, so debits of 300 and credits of 120 give 180.
            v = utilQuery.getVector(SQL_CONTA_C + recurso,map);
            super.put("STC_NO_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            super.put("STC_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            v = utilQuery.getVector(SQL_CONTA_NAO_C+recurso, map);
            super.put("STB_NO_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            super.put("STB_ATE_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // mes is unboxed here, so MES must hold a non-null Integer. For a later month, the
            // ATE_MES values come from TRS movements and the NO_MES values come from the running
            // balance up to the previous month. For example, with mes 5, SAC_NO_MES is the ATE_MES
            // column computed with MES 4.
            if (mes != 1) {
                v = utilQuery.getVector(SQL_TRS_CONTA_C + recurso, map);
                super.put("SAC_ATE_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                v = utilQuery.getVector(SQL_TRS_CONTA_NAO_C+ recurso, map);
                super.put("SAB_ATE_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));

                // Saldo acumulado até o mês anterior
                super.put("MES", mes - 1);

                v = utilQuery.getVector(SQL_CONTA_C + recurso, map);
                super.put("SAC_NO_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));

                v = utilQuery.getVector(SQL_CONTA_NAO_C+recurso, map);
                super.put("SAB_NO_MES", v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            } else {
                // For the first month there is no earlier month to sum. Both the in-month and the
                // cumulative values therefore use the TRS sums, which carry no month filter and
                // cover the whole exercise.
                v = utilQuery.getVector(SQL_TRS_CONTA_C + recurso, map);
                super.put("SAC_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                super.put("SAC_ATE_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));

                v = utilQuery.getVector(SQL_TRS_CONTA_NAO_C+recurso, map);
                super.put("SAB_NO_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                super.put("SAB_ATE_MES", v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            }
            // Restores the chosen month, so MES leaves this method with the value it came in with,
            // even after the branch above lowered it.
            super.put("MES", mes);

            connection.close();
      
       

    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is built once, and later calls return the same panel. MES is read through
        // toString and parsed, so a missing or non-numeric value throws. The exception is logged,
        // and the month panel's default constructor is used instead.
        if (jPanelMonth == null) {
            try {
                Integer mes = new Integer(get("MES").toString());
                jPanelMonth = new JPanelDateMonth(mes);
            } catch (Exception ex) {
                Logger.getLogger(DemonstrativoFinanceiroAplicacao.class.getName()).log(Level.SEVERE, null, ex);
                jPanelMonth = new JPanelDateMonth();
            }
        }
        return jPanelMonth;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    public DemonstrativoFinanceiroAplicacao() {
        // jPanelMonth has no initializer, so a panel assigned by getPanelCenter while the
        // superclass constructor runs is kept and receives its title here.
        jPanelMonth.setPanelTitle("Mês");
    }

    @Override
    public void initParameter() {
        // Copies the month chosen in the panel into MES, where loadParameter reads it.
        super.put("MES", jPanelMonth.getMes());
    }
}
