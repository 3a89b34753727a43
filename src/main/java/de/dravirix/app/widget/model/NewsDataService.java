/*
 * Fetches widget news JSON over HTTP, stores the raw bytes in a private app file and parses that
 * file with Gson into a News object. loadNews builds the request URL from the device id held in
 * DatabaseService and the app language resource, and copies a 200 response into the file. It then
 * returns whatever getCachedNews can parse, so callers get the last stored copy when the server
 * answers with another status or the fetch throws after a URL was built. The device id is looked
 * up on the main thread after construction, and again in getURL if it is still unset.
 */
package de.dravirix.app.widget.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.loader.UserAgentInterceptor;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads news JSON data from server and caches it in internal memory
 */
@Singleton
public class NewsDataService {

    private static final String TAG = "NewsDataService";

    /**
     * Name of the private file in internal storage; loadNews overwrites it and getCachedNews reads
     * it, so both rely on this one name.
     */
    private static final String WIDGET_FILE_NAME = "newsWidget.json";

    /**
     * Filled in order with server base, device id and language; for example base S, id abc and
     * language en give S/biz-war/widget/Android/10/71/news/abc/en.
     */
    private static final String URL_FORMAT = "%s/biz-war/widget/Android/10/71/news/%s/%s";

    @Inject
    Context appContext;
    @Inject
    AndroidDeviceUtils deviceUtils;
    @Inject
    DatabaseService databaseService;

    /**
     * Device id from the database; null until the posted lookup in the constructor runs or getURL
     * fetches it, and no URL is built while it stays null.
     */
    private String uuid;
    /**
     * Holds en until the app_language resource is read, which the constructor and each getURL call
     * do.
     */
    private String language = "en";

    @Inject
    public NewsDataService(Context context) {
        super();
        // Component injection runs inside the constructor, so databaseService is already set when
        // the posted task below uses it.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        language = context.getString(R.string.app_language);
        // The lookup is posted, not run inline, so uuid is still null right after construction;
        // getURL covers that case by fetching it itself.
        new Handler(Looper.getMainLooper()).post(() -> uuid = getUUID());
    }

    /**
     * read file from internal storage with cached widget data
     *
     * @return cached News instance or null
     */
    public News getCachedNews() {
        News news = null;
        // Without a stored file there is nothing to parse and null is returned.
        if (deviceUtils.isFileExistInInternalMemory(WIDGET_FILE_NAME)) {
            InputStreamReader is = null;

            try {
                FileInputStream fis = appContext.openFileInput(WIDGET_FILE_NAME);
                is = new InputStreamReader(new BufferedInputStream(fis));
                // Any read or parse failure is caught below and leaves news null.
                news = new Gson().fromJson(is, News.class);
            } catch (Exception e) {
                Log.e(TAG, "Cannot read cached widget data internal memory " + WIDGET_FILE_NAME, e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return news;
    }

    /**
     * read news data from server and save JSON to internal file memory
     *
     * @return News instance
     */
    public News loadNews() {
        URL url = null;
        System.currentTimeMillis();
        int len = 0;

        BufferedOutputStream os = null;
        BufferedInputStream is = null;

        try {
            url = getURL();
            // No device id means no URL, so null is returned at once and the stored file is left
            // untouched.
            if (url == null) return null;

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.addRequestProperty("User-Agent", UserAgentInterceptor.userAgent);

            // Only a 200 response replaces the stored file; any other status keeps the previous
            // copy for the getCachedNews call at the end.
            if (con.getResponseCode() == 200) {
                // url connection successful
                is = new BufferedInputStream(con.getInputStream());

                // open output stream "newsWidget.json" to write
                FileOutputStream fos = appContext.openFileOutput(WIDGET_FILE_NAME, Context.MODE_PRIVATE);
                os = new BufferedOutputStream(fos);

                // read/write data to internal storage
                int c;
                // Copies byte by byte through the buffered streams and counts the bytes in len for
                // the log line below.
                while ((c = is.read()) != -1) {
                    os.write(c);
                    len++;
                }

                os.flush();

                try {
                    con.getInputStream().close();
                } catch (Exception e) {

                }
                con.disconnect();
            }
        } catch (Exception e) {
            // Also catches the RuntimeException that getURL throws when the URL cannot be built;
            // url is still null then, so the message shows null.
            Log.w(TAG, String.format("Error loading news from URL: %s", url == null ? "null" : url.toString()), e);
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (IOException ignore) {
            }
        }

        Log.i(TAG, "news json " + len + " bytes saved to " + WIDGET_FILE_NAME);

        // Every path that reaches here returns the parsed stored file, so after a failed fetch
        // callers still get the last saved News, or null if none parses.
        return getCachedNews();
    }

    /**
     * @return url with given parameters (UUID, language)
     */
    private URL getURL() {
        try {
            if (uuid == null) {
                uuid = getUUID(); // retry once if the uuid is not set yet
                if (uuid == null) {
                    Log.e(TAG, "no uuid !");
                    return null;
                }
            }

            try {
                // Re-read on each call so the URL follows the current language resource; if
                // reading fails the previous value is kept.
                language = appContext.getString(R.string.app_language);
            } catch (Exception e) {
                Log.w(TAG, "update language ", e);
            }

            // The server base comes from the dravirix.server system property, with a built-in
            // default when the property is unset.
            String urlString = String.format(URL_FORMAT
                    , System.getProperty("dravirix.server", "https://mg.news-widget.example")
                    , uuid
                    , language);
            return new URL(urlString);
        } catch (Exception e) {
            // Wrapping in an unchecked exception lets loadNews handle it in its general catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the device id from the database, or null if the query throws; the error is logged
     * and not passed on.
     */
    private String getUUID() {
        String uuid = null;
        try {
            uuid = databaseService.getDeviceId();
        } catch (Exception e) {
            Log.w(TAG, "Get device id from db", e);
        }
        return uuid;
    }
}
