/*
 * Formats the current local date-time, cut to whole seconds, with the given pattern or the default
 * one. A pattern DateTimeFormatter rejects becomes a ScriptingException that names the operation.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * getDate() is the current local time as "yyyy-MM-dd'T'HH:mm:ss"; getDate(pattern) formats it with
 * a DateTimeFormatter pattern, e.g. getDate('yyyy-MM-dd').
 */
@OperationName("getDate")
public class GetDateOperation extends AbstractOperation {

    /**
     * Contains no zone or offset letters, so it can format a LocalDateTime, which carries neither.
     */
    static final String DEFAULT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        // An argument that evaluates to null falls back to the default pattern, just like a
        // missing argument.
        String pattern = args.length > 0 ? toString(args[0].evaluate(env)) : null;
        // Truncation drops the nanoseconds, so a fraction pattern such as SSS always prints 000.
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        try {
            return now.format(DateTimeFormatter.ofPattern(pattern != null ? pattern : DEFAULT_PATTERN));
        } catch (IllegalArgumentException e) {
            throw new ScriptingException(name() + " invalid pattern '" + pattern + "': " + e.getMessage());
        }
    }
}
