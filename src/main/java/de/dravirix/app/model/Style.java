/*
 * Holds style values inherited from AbstractSectionData, plus width-based override maps taken at
 * construction from keys such as "w600" whose values are maps. Name lookups with a DeviceInfo take
 * the value from the widest override whose breakpoint does not exceed the device width and that
 * defines the name, and fall back to the base value otherwise. getInsetsValues turns a number or a
 * 1-to-4-part string into an Insets of top, end, bottom and start. Insets converts those values to
 * pixels with the display density and swaps start and end under right-to-left layout, using an
 * injected LanguageUtils.
 */
package de.dravirix.app.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Type;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class Style extends AbstractSectionData implements Serializable {

    private static final String STYLE_INSETS = "insets";

    public static final Style EMPTY_STYLE = new Style(Collections.emptyMap());
    /**
     * matches() needs the whole key to be "w" followed by digits: "w600" qualifies, while "w600px"
     * and "W600" do not.
     */
    private static final Pattern SCREEN_SIZE_PATTERN = Pattern.compile("w(\\d+)");

    /**
     * Kept in descending order of width, so iteration tries the widest breakpoint first.
     */
    private final TreeMap<Integer, Map<String, Object>> widthBasedStyles;

    /**
     * Delegates to the inherited mergeData and rebuilds a Style from its "classes" and
     * "resultStyles" entries. It returns null when mergeData gives null.
     */
    public static Style mergeStyles(Style... styles) {
        HashMap<String, Object> datas = mergeData(styles);
        if (datas == null) {
            return null;
        } else {
            return new Style((String[])datas.get("classes"), (Map)datas.get("resultStyles"));
        }
    }

    /**
     * Takes alternating key/value arguments: create("padding", 8, "color", "red") gives {padding:
     * 8, color: red}. An odd count throws IllegalArgumentException, and a key that is not a String
     * throws ClassCastException.
     */
    public static Style create(Object... values) {
        if (values.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }

        Map<String, Object> result = new HashMap<>();
        for (int i = 0; i < values.length; i+=2) {
            result.put((String)values[i], values[i+1]);
        }
        return new Style(result);
    }

    /**
     * constructor
     *
     * @param classes      css classes
     * @param resultStyles styles to apply
     */
    public Style(String[] classes, Map<String, Object> resultStyles) {
        super(classes, resultStyles);
        // resultStyles must be non-null, because its entries are scanned here.
        this.widthBasedStyles = extractWidthBasedStyles(resultStyles);
    }

    public Style(Map<String, Object> resultStyles) {
        this(null, resultStyles);
    }

    /**
     * Only keys matching the width pattern and holding a Map value are kept; any other value under
     * such a key is ignored.
     */
    private static TreeMap<Integer, Map<String, Object>> extractWidthBasedStyles(Map<String, Object> resultStyles) {
        TreeMap<Integer, Map<String, Object>> styles = new TreeMap<>(Collections.reverseOrder());
        for (Map.Entry<String, Object> entry : resultStyles.entrySet()) {
            Matcher m = SCREEN_SIZE_PATTERN.matcher(entry.getKey());
            if (m.matches()) {
                int width = Type.asInt(m.group(1), 0);
                Object value = entry.getValue();
                if (value instanceof Map) {
                    styles.put(width, (Map)value);
                }
            }
        }
        return styles;
    }

    public Insets getInsets(DeviceInfo deviceInfo) {
        return getInsetsValues(deviceInfo, STYLE_INSETS);
    }

    /**
     * Example: base padding 2, "w320" {padding: 4} and "w600" {padding: 8}. Width 500 skips 600
     * and returns 4, width 1000 returns 8, width 200 returns 2, and a null deviceInfo returns 2.
     */
    @Override
    public Object getDataValue(String name, DeviceInfo deviceInfo) {
        Object defaultValue = datas.get(name);
        if (deviceInfo == null) {
            return defaultValue;
        }
        for (Map.Entry<Integer, Map<String, Object>> entry : widthBasedStyles.entrySet()) {
            if (entry.getKey() <= deviceInfo.getWidth() && entry.getValue().containsKey(name)) {
                return entry.getValue().get(name);
            }
        }
        return defaultValue;
    }

    /**
     * A Number fills all four sides. A string is split on whitespace, with fields in the order
     * top, end, bottom, start. "8" gives 8 on every side. "8 16" gives top/bottom 8 and end/start
     * 16. "1 2 3" gives top 1, end 2, bottom 3 and start 0. Four parts map in order. Any other
     * value type or part count yields null.
     */
    public Insets getInsetsValues(DeviceInfo deviceInfo, String name) {
        Object value = getDataValue(name, deviceInfo);
        if (value instanceof Number) {
            int v = ((Number) value).intValue();
            return new Insets(v, v, v, v);
        }
        else if (value instanceof String) {
            String[] values = ((String)value).split("\\s+");
            if (values.length == 1) {
                int v = Type.asInt(values[0], 0);
                return new Insets(v, v, v, v);
            }
            else if (values.length == 2) {
                int x = Type.asInt(values[0], 0);
                int y = Type.asInt(values[1], 0);
                return new Insets(x, y, x, y);
            }
            else if (values.length == 3) {
                return new Insets(Type.asInt(values[0], 0), Type.asInt(values[1], 0), Type.asInt(values[2], 0), 0);
            }
            else if (values.length == 4) {
                return new Insets(Type.asInt(values[0], 0), Type.asInt(values[1], 0), Type.asInt(values[2], 0), Type.asInt(values[3], 0));
            }
        }
        return null;
    }

    /**
     * Uses the same breakpoint lookup as getDataValue.
     */
    public Object getStyle(String name, DeviceInfo deviceInfo) {
        Object defaultValue = datas.get(name);
        if (deviceInfo == null) {
            return defaultValue;
        }
        for (Map.Entry<Integer, Map<String, Object>> entry : widthBasedStyles.entrySet()) {
            if (entry.getKey() <= deviceInfo.getWidth() && entry.getValue().containsKey(name)) {
                return entry.getValue().get(name);
            }
        }
        return defaultValue;
    }

    public int getForegroundColor(String name, DeviceInfo deviceInfo, Context context) {
        return Type.asForegroundColor(Type.asString(getDataValue(name, deviceInfo)), context);
    }

    public int getBackgroundColor(String name, DeviceInfo deviceInfo, Context context) {
        return Type.asBackgroundColor(Type.asString(getDataValue(name, deviceInfo)), context);
    }

    public Insets getListMargins(DeviceInfo deviceInfo, String name) {
        return getInsetsValues(deviceInfo, name);
    }
    
    /**
     * Sides are density-independent units kept in the order top, end, bottom, start, which is also
     * the constructor's argument order.
     */
    public static class Insets {
        @Inject
        LanguageUtils languageUtils;
        public final int top, end, bottom, start;

        public Insets(int top, int end, int bottom, int start) {
            // Injection runs in every constructor call, so the application component must already
            // exist before any Insets is built; applyTo relies on languageUtils.
            Injector.INSTANCE.getApplicationComponent().inject(this);
            this.top = top;
            this.end = end;
            this.bottom = bottom;
            this.start = start;
        }

        /**
         * setPadding takes left, top, right, bottom. Left-to-right layouts put start on the left,
         * and right-to-left layouts put end there. Example: density 2 and start 8 give 16 px.
         */
        public void applyTo(View view) {
            Resources r = view.getContext().getResources();
            float px = r.getDisplayMetrics().density;
            if (languageUtils.isRTL()) {
                view.setPadding((int) (end * px), (int) (top * px), (int) (start * px), (int) (bottom * px));
            } else {
                view.setPadding((int) (start * px), (int) (top * px), (int) (end * px), (int) (bottom * px));
            }
        }

        /**
         * The cast truncates: 3 units at density 1.5 gives 4.5, stored as 4 px; the three getters
         * below convert the same way.
         */
        public int getTopInPixel(Context context) {
            Resources r = context.getResources();
            float px = r.getDisplayMetrics().density;
            return (int) (top * px);
        }

        public int getEndInPixel(Context context) {
            Resources r = context.getResources();
            float px = r.getDisplayMetrics().density;
            return (int) (end * px);
        }

        public int getBottomInPixel(Context context) {
            Resources r = context.getResources();
            float px = r.getDisplayMetrics().density;
            return (int) (bottom * px);
        }

        public int getStartInPixel(Context context) {
            Resources r = context.getResources();
            float px = r.getDisplayMetrics().density;
            return (int) (start * px);
        }

        @Override
        public String toString() {
            return "Insets{" +
                    "start=" + start +
                    ", top=" + top +
                    ", end=" + end +
                    ", bottom=" + bottom +
                    '}';
        }
    }

}
