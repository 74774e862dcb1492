/*
 * Holds the SQL texts of a monthly accounting report as static constants, and the private
 * constructor leaves the class with no instances. Nine queries return two sums: NO_MES, with only
 * rows from month :MES, and ATE_MES, with every row from month 1 up to :MES. The two
 * initial-balance queries return a single Saldo column with no month filter. Each query expects
 * the named placeholders :ID_ORGAO and :ID_EXERCICIO, plus :MES where used, to be bound before it
 * runs. Fragments are joined with no separator, so each keeps a leading or trailing space or
 * newline to stop tokens from fusing.
 */
package br.inSystem.sql.consulta.sagres;

public class SQLSagresRelatorio {

    /**
     * Sums revenue postings of types REO and ROA for the organ and exercise; for example, with
     * :MES = 3 and rows of 10, 20 and 30 in months 1 to 3, NO_MES is 30 and ATE_MES is 60. The
     * inner join drops postings whose account has no row for the same organ. With no matching
     * rows, both SUM columns come back NULL rather than 0.
     */
    public static final String ReceitaOrcamentaria = " SELECT " +
            " \tSUM(" +
            "\t  \t\tCASE EXTRACT(MONTH FROM R.DATA) " +
            " \t\t\tWHEN :MES THEN R.VALOR ELSE 0 " +
            " \t\tEND\t " +
            " \t) NO_MES, " +
            " \tSUM(R.VALOR) ATE_MES " +
            " FROM CONTABIL_LANCTO_RECEITA R " +
            " INNER JOIN CONTABIL_CONTA C ON " +
            "  C.ID_CONTA = R.ID_CONTA AND " +
            "  C.ID_ORGAO = R.ID_ORGAO " +
            " WHERE " +
            "   \tR.TIPO IN ('REO','ROA') AND " +
            "    R.ID_ORGAO=:ID_ORGAO AND " +
            "    EXTRACT(MONTH FROM R.DATA) <= :MES AND " +
            "    R.ID_EXERCICIO=:ID_EXERCICIO ";

    /**
     * Uses the same shape as ReceitaOrcamentaria, but only postings of types REE and REA are
     * counted.
     */
    public static final String ReceitaExtraOrcamentaria = " SELECT " +
            " \tSUM(" +
            "\t  \t\tCASE EXTRACT(MONTH FROM R.DATA) " +
            " \t\t\tWHEN :MES THEN R.VALOR ELSE 0 " +
            " \t\tEND\t " +
            " \t) NO_MES, " +
            " \tSUM(R.VALOR) ATE_MES " +
            " FROM CONTABIL_LANCTO_RECEITA R " +
            " INNER JOIN CONTABIL_CONTA C ON " +
            "  C.ID_CONTA = R.ID_CONTA AND " +
            "  C.ID_ORGAO = R.ID_ORGAO " +
            " WHERE " +
            "   \tR.TIPO IN ('REE','REA') AND " +
            "   R.ID_ORGAO=:ID_ORGAO AND " +
            "   EXTRACT(MONTH FROM R.DATA) <= :MES AND " +
            "   R.ID_EXERCICIO=:ID_EXERCICIO ";

    /**
     * Counts transfers whose destination is the organ, whose origin is a different organ, and
     * whose own ID_ORGAO is the organ. Both inner joins must find an account row, or the transfer
     * is excluded.
     */
    public static final String TransferenciaRecebida = " SELECT " +
            "   SUM(" +
            "    CASE EXTRACT(MONTH FROM T.DATA) " +
            "       WHEN :MES THEN T.VALOR ELSE 0 " +
            "   END\t" +
            "   ) NO_MES, " +
            "   SUM(T.VALOR) ATE_MES " +
            " FROM CONTABIL_TRANSF_BANCARIA T " +
            "INNER JOIN CONTABIL_CONTA CO ON " +
            "  CO.ID_CONTA = T.ID_CONTA_ORIGEM AND " +
            "  CO.ID_ORGAO = T.ID_ORIGEM " +
            " INNER JOIN CONTABIL_CONTA CD ON " +
            "  CD.ID_CONTA = T.ID_CONTA_ORIGEM AND " +
            "  CD.ID_ORGAO = T.ID_ORIGEM " +
            " WHERE " +
            "   T.ID_DESTINO=:ID_ORGAO AND " +
            "   T.ID_ORIGEM NOT IN (:ID_ORGAO ) AND " +
            "   T.ID_ORGAO=:ID_ORGAO AND " +
            "   EXTRACT(MONTH FROM T.DATA) <= :MES AND " +
            "   T.ID_EXERCICIO=:ID_EXERCICIO ";

    /**
     * Signs each movement by ESPECIE: 'D' adds VALOR and any other value subtracts it. With :MES =
     * 2, a 'D' of 100 in month 1 and another ESPECIE of 40 in month 2 give NO_MES -40 and ATE_MES
     * 60. Only accounts whose TIPO_CONTA is not 'C' are included.
     */
    public static final String SaldoBanco = "SELECT \n" +
            "  SUM(\n" +
            "   CASE EXTRACT(MONTH FROM M.DATA)  \n" +
            "       WHEN :MES THEN  \n" +
            "       CASE M.ESPECIE  \n" +
            "           WHEN 'D' THEN M.VALOR  \n" +
            "           ELSE -M.VALOR  \n" +
            "       END  \n" +
            "   ELSE 0  \n" +
            "   END\t  \n" +
            "  ) NO_MES,  \n" +
            "  SUM(    \n" +
            "   CASE M.ESPECIE \n" +
            "   WHEN 'D' THEN M.VALOR\n" +
            "       ELSE -M.VALOR\n" +
            "   END   \n" +
            "  )ATE_MES  \n" +
            "FROM  CONTABIL_MOVIMENTO_BANCO M   \n" +
            "INNER JOIN CONTABIL_CONTA C ON    \n" +
            " C.ID_CONTA=M.ID_CONTA AND  \n" +
            " C.ID_ORGAO=M.ID_ORGAO  \n" +
            "WHERE    \n" +
            " M.ID_ORGAO=:ID_ORGAO AND    \n" +
            " EXTRACT(MONTH FROM M.DATA) <= :MES  AND    \n" +
            " M.ID_EXERCICIO=:ID_EXERCICIO AND    \n" +
            " C.TIPO_CONTA NOT IN ('C')";

    /**
     * Mirrors SaldoBanco, but keeps only accounts whose TIPO_CONTA is 'C'. A NULL TIPO_CONTA fails
     * both IN and NOT IN, so such rows appear in neither query.
     */
    public static final String SaldoCaixa = "  SELECT " +
            "   SUM(\t" +
            "        CASE EXTRACT(MONTH FROM M.DATA) " +
            "           WHEN :MES THEN " +
            "           CASE M.ESPECIE " +
            "               WHEN 'D' THEN M.VALOR " +
            "               ELSE -M.VALOR " +
            "           END " +
            "           ELSE 0 " +
            "       END\t  \t) NO_MES, " +
            "   SUM( " +
            "         CASE M.ESPECIE " +
            "             WHEN 'D' THEN M.VALOR " +
            "           \tELSE -M.VALOR " +
            "         END " +
            "    )ATE_MES " +
            " FROM CONTABIL_MOVIMENTO_BANCO M " +
            "  INNER JOIN CONTABIL_CONTA C ON " +
            "     C.ID_CONTA=M.ID_CONTA AND " +
            "   C.ID_ORGAO=M.ID_ORGAO " +
            " WHERE " +
            "     M.ID_ORGAO=:ID_ORGAO AND " +
            "     EXTRACT(MONTH FROM M.DATA) <= :MES AND " +
            "     M.ID_EXERCICIO=:ID_EXERCICIO AND " +
            "     C.TIPO_CONTA  IN ('C')";

    /**
     * Adds unsigned VALOR for movements of type TRS across the whole exercise, restricted to
     * accounts whose TIPO_CONTA is not 'C'; :MES is not used here.
     */
    public static final String SaldoBancoInicial = " SELECT   \t" +
            "SUM(M.VALOR ) Saldo " +
            " FROM  CONTABIL_MOVIMENTO_BANCO M " +
            "  INNER JOIN CONTABIL_CONTA C ON " +
            "     C.ID_CONTA=M.ID_CONTA AND " +
            "   C.ID_ORGAO=M.ID_ORGAO " +
            " WHERE " +
            "     M.ID_ORGAO=:ID_ORGAO AND " +
            "     M.ID_EXERCICIO=:ID_EXERCICIO AND " +
            "     C.TIPO_CONTA NOT IN ('C') AND " +
            "  M.TIPO IN ('TRS') ";


    /**
     * Mirrors SaldoBancoInicial, but for accounts whose TIPO_CONTA is 'C'.
     */
    public static final String SaldoCaixaInicial = "  SELECT " +
            "   SUM(M.VALOR ) Saldo " +
            "  FROM CONTABIL_MOVIMENTO_BANCO M " +
            "   INNER JOIN CONTABIL_CONTA C ON " +
            "       C.ID_CONTA=M.ID_CONTA AND " +
            "     C.ID_ORGAO=M.ID_ORGAO " +
            "  WHERE " +
            "       M.ID_ORGAO=:ID_ORGAO AND " +
            "       M.ID_EXERCICIO=:ID_EXERCICIO AND " +
            "       C.TIPO_CONTA  IN ('C') AND " +
            "    M.TIPO IN ('TRS') ";


    /**
     * Sums payments whose commitment has one of four expense types. The organ filter is applied to
     * the commitment, while the month and exercise filters are applied to the payment date and
     * exercise.
     */
    public static final String DespesaOrCamentaria = " SELECT " +
            " \tSUM(" +
            "\t  \t\tCASE EXTRACT(MONTH FROM P.DATA) " +
            " \t\t\tWHEN :MES THEN P.VALOR ELSE 0 " +
            " \t\tEND\t " +
            " \t) NO_MES, " +
            " \tSUM(P.VALOR) ATE_MES " +
            " FROM " +
            " \tCONTABIL_PAGAMENTO P " +
            " INNER JOIN CONTABIL_EMPENHO E ON " +
            " \tE.ID_REGEMPENHO=P.ID_REGEMPENHO " +
            " INNER JOIN CONTABIL_CONTA C ON " +
            "  C.ID_CONTA = P.ID_CONTA AND " +
            "  C.ID_ORGAO = P.ID_ORGAO " +
            " WHERE " +
            " \tE.TIPO_DESPESA IN ('SEO','SOA','EMO','EOA') AND " +
            " \tE.ID_ORGAO=:ID_ORGAO AND " +
            " \tEXTRACT(MONTH FROM P.DATA)  <= :MES  AND " +
            " \tP.ID_EXERCICIO=:ID_EXERCICIO ";

    /**
     * Uses the same structure as DespesaOrCamentaria, but the expense-type list holds eight codes.
     */
    public static final String DespesaExtraOrCamentaria = " SELECT " +
            " \tSUM(" +
            "\t  \t\tCASE EXTRACT(MONTH FROM P.DATA) " +
            " \t\t\tWHEN :MES THEN P.VALOR ELSE 0 " +
            " \t\tEND\t " +
            " \t) NO_MES, " +
            " \tSUM(P.VALOR) ATE_MES " +
            " FROM " +
            " \tCONTABIL_PAGAMENTO P " +
            " INNER JOIN CONTABIL_EMPENHO E ON " +
            " \tE.ID_REGEMPENHO=P.ID_REGEMPENHO " +
            " INNER JOIN CONTABIL_CONTA C ON " +
            "  C.ID_CONTA = P.ID_CONTA AND " +
            "  C.ID_ORGAO = P.ID_ORGAO " +
            " WHERE " +
            " \tE.TIPO_DESPESA IN ('SEE','SER','EMR','EME','SEA','SRA','ERA','EEA') AND " +
            " \tE.ID_ORGAO=:ID_ORGAO AND " +
            " \tEXTRACT(MONTH FROM P.DATA)  <= :MES  AND " +
            " \tP.ID_EXERCICIO=:ID_EXERCICIO ";

    /**
     * Reverses the filters of TransferenciaRecebida: the origin is the organ and the destination
     * is any other organ.
     */
    public static final String TransferenciaLiberada = " SELECT " +
            "    SUM(" +
            "     CASE EXTRACT(MONTH FROM T.DATA) " +
            "    \tWHEN :MES THEN T.VALOR ELSE 0 " +
            "    END\t" +
            "    ) NO_MES, " +
            "    SUM(T.VALOR) ATE_MES " +
            " FROM " +
            "     CONTABIL_TRANSF_BANCARIA T " +
            " INNER JOIN CONTABIL_CONTA CO ON " +
            "  CO.ID_CONTA = T.ID_CONTA_ORIGEM AND " +
            "  CO.ID_ORGAO = T.ID_ORIGEM " +
            " INNER JOIN CONTABIL_CONTA CD ON " +
            "  CD.ID_CONTA = T.ID_CONTA_ORIGEM AND " +
            "  CD.ID_ORGAO = T.ID_ORIGEM " +
            " WHERE " +
            "      T.ID_DESTINO NOT IN (:ID_ORGAO ) AND " +
            "      T.ID_ORIGEM =:ID_ORGAO AND " +
            "      T.ID_ORGAO=:ID_ORGAO AND " +
            "      EXTRACT(MONTH FROM T.DATA)  <= :MES  AND " +
            "      T.ID_EXERCICIO=:ID_EXERCICIO ";


    /**
     * Sums VALOR unsigned for every movement of the organ, with no ESPECIE sign and no TIPO_CONTA
     * filter. Its totals can therefore differ from SaldoBanco plus SaldoCaixa.
     */
    public static final String SaldoContabil = "  SELECT " +
            "   SUM(" +
            "    CASE EXTRACT(MONTH FROM M.DATA) " +
            "       WHEN :MES THEN M.VALOR ELSE 0 " +
            "   END\t" +
            "   ) NO_MES, " +
            "   SUM(M.VALOR) ATE_MES " +
            "  FROM CONTABIL_MOVIMENTO_BANCO M " +
            " INNER JOIN CONTABIL_CONTA C ON " +
            "        C.ID_CONTA = M.ID_CONTA AND " +
            "        C.ID_ORGAO = M.ID_ORGAO " +
            "  WHERE " +
            "   EXTRACT(MONTH FROM M.DATA) <= :MES AND " +
            "       M.ID_ORGAO  IN  ( :ID_ORGAO ) AND " +
            "       M.ID_EXERCICIO = :ID_EXERCICIO ";


    private SQLSagresRelatorio() {
    }
}
