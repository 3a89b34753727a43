/*
 * Links the app to its cookies: it keeps the platform WebView cookie store, reads the HTTP
 * client's cookie jar, and turns the shop cookie into the basket count and reservation duration
 * held by StateService. The cookie store is fetched on an I/O thread started by the constructor,
 * so right after construction, methods may find it missing. Those that need it then log a warning
 * and start the lookup again. The shop cookie value is Base64 text that decodes to '&'-separated
 * key=value pairs, which checkBasketCountFromCookie and getWebshopSessionID parse.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.CrashlyticsUtils;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class CookieService {
	/**
	 * Expiry that addCookie uses when it gets zero minutes.
	 */
	public static final long MAX_DATE = 253402300799999L;
	private static final boolean VERBOSE = false;
	private static final String TAG = CookieService.class.getSimpleName();
	private static final String AMOUNT_IDENTIFIER = "amount=";
	private static final String RESERVATION_DURATION_IDENTIFIER = "reservation_duration=";

	/**
	 * Enabled once in the constructor when the VerboseCookies log tag allows verbose output; it
	 * gates every detailed cookie dump.
	 */
	private boolean DETAILED_COOKIE_LOGGING = false;
	private final String VERBOSE_COOKIE = "VerboseCookies";

	/**
	 * The HTTP client is resolved only on the first getAllCookies call.
	 */
	@Inject Lazy<OkHttpClient> lazyClient;
	@Inject ContextService contextService;
	@Inject StateService stateService;
	@Inject Context appContext;

	/**
	 * Written by the background lookup in initCookieManager. Readers copy it to a local first, so
	 * the null check and the use see the same value.
	 */
	private CookieManager cookieManager;


	public CookieService() {
		Injector.INSTANCE.getApplicationComponent().inject(this);

		if (Log.isLoggable(VERBOSE_COOKIE, android.util.Log.VERBOSE)) {
			DETAILED_COOKIE_LOGGING = true;
		}

		de.dravirix.app.utils.Log.i(TAG, "Cookie logging " + DETAILED_COOKIE_LOGGING);
		initCookieManager();

	}

	private void initCookieManager() {
		// The emitter never emits or completes. The block runs only its side effect, once per
		// subscription, and skips the lookup when a store is already set.
		Flowable.create(emitter -> {
			if (emitter.isCancelled()) {
				return;
			}
			if (cookieManager == null) {
				// If getInstance throws, the failure goes to the crash reporter when one exists
				// and to the log otherwise, and the field stays null.
				try {
					cookieManager = CookieManager.getInstance();
				} catch (Exception e) {
					final CrashlyticsUtils singleton = CrashlyticsUtils.getInstance(appContext);
					if (singleton != null) {
						singleton.log("Get CookieManager.getInstance failed");
						singleton.logException(e);
					} else {
						de.dravirix.app.utils.Log.e(TAG, "Get CookieManager instance", e);
					}
				}
			}
		}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(o -> {
		}, e -> de.dravirix.app.utils.Log
				.e(TAG, "error get config", e));
	}

	public String getCookie() {
		final String baseUrl = contextService.getUrl(ContextService.BASKET);
		// The basket URL passes through StateService before the lookup; the result is null while
		// the store is not yet available.
		final String url = stateService.modifySequenceLink(baseUrl);

		final CookieManager manager = cookieManager;
		return manager != null ? manager.getCookie(url) : null;
	}

	public List<Cookie> getAllCookies() {
		final CookieJar cookieJar = lazyClient.get().cookieJar();
		if (DETAILED_COOKIE_LOGGING)
			de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, "Url :https://mg.ticketshop.example");

		List<Cookie> cookies = null;

		if (cookieJar != null) {
			// Cookies are loaded for the server given by the dravirix.server system property, or
			// for the built-in default when that property is unset.
			cookies = cookieJar.loadForRequest(HttpUrl.parse(System.getProperty("dravirix.server", "https://mg.ticketshop.example")));
			if (DETAILED_COOKIE_LOGGING)
				de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, "\nCookies :" + logAllCookiesToString(cookies));
		}

		//could be a null list
		if (cookies == null) {
			// A null from the jar becomes an empty list, so callers can loop without a null check.
			cookies = new ArrayList<>(0);
			if (DETAILED_COOKIE_LOGGING)
				de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, "** create empty cookie list");
		}
		return cookies;
	}

	public void checkBasketCountFromCookie() {
		final List<Cookie> allCookies = getAllCookies();
		for (Cookie cookie : allCookies) {
			//Überprüfung enthält eventuell Cookies mit Namen 'webshopXY'
			if (cookie.name().trim().startsWith("webshop=") || cookie.name().trim().equals("webshop")) {
				checkBasketCountFromCookie(cookie.value());
			}
		}
	}

	public void checkBasketCountFromCookieWithUrl(String url) {
		final CookieManager manager = cookieManager;
		if (manager != null) {
			final String cookie = manager.getCookie(url);
			if (cookie != null) {
				final String[] split = cookie.split(";");
				for (String s : split) {
					// Matches any part that starts with the prefix, so names with a suffix qualify
					// too. The value is everything after the first '=', e.g. " webshop=abc=" gives
					// "abc=". If a part has no '=', indexOf returns -1 and the whole part is
					// passed on.
					if (s.trim().startsWith("webshop")) {
						checkBasketCountFromCookie(s.substring(s.indexOf("=") + 1));
					}
				}
			} else {
				if (DETAILED_COOKIE_LOGGING)
					de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, " ** No cookies !");
			}
		} else {
			de.dravirix.app.utils.Log.w(TAG, "No cookieManager in checkBasketCountFromCookieWithUrl()");
			// With no store yet, the URL is dropped and a new lookup is started for later calls.
			initCookieManager();
		}

	}

	public void checkBasketCountFromCookie(String cookieValue) {

		if (cookieValue == null || cookieValue.isEmpty()) {
			return;
		}

		try {

			// Invalid Base64 or a non-numeric amount throws to the outer catch, which logs a
			// warning and stops processing the remaining pairs. The string is built with the
			// platform default charset.
			final byte[] decode = Base64.decode(cookieValue, Base64.DEFAULT);
			final String decodeString = new String(decode);
			final String[] split = decodeString.split("&");

			Integer basketCount = stateService.getBasketCount();
			for (String s : split) {
				if (s.startsWith(AMOUNT_IDENTIFIER)) {
					Integer tmpCount = Integer.valueOf(s.substring(AMOUNT_IDENTIFIER.length()));
					int basket = tmpCount.intValue();
					// State is written only when the amount changes. basketCount is then updated,
					// so a repeated amount pair in the same cookie causes no second write.
					if (basketCount.intValue() != basket) {
						if (DETAILED_COOKIE_LOGGING) {
							de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, " ** getBasketCountFromCookie, set basketCount=" + basket);
							de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, "COOKIE :" + s);
						}
						stateService.setBasketCount(tmpCount);
						basketCount = tmpCount;
					}
				} else if (s.startsWith(RESERVATION_DURATION_IDENTIFIER)) {
					try {
						long reservationDuration = Long.valueOf(s.substring(RESERVATION_DURATION_IDENTIFIER.length()));
						// A non-negative value below the current time in milliseconds is treated
						// as expired and stored as -1, while a later value or a negative one is
						// kept. With the clock at 1,000, 500 becomes -1 and 2,000 stays.
						if (reservationDuration >= 0 && reservationDuration < System.currentTimeMillis()) {
							reservationDuration = -1;
						}

						if (reservationDuration != stateService.getReservationDuration()) {
							stateService.setReservationDuration(reservationDuration);
						}

					} catch (Exception e) {
						de.dravirix.app.utils.Log.e(TAG, "get reservation duration :" + s, e);
						// A value that does not parse resets the duration to -1 without stopping
						// the loop.
						stateService.setReservationDuration(-1L);
					}
				} else {
					if (DETAILED_COOKIE_LOGGING) {
						de.dravirix.app.utils.Log.d(VERBOSE_COOKIE, "COOKIE :" + s);
					}
				}
			}

		} catch (Exception e) {
			de.dravirix.app.utils.Log.w(TAG, " cookie length:" + cookieValue.length(), e);
		}

	}

	public String getWebshopSessionID() {
		try {
			for (Cookie cookie : getAllCookies()) {

				// Unlike the basket check, only a cookie named exactly "webshop" is read, and its
				// text is decoded as UTF-8.
				if ("webshop".equals(cookie.name())) {
					try {
						final byte[] decode = Base64.decode(cookie.value(), Base64.DEFAULT);
						final String decodeString = new String(decode, "UTF-8");
						final String[] split = decodeString.split("&");

						for (String s : split) {
							// Returns the text between the first and any second '=' of the first
							// pair keyed "id". The pair "id=" splits to one element, so the index
							// fails and the outer catch leads to null.
							final String[] idsplit = s.split("=");
							if (idsplit[0].equals("id")) {
								return idsplit[1];
							}
						}
					} catch (UnsupportedEncodingException ex) {
						return null;
					}
				}
			}
		} catch (Exception e) {
			de.dravirix.app.utils.Log.w(TAG, "getWebshopSessionID ", e);
		}
		return null;
	}


	public void addCookie(String domain, String key, String value, int expires) {
		long time = 0;
		// Minutes are added to now, so 30 gives now + 1,800,000 ms. Zero means MAX_DATE, and a
		// negative value leaves the expiry at 0.
		if (expires > 0) {
			Calendar calendar = new GregorianCalendar();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.MINUTE, expires);
			time = calendar.getTimeInMillis();
		} else if (expires == 0) {
			time = MAX_DATE;
		}

		final Cookie cookie = new Cookie.Builder()
				.domain(domain)
				.expiresAt(time)
				.name(key)
				.value(value)
				.build();
		final CookieManager manager = cookieManager;
		if (manager != null) {
			// The domain is passed as the URL for setCookie, and the cookie text is the OkHttp
			// cookie's string form. If the store is missing, the cookie is dropped and a new
			// lookup starts.
			manager.setCookie(domain, cookie.toString());
		} else {
			de.dravirix.app.utils.Log.w(TAG, "No cookieManager in addCookies()");
			initCookieManager();
		}

	}

	@SuppressWarnings("SameParameterValue")
	public String logAllCookiesToString(List<Cookie> cookies)
	{
		int totalLength = 0;

		StringBuilder sb= new StringBuilder();
		for(Cookie c : cookies){
			final String cookieText = c.toString();
			final int length = cookieText.length();
			totalLength += length;
			// Each length is right-aligned in ten characters, e.g. "cookie (        42) : ...",
			// and the total follows after the loop.
			sb.append("cookie (" + String.format("%1$10s", length) + ") : " );
			sb.append(cookieText);
			sb.append("\n");
		}

		sb.append("Length :" + String.format("%1$10s", totalLength ));
		return sb.toString();
	}

	public void clearAllCookies(){
		try {
			// Fetches the store directly instead of using the field, so clearing works even before
			// the background lookup finishes. No completion callback is passed.
			final CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookies(null);
		} catch (Exception e){
			// Only the exception message reaches the crash reporter, and nothing is logged when
			// the reporter is unavailable.
			CrashlyticsUtils singleton = CrashlyticsUtils.getInstance(appContext);
			if(singleton != null){
				singleton.log("Clear cookies "  + e.getMessage());
			}
		}

	}

}
