/*
 * Annotation that carries an operation's script name. It is kept at run time and allowed only on
 * types, so the name can be read by reflection from the class.
 */
package de.dravirix.app.operations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name scripts call an operation by; OperationRegistry reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface OperationName {

    String value();
}
