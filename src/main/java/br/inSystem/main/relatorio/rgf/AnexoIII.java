/*
 * Fills the parameters for a Swing dialog that runs the compiled Jasper report at PATH.
 * getPanelCenter lazily builds a combo of semester periods, and initParameter stores the chosen
 * final month as MES. loadParameter then opens a connection, loads default parameters, reads
 * exercise, month and organ back from the map, and adds revenue figures and a title. main runs the
 * dialog on its own.
 */
package br.inSystem.main.relatorio.rgf;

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

public class AnexoIII extends DialogoPluginMain {

	private static final String PATH = "/br/inSystem/jasper/rgf/2009/AnexoIII_Inferior.jasper";
	private static final String VERSAO = "8.07.23.04";

	/**
	 * Stays null until getPanelCenter runs, and both initParameter and loadParameter read its
	 * selection.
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
	}

	@Override
	public void loadParameter() throws LoadException {

		try {

			Connection conn = getIConnection().createConnnection();

			RGF.loadParamentroDefault(conn, getParameters());

			// ID_EXERCICIO is parsed from its text. MES must already be the Integer put by
			// initParameter, or the cast fails.
			Integer exercicio = new Integer(get("ID_EXERCICIO").toString());
			Integer mes = (Integer) get("MES");
			String orgao = get("ID_ORGAO").toString();

			RGF rgf = new RGF(mes, exercicio, orgao, conn);

			put("a8", rgf.anexoI_ReceitaCorrente(0));
			put("b8", rgf.anexoI_ReceitaCorrente(6));

			// c8 is set only for a period ending in December (mes 12).
			if (mes == 12)
				put("c8", rgf.anexoI_ReceitaCorrente(mes));
			else
				put("b8", rgf.anexoI_ReceitaCorrente(6));

			// getMesFinal is 1-based, hence the -1: a final month of 6 reads months[5].
			String referencia = (RGF.months[0] + " a "
					+ RGF.months[jpls.getSelectedItem().getMesFinal() - 1]
					+ " de " + exercicio).toUpperCase();

			put("TITULO", referencia);

			conn.close();

		} catch (SQLException ex) {

			// The SQL error is logged, then rethrown wrapped in the method's declared
			// LoadException.
			Logger.getLogger(AnexoIII.class.getName()).log(Level.SEVERE, null,
					ex);
			throw new LoadException(ex);

		}

	}

	@Override
	public boolean isConection() {

		return false;
	}

	@Override
	public JPanel getPanelCenter() {

		if (jpls == null) {

			jpls = new JPanelComboBox<PeriodoMensal>();

			jpls.setPanelTitle("Período");
			jpls.addItens(PeriodoMensal.getSemestres().iterator());
		}

		return jpls;
	}

	public static void main(String[] args) {

		ConstanteParamentro.loadIsaac();

		AnexoIII name = new AnexoIII() {
		};

		// Both the exit menu item and closing the window end the process.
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
