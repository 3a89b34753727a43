/*
 * Supplies multiplication to ArithmeticOperation, which folds it over the arguments from left to
 * right. For example, mul(2, 3, 4) is (2 * 3) * 4 = 24.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.OperationName;
import de.dravirix.app.operations.builtin.ArithmeticOperation;

/**
 * mul(a, b, ...) multiplies the numbers from left to right.
 */
@OperationName("mul")
public final class MulOperation extends ArithmeticOperation {

    @Override
    protected long apply(long a, long b) {
        return a * b;
    }

    @Override
    protected double apply(double a, double b) {
        return a * b;
    }
}
