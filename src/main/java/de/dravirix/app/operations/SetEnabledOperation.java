/*
 * Finds a component by id from the root of the script's component tree and sets the enabled flag
 * of its view. It logs and returns false when there is no such component or it has no view.
 */
package de.dravirix.app.operations;

import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

/**
 * Enables or disables the view of a component of the current screen, e.g.
 * 'setEnabled("submitButton", false)'; a disabled view takes no taps.
 */
@OperationName("setEnabled")
public class SetEnabledOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        String componentId = toString(args[0].evaluate(env));
        boolean enabled = toBoolean(args[1].evaluate(env));
        Component root = getComponent(env);
        // Climbing to the root lets the search find any component on the screen, not only
        // descendants of the script's component.
        while (root != null && root.getParent() != null) {
            root = root.getParent();
        }
        Component component = root != null && componentId != null ? root.findComponentById(componentId) : null;
        if (component == null || !component.hasView()) {
            Log.w(TAG, "setEnabled: no view for component '" + componentId + "'");
            return false;
        }
        View view = component.getView();
        // View.post queues the change on the view's UI thread, so the call works from any thread;
        // the true result only means the change was queued.
        view.post(() -> view.setEnabled(enabled));
        return true;
    }
}
