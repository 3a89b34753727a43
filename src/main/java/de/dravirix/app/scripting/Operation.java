/*
 * Single-method interface that every script function implements.
 */
package de.dravirix.app.scripting;

import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * A script function. It receives its arguments unevaluated, so it decides which of them are
 * evaluated, in which order and in which environment.
 */
public interface Operation {

    /**
     * Call passes its own argument expressions and the environment it was evaluated in.
     */
    Object execute(Expression[] args, Environment environment) throws ScriptingException;
}
