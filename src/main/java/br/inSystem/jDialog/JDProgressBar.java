package br.inSystem.jDialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Janela de espera mostrada enquanto o relatório é preenchido; não é modal, pois quem a mostra
 * segue e o preenchimento corre noutra thread, que atualiza o texto.
 */
public class JDProgressBar extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * The single space gives the label a line of height before any text arrives.
     */
    private final JLabel jLabelText = new JLabel(" ");

    public JDProgressBar(Frame owner) {
        // false makes the dialog modeless, so the caller keeps running after setVisible.
        super(owner, "Aguarde...", false);
        JProgressBar jProgressBar = new JProgressBar();
        // Indeterminate mode means no count is shown and the bar just animates.
        jProgressBar.setIndeterminate(true);
        jLabelText.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(jLabelText, BorderLayout.CENTER);
        getContentPane().add(jProgressBar, BorderLayout.SOUTH);
        // Closing only hides the dialog, so the same instance can be shown again and setText still
        // works.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setSize(300, 100);
        setLocationRelativeTo(owner);
    }

    public void setText(String text) {
        jLabelText.setText(text);
    }
}
