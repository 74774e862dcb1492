/*
 * Fills each PPA report plug-in and checks its text for expected codes, names and amounts.
 * OrcamentoToPPATest.gerar produces the plan once per class, before any test runs, so every test
 * reads the same plan. texto also requires the Prefeitura's name in every report. contem checks
 * each expected piece on its own, so a failure names the missing piece and shows the full text.
 */
package br.inSystem.main.ppa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.inSystem.Fixture;
import br.inSystem.main.PluginExecute;
import br.inSystem.main.manutencao.OrcamentoToPPATest;

import net.sf.jasperreports.engine.JasperPrint;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each PPA report filled from the plan OrcamentoToPPA generates from the 2010 budget. */
public class PPATest {

    @BeforeClass
    public static void gerar() throws Exception {
        OrcamentoToPPATest.gerar();
    }

    /** Runs the plug-in's own parameter steps and fill (getJasperPrint is protected). */
    private static String texto(PluginExecute p) throws Throwable {
        String t = Fixture.fill(p);
        // Each report must show the Prefeitura's name, whatever else it checks.
        assertTrue(t, t.contains("PREFEITURA MUNICIPAL DE VILA TESTE"));
        return t;
    }

    private static void contem(String t, String... s) {
        for (String x : s) {
            // The failure message puts the missing piece first, then the whole text.
            assertTrue(x + " in:\n" + t, t.contains(x));
        }
    }

    @Test
    public void acoesFuncSubFunc() throws Throwable {
        // "PPA 2010 a 2013" is the four-year span the report prints for the plan generated from
        // 2010.
        contem(texto(new AcoesFuncSubFunc()), "PPA 2010 a 2013", "04 - ADMINISTRACAO", "122 - ADMINISTRACAO GERAL", "889.350,00", "2.541.000,00");
    }

    @Test
    public void acoesValidadas() throws Throwable {
        contem(texto(new AcoesValidadas()), "0003 - EDUCACAO BASICA", "1001 - CONSTRUCAO DE ESCOLA", "SECRETARIA DE EDUCACAO", "889.350,00");
    }

    @Test
    public void classificacaoProgramaMacroObjetivo() throws Throwable {
        contem(texto(new ClassificacaoProgramaMacroObjetivo()), "Não classificado", "FINALISTICOS", "0004 - ATENCAO BASICA A SAUDE", "895.100,00", "8.951.000,00");
    }

    @Test
    public void classificaoProgramaAcaoPorFuncaoSubFuncao() throws Throwable {
        contem(texto(new ClassificaoProgramaAcaoPorFuncaoSubFuncao()), "361", "EDUCACAO BASICA / CONSTRUCAO DE ESCOLA", "1.342.650,00", "8.951.000,00");
    }

    @Test
    public void despesaFuncao() throws Throwable {
        contem(texto(new DespesaFuncao()), "12 - EDUCACAO", "01 - LEGISLATIVA", "3.132.850,00", "8.951.000,00");
    }

    @Test
    public void despesaProgramaAcaoOrgao() throws Throwable {
        contem(texto(new DespesaProgramaAcaoOrgao()), "010000 - CAMARA MUNICIPAL DE VILA TESTE", "2001 - MANUTENCAO DA CAMARA", "508.200,00", "2.032.800,00");
    }

    @Test
    public void despesaSubFuncao() throws Throwable {
        contem(texto(new DespesaSubFuncao()), "301 - ATENCAO BASICA", "254.100,00", "361 - ENSINO FUNDAMENTAL", "889.350,00");
    }

    @Test
    public void estimativaGastoPessoal() throws Throwable {
        contem(texto(new EstimativaGastoPessoal()), "010100 - CAMARA MUNICIPAL", "381.150,00", "635.250,00", "1.200.000,00", "1.524.600,00");
    }

    @Test
    public void levantamentoPreliminar() throws Throwable {
        // This report works from base year 2009, so it prints the 2009 budgeted column.
        contem(texto(new LevantamentoPreliminar()), "exercício base 2009", "Orçado 2009", "0002 - GESTAO ADMINISTRATIVA", "150.000,00", "450.000,00");
    }

    @Test
    public void macroObjetivo() throws Throwable {
        String t = texto(new MacroObjetivo());
        contem(t, "DESENVOLVIMENTO SOCIAL", "MODERNIZACAO DA GESTAO PUBLICA");
        assertFalse(t.contains("FORTALECIMENTO DO LEGISLATIVO")); // the Camara's own
    }

    @Test
    public void programaFinalistico() throws Throwable {
        // The Objetivo and Público-alvo parts appear on one line, three spaces apart.
        contem(texto(new ProgramaFinalistico()), "Objetivo: OFERECER ENSINO FUNDAMENTAL   Público-alvo: TODO MUNICIPIO", "3.132.850,00", "8.951.000,00");
    }

    @Test
    public void programaPPA() throws Throwable {
        contem(texto(new ProgramaPPA()), "0001 - PROCESSO LEGISLATIVO", "01.031", "1.790.200,00");
    }

    @Test
    public void propostaProgramaSetorial() throws Throwable {
        contem(texto(new PropostaProgramaSetorial()), "Objetivo: MANTER AS UNIDADES DE SAUDE", "Órgão responsável: PREFEITURA MUNICIPAL DE VILA TESTE   Tipo: FINALISTICOS", "Público-alvo: TODO MUNICIPIO", "254.100,00");
    }

    @Test
    public void propostaProgramaSetorialF4() throws Throwable {
        contem(texto(new PropostaProgramaSetorialF4()), "0003 - EDUCACAO BASICA", "2003 - MANUTENCAO DO ENSINO FUNDAMENTAL", "889.350,00");
    }

    @Test
    public void qdd() throws Throwable {
        // 12.361.0003.1001 joins the function, sub-function, program and action codes that other
        // reports here print separately.
        contem(texto(new QDD()), "020200 - SECRETARIA DE EDUCACAO", "12.361.0003.1001", "CONSTRUCAO DE ESCOLA", "700.000,00", "2.541.000,00");
    }

    @Test
    public void receitasXDespesas() throws Throwable {
        contem(texto(new ReceitasXDespesas()), "PPA 2010 a 2013", "17240100 - TRANSFERENCIAS DE RECURSOS DO FUNDEB", "1.700.000,00", "2.541.000,00", "-300.000,00");
    }
}
