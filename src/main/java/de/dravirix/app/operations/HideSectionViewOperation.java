/*
 * Posts the same HideDialogEvent type as hideDialog, but with both flags false, and returns true.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Hides the section view of the current page, e.g. 'hideSectionView()'
 */
@OperationName("hideSectionView")
public class HideSectionViewOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 0);
        // name() puts this operation's name into the event, and false, false keeps the back
        // navigation branch of hideDialog from applying.
        bus.post(new HideDialogEvent(name(), false, false));
        return true;
    }
}
