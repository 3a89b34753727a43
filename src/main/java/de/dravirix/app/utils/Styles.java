/*
 * Turns a component's Style into Android view properties: visibility, background colour, insets,
 * alpha, a rounded background, elevation and a press ripple. Each value is looked up by a
 * PropertyDefinition name together with the injected DeviceInfo and coerced with Type. A missing
 * or unparsable value leaves the matching property untouched. applyViewStyles writes in a fixed
 * order, so a corner radius later replaces the plain colour background with a rounded drawable of
 * the same colour.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.appcompat.R;
import androidx.core.view.ViewCompat;

import de.dravirix.app.Component;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Style;

import javax.inject.Inject;

public class Styles {
    /**
     * Public, unlike the other definitions, so this style name can be referenced outside this
     * class.
     */
    public static final PropertyDefinition STYLE_DISPLAY = PropertyDefinition.style("display", PropertyType.BOOLEAN, "true, if this component should be displayed - overrides the binding \"display\"");

    private static final PropertyDefinition STYLE_BACKGROUND_COLOR = PropertyDefinition.style("backgroundColor", PropertyType.COLOR, "the background color of this component");
    private static final PropertyDefinition STYLE_ALPHA = PropertyDefinition.style("alpha", PropertyType.FLOAT, "define the translucent of the background (value between 0.0 and 1.0)");
    private static final PropertyDefinition STYLE_SHADOW = PropertyDefinition.style("shadow", PropertyType.INTEGER, "set a shadow for this component (width in dp)");
    private static final PropertyDefinition STYLE_CORNER_RADIUS = PropertyDefinition.style("cornerRadius", PropertyType.INTEGER, "the radius of the corners");

    @Inject
    DeviceInfo deviceInfo;

    public Styles() {
        // Injection runs here, so a plain new Styles() already holds deviceInfo before any style
        // lookup.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public void applyViewStyles(Component component, View view) {
        applyViewStyles(component, view, true);
    }

    public void applyViewStyles(Component component, View view, boolean insets) {
        final Style style = component.getStyle();

        // This runs before the null-style return, so every view passed in gets an id, styled or
        // not.
        if (View.NO_ID == view.getId()) {
            view.setId(View.generateViewId());
        }

        if (style == null) {
            return;
        }

        final Context context = view.getContext();

        // A missing or non-coercible value keeps the view visible. Falsy values such as 0, an
        // empty string or an empty list hide it with GONE, which also takes it out of layout.
        view.setVisibility(Type.asBool(style.getStyle(STYLE_DISPLAY.getName(), deviceInfo), true) ? View.VISIBLE : View.GONE);

        int backgroundColor =
                style.getBackgroundColor(STYLE_BACKGROUND_COLOR.getName(), deviceInfo, context);
        // NO_COLOR means no colour was styled, so the existing background stays and the view model
        // is not told of any colour.
        if (backgroundColor != Type.NO_COLOR) {
            view.setBackgroundColor(backgroundColor);
            if (component.getViewModel() != null) {
                component.getViewModel().setBackgroundColor(backgroundColor);
            }
        }

        if (insets) {
            final Style.Insets styleInsets = style.getInsets(deviceInfo);
            if (styleInsets != null) {
                styleInsets.applyTo(view);
            }
        }

        Object alpha = style.getStyle(STYLE_ALPHA.getName(), deviceInfo);
        if (alpha != null) {
            Float alphaF = Type.asFloat(alpha);
            // Out-of-range values are ignored, not clamped: 1.5 leaves the current alpha
            // unchanged.
            if (alphaF != null && alphaF >= 0.0f && alphaF <= 1.0f) {
                view.setAlpha(alphaF);
            }
        }

        // Density converts dp to pixels for corner radius and shadow, e.g. 8 dp at density 2.0
        // gives 16 px.
        float scale = context.getResources().getDisplayMetrics().density;

        final Integer cornerRadius = Type.asInteger(style.getStyle(STYLE_CORNER_RADIUS.getName(), deviceInfo));
        // Replaces the plain colour background set above with a rounded drawable filled with the
        // same colour.
        if (cornerRadius != null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(cornerRadius * scale);
            gd.setColor(backgroundColor);
            view.setBackground(gd);
        }

        final Integer shadow = Type.asInteger(style.getStyle(STYLE_SHADOW.getName(), deviceInfo));
        if (shadow != null) {
            ViewCompat.setElevation(view, shadow * scale);
        }
    }

    /**
     * sets a ripple background, or the theme's selectable item background if no background color is styled
     */
    public void setRippleBackground(Component component, View view) {
        final Context context = view.getContext();
        final Style style = component.getStyle();

        int backgroundColor;

        if (style != null) {
            backgroundColor = style.getBackgroundColor(STYLE_BACKGROUND_COLOR.getName(), deviceInfo, context);
        } else {
            backgroundColor = Type.NO_COLOR;
        }

        if (backgroundColor == Type.NO_COLOR) {
            // Resolves the theme's selectableItemBackground attribute to a drawable resource id.
            // The TypedArray is recycled after reading because it is a pooled object.
            final TypedArray attrArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            view.setBackgroundResource(attrArray.getResourceId(0, 0));
            attrArray.recycle();
        } else {
            /*
              HSV background ripple effect
             */
            float[] d = new float[3];
            Color.colorToHSV(backgroundColor, d);
            // Scaling the HSV value by 0.9 gives a shade of the same hue that is 10% darker, used
            // as the ripple colour, e.g. value 1.0 becomes 0.9.
            d[2] = (float) (d[2] * .9);
            int darkerColor = Color.HSVToColor(d);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(0);
            gd.setColor(darkerColor);
            gd.setColor(backgroundColor);

            int[] colors = {darkerColor};
            // A single enabled state with a single colour, so the ripple uses darkerColor whenever
            // the view is enabled.
            int[][] states = new int[][]{new int[]{android.R.attr.state_enabled}};
            ColorStateList myList = new ColorStateList(states, colors);

            // With a null mask the ripple is masked against the content drawable.
            RippleDrawable rd = new RippleDrawable(myList, gd, null);
            view.setBackground(rd);
        }
    }
}
