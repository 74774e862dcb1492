/*
 * Fills the parameters of a Jasper report with budget figures for one fiscal year. It reads
 * ID_EXERCICIO, builds an EstimativaCalculo over every Orgao and stores the budgeted value of each
 * listed revenue under keys a1 to a32. It then narrows the same calculator to Orgao.CAMARA and
 * stores two expense totals, b1 and b2. It also stores a percentage and a subtitle that depend on
 * the year.
 */
package br.inSystem.main.orcamento;

import br.inSystem.beans.enums.Despesa;
import br.inSystem.beans.enums.Orgao;
import br.inSystem.beans.enums.Receita;
import br.inSystem.main.PluginExecute;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Estimativa de Gastos da Camara
 */
public class EstimativaGastoCamara extends PluginExecute {

  private static final String PATH = "/br/inSystem/jasper/orcamento/EstimativaGastoCamara.jasper";
  private static final String VERSAO = "9.10.22.04";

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

    Connection connection;
    try {
      connection = this.getIConnection().createConnnection();
      // Concatenating with an empty string turns whatever object is stored into text before
      // parsing, so both 2009 and "2009" give 2009. Text that is not a number raises
      // NumberFormatException, which the SQLException handler does not catch.
      Integer ex = new Integer( get( "ID_EXERCICIO" ) + "" );
      EstimativaCalculo ec = new EstimativaCalculo( connection, ex );
      put( "a1", ec.receitaOrcada( Receita.IPTU ) );
      put( "a2", ec.receitaOrcada( Receita.IPTU_MULTA ) );
      put( "a3", ec.receitaOrcada( Receita.IPTU_DIVIDA ) );
      put( "a4", ec.receitaOrcada( Receita.IPTU_MONETARIA ) );
      // Deduction accounts are stored negated, so a deduction budgeted at 1500.0 is stored as
      // -1500.0.
      put( "a5", -ec.receitaOrcada( Receita.DEDUCAO_IPTU ) );
      put( "a6", ec.receitaOrcada( Receita.ITBI ) );
      put( "a7", ec.receitaOrcada( Receita.ITBI_MULTA ) );
      put( "a8", ec.receitaOrcada( Receita.ITBI_DIVIDA ) );
      put( "a9", ec.receitaOrcada( Receita.ITBI_MONETARIA ) );
      put( "a10", -ec.receitaOrcada( Receita.DEDUCAO_ITBI ) );
      put( "a11", ec.receitaOrcada( Receita.ISS ) );
      put( "a12", ec.receitaOrcada( Receita.ISS_MULTA ) );
      put( "a13", ec.receitaOrcada( Receita.ISS_DIVIDA ) );
      put( "a14", ec.receitaOrcada( Receita.ISS_MONETARIA ) );
      put( "a15", -ec.receitaOrcada( Receita.DEDUCAO_ISS ) );
      put( "a16", ec.receitaOrcada( Receita.IRRF ) );
      put( "a17", ec.receitaOrcada( Receita.IRRF_MULTA ) );
      put( "a18", ec.receitaOrcada( Receita.IRRF_DIVIDA ) );
      put( "a19", ec.receitaOrcada( Receita.IRRF_MONETARIA ) );
      put( "a20", -ec.receitaOrcada( Receita.DEDUCAO_IRRF ) );
      put( "a21", ec.receitaOrcada( Receita.ITR ) );
      put( "a22", ec.receitaOrcada( Receita.ITR_MULTA ) );
      put( "a23", ec.receitaOrcada( Receita.ITR_DIVIDA ) );
      put( "a24", ec.receitaOrcada( Receita.ITR_MONETARIA ) );
      put( "a25", -ec.receitaOrcada( Receita.DEDUCAO_ITR ) );
      put( "a26", ec.receitaOrcada( Receita.COTA_PARTE_FPM ) );
      put( "a27", ec.receitaOrcada( Receita.COTA_PARTE_ICMS ) );
      put( "a28", ec.receitaOrcada( Receita.ICMS_DESONERACAO ) );
      put( "a29", ec.receitaOrcada( Receita.COTA_PARTE_IPI_EXPORTACAO ) );
      put( "a30", ec.receitaOrcada( Receita.COTA_PARTE_ITR ) );
      put( "a31", ec.receitaOrcada( Receita.COTA_PARTE_IPVA ) );
      put( "a32", ec.receitaOrcada( Receita.COTA_PARTE_IOF_OURO ) );

      /* SETA O ORGAO COMO CAMARA */
      ec.setOrgao( Orgao.CAMARA );
      // Calls the varargs overload, which passes notIn as false. The total therefore covers only
      // the expenses whose ID_DESPESA starts with one of the listed codes, compared over the
      // length of the first code's getIDReduzido, and only within CAMARA, since setOrgao has just
      // replaced ID_ORGAO. The a keys above were computed before that change and cover every
      // Orgao.
      put( "b1",
           ec.despesaOrcada( Despesa.CONTRATACAO_TEMPO_DETERMINADO,
                             Despesa.PENSOES,
                             Despesa.APOSENTADORIAS_REFORMAS,
                             Despesa.SALARIO_FAMILIA,
                             Despesa.CONTRATO_TERCEITIZADO,
                             Despesa.VENCIMENTO_PESSOAL_CIVIL,
                             Despesa.VENCIMENTO_PESSOAL_MILITAR,
                             Despesa.DESPESA_EXERCICIO_ANTERIORES
           )
      );
      // Same list with notIn true, so the NOT entry becomes "NOT" and the total covers the CAMARA
      // expenses outside the list. b1 and b2 split that orgão's expenses between them.
      put( "b2",
           ec.despesaOrcada( true,
                             Despesa.CONTRATACAO_TEMPO_DETERMINADO,
                             Despesa.PENSOES,
                             Despesa.APOSENTADORIAS_REFORMAS,
                             Despesa.SALARIO_FAMILIA,
                             Despesa.CONTRATO_TERCEITIZADO,
                             Despesa.VENCIMENTO_PESSOAL_CIVIL,
                             Despesa.VENCIMENTO_PESSOAL_MILITAR,
                             Despesa.DESPESA_EXERCICIO_ANTERIORES
           )
      );
      // Years before 2010 get 0.08 and later years get 0.07. For example, 2009 gives 0.08 and 2010
      // gives 0.07.
      put( "PERC", ex < 2010 ? ( 0.08 ) : ( 0.07 ) );
      put( "SUBTITLE", "ORÇAMENTO " + ex );
      connection.close();
    } catch (SQLException ex) {
      // The SQLException is only logged. Keys stored before the failing query keep their values,
      // and the later keys are never set.
      Logger.getLogger( EstimativaGastoCamara.class.getName() ).log( Level.SEVERE, null, ex );
    }
  }

  @Override
  public boolean isConection() {
    return false;
  }

  /**
   * Runs the report outside the host application by executing it with a new, empty Plugin.
   */
  public static void main( String[] args ) {
    ConstanteParamentro.loadDiego();
    EstimativaGastoCamara name = new EstimativaGastoCamara();
    name.execute( new Plugin() );
  }
}
