/*
 * Builds an indeterminate ProgressBar, tints it from the tintColor style when one is set, and
 * applies the shared view styles. updateView refreshes the bar's display, and onDestroy drops the
 * bar reference.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * A spinning progress indicator, e.g. while a list loads more items.
 */
@TemplateName("activity indicator")
public class ActivityIndicatorComponent extends AbstractComponent {

    /**
     * Declares the style property that createView reads by its name.
     */
    private static final PropertyDefinition STYLE_TINT_COLOR = PropertyDefinition.style("tintColor", PropertyType.COLOR,
            "the color of the indicator");

    private ProgressBar progressBar;

    public ActivityIndicatorComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected View createView() {
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        int color = getStyle().getForegroundColor(STYLE_TINT_COLOR.getName(), deviceInfo, appContext);
        // Type.NO_COLOR means no tint was styled, so the platform's default indicator color stays.
        if (color != Type.NO_COLOR) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
        styles.applyViewStyles(this, progressBar);
        return progressBar;
    }

    @Override
    public void updateView() {
        super.updateView();
        // Works on the bar built in createView; after onDestroy this passes null.
        updateViewDisplay(progressBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view reference so the destroyed component no longer holds the bar.
        progressBar = null;
    }
}
