/*
 * Finds a component that can refresh itself, either by id anywhere in the current component tree
 * or by walking up from the script's component, and calls doRefresh on it with the script's
 * context. It returns false when no component qualifies.
 */
package de.dravirix.app.operations;

import de.dravirix.app.Component;
import de.dravirix.app.components.AbstractRefreshComponentInterface;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

/**
 * Lets a refreshable container load its content again, e.g. 'refreshContainer("eventList")', or
 * 'refreshContainer()' for the nearest refreshable container around the script's component.
 */
@OperationName("refreshContainer")
public class RefreshContainerOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        Component component = getComponent(env);
        if (args.length > 0) {
            String componentId = toString(args[0].evaluate(env));
            // Climbs to the topmost parent, so the id is searched through the whole tree and not
            // only below the script's component.
            Component root = component;
            while (root != null && root.getParent() != null) {
                root = root.getParent();
            }
            component = root != null && componentId != null ? root.findComponentById(componentId) : null;
        } else {
            // Stops at the component itself or its first refreshable ancestor; the result is null
            // when none exists up to the top.
            while (component != null && !component.isRefreshableComponent()) {
                component = component.getParent();
            }
        }
        // This check is needed again because a component found by id need not be refreshable; the
        // cast below runs only after it passes.
        if (component == null || !component.isRefreshableComponent()) {
            Log.w(TAG, "refreshContainer: no refreshable container found");
            return false;
        }
        ((AbstractRefreshComponentInterface) component).doRefresh(getContext(env));
        return true;
    }
}
