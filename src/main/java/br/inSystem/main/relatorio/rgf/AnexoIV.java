/*
 * Builds the parameters for a Swing dialog that fills the Jasper report at PATH for a chosen
 * semester or four-month period. getPanelCenter builds the period combo once. initParameter
 * records the month range from its selection. loadParameter then opens a connection, loads default
 * parameters, computes the current revenue figure through RGF and adds title, period and fixed
 * numeric parameters. main launches the dialog standalone.
 */
package br.inSystem.main.relatorio.rgf;

import br.inSystem.beans.enums.Orgao;
import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelComboBox;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.plugin.beans.ConstanteParamentro;
import br.inSystem.plugin.beans.Plugin;
import br.inSystem.util.PeriodoMensal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnexoIV extends DialogoPluginMain {

	private static final String PATH = "/br/inSystem/jasper/rgf/AnexoIV_Inferior.jasper";

	private static final String VERSAO = "8.07.30.05";

	/**
	 * Null until getPanelCenter runs, and both parameter methods read its selected item.
	 */
	public JPanelComboBox<PeriodoMensal> jpls;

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

		put("MES", jpls.getSelectedItem().getMesFinal());

		// The range always starts at month 1, so MESFINAL equals MES, the selected period's last
		// month.
		put("MESINICIAL", new Integer(1));
		put("MESFINAL", jpls.getSelectedItem().getMesFinal());
	}

	@Override
	public void loadParameter() throws LoadException {

		try {

			Connection conn = getIConnection().createConnnection();

			RGF.loadParamentroDefault(conn, getParameters());

			Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
			// The cast relies on initParameter having stored MES as an Integer.
			Integer mes = (Integer) get("MES");
			String orgao = get("ID_ORGAO").toString();

			RGF rgf = new RGF(mes, exercicio, orgao, conn);

			// For the Orgao.CAMARA organ the figure comes from showRCL; every other organ uses
			// anexoI_ReceitaCorrente with no argument.
			put("rcl", orgao.equals(Orgao.CAMARA.getOrgao()) ? rgf.showRCL() : rgf
					.anexoI_ReceitaCorrente());

			// The -1 turns the 1-based final month into an array index: for a period ending in
			// month 4 this reads months[3].
			String referencia = (RGF.months[0] + " a "
					+ RGF.months[jpls.getSelectedItem().getMesFinal() - 1]
					+ " de " + exercicio).toUpperCase();

			put("TITULO", referencia);
			// The enum constant's name of the selected period is passed, not a display label.
			put("PERIODO_REF", this.jpls.getSelectedItem().getPeriodo().name());

			put("ID_INI", "2110");
			put("ID_FIN", "2120");
			put("LOCEI", new Double(16));
			put("LOCAR", new Double(7));
			put("OCPA", new Double(0));
			// The connection is closed only after every parameter has been stored.
			conn.close();

		} catch (SQLException ex) {

			Logger.getLogger(AnexoIV.class.getName()).log(Level.SEVERE, null, ex);
			throw new LoadException(ex);

		}

	}

	@Override
	public JPanel getPanelCenter() {

		if (jpls == null) {

			jpls = new JPanelComboBox<PeriodoMensal>();

			jpls.setPanelTitle("Período");

			// Semesters are added before four-month periods, so they head the list.
			jpls.addItens(PeriodoMensal.getSemestres().iterator());
			jpls.addItens(PeriodoMensal.getQuadrimestres().iterator());
		}

		return jpls;
	}

	public static void main(String[] args) {

		ConstanteParamentro.loadIsaac();

		AnexoIV name = new AnexoIV() {
		};

		// Either the exit menu or the window close button ends the JVM.
		name.onClickMenuSair(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				System.exit(0);
			}
		});

		name.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {

				System.exit(0);
			}
		});

		name.execute(new Plugin());
	}
}
