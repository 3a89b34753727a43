/*
 * Loads page sections from one of three sources: "assets:" files, "macro:" names, or the server
 * over HTTP (GET, or POST with a JSON body). Every section then goes through a style and macro
 * expansion pipeline before it is delivered on the main scheduler. A server load first resolves
 * the waiting room, then fetches an access token, builds the request and parses a SectionResponse
 * whose status becomes either a section or a typed exception; redirects and a first IO failure
 * recurse with a raised count. Expanded sections are cached by absolute, sequence-adjusted URL,
 * pages are held by load timestamp, and an LRU store keeps retry callbacks that network error
 * pages can refer to.
 */
package de.dravirix.app.loader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rits.cloning.Cloner;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.SectionCacheEntry;
import de.dravirix.app.model.SectionCacheInfo;
import de.dravirix.app.model.SectionResponse;
import de.dravirix.app.model.exceptions.NetworkErrorEnum;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerConnectionExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.utils.MacroReloadState;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.SyncLruCache;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Injected services are filled in by the constructor, so every public method relies on
 * construction having finished; the OkHttp client, state service, asset manager and OAuth and L10N
 * services come from AbstractLoader.
 */
public class SectionLoader extends AbstractLoader {

    private static String TAG = SectionLoader.class.getSimpleName();

    /**
     * Key prefix for page entries kept in the shared in-memory cache when PAGE_CACHE is false; a
     * page loaded at timestamp 42 is stored under "pageCache_42".
     */
    static final String PC = "pageCache_";


    /**
     * Capacity handed to the retry-action cache that addRetryAction fills.
     */
    private final int MAX_ACTIONS = 10;
    /**
     * Caps chained server redirects: a redirect is followed only while redirectCount is below 5,
     * so a chain that starts at 0 follows at most five hops before failing with
     * ServerResponseException.
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * When true, a section whose response carries a new macro hash is held back until the macros
     * have been reloaded.
     */
    private static final boolean SECTION_CACHE_ENABLED = true;
    /**
     * Chooses where pages live: true uses the pageCache map below, false uses the shared cache
     * under the PC prefix; loadPageFromCache, persistPageInCache and removePageFromCache all
     * branch on it.
     */
    private static boolean PAGE_CACHE = true;

    public static final int CACHE_CLEAN_TIME_INTERVAL_IN_SEC = 60;
    public static final int CACHE_MAX_ENTRY = 40;
    public static final long CACHE_TIMEOUT_IN_SEC = 300;
    public static final long PAGE_CACHE_TIMEOUT_IN_MS = 300L * 1000;

    public static final boolean CHECK_EXPIRES_TIME = true;
    public static final boolean DEBUG_CACHE = true;


    /**
     * Keys are built by addRetryAction as action name plus timestamp; callers read and remove them
     * through getRetryAction and removeRetryAction.
     */
    private final SyncLruCache<String, CallbackFunctionalInterface> actionLRUCache = new SyncLruCache<>(MAX_ACTIONS);

    /**
     * Four worker threads run the expansion pipeline and the macro reload subscriptions, so
     * expansion work stays off the io scheduler used for HTTP calls.
     */
    private final Executor executor = Executors.newFixedThreadPool(4);

    /**
     * Keyed by Section.getLoaded(), so two pages carrying the same load value share one slot and
     * the later one replaces the earlier.
     */
    private final Map<Long, SectionCacheEntry> pageCache = new ConcurrentHashMap<>();

    @Inject RegistryService registryService;
    @Inject StyleRegistry styleRegistry;
    @Inject MacroRegistry macroRegistry;
    @Inject CrunchifyInMemoryCache cache;
    @Inject QueueITService queueITService;
    @Inject ContextService contextService;
    @Inject MacroStateService macroStateService;
    @Inject
    NetworkUtils networkUtils;

    public SectionLoader() {
        // Fields marked @Inject are null until this runs; a missing cache is only logged, and
        // cache-based methods such as loadSectionFromCache and isSectionUrlInCache check for null
        // themselves.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        if(cache == null) Log.e(TAG,"no CrunchifyInMemoryCache");
    }

    /**
     * POST variant of loadSection with no caching: a "macro:" URL becomes a local section built
     * from the JSON model, anything else is posted to the server, and both go through expansion.
     */
    public Flowable<Section> loadSectionFromPOST(String url, final String json){
        Flowable<Section> section = null;

         if(url.startsWith("macro:")){
            // Strips the prefix and turns underscores into spaces, so "macro:Event_List" names the
            // macro "Event List"; the JSON body is parsed into a plain map that serves as the
            // macro model, and no request is sent.
            String macroName = url.replace("macro:", "").replace("_", " ");
            Map<String, Object> model = (Map<String, Object>) new GsonBuilder().create().fromJson(json, Map.class);
            Section sectionFromMacro = new Section(macroName, model).renumberSectionId();
            section = Flowable.just(sectionFromMacro);
        }else{
            section = loadSectionFromServer(url, json);
        }

        return expandStylesAndMacros(section);
    }

    /**
     * Dispatches on the URL scheme: "assets:" reads a bundled file, "macro:" builds an empty-model
     * macro section, and other URLs go to the server, through the cache when useCache is set.
     */
    public Flowable<Section> loadSection(String url, boolean useCache) {
        Flowable<Section> section = null;

        if (url.startsWith("assets:")) {
            section = loadSectionFromAssets(url);
        } else if (url.startsWith("macro:")) {
            String macroName = url.replace("macro:", "").replace("_", " ");
            Section sectionFromMacro = new Section(macroName).renumberSectionId();
            section = Flowable.just(sectionFromMacro);
        } else if( useCache ){
            // caching handle in this case the load from server / expandStyle/Macros
            // return directly section with avoid double expand
            return loadSectionFromCacheOrServer(url);
        } else {
            section = loadSectionFromServer(url, null);
        }

        return expandStylesAndMacros(section);
    }

    /**
     * Load data from Macro.
     * @param macroName name of macro
     * @param model input data as map
     * @return Pipe with section data.
     */
    public Flowable<Section> loadSectionFromMacro(String macroName, Map<String, Object> model) {

        // Builds the section lazily at subscription time, so a subscriber that cancels first gets
        // nothing and no macro section is created.
        Flowable<Section> section = Flowable.create(emitter -> {
                    if(emitter.isCancelled()) return;
                    Section sectionFromMacro = new Section(macroName.replace("_", " "), model).renumberSectionId();
                    emitter.onNext(sectionFromMacro);
                    emitter.onComplete();
        }, BackpressureStrategy.BUFFER);

        return expandStylesAndMacros(section);
    }

    /**
     * Wraps an already built section so it can run through the same expansion pipeline as loaded
     * ones, for example after its model has changed.
     */
    public Flowable<Section> expandSections(Section section) {
        Flowable<Section> callback = Flowable.create(emitter -> {
            if (emitter.isCancelled()) return;
            emitter.onNext(section);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);

        return expandStylesAndMacros(callback);
    }

    private Flowable<Section> loadSectionFromServer(final String apiPath, final String json) {
        return loadSectionFromServer(apiPath, json, 0);
    }
    /**
     * The redirect count travels through every hop so the limits in the core loader apply to the
     * whole chain, including retries after IO errors.
     */
    private Flowable<Section> loadSectionFromServer(final String apiPath, final String json, final int redirectCount) {
        // The waiting-room service may hand back a different URL than the one requested; that URL,
        // not apiPath, is what the token step and the HTTP call receive.
        return queueITService.handleWaitingRoom(apiPath).flatMap(url->
                loadSectionFromServerWithAccessToken(url, json, redirectCount)
                        .subscribeOn(Schedulers.io()));
    }


    private Flowable<Section> loadSectionFromServerWithAccessToken(final String apiPath, final String json, final int redirectCount) {
        // A fresh access token is fetched for each request, and the HTTP call is subscribed on the
        // io scheduler because it blocks.
        return lazyOAuthService.get().getAccessToken().flatMap(accessToken ->
                loadSectionFromServer(apiPath, json, redirectCount, accessToken)
                        .subscribeOn(Schedulers.io()));
    }

    /**
     * Performs the blocking HTTP call and turns the outcome into exactly one terminal event: a
     * section then completion, or one exception type chosen from the response status, HTTP code or
     * thrown error.
     */
    private Flowable<Section> loadSectionFromServer(final String apiPath, final String json,
                                                    final int redirectCount, final String accessToken) {
        return Flowable.create(emitter -> {
            if(emitter.isCancelled()) return;
            long startTime = System.currentTimeMillis();
            Response response = null;

            // Filled by modifySequenceLink with the sequence values it applied; it is stored in
            // the section's cache info so later cache checks know which sequences the response
            // depended on.
            ConcurrentHashMap<String, Integer> sequenceMap = new ConcurrentHashMap<>();

            String url = absoluteUrl(stateService.modifySequenceLink(apiPath, sequenceMap));

            try {

                // The tag returned here is attached to the request only when it is not empty.
                final String tag = createTagAndCancel(url);

                Request.Builder builder;

                if (json != null) {
                    // POST
                    builder = new Request.Builder()
                            .url(url)
                            .post(RequestBody.Companion.create(json, JSON));
                } else
                // GET
                    builder = new Request.Builder().url(url).get();

                // The Authorization header is added only for a non-empty token, so an empty token
                // yields an anonymous request.
                if (StringUtil.isNotEmpty(accessToken)) {
                    builder.addHeader("Authorization", "bearer " + accessToken);
                }

                checkAndAddAkamaiProtectionHeader(builder, url);
                addABTestingHeader(builder);

                if (StringUtil.isNotEmpty(tag)) {
                    builder.tag(tag);
                }

                final Request request = builder.build();
                final Call call = getOkHttpClient().newCall(request);
                // Disposing the subscriber cancels the OkHttp call; a blocked execute then throws
                // an IOException with the message "Canceled", which the IOException handler below
                // logs only at debug level.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });

                response = call.execute();

                // The subscriber may have gone away while the call was running; the body is closed
                // and nothing is emitted in that case.
                if(emitter.isCancelled()) {
                    response.body().close();
                    return;
                }

                if (response.isSuccessful()) {
                    final ResponseBody responseBody = response.body();
                    try {
                        final SectionResponse sectionResponse = readSectionResponse(responseBody.charStream());
                        getCookieService().checkBasketCountFromCookieWithUrl(url);

                        // Every parsed response updates the shared update sequence before its
                        // status is checked, including redirects and errors.
                        stateService.defineUpdateSequence(sectionResponse.getUpdateSequence());

                        if (sectionResponse.isOk()) {
                            final Section section = sectionResponse.getSection();
                            // An ok status without a section is reported as a warning; the message
                            // starts as the localized unknown-error text and, when the status is
                            // not successful, is replaced by statusText or else by the status
                            // error message.
                            if (section == null) {
                                Log.e(TAG, "Unexpected 'null' section from url " + url);

                                String msg = lazyL10NService.get().getString("ux_servererror_unknown_error");
                                if (!sectionResponse.getStatus().isSuccessful()) {
                                    if (StringUtil.isNotEmpty(sectionResponse.getStatusText())) {
                                        msg = sectionResponse.getStatusText();
                                    } else if (StringUtil.isNotEmpty(sectionResponse.getStatus().getErrorMsg())) {
                                        msg = sectionResponse.getStatus().getErrorMsg();
                                    }

                                }

                                emitter.onError(new ServerConnectionExceptionWarn(url, null, msg));
                            } else {
                                // Cache info records the request URL, the applied sequences, the
                                // Expires time and the no-cache flag; the reload URL is apiPath,
                                // the URL handed in after waiting-room handling and before
                                // sequence rewriting.
                                SectionCacheInfo cacheInfo = checkNoCache(url, sequenceMap, response);
                                section.setReloadUrl(apiPath);
                                section.setCacheInfo(cacheInfo);

                                String newMacroHash = sectionResponse.getStatus().getMacroHash();
                                // The hash is read and then cleared from the status object.
                                sectionResponse.getStatus().resetMacroHash();

                                if(SECTION_CACHE_ENABLED){
                                    // A non-empty hash that differs from the origin hash triggers
                                    // a macro reload, and the section is emitted only once the
                                    // reload finishes, so expansion runs with the new macros.
                                    if(!StringUtil.isEmpty(newMacroHash) && !newMacroHash.equals(contextService.getOriginMacroHash())){
                                        macroStateService.addState(MacroReloadState.sectionLoaderNewHash);
                                        contextService.setNewMacroHash(newMacroHash);
                                        registryService.reloadMacros().doOnComplete(() -> {
                                            macroStateService.addState(MacroReloadState.sectionLoaderOK);
                                            emitter.onNext(section);
                                            emitter.onComplete();
                                        }).subscribeOn(Schedulers.from(executor)).subscribe(consumer->{}, error -> {
                                            // Reload failure falls back to the macros stored on
                                            // disk when a cache file exists, otherwise to the
                                            // current macros; every fallback path marks the
                                            // section no-cache so loadSectionFromCacheOrServer
                                            // will not store it.
                                            Log.e(TAG,"onError load macros try again with old stored macros", error);
                                            macroStateService.addState(MacroReloadState.sectionLoaderError);

                                            // ggf mit alten gespeicherten macros resetten
                                            if( registryService.isStoredMacroCacheFile() ) {
                                                registryService.reloadMacrosFromCache()
                                                        .doOnComplete(() -> {
                                                            macroStateService.addState(MacroReloadState.sectionLoaderOK2);
                                                            // section aus cache nicht cachen !!
                                                            section.getCacheInfo().setNoCache();
                                                            emitter.onNext(section);
                                                            emitter.onComplete();
                                                        }).subscribeOn(Schedulers.from(executor)).subscribe(consumer -> {
                                                    },
                                                    error2 -> {
                                                        Log.e(TAG, "onError load macros without macros", error2);
                                                        macroStateService.addState(MacroReloadState.sectionLoaderError1);
                                                        section.getCacheInfo().setNoCache();
                                                        emitter.onNext(section);
                                                        emitter.onComplete();
                                                    });
                                            }else {
                                                Log.e(TAG, "onError load macros without macros ...");
                                                macroStateService.addState(MacroReloadState.sectionLoaderError2);
                                                section.getCacheInfo().setNoCache();
                                                emitter.onNext(section);
                                                emitter.onComplete();
                                            }
                                        });
                                    } else {
                                        emitter.onNext(section);
                                        emitter.onComplete();
                                    }
                                }else {
                                    emitter.onNext(section);
                                    emitter.onComplete();
                                }

                            }
                        } else if (sectionResponse.isRedirect()) {
                            // Routing redirects are not followed here; the exception carries the
                            // target URL and routing list for the caller to act on.
                            if (sectionResponse.isRedirectRouting()) {
                                emitter.onError(
                                        new ServerResponseRedirectException(sectionResponse.getStatus(),
                                                sectionResponse.getHttpUrl(), sectionResponse.getRoutingList(), null));
                            } else {
                                final String relUrl = sectionResponse.getHttpUrl();
                                // A plain redirect is followed by a nested load with redirectCount
                                // + 1 whose events are forwarded to this emitter; with count 4 the
                                // hop runs at count 5, and a further redirect there fails with
                                // ServerResponseException.
                                if (!sectionResponse.getStatus().hasErrorMsg() && redirectCount < MAX_RETRY_COUNT) {
                                    loadSectionFromServer(relUrl, null, redirectCount + 1).subscribe(
                                            value -> {
                                                emitter.onNext(value);
                                            },
                                            error -> {
                                                emitter.onError(error);
                                            },
                                            () -> {
                                                emitter.onComplete();
                                            });
                                } else if (sectionResponse.getStatus().hasErrorMsg()) {
                                    emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), relUrl, null));
                                } else {
                                    Log.e(TAG, "redirectCount " + redirectCount + ", status " + sectionResponse.getStatus() + ", url " + apiPath);
                                    emitter.onError(new ServerResponseException(sectionResponse.getStatus(), relUrl, null));
                                }
                            }
                        } else if (sectionResponse.isLoginRequired()) {
                            // The login-required exception also carries the request JSON along
                            // with the URL.
                            emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), url, json, null));
                        } else if (sectionResponse.isCapacityControl()) {
                            emitter.onError(new ServerResponseCapacityControlExceptionWarn(sectionResponse.getStatus(),
                                    sectionResponse.getHttpUrl(), sectionResponse.getTemplate(), sectionResponse.getModel(), null));
                        } else if (sectionResponse.isReNewToken()) {

                            emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), url, null) );

                        } else if (sectionResponse.isReinitialize()) {
                            // erstmal ohne link !
                            emitter.onError(new ServerResponseRedirectException(sectionResponse.getStatus(), null,
                                    sectionResponse.getRoutingList(), null));
                        } else {
                            emitter.onError(new ServerResponseException(sectionResponse.getStatus(), url, null));
                        }
                    } finally {
                        // Closing the body here runs for every status branch, including the ones
                        // that emitted an error.
                        responseBody.close();
                    }
                } else {
                    response.body().close();

                    // Only HTTP codes that ServerConnectionException treats as retryable get a
                    // wait time; all other codes fail with a plain connection error.
                    if(ServerConnectionException.isErrorDoRetry(response.code())){

                        int retryMS = getRandomWaitTime();
                        String retry = response.header("Retry-After");
                        if (!StringUtil.isEmpty(retry)) {
                            try {
                                // Every run of non-digits is removed before parsing, so "120 "
                                // yields 120; a header with no digits leaves an empty string,
                                // parseInt throws, and the random wait time set above is kept.
                                retry = retry.replaceAll("\\D+", "");
                                retryMS = Integer.parseInt(retry);
                            } catch (Exception ex) {
                                Log.w(TAG, response.code() + " Retry-After, parseInt :'" + retry + "'", ex);
                            }
                        }
                        // The parsed header value is passed on unchanged as the retry time.
                        emitter.onError(new ServerConnectionException(url, response.code(), retryMS));

                    }else {
                        emitter.onError(new ServerConnectionException(url, response.code(), "TXT no connection"));
                    }
                }

            } catch (SocketTimeoutException e) {
                Log.w(TAG, "Timeout retry url :" + url, e);

                // A timeout is reported as a warning with code 503 and a random wait time, so
                // callers treat it like an overloaded server.
                emitter.onError(new ServerConnectionExceptionWarn(url, 503, getRandomWaitTime()));
            } catch (IOException e) {
                // A cancelled call is only logged; otherwise a failure at redirectCount 0 with
                // network available is retried once after a pause, and because the retry runs at
                // count 1, a second failure is reported instead of retried again.
                if (!"Canceled".equals(e.getMessage()) && !emitter.isCancelled()) {
                    String warnMsg = "IOException redirectCount " + redirectCount + ", url " + url +
                            ", error: " + e.getMessage();
                    if (redirectCount == 0 && networkUtils.isNetworkConnected()) {
                        Log.w(TAG, warnMsg);
                        wait500ms();
                        loadSectionFromServer(apiPath, json, redirectCount + 1).subscribe(
                                value -> {
                                    emitter.onNext(value);
                                },
                                error -> {
                                    emitter.onError(error);
                                },
                                () -> {
                                    emitter.onComplete();
                                });
                    } else {
                        if (networkUtils.isNetworkConnected()) {
                            // Stream resets with CANCEL are logged only as warnings, while other
                            // failures on a connected device are logged as HTTP errors.
                            if (warnMsg.contains("stream was reset: CANCEL")) {
                                Log.w(TAG, warnMsg);
                            } else {
                                Log.e(TAG, Log.Type.HttpError, warnMsg);
                            }
                        } else {
                            Log.w(TAG, warnMsg + "; NO Network");
                        }
                        emitter.onError(new ServerConnectionException(url, e, "TXT no connection"));
                    }
                } else {
                    Log.d(TAG, "Canceled request url " + url, e);
                }
            } catch (Exception e) {
                // Any other failure, such as a parse error, follows the same single-retry rule as
                // an IOException, but a cancelled subscriber gets nothing.
                if(!emitter.isCancelled()) {
                    String warnMsg = "redirectCount " + redirectCount + ", url '" + url + "', error: " + e.getMessage();
                    if (redirectCount == 0 && networkUtils.isNetworkConnected()) {
                        Log.w(TAG, warnMsg);
                        wait500ms();
                        loadSectionFromServer(apiPath, json, redirectCount + 1).subscribe(
                                value -> {
                                    emitter.onNext(value);
                                },
                                error -> {
                                    emitter.onError(error);
                                },
                                () -> {
                                    emitter.onComplete();
                                });
                    } else {
                        if (networkUtils.isNetworkConnected()) {
                            Log.e(TAG, Log.Type.HttpError, warnMsg);
                        } else {
                            Log.w(TAG, warnMsg + "; NO Network");
                        }
                        emitter.onError(new ServerConnectionException(url, e, null));
                    }
                }
            } finally {
                // The response is closed again even when the body was already closed; any error
                // from this close is only logged.
                if(response != null) {
                    try {
                        response.close();
                    } catch (Exception e) {
                        Log.e(TAG, "close response", e);
                    }
                }
            }
        }, BackpressureStrategy.BUFFER); /* parameter */
    }

    /**
     * Builds cache info from the Expires header, converted through Type.httpExpiresDateFormat, and
     * the no-cache flag of Cache-Control.
     */
    private SectionCacheInfo checkNoCache(String url, Map<String, Integer> sequenceMap, Response response) {

        long expiresDate = Type.httpExpiresDateFormat(response.headers().get("Expires"));
        boolean isNoCache = response.cacheControl().noCache();
        return new SectionCacheInfo(url, sequenceMap, expiresDate, isNoCache);
    }

    /**
     * The cache key is the absolute, sequence-adjusted URL; on a hit the cached section is already
     * expanded, and on a miss the server section is expanded and then stored under its cache info
     * URL unless it is marked no-cache.
     */
    private Flowable<Section> loadSectionFromCacheOrServer(String apiPath) {

        return loadSectionFromCache(absoluteUrl(stateService.modifySequenceLink(apiPath)))
                .switchIfEmpty(
                        expandStylesAndMacros(loadSectionFromServer(apiPath, null))
                                .map((section) -> {
                                    final SectionCacheInfo info = section.getCacheInfo();

                                    if (info != null && !info.isNoCache()) {
                                        cache.put(info.getCacheUrl(), new SectionCacheEntry(section, stateService));
                                    }
                                    return section;
                                })
                );
    }

    public boolean isSectionUrlInCache(String url){
        if( cache != null ) {
            // Uses the same key derivation as loadSectionFromCacheOrServer, so both agree on which
            // entry belongs to a URL.
            String key = absoluteUrl(stateService.modifySequenceLink(url));
            SectionCacheEntry entry = cache.get(key);
            if (entry != null && entry.isValid())
                return true;
        }
        return false;
    }

    /**
     * Completes without a value on a miss, a missing cache or an invalid entry, which is what lets
     * switchIfEmpty fall through to the server; invalid entries are removed as they are found.
     */
    private Flowable<Section>  loadSectionFromCache(String url) {
        final Flowable<Section> section = Flowable.create(emitter -> {
            if(emitter.isCancelled()) return;
            if( cache != null ) {
                SectionCacheEntry entry = cache.get(url);
                if (entry != null) {
                    if( entry.isValid() ) {
                        emitter.onNext(entry.section);
                    }else{
                        cache.remove(url);
                    }
                }
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER); /* parameter */

        return section;
    }

    private Flowable<Section> loadSectionFromAssets(final String url) {
        final Flowable<Section> section = Flowable.create(emitter -> {
            long start = System.currentTimeMillis();
            if(emitter.isCancelled()) return;
            try {
                // Drops the seven-character "assets:" prefix, so "assets:home.json" opens
                // "home.json", which is read as UTF-8.
                final String name = url.substring(7);
                final InputStreamReader reader = new InputStreamReader(assetManager.open(name), "utf-8");
                try {
                    final SectionResponse sectionResponse = readSectionResponse(reader);
                    // An ok response is emitted as is and not expanded here; callers wrap this
                    // stream in the expansion pipeline.
                    if (sectionResponse.isOk()) {
                        final Section assetSection = sectionResponse.getSection();
                        emitter.onNext(assetSection);
                        emitter.onComplete();
                    } else if (sectionResponse.isLoginRequired()) {
                        // Content of assets is not hosted on any server, so any request to authenticate/
                        // login has nowhere to be received. Surface the failure on the error object:
                        emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), url, null));
                    } else {
                        // Any other status becomes an IOException, which the catch below turns
                        // into the stream's error.
                        throw new IOException("Assets section response not ok: " + sectionResponse.getStatusText());
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "load " + url, e);
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER); /* parameter */

        return section;
    }

    /**
     * A new Gson from createSectionGson is built for every parse.
     */
    private SectionResponse readSectionResponse(Reader reader) {
        final long start = System.currentTimeMillis();
        final Gson gson = createGson();
        final SectionResponse result = gson.fromJson(reader, SectionResponse.class);
        return result;
    }

    private Gson createGson() {
        return createSectionGson();
    }

    /**
     * Paths starting with "/" are prefixed with the server from the system property
     * "dravirix.server", or its default value; any other string, including full URLs, is returned
     * unchanged.
     */
    public static String absoluteUrl(String url) {
        if (url.startsWith("/")) {
            return System.getProperty("dravirix.server", "https://mg.tickets.example") + url;
        }
        return url;
    }


    private Flowable<Section> expandStylesAndMacros(Flowable<Section> section) {
        return plainExpandStylesAndMacros(section);
    }


    /**
     * Runs five steps in order: collect styles, collect macros, expand macros with a pooled
     * Cloner, expand styles, renumber section IDs. Styles are expanded after macros, so the style
     * pass also sees content the macros produced; the work runs on the executor and results arrive
     * on the main scheduler.
     */
    private Flowable<Section> plainExpandStylesAndMacros(Flowable<Section> section) {
        final AtomicLong time = new AtomicLong(System.currentTimeMillis());
        return section
                .map(s -> {
                    final long current = System.currentTimeMillis();
                    time.set(current);
                    return styleRegistry.collectStyles(s);
                })
                .map(macroRegistry::collectMacros)
                .map(s -> {
                    // The cloner is borrowed from the pool and handed back after expansion; if
                    // expandMacros throws, it is not handed back and a later get creates a new
                    // one.
                    final Cloner cloner = threadLocalCloner.get();
                    final Section result = macroRegistry.expandMacros(cloner, s);
                    threadLocalCloner.set(cloner);
                    return result;
                })
                .map(styleRegistry::expandStyles)
                .map(s -> {
                    s.renumberSectionId();
                    return s;
                })
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    // Pool of reusable Cloner instances shared across threads
    ThreadLocal<Cloner> threadLocalCloner = new ThreadLocal<Cloner>(){

        private static final String TTAG = "ThreadLocal<Cloner>";
        private static final boolean C_DEBUG = false;
        private AtomicInteger cCount = new AtomicInteger();
        private List<Cloner> clonerList = Collections.synchronizedList(new ArrayList<Cloner>());

        // Ignores the calling thread: the pool is a shared list, and a new Cloner is created when
        // the list is empty or yields a null entry.
        @Override
        public Cloner get() {

            synchronized (clonerList) {
                if( clonerList.size() == 0 ) {
                    if(C_DEBUG)Log.w(TTAG, "new Cloner "+ cCount.incrementAndGet());
                    return new Cloner();
                }
                // Takes the first pooled instance, so each Cloner is used by only one caller at a
                // time until set returns it.
                Cloner cloner =  clonerList.remove(0);
                if( cloner == null ) {
                    if (C_DEBUG) Log.w(TTAG, "new again Cloner :" + cCount.incrementAndGet());
                    cloner = new Cloner();
                }
                return cloner;
            }
        }

        @Override
        public void set(Cloner cloner) {
            synchronized (clonerList){
                if(C_DEBUG)Log.w(TTAG, "get Cloner "+ clonerList.size());
                clonerList.add(cloner);
            }
        }
    };

    public static void printSection(final String TAG, final String info,final Section section) {
    }

    /**
     * Reads a page by its load value and then drops it from the page store, so a second read with
     * the same value returns null unless the page is a home page.
     */
    public Section loadPageFromCache(Long loadHint) {
        SectionCacheEntry entry;
        if( PAGE_CACHE){
            entry = pageCache.get(loadHint);
        }else {
            entry = cache.get(PC + loadHint);
        }

        Section page = entry != null ? entry.section : null;
        removePageFromCache(page);
        return page;
   }

    /**
     * Marks the page as coming from the cache and stores it under its load value, replacing any
     * page with the same value; the entry is built without a state service.
     */
    public void persistPageInCache(Section page) {

        if (page != null) {

            if( PAGE_CACHE){

                // A page already stored under the same load value with a different reload URL is
                // logged as a warning before it is replaced.
                if(pageCache.get(page.getLoaded()) != null ) {
                    Section section = pageCache.get(page.getLoaded()).section;

                    if(    page.getReloadUrl()!= null
                        && section != null
                        && section.getReloadUrl() != null
                        && !page.getReloadUrl().equals(section.getReloadUrl())) {
                        Log.w(TAG, "%% Section with diff reload url and same time stamp :" + page.toStringShort());
                        Log.w(TAG, "%% Section existing                                 :" + section.toStringShort());
                    }

                }
                page.setFromCache(true);
                pageCache.put(page.getLoaded(), new SectionCacheEntry(page, null));
            }else {
                cache.put(PC+page.getLoaded(), new SectionCacheEntry(page, null));
            }
        }
    }

    private void removePageFromCache(Section page){

        if(page == null) return;
        if( PAGE_CACHE) {

            // keep the home page in the cache
            if((page.getReloadUrl()==null || !page.getReloadUrl().contains("/home?")) )
                pageCache.remove(page.getLoaded());
        }else {
            cache.remove(PC + page.getLoaded());
        }

    }
    /**
     * Removes a section from the shared cache using the URL recorded in its cache info; sections
     * without cache info are left alone.
     */
    public void removeSectionFromCache(Section page) {
        if (page != null && page.getCacheInfo() != null) {
            String url = page.getCacheInfo().getCacheUrl();
            cache.remove(url);
        }
    }

    /**
     * Derives the same absolute, sequence-adjusted URL as a server load, then removes the first
     * matching URL from the HTTP client's response cache; any error is logged and not thrown.
     */
    public void removePageFromOkCacheCache(String url){

        if (url == null) return;

        String relUrl = null;
        try {
            ConcurrentHashMap<String, Integer> sequenceMap = new ConcurrentHashMap<>();
            relUrl = absoluteUrl(stateService.modifySequenceLink(url, sequenceMap));

            Iterator<String> iterator = getOkHttpClient().cache().urls();
            if(iterator.toString().equals(relUrl)){
                iterator.remove();
            }else {
                // Stops at the first match, so only one cached URL is removed per call.
                while (iterator.hasNext()) {
                    String cacheUrl = iterator.next();
                    if(cacheUrl.toString().equals(relUrl)) {
                        iterator.remove();
                        break;
                    }
                }
            }

        } catch(Exception ex){
            Log.e(TAG, "remove page from http cache " + (relUrl != null ? relUrl: url), ex);
        }
    }


    /**
     * A timeout maps to RETRY and a device-not-supported error to SAFETYNET_ERROR; any other error
     * maps by connectivity, to UNKOWN_RETRY when connected and NO_NETWORK_RETRY otherwise.
     */
    private NetworkErrorEnum exceptionToNetworkError(Throwable e){
        NetworkErrorEnum errorEnum = NetworkErrorEnum.RETRY;
        if (e instanceof SocketTimeoutException) {
            errorEnum = NetworkErrorEnum.RETRY;
        } else if (e instanceof StartActivity.DeviceNotSupportedThrowable) {
            errorEnum = NetworkErrorEnum.SAFETYNET_ERROR;
        } else if (networkUtils.isNetworkConnected()) {
            errorEnum = NetworkErrorEnum.UNKOWN_RETRY;
        } else {
            errorEnum = NetworkErrorEnum.NO_NETWORK_RETRY;
        }
        return errorEnum;
    }

    /**
     * Shows the no-network retry page with a random wait time.
     */
    public Flowable<Section> handleNetworkError() {

        return handleErrorAndRetry(NetworkErrorEnum.NO_NETWORK_RETRY, -1);
    }

    public Flowable<Section> handleErrorAndRetry(Throwable e, int retryMS) {

       return handleErrorAndRetry(exceptionToNetworkError(e), retryMS);
    }
    public Flowable<Section> handleErrorAndRetry(NetworkErrorEnum errorEnum, int retryMS) {

        // Values below 10, including the -1 passed by handleNetworkError, are replaced with a
        // random wait time; 2500 is kept as is.
        retryMS = (retryMS < 10) ? getRandomWaitTime() : retryMS;

        // Each error kind maps to a bundled error page; an unknown kind is logged and keeps the
        // waiting-room page.
        String apiPath = "assets:waiting_room_error_page.json";
            switch(errorEnum){
            case RETRY:
                apiPath = "assets:waiting_room_error_page.json";
                break;
            case NO_NETWORK_RETRY:
                apiPath = "assets:network_connection_error_page_retry.json";
                break;
            case UNKOWN_RETRY:
                apiPath = "assets:network_error_unknown_retry_page.json";
                break;
            case NO_RETRY:
                apiPath = "assets:server_connection_error_page.json";
                break;
            case SAFETYNET_ERROR:
                apiPath = "assets:safetynet_error_page.json";
                break;
            default:
                Log.e(TAG, "Unknown Network error "+errorEnum);
                break;
        }
        // The no-retry page is expanded without a "time" entry in its model.
        if( NetworkErrorEnum.NO_RETRY.equals(errorEnum)){
            return plainExpandStylesAndMacros(loadSectionFromAssets(apiPath));
        }

        int retryFinal = retryMS;
        return plainExpandStylesAndMacros(
                loadSectionFromAssets(apiPath)
                        .map(section -> {
                            // The retry time is written into the page model under "time", and only
                            // when the section has a model.
                            if(section != null && section.getModel() != null) {
                                if (retryFinal > -1) {
                                    section.getModel().put("time", retryFinal);
                                } else
                                    section.getModel().put("time", getRandomWaitTime());
                            }
                            return section;
                                })
        );
    }

    /**
     * Returns the callback stored under the key, or null when the key is null.
     */
    public CallbackFunctionalInterface getRetryAction(String retryKey) {
        if( retryKey == null ) return null;

        return actionLRUCache.get(retryKey);
    }

    public void removeRetryAction(String retryKey) {
        if( retryKey != null ) {
            actionLRUCache.remove(retryKey);
        }
    }

    /**
     * The key joins the action name with the current millis, for example "reload_1000"; two adds
     * with the same action in the same millisecond get the same key, and the second callback
     * replaces the first.
     */
    public String addRetryAction(String action, CallbackFunctionalInterface callback) {
        String retryKey = new String(action+"_"+System.currentTimeMillis());
        actionLRUCache.put(retryKey, callback);
        return retryKey;
    }
}
