/*
 * Shows a toolbar icon button whose icon, tint and counter badge come from bindings, and whose tap
 * runs the click action. setupBindings and setupActions look up the bindings and the action by
 * name once. createView inflates the layout and keeps the icon and counter views. updateView then
 * reads every binding again in a fresh environment and writes the results into those views, so it
 * needs createView to have run first. onDestroy drops the view references.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Type;

/**
 * An icon button for the toolbar (content type "barButtons") with an optional counter badge.
 */
@TemplateName("bar button")
public class BarButtonComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_ICON = PropertyDefinition.binding("icon", PropertyType.URL_OR_RESOURCE,
            "the icon (resource:name)");
    private static final PropertyDefinition BINDING_COUNTER = PropertyDefinition.binding("counter", PropertyType.INTEGER,
            "a number shown as a badge, hidden when empty or 0");
    private static final PropertyDefinition BINDING_TINT_COLOR = PropertyDefinition.binding("tintColor", PropertyType.COLOR,
            "the color of the icon");

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click",
            "action triggered when the button is tapped");

    private Binding iconBinding;
    private Binding counterBinding;
    private Binding tintColorBinding;
    private Action clickAction;

    private View view;
    private ImageView icon;
    private TextView counter;

    public BarButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        iconBinding = section.binding(BINDING_ICON.getName());
        counterBinding = section.binding(BINDING_COUNTER.getName());
        tintColorBinding = section.binding(BINDING_TINT_COLOR.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    protected View createView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.bar_button_layout, null);
        icon = view.findViewById(R.id.icon);
        counter = view.findViewById(R.id.counter);
        styles.applyViewStyles(this, view);
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        final Environment env = createEnvironment();

        // An icon string with no matching resource gives -1, and the image is then cleared, so an
        // earlier icon does not stay after the binding changes.
        final int iconId = ImageUtils.getResourceId(appContext, iconBinding.getString(env));
        if (iconId != -1) {
            icon.setImageResource(iconId);
        } else {
            icon.setImageDrawable(null);
        }
        // updateView can run again on the same view, so the filter is cleared when no tint is
        // bound; otherwise an earlier tint would stay on the icon.
        final int tintColor = getForegroundColor(tintColorBinding);
        if (tintColor != Type.NO_COLOR) {
            icon.setColorFilter(tintColor);
        } else {
            icon.clearColorFilter();
        }

        final Integer count = counterBinding.getInteger(env);
        // Text and visibility are decided apart: a count of 0 is written as "0" but hidden, a
        // negative count is also hidden, and a null count gives empty text and a hidden badge.
        counter.setText(count != null ? String.valueOf(count) : null);
        counter.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);

        updateViewDisplay(view);
        setOnClickListener(view, clickAction, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
        icon = null;
        counter = null;
    }
}
