/*
 * Converts one evaluated argument to an Integer with the inherited toInt.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * int(x): x as an Integer, truncated toward zero; strings are parsed, e.g. int('12.9') is 12.
 */
@OperationName("int")
public final class IntOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        // The argument passes through toValue before toInt converts it. Truncation toward zero
        // turns -3.7 into -3.
        return toInt(toValue(expressions[0].evaluate(environment)));
    }
}
