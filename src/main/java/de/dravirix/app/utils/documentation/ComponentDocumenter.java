/*
 * Builds one HTML reference page for every component class the injected ComponentFactory reports.
 * main creates the documenter, whose constructor sets up the application injector and fills
 * componentFactory, then runs a single pass. That pass collects the classes, adds their component
 * superclasses, sorts them by simple name, appends Styles, wraps each class in a ComponentDoc and
 * writes one bordered div per class. Each div lists the doc's property groups and leaves out empty
 * ones. An IOException while writing a block is rethrown as a RuntimeException.
 */
package de.dravirix.app.utils.documentation;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.validation.PropertyCategory;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Styles;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ComponentDocumenter {

    @Inject ComponentFactory componentFactory;

    /**
     * The injector must be initialized before getApplicationComponent can inject this instance;
     * until then componentFactory is null.
     */
    private ComponentDocumenter() {
        Injector.INSTANCE.initializeApplicationComponent(null);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public static void main(final String[] args) throws IOException {
        // The relative path is resolved against the working directory, so app/build must already
        // exist there or FileWriter throws.
        new ComponentDocumenter().writeJavaDocOfAllComponentClasses(new File("app/build/all-components-javadoc.html"));
    }

    private void writeJavaDocOfAllComponentClasses(final File resultFile) throws IOException {
        System.out.println("Reading all component classes to create javadoc file...");
        // This list is changed in place below (addAll, sort, add), so the factory must return a
        // mutable list.
        final List<Class<?>> componentClasses = this.componentFactory.getAllComponentClasses();
        // Superclasses are added before sorting so they are ordered alphabetically together with
        // the concrete classes.
        addAllComponentSuperClasses(componentClasses);
        Collections.sort(componentClasses, new ClassComparer());
        // Added after the sort, Styles always ends up as the last block on the page.
        componentClasses.add(Styles.class); // add the additional class
        System.out.println("Writing javadoc...");
        final FileWriter writer = new FileWriter(resultFile);
        writeJavaDoc(writer, createComponentDocs(componentClasses));
        writer.close();
        System.out.println("=> Javadoc successfully written to " + resultFile.getAbsolutePath());
    }

    /**
     * New superclasses go into a separate list first, because adding to componentClasses while
     * looping over it would throw ConcurrentModificationException. The contains checks keep each
     * class once: if X and Y both extend the component Base, Base is added a single time.
     */
    private static void addAllComponentSuperClasses(final List<Class<?>> componentClasses) {
        List<Class<?>> superClassesToAdd = new ArrayList<Class<?>>();
        for (final Class<?> clazz : componentClasses) {
            for (final Class<?> superClass : findComponentSuperClasses(clazz)) {
                if (!componentClasses.contains(superClass) && !superClassesToAdd.contains(superClass)) {
                    superClassesToAdd.add(superClass);
                }
            }
        }
        componentClasses.addAll(superClassesToAdd);
    }

    /**
     * Walks up the getSuperclass chain, nearest parent first, and stops at the first ancestor that
     * is not a Component.
     */
    private static List<Class<?>> findComponentSuperClasses(final Class<?> classToCheck) {
        final List<Class<?>> superClasses = new ArrayList<Class<?>>();
        Class<?> superClass = classToCheck.getSuperclass();
        while (isComponentClass(superClass)) {
            superClasses.add(superClass);
            superClass = superClass.getSuperclass();
        }
        return superClasses;
    }

    /**
     * True for Component itself and for any class or interface that extends or implements it.
     */
    private static boolean isComponentClass(final Class<?> clazz) {
        return Component.class.isAssignableFrom(clazz);
    }

    private static void writeJavaDoc(final Writer writer, final List<ComponentDoc> componentDocs) {
        for (final ComponentDoc componentDoc : componentDocs) {
            appendJavaDoc(componentDoc, writer);
        }
    }

    private static List<ComponentDoc> createComponentDocs(final List<Class<?>> componentClasses) {
        final List<ComponentDoc> componentDocs = new ArrayList<ComponentDoc>();
        for (final Class<?> componentClass : componentClasses) {
            componentDocs.add(new ComponentDoc(componentClass));
        }
        return componentDocs;
    }

    /**
     * Writer throws the checked IOException, but this method is called from a plain loop, so the
     * error is wrapped unchecked and ends the run.
     */
    private static void appendJavaDoc(final ComponentDoc componentDoc, final Writer writer) {
        try {
            writer.write("<div style=\"border: 2px solid #03466d; padding: 16px; margin-bottom: 16px;\">");
            writer.write("<h2 style=\"color: #0887d1;\">" + componentDoc.getComponentClass().getSimpleName() + "</h2>");
            writer.write("<h3 style=\"color: #08ced1;\">components: " + componentDoc.getNames() + "</h3>");
            writer.write("<p style=\"color: #08ced1;\">components: " + componentDoc.getNames() + "</p>");

            writeListParagraph("Bindings", componentDoc.getBindings(), writer);
            writeListParagraph("Child Bindings", componentDoc.getChildBindings(), writer);
            writeListParagraph("Injected Properties", componentDoc.getInjectedProperties(), writer);
            writeListParagraph("Styles", componentDoc.getStyles(), writer);
            writeListParagraph("Child Styles", componentDoc.getChildStyles(), writer);
            writeListParagraph("Actions", componentDoc.getActions(), writer);
            writer.write("</div>");
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes nothing for an empty list. The child-style hint depends only on the first entry's
     * category, so it assumes every entry in a list shares one category.
     */
    private static void writeListParagraph(final String title, final List<PropertyDefinition> propertyDefinitions, final Writer writer) throws IOException {
        if (!propertyDefinitions.isEmpty()) {
            writer.write("<h3 style=\"margin: 0;\">" + title + "</h3>");
            if (propertyDefinitions.get(0).getCategory().equals(PropertyCategory.CHILD_STYLE)) {
                writer.write("<i>(Styles that can / must be applied to the direct children of this container component)</i><br>");
            }
            writer.write("<ul>");
            for (final PropertyDefinition propertyDefinition : propertyDefinitions) {
                writer.write("<li><b>" + propertyDefinition.getName() + getTypeString(propertyDefinition) + "</b>");
                writer.write(" - " + propertyDefinition.getDocumentation());
                // The optional marker is shown only for bindings; optional properties of other
                // categories get no marker.
                if (propertyDefinition.getCategory().equals(PropertyCategory.BINDING) && propertyDefinition.isOptional()) {
                    writer.write(" <i>(optional)</i>");
                }
                writer.write("</li>");
                if (propertyDefinition.hasValues()) {
                    // Without a base type the listed values are the only allowed ones; with a base
                    // type they are extra allowed values on top of it.
                    if (propertyDefinition.getBaseType() == null) {
                        writer.write("<li><b>One of:</b>");
                    } else {
                        writer.write("<li><b>Additionally one of:</b>");
                    }
                    writer.write("<ul>");
                    // alternating entries: value, then its description
                    final List<String> values = propertyDefinition.getValuesWithDocumentation();
                    // Steps by two over value/description pairs: ["left", "align left", "right",
                    // ""] yields "left - align left" and plain "right", since a null or empty
                    // description writes only the value.
                    for (int i = 0; i < values.size(); i+=2) {
                        writer.write("<li>" + values.get(i));
                        try {
                            final String description = values.get(i + 1);
                            if (description != null && !description.isEmpty()) {
                                writer.write(" - " + description);
                            }
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            writer.write("<span style=\"text-color: #f00;\">#error in class documentation#</span>");
                        }
                        writer.write("</li>");
                    }
                    writer.write("</ul>");
                }
            }
            writer.write("</ul>");
        }
    }

    /**
     * Yields an empty suffix when there is no base type, otherwise the type's getName wrapped as "
     * <i>(name)</i>" after the property name.
     */
    private static String getTypeString(final PropertyDefinition propertyDefinition) {
        if (propertyDefinition.getBaseType() == null) {
            return "";
        } else {
            return " <i>(" + propertyDefinition.getBaseType().getName() + ")</i>";
        }
    }

    /**
     * Compares simple names only, so same-named classes from different packages compare equal and
     * keep their relative order, because Collections.sort is stable.
     */
    private static class ClassComparer implements Comparator<Class<?>> {
        @Override
        public int compare(final Class<?> c1, final Class<?> c2) {
            return c1.getSimpleName().compareTo(c2.getSimpleName());
        }
    }
}
