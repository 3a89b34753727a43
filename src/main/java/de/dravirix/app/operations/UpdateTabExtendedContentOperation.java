/*
 * Switches an extended content on or off just as updateExtendedContent does, but only while the
 * calling component is resumed. A paused tab's call is ignored and returns false.
 */
package de.dravirix.app.operations;

import de.dravirix.app.Component;
import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Like updateExtendedContent, but for a script inside a tab page: only the tab on screen (whose
 * components are resumed) may switch the extended content, e.g.
 * 'updateTabExtendedContent("addItemsFAB", true)'
 */
@OperationName("updateTabExtendedContent")
public class UpdateTabExtendedContentOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        // The component can be null; then no resumed check applies and the event is posted.
        Component component = getComponent(env);
        if (component != null && !component.isResumed()) {
            // Returning here skips evaluating both arguments, so their side effects do not happen
            // for a paused component.
            return false;
        }
        String componentId = toString(args[0].evaluate(env));
        boolean active = toBoolean(args[1].evaluate(env));
        bus.post(new UpdateExtendedContentEvent(getContext(env), componentId, active));
        return true;
    }
}
