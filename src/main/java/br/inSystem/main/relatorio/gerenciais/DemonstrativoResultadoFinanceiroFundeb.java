/*
 * Builds the parameter set for a monthly FUNDEB financial result report. loadParameter runs a
 * series of aggregate SQL queries over bank movements, revenue entries and payments, each limited
 * to accounts whose resource code starts with the FUNDEB application id. For each statement line
 * it stores a selected-month total and a cumulative-to-month total under its own key. The month
 * comes from a month-picker panel: getPanelCenter builds the panel, and initParameter copies its
 * month into MES, which loadParameter reads together with ID_EXERCICIO. Several queries are reused
 * with different filter values, so the parameters put between calls (ESPECIE, TIPO, NOT, RECEITAS,
 * ID_DTCE, ID_ORIGEM, MES) decide what each call returns, and their order matters.
 */
package br.inSystem.main.relatorio.gerenciais;

import br.inSystem.beans.enums.Aplicacao;
import br.inSystem.beans.enums.Especie;
import br.inSystem.beans.enums.OrigemSAGRES;
import br.inSystem.beans.enums.OrigemSTN;
import br.inSystem.beans.enums.Receita;
import br.inSystem.beans.enums.TipoMovimentoBancario;
import br.inSystem.beans.sagres.DespesaExtra;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemonstrativoResultadoFinanceiroFundeb extends DialogoPluginMain {

    /**
     * Parameter keys under which loadParameter stores each computed amount. Every statement line
     * has a _NO_MES key for the selected month alone and an _ATE_MES key for January through that
     * month. The key strings are used exactly as written, so DMF_NO_MES stores under "DFM_NO_MES".
     */
    private static final String DEE_ATE_MES = "DEE_ATE_MES";
    private static final String DEE_NO_MES = "DEE_NO_MES";
    private static final String DEO_ATE_MES = "DEO_ATE_MES";
    private static final String DMF_NO_MES = "DFM_NO_MES";
    private static final String DMF_ATE_MES = "DFM_ATE_MES";
    private static final String DDF_NO_MES = "DDF_NO_MES";
    private static final String DDF_ATE_MES = "DDF_ATE_MES";
    private static final String DFO_NO_MES = "DFO_NO_MES";
    private static final String DFO_ATE_MES = "DFO_ATE_MES";
    private static final String DEO_NO_MES = "DEO_NO_MES";
    private static final String ESPECIE = "ESPECIE";
    private static final String ID_RECURSO = "ID_RECURSO";
    private static final String INSSD_ATE_MES = "INSSD_ATE_MES";
    private static final String INSSD_NO_MES = "INSSD_NO_MES";
    private static final String NOME_TITLE = "DEMONSTRATIVO DO RESULTADO FINANCEIRO DO FUNDEB";
    /**
     * Classpath location of the compiled JasperReports template, returned by getPath.
     */
    private static final String PATH = "/br/inSystem/jasper/sagres/DemonstrativoResultadoFinanceiroFundeb.jasper";
    private static final String RDR_ATE_MES = "RDR_ATE_MES";
    private static final String RDR_NO_MES = "RDR_NO_MES";
    private static final String REE_ATE_MES = "REE_ATE_MES";
    private static final String REE_NO_MES = "REE_NO_MES";
    private static final String REO_ATE_MES = "REO_ATE_MES";
    private static final String REO_NO_MES = "REO_NO_MES";
    private static final String RF_ATE_MES = "RF_ATE_MES";
    private static final String RF_NO_MES = "RF_NO_MES";
    private static final String SAB_ATE_MES = "SAB_ATE_MES";
    private static final String SAB_NO_MES = "SAB_NO_MES";
    private static final String SAC_ATE_MES = "SAC_ATE_MES";
    private static final String SAC_NO_MES = "SAC_NO_MES";
    private static final String STB_ATE_MES = "STB_ATE_MES";
    private static final String STB_NO_MES = "STB_NO_MES";
    private static final String STC_ATE_MES = "STC_ATE_MES";
    private static final String STC_NO_MES = "STC_NO_MES";
    private static final String PPR_ATE_MES = "PPR_ATE_MES";
    private static final String PPR_NO_MES = "PPR_NO_MES";
    private static final String PPD_ATE_MES = "PPD_ATE_MES";
    private static final String PPD_NO_MES = "PPD_NO_MES";
    private static final String PFMR_ATE_MES = "PFMR_ATE_MES";
    private static final String PFMR_NO_MES = "PFMR_NO_MES";
    private static final String PFMD_ATE_MES = "PFMD_ATE_MES";
    private static final String PFMD_NO_MES = "PFMD_NO_MES";

    private static final String PFODR_ATE_MES = "PFODR_ATE_MES";
    private static final String PFODR_NO_MES = "PFODR_NO_MES";
    private static final String PFODD_ATE_MES = "PFODD_ATE_MES";
    private static final String PFODD_NO_MES = "PFODD_NO_MES";

    private static final String OR_ATE_MES = "OR_ATE_MES";
    private static final String OR_NO_MES = "OR_NO_MES";
    private static final String OD_ATE_MES = "OD_ATE_MES";
    private static final String OD_NO_MES = "OD_NO_MES";
    private static final String TITLE = "TITLE";
    private static final String TRL_ATE_MES = "TRL_ATE_MES";
    private static final String TRL_NO_MES = "TRL_NO_MES";
    private static final String TRR_ATE_MES = "TRR_ATE_MES";
    private static final String TRR_NO_MES = "TRR_NO_MES";
    private static final String VERSAO = "09.04.08.01";
    private static final String TIPO = "TIPO";

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {

        try {
            // The fiscal year selects between the two origin enums further down: below 2009 the
            // OrigemSAGRES values are used, and from 2009 on the OrigemSTN values.
            final Integer exercicio = (Integer) get("ID_EXERCICIO");
            // These two lists are put once under ESPECIE and TIPO. Afterwards they are only
            // cleared and refilled, so every QMB call binds whatever they contain at that moment.
            List<Especie> lEspecie = new ArrayList<>();
            final List<TipoMovimentoBancario> lTipo = new ArrayList<>();
            final Connection connection = this.getIConnection().createConnnection();

            // LIKE with the value put under ID_RECURSO (FUNDEB id plus "%") keeps only accounts
            // whose resource code begins with that id. For example, an id "12" would match "12",
            // "1201" and so on. Every query below appends this filter.
            final String RECURSO = "   AND C.ID_RECURSO LIKE :ID_RECURSO";
            final String subQuery = RECURSO
                    + "   AND M.ESPECIE IN ( :ESPECIE )   AND M.TIPO IN ( :TIPO )";
            // Every query below is bound from this map. ID_ORGAO, which all of them bind, is not
            // put in this method.
            Map map = super.getParameters();

            put(TITLE, NOME_TITLE);
            put(ID_RECURSO, Aplicacao.FUNDEB.getId() + "%");
            put(ESPECIE, lEspecie);
            put(TIPO, lTipo);
            Vector v;
            // MES is unboxed later (mes != 1, mes - 1), so it must be present in the parameters.
            final Integer mes = (Integer) super.get("MES");
            UtilQuery utilQuery = new UtilQuery(connection);

            // Movimento bancario filtrado por especie e tipo
            final String QMB = "  SELECT    SUM(    CASE EXTRACT(MONTH FROM M.DATA)        WHEN :MES THEN M.VALOR ELSE 0    END\t   ) NO_MES,    SUM(M.VALOR) ATE_MES   FROM CONTABIL_MOVIMENTO_BANCO M  INNER JOIN CONTABIL_CONTA C ON         C.ID_CONTA = M.ID_CONTA AND         C.ID_ORGAO = M.ID_ORGAO   WHERE    EXTRACT(MONTH FROM M.DATA) <= :MES AND        M.ID_ORGAO  IN  ( :ID_ORGAO ) AND        M.ID_EXERCICIO = :ID_EXERCICIO "
                    + subQuery;

            // <editor-fold defaultstate="collapsed" desc="RECEITA ORCAMENTARIA">
            // <editor-fold defaultstate="collapsed" desc="REO">
            lEspecie.clear();
            // REO: bank movements of both species with type REO or ROA. In QMB, NO_MES sums only
            // rows whose month equals MES, while ATE_MES sums every row up to MES. With MES = 3, a
            // February movement of 100 adds 100 to ATE_MES and 0 to NO_MES.
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.REO);
            lTipo.add(TipoMovimentoBancario.ROA);
            v = utilQuery.getVector(QMB, map);
            // SUM over no matching rows yields NULL, so an empty result is stored as 0.0 rather
            // than null. The same guard follows every query.
            super.put(REO_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(REO_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="RF">
            super.put("RECEITAS", Arrays.asList(Receita.FUNDEB_COMPLEMENTACAO, Receita.FUNDEB_RECURSO));
            // LEN is the length of the FUNDEB complementation revenue's reduced id. QROD compares
            // only that many leading characters of CR.ID_RECEITA against the RECEITAS list; with a
            // 4-character reduced id, a revenue code counts when its first 4 characters match.
            super.put("LEN", Receita.FUNDEB_COMPLEMENTACAO.getIDReduzido().length());
            // The value under NOT takes the place of $NOT in the query text: an empty string
            // leaves IN, and "NOT" gives NOT IN. Here RF sums budget revenue entries (types REO,
            // ROA) whose code prefix is one of the two FUNDEB revenues.
            super.put("NOT", "");
            final String QROD = " SELECT  SUM(     CASE EXTRACT(MONTH FROM R.DATA)          WHEN :MES THEN R.VALOR ELSE 0      END\t  ) NO_MES,  SUM(R.VALOR) ATE_MES  FROM CONTABIL_LANCTO_RECEITA R  INNER JOIN CONTABIL_FICHA_RECEITA FH ON    FH.ID_ORGAO = R.ID_ORGAO AND    FH.ID_EXERCICIO = R.ID_EXERCICIO AND    FH.ID_FICHA = R.ID_FICHA INNER JOIN CONTABIL_RECEITA CR ON    CR.ID_REGRECEITA = FH.ID_REGRECEITA INNER JOIN CONTABIL_CONTA C ON    C.ID_CONTA = R.ID_CONTA AND    C.ID_ORGAO = R.ID_ORGAO  WHERE       R.TIPO IN ('REO','ROA') AND     R.ID_ORGAO=:ID_ORGAO AND     EXTRACT(MONTH FROM R.DATA) <= :MES AND     R.ID_EXERCICIO=:ID_EXERCICIO "
                    + RECURSO + " AND SUBSTRING(CR.ID_RECEITA FROM 1 FOR :LEN ) $NOT IN ( :RECEITAS ) ";
            v = utilQuery.getVector(QROD, map);
            super.put(RF_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(RF_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="RDR">
            super.put("NOT", "NOT");
            // Same QROD, now with NOT IN. RDR therefore takes the budget revenue of the FUNDEB
            // accounts whose code prefix is not one of the two FUNDEB revenues.
            v = utilQuery.getVector(QROD, map);
            super.put(RDR_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(RDR_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="REE">
            lEspecie.clear();
            // REE: bank movements of both species with type REE or REA. ESPECIE and TIPO are
            // rebuilt before every QMB call because the lists still hold the previous section's
            // values.
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.REE);
            lTipo.add(TipoMovimentoBancario.REA);
            v = utilQuery.getVector(QMB, map);
            super.put(REE_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(REE_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="PPR">
            final String QRED = " SELECT      SUM(\t          CASE EXTRACT(MONTH FROM R.DATA)              WHEN :MES THEN R.VALOR ELSE 0          END\t      ) NO_MES,      SUM(R.VALOR) ATE_MES  FROM CONTABIL_LANCTO_RECEITA R  INNER JOIN CONTABIL_FICHA_EXTRA FH ON     FH.TIPO_FICHA = R.TIPO_FICHA AND     FH.ID_EXTRA = R.ID_EXTRA AND     FH.ID_ORGAO = R.ID_ORGAO AND     FH.ID_EXERCICIO = R.ID_EXERCICIO INNER JOIN CONTABIL_CONTA C ON     C.ID_CONTA = R.ID_CONTA AND     C.ID_ORGAO = R.ID_ORGAO  WHERE        R.TIPO IN ('REE','REA') AND      R.ID_ORGAO=:ID_ORGAO AND      EXTRACT(MONTH FROM R.DATA) <= :MES AND      R.ID_EXERCICIO=:ID_EXERCICIO "
                    + RECURSO + " AND FH.ID_DTCE $NOT IN ( :ID_DTCE )";
            // QRED sums extra-budget revenue entries (REE, REA) joined to their extra record. PPR
            // keeps those whose ID_DTCE is one of the two ConsigPrev values listed. NOT is reset
            // to empty because RDR left it at "NOT".
            put("NOT", "");
            put("ID_DTCE", Arrays.asList(DespesaExtra.ConsigPrevPropria, DespesaExtra.ConsigPrevMDE));
            v = utilQuery.getVector(QRED, map);
            super.put(PPR_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(PPR_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="PFMR">
            put("ID_DTCE", DespesaExtra.ConsigPrevFundebMagisterio);
            // ID_DTCE now holds a single value rather than a list. NOT stays empty from PPR, so
            // this is an IN on that one value.
            v = utilQuery.getVector(QRED, map);
            super.put(PFMR_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(PFMR_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="PFODR">
            put("ID_DTCE", DespesaExtra.ConsigPrevFundebOutras);
            // PFODR follows the same pattern with the other FUNDEB consignment kind.
            v = utilQuery.getVector(QRED, map);
            super.put(PFODR_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(PFODR_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="OR">
            put("NOT", "NOT");
            // OR takes the remaining extra-budget revenue, using NOT IN over all four consignment
            // kinds used by PPR, PFMR and PFODR. An entry counted in those lines is therefore not
            // counted here.
            put("ID_DTCE", Arrays.asList(DespesaExtra.ConsigPrevPropria, DespesaExtra.ConsigPrevMDE,
                    DespesaExtra.ConsigPrevFundebMagisterio, DespesaExtra.ConsigPrevFundebOutras));
            v = utilQuery.getVector(QRED, map);
            super.put(OR_NO_MES, v.elementAt(0)  == null ? new Double(0) : v.elementAt(0));
            super.put(OR_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="TRR">
            lEspecie.clear();
            // TRR: only credit bank movements of type TRB.
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.TRB);
            v = utilQuery.getVector(QMB, map);
            super.put(TRR_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(TRR_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // </editor-fold>
            // <editor-fold defaultstate="collapsed" desc="DESPESA ORCAMENTARIA">
            // <editor-fold defaultstate="collapsed" desc="DEO">
            lEspecie.clear();
            // DEO: bank movements of both species with type PGO or POA.
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.PGO);
            lTipo.add(TipoMovimentoBancario.POA);
            v = utilQuery.getVector(QMB, map);
            super.put(DEO_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(DEO_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="DFM">
            put("NOT", "");
            // NOT is reset after OR. QDO sums payments of budget commitments (types SEO, SOA, EMO,
            // EOA). DFM keeps payments whose origin is the FUNDEB magisterio origin, taken from
            // OrigemSAGRES when exercicio is below 2009 (e.g. 2008) and from OrigemSTN otherwise
            // (e.g. 2010).
            super.put("ID_ORIGEM", (exercicio < 2009
                    ? OrigemSAGRES.RecursosFundeFMagisterio
                    : OrigemSTN.TransferenciaFUNDEBMagisterio));
            final String QDO = " SELECT      SUM(\t          CASE EXTRACT(MONTH FROM P.DATA)              WHEN :MES THEN P.VALOR ELSE 0          END\t      ) NO_MES_BRU,      SUM(P.VALOR) ATE_MES_BRU ,     SUM(\t          CASE EXTRACT(MONTH FROM P.DATA)              WHEN :MES THEN P.VL_LIQUIDO ELSE 0          END\t      ) NO_MES_LIQ,      SUM(P.VL_LIQUIDO) ATE_MES_LIQ  FROM      CONTABIL_PAGAMENTO P  INNER JOIN CONTABIL_EMPENHO E ON      E.ID_REGEMPENHO=P.ID_REGEMPENHO  INNER JOIN CONTABIL_CONTA C ON     C.ID_CONTA = P.ID_CONTA AND     C.ID_ORGAO = P.ID_ORGAO  WHERE      E.TIPO_DESPESA IN ('SEO','SOA','EMO','EOA') AND      E.ID_ORGAO=:ID_ORGAO AND      EXTRACT(MONTH FROM P.DATA)  <= :MES  AND      P.ID_EXERCICIO=:ID_EXERCICIO "
                    + RECURSO + " AND P.ID_ORIGEM $NOT IN ( :ID_ORIGEM )";
            v = utilQuery.getVector(QDO, map);
            // QDO returns gross sums in columns 0 and 1 and net (VL_LIQUIDO) sums in columns 2 and
            // 3. DFM and the two sections after it store only the net pair.
            super.put(DMF_NO_MES, v.elementAt(2) == null ? new Double(0) : v.elementAt(2));
            super.put(DMF_ATE_MES, v.elementAt(3) == null ? new Double(0) : v.elementAt(3));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="DFO">
            super.put("ID_ORIGEM",(exercicio < 2009
                    ? OrigemSAGRES.RecursosFundefOutrasDespesas
                    : OrigemSTN.TransferenciaFUNDEBOutras)
            );
            // DFO: same query with the other-expenses origin for the year; NOT is still empty.
            v = utilQuery.getVector(QDO, map);
            super.put(DFO_NO_MES, v.elementAt(2) == null ? new Double(0) : v.elementAt(2));
            super.put(DFO_ATE_MES, v.elementAt(3) == null ? new Double(0) : v.elementAt(3));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="DDF">
            put("NOT", "NOT");
            // DDF uses NOT IN over both origins chosen for this year, giving the payments whose
            // origin is neither. The list applies the same year rule as DFM and DFO, so the three
            // lines do not overlap.
            super.put("ID_ORIGEM", Arrays.asList(
                            (exercicio < 2009
                                    ? OrigemSAGRES.RecursosFundeFMagisterio
                                    : OrigemSTN.TransferenciaFUNDEBMagisterio
                            ),
                            (exercicio < 2009
                                    ? OrigemSAGRES.RecursosFundefOutrasDespesas
                                    : OrigemSTN.TransferenciaFUNDEBOutras
                            )
                    )
            );
            v = utilQuery.getVector(QDO, map);
            super.put(DDF_NO_MES, v.elementAt(2) == null ? new Double(0) : v.elementAt(2));
            super.put(DDF_ATE_MES, v.elementAt(3) == null ? new Double(0) : v.elementAt(3));

            // </editor-fold>
            // </editor-fold>
            // <editor-fold defaultstate="collapsed" desc="DEE">
            lEspecie.clear();
            // DEE: bank movements of both species with types PGE, PEA, PGR or PRA.
            lEspecie.add(Especie.DEBITO);
            lEspecie.add(Especie.CREDITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.PGE);
            lTipo.add(TipoMovimentoBancario.PEA);
            lTipo.add(TipoMovimentoBancario.PGR);
            lTipo.add(TipoMovimentoBancario.PRA);
            v = utilQuery.getVector(QMB, map);
            super.put(DEE_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(DEE_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            final String QDEO = " SELECT      SUM(\t          CASE EXTRACT(MONTH FROM P.DATA)              WHEN :MES THEN P.VALOR ELSE 0  \tEND\t      ) NO_MES,      SUM(P.VALOR) ATE_MES  FROM      CONTABIL_PAGAMENTO P  INNER JOIN CONTABIL_EMPENHO E ON      E.ID_REGEMPENHO=P.ID_REGEMPENHO  INNER JOIN CONTABIL_FICHA_EXTRA FH ON     FH.TIPO_FICHA = E.TIPO_FICHA AND     FH.ID_EXTRA = E.ID_EXTRA AND     FH.ID_ORGAO = E.ID_ORGAO AND     FH.ID_EXERCICIO = E.ID_EXERCICIO INNER JOIN CONTABIL_CONTA C ON     C.ID_CONTA = P.ID_CONTA AND     C.ID_ORGAO = P.ID_ORGAO  WHERE      E.TIPO_DESPESA IN ('SEE','SER','EMR','EME','SEA','SRA','ERA','EEA') AND      E.ID_ORGAO=:ID_ORGAO AND      EXTRACT(MONTH FROM P.DATA)  <= :MES  AND      P.ID_EXERCICIO=:ID_EXERCICIO "
                    + RECURSO + " AND FH.ID_DTCE $NOT IN ( :ID_DTCE )";
            // <editor-fold defaultstate="collapsed" desc="INSSD">
            put("NOT", "");
            // QDEO sums payments of extra-budget commitments (the eight TIPO_DESPESA codes),
            // joined to their extra record through the commitment. INSSD keeps those whose ID_DTCE
            // is RestoPagar, with NOT reset after DDF.
            put("ID_DTCE", DespesaExtra.RestoPagar);
            v = utilQuery.getVector(QDEO, map);
            super.put(INSSD_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(INSSD_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="PPD">
            put("ID_DTCE", Arrays.asList(DespesaExtra.ConsigPrevPropria, DespesaExtra.ConsigPrevMDE));
            // PPD mirrors PPR on the payment side, using the same two ConsigPrev values.
            v = utilQuery.getVector(QDEO, map);
            super.put(PPD_NO_MES, v.elementAt(0)   == null ? new Double(0) : v.elementAt(0));
            super.put(PPD_ATE_MES, v.elementAt(1)  == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="PFMD">
            put("ID_DTCE", DespesaExtra.ConsigPrevFundebMagisterio);
            // PFMD and PFODD below mirror PFMR and PFODR, one consignment kind each.
            v = utilQuery.getVector(QDEO, map);
            super.put(PFMD_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(PFMD_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="PFODD">
            put("ID_DTCE", DespesaExtra.ConsigPrevFundebOutras);
            v = utilQuery.getVector(QDEO, map);
            super.put(PFODD_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(PFODD_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="OD">
            put("NOT", "NOT");
            // OD uses NOT IN over all five values used by INSSD, PPD, PFMD and PFODD. The
            // remainder therefore excludes every payment counted in those lines.
            put("ID_DTCE", Arrays.asList(DespesaExtra.ConsigPrevPropria, DespesaExtra.ConsigPrevMDE,
                    DespesaExtra.RestoPagar, DespesaExtra.ConsigPrevFundebMagisterio,
                    DespesaExtra.ConsigPrevFundebOutras)
            );
            v = utilQuery.getVector(QDEO, map);
            super.put(OD_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(OD_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="TRL">
            lEspecie.clear();
            // TRL: debit bank movements of type TRB, the counterpart of TRR, which took credits.
            lEspecie.add(Especie.DEBITO);
            lTipo.clear();
            lTipo.add(TipoMovimentoBancario.TRB);
            v = utilQuery.getVector(QMB, map);
            super.put(TRL_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            super.put(TRL_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));

            //</editor-fold>

            // Saldos acumulados: contas do tipo 'C' e demais contas
            final String QSTC = "  SELECT    SUM(\t        CASE EXTRACT(MONTH FROM M.DATA)            WHEN :MES THEN            CASE M.ESPECIE                WHEN 'D' THEN M.VALOR                ELSE -M.VALOR            END            ELSE 0        END\t  \t) NO_MES,    SUM(          CASE M.ESPECIE              WHEN 'D' THEN M.VALOR            \tELSE -M.VALOR          END     )ATE_MES  FROM CONTABIL_MOVIMENTO_BANCO M   INNER JOIN CONTABIL_CONTA C ON      C.ID_CONTA=M.ID_CONTA AND    C.ID_ORGAO=M.ID_ORGAO  WHERE      M.ID_ORGAO=:ID_ORGAO AND      EXTRACT(MONTH FROM M.DATA) <= :MES AND      M.ID_EXERCICIO=:ID_EXERCICIO AND      C.TIPO_CONTA  IN ('C')"
                    + RECURSO;
            // QSTC and QSTB compute a signed balance, adding debits ('D') and subtracting any
            // other species; for example, debits of 500 and a credit of 200 give 300. QSTC takes
            // accounts of TIPO_CONTA 'C' and QSTB all the others, so together they split the
            // FUNDEB accounts in two.
            final String QSTB = "SELECT \n  SUM(\n   CASE EXTRACT(MONTH FROM M.DATA)  \n       WHEN :MES THEN  \n       CASE M.ESPECIE  \n           WHEN 'D' THEN M.VALOR  \n           ELSE -M.VALOR  \n       END  \n   ELSE 0  \n   END\t  \n  ) NO_MES,  \n  SUM(    \n   CASE M.ESPECIE \n   WHEN 'D' THEN M.VALOR\n       ELSE -M.VALOR\n   END   \n  )ATE_MES  \nFROM  CONTABIL_MOVIMENTO_BANCO M   \nINNER JOIN CONTABIL_CONTA C ON    \n C.ID_CONTA=M.ID_CONTA AND  \n C.ID_ORGAO=M.ID_ORGAO  \nWHERE    \n M.ID_ORGAO=:ID_ORGAO AND    \n EXTRACT(MONTH FROM M.DATA) <= :MES  AND    \n M.ID_EXERCICIO=:ID_EXERCICIO AND    \n C.TIPO_CONTA NOT IN ('C')"
                    + RECURSO;
            // Saldos de abertura (movimentos TRS)
            final String QSAC = "  SELECT    SUM(M.VALOR ) Saldo   FROM CONTABIL_MOVIMENTO_BANCO M    INNER JOIN CONTABIL_CONTA C ON        C.ID_CONTA=M.ID_CONTA AND      C.ID_ORGAO=M.ID_ORGAO   WHERE        M.ID_ORGAO=:ID_ORGAO AND        M.ID_EXERCICIO=:ID_EXERCICIO AND        C.TIPO_CONTA  IN ('C') AND     M.TIPO IN ('TRS') "
                    + RECURSO;
            // QSAC and QSAB sum TRS movements over the whole exercicio, with no month filter, for
            // the same two account groups. Their only column is read at index 0.
            final String QSAB = " SELECT   \tSUM(M.VALOR ) Saldo  FROM  CONTABIL_MOVIMENTO_BANCO M   INNER JOIN CONTABIL_CONTA C ON      C.ID_CONTA=M.ID_CONTA AND    C.ID_ORGAO=M.ID_ORGAO  WHERE      M.ID_ORGAO=:ID_ORGAO AND      M.ID_EXERCICIO=:ID_EXERCICIO AND      C.TIPO_CONTA NOT IN ('C') AND   M.TIPO IN ('TRS') "
                    + RECURSO;

            // Both STC keys and both STB keys take column 1, the signed balance from January
            // through MES.
            v = utilQuery.getVector(QSTC, map);
            super.put(STC_NO_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            super.put(STC_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            v = utilQuery.getVector(QSTB, map);
            super.put(STB_NO_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            super.put(STB_ATE_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            // For months after January, SAC/SAB _ATE_MES come from the TRS sums, while SAC/SAB
            // _NO_MES come from the balance through the previous month.
            if (mes != 1) {
                v = utilQuery.getVector(QSAC, map);
                super.put(SAC_ATE_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                v = utilQuery.getVector(QSAB, map);
                super.put(SAB_ATE_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                // saldo anterior: acumulado ate o mes anterior
                super.put("MES", mes - 1);
                // With MES lowered by one, column 1 of QSTC is the balance through the month
                // before. For mes = 5, it covers January to April.
                v = utilQuery.getVector(QSTC, map);
                super.put(SAC_NO_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
                v = utilQuery.getVector(QSTB, map);
                super.put(SAB_NO_MES, v.elementAt(1) == null ? new Double(0) : v.elementAt(1));
            } else {
                // In January there is no earlier month in the year, so both SAC keys and both SAB
                // keys take the TRS sums.
                v = utilQuery.getVector(QSAC, map);
                super.put(SAC_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                super.put(SAC_ATE_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                v = utilQuery.getVector(QSAB, map);
                super.put(SAB_NO_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
                super.put(SAB_ATE_MES, v.elementAt(0) == null ? new Double(0) : v.elementAt(0));
            }
            // Restores MES after the mes - 1 change above, so the parameters hold the chosen month
            // again. In January it rewrites the same value.
            super.put("MES", mes);
            connection.close();
        } catch (SQLException ex) {
            // Any SQLException from opening the connection or from a query is logged and rethrown
            // wrapped in LoadException.
            Logger.getLogger(DemonstrativoResultadoFinanceiroFundeb.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }

    }

    @Override
    public boolean isConection() {
        return false;
    }

    public JPanelDateMonth jPanelMonth;

    @Override
    public JPanel getPanelCenter() {
        // The panel is built once and then reused. Its starting month is MES from the parameters,
        // parsed through toString.
        if (jPanelMonth == null) {
            try {
                final Integer mes = new Integer(super.get("MES").toString());
                jPanelMonth = new JPanelDateMonth(mes);
            } catch (Exception ex) {
                Logger.getLogger(DemonstrativoResultadoFinanceiroFundeb.class.getName()).log(Level.SEVERE, null, ex);
                jPanelMonth = new JPanelDateMonth();
            }
        }
        return jPanelMonth;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * setPanelTitle is called on jPanelMonth, so jPanelMonth must be non-null here; in this class
     * only getPanelCenter assigns it.
     */
    public DemonstrativoResultadoFinanceiroFundeb() {
        jPanelMonth.setPanelTitle("Mês");
    }

    /**
     * Stand-alone entry point: runs a ConstanteParamentro setup method, makes the menu's exit
     * action end the JVM, then executes the report with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadDiego();
        DemonstrativoResultadoFinanceiroFundeb name = new DemonstrativoResultadoFinanceiroFundeb();
        name.onClickMenuSair((ActionEvent e) -> {
            System.exit(0);
        });
        name.execute(new Plugin());
    }

    @Override
    public void initParameter() {
        // Copies the month chosen in the panel into MES, which loadParameter reads. It uses
        // jPanelMonth directly, so the panel must already exist.
        super.put("MES", jPanelMonth.getMes());
    }

}
