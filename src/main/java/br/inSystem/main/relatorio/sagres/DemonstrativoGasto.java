package br.inSystem.main.relatorio.sagres;

import br.inSystem.beans.Contabil_Funcao;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.firebird.UtilQuery;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import java.awt.GridLayout;
import java.awt.Image;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemonstrativoGasto extends DialogoPluginMain {

    private static final String PATH = "/br/inSystem/jasper/sagres/DemonstrativoGasto.jasper";

    private static final String VERSAO = "08.05.12.04";

    private JPanel jPanel;

    private JPanelDateMonth jDateMonth;

    private JPanelComboBox<Contabil_Funcao> jPFuncao;

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {

        String id_funcao = jPFuncao.getSelectedItem().getId_funcao();
        String nome_funcao = null;

        if (id_funcao == null) {
            id_funcao = "%";
        } else {
            nome_funcao = jPFuncao.getSelectedItem().getNome();
        }

        super.put("ID_FUNCAO", id_funcao);
        super.put("NOME_FUNCAO", nome_funcao);

    }

    @Override
    public JPanel getPanelCenter() {
        // The panel is built once; later calls return the same panel without querying again.
        if (jPanel == null) {
            try {
                Connection con = super.getIConnection().createConnnection();
                DAO dao = new DAO(con);
                Iterator it = null;

                /**
                 * * Configurar interface
                 */
                GridLayout layout = new GridLayout();
                layout.setColumns(1);
                layout.setRows(2);
                jPanel = new JPanel(layout);

                jPFuncao = new JPanelComboBox<Contabil_Funcao>();

                Contabil_Funcao funcao = new Contabil_Funcao();
                /**
                 * *setando o nivel pra pegar somente as funcao
                 */
                funcao.setNivel(0);
                jPFuncao.setPanelTitle("Funcao:");
                it = dao.consult(funcao);

                /**
                 * *Reaproveita o filtro como item "TODOS" no inicio da lista
                 */
                funcao.setNome("TODOS");
                jPFuncao.addItens(funcao);
                jPFuncao.addItens(it);

                try {
                    // MES may be missing or not numeric. The resulting NullPointerException or
                    // NumberFormatException is caught and the picker falls back to its default
                    // constructor; a stored "3", for example, opens on month 3.
                    Integer mes = new Integer(get("MES").toString());
                    jDateMonth = new JPanelDateMonth(mes);
                } catch (Exception ex) {
                    jDateMonth = new JPanelDateMonth();
                }

                jPanel.add(jPFuncao);
                jPanel.add(jDateMonth);

                UtilQuery util = new UtilQuery(con);

                // Both lookups bind :ID_ORGAO from the current parameters, so ID_ORGAO must
                // already be set when the panel is first built.
                super.put("NOME_ORGAO",
                        util.getString(
				   " SELECT CONTABIL_ORGAO.NOME    FROM CONTABIL_ORGAO  WHERE  CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) " ,
				   super.getParameters()));

                Image bufferedImage = util.getImage(
				   " SELECT CONTABIL_ORGAO.BRASAO    FROM CONTABIL_ORGAO  WHERE  CONTABIL_ORGAO.ID_ORGAO  IN  ( :ID_ORGAO ) " ,
				   super.getParameters());

                put("BRAZAO", bufferedImage);

                con.close();

            } catch (SQLException ex) {
                Logger.getLogger(DemonstrativoGasto.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return jPanel;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public void initParameter() {
        // Reads the picker created in getPanelCenter, so calling this before the panel exists
        // throws a NullPointerException.
        Integer mes = jDateMonth.getMes();
        super.put("MES", mes);
    }

}
