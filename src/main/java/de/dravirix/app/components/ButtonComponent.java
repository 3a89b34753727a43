/*
 * Shows a flat text button whose text, enabled state, leading icon and text color come from
 * bindings, and whose tap runs the click action while the button is enabled. createView inflates
 * the button and applies the font size style once. On each call, updateView reads the bindings
 * again in a fresh environment. It writes text, enabled state, color, icon and click listener into
 * the button that createView kept.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;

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
 * A text button; tapping it runs the click action.
 */
@TemplateName("button")
public class ButtonComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_TEXT = PropertyDefinition.binding("text", PropertyType.STRING,
            "the text of the button");
    private static final PropertyDefinition BINDING_ENABLED = PropertyDefinition.binding("enabled", PropertyType.BOOLEAN,
            "whether the button can be tapped, defaults to true");
    private static final PropertyDefinition BINDING_ICON = PropertyDefinition.binding("icon", PropertyType.URL_OR_RESOURCE,
            "an icon (resource:name) shown before the text");
    private static final PropertyDefinition BINDING_TEXT_COLOR = PropertyDefinition.binding("textColor", PropertyType.COLOR,
            "the text color, overrides the style");

    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR,
            "the text color");
    private static final PropertyDefinition STYLE_TEXT_COLOR_DISABLED = PropertyDefinition.style("textColorDisabled", PropertyType.COLOR,
            "the text color while the button is disabled");
    private static final PropertyDefinition STYLE_FONT_SIZE = PropertyDefinition.style("fontSize", PropertyType.FLOAT,
            "the font size in sp");

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click",
            "action triggered when the button is tapped");

    private Binding textBinding;
    private Binding enabledBinding;
    private Binding iconBinding;
    private Binding textColorBinding;
    private Action clickAction;
    private Button button;

    public ButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        textBinding = section.binding(BINDING_TEXT.getName());
        enabledBinding = section.binding(BINDING_ENABLED.getName());
        iconBinding = section.binding(BINDING_ICON.getName());
        textColorBinding = section.binding(BINDING_TEXT_COLOR.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    protected View createView() {
        button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.button_flat, null);
        // fontSize is in sp, so a style value of 16 gives 16 scaled pixels; without the style the
        // size from the layout stays.
        Float fontSize = Type.asFloat(getStyle(STYLE_FONT_SIZE.getName(), deviceInfo));
        if (fontSize != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        styles.applyViewStyles(this, button);
        return button;
    }

    @Override
    public void updateView() {
        super.updateView();
        final Environment env = createEnvironment();
        button.setText(textBinding.getString(env));

        // true is the fallback value passed to getBoolean, used when the binding gives no boolean.
        final boolean enabled = enabledBinding.getBoolean(env, true);
        button.setEnabled(enabled);

        // Color precedence is the bound color first, then the textColor style. On a disabled
        // button the textColorDisabled style overrides both when it is set. For example, a bound
        // red on a disabled button with a grey disabled style ends up grey; with no disabled style
        // it stays red.
        int textColor = getForegroundColor(textColorBinding);
        if (textColor == Type.NO_COLOR) {
            textColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        }
        final int disabledColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR_DISABLED.getName(), deviceInfo, appContext);
        if (!enabled && disabledColor != Type.NO_COLOR) {
            textColor = disabledColor;
        }
        // When no source gives a color, the button keeps the color it already has, from the layout
        // or an earlier update.
        if (textColor != Type.NO_COLOR) {
            button.setTextColor(textColor);
        }

        final int iconId = ImageUtils.getResourceId(appContext, iconBinding.getString(env));
        // A missing icon resource (-1) passes null, which removes an icon set by an earlier
        // update.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                iconId != -1 ? AppCompatResources.getDrawable(getContext(), iconId) : null, null, null, null);

        updateViewDisplay(button);
        // A disabled button is given no action here, so a tap on it runs nothing.
        setOnClickListener(button, enabled ? clickAction : null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        button = null;
    }
}
