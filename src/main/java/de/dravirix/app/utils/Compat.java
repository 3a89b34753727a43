package de.dravirix.app.utils;

import java.util.Comparator;

/**
 * Compatibility helper mirroring the "java.util.Objects" methods.
 */
public final class Compat {
    private Compat() {}

    /**
     * Two nulls are equal. A null a never equals a non-null b. Otherwise a's equals decides.
     */
    public static boolean equals(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static String toString(Object s) {
        // A null argument yields the four-char text "null", not a null reference.
        return (s == null) ? "null" : s.toString();
    }

    /**
     * The same reference, including both null, gives 0 without calling the comparator.
     */
    public static <T> int compare(T o1, T o2, Comparator<? super T> c) {
        return (o1 == o2) ? 0 : c.compare(o1, o2);
    }

    /**
     * Check if an object is null
     * <p>
     * Usage:
     * <PRE><CODE>
     *     Object a = Compat.requireNonNull( b() );
     * </CODE></PRE>
     *
     * @param obj The Object to check
     * @param <T> The type of the object
     * @return The original object (garanteed to not be null or an NullPointerException is thrown.)
     */
    public static <T> T requireNonNull(T obj) {
        {
            if (obj == null)
                throw new NullPointerException();
            return obj;
        }
    }

    /**
     * Unlike toString(Object), this returns nullDefault for a null argument; nullDefault may
     * itself be null.
     */
    public static String toString(Object o, String nullDefault) {
        return (o != null) ? o.toString() : nullDefault;
    }
}
