/*
 * Supplies the remainder to ArithmeticOperation, which folds it over the arguments. For example,
 * mod(17, 5, 3) is (17 % 5) % 3 = 2.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.OperationName;
import de.dravirix.app.operations.builtin.ArithmeticOperation;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * mod(a, b, ...) takes the remainder of the numbers from left to right.
 */
@OperationName("mod")
public final class ModOperation extends ArithmeticOperation {

    @Override
    protected long apply(long a, long b) throws ScriptingException {
        // The long path reports a zero divisor as a ScriptingException.
        if (b == 0) {
            throw new ScriptingException(name() + " by zero");
        }
        // Java's % keeps the sign of the dividend, so mod(-7, 3) is -1.
        return a % b;
    }

    @Override
    protected double apply(double a, double b) {
        return a % b;
    }
}
