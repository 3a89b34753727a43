/*
 * Lists the categories a component property can belong to, kept in each PropertyDefinition.
 */
package de.dravirix.app.components.validation;

/**
 * Where a component property comes from in a section.
 */
public enum PropertyCategory {
    BINDING,
    CHILD_BINDING,
    INJECTED_PROPERTY,
    STYLE,
    CHILD_STYLE,
    ACTION
}
