/*
 * Posts a CheckSideMenuReloadEvent on the bus; whoever receives it decides whether the menu
 * actually reloads.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.CheckSideMenuReloadEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Reloads the side menu if it is outdated (login state or update sequence changed), e.g.
 * 'checkSideMenuReload()'
 */
@OperationName("checkSideMenuReload")
public class CheckSideMenuReloadOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0);
        bus.post(new CheckSideMenuReloadEvent());
        // Always true, even when the receiver finds nothing to reload.
        return true;
    }
}
