/*
 * Builds a report of payments by origin. The centre panel holds a period and a bank-account combo
 * box, filled from the database with accounts looked up from ID_ORGAO. loadParameter passes the
 * chosen account, or "%" when none is chosen, as CONTA. initParameter passes the period dates.
 * getPanelCenter must run first, since both other methods read panels it creates.
 */
package br.inSystem.main.relatorio.pagamento.orcamentario;

import br.inSystem.beans.Contabil_Conta;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;

import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class RelPagamentoOrigem extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/pagamento/PagamentoOrigem.jasper";
    private static final String VERSAO = "09.04.17.05";
    private JPanel jPCenter;
    private JPanelPeriodo jPPeriodo;
    private JPanelComboBox<Contabil_Conta> jPComboBox;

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
        Contabil_Conta id_funcao = jPComboBox.getSelectedItem();
        // With no account selected, "CONTA" is "%", which matches every account; otherwise it holds
        // the chosen account's id.
        if (id_funcao == null) {
            put("CONTA", "%");
        } else {
            super.put("CONTA", id_funcao.getId_conta().toString());
        }
    }

    @Override
    public JPanel getPanelCenter() {
        if (jPCenter == null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dti = null, dtf = null;
                try {
                    // If parsing fails the exception is dropped, and the affected date stays null
                    // in the period panel.
                    dtf = sdf.parse("31/12/" + get("ID_EXERCICIO"));
                    dti = sdf.parse("01/01/" + get("ID_EXERCICIO"));
                } catch (ParseException ex) {
                }
                
                GridLayout layout = new GridLayout();
                layout.setColumns(1);
                layout.setRows(2);
                // jPCenter is assigned before the database query. If the query fails, this partly
                // filled panel is kept and later calls do not retry.
                jPCenter = new JPanel(layout);
                jPComboBox = new JPanelComboBox<>();
                jPPeriodo = new JPanelPeriodo(dti, dtf);
                
                // The connection is used only to fill the account list, and it is closed once the
                // panel is assembled.
                Connection connection = getIConnection().createConnnection();
                DAO dao = new DAO(connection);
                
                // The lookup is filtered by a Contabil_Conta built from the ID_ORGAO text.
                Iterator<Contabil_Conta> it = dao.consult(new Contabil_Conta(get("ID_ORGAO").toString()));
                jPPeriodo.setPanelTitle("Período:");
                jPComboBox.setPanelTitle("Conta Bancária:");
                jPComboBox.setItens(it);
                // Index −1 leaves nothing preselected, so CONTA stays "%" unless the user picks an
                // account.
                jPComboBox.setSelectedIndex(-1);
                
                jPCenter.add(jPPeriodo);
                jPCenter.add(jPComboBox);
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(RelPagamentoOrigem.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jPCenter;
    }

    @Override
    public void initParameter() {
        // Both dates come from the period panel, which defaults to 01/01 through 31/12 of
        // ID_EXERCICIO.
        Date dt_inicio = jPPeriodo.getDateInicial(), dt_fim = jPPeriodo.getDateFinal();
        super.put("DT_INICIAL", dt_inicio);
        super.put("DT_FINAL", dt_fim);
    }
}
