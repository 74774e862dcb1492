/*
 * Builds the parameters for a Jasper report covering one bimester and a chosen set of órgãos,
 * inside a plugin dialog. getPanelCenter lays out a bimester combo box, an órgão list and two
 * fields for fiscal incentive expense codes, prefilled from two stored constants. initParameter
 * then records the bimester's final month as MES. loadParameter validates the codes, creates an
 * RREO helper over a fresh connection, and puts values under keys a1, b1 and d1 to f3 plus a
 * TITULO, then writes the codes back. The incentive rows come from this class's own
 * prefix-filtered queries; the other rows come from the RREO helper.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.beans.Contabil_Orgao;
import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Receita;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelComboboxListSelecion;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.sql.consulta.Consulta;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AnexoXI extends DialogoPluginMain {

  /**
   * Classpath location of the compiled report that getPath hands to the dialog.
   */
  private final static String PATH = "/br/inSystem/jasper/rreo/2009/AnexoXI.jasper";
  /**
   * Version string returned by getVersao.
   */
  private final static String VERSAO = "09.06.02.02";

  private JPanel jp;
  private JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao> jpcb;
  /**
   * Input fields for the two incentive expense codes. They are validated and parsed in
   * loadParameter.
   */
  private JPanelEditFormatted jpef_IFC, jpef_IFCIF;

  /**
   * Constants loaded in getPanelCenter to prefill the fields. loadParameter overwrites their
   * values with the typed codes and stores them through RREO.update.
   */
  private Contabil_Constante iFC, iFCIF;

  /**
   * Rebuilt on every loadParameter call. The overloads putReceita and putDespesa(Integer,
   * Despesa...) read it, so it must be set before they run.
   */
  private RREO rreo;

  @Override
  public String getPath() {
    return PATH;
  }

  @Override
  public String getVersao() {
    return VERSAO;
  }

  @Override
  public void loadParameter() throws LoadException {
    try {
      // Each incentive code must be either the literal "0", meaning not used, or exactly 8 digits.
      // The next check also requires it to start with "4". Any failed check stops with its message
      // before anything is stored or queried.
      int inputSize = jpef_IFC.getValue().toString().length();
      if( !jpef_IFC.getValue().toString().equals( "0" ) && inputSize != 8 ) {
        throw new LoadException( "Código inválido!\nCampo:\n \"Incentivo Fiscal a Contribuinte\".\n\nDica: \nOs códigos para despesas têm 8 dígitos." );
      }

      if(( !jpef_IFC.getValue().toString().startsWith( "4" ) ) && !jpef_IFC.getValue().toString().equals( "0" ) ) {
        throw new LoadException( "O código informado não consta em \nDESPESAS DE CAPITAL.\n\nDica: \nOs códigos para DESPESA DE CAPITAL\n são iniciados por 4." );
      }

      inputSize = jpef_IFCIF.getValue().toString().length();
      if( !jpef_IFCIF.getValue().toString().equals( "0" ) && inputSize != 8 ) {
        throw new LoadException( "Código inválido!\nCampo:\n \"Incentivo Fiscal a Contribuinte por Inst. Financeiras\".\n\nDica: \nOs códigos para despesas têm 8 dígitos." );
      }

      if(( !jpef_IFCIF.getValue().toString().startsWith( "4" ) ) && !jpef_IFCIF.getValue().toString().equals( "0" ) ) {
        throw new LoadException( "O código informado não consta em \nDESPESAS DE CAPITAL.\n\nDica: \nOs códigos para DESPESA DE CAPITAL\n são iniciados por 4." );
      }

      // The validated codes fit in an int: eight digits top out at 99999999, so converting back
      // with intValue() for the queries loses nothing. For example, 44905200 becomes 4.49052E7 and
      // then "44905200" again.
      iFC.setValor( Double.parseDouble( jpef_IFC.getValue().toString() ) );
      iFCIF.setValor( Double.parseDouble( jpef_IFCIF.getValue().toString() ) );

      // Exercise and month are read from the dialog's shared parameters. MES is the value
      // initParameter put there, so that call has to happen before this method.
      Integer exercicio = ( Integer ) super.get( "ID_EXERCICIO" );
      Integer mesFinal = ( Integer ) get( "MES" );

      // The connection serves only the RREO helper and is closed at the end. getDespesaValues and
      // getRestoValues open and close their own connections.
      java.sql.Connection connection = getIConnection().createConnnection();

      List<String> orgao = new ArrayList<String>();
      // Ids of the órgãos ticked in the selection list. Every listed órgão starts ticked, because
      // getPanelCenter calls setItensSelected(true).
      for( Contabil_Orgao co : jpcb.getSelectedValuesSelecion() ) {
        orgao.add( co.getId_orgao() );
      }

      // Must come before the put calls below, because putReceita and the Despesa overload of
      // putDespesa read rreo.
      rreo = new RREO( connection, exercicio, mesFinal, orgao );

      // Row 1 fills keys a1/b1 from revenue and d1/e1/f1 from capital expenses. Rows 2 and 3 fill
      // d2 to f3 from the two incentive codes through the String overload.
      putReceita( 1, Receita.OperacoesCredito );
      putDespesa( 1, Despesa.DESPESAS_CAPITAL );
      putDespesa( 2, String.valueOf(iFC.getValor().intValue()) );
      putDespesa( 3, String.valueOf(iFCIF.getValor().intValue()) );

      // An even month closes a bimester, giving a title that runs from the first month to mesFinal
      // and names the bimester's two months. With mesFinal 4, the indices used are 0 and 3, and
      // then 2 and 3, and the whole title is upper-cased. An odd month gives only that month and
      // the year, without upper-casing.
      if( mesFinal % 2 == 0 ) {
        super.put( "TITULO", ( ConstanteUtil.MESES[ 0 ] + " A " + ConstanteUtil.MESES[ mesFinal - 1 ] + " " + exercicio + "/" +
                               "BIMESTRE " + ConstanteUtil.MESES[ mesFinal - 2 ] + "-" + ConstanteUtil.MESES[ mesFinal - 1 ] ).toUpperCase() );
      } else {
        super.put( "TITULO", ConstanteUtil.MESES[ mesFinal - 1 ] + "/" + exercicio );
      }

      // The codes are written back only after every report value has been put, so a failed query
      // leaves the stored constants unchanged.
      RREO.update( iFC, getIConnection() );
      RREO.update( iFCIF, getIConnection() );

      connection.close();
    } catch( SQLException ex ) {
      Logger.getLogger( AnexoXI.class.getName() ).log( Level.SEVERE, null, ex );
      throw new LoadException( ex );
    }
  }

  @Override
  public boolean isConection() {
    return false;
  }

  /**
   * Puts elements 0 and 2 of the revenue vector from the RREO helper under "a" + id and "b" + id,
   * so id 1 yields keys a1 and b1.
   */
  private void putReceita( Integer id, Receita ... receitas ) throws SQLException {

    Vector<Double> valores = rreo.anexoX().getReceitaValues( receitas );

    Double valorA = valores.get( 0 );
    Double valorB = valores.get( 2 );
    put( "a" + id, valorA );
    put( "b" + id, valorB );
  }

  /**
   * Returns the restos a pagar figures for one expense code prefix, using the
   * Consulta.RESTO_PAGAR_DATA query plus a prefix filter. The filter compares the first LEN
   * characters of D.ID_DESPESA, where LEN is the code's length. An 8-digit code therefore compares
   * 8 characters, and a shorter code matches every expense that starts with it.
   */
  public Vector<Double> getRestoValues( String despesas ) throws SQLException {
    // Copied into a new map so the extra keys put here do not end up in the dialog's shared
    // parameters.
    Map parametros = new HashMap( super.getParameters() );
    Connection connection = getIConnection().createConnnection();
    UtilQuery query = new UtilQuery( connection );

    parametros.put( "DESPESA", despesas );
    List<String> orgaos = new ArrayList<String>();
    for( Contabil_Orgao co : jpcb.getSelectedValuesSelecion() ) {
      orgaos.add( co.getId_orgao() );
    }
    // Passed as an array so the query helper can expand :ID_ORGAO into the IN list.
    parametros.put( "ID_ORGAO", orgaos.toArray( new String[ orgaos.size() ] ) );
    parametros.put( "LEN", despesas.length() );
    String sql = Consulta.RESTO_PAGAR_DATA() + " AND ( SUBSTRING(D.ID_DESPESA FROM 1 FOR :LEN ) IN ( :DESPESA ) )";
    Vector<Double> valores = query.getVector( sql, parametros );
    connection.close();
    return valores;
  }

  /**
   * Sums budget, credit, liquidation, payment and empenho figures over the expense fichas of the
   * exercise and selected órgãos whose expense code begins with one of the given codes. The
   * result's columns in order are DOTACAO_INICIAL, DOTACAO_ATUALIZADA, LIQUIDADA_MES,
   * LIQUIDADA_AMES, PAGA_MES, PAGA_AMES, EMPENHADA_MES and EMPENHADA_AMES.
   */
  public Vector<Double> getDespesaValues( String ... despesas ) throws SQLException {
    Map parametros = new HashMap( super.getParameters() );
    java.sql.Connection connection = getIConnection().createConnnection();
    UtilQuery query = new UtilQuery( connection );

    // The period columns cover the month before MES through MES, which is the bimester. With MES
    // 4, they cover months 3 to 4; the AMES columns cover every month up to 4.
    parametros.put( "MESINICIAL", (Integer)parametros.get( "MES" ) - 1 );
    parametros.put( "MESFINAL", parametros.get( "MES" ) );

    parametros.put( "DESPESAS", despesas );
    List<String> orgaos = new ArrayList<String>();
    for( Contabil_Orgao co : jpcb.getSelectedValuesSelecion() ) {
      orgaos.add( co.getId_orgao() );
    }
    parametros.put( "ID_ORGAO", orgaos.toArray( new String[ orgaos.size() ] ) );
    // The prefix length comes from the first code only, so all codes passed together must have the
    // same length. At least one code is needed, because despesas[0] is read.
    parametros.put( "LEN", despesas[0].length() );

    // Each column sums, per matching ficha, a correlated subquery keyed on órgão, exercise and
    // ficha, and COALESCE turns an empty result into 0. Updated dotação adds credits dated up to
    // MESFINAL to VL_ORCADA. Liquidations and payments count four TIPO_DESPESA values, empenhos
    // count two. The two CONTABIL_FUNCAO joins keep only fichas whose function record has a parent
    // record.
    String sql = "  SELECT \n" +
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
    // Runs the query and closes this call's connection before returning.
    Vector<Double> valores = query.getVector( sql, parametros );
    connection.close();
    return valores;
  }

  /**
   * Element 1 gives the dotação, element 3 of the same vector gives e, and element 3 of the restos
   * vector gives f. These are stored under keys such as d1, e1 and f1.
   */
  private void putDespesa( Integer id, Despesa ... despesas ) throws SQLException {

    Vector<Double> valores = rreo.anexoX().getDespesaValues( despesas );

    Double dotacao = valores.get( 1 );
    Double empenhado = valores.get( 3 );
    valores = rreo.anexoX().getRestoValues( despesas );
    Double resto = valores.get( 3 );

    put( "d" + id, dotacao );
    put( "e" + id, empenhado );
    put( "f" + id, resto );
  }

  /**
   * Same keys as the other overload, but it queries through this class's own getDespesaValues and
   * getRestoValues. Here element 1 is DOTACAO_ATUALIZADA and element 3 is LIQUIDADA_AMES. After
   * loadParameter's checks, the only code that starts with "0" is "0" itself, which puts zeros
   * without querying.
   */
  private void putDespesa( Integer id, String despesas ) throws SQLException {
    Double dotacao, empenhado, resto;
    // a code of "0" means no incentive code was given
    if( despesas.startsWith( "0" ) ) {
      dotacao = 0D;
      empenhado = 0D;
      resto = 0D;
    } else {
      Vector<Double> valores = getDespesaValues( despesas );
      dotacao = valores.get( 1 );
      empenhado = valores.get( 3 );
      valores = getRestoValues( despesas );
      resto = valores.get( 3 );
    }
    put( "d" + id, dotacao );
    put( "e" + id, empenhado );
    put( "f" + id, resto );
  }

  @Override
  public JPanel getPanelCenter() {
    // Built once and then reused on later calls.
    if( jp == null ) {
      BorderLayout layout = new BorderLayout();
      jp = new JPanel( layout );

      try {
        jpcb = new JPanelComboboxListSelecion<PeriodoMensal, Contabil_Orgao>();
        // The combo lists bimesters; initParameter later reads the chosen one's final month.
        jpcb.addItensComboxBox( PeriodoMensal.getBimestres() );
        jpcb.setPanelComboBoxTitle( "Bimestre:" );
        java.sql.Connection connection = getIConnection().createConnnection();
        List<Contabil_Orgao> ORGAO = new Consulta( connection ).ORGAOS();
        jpcb.addItensSelecion( ORGAO );
        jpcb.setPanelTitleSelecion( "Órgão" );
        jpcb.setTableSelecion( 4, 1 );
        jpcb.setItensSelected( true );
        Integer exercicio = Integer.parseInt( get( "ID_EXERCICIO" ).toString() );
        // Loads the stored incentive constants for the exercise and órgão found in the dialog
        // parameters. Their values prefill the two code fields below.
        iFC = RREO.getIcentivoFiscalAContribuinte( exercicio, get( "ID_ORGAO" ).toString(), getIConnection() );
        iFCIF = RREO.getIcentivoFiscalAContribuintePorInstFinanceiras( exercicio, get( "ID_ORGAO" ).toString(), getIConnection() );
        connection.close();
      } catch( SQLException ex ) {
        Logger.getLogger( AnexoXI.class.getName() ).log( Level.SEVERE, null, ex );
      }
      jp.add( jpcb, BorderLayout.CENTER );

      jpef_IFC = new JPanelEditFormatted( JPanelEditFormatted.Type.INTEGER );
      jpef_IFC.setPanelTitle( "Código do Incentivo Fiscal a Contribuinte:" );
      jpef_IFC.setHorizontalAlignment( JTextField.TRAILING );

      jpef_IFCIF = new JPanelEditFormatted( JPanelEditFormatted.Type.INTEGER );
      jpef_IFCIF.setPanelTitle( "Código do Incentivo Fiscal a Contribuinte por Instit. Financeiras:" );
      jpef_IFCIF.setHorizontalAlignment( JTextField.TRAILING );

      // The fields display the stored values as integers, so a stored 0 shows as 0, which
      // loadParameter accepts as "no code".
      jpef_IFC.setValue( iFC.getValor().intValue() );
      jpef_IFCIF.setValue( iFCIF.getValor().intValue() );

      BorderLayout layout_s = new BorderLayout();
      JPanel jp_s = new JPanel( layout_s );
      jp_s.add( jpef_IFC, BorderLayout.CENTER );
      jp_s.add( jpef_IFCIF, BorderLayout.SOUTH );
      jp.add( jp_s, BorderLayout.PAGE_END );

      GridLayout gl = new GridLayout( 2, 2 );
      JPanel jPanel = new JPanel( gl );
      jp.add( jPanel, BorderLayout.SOUTH );
    }
    return jp;
  }

  public static void main( String[] args ) {
    ConstanteParamentro.loadDiego();

    AnexoXI name = new AnexoXI();
    // Lets the dialog run on its own: leaving through the menu or closing the window ends the JVM.
    name.onClickMenuSair( new ActionListener() {

      @Override
      public void actionPerformed( ActionEvent e ) {
        System.exit( 0 );
      }
    } );
    name.addWindowListener( new WindowAdapter() {

      @Override
      public void windowClosing( WindowEvent e ) {
        System.exit( 0 );
      }
    } );
    name.execute( new Plugin() );
  }

  @Override
  public void initParameter() {
    // Puts the final month of the chosen bimester as MES. loadParameter reads it for the title,
    // and getDespesaValues derives MESINICIAL and MESFINAL from it.
    put( "MES", jpcb.getSelectedItemComboxBox().getMesFinal() );
  }
}
