/*
 * Applies the inherited compare to two evaluated arguments and accepts a zero result as well as a
 * negative one.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * lessThanOrEqual(a, b) is true when a is less than or equal to b: two strings compare alphabetically, other values as
 * numbers.
 */
@OperationName("lessThanOrEqual")
public final class LessThanOrEqualOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // Equal operands give 0 and therefore true: lessThanOrEqual(3, 3) is true, while
        // lessThanOrEqual(4, 3) is false.
        return compare(expressions[0].evaluate(environment), expressions[1].evaluate(environment)) <= 0;
    }
}
