/*
 * Copies every argument's map into one fresh HashMap in argument order. The input maps are read,
 * never written, and a key set twice keeps the value of the later argument.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.HashMap;
import java.util.Map;

/**
 * mergeObjects(a, b, ...) is a new map with the entries of all maps; on a duplicate key the later
 * map wins. Null arguments are skipped.
 */
@OperationName("mergeObjects")
public class MergeObjectsOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        // Integer.MAX_VALUE as the upper bound lets the call take any number of arguments from one
        // on.
        checkArgs(args, 1, Integer.MAX_VALUE);
        Map<String, Object> result = new HashMap<>();
        for (Expression arg : args) {
            Object object = toValue(arg.evaluate(env));
            if (Environment.isNotNull(object)) {
                // putAll overwrites earlier keys, e.g. mergeObjects({a:1}, {a:2, b:3}) gives {a:2,
                // b:3}.
                result.putAll(toObject(object));
            }
        }
        return result;
    }
}
