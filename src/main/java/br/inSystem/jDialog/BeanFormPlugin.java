package br.inSystem.jDialog;

import br.inSystem.plugin.beans.Plugin;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Formulários de uma entrada do plugin.xml: editar os campos (PluginXMLRead.main) e mostrar os
 * dados do plug-in (menu Sobre... de JDialogPlugin).
 */
public class BeanFormPlugin {

    /**
     * Mostra o nome, a versão, a classe e a descrição do plug-in.
     */
    public static void showMessagerPlugin(Plugin plugin) {
        // The area is 5 rows by 30 columns. The scroll pane keeps a long description from growing
        // the dialog.
        JTextArea jTextAreaDescricao = new JTextArea(plugin.getDescricao(), 5, 30);
        jTextAreaDescricao.setLineWrap(true);
        jTextAreaDescricao.setWrapStyleWord(true);
        jTextAreaDescricao.setEditable(false);
        // A null class shows as empty text, which avoids calling getName on null.
        Object[] message = {plugin.getNome(), "Versão: " + plugin.getVersao(),
            "Classe: " + (plugin.getClasse() == null ? "" : plugin.getClasse().getName()), new JScrollPane(jTextAreaDescricao)};
        JOptionPane.showMessageDialog(null, message, "Sobre...", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Edita os campos do plug-in e devolve o mesmo objeto alterado; ao cancelar ele volta como
     * veio. Um nome de classe que não existe mantém a classe anterior. Ativo em branco é nulo.
     */
    public static Plugin showInputPlugin(Plugin plugin) {
        JTextField jTextFieldId = new JTextField(plugin.getId(), 40);
        JTextField jTextFieldNome = new JTextField(plugin.getNome());
        JTextArea jTextAreaDescricao = new JTextArea(plugin.getDescricao(), 5, 40);
        jTextAreaDescricao.setLineWrap(true);
        jTextAreaDescricao.setWrapStyleWord(true);
        JTextField jTextFieldClasse = new JTextField(plugin.getClasse() == null ? "" : plugin.getClasse().getName());
        JTextField jTextFieldSistema = new JTextField(plugin.getSistema());
        // null comes first, so a plug-in with no ativo value shows the empty choice.
        JComboBox<Boolean> jComboBoxAtivo = new JComboBox<Boolean>(new Boolean[]{null, Boolean.TRUE, Boolean.FALSE});
        jComboBoxAtivo.setSelectedItem(plugin.getAtivo());
        Object[] message = {"Id:", jTextFieldId, "Nome:", jTextFieldNome, "Descrição:", new JScrollPane(jTextAreaDescricao),
            "Classe:", jTextFieldClasse, "Sistema:", jTextFieldSistema, "Ativo:", jComboBoxAtivo};
        if (JOptionPane.showConfirmDialog(null, message, "Plugin", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // Id, nome and descricao are stored exactly as typed, including blank text.
            plugin.setId(jTextFieldId.getText());
            plugin.setNome(jTextFieldNome.getText());
            plugin.setDescricao(jTextAreaDescricao.getText());
            // Blank text is stored as null. Non-blank text keeps its surrounding spaces.
            plugin.setSistema(jTextFieldSistema.getText().trim().isEmpty() ? null : jTextFieldSistema.getText());
            plugin.setAtivo((Boolean) jComboBoxAtivo.getSelectedItem());
            try {
                // The name is trimmed before lookup. Class.forName also initialises the class,
                // running its static blocks.
                plugin.setClasse(jTextFieldClasse.getText().trim().isEmpty() ? null : Class.forName(jTextFieldClasse.getText().trim()));
            } catch (ClassNotFoundException ex) {
                // The other fields were already written, so only the class keeps its previous
                // value.
                JOptionPane.showMessageDialog(null, "Classe não encontrada: " + ex.getMessage());
            }
        }
        return plugin;
    }
}
