/*
 * Hides the soft keyboard through InputMethodManager, which needs the window token of a view on
 * screen. It uses the focused view when the context is an Activity and otherwise the view supplied
 * by the environment. It returns true every time, even when nothing could be hidden.
 */
package de.dravirix.app.operations.forms;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * hideKeyboard() closes the soft keyboard of the current screen. Returns true.
 */
@OperationName("hideKeyboard")
public class HideKeyboardOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 0);
        Context context = getContext(environment);
        // A context that is not an Activity has no current focus to ask for.
        View view = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (view == null) {
            view = getView(environment);
        }
        // Without any view there is no window token, so nothing happens.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The flag value 0 requests no special hide behavior.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return true;
    }
}
