/*
 * Negates a number by reusing its own subtraction overrides with 0 as the left operand, so neg(5)
 * is 0 - 5 = -5.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.OperationName;
import de.dravirix.app.operations.builtin.ArithmeticOperation;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * neg(x) is -x.
 */
@OperationName("neg")
public final class NegOperation extends ArithmeticOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        // toNumber converts the single argument, and the inherited apply then subtracts it from
        // the fixed left operand 0.
        return apply(0, toNumber(expressions[0].evaluate(environment)));
    }

    @Override
    protected long apply(long a, long b) {
        return a - b;
    }

    @Override
    protected double apply(double a, double b) {
        return a - b;
    }
}
