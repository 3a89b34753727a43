/*
 * Provides the shared plumbing for loaders that fetch JSON over OkHttp. The constructor fills the
 * injected service fields from the application component. The OkHttpClient and a Gson that parses
 * Section through SectionDeserializer are then built once per instance on first use. The other
 * helpers shape a request or its timing: they cancel running calls that share a URL's last path
 * segment, add the Akamai sensor and A/B test headers, test URLs and pick a randomized wait.
 */
package de.dravirix.app.loader;

import android.content.res.AssetManager;

import com.akamai.botman.CYFMonitor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AbstractLoader {

    /**
     * The same content type as APPLICATION_JSON, parsed once into an OkHttp MediaType.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final String APPLICATION_JSON = "application/json; charset=utf-8";
    public static final String HTTP_AUTHORIZATION = "Authorization";
    /**
     * Lowercase and ending in a space, so a token can be appended directly after it.
     */
    public static final String HTTP_AUTHORIZATION_TOKEN = "bearer ";
    public static final String ABTEST_HEADER = "X-MOA-Splittest";
    public static final String AKAMAI_HEADER  = "X-acf-sensor-data";
    /**
     * getRandomWaitTime adds nextInt(5), which is 0 to 4, to MIN, so it returns 10 to 14 and stays
     * below MAX.
     */
    public static final int WAIT_TIME_503_MIN = 10;
    public static final int WAIT_TIME_503_MAX = 15;
    /**
     * isValidUrl rejects any URL that contains this substring anywhere.
     */
    public static final String IGNORE_URL = "://localhost";
    /**
     * Prefixes marking sources that are not HTTP; ASSETS_SCHEME is prepended to the error-page
     * asset names below.
     */
    public static final String INTERNAL_SCHEME = "internal:";
    public static final String DB_SCHEME = "dbUrl:";
    public static final String MACRO_SCHEME = "macro:";
    public static final String ASSETS_SCHEME = "assets:";

    public static final String STORED_MACRO_HASH = "MACRO_HASH";
    public static final boolean ENABLE_MACRO_ZIP = true;
    /**
     * With ENABLE_MACRO_ZIP true this resolves to "MacroCacheFile.gzJson"; setting the flag to
     * false gives "MacroCacheFile.json".
     */
    public static final String MACRO_CACHE_FILE = "MacroCacheFile" + (ENABLE_MACRO_ZIP ? ".gzJson" : ".json");
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";
    public static final String ASSET_FILE_UNKNOWN_RETRY = ASSETS_SCHEME + "network_error_unknown_retry_page.json";
    public static final String ASSET_FILE_SERVER_ERROR_NO_NETWORK_RETRY = ASSETS_SCHEME + "network_connection_error_page_retry.json";
    public static final String ASSET_FILE_SERVER_ERROR_NO_RETRY = ASSETS_SCHEME + "server_connection_error_page.json";
    public static final String ASSET_FILE_SAFETYNET_ERROR = ASSETS_SCHEME + "safetynet_error_page.json";
    public static final String ASSET_FILE_WAITING_ROOM = ASSETS_SCHEME + "waiting_room_error_page.json";


    @Inject
    AssetManager assetManager;
    @Inject
    Lazy<OkHttpClient> lazyClient;
    @Inject
    StateService stateService;
    @Inject
    Lazy<CookieService> cookieService;
    @Inject
    Lazy<OAuthService> lazyOAuthService;
    @Inject
    Lazy<L10NService> lazyL10NService;
    @Inject
    ContextService contextService;
    @Inject
    ABTestingService abTestingService;

    /**
     * Null until the first call to createSectionGson or getOkHttpClient builds the value; after
     * that, the same object is returned.
     */
    private Gson gson = null;
    private OkHttpClient client = null;
    private static final String TAG = AbstractLoader.class.getSimpleName();


    public AbstractLoader() {
        // Assigns every @Inject field above, so Injector.INSTANCE must already hold its
        // application component before any loader is constructed.
        Injector.INSTANCE.getApplicationComponent().inject(this);

    }

    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = lazyClient.get();
        }
        return client;
    }


    public Gson createSectionGson() {
        if (gson == null) {
            // Registering SectionDeserializer makes every Section, including nested ones, parse
            // through that deserializer.
            gson = new GsonBuilder().registerTypeAdapter(Section.class, new SectionDeserializer()).create();
        }
        return gson;
    }


    protected String createTagAndCancel(String url) {
        String cTag = null;
        try {
            cTag = url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            Log.e(TAG, "try to get tag url:" + url);
        }

        // URLs containing "/UserSettings" return their tag without cancelling anything, so such
        // requests can run side by side.
        if (url.contains("/UserSettings")) {
            return cTag;
        }

        if (StringUtil.isNotEmpty(cTag)) {

            // Only calls the dispatcher reports as running are checked, not queued ones. An
            // exception from one call is logged, and the loop moves on to the next call.
            List<Call> calls = getOkHttpClient().dispatcher().runningCalls();
            for (Call call1 : calls) {
                if (call1 != null) {
                    try {
                        if (call1.request() != null) {
                            if (call1.request().tag() != null) {
                                if (call1.request().tag().equals(cTag)) {
                                    call1.cancel();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "createTagAndCancel", e);
                    }
                }
            }
        }
        return cTag;

    }

    protected boolean isFromCache(Response response) {
        // A non-null cacheResponse means OkHttp used its cache for this response.
        return (response.cacheResponse() != null);
    }


    public int getRandomWaitTime() {
        //return 10 - 14 seconds
        return (WAIT_TIME_503_MIN + (new Random().nextInt(5)));
    }


    public void wait500ms() {
        try {
            // Blocks the calling thread; any exception, such as an interrupt, is logged and
            // swallowed.
            Thread.sleep(500);
        } catch (Exception e) {
            Log.w(TAG, "wait 500ms", e);
        }

    }

    public static boolean isValidUrl(String url) {
        return (!StringUtil.isEmpty(url) && !url.contains(IGNORE_URL));

    }



    public void checkAndAddAkamaiProtectionHeader(Request.Builder builder, String url)  {
        List<String> akamaiList = contextService.getAkamaiProtectionList();

        // The "http" prefix check also admits "https", but excludes internal:, dbUrl:, macro: and
        // assets: URLs.
        if(akamaiList == null || akamaiList.isEmpty() || url == null || ! url.startsWith("http")) {
            return;
        }

        boolean found = false;
        for(String item : akamaiList) {
            if(url.contains(item)) {
                found = true;
                break;
            }
        }

        if(!found) {
            return;
        }

        // Sensor data is read fresh for each request, and header() replaces any AKAMAI_HEADER
        // value already on the builder.
        String sensorData = CYFMonitor.getSensorData();

        builder.header(AKAMAI_HEADER, sensorData);


    }

    public void addABTestingHeader(Request.Builder builder) {
        if (StringUtil.isEmpty(abTestingService.getHeaderJson())) {
            return;
        }
        // addHeader appends, so calling this twice on one builder sends two X-MOA-Splittest
        // headers.
        builder.addHeader(ABTEST_HEADER, abTestingService.getHeaderJson());
    }



    protected CookieService getCookieService() {
        // Resolves the Lazy on each call; the DoubleCheck wrapper set by the injector hands back
        // the same instance after the first.
        return cookieService.get();
    }


}
