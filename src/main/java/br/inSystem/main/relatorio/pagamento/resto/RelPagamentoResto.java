/*
 * Report of carried-over payments for the chosen administrative units. getPanelCenter builds,
 * once, a period picker set to the fiscal year and a unit list loaded from the database, with
 * every entry preselected. initParameter stores the period as DATA_INICIAL and DATA_FINAL.
 * loadParameter stores the selected units as a quoted, comma-separated ID_UNIDADE. Both read the
 * panels, so getPanelCenter has to run before them.
 */
package br.inSystem.main.relatorio.pagamento.resto;

import br.inSystem.beans.Contabil_Unidade;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelListSelecao;
import br.inSystem.jPanel.util.JPanelPeriodo;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class RelPagamentoResto extends DialogoPluginMain {

    private javax.swing.JPanel jPanel;
    private JPanelPeriodo jPanelPeriodo;
    private JPanelListSelecao<Contabil_Unidade> jPanelListSelecao;

    @Override
    public String getVersao() {
        return "8.03.11.02";
    }

    @Override
    public void loadParameter() throws LoadException {
        // On an empty selection it stops with the message and no ID_UNIDADE is set.
        List<Contabil_Unidade> l = jPanelListSelecao.getSelectedValues();
        if (l.isEmpty()) {
            throw new LoadException("Selecione uma opção");
        }
        // The first unit starts the text and later ones are added with a leading comma, so units A
        // and B give 'A','B'.
        String id_unidade = "";
        for (Contabil_Unidade contabil_Unidade : l) {
            if (id_unidade.equals("")) {
                id_unidade = "'" + contabil_Unidade.getId_unidade() + "'";
                continue;
            }
            id_unidade += "," + "'" + contabil_Unidade.getId_unidade() + "'";
        }
        super.put("ID_UNIDADE", id_unidade);
    }

    @Override
    public JPanel getPanelCenter() {
        if (jPanel == null) {
            try {
                jPanel = new javax.swing.JPanel();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // The dates start as the current moment, and a parse failure is ignored, leaving
                // that default. For ID_EXERCICIO 2021, the range is 01/01/2021 to 31/12/2021.
                Date dti = new Date(), dtf = new Date();
                try {
                    dti = sdf.parse("01/01/" + super.get("ID_EXERCICIO"));
                    dtf = sdf.parse("31/12/" + super.get("ID_EXERCICIO"));
                } catch (ParseException ex) {
                }
                jPanelListSelecao = new JPanelListSelecao<>();
                jPanelPeriodo = new JPanelPeriodo(dti, dtf);
                // The period panel keeps its preferred height at the top, and the unit list fills
                // the remaining width and height below it.
                javax.swing.GroupLayout layout = new javax.swing.GroupLayout(jPanel);
                jPanel.setLayout(layout);
                layout.setHorizontalGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanelPeriodo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanelListSelecao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
                layout.setVerticalGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(jPanelPeriodo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanelListSelecao, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        )
                );
                jPanelPeriodo.setPanelTitle("Período do Pagamento do Resto:");
                jPanelListSelecao.setPanelTitle("Unidade Adminstrativa");
                // A connection is opened just for loading the unit list and closed after the list
                // is set. SQL errors are only logged.
                Connection connection = this.getIConnection().createConnnection();
                DAO dao = new DAO(connection);
                // Units are loaded for the exercise before the one in ConstanteParamentro, not
                // ID_EXERCICIO: exercicio 2021 loads the units of 2020, with the configured orgao
                // and the flag "E".
                jPanelListSelecao.setList(dao.consult(new Contabil_Unidade(new Integer(ConstanteParamentro.get("exercicio").toString()) - 1, (String) ConstanteParamentro.get("orgao"), "E")));
                // Every unit starts selected, so loadParameter only fails if the user clears the
                // whole selection.
                jPanelListSelecao.setSelecteds(true);
                connection.close();
            } catch (SQLException ex) {
                Logger.getLogger(RelPagamentoResto.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jPanel;
    }

    @Override
    public String getPath() {
        return "/br/inSystem/jasper/pagamento/relatorio_restos.jasper";
    }

    @Override
    public void initParameter() {
        super.put("DATA_INICIAL", jPanelPeriodo.getDateInicial());
        super.put("DATA_FINAL", jPanelPeriodo.getDateFinal());
    }
}
