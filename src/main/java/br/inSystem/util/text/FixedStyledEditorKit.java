/*
 * Styled editor kit whose views are built by FixedStyledViewFactory instead of the inherited
 * factory.
 */
package br.inSystem.util.text;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

public class FixedStyledEditorKit extends StyledEditorKit {

    private static final long serialVersionUID = 6111155196683237553L;

    @Override
    public ViewFactory getViewFactory() {
        // Each call returns a new factory instance.
        return new FixedStyledViewFactory();
    }
}
