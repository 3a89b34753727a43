/*
 * Checks a text's length against a minimum and returns null on success, otherwise a message from
 * l10NService.
 */
package de.dravirix.app.operations.forms;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * validateMinLength(value, minLength, message) is null when the text has at least minLength
 * characters, else the localized message. A missing value counts as empty.
 */
@OperationName("validateMinLength")
public class ValidateMinLength extends AbstractOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 3);
        String value = toString(expressions[0].evaluate(environment));
        // The value and the minimum are evaluated before the check. The message is evaluated only
        // on failure.
        int minLength = toInt(expressions[1].evaluate(environment));
        // 'abc' passes with a minLength of 3 and fails with 4. A null value fails even with a
        // minLength of 0, because the null check comes first.
        if (value != null && value.length() >= minLength) {
            return null;
        }
        return l10NService.getString(toString(expressions[2].evaluate(environment)));
    }
}
