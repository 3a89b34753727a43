/*
 * Stores a new basket count in the state and posts a RefreshPageEvent so the page renders again.
 * Returns true only when the count actually changed.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Stores a new number of basket items in the state ("basket.count") and re-renders the page, so
 * what is bound to it (e.g. a basket badge) shows the new count, e.g. 'basketCountChanged(3)'
 */
@OperationName("basketCountChanged")
public class BasketCountChangedOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        int count = toInt(args[0].evaluate(env));
        // An unchanged count returns false without storing anything or posting, so setting the
        // same value again causes no re-render.
        if (count == stateService.getBasketCount()) {
            return false;
        }
        stateService.setBasketCount(count);
        // The count is stored before the event is posted, so the refresh reads the new value.
        bus.post(new RefreshPageEvent());
        return true;
    }
}
