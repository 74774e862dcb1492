/*
 * Collects the filters for a transfer report: a date range preset to the whole month given by
 * ID_EXERCICIO and MES, plus origin and destination combos filled from one list of accounts
 * queried with an Ativo.S filter. getPanelCenter builds these widgets once and must run before
 * initParameter, which stores DT_INICIAL and DT_FINAL. It must also precede loadParameter, which
 * stores the getId_orgao and getId_conta values of each chosen account, or "%" for both keys when
 * a combo has no selection.
 */
package br.inSystem.main.relatorio.transferencia;

import br.inSystem.beans.Contabil_Conta;
import br.inSystem.beans.enums.Ativo;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.interfaces.EventDAO;
import br.inSystem.interfaces.ListenerDAO;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;

import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class GuiaTransferencia extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/transferencia/GuiaTransferencia.jasper";

    private static final String VERSAO = "09.03.05.02";

    private JPanel jPanel;

    private JPanelComboBox<Contabil_Conta> jpcbd;

    private JPanelPeriodo jpp;

    private JPanelComboBox<Contabil_Conta> jpcbo;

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

        Contabil_Conta destino = jpcbd.getSelectedItem();
        Contabil_Conta origem = jpcbo.getSelectedItem();

        // Both combos start at index -1, so an untouched combo yields null here and both of its
        // keys become "%".
        if (origem == null) {
            super.put("ID_ORIGEM", "%");
            super.put("ID_CONTA_ORIGEM", "%");
        } else {
            super.put("ID_ORIGEM", origem.getId_orgao());
            // Concatenation with "" stores the id as a String, like the "%" of the other branch.
            super.put("ID_CONTA_ORIGEM", origem.getId_conta() + "");
        }

        if (destino == null) {
            super.put("ID_DESTINO", "%");
            super.put("ID_CONTA_DESTINO", "%");
        } else {
            super.put("ID_DESTINO", destino.getId_orgao());
            super.put("ID_CONTA_DESTINO", destino.getId_conta()+"");
        }
    }

    @Override
    public JPanel getPanelCenter() {

        if (jPanel == null) {

            jPanel = new JPanel();

            try {
                Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
                Integer mes = new Integer(get("MES").toString());

                Connection connection = getIConnection().createConnnection();

                DAO dao = new DAO(connection);

                // This listener is registered for Ativo before the consult below and returns the
                // enum name in single quotes; Ativo.S, for example, gives 'S'.
                dao.addOnBefore(Ativo.class, new ListenerDAO() {

                    @Override
                    public String onEvent(EventDAO event) {
                        Object obj = event.getValue();
                        Ativo ativo = (Ativo) obj;
                        return "'" + ativo.name() + "'";
                    }
                });

                List<Contabil_Conta> contas = new ArrayList<Contabil_Conta>();

                Iterator<Contabil_Conta> it = dao.consult(new Contabil_Conta(Ativo.S));

                while (it.hasNext()) {
                    Contabil_Conta contabil_Conta = it.next();
                    contas.add(contabil_Conta);
                }

                jpp = new JPanelPeriodo();

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                // Calendar months start at 0, hence mes-1. getActualMaximum then gives the month's
                // last day, for example 28 for MES 2 in a non-leap exercicio, so the range runs
                // from 01/2/exercicio to 28/2/exercicio.
                Calendar calendario = new GregorianCalendar(exercicio,mes-1,1);

                int dia = calendario.getActualMaximum(Calendar.DAY_OF_MONTH);

                // The month is not zero-padded in these strings; dd/MM/yyyy parsing still accepts
                // a single digit such as 2.
                jpp.setDateInicial(sdf.parse("01/"+mes+"/"+exercicio));
                jpp.setDateFinal(sdf.parse(dia+"/"+mes+"/"+exercicio));

                jpcbo = new JPanelComboBox<Contabil_Conta>();
                jpcbo.setPanelTitle("Conta Origem");
                // Both combos receive the same list, so any listed account can be picked as origin
                // or destination.
                jpcbo.setItens(contas);
                jpcbo.setSelectedIndex(-1);

                jpcbd = new JPanelComboBox<Contabil_Conta>();
                jpcbd.setPanelTitle("Conta Destino");
                jpcbd.setItens(contas);
                jpcbd.setSelectedIndex(-1);

                jPanel.setLayout(new GridLayout(3, 1));
                jPanel.add(jpp);
                jPanel.add(jpcbo);
                jPanel.add(jpcbd);

                connection.close();

            } catch (ParseException ex) {
                Logger.getLogger(GuiaTransferencia.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(GuiaTransferencia.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return jPanel;
    }

    @Override
    public void initParameter() {
        // Reads jpp, so getPanelCenter must already have built it; the dates are taken as edited
        // in the picker, not recomputed from MES.
        super.put("DT_INICIAL", jpp.getDateInicial());
        super.put("DT_FINAL", jpp.getDateFinal());
    }

}
