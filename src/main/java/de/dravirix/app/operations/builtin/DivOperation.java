/*
 * Division that stays whole only when the quotient is exact, overriding the base class's
 * whole-number rule.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * div(a, b, ...) divides from left to right. Whole numbers that divide evenly stay whole, so
 * div(6, 3) is 2 and div(7, 2) is 3.5. Dividing by zero gives Infinity or NaN.
 */
@OperationName("div")
public final class DivOperation extends ArithmeticOperation {

    @Override
    protected Number apply(Number a, Number b) throws ScriptingException {
        // Both operands must be whole, the divisor non-zero and the remainder zero; div(7, 2) has
        // remainder 1, so it uses doubles and gives 3.5, and div(1, 0) gives Infinity.
        if (isWhole(a) && isWhole(b) && b.longValue() != 0 && a.longValue() % b.longValue() == 0) {
            return whole(apply(a.longValue(), b.longValue()));
        }
        return apply(a.doubleValue(), b.doubleValue());
    }

    @Override
    protected long apply(long a, long b) {
        // Reached only for exact division, so truncation never discards a remainder here.
        return a / b;
    }

    @Override
    protected double apply(double a, double b) {
        return a / b;
    }
}
