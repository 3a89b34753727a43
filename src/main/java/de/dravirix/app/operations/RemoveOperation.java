/*
 * Removes by key from a map or by value from a list. For a map the result is a copy without the
 * key; for anything else, every element equal to item is removed from the list that toArray gives.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * remove(list, item) is a new list without the items equal to item; remove(object, key) is a new
 * map without that key.
 */
@OperationName("remove")
public class RemoveOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        Object object = toValue(args[0].evaluate(env));
        // item is used as evaluated, without toValue; for a map its string is the key.
        Object item = args[1].evaluate(env);
        if (isObject(object)) {
            Map<String, Object> result = new HashMap<>(toObject(object));
            result.remove(toString(item));
            return result;
        }
        List<Object> result = toArray(object);
        // An Iterator is used because removing inside a for-each loop throws
        // ConcurrentModificationException. Every match is removed, e.g. remove([1,2,1], 1) gives
        // [2].
        for (Iterator<Object> iterator = result.iterator(); iterator.hasNext(); ) {
            if (equal(iterator.next(), item)) {
                iterator.remove();
            }
        }
        return result;
    }
}
