/*
 * Closes the current screen from a script. Without an Activity context it logs and returns false.
 * Otherwise it either posts a fragment back event on the bus or finishes the activity, and then
 * returns true.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;

import de.dravirix.app.bus.FragmentBackPressedEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

/**
 * Closes the current screen without running its back action, e.g. 'finish()'
 */
@OperationName("finish")
public class FinishOperation extends AbstractOperation {

    /**
     * Read only for the bottom navigation flag, which decides between the bus event and finish().
     */
    @Inject
    ContextService contextService;

    public FinishOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        Context context = getContext(env);
        if (!(context instanceof Activity)) {
            Log.w(TAG, "finish without activity");
            return false;
        }
        Activity activity = (Activity) context;
        // Both conditions must hold. A root activity without bottom navigation, or a non-root
        // activity with it, is finished directly.
        if (contextService.isBottomNavigation() && activity.isTaskRoot()) {
            // with bottom navigation the pages of the home screen are fragments on its stack;
            // finishing the home activity itself would close the app
            bus.post(new FragmentBackPressedEvent());
        } else {
            // finish() only requests the close, and the screen goes after execute has already
            // returned true.
            activity.finish();
        }
        return true;
    }
}
