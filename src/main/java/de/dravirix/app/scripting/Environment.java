/*
 * Declares the scope contract for evaluation. Values are read and written by name, and operations
 * are registered and looked up by name. isNull treats Java null and NULL_OBJ as the same.
 */
package de.dravirix.app.scripting;

/**
 * Scope a script is evaluated in: named values and the operations callable by name. Environments
 * are chained; a lookup an environment cannot answer goes to its parent.
 */
public interface Environment {

    /**
     * Value of a name nothing is bound to. It is an enum constant so that deep clones and
     * serialization keep its identity.
     */
    Object NULL_OBJ = Null.NULL;

    static boolean isNull(Object object) {
        return object == null || object == NULL_OBJ;
    }

    static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    Object getValue(String name);

    void setValue(String name, Object value);

    void addOperation(String name, Operation operation);

    /**
     * Call treats a null result as an unknown operation and throws a ScriptingException.
     */
    Operation getOperation(String name);

    enum Null {
        NULL;

        /**
         * Prints "null" so NULL_OBJ reads like a script null in text output.
         */
        @Override
        public String toString() {
            return "null";
        }
    }
}
