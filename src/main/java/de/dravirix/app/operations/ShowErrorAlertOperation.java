/*
 * Shows a localized error alert with a single OK button, using the script's single argument as the
 * text, and returns a Flowable that opens it on subscription. The options map is built eagerly:
 * title and button come from l10NService, and the text comes from evaluating args[0]. If
 * evaluation fails, no alert is built and an empty Flowable is returned.
 */
package de.dravirix.app.operations;

import com.google.gson.internal.LinkedTreeMap;

import de.dravirix.app.R;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Arrays;
import java.util.Map;

@OperationName("showErrorAlert")
public class ShowErrorAlertOperation extends AbstractOperation {

    @Override
    public Object execute(final Expression[] args, final Environment env) throws ScriptingException {
        checkArgs(args, 1);
        // LinkedTreeMap keeps insertion order, so the keys reach showAlert in title, text,
        // buttonList order.
        Map<String, Object> o = new LinkedTreeMap<>();
        o.put("title", l10NService.getString(R.string.ux_form_alert_error_title));

        try {
            o.put("text", toString(args[0].evaluate(env)));
        } catch (Exception | AssertionError ex) {
            return Flowable.empty();
        }
        o.put("buttonList", Arrays.asList(l10NService.getString(R.string.ux_button_ok)));

        try {
            return Flowable.create(emitter -> {
                if (!emitter.isCancelled()) {
                   try {
                       // The emitter goes to showAlert, which decides what gets emitted;
                       // exceptions thrown here are only logged, so the subscriber sees no error.
                       nativeViewBuildService.showAlert(getContext(env), o, emitter, false, true);
                   } catch (Exception ex) {
                       Log.w(getClass().getSimpleName(), "showErrorAllert2", ex);
                   }
                }
            }, BackpressureStrategy.BUFFER);
        } catch (Exception | AssertionError ex) {
            Log.w(getClass().getSimpleName(), "showErrorAlert", ex);
        }
        return Flowable.empty();
    }
}
