/*
 * Counts the elements of a list that equal the item, using the same equal comparison as contains.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * countElement(list, item): how many items of the list equal item (0 for a null list).
 */
@OperationName("countElement")
public class CountElement extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        Object object = toValue(args[0].evaluate(env));
        Object item = args[1].evaluate(env);
        int count = 0;
        // A script null skips the loop, so the count stays 0.
        if (Environment.isNotNull(object)) {
            for (Object element : toArray(object)) {
                // Every match is counted, e.g. countElement([1, 2, 1], 1) returns 2.
                if (equal(element, item)) {
                    count++;
                }
            }
        }
        return count;
    }
}
