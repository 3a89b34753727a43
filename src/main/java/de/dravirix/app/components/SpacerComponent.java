/*
 * Creates a platform Space view whose minimum width and height come from the width and height
 * styles in dp, converted to pixels with the display density. The view is kept in a field so
 * updateView can apply display changes to it. onDestroy clears that field.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.widget.Space;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * Empty space. Its parent sizes it by the width and height child styles; the same values are
 * its minimum size.
 */
@TemplateName("space")
public class SpacerComponent extends AbstractComponent {

    private static final PropertyDefinition STYLE_WIDTH = PropertyDefinition.style("width", PropertyType.FLOAT, "the width in dp");
    private static final PropertyDefinition STYLE_HEIGHT = PropertyDefinition.style("height", PropertyType.FLOAT, "the height in dp");

    /**
     * Null before createView runs and again after onDestroy.
     */
    private View view;

    public SpacerComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected View createView() {
        // the platform's spacer takes the space that it is given a size for, where a plain view would take all that is left
        view = new Space(getContext());
        final float density = resources.getDisplayMetrics().density;
        // When Type.asFloat yields null for a dimension, that minimum is left unset.
        Float width = Type.asFloat(getStyle(STYLE_WIDTH.getName(), deviceInfo));
        Float height = Type.asFloat(getStyle(STYLE_HEIGHT.getName(), deviceInfo));
        if (width != null) {
            // The cast truncates: 10.5dp at density 1.5 is 15.75px and is set as 15.
            view.setMinimumWidth((int) (width * density));
        }
        if (height != null) {
            view.setMinimumHeight((int) (height * density));
        }
        // The shared view styles are applied last, after both minimums are set.
        styles.applyViewStyles(this, view);
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
