/*
 * Gives every script operation its injected services, argument-count checks and helpers that turn
 * evaluated script values into Java types. A subclass's execute calls checkArgs, evaluates its
 * Expression arguments in the Environment, then converts each with toInt, toArray, toObject and
 * the like, which throw TypeError naming the operation. The environment helpers read the component
 * and context bound for the running script, and name() supplies the script name used in every
 * error message and in toString.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.view.View;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentEnvironment;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.Lambda;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base of all script operations: the common services and the conversions operations apply to
 * their evaluated arguments. A conversion that does not fit throws TypeError.
 */
public abstract class AbstractOperation implements Operation {

    /**
     * Evaluated per instance, so it holds the subclass's simple name, such as
     * "ActivateSleepModeOperation".
     */
    protected final String TAG = getClass().getSimpleName();

    @Inject
    protected Context appContext;
    @Inject
    protected RxBus bus;
    @Inject
    protected L10NService l10NService;
    @Inject
    protected StateService stateService;
    @Inject
    protected NativeViewBuildService nativeViewBuildService;

    /**
     * Fills the injected fields as soon as any subclass is constructed; the call is resolved for
     * AbstractOperation, so subclasses with their own injected fields must inject themselves
     * again.
     */
    public AbstractOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * The script name from the OperationName annotation.
     */
    public String name() {
        // For example, ActivateSleepModeOperation yields "activateSleepMode"; a class without the
        // annotation falls back to its simple class name.
        OperationName operationName = getClass().getAnnotation(OperationName.class);
        return operationName != null ? operationName.value() : getClass().getSimpleName();
    }

    protected void checkArgs(Expression[] args, int count) throws ScriptingException {
        // Exactly count arguments, the same as giving count as both min and max.
        checkArgs(args, count, count);
    }

    protected void checkArgs(Expression[] args, int min, int max) throws ScriptingException {
        if (args.length < min || args.length > max) {
            // Builds the expected part of the message: min 2 and max 2 give "2", min 1 and max
            // Integer.MAX_VALUE give "at least 1", and min 1 and max 3 give "1 to 3".
            String expected = min == max ? String.valueOf(min)
                    : max == Integer.MAX_VALUE ? "at least " + min : min + " to " + max;
            throw new ScriptingException(name() + " expects " + expected + " arguments, but got " + args.length);
        }
    }

    /**
     * False for null, false, 0, "" and empty lists or maps; true for everything else.
     */
    protected boolean truthy(Object object) {
        // Null or the unbound value gives false without Type.asBool being called.
        return Environment.isNotNull(object) && Type.asBool(object, true);
    }

    protected boolean toBoolean(Object object) {
        // Follows the same rule as truthy.
        return truthy(object);
    }

    /**
     * Waits for the single item of a Flowable; any other value is returned as is.
     */
    protected Object toValue(Object object) {
        return Type.asValue(object);
    }

    protected String toString(Object object) {
        // Both null and the unbound value become Java null; any other value uses its own toString.
        return Environment.isNull(object) ? null : object.toString();
    }

    protected int toInt(Object object) throws TypeError {
        // Type.asInteger returns null when it cannot convert the value, and that null becomes a
        // TypeError here.
        Integer integer = Type.asInteger(object);
        if (integer == null) {
            throw new TypeError(name() + " expected number, but found " + object);
        }
        // Unboxing happens only after the null check, so it never throws NullPointerException.
        return integer;
    }

    protected double toDouble(Object object) throws TypeError {
        Double number = Type.asDouble(object);
        if (number == null) {
            throw new TypeError(name() + " expected number, but found " + object);
        }
        return number;
    }

    /**
     * Any List counts as a script array, whatever its implementation.
     */
    protected boolean isArray(Object object) {
        return object instanceof List;
    }

    protected boolean isObject(Object object) {
        return object instanceof Map;
    }

    /**
     * A copy of a list (or Java object array), so the operation may change it freely.
     */
    protected List<Object> toArray(Object object) throws TypeError {
        // Any Collection, not only a List, is copied in its iteration order; primitive arrays such
        // as int[] are not Object[], so they throw TypeError.
        if (object instanceof Collection) {
            return new ArrayList<>((Collection<?>) object);
        } else if (object instanceof Object[]) {
            return new ArrayList<>(Arrays.asList((Object[]) object));
        }
        throw new TypeError(name() + " expected array, but found " + object);
    }

    /**
     * The map itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> toObject(Object object) throws TypeError {
        // The cast is unchecked, so keys are assumed to be strings, and any change the caller
        // makes goes into the original map.
        if (object instanceof Map) {
            return (Map<String, Object>) object;
        }
        throw new TypeError(name() + " expected object, but found " + object);
    }

    /**
     * Like toObject, but null for anything that is no map.
     */
    protected Map<String, Object> toMap(Object object) {
        // Conversion is left to Type.asMap, and no TypeError is thrown.
        return Type.asMap(object);
    }

    protected Lambda toLambda(Object object) throws TypeError {
        if (object instanceof Lambda) {
            return (Lambda) object;
        }
        throw new TypeError(name() + " expected lambda, but found " + object);
    }

    /**
     * Script equality: numbers by value (1 equals 1.0), null equals the unbound value, else equals.
     */
    protected boolean equal(Object a, Object b) {
        // Null and the unbound value count as equal to each other, and neither equals any other
        // value.
        if (Environment.isNull(a) || Environment.isNull(b)) {
            return Environment.isNull(a) && Environment.isNull(b);
        } else if (a instanceof Number && b instanceof Number) {
            // Compares as doubles, so an Integer 1 and a Double 1.0 are equal, although equals
            // would say they are not.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    /**
     * Orders two strings alphabetically, anything else as numbers.
     */
    protected int compare(Object a, Object b) throws TypeError {
        if (a instanceof String && b instanceof String) {
            // Two strings compare by String.compareTo, so "B" sorts before "a".
            return ((String) a).compareTo((String) b);
        }
        return Double.compare(toDouble(a), toDouble(b));
    }

    /**
     * The context of the component the script runs for, else the application context.
     */
    protected Context getContext(Environment environment) {
        Object context = environment.getValue(ComponentEnvironment.CONTEXT);
        // Falls back to the application context when no context is bound or the bound value is not
        // a Context.
        return context instanceof Context ? (Context) context : appContext;
    }

    /**
     * The component the script runs for, or null outside a component.
     */
    protected Component getComponent(Environment environment) {
        Object component = environment.getValue(ComponentEnvironment.COMPONENT);
        return component instanceof Component ? (Component) component : null;
    }

    protected View getView(Environment environment) {
        Component component = getComponent(environment);
        // Null when the script runs outside a component.
        return component != null ? component.getView() : null;
    }

    /**
     * The section of the action the script runs for: the view model binds it as "$section", already expanded with
     * the registries' macros and styles. Null when the action has none.
     */
    protected Section getExpandedSection(Environment environment, MacroRegistry macroRegistry, StyleRegistry styleRegistry) {
        Object section = environment.getValue("$section");
        return section instanceof Section ? (Section) section : null;
    }

    @Override
    public String toString() {
        // Makes string concatenation of an operation show its script name.
        return name();
    }

    /**
     * An argument of the wrong type.
     */
    public static class TypeError extends ScriptingException {

        /**
         * Extends ScriptingException, so callers that catch ScriptingException also catch type
         * errors.
         */
        public TypeError(String message) {
            super(message);
        }
    }
}
