/*
 * Uppercases the text form of its single argument, using a Locale supplied through dependency
 * injection.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Locale;

import javax.inject.Inject;

@OperationName("uppercase")
public final class UppercaseStringOperation extends AbstractOperation {

    @Inject
    Locale locale;

    public UppercaseStringOperation() {
        // Requests member injection for this instance, which sets locale before execute uses it.
        // The locale affects the result; for example, under a Turkish locale "i" becomes a dotted
        // capital İ.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        return toString(expressions[0].evaluate(environment)).toUpperCase(locale);
    }
}
