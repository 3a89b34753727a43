/*
 * Marks a component class with the template keys it handles. Runtime retention lets the keys be
 * read by reflection, and the annotation applies only to types.
 */
package de.dravirix.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The section template keys a component class is built for; ComponentFactory reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TemplateName {

    String[] value();
}
