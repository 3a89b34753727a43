/*
 * Builds the placeholder map for mandatory checks. It deep-clones the map given as the first
 * argument and lets checkMandatoryDependencies from AbstractMandatoryOperation remove fields from
 * the clone, so the caller's map keeps all its fields.
 */
package de.dravirix.app.operations.forms;

import de.dravirix.app.model.AbstractSectionData;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Map;

/**
 * checkMandatoryPlaceholder(placeholder, dependencies) returns a copy of the mandatory placeholder
 * map without the fields whose dependency expression is false, ready for validateMandatory. A
 * null dependencies argument leaves the copy complete.
 */
@OperationName("checkMandatoryPlaceholder")
public class CheckMandatoryPlaceholderOperation extends AbstractMandatoryOperation {

    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2);
        // Cloning first means the removals below only affect the returned map.
        Map<String, Object> placeholder = AbstractSectionData.deepClone(toObject(expressions[0].evaluate(environment)));
        Object dependencies = expressions[1].evaluate(environment);
        // A null dependencies value skips the filtering completely.
        if (Environment.isNotNull(dependencies)) {
            // The dependencies expression itself is passed along with its evaluated value.
            checkMandatoryDependencies(expressions[1], environment, placeholder, toObject(dependencies));
        }
        return placeholder;
    }
}
