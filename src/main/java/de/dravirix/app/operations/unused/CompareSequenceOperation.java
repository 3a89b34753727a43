/*
 * Converts its argument to a list with toArray, asks the inherited stateService whether those
 * element sequences changed and returns that answer.
 */
package de.dravirix.app.operations.unused;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.List;
import java.util.Map;

/**
 * compareSequence(sequences) takes a list of {element, sequence} maps, as the server sends them,
 * and is true when one of them differs from the sequence stored in the state.
 */
@OperationName("compareSequence")
public class CompareSequenceOperation extends AbstractOperation {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 1);
        // The elements are expected to be maps. The cast below is unchecked, so element types are
        // not verified here.
        List sequences = toArray(expressions[0].evaluate(environment));
        // null and false are passed as the first and third arguments on every call.
        return stateService.checkUpdateSequenceChanged(null, (List<Map>) sequences, false);
    }
}
