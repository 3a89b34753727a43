/*
 * Implements one scope level of the scripting environment. Lookups and writes check the model map
 * first, by key presence, and otherwise delegate to the parent. Operations are never stored at
 * this level and always go to the parent.
 */
package de.dravirix.app.scripting.runtime;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;

import java.util.Map;

/**
 * Layers a map of values over a parent environment: names the map holds are read and written
 * there, all others go to the parent.
 */
public final class ModelEnvironment implements Environment {

    private final Map<String, Object> model;
    private final Environment parent;

    public ModelEnvironment(Map<String, Object> model, Environment parent) {
        this.model = model;
        this.parent = parent;
    }

    @Override
    public Object getValue(String name) {
        // containsKey decides, not a null check, so a key mapped to null still hides the parent's
        // value; a null model sends every name to the parent.
        return model != null && model.containsKey(name) ? model.get(name) : parent.getValue(name);
    }

    @Override
    public void setValue(String name, Object value) {
        if (model != null && model.containsKey(name)) {
            // Only existing keys are updated at this level; a new name is never created here but
            // handed to the parent.
            model.put(name, value);
        } else {
            parent.setValue(name, value);
        }
    }

    @Override
    public void addOperation(String name, Operation operation) {
        parent.addOperation(name, operation);
    }

    @Override
    public Operation getOperation(String name) {
        return parent.getOperation(name);
    }
}
