/*
 * Reads a component class by reflection once, in the constructor, and keeps two lists: the
 * PropertyDefinition values of its static fields, and one injected definition per @Inject field.
 * The category getters filter the first list by PropertyCategory, and getNames reads the
 * TemplateName annotation at call time.
 */
package de.dravirix.app.utils.documentation;

import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyCategory;
import de.dravirix.app.components.validation.PropertyDefinition;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The documentation of one component class: its template names, the PropertyDefinition constants
 * it declares itself (grouped by category) and its injected fields.
 */
public class ComponentDoc {

    private final Class<?> componentClass;
    private final List<PropertyDefinition> definitions = new ArrayList<>();
    private final List<PropertyDefinition> injectedProperties = new ArrayList<>();

    public ComponentDoc(Class<?> componentClass) {
        this.componentClass = componentClass;
        // getDeclaredFields returns only the class's own fields, not inherited ones, in no
        // guaranteed order; both lists keep that order.
        for (Field field : componentClass.getDeclaredFields()) {
            // The field type must be exactly PropertyDefinition; a static field declared with a
            // subtype or a supertype is not read.
            if (Modifier.isStatic(field.getModifiers()) && PropertyDefinition.class.equals(field.getType())) {
                try {
                    // Lets private constants be read; get(null) works because the field is static.
                    field.setAccessible(true);
                    PropertyDefinition definition = (PropertyDefinition) field.get(null);
                    if (definition != null) {
                        definitions.add(definition);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("read " + componentClass.getName() + "." + field.getName(), e);
                }
            } else if (field.isAnnotationPresent(Inject.class)) {
                injectedProperties.add(PropertyDefinition.injected(field.getName(), field.getType().getSimpleName()));
            }
        }
    }

    public Class<?> getComponentClass() {
        return componentClass;
    }

    /**
     * The template names of the class, comma separated; empty for a class without TemplateName.
     */
    public String getNames() {
        TemplateName templateName = componentClass.getAnnotation(TemplateName.class);
        // A template with the names {"a", "b"} yields "a, b".
        return templateName == null ? "" : String.join(", ", templateName.value());
    }

    public List<PropertyDefinition> getBindings() {
        return byCategory(PropertyCategory.BINDING);
    }

    public List<PropertyDefinition> getChildBindings() {
        return byCategory(PropertyCategory.CHILD_BINDING);
    }

    public List<PropertyDefinition> getInjectedProperties() {
        // A read-only view, whereas each category getter returns a new modifiable list.
        return Collections.unmodifiableList(injectedProperties);
    }

    public List<PropertyDefinition> getStyles() {
        return byCategory(PropertyCategory.STYLE);
    }

    public List<PropertyDefinition> getChildStyles() {
        return byCategory(PropertyCategory.CHILD_STYLE);
    }

    public List<PropertyDefinition> getActions() {
        return byCategory(PropertyCategory.ACTION);
    }

    private List<PropertyDefinition> byCategory(PropertyCategory category) {
        // Keeps the constructor's order; the list is empty when no definition has the category.
        List<PropertyDefinition> result = new ArrayList<>();
        for (PropertyDefinition definition : definitions) {
            if (definition.getCategory() == category) {
                result.add(definition);
            }
        }
        return result;
    }
}
