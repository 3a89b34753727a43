/*
 * Holds a script runtime's global variables in a string-keyed map and passes operation lookup and
 * registration to an injected OperationRegistry. A reserved "state" global holds a nested map.
 * getState and setState read and replace it, and size counts its leaf values recursively.
 */
package de.dravirix.app.scripting.runtime;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.utils.FU;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public final class DefaultEnvironment implements Environment {

    public static final boolean DEBUG_STATE_SIZE = true;
    public final Map<String, Object> globals = new HashMap<>();

    @Inject
    OperationRegistry operationRegistry;

    public DefaultEnvironment() {
        // Injection runs first so operationRegistry is set before any operation call, and "state"
        // is seeded right after so getState finds an entry.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        globals.put("state", FU.mapOf());
    }

    @Override
    public Object getValue(String key) {
        // containsKey separates a missing key, answered with NULL_OBJ, from a key stored with a
        // null value, which returns null.
        if (globals.containsKey(key)) {
            return globals.get(key);
        }
        return NULL_OBJ;
    }

    @Override
    public void setValue(String name, Object object) {
        globals.put(name, object);
    }

    @Override
    public void addOperation(String name, Operation operation) {
        operationRegistry.getOperation(name);
        operationRegistry.registerOperation(name, operation);
    }

    @Override
    public Operation getOperation(String name) {
        return operationRegistry.getOperation(name);
    }

    public Map<String, Object> getState() {
        return (Map<String, Object>) globals.get("state");
    }

    public boolean setState(Map<String, Object> newState) {
        // Compares references, not contents: passing the map already stored returns false even if
        // it was mutated, while an equal but distinct map returns true.
        boolean aChange = globals.put("state", newState) != newState;
        return aChange;
    }


    public int size() {
        return getState() != null ?
                getMapCount("state",getState()) : 0;
    }

    public OperationRegistry getOperationRegistry() {
        return operationRegistry;
    }

    /**
     * Each non-map, non-list value (null too) adds 1, each list adds its size unread, each nested
     * map adds its own count. {a:1, b:{c:2, d:3}, e:[x, y, z]} gives 1 + 2 + 3 = 6, and an empty
     * map gives 0.
     */
    private int getMapCount(String key, Map<String, Object> map) {

        int total = 0;

        final Set<String> keys = map.keySet();

        for (String currentKey : keys) {
            final Object value = map.get(currentKey);
            int count = 0;
            if (value instanceof Map) {
                final Map<String, Object> currentMap = (Map<String, Object>) value;
                count = getMapCount(key + "." + currentKey, currentMap);
            } else if (value instanceof List) {
                final List listValue = (List) value;
                count = listValue.size();
            } else {
                total++;
                continue;
            }

            total += count;
        }

        return total;

    }
}
