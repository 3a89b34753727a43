/*
 * Shows a Lottie animation loaded from a raw resource named by a binding, in one of two modes
 * chosen by template name. Plain mode plays the animation once when first resumed, optionally
 * after a delay. Toggle mode plays forward or backward to follow a boolean binding. setupBindings
 * decides the mode by setting checkedBinding, and createView builds the view from the size, loop
 * and delay styles. onResume starts playback or snaps the toggle to its state, updateView reacts
 * to binding changes, and onPause and onDestroy pause and release the view.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

@TemplateName({"lottie", "lottie toggle"})
public class LottieComponent extends AbstractComponent {
    // These values must match the @TemplateName values. setupBindings compares getName() with the
    // toggle name to decide whether to read the checked binding.
    final static String COMPONENT_NAME = "lottie";
    final static String COMPONENT_NAME_TOGGLE = "lottie toggle";

    private final static PropertyDefinition BINDING_RESOURCE_NAME = PropertyDefinition.binding("resourceName", PropertyType.STRING, "animation resource name");
    private final static PropertyDefinition BINDING_CHECKED = PropertyDefinition.binding("checked", PropertyType.BOOLEAN, "toggel on RefreshPageEvent");

    private final static PropertyDefinition STYLE_LOOP = PropertyDefinition.style("loop", PropertyType.BOOLEAN, "loop indefinitely");
    private final static PropertyDefinition STYLE_WIDTH = PropertyDefinition.style("width", PropertyType.FLOAT, "resize the animation to the given width in dp");
    private final static PropertyDefinition STYLE_HEIGHT = PropertyDefinition.style("height", PropertyType.FLOAT, "resize the animation to the given width in dp");
    private final static PropertyDefinition STYLE_ASPECT_RATIO = PropertyDefinition.style("aspectRatio", PropertyType.FLOAT, "forces the animation size into the given aspect ratio. (As float or in the form of a string: 1:1, 2:1, 16:9 etc.");
    private final static PropertyDefinition STYLE_DELAY = PropertyDefinition.style("delay", PropertyType.FLOAT, "delay in seconds for animation start");

    private View view;
    private LottieAnimationView lottieView;
    private Binding resourceNameBinding;
    // Holds the name of the last loaded animation and stays null until updateLottie first runs. In
    // toggle mode that first load is the only one.
    private String oldResourceName = null;
    // Holds the checked value the toggle last settled on. onResume sets it, and updateView
    // compares it with the binding's current value.
    private Boolean lastCheck = null;

    private Binding checkedBinding;
    private Float delay;
    private Handler delayHandler;

    // Set when plain mode starts its first playback. After that, updateView stops reloading the
    // animation and onResume resumes instead of restarting.
    boolean runOnce = false;

    public LottieComponent(Context context, Section section, Component component) {
        super(context, component, section);
    }

    @Override
    public void updateView() {
        super.updateView();
        Environment env = createEnvironment();

        if (checkedBinding != null) {
            boolean newCheck = getChecked(env);
            String newResourceName = resourceNameBinding.getString(env);
            // Loads the animation only while no resource has been loaded yet, so later changes of
            // the resource name are not applied in toggle mode.
            if (oldResourceName == null && newResourceName != null && !newResourceName.equals(oldResourceName)) {
                oldResourceName = updateLottie(env);
            }

            if (!isResumed()) {
                return;
            }

            // The sign of the speed carries the direction. A speed of 0 or more counts as playing
            // forward toward the checked end; a negative speed counts as playing backward.
            float speed = lottieView.getSpeed();
            boolean play = !(speed < 0);

            // When the state is unchanged, this jumps to the end frame for checked or the start
            // frame for unchecked instead of animating. This relies on lastCheck having been set
            // by onResume.
            if (lastCheck.equals(newCheck)) {
                if (newCheck) {
                    lottieView.setProgress(1.0f);
                } else {
                    lottieView.setProgress(0.0f);
                }
                return;
            }


            // Example: speed 1.0, lastCheck false, newCheck true. play is true, so the speed stays
            // 1.0 and the animation runs from progress 0 to 1. When newCheck later turns false,
            // play is still true, so the speed becomes -1.0 and the animation runs back from 1 to
            // 0.
            if (newCheck == play) {
                // don't change anything when newCheck is equal to the currently running animation
            } else {
                // reverse animation
                speed *= -1;
            }

            if (newCheck) {
                lottieView.setProgress(0.0f);
            } else {
                lottieView.setProgress(1.0f);
            }

            lottieView.setSpeed(speed);

            // While an animation is still running, lastCheck is left unchanged, so a later update
            // still sees the difference.
            if (!lottieView.isAnimating()) {
                if (!lastCheck.equals(newCheck)) {
                    lottieView.playAnimation();
                }
                lastCheck = newCheck;
            }
        } else {
            // In plain mode the animation can be reloaded on each update until the first playback
            // starts, but never while it is running.
            if (lottieView != null && !lottieView.isAnimating() && !runOnce) {
                oldResourceName = updateLottie(env);
            }
        }
    }

    // Looks up the bound name among the app's raw resources. getIdentifier returns 0 when nothing
    // matches, and then the bundled done animation is used after a warning. The bound name is
    // returned rather than the fallback.
    private String updateLottie(Environment env) {
        String newResourceName = resourceNameBinding.getString(env);
        int resId = resources.getIdentifier(newResourceName, "raw", appContext.getPackageName());
        if (resId == 0) {
            Log.w(TAG, "getResourceId lottie '" + newResourceName + "' not found !");
            resId = R.raw.done;
        }
        lottieView.setAnimation(resId);
        lottieView.enableMergePathsForKitKatAndAbove(true);
        lottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return newResourceName;
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);

        resourceNameBinding = section.binding(BINDING_RESOURCE_NAME.getName());
        if (COMPONENT_NAME_TOGGLE.equals(getName())) {
            checkedBinding = section.binding(BINDING_CHECKED.getName());
        }
    }

    // A missing binding, an unset value and an evaluation error all count as unchecked. Errors are
    // only logged at debug level.
    private boolean getChecked(Environment env) {
        if (checkedBinding == null) {
            return false;
        }
        boolean check = false;

        try {
            check = checkedBinding.getBoolean(env, false);
        } catch (Exception e) {
            Log.d(TAG, "checkBinding  " + checkedBinding, e);
        }
        return check;
    }

    @Override
    public View createView() {
        lottieView = new LottieAnimationView(getContext());
        lottieView.enableMergePathsForKitKatAndAbove(true);

        // The aspect ratio is read as a string and passed on unparsed, so forms such as 16:9 reach
        // AspectRatioView unchanged.
        String ratio = Type.asString(getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo));
        if (ratio != null) {
            AspectRatioView ratioView = new AspectRatioView(getContext());
            ratioView.addView(lottieView);
            ratioView.setAspectRatio(ratio);
            view = ratioView;
        } else {
            view = lottieView;
        }

        boolean loop = Type.asBool(getStyle(STYLE_LOOP.getName(), deviceInfo), false);
        if (loop) {
            lottieView.setRepeatCount(Animation.INFINITE);
        }

        setUpViewFromStyle(deviceInfo);

        delay = Type.asFloat(getStyle(STYLE_DELAY.getName(), deviceInfo));
        // The handler is created only when a delay style exists. onResume posts to it only when
        // the delay is above zero, so it is never used while null.
        if (delay != null) {
            delayHandler = new Handler();
        }
        return view;
    }

    private void setUpViewFromStyle(DeviceInfo deviceInfo) {
        // Style sizes are in dp and are converted with the display density; for example, a height
        // of 48 at density 2.0 gives 96 pixels.
        final float density = resources.getDisplayMetrics().density;

        Float height = Type.asFloat(getStyle().getStyle(STYLE_HEIGHT.getName(), deviceInfo));
        Float width = Type.asFloat(getStyle().getStyle(STYLE_WIDTH.getName(), deviceInfo));

        if (height != null) {
            lottieView.setMinimumHeight((int) (height * density));
            if (lottieView.getLayoutParams() == null) {
                lottieView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, lottieView.getHeight()
                ));
            }
            lottieView.getLayoutParams().height = (int) (height * density);
        }

        if (width != null) {
            if (lottieView.getLayoutParams() == null) {
                // The height in these params wraps the content and is not overwritten when only
                // the width style is set.
                lottieView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ));
            }
            lottieView.getLayoutParams().width = (int) (width * density);
        }
    }

    @Override
    public void onPause() {
        // The resumed state is read before super.onPause() runs, so the animation is paused only
        // if the component was resumed on entry.
        if (isResumed() && lottieView != null) {
            lottieView.pauseAnimation();
        }
        super.onPause();
    }

    @Override
    public boolean onResume() {
        final boolean isResumed = super.onResume();
        if (isResumed && lottieView != null) {
            if (checkedBinding != null) {
                Environment env = createEnvironment();
                // Toggle mode does not animate on resume. It jumps to the frame for the current
                // value and records that value as the starting state for updateView.
                lastCheck = getChecked(env);
                if (lastCheck) {
                    lottieView.setProgress(1.0f);
                } else {
                    lottieView.setProgress(0.0f);
                }
            } else {
                // An animation that is running or was already started once is resumed from its
                // current progress rather than replayed.
                if (lottieView.isAnimating() || runOnce) {
                    lottieView.resumeAnimation();
                } else {
                    runOnce = true;
                    if (delay != null && delay > 0.0f) {
                        // The delay is in seconds, so 1.5 becomes a 1500 ms post. The runnable
                        // checks lottieView because onDestroy may have cleared it before the post
                        // runs.
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (lottieView != null) {
                                    lottieView.playAnimation();
                                }
                            }
                        }, (long) (delay * 1000.0f));
                    } else {
                        lottieView.playAnimation();
                    }
                }
            }
        }
        return isResumed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lottieView != null) {
            lottieView.removeAllAnimatorListeners();
            lottieView.destroyDrawingCache();
        }
        view = null;
        lottieView = null;
    }
}
