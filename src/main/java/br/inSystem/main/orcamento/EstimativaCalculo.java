package br.inSystem.main.orcamento;

import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.Identificavel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds one parameter map that every query reuses; setters and filter methods mutate it, so values
 * persist across calls on the same instance and calls must not run concurrently.
 */
public class EstimativaCalculo {

  private Connection connection;
  private Map<String, Object> map = new HashMap<>();

  public void setExercicio( Integer exercicio ) {
    map.put( "ID_EXERCICIO", exercicio );
  }

  public void setOrgao( Orgao... orgao ) {
    map.put( "ID_ORGAO", Arrays.asList( orgao ) );
  }

  public void setOrgao( List<Orgao> orgao ) {
    map.put( "ID_ORGAO", orgao );
  }

  public EstimativaCalculo( Connection connection, Orgao orgao, Integer exercicio ) {

    this.connection = connection;
    map.put( "ID_EXERCICIO", exercicio );
    map.put( "ID_ORGAO", orgao );
    // Months 1 to 12 cover the whole exercise; only the discarded columns depend on them.
    map.put( "MESINICIAL", 1 );
    map.put( "MESFINAL", 12 );

  }

  public EstimativaCalculo( Connection connection, List<Orgao> orgao, Integer exercicio ) {

    this.connection = connection;
    map.put( "ID_EXERCICIO", exercicio );
    map.put( "ID_ORGAO", orgao );
    map.put( "MESINICIAL", 1 );
    map.put( "MESFINAL", 12 );

  }

  public EstimativaCalculo( Connection connection, Integer exercicio ) {
    this.connection = connection;
    map.put( "ID_EXERCICIO", exercicio );
    // Stores the enum array itself, unlike the other constructors which store an Orgao or a List,
    // so the query layer must accept all three shapes for :ID_ORGAO.
    map.put( "ID_ORGAO", Orgao.values() );
    map.put( "MESINICIAL", 1 );
    map.put( "MESFINAL", 12 );
  }

  /**
   * Calcula a receita orçada por pseudonimo.
   *
   * @param receita - Recebe um vetor de uma ou mais receitas, se vazio considera todas contas.
   *
   * @return O valor da somatoria da receita orçada.
   *
   * @throws SQLException
   */
  public Double receitaOrcada( Receita... receita )
      throws SQLException {
    return receitaOrcada( Arrays.asList( receita ) );
  }

  /**
   * Calcula a receita orçada por pseudonimo.
   *
   * @param receita - Recebe uma lista de uma ou mais receitas, se vazio considera todas contas.
   *
   * @return O valor da somatoria da receita orçada.
   *
   * @throws SQLException
   */
  public Double receitaOrcada( List<Receita> receita )
      throws SQLException {
    // The extra filter starts empty so an empty list sums every revenue account of the exercise
    // and organs, matching the documented "se vazio considera todas contas".
    String WHERE = "";
    int len = 0;
    if (!receita.isEmpty()) {
      // The prefix length comes only from the first element, so every Receita in the list is
      // expected to have an IDReduzido of the same length; a shorter or longer one is compared
      // against the wrong number of characters and never matches.
      len = receita.get( 0 ).getIDReduzido().length();
      // LEN and RECEITA stay in the shared map after the call, so a later query on this instance
      // still carries them even when it does not use them.
      map.put( "LEN", len );
      // Matching on the leading characters of ID_RECEITA selects the account and every sub-account
      // under it; with an IDReduzido of length 4, SUBSTRING keeps the first 4 characters of each
      // ID_RECEITA.
      WHERE = " AND SUBSTRING(CONTABIL_RECEITA.ID_RECEITA FROM 1 FOR :LEN ) "
          + " IN ( :RECEITA ) ";
      map.put( "RECEITA", receita );
    }
    UtilQuery uq = new UtilQuery( connection );
    Vector vector = uq.getVector(
        " SELECT\n"
        + "  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n "
        + "        WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n"
        + "              CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n"
        + "              CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO "
        + "       ) ),0 ) AS PREVISAO_INICAL, \n "
        + "  COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"
        + "        WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"
        + "              CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"
        + "              CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"
        + "              CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n "
        + "              EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n "
        + "       ) ),0 ) AS RECEITA_BIM, \n "
        + "  COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n "
        + "        WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"
        + "              CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"
        + "              CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"
        + "              CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n "
        + "              EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n "
        + "       ) ),0 ) AS RECEITA_ABIM \n "
        + "  FROM CONTABIL_FICHA_RECEITA "
        + "  INNER JOIN CONTABIL_RECEITA ON \n "
        + "        CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n "
        + "  WHERE \n"
        + "        CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND\n"
        + "        CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO ) "
        + WHERE, this.map
    );
    // Only the first column, PREVISAO_INICAL, is returned; RECEITA_BIM and RECEITA_ABIM are
    // computed but discarded. The outer COALESCE keeps the value numeric when no fiche matches, so
    // the cast to Number does not meet a null.
    return new Double( ( (Number) vector.get( 0 ) ).doubleValue() );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a funcao e a
   * despesas das quais deseja-se obter o valor.
   *
   * @param funcao - Recebe uma funcao.
   * @param despesa - Recebe uma lista de uma ou mais despesas, se vazio considera todas despesas.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( Funcao funcao, List<Despesa> despesa, Boolean notIn, List<Identificavel> recurso )
      throws SQLException {
    String WHERE = "";
    int len = 0;

    // A null funcao adds no function filter, and the FUNCAO parameter then stays whatever an
    // earlier call put in the map.
    if (funcao != null) {
      map.put( "FUNCAO", funcao );
      WHERE += "  AND FUNCAO.ID_FUNCAO = :FUNCAO ";
    }
    // Despesa, recurso and funcao filters are appended independently, so any combination narrows
    // the same query with AND.
    if (despesa != null && !despesa.isEmpty()) {
      // As with revenue, the prefix length is taken from the first Despesa only, so all elements
      // should share the length of their IDReduzido.
      len = despesa.get( 0 ).getIDReduzido().length();
      map.put( "LEN", len );
      WHERE += " AND SUBSTRING(DESPESA.ID_DESPESA FROM 1 FOR :LEN ) "
          + "$NOT IN ( :DESPESA ) ";

      // A null notIn is treated as false rather than unboxed, which would throw a
      // NullPointerException.
      if (notIn == null) {
        map.put( "NOT", "" );
      } else {
        map.put( "NOT", notIn ? "NOT" : "" );
      }
      map.put( "DESPESA", despesa );
    }
    if (recurso != null && !recurso.isEmpty()) {
      // The recurso prefix length has its own parameter, so it does not replace the LEN used by
      // the despesa filter when both lists are given.
      len = recurso.get( 0 ).getId().length();
      map.put( "LEN_RECURSO", len );
      WHERE += "  AND SUBSTRING(CONTABIL_FICHA_DESPESA.ID_APLICACAO FROM 1 FOR :LEN_RECURSO ) "
          + "IN ( :RECURSO ) ";
      map.put( "RECURSO", recurso );
    }
    UtilQuery uq = new UtilQuery( connection );
    // Of the eight columns only the first, DOTACAO_INICIAL, is read; the inner joins to the parent
    // CONTABIL_FUNCAO and CONTABIL_DESPESA drop fiches lacking either link even when no function
    // or despesa filter is set.
    return new Double( ( (Number) uq.getVector(
        "  SELECT \n"
        + "    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n"
        + "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA \n"
        + "         ) ),0 ) AS DOTACAO_INICIAL, \n"
        + "    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH \n"
        + "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA )+ \n"
        + "        ( SELECT COALESCE( SUM( CONTABIL_CREDITO.VALOR ),0 ) FROM CONTABIL_CREDITO \n"
        + "         INNER JOIN CONTABIL_FICHA_DESPESA FH ON \n"
        + "               CONTABIL_CREDITO.ID_FICHA=FH.ID_FICHA AND \n"
        + "               CONTABIL_CREDITO.ID_ORGAO=FH.ID_ORGAO AND \n"
        + "               CONTABIL_CREDITO.ID_EXERCICIO=FH.ID_EXERCICIO \n"
        + "         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "               EXTRACT( MONTH FROM CONTABIL_CREDITO.DATA ) <= :MESFINAL \n"
        + "         ) ),0 ) AS DOTACAO_ATUALIZADA, \n"
        + "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n"
        + "         INNER JOIN CONTABIL_EMPENHO ON \n"
        + "               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n"
        + "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
        + "               EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n "
        + "     ) ),0 ) AS LIQUIDADA_MES, \n"
        + "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO \n "
        + "          INNER JOIN CONTABIL_EMPENHO ON \n"
        + "                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO \n"
        + "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
        + "                EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) <= :MESFINAL \n"
        + "     ) ),0 ) AS LIQUIDADA_AMES, \n"
        + "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n"
        + "         INNER JOIN CONTABIL_EMPENHO ON \n"
        + "               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n"
        + "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
        + "               EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
        + "     ) ),0 ) AS PAGA_MES, \n"
        + "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO \n"
        + "          INNER JOIN CONTABIL_EMPENHO ON \n"
        + "                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO \n"
        + "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND \n"
        + "                EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) <= :MESFINAL \n"
        + "     ) ),0 ) AS PAGA_AMES ,\n"
        + "    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n"
        + "         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n"
        + "               EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
        + "     ) ),0 ) AS EMPENHADA_MES, \n"
        + "    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO \n"
        + "          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND \n"
        + "                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND \n"
        + "                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND \n"
        + "                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND \n"
        + "                EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) <= :MESFINAL \n"
        + "     ) ),0 ) AS EMPENHADA_AMES \n"
        + "  FROM CONTABIL_FICHA_DESPESA \n"
        + "  INNER JOIN  CONTABIL_FUNCAO SUB ON \n"
        + "        SUB.ID_REGFUNCAO = CONTABIL_FICHA_DESPESA.ID_REGFUNCAO \n"
        + "  INNER JOIN  CONTABIL_FUNCAO FUNCAO ON \n"
        + "        FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE \n"
        + "  INNER JOIN CONTABIL_DESPESA DESPESA ON \n"
        + "        DESPESA.ID_REGDESPESA=CONTABIL_FICHA_DESPESA.ID_REGDESPESA\n"
        + "  WHERE \n"
        + "    CONTABIL_FICHA_DESPESA.ID_EXERCICIO = :ID_EXERCICIO  AND\n"
        + "    CONTABIL_FICHA_DESPESA.ID_ORGAO  IN  ( :ID_ORGAO )  \n"
        + WHERE, map ).get( 0 ) ).doubleValue() );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a funcao e
   * fonte de recurso das quais deseja-se obter o valor.
   *
   * @param funcao - Recebe uma funcao.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( Funcao funcao, List<Identificavel> recurso )
      throws SQLException {
    // The casts pick the four-argument overload instead of this two-argument one, which would
    // otherwise recurse.
    return despesaOrcada( funcao, (List) null, (Boolean) null, recurso );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a funcao e
   * fonte de recurso das quais deseja-se obter o valor.
   *
   * @param funcao - Recebe uma funcao.
   * @param recurso - Recebe um vetor de uma ou mais fontes de recurso, se vazio considera todas
   * fonte de recurso.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( Funcao funcao, Identificavel... recurso )
      throws SQLException {
    // An empty varargs call yields an empty list, which adds no resource filter.
    return despesaOrcada( funcao, Arrays.asList( recurso ) );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a despesas
   * das quais deseja-se obter o valor.
   *
   * @param despesa - Recebe uma lista de uma ou mais despesas, se vazio considera todas despesas.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( List<Despesa> despesa )
      throws SQLException {
    // Passing false keeps the plain IN form, selecting exactly the listed despesas.
    return despesaOrcada( despesa, false );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a despesas
   * das quais deseja-se obter o valor.
   *
   * @param despesa - Recebe uma lista de uma ou mais despesas, se vazio considera todas despesas.
   * @param notIn - Recebe um boolean, para poder fazer uma negacao nas contas selecionadas.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( List<Despesa> despesa, Boolean notIn )
      throws SQLException {
    // No function and no resource filter are applied here.
    return despesaOrcada( null, despesa, notIn, null );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a despesas
   * das quais deseja-se obter o valor.
   *
   * @param despesa - Recebe um vetor de uma ou mais despesas, se vazio considera todas despesas.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( Despesa... despesa )
      throws SQLException {
    return despesaOrcada( Arrays.asList( despesa ) );
  }

  /**
   * Calcula a despesa orçada por pseudonimo, podendo ser escolhido a despesas
   * das quais deseja-se obter o valor.
   *
   * @param notIn - Recebe um boolean, para poder fazer uma negacao nas contas selecionadas.
   * @param despesa - Recebe um vetor de uma ou mais despesas, se vazio considera todas despesas.
   *
   * @return O valor da somatoria da despesa orçada.
   *
   * @throws SQLException
   */
  public Double despesaOrcada( Boolean notIn, Despesa... despesa )
      throws SQLException {
    // With true the result is the budget of every despesa outside the listed prefixes.
    return despesaOrcada( Arrays.asList( despesa ), notIn );
  }

}
