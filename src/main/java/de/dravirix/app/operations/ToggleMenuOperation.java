/*
 * Posts a menu toggle event whose state comes from an optional boolean argument, letting bus
 * listeners open, close or flip the side menu.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Opens or closes the side menu, e.g. 'toggleMenu()' flips it, 'toggleMenu(true)' opens and
 * 'toggleMenu(false)' closes it.
 */
@OperationName("toggleMenu")
public class ToggleMenuOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        // With no argument the state stays Unknown, which the class comment describes as the flip
        // case.
        MenuToggleEvent.MenuDisplayState state = MenuToggleEvent.MenuDisplayState.Unknown;
        if (args.length > 0) {
            // Any value that toBoolean reads as true opens the menu; every other value closes it.
            state = toBoolean(args[0].evaluate(env))
                    ? MenuToggleEvent.MenuDisplayState.Open
                    : MenuToggleEvent.MenuDisplayState.Closed;
        }
        bus.post(new MenuToggleEvent(state));
        return true;
    }
}
