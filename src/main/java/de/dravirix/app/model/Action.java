/*
 * Couples an expression of operations with an optional section and a model map. execute evaluates
 * the operations against the model on top of a caller's environment. The validation methods gather
 * or clear the errors of the action and its section together. rebind and getExpandedSection
 * prepare the section before use, expanding macros before styles.
 */
package de.dravirix.app.model;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.ModelEnvironment;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An action of a section: the operations to run, an optional section the operations can show
 * (as "$section") and a model whose values the operations can read.
 */
public class Action implements Serializable {

    private static final String TAG = "Action";

    private final Expression operation;
    private final Section section;
    /**
     * Not final, because setModel can replace it. rebind passes the same map to the copy, so both
     * actions share one model.
     */
    private Map<String, Object> model;
    private List<String> validationErrors;

    public Action(Expression operation, Section section, Map<String, Object> model) {
        this.operation = operation;
        this.section = section;
        // A null model becomes an empty map, so after construction execute has a map to read from.
        this.model = model == null ? new HashMap<>() : model;
    }

    public Expression getOperation() {
        return operation;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public void setModel(Map<String, Object> model) {
        this.model = model;
    }

    /**
     * The action's section with macros and styles expanded, or null if the action has none.
     */
    public Section getExpandedSection(MacroRegistry macroRegistry, StyleRegistry styleRegistry) {
        if (section == null) {
            return null;
        }
        // Macros are expanded first, so styles introduced by a macro are expanded too.
        return styleRegistry.expandStyles(macroRegistry.expandMacros(null, section));
    }

    /**
     * Evaluates the operations with the action's model on top of the given environment. A
     * Flowable result is subscribed here, so its work runs; its errors are only logged.
     */
    public Object execute(Environment environment) throws ScriptingException {
        // A new ModelEnvironment is built on each call, so changes to the model between calls are
        // seen.
        Object result = operation.evaluate(new ModelEnvironment(model, environment));
        // The Flowable is still returned after this subscription, so a caller that subscribes
        // again runs a cold Flowable's work a second time.
        if (result instanceof Flowable) {
            ((Flowable<?>) result).subscribe(
                    item -> { },
                    error -> Log.e(TAG, "execute <" + operation + ">", error));
        }
        return result;
    }

    /**
     * Returns a copy whose operations have the formal names replaced by the actual expressions.
     * The action's section is rebound in place.
     */
    public Action rebind(Map<String, Expression> actualBindings) {
        if (section != null) {
            // The section is not copied, so the original action sees the rebound section too.
            section.rebind(actualBindings);
        }
        Action action = new Action(operation.replace(actualBindings), section, model);
        // The error list is shared, not copied, so clearing it on one action clears it on the
        // other.
        action.validationErrors = validationErrors;
        return action;
    }

    public void setValidationErrors(List<String> validationErrors) {
        this.validationErrors = validationErrors;
    }

    public boolean hasValidationErrors() {
        return (validationErrors != null && !validationErrors.isEmpty())
                || (section != null && section.hasValidationErrors());
    }

    public List<String> getAllValidationErrors(String path, boolean withPath) {
        List<String> result = new ArrayList<>();
        if (validationErrors != null) {
            for (String validationError : validationErrors) {
                // With withPath, an error "required" at path "actions[0]" reads "- required:
                // actions[0]"; without it, the line is "- required".
                result.add("- " + validationError + (withPath ? ": " + path : ""));
            }
        }
        if (section != null) {
            // The section's errors are reported with the path extended by ".section".
            result.addAll(section.getAllValidationErrors(path + ".section", withPath));
        }
        return result;
    }

    /**
     * Returns the number of errors removed, including those of the action's section.
     */
    public int clearValidationErrors() {
        int count = 0;
        if (validationErrors != null) {
            // The errors are counted before clear, so the returned number is the count that was
            // removed.
            count += validationErrors.size();
            validationErrors.clear();
        }
        if (section != null) {
            count += section.clearValidationErrors();
        }
        return count;
    }

    @Override
    public String toString() {
        return "Action(" + operation + (section != null ? ", " + section.toStringShort() : "") + ", model: " + model + ")";
    }
}
