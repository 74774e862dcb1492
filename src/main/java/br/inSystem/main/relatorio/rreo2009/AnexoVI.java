/*
 * Fills the parameters of the consolidated debt report for one organ at three positions: a for
 * bimester zero, b for the previous bimester and c for the chosen one. getPanelCenter builds the
 * bimester combo and a numeric goal field loaded through RREO.getMeta, and initParameter puts the
 * combo's final month as MES. loadParameter reads suffixes 1, 7 and 8 from stored constants and
 * computes suffixes 3 and 5 with RREO. It then formats the title and position dates and hands the
 * edited goal to RREO.update.
 */
package br.inSystem.main.relatorio.rreo2009;

import br.inSystem.beans.Contabil_Constante;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelEditFormatted;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.ConstanteUtil;
import br.inSystem.util.PeriodoMensal;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AnexoVI extends DialogoPluginMain {

    /**
     * getPanelCenter loads this goal constant. loadParameter overwrites its value from jpef and
     * passes it to RREO.update. If the load fails it stays null, and loadParameter then ends in
     * LoadException.
     */
    private Contabil_Constante constante;
    private static final String PATH = "/br/inSystem/jasper/rreo/2009/AnexoVI.jasper";
    private static final String VERSAO = "09.05.30.07";
    private JPanel jp;
    private JPanelEditFormatted jpef;
    private JPanelComboBox<PeriodoMensal> jpcb;

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public String getVersao() {
        return VERSAO;
    }

    /**
     * Coloca os valores da constante de dívida consolidada do bimestre 0 (a),
     * do bimestre anterior (b) e do bimestre atual (c); zera os três quando a
     * constante não for encontrada.
     */
    private void put(String p, String descricao, Integer mes)
            throws SQLException {
        Connection connection = null;
        try {
            connection = getIConnection().createConnnection();
            DAO dao = new DAO(connection);
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            String orgao = super.get("ID_ORGAO") + "";
            Contabil_Constante buscaConstante, resCc;

            buscaConstante = new Contabil_Constante();
            buscaConstante.setGrupo("DIVIDA CONSOLIDADA");
            buscaConstante.setId_exercicio(exercicio);
            buscaConstante.setId_orgao(orgao);

            buscaConstante.setPeriocidade("0° Bimestre" + "%");
            buscaConstante.setDescricao("%-" + descricao);
            resCc = dao.consultUnic(buscaConstante);
            this.put("a" + p, resCc.getValor());

            // The previous bimester's number is mes / 2 - 1 and the current one's is mes / 2. MES
            // 6 searches "2° Bimestre%" then "3° Bimestre%", while MES 2 searches "0° Bimestre%"
            // again for b.
            String periodo = (mes / 2 - 1) + "° Bimestre" + "%";
            buscaConstante.setPeriocidade(periodo);
            resCc = dao.consultUnic(buscaConstante);
            this.put("b" + p, resCc.getValor());

            buscaConstante.setPeriocidade((mes / 2) + "° Bimestre" + "%");
            resCc = dao.consultUnic(buscaConstante);
            this.put("c" + p, resCc.getValor());

        } catch (NullPointerException ex) {
            put("a" + p, new Double(0));
            put("b" + p, new Double(0));
            put("c" + p, new Double(0));
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }

    @Override
    public void loadParameter() throws LoadException {
        try {
            // The edited goal is cast to BigDecimal. Null or any other type fails here and is
            // wrapped in LoadException below.
            constante.setValor(((BigDecimal) jpef.getValue()).doubleValue());
            Integer mes = (Integer) get("MES");
            Integer exercicio = Integer.parseInt(super.get("ID_EXERCICIO") + "");
            Double valor = (double) 0.0;
            Connection connection = getIConnection().createConnnection();

            // Each call opens its own connection and puts aN, bN and cN for its suffix N.
            this.put("1", "DIVIDA CONSOLIDADA", mes);
            this.put("7", "RECEITA DE PRIVATIZACOES", mes);
            this.put("8", "PASSIVOS RECONHECIDOS", mes);

            List<String> orgao = new ArrayList<String>();
            orgao.add(super.get("ID_ORGAO").toString());
            RREO rreo = new RREO(connection, exercicio, mes, orgao);
            valor = rreo.SaldoContabilInicial();
            this.put("a3", valor);

            valor = rreo.SaldoContabilInicial();
            // In the first bimester (MES 2) b3 repeats the initial balance. Otherwise it is the
            // balance over months 1 to MES - 2, e.g. 1 to 4 for MES 6.
            if (mes > 2) {
                valor = rreo.SaldoContabil(1, mes - 2);
            }
            this.put("b3", valor);

            valor = rreo.SaldoContabil(1, mes);
            this.put("c3", valor);

            Vector<Double> vResto = rreo.anexoX().getRestoValues();
            Double restoInicial = vResto.get(0);
            Double restoCredito = 0.0;
            Double restoPagamento = 0.0;
            this.put("a5", restoInicial);

            // b5 is rebuilt from a second RREO ending at MES - 2: the initial rest plus its
            // index-1 value minus its index-2 value. The first bimester keeps the initial rest.
            if (mes > 2) {
                RREO rreoB = new RREO(connection, exercicio, mes - 2, orgao);
                restoCredito = rreoB.anexoX().getRestoValues().get(1);
                restoPagamento = rreoB.anexoX().getRestoValues().get(2);
                this.put("b5", restoInicial + restoCredito - restoPagamento);
            } else {
                this.put("b5", restoInicial);
            }
            // no último bimestre soma a diferença entre as despesas das posições 3 e 5
            if (mes == 12) {
                restoCredito = vResto.get(1);
                restoPagamento = vResto.get(2);
                Vector<Double> vDesp = rreo.anexoX().getDespesaValues();
                Double eL = vDesp.get(3);
                Double eP = vDesp.get(5);

                double diferenca = eL - eP;
                this.put("c5", restoInicial + restoCredito - restoPagamento + diferenca);
            } else {
                this.put("c5", restoInicial + vResto.get(1) - vResto.get(2));
            }

            this.put("c10", constante.getValor());
            // c10 carries the edited goal, and a4, b4 and c4 are fixed at zero.
            this.put("a4", 0.0);
            this.put("b4", 0.0);
            this.put("c4", 0.0);

            // The title always takes the even-month form and reads MESES[mes - 2], so MES must be
            // at least 2.
            super.put("TITULO", (ConstanteUtil.MESES[0] + " A "
                    + ConstanteUtil.MESES[mes - 1] + " " + exercicio + "/BIMESTRE "
                    + ConstanteUtil.MESES[mes - 2] + "-"
                    + ConstanteUtil.MESES[mes - 1]).toUpperCase());
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
            Calendar c = Calendar.getInstance();
            // o último dia do mês deve ser calculado no ano do exercício, a partir do dia 1
            c.clear();
            c.set(Calendar.YEAR, exercicio);

            // getActualMaximum gives the month's last day, e.g. 29 for MES 2 in 2008. "29/2/2008"
            // is parsed with dd/MM/yyyy and reformatted as dd/MMM/yyyy, so the month abbreviation
            // follows the default locale.
            c.set(Calendar.MONTH, mes - 1);
            Integer dia = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            String dt1 = dia + "/" + mes + "/" + exercicio;

            put("P", sdf1.format(sdf2.parse(dt1)).toUpperCase());
            // PA is the end of the previous bimester at month index mes - 3, so MES 6 gives the
            // 30th of month 4. For the first bimester it is the last day of the prior exercise.
            if (mes > 2) {
                c.set(Calendar.MONTH, mes - 3);
                dia = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                String dt2 = dia + "/" + (mes - 2) + "/" + exercicio;
                put("PA", sdf1.format(sdf2.parse(dt2)).toUpperCase());
                put("PA", sdf1.format(sdf2.parse(dt2)).toUpperCase());
            } else {
                put("PA", "31/DEZ/" + (exercicio - 1));
            }

            // The goal set from jpef goes to RREO.update with the connection factory rather than
            // the open connection.
            RREO.update(constante, getIConnection());
            connection.close();
        } catch (Exception ex) {
            Logger.getLogger(AnexoVI.class.getName()).log(Level.SEVERE, null, ex);
            throw new LoadException(ex);
        }
    }

    @Override
    public boolean isConection() {
        return false;
    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is built once, with the combo in the centre and the goal field below it. The
        // stored goal for the exercise and organ is then shown, and an SQLException is only
        // logged.
        if (jp == null) {
            BorderLayout layout = new BorderLayout();
            jp = new JPanel(layout);

            //combo
            jpcb = new JPanelComboBox<PeriodoMensal>();
            jpcb.addItens(PeriodoMensal.getBimestres().iterator());
            jpcb.setPanelTitle("Bimestre:");
            //jpef
            jpef = new JPanelEditFormatted(JPanelEditFormatted.Type.NUMBER);
            jpef.setPanelTitle("Meta do Resultado Primário:");
            jpef.setHorizontalAlignment(SwingConstants.TRAILING);

            jp.add(jpcb, BorderLayout.CENTER);
            jp.add(jpef, BorderLayout.SOUTH);
            try {
                Integer exercicio = Integer.parseInt(get("ID_EXERCICIO").toString());
                String orgao = get("ID_ORGAO").toString();
                constante = RREO.getMeta(exercicio, orgao, getIConnection());
                jpef.setValue(constante.getValor());
            } catch (SQLException ex) {
                Logger.getLogger(AnexoVII.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return jp;
    }

    public static void main(String[] args) {
        ConstanteParamentro.loadIsaac();
        AnexoVI anexo = new AnexoVI();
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

    @Override
    public void initParameter() {
        put("MES", jpcb.getSelectedItem().getMesFinal());
    }
}
