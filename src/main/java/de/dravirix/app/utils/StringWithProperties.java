/*
 * Wraps a fixed template and fills it from a property map. getMissingProperties reports which
 * placeholders would stay unfilled, and evaluate substitutes the rest. Both scan with the same
 * pattern, so a name is anything between "${" and the next "}", and "${}" is not a placeholder.
 */
package de.dravirix.app.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A template with ${name} placeholders, for example "/x/${deviceId}/init?lang=${lang}".
 */
public class StringWithProperties {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    private final String template;

    public StringWithProperties(String template) {
        this.template = template;
    }

    /**
     * The placeholder names of the template that have no value in the map, each listed once.
     */
    public List<String> getMissingProperties(Map<String, String> properties) {
        List<String> missing = new ArrayList<>();
        Matcher matcher = PLACEHOLDER.matcher(template);
        while (matcher.find()) {
            String name = matcher.group(1);
            // A key mapped to null counts as missing just like an absent key. Names are listed in
            // the order they first appear.
            if (properties.get(name) == null && !missing.contains(name)) {
                missing.add(name);
            }
        }
        return missing;
    }

    /**
     * Replaces every placeholder by its value; a placeholder without a value is left as it is.
     */
    public String evaluate(Map<String, String> properties) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = properties.get(matcher.group(1));
            // quoteReplacement keeps "$" and "\" in values literal instead of treating them as
            // group references. With only deviceId=42, the example template gives
            // "/x/42/init?lang=${lang}".
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    @Override
    public String toString() {
        return template;
    }
}
