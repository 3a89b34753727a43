/*
 * Null-tolerant string helpers; none of them throws on null input.
 */
package de.dravirix.app.utils;

public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * Null becomes "", so the value can go straight into a text view.
     */
    public static String notNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * An empty value becomes a single space, for example for an empty mail subject.
     */
    public static String isEmptyReturnSpace(String s) {
        // Example: null and "" both give " ", while " " and "a" come back unchanged.
        return isEmpty(s) ? " " : s;
    }

    public static String join(Iterable<?> parts, String separator) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            boolean first = true;
            for (Object part : parts) {
                if (!first) {
                    // The separator goes before every part except the first, so ["a","b","c"] with
                    // ", " gives "a, b, c". Null parts give "", and a null element is appended as
                    // "null".
                    builder.append(separator);
                }
                builder.append(part);
                first = false;
            }
        }
        return builder.toString();
    }
}
