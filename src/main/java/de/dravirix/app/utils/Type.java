/*
 * Static helpers that coerce loosely typed values into booleans, numbers, lists, maps, colours and
 * dates, plus map merging and routing conversion. Most converters return null for input they
 * cannot handle. The overloads that take a default layer it on top of the nullable variant. Colour
 * strings resolve either as #-hex or as named colour resources, with NO_COLOR meaning none was
 * given. Date formatting builds a SimpleDateFormat per call, or one per thread for the JSON
 * format.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.rits.cloning.Cloner;

import de.dravirix.app.R;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.filter.CalendarDate;
import de.dravirix.app.services.InAppLinkContent;

import io.reactivex.rxjava3.core.Flowable;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public final class Type {
    private Type() {
    }

    /**
     * returns the string representation of the object, without a default value
     */
    public static String asString(Object object) {
        return asString(object, null);
    }

    /**
     * returns the string representation of the object, otherwise the defaultValue
     *
     * @param defaultValue a default value if object is null
     */
    public static String asString(Object object, String defaultValue) {
        // Null yields defaultValue; anything else yields its toString(), so numbers and booleans
        // become their text.
        return object != null ? object.toString() : defaultValue;
    }

    /**
     * Truthiness rules: a number is true when its int part is non-zero, so 0.5 gives false.
     * Strings, collections, maps and arrays are true when non-empty, so "false" gives true. Null
     * and any other type give null, so that callers can apply a default.
     */
    public static Boolean asBoolean(Object object) {
        if (object instanceof Boolean) {
            return (Boolean) object;
        }

        if (object instanceof Number) {
            return ((Number) object).intValue() != 0;
        }

        if (object instanceof String) {
            return ((String) object).length() != 0;
        }

        if (object instanceof Collection) {
            return ((Collection) object).size() != 0;
        }

        if (object instanceof Map) {
            return ((Map) object).size() != 0;
        }

        if (object != null && object.getClass().isArray()) {
            return Array.getLength(object) != 0;
        }

        return null;
    }

    public static boolean asBool(Object object, boolean defaultValue) {
        Boolean b = asBoolean(object);
        return b != null ? b : defaultValue;
    }

    /**
     * Strings are parsed; unparsable strings and non-numeric types give null instead of throwing.
     */
    public static Double asDouble(Object object) {
        if (object instanceof Double) {
            return (Double) object;
        } else if (object instanceof Number) {
            return ((Number) object).doubleValue();
        } else if (object instanceof String) {
            try {
                return Double.parseDouble((String) object);
            } catch (NumberFormatException ignored) {
            }
        }

        return null;
    }

    public static Float asFloat(Object object) {
        if (object instanceof Float) {
            return (Float) object;
        } else if (object instanceof Number) {
            return ((Number) object).floatValue();
        } else if (object instanceof String) {
            try {
                return Float.parseFloat((String) object);
            } catch (NumberFormatException ignored) {
            }
        }

        return null;
    }

    /**
     * Tries an exact int parse first, then a double parse truncated toward zero: "12" gives 12,
     * "12.9" gives 12 and "-3.7" gives -3. Other Number types are truncated by intValue().
     */
    public static Integer asInteger(Object object) {
        if (object instanceof Integer) {
            return (Integer) object;
        } else if (object instanceof Number) {
            return ((Number) object).intValue();
        } else if (object instanceof String) {
            try {
                return Integer.parseInt((String) object);
            } catch (NumberFormatException ignored) {

            }
            try {
                return (int) Double.parseDouble((String) object);
            } catch (NumberFormatException ignored) {

            }
        }

        return null;
    }

    public static ArrayList<Integer> asIntegerList(List list) {
        ArrayList<Integer> intList = new ArrayList<>();
        for (Object o : list) {
            Integer intValue = asInteger(o);
            // fails on elements that are not numbers
            intValue.intValue();
            intList.add(intValue);
        }
        return intList;
    }

    public static int asInt(Object object, int defaultValue) {
        Integer i = asInteger(object);
        return i != null ? i : defaultValue;
    }

    public static Long asLong(Object object, Long defaultValue) {
        Long l = asLong(object);
        return l != null ? l : defaultValue;
    }

    /**
     * Longs pass through and other numbers are truncated. Strings must be whole numbers, so "12.5"
     * gives null here, unlike asInteger.
     */
    public static Long asLong(Object object) {
        if (object instanceof Long) {
            return (Long) object;
        } else if (object instanceof Number) {
            return ((Number) object).longValue();
        } else if (object instanceof String) {
            try {
                return Long.parseLong((String) object);
            } catch (NumberFormatException ignored) {
            }
        }

        return null;
    }

    /**
     * dp times density, truncated: 10 dp at density 2.625 gives 26 px. A non-numeric value returns
     * defaultValue unconverted.
     */
    public static int asPixel(Resources resources, Object object, int defaultValue) {
        Integer dp = asInteger(object);
        return dp != null ? (int) (dp * resources.getDisplayMetrics().density) : defaultValue;
    }

    /**
     * Accepts a List or a String array and drops null elements. With no nulls, the input list, or
     * the array's Arrays.asList view, is returned itself; otherwise a filtered list is returned.
     * Other types give null.
     */
    public static List<Object> asFilledList(Object object) {
        List<Object> l = null;
        if (object instanceof List) {
            l = (List<Object>) object;
        } else if (object instanceof String[]) {
            l = Arrays.asList((Object[]) object);
        }
        if (l != null) {
            if (IterableUtil.count(l, e -> e == null) != 0) {
                return IterableUtil.filter(l, e -> e != null);
            } else {
                return l;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> asList(Object object) {
        // Unchecked cast: element types are not verified, so a wrong T only fails when an element
        // is read as T.
        return object instanceof List ? (List<T>) object : null;
    }

    public static <T> List<T> asList(Object object, Class<T> clazz) {
        return null;
    }

    public static Map<String, Object> asMap(Object object) {
        return object instanceof Map ? (Map<String, Object>) object : null;
    }

    public static LinkedHashMap<String, Object> asLinkedHashMap(Object object) {
        // Only LinkedHashMap instances qualify; a HashMap or other Map gives null.
        return object instanceof LinkedHashMap ? (LinkedHashMap<String, Object>) object : null;
    }

    public static <T> ArrayList<T> asArrayList(Object object, Class<T> clazz) {
        return object instanceof ArrayList ? (ArrayList<T>) object : null;
    }

    public static Object asValue(Object flowableOrObject) {
        // A Flowable is resolved by blocking the calling thread. blockingSingle expects exactly
        // one item, so an empty or multi-item Flowable throws. Other objects pass through
        // unchanged.
        if (flowableOrObject instanceof Flowable) {
            @SuppressWarnings("rawtypes") final Flowable blockingObservable = ((Flowable) flowableOrObject);
            return blockingObservable.blockingSingle();
        }

        return flowableOrObject;
    }

    // datumsformat der Inhalte fuer Calendar enthält Jahr-Monat-Tag
    public static Date asDate(Object object, Locale localeCalendar) {
        final String dateStr = asString(object);
        if (dateStr != null) {
            try {
                return Type.toDate(asString(dateStr), localeCalendar);
            } catch (final Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Nothing is validated here; any non-null value's string goes to CalendarDate.
     */
    public static CalendarDate asCalendarDate(Object object) {
        final String dateStr = asString(object);
        if (dateStr != null) {
            return new CalendarDate(dateStr);
        } else {
            return null;
        }
    }

    /**
     * Dates are used directly and strings are parsed with toDate. The output pattern is read from
     * the localized ux_format_date string, so the shape of the result follows the active
     * translation. Other types, unparsable strings and formatting errors give null.
     */
    public static String asFormattedDateString(Object date, Locale localeCalendar, L10NService l10n) {
        if (date == null) {
            return null;
        }
        Date pDateObj = null;
        if (date instanceof Date) {
            pDateObj = (Date) date;
        } else if (date instanceof String) {
            // fall back if date is not yet deserialised
            pDateObj = toDate(asString(date), localeCalendar);
        } else {
            Log.w("Type", "asFormattedDateString object " + date + " is not of Type Date or String");
        }
        if (pDateObj != null) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(l10n.getString(R.string.ux_format_date));
                return dateFormat.format(pDateObj);
            } catch (final Exception e) {
                Log.e("Type", "format " + pDateObj, e);
            }
        }
        return null;
    }

    /**
     * Sentinel returned for an empty colour string; callers compare against it to mean no colour
     * was styled.
     */
    public static final int NO_COLOR = 0x00FF00FF;  //#magenta

    public static int asBackgroundColor(final String color, final Context context) {
        return Type.asColor(color, context, "background");
    }

    public static int asForegroundColor(final String color, final Context context) {
        return Type.asColor(color, context, "foreground");
    }

    /**
     * Resolution order: empty gives NO_COLOR. A value starting with # after trimming goes to
     * Color.parseColor, with the red fallback on bad syntax. Otherwise it is a colour resource
     * name, tried first as prefix plus capitalized name, e.g. "foreground" with " accent " gives
     * foregroundAccent, then as the bare trimmed name. Red is returned when neither exists or no
     * context is given.
     */
    private static int asColor(final String color, final Context context, final String prefix) {
        if (StringUtil.isEmpty(color)) {
            return NO_COLOR;
        } else if (color.startsWith("#") || color.trim().startsWith("#")) {
            try {
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                return 0xFFFF0000; //red
            }
        } else {
            if (context == null) {
                return 0xFFFF0000; //red
            } else {
                //get resource color
                int id = 0;
                if (prefix != null) {
                    final String colorName = color.trim();
                    final String prefixName = prefix + colorName.substring(0, 1).toUpperCase(Locale.ENGLISH) + colorName.substring(1);
                    id = context.getResources().getIdentifier(prefixName, "color", context.getPackageName());
                }
                if (id == 0) {
                    id = context.getResources().getIdentifier(color.trim(), "color",
                            context.getPackageName());
                    if (id == 0) {
                        return 0xFFFF0000; //red
                    }
                }
                if (id == NO_COLOR) {
                    //magenta
                    return NO_COLOR;
                }
                return context.getResources().getColor(id, null);
            }
        }
    }

    /**
     * Server date-time patterns; the seconds variant extends the minute one with :ss.
     */
    static String ServerFormatDateTimeToMinute = "yyyy-MM-dd' 'HH:mm";
    static String ServerFormatDateTimeToSecond = ServerFormatDateTimeToMinute + ":ss";

    /**
     * Splits on '-' and reads year, month and day, so unpadded parts also parse; Calendar months
     * are zero-based, hence the minus one. The time is set to midnight in the default time zone.
     * The calendar is lenient, so month 13 rolls into January of the next year. A day token
     * followed by a time throws inside the try, as do missing or non-numeric parts, giving null.
     */
    public static Date toDate(final String pDateString, Locale localeCalendar) {
        Date dateObj = null;
        if (pDateString != null && !pDateString.isEmpty()) {
            try {
                // Datum wird im folgenden Format erwartet: JJJJ-MM-TT
                // wird dann in ein Objekt fuer Calendar gesetzt
                final StringTokenizer pDateStringTokenizer = new StringTokenizer(pDateString, "-");

                final Calendar pCalender = Calendar.getInstance(localeCalendar);
                pCalender.set(Calendar.YEAR, Integer.valueOf(pDateStringTokenizer.nextToken()).intValue());
                pCalender.set(Calendar.MONTH, Integer.valueOf(pDateStringTokenizer.nextToken()).intValue() - 1); // Tokenizer beginnt mit 01!!!
                pCalender.set(Calendar.DAY_OF_MONTH, Integer.valueOf(pDateStringTokenizer.nextToken()).intValue());
                pCalender.set(Calendar.HOUR_OF_DAY, 0);
                pCalender.set(Calendar.MINUTE, 0);
                pCalender.set(Calendar.SECOND, 0);
                pCalender.set(Calendar.MILLISECOND, 0);

                dateObj = pCalender.getTime();
            } catch (final Exception e) {
                Log.w(Type.class.getName(), "string to date " + pDateString, e);
                dateObj = null;
            }

        }
        return dateObj;
    }

    /**
     * Only strings are parsed, using the default locale and time zone. Other objects, Dates
     * included, are logged and give null, as do parse errors.
     */
    public static Date toDateWithFormat(Object date, String format) {
        //NOTE SimpleDateFormat is NOT ThreadSafe! So no static use!
        Date pDateObj = null;
        if (date instanceof String) {
            // fall back if date is not yet deserialised
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(format);
                pDateObj = dateFormat.parse(asString(date));
            } catch (final Exception e) {
                Log.e("Type", "parse " + date, e);
            }
        } else {
            Log.w("Type", "toDateWithFormat object " + date + " is not of Type Date or String");
        }
        return pDateObj;
    }

    /**
     * alsoSeconds picks the pattern. A string with seconds still parses with the minute pattern,
     * because parse ignores trailing text.
     */
    public static Date toServerDateTime(Object date, boolean alsoSeconds) {
        return toDateWithFormat(date, alsoSeconds ? ServerFormatDateTimeToSecond : ServerFormatDateTimeToMinute);
    }

    public static String asServerDateTime(Date date, boolean alsoSeconds) {
        String result = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(alsoSeconds ? ServerFormatDateTimeToSecond : ServerFormatDateTimeToMinute);
            result = dateFormat.format(date);
        } catch (final Exception e) {
            Log.e("Type", "parse " + date, e);
        }
        return result;
    }

    /**
     * One formatter per thread, so concurrent callers never share SimpleDateFormat state.
     * Locale.US keeps the output digits independent of the device locale.
     */
    static ThreadLocal<SimpleDateFormat> jsonDateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    public static String toServerJsonDateString(Date date) {
        return date != null ? jsonDateFormatThreadLocal.get().format(date) : null;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<InAppLinkContent> convertRouting2InApp(List<Map<String, Object>> allrouting) {
        //convert a list of routing into a list of InAppLinkContent
        ArrayList<InAppLinkContent> allInApp = new java.util.ArrayList<>();
        if (allrouting == null || allrouting.size() <= 0) {
            return allInApp;
        }
        try {
            List<Map<String, Object>> allCurrentRouting = allrouting;
            if (allCurrentRouting instanceof InAppLinkContent && ((InAppLinkContent) allCurrentRouting).obj instanceof java.util.List) {
                allCurrentRouting = (List<Map<String, Object>>) ((InAppLinkContent) allCurrentRouting).obj;
            }
            List<Map<String, Object>> allCurrentrouting = allCurrentRouting;
            for (int i = 0; i < allCurrentrouting.size(); i++) {
                Map<String, Object> prevrouting = allCurrentrouting.get(i);
                Collection<String> keys = prevrouting.keySet();
                for (final String key : keys) {
                    Object obj = prevrouting.get(key);
                    //one router per InAppLinkContent
                    InAppLinkContent singleCurrentInApp = new InAppLinkContent(key, obj);
                    allInApp.add(singleCurrentInApp);
                }
            }
        } catch (Exception e) {
            Log.e("Type", "convertRouting2InApp " + allrouting, e);
        }
        return allInApp;
    }

    /**
     * parst das Format des Attributs expires in einer HTTP-Response
     */
    public static long httpExpiresDateFormat(String expires) {
        // Parses the HTTP date form in Locale.US so English day and month names match. Returns
        // epoch milliseconds, or -1 when the value is null or unparsable.
        long expire = -1L;
        if (expires != null) {
            try {
                //e.g. Tue, 19 Jan 2016 12:58:26 GMT
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                Date d = format.parse(expires);
                expire = d.getTime();
            } catch (Exception e) {
                Log.e("Type", "expiresDateString '" + expires + "'", e);
            }
        }
        return expire;
    }

    //===== merge of maps =====

    public static <K, V> Map<K, V> mergeAndClone(Cloner cloner, Map<K, V> map1, Map<K, V> map2) {
        // Every path returns a new map rather than an input. Entries from map2 override map1 on
        // equal keys. Values are deep-cloned, so later changes to the result do not reach the
        // sources.
        if (isEmptyMap(map2)) {
            return isEmptyMap(map1) ? new HashMap<>() : cloner.deepClone(map1);
        }
        if (isEmptyMap(map1)) {
            return isEmptyMap(map2) ? new HashMap<K, V>() : cloner.deepClone(map2);
        }
        Map<K, V> result = cloner.deepClone(map1);
        result.putAll(cloner.deepClone(map2));
        return result;
    }

    /**
     * Shallow counterpart of mergeAndClone: values are shared with the inputs, but the result is
     * always a new HashMap. For example, {a=1,b=2} merged with {b=3} gives {a=1,b=3}.
     */
    public static <K, V> Map<K, V> merge(Map<K, V> map1, Map<K, V> map2) {
        if (isEmptyMap(map2)) {
            return isEmptyMap(map1) ? new HashMap<K, V>() : new HashMap<>(map1);
        }
        if (isEmptyMap(map1)) {
            return isEmptyMap(map2) ? new HashMap<K, V>() : new HashMap<>(map2);
        }
        Map<K, V> result = new HashMap<>(map1);
        for (K k : map2.keySet()) {
            result.put(k, map2.get(k));
        }
        return result;
    }

    /**
     * Treats null like an empty map, so the merge helpers need no separate null check.
     */
    static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    static boolean isNotEmptyMap(Map map) {
        return map != null && !map.isEmpty();
    }

}
