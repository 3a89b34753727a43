/*
 * Prunes mandatory-field requirements from a placeholder map by evaluating script expressions.
 * checkMandatoryDependencies walks a dependency map and, for each key also in the placeholder,
 * passes either the single expression or each nested expression to checkMandatoryDependency. That
 * method parses and evaluates the expression against the Environment and removes the matching
 * entry when the result is Boolean false. The maps are changed in place, so callers see the pruned
 * placeholder afterwards.
 */
package de.dravirix.app.operations.forms;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractMandatoryOperation extends AbstractOperation {

    private static final String TAG = "CheckMandatoryPlaceholderOperation";

    protected void checkMandatoryDependency(String key, Object value, Map dependency, Environment env) throws ScriptingException {
        // Only string values are parsed; any other value is logged and its entry stays in the map.
        if (value instanceof  String) {
            String expressionTxt = (String)value;
            ExpressionParser expressionParser = new ExpressionParser(expressionTxt);
            Expression expressions = expressionParser.parse();
            // A null parse result is treated like a null evaluation and keeps the entry. Only a
            // result that is exactly Boolean false removes the key; true, null or a non-boolean
            // value leaves it.
            Object check = expressions != null ? expressions.evaluate(env) : null;
            if (null != check && check instanceof Boolean && check.equals(false)) {
                dependency.remove(key);
            }
        } else {
            Log.e(TAG, "value " + value + " has to be a string!");
        }
    }


    /**
     * Checks the dependency tree. Only runs when the given expression evaluates to a non-null value.
     *
     * The keys of the dependencies map are placeholder keys. A value is either an expression string
     * for the placeholder itself or an object mapping sub element keys of the placeholder to
     * expression strings. An entry is removed when its expression evaluates to false.
     */
    protected void checkMandatoryDependencies(Expression expressions, Environment env, Map placeholder, Map dependencies) throws ScriptingException {
        Object check = expressions.evaluate(env);
        if (Environment.isNotNull(check)) {
            // The cast requires dependencies to be a HashMap. Removals go to the placeholder map
            // or its inner maps, not to the map being iterated.
            Iterator it = ((HashMap) dependencies).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                String fieldId = (String) pair.getKey();
                Object mandatoryDependency = pair.getValue();
                // Dependency keys missing from the placeholder are skipped. Example: dependencies
                // {a: exprA, b: {x: exprX}} with placeholder {a: .., b: {x: .., y: ..}} removes a
                // if exprA is false, and removes x from b's map if exprX is false, leaving y.
                if (placeholder.containsKey(fieldId)) {
                    if (mandatoryDependency instanceof String) {
                        checkMandatoryDependency(fieldId, mandatoryDependency, (Map) placeholder, env);
                    } else if (mandatoryDependency instanceof Map) {
                        Map deps = (Map) placeholder.get(fieldId);
                        Iterator itt = ((Map<String, Object>) mandatoryDependency).entrySet().iterator();
                        while (itt.hasNext()) {
                            Map.Entry pairt = (Map.Entry) itt.next();
                            String mandId = (String) pairt.getKey();
                            Object mandValue = pairt.getValue();
                            checkMandatoryDependency(mandId, mandValue, (Map) deps, env);
                        }
                    } else {
                        Log.e(TAG, "only strings or objects are allowed in mandatory dependencies list!");
                    }
                }
            }
        } else {
            Log.e(TAG, "evaluated expression is null!");
        }
    }

}
