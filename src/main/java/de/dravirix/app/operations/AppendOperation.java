/*
 * Builds a list that starts with the first argument's elements, or with none when it is null, and
 * then adds each further argument in order.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.ArrayList;
import java.util.List;

/**
 * append(list, item, ...) is a new list: list followed by the items. A null list counts as empty.
 */
@OperationName("append")
public class AppendOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2, Integer.MAX_VALUE);
        Object object = toValue(args[0].evaluate(env));
        // Checks for null after toValue, so a script null starts an empty ArrayList instead of
        // calling toArray.
        List<Object> result = Environment.isNull(object) ? new ArrayList<>() : toArray(object);
        for (int i = 1; i < args.length; i++) {
            // Items are added exactly as evaluated, without toValue, and duplicates are kept.
            result.add(args[i].evaluate(env));
        }
        return result;
    }
}
