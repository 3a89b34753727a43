/*
 * Builds a LinearLayout2 container whose orientation follows the template key. Depending on the
 * decoration style, it returns the container as is, with a rounded drawable added, or wrapped in a
 * CardView. Children are always added to container, not to the returned root, with LinearLayout
 * params built in createChildLayoutParams from their size, weight, alignment and margin styles.
 * Subclasses can replace createContainer and createChildLayoutParams.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.LinearLayout2;

import java.util.Locale;

/**
 * Lays its children out in a row or a column. Each child is sized and aligned by its child styles (width, height, weight, align,
 * valign and the margins top, end, bottom, start).
 */
@TemplateName({"vertical group", "horizontal group"})
public class GroupComponent extends AbstractContainerComponent {

    private static final String VALUE_STYLE_DECORATION_CARD = "card";

    protected static final PropertyDefinition STYLE_DECORATION = PropertyDefinition.style("decoration",
            "the decoration of the group",
            VALUE_STYLE_DECORATION_ROUNDED_CORNERS, "rounded corners with a border",
            VALUE_STYLE_DECORATION_CARD, "a card with rounded corners and a shadow");

    /**
     * The view group the children are added to; null before createView and after onDestroy.
     */
    protected ViewGroup container;

    // Read in setupActions and attached to the root view on every updateView.
    private Action clickAction;

    public GroupComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);
        clickAction = section.getAction(ACTION_CLICK.getName());
    }

    protected boolean isHorizontal() {
        // A key such as "horizontal group" gives a row; every other key, including "vertical
        // group", gives a column.
        return key.startsWith("horizontal");
    }

    @Override
    protected View createView() {
        container = createContainer();
        View root = container;
        // View styles are applied to the inner container before any card wrapping, so the card
        // wrapper itself receives none of them.
        styles.applyViewStyles(this, root);

        final String decoration = Type.asString(getStyle(STYLE_DECORATION.getName(), deviceInfo));
        if (VALUE_STYLE_DECORATION_ROUNDED_CORNERS.equals(decoration)) {
            addAndCreateRoundedDrawable((ViewGroup) root);
        } else if (VALUE_STYLE_DECORATION_CARD.equals(decoration)) {
            CardView cardView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.group_card_decoration_layout, null);
            Integer radius = Type.asInteger(getStyle(STYLE_CARD_RADIUS.getName(), deviceInfo));
            if (radius != null) {
                // The radius style is in dp: 8 at density 3.0 gives 24 px. Without the style, the
                // radius from the inflated layout stays.
                cardView.setRadius(radius * resources.getDisplayMetrics().density);
            }
            cardView.addView(root);
            // The card becomes the returned view, while container stays the group inside it that
            // receives the children.
            root = cardView;
        }
        return root;
    }

    /**
     * The view group for the children, a LinearLayout2 that also keeps the aspectRatio style.
     */
    protected ViewGroup createContainer() {
        LinearLayout2 group = new LinearLayout2(getContext());
        group.setOrientation(isHorizontal() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        final String aspectRatio = Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo));
        if (aspectRatio != null) {
            try {
                group.setAspectRatio(aspectRatio);
            } catch (IllegalArgumentException e) {
                // An unparseable ratio is logged and ignored, and the group is left without a
                // fixed ratio.
                Log.w(TAG, "invalid aspectRatio '" + aspectRatio + "'");
            }
        }
        return group;
    }

    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(getView());
        setOnClickListener(getView(), clickAction, true);
    }

    @Override
    protected void addComponentView(Component child, int index) {
        if (container == null) {
            return;
        }
        // Does nothing before createView or after onDestroy. The index is clamped to the current
        // child count, so index 5 in a group holding 2 views appends at position 2.
        container.addView(child.getView(), Math.min(index, container.getChildCount()), createChildLayoutParams(child));
    }

    @Override
    protected void removeComponentView(Component child) {
        // Removes the view from whatever parent holds it, including a parent other than container.
        if (child.hasView() && child.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getView().getParent()).removeView(child.getView());
        }
    }

    protected ViewGroup.LayoutParams createChildLayoutParams(Component child) {
        final boolean horizontal = isHorizontal();
        // -1 marks a missing style, and only values of 0 or more are used as pixel sizes, so a
        // negative style value also counts as unset.
        final int width = childSize(child, CHILD_STYLE_WIDTH, -1);
        final int height = childSize(child, CHILD_STYLE_HEIGHT, -1);
        // Without size styles, a row child wraps its width and a column child fills it; height
        // always wraps.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width >= 0 ? width : (horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT),
                height >= 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);

        Integer weight = Type.asInteger(child.getStyle(CHILD_STYLE_WEIGHT.getName(), deviceInfo));
        if (weight != null && weight > 0) {
            params.weight = weight;
            // A weighted child with no explicit size gets 0 along the main axis, so space is split
            // by weight. In a row, weights 1 and 2 get one third and two thirds of the width.
            if (horizontal && width < 0) {
                params.width = 0;
            } else if (!horizontal && height < 0) {
                params.height = 0;
            }
        }
        if (horizontal) {
            params.gravity = valignGravity(Type.asString(child.getStyle(CHILD_STYLE_VALIGN.getName(), deviceInfo)));
        } else {
            final String align = Type.asString(child.getStyle(CHILD_STYLE_ALIGN.getName(), deviceInfo));
            if (VALUE_STYLE_ALIGN_MATCH_PARENT.equals(align)) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (alignGravity(align) != Gravity.NO_GRAVITY) {
                if (width < 0) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                params.gravity = alignGravity(align);
            }
        }
        applyChildMargins(child, params);
        return params;
    }

    /**
     * A child style in dp as pixels, or the fallback when the child has no such style.
     */
    protected int childSize(Component child, PropertyDefinition definition, int fallback) {
        Float value = Type.asFloat(child.getStyle(definition.getName(), deviceInfo));
        // The dp value is multiplied by density and truncated: 10.5 dp at density 3.0 is 31.5 and
        // becomes 31 px.
        return value != null ? (int) (value * resources.getDisplayMetrics().density) : fallback;
    }

    protected void applyChildMargins(Component child, ViewGroup.MarginLayoutParams params) {
        float density = resources.getDisplayMetrics().density;
        // Each margin defaults to 0 when its child style is missing. Start and end follow the
        // layout direction.
        params.topMargin = calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_TOP.getName(), deviceInfo)), density, 0);
        params.bottomMargin = calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_BOTTOM.getName(), deviceInfo)), density, 0);
        params.setMarginStart(calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_START.getName(), deviceInfo)), density, 0));
        params.setMarginEnd(calculateMarginFromDensity(Type.asInteger(child.getStyle(CHILD_STYLE_END.getName(), deviceInfo)), density, 0));
    }

    /**
     * Horizontal gravity of an align value; NO_GRAVITY for none, matchParent and unknown values.
     */
    protected static int alignGravity(String align) {
        if (align == null) {
            return Gravity.NO_GRAVITY;
        }
        // Lowercasing with Locale.US keeps the result independent of the device locale. LEFT and
        // RIGHT are fixed sides, while START and END swap in right-to-left layouts.
        switch (align.toLowerCase(Locale.US)) {
            case VALUE_STYLE_ALIGN_START:
                return Gravity.START;
            case VALUE_STYLE_ALIGN_LEFT:
                return Gravity.LEFT;
            case VALUE_STYLE_ALIGN_END:
                return Gravity.END;
            case VALUE_STYLE_ALIGN_RIGHT:
                return Gravity.RIGHT;
            case VALUE_STYLE_ALIGN_CENTER:
                return Gravity.CENTER_HORIZONTAL;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    // Vertical gravity for a row child's valign. Null and unknown values give NO_GRAVITY, which
    // leaves the child at the row's default position.
    protected static int valignGravity(String valign) {
        if (valign == null) {
            return Gravity.NO_GRAVITY;
        }
        switch (valign.toLowerCase(Locale.US)) {
            case VALUE_STYLE_VALIGN_TOP:
                return Gravity.TOP;
            case VALUE_STYLE_VALIGN_BOTTOM:
                return Gravity.BOTTOM;
            case VALUE_STYLE_VALIGN_CENTER:
                return Gravity.CENTER_VERTICAL;
            default:
                return Gravity.NO_GRAVITY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so later addComponentView calls return early.
        container = null;
    }
}
