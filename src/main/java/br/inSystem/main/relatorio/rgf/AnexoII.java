package br.inSystem.main.relatorio.rgf;

import br.inSystem.exception.LoadException;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

//Relatório 02 -RGF (Dívida Consolidada)
public class AnexoII extends DialogoPluginMain {

    private static final String PATH    = "/br/inSystem/jasper/rgf/2009/AnexoII_Inferior.jasper";
    private static final String VERSAO  = "8.07.23.05";
    public JPanelComboBox<PeriodoMensal> jpls;
    private Integer mes;

    @Override
    public String getPath(){
        return PATH;
    }

    @Override
    public String getVersao(){
        return VERSAO;
    }

    /**
     * Fills columns a, b and c of one row: a is the first entry, b the entry at mes/2 (using mes-6
     * when mes is 12), e.g. mes 6 gives index 3, and c the entry at mes/2 only when mes is 12,
     * otherwise zero.
     */
    private void put(Integer ordem, Vector<Double> valores){
        put("a"+ordem, valores.get(0));
        put("b"+ordem, valores.get((mes==12 ? mes-6 : mes)/2));//O índice é o do registro e não o do mês, por isso divide por 2
        //Se for o segundo semestre
        if(mes==12)
            put("c"+ordem, valores.get(mes/2));
        else
            put("c"+ordem, new Double(0));
    }

    @Override
    public void initParameter() {
        put("MES", jpls.getSelectedItem().getMesFinal());
    }

    @Override
    public void loadParameter() throws LoadException{
        try {
            // Stored in the field because put(Integer, Vector) reads it; must be set before any
            // row is filled.
            mes = (Integer)get("MES");
            Connection connection = getIConnection().createConnnection();

            // Defaults loaded before and after the computed values, as in AnexoI.
            RGF.loadParamentroDefault(connection, getParameters());

            Integer exercicio = new Integer(this.get("ID_EXERCICIO").toString());
            String orgao = get("ID_ORGAO").toString();

             //RGF com as linhas
            RGF rgf = new RGF(mes, exercicio, orgao, connection);

            //a2, b2, c2
            put( 2, rgf.anexoII("Divida Mobiliaria"));
            put(4, rgf.anexoII("Divida Contratual de PPP"));
            put(5, rgf.anexoII("Demais Dividas Contratuais"));
            put(6, rgf.anexoII("Precatorios Posteriores a 05/05/2000"));
            put(7, rgf.anexoII("Operacoes de Credito inferioresa 12 meses"));
            put(9, rgf.anexoII("Parcelamento da Dividas De Tributos"));
            put(11, rgf.anexoII("Parcelamento da Dividas De Previdenciarias"));
            put(12, rgf.anexoII("Parcelamento da Dividas De Demais Contribuicoes Sociais"));
            put(13, rgf.anexoII("Parcelamento da Dividas Do FGTS"));
            put(14, rgf.anexoII("Outras Dividas"));

            // RREO takes a list of bodies; here it holds only the selected one.
            List orgaos = new ArrayList();
            orgaos.add(orgao);
            RREO rreo = new RREO(connection, exercicio, mes, orgaos);

            //Deducoes
            Double valor = 0d;

             //a16 = linha 16 (Deducoes) * 1ª Coluna
            valor = rreo.SaldoContabilInicial();
            put("a16",valor);

            //b16 = linha 16 (Deducoes) * 2ª Coluna
            valor = rreo.SaldoContabil(1, 6);
            put("b16",valor);

            //c16 = linha 16 (Deducoes) * 3ª Coluna
            if(mes==12)
                valor = rreo.SaldoContabil(1, mes);
            else
                valor = 0d;

            put("c16",valor);

            //Restos a Pagar Processados
            //a18 = linha 18 * 1ª Coluna
            valor = rreo.restoPagarProcessadoEmpenho();
            put("a18",valor);

            //b18 = linha 18 * 2ª Coluna
            put("b18",valor-rreo.restoPagarProcessadoPago(1,6));

            //c18 = linha 18 * 3ª Coluna
            if(mes==12)
                put("c18",valor-rreo.restoPagarProcessadoPago(1,mes));
            else
                put("c18", new Double(0));

            //Receita Corrente Liquida
            //a24 = linha 24 (Receita Corrente Liquida) * 1ª Coluna
            put("a24", rgf.anexoI_ReceitaCorrente(0));
            //b24 = linha 24 (Receita Corrente Liquida) * 2ª Coluna
            put("b24", rgf.anexoI_ReceitaCorrente(mes));
            //c24 = linha 24 (Receita Corrente Liquida) * 3ª Coluna
            if(mes==12){
                put("b24",rgf.anexoI_ReceitaCorrente(mes-6));
                put("c24",rgf.anexoI_ReceitaCorrente(mes));
            }else
                put("c24", new Double(0));

            // LDRSF is always 120, regardless of period or body.
            put( "LDRSF", new Double(120));

            // Reference uses the start and end months of the selected semester, minus one because
            // months is zero indexed.
            String referencia = (RGF.months[jpls.getSelectedItem().getMesInicio()-1]+" a "+RGF.months[jpls.getSelectedItem().getMesFinal()-1]+" de "+exercicio).toUpperCase();
            put("REFERENCIA",referencia);

            RGF.loadParamentroDefault(connection, getParameters());
            connection.close();
        } catch (SQLException ex) {
            Logger.getLogger(AnexoII.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection(){
        return false;
    }

    @Override
    public JPanel getPanelCenter(){
        if(jpls==null){
            jpls = new JPanelComboBox<>();
            jpls.setPanelTitle("Período");
            // Only semesters are offered, since the columns assume mes is 6 or 12.
            jpls.addItens(PeriodoMensal.getSemestres().iterator());
        }
        return jpls;
    }

    public static void main(String[] args){
        ConstanteParamentro.loadIsaac();
        AnexoII name = new AnexoII(){};
        name.onClickMenuSair(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            });
        name.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
        name.execute(new Plugin());
    }
}
