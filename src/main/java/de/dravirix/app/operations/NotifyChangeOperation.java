/*
 * Resolves a component id, either from the argument or from the script's own component, and posts
 * a RefreshComponentEvent for it on the bus. It touches no views itself.
 */
package de.dravirix.app.operations;

import de.dravirix.app.Component;
import de.dravirix.app.bus.RefreshComponentEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Tells a component that its data changed, so the screen updates its view, e.g.
 * 'notifyChange("basketSummary")', or 'notifyChange()' for the component the script runs for.
 */
@OperationName("notifyChange")
public class NotifyChangeOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        String componentId;
        // An explicit id is used even when the script runs without a component.
        if (args.length > 0) {
            componentId = toString(args[0].evaluate(env));
        } else {
            Component component = getComponent(env);
            componentId = component != null ? component.getComponentId() : null;
        }
        // When neither source gives an id, nothing is posted and the script gets false.
        if (componentId == null) {
            return false;
        }
        bus.post(new RefreshComponentEvent(componentId));
        return true;
    }
}
