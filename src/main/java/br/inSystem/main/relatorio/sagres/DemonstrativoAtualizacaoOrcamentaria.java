/*
 * Builds a panel for choosing a month and passes that month to the report at PATH. getPanelCenter
 * creates the month panel once, pre-setting it from the MES parameter when MES parses as an
 * integer. initParameter writes the chosen month back under MES, so getPanelCenter has to run
 * before initParameter.
 */
package br.inSystem.main.relatorio.sagres;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;

import javax.swing.JPanel;

public class DemonstrativoAtualizacaoOrcamentaria extends DialogoPluginMain {
	
	private JPanelDateMonth jPanelMes;
	final private static String PATH =
			"/br/inSystem/jasper/sagres/DemonstrativoAtualizacaoOrcamentaria.jasper";
	//-------------------------------------------------------
	final private static String VERSAO = "08.05.16.03";

	//-------------------------------------------------------

	@Override
	public String getVersao() {
		return VERSAO;
	}

	//-------------------------------------------------------

	@Override
	public void loadParameter() throws LoadException {

	}

	//--------------------------------------------------------
	@Override
	public JPanel getPanelCenter() {
		if (jPanelMes == null) {
			// Any exception while reading or parsing MES, such as a non-numeric value, falls back
			// to the no-argument panel, so the dialog still opens.
			try {
				Integer mes = new Integer(get("MES").toString());
				jPanelMes = new JPanelDateMonth(mes);
			} catch (Exception erro) {
				jPanelMes = new JPanelDateMonth();
			}
		}
		return jPanelMes;
	}

	//-------------------------------------------------------

	@Override
	public String getPath() {
		return PATH;
	}

	@Override
	public void initParameter() {
		// Reads jPanelMes, which is only non-null once getPanelCenter has run.
		Integer mes = jPanelMes.getMes();
		super.put("MES", mes);

	}
}
