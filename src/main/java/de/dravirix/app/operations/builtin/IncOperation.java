/*
 * Adds one to a number through ArithmeticOperation's apply, whose long and double overrides here
 * simply add their two operands. The variable behind the argument is not changed.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * inc(x) is x plus 1; it does not change x (use set(x, inc(x)) for that).
 */
@OperationName("inc")
public final class IncOperation extends ArithmeticOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        // The fixed second operand 1 makes inc(4) go through apply as 4 + 1 = 5.
        return apply(toNumber(expressions[0].evaluate(environment)), 1);
    }

    @Override
    protected long apply(long a, long b) {
        return a + b;
    }

    @Override
    protected double apply(double a, double b) {
        return a + b;
    }
}
