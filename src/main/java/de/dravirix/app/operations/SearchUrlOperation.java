/*
 * Reads the search text, the filter fields and, while the current location is active, its
 * coordinates from StateService, and encodes each value that is set as a query pair appended to
 * the url. getSearchParamsString builds the pairs and is public and static, taking any
 * StateService. execute only decides whether the first pair opens a new query or extends one.
 * Values that are not set add nothing, so a state with no search leaves the url unchanged.
 */
package de.dravirix.app.operations;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * searchUrl(url): url with the search parameters of the state appended: the search text, the
 * filter (main and sub category, from/to date, selected cities) and, while the current location
 * is used, its coordinates.
 */
@OperationName("searchUrl")
public class SearchUrlOperation extends AbstractOperation {

    private static final String LOG_TAG = "SearchUrlOperation";

    /**
     * Injected in the constructor; execute passes it to getSearchParamsString.
     */
    @Inject
    StateService stateService;

    public SearchUrlOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1);
        String url = toString(args[0].evaluate(env));
        if (url == null) {
            // A null url gives the scripting null marker, not Java null.
            return Environment.NULL_OBJ;
        }
        String params = getSearchParamsString(stateService);
        // A non-empty params string always starts with '&'. It is appended as it is when the url
        // already has a query; otherwise its first '&' becomes '?', e.g. "/events" with
        // "&mainCat=3&subCat=7" gives "/events?mainCat=3&subCat=7".
        if (params.isEmpty() || url.contains("?")) {
            return url + params;
        }
        return url + "?" + params.substring(1);
    }

    /**
     * The search parameters as "&name=value" pairs (values URL-encoded, lists joined by "|"), to be
     * appended to a url that already has a query; "" when nothing is set.
     */
    public static String getSearchParamsString(StateService stateService) {
        StringBuilder builder = new StringBuilder();
        // The order of the appends fixes the order of the pairs: searchString, mainCat, subCat,
        // from, to, cities, lat, long.
        append(builder, "searchString", stateService.get(Arrays.asList("search", "searchString")));
        List<Object> filter = Arrays.asList("search", "filter");
        for (String key : new String[]{"mainCat", "subCat", "from", "to"}) {
            // Each key is read under search/filter, and path copies that prefix for every key.
            append(builder, key, stateService.get(path(filter, key)));
        }
        // selectedCities is sent under the name cities, with a list joined by "|" into one value,
        // e.g. [3.0, 5.0] gives cities=3%7C5.
        append(builder, "cities", stateService.get(path(filter, "selectedCities")));
        if (stateService.isCurrentLocation()) {
            Map<String, Object> coord = Type.asMap(stateService.get(
                    Arrays.asList("settings", "cities", "currentLocation", "coord")));
            // With no coordinates in the state, no lat or long pair is added, even while the
            // current location is on.
            if (coord != null) {
                append(builder, "lat", coord.get("lat"));
                append(builder, "long", coord.get("long"));
            }
        }
        return builder.toString();
    }

    /**
     * The parent list is copied into an ArrayList because a list from Arrays.asList is fixed-size
     * and add on it would throw.
     */
    private static List<Object> path(List<Object> parent, String key) {
        List<Object> path = new ArrayList<>(parent);
        path.add(key);
        return path;
    }

    private static void append(StringBuilder builder, String name, Object value) {
        String text;
        if (value instanceof List) {
            List<String> parts = new ArrayList<>();
            for (Object part : (List<?>) value) {
                parts.add(asText(part));
            }
            text = StringUtil.join(parts, "|");
        } else {
            text = asText(value);
        }
        // A value that StringUtil.isEmpty rejects adds no pair, so filters that are not set leave
        // no "name=" behind.
        if (StringUtil.isEmpty(text)) {
            return;
        }
        try {
            // Only the value is encoded, since the names are fixed literals. Every Java platform
            // must support UTF-8, so the catch only logs and leaves the pair out.
            builder.append('&').append(name).append('=').append(URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "encode " + name, e);
        }
    }

    /**
     * Whole numbers lose the ".0" Gson gives every JSON number.
     */
    private static String asText(Object value) {
        if (Environment.isNull(value)) {
            return null;
        } else if (value instanceof Double && ((Double) value) % 1 == 0) {
            return String.format(Locale.US, "%d", ((Double) value).longValue());
        }
        return value.toString();
    }
}
