/*
 * Builds a center panel that stacks a unit combo box over a month picker, filling the combo from
 * the database for the ID_ORGAO and ID_EXERCICIO parameters. initParameter stores the chosen month
 * under MES. loadParameter stores the chosen unit's id and caption under ID_UNIDADE and
 * UNIDADE_NOME. Both read components that getPanelCenter creates, so getPanelCenter has to run
 * before either of them.
 */
package br.inSystem.main.relatorio.sagres;

import br.inSystem.beans.Contabil_Unidade;
import br.inSystem.exception.LoadException;
import br.inSystem.firebird.DAO.DAO;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DemonstrativoDespesa extends DialogoPluginMain {

	private JPanel jPanel;
	private JPanelDateMonth jPanelMes;
	private JPanelComboBox<Contabil_Unidade> jPanelUnidade;
	final private static String PATH =
			"/br/inSystem/jasper/sagres/DemonstrativoDespesa.jasper";
	//-------------------------------------------------------
	final private static String VERSAO = "08.05.16.04";

	//-------------------------------------------------------

	@Override
	public String getVersao() {
		return VERSAO;
	}

	//-------------------------------------------------------

	@Override
	public void loadParameter(
	) throws LoadException {

		String nomeUnidade = jPanelUnidade.getSelectedItem().toString();
		String idUnidade = jPanelUnidade.getSelectedItem().getId_unidade();
		// The caption is decided before idUnidade is replaced on the next line, because both lines
		// test the original null. An entry without an id gets an empty caption and '%' in place of
		// its id. Any other entry is captioned 'Unidade: ' followed by its toString text.
		nomeUnidade = idUnidade == null ? "" : "Unidade: " + nomeUnidade;
		idUnidade = idUnidade == null ? "%" : idUnidade;

		super.put( "ID_UNIDADE", idUnidade);
		super.put( "UNIDADE_NOME", nomeUnidade);

	}

	//--------------------------------------------------------
	@Override
	public JPanel getPanelCenter() {
		if (jPanel == null) {
			try {
				Connection con = super.getIConnection().createConnnection();
				DAO dao = new DAO(con);

				String id_orgao = super.get("ID_ORGAO").toString();
				String id_exercicio = super.get("ID_EXERCICIO").toString();
				Iterator it = null;

				// One column and two rows, filled in the order the components are added: the unit
				// chooser above the month panel.
				GridLayout layout = new GridLayout();
				layout.setColumns(1);
				layout.setRows(2);
				// jPanel is assigned before any query runs. After an SQLException the partly
				// filled panel is still returned, and later calls reuse it instead of querying
				// again.
				jPanel = new JPanel(layout);

				jPanelUnidade = new JPanelComboBox<>();

				try {
					Integer mes = new Integer(get("MES").toString());
					jPanelMes = new JPanelDateMonth(mes);

				} catch (Exception e) {
					jPanelMes = new JPanelDateMonth();
				}


					Contabil_Unidade unidade = new
							Contabil_Unidade(new Integer(
							id_exercicio), id_orgao, "E");

					jPanelUnidade.setPanelTitle("Unidade Adminstrativa:");
					it = dao.consult(unidade);
					unidade.setNome("TODOS");
					jPanelUnidade.addItens(unidade);
					jPanelUnidade.addItens(it);
					jPanel.add(jPanelUnidade);
					jPanel.add(jPanelMes);

				con.close();
			} catch (SQLException ex) {
				Logger.getLogger(DemonstrativoDespesa.class.getName()).log(Level.SEVERE, null, ex);
			}

		}
		return jPanel;
	}

	//-------------------------------------------------------

	@Override
	public String getPath() {
		return PATH;
	}

	@Override
	public void initParameter() {
		Integer mes = jPanelMes.getMes();
		super.put("MES", mes);
	}
}
