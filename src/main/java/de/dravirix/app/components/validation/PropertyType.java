/*
 * Lists the value types a component property can expect, each with a readable name.
 */
package de.dravirix.app.components.validation;

/**
 * The value type a component property expects.
 */
public enum PropertyType {
    STRING("string"),
    INTEGER("integer"),
    FLOAT("float"),
    BOOLEAN("boolean"),
    COLOR("color"),
    URL("url"),
    URL_OR_RESOURCE("url or resource"),
    DATA("data"),
    ARRAY("array"),
    OBJECT("object");

    private final String name;

    PropertyType(String name) {
        this.name = name;
    }

    /**
     * The readable name, e.g. URL_OR_RESOURCE gives "url or resource".
     */
    public String getName() {
        return name;
    }
}
