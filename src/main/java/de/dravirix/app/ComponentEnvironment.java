/*
 * Resolves script variable names against a chain of component models, falling back to an injected
 * DefaultEnvironment for globals and for all operations. The constructor injects that parent
 * before anything else, since getValue and setValue reach it whenever no model holds the name.
 */
package de.dravirix.app;

import android.content.Context;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;

import java.util.Map;

import javax.inject.Inject;

/**
 * Environment of a component's scripts. A name is looked up in the model of the component, then
 * in the models of its parents, then in the globals. "$component" and "$context" name the
 * component and its Android context.
 */
public final class ComponentEnvironment implements Environment {

    public static final String COMPONENT = "$component";
    public static final String CONTEXT = "$context";

    @Inject
    DefaultEnvironment parent;

    private final Component component;
    private final Context context;

    public ComponentEnvironment(Component component, Context context) {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.component = component;
        this.context = context;
    }

    @Override
    public Object getValue(String name) {
        // The two fixed names are checked before any model, so a model key with the same name is
        // never read here.
        if (COMPONENT.equals(name)) {
            return component;
        } else if (CONTEXT.equals(name)) {
            return context;
        }
        Map<String, Object> model = findModel(name);
        return model != null ? model.get(name) : parent.getValue(name);
    }

    /**
     * Writes into the model that holds the name; a name no model holds becomes a global.
     */
    @Override
    public void setValue(String name, Object value) {
        Map<String, Object> model = findModel(name);
        if (model != null) {
            model.put(name, value);
        } else {
            parent.setValue(name, value);
        }
    }

    /**
     * Walks from this component up through getParent, and the nearest model wins: with this model
     * {x:1} and the parent's {x:2, y:3}, "x" gives 1, "y" gives 3 and "z" falls to the globals.
     * containsKey is used, so a key held with a null value still stops the search.
     */
    private Map<String, Object> findModel(String name) {
        for (Component c = component; c != null; c = c.getParent()) {
            Map<String, Object> model = c.getModel();
            if (model != null && model.containsKey(name)) {
                return model;
            }
        }
        return null;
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
