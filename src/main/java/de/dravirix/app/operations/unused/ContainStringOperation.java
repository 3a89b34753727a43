/*
 * Converts both arguments with toString and tests containment with String.contains.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * containString(string, part) is true when string contains part; false when either is null.
 */
@OperationName("containString")
public final class ContainStringOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        String string = toString(expressions[0].evaluate(environment));
        String part = toString(expressions[1].evaluate(environment));
        // A null on either side yields false rather than an exception. An empty part is contained
        // in any non-null string, so containString('abc', '') is true.
        return string != null && part != null && string.contains(part);
    }
}
