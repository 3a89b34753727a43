/*
 * Builds a Material FloatingActionButton. Its colors and elevation come from styles once, in
 * createView, while updateView sets the icon from the icon binding, the visibility and the click
 * action each time. Each color style is applied only when the lookup returns something other than
 * Type.NO_COLOR, so an unset style leaves the widget's theme color in place. The fab field holds
 * the widget from createView until onDestroy.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Type;

/**
 * A floating action button. The page places it (content type "extended") by its gravity and
 * margin child styles and shows or hides it on UpdateExtendedContentEvents.
 */
@TemplateName("floating action button")
public class FloatingActionButtonComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_ICON = PropertyDefinition.binding("icon", PropertyType.URL_OR_RESOURCE,
            "the icon (resource:name)");
    private static final PropertyDefinition STYLE_BACKGROUND_COLOR = PropertyDefinition.style("backgroundColor", PropertyType.COLOR,
            "the color of the button");
    private static final PropertyDefinition STYLE_RIPPLE_COLOR = PropertyDefinition.style("rippleColor", PropertyType.COLOR,
            "the color of the touch ripple");
    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR,
            "the color of the icon");
    private static final PropertyDefinition STYLE_SHADOW = PropertyDefinition.style("shadow", PropertyType.INTEGER,
            "the elevation in dp");

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click",
            "action triggered when the button is tapped");

    private Binding iconBinding;
    private Action clickAction;
    /**
     * Set by createView and cleared in onDestroy. updateView dereferences it, so it must run
     * between those two calls.
     */
    private FloatingActionButton fab;

    public FloatingActionButtonComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        iconBinding = section.binding(BINDING_ICON.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    /**
     * The generic view styles are not applied: a background color would replace the round shape.
     */
    @Override
    protected View createView() {
        fab = new FloatingActionButton(getContext());
        // The button is created in code and has no id from a layout, so it gets a fresh id at run
        // time.
        fab.setId(View.generateViewId());
        final Style style = getStyle();
        // The background color is read with getBackgroundColor, while the ripple and icon colors
        // use getForegroundColor. All three tint or recolor the button rather than replace its
        // drawable.
        final int backgroundColor = style.getBackgroundColor(STYLE_BACKGROUND_COLOR.getName(), deviceInfo, appContext);
        if (backgroundColor != Type.NO_COLOR) {
            fab.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
        final int rippleColor = style.getForegroundColor(STYLE_RIPPLE_COLOR.getName(), deviceInfo, appContext);
        if (rippleColor != Type.NO_COLOR) {
            fab.setRippleColor(rippleColor);
        }
        final int iconColor = style.getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (iconColor != Type.NO_COLOR) {
            fab.setImageTintList(ColorStateList.valueOf(iconColor));
        }
        final Integer shadow = Type.asInteger(getStyle(STYLE_SHADOW.getName(), deviceInfo));
        if (shadow != null) {
            // The shadow is in dp: 6 at a density of 2.0 gives an elevation of 12 px. A missing or
            // non-numeric style leaves the default elevation.
            fab.setCompatElevation(shadow * resources.getDisplayMetrics().density);
        }
        return fab;
    }

    @Override
    public void updateView() {
        super.updateView();
        // The icon string is resolved to a resource id on every update. A result of -1 means
        // nothing matched, and the button then keeps the icon it already had.
        final int iconId = ImageUtils.getResourceId(appContext, iconBinding.getString(createEnvironment()));
        if (iconId != -1) {
            fab.setImageResource(iconId);
        }
        updateViewDisplay(fab);
        setOnClickListener(fab, clickAction, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so the widget is no longer held once the component is
        // destroyed.
        fab = null;
    }
}
