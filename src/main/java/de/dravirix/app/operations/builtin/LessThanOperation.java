/*
 * Compares two evaluated values with the inherited compare and returns true only for a strictly
 * negative result.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * lessThan(a, b) is true when a is less than b: two strings compare alphabetically, other values as
 * numbers.
 */
@OperationName("lessThan")
public final class LessThanOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // The left operand is evaluated before the right one. Equal values give 0 and therefore
        // false, as in lessThan(2, 2).
        return compare(expressions[0].evaluate(environment), expressions[1].evaluate(environment)) < 0;
    }
}
