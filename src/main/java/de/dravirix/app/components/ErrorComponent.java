/*
 * Renders a placeholder section that still hosts its child components in a vertical container and
 * carries an error text from its model. The constructor injects the macro state service, so
 * createView can log the error text with the current macro states each time the view is created.
 * updateView shows the text only in debug builds. Child views are added to or removed from the
 * subsections container only once it exists.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dravirix.app.BuildConfig;
import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import javax.inject.Inject;

/**
 * Stands in for a section whose template is neither a component nor a macro. Its subsections
 * are still shown; the error text (model "errorText") is logged with the latest macro states and
 * only shown in debug builds.
 */
@TemplateName("error")
public class ErrorComponent extends AbstractContainerComponent {

    private static final String MODEL_ERROR_TEXT = "errorText";

    @Inject
    MacroStateService macroStateService;

    private TextView errorText;
    private LinearLayout subsections;

    public ErrorComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
        // Injection runs in the constructor so that macroStateService is set before createView
        // logs with it.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.error_component_layout, null);
        errorText = view.findViewById(R.id.error_component_text);
        subsections = view.findViewById(R.id.error_component_subsections);
        styles.applyViewStyles(this, view);
        Log.e(TAG, "error section '" + getModelValue(MODEL_ERROR_TEXT) + "', macro states " + macroStateService.getStates());
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        final String text = Type.asString(getModelValue(MODEL_ERROR_TEXT));
        errorText.setText(text);
        // Release builds always hide the text; debug builds hide it only when it is null.
        errorText.setVisibility(BuildConfig.DEBUG && text != null ? View.VISIBLE : View.GONE);
        updateViewDisplay(getView());
    }

    @Override
    protected void addComponentView(Component child, int index) {
        if (subsections != null) {
            // The index is clamped to the current child count, so index 4 with 2 views present
            // inserts at position 2, the end; each child fills the width.
            subsections.addView(child.getView(), Math.min(index, subsections.getChildCount()),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void removeComponentView(Component child) {
        // Children without a view are skipped, since there is nothing to remove.
        if (subsections != null && child.hasView()) {
            subsections.removeView(child.getView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorText = null;
        subsections = null;
    }
}
