/*
 * Draws a horizontal line as a plain View whose background is the line color and whose minimum
 * height is the thickness. Its onMeasure keeps the height at that minimum wherever the parent
 * allows, while the width follows the parent.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * A divider line across its parent.
 */
@TemplateName("line")
public class LineComponent extends AbstractComponent {

    private static final PropertyDefinition STYLE_THICKNESS = PropertyDefinition.style("thickness", PropertyType.INTEGER,
            "the thickness of the line in dp, defaults to 1");
    private static final PropertyDefinition STYLE_COLOR = PropertyDefinition.style("color", PropertyType.COLOR,
            "the color of the line, defaults to light gray");

    private static final int DEFAULT_THICKNESS = 1;

    private View view;

    public LineComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected View createView() {
        view = new View(getContext()) {
            // getDefaultSize takes the offered width under AT_MOST or EXACTLY, so the line spans
            // the parent. resolveSize returns the minimum height unless the parent gives an exact
            // height, and caps it at an AT_MOST limit.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // as thick as the line, where a plain view would take all the height that is left to it
                setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                        resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            }
        };
        // A missing or non-integer style falls back to a thickness of 1 dp.
        int thickness = Type.asInt(getStyle(STYLE_THICKNESS.getName(), deviceInfo), DEFAULT_THICKNESS);
        // Truncation can shrink a line, so Math.max keeps it visible: 1 dp at density 2.75 gives 2
        // px, and at density 0.75 it gives 0, raised to 1 px. A thickness of 0 or less also ends
        // at 1 px.
        view.setMinimumHeight(Math.max(1, (int) (thickness * resources.getDisplayMetrics().density)));
        int color = getStyle().getBackgroundColor(STYLE_COLOR.getName(), deviceInfo, appContext);
        // NO_COLOR means no color style was found, and the line is then light gray.
        view.setBackgroundColor(color != Type.NO_COLOR ? color : Color.LTGRAY);
        styles.applyViewStyles(this, view);
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
    }
}
