/*
 * Compares two values with the inherited equal. On a mismatch it looks up the third argument
 * through l10NService.
 */
package de.dravirix.app.operations.forms;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * validateEquals(value1, value2, message) is null when both values are equal, e.g. a password and
 * its repetition, else the localized message.
 */
@OperationName("validateEquals")
public class ValidateEqualsOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 3);
        if (equal(expressions[0].evaluate(environment), expressions[1].evaluate(environment))) {
            // The message expression is not evaluated when the values match.
            return null;
        }
        // The evaluated third argument is the key passed to getString, not the text that is shown.
        return l10NService.getString(toString(expressions[2].evaluate(environment)));
    }
}
