/*
 * Extends the group with an entrance animation: after the group's start action it fades its view
 * from transparent to opaque, optionally sliding up or scaling in, with duration and delay taken
 * from styles. The animation runs only when the component is resumed, has a view and the
 * start-animation-on-refresh flag is set. The flag is cleared before animating, so the animation
 * plays once per set.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * A vertical group that animates in when its start action runs: once after each resume, or after
 * a refresh when startAnimationOnRefresh is set.
 */
@TemplateName("animation container")
public class AnimationContainerComponent extends GroupComponent {

    private static final String VALUE_STYLE_ANIMATION_FADE = "fadeIn";
    private static final String VALUE_STYLE_ANIMATION_SLIDE_UP = "slideUp";
    private static final String VALUE_STYLE_ANIMATION_SCALE = "scaleIn";

    private static final PropertyDefinition STYLE_ANIMATION = PropertyDefinition.style("animation", "the animation",
            VALUE_STYLE_ANIMATION_FADE, "fade in, the default",
            VALUE_STYLE_ANIMATION_SLIDE_UP, "fade in while sliding up",
            VALUE_STYLE_ANIMATION_SCALE, "fade in while growing");
    private static final PropertyDefinition STYLE_DURATION = PropertyDefinition.style("duration", PropertyType.INTEGER,
            "duration of the animation in ms, defaults to 400");
    private static final PropertyDefinition STYLE_DELAY = PropertyDefinition.style("delay", PropertyType.INTEGER,
            "delay before the animation starts in ms");

    private static final int DEFAULT_DURATION = 400;
    private static final int SLIDE_DISTANCE_DP = 48;

    public AnimationContainerComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        // Because the flag is cleared first, a second start action without a new set does nothing.
        if (isResumed() && hasView() && getStartAnimationOnRefresh()) {
            setStartAnimationOnRefresh(false);
            startAnimation(getView());
        }
    }

    private void startAnimation(View view) {
        final String animation = Type.asString(getStyle(STYLE_ANIMATION.getName(), deviceInfo));
        // Cancels a running animation so its end values do not override the reset alpha,
        // translation and scale.
        view.animate().cancel();
        view.setAlpha(0f);
        // Every variant fades alpha from 0 to 1; duration falls back to 400 ms and delay to 0 when
        // the styles are unset.
        ViewPropertyAnimator animator = view.animate().alpha(1f)
                .setDuration(Type.asInt(getStyle(STYLE_DURATION.getName(), deviceInfo), DEFAULT_DURATION))
                .setStartDelay(Type.asInt(getStyle(STYLE_DELAY.getName(), deviceInfo), 0));
        if (VALUE_STYLE_ANIMATION_SLIDE_UP.equals(animation)) {
            // Starts 48 dp below its place, converted with the display density (e.g. 48 × 2.0 = 96
            // px), and slides back to 0.
            view.setTranslationY(SLIDE_DISTANCE_DP * resources.getDisplayMetrics().density);
            animator.translationY(0f);
        } else if (VALUE_STYLE_ANIMATION_SCALE.equals(animation)) {
            // Starts at 80% size and grows to full size during the fade.
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
            animator.scaleX(1f).scaleY(1f);
        }
        // Any other or missing animation value leaves only the fade.
        animator.start();
    }
}
