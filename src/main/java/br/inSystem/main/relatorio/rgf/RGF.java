/*
 * Builds figures for fiscal-management reports from a Firebird database, for one month, exercise
 * and órgão held in the instance. The inner AnexoI class sums twelve-month personnel expense and
 * current net revenue from prior-year schedule rows plus current-year postings, filtered by the
 * static code lists. anexoII reads stored per-period values, and gerarLista sums bank movements by
 * account type. Stored constants in CONTABIL_CONSTANTE are read, created on first use and updated
 * through static helpers that open and close their own connection from configured parameters. The
 * instance methods instead use the connection passed to the constructor.
 */
package br.inSystem.main.relatorio.rgf;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.DisponibilidadeCaixa;
import br.inSystem.beans.Exercicio;
import br.inSystem.firebird.Conexao;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.interfaces.Table;
import br.inSystem.jDialog.JDialogOption;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.FileRead;

import java.awt.Image;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RGF
{

    public static final String[] months = ConstanteUtil.MESES;
    /**
     * The expense code lists hold six-character prefixes. AnexoI matches them against the first
     * six characters of D.ID_DESPESA for current-year postings, and against characters 25 to 30 of
     * CR.ID for prior-year schedule rows.
     */
    public static final List<String> lPessoalAtivo = new ArrayList<String>();//DESPESA COM PESSOAL ATIVO
    public static final List<String> lPessoalInativo = new ArrayList<String>();//DESPESA COM PESSOAL INATIVO E PENSIONISTA
    public static final List<String> lPessoalOutraDespesa = new ArrayList<String>(); // DESPESA COM PESSOAL - OUTRAS DESPESAS DE PESSOAL DECORRENTES DE CONTRATOS DE TERCEIRIZAÇAO
    public static final List<String> lIndenizacao = new ArrayList<String>();          // INDENIZAÇOES POR DEMISSAO E INCENTIVOS A DEMISSAO VOLUNTARIA
    public static final List<String> lDecisaoJudicial = new ArrayList<String>();// DEC. JUDICIAIS DE PESSOAL DO EXERC. ANTERIOR (NAO CONTRIBUEM PARA LIMITE)
    public static final List<String> lDespesaExercicioAnteriores = new ArrayList<String>();//  DESPESAS COM PESSOAL DE EXERCICIOS ANTERIORES
    public static final List<String> lPessoalInativoVinculado = new ArrayList<String>(); //DESPESAS COM PESSOAL INATIVO E PENSIONISTA VINCULADOS AO REGIME PROPRIO DE PREVIDENCIA
    /**
     * Revenue codes are single characters, compared with the first character of the revenue id in
     * both revenue queries.
     */
    public static final List<String> lReceitaCorrenteLiquida = new ArrayList<String>(); //RECEITA CORRENTE LIQUIDA
    /**
     * mes, exercicio and orgao are read by the AnexoI sums, which do arithmetic on mes and
     * exercicio, so both must be non-null before any anexoI_ call.
     */
    private Integer mes;
    private Integer exercicio;
    private String orgao;
    private Connection connection;

    static
    {
        lPessoalAtivo.add("319004");
        lPessoalAtivo.add("319009");
        lPessoalAtivo.add("319011");
        lPessoalAtivo.add("319013");
        lPessoalAtivo.add("319090");
        lPessoalAtivo.add("319092");

        lPessoalInativo.add("319001");
        lPessoalInativo.add("319003");

        lPessoalOutraDespesa.add("319034");

        lIndenizacao.add("319094");

        lDecisaoJudicial.add("319091");

        lDespesaExercicioAnteriores.add("319092");

        lPessoalInativoVinculado.add("319099");

        //RECEITA CORRENTE LIQUIDA
        lReceitaCorrenteLiquida.add("1");
        lReceitaCorrenteLiquida.add("9");

    }

    /**
     * Keeps the caller's connection for AnexoI, anexoII and gerarLista; the static helpers below
     * never use it.
     */
    public RGF(Integer mes, Integer exercicio, String orgao,
            Connection connection)
    {
        this.mes = mes;
        this.exercicio = exercicio;
        this.orgao = orgao;
        this.connection = connection;
    }

    protected Integer getExercicio()
    {
        return exercicio;
    }

    protected void setExercicio(Integer exercicio)
    {
        this.exercicio = exercicio;
    }

    protected Integer getMes()
    {
        return mes;
    }

    protected void setMes(Integer mes)
    {
        this.mes = mes;
    }

    protected String getOrgao()
    {
        return orgao;
    }

    protected void setOrgao(String orgao)
    {
        this.orgao = orgao;
    }

    /**
     * Leaves mes, exercicio and orgao null, so the setters must be called before any method that
     * builds queries from them.
     */
    protected RGF(Connection connection)
    {
        this.connection = connection;
    }

    /**
     * Returns seven slots indexed by the period number parsed from each stored row, so slot 0 is
     * null unless a row's periodicity begins with 0.
     */
    protected Vector<Double> anexoII(String descricao)
    {
        Double[] ds = new Double[7];
        Contabil_Constante cc = new Contabil_Constante();
        // The description is given as a %- prefixed pattern and the periodicity as %° Bimestre%,
        // so one lookup returns every bimester row of the DIVIDA CONSOLIDADA group for the given
        // description.
        cc.setDescricao("%-" + descricao);
        cc.setGrupo("DIVIDA CONSOLIDADA");
        cc.setId_orgao(orgao);
        cc.setId_exercicio(exercicio);
        cc.setPeriocidade("%° Bimestre%");

        DAO dao = new DAO(connection);
        Iterator<Contabil_Constante> it = dao.consult(cc);
        while (it.hasNext())
        {
            Contabil_Constante result = it.next();
            // For example, "3° Bimestre" splits into "3" and " Bimestre", so the value lands in
            // ds[3]. The leading text must be a plain integer from 0 to 6, or parseInt or the
            // array index fails.
            String[] periocicade = result.getPeriocidade().split("°");
            if (periocicade.length != 0)
            {
                int p = Integer.parseInt(periocicade[0]);
                ds[p] = result.getValor();
            }
        }
        // Periods with no stored row stay null in the vector rather than zero.
        Vector<Double> v = new Vector<Double>();
        v.clear();
        for (int i = 0; i < ds.length; i++)
        {
            v.add(ds[i]);
        }
        return v;
    }

    /**
     * Twelve-month personnel expense for the given codes; see despesaCalculo for how the window is
     * split.
     */
    protected Double anexoI_Liquidada(List<String> Despesa) throws SQLException
    {
        AnexoI anexoI = new AnexoI();
        return anexoI.despesaCalculo(Despesa);
    }

    public Double anexoI_RestoPagarNaoProcessado(List<String> Despesa) throws SQLException
    {
        AnexoI anexoI = new AnexoI();
        return anexoI.RestoNaoProcessado(Despesa);
    }

    /**
     * Varargs form, so callers can pass codes inline, e.g. anexoI_RestoPagarNaoProcessado("3190").
     */
    protected Double anexoI_RestoPagarNaoProcessado(String... Despesa) throws SQLException
    {
        return anexoI_RestoPagarNaoProcessado(Arrays.asList(Despesa));
    }

    /**
     * Uses the instance month; the call goes to the two-argument receitaCalculo, which filters on
     * the instance órgão.
     */
    public Double anexoI_ReceitaCorrente() throws SQLException
    {
        AnexoI anexoI = new AnexoI();
        return anexoI.receitaCalculo(lReceitaCorrenteLiquida,mes);
    }
    
    /**
     * The mes parameter shadows the field and sets the window end. exercicio and orgao still come
     * from the instance.
     */
    public Double anexoI_ReceitaCorrente(Integer mes) throws SQLException
    {
        AnexoI anexoI = new AnexoI();
        return anexoI.receitaCalculo(lReceitaCorrenteLiquida,mes);
    }

    private class AnexoI
    {

        /**
         * Sums commitment values of types EMR and ERA for the órgão. A commitment with no
         * liquidation row has a null date and is kept by the LEFT JOIN. A liquidated one counts
         * only when its date falls in the exercise year and between the month bounds.
         */
        private static final String DespesaRestoNaoProcesado
                = " SELECT \n\n"
                + " \tSUM(E.VALOR) \n"
                + " FROM \n\n"
                + " \tCONTABIL_EMPENHO E \n"
                + " INNER JOIN CONTABIL_FICHA_DESPESA FH ON \n"
                + " \tE.ID_ORGAO=FH.ID_ORGAO AND \n"
                + " \tE.ID_FICHA=FH.ID_FICHA AND \n"
                + " \tE.ID_EXERCICIO=FH.ID_EXERCICIO \n"
                + " INNER JOIN CONTABIL_DESPESA D ON \n"
                + " \tD.ID_REGDESPESA=FH.ID_REGDESPESA \n"
                + " LEFT JOIN CONTABIL_LIQUIDACAO L ON \n"
                + " \tE.ID_REGEMPENHO=L.ID_REGEMPENHO \n"
                + " WHERE \n"
                + " \t(\tEXTRACT(YEAR FROM L.DATA) IS NULL OR\n"
                + " \t\t(\n"
                + "                     EXTRACT(YEAR FROM L.DATA) =:ID_EXERCICIO AND\n"
                + "                     EXTRACT(MONTH FROM L.DATA) BETWEEN :MESINICIO AND :MESFINAL  \n"
                + "                  )\n"
                + " \t)AND E.TIPO_DESPESA IN ('EMR','ERA') AND \n"
                + " \tE.ID_ORGAO=:ID_ORGAO  \n";
        /**
         * Prior-year revenue from the REO schedule rows, summed by month number.
         */
        private static final String ReceitaCorrenteAnoAnt = " SELECT \n"
                + " \tSUM(CR.VALOR) \n"
                + " FROM CONTABIL_CRONOGRAMA CR \n"
                + " WHERE \n"
                + " \tCR.TIPO IN ('REO') AND \n"
                + " \tCR.ID_EXERCICIO=:ID_EXERCICIO AND \n"
                + " \tCR.ID_ORGAO=:ID_ORGAO AND \n"
                + " \tCR.MES BETWEEN :MESINICIO AND :MESFINAL  AND\n"
                + " SUBSTRING(CR.ID FROM 1 FOR 1) IN (:ID_RECEITA )  ";
        /**
         * Current-year revenue postings, joined to the revenue record so the first character of
         * ID_RECEITA can be tested against the code list.
         */
        private static final String ReceitaCorrenteAtual
                = " SELECT \n"
                + " \tSUM(LR.VALOR) \n"
                + " FROM CONTABIL_LANCTO_RECEITA LR \n"
                + " INNER JOIN CONTABIL_FICHA_RECEITA FH ON \n"
                + " \tLR.ID_FICHA=FH.ID_FICHA AND \n"
                + " \tLR.ID_EXERCICIO=FH.ID_EXERCICIO AND \n"
                + " \tLR.ID_ORGAO=FH.ID_ORGAO \n"
                + " INNER JOIN CONTABIL_RECEITA R ON \n"
                + " \tR.ID_REGRECEITA=FH.ID_REGRECEITA \n"
                + " WHERE \n"
                + " \tLR.ID_EXERCICIO=:ID_EXERCICIO AND \n"
                + " \tFH.ID_ORGAO=:ID_ORGAO AND \n"
                + " \tEXTRACT (MONTH FROM LR.DATA) BETWEEN :MESINICIO AND :MESFINAL AND \n"
                + " \tSUBSTRING(R.ID_RECEITA FROM 1 FOR 1) IN (:ID_RECEITA )  ";

        /**
         * Prior-year expense from schedule rows of the given TIPO, matching characters 25 to 30 of
         * CR.ID against the code list.
         */
        private static final String DespesaComPessoaAnoAnt = " SELECT \n"
                + " \tSUM(CR.VALOR) \n"
                + " FROM CONTABIL_CRONOGRAMA CR \n"
                + " WHERE \n"
                + " \tCR.TIPO IN ( :TIPO ) AND \n"
                + " \tCR.ID_EXERCICIO=:ID_EXERCICIO AND \n"
                + " \tCR.ID_ORGAO=:ID_ORGAO AND \n"
                + " \tCR.MES BETWEEN :MESINICIO AND :MESFINAL AND \n"
                + " \tSUBSTRING(CR.ID FROM 25 FOR 6) IN ( :ID_DESPESA ) ";
        /**
         * Current-year liquidations; rows with ANULACAO other than 'N' are subtracted. For
         * example, 1000 liquidated and 200 annulled gives 800.
         */
        private static final String DespesaComPessoaAtual
                = " SELECT \n"
                + "   sum( \n"
                + "       CASE L.ANULACAO \n"
                + "           WHEN 'N' THEN L.VALOR ELSE -L.VALOR \n"
                + "       END \n"
                + " ) \n"
                + " FROM CONTABIL_LIQUIDACAO L \n"
                + " INNER JOIN CONTABIL_EMPENHO  E ON \n"
                + " \tE.ID_REGEMPENHO=L.ID_REGEMPENHO \n"
                + " INNER JOIN CONTABIL_FICHA_DESPESA  FH ON \n"
                + " \tE.ID_FICHA=FH.ID_FICHA AND \n"
                + " \tE.ID_EXERCICIO=FH.ID_EXERCICIO AND \n"
                + " \tE.ID_ORGAO=FH.ID_ORGAO \n"
                + " INNER JOIN CONTABIL_DESPESA D ON \n"
                + " \tD.ID_REGDESPESA=FH.ID_REGDESPESA \n"
                + " WHERE \n"
                + " \tE.TIPO_DESPESA IN ( :TIPO ) AND \n"
                + " \tE.ID_EXERCICIO=:ID_EXERCICIO AND \n"
                + " \tFH.ID_ORGAO=:ID_ORGAO AND \n"
                + " \tEXTRACT (MONTH FROM L.DATA) BETWEEN :MESINICIO AND :MESFINAL AND \n"
                + " \tSUBSTRING(D.ID_DESPESA FROM 1 FOR 6) IN ( :ID_DESPESA ) ";

        //Receita dos ultimos 12 meses: restante do exercicio anterior mais o exercicio atual ate o mes
        protected Double receitaCalculo(List<String> receita) throws SQLException
        {
            // Window trace: mes 4 gives prior-year months 5 to 12 plus current-year 1 to 4, twelve
            // months in all. mes 12 gives mesInicio -1, so the prior-year part is skipped.
            Integer mesFinal = 12;
            Integer mesInicio = (mes - 12) == 0 ? -1 : mes + 1;
            Map map = new HashMap();
            Double calc = new Double(0);
            UtilQuery uq = new UtilQuery(connection);
            if (mesInicio != -1)
            {
                map.put("ID_EXERCICIO", exercicio - 1);
                // This overload filters on the fixed órgão code 020000, not the orgao field.
                map.put("ID_ORGAO", "020000");
                map.put("ID_RECEITA", receita);
                map.put("MESINICIO", mesInicio);
                map.put("MESFINAL", mesFinal);
                calc += uq.getDouble(ReceitaCorrenteAnoAnt, map);
            }
            // Reset to the current-year range 1..mes. The check below then always passes, so the
            // current-year sum is always added.
            mesInicio = 1;
            mesFinal = mes;
            if (mesInicio != -1)
            {
                map.put("ID_EXERCICIO", exercicio);
                map.put("ID_ORGAO", "020000");
                map.put("ID_RECEITA", receita);
                map.put("MESINICIO", mesInicio);
                map.put("MESFINAL", mesFinal);
                calc = calc + uq.getDouble(ReceitaCorrenteAtual, map);
            }
            return calc;
        }
        
        protected Double receitaCalculo(List<String> receita,Integer mes) throws SQLException
        {
            Integer mesFinal = 12;
            // Same window as above, but built from the parameter mes, so a report can ask for a
            // month other than the instance one.
            Integer mesInicio = (mes - 12) == 0 ? -1 : mes + 1;
            Map map = new HashMap();
            Double calc = new Double(0);
            UtilQuery uq = new UtilQuery(connection);
            if (mesInicio != -1)
            {
                map.put("ID_EXERCICIO", exercicio - 1);
                map.put("ID_ORGAO", orgao);
                map.put("ID_RECEITA", receita);
                map.put("MESINICIO", mesInicio);
                map.put("MESFINAL", mesFinal);
                calc += uq.getDouble(ReceitaCorrenteAnoAnt, map);
            }
            mesInicio = 1;
            mesFinal = mes;
            if (mesInicio != -1)
            {
                map.put("ID_EXERCICIO", exercicio);
                map.put("ID_ORGAO", orgao);
                map.put("ID_RECEITA", receita);
                map.put("MESINICIO", mesInicio);
                map.put("MESFINAL", mesFinal);
                calc = calc + uq.getDouble(ReceitaCorrenteAtual, map);
            }
            return calc;
        }

        //Pega o valor dos Restos a Pagar
        protected Double RestoNaoProcessado(List<String> despesa) throws SQLException
        {
            Integer mesFinal = 12;
            // The window is computed but used only as liquidation month bounds. For mes 12 the
            // bounds are -1..12, which covers every month; for mes 4 they are 5..12.
            Integer mesInicio = (mes - 12) == 0 ? -1 : mes + 1;
            Map map = new HashMap();
            Double calc = new Double(0);
            UtilQuery uq = new UtilQuery(connection);
            map.put("ID_EXERCICIO", exercicio);
            map.put("ID_ORGAO", orgao);
            map.put("ID_DESPESA", despesa);
            map.put("MESINICIO", mesInicio);
            map.put("MESFINAL", mesFinal);
            int qnt = 0;
            // LEN comes from the first code's length, so every code in the list must have that
            // same length. For example, "319004" gives LEN 6 and compares the first six characters
            // of ID_DESPESA.
            if (despesa.size() != 0)
            {
                qnt = despesa.get(0).length();
                map.put("LEN", qnt);
                calc = uq.getDouble(DespesaRestoNaoProcesado
                        + " \tAND SUBSTRING(D.ID_DESPESA FROM 1 FOR :LEN ) IN ( :ID_DESPESA ) ", map);
            }
            else
            {
                // An empty list adds no code filter, so every EMR and ERA commitment of the órgão
                // is summed.
                calc = uq.getDouble(DespesaRestoNaoProcesado, map);
            }
            return calc;
        }

        /**
         * Prior-year part uses schedule rows of type LQO for months mes+1..12. Current-year part
         * uses liquidations of commitment types EMO, EOA, SEO and SOA for months 1..mes, both over
         * the same code list.
         */
        protected Double despesaCalculo(List<String> despesa) throws SQLException
        {
            Integer mesFinal = 12;
            Integer mesInicio = (mes - 12) == 0 ? -1 : mes + 1;
            Map map = new HashMap();
            Double calc = new Double(0);
            UtilQuery uq = new UtilQuery(connection);
            if (mesInicio != -1)
            {
                // TIPO is first a single string, then replaced by a list for the current-year
                // query, because the shared map is reused across both queries.
                map.put("TIPO", "LQO");
                map.put("ID_EXERCICIO", exercicio - 1);
                map.put("ID_ORGAO", orgao);
                map.put("ID_DESPESA", despesa);
                map.put("MESINICIO", mesInicio);
                map.put("MESFINAL", mesFinal);
                calc = calc + uq.getDouble(DespesaComPessoaAnoAnt, map);
            }
            mesInicio = 1;
            mesFinal = mes;
            if (mesInicio != -1)
            {
                List<String> l = new ArrayList<String>();
                l.add("EMO");
                l.add("EOA");
                l.add("SEO");
                l.add("SOA");
                map.put("TIPO", l);
                map.put("ID_EXERCICIO", exercicio);
                map.put("ID_ORGAO", orgao);
                map.put("ID_DESPESA", despesa);
                map.put("MESINICIO", mesInicio);
                map.put("MESFINAL", mesFinal);
                calc += uq.getDouble(DespesaComPessoaAtual, map);
            }
            return calc;
        }
    }

    /**
     * Runs one bank-movement query four times, changing only the account-type filter, and returns
     * four DisponibilidadeCaixa entries in a fixed order, all typed "Ativo".
     */
    public Collection<DisponibilidadeCaixa> gerarLista() throws SQLException
    {
        Collection lista = new ArrayList();
        Double valor = 0d;
        String tipo = "Ativo";
        UtilQuery uq = new UtilQuery(connection);
        Map<String, Object> mapa = new HashMap<String, Object>();
        mapa.put("ID_ORGAO", getOrgao());
        mapa.put("ID_EXERCICIO", getExercicio());
        // The NOT entry pairs with the $NOT token in the query text. An empty value keeps an IN
        // filter, and "NOT" turns it into NOT IN.
        mapa.put("NOT", "");
        List<String> listaParam = new ArrayList<String>();
        mapa.put("TIPO_CONTA", "C");
        // The query yields the net balance (deposits minus withdrawals) and, separately, transfer
        // deposits, other deposits and withdrawals; COALESCE makes an account with no movements
        // give 0.
        String sql
                = "  SELECT     COALESCE (SUM("
                + "             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE"
                + "            \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR"
                + "            \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR"
                + "            END"
                + "            ),0 )SALDO ,"
                + "    COALESCE (SUM("
                + "             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS')"
                + "           THEN CONTABIL_MOVIMENTO_BANCO.VALOR"
                + "            \tELSE 0"
                + "            END"
                + "            ),0 )SALDO_INICIAL ,"
                + "    COALESCE (SUM("
                + "             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') )"
                + "           THEN CONTABIL_MOVIMENTO_BANCO.VALOR"
                + "            \tELSE 0"
                + "            END"
                + "            ),0 ) DEPOSITO ,"
                + "    COALESCE (SUM("
                + "             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE"
                + "            \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR"
                + "            \tELSE 0"
                + "            END"
                + "            ),0 )RETIRADA"
                + "  FROM CONTABIL_MOVIMENTO_BANCO"
                + "   INNER JOIN CONTABIL_CONTA ON"
                + "         CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND"
                + "         CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO"
                + "   WHERE"
                + "        CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND"
                + "        CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO  AND"
                + "  CONTABIL_CONTA.TIPO_CONTA $NOT IN ( :TIPO_CONTA )";
        // First entry: type C accounts, labelled Caixa.
        valor = uq.getDouble(sql, mapa);
        lista.add(new DisponibilidadeCaixa("Caixa", valor, tipo));
        mapa.put("NOT", "NOT");
        listaParam.add("A");
        listaParam.add("C");
        listaParam.add("V");
        mapa.put("TIPO_CONTA", listaParam);
        // Second entry: every account type except A, C and V.
        valor = uq.getDouble(sql, mapa);
        lista.add(new DisponibilidadeCaixa("Conta Movimento", valor, tipo));
        // NOT must be cleared again here, or the V and A queries would exclude those types instead
        // of selecting them.
        mapa.put("NOT", "");
        mapa.put("TIPO_CONTA", "V");
        valor = uq.getDouble(sql, mapa);
        lista.add(new DisponibilidadeCaixa("Conta Movimento", valor, tipo));
        mapa.put("TIPO_CONTA", "A");
        valor = uq.getDouble(sql, mapa);
        lista.add(new DisponibilidadeCaixa("Conta Movimento", valor, tipo));
        return lista;
    }

    /**
     * Fills report parameters in m from the órgão and exercise. m must already hold ID_EXERCICIO,
     * which is parsed from its text form, and ID_ORGAO for the IN filters.
     */
    protected static void loadParamentroDefault(Connection c, Map m) throws SQLException
    {
        Integer exercicio = Integer.parseInt(m.get("ID_EXERCICIO").toString());
        Table table = new Exercicio(exercicio);
        DAO dao = new DAO(c);
        UtilQuery uq = new UtilQuery(c);
        String cidadeOrgao
                = uq.getString(" SELECT CONTABIL_ORGAO.CIDADE    "
                        + "FROM CONTABIL_ORGAO  WHERE  CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ", m);

        String NomeOrgao
                = uq.getString(" SELECT CONTABIL_ORGAO.NOME    "
                        + "FROM CONTABIL_ORGAO  WHERE  CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ", m);
        Image b
                = uq.getImage(" SELECT CONTABIL_ORGAO.BRASAO    "
                        + "FROM CONTABIL_ORGAO  WHERE  CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) ", m);
        // When no exercise row exists, an empty Exercicio is used, so the signature and position
        // entries take its default values.
        Exercicio ex = (Exercicio) dao.consultUnic(table);

        if (ex == null)
        {
            ex = new Exercicio();
        }
        m.put("ASSINATURA1", ex.getAssinatura1());
        m.put("ASSINATURA2", ex.getAssinatura2());
        m.put("ASSINATURA3", ex.getAssinatura3());
        m.put("CARGO1", ex.getCargo_assina1());
        m.put("CARGO2", ex.getCargo_assina2());
        m.put("CARGO3", ex.getCargo_assina3());
        m.put("BRAZAO", b);
        m.put("CIDADE_ORGAO", cidadeOrgao);
        m.put("NOME_ORGAO", NomeOrgao);
    }

    /**
     * Returns the yearly stored constant for this exercise and órgão. The CONTABIL_CONSTANTE table
     * is created from a bundled script if the RDB$RELATIONS system table has no entry for it, and
     * the row is inserted with value 0 on first request.
     */
    public static Contabil_Constante getSuficienciaAntesInscRestosAPagarNaoProc(Integer exercicio, String orgao) throws SQLException
    {
        Connection c = getConnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("Suficiencia Antes da Insc em Restos A Pagar Nao Processados");
        cc.setPeriocidade("ANUAL");
        if (count == 0)
        {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        // The returned object is the stored row when found, otherwise the new one just inserted.
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null)
        {
            consult = cc;
            cc.setValor(0d);
            dao.insert(cc);
        }
        // The connection is private to this call and is closed before returning.
        c.close();
        return consult;
    }

    /**
     * Same lookup-or-create as above, for the RCL constant. Its periodicity comes from the
     * instance month, e.g. mes 3 gives "3º Mes", so each month keeps its own value.
     */
    public Contabil_Constante getRCL(Integer exercicio, String orgao) throws SQLException
    {
        Connection c = getConnection();
        String sql = "SELECT COUNT(RDB$RELATION_NAME) AS REGISTROS FROM RDB$RELATIONS WHERE (RDB$RELATION_NAME = 'CONTABIL_CONSTANTE')";
        UtilQuery query = new UtilQuery(c);
        Integer count = query.getInteger(sql);
        Contabil_Constante cc = new Contabil_Constante();
        cc.setId_exercicio(exercicio);
        cc.setId_orgao(orgao);
        cc.setDescricao("RCL");
        cc.setPeriocidade(mes + "º Mes");
        if (count == 0)
        {
            sql = FileRead.readToFile("/br/inSystem/sql/consulta/create/CONTABIL_CONSTANTE.sql");
            System.err.println(sql);
            query.executeSQL(sql);
        }
        DAO dao = new DAO(c);
        Contabil_Constante consult = dao.consultUnic(cc);
        if (consult == null)
        {
            consult = cc;
            cc.setValor(0d);
            dao.insert(cc);
        }
        c.close();
        return consult;
    }

    /**
     * Shows an input dialog prefilled with the stored RCL and writes the entered value back
     * through update when it differs. A database error is logged and the method returns whatever
     * rcl holds at that point.
     */
    public Double showRCL()
    {
        Double rcl = null;
        try
        {
            Contabil_Constante RCL = getRCL(exercicio, orgao);
            rcl = JDialogOption.showInPut("RECEITA CORRENTE LÍQUIDA (RCL):",RCL.getValor());
            if (rcl != RCL.getValor())
            {
                RCL.setValor(rcl);
                RGF.update(RCL);
            }
        } catch (SQLException ex)
        {
            Logger.getLogger(RGF.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rcl;
    }

    /**
     * Rewrites VALOR of the one constant matching exercise, description, órgão, periodicity and
     * group, so those five fields must equal the stored row's values or nothing changes.
     */
    protected static void update(Contabil_Constante constante) throws SQLException
    {
        String UPDATE = "UPDATE\n"
                + "\tCONTABIL_CONSTANTE \n"
                + "SET CONTABIL_CONSTANTE.VALOR=:VALOR \n"
                + "WHERE \n"
                + "\tCONTABIL_CONSTANTE.ID_EXERCICIO=:ID_EXERCICIO AND \n"
                + "\tCONTABIL_CONSTANTE.DESCRICAO=:DESCRICAO AND \n"
                + "\tCONTABIL_CONSTANTE.ID_ORGAO IN ( :ID_ORGAO ) AND \n"
                + "\tCONTABIL_CONSTANTE.PERIOCIDADE=:PERIOCIDADE AND\n"
                + "    CONTABIL_CONSTANTE.GRUPO=:GRUPO";
        Map m = new HashMap();
        m.put("ID_EXERCICIO", constante.getId_exercicio());
        m.put("ID_ORGAO", constante.getId_orgao());
        m.put("VALOR", constante.getValor());
        m.put("DESCRICAO", constante.getDescricao());
        m.put("PERIOCIDADE", constante.getPeriocidade());
        m.put("GRUPO", constante.getGrupo());

        // Opens its own connection instead of using an instance one, which keeps the method
        // static.
        Connection c = getConnection();
        UtilQuery uq = new UtilQuery(c);
        uq.executeSQL(UPDATE, m);
        c.close();
    }

    /**
     * Builds a new connection from the url, user and password parameters each time; callers are
     * responsible for closing it.
     */
    private static Connection getConnection() throws SQLException
    {
        String URL = ConstanteParamentro.get("url").toString();
        String user = ConstanteParamentro.get("user").toString();
        String password = ConstanteParamentro.get("password").toString();
        return Conexao.getConnection(URL, user, password);
    }
}
