/*
 * Builds the parameter map for the compiled Jasper report at PATH, for one semester picked in a
 * combo box. getPanelCenter creates the semester selector, initParameter stores the semester's
 * last month as MES, and loadParameter reads MES, the exercise and the body to compute revenue,
 * personnel, debt, cash and balance figures through RGF, RREO, UtilQuery and putDivida, putting
 * each under a report key. getPanelCenter must run before initParameter and loadParameter, because
 * both read jpls without a null check.
 */
package br.inSystem.main.relatorio.rgf;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.main.relatorio.rreo2009.RREO;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoVII extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/rgf/2009/AnexoVII.jasper";
    private static final String VERSAO = "9.06.10.05";
    /**
     * Stays null until getPanelCenter creates it; initParameter and the report title both read its
     * selected item.
     */
    public JPanelComboBox<PeriodoMensal> jpls;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void initParameter() {
        // Only the final month is stored; the first month of the semester is read again from jpls
        // when the title is built.
        put("MES", jpls.getSelectedItem().getMesFinal());
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            Integer mes = (Integer) get("MES");
            Integer exercicio = new Integer(get("ID_EXERCICIO")
                    .toString());
            String orgao = get("ID_ORGAO").toString();
            Connection connection = getIConnection().createConnnection();
            // Default RGF parameters go into this dialog's map before any value below is put, on
            // the same connection that RGF and RREO then use.
            RGF.loadParamentroDefault(connection, getParameters());
            RGF rgf = new RGF(mes, exercicio, orgao, connection);
            RREO rreo = new RREO(connection, exercicio, mes, orgao);
            // The camara body takes its base from showRCL; every other body takes it from
            // anexoI_ReceitaCorrente. This one value feeds a5, a7, a10 and a11.
            Double rcl = orgao.equals(Orgao.CAMARA.getOrgao()) ? rgf
                    .showRCL() : rgf.anexoI_ReceitaCorrente();
            put("rcl", rcl);
            // Personnel total a1 adds active, inactive and other personnel spending and subtracts
            // indemnities, court decisions, prior-year expenses and linked inactive staff, once
            // over liquidated values and once over unprocessed remainders, with the same signs in
            // both halves.
            put("a1", rgf.anexoI_Liquidada(RGF.lPessoalAtivo)
                    + rgf.anexoI_Liquidada(RGF.lPessoalInativo)
                    + rgf.anexoI_Liquidada(RGF.lPessoalOutraDespesa)
                    + -(rgf.anexoI_Liquidada(RGF.lIndenizacao))
                    + -(rgf.anexoI_Liquidada(RGF.lDecisaoJudicial))
                    + -(rgf.anexoI_Liquidada(RGF.lDespesaExercicioAnteriores))
                    + -(rgf
                    .anexoI_Liquidada(RGF.lPessoalInativoVinculado))
                    + rgf.anexoI_RestoPagarNaoProcessado(RGF.lPessoalAtivo)
                    + rgf
                    .anexoI_RestoPagarNaoProcessado(RGF.lPessoalInativo)
                    + rgf
                    .anexoI_RestoPagarNaoProcessado(RGF.lPessoalOutraDespesa)
                    + -(rgf
                    .anexoI_RestoPagarNaoProcessado(RGF.lIndenizacao))
                    + -(rgf
                    .anexoI_RestoPagarNaoProcessado(RGF.lDecisaoJudicial))
                    + -(rgf
                    .anexoI_RestoPagarNaoProcessado(RGF.lDespesaExercicioAnteriores))
                    + -(rgf
                    .anexoI_RestoPagarNaoProcessado(RGF.
                            lPessoalInativoVinculado)));
            // Each putDivida call opens and closes its own connection, and a description with no
            // stored constant adds 0, so the sum still has a value when some lines are absent.
            Double totalDivida = putDivida("Divida Mobiliaria");
            totalDivida += putDivida("Divida Contratual de PPP");
            totalDivida += putDivida("Demais Dividas Contratuais");
            totalDivida += putDivida("Precatorios Posteriores a 05/05/2000");
            totalDivida += putDivida("Operacoes de Credito inferioresa 12 meses");
            totalDivida += putDivida("Parcelamento da Dividas De Tributos");
            totalDivida += putDivida("Parcelamento da Dividas De Previdenciarias");
            totalDivida += putDivida("Parcelamento da Dividas De Demais Contribuicoes Sociais");
            totalDivida += putDivida("Parcelamento da Dividas Do FGTS");
            totalDivida += putDivida("Outras Dividas");
            // The selector offers semesters only, so mes is 6 or 12: the cash up to the period's
            // last month, as Anexo II takes it.
            double saldoContabil = rreo.SaldoContabil(1, mes);
            double ajuste = 0;
            double restoTotal = 0;
            // Only these positions are read: remainders 0, 1 and 2, and expenses 3 and 5.
            Vector<Double> vDesp = rreo.anexoX().getDespesaValues();
            Vector<Double> vResto = rreo.anexoX().getRestoValues();
            Double restoI = vResto.get(0);
            Double restoC = vResto.get(1);
            Double restoP = vResto.get(2);
            Double despesaEL = vDesp.get(3);
            Double despesaEP = vDesp.get(5);
            restoTotal = restoI + restoC - restoP;
            // Example: restoI 100, restoC 50 and restoP 30 give 120; in month 12, with despesaEL
            // 200 and despesaEP 180, it becomes 140.
            if (mes == 12) {
                restoTotal = (restoI + restoC - restoP) + (despesaEL - despesaEP);
            }
            // With ajuste at 0, totalDivida 1000, saldoContabil 300 and restoTotal 120 give 1000 -
            // (300 - 120) = 820.
            Double resultadoNominal = totalDivida - (saldoContabil + (ajuste) - (restoTotal));
            put("a4", resultadoNominal);
            // Limits are fixed fractions of rcl: for rcl 1,000,000 the keys get 1,200,000,
            // 220,000, 160,000 and 70,000.
            put("a5", rcl * 1.20);
            put("a7", rcl * 0.22);
            put("a10", rcl * 0.16);
            put("a11", rcl * 0.07);

            // Month names are indexed from zero, so a semester running from month 1 to 6 in 2009
            // reads months[0] + " a " + months[5] + " de 2009", then is upper-cased.
            String referencia = RGF.months[jpls.getSelectedItem().getMesInicio().intValue() - 1]
                    + " a "
                    + RGF.months[jpls.getSelectedItem().getMesFinal().intValue() - 1]
                    + " de " + exercicio;
            put("titulo", referencia.toUpperCase());

            /*Prenchendo Quadro Final do Anexo */
            Double valor = 0D, sValor = 0D;
            UtilQuery uq = new UtilQuery(connection);
            // One map is reused for all five queries; only NOT and TIPO_CONTA change between them,
            // so each query depends on the keys left by the one before.
            Map<String, Object> mapa = new HashMap<String, Object>();
            mapa.put("ID_ORGAO", orgao);
            mapa.put("ID_EXERCICIO", exercicio);
            mapa.put("MES", mes);
            List<String> listaParam = new ArrayList<String>();
            Vector<Double> receitas = new Vector<Double>();
            Vector<Double> despesas = new Vector<Double>();
            /*Receitas*/
            //Ordinarias
            mapa.put("NOT", "");
            // With NOT empty the $NOT placeholder drops out and the query sums bank movements of
            // accounts of one TIPO_CONTA; the same SQL is then run for types C, M, V and A.
            mapa.put("TIPO_CONTA", "C");
            // Deposits ('D') count positive and withdrawals negative in SALDO; the other columns
            // split out TRS deposits, other deposits and withdrawals.
            String sql = "  SELECT     COALESCE (SUM(             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE            \tWHEN 'D' THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE -CONTABIL_MOVIMENTO_BANCO.VALOR            END            ),0 )SALDO ,    COALESCE (SUM(             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO = 'TRS')           THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 )SALDO_INICIAL ,    COALESCE (SUM(             CASE WHEN (CONTABIL_MOVIMENTO_BANCO.ESPECIE= 'D' AND TIPO NOT IN ('TRS') )           THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 ) DEPOSITO ,    COALESCE (SUM(             CASE CONTABIL_MOVIMENTO_BANCO.ESPECIE            \tWHEN 'R' THEN CONTABIL_MOVIMENTO_BANCO.VALOR            \tELSE 0            END            ),0 )RETIRADA  FROM CONTABIL_MOVIMENTO_BANCO   INNER JOIN CONTABIL_CONTA ON         CONTABIL_CONTA.ID_CONTA=CONTABIL_MOVIMENTO_BANCO.ID_CONTA AND         CONTABIL_CONTA.ID_ORGAO=CONTABIL_MOVIMENTO_BANCO.ID_ORGAO   WHERE        CONTABIL_MOVIMENTO_BANCO.ID_ORGAO  IN  ( :ID_ORGAO ) AND        CONTABIL_MOVIMENTO_BANCO.ID_EXERCICIO = :ID_EXERCICIO  AND  CONTABIL_CONTA.TIPO_CONTA $NOT IN ( :TIPO_CONTA )";
            valor = uq.getDouble(sql, mapa);
            receitas.add(valor);
            //Transferencias
            mapa.put("TIPO_CONTA", "M");
            valor = uq.getDouble(sql, mapa);
            receitas.add(valor);
            //Vinculadas 
            mapa.put("TIPO_CONTA", "V");
            valor = uq.getDouble(sql, mapa);
            receitas.add(valor);
            //Aplicacoes
            mapa.put("TIPO_CONTA", "A");
            valor = uq.getDouble(sql, mapa);
            receitas.add(valor);
            //Outras
            mapa.put("NOT", "NOT");
            // The fifth query sets NOT and passes a list, so it sums every account type outside A,
            // C, M, T and V.
            listaParam.add("A");
            listaParam.add("C");
            listaParam.add("M");
            listaParam.add("T");
            listaParam.add("V");
            mapa.put("TIPO_CONTA", listaParam);
            valor = uq.getDouble(sql, mapa);
            receitas.add(valor);
            /*Despesas*/
            valor = 0D;
            // Expense slots 0 and 3 are always 0; slot 1 is processed remainders committed minus
            // paid, and slot 2 is the committed amount itself.
            despesas.add(valor);
            valor = rreo.restoPagarProcessadoEmpenho(1, mes);
            despesas.add(valor
                    - rreo.restoPagarProcessadoPago(1, mes));
            despesas.add(valor);
            valor = 0D;
            despesas.add(valor);
            // Balance is the five bank sums minus the four expense slots; it only decides whether
            // a12 is filled.
            sValor = (receitas.get(0).doubleValue() + receitas.get(1).doubleValue() + receitas.get(2).doubleValue()
                    + receitas.get(3).doubleValue() + receitas.get(4).doubleValue()) - (despesas.get(0).doubleValue()
                    + despesas.get(1).doubleValue() + despesas.get(2).doubleValue()
                    + despesas.get(3).doubleValue());

            String a12 = "  -  ";
            String a13 = "  -  ";

            // When the balance is negative a12 keeps the dash placeholder; otherwise it shows
            // slots 1 plus 2 with two decimals and grouping.
            if (sValor >= 0) {
                a12 = new DecimalFormat("#,##0.00").format(despesas.get(1).doubleValue() + despesas.get(2).doubleValue());
            }
            
            put("a12", a12);
            /*----------------------------*/

            Double suficiencia = RGF.getSuficienciaAntesInscRestosAPagarNaoProc(exercicio, orgao).getValor();
            // The second pattern puts negative values in parentheses, so -1234.5 shows as
            // (1,234.50) with the default locale's symbols.
            a13 = new DecimalFormat("#,##0.00;(#,##0.00)").format(suficiencia);
            put("a13", a13);

            connection.close();
        } catch (SQLException ex) {
            // Any SQL failure is logged and rethrown as LoadException; the values already put stay
            // in the map.
            Logger.getLogger(AnexoVII.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection() {
        // Returns false for this dialog.
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        // Created once and reused, so the chosen semester survives later calls.
        if (jpls == null) {
            jpls = new JPanelComboBox<PeriodoMensal>();
            jpls.setPanelTitle("Período");
            jpls.addItens(PeriodoMensal.getSemestres().iterator());
        }
        return jpls;
    }

    /**
     * Looks up one consolidated-debt constant for the current exercise, body and bimester and
     * returns its value, opening a connection separate from loadParameter's.
     */
    private Double putDivida(String descricao) throws SQLException {
        Connection connection = null;
        try {
            connection = getIConnection()
                    .createConnnection();
            DAO dao = new DAO(connection);
            Integer mes = (Integer) get("MES");
            Integer exercicio = Integer.parseInt(super
                    .get("ID_EXERCICIO") + "");
            String orgao = super.get("ID_ORGAO") + "";
            Contabil_Constante buscaConstante = new Contabil_Constante();
            buscaConstante.setGrupo("DIVIDA CONSOLIDADA");
            buscaConstante.setId_exercicio(exercicio);
            buscaConstante.setId_orgao(orgao);
            buscaConstante.setDescricao("%-" + descricao);
            // The bimester is mes / 2: month 6 looks up "3° Bimestre%" and month 12 looks up "6°
            // Bimestre%".
            buscaConstante.setPeriocidade(new StringBuilder()
                    .append(mes / 2).append("° Bimestre").append("%")
                    .toString());
            Contabil_Constante resCc = dao
                    .consultUnic(buscaConstante);
            return resCc.getValor();
        } catch (NullPointerException ex) {
            return new Double(0);
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }

    /**
     * Returns the change of one debt line between the "0° Bimestre" constant and the bimester of
     * the given month, using two lookups on one connection.
     */
    private Double ResultaNominalAteMes(String descricao, Integer mes)
            throws SQLException {
        Double valorAnterior = 0D;
        Double valorAtual = 0D;
        Connection connection = null;
        try {
            connection = getIConnection()
                    .createConnnection();
            DAO dao = new DAO(connection);
            Integer exercicio = Integer.parseInt(super
                    .get("ID_EXERCICIO") + "");
            String orgao = super.get("ID_ORGAO") + "";
            Contabil_Constante buscaConstante = new Contabil_Constante();
            buscaConstante.setGrupo("DIVIDA CONSOLIDADA");
            buscaConstante.setId_exercicio(exercicio);
            buscaConstante.setId_orgao(orgao);
            buscaConstante.setPeriocidade("0° Bimestre%");
            buscaConstante.setDescricao("%-" + descricao);
            Contabil_Constante resCc = dao
                    .consultUnic(buscaConstante);
            valorAnterior = resCc.getValor();
            buscaConstante.setPeriocidade(new StringBuilder().append(mes / 2)
                    .append("° Bimestre").append("%").toString());
            resCc = dao
                    .consultUnic(buscaConstante);
            valorAtual = resCc.getValor();
        } catch (NullPointerException ex) {
            // If either lookup fails with a NullPointerException both values are reset, so the
            // method returns 0 rather than a partial difference.
            valorAnterior = 0D;
            valorAtual = 0D;
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
        return valorAtual - valorAnterior;
    }

    /**
     * Runs the dialog on its own: loads constants, exits the JVM when the exit menu is clicked or
     * the window is closed, then executes with a new Plugin.
     */
    public static void main(String[] args) {
        ConstanteParamentro.loadIsaac();
        AnexoVII anexo = new AnexoVII();
        anexo.onClickMenuSair(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        anexo.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        anexo.execute(new Plugin());
    }

    /**
     * Returns element 2 minus element 0; the vector needs at least three entries or get throws.
     */
    private double DC(Vector<Double> valores) {
        return valores.get(2).doubleValue() - valores.get(0)
                .doubleValue();
    }
}
