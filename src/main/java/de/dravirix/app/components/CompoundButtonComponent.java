/*
 * Shows a checkbox or a switch, depending on the template key the section was created under, and
 * reports user changes through the toggle action. createView picks the layout and theme and
 * installs one change listener. updateView writes text, enabled state and checked state from the
 * bindings. setChecked also fires the listener, so the settingState flag marks changes that come
 * from bindings. Only user taps post an ActionEvent on the bus, with the new state in the action's
 * model.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * A checkbox or a switch. The checked binding sets the state; a tap by the user runs the toggle
 * action with the new state in its model ("checked").
 */
@TemplateName({"checkbox", "switch"})
public class CompoundButtonComponent extends AbstractComponent {

    private static final String TEMPLATE_SWITCH = "switch";
    private static final String VALUE_STYLE_THEME_LIGHT = "light";
    private static final String VALUE_STYLE_THEME_STAR = "star";

    // Applies only to checkboxes: light picks a different layout, star replaces the box drawable,
    // and any other value or none gives the plain checkbox.
    protected static final PropertyDefinition STYLE_THEME = PropertyDefinition.style("theme", "the look of the checkbox",
            VALUE_STYLE_THEME_LIGHT, "light checkbox for dark backgrounds",
            VALUE_STYLE_THEME_STAR, "a star instead of a box");
    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR,
            "the text color");

    private static final PropertyDefinition BINDING_CHECKED = PropertyDefinition.binding("checked", PropertyType.BOOLEAN,
            "whether the button is checked");
    private static final PropertyDefinition BINDING_TEXT = PropertyDefinition.binding("text", PropertyType.STRING,
            "the text next to the button");
    private static final PropertyDefinition BINDING_ENABLED = PropertyDefinition.binding("enabled", PropertyType.BOOLEAN,
            "whether the button can be changed, defaults to true");

    private static final PropertyDefinition ACTION_TOGGLE = PropertyDefinition.action("toggle",
            "triggered when the user changes the state; the model holds the new state as 'checked'");

    private Binding checkedBinding;
    private Binding textBinding;
    private Binding enabledBinding;
    private Action toggleAction;

    private View view;
    private CompoundButton button;
    /**
     * True while the state is set from the binding, so the listener does not run the action.
     */
    private boolean settingState;

    public CompoundButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        checkedBinding = section.binding(BINDING_CHECKED.getName());
        textBinding = section.binding(BINDING_TEXT.getName());
        enabledBinding = section.binding(BINDING_ENABLED.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        toggleAction = section.getAction(ACTION_TOGGLE.getName());
    }

    @Override
    protected View createView() {
        final String theme = Type.asString(getStyle(STYLE_THEME.getName(), deviceInfo));
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // key is the template name the section used. Only "switch" selects the switch layout,
        // where the button is a child view; the checkbox layouts are the button itself, hence the
        // cast.
        if (TEMPLATE_SWITCH.equals(key)) {
            view = inflater.inflate(R.layout.switch_checkbox, null);
            button = view.findViewById(R.id.switch_checkbox);
        } else {
            view = inflater.inflate(VALUE_STYLE_THEME_LIGHT.equals(theme) ? R.layout.checkbox_light : R.layout.checkbox, null);
            button = (CompoundButton) view;
            if (VALUE_STYLE_THEME_STAR.equals(theme)) {
                setButtonDrawable(ContextCompat.getDrawable(appContext, R.drawable.star_checkmark));
            }
        }
        final int textColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (textColor != Type.NO_COLOR) {
            button.setTextColor(textColor);
        }
        // The listener is set once here and stays across every updateView call; onUserToggle
        // filters out changes made by code.
        button.setOnCheckedChangeListener((buttonView, isChecked) -> onUserToggle(isChecked));
        styles.applyViewStyles(this, view);
        return view;
    }

    private void onUserToggle(boolean isChecked) {
        // Nothing is posted for changes made by setButtonCheckedState, or when the section defines
        // no toggle action.
        if (settingState || toggleAction == null) {
            return;
        }
        // A new model map is built for each change and set on the action object before posting;
        // unchecking, for example, posts the action with checked=false.
        Map<String, Object> model = new HashMap<>();
        model.put("checked", isChecked);
        toggleAction.setModel(model);
        bus.post(new ActionEvent(toggleAction, this));
    }

    @Override
    public void updateView() {
        super.updateView();
        final Environment env = createEnvironment();
        button.setText(textBinding.getString(env));
        button.setEnabled(enabledBinding.getBoolean(env, true));
        // false is the fallback value passed to getBoolean, used when the binding gives no
        // boolean.
        setButtonCheckedState(checkedBinding.getBoolean(env, false));
        updateViewDisplay(view);
    }

    protected void setButtonDrawable(Drawable drawable) {
        // Does nothing before createView or after onDestroy, while button is null.
        if (button != null) {
            button.setButtonDrawable(drawable);
        }
    }

    /**
     * Sets the state without running the toggle action.
     */
    protected void setButtonCheckedState(boolean checked) {
        // An unchanged state skips setChecked entirely. The flag is raised around the call because
        // the change listener runs inside setChecked, before it returns.
        if (button != null && button.isChecked() != checked) {
            settingState = true;
            button.setChecked(checked);
            settingState = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
        button = null;
    }
}
