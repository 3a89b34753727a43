/*
 * Chooses and applies activity transitions for sections. getAnimationName reads a section's
 * "animation" style through the injected DeviceInfo, with DialogActivity overrides for dialog and
 * seatmap templates. startActivityWithAnimation turns that name into launch options,
 * prepareTransition sets the entering window transition, and finishAnimation sets the exit pair.
 * Unknown names, including the literal "default", fall to each switch's default branch, which
 * slides in from the right or end, or out to the right.
 */
package de.dravirix.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.GravityCompat;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.activities.DialogActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;

import javax.inject.Inject;

public class AnimationHelper {
    private static final String TAG = AnimationHelper.class.getSimpleName();

    /**
     * Animation names as they appear in a section's animation style; every switch below compares
     * against these strings.
     */
    public static final String ANIMATION_SHARE_ELEMENT = "share-element";
    public static final String ANIMATION_RIGHT_TO_LEFT = "right-left";
    public static final String ANIMATION_SCALE_UP = "scale-up";
    public static final String ANIMATION_SPREAD_OUT = "spread-out";
    public static final String ANIMATION_SLIDE_UP = "slide-up";
    /**
     * Style keys looked up through Section.getStyle(); the value under STYLE_ANIMATION selects one
     * of the names above.
     */
    public static final String STYLE_ANIMATION = "animation";
    public static final String STYLE_SPECIAL_ABILTITY = "specialAdd";
    public static final String STYLE_ANIMATION_START = "animationStart";
    public static final String STYLE_ANIMATION_END = "animationEnd";

    /**
     * Milliseconds, used for every Transition built here.
     */
    public static final int ANIMATION_DURATION = 300;
    @Inject
    DeviceInfo deviceInfo;

    /**
     * The application component must already exist, for example after
     * ApplicationInitializationHelper.initApplication, because deviceInfo is injected here.
     */
    public AnimationHelper() {
        Injector.INSTANCE
                .getApplicationComponent()
                .inject(this);
    }

    /**
     * animation must not be null, since switching on a null String throws NullPointerException.
     * requestCode goes straight to startActivityForResult, and href and component only matter for
     * spread-out.
     */
    public void startActivityWithAnimation(final Activity activity, View view, final Intent intent, Component component, final int requestCode, final String animation, String href) {
        final Bundle options;
        switch (animation) {
            case ANIMATION_SCALE_UP:
                if (view != null) {
                    // Scale-up grows the new activity from the view's own bounds: from its
                    // top-left corner (0,0) to its full width and height.
                    ActivityOptionsCompat activityOptions =
                            ActivityOptionsCompat.makeScaleUpAnimation(
                                    view,
                                    0,
                                    0,
                                    view.getWidth(),
                                    view.getHeight());

                    options = activityOptions.toBundle();
                } else {
                    // With no view to scale from, it falls back to the right-in animation.
                    options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.right_in, R.anim.hold).toBundle();
                }

                break;
            case ANIMATION_RIGHT_TO_LEFT:
                options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.right_in, R.anim.hold).toBundle();
                break;
            case ANIMATION_SLIDE_UP:
                options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_up_dialog, R.anim.hold).toBundle();
                break;
            case ANIMATION_SPREAD_OUT:
                // Spread-out launches with an empty options Bundle, so no window animation is
                // requested; the extra is left for the started activity to read.
                intent.putExtra("overridePendingTransition", true);
                if (href != null && component != null) {
                    component.getView();
                }
                options = new Bundle();
                break;
            default:
                options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.right_in, R.anim.hold).toBundle();
                break;
        }

        ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    /**
     * Sets the entering transition on the window of the activity opened for the section;
     * spread-out leaves the window's transition unchanged.
     */
    public void prepareTransition(Activity activity, Section section) {
        String animation = getAnimationName(activity, section);

        switch (animation) {
            case ANIMATION_RIGHT_TO_LEFT:
                activity.getWindow().setEnterTransition(getEndSlide(activity));
                break;
            case ANIMATION_SLIDE_UP:
                Slide slide = new Slide(Gravity.BOTTOM);
                slide.setDuration(ANIMATION_DURATION);
                activity.getWindow().setEnterTransition(slide);
                break;
            case ANIMATION_SCALE_UP:
                activity.getWindow().setEnterTransition(new Explode().setDuration(ANIMATION_DURATION));
                break;
            case ANIMATION_SPREAD_OUT:
                // nop
                break;
            default:
                activity.getWindow().setEnterTransition(getEndSlide(activity));
                break;
        }
    }

    private Slide getEndSlide(Activity activity) {
        // END is resolved against the layout direction. In left-to-right layouts it becomes RIGHT,
        // so the page slides in from the right; in right-to-left layouts it slides in from the
        // left.
        Slide slide = new Slide(GravityCompat.getAbsoluteGravity(Gravity.END,
                activity.getResources().getConfiguration().getLayoutDirection()));
        slide.setDuration(ANIMATION_DURATION);
        return slide;
    }

    /**
     * A null section gives "default". A DialogActivity whose template starts with "dialog page" or
     * "seatmap handson page" gives right-left. Otherwise the section's animation style is
     * converted by Type.asString with "default" as the fallback, and requireNonNull throws if that
     * still yields null.
     */
    public String getAnimationName(Activity activity, Section section) {

        if (section == null) {
            return "default";
        }

        if (activity != null && activity instanceof DialogActivity && section != null) {
            String template = section.getTemplate();
            if (template!=null && template.startsWith("dialog page")) {
                return ANIMATION_RIGHT_TO_LEFT;
            }else if (template!=null && template.startsWith("seatmap handson page")) {
                return ANIMATION_RIGHT_TO_LEFT;
            }
        }


        return section != null ? Compat.requireNonNull(Type.asString(section.getStyle().getStyle(STYLE_ANIMATION, deviceInfo), "default")) : ANIMATION_SLIDE_UP;
    }

    /**
     * Returns the animationStart style as a String, or null when there is no section or no string
     * value.
     */
    public String getAnimationStart(Section section) {
        if (section == null) {
            return null;
        }
        Object value = Type.asString(section.getStyle().getStyle(STYLE_ANIMATION_START, deviceInfo));
        if (value != null && value instanceof String) {
            return (String) value;
        } else return null;
    }

    public String getAnimationEnd(Section section) {
        if (section == null) {
            return null;
        }
        Object value = Type.asString(section.getStyle().getStyle(STYLE_ANIMATION_END, deviceInfo));
        if (value != null && value instanceof String) {
            return (String) value;
        } else return null;
    }

    /**
     * Meant to follow finish() or startActivity(), because overridePendingTransition applies to
     * the transition just requested. Slide-up and scale-up both leave by sliding down, spread-out
     * cross-fades, and every other name slides out to the right.
     */
    public void finishAnimation(Activity activity, Section section) {
        String animation = getAnimationName(activity, section);

        switch (animation) {
            case ANIMATION_SLIDE_UP:
            case ANIMATION_SCALE_UP:
                activity.overridePendingTransition(R.anim.hold, R.anim.slide_out_down);
                break;
            case ANIMATION_RIGHT_TO_LEFT:
                activity.overridePendingTransition(R.anim.hold, R.anim.right_out);
                break;
            case ANIMATION_SPREAD_OUT:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                activity.overridePendingTransition(R.anim.hold, R.anim.right_out);
                break;
        }
    }
}
