/*
 * Parses and rebuilds URL query strings. addParametersToUrl splits a URL with getBaseUrl and
 * getParametersMap, overlays the caller's map and rewrites the query through the private
 * addMapParametersToUrl pair. A one-element boolean array travels down those calls as a shared
 * flag, so the first written parameter gets '?' and later ones get '&'. Names and values are UTF-8
 * URL-encoded on output and decoded on input, except scalar values under 'seq_' keys.
 */
package de.dravirix.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HttpParametersUtil {

    public String addParametersToUrl(final String url, final Map<String, ?> params) {
        // Merge with existing parameters
        String baseUrl = getBaseUrl(url);
        Map<String, Object> existingParams = getParametersMap(url);
        if(params != null){
            existingParams.putAll(params);
        }

        StringBuilder builder = new StringBuilder(baseUrl);
        try {
            addMapParametersToUrl(builder, existingParams, false);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding while adding parameters to url", e);
        }

        return builder.toString();
    }

    public Map<String, Object> getParametersMap(final String url) {
        String queryString = getQueryString(url);
        Map<String, Object> result = new HashMap<>();
        String[] entryStrings = queryString.split("&");
        for (int i = 0; i < entryStrings.length; i++) {
            String entry = entryStrings[i];
            if (entry != null) {
                if (entry.contains("=")) {
                    String[] keyValuePair = entryStrings[i].split("=");
                    // Only entries with exactly one '=' survive: 'a=' splits into one part and
                    // 'a=b=c' into three, so both are dropped. A repeated key keeps its last
                    // value.
                    if (keyValuePair.length == 2) {
                        result.put(decode(keyValuePair[0]), decode(keyValuePair[1]));
                    }
                }
            }
        }
        return result;
    }

    private String decode(String text) {
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding while reading parameters of url", e);
        }
    }

    public String getBaseUrl(final String url) {
        String result = url;
        int index = url.indexOf("?");
        if (index >= 0) {
            result = result.substring(0, index);
        }
        return result;
    }

    public String getQueryString(final String url) {
        String result = "";
        // With no '?', index is 0 and the result stays empty; a trailing '?' makes index equal to
        // the length, so substring gives an empty string.
        int index = url.indexOf("?") + 1;
        if (index > 0 && index <= url.length()) {
            result = url.substring(index);
        }
        return result;
    }

    private void addMapParametersToUrl(StringBuilder builder, Map<String, Object> parameters, boolean hasStartingParameter) throws UnsupportedEncodingException {
        addMapParametersToUrl(builder, "", parameters, new boolean[]{!hasStartingParameter});
    }

    private void addMapParametersToUrl(StringBuilder builder, String prefix, Map<String, Object> parameters, boolean[] isFirst) throws UnsupportedEncodingException {
        // The delimiter is read once from the shared flag and becomes '&' after each written
        // entry, so three accepted entries yield '?k1=v1&k2=v2&k3=v3'. Rejected entries write
        // nothing, not even a delimiter.
        String delimiter = isFirst[0] ? "?" : "&";
        for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
            if (isNonEmptyParameterValue(parameter.getValue())) {
                if (prefix.length() == 0) {
                    builder.append(delimiter);
                }
                addParameterToUrl(builder, prefix, parameter.getKey(), parameter.getValue(), isFirst);
                delimiter = "&";
            }
        }
    }

    private void addParameterToUrl(StringBuilder builder, String prefix, String name, Object value, boolean[] isFirst)
            throws UnsupportedEncodingException {
        builder.append(URLEncoder.encode(prefix.length() > 0 ? prefix + name : name, "utf-8"));
        builder.append("=");
        if (isNonEmptyParameterValue(value)) {
            // A list becomes one parameter: its elements are turned to text, joined with '|' and
            // encoded once, so ['x','y'] appears as x%7Cy.
            List paramList = Type.asList(value);
            if (paramList != null) {
                List<String> params = new ArrayList<>();
                for (Object param : paramList) {
                    params.add(paramValueToString((param)));
                }
                builder.append(URLEncoder.encode(StringUtil.join(params, "|"), "utf-8"));
            } else {
                // Scalar values under 'seq_' keys are appended unencoded, reserved characters
                // included.
                if (name.startsWith("seq_")) {
                    builder.append(paramValueToString(value));
                } else {
                    builder.append(URLEncoder.encode(paramValueToString(value), "utf-8"));
                }
            }
            isFirst[0] = false;
        }
    }

    private String paramValueToString(Object value) {
        if (value instanceof Double) {
            Double valueAsDouble = (Double) value;
            if (isInteger(valueAsDouble)) {
                return String.format(Locale.US, "", (long)valueAsDouble.doubleValue());
            }
        }
        return value.toString();
    }

    boolean isNonEmptyParameterValue(Object value) {
        // A value is written only if Type.asDouble returns non-null, it is a non-empty String, or
        // Type.asList or Type.asMap give a non-empty collection.
        return Type.asDouble(value) != null ||
                isNonEmptyString(value) ||
                isNonEmptyList(value) ||
                isNonEmptyMap(value);
    }

    boolean isNonEmptyString(Object value) {
        String text = (value instanceof String) ? (String) value : null;
        return text != null && !text.isEmpty();
    }

    private boolean isNonEmptyList(Object value) {
        List list = Type.asList(value);
        return list != null && !list.isEmpty();
    }

    private boolean isNonEmptyMap(Object value) {
        Map<String, Object> map = Type.asMap(value);
        return map != null && !map.isEmpty();
    }

    private boolean isInteger(Double valueAsDouble){
        return valueAsDouble % 1 == 0;
    }
}
