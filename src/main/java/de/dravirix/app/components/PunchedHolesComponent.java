/*
 * Draws a ticket's perforation as one custom view: a circle centered on each side edge, so only
 * its inner half lies inside the view, and a dashed line between them. createView turns the style
 * values into pixels and colors, falling back to defaults, and passes them once to HolesView.
 * HolesView stores them and uses them for every draw.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * The perforation of a ticket: a half-round hole at each side and a dashed line between them.
 * The holes are painted in the hole color, normally the color of the page behind the ticket.
 */
@TemplateName("punched holes")
public class PunchedHolesComponent extends AbstractComponent {

    private static final PropertyDefinition STYLE_HOLE_COLOR = PropertyDefinition.style("holeColor", PropertyType.COLOR,
            "the color of the holes, the color behind the ticket");
    private static final PropertyDefinition STYLE_LINE_COLOR = PropertyDefinition.style("lineColor", PropertyType.COLOR,
            "the color of the dashed line");
    private static final PropertyDefinition STYLE_RADIUS = PropertyDefinition.style("radius", PropertyType.INTEGER,
            "the radius of the holes in dp, defaults to 10");

    /**
     * The radius is in dp; at density 2.0 the default of 10 becomes 20 px.
     */
    private static final int DEFAULT_RADIUS = 10;
    private static final int DEFAULT_HOLE_COLOR = 0xFFF0F0F0;

    private HolesView view;

    public PunchedHolesComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected View createView() {
        final float density = resources.getDisplayMetrics().density;
        // The hole color is read as a background color and the line color as a foreground color;
        // NO_COLOR from either selects the defaults below.
        int holeColor = getStyle().getBackgroundColor(STYLE_HOLE_COLOR.getName(), deviceInfo, appContext);
        int lineColor = getStyle().getForegroundColor(STYLE_LINE_COLOR.getName(), deviceInfo, appContext);
        view = new HolesView(getContext(),
                Type.asInt(getStyle(STYLE_RADIUS.getName(), deviceInfo), DEFAULT_RADIUS) * density,
                holeColor != Type.NO_COLOR ? holeColor : DEFAULT_HOLE_COLOR,
                lineColor != Type.NO_COLOR ? lineColor : Color.LTGRAY,
                density);
        styles.applyViewStyles(this, view, false);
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

    private static class HolesView extends View {
        private final float radius;
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HolesView(Context context, float radius, int holeColor, int lineColor, float density) {
            super(context);
            this.radius = radius;
            holePaint.setColor(holeColor);
            linePaint.setColor(lineColor);
            linePaint.setStyle(Paint.Style.STROKE);
            // The line is at least 1 px thick and one dp thick on denser screens.
            linePaint.setStrokeWidth(Math.max(1, density));
            // Dashes and gaps are each 4 dp long: 8 px on, 8 px off at density 2.0.
            linePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
            // At least the full hole diameter high, e.g. 40 px for a 20 px radius, so the half
            // circles are never cut off at the top or bottom.
            setMinimumHeight((int) (2 * radius));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float centerY = getHeight() / 2f;
            // The line starts and ends half a radius past each hole: with a 20 px radius and a 300
            // px width it runs from x = 30 to x = 270.
            canvas.drawLine(radius + radius / 2, centerY, getWidth() - radius - radius / 2, centerY, linePaint);
            canvas.drawCircle(0, centerY, radius, holePaint);
            canvas.drawCircle(getWidth(), centerY, radius, holePaint);
        }
    }
}
