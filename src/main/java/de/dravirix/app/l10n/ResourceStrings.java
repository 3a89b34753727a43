/*
 * Holds localized texts in a thread-safe map. load fills the map from UTF-8 properties streams,
 * and getString reads it, formatting with the locale given at construction when arguments are
 * passed.
 */
package de.dravirix.app.l10n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Text resources in Java properties format (UTF-8), as bundled in raw/l10n_*.res and served by
 * the text resource url. Later loads add to and override earlier ones. Loading may run on another
 * thread while texts are read.
 */
public class ResourceStrings {

    private final Locale locale;
    /**
     * ConcurrentHashMap lets getString run while load is still adding keys, so a reader can see
     * only part of a load. Keys are never removed, only overwritten by later loads.
     */
    private final Map<String, String> strings = new ConcurrentHashMap<>();

    public ResourceStrings(Locale locale) {
        this.locale = locale;
    }

    public void load(InputStream in) throws IOException {
        Properties properties = new Properties();
        properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String key : properties.stringPropertyNames()) {
            strings.put(key, properties.getProperty(key));
        }
    }

    /**
     * The text for key, or null if there is none.
     */
    public String getString(String key) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key.
        return key == null ? null : strings.get(key);
    }

    /**
     * The text for key formatted with the arguments (String.format), or null if there is none.
     */
    public String getString(String key, Object... formatArgs) {
        String value = getString(key);
        // Without arguments the raw text is returned unformatted, so a stored "100%%" comes back
        // with both percent signs.
        if (value == null || formatArgs == null || formatArgs.length == 0) {
            return value;
        }
        try {
            return String.format(locale, value, formatArgs);
        } catch (RuntimeException e) {
            return value;
        }
    }
}
