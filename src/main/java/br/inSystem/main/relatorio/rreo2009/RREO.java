/*
 * Computes the revenue, expense, bank-balance and restos a pagar figures for a report. It does
 * this by putting named parameters into SQL and running the SQL through one UtilQuery built on the
 * connection given to the constructor. The constructor seeds a shared map with MES, ID_EXERCICIO
 * and ID_ORGAO. The lazily created AnexoIII and AnexoX objects, and most instance methods, add
 * keys such as MESINICIAL, MESFINAL and LEN to that same map before querying, so values left by
 * one call stay visible to the next. The static helpers open their own connection per call to
 * read, create or update CONTABIL_CONSTANTE rows.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.Cronograma;
import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Funcao;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.beans.enums.SubFuncao;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.IConnection;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.Identificavel;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.FileRead;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every query an instance runs is filtered by the exercicio and orgao list given at construction.
 * The month drives the windows: months 1..mes, or mes-1..mes in AnexoX. No setter changes
 * exercicio, mes or orgaos, so another period needs a new instance.
 */
public class RREO {

    /**
     * Bound as ID_EXERCICIO. getCronograma also derives the previous year from it as exercicio -
     * 1.
     */
    private Integer exercicio;
    private List<String> orgaos;
    /**
     * Reporting month, expected in 1..12. It is copied into m as MES and is the upper bound of
     * most month windows.
     */
    private Integer mes;
    /**
     * Connection supplied by the caller. Instance methods never close it, unlike the static
     * helpers, which close the connections they open themselves.
     */
    private Connection connection;
    /**
     * Shared named-parameter map handed to every instance query. MES, ID_EXERCICIO and ID_ORGAO
     * are set at construction. Other keys are overwritten call by call and never removed, so a
     * query must set every placeholder it uses before running.
     */
    private Map<String, Object> m;
    /**
     * Created on first call to anexoIII() and reused afterwards, so its cs set is shared by every
     * caller of that accessor.
     */
    private AnexoIII aiii;
    private AnexoX ax;
    /**
     * Single query helper over connection, used by every instance method and by both inner
     * classes.
     */
    private UtilQuery utilQuery;
    /**
     * SQL para atualização
     */
    private static final String UPDATE = "UPDATE\n"
            + "\tCONTABIL_CONSTANTE \n"
            + "SET CONTABIL_CONSTANTE.VALOR=:VALOR \n"
            + "WHERE \n"
            + "\tCONTABIL_CONSTANTE.ID_EXERCICIO=:ID_EXERCICIO AND \n"
            + "\tCONTABIL_CONSTANTE.DESCRICAO=:DESCRICAO AND \n"
            + "\tCONTABIL_CONSTANTE.ID_ORGAO IN ( :ID_ORGAO ) AND \n"
            + "\tCONTABIL_CONSTANTE.PERIOCIDADE=:PERIOCIDADE AND\n"
            + "    CONTABIL_CONSTANTE.GRUPO=:GRUPO";

    /**
     * Wraps the single orgao in a new list, so ID_ORGAO is a list under both constructors and the
     * IN ( :ID_ORGAO ) clauses receive the same kind of value.
     */
    public RREO(final Connection connection, final Integer exercicio, final Integer mes, final String orgao) {
        this.exercicio = exercicio;
        this.orgaos = new ArrayList();
        this.orgaos.add(orgao);
        this.mes = mes;
        this.connection = connection;
        m = new HashMap();

        // ID_ORGAO holds the list object itself rather than a copy. Adding to orgaos after this
        // point therefore changes what later queries bind.
        m.put("MES", mes);
        m.put("ID_EXERCICIO", exercicio);
        m.put("ID_ORGAO", orgaos);
        utilQuery = new UtilQuery(connection);
    }

    /**
     * Keeps the caller's list by reference; it is neither copied nor validated. Changes the caller
     * makes to that list later show up in every subsequent query.
     */
    public RREO(final Connection connection, final Integer exercicio, final Integer mes, final List<String> orgaos) {
        this.exercicio = exercicio;
        this.orgaos = orgaos;
        this.mes = mes;
        this.connection = connection;
        m = new HashMap();
        m.put("MES", mes);
        m.put("ID_EXERCICIO", exercicio);
        m.put("ID_ORGAO", orgaos);
        utilQuery = new UtilQuery(connection);
    }

    /**
     * Lazy accessor: the first call creates the inner instance and later calls return the same
     * one.
     */
    public AnexoIII anexoIII() {
        if (aiii == null) {
            aiii = new AnexoIII();
        }
        return aiii;
    }

    /**
     * Convenience form covering months 1 through mes. It overwrites MESINICIAL and MESFINAL in the
     * shared map as a side effect.
     */
    public Double restoPagarProcessadoEmpenho() throws SQLException {
        return restoPagarProcessadoEmpenho(1, mes);
    }

    /**
     * Inner, non-static class: it reads mes, exercicio, m and utilQuery from the enclosing RREO.
     * Any key it puts into m is therefore seen by later AnexoX or RREO calls.
     */
    public class AnexoIII {

        /**
         * Returns one row of twelve monthly sums, with index 0 for January; COALESCE turns a month
         * with no rows into 0. The SUBSTRING with :LEN compares only the leading LEN characters of
         * ID_RECEITA, so each code in :ID_RECEITA acts as a prefix.
         */
        public static final String CONTABIL_EVOLUCAO_RECEITA = "SELECT\n"
                + "   COALESCE(SUM(VL_JAN),0),\n"
                + "   COALESCE(SUM(VL_FEV),0),\n"
                + "   COALESCE(SUM(VL_MAR),0),\n"
                + "   COALESCE(SUM(VL_ABR),0),\n"
                + "   COALESCE(SUM(VL_MAI),0),\n"
                + "   COALESCE(SUM(VL_JUN),0),\n"
                + "   COALESCE(SUM(VL_JUL),0),\n"
                + "   COALESCE(SUM(VL_AGO),0),\n"
                + "   COALESCE(SUM(VL_SET),0),\n"
                + "   COALESCE(SUM(VL_OUT),0),\n"
                + "   COALESCE(SUM(VL_NOV),0),\n"
                + "   COALESCE(SUM(VL_DEZ),0)\n"
                + "FROM CONTABIL_EVOLUCAO_RECEITA E\n"
                + "WHERE\n"
                + " SUBSTRING(E.ID_RECEITA FROM 1 FOR :LEN ) IN ( :ID_RECEITA ) AND\n"
                + " E.ID_EXERCICIO=:ID_EXERCICIO AND\n"
                + " E.ID_ORGAO in ( :ID_ORGAO )\n";
        /**
         * Returns one row per month that has entries, grouped by month number. Months without
         * entries are absent, so callers place each row by its returned month and never by its row
         * position.
         */
        public static final String CRONOGRAMA_RECEITA = " SELECT\n"
                + " EXTRACT(MONTH FROM L.DATA),\n"
                + "  SUM(L.VALOR)\n"
                + " FROM CONTABIL_LANCTO_RECEITA L\n"
                + " INNER JOIN CONTABIL_FICHA_RECEITA FH ON\n"
                + "  L.ID_FICHA = FH.ID_FICHA AND\n"
                + "   L.ID_EXERCICIO =FH.ID_EXERCICIO AND\n"
                + "   L.ID_ORGAO = FH.ID_ORGAO   \n"
                + " INNER JOIN CONTABIL_RECEITA R ON\n"
                + "  R.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                + " WHERE\n"
                + "  L.ID_EXERCICIO = :ID_EXERCICIO AND\n"
                + "   L.ID_ORGAO IN ( :ID_ORGAO ) AND\n"
                + "   SUBSTRING(R.ID_RECEITA FROM 1 FOR :LEN ) IN ( :ID_RECEITA ) AND\n"
                + "   ( EXTRACT(MONTH FROM L.DATA) BETWEEN :MESINICIAL AND :MESFINAL )  \n"
                + " GROUP BY 1\n";

        /**
         * Retorna a soma das previssoes orçamentarias
         */
        public static final String RECEITA_ORCADA = " SELECT\n"
                + "   SUM(fh.VL_ORCADA)\n"
                + " FROM  CONTABIL_FICHA_RECEITA FH\n"
                + " INNER JOIN CONTABIL_RECEITA R ON\n"
                + "  R.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                + " WHERE\n"
                + "  fh.ID_EXERCICIO =  :ID_EXERCICIO AND\n"
                + "     fh.ID_ORGAO IN (   :ID_ORGAO  ) AND\n"
                + "     SUBSTRING(R.ID_RECEITA FROM 1 FOR  :LEN  ) IN (    :ID_RECEITA  )\n";
        /**
         * Reused by receitas(), which clears and refills it. A collection returned earlier
         * therefore changes on the next call.
         */
        private Set<Cronograma> cs = new TreeSet();

        /**
         * Verifica se deve ser lançando o REO/BIM<br>
         * <p/>
         * Verdadeiro se os saldos constar no REO e resultado da consulta ter o
         * valor 'S'
         *
         * @see Consulta#LANCAREO
         */
        public Boolean isLancaREO() {
            Connection c = connection;

            try {
                // Runs Consulta.LANCAREO with the shared map and compares the text result to S
                // without regard to case. Any SQLException yields false, which sends getCronograma
                // to the branch that reads CRONOGRAMA_RECEITA.
                String s = utilQuery.getString(Consulta.LANCAREO, m);

                return "S".equalsIgnoreCase(s);
            } catch (SQLException ex) {
                return false;
            }
        }

        /**
         * Retorna o cronograma da receita de acordo com os paramentros
         *
         * @param id
         * @param descricao
         * @param receitas
         * @return
         */
        public Cronograma getCronograma(Integer id, final String descricao, Receita... receitas) throws SQLException {
            // The id is zero-padded to nine digits, so 7 becomes 000000007. This matches the
            // literal ids that receitas() passes to Cronograma.subtracao.
            Cronograma cr = new Cronograma(new DecimalFormat("000000000").format(id), descricao);

            // LEN comes from the first receita only, so every receita passed is expected to have a
            // code of that same length. An empty receitas array throws
            // ArrayIndexOutOfBoundsException here. NOME is placed in the map, but none of this
            // class's queries reference :NOME.
            m.put("LEN", receitas[0].value().toString().length());
            m.put("NOME", descricao);
            m.put("ID_RECEITA", receitas);

            // Columns 1..12 of the result cover the twelve months ending at mes. Those before the
            // reporting month come from the previous exercicio. At mes 12 the whole year is the
            // current exercicio, so this part is skipped.
            if (!mes.equals(12)) { // Verifica se o mes de final de exercicio
                if (!isLancaREO()) { // se lanca o REO ou se não lanca o BIM
                    // The window mes+1..12 of the previous year supplies the leading 12 - mes
                    // columns. For example, mes 4 takes May to December into columns 1..8.
                    m.put("MESINICIAL", mes + 1);
                    m.put("MESFINAL", 12);
                    // The previous year is swapped into the shared map only for this query. It is
                    // restored right after, because the current-year and RECEITA_ORCADA queries
                    // below read ID_EXERCICIO from the same map.
                    m.put("ID_EXERCICIO", exercicio - 1); //GET Exercicio Anterior
                    Vector<Vector> v = utilQuery.getVectors(CRONOGRAMA_RECEITA, m);

                    m.put("ID_EXERCICIO", exercicio);

                    for (Vector<Number> vector : v) {
                        // Shifts the month number so the first month after mes lands in column 1.
                        // For mes 4, month 5 gives 1 and month 12 gives 8.
                        int iMes = vector.get(0).intValue() - mes;
                        double valor = vector.get(1).doubleValue();

                        cr.setMR(iMes, valor);
                    }
                } else {
                    m.put("MESINICIAL", mes + 1);
                    m.put("MESFINAL", 12);
                    m.put("ID_EXERCICIO", exercicio - 1); //GET Exercicio Anterior
                    // In this branch the previous year's figures come from the twelve monthly
                    // columns of CONTABIL_EVOLUCAO_RECEITA instead of from individual entries.
                    Vector v = utilQuery.getVector(CONTABIL_EVOLUCAO_RECEITA, m);
                    m.put("ID_EXERCICIO", exercicio);

                    // Index i is zero-based, so v.get(i) is month i+1 and goes to column i+1-mes.
                    // For mes 4, i=4 (May) fills column 1 and i=11 (December) fills column 8. The
                    // cast requires the helper to return Double elements.
                    for (int i = mes; i < 12; i++) {
                        cr.setMR(i + 1 - mes, (Double) v.get(i));
                    }
                }
            }

            // Months 1..mes of the current exercicio, since ID_EXERCICIO was restored above.
            m.put("MESINICIAL", 1);
            m.put("MESFINAL", mes);

            Vector<Vector> v = utilQuery.getVectors(CRONOGRAMA_RECEITA, m);

            for (Vector<Number> vector : v) {
                // Places current-year months after the previous-year ones. For mes 4, month 1
                // lands in column 9 and month 4 in column 12. Previous-year columns end at 12 -
                // mes, so the two ranges never overlap.
                int iMes = 12 + vector.get(0).intValue() - mes;
                double valor = vector.get(1).doubleValue();

                cr.somaMR(iMes, valor);
            }

            // Column 13 receives the summed VL_ORCADA of the current exercicio for the same
            // receita prefixes.
            cr.somaMR(13, utilQuery.getDouble(RECEITA_ORCADA, m));

            return cr;
        }

        /**
         * RECEITA CORRENTE LIQUIDA
         */
        public Double rcl() {
            // Each getCronograma call overwrites LEN, ID_RECEITA, MESINICIAL and MESFINAL in the
            // shared map. On SQLException the error is logged and null is returned, so callers
            // must check for null before unboxing.
            try {
                Cronograma correntes = getCronograma(1, "RECEITAS CORRENTES (I)", Receita.Correntes);
                Cronograma deducao = getCronograma(23, "DEDUÇÕES (II)", Receita.DEDUCAO);

                return correntes.getTotal() + deducao.getTotal();
            } catch (SQLException ex) {
                Logger.getLogger(RREO.class.getName()).log(
                        Level.SEVERE, null, ex);
                return null;
            }
        }

        /**
         * Works on a copy of the shared map, so it leaves m untouched. The exercicio parameter
         * shadows the field, which lets any year be read while the month range still ends at mes.
         */
        public Cronograma getEvolucaoReceita(final Integer exercicio, Receita... receitas) throws SQLException {
            Cronograma cr = new Cronograma();

            Map map = new HashMap(m);
            map.put("MESINICIAL", 1);
            map.put("MESFINAL", mes);
            map.put("ID_RECEITA", receitas);
            map.put(
                    "LEN",
                    receitas[0].value().toString().length());
            map.put("ID_EXERCICIO",
                    exercicio);

            // CONTABIL_EVOLUCAO_RECEITA has no month placeholders; it always returns all twelve
            // columns, and the loop below keeps only months 1..mes.
            Vector v = utilQuery.getVector(CONTABIL_EVOLUCAO_RECEITA, map);

            // Maps the zero-based vector index to the one-based month column. With mes 3,
            // v.get(0..2) fill columns 1..3, and the remaining columns are left as Cronograma
            // initialises them.
            for (int i = 1; i <= mes; i++) {
                cr.setMR(
                        i, (Double) v.get(i - 1));
            }

            return cr;
        }

        public Collection<Cronograma> receitas() {
            // Rebuilds the shared cs set on each call and returns that same object, not a copy.
            cs.clear();

            try {
                Cronograma correntes = getCronograma(1, "RECEITAS CORRENTES (I)", Receita.Correntes);
                Cronograma tributaria = getCronograma(2, "   Receita Tributária", Receita.Tributaria);
                Cronograma IPTU = getCronograma(3, "      IPTU", Receita.IPTU);
                Cronograma ISS = getCronograma(4, "      ISS", Receita.ISS);
                Cronograma ITBI = getCronograma(5, "      ITBI", Receita.ITBI);
                Cronograma IRRF = getCronograma(6, "      IRRF", Receita.IRRF);
                // Other tax revenue is derived as the tax total minus the sum of IPTU, ISS, ITBI
                // and IRRF, rather than queried directly.
                Cronograma outrasReceitaTributaria = Cronograma.subtracao("000000007", "      Outras Receitas Tributárias", tributaria, Cronograma.soma(IPTU, ISS, ITBI, IRRF));
                Cronograma contribuicao = getCronograma(8, "   Receita de Contribuições", Receita.Contribuicoes);
                Cronograma patrimonial = getCronograma(9, "   Receita Patrimonial", Receita.Patrimonial);
                Cronograma agropecuaria = getCronograma(
                        10, "   Receita Agropecuária", Receita.Agropecuaria);
                Cronograma industrial = getCronograma(
                        11, "   Receita Industrial", Receita.Industrial);
                Cronograma servico = getCronograma(
                        12, "   Receita Serviços", Receita.Servicos);
                Cronograma transferencia = getCronograma(
                        13, "   Transferências Correntes", Receita.TransferenciasCorrentes);
                Cronograma COTA_FPM = getCronograma(
                        14, "   Cota-Parte do FPM", Receita.COTA_PARTE_FPM);
                Cronograma COTA_ICMS = getCronograma(
                        15, "   Cota-Parte do ICMS", Receita.COTA_PARTE_ICMS);
                Cronograma COTA_IPVA = getCronograma(
                        16, "   Cota-Parte do IPVA", Receita.COTA_PARTE_IPVA);
                Cronograma COTA_ITR = getCronograma(
                        17, "   Cota-Parte do ITR", Receita.COTA_PARTE_ITR);
                Cronograma LC87 = getCronograma(
                        18, "   Transferências da LC 87/1996", Receita.ICMS_DESONERACAO);
                Cronograma LC61 = getCronograma(
                        19, "   Transferências da LC 61/1989", Receita.COTA_PARTE_IPI_EXPORTACAO);
                Cronograma TRANS_FUNDEB = getCronograma(
                        20, "   Transferências do FUNDEB", Receita.FUNDEB_COMPLEMENTACAO, Receita.FUNDEB_RECURSO);
                // Other current transfers are likewise derived: the transfer total minus
                // Cronograma.soma of the separately reported transfer rows listed below.
                Cronograma outras_trans_correntes = Cronograma.subtracao("000000021",
                        "      Outras Transferências Correntes",
                        transferencia,
                        Cronograma.soma(
                        RECEITA_ORCADA,
                        RECEITA_ORCADA,
                        COTA_FPM,
                        COTA_ICMS,
                        COTA_IPVA,
                        COTA_ITR,
                        LC87,
                        LC61,
                        TRANS_FUNDEB));
                Cronograma outras_receita = getCronograma(
                        22, "   Outras Receitas Correntes", Receita.OutrasReceitasCorrentes);
                Cronograma deducao = getCronograma(
                        23, "DEDUÇÕES (II)", Receita.DEDUCAO);
                Cronograma deducaoPrevidencia = getCronograma(
                        24, "   Contrib. para o Plano de Previdência do Servidor", Receita.DEDUCAO_DEMAIS);
                Cronograma deducaoRegime = getCronograma(
                        25, "   Compensação Financ. entre Regimes Previdência", Receita.DEDUCAO_DEMAIS);
                Cronograma deducaoFundeb = getCronograma(
                        26, "   Dedução de Receita para Formação do FUNDEB", Receita.DEDUCAO);
                // All adds run only after every query above has succeeded. If any getCronograma
                // throws, the catch logs it and the set is returned empty, since it was cleared at
                // the start.
                cs.add(
                        correntes);
                cs.add(
                        tributaria);
                cs.add(
                        IPTU);
                cs.add(
                        ISS);
                cs.add(
                        ITBI);
                cs.add(
                        IRRF);
                cs.add(
                        outrasReceitaTributaria);
                cs.add(
                        contribuicao);
                cs.add(
                        patrimonial);
                cs.add(
                        agropecuaria);
                cs.add(
                        industrial);
                cs.add(
                        servico);
                cs.add(
                        transferencia);
                cs.add(
                        COTA_FPM);
                cs.add(
                        COTA_ICMS);
                cs.add(
                        COTA_IPVA);
                cs.add(
                        COTA_ITR);
                cs.add(
                        LC87);
                cs.add(
                        LC61);
                cs.add(
                        TRANS_FUNDEB);
                cs.add(
                        outras_trans_correntes);
                cs.add(
                        outras_receita);
                cs.add(
                        deducao);
                cs.add(
                        deducaoPrevidencia);
                cs.add(
                        deducaoRegime);
                cs.add(
                        deducaoFundeb);
            } catch (SQLException ex) {
                Logger.getLogger(
                        RREO.class.getName()).log(
                        Level.SEVERE, null, ex);
            }

            return cs;
        }
    }

    /**
     * Lazy accessor: the first call creates the AnexoX and later calls reuse it.
     */
    public AnexoX anexoX() {
        if (ax == null) {
            ax = new AnexoX();
        }

        return ax;
    }

    /**
     * Inner, non-static class returning raw result rows as vectors whose positions follow the
     * SELECT column order. Its methods write their parameters into the outer shared map.
     */
    public class AnexoX {

        /**
         * Retorna o relatorio RREO <b>mãe</b> onde contem os dados necessários
         * para as subconsultas
         */
        public RREO getRREO() {
            return RREO.this;
        }

        public Vector<Double> getReceitaValues(Receita... receitas) throws SQLException {
            // Two-month window ending at MES. With MES 6 the window is months 5..6; with MES 1 it
            // becomes 0..1, which in practice covers only January.
            m.put("MESINICIAL", (Integer) m.get("MES") - 1);
            m.put("MESFINAL", m.get("MES"));
            // Uses the key RECEITA, not ID_RECEITA, so values left by AnexoIII under ID_RECEITA do
            // not affect this query.
            m.put("RECEITA", receitas);
            m.put("LEN",
                    receitas[0].value().toString().length());

            // The three columns are initial forecast, receipts of types REO and ROA inside the
            // window, and the same receipts from the start of the year through MESFINAL. Each is
            // summed per revenue ficha whose receita code matches a prefix.
            String sql = " SELECT\n"
                    + "  COALESCE( SUM( (  SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_RECEITA FH\n"
                    + "         WHERE CONTABIL_FICHA_RECEITA.ID_FICHA=FH.ID_FICHA AND \n"
                    + "               CONTABIL_FICHA_RECEITA.ID_ORGAO=FH.ID_ORGAO AND\n"
                    + "               CONTABIL_FICHA_RECEITA.ID_EXERCICIO=FH.ID_EXERCICIO \n"
                    + "        ) ),0 ) AS PREVISAO_INICAL, \n"
                    + "   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"
                    + "         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"
                    + "               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"
                    + "               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"
                    + "               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n"
                    + "               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) BETWEEN :MESINICIAL AND :MESFINAL \n"
                    + "        ) ),0 ) AS RECEITA_BIM, \n"
                    + "   COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LANCTO_RECEITA.VALOR ),0 ) FROM CONTABIL_LANCTO_RECEITA \n"
                    + "         WHERE CONTABIL_LANCTO_RECEITA.ID_FICHA=CONTABIL_FICHA_RECEITA.ID_FICHA AND \n"
                    + "               CONTABIL_LANCTO_RECEITA.ID_ORGAO=CONTABIL_FICHA_RECEITA.ID_ORGAO AND \n"
                    + "               CONTABIL_LANCTO_RECEITA.ID_EXERCICIO=CONTABIL_FICHA_RECEITA.ID_EXERCICIO AND\n"
                    + "               CONTABIL_LANCTO_RECEITA.TIPO IN ('REO','ROA') AND \n"
                    + "               EXTRACT ( MONTH FROM CONTABIL_LANCTO_RECEITA.DATA ) <= :MESFINAL \n"
                    + "        ) ),0 ) AS RECEITA_ABIM \n"
                    + "   FROM CONTABIL_FICHA_RECEITA \n"
                    + "   INNER JOIN CONTABIL_RECEITA ON \n"
                    + "         CONTABIL_FICHA_RECEITA.ID_REGRECEITA=CONTABIL_RECEITA.ID_REGRECEITA \n"
                    + "   WHERE \n"
                    + "         CONTABIL_FICHA_RECEITA.ID_EXERCICIO =:ID_EXERCICIO AND"
                    + "\n         CONTABIL_FICHA_RECEITA.ID_ORGAO   IN  ( :ID_ORGAO )  AND (SUBSTRING (CONTABIL_RECEITA.ID_RECEITA FROM 1 FOR :LEN ) IN ( :RECEITA ))";

            // Returns the single result row as a three-element vector in the order of the SELECT
            // columns.
            Vector<Double> v = utilQuery.getVector(sql, m);

            return v;
        }

        public Vector<Double> getFluxoValues(Identificavel... aplicacoes) throws SQLException {
            // Unlike getReceitaValues, cash flow is accumulated from month 1 through MES.
            m.put("MESINICIAL", 1);
            m.put("MESFINAL", m.get("MES"));
            m.put("RECURSOS", aplicacoes);
            m.put("LEN",
                    aplicacoes[0].getId().length());

            // Column order is SALDO (D movements positive, all others negative), SALDO_INICIAL (D
            // with TIPO TRS), DEPOSITO (D not TRS) and RETIRADA (R). Only accounts with CAIXA = N
            // are included.
            String sql = "  SELECT     COALESCE (SUM(             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE            \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR            END            ),0 )SALDO ,    COALESCE (SUM(             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS')           THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 )SALDO_INICIAL ,    COALESCE (SUM(             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') )           THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 ) DEPOSITO ,    COALESCE (SUM(             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE            \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 )RETIRADA  FROM CONTABIL_MOVIMENTO_BANCO   INNER JOIN CONTABIL_CONTA ON         CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND         CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO   WHERE        CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND        CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO "
                    + " AND (SUBSTRING(CONTABIL_CONTA.ID_RECURSO FROM 1 FOR :LEN ) IN ( :RECURSOS ) ) AND CONTABIL_CONTA.CAIXA = 'N' AND EXTRACT(MONTH FROM  CONTABIL_MOVIMENTO_BANCO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL";

            Vector<Double> v = utilQuery.getVector(sql, m);

            return v;
        }

        /**
         * A call with just a Funcao resolves to this overload, because Java prefers a non-varargs
         * match over the Funcao-plus-varargs versions.
         */
        public Vector<Double> getDespesaValues(Funcao funcao) throws SQLException {
            Funcao[] fs = new Funcao[]{funcao};
            SubFuncao[] sfs = null;
            Despesa[] ds = null;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Every getDespesaValues overload funnels into this method. A null or empty array means no
         * filter on that dimension.
         */
        public Vector<Double> getDespesaValues(
                Funcao[] fs,
                SubFuncao[] sfs,
                Despesa[] ds,
                Identificavel[] is)
                throws SQLException {
            // Each expense ficha is joined to its subfunction (SUB) and to that subfunction's
            // parent function (FUNCAO). The eight columns are initial allocation, allocation plus
            // credits through MESFINAL, then liquidated, paid and committed amounts, each for the
            // window and for the year to date.
            String sql = "  SELECT "
                    + "\n    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH "
                    + "\n         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA "
                    + "\n         ) ),0 ) AS DOTACAO_INICIAL, "
                    + "\n    COALESCE( SUM( ( SELECT COALESCE( SUM( FH.VL_ORCADA ),0 ) FROM CONTABIL_FICHA_DESPESA FH "
                    + "\n         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA )+ "
                    + "\n        ( SELECT COALESCE( SUM( CONTABIL_CREDITO.VALOR ),0 ) FROM CONTABIL_CREDITO "
                    + "\n         INNER JOIN CONTABIL_FICHA_DESPESA FH ON "
                    + "\n               CONTABIL_CREDITO.ID_FICHA=FH.ID_FICHA AND "
                    + "\n               CONTABIL_CREDITO.ID_ORGAO=FH.ID_ORGAO AND "
                    + "\n               CONTABIL_CREDITO.ID_EXERCICIO=FH.ID_EXERCICIO "
                    + "\n         WHERE FH.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n               FH.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n               FH.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n               EXTRACT( MONTH FROM CONTABIL_CREDITO.DATA ) <= :MESFINAL "
                    + "\n         ) ),0 ) AS DOTACAO_ATUALIZADA, "
                    + "\n    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO "
                    + "\n         INNER JOIN CONTABIL_EMPENHO ON "
                    + "\n               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO "
                    + "\n         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND "
                    + "\n               EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL "
                    + "\n     ) ),0 ) AS LIQUIDADA_MES, "
                    + "\n    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_LIQUIDACAO.VALOR ),0 ) FROM CONTABIL_LIQUIDACAO "
                    + "\n          INNER JOIN CONTABIL_EMPENHO ON "
                    + "\n                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_LIQUIDACAO.ID_REGEMPENHO "
                    + "\n          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND "
                    + "\n                EXTRACT ( MONTH FROM CONTABIL_LIQUIDACAO.DATA ) <= :MESFINAL "
                    + "\n     ) ),0 ) AS LIQUIDADA_AMES, "
                    + "\n    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO "
                    + "\n         INNER JOIN CONTABIL_EMPENHO ON "
                    + "\n               CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO "
                    + "\n         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND "
                    + "\n               EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL "
                    + "\n     ) ),0 ) AS PAGA_MES, "
                    + "\n    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_PAGAMENTO.VALOR ),0 ) FROM CONTABIL_PAGAMENTO "
                    + "\n          INNER JOIN CONTABIL_EMPENHO ON "
                    + "\n                CONTABIL_EMPENHO.ID_REGEMPENHO= CONTABIL_PAGAMENTO.ID_REGEMPENHO "
                    + "\n          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','SEO','EOA','SEA' ) AND "
                    + "\n                EXTRACT ( MONTH FROM CONTABIL_PAGAMENTO.DATA ) <= :MESFINAL "
                    + "\n     ) ),0 ) AS PAGA_AMES ,"
                    + "\n    COALESCE( SUM( ( SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO "
                    + "\n         WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n               CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n               CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n               CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND "
                    + "\n               EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL "
                    + "\n     ) ),0 ) AS EMPENHADA_MES, "
                    + "\n    COALESCE( SUM( (  SELECT COALESCE( SUM( CONTABIL_EMPENHO.VALOR ),0 ) FROM CONTABIL_EMPENHO "
                    + "\n          WHERE CONTABIL_EMPENHO.ID_ORGAO = CONTABIL_FICHA_DESPESA.ID_ORGAO AND "
                    + "\n                CONTABIL_EMPENHO.ID_EXERCICIO = CONTABIL_FICHA_DESPESA.ID_EXERCICIO AND "
                    + "\n                CONTABIL_EMPENHO.ID_FICHA = CONTABIL_FICHA_DESPESA.ID_FICHA AND "
                    + "\n                CONTABIL_EMPENHO.TIPO_DESPESA IN ( 'EMO','EOA' ) AND "
                    + "\n                EXTRACT ( MONTH FROM CONTABIL_EMPENHO.DATA ) <= :MESFINAL "
                    + "\n     ) ),0 ) AS EMPENHADA_AMES "
                    + "\n  FROM CONTABIL_FICHA_DESPESA "
                    + "\n  INNER JOIN  CONTABIL_FUNCAO SUB ON "
                    + "\n        SUB.ID_REGFUNCAO = CONTABIL_FICHA_DESPESA.ID_REGFUNCAO "
                    + "\n  INNER JOIN  CONTABIL_FUNCAO FUNCAO ON "
                    + "\n        FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE "
                    + "\n  INNER JOIN CONTABIL_DESPESA DESPESA ON "
                    + "\n        DESPESA.ID_REGDESPESA=CONTABIL_FICHA_DESPESA.ID_REGDESPESA"
                    + "\n  WHERE "
                    + "\n    CONTABIL_FICHA_DESPESA.ID_EXERCICIO = :ID_EXERCICIO  AND"
                    + "\n    CONTABIL_FICHA_DESPESA.ID_ORGAO  IN  ( :ID_ORGAO )  \n";
            // Same two-month window as getReceitaValues, ending at MES. The columns ending in
            // _AMES use only MESFINAL.
            m.put("MESINICIAL", (Integer) m.get("MES") - 1);
            m.put("MESFINAL", m.get("MES"));

            // Filters are appended only when their array has elements. Each placeholder appears
            // only in its appended text, so keys left in m by earlier calls have no effect when
            // their clause is absent.
            if (fs != null && fs.length != 0) {
                m.put("ID_FUNCAO", fs);
                sql = sql.concat(" AND (FUNCAO.ID_FUNCAO IN ( :ID_FUNCAO ) )");
            }

            if (sfs != null && sfs.length != 0) {
                m.put("SUBFUNCOES", sfs);
                sql = sql.concat(" AND (SUB.ID_FUNCAO IN ( :SUBFUNCOES ) )");
            }

            if (ds != null && ds.length != 0) {
                // The expense prefix length comes from value() of the first Despesa.
                // getRestoValues uses getIDReduzido() instead.
                m.put("LEND", ds[0].value().toString().length());
                m.put("DESPESAS", ds);
                sql = sql.concat(" AND (SUBSTRING(DESPESA.ID_DESPESA FROM 1 FOR :LEND ) IN ( :DESPESAS )) ");
            }

            if (is != null && is.length != 0) {
                // Aplicacao prefix length is taken from the first Identificavel's id. The clause
                // compares the leading LENR characters of the ficha's ID_APLICACAO.
                m.put("LENR", is[0].getId().toString().length());
                m.put("RECURSO", is);
                sql = sql.concat(" AND (SUBSTRING(CONTABIL_FICHA_DESPESA.ID_APLICACAO FROM 1 FOR :LENR ) IN ( :RECURSO ) )");
            }

            Vector<Double> v = utilQuery.getVector(sql, m);

            return v;
        }

        public Vector<Double> getDespesaValues(Funcao funcao,
                Vector<SubFuncao> subFuncoes)
                throws SQLException {
            Funcao[] fs = new Funcao[]{funcao};
            // An empty subFuncoes vector gives an empty array, so no subfunction filter is added.
            SubFuncao[] sfs = (SubFuncao[]) subFuncoes.toArray(new SubFuncao[0]);
            Despesa[] ds = null;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * An empty funcoes or subFuncoes vector, or no aplicacoes, each drops its filter instead
         * of matching nothing.
         */
        public Vector<Double> getDespesaValues(Vector<Funcao> funcoes,
                Vector<SubFuncao> subFuncoes, final Identificavel... aplicacoes) throws SQLException {
            Funcao[] fs = (Funcao[]) funcoes.toArray(new Funcao[0]);
            SubFuncao[] sfs = (SubFuncao[]) subFuncoes.toArray(new SubFuncao[0]);
            Despesa[] ds = null;
            Identificavel[] is = aplicacoes;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * List counterpart of the Vector overload above, with the same empty-means-no-filter rule.
         */
        public Vector<Double> getDespesaValues(List<Funcao> funcoes,
                List<SubFuncao> subFuncoes,
                final Identificavel... aplicacoes) throws SQLException {

            Funcao[] fs = (Funcao[]) funcoes.toArray(new Funcao[0]);
            SubFuncao[] sfs = (SubFuncao[]) subFuncoes.toArray(new SubFuncao[0]);
            Despesa[] ds = null;
            Identificavel[] is = aplicacoes;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * With no arguments, varargs passes an empty array, so no filter applies and the totals
         * cover every expense ficha of the orgaos.
         */
        public Vector<Double> getDespesaValues(final Despesa... despesas) throws SQLException {
            Funcao[] fs = null;
            SubFuncao[] sfs = null;
            Despesa[] ds = despesas;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Combines a function filter from the vector with an expense-code prefix filter.
         */
        public Vector<Double> getDespesaValues(Vector<Funcao> funcoes,
                final Despesa... despesas) throws SQLException {
            Funcao[] fs = (Funcao[]) funcoes.toArray(new Funcao[0]);
            SubFuncao[] sfs = null;
            Despesa[] ds = despesas;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Filters by one function and by expense-code prefixes.
         */
        public Vector<Double> getDespesaValues(Funcao funcao,
                final Despesa... despesas) throws SQLException {
            Funcao[] fs = new Funcao[]{funcao};
            SubFuncao[] sfs = null;
            Despesa[] ds = despesas;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Filters by one aplicacao and by expense-code prefixes, with no function filter.
         */
        public Vector<Double> getDespesaValues(Identificavel recurso,
                final Despesa... despesas) throws SQLException {
            Funcao[] fs = null;
            SubFuncao[] sfs = null;
            Despesa[] ds = despesas;
            Identificavel[] is = new Identificavel[]{recurso};

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Funciona com as variaveis para suporta o modelo para prefeitura
         * quanto ao câmara, ou outros tipo que não são divididos em sub-funcoes
         *
         * @param funcoes
         * @param aplicacoes
         */
        public Vector<Double> getDespesaValues(Vector<Funcao> funcoes,
                final Identificavel... aplicacoes) throws SQLException {
            // Subfunctions are left null, so fichas are matched only by their parent function and,
            // when given, the aplicacao prefix.
            Funcao[] fs = (Funcao[]) funcoes.toArray(new Funcao[0]);
            SubFuncao[] sfs = null;
            Despesa[] ds = null;
            Identificavel[] is = aplicacoes;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Filters by one function and by any aplicacao prefixes given.
         */
        public Vector<Double> getDespesaValues(Funcao funcao,
                final Identificavel... aplicacoes) throws SQLException {
            Funcao[] fs = new Funcao[]{funcao};
            SubFuncao[] sfs = null;
            Despesa[] ds = null;
            Identificavel[] is = aplicacoes;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Filters by the functions in the vector only.
         */
        public Vector<Double> getDespesaValues(Vector<Funcao> funcoes) throws SQLException {
            Funcao[] fs = (Funcao[]) funcoes.toArray(new Funcao[0]);
            SubFuncao[] sfs = null;
            Despesa[] ds = null;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }

        /**
         * Vector form: converts the functions to an array and passes no expense filter.
         */
        public Vector<Double> getRestoValues(Vector<Funcao> funcoes, Identificavel... aplicacoes) throws SQLException {
            Funcao[] fs = funcoes.toArray(new Funcao[0]);

            Despesa[] ds = null;
            Identificavel[] is = aplicacoes;

            return getRestoValues(fs, ds, is);
        }

        /**
         * List form with the same behaviour as the Vector overload.
         */
        public Vector<Double> getRestoValues(List<Funcao> funcoes, Identificavel... aplicacoes) throws SQLException {
            Funcao[] fs = funcoes.toArray(new Funcao[0]);

            Despesa[] ds = null;
            Identificavel[] is = aplicacoes;

            return getRestoValues(fs, ds, is);
        }

        /**
         * The base query comes from Consulta.RESTO_PAGAR_DATA(). The clauses appended here refer
         * to the aliases FUNCAO, D and FH, which that query must define. As in getDespesaValues, a
         * null or empty array adds no clause.
         */
        public Vector<Double> getRestoValues(Funcao[] fs, Despesa[] ds, Identificavel[] is) throws SQLException {
            String sql = Consulta.RESTO_PAGAR_DATA();

            if (fs != null && fs.length != 0) {
                m.put("ID_FUNCAO", fs);
                sql = sql.concat(" AND ( FUNCAO.ID_FUNCAO IN ( :ID_FUNCAO ) )");
            }

            if (ds != null && ds.length != 0) {
                // The prefix length here comes from getIDReduzido() of the first Despesa, unlike
                // getDespesaValues, which uses value().
                m.put("LEND", ds[0].getIDReduzido().length());
                m.put("DESPESA", ds);
                sql = sql.concat(" AND ( SUBSTRING(D.ID_DESPESA FROM 1 FOR :LEND ) IN ( :DESPESA ) )");
            }

            if (is != null && is.length != 0) {
                m.put("APLICACOES", is);
                // LENI is the id length of the first aplicacao and is compared against the leading
                // characters of FH.ID_APLICACAO.
                m.put("LENI", is[0].getId().length());
                sql = sql.concat(" AND ( SUBSTRING(FH.ID_APLICACAO FROM 1 FOR :LENI ) IN ( :APLICACOES ) )");
            }

            Vector<Double> v = utilQuery.getVector(sql, m);

            return v;
        }

        /**
         * No filters: returns the base restos a pagar totals for all configured orgaos.
         */
        public Vector<Double> getRestoValues() throws SQLException {
            Funcao[] fs = null;
            Despesa[] ds = null;
            Identificavel[] is = null;

            return getRestoValues(fs, ds, is);
        }

        /**
         * Calling with no arguments behaves like getRestoValues() because the empty varargs array
         * adds no clause.
         */
        public Vector<Double> getRestoValues(final Despesa... despesas) throws SQLException {
            Funcao[] fs = null;
            Despesa[] ds = despesas;
            Identificavel[] is = null;

            return getRestoValues(fs, ds, is);
        }

        /**
         * Runs the base query on a copy of the shared map, with ID_ORGAO replaced by this single
         * Orgao instead of the list. The instance's own map is left unchanged.
         */
        public Vector<Double> getRestoValues(final Orgao orgao) throws SQLException {
            final Map map = new HashMap(m);
            map.put("ID_ORGAO", orgao);
            final String sql = Consulta.RESTO_PAGAR_DATA();
            final Vector<Double> v = utilQuery.getVector(sql, map);
            return v;
        }

        /**
         * Filters by a single function.
         */
        public Vector<Double> getRestoValues(Funcao funcao) throws SQLException {
            Funcao[] fs = new Funcao[]{funcao};
            Despesa[] ds = null;
            Identificavel[] is = null;

            return getRestoValues(fs, ds, is);
        }

        /**
         * Filters by a single aplicacao prefix.
         */
        public Vector<Double> getRestoValues(final Identificavel identificavel) throws SQLException {
            Funcao[] fs = null;
            Despesa[] ds = null;
            Identificavel[] is = new Identificavel[]{identificavel};

            return getRestoValues(fs, ds, is);
        }

        /**
         * Sums rows of type ERA that pair with an EMR row on empenho, orgao, exercicio and number.
         * Only rows dated in the current exercicio and whose ficha's parent function is in FUNCOES
         * count. FUNCOES receives the Vector itself, not an array.
         */
        public Double getRestoAnulado(Vector<Funcao> funcoes) throws SQLException {
            m.put("FUNCOES", funcoes);
            String sql = " SELECT\n"
                    + " COALESCE(SUM(R.VALOR),0)  AS VALOR\n"
                    + " FROM CONTABIL_EMPENHO R\n"
                    + " INNER JOIN CONTABIL_EMPENHO E ON\n"
                    + " E.ID_EMPENHO = R.ID_EMPENHO AND\n"
                    + " E.ID_ORGAO = R.ID_ORGAO AND\n"
                    + " E.ID_EXERCICIO = R.ID_EXERCICIO AND\n"
                    + " E.NUMERO = R.NUMERO AND\n"
                    + " E.TIPO_DESPESA  = 'EMR'\n"
                    + " INNER JOIN CONTABIL_FICHA_DESPESA FH ON\n"
                    + " FH.ID_FICHA=E.ID_FICHA AND\n"
                    + " FH.ID_EXERCICIO=E.ID_EXERCICIO AND\n"
                    + " FH.ID_ORGAO=E.ID_ORGAO\n"
                    + " INNER JOIN  CONTABIL_FUNCAO SUB ON\n"
                    + " SUB.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"
                    + " INNER JOIN  CONTABIL_FUNCAO FUNCAO ON\n"
                    + " FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE\n"
                    + " WHERE\n"
                    + " R.TIPO_DESPESA IN ( 'ERA' ) AND\n"
                    + " E.ID_ORGAO  IN  ( :ID_ORGAO ) AND\n"
                    + " EXTRACT (YEAR FROM R.DATA)=:ID_EXERCICIO  AND (FUNCAO.ID_FUNCAO IN ( :FUNCOES ) )";

            // Runs the same query through getString and prints its result to standard output
            // before the value is read below.
            System.out.println("SQL:" + utilQuery.getString(sql, m));
            // Takes the first column of the single row; the cast expects a Double.
            Double valor = (Double) utilQuery.getVector(sql, m).get(0);

            return valor;
        }

        /**
         * Sums every TRS movement of the exercicio for accounts whose resource id starts with one
         * of the aplicacao ids. There is no month window and no D/R sign handling. LEN comes from
         * the first aplicacao.
         */
        public Double getSaldo(Identificavel... aplicacoes) throws SQLException {
            m.put("RECURSOS", aplicacoes);
            m.put("LEN",
                    aplicacoes[0].getId().length());
            String sql = "  SELECT     COALESCE (SUM(CONTABIL_MOVIMENTO_BANCO.VALOR),0 )   FROM CONTABIL_MOVIMENTO_BANCO    INNER JOIN CONTABIL_CONTA ON         CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND         CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO   WHERE TIPO = 'TRS' AND        CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND        CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO  AND (SUBSTRING(CONTABIL_CONTA.ID_RECURSO FROM 1 FOR :LEN ) IN ( :RECURSOS ) )";

            Vector<Double> v = utilQuery.getVector(sql, m);

            // Returns 0 when the first value is null, so callers always get a number.
            return v.get(0) != null ? v.get(0) : new Double(0);
        }

        /**
         * Same four-column query as getFluxoValues, but without the CAIXA = N restriction, and
         * only the first column, SALDO, is returned.
         */
        public Double getSaldoFinal(Identificavel... aplicacoes) throws SQLException {
            m.put("MESINICIAL", 1);
            m.put("MESFINAL", m.get("MES"));
            m.put("RECURSOS", aplicacoes);
            m.put("LEN",
                    aplicacoes[0].getId().length());
            String sql = "  SELECT     COALESCE (SUM(             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE"
                    + "            \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR"
                    + "            \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR"
                    + "            END"
                    + "            ),0 )SALDO ,"
                    + "    COALESCE (SUM(             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS')           THEN CONTABIL_MOVIMENTO_BANCO.VALOR"
                    + "            \tELSE 0            END            ),0 )SALDO_INICIAL ,    COALESCE (SUM(             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') )           THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 ) DEPOSITO ,    COALESCE (SUM(             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE            \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 )RETIRADA  FROM CONTABIL_MOVIMENTO_BANCO   INNER JOIN CONTABIL_CONTA ON         CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND         CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO   WHERE        CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND        CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO  AND (SUBSTRING(CONTABIL_CONTA.ID_RECURSO FROM 1 FOR :LEN ) IN ( :RECURSOS ) ) AND EXTRACT(MONTH FROM  CONTABIL_MOVIMENTO_BANCO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL";

            Vector<Double> v = utilQuery.getVector(sql, m);

            // Returns 0 when SALDO is null.
            return v.get(0) != null ? v.get(0) : new Double(0);
        }

        /**
         * Filters by one function and any of the given subfunctions. A call with no subfunctions
         * drops the subfunction filter.
         */
        public Vector<Double> getDespesaValues(Funcao funcao, SubFuncao... subFuncaos) throws SQLException {
            Funcao[] fs = new Funcao[]{funcao};
            SubFuncao[] sfs = subFuncaos;
            Despesa[] ds = null;
            Identificavel[] is = null;

            return getDespesaValues(fs, sfs, ds, is);
        }
    }

    /**
     * <P>
     * <font color="red">NESTA PESQUISA CRIAR A TABELA CASO NÃO EXISTA NO BANCO
     * DE DADOS</font>
     * </P>
     *
     * @throws SQLException
     */
    protected static Contabil_Constante getMeta(Integer exercicio, final String orgao, IConnection ic) throws SQLException {
        // Opens a dedicated connection, ensures CONTABIL_CONSTANTE exists, then finds or creates
        // the META LDO row for this exercicio and orgao. The other CONTABIL_CONSTANTE getters
        // repeat this pattern with a different descricao.
        Connection c = ic.createConnnection();
        // Queries Firebird's RDB$RELATIONS catalogue; a count of 0 means the table has not been
        // created yet.
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("META LDO");
        cc.setPeriocidade("ANUAL");
        // Creates the table from the SQL script on the classpath and prints that script to
        // standard error.
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        // Looks up a row using cc, with exercicio, orgao, descricao and periodicity ANUAL set, as
        // the template.
        Contabil_Constante consult = dao.consultUnic(cc);
        // When no row exists, inserts cc with value 0.0 and returns it, so the caller always
        // receives a constant.
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }

        // The connection was opened inside this method and is closed before returning.
        c.close();
        return consult;
    }

    /**
     * Same find-or-create sequence, keyed by descricao DIVIDA CONSOLIDADA.
     */
    protected static Contabil_Constante getResutadoNominal(Integer exercicio, final String orgao, IConnection ic) throws SQLException {
        Connection c = ic.createConnnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("DIVIDA CONSOLIDADA");
        cc.setPeriocidade("ANUAL");
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }

        c.close();

        return consult;
    }

    /**
     * Same find-or-create sequence, keyed by descricao Incentivos Fiscais a Contribuinte.
     */
    protected static Contabil_Constante getIcentivoFiscalAContribuinte(Integer exercicio, final String orgao, IConnection ic) throws SQLException {
        Connection c = ic.createConnnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("Incentivos Fiscais a Contribuinte");
        cc.setPeriocidade("ANUAL");
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }
        c.close();
        return consult;
    }

    /**
     * Same find-or-create sequence, keyed by descricao Incentivos Fiscais a Contribuinte por Inst.
     * Financeiras.
     */
    protected static Contabil_Constante getIcentivoFiscalAContribuintePorInstFinanceiras(Integer exercicio, final String orgao, IConnection ic) throws SQLException {
        Connection c = ic.createConnnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("Incentivos Fiscais a Contribuinte por Inst. Financeiras");
        cc.setPeriocidade("ANUAL");
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }
        c.close();
        return consult;
    }

    /**
     * Same find-or-create sequence, keyed by descricao RECEITAS PREVIDENCIARIAS.
     */
    protected static Contabil_Constante getReceitasPrevidenciarias(Integer exercicio, final String orgao, IConnection ic) throws SQLException {
        Connection c = ic.createConnnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("RECEITAS PREVIDENCIARIAS");
        cc.setPeriocidade("ANUAL");
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }

        c.close();
        return consult;
    }

    /**
     * Same find-or-create sequence, keyed by descricao DESPESAS PREVIDENCIARIAS.
     */
    protected static Contabil_Constante getDespesasPrevidenciarias(Integer exercicio, final String orgao, IConnection ic) throws SQLException {
        Connection c = ic.createConnnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("DESPESAS PREVIDENCIARIAS");
        cc.setPeriocidade("ANUAL");
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }

        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }
        c.close();
        return consult;
    }

    /**
     * Writes only VALOR back. Rows are matched by exercicio, descricao, orgao, periodicity and
     * grupo, so a grupo that differs from the stored one updates nothing. It uses its own map and
     * its own connection.
     */
    protected static void update(Contabil_Constante constante, IConnection ic) throws SQLException {
        Map m = new HashMap();

        m.put("ID_EXERCICIO", constante.getId_exercicio());
        // A single orgao string is bound into the IN ( :ID_ORGAO ) clause of UPDATE.
        m.put("ID_ORGAO", constante.getId_orgao());
        m.put("VALOR", constante.getValor());
        m.put("DESCRICAO", constante.getDescricao());
        m.put("PERIOCIDADE", constante.getPeriocidade());
        m.put("GRUPO", constante.getGrupo());

        Connection c = ic.createConnnection();
        UtilQuery uq = new UtilQuery(c);
        uq.executeSQL(UPDATE, m);
        c.close();
    }

    /**
     * Sums every TRS movement of the exercicio for the configured orgaos, with no month or
     * resource filter. It reads only the three keys set at construction.
     */
    public Double SaldoContabilInicial() throws SQLException {
        String sql = "  SELECT     COALESCE (SUM(CONTABIL_MOVIMENTO_BANCO.VALOR),0 ) "
                + "  FROM CONTABIL_MOVIMENTO_BANCO  "
                + "  INNER JOIN CONTABIL_CONTA ON "
                + "        CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND "
                + "        CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO "
                + "  WHERE TIPO = 'TRS' AND "
                + "       CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND "
                + "       CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO ";
        return utilQuery.getDouble(sql, m);
    }

    /**
     * Deve o termino de preferencia mes atual
     *
     * @param mesInicial
     * @param mesFinal
     * @throws SQLException
     */
    public Double SaldoContabil(int mesInicial, int mesFinal) throws SQLException {
        // Overwrites MESINICIAL and MESFINAL in the shared map, which affects later queries that
        // rely on those keys without setting them.
        m.put("MESINICIAL", mesInicial);
        m.put("MESFINAL", mesFinal);
        // The month window is applied to movement dates only through this clause, which is
        // appended at the end of the WHERE.
        String clausula = " AND EXTRACT(MONTH FROM  CONTABIL_MOVIMENTO_BANCO.DATA ) BETWEEN :MESINICIAL AND :MESFINAL";
        String sql = "  SELECT     COALESCE (SUM( "
                + "            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "
                + "            \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                + "            \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR "
                + "            END "
                + "            ),0 )SALDO , "
                + "   COALESCE (SUM( "
                + "            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS') "
                + "          THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                + "            \tELSE 0 "
                + "            END "
                + "            ),0 )SALDO_INICIAL , "
                + "   COALESCE (SUM( "
                + "            CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') ) "
                + "          THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                + "            \tELSE 0 "
                + "            END "
                + "            ),0 ) DEPOSITO , "
                + "   COALESCE (SUM( "
                + "            CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE "
                + "            \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR "
                + "            \tELSE 0 "
                + "            END "
                + "            ),0 )RETIRADA "
                + " FROM CONTABIL_MOVIMENTO_BANCO  "
                + " INNER JOIN CONTABIL_CONTA ON "
                + "        CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND "
                + "        CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  "
                + "  WHERE "
                + "       CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND "
                + "       CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO "
                + clausula;

        return utilQuery.getDouble(sql, m);
    }

    /**
     * Busca o resto a pagar processado pago no exercicio
     *
     * @return <code id="restopagar">
     * COALESCE( SUM( (SELECT SUM(P.VALOR)
     * FROM CONTABIL_PAGAMENTO P INNER JOIN CONTABIL_EMPENHO CE
     * ON P.ID_REGEMPENHO = CE.ID_REGEMPENHO WHERE E.ID_EMPENHO = CE.ID_EMPENHO
     * AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND
     * CE.TIPO_DESPESA IN ('EMR','SER','ERA','SRA') AND P.ID_EXERCICIO =
     * :ID_EXERCICIO)),0 )
     * </code>
     */
    public Double restoPagarProcessadoPago(int mesInicial, int mesFinal) throws SQLException {
        // Counts EMR empenhos from earlier exercicios whose correlated payments, of types EMR,
        // SER, ERA or SRA, were made in the current exercicio.
        m.put("MESINICIAL", mesInicial);
        m.put("MESFINAL", mesFinal);

        // The clause is used twice in the query below: inside the liquidation subquery and again
        // in the outer WHERE.
        String clausula = " AND EXTRACT(MONTH FROM  L.DATA ) BETWEEN :MESINICIAL AND :MESFINAL";
        // Because the outer WHERE also tests L.DATA's month, empenhos with no liquidation inside
        // MESINICIAL..MESFINAL of an earlier year give NULL there and drop out. Only those with
        // such a liquidation are summed.
        return utilQuery.getDouble(
                " SELECT "
                + " COALESCE( SUM((SELECT SUM(P.VALOR) "
                + " FROM CONTABIL_PAGAMENTO P INNER JOIN CONTABIL_EMPENHO CE "
                + " ON P.ID_REGEMPENHO = CE.ID_REGEMPENHO WHERE E.ID_EMPENHO = CE.ID_EMPENHO "
                + " AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND "
                + " CE.TIPO_DESPESA IN ('EMR','SER','ERA','SRA') AND P.ID_EXERCICIO = :ID_EXERCICIO )),0 ) "
                + " FROM CONTABIL_EMPENHO E "
                + " INNER JOIN CONTABIL_FICHA_DESPESA FH ON "
                + "  E.ID_EXERCICIO=FH.ID_EXERCICIO AND "
                + "  E.ID_ORGAO=FH.ID_ORGAO AND "
                + "  E.ID_FICHA=FH.ID_FICHA "
                + " INNER JOIN  CONTABIL_FUNCAO SUB ON "
                + "      SUB.ID_REGFUNCAO = FH.ID_REGFUNCAO "
                + " INNER JOIN  CONTABIL_FUNCAO FUNCAO ON "
                + "      FUNCAO.ID_REGFUNCAO = SUB.ID_PARENTE "
                + " LEFT JOIN (SELECT ID_REGEMPENHO, MIN(DATA) AS DATA FROM CONTABIL_LIQUIDACAO L"
                + " WHERE EXTRACT(YEAR FROM L.DATA) < :ID_EXERCICIO" + clausula + " GROUP BY ID_REGEMPENHO) L ON "
                + "     E.ID_REGEMPENHO=L.ID_REGEMPENHO "
                + " WHERE "
                + "     E.TIPO_DESPESA IN ( 'EMR' ) "
                + " AND ( COALESCE(EXTRACT(  YEAR FROM L.DATA ),0) < :ID_EXERCICIO ) "
                + " AND E.ID_EXERCICIO < :ID_EXERCICIO "
                + " AND "
                + "       E.ID_ORGAO IN  ( :ID_ORGAO )"
                + clausula
                + "", m);
    }

    /**
     * Busca os restos a pagar processados
     *
     * @param mesInicial mes inicial para Inscrição em restos a pagar processados
     * @param mesFinal mes final para inscrição
     * @return Retona os Restos a Pagar Processado
     */
    public Double restoPagarProcessadoEmpenho(int mesInicial, int mesFinal) throws SQLException {
        // Result is empenho value minus payments made before the current exercicio, plus ERA
        // entries dated before it. E.ID_EXERCICIO uses <=, so current-year EMR rows are included
        // as well.
        m.put("MESINICIAL", mesInicial);
        m.put("MESFINAL", mesFinal);

        String clausula = " AND EXTRACT(MONTH FROM  L.DATA ) BETWEEN :MESINICIAL AND :MESFINAL";

        // Uses the same LEFT JOIN on each empenho's earliest prior-year liquidation. The repeated
        // month clause in the outer WHERE restricts the rows to empenhos with a liquidation in
        // that window.
        return utilQuery.getDouble(
                "SELECT "
                + "\tCOALESCE( SUM( E.VALOR ),0 )-"
                + "\tCOALESCE( SUM((SELECT SUM(P.VALOR) "
                + "FROM CONTABIL_PAGAMENTO P INNER JOIN CONTABIL_EMPENHO CE ON "
                + "P.ID_REGEMPENHO = CE.ID_REGEMPENHO WHERE E.ID_EMPENHO = CE.ID_EMPENHO "
                + "AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND E.ID_ORGAO = CE.ID_ORGAO AND "
                + "CE.TIPO_DESPESA IN ('EMR','SER','ERA','SRA') AND P.ID_EXERCICIO < :ID_EXERCICIO )),0 ) +"
                //RESSARCINDO CANCELAMENTO
                + "\tCOALESCE( SUM((SELECT SUM(CE.VALOR) FROM CONTABIL_EMPENHO CE  "
                + "WHERE E.ID_EMPENHO = CE.ID_EMPENHO AND E.ID_EXERCICIO = CE.ID_EXERCICIO AND "
                + "E.ID_ORGAO = CE.ID_ORGAO AND CE.TIPO_DESPESA IN ('ERA') AND EXTRACT(YEAR FROM CE.DATA )<:ID_EXERCICIO )),0 )"
                + "\nFROM CONTABIL_EMPENHO E"
                + " INNER JOIN CONTABIL_FICHA_DESPESA FH ON "
                + "\tE.ID_EXERCICIO=FH.ID_EXERCICIO AND "
                + "\tE.ID_ORGAO=FH.ID_ORGAO AND "
                + "\tE.ID_FICHA=FH.ID_FICHA"
                + " LEFT JOIN (SELECT ID_REGEMPENHO, MIN(DATA) AS DATA FROM CONTABIL_LIQUIDACAO L"
                + " WHERE EXTRACT(YEAR FROM L.DATA) < :ID_EXERCICIO" + clausula + " GROUP BY ID_REGEMPENHO) L ON "
                + "\tE.ID_REGEMPENHO=L.ID_REGEMPENHO "
                + "WHERE "
                + "\tE.TIPO_DESPESA IN ( 'EMR' )"
                + " AND ( COALESCE(EXTRACT(  YEAR FROM L.DATA ),0) < :ID_EXERCICIO )"
                + " AND "
                + "   E.ID_EXERCICIO<=:ID_EXERCICIO AND "
                + "\tE.ID_ORGAO IN  ( :ID_ORGAO )"
                + clausula
                + "", m);
    }

    /**
     * Same find-or-create sequence as getMeta, keyed by descricao SUPERAVIT FINANCEIRO.
     */
    protected static Contabil_Constante getSaldoSuperavitFinanceiro(Integer exercicio, String orgao, IConnection ic) throws SQLException {
        Connection c = ic.createConnnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("SUPERAVIT FINANCEIRO");
        cc.setPeriocidade("ANUAL");
        if (count == 0) {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null) {
            consult = cc;
            cc.setValor(0.0);
            dao.insert(cc);
        }

        c.close();
        return consult;
    }

    private Double getDespesaCronograma(final String tipo, final Despesa... despesas) throws SQLException {
        // Sem despesas informadas, soma todo o cronograma do tipo
        boolean semDespesas = despesas == null || despesas.length == 0;
        // NO_MES sums month mes only and NO_INTERVALO sums months 1..mes. The expense filter
        // compares LEN characters of CR.ID starting at position 25.
        String sql = "  SELECT "
                + "  COALESCE (SUM( CASE MES when :MESFINAL THEN VALOR ELSE 0 END),0)  NO_MES,"
                + "  COALESCE (SUM( CASE WHEN MES BETWEEN :MESINICIAL AND :MESFINAL THEN VALOR ELSE 0 END),0) NO_INTERVALO "
                + "  FROM CONTABIL_CRONOGRAMA  CR "
                + "  WHERE "
                + "  \tCR.ID_EXERCICIO = :ID_EXERCICIO AND "
                + "  \tCR.ID_ORGAO IN  ( :ID_ORGAO ) AND "
                + " \tCR.TIPO IN ( :TIPO )  "
                + " AND CR.MES BETWEEN :MESINICIAL AND :MESFINAL"
                + (semDespesas ? "" : " AND SUBSTRING (CR.ID FROM 25 FOR :LEN ) IN ( :ID_DESPESA )");

        // Always resets the window to 1..mes, whatever earlier calls left in the map.
        m.put("TIPO", tipo);
        m.put("MESINICIAL", 1);
        m.put("MESFINAL", mes);
        // Without despesas, LEN is 0 and the clause using LEN and ID_DESPESA is omitted, so those
        // two values are never read.
        m.put("LEN", semDespesas ? 0 : despesas[0].getIDReduzido().length());
        m.put("ID_DESPESA", despesas);

        // Returns the second column, the year-to-date sum; the single-month column is computed but
        // not returned.
        Double value = (Double) utilQuery.getVector(sql, m).get(1);

        return value;
    }

    /**
     * Uses cronograma type LQO, optionally narrowed to the given expense prefixes.
     */
    public Double getDespesaLiquidadaCronograma(Despesa... despesas) throws SQLException {
        return getDespesaCronograma("LQO", despesas);
    }

    /**
     * Uses cronograma type EMO, optionally narrowed to the given expense prefixes.
     */
    public Double getDespesaEmpenhadaCronograma(Despesa... despesas) throws SQLException {
        return getDespesaCronograma("EMO", despesas);
    }

    /**
     * Uses cronograma type PGO, optionally narrowed to the given expense prefixes.
     */
    public Double getDespesaPagaCronograma(Despesa... despesas) throws SQLException {
        return getDespesaCronograma("PGO", despesas);
    }

    /**
     * Passes no despesas, so the varargs array is empty and the whole LQO cronograma up to mes is
     * summed.
     */
    public Double getDespesaLiquidadaCronograma() throws SQLException {
        return getDespesaCronograma("LQO");
    }

    /**
     * Sums the whole EMO cronograma up to mes.
     */
    public Double getDespesaEmpenhadaCronograma() throws SQLException {
        return getDespesaCronograma("EMO");
    }

    /**
     * Sums the whole PGO cronograma up to mes.
     */
    public Double getDespesaPagaCronograma() throws SQLException {
        return getDespesaCronograma("PGO");
    }

    /**
     * Manual run: loads the connection parameters, builds a report for two orgaos with month 9,
     * and prints restos a pagar for Educacao filtered by the MDE aplicacao.
     */
    public static void main(final String[] args) throws SQLException {
        ConstanteParamentro.loadIsaac();
        List<String> l = new ArrayList<String>();
        l.add(Orgao.CAMARA.getOrgao());
        l.add(Orgao.PREFEITURA.getOrgao());
        RREO rreo = new RREO(
                Conexao.getConnection(ConstanteParamentro.getMap()),
                2008, 9, l);

        Vector<Funcao> funcoes = new Vector<Funcao>();
        funcoes.add(Funcao.Educacao);
        // With a Vector and an Identificavel array, this call resolves to getRestoValues(Vector,
        // Identificavel...).
        System.out.println(
                rreo.anexoX().getRestoValues(funcoes, new Identificavel[]{Aplicacao.MDE}));
    }
}
