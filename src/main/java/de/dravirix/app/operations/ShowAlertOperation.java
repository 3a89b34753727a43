/*
 * Evaluates an options object and returns a Flowable that, once subscribed, asks
 * NativeViewBuildService to show the alert and hands it the emitter. Button taps then become items
 * of the returned stream. Nothing is shown until a subscriber arrives.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

/**
 * Shows an alert and emits the value of each tapped button, e.g.
 * 'showAlert({"title": t, "text": x, "buttonList": [{"title": "OK", "value": true}]})'. The options
 * are those NativeViewBuildService.showAlert reads.
 */
@OperationName("showAlert")
public class ShowAlertOperation extends AbstractOperation {

    @Override
    public Object execute(final Expression[] args, final Environment env) throws ScriptingException {
        checkArgs(args, 1);
        final Map<String, Object> options;
        try {
            options = toObject(args[0].evaluate(env));
        } catch (Exception | AssertionError ex) {
            // Bad options end in an empty Flowable instead of an exception, so the script simply
            // sees no button value.
            Log.w(TAG, "showAlert", ex);
            return Flowable.empty();
        }
        // BUFFER keeps every tapped value until the subscriber requests it.
        return Flowable.create(emitter -> {
            if (!emitter.isCancelled()) {
                try {
                    nativeViewBuildService.showAlert(getContext(env), options, emitter, false, false);
                } catch (Exception ex) {
                    // Failures while building the alert are only logged. The emitter is neither
                    // completed nor errored here.
                    Log.w(TAG, "showAlert " + options, ex);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
