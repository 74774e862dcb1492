/*
 * Holds the SQL text for accounting queries over the CONTABIL_ tables and the PPA table, plus
 * instance methods that run the simple lookups through a UtilQuery built on one JDBC connection.
 * The queries use named parameters such as :ID_ORGAO, :ID_EXERCICIO, :MESINICIAL and :MESFINAL,
 * and the methods pass a Map whose keys match those names. load fills a caller's map with the
 * body's crest, name, city, state and inhabitant count. Given an exercise id, it also adds the
 * signer names and roles from the matching Exercicio. The body list read by ORGAOS is held in a
 * static field, so it is shared across instances, and setConnection swaps the connection and the
 * query helper together.
 */
package br.inSystem.sql.consulta;

import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.Exercicio;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.util.FileRead;

import java.awt.Image;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Consulta {
    	
    /**
     * Used directly only where a DAO is needed (getExercicio and ORGAOS); every other lookup goes
     * through the UtilQuery built on the same connection.
     */
    private Connection connection ;
    private UtilQuery uq;      
    /**
     * Static, so one list serves every Consulta instance; it stays null until the first ORGAOS
     * call fills it.
     */
    private static List<Contabil_Orgao> LIST_ORGAO;
     
    /**
     * Returns whatever FileRead.readToFile gives for this resource path, and reads it again on
     * every call rather than keeping it in a constant.
     */
    public static String RESTO_PAGAR_DATA(){
       return FileRead.readToFile("/br/inSystem/sql/consulta/RestoAPagarData.sql"); 
    }

    public static String RESTO_PAGAR(){
       return FileRead.readToFile("/br/inSystem/sql/consulta/RestoAPagar.sql"); 
    }
    
    /**
     * Needs both ID_EXERCICIO and ID_ORGAO in the map. ID_ORGAO is compared with = here, not IN,
     * so it selects a single body. A null NUM_HABITANTE comes back as 0.
     */
    public static final String NumeroHabitante = 
   		 " SELECT COALESCE(P.NUM_HABITANTE,0) \n"+
   		 " FROM CONTABIL_PARAMETRO P \n"+
         " WHERE P.ID_EXERCICIO=:ID_EXERCICIO AND\n"+
   		 "       P.ID_ORGAO=:ID_ORGAO ";
   		
    /**
     * CidadeOrgao, EstadoOrgao, NomeOrgao and BrasaoOrgao share one shape: a single CONTABIL_ORGAO
     * column filtered by ID_ORGAO inside IN ( ). Their getters below return one String or Image
     * each.
     */
    public static final String CidadeOrgao = 
   		 " SELECT CONTABIL_ORGAO.CIDADE "+
   		 "   FROM CONTABIL_ORGAO "+
   		 " WHERE "+
   		 " CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ";

    public static final String EstadoOrgao = 
   		 " SELECT CONTABIL_ORGAO.ESTADO "+
   		 "   FROM CONTABIL_ORGAO "+
   		 " WHERE "+
   		 " CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ";

    public static final String NomeOrgao = 
   		 " SELECT CONTABIL_ORGAO.NOME "+
   		 "   FROM CONTABIL_ORGAO "+
   		 " WHERE "+
   		 " CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ";

    public static final String BrasaoOrgao = 
   		 " SELECT CONTABIL_ORGAO.BRASAO "+
   		 "   FROM CONTABIL_ORGAO "+
   		 " WHERE "+
   		 " CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ";

    /**
     * Sums payments for one function (the parent of the ficha's sub-function), one exercise and
     * the listed origins and expense types, up to MESFINAL. For example, with MESFINAL 3, payments
     * of 100 in February and 50 in March give DESPESA_ACUMULADA 150 and DESPESA_MES 50. An April
     * payment is dropped by the last WHERE clause.
     */
    public static final String DespesaOrigem = 
   		"  SELECT "+
   		"    COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) AS DESPESA_ACUMULADA, "+
   		" \tCOALESCE( SUM( "+
   		"\t  "+
   		"\t\tCASE EXTRACT( MONTH FROM CONTABIL_PAGAMENTO.DATA ) "+
   		" \t\t\tWHEN :MESFINAL THEN CONTABIL_PAGAMENTO.VALOR ELSE 0 "+
   		" \t\tEND\t "+
   		" \t ),0 )AS DESPESA_MES "+
   		" FROM CONTABIL_PAGAMENTO "+
   		"  INNER JOIN CONTABIL_EMPENHO ON "+ 
   		"        CONTABIL_EMPENHO.ID_REGEMPENHO=CONTABIL_PAGAMENTO.ID_REGEMPENHO AND "+ 
   		"        CONTABIL_EMPENHO.ID_EXERCICIO=CONTABIL_PAGAMENTO.ID_EXERCICIO "+ 
   		"  INNER JOIN CONTABIL_FICHA_DESPESA ON "+ 
   		"        CONTABIL_FICHA_DESPESA.ID_FICHA=CONTABIL_EMPENHO.ID_FICHA AND "+ 
   		"        CONTABIL_FICHA_DESPESA.ID_ORGAO=CONTABIL_EMPENHO.ID_ORGAO AND "+ 
   		"        CONTABIL_FICHA_DESPESA.ID_EXERCICIO=CONTABIL_EMPENHO.ID_EXERCICIO "+ 
   		"  INNER JOIN  CONTABIL_FUNCAO SUB ON "+ 
   		"        SUB.ID_REGFUNCAO=CONTABIL_FICHA_DESPESA.ID_REGFUNCAO "+ 
   		"  INNER JOIN  CONTABIL_FUNCAO FUNCAO ON "+ 
   		"        FUNCAO.ID_REGFUNCAO=SUB.ID_PARENTE "+ 
   		"  WHERE "+ 
   		"   CONTABIL_PAGAMENTO.ID_EXERCICIO = :ID_EXERCICIO "+ 
   		"    AND CONTABIL_PAGAMENTO.ID_ORGAO IN  ( :ID_ORGAO ) "+ 
   		"    AND FUNCAO.ID_FUNCAO=:ID_FUNCAO "+ 
   		"    AND CONTABIL_PAGAMENTO.ID_ORIGEM IN (  :ORIGEM  ) "+ 
   		"    AND CONTABIL_EMPENHO.TIPO_DESPESA IN ( :TIPO_DESPESA ) "+ 
   		"   AND EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA )<= :MESFINAL ";    

    /**
     * All four totals come from one pass over the movements. SALDO adds 'D' rows and subtracts
     * every other ESPECIE. For example, a 'D' TRS of 1000, a 'D' deposit of 200 and an 'R' of 300
     * give SALDO 900, SALDO_INICIAL 1000, DEPOSITO 200 and RETIRADA 300. The inner join keeps only
     * movements whose account exists for the same body.
     */
    public static final String SaldoContabil =
   		"  SELECT "+
   		"    COALESCE (SUM( "+
   		"            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "+
   		"           \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "+
   		"           \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR "+
   		"           END "+
   		"           ),0 )SALDO , "+
   		"   COALESCE (SUM( "+
   		"            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS')"+
   		"           THEN CONTABIL_MOVIMENTO_BANCO.VALOR "+
   		"           \tELSE 0 "+
   		"           END "+
   		"           ),0 )SALDO_INICIAL , "+
   		"   COALESCE (SUM( "+
   		"            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') )"+
   		"           THEN CONTABIL_MOVIMENTO_BANCO.VALOR "+
   		"           \tELSE 0 "+
   		"           END "+
   		"           ),0 ) DEPOSITO , "+
   		"   COALESCE (SUM( "+
   		"            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "+
   		"           \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "+
   		"           \tELSE 0 "+
   		"           END "+
   		"           ),0 )RETIRADA "+
   		" FROM CONTABIL_MOVIMENTO_BANCO "+
   		"  INNER JOIN CONTABIL_CONTA ON "+
   		"        CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND "+
   		"        CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO "+
   		"  WHERE "+ 
   		"       CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND "+ 
   		"       CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO ";

    /**
     * Filters on TIPO 'TRS' alone, whatever the ESPECIE, while SALDO_INICIAL in SaldoContabil also
     * requires 'D'. With a 'D' TRS of 1000 and an 'R' TRS of 40, this returns 1040 but
     * SALDO_INICIAL is 1000.
     */
    public static final String SaldoInicial =
   		"  SELECT "+
   		"    COALESCE (SUM(CONTABIL_MOVIMENTO_BANCO.VALOR),0 ) "+

   		"  FROM CONTABIL_MOVIMENTO_BANCO  "+
   		"  INNER JOIN CONTABIL_CONTA ON "+
   		"        CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND "+
   		"        CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  "+
   		" WHERE TIPO = 'TRS' AND "+
   		"       CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND "+ 
   		"       CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO "; 

    /**
     * NO_MES takes only MESFINAL, and NO_INTERVALO takes MESINICIAL through MESFINAL inclusive.
     * For example, with months 1, 2 and 3 worth 10, 20 and 30, and MESINICIAL 1 and MESFINAL 2,
     * NO_MES is 20 and NO_INTERVALO is 30. TIPO accepts a list.
     */
    public static final String CRONOGRAMA = 
   		"  SELECT \n"+
   		"  COALESCE (SUM( CASE MES when :MESFINAL THEN VALOR ELSE 0 END),0)  NO_MES,\n"+
   		"  COALESCE (SUM( CASE WHEN MES BETWEEN :MESINICIAL AND :MESFINAL THEN VALOR ELSE 0 END),0) NO_INTERVALO\n"+ 
   		"  FROM CONTABIL_CRONOGRAMA  CR\n"+ 
   		"  WHERE \n"+
   		"  \tCR.ID_EXERCICIO = :ID_EXERCICIO AND \n "+
   		" \tCR.ID_ORGAO IN  ( :ID_ORGAO ) AND \n"+		
   		"  \tCR.TIPO IN ( :TIPO )  ";
 
    /**
     * For 'EMR' rows up to the exercise, this computes value minus payments made in earlier
     * exercises plus 'ERA' amounts dated before that year. Both subqueries are correlated on
     * ID_EMPENHO, exercise and body. The liquidation filter keeps rows first liquidated in an
     * earlier year, and also rows never liquidated, because the LEFT JOIN then yields NULL and
     * COALESCE turns it into 0. Example: value 500, earlier payments 200 and 'ERA' 50 give 350.
     * ID_EXERCICIO is compared with EXTRACT(YEAR ...), so it holds a year number.
     */
    public static final String RESTO_PAGAR_PROCESSADO_EMPENHO =
   		"SELECT\n"+
   		"	COALESCE( SUM( E.VALOR ),0 )-\n"+
   		"	COALESCE( SUM((SELECT SUM(P.VALOR) FROM CONTABIL_PAGAMENTO P INNER JOIN CONTABIL_EMPENHO CE ON P.ID_REGEMPENHO = CE.ID_REGEMPENHO WHERE E.ID_EMPENHO = CE.ID_EMPENHO AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND CE.TIPO_DESPESA IN ('EMR','SER','ERA','SRA') AND P.ID_EXERCICIO < :ID_EXERCICIO )),0 ) +\n"+
   		"	COALESCE( SUM((SELECT SUM(CE.VALOR) FROM CONTABIL_EMPENHO CE  WHERE E.ID_EMPENHO = CE.ID_EMPENHO AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND CE.TIPO_DESPESA IN ('ERA') AND EXTRACT(YEAR FROM CE.DATA )<:ID_EXERCICIO )),0 )\n"+

   		"FROM CONTABIL_EMPENHO E\n"+
    		"INNER JOIN CONTABIL_FICHA_DESPESA FH ON\n"+
   		"	E.ID_EXERCICIO=FH.ID_EXERCICIO AND\n"+
   		"	E.ID_ORGAO=FH.ID_ORGAO AND\n"+ 
   		"	E.ID_FICHA=FH.ID_FICHA\n"+
   		"LEFT JOIN (SELECT ID_REGEMPENHO, MIN(DATA) AS DATA FROM CONTABIL_LIQUIDACAO GROUP BY ID_REGEMPENHO) L ON\n"+ 
   		"	E.ID_REGEMPENHO=L.ID_REGEMPENHO\n"+
   		"WHERE\n"+
   		"	E.TIPO_DESPESA IN ( 'EMR' ) AND\n"+
   		"	( COALESCE(EXTRACT(  YEAR FROM L.DATA ),0) < :ID_EXERCICIO ) AND\n"+
		"   E.ID_EXERCICIO<=:ID_EXERCICIO AND\n"+
   		"	E.ID_ORGAO IN  ( :ID_ORGAO )";
    
    /**
     * Sums payments made in the current exercise (P.ID_EXERCICIO = :ID_EXERCICIO) against 'EMR'
     * rows from strictly earlier exercises, under the same first-liquidation year filter as above.
     * The two CONTABIL_FUNCAO joins keep only fichas whose sub-function has a parent, but no
     * function value is filtered.
     */
    public static final String RESTO_PAGAR_PROCESSADO_PAGO =
   		"SELECT\n"+
   		"	COALESCE( SUM((SELECT SUM(P.VALOR) FROM CONTABIL_PAGAMENTO P INNER JOIN CONTABIL_EMPENHO CE ON P.ID_REGEMPENHO = CE.ID_REGEMPENHO WHERE E.ID_EMPENHO = CE.ID_EMPENHO AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND CE.TIPO_DESPESA IN ('EMR','SER','ERA','SRA') AND P.ID_EXERCICIO = :ID_EXERCICIO )),0 ) \n"+
   		"FROM CONTABIL_EMPENHO E \n"+
   		"INNER JOIN CONTABIL_FICHA_DESPESA FH ON\n"+
   		"	E.ID_EXERCICIO=FH.ID_EXERCICIO AND\n"+
   		"	E.ID_ORGAO=FH.ID_ORGAO AND\n"+
   		"	E.ID_FICHA=FH.ID_FICHA\n"+
   		"INNER JOIN  CONTABIL_FUNCAO SUB ON\n"+
   		"	SUB.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"+
   		"INNER JOIN  CONTABIL_FUNCAO FUNCAO ON\n"+
   		"	FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE\n"+
   		"LEFT JOIN (SELECT ID_REGEMPENHO, MIN(DATA) AS DATA FROM CONTABIL_LIQUIDACAO GROUP BY ID_REGEMPENHO) L ON\n"+ 
   		"	E.ID_REGEMPENHO=L.ID_REGEMPENHO\n"+
   		"WHERE\n"+
   		"	E.TIPO_DESPESA IN ( 'EMR' ) AND\n"+
   		"	( COALESCE(EXTRACT(  YEAR FROM L.DATA ),0) < :ID_EXERCICIO ) AND\n"+
   		"	E.ID_EXERCICIO < :ID_EXERCICIO AND\n"+
   		"	E.ID_ORGAO IN  ( :ID_ORGAO )";

    /**
     * Same arithmetic as RESTO_PAGAR_PROCESSADO_EMPENHO without the liquidation join. Rows are
     * counted whether or not they were liquidated, so for the same data this total is at least
     * that one's whenever each row's own result is non-negative.
     */
    public static final String RESTO_PAGAR = 
    		"SELECT\n"+
    		"	COALESCE( SUM( E.VALOR ),0 )-\n"+
    		"	COALESCE( SUM((SELECT SUM(P.VALOR) FROM CONTABIL_PAGAMENTO P INNER JOIN CONTABIL_EMPENHO CE ON P.ID_REGEMPENHO = CE.ID_REGEMPENHO WHERE E.ID_EMPENHO = CE.ID_EMPENHO AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND CE.TIPO_DESPESA IN ('EMR','SER','ERA','SRA') AND P.ID_EXERCICIO < :ID_EXERCICIO )),0 ) +\n"+
    		"	COALESCE( SUM((SELECT SUM(CE.VALOR) FROM CONTABIL_EMPENHO CE  WHERE E.ID_EMPENHO = CE.ID_EMPENHO AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND CE.TIPO_DESPESA IN ('ERA') AND EXTRACT(YEAR FROM CE.DATA )<:ID_EXERCICIO )),0 )\n"+

    		"FROM CONTABIL_EMPENHO E\n"+
    		"INNER JOIN CONTABIL_FICHA_DESPESA FH ON\n"+
    		"	E.ID_EXERCICIO=FH.ID_EXERCICIO AND\n"+
    		"	E.ID_ORGAO=FH.ID_ORGAO AND\n"+ 
    		"	E.ID_FICHA=FH.ID_FICHA\n"+
    		"WHERE\n"+
    		"	E.TIPO_DESPESA IN ( 'EMR' ) AND\n"+
            "   E.ID_EXERCICIO<=:ID_EXERCICIO AND\n" +		
    		"	E.ID_ORGAO IN  ( :ID_ORGAO )";
//   ----------------------------------------------------------------------- RESTO  A PAGAR EXERCICIO
	public static final String RESTO_PAGAR_ANULADO =
	   		" SELECT\n"+
	   		" COALESCE(SUM(R.VALOR),0)  AS VALOR\n"+
	   		" FROM CONTABIL_EMPENHO R\n"+
	   		" INNER JOIN CONTABIL_EMPENHO E ON\n"+
	   		" E.ID_EMPENHO = R.ID_EMPENHO AND\n"+
	   		" E.ID_ORGAO = R.ID_ORGAO AND\n"+
	   		" E.ID_EXERCICIO = R.ID_EXERCICIO AND\n"+
	   		" E.NUMERO = R.NUMERO AND\n"+
	   		" E.TIPO_DESPESA  = 'EMR'\n"+
	   		" INNER JOIN CONTABIL_FICHA_DESPESA FH ON\n"+
	   		" FH.ID_FICHA=E.ID_FICHA AND\n"+
	   		" FH.ID_EXERCICIO=E.ID_EXERCICIO AND\n"+
	   		" FH.ID_ORGAO=E.ID_ORGAO\n"+

	   		" INNER JOIN  CONTABIL_FUNCAO SUB ON\n"+
	   		" SUB.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"+
	   		" INNER JOIN  CONTABIL_FUNCAO FUNCAO ON\n"+
	   		" FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE\n"+
	   		" WHERE\n"+
	   		" R.TIPO_DESPESA IN ( 'ERA' ) AND\n"+
			" E.ID_ORGAO  IN  ( :ID_ORGAO ) AND\n"+
	   		" EXTRACT (YEAR FROM R.DATA)=:ID_EXERCICIO ";

	/**
	 * Binds ID_EXERCICIO_ANTERIOR, a key no other query here uses, so the caller must add it to
	 * the map. SUM has no COALESCE here, so with no matching rows the column is NULL, not 0.
	 */
	public static final String CONTABIL_CRONOGRAMA =
			" SELECT\n" +
			" 	SUM( CONTABIL_CRONOGRAMA.VALOR ) AS VALOR\n"+
			" FROM\n"+
			" 	CONTABIL_CRONOGRAMA\n"+
			" WHERE\n"+
			" 	CONTABIL_CRONOGRAMA.ID_EXERCICIO=:ID_EXERCICIO_ANTERIOR AND\n"+
			" 	CONTABIL_CRONOGRAMA.ID_ORGAO IN  ( :ID_ORGAO ) AND\n"+
			" 	CONTABIL_CRONOGRAMA.TIPO IN (  :TIPO  ) \n";
// RECEITA ORÇAMENTÁRIA
	public static final String RECEITA_ORCAMENTARIA =
			" SELECT\n"+
			"  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n"+
			"         WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n"+
			"               CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n"+
			"               CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO \n"+
			"        ) ),0 ) AS PREVISAO_INICAL, \n"+
			"   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"+                  
			"         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"+ 
			"               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"+ 
			"               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"+ 
			"               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n"+ 
			"               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"+ 
			"        ) ),0 ) AS RECEITA_BIM, \n"+                  
			"   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"+ 
			"         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"+ 
			"               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"+ 
			"               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"+
			"               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n"+ 
			"               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n"+ 
			"        ) ),0 ) AS RECEITA_ABIM \n"+ 
			"   FROM CONTABIL_FICHA_RECEITA \n"+ 
			"   INNER JOIN CONTABIL_RECEITA ON \n"+ 
			"         CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n"+ 
			"   WHERE \n"+ 
  		    "         CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND\n"+
			"         CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO ) ";
	
	/**
	 * Returns two unnamed columns. The first holds credits dated MESINICIAL through MESFINAL, and
	 * the second holds all credits up to MESFINAL, because the WHERE cuts later months. For
	 * example, with MESINICIAL 4, MESFINAL 6 and credits of 100 in February, 30 in May and 70 in
	 * August, the result is 30 and 130.
	 */
	public static final String CREDITO =
			" SELECT\n"+
			" 	COALESCE( \n"+
			" 		SUM( \n"+
			" 				CASE\n"+ 
			" 					WHEN EXTRACT( MONTH FROM CR.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"+
			" 				THEN CR.VALOR\n"+
			" 				ELSE 0\n"+
			" 			END\n"+
			" 		 )\n"+
		    " 	,0 ),\n"+
			" 	COALESCE( SUM( CR.VALOR ),0 )\n"+
			" FROM CONTABIL_CREDITO CR\n"+
			" WHERE\n"+
			" 	CR.ID_ORGAO IN ( :ID_ORGAO )  AND\n"+ 
			"    CR.ID_EXERCICIO = :ID_EXERCICIO AND\n"+
			"    EXTRACT( MONTH FROM CR.DATA ) <= :MESFINAL \n";
	
	/**
	 * One row of totals per call, each built by a correlated subquery per ficha and then summed.
	 * DOTACAO_ATUALIZADA is VL_ORCADA plus credits up to MESFINAL: a ficha with 1000 orçada and
	 * 200 in credit by month 3 gives 1200 when MESFINAL is 3. Liquidated and paid totals use four
	 * TIPO_DESPESA codes, empenhada only two. The *_MES columns cover MESINICIAL to MESFINAL, the
	 * *_AMES columns cover everything up to MESFINAL. The three joins drop fichas with no function
	 * parent or no CONTABIL_DESPESA row.
	 */
	public static  final String DESPESA_ORCAMENTARIA =
		    "  SELECT \n"+                  
		    "    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n"+          
		    "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+           
		    "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+          
		    "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA \n"+          
		    "         ) ),0 ) AS DOTACAO_INICIAL, \n"+  
		    "    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n"+          
		    "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+           
		    "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+           
		    "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA )+ \n"+          
		    "        ( SELECT COALESCE( SUM( CONTABIL_CREDITO.VALOR ),0 ) FROM CONTABIL_CREDITO \n"+          
		    "         INNER JOIN CONTABIL_FICHA_DESPESA FH ON \n"+
		    "               CONTABIL_CREDITO.ID_FICHA=FH.ID_FICHA AND \n"+          
		    "               CONTABIL_CREDITO.ID_ORGAO=FH.ID_ORGAO AND \n"+          
		    "               CONTABIL_CREDITO.ID_EXERCICIO=FH.ID_EXERCICIO \n"+        
		    "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+           
		    "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+
		    "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
		    "               EXTRACT( MONTH FROM CONTABIL_CREDITO.DATA ) <= :MESFINAL \n"+
            "         ) ),0 ) AS DOTACAO_ATUALIZADA, \n"+		    
		    "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n"+                  
		    "         INNER JOIN CONTABIL_EMPENHO ON \n"+  
		    "               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n"+          
		    "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+          
		    "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+          
		    "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
		    "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"+          
		    "               EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"+          
		    "     ) ),0 ) AS LIQUIDADA_MES, \n"+   
            "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n"+   
            "          INNER JOIN CONTABIL_EMPENHO ON \n"+  
            "                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n"+   
            "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+   
            "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+   
            "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
            "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"+   
            "                EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) <= :MESFINAL \n"+   
            "     ) ),0 ) AS LIQUIDADA_AMES, \n"+  
		    "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n"+                  
		    "         INNER JOIN CONTABIL_EMPENHO ON \n"+  
		    "               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n"+        
		    "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+          
		    "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+          
		    "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
		    "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"+          
		    "               EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"+          
		    "     ) ),0 ) AS PAGA_MES, \n"+         
            "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n"+         
            "          INNER JOIN CONTABIL_EMPENHO ON \n"+        
            "                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n"+        
            "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+        
            "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+        
            "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
            "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"+        
            "                EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) <= :MESFINAL \n"+        
            "     ) ),0 ) AS PAGA_AMES ,\n"+  
		    "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n"+          
		    "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+         
		    "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+          
		    "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
		    "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n"+          
		    "               EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"+          
		    "     ) ),0 ) AS EMPENHADA_MES, \n"+     
            "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n"+       
            "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"+      
            "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"+       
            "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"+
            "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n"+       
            "                EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) <= :MESFINAL \n"+       
            "     ) ),0 ) AS EMPENHADA_AMES \n"+       
		    "  FROM CONTABIL_FICHA_DESPESA \n"+        
		    "  INNER JOIN  CONTABIL_FUNCAO SUB ON \n"+        
		    "        SUB.ID_REGFUNCAO = CONTABIL_FICHA_DESPESA.ID_REGFUNCAO \n"+        
		    "  INNER JOIN  CONTABIL_FUNCAO FUNCAO ON \n"+        
		    "        FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE \n"+
            "  INNER JOIN CONTABIL_DESPESA DESPESA ON \n"+
            "        DESPESA.ID_REGDESPESA=CONTABIL_FICHA_DESPESA.ID_REGDESPESA\n"+
		    "  WHERE \n"+     
		    "    CONTABIL_FICHA_DESPESA.ID_EXERCICIO = :ID_EXERCICIO  AND\n"+
		    "    CONTABIL_FICHA_DESPESA.ID_ORGAO  IN  ( :ID_ORGAO )  \n";

	//  AUXILIAR
		public static String LANCAREO = "SELECT MAX(LANCAR_REO) FROM CONTABIL_PARAMETRO P WHERE ID_EXERCICIO = :ID_EXERCICIO AND ID_ORGAO IN ( :ID_ORGAO )";
		
		/**
		 * Needs VALOR, ID_EXERCICIO, DESCRICAO, ID_ORGAO, PERIOCIDADE and GRUPO. Because ID_ORGAO
		 * sits in IN ( ), one call can set VALOR on rows of several bodies at once.
		 */
		public static final String CONTABIL_CONSTANTE_UPDATE =
				"UPDATE\n"+
				"	CONTABIL_CONSTANTE \n"+
	            "SET CONTABIL_CONSTANTE.VALOR=:VALOR \n"+
	            "WHERE \n"+
				"	CONTABIL_CONSTANTE.ID_EXERCICIO=:ID_EXERCICIO AND \n"+
				"	CONTABIL_CONSTANTE.DESCRICAO=:DESCRICAO AND \n"+
				"	CONTABIL_CONSTANTE.ID_ORGAO IN ( :ID_ORGAO ) AND \n"+
				"	CONTABIL_CONSTANTE.PERIOCIDADE=:PERIOCIDADE AND\n"+
				"    CONTABIL_CONSTANTE.GRUPO=:GRUPO";
		
		/**
		 * Returns the four year columns of one PPA row, with nulls turned into 0.
		 */
		public static final String PPA_EXERCICIO =
				"SELECT COALESCE(ANO1,0) ANO1, COALESCE(ANO2,0) ANO2, COALESCE(ANO3,0) ANO3, COALESCE(ANO4,0) ANO4 FROM PPA WHERE ID_PPA = :ID_PPA";
		
		/**
		 * Binds id_ppa as ID_PPA and returns getVector's result for PPA_EXERCICIO, typed as a
		 * Vector of Integer.
		 */
		public Vector<Integer> getAnoPPA(Integer id_ppa) throws SQLException{
			Map m = new HashMap();
			m.put("ID_PPA", id_ppa);
			return uq.getVector(PPA_EXERCICIO, m);
		}		 	
//  SETAS -----------------------------------------------------------------------------------------------------------
	private Consulta(){};
	
    /**
     * Construtor 
     */
    public Consulta(Connection connection){
      // The connection is stored before the UtilQuery is built from it, so DAO-based and
      // named-query methods run against the same connection.
      this.connection = connection;	
      uq = new UtilQuery(connection);
    }
//   PEGAR Nome ORGÃO
    public String getNomeOrgao(String id_orgao) throws SQLException{
    	// A fresh map holding only ID_ORGAO, bound as a String, which is all NomeOrgao needs.
    	Map m = new HashMap();
    	m.put("ID_ORGAO", id_orgao);
    	return uq.getString(NomeOrgao, m);	
    }
    
//  PEGAR Nome ORGÃO
    public String getNomeOrgao(Map m) throws SQLException{
      	// The caller's map must carry ID_ORGAO, and the whole map is handed to getString as the
      	// parameters.
      	return uq.getString(NomeOrgao, m);	
    }

//    PEGAR cidade ORGÃO
    public String getCidadeOrgao(String id_orgao) throws SQLException{
    	// Same pattern as getNomeOrgao(String): a one-key map for CidadeOrgao.
    	Map m = new HashMap();
    	m.put("ID_ORGAO", id_orgao);
    	return uq.getString(CidadeOrgao, m);	
    }

//  PEGAR cidade ORGÃO
   public String getCidadeOrgao(Map m) throws SQLException{
      	return uq.getString(CidadeOrgao, m);	
   }
   
//  PEGAR estado ORGÃO
   public String getEstadoOrgao(Map m) throws SQLException{
   	  // There is only this Map overload for the state, so callers must supply ID_ORGAO in their
   	  // own map.
   	  return uq.getString(EstadoOrgao, m);	
   }   
//  PEGAR numero HABITANTE 
   public Double getNumeroHabitante(Map m) throws SQLException{
   		// Unlike the other Map lookups, this one also needs ID_EXERCICIO, because NumeroHabitante
   		// filters on both keys.
   		return uq.getDouble(NumeroHabitante, m);	
   }

  

    //    PEGAR BRASÃO ORGÃO
    public Image getBrasaoOrgao(String id_orgao) throws SQLException{
    	// A one-key map for BrasaoOrgao. The column is read through getImage, so the caller gets
    	// an Image rather than bytes.
    	Map m = new HashMap();
    	m.put("ID_ORGAO", id_orgao);
    	return uq.getImage(BrasaoOrgao, m);	
    }

//  PEGAR BRASÃO ORGÃO
   public Image getBrasaoOrgao(Map m) throws SQLException{
   	  return uq.getImage(BrasaoOrgao, m);	
   }
   
   public Exercicio getExercicio(Integer exercicio) throws SQLException{
      // A new DAO is built on the current connection for every call, so a connection swapped in by
      // setConnection is used from then on.
      DAO dao = new DAO(connection);
      // consultUnic receives an Exercicio carrying only the id. Its result can be null, which load
      // checks before reading any getter.
      return dao.consultUnic(new Exercicio(exercicio));
   }    

      
   
   public void load(Map param,Integer id_exercicio) throws SQLException{
       // Runs the body lookups first, so param must already hold ID_ORGAO and ID_EXERCICIO.
       // id_exercicio is passed separately and is not written into the map.
       load(param);
       Exercicio ex = getExercicio(id_exercicio);
       
       // When no Exercicio matches, the map keeps the body fields added by load(param) but gets
       // none of the signer keys below.
       if(ex==null)
       	  return;
       
       // Copies the signer names and roles onto fixed keys. The getCargo_assina1..3 values go
       // under CARGO1..CARGO3, and the other roles under CARGO_<role>.
       param.put("CONTADOR", ex.getContador()); 
       param.put("CARGO_CONTADOR", ex.getCargo_contador());
       param.put("TESOUREIRO", ex.getTesoureiro());
       param.put("CARGO_TESOUREIRO",ex.getCargo_tesoureiro());
       param.put("AUT_DESPESA",ex.getAut_despesa());
       param.put("CARGO_DESPESA",ex.getCargo_despesa());
       param.put("AUT_PAGTO",ex.getAut_pagto());
       param.put("CARGO_PAGTO",ex.getCargo_pagto());       
       param.put("ASSINATURA1",ex.getAssinatura1());
       param.put("ASSINATURA2",ex.getAssinatura2());
       param.put("ASSINATURA3",ex.getAssinatura3());
       param.put("CARGO1",ex.getCargo_assina1());
       param.put("CARGO2",ex.getCargo_assina2());
       param.put("CARGO3",ex.getCargo_assina3());
   }
   
   protected void load(Map param) throws SQLException{
	   
       // Each lookup reads the same map it writes into. By the time getNumeroHabitante runs, the
       // map also holds BRAZAO, NOME_ORGAO, CIDADE_ORGAO and ESTADO_ORGAO alongside the query
       // keys. The crest is stored under the key BRAZAO.
       param.put("BRAZAO", getBrasaoOrgao(param));
       param.put("NOME_ORGAO", getNomeOrgao(param));
       param.put("CIDADE_ORGAO", getCidadeOrgao(param));
       param.put("ESTADO_ORGAO", getEstadoOrgao(param));
       // Runs last and is the only step needing ID_EXERCICIO, so a map lacking that key gets the
       // four body fields before this call is reached.
       param.put("NUM_HABITANTE", getNumeroHabitante(param));
   }
   
   public List<Contabil_Orgao> ORGAOS() throws SQLException{
	   
	   // The fill runs only while the static list is null. After the first call, every instance
	   // gets the same list, even one on another connection, and items added to the returned list
	   // are seen by all callers.
	   if(Consulta.LIST_ORGAO ==null){
		   LIST_ORGAO = new ArrayList<Contabil_Orgao>();
		   DAO dao = new DAO(connection);
		   // consult is given an empty Contabil_Orgao, and every item its Iterator yields is
		   // appended to the list in order.
		   Iterator<Contabil_Orgao> it = dao.consult(new Contabil_Orgao());
		   while (it.hasNext())
		         LIST_ORGAO.add(it.next());	
	   }
	    
	   return Consulta.LIST_ORGAO;
   }   
   
//  SETAS -----------------------------------------------------------------------------------------------------------   
	public Connection getConnection() {
		return connection;
	}
	/**
	 * Replaces connection and rebuilds uq on it, so getExercicio, ORGAOS, the
	 * getNome/getCidade/getEstado/getBrasao/getNumeroHabitante lookups and getAnoPPA all use the
	 * new connection.
	 */
	public void setConnection(Connection connection) {
		// LIST_ORGAO is left untouched, so a body list already filled is not reloaded from the new
		// connection.
		this.connection = connection;
		uq = new UtilQuery(connection);
	}


}
