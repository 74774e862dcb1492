/*
 * Computes revenue, expense, remains-to-pay and stored-constant figures for one accounting year,
 * month and organ list. It does this by running named-parameter SQL through UtilQuery over one
 * JDBC connection. The constructor seeds parametros with MES, ID_EXERCICIO and ID_ORGAO. The
 * revenue, remains-to-pay and cronograma methods then write more keys into that same map, so LEN,
 * MESINICIAL or MESFINAL left by one call are still there for the next; getDespesaValues and
 * getDespesaCronograma work on copies instead. getCronograma builds a twelve-month revenue series
 * from the previous year's closing months plus the current year's months up to mes, and getRCL
 * either adds two such series or reads a stored constant from CONTABIL_CONSTANTE. That table is
 * created from a bundled script when a method finds it missing.
 */
package br.inSystem.main.relatorio.rgf2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.Cronograma;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.FileRead;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RGF {
	/**
	 * Static and not final, so a value assigned anywhere applies to every instance.
	 */
	public static Double MAX_HABITANTES = 50000d;
	private Integer mes;
	private Integer exercicio;
	private String orgao;
	private Connection connection;
	/**
	 * Named parameters shared by the queries of this instance; because several methods overwrite
	 * keys in place, what a query sees can depend on which methods ran before it.
	 */
	private Map<String, Object> parametros;
	/**
	 * Filled lazily by anexoIV().
	 */
	private AnexoIV anexoIV;
	private UtilQuery query;
	/**
	 * Sets VALOR only on rows that already match year, description, periodicity, group and any
	 * organ in the ID_ORGAO list; it never inserts, so a missing constant stays missing.
	 */
	private static final String UPDATE = "" +
			"UPDATE\n" +
			"	CONTABIL_CONSTANTE \n" +
			"SET CONTABIL_CONSTANTE.VALOR=:VALOR \n" +
			"WHERE \n" +
			"	CONTABIL_CONSTANTE.ID_EXERCICIO=:ID_EXERCICIO AND \n" +
			"	CONTABIL_CONSTANTE.DESCRICAO=:DESCRICAO AND \n" +
			"	CONTABIL_CONSTANTE.ID_ORGAO IN ( :ID_ORGAO ) AND \n" +
			"	CONTABIL_CONSTANTE.PERIOCIDADE=:PERIOCIDADE AND\n" +
			"    CONTABIL_CONSTANTE.GRUPO=:GRUPO";

	/**
	 * The three keys put here are the base every query relies on; orgao is bound into IN (
	 * :ID_ORGAO ) clauses.
	 */
	public RGF(Integer mes, Integer exercicio, String orgao, Connection connection) {
		this.mes = mes;
		this.exercicio = exercicio;
		this.orgao = orgao;
		this.connection = connection;
		this.parametros = new HashMap<String, Object>();
		this.parametros.put("MES", mes);
		this.parametros.put("ID_EXERCICIO", exercicio);
		this.parametros.put("ID_ORGAO", orgao);
		query = new UtilQuery(connection);
	}

	/**
	 * Inner, non-static class, so each instance is tied to one RGF and reads and writes that RGF's
	 * parametros and query.
	 */
	public class AnexoIV {
		/**
		 * Runs the same query as RGF.getReceitaValues and leaves the same keys in the shared map.
		 */
		public Vector<Double> getReceitaValues(final Receita... receitas) throws SQLException {
			parametros.put("MESINICIAL", (Integer) parametros.get("MES"));
			parametros.put("MESFINAL", parametros.get("MES"));
			parametros.put("RECEITA", receitas);
			parametros.put("LEN", receitas[0].getIDReduzido().length());
			final String sql = " SELECT\n" +
					"  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n" +
					"         WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n" +
					"               CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n" +
					"               CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO \n" +
					"        ) ),0 ) AS PREVISAO_INICAL, \n" +
					"   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n" +
					"         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n" +
					"               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n" +
					"               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n" +
					"               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n" +
					"               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n" +
					"        ) ),0 ) AS RECEITA_BIM, \n" +
					"   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n" +
					"         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n" +
					"               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n" +
					"               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n" +
					"               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n" +
					"               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n" +
					"        ) ),0 ) AS RECEITA_ABIM \n" +
					"   FROM CONTABIL_FICHA_RECEITA \n" +
					"   INNER JOIN CONTABIL_RECEITA ON \n" +
					"         CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n" +
					"   WHERE \n" +
					"         CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND\n" +
					"         CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO )  AND (SUBSTRING (CONTABIL_RECEITA.ID_RECEITA FROM 1 FOR :LEN ) IN ( :RECEITA ))";
			Vector<Double> v = query.getVector(sql, parametros);
			return v;
		}
	}

	/**
	 * Creates the AnexoIV on the first call and returns that same instance on every later call.
	 */
	public AnexoIV anexoIV() {
		if (anexoIV == null) {
			anexoIV = new AnexoIV();
		}
		return anexoIV;
	}

	/**
	 * Returns three columns in order. They are budgeted revenue (PREVISAO_INICAL), REO and ROA
	 * entries in month MES only (RECEITA_BIM), and those entries from January through MES
	 * (RECEITA_ABIM). Each is summed over revenue records whose ID_RECEITA starts with one of the
	 * given codes. With MES = 6, RECEITA_BIM covers June and RECEITA_ABIM covers January..June.
	 */
	public Vector<Double> getReceitaValues(final Receita... receitas) throws SQLException {
		// MESINICIAL and MESFINAL both equal MES and stay in the shared map after this call
		// returns.
		parametros.put("MESINICIAL", (Integer) parametros.get("MES"));
		parametros.put("MESFINAL", parametros.get("MES"));
		parametros.put("RECEITA", receitas);
		// Only the first code's length sets LEN, so every code is compared on that many leading
		// characters; an empty array throws ArrayIndexOutOfBoundsException here.
		parametros.put("LEN", receitas[0].getIDReduzido().length());
		final String sql = " SELECT\n" +
				"  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n" +
				"         WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n" +
				"               CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n" +
				"               CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO \n" +
				"        ) ),0 ) AS PREVISAO_INICAL, \n" +
				"   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n" +
				"         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n" +
				"               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n" +
				"               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n" +
				"               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n" +
				"               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n" +
				"        ) ),0 ) AS RECEITA_BIM, \n" +
				"   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n" +
				"         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n" +
				"               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n" +
				"               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n" +
				"               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n" +
				"               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n" +
				"        ) ),0 ) AS RECEITA_ABIM \n" +
				"   FROM CONTABIL_FICHA_RECEITA \n" +
				"   INNER JOIN CONTABIL_RECEITA ON \n" +
				"         CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n" +
				"   WHERE \n" +
				"         CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND\n" +
				"         CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO )  AND (SUBSTRING (CONTABIL_RECEITA.ID_RECEITA FROM 1 FOR :LEN ) IN ( :RECEITA ))";
		Vector<Double> v = query.getVector(sql, parametros);
		return v;
	}

	/**
	 * Runs the remains-to-pay query from Consulta.RESTO_PAGAR_DATA for month MES, narrowed to
	 * expense codes starting with one of the given prefixes; the returned columns are those of
	 * that query.
	 */
	public Vector<Double> getRestoValues(final Despesa... despesas) throws SQLException {
		parametros.put("DESPESAS", despesas);
		// LEN comes from the first despesa's value() text, so all codes passed should have that
		// length.
		parametros.put("LEN", despesas[0].value().toString().length());
		parametros.put("MESINICIAL", parametros.get("MES"));
		parametros.put("MESFINAL", parametros.get("MES"));
		// The filter is appended with AND, so the base query must end inside a WHERE clause and
		// expose the expense table as alias D.
		String sql = Consulta.RESTO_PAGAR_DATA() + " AND (SUBSTRING(D.ID_DESPESA FROM 1 FOR :LEN ) IN ( :DESPESAS )) ";
		Vector<Double> v = query.getVector(sql, parametros);
		return v;
	}

	/**
	 * Reads the previous year's cronograma for the months after the current one. With mes = 4 it
	 * sums months 5..12 of exercicio - 1. With mes = 12 MESINICIAL becomes 13, no month matches,
	 * and COALESCE yields 0.
	 */
	private Double getDespesaCronograma(final String tipo, final Despesa... despesas) throws SQLException {
		return getDespesaCronograma(exercicio - 1, mes + 1, tipo, despesas);
	}

	/**
	 * Works on a copy of parametros, so nothing written here reaches later calls. It returns the
	 * second column, NO_INTERVALO: the sum of VALOR for the given year and TIPO over months
	 * MESINICIAL..12.
	 */
	private Double getDespesaCronograma(final Integer id_exercicio, final Integer mes, final String tipo, final Despesa... despesas) throws SQLException {
		Map map = new HashMap(parametros);
		// A null or empty despesas array drops the code filter, so the no-argument overloads sum
		// every cronograma row of the type.
		final boolean semDespesas = despesas == null || despesas.length == 0;
		// The code filter compares the characters of CR.ID starting at position 25 with the given
		// expense codes.
		String sql = "" +
				"  SELECT \n" +
				"  COALESCE (SUM( CASE MES when :MESFINAL THEN VALOR ELSE 0 END),0)  NO_MES,\n" +
				"  COALESCE (SUM( CASE WHEN MES BETWEEN :MESINICIAL AND :MESFINAL THEN VALOR ELSE 0 END),0) NO_INTERVALO\n" +
				"  FROM CONTABIL_CRONOGRAMA  CR\n" +
				"  WHERE \n" +
				"  	CR.ID_EXERCICIO = :ID_EXERCICIO AND \n" +
				"  	CR.ID_ORGAO IN  ( :ID_ORGAO ) AND \n" +
				"  	CR.TIPO IN ( :TIPO )  " +
				" AND CR.MES BETWEEN :MESINICIAL AND :MESFINAL" + (semDespesas ? "" : " AND SUBSTRING (CR.ID FROM 25 FOR :LEN ) IN ( :ID_DESPESA )");
		map.put("TIPO", tipo);
		map.put("MESINICIAL", mes);
		map.put("MESFINAL", 12);
		// LEN is 0 only in the unfiltered case, where the SQL never references it.
		map.put("LEN", semDespesas ? 0 : despesas[0].getIDReduzido().length());
		map.put("ID_DESPESA", despesas);
		map.put("ID_EXERCICIO", id_exercicio);
		// Index 1 is NO_INTERVALO; COALESCE makes it 0 rather than null when no row matches.
		Double value = (Double)query.getVector(sql, map).get(1);
		return value;
	}

	/**
	 * Liquidated (LQO) cronograma amounts of the previous year for the months after mes, limited
	 * to the given expense codes.
	 */
	public Double getAnexoIDespesaLiquidadaCronograma(final Despesa... despesas) throws SQLException {
		return getDespesaCronograma("LQO", despesas);
	}

	/**
	 * Same as above for committed (EMO) amounts.
	 */
	public Double getAnexoIDespesaEmpenhadaCronograma(final Despesa... despesas) throws SQLException {
		return getDespesaCronograma("EMO", despesas);
	}

	/**
	 * Same as above for paid (PGO) amounts.
	 */
	public Double geAnexoItDespesaPagaCronograma(final Despesa... despesas) throws SQLException {
		return getDespesaCronograma("PGO", despesas);
	}

	/**
	 * Empty varargs: the previous year's LQO amounts after mes, with no code filter.
	 */
	public Double getAnexoIDespesaLiquidadaCronograma() throws SQLException {
		return getDespesaCronograma("LQO");
	}

	public Double getDespesaEmpenhadaCronograma() throws SQLException {
		return getDespesaCronograma("EMO");
	}

	public Double getAnexoIDespesaPagaCronograma() throws SQLException {
		return getDespesaCronograma("PGO");
	}

	/**
	 * Defaults to the current year from January through mes.
	 */
	public Vector<Double> getDespesaValues(final Despesa... despesas) throws SQLException {
		return getDespesaValues(exercicio, 1, mes, despesas);
	}

	/**
	 * Returns eight columns in order: DOTACAO_INICIAL, DOTACAO_ATUALIZADA, LIQUIDADA_MES,
	 * LIQUIDADA_AMES, PAGA_MES, PAGA_AMES, EMPENHADA_MES and EMPENHADA_AMES. Each _MES column
	 * covers mesInicio..mesFinal and each _AMES column covers months up to mesFinal. With
	 * mesInicio = 1, as the short overload passes, each pair is therefore equal.
	 */
	public Vector<Double> getDespesaValues(final Integer id_exercico, final Integer mesInicio, final Integer mesFinal, final Despesa... despesas) throws SQLException {
		// The copy keeps these month and year overrides out of the shared map.
		final Map map = new HashMap(parametros);
		map.put("MESINICIAL", mesInicio);
		map.put("MESFINAL", mesFinal);
		map.put("DESPESAS", despesas);
		// LEN comes from the first code's value() text; an empty array throws here.
		map.put("LEN", despesas[0].value().toString().length());
		map.put("ID_EXERCICIO", id_exercico);
		// The inner joins count only fichas that have a function whose ID_PARENTE resolves and a
		// matching despesa record. Liquidated and paid sums take TIPO_DESPESA EMO, SEO, EOA and
		// SEA, while committed sums take only EMO and EOA. DOTACAO_ATUALIZADA adds credits dated
		// up to MESFINAL to the budgeted value.
		final String sql = "" +
				"  SELECT \n" +
				"    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n" +
				"         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA \n" +
				"         ) ),0 ) AS DOTACAO_INICIAL, \n" +
				"    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n" +
				"         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA )+ \n" +
				"        ( SELECT COALESCE( SUM( CONTABIL_CREDITO.VALOR ),0 ) FROM CONTABIL_CREDITO \n" +
				"         INNER JOIN CONTABIL_FICHA_DESPESA FH ON \n" +
				"               CONTABIL_CREDITO.ID_FICHA=FH.ID_FICHA AND \n" +
				"               CONTABIL_CREDITO.ID_ORGAO=FH.ID_ORGAO AND \n" +
				"               CONTABIL_CREDITO.ID_EXERCICIO=FH.ID_EXERCICIO \n" +
				"         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"               EXTRACT( MONTH FROM CONTABIL_CREDITO.DATA ) <= :MESFINAL \n" +
				"         ) ),0 ) AS DOTACAO_ATUALIZADA, \n" +
				"    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n" +
				"         INNER JOIN CONTABIL_EMPENHO ON \n" +
				"               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n" +
				"         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n" +
				"               EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n" +
				"     ) ),0 ) AS LIQUIDADA_MES, \n" +
				"    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n" +
				"          INNER JOIN CONTABIL_EMPENHO ON \n" +
				"                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n" +
				"          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n" +
				"                EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) <= :MESFINAL \n" +
				"     ) ),0 ) AS LIQUIDADA_AMES, \n" +
				"    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n" +
				"         INNER JOIN CONTABIL_EMPENHO ON \n" +
				"               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n" +
				"         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n" +
				"               EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n" +
				"     ) ),0 ) AS PAGA_MES, \n" +
				"    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n" +
				"          INNER JOIN CONTABIL_EMPENHO ON \n" +
				"                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n" +
				"          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n" +
				"                EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) <= :MESFINAL \n" +
				"     ) ),0 ) AS PAGA_AMES ,\n" +
				"    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n" +
				"         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n" +
				"               EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n" +
				"     ) ),0 ) AS EMPENHADA_MES, \n" +
				"    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n" +
				"          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n" +
				"                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n" +
				"                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n" +
				"                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n" +
				"                EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) <= :MESFINAL \n" +
				"     ) ),0 ) AS EMPENHADA_AMES \n" +
				"  FROM CONTABIL_FICHA_DESPESA \n" +
				"  INNER JOIN  CONTABIL_FUNCAO SUB ON \n" +
				"        SUB.ID_REGFUNCAO = CONTABIL_FICHA_DESPESA.ID_REGFUNCAO \n" +
				"  INNER JOIN  CONTABIL_FUNCAO FUNCAO ON \n" +
				"        FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE \n" +
				"  INNER JOIN CONTABIL_DESPESA DESPESA ON \n" +
				"        DESPESA.ID_REGDESPESA=CONTABIL_FICHA_DESPESA.ID_REGDESPESA\n" +
				"  WHERE \n" +
				"    CONTABIL_FICHA_DESPESA.ID_EXERCICIO = :ID_EXERCICIO  AND\n" +
				"    CONTABIL_FICHA_DESPESA.ID_ORGAO  IN  ( :ID_ORGAO )  \n" +
				" AND (SUBSTRING(DESPESA.ID_DESPESA FROM 1 FOR :LEN ) IN ( :DESPESAS )) ";
		Vector<Double> v = query.getVector(sql, map);
		return v;
	}

	/**
	 * For the CAMARA organ, returns twelve stored RCL constants, one per month, creating the table
	 * and any missing row with value 0. For every other organ it returns null, not an empty list.
	 */
	public List<Contabil_Constante> getRCLs() throws SQLException {
		List<Contabil_Constante> ds = null;
		if (orgao.equals(Orgao.CAMARA.getOrgao())) {
			ds = new ArrayList<Contabil_Constante>();
			// Looks in Firebird's RDB$RELATIONS for a relation named exactly CONTABIL_CONSTANTE.
			String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
			Integer count = query.getInteger(sql);
			// The table must exist before the DAO lookups below, so the bundled create script runs
			// first when the count is 0.
			if (count == 0) {
				sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
				System.err.println(sql);
				query.executeSQL(sql);
			}
			for (int i = 1; i < 13; i++) {
				Contabil_Constante cc = new Contabil_Constante();
				cc.setId_exercicio(exercicio);
				cc.setId_orgao(orgao);
				cc.setDescricao("RCL");
				// The probe carries year, organ, description "RCL" and a period label such as "3º
				// Mes" for i = 3.
				cc.setPeriocidade(i + "º Mes");
				DAO dao = new DAO(connection);
				Contabil_Constante consult = dao.consultUnic(cc);
				// On a miss, the probe itself is given value 0, inserted and added to the list.
				if (consult == null) {
					consult = cc;
					cc.setValor(0d);
					dao.insert(cc);
				}
				ds.add(consult);
			}
		}
		return ds;
	}

	/**
	 * For CAMARA, reads the stored RCL constant for period mes + "º Mes", e.g. "4º Mes" for mes =
	 * 4, inserting it as 0 if absent. Other organs compute the value from the revenue cronogramas.
	 */
	public Double getRCL() throws SQLException {
		Double valor = null;
		if (orgao.equals(Orgao.CAMARA.getOrgao())) {
			String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
			Integer count = query.getInteger(sql);
			Contabil_Constante cc = new Contabil_Constante();
			cc.setId_exercicio(exercicio);
			cc.setId_orgao(orgao);
			cc.setDescricao("RCL");
			cc.setPeriocidade(mes + "º Mes");
			// Creation happens before the DAO lookup so the lookup always has a table to read.
			if (count == 0) {
				sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
				System.err.println(sql);
				query.executeSQL(sql);
			}
			DAO dao = new DAO(connection);
			Contabil_Constante consult = dao.consultUnic(cc);
			if (consult == null) {
				consult = cc;
				cc.setValor(0d);
				dao.insert(cc);
			}
			valor = consult.getValor();
		} else {
			// Series 1 holds the current-revenue codes and series 23 the deduction codes; getRCL
			// adds the two totals as returned.
			Cronograma correntes = getCronograma(1, "RECEITAS CORRENTES (I)", Receita.Correntes);
			Cronograma deducao = getCronograma(23, "DEDUÇÕES (II)", Receita.DEDUCAO);
			valor = correntes.getTotal() + deducao.getTotal();
		}


		return valor;
	}

	/**
	 * Writes LEN, NOME and ID_RECEITA into the shared map and fills positions 1..12 with monthly
	 * revenue, ending with the current month. It then adds the budgeted total at position 13.
	 */
	private Cronograma getCronograma(Integer id, String descricao, Receita... receitas) throws SQLException {
		// The id is zero-padded to nine digits, e.g. 23 becomes 000000023.
		final Cronograma cr = new Cronograma(new DecimalFormat("000000000").format(id), descricao);
		// Only the first receita's code length sets LEN, so all codes are compared on that many
		// leading characters; an empty array throws here.
		parametros.put("LEN", receitas[0].value().toString().length());
		parametros.put("NOME", descricao);
		parametros.put("ID_RECEITA", receitas);
		// the months after the current one are taken from the previous year
		if (!mes.equals(12)) {
			// When isLancaREO is false, the previous year's months come from posted revenue
			// entries grouped by month; otherwise they come from the monthly columns of
			// CONTABIL_EVOLUCAO_RECEITA.
			if (!isLancaREO()) {
				parametros.put("MESINICIAL", mes + 1);
				parametros.put("MESFINAL", 12);
				parametros.put("ID_EXERCICIO", exercicio - 1);
				Vector<Vector> v = query.getVectors(" SELECT\n" +
						" EXTRACT(MONTH FROM L.DATA),\n" +
						"  SUM(L.VALOR)\n" +
						" FROM CONTABIL_LANCTO_RECEITA L\n" +
						" INNER JOIN CONTABIL_FICHA_RECEITA FH ON\n" +
						"  L.ID_FICHA = FH.ID_FICHA AND\n" +
						"   L.ID_EXERCICIO =FH.ID_EXERCICIO AND\n" +
						"   L.ID_ORGAO = FH.ID_ORGAO   \n" +
						" INNER JOIN CONTABIL_RECEITA R ON\n" +
						"  R.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
						" WHERE\n" +
						"  L.ID_EXERCICIO = :ID_EXERCICIO AND\n" +
						"   L.ID_ORGAO IN ( :ID_ORGAO ) AND\n" +
						"   SUBSTRING(R.ID_RECEITA FROM 1 FOR :LEN ) IN ( :ID_RECEITA ) AND\n" +
						"   ( EXTRACT(MONTH FROM L.DATA) BETWEEN :MESINICIAL AND :MESFINAL )  \n" +
						" GROUP BY 1\n", parametros);
				// ID_EXERCICIO goes back to the current year so the current-year query below and
				// later calls see exercicio again.
				parametros.put("ID_EXERCICIO", exercicio);
				for (Vector<Number> vector : v) {
					// Previous-year month m goes to position m - mes; with mes = 4, May..December
					// land on positions 1..8.
					int iMes = vector.get(0).intValue() - mes;
					double valor = vector.get(1).doubleValue();
					cr.setMR(iMes, valor);
				}
			} else {
				parametros.put("MESINICIAL", mes + 1);
				parametros.put("MESFINAL", 12);
				parametros.put("ID_EXERCICIO", exercicio - 1);
				Vector v = query.getVector("SELECT\n" +
						"   COALESCE(SUM(VL_JAN),0),\n" +
						"   COALESCE(SUM(VL_FEV),0),\n" +
						"   COALESCE(SUM(VL_MAR),0),\n" +
						"   COALESCE(SUM(VL_ABR),0),\n" +
						"   COALESCE(SUM(VL_MAI),0),\n" +
						"   COALESCE(SUM(VL_JUN),0),\n" +
						"   COALESCE(SUM(VL_JUL),0),\n" +
						"   COALESCE(SUM(VL_AGO),0),\n" +
						"   COALESCE(SUM(VL_SET),0),\n" +
						"   COALESCE(SUM(VL_OUT),0),\n" +
						"   COALESCE(SUM(VL_NOV),0),\n" +
						"   COALESCE(SUM(VL_DEZ),0)\n" +
						"FROM CONTABIL_EVOLUCAO_RECEITA E\n" +
						"WHERE\n" +
						" SUBSTRING(E.ID_RECEITA FROM 1 FOR :LEN ) IN ( :ID_RECEITA ) AND\n" +
						" E.ID_EXERCICIO=:ID_EXERCICIO AND\n" +
						" E.ID_ORGAO in ( :ID_ORGAO )\n", parametros);
				parametros.put("ID_EXERCICIO", exercicio);
				// Columns are January..December at indexes 0..11, so index i holds month i + 1.
				// Starting at i = mes picks the months after mes, and i + 1 - mes gives positions
				// 1..12 - mes. With mes = 4, index 4 (May) goes to position 1.
				for (int i = mes; i < 12; i++) {
					cr.setMR(i + 1 - mes, (Double) v.get(i));
				}
			}
		}
		// Both branches, and the mes = 12 case, continue here with the current year's months
		// 1..mes.
		parametros.put("MESINICIAL", 1);
		parametros.put("MESFINAL", mes);
		Vector<Vector> v = query.getVectors(" SELECT\n" +
				" EXTRACT(MONTH FROM L.DATA),\n" +
				"  SUM(L.VALOR)\n" +
				" FROM CONTABIL_LANCTO_RECEITA L\n" +
				" INNER JOIN CONTABIL_FICHA_RECEITA FH ON\n" +
				"  L.ID_FICHA = FH.ID_FICHA AND\n" +
				"   L.ID_EXERCICIO =FH.ID_EXERCICIO AND\n" +
				"   L.ID_ORGAO = FH.ID_ORGAO   \n" +
				" INNER JOIN CONTABIL_RECEITA R ON\n" +
				"  R.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
				" WHERE\n" +
				"  L.ID_EXERCICIO = :ID_EXERCICIO AND\n" +
				"   L.ID_ORGAO IN ( :ID_ORGAO ) AND\n" +
				"   SUBSTRING(R.ID_RECEITA FROM 1 FOR :LEN ) IN ( :ID_RECEITA ) AND\n" +
				"   ( EXTRACT(MONTH FROM L.DATA) BETWEEN :MESINICIAL AND :MESFINAL )  \n" +
				" GROUP BY 1\n", parametros);
		for (Vector<Number> vector : v) {
			// Current-year month m goes to position 12 + m - mes. With mes = 4, January..April
			// land on 9..12 right after the previous-year months; with mes = 12, months 1..12 map
			// to 1..12.
			int iMes = 12 + vector.get(0).intValue() - mes;
			double valor = vector.get(1).doubleValue();
			cr.somaMR(iMes, valor);
		}
		// Position 13 receives the budgeted revenue (VL_ORCADA) for the current year and codes.
		cr.somaMR(13, query.getDouble(" SELECT\n" +
				"   SUM(fh.VL_ORCADA)\n" +
				" FROM  CONTABIL_FICHA_RECEITA FH\n" +
				" INNER JOIN CONTABIL_RECEITA R ON\n" +
				"  R.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
				" WHERE\n" +
				"  fh.ID_EXERCICIO =  :ID_EXERCICIO AND\n" +
				"     fh.ID_ORGAO IN (   :ID_ORGAO  ) AND\n" +
				"     SUBSTRING(R.ID_RECEITA FROM 1 FOR  :LEN  ) IN (    :ID_RECEITA  )\n", parametros));
		return cr;
	}

	/**
	 * Reads a flag through Consulta.LANCAREO using the shared parametros as they stand. It returns
	 * true only for "S" in any case, and false for any other value, for null, or when the query
	 * throws SQLException.
	 */
	public Boolean isLancaREO() {
		try {
			String s = query.getString(Consulta.LANCAREO, parametros);
			return "S".equalsIgnoreCase(s);
		} catch (SQLException ex) {
		}
		return false;
	}

	/**
	 * Builds its own map from the constant, so the shared parametros are left untouched.
	 */
	protected void update(final Contabil_Constante constante) throws SQLException {
		final Map map = new HashMap();
		map.put("ID_EXERCICIO", constante.getId_exercicio());
		map.put("ID_ORGAO", constante.getId_orgao());
		map.put("VALOR", constante.getValor());
		map.put("DESCRICAO", constante.getDescricao());
		map.put("PERIOCIDADE", constante.getPeriocidade());
		map.put("GRUPO", constante.getGrupo());
		query.executeSQL(UPDATE, map);
	}

	/**
	 * Returns the annual constant of this organ and year, creating CONTABIL_CONSTANTE and a
	 * zero-valued row when missing; unlike getRCL, it does this for every organ.
	 */
	public Contabil_Constante getSuficienciaAntesInscRestosAPagarNaoProc() throws SQLException {
		final String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
		final Integer count = query.getInteger(sql);
		final Contabil_Constante cc = new Contabil_Constante();
		cc.setId_exercicio(exercicio);
		cc.setId_orgao(orgao);
		cc.setDescricao("Suficiencia Antes da Insc em Restos A Pagar Nao Processados");
		cc.setPeriocidade("ANUAL");
		// The table is created before the DAO lookup, which needs it to exist.
		if (count == 0) {
			String sql1 = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
			System.err.println(sql1);
			query.executeSQL(sql1);
		}
		final DAO dao = new DAO(connection);
		Contabil_Constante consult = dao.consultUnic(cc);
		// On a miss, the probe object itself gets value 0, is inserted and is returned to the
		// caller.
		if (consult == null) {
			consult = cc;
			cc.setValor(0d);
			dao.insert(cc);
		}
		return consult;
	}

}
