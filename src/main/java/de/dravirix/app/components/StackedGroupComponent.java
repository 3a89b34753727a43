/*
 * Uses a FrameLayout as the container and gives each child FrameLayout params built from its child
 * styles. An explicit width or height is used in pixels. Otherwise the width fills the group
 * unless align is set, and the height wraps the content. align and valign are combined into one
 * gravity, and the child margins are applied last.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * Stacks its children on top of each other; later children are drawn above earlier ones. align and
 * valign place a child inside the group.
 */
@TemplateName("stacked group")
public class StackedGroupComponent extends GroupComponent {

    public StackedGroupComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    protected ViewGroup createContainer() {
        return new FrameLayout(getContext());
    }

    @Override
    protected ViewGroup.LayoutParams createChildLayoutParams(Component child) {
        final String align = Type.asString(child.getStyle(CHILD_STYLE_ALIGN.getName(), deviceInfo));
        // -1 is the default passed to childSize, so any value of zero or more counts as an
        // explicitly styled size.
        final int width = childSize(child, CHILD_STYLE_WIDTH, -1);
        final int height = childSize(child, CHILD_STYLE_HEIGHT, -1);
        // A child with align but no width wraps its content so that the gravity can place it; a
        // child without align fills the width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width >= 0 ? width : (alignGravity(align) != Gravity.NO_GRAVITY ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT),
                height >= 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = alignGravity(align) | valignGravity(Type.asString(child.getStyle(CHILD_STYLE_VALIGN.getName(), deviceInfo)));
        applyChildMargins(child, params);
        return params;
    }
}
