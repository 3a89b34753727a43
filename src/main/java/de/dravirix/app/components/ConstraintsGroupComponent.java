/*
 * Lays out child components in a ConstraintLayout, turning each child's align, valign, size and
 * sibling references into constraints. createChildLayoutParams treats the horizontal and vertical
 * axes separately. A sibling reference wins over alignment, and alignment falls back to the
 * group's start and top edges. siblingViewId finds a reference by scanning this group's children
 * for a matching constraintId and gives the sibling's view a generated id when it has none. The
 * sibling's view must therefore exist when the params are built.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * Places its children in a ConstraintLayout. A child is constrained to the group by align and
 * valign, or to a sibling by below / toEndOf, which name the sibling's constraintId.
 */
@TemplateName("constraints group")
public class ConstraintsGroupComponent extends GroupComponent {

    private static final PropertyDefinition CHILD_STYLE_BELOW = PropertyDefinition.childStyle("below", PropertyType.STRING,
            "constraintId of the sibling this child is placed below");
    private static final PropertyDefinition CHILD_STYLE_TO_END_OF = PropertyDefinition.childStyle("toEndOf", PropertyType.STRING,
            "constraintId of the sibling this child is placed after");

    public ConstraintsGroupComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    protected ViewGroup createContainer() {
        return new ConstraintLayout(getContext());
    }

    @Override
    protected ViewGroup.LayoutParams createChildLayoutParams(Component child) {
        final String align = Type.asString(child.getStyle(CHILD_STYLE_ALIGN.getName(), deviceInfo));
        final String valign = Type.asString(child.getStyle(CHILD_STYLE_VALIGN.getName(), deviceInfo));
        // -1 means no size style. The child then wraps its content, or with align matchParent it
        // uses MATCH_CONSTRAINT and stretches between the two parent constraints set below.
        final int width = childSize(child, CHILD_STYLE_WIDTH, -1);
        final int height = childSize(child, CHILD_STYLE_HEIGHT, -1);
        final boolean matchParent = VALUE_STYLE_ALIGN_MATCH_PARENT.equals(align);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                width >= 0 ? width : (matchParent ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ViewGroup.LayoutParams.WRAP_CONTENT),
                height >= 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);

        final int endOf = siblingViewId(Type.asString(child.getStyle(CHILD_STYLE_TO_END_OF.getName(), deviceInfo)));
        // toEndOf overrides align. End or right pins only the end edge. Otherwise the start is
        // pinned, and center or matchParent pins the end as well, so align center with a 100 px
        // width sits centred in the group.
        if (endOf != View.NO_ID) {
            params.startToEnd = endOf;
        } else if (VALUE_STYLE_ALIGN_END.equals(align) || VALUE_STYLE_ALIGN_RIGHT.equals(align)) {
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            if (VALUE_STYLE_ALIGN_CENTER.equals(align) || matchParent) {
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        }

        final int below = siblingViewId(Type.asString(child.getStyle(CHILD_STYLE_BELOW.getName(), deviceInfo)));
        // The vertical axis follows the same order: below first, then valign bottom, else the top
        // edge, with center also pinning the bottom.
        if (below != View.NO_ID) {
            params.topToBottom = below;
        } else if (VALUE_STYLE_VALIGN_BOTTOM.equals(valign)) {
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            if (VALUE_STYLE_VALIGN_CENTER.equals(valign)) {
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        }
        applyChildMargins(child, params);
        return params;
    }

    /**
     * The view id of the sibling with the given constraintId; its view gets an id if it has none.
     */
    private int siblingViewId(String constraintId) {
        // A missing or unmatched constraintId gives NO_ID, and the caller then falls back to
        // alignment.
        if (constraintId == null) {
            return View.NO_ID;
        }
        // When several children share a constraintId, the first one in child order is used.
        for (Component sibling : getChildren()) {
            if (constraintId.equals(sibling.getConstraintId())) {
                View view = sibling.getView();
                if (view.getId() == View.NO_ID) {
                    // Constraints refer to view ids, so a view without one gets a generated id,
                    // which later lookups then reuse.
                    view.setId(View.generateViewId());
                }
                return view.getId();
            }
        }
        return View.NO_ID;
    }
}
