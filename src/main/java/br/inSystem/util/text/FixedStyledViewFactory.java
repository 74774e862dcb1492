package br.inSystem.util.text;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * As vistas do StyledEditorKit, com o texto de largura mínima zero: assim a linha quebra mesmo
 * numa palavra longa, em vez de alargar o painel da descrição.
 */
public class FixedStyledViewFactory implements ViewFactory {

    @Override
    public View create(Element elem) {
        // Same mapping as the StyledEditorKit views. An element with any other name, or with none,
        // becomes text.
        String kind = elem.getName();
        if (AbstractDocument.ParagraphElementName.equals(kind)) {
            return new ParagraphView(elem);
        } else if (AbstractDocument.SectionElementName.equals(kind)) {
            return new BoxView(elem, View.Y_AXIS);
        } else if (StyleConstants.ComponentElementName.equals(kind)) {
            return new ComponentView(elem);
        } else if (StyleConstants.IconElementName.equals(kind)) {
            return new IconView(elem);
        }
        return new LabelView(elem) {

            @Override
            public float getMinimumSpan(int axis) {
                // The minimum is zero only along X, so the paragraph can wrap at any width; the
                // height keeps its normal minimum.
                return axis == View.X_AXIS ? 0 : super.getMinimumSpan(axis);
            }
        };
    }
}
