/*
 * Runs a script-driven view animation and reports its end through a Flowable. The target component
 * is the caller's own, or, when an id is given, the one found by searching from the top of the
 * component tree. The animator is set up inside view.post, so it starts on the view's thread. Its
 * end action emits true and completes. When no view is found, an empty Flowable is returned, which
 * completes without emitting.
 */
package de.dravirix.app.operations;

import android.view.View;
import android.view.ViewPropertyAnimator;

import de.dravirix.app.Component;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

/**
 * Animates the view of a component to the given values and emits true when done, e.g.
 * 'animation("banner", {"alpha": 0, "translationY": 40, "duration": 250})'. A null component id
 * animates the script's own component. Keys: alpha, scaleX, scaleY, rotation, translationX and
 * translationY (in dp), duration and delay (in ms, defaults 300 and 0).
 */
@OperationName("animation")
public class AnimationOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        String componentId = toString(args[0].evaluate(env));
        Map<String, Object> values = toObject(args[1].evaluate(env));
        // The component running the script; it is the target unless an id was passed.
        Component component = getComponent(env);
        if (componentId != null) {
            // Climbs to the topmost parent so findComponentById searches the whole tree, not just
            // the caller's subtree.
            Component root = component;
            while (root != null && root.getParent() != null) {
                root = root.getParent();
            }
            component = root != null ? root.findComponentById(componentId) : null;
        }
        if (component == null || !component.hasView()) {
            Log.w(TAG, "animation: no view for component '" + componentId + "'");
            // An empty Flowable completes with no item, so subscribers never see true or false
            // here.
            return Flowable.empty();
        }
        View view = component.getView();
        // Screen density in pixels per dp; it is read once, outside the posted block, and used for
        // the translations.
        float density = view.getResources().getDisplayMetrics().density;
        return Flowable.<Boolean>create(emitter -> view.post(() -> {
            ViewPropertyAnimator animator = view.animate();
            Float value;
            // Each key is applied only when Type.asFloat gives a non-null value; other properties
            // keep their current values.
            if ((value = Type.asFloat(values.get("alpha"))) != null) {
                animator.alpha(value);
            }
            if ((value = Type.asFloat(values.get("scaleX"))) != null) {
                animator.scaleX(value);
            }
            if ((value = Type.asFloat(values.get("scaleY"))) != null) {
                animator.scaleY(value);
            }
            if ((value = Type.asFloat(values.get("rotation"))) != null) {
                animator.rotation(value);
            }
            if ((value = Type.asFloat(values.get("translationX"))) != null) {
                // Translations arrive in dp and the animator takes pixels, e.g. 40 dp at density
                // 2.75 becomes 110 px.
                animator.translationX(value * density);
            }
            if ((value = Type.asFloat(values.get("translationY"))) != null) {
                animator.translationY(value * density);
            }
            // Duration falls back to 300 ms and delay to 0 ms when the keys are absent.
            animator.setDuration(Type.asLong(values.get("duration"), 300L))
                    .setStartDelay(Type.asLong(values.get("delay"), 0L))
                    .withEndAction(() -> {
                        // The end action is the only place that emits, so the Flowable yields a
                        // single true once the animation has run.
                        emitter.onNext(true);
                        emitter.onComplete();
                    })
                    .start();
        }), BackpressureStrategy.BUFFER);
    }
}
