/*
 * Builds one side-menu row from a Section: an icon, a text that takes the free width, and a
 * counter at the end. setupBindings and setupActions read the bindings and the click action.
 * createView builds the row once and applies the tint color and the shared styles. Every
 * updateView then evaluates the bindings against a fresh Environment and rebinds the click
 * listener. updateView depends on createView having run first, because the child views are
 * assigned only there.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Type;

/**
 * An entry of the side menu: icon, text and an optional counter. A tap closes the menu and runs
 * the click action.
 */
@TemplateName("menu item")
public class MenuItemComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_TEXT = PropertyDefinition.binding("text", PropertyType.STRING,
            "the text of the entry");
    private static final PropertyDefinition BINDING_ICON = PropertyDefinition.binding("icon", PropertyType.URL_OR_RESOURCE,
            "the icon (resource:name)");
    private static final PropertyDefinition BINDING_COUNTER = PropertyDefinition.binding("counter", PropertyType.INTEGER,
            "a number shown at the end, hidden when empty or 0");
    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR,
            "the color of text and icon");

    private static final PropertyDefinition ACTION_CLICK = PropertyDefinition.action("click",
            "action triggered when the entry is tapped");

    /**
     * Sizes are in dp (text in sp); createView multiplies them by the display density, so at
     * density 2.0 the row is at least 96 px high and the icon is 48 px square.
     */
    private static final int ITEM_HEIGHT_DP = 48;
    private static final int ICON_SIZE_DP = 24;
    private static final int SPACING_DP = 16;
    private static final float TEXT_SIZE_SP = 16;

    private Binding textBinding;
    private Binding iconBinding;
    private Binding counterBinding;
    private Action clickAction;

    private LinearLayout view;
    private ImageView icon;
    private TextView text;
    private TextView counter;

    public MenuItemComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        textBinding = section.binding(BINDING_TEXT.getName());
        iconBinding = section.binding(BINDING_ICON.getName());
        counterBinding = section.binding(BINDING_COUNTER.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    @Override
    protected View createView() {
        // The pixel values are cast to int, which drops the fraction; at density 1.5 the 24 dp
        // icon becomes 36 px.
        final float density = resources.getDisplayMetrics().density;
        view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinimumHeight((int) (ITEM_HEIGHT_DP * density));

        icon = new ImageView(getContext());
        int iconSize = (int) (ICON_SIZE_DP * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd((int) (SPACING_DP * density));
        view.addView(icon, iconParams);

        text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // A width of 0 with weight 1 gives the text all the width the icon and the counter leave,
        // so the counter always stays at the end of the row.
        view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        counter = new TextView(getContext());
        view.addView(counter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One color serves text, counter and icon; the icon is recolored through a color filter.
        // When no color is set, the views keep their default colors.
        final int textColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), deviceInfo, appContext);
        if (textColor != Type.NO_COLOR) {
            text.setTextColor(textColor);
            counter.setTextColor(textColor);
            icon.setColorFilter(textColor);
        }
        styles.applyViewStyles(this, view);
        styles.setRippleBackground(this, view);
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        final Environment env = createEnvironment();
        text.setText(textBinding.getString(env));

        // A result of -1 means the binding named no resource; the icon is then GONE and its margin
        // space disappears with it.
        final int iconId = ImageUtils.getResourceId(appContext, iconBinding.getString(env));
        if (iconId != -1) {
            icon.setImageResource(iconId);
        }
        icon.setVisibility(iconId != -1 ? View.VISIBLE : View.GONE);

        final Integer count = counterBinding.getInteger(env);
        // A count of 0 or less still gets its text set, but the view is hidden; a null count
        // clears the text and hides the counter.
        counter.setText(count != null ? String.valueOf(count) : null);
        counter.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);

        updateViewDisplay(view);
        if (clickAction != null) {
            // The menu-close event is posted before the action event, so the menu is closed before
            // the action runs; without a click action the listener is cleared and the row does
            // nothing when tapped.
            view.setOnClickListener(v -> {
                bus.post(new MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Closed));
                bus.post(new ActionEvent(clickAction, this));
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are created again by the next createView; only the references are dropped
        // here.
        view = null;
        icon = null;
        text = null;
        counter = null;
    }
}
