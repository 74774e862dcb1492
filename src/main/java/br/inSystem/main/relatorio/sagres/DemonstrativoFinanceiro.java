/*
 * Computes a set of monthly and year-to-date money totals for one organ and fiscal year and stores
 * them as report parameters. loadParameter runs aggregate SQL over the receipt, payment, bank
 * transfer and bank movement tables, then puts each total under its own key, with empty sums
 * stored as zero. The month comes from MES, which initParameter copies from the panel that
 * getPanelCenter creates. So the panel must exist and initParameter must have run before
 * loadParameter casts MES to Integer.
 */
package br.inSystem.main.relatorio.sagres;

import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemonstrativoFinanceiro extends DialogoPluginMain {

	/**
	 * Created lazily by getPanelCenter and read by initParameter when the chosen month is copied
	 * into MES.
	 */
	public JPanelDateMonth jPanelMonth;
	final private static String PATH =
			"/br/inSystem/jasper/sagres/DemonstrativoResultadoFinanceiro.jasper";
	//-------------------------------------------------------
	final private static String VERSAO = "08.04.24.04";

	//-------------------------------------------------------

	@Override
	public String getVersao() {
		return VERSAO;
	}

	@Override
	public void initParameter() {

		// getMes supplies the Integer that loadParameter later casts back out of MES.
		super.put("MES", jPanelMonth.getMes());

	}

	@Override
	public void loadParameter() throws LoadException {
		try {
			Connection connection = this.getIConnection().createConnnection();

			// This one map is passed to every query below, each written with :MES, :ID_ORGAO and
			// :ID_EXERCICIO placeholders.
			Map map = getParameters();

			// The cast needs MES to hold an Integer, as initParameter stores it. The local copy is
			// what gets written back at the end, after MES has been overwritten with the previous
			// month.
			Integer mes = (Integer) get("MES");

			UtilQuery utilQuery = new UtilQuery(connection);

			// Every two-column query follows the same pattern. The CASE sum keeps only rows whose
			// month equals :MES, while the plain sum covers every row the WHERE admits, months 1
			// to :MES. For example, with MES 3 and rows of 100 in January and 50 in March, NO_MES
			// is 50 and ATE_MES is 150. This first query covers receipt postings of types REO and
			// ROA, joined to their CONTABIL_FICHA_RECEITA sheet, revenue and account.
			Vector valores = utilQuery.getVector(" SELECT " +
					" SUM( " +
					"    CASE EXTRACT(MONTH FROM R.DATA) " +
					"         WHEN :MES THEN R.VALOR ELSE 0 " +
					"    END	" +
					"  ) NO_MES, " +
					" SUM(R.VALOR) ATE_MES " +
					" FROM CONTABIL_LANCTO_RECEITA R " +
					" INNER JOIN CONTABIL_FICHA_RECEITA FH ON " +
					"   FH.ID_ORGAO = R.ID_ORGAO AND " +
					"   FH.ID_EXERCICIO = R.ID_EXERCICIO AND " +
					"   FH.ID_FICHA = R.ID_FICHA" +
					" INNER JOIN CONTABIL_RECEITA CR ON " +
					"   CR.ID_REGRECEITA = FH.ID_REGRECEITA" +
					" INNER JOIN CONTABIL_CONTA C ON " +
					"   C.ID_CONTA = R.ID_CONTA AND " +
					"   C.ID_ORGAO = R.ID_ORGAO " +
					" WHERE " +
					"      R.TIPO IN ('REO','ROA') AND" +
					"    R.ID_ORGAO=:ID_ORGAO AND " +
					"    EXTRACT(MONTH FROM R.DATA) <= :MES AND " +
					"    R.ID_EXERCICIO=:ID_EXERCICIO " ,map);

			// Columns are read by position: 0 is the month figure and 1 the year-to-date figure. A
			// SUM over no matching rows is NULL, so an empty result is stored as 0.0 rather than
			// null.
			this.put("REO_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			this.put("REO_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// The same pair of totals for receipt types REE and REA, joined to
			// CONTABIL_FICHA_EXTRA instead of the revenue sheet.
			valores = utilQuery.getVector(" SELECT " +
					"     SUM(	" +
					"         CASE EXTRACT(MONTH FROM R.DATA) " +
					"             WHEN :MES THEN R.VALOR ELSE 0 " +
					"         END	" +
					"     ) NO_MES, " +
					"     SUM(R.VALOR) ATE_MES " +
					" FROM CONTABIL_LANCTO_RECEITA R " +
					" INNER JOIN CONTABIL_FICHA_EXTRA FH ON " +
					"    FH.TIPO_FICHA = R.TIPO_FICHA AND    " +
					"    FH.ID_EXTRA = R.ID_EXTRA AND    " +
					"    FH.ID_ORGAO = R.ID_ORGAO AND " +
					"    FH.ID_EXERCICIO = R.ID_EXERCICIO" +
					" INNER JOIN CONTABIL_CONTA C ON " +
					"    C.ID_CONTA = R.ID_CONTA AND" +
					"    C.ID_ORGAO = R.ID_ORGAO " +
					" WHERE " +
					"       R.TIPO IN ('REE','REA') AND" +
					"     R.ID_ORGAO=:ID_ORGAO AND" +
					"     EXTRACT(MONTH FROM R.DATA) <= :MES AND" +
					"     R.ID_EXERCICIO=:ID_EXERCICIO "
					,map);

			this.put("REE_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			this.put("REE_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// Transfers coming in: the destination is the organ, the origin is any other organ,
			// and only transfers recorded under the organ's own ID_ORGAO count. Both account joins
			// must match, so a transfer missing either account row is left out.
			valores = utilQuery.getVector(" SELECT " +
					"   SUM( " +
					"    CASE EXTRACT(MONTH FROM T.DATA)" +
					"       WHEN :MES THEN T.VALOR ELSE 0" +
					"    END	" +
					"   ) NO_MES," +
					"   SUM(T.VALOR) ATE_MES " +
					" FROM CONTABIL_TRANSF_BANCARIA T INNER JOIN" +
					"  CONTABIL_CONTA CO ON" +
					"  CO.ID_CONTA = T.ID_CONTA_ORIGEM AND" +
					"  CO.ID_ORGAO = T.ID_ORIGEM " +
					" INNER JOIN CONTABIL_CONTA CD ON" +
					"  CD.ID_CONTA = T.ID_CONTA_DESTINO AND" +
					"  CD.ID_ORGAO = T.ID_DESTINO " +
					" WHERE" +
					"   T.ID_DESTINO=:ID_ORGAO AND" +
					"   T.ID_ORIGEM NOT IN (:ID_ORGAO ) AND" +
					"   T.ID_ORGAO=:ID_ORGAO AND" +
					"   EXTRACT(MONTH FROM T.DATA) <= :MES AND" +
					"   T.ID_EXERCICIO=:ID_EXERCICIO "
					,map);

			this.put("TRR_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			this.put("TRR_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// Payments on commitments of types SEO, SOA, EMO and EOA. The organ is taken from the
			// commitment, while the month and year are taken from the payment row.
			valores = utilQuery.getVector(" SELECT " +
					"     SUM( " +
					"         CASE EXTRACT(MONTH FROM P.DATA) " +
					"             WHEN :MES THEN P.VALOR ELSE 0 " +
					"         END	" +
					"     ) NO_MES_BRU, " +
					"     SUM(P.VALOR) ATE_MES_BRU ," +
					"     SUM( " +
					"         CASE EXTRACT(MONTH FROM P.DATA) " +
					"             WHEN :MES THEN P.VL_LIQUIDO ELSE 0 " +
					"         END	" +
					"     ) NO_MES_LIQ, " +
					"     SUM(P.VL_LIQUIDO) ATE_MES_LIQ " +
					" FROM " +
					"     CONTABIL_PAGAMENTO P " +
					" INNER JOIN CONTABIL_EMPENHO E ON " +
					"     E.ID_REGEMPENHO=P.ID_REGEMPENHO " +
					" INNER JOIN CONTABIL_CONTA C ON " +
					"    C.ID_CONTA = P.ID_CONTA AND" +
					"    C.ID_ORGAO = P.ID_ORGAO" +
					" WHERE " +
					"     E.TIPO_DESPESA IN ('SEO','SOA','EMO','EOA') AND" +
					"     E.ID_ORGAO=:ID_ORGAO AND " +
					"     EXTRACT(MONTH FROM P.DATA)  <= :MES  AND" +
					"     P.ID_EXERCICIO=:ID_EXERCICIO " ,map);

			this.put("DEO_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			this.put("DEO_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// Payments on the eight commitment types listed, joined through the commitment to its
			// CONTABIL_FICHA_EXTRA entry and to the paying account.
			valores = utilQuery.getVector(" SELECT " +
					"     SUM( " +
					"         CASE EXTRACT(MONTH FROM P.DATA) " +
					"             WHEN :MES THEN P.VALOR ELSE 0 " +
					" 	END	" +
					"     ) NO_MES," +
					"     SUM(P.VALOR) ATE_MES " +
					" FROM " +
					"     CONTABIL_PAGAMENTO P " +
					" INNER JOIN CONTABIL_EMPENHO E ON" +
					"     E.ID_REGEMPENHO=P.ID_REGEMPENHO" +
					" INNER JOIN CONTABIL_FICHA_EXTRA FH ON" +
					"    FH.TIPO_FICHA = E.TIPO_FICHA AND   " +
					"    FH.ID_EXTRA = E.ID_EXTRA AND   " +
					"    FH.ID_ORGAO = E.ID_ORGAO AND" +
					"    FH.ID_EXERCICIO = E.ID_EXERCICIO" +
					" INNER JOIN CONTABIL_CONTA C ON" +
					"    C.ID_CONTA = P.ID_CONTA AND" +
					"    C.ID_ORGAO = P.ID_ORGAO" +
					" WHERE " +
					"     E.TIPO_DESPESA IN ('SEE','SER','EMR','EME','SEA','SRA','ERA','EEA') AND" +
					"     E.ID_ORGAO=:ID_ORGAO AND " +
					"     EXTRACT(MONTH FROM P.DATA)  <= :MES  AND" +
					"     P.ID_EXERCICIO=:ID_EXERCICIO "
					,map);

			this.put("DEE_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			this.put("DEE_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// Transfers going out, the mirror of the incoming query: the origin is the organ and
			// the destination is any other organ.
			valores = utilQuery.getVector(" SELECT " +
					"    SUM( " +
					"    CASE EXTRACT(MONTH FROM T.DATA) " +
					"	WHEN :MES THEN T.VALOR ELSE 0 " +
					"    END	" +
					"    ) NO_MES," +
					"    SUM(T.VALOR) ATE_MES " +
					" FROM " +
					"     CONTABIL_TRANSF_BANCARIA T " +
					" INNER JOIN CONTABIL_CONTA CO ON" +
					"  CO.ID_CONTA = T.ID_CONTA_ORIGEM AND" +
					"  CO.ID_ORGAO = T.ID_ORIGEM " +
					" INNER JOIN CONTABIL_CONTA CD ON" +
					"  CD.ID_CONTA = T.ID_CONTA_DESTINO AND" +
					"  CD.ID_ORGAO = T.ID_DESTINO " +
					" WHERE " +
					"      T.ID_DESTINO NOT IN (:ID_ORGAO ) AND" +
					"      T.ID_ORIGEM =:ID_ORGAO AND" +
					"      T.ID_ORGAO=:ID_ORGAO AND" +
					"      EXTRACT(MONTH FROM T.DATA)  <= :MES  AND" +
					"      T.ID_EXERCICIO=:ID_EXERCICIO " ,map);

			this.put("TRL_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			this.put("TRL_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// Signed sum of bank movements on accounts whose TIPO_CONTA is 'C'. ESPECIE 'D' adds
			// VALOR and any other value subtracts it. For a D row of 200 and a C row of 80, both
			// in March with MES 3, both columns come to 120.
			valores = utilQuery.getVector(" "
					+ " SELECT " +
					"   SUM(	" +
					"        CASE EXTRACT(MONTH FROM M.DATA)" +
					"           WHEN :MES THEN" +
					"           CASE M.ESPECIE" +
					"               WHEN 'D' THEN M.VALOR" +
					"               ELSE -M.VALOR" +
					"           END" +
					"           ELSE 0" +
					"       END	  	" +
					" ) NO_MES,	" +
					"   SUM( " +
					"         CASE M.ESPECIE " +
					"             WHEN 'D' THEN M.VALOR           	ELSE -M.VALOR " +
					"         END " +
					"    )ATE_MES " +
					" FROM CONTABIL_MOVIMENTO_BANCO M  " +
					" INNER JOIN CONTABIL_CONTA C ON " +
					"     C.ID_CONTA=M.ID_CONTA AND " +
					"   C.ID_ORGAO=M.ID_ORGAO " +
					" WHERE " +
					"     M.ID_ORGAO=:ID_ORGAO AND " +
					"     EXTRACT(MONTH FROM M.DATA) <= :MES AND " +
					"     M.ID_EXERCICIO=:ID_EXERCICIO AND" +
					"     C.TIPO_CONTA  IN ('C')",map);

			this.put("STC_NO_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));
			this.put("STC_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// The same signed sum for every account whose TIPO_CONTA is not 'C'. It feeds the STB
			// keys the way the previous query feeds STC.
			valores = utilQuery.getVector("SELECT " +
					" SUM( " +
					"  CASE EXTRACT(MONTH FROM M.DATA)  " +
					"      WHEN :MES THEN " +
					"      CASE M.ESPECIE " +
					"          WHEN 'D' THEN M.VALOR " +
					"          ELSE -M.VALOR " +
					"      END " +
					"  ELSE 0 " +
					"  END	" +
					" ) NO_MES, " +
					" SUM(    " +
					"  CASE M.ESPECIE" +
					" WHEN 'D' THEN M.VALOR           	" +
					"     ELSE -M.VALOR              	" +
					" END           " +
					" )ATE_MES " +
					"FROM  CONTABIL_MOVIMENTO_BANCO M   " +
					"INNER JOIN CONTABIL_CONTA C ON   " +
					"C.ID_CONTA=M.ID_CONTA AND " +
					"C.ID_ORGAO=M.ID_ORGAO " +
					"WHERE   " +
					"M.ID_ORGAO=:ID_ORGAO AND   " +
					"EXTRACT(MONTH FROM M.DATA) <= :MES  AND   " +
					"M.ID_EXERCICIO=:ID_EXERCICIO AND   " +
					"C.TIPO_CONTA NOT IN ('C')",map);

			this.put("STB_NO_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));
			this.put("STB_ATE_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

			// For MES other than 1, the SAC and SAB year-to-date keys come from TRS movement sums,
			// and their month keys come from a signed running balance taken with MES set to the
			// previous month. For MES 1, each key pair takes the single TRS sum.
			if (mes!=1){
				// Sums VALOR of TRS movements on 'C' accounts for the organ and year. It has no
				// month filter and ignores ESPECIE, so the result is unsigned.
				valores = utilQuery.getVector("  SELECT " +
						"   SUM(M.VALOR ) Saldo  " +
						"FROM CONTABIL_MOVIMENTO_BANCO M   " +
						"INNER JOIN CONTABIL_CONTA C ON    " +
						"   C.ID_CONTA=M.ID_CONTA AND  " +
						"   C.ID_ORGAO=M.ID_ORGAO  " +
						"WHERE     " +
						"   M.ID_ORGAO=:ID_ORGAO AND   " +
						"   M.ID_EXERCICIO=:ID_EXERCICIO AND    " +
						"   C.TIPO_CONTA  IN ('C') AND " + 

						"   M.TIPO IN ('TRS') " ,map);
				this.put("SAC_ATE_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));

				// The same unsigned TRS sum for accounts whose TIPO_CONTA is not 'C'.
				valores = utilQuery.getVector("SELECT " +
						"	SUM(M.VALOR ) Saldo " +
						"FROM  CONTABIL_MOVIMENTO_BANCO M  " +
						"INNER JOIN CONTABIL_CONTA C ON  " +
						"C.ID_CONTA=M.ID_CONTA AND   " +
						"C.ID_ORGAO=M.ID_ORGAO  " +
						"WHERE " +
						"M.ID_ORGAO=:ID_ORGAO AND " +
						"M.ID_EXERCICIO=:ID_EXERCICIO AND   " +
						"C.TIPO_CONTA NOT IN ('C') AND " + 
						"M.TIPO IN ('TRS') " 
						,map);
				this.put("SAB_ATE_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));

				// balances of the previous month; MES is restored after the queries
				this.put("MES", mes-1);

				// The same signed query used for STC, run after MES has been set to mes - 1.
				valores = utilQuery.getVector("  " +
						" SELECT " +
						"   SUM(	" +
						"        CASE EXTRACT(MONTH FROM M.DATA)" +
						"           WHEN :MES THEN" +
						"           CASE M.ESPECIE" +
						"               WHEN 'D' THEN M.VALOR" +
						"               ELSE -M.VALOR" +
						"           END" +
						"           ELSE 0" +
						"       END	  	" +
						" ) NO_MES,	" +
						"   SUM( " +
						"         CASE M.ESPECIE " +
						"             WHEN 'D' THEN M.VALOR           	ELSE -M.VALOR " +
						"         END " +
						"    )ATE_MES " +
						" FROM CONTABIL_MOVIMENTO_BANCO M  " +
						" INNER JOIN CONTABIL_CONTA C ON " +
						"     C.ID_CONTA=M.ID_CONTA AND " +
						"   C.ID_ORGAO=M.ID_ORGAO " +
						" WHERE " +
						"     M.ID_ORGAO=:ID_ORGAO AND " +
						"     EXTRACT(MONTH FROM M.DATA) <= :MES AND " +
						"     M.ID_EXERCICIO=:ID_EXERCICIO AND" +
						"     C.TIPO_CONTA  IN ('C')",map
						);

				// Position 1 is kept here, the cumulative signed total through the month the query
				// ran with. With mes 4 that covers January to March.
				this.put("SAC_NO_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));

				// Signed running balance for the non-'C' accounts, run under the same lowered MES.
				valores = utilQuery.getVector("SELECT " +
						" SUM( " +
						"  CASE EXTRACT(MONTH FROM M.DATA)  " +
						"      WHEN :MES THEN " +
						"      CASE M.ESPECIE " +
						"          WHEN 'D' THEN M.VALOR " +
						"          ELSE -M.VALOR " +
						"      END " +
						"  ELSE 0 " +
						"  END	" +
						" ) NO_MES, " +
						" SUM(    " +
						"  CASE M.ESPECIE" +
						" WHEN 'D' THEN M.VALOR           	" +
						"     ELSE -M.VALOR              	" +
						" END           " +
						" )ATE_MES " +
						"FROM  CONTABIL_MOVIMENTO_BANCO M   " +
						"INNER JOIN CONTABIL_CONTA C ON   " +
						"C.ID_CONTA=M.ID_CONTA AND " +
						"C.ID_ORGAO=M.ID_ORGAO " +
						"WHERE   " +
						"M.ID_ORGAO=:ID_ORGAO AND   " +
						"EXTRACT(MONTH FROM M.DATA) <= :MES  AND   " +
						"M.ID_EXERCICIO=:ID_EXERCICIO AND   " +
						"C.TIPO_CONTA NOT IN ('C')",
						map);

				// Like SAC_NO_MES, this takes the cumulative column rather than the single-month
				// one.
				this.put("SAB_NO_MES", valores.elementAt(1) == null ? new Double(0) : valores.elementAt(1));
			}else{

				// With MES 1 there is no earlier month in the year, so the TRS sum alone fills
				// both the month key and the year-to-date key.
				valores = utilQuery.getVector("  SELECT " +
						"   SUM(M.VALOR ) Saldo  " +
						"FROM CONTABIL_MOVIMENTO_BANCO M   " +
						"INNER JOIN CONTABIL_CONTA C ON    " +
						"   C.ID_CONTA=M.ID_CONTA AND  " +
						"   C.ID_ORGAO=M.ID_ORGAO  " +
						"WHERE     " +
						"   M.ID_ORGAO=:ID_ORGAO AND   " +
						"   M.ID_EXERCICIO=:ID_EXERCICIO AND    " +
						"   C.TIPO_CONTA  IN ('C') AND " + 

						"   M.TIPO IN ('TRS') " ,map);
				this.put("SAC_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
				this.put("SAC_ATE_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));

				valores = utilQuery.getVector("SELECT " +
						"	SUM(M.VALOR ) Saldo " +
						"FROM  CONTABIL_MOVIMENTO_BANCO M  " +
						"INNER JOIN CONTABIL_CONTA C ON  " +
						"C.ID_CONTA=M.ID_CONTA AND   " +
						"C.ID_ORGAO=M.ID_ORGAO  " +
						"WHERE " +
						"M.ID_ORGAO=:ID_ORGAO AND " +
						"M.ID_EXERCICIO=:ID_EXERCICIO AND   " +
						"C.TIPO_CONTA NOT IN ('C') AND " + 
						"M.TIPO IN ('TRS') " 
						,map);
				this.put("SAB_NO_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
				this.put("SAB_ATE_MES", valores.elementAt(0) == null ? new Double(0) : valores.elementAt(0));
			}



			// Writes the original month back, so anything reading MES after loading sees the
			// user's choice rather than mes - 1.
			this.put("MES", mes);

			connection.close();

		} catch (SQLException ex) {
			// SQL failures are logged at SEVERE and rethrown wrapped in LoadException, so the
			// caller knows the parameters did not finish loading.
			Logger.getLogger(DemonstrativoFinanceiro.class.getName()).log(
					Level.SEVERE, null, ex);
			throw new LoadException(ex);
		}
	}

	//-------------------------------------------------------
	@Override
	public boolean isConection() {
		// Returns false unconditionally; loadParameter opens its own connection through
		// getIConnection instead.
		return false;
	}

	@Override
	public JPanel getPanelCenter() {
		// Built only once. MES is parsed from its text form, and any failure is logged at SEVERE
		// and replaced by the no-argument month panel.
		if (jPanelMonth == null) {
			try {
				Integer mes = new Integer(get("MES").toString());
				jPanelMonth = new JPanelDateMonth(mes);

			} catch (Exception e) {
				Logger.getLogger(DemonstrativoFinanceiro.class.getName()).log(
						Level.SEVERE, null, e);
				jPanelMonth = new JPanelDateMonth();
			}

		}
		return jPanelMonth;
	}


	@Override
	public String getPath() {
		return PATH;
	}

	public DemonstrativoFinanceiro() {
		jPanelMonth.setPanelTitle("Mês");
	}

	/**
	 * Standalone launcher. After ConstanteParamentro.loadIsaac it builds the dialog, makes the
	 * action passed to onClickMenuSair end the JVM with status 0, and runs the dialog with a new
	 * Plugin.
	 */
	public static void main(String[] args) {
		ConstanteParamentro.loadIsaac();
		DemonstrativoFinanceiro name = new
				DemonstrativoFinanceiro();
		name.onClickMenuSair(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		name.execute(new Plugin());
	}
}
