/*
 * Posts a HideDialogEvent with the operation's name, an optional flag from the first argument and
 * true as its last value, then returns true.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Hides the section dialog of the current page, e.g. 'hideDialog()'. With 'hideDialog(true)' a
 * page without an open dialog navigates back instead.
 */
@OperationName("hideDialog")
public class HideDialogOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 0, 1);
        // The argument is evaluated only when given; without one the flag is false.
        boolean refresh = exprs.length > 0 && toBoolean(exprs[0].evaluate(env));
        // The last value true sets this event apart from hideSectionView's, which posts false, so
        // subscribers can tell the two requests apart.
        bus.post(new HideDialogEvent(name(), refresh, true));
        return true;
    }
}
