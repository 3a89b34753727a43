/*
 * Shows a script-given text as a toast and returns true, or returns false when the text evaluates
 * to null. A screen that implements ComponentContentInterface shows the toast itself; otherwise it
 * is built with appContext on the main scheduler.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.widget.Toast;

import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Completable;

/**
 * Shows a short message as toast, e.g. 'message("Saved")'
 */
@OperationName("message")
public class MessageOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String text = toString(args[0].evaluate(env));
        // A null text shows nothing, and the script gets false.
        if (text == null) {
            return false;
        }
        Context context = getContext(env);
        if (context instanceof ComponentContentInterface) {
            ((ComponentContentInterface) context).showToast(text);
        } else {
            // outside a screen the toast goes through the application context, on the main thread
            Completable.fromAction(() -> Toast.makeText(appContext, text, Toast.LENGTH_LONG).show())
                    .subscribeOn(Log.androidMainScheduler())
                    .subscribe(() -> { }, e -> Log.w(TAG, "message " + text, e));
        }
        // true only means the toast was requested; the else branch runs asynchronously, so its
        // failure cannot change this result.
        return true;
    }
}
