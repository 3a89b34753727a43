/*
 * Checked exception that carries an evaluation failure up through evaluate, setValue and
 * Lambda.call; the two-argument constructor keeps the underlying cause.
 */
package de.dravirix.app.scripting.parser;

/**
 * Raised when a script cannot be evaluated: unknown operation, wrong arguments or wrong types.
 */
public class ScriptingException extends Exception {

    public ScriptingException(String message) {
        super(message);
    }

    public ScriptingException(String message, Throwable cause) {
        super(message, cause);
    }
}
