/*
 * Subtracts through ArithmeticOperation by supplying only long and double subtraction. For
 * example, sub(10, 3, 2) is (10 - 3) - 2 = 5.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;

/**
 * sub(a, b, ...) subtracts the numbers from left to right.
 */
@OperationName("sub")
public final class SubOperation extends ArithmeticOperation {

    @Override
    protected long apply(long a, long b) {
        return a - b;
    }

    @Override
    protected double apply(double a, double b) {
        return a - b;
    }
}
