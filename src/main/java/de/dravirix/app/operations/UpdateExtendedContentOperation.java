/*
 * Posts an event that switches an extended content on or off by its id, tied to the calling
 * script's context.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Switches an extended content (e.g. a floating action button) on or off, e.g.
 * 'updateExtendedContent("addItemsFAB", true)'
 */
@OperationName("updateExtendedContent")
public class UpdateExtendedContentOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        // The id is passed on as toString gives it, so a null id is not filtered out here.
        String componentId = toString(args[0].evaluate(env));
        // The flag is read with toBoolean, so any value it treats as true activates the content.
        boolean active = toBoolean(args[1].evaluate(env));
        bus.post(new UpdateExtendedContentEvent(getContext(env), componentId, active));
        return true;
    }
}
