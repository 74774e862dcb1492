/*
 * Report dialog for the SISTN Jasper file: a month panel picks the final month, initParameter
 * stores it as MES, and loadParameter turns it into a SUBTITULO running from the first entry of
 * ConstanteUtil.MESES.
 */
package br.inSystem.main.relatorio.orcamento;

import br.inSystem.exception.LoadException;
import br.inSystem.jPanel.util.JPanelDateMonth;
import br.inSystem.main.DialogoPluginMain;
import br.inSystem.util.ConstanteUtil;

import javax.swing.JPanel;

public class SISTN extends DialogoPluginMain {

    @Override
    public String getVersao() {
        return VERSAO;
    }

    @Override
    public void loadParameter() throws LoadException {
        // MES is one-based and is shifted to index MESES; MES 3 gives MESES[0] A MESES[2] followed
        // by // and the year, while MES 1 names only MESES[0].
        Integer mes = ((Integer)get("MES"))-1;
        if (mes != 0) {
            put("SUBTITULO", "PERIODO: " + ConstanteUtil.MESES[0] + " A " + ConstanteUtil.MESES[mes] + "//" + get("ID_EXERCICIO"));
        }else{
            put("SUBTITULO", "PERIODO: " + ConstanteUtil.MESES[0] + "//" + get("ID_EXERCICIO"));
        }
    }
    private JPanelDateMonth jpdm;

    @Override
    public JPanel getPanelCenter() {
        if (jpdm==null) {
            try {
                // Presets the panel with MES when present and numeric; otherwise the caught
                // exception falls back to the default panel.
                Integer mes = new Integer(get("MES").toString());
                jpdm = new JPanelDateMonth(mes);
            } catch (Exception e) {
                jpdm = new JPanelDateMonth();
            }
        }
        return jpdm;
    }

    @Override
    public void initParameter() {
        Integer mesFim = jpdm.getMes();
        super.put("MES", mesFim);
    }
    
    protected static final String PATH = "/br/inSystem/jasper/receita/SISTN.jasper";
    @Override
    public String getPath() {
        return PATH;
    }
    private static final String VERSAO = "9.04.09.04";
}
