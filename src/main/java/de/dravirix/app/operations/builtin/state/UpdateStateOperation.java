package de.dravirix.app.operations.builtin.state;

import com.rits.cloning.Cloner;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.Lambda;
import de.dravirix.app.utils.FU;

import java.util.List;

/**
 * @dravirix.operation UpdateState Operation
 * <p>
 * Update state. The first Argument defines the location in the json tree.
 * The second parameter is either a value or a lambda expression. The lambda
 * contains the current state as argument and must return the updated state object.
 * <p>
 * Example Lambda:
 * <p>
 * updateState('/layout', (state) => {
 * state.layout += '.xml';
 * return state;
 * });
 */
@OperationName("updateState")
public class UpdateStateOperation extends AbstractOperation {

    /**
     * A lambda gets itself as its first argument and the state now stored at the path as its
     * second. Its return value becomes the new state. The stored value is a deep clone, so the
     * state never shares objects with the script's own values.
     */
    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);

        List<Object> updatePath = toArray(args[0].evaluate(env));
        Cloner cloner = new Cloner();
        // Any non-lambda value, null included, is stored as given, after the deep clone below.
        Object updateValue = toValue(args[1].evaluate(env));
        Object value = updateValue;

        if (updateValue instanceof Lambda) {
            Object currentState = FU.getIn(stateService.getState(), updatePath);
            value = cloner.deepClone(toLambda(updateValue).call(new Object[]{updateValue, currentState}));
        } else {
            value = cloner.deepClone(value);
        }
        return stateService.update(updatePath, value);
    }

}
