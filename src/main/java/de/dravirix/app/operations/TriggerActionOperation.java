/*
 * Posts a custom action event that carries an action name, the script's context and optional
 * params, for components on the bus to run.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.CustomActionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Map;

/**
 * Runs the action of that name on every resumed component that has one, e.g.
 * 'triggerAction("reloadList")' or 'triggerAction("select", {"id": 4})'; the params reach the
 * action as "it".
 */
@OperationName("triggerAction")
public class TriggerActionOperation extends AbstractOperation {

    /**
     * Injection happens in the constructor, so the inherited fields such as bus are filled before
     * execute.
     */
    public TriggerActionOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String actionName = toString(args[0].evaluate(env));
        // The params argument is evaluated before the name is checked, so its side effects happen
        // even when the call then returns false.
        Map<String, Object> params = args.length > 1 ? toMap(args[1].evaluate(env)) : null;
        if (actionName == null) {
            return false;
        }
        // The event carries the calling environment's context along with the name and the params,
        // which may be null.
        bus.post(new CustomActionEvent(actionName, getContext(env), params));
        return true;
    }
}
