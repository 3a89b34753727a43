/*
 * Evaluates its operands in order, converts each to a Number and folds them with apply. The Number
 * overload chooses whole or floating arithmetic and calls one of the two abstract primitive
 * overloads that subclasses supply.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Type;

/**
 * Base of the binary number operations: op(a, b, c, ...) folds from the left, so sub(10, 2, 3)
 * is 5. Two whole numbers (Integer or Long) give a whole number, an Integer when it fits; any
 * other operand makes the result a Double. Strings are read as numbers.
 */
public abstract class ArithmeticOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        // At least two operands are required; dec overrides execute to take one.
        checkArgs(expressions, 2, Integer.MAX_VALUE);
        Number result = toNumber(expressions[0].evaluate(environment));
        for (int i = 1; i < expressions.length; i++) {
            // The running result is the left operand each time, e.g. sub(10, 2, 3) runs 10-2=8,
            // then 8-3=5.
            result = apply(result, toNumber(expressions[i].evaluate(environment)));
        }
        return result;
    }

    protected Number apply(Number a, Number b) throws ScriptingException {
        // Two whole operands use long arithmetic, e.g. add(2, 3) gives Integer 5, and add(2, 3.0)
        // takes the double path and gives 5.0.
        if (isWhole(a) && isWhole(b)) {
            return whole(apply(a.longValue(), b.longValue()));
        }
        return apply(a.doubleValue(), b.doubleValue());
    }

    protected abstract long apply(long a, long b) throws ScriptingException;

    protected abstract double apply(double a, double b);

    /**
     * A Number is returned unchanged; anything else goes through Type.asDouble, so a numeric
     * string always becomes a Double and takes the double path.
     */
    protected Number toNumber(Object object) throws TypeError {
        if (object instanceof Number) {
            return (Number) object;
        }
        Double number = Type.asDouble(object);
        if (number == null) {
            // The error names the operation and shows the value that could not be read.
            throw new TypeError(name() + " expected number, but found " + object);
        }
        return number;
    }

    /**
     * Short and Byte count as whole; Float, Double and other Number types do not.
     */
    protected static boolean isWhole(Number number) {
        return number instanceof Integer || number instanceof Long
                || number instanceof Short || number instanceof Byte;
    }

    /**
     * Narrows to Integer only when the cast loses nothing, e.g. 5 gives Integer 5 and 3000000000
     * stays a Long.
     */
    protected static Number whole(long value) {
        // a conditional of Integer and Long would unbox both and give a Long
        return value == (int) value ? (Number) Integer.valueOf((int) value) : (Number) Long.valueOf(value);
    }
}
