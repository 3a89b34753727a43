/*
 * Bridges OkHttp cookie handling to the WebKit CookieManager, the cookie store that WebViews use.
 * For responses, each received cookie is written into the manager under the request URL and then
 * synced. For requests, the manager's cookie header for the URL is read back, split by
 * decodeHeaderAsJavaNetCookies and the delimiterOffset scanners, and rebuilt into OkHttp cookies.
 * Only name, value and the URL host survive that round trip, because the WebKit header carries no
 * other attributes.
 */
package de.dravirix.app.utils;

import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.internal.Util;

/**
 * A cookie jar that uses Android's WebKit cookie store.
 */
public final class AndroidWebKitCookieJar2 implements CookieJar {
    private static final String TAG = AndroidWebKitCookieJar2.class.getSimpleName();
    private static final boolean LOG_COOKIES = false;
    static final boolean EIN_DICKER = false;


    /**
     * May be null, in which case saveFromResponse does nothing.
     */
    private final CookieManager cookieHandler;

    public AndroidWebKitCookieJar2(CookieManager cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookieHandler != null) {
            List<Cookie> internCookies = Collections.emptyList();
            Map<String, String> diff = new HashMap<String, String>();

            String header = cookieHandler.getCookie(url.uri().toString());
            if (header != null && !header.isEmpty()) {
                internCookies = decodeHeaderAsJavaNetCookies(url, header);
                for (Cookie cookie : internCookies) {
                    diff.put(cookie.name(), cookie.toString());
                }
            }

            for (Cookie cookie : cookies) {
                if (diff.get(cookie.name()) != null && cookie.toString().equals(diff.get(cookie.name()))) {
                    diff.remove(cookie.name());
                }
                // Each cookie is written in its Set-Cookie form, so WebKit applies its own domain,
                // path and expiry rules. A stored cookie with the same name, domain and path is
                // replaced.
                cookieHandler.setCookie(url.uri().toString(), cookie.toString());
            }

            // CookieSyncManager.getInstance() throws IllegalStateException unless createInstance
            // was called earlier in the process.
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Decodes Base64 with default flags into UTF-8 text. On any failure it logs and returns the
     * input unchanged.
     */
    private static String decode64(String param) {
        try {
            param = new String(Base64.decode(param, 0), "UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "Base64.decode :" + param, e);
        }
        return param;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (url == null) {
            return Collections.emptyList();
        }
        Map<String, Cookie> diff = new HashMap<String, Cookie>();

        List<Cookie> cookies = new ArrayList<Cookie>();
        // WebKit returns the URL's cookies as one "name=value; name2=value2" header, or null when
        // there are none.
        String cookie = cookieHandler.getCookie(url.uri().toString());
        if (cookie == null) {
            return Collections.emptyList();
        }
        for (Cookie native_cookie : decodeHeaderAsJavaNetCookies(url, cookie)) {
            // When the header repeats a name, only its first occurrence is kept and later pairs
            // with that name are dropped.
            if (diff.get(native_cookie.name()) == null) {
                cookies.add(native_cookie);
                diff.put(native_cookie.name(), native_cookie);
            } else {
                Cookie alt = diff.get(native_cookie.name());
            }
        }

        return cookies;
    }

    /**
     * Splits a "name=value; name=value" header into host-only cookies for url.host(); a pair
     * without '=' gets an empty value. Example: in "a=1; b=2" the ';' is at index 3, giving a=1.
     * The scan then resumes at 4, and " b=2" is trimmed to b=2.
     */
    private List<Cookie> decodeHeaderAsJavaNetCookies(HttpUrl url, String header) {
        List<Cookie> result = new ArrayList<>();
        Cookie.parse(url, header);

        int limit = header.length();
        int cookiePairEnd;
        for (int cookieStart = 0; cookieStart < limit; cookieStart = cookiePairEnd + 1) {
            cookiePairEnd = delimiterOffset(header, cookieStart, limit, ";");
            int pairEqualsSign = delimiterOffset(header, cookieStart, cookiePairEnd, '=');
            String name = Util.trimSubstring(header, cookieStart, pairEqualsSign);
            // Names starting with '$' are attribute markers in the older cookie syntax, not
            // cookies, so they are skipped.
            if (name.startsWith("$")) {
                continue;
            }

            String value = pairEqualsSign < cookiePairEnd
                    ? Util.trimSubstring(header, pairEqualsSign + 1, cookiePairEnd)
                    : "";

            // Surrounding double quotes are removed, so "x" becomes x.
            if (value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }

            Cookie.Builder b = new Cookie.Builder()
                    .name(name)
                    .value(value)
                    .domain(url.host());
            Cookie c = b.build();
            result.add(c);
        }

        return result;
    }


    /**
     * Returns the index of the first char in [pos, limit) that appears in delimiters, or limit
     * when none does, so callers can always slice up to the result.
     */
    static public int delimiterOffset(String input, int pos, int limit, String delimiters) {
        for (int i = pos; i < limit; i++) {
            if (delimiters.indexOf(input.charAt(i)) != -1) return i;
        }
        return limit;
    }

    /**
     * Single-char form of the scan above, used to find the '=' inside one pair.
     */
    public static int delimiterOffset(String input, int pos, int limit, char delimiter) {
        for (int i = pos; i < limit; i++) {
            if (input.charAt(i) == delimiter) return i;
        }
        return limit;
    }
}
