/*
 * Supplies translated strings by layering a bundled raw file for the device locale and a
 * downloaded file cached per app language into one ResourceStrings. Lookups fall back to native
 * string resources by name and finally to the key itself. Construction injects dependencies, reads
 * the app language and starts init, which loads the bundled file and then any cached download on
 * an io thread. updateResourceStringsInBackground fetches a JSON list of languages, picks one and
 * downloads its file with an ETag check, writing data.res and etag.txt under the cache directory
 * before reloading. The service also rewrites menu and view texts in place and converts km
 * distances.
 */
package de.dravirix.app.l10n;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Singleton
public class L10NService {

    private static final String TAG = "L10NService";
    /**
     * Read once from R.string.app_language; it names the cache folder and selects the remote
     * language entry, while the bundled file is chosen by locale instead.
     */
    public final String appLanguage;

    @Inject
    StateService stateService;

    @Inject
    Context appContext;

    @Inject
    Resources resources;

    @Inject
    Lazy<OkHttpClient> client;

    @Inject
    Locale locale;

    private ResourceStrings resourceStrings;
    private File resourceStringsCacheDir;
    /**
     * Set once a non-empty url is given and never cleared, so later calls on this instance return
     * at once, even if the first download failed.
     */
    private boolean updateTriggered;
    private final String packageName;

    @Inject
    public L10NService() {

        // Fills the injected fields through the application component; the lines below need
        // appContext, resources, stateService and locale to be set by this call.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        resourceStringsCacheDir = appContext.getCacheDir();
        packageName = appContext.getPackageName();

        // get app language from resources
        this.appLanguage = appContext.getString(R.string.app_language);

        stateService.init(Arrays.asList("app_language"), appLanguage);
        init();
    }

    private void init() {

        resourceStrings = new ResourceStrings(locale);

        String languageFileName = locale.getLanguage();
        if ("iw".equals(locale.getLanguage())) {
            // Android uses "iw" for hebrew instead of "he"
            languageFileName = "he";
        }

        // load build-in language resources
        final String langFileName = String.format("l10n_%s", languageFileName);
        // getIdentifier returns 0 when no raw resource with that name exists, e.g. no l10n_de for
        // a German locale; that case only logs a warning.
        final int resId = resources.getIdentifier(langFileName, "raw", appContext.getPackageName());
        // The loading runs on an io scheduler, so lookups made right after construction can run
        // before either file has been loaded.
        Flowable.fromCallable(() -> {

            if (resId != 0) {
                InputStream is = null;
                try {
                    is = resources.openRawResource(resId);
                    resourceStrings.load(is);
                } catch (IOException e) {

                    Log.e(TAG, "Cannot load L10N file "+langFileName, e);

                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                }
            } else {
                Log.w(TAG, "cannot read file \"raw/"+langFileName+".res\" for locale: "+locale.toString()+", packageName: "+appContext.getPackageName());
            }

            // load cached web lanaguage resources
            try {
                // Loaded after the bundled file into the same ResourceStrings; a read error makes
                // the callable return false, which the subscriber ignores.
                final byte[] resourceStringsData = getResourceStringsData(appLanguage);
                if (resourceStringsData != null) {
                    resourceStrings.load(new ByteArrayInputStream(resourceStringsData));
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                return false;
            }

            return true;
        })
        .subscribeOn(Schedulers.io())
        .subscribe(
            (v) -> {
                // nothing
            }, e -> {
                Log.e(TAG, "error getting information for language resources! ", e);
            });

    }

    /**
     * update lanuage resources from json endpoint for selected app-language
     *
     * @param url
     */
    public void updateResourceStringsInBackground(String url) {
        // Repeated calls are dropped here; a null or empty url does not set the flag, so a later
        // call with a real url still runs.
        if (updateTriggered) {
            return;
        }

        if (url != null && !url.isEmpty()) {
            updateTriggered = true;

            // The inner update is subscribed inside map without its own scheduler, so it runs on
            // the io thread that delivered the language entry.
            getLanguageResources(url)
            .map( l10nLang -> {
                if (l10nLang != null) {
                    updateResourceStringsForLanguage(appLanguage, l10nLang.url)
                    .subscribe(
                        (v) -> {
                            // nothing
                        }, (e) -> {
                            Log.e(TAG, "error updating language resources! ", e);
                        });
                }
                return Flowable.just(true);
            })
            .subscribeOn(Schedulers.io())
            .subscribe(
            (v) -> {
                // nothing
            }, (e) -> {
                Log.e(TAG, "error getting information for language resources! ", e);
            });

        }
    }

    private Flowable<L10NLang> getLanguageResources(String url) {
        return Flowable.fromCallable(() -> {

            final Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();

            final Response response = client.get().newCall(request).execute();
            try {
                if (response.isSuccessful()) {
                    Reader streamReader = response.body().charStream();
                    final Gson gson = new GsonBuilder().create();
                    L10NLang[] l10NLangs = gson.fromJson(streamReader, L10NLang[].class);

                    // An exact match on appLanguage wins; otherwise the first entry is used, e.g.
                    // appLanguage fr against entries de and en picks de.
                    if (l10NLangs != null && l10NLangs.length > 0) {
                        for (L10NLang l10NLang : l10NLangs) {
                            if (appLanguage.equals(l10NLang.language)) {
                                return l10NLang;
                            }
                        }

                        String defLang = l10NLangs[0].language;
                        Log.w(TAG, "Language '"+appLanguage+"' not found. Use default language '"+defLang+"'");
                        return l10NLangs[0];
                    }
                } else {
                    response.body().close();
                    Log.e(TAG, "load language file :" + url + ", " + response.message());
                }
            } finally {
                response.close();
            }

            // Reached on a non-2xx status or an empty or null array; the default L10NLang is
            // returned, and the caller still passes its url to updateResourceStringsForLanguage.
            return new L10NLang();
        });
    }

    /**
     * if changed, load language from server
     * and save in storage.
     *
     * @param language
     * @param url
     */
    private Flowable<Boolean> updateResourceStringsForLanguage(final String language, final String url) {

        return Flowable.fromCallable(() -> {


            // A stored ETag makes the request conditional, so the server can answer 304 without a
            // body when the file has not changed.
            final String eTag = getResourceStringsETagValue(language);


            final Request request = eTag != null
                    ? new Request.Builder()
                        .url(url)
                        .get()
                        .addHeader("If-None-Match", eTag)
                        .build()
                    :new Request.Builder()
                        .url(url)
                        .get()
                        .build();
            final Response response = client.get().newCall(request).execute();

            if (response != null) {
                // 304 leaves the cached file and the loaded strings as they are and still returns
                // true; only statuses other than 200 and 304 return false.
                if (response.code() == HttpsURLConnection.HTTP_NOT_MODIFIED) {
                    response.body().close();
                } else if (response.code() == HttpsURLConnection.HTTP_OK) {

                    // May be null when the server sends no ETag;
                    // updateStringResourceDataAndETagValue then deletes etag.txt, so the next
                    // request is unconditional.
                    final String newETag = response.header("ETag");

                    ResponseBody b = response.body();
                    if (b != null) {
                        byte[] data = b.bytes();

                        // save new etag value
                        updateStringResourceDataAndETagValue(data, newETag, language);

                        // reload strings
                        if (data != null) {
                            // The data has already been written to disk at this point, so the
                            // cache matches what is loaded into memory.
                            resourceStrings.load(new ByteArrayInputStream(data));
                        }
                    }
                } else {
                    Log.w(TAG, "Can't update lanugage( "+language+" ), http status code: " + response.code() + ", url :" + url);
                    response.body().close();
                    return false;
                }
            }

            return true;
        });
    }

    /**
     * @return the resource strings cache dir
     */
    private File getResourceStringsCacheDir(String language) {
        // The layout is <cacheDir>/res/<language>; mkdirs runs on every call so the folder exists
        // before any file in it is read or written.
        File f = new File(new File(resourceStringsCacheDir, "res"), language);
        f.mkdirs();
        return f;
    }


    /**
     * @return the cached ETag value, or null if there is none
     */
    private String getResourceStringsETagValue(String language) throws IOException {
        String resourceStringsETag = null;

        File f = new File(getResourceStringsCacheDir(language), "etag.txt");
        if (f.exists()) {
            final InputStream fis = new FileInputStream(f);
            try {
                // The ETag is written and read as raw ASCII bytes with nothing appended, so it can
                // be sent back unchanged in If-None-Match.
                resourceStringsETag = new String(readStream(fis), "ascii");
            } finally {
                fis.close();
            }
        }
        return resourceStringsETag;
    }

    /**
     * @return the cached resource strings data, or null if there is none
     */
    private byte[] getResourceStringsData(String language) throws IOException {
        byte[] strings = null;

        File f = new File(getResourceStringsCacheDir(language), "data.res");
        if (f.exists()) {
            final InputStream fis = new FileInputStream(f);
            try {
                strings = readStream(fis);
            } finally {
                fis.close();
            }
        }
        return strings;
    }

    /**
     * \brief update the resource strings data and etag value
     *
     * @param data
     * data of language spring, null removes data.res
     * @param eTagValue
     * etag value, null removes etag.txt
     * @return true on success
     */
    private boolean updateStringResourceDataAndETagValue(byte[] data, String eTagValue, String language) throws IOException {
        File f = new File(getResourceStringsCacheDir(language), "data.res");

        // With null data, a missing or undeletable data.res returns false before the ETag file is
        // touched.
        if (data == null) {
            // delete file
            if (!f.exists() || !f.delete()) {
                return false;
            }
        } else {
            final FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }

        }

        f = new File(getResourceStringsCacheDir(language), "etag.txt");
        if (eTagValue == null) {
            // delete file
            if (!f.exists() || !f.delete()) {
                return false;
            }
        } else {
            // The old file is deleted before a new stream writes the value; a write failure is
            // only logged, and the method still returns true.
            f.delete();

            f = new File(getResourceStringsCacheDir(language), "etag.txt");
            final FileOutputStream fos = new FileOutputStream(f);
            try {
                byte[] utf8bytes = eTagValue.getBytes("ascii");
                fos.write(utf8bytes);
                fos.flush();
            } catch(Exception e) {
                Log.e(TAG, "fail to write etag file", e);
            } finally  {
                fos.close();
            }
        }

        return true;
    }

    private static byte[] readStream(InputStream is) throws IOException {
        // Reads 1 KB chunks until read returns -1 and returns all bytes; an empty stream gives an
        // empty array.
        ByteArrayOutputStream bo = new ByteArrayOutputStream(4096);
        byte[] b = new byte[1024];
        int read = is.read(b);
        while (read != -1) {
            bo.write(b, 0, read);
            read = is.read(b);
        }
        return bo.toByteArray();
    }


    /**
     * Set menu strings.
     * Resources have to be named.
     *
     * @param menu
     * Menu
     */
    public void replaceResourceStrings(Menu menu) {
        final int size = menu.size();
        for (int i = 0; i < size; i++) {
            final MenuItem menuItem = menu.getItem(i);
            final CharSequence title = menuItem.getTitle();
            if (title != null) {
                // The current title serves as the lookup key; getString(String) returns the key
                // itself when nothing matches, so untranslated titles stay as they are.
                final String s = getString(title.toString());
                if (s != null) {
                    menuItem.setTitle(s);
                }
            }
            if (menuItem.hasSubMenu()) {
                // Submenus are handled recursively with the same rules.
                replaceResourceStrings(menuItem.getSubMenu());
            }
        }
    }

    /**
     * traverses the view tree and replaces views with language definition if
     * the strings are named inclusive the language prefix.
     * <p>
     * all text and hintText fields of TextView will be set.
     * </p>
     *
     * @param view field
     */
    public void replaceResourceStrings(View view) {

        if ((view instanceof TextView) || (view instanceof AppCompatEditText)) {
            final TextView textView = (TextView) view;

            final CharSequence text = textView.getText();
            if (text != null) {
                final String s = getString(text.toString());
                if (s != null) {
                    textView.setText(s);
                }
            }
            final CharSequence hint = textView.getHint();
            if (hint != null) {
                // Hint keys are trimmed before lookup, unlike the text key above, so spaces around
                // a hint do not stop a match.
                final String s = getString(hint.toString().trim());
                if (s != null) {
                    textView.setHint(s);
                }
            }

            if (view instanceof ToggleButton) {
                final ToggleButton b = (ToggleButton) view;

                final CharSequence textOff = b.getTextOff();
                final CharSequence textOn = b.getTextOn();
                if (textOff != null) {
                    final String s = getString(textOff.toString());
                    if (s != null) {
                        b.setTextOff(s);
                    }
                }
                if (textOn != null) {
                    final String s = getString(textOn.toString());
                    if (s != null) {
                        b.setTextOn(s);
                    }
                }

                // Runs after both labels are replaced, so the width fits the translated on and off
                // text.
                setToggleButtonWidth(b);
            }

        } else if (view instanceof TextInputLayout) {
            // TextInputLayout is a ViewGroup, but this branch is tested first, so only its hint is
            // replaced and its children are not visited.
            final TextInputLayout textInputLayout = (TextInputLayout) view;
            final CharSequence hint = textInputLayout.getHint();
            if (hint != null) {
                final String s = getString(hint.toString().trim());
                if (s != null) {
                    textInputLayout.setHint(s);
                }
            }
        } else if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;

            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                // Recursion descends into every child; views that are neither text views, text
                // input layouts nor groups are left untouched.
                replaceResourceStrings(group.getChildAt(i));
            }
        }
    }

    public String getString(int stringId) {
        // The resource entry name is the lookup key, e.g. a string resource named ok is looked up
        // as ok; getString(String) already falls back to the native resource with that name or to
        // the name itself.
        final String s = getString(resources.getResourceEntryName(stringId));
        return s == null
                ? resources.getString(stringId)
                : s
                ;
    }

    public String getString(int stringId, Object... formatArgs) {
        try {
            // Unlike getString(int), this goes to ResourceStrings directly: a missing translation
            // falls back to the formatted native string, and any exception, such as a bad format,
            // returns the id's decimal text.
            final String s = resourceStrings.getString(resources.getResourceEntryName(stringId), formatArgs);
            return s == null
                    ? resources.getString(stringId, formatArgs)
                    : s
                    ;

        } catch (Exception e) {
            Log.e(TAG, "getString("+stringId+","+formatArgs+")", e);
            return ""+stringId;
        }
    }

    private float getKmValueOfLocalDistanceUnit() {
        // read distance_unit_in_km as float
        final TypedValue outValue = new TypedValue();
        // resolveRefs true follows a reference so outValue holds the actual float of
        // distance_unit_in_km.
        resources.getValue(R.dimen.distance_unit_in_km, outValue, true);

        return outValue.getFloat();
    }

    /**
     * map km to a local distance unit (km, miles...)
     *
     * @param distanceInKm
     *            distance in km
     * @return distance in local unit
     */
    public int calculateDistanceInLocalUnits(int distanceInKm) {
        try {
            // Dividing a scale-0 BigDecimal keeps scale 0, so the result is rounded half-up to
            // whole units, e.g. 100 km with 1.609344 km per unit gives 62.137, returned as 62.
            final BigDecimal distance = new BigDecimal(distanceInKm)
                    .divide(BigDecimal.valueOf(getKmValueOfLocalDistanceUnit()), RoundingMode.HALF_UP);

            return distance.intValue();

        } catch (Exception e) {
            Log.w(TAG, e.getMessage(), e);
            // A zero unit value (division by zero) or a missing resource lands here and returns
            // the km value unchanged.
            return distanceInKm;
        }

    }

    public String getString(String key) {
        final String v = resourceStrings.getString(key);
        if (v == null) {
            // search by name in the native string resources
            final int resId = resources.getIdentifier(key, "string", packageName);
            // getIdentifier returns 0 when no string resource has this name, in which case the key
            // itself is returned.
            if (resId > 0) {

                try {
                    return resources.getString(resId);

                } catch (Exception e) {
                    Log.e(TAG, "getString("+key+") resId="+resId);
                    return key;
                }

            } else {
                // return key value
                return key;
            }
        }

        return v;
    }


    public String getString(String key, Object... formatArgs) {
        final String v = resourceStrings.getString(key, formatArgs);
        if (v == null) {
            //  return key value
            // generate key value (if key is null)
            if (key == null && formatArgs != null && formatArgs.length > 0) {
                final StringBuilder builder = new StringBuilder();
                for (Object o: formatArgs) {
                    builder.append(o);
                }
                key = builder.toString();
            }
            return key;
        }

        return v;
    }

    private void setToggleButtonWidth(ToggleButton b) {
        final String textOff = b.getTextOff().toString();
        final String textOn = b.getTextOn().toString();

        int pixelsOff = (int) b.getPaint().measureText(textOff);
        int pixelsOn = (int) b.getPaint().measureText(textOn);
        // The width is the wider of the two measured labels plus left and right padding, so
        // toggling does not change the button's size.
        b.setWidth(Math.max(pixelsOff, pixelsOn) + b.getPaddingLeft() + b.getPaddingRight());
    }

    public static class L10NLang {

        /**
         * These defaults are kept when no language entry is found; Gson fills language and url by
         * field name from each JSON object.
         */
        String language = "Error";
        String url = "http://no_url";

        @NonNull
        @Override
        public String toString() {
            return "L10NLang {"+language+", "+url+" }";
        }
    }


}
