/*
 * Eager loops over any Iterable that keep the source order and never change the source. map and
 * filter always return a new ArrayList, and an empty input gives an empty list or 0.
 */
package de.dravirix.app.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public class IterableUtil {

    private IterableUtil() {
    }

    public static <T, R> List<R> map(Iterable<T> elements, Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        for (T element : elements) {
            // Null elements reach the mapper as they are, and a null result is added to the list.
            result.add(mapper.apply(element));
        }
        return result;
    }

    public static <T> List<T> filter(Iterable<T> elements, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (T element : elements) {
            if (predicate.test(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static <T> int count(Iterable<T> elements, Predicate<? super T> predicate) {
        int count = 0;
        for (T element : elements) {
            if (predicate.test(element)) {
                count++;
            }
        }
        return count;
    }
}
