/*
 * Provides list-and-map operations for the scripting language (reduce, filter, flatMap, map,
 * foreach and count), each tagged with an OperationName. Most of them evaluate their first
 * argument and branch on whether it is an array or an object. Object entries reach the lambda as
 * values built by toKV, with "key" and "value" fields. The shared toIterable helper turns an
 * array, an object or a plain Java array into one Iterator, so foreach can walk all three alike.
 * Each execute method that matches none of its accepted shapes ends in a TypeError naming the
 * operation and the value found.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.Lambda;
import de.dravirix.app.utils.FU;

import io.reactivex.rxjava3.core.Flowable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class IterableOperation extends AbstractOperation {

    /**
     * The shapes are tried in a fixed order: isArray, then isObject, then a reflective check for a
     * plain Java array. The reflective branch requires a non-null value, so a null that neither
     * earlier check accepts falls through to the TypeError.
     */
    protected Iterator<?> toIterable(Object object) throws AbstractOperation.TypeError {
        if (isArray(object)) {
            return toArray(object).iterator();
        } else if (isObject(object)) {
            // Wraps the entry-set iterator of the map returned by toObject and turns each entry
            // into a key/value pair through toKV. remove is passed straight through to that
            // entry-set iterator.
            return new Iterator<Object>() {

                private final Iterator<Map.Entry<String, Object>> iterator = toObject(object).entrySet().iterator();

                @Override
                public boolean hasNext() {
                    return this.iterator.hasNext();
                }

                @Override
                public Object next() {
                    return toKV(this.iterator.next());
                }

                @Override
                public void remove() {
                    this.iterator.remove();
                }
            };
        } else if (object != null && object.getClass().isArray()) {
            return new Iterator<Object>() {
                // The length is read once, when the iterator is created, and index starts at 0.
                // next does not check bounds itself, so calling it past the end lets Array.get
                // throw ArrayIndexOutOfBoundsException.
                private final int length = Array.getLength(object);
                private int index;

                @Override
                public boolean hasNext() {
                    return this.index < length;
                }

                @Override
                public Object next() {
                    return Array.get(object, this.index++);
                }

                @Override
                public void remove() {
                    // A Java array has a fixed length, so an element cannot be removed from it.
                    throw new UnsupportedOperationException();
                }
            };
        }
        throw new TypeError(name() + " expected iterable, but found " + object);
    }

    /**
     * Builds the pair with FU.mapOf from "key" to the entry key and "value" to the entry value.
     * For example, entry a=1 yields key "a" and value 1.
     */
    protected Object toKV(Map.Entry<String, Object> entry) {
        return FU.mapOf("key", entry.getKey(),
                "value", entry.getValue());
    }


    @OperationName("reduce")
    public static class ReduceOperation extends IterableOperation {

        @Override
        public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
            checkArgs(expressions, 3);
            Object object = toValue(expressions[0].evaluate(environment));
            Lambda lambda = toLambda(expressions[1].evaluate(environment));
            Object result = toValue(expressions[2].evaluate(environment));

            if (isArray(object)) {
                Iterator<Object> iterator = toArray(object).iterator();
                while (iterator.hasNext()) {
                    // Each step replaces the accumulator with the lambda's result. For example,
                    // [1, 2, 3] with an adding lambda and start 0 goes 0 → 1 → 3 → 6, and 6 is
                    // returned. An empty array returns the start value unchanged.
                    result = lambda.call(lambda, result, iterator.next());
                }
                return result;
            } else if (isObject(object)) {
                Iterator<Map.Entry<String, Object>> iterator = toObject(object).entrySet().iterator();
                while (iterator.hasNext()) {
                    // Object entries are folded in whatever order the map's entry set yields them,
                    // each one as a key/value pair.
                    result = lambda.call(lambda, result, toKV(iterator.next()));
                }
                return result;
            }
            throw new TypeError(name() + " expected iterable, but found " + object);
        }
    }


    @OperationName("filter")
    public static class FilterOperation extends IterableOperation {

        @Override
        public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
            checkArgs(expressions, 2);
            Object object = toValue(expressions[0].evaluate(environment));
            Lambda lambda = toLambda(expressions[1].evaluate(environment));

            if (isArray(object)) {
                List<Object> source = toArray(object);
                List<Object> result = new ArrayList<>(source.size());
                for (Object item : source) {
                    if (truthy(lambda.call(lambda, item))) {
                        result.add(item);
                    }
                }
                return result;
            } else if (isObject(object)) {
                Map<String, Object> source = toObject(object);
                Map<String, Object> result = new HashMap<>(source.size());
                for (Map.Entry<String, Object> entry : source.entrySet()) {
                    if (truthy(lambda.call(lambda, toKV(entry)))) {
                        result.put(entry.getKey(), entry.getValue());
                    }
                }
                return result;
            }
            throw new TypeError(name() + " expected iterable, but found " + object);
        }
    }

    @OperationName("flatMap")
    public static class FlatMapOperation extends IterableOperation {

        @Override
        public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
            checkArgs(expressions, 2);
            Object object = toValue(expressions[0].evaluate(environment));
            Lambda lambda = toLambda(expressions[1].evaluate(environment));

            if (isArray(object)) {
                List<Object> source = toArray(object);
                List<Object> result = new ArrayList<>(source.size());
                for (Object item : source) {
                    Object item2 = lambda.call(lambda, item);
                    if (isArray(item2)) {
                        result.addAll(toArray(item2));
                    } else {
                        result.add(toValue(item2));
                    }
                }
                return result;
            } else if (isObject(object)) {
                Map<String, Object> source = toObject(object);
                Map<String, Object> result = new HashMap<>(source.size());
                for (Map.Entry<String, Object> entry : source.entrySet()) {
                    Object item2 = lambda.call(lambda, toKV(entry));
                    // A list result is read as key/value objects, each adding one entry with its
                    // key converted by toString. A later entry with the same key replaces an
                    // earlier one, because HashMap.put overwrites. A non-list result is stored
                    // under the original key as returned.
                    if (isArray(item2)) {
                        for (Object item3 : toArray(item2)) {
                            Map<String, Object> item = toObject(item3);
                            result.put(toString(item.get("key")), toValue(item.get("value")));
                        }
                    } else {
                        result.put(entry.getKey(), item2);
                    }
                }
                return result;
            }
            throw new TypeError(name() + " expected iterable, but found " + object);
        }
    }

    @OperationName("map")
    public static class MapOperation extends IterableOperation {

        @Override
        public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
            checkArgs(expressions, 2);
            Object object = toValue(expressions[0].evaluate(environment));
            Lambda lambda = toLambda(expressions[1].evaluate(environment));

            if (isArray(object)) {
                List<Object> source = toArray(object);
                List<Object> result = new ArrayList<>(source.size());
                for (Object item : source) {
                    result.add(lambda.call(lambda, item));
                }
                return result;
            } else if (isObject(object)) {
                Map<String, Object> source = toObject(object);
                Map<String, Object> result = new HashMap<>(source.size());
                for (Map.Entry<String, Object> entry : source.entrySet()) {
                    result.put(entry.getKey(), lambda.call(lambda, toKV(entry)));
                }
                return result;
            }
            throw new TypeError(name() + " expected iterable, but found " + object);
        }
    }

    @OperationName("foreach")
    public static class ForEachOperation extends IterableOperation {

        @Override
        public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
            checkArgs(expressions, 2);
            Iterator<?> iterable = toIterable(expressions[0].evaluate(environment));
            Lambda lambda = toLambda(expressions[1].evaluate(environment));
            while (iterable.hasNext()) {
                lambda.call(lambda, iterable.next());
            }
            return Flowable.just(Environment.NULL_OBJ);
        }
    }

    @OperationName("count")
    public static class SizeOperation extends IterableOperation {

        @Override
        public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
            checkArgs(expressions, 1);
            Object object = expressions[0].evaluate(environment);
            int size = 0;
            if (Environment.isNull(object)) {
                return size;
            } else if (object instanceof String) {
                return toString(object).length();
            } else if (object instanceof Collection) {
                return ((Collection) object).size();
            } else if (object instanceof Map) {
                return ((Map) object).size();
            } else if (object instanceof Iterator) {
                // Counting walks the iterator to its end, so the same iterator yields nothing
                // afterwards.
                Iterator<?> iterator = (Iterator<?>) object;
                while (iterator.hasNext()) {
                    iterator.next();
                    ++size;
                }
                return size;
            } else if (object.getClass().isArray()) {
                return Array.getLength(object);
            }
            throw new TypeError(name() + " expected iterable, but found " + object);
        }
    }
}
