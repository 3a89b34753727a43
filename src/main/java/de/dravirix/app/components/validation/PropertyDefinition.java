/*
 * Describes one property a component reads: its category, key, value type, whether it is optional,
 * its documentation, and allowed values paired with their descriptions. Instances are built only
 * through the static factories, which fix the category and whether the property is optional. A
 * definition cannot be changed after it is built.
 */
package de.dravirix.app.components.validation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Describes one binding, style or action a component reads: its key in the section, its type and
 * what it does. Components read their values by getName(); ComponentDoc collects the definitions
 * for the component documentation.
 */
public class PropertyDefinition {

    private final PropertyCategory category;
    private final String name;
    private final PropertyType baseType;
    private final boolean optional;
    private final String documentation;
    private final List<String> valuesWithDocumentation;

    private PropertyDefinition(PropertyCategory category, String name, PropertyType baseType, boolean optional,
                              String documentation, String... valuesWithDocumentation) {
        this.category = category;
        this.name = name;
        this.baseType = baseType;
        this.optional = optional;
        this.documentation = documentation;
        // An explicit null array becomes an empty list. Otherwise Arrays.asList returns a
        // fixed-size view over the array, so the values cannot be added to or removed.
        this.valuesWithDocumentation = valuesWithDocumentation == null
                ? Collections.<String>emptyList()
                : Arrays.asList(valuesWithDocumentation);
    }

    public static PropertyDefinition binding(String name, PropertyType type, String documentation, String... valuesWithDocumentation) {
        // Bindings made through this overload are always optional.
        return new PropertyDefinition(PropertyCategory.BINDING, name, type, true, documentation, valuesWithDocumentation);
    }

    public static PropertyDefinition binding(String name, PropertyType type, boolean optional, String documentation, String... valuesWithDocumentation) {
        return new PropertyDefinition(PropertyCategory.BINDING, name, type, optional, documentation, valuesWithDocumentation);
    }

    /**
     * A style whose value is one of the listed ones.
     */
    public static PropertyDefinition style(String name, String documentation, String... valuesWithDocumentation) {
        // The base type is null, which marks a style limited to the listed values.
        return new PropertyDefinition(PropertyCategory.STYLE, name, null, true, documentation, valuesWithDocumentation);
    }

    public static PropertyDefinition style(String name, PropertyType type, String documentation, String... valuesWithDocumentation) {
        return new PropertyDefinition(PropertyCategory.STYLE, name, type, true, documentation, valuesWithDocumentation);
    }

    public static PropertyDefinition childStyle(String name, String documentation, String... valuesWithDocumentation) {
        return new PropertyDefinition(PropertyCategory.CHILD_STYLE, name, null, true, documentation, valuesWithDocumentation);
    }

    public static PropertyDefinition childStyle(String name, PropertyType type, String documentation, String... valuesWithDocumentation) {
        return new PropertyDefinition(PropertyCategory.CHILD_STYLE, name, type, true, documentation, valuesWithDocumentation);
    }

    public static PropertyDefinition action(String name, String documentation) {
        // No values are passed, so hasValues() is false for every action.
        return new PropertyDefinition(PropertyCategory.ACTION, name, null, true, documentation);
    }

    /**
     * A field the component gets from the dependency injection; documented by its type.
     */
    public static PropertyDefinition injected(String name, String typeName) {
        // The type name is kept as the documentation, and injected properties are the only ones
        // built as not optional.
        return new PropertyDefinition(PropertyCategory.INJECTED_PROPERTY, name, null, false, typeName);
    }

    public PropertyCategory getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when only the listed values are allowed.
     */
    public PropertyType getBaseType() {
        return baseType;
    }

    public boolean isOptional() {
        return optional;
    }

    public String getDocumentation() {
        return documentation;
    }

    public boolean hasValues() {
        // True once at least one value is listed; the list holds pairs, e.g. two entries for one
        // value and its description.
        return !valuesWithDocumentation.isEmpty();
    }

    /**
     * Alternating entries: a value, then its description.
     */
    public List<String> getValuesWithDocumentation() {
        return valuesWithDocumentation;
    }

    @Override
    public String toString() {
        return category + " " + name;
    }
}
