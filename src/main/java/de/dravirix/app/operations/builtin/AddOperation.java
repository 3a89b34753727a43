/*
 * Supplies the two addition rules that ArithmeticOperation folds over its arguments.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.OperationName;

/**
 * add(a, b, ...) adds the numbers from left to right.
 */
@OperationName("add")
public final class AddOperation extends ArithmeticOperation {

    @Override
    protected long apply(long a, long b) {
        // The base class narrows this long sum to an Integer when it fits.
        return a + b;
    }

    @Override
    protected double apply(double a, double b) {
        return a + b;
    }
}
