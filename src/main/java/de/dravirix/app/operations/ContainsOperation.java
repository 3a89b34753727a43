/*
 * Checks membership in either a map or a list, depending on the first argument. A map is checked
 * for the item as a key, converted to a string. A list is checked by comparing each element with
 * equal.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * contains(list, item) is true when the list holds an item equal to item; contains(object, key)
 * when the map has that key. A null collection contains nothing.
 */
@OperationName("contains")
public class ContainsOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        // toValue before the null check, so a script null gives false rather than failing in
        // toArray.
        Object object = toValue(args[0].evaluate(env));
        Object item = args[1].evaluate(env);
        if (Environment.isNull(object)) {
            return false;
        } else if (isObject(object)) {
            // The item becomes a string key, e.g. contains({"a": 1}, "a") is true while
            // contains({"a": 1}, 1) looks up "1".
            return toObject(object).containsKey(toString(item));
        }
        for (Object element : toArray(object)) {
            // Stops at the first equal element; an empty list falls through to false.
            if (equal(element, item)) {
                return true;
            }
        }
        return false;
    }
}
