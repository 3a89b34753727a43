/*
 * Issues app server requests through OkHttp and returns their results as RxJava Flowables, and
 * also downloads PDF files through the system DownloadManager. The public loaders get an access
 * token first, then run a blocking call whose JSON body is parsed into a DataResponse. That
 * response's status picks one thing to emit: the data payload, the whole response, a typed server
 * exception, or a followed redirect. Paths starting "internal:" or "assets:" are read from local
 * storage instead of the network. Every request resolves its URL through the inherited
 * stateService and tags it through createTagAndCancel; PDF results reach the UI as RxBus events
 * from a one-shot broadcast receiver.
 */
package de.dravirix.app.loader;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions3.RxPermissions;

import de.dravirix.app.R;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Sequence;
import de.dravirix.app.model.exceptions.ETicketServerException;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerConnectionExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.utils.MacroReloadState;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static io.reactivex.rxjava3.schedulers.Schedulers.io;
import static java.lang.System.currentTimeMillis;

/**
 * Dependencies are field-injected in the constructor; the HTTP client, cookie, OAuth, state and
 * localisation services come from AbstractLoader.
 */
public class DataLoader extends AbstractLoader {

    /**
     * Caps how many server-sent redirects sendRequestToServer follows, counted by redirectCount.
     * It is not used for HTTP status retries.
     */
    private static final int MAX_RETRY_COUNT = 5;
    private static final String TAG = DataLoader.class.getSimpleName();
    /**
     * The PDF type is always set on the viewer intent, and the download's reported type is
     * compared against both constants to choose between opening a viewer and showing an HTML page.
     */
    private static final String MIME_TYPE_PDF = "application/pdf";
    private static final String MIME_TYPE_HTML = "text/html";

    @Inject Context appContext;
    @Inject RxBus bus;
    @Inject MacroStateService macroStateService;
    @Inject ContextService contextService;
    @Inject NetworkUtils networkUtils;

    /**
     * Pool of 8 threads used as the subscribe scheduler by the public async loaders and the PDF
     * download, so at most 8 of those jobs start in parallel.
     */
    private final Executor executor;

    public DataLoader() {
        // The pool is created before injection, but the injected fields are null until the inject
        // call that follows returns, so no request can be built inside this constructor.
        executor = Executors.newFixedThreadPool(8);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Load data and unpack data from DataResponse.
     * @param url get data
     * @return data
     */
    public Flowable<Object> loadData(String url) {
        // mapData is true, so subscribers get the payload of DataResponse.getData() when it is
        // present. Results are delivered on the main-thread scheduler from Log.
        return sendRequestToServer(url, true, null, 0)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /** Post data to server and return the DataResponse. */
    @SuppressWarnings("unchecked")
    public Flowable<Object> postDataToServer(String url, Map<String, ?> post) {
        // No subscribe or observe schedulers are set here, so the token fetch runs on the
        // subscriber's thread and results arrive on the io thread used by the inner request.
        // postDataToServerAsync adds the executor and main-thread schedulers. The cast only
        // changes the generic type and does not copy the map.
        return sendRequestToServer(url, false, (Map<String, Object>) post, 0);
    }

    /** Post data to server and read data from DataResponse. */
    public Flowable<Object> loadDataWithPost(String url, Map<String, Object> post) {
        return sendRequestToServer(url, true, post, 0)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /**  Load and return data in DataResponse. */
    public Flowable<Object> loadDataResponse(String url) {
        return sendRequestToServer(url, false, null, 0)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /**
     * Get data from server.
     * @param url   URL
     * @param data {@code true} for read data only
     * @return DataResponse or data
     */
    private Flowable<Object> sendRequestToServer(final String url, final boolean data,
                                                 final Map<String, Object> post, final int redirectCount) {
        // Each request first fetches an access token, then runs the blocking request on an io
        // thread. Redirect and retry paths call back into this method, so each retry fetches a
        // token again.
        return lazyOAuthService.get().getAccessToken()
                .flatMap(token -> sendRequestToServer(url, data, post, redirectCount, token)
                        .subscribeOn(io())
                );
    }

    /**
     * The long running method.
     */
    private Flowable<Object> sendRequestToServer(final String relativeUrl, final boolean mapData,
                                                 final Map<String, Object> params,
                                                 final int redirectCount, final String token) {
        // The blocking work runs inside Flowable.create. Every path ends in exactly one of onNext
        // plus onComplete, onError, or a nested Flowable whose signals are forwarded to this
        // emitter. The one exception is an IOException with the message "Canceled", which signals
        // nothing.
        return Flowable.create((FlowableEmitter<Object> emitter) -> {
            if (emitter.isCancelled()) {
                return;
            }

            // Resolves the sequence-modified link into an absolute URL. The rest of the method
            // uses this URL, but retries start again from relativeUrl so the link is modified
            // again.
            final String url = absoluteUrl(stateService.modifySequenceLink(relativeUrl));

            Response response = null;
            try {
                long start = currentTimeMillis();
                final Request.Builder reqBuilder;
                // Local sources are handled before any tag or HTTP request is made. An "internal:"
                // file always emits a whole DataResponse, whatever mapData says.
                if(url!=null&&url.startsWith("internal:")) {
                    loadInternalFile(url, emitter);
                    return;
                }
                // The 7-character "assets:" prefix is stripped. For example, "assets:demo.json"
                // opens "demo.json" from the asset manager and emits the raw parsed JSON, not a
                // DataResponse.
                if(url.startsWith("assets:"))
                {
                    try (InputStreamReader assetReader = new InputStreamReader(assetManager.open(url.substring(7)),
                            "utf-8")) {
                        emitter.onNext(
                                new Gson().fromJson(assetReader, Object.class));
                        emitter.onComplete();
                    } catch (IOException e) {
                        emitter.onError(e);
                    }
                    return;
                }
                // When the tag returned here is non-empty, it is attached to the request further
                // down.
                final String tag = createTagAndCancel(url);
                if (params == null) {
                    reqBuilder = new Request.Builder()
                            .url(url)
                            .get();
                } else {
                    // Any non-null params map, even an empty one, turns the request into a POST
                    // whose body is the map serialized as JSON. A null map sends a GET.
                    final String json = new Gson().toJson(params);
                    RequestBody body = RequestBody.Companion.create(json, JSON);
                    reqBuilder = new Request.Builder().url(url).post(body);
                }

                // An empty or missing token sends the request without an Authorization header
                // instead of failing.
                if (StringUtil.isNotEmpty(token)) {
                    reqBuilder.addHeader("Authorization", "bearer " + token);
                }

                // Both inherited helpers may add headers. They must run before build(), because
                // the request is immutable after that.
                checkAndAddAkamaiProtectionHeader(reqBuilder, url);

                addABTestingHeader(reqBuilder);

                if (StringUtil.isNotEmpty(tag)) {
                    reqBuilder.tag(tag);
                }

                Request request = reqBuilder.build();
                // A new client is built from the shared client's builder for each call, so
                // per-call changes to the builder don't alter the shared client.
                Call call = getOkHttpClient().newBuilder().build().newCall(request);

                // Disposing the subscription cancels the in-flight call. execute() then throws an
                // IOException with the message "Canceled", which the catch below ignores on
                // purpose.
                emitter.setCancellable(() -> call.cancel());

                response = call.execute();
                // Cancellation can happen while execute() is blocking, so this is checked again
                // before any signal is emitted. The finally block still closes the response.
                if (emitter.isCancelled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    try (ResponseBody body = response.body()) {
                        // The body is parsed as a DataResponse, and the try-with-resources closes
                        // it once the status has been handled.
                        DataResponse dataResp = readDataResponse(body.charStream());

                        // The basket count is checked from the cookie after every parsed
                        // successful HTTP response, whatever the server status inside it.
                        getCookieService().checkBasketCountFromCookie();

                        // The update sequence is stored before the status is examined, so error
                        // responses also update the state service.
                        List<Sequence> sequence = dataResp.getUpdateSequence();
                        stateService.defineUpdateSequence(sequence);

                        if(dataResp.isOk()){
                            // A new macro hash is ignored on the initContext and createContext
                            // calls. Elsewhere, a non-empty hash that differs from the original
                            // one records a reload state and stores the hash for later use.
                            String macroHash = dataResp.getStatus().getMacroHash();
                            if(!StringUtil.isEmpty(macroHash)&&
                                    !url.contains("/initContext")&&!url.contains("/createContext")){
                                if(!macroHash.equals(contextService.getOriginMacroHash())){
                                    macroStateService.addState(MacroReloadState.dataLoaderNewHash);
                                    contextService.setNewMacroHash(macroHash);
                                }
                            }

                            // A response can be "ok" yet unsuccessful. That case becomes a warning
                            // exception carrying the relative URL and the data as a map, not the
                            // absolute URL.
                            if(!dataResp.getStatus().isSuccessful()){
                                emitter.onError(new ServerResponseExceptionWarn(dataResp.getStatus(),
                                        relativeUrl, Type.asMap(dataResp.getData())));
                            } else {
                                // When mapData is true but the payload is null, the whole
                                // DataResponse is emitted instead, so subscribers must be able to
                                // handle both types.
                                if(mapData&&dataResp.getData()!=null)
                                {
                                    emitter.onNext(dataResp.getData());
                                } else {
                                    emitter.onNext(dataResp);
                                }
                                emitter.onComplete();
                            }
                        } else if (dataResp.isRepeatableError()) {
                            // When a routing list is present, the exception carries a callback. If
                            // the user confirms, it posts a RoutingEvent with that list on the
                            // bus, and declining does nothing.
                            if(dataResp.getRoutingList()!=null)
                                emitter.onError(new ServerResponseExceptionWarn(dataResp.getStatus(),
                                    url,
                                    confirm->{ if(confirm) bus.post(new RoutingEvent(dataResp.getRoutingList())); }, Type.asMap(dataResp.getData())));
                            else
                                emitter.onError(new ServerResponseExceptionWarn(dataResp.getStatus(),
                                    url, Type.asMap(dataResp.getData())));
                        } else if (dataResp.isRedirect()) {
                            // Routing redirects are never followed here. They are reported as a
                            // redirect exception carrying the target URL and routing list.
                            if(dataResp.isRedirectRouting()){
                                emitter.onError(new ServerResponseRedirectException(dataResp.getStatus(), dataResp.getHttpUrl(),
                                        dataResp.getRoutingList(), Type.asMap(dataResp.getData())));
                            }
                            else
                            {
                                String httpUrl = dataResp.getHttpUrl();
                                // This status is reported as a warning exception with the redirect
                                // URL, even when a URL is present and the redirect budget remains.
                                if ("STATE_ACCOUNT_NOT_CONNECTED".equals(dataResp.getStatusText())) {
                                    emitter.onError(new ServerResponseExceptionWarn(dataResp.getStatus(),
                                            httpUrl, Type.asMap(dataResp.getData())));
                                } else if (httpUrl != null && redirectCount < MAX_RETRY_COUNT) {
                                    // The redirect is followed through the token-fetching overload
                                    // with null params, so it is always a GET. With
                                    // MAX_RETRY_COUNT of 5, calls numbered 0 through 4 may follow,
                                    // so at most five redirects are chained before a
                                    // ServerResponseException is raised.
                                    sendRequestToServer(httpUrl, mapData, null, redirectCount + 1)
                                            .subscribe(emitter::onNext, e -> emitter.onError(e), emitter::onComplete);
                                } else {
                                    // This is reached when there is no redirect URL or the
                                    // redirect count has hit the cap.
                                    emitter.onError(new ServerResponseException(dataResp.getStatus(),
                                            httpUrl, Type.asMap(dataResp.getData())));
                                }

                            }
                        } else if (dataResp.isLoginRequired()) {
                            // A status that needs login is reported as a warning exception,
                            // leaving it to the subscriber to react.
                            emitter.onError(new ServerResponseExceptionWarn(dataResp.getStatus(), url,
                                    Type.asMap(dataResp.getData())));
                        } else if (dataResp.isCapacityControl()) {
                            // The capacity-control exception carries the redirect URL, template
                            // and model from the response, so the subscriber can show the waiting
                            // page.
                            emitter.onError(new ServerResponseCapacityControlExceptionWarn(dataResp.getStatus(),
                                            dataResp.getHttpUrl(), dataResp.getTemplate(), dataResp.getModel(),
                                            Type.asMap(dataResp.getData())));
                        } else if (dataResp.isReNewToken()) {
                            // This exception has no data map. It is flagged as coming from a data
                            // request so that its handler can tell it apart from other token
                            // renewals.
                            ServerResponseExceptionWarn exc = new ServerResponseExceptionWarn(dataResp.getStatus(), url,null);
                            exc.setFromDataRequest(true);
                            emitter.onError(exc);
                        } else if (dataResp.isReinitialize()) {
                            // Reinitialize is reported as a redirect exception with no URL and no
                            // data, carrying only the routing list.
                            emitter.onError(new ServerResponseRedirectException(dataResp.getStatus(), null,
                                    dataResp.getRoutingList(), null));
                        } else {
                            // Any status not matched above falls through to a plain
                            // ServerResponseException.
                            emitter.onError(new ServerResponseException(dataResp.getStatus(),
                                    url, Type.asMap(dataResp.getData())));
                        }
                    }
                } else {
                    // The error body is closed at once, because only the status code and headers
                    // are needed.
                    response.body().close();
                    // The wait time passed with the exception is a random default unless a
                    // Retry-After header can be parsed. Codes that isErrorDoRetry rejects carry a
                    // null wait.
                    if (ServerConnectionException.isErrorDoRetry(response.code())) {
                        int sec = getRandomWaitTime();
                        String retry = response.header("Retry-After");
                        if (!StringUtil.isEmpty(retry)) {
                            try {
                                // Non-digits are stripped before parsing. For example, "120 s"
                                // becomes "120", a 120-second wait. A header with no digits
                                // becomes an empty string, so the parse throws and the random wait
                                // is kept.
                                retry = retry.replaceAll("\\D+", "");
                                sec = Integer.parseInt(retry);
                            } catch (Exception e) {
                                Log.w(TAG, response.code() + " Retry-After, parseInt :'" + retry + "'", e);
                            }
                        }

                        emitter.onError(new ServerConnectionException(url,
                                response.code(), sec));
                    } else {
                        emitter.onError(new ServerConnectionException(url, response.code(),
                                null));
                    }
                }
            } catch (SocketTimeoutException e) {
                // A read or connect timeout is reported as a warning with status 503 and a random
                // wait, so that subscribers can treat it like a busy server.
                Log.w(TAG, "Timeout retry url :" + url, e);
                emitter.onError(new ServerConnectionExceptionWarn(url, HttpURLConnection.HTTP_UNAVAILABLE, getRandomWaitTime()));

            } catch (IOException e) {
                // The message "Canceled" comes from a disposed call, and no signal is sent because
                // the subscriber is already gone.
                if (!"Canceled".equals(e.getMessage())) {
                    String err = "IOException redirectCount " + redirectCount + ", url " + url + ", error: " + e.getMessage();
                    // Special case for IOException
                    if (redirectCount == 0 && networkUtils.isNetworkConnected()) {
                        Log.w(TAG, err);
                        wait500ms();
                        // Only the first attempt is retried, and only while the device reports a
                        // network connection. The retry waits about 500 ms, fetches a new token,
                        // and passes redirectCount 1, which also uses up one step of the redirect
                        // budget.
                        sendRequestToServer(relativeUrl, mapData, params, redirectCount + 1)
                                .subscribe(emitter::onNext, e2 -> emitter.onError(e2), emitter::onComplete);

                    } else {
                        // It is logged as an HTTP error only while connected. Offline failures are
                        // logged as warnings and still reach the subscriber as a
                        // ServerConnectionException.
                        if(networkUtils.isNetworkConnected())
                            Log.e(TAG, Log.Type.HttpError, err, e);
                        else
                            Log.w(TAG, err+"; NO Network");
                        emitter.onError(new ServerConnectionException(url, e, null));
                    }
                }
            } catch (Exception e) {
                final String err = "redirectCount " + redirectCount + ", url :'" + url + "', error: " + e.getMessage();
                // Other exceptions, such as JSON parse failures or a null body, get the same
                // single retry after about 500 ms as IOExceptions.
                if (redirectCount == 0 && networkUtils.isNetworkConnected()) {
                    Log.w(TAG, err);

                    wait500ms();

                    // The retry's signals are forwarded to this emitter, so the subscriber sees
                    // one stream whichever attempt succeeds.
                    this.sendRequestToServer(
                            relativeUrl, mapData, params, redirectCount + 1).subscribe(
                            emitter::onNext, emitter::onError, emitter::onComplete);

                } else {
                    if(networkUtils.isNetworkConnected())
                        Log.e(TAG, Log.Type.HttpError, err, e);
                    else
                        Log.w(TAG, err+"; NO Network");
                    emitter.onError(new ServerConnectionException(url, e, null));
                }
            } finally {
                // The response is closed even on the early return after cancellation. Closing an
                // already-closed body is harmless, and failures here are only logged.
                if (response != null) {
                    try {
                        response.close();
                    } catch(Exception e){
                        Log.e(TAG, "close response", e);
                    }
                }
            }
        },
                BackpressureStrategy.BUFFER);
    }

    /**
     * Send Post data to server.
     * @param url   URL
     * @return Data
     */
    public Flowable<Object> postDataToServerAndReadJson(String url, Map<String, Object> post, Class type, int redirectCount) {
        // Like the DataResponse loader, but the body is parsed straight into the given class.
        // Tokens are fetched per attempt, and no outer schedulers are applied.
        return lazyOAuthService.get().getAccessToken()
                    .flatMap(token -> postDataToServerAndReadJson(url, post, type, redirectCount, token).subscribeOn(io()));
    }

    /**
     * Send Post data to server.
     * @param url   URL
     * @return Data
     */
    private Flowable<Object> postDataToServerAndReadJson(final String url, final Map<String, Object> post,
                                                         final Class type, final int redirectCount, final String token) {
        // Non-success handling is narrower than in sendRequestToServer. Only HTTP 503 gets a
        // Retry-After wait, and redirectCount only counts the single I/O retry.
        return Flowable.create((FlowableEmitter<Object> emitter) -> {
            if (emitter.isCancelled()) {
                return;
            }
            Log.w(TAG, "@@ Untested Code ....");
            Response response = null;
            final String fullUrl = absoluteUrl(stateService.modifySequenceLink(url));
            try {
                long start = currentTimeMillis();
                final Request.Builder reqBuilder;
                // Unlike sendRequestToServer, this creates the tag before the internal-file check,
                // so internal loads also go through createTagAndCancel.
                final String tag = createTagAndCancel(fullUrl);
                if(fullUrl!=null&&fullUrl.startsWith("internal:")) {
                    loadInternalFile(fullUrl, emitter);
                    return;
                }
                // A null post map sends a GET, and any other map is sent as a JSON POST body.
                if (post == null) {
                    reqBuilder = new Request.Builder()
                            .url(fullUrl)
                            .get();
                } else {
                    final String json = new Gson().toJson(post);
                    RequestBody body = RequestBody.Companion.create(json, JSON);
                    reqBuilder = new Request.Builder().url(fullUrl).post(RequestBody.Companion.create(json, JSON));
                }


                // The client builder is taken before the headers are added, and a client is built
                // from it only when the call is made.
                OkHttpClient.Builder builder = getOkHttpClient().newBuilder();
                if(StringUtil.isNotEmpty(token)){
                    reqBuilder.addHeader("Authorization", "bearer " + token);
                }

                checkAndAddAkamaiProtectionHeader(reqBuilder, fullUrl);

                if (StringUtil.isNotEmpty(tag)) {
                    reqBuilder.tag(tag);
                }

                Request request = reqBuilder.build();
                Call call = builder.build().newCall(request);

                emitter.setCancellable(() -> call.cancel());

                response = call.execute();
                if (emitter.isCancelled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    try (ResponseBody body = response.body()) {
                        // The whole body is parsed into the class passed in, with no DataResponse
                        // status handling, so server-side errors reach the subscriber as ordinary
                        // data.
                        Object data = readJsonData(body.charStream(), type);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                } else {
                    response.body().close();
                    // For example, a 503 with "Retry-After: 30" fails with a 30-second wait, while
                    // a 500 fails with a null wait.
                    if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                        int sec = getRandomWaitTime();
                        String retry = response.header("Retry-After");
                        if (!StringUtil.isEmpty(retry)) {
                            try {
                                retry = retry.replaceAll("\\D+","");
                                sec = Integer.parseInt(retry);
                            } catch (Exception e) {
                                Log.w(TAG, "503 Retry-After, parseInt :'"+retry+"'", e);
                            }
                        }

                        emitter.onError(new ServerConnectionException(fullUrl,
                                HttpURLConnection.HTTP_UNAVAILABLE, sec));
                    } else {
                        emitter.onError(new ServerConnectionException(fullUrl, response.code(), null));
                    }
                }
            } catch (SocketTimeoutException e) {
                Log.w(TAG, "Timeout retry url :" + fullUrl, e);
                emitter.onError(new ServerConnectionExceptionWarn(fullUrl, HttpURLConnection.HTTP_UNAVAILABLE, getRandomWaitTime()));

            } catch (IOException e) {
                // Apart from cancellation, the first attempt is retried once after about 500 ms
                // while online. Later failures, or failures while offline, end as a
                // ServerConnectionException.
                if (!"Canceled".equals(e.getMessage())) {
                    final String err = "IOException redirectCount " + redirectCount + ", url " + fullUrl + ", error: " + e.getMessage();
                    // Special case for IOException
                    if (redirectCount == 0 && networkUtils.isNetworkConnected()) {
                        Log.w(TAG, err);
                        wait500ms();
                        // The retry passes the original relative url, so the link is resolved
                        // again and a new token is fetched.
                        postDataToServerAndReadJson(url, post, type, redirectCount + 1).subscribe(
                                emitter::onNext, e1 -> emitter.onError(e1), emitter::onComplete);

                    } else {
                        if(networkUtils.isNetworkConnected())
                            Log.e(TAG, Log.Type.HttpError, err);
                        else
                            Log.w(TAG, err+"; NO Network");
                        emitter.onError(new ServerConnectionException(fullUrl, e, null));
                    }
                }
            } catch (Exception e) {
                final String err = "redirectCount " + redirectCount + ", url '" + fullUrl + "', error: " + e.getMessage();
                // Parse and other runtime failures get the same single online retry as I/O errors.
                if (redirectCount == 0 && networkUtils.isNetworkConnected()) {
                    Log.w(TAG, err);

                    wait500ms();

                    this.postDataToServerAndReadJson(
                            url, post, type, redirectCount + 1).subscribe(
                            emitter::onNext, emitter::onError, emitter::onComplete);

                } else {
                    if(networkUtils.isNetworkConnected())
                        Log.e(TAG, Log.Type.HttpError, err);
                    else
                        Log.w(TAG, err+"; NO Network");
                    emitter.onError(new ServerConnectionException(fullUrl, e, null));
                }
            } finally {
                if (response != null) {
                    try {
                        response.close();
                    } catch(Exception e){
                        Log.e(TAG, "close response", e);
                    }
                }
            }
        },
                BackpressureStrategy.BUFFER);
    }

    /**
     * A new Gson is built for every parse. The Reader is not closed here, because the caller's
     * try-with-resources closes the body.
     */
    private DataResponse readDataResponse(Reader reader) {
        return new GsonBuilder().create().fromJson(reader, DataResponse.class);
    }

    private Object readJsonData(Reader reader, Class type) {
        return new GsonBuilder().create().fromJson(reader, type);
    }

    /**
     * Only paths starting with "/" are prefixed with the host from the "dravirix.server" system
     * property or its built-in default. For example, "/orders" becomes the host followed by
     * "/orders". Full URLs and "internal:" or "assets:" values pass through unchanged. A null
     * argument throws.
     */
    private static String absoluteUrl(String relativeUrl) {
        if (relativeUrl.startsWith("/")) {
            return System.getProperty("dravirix.server", "https://api.tickets.example") + relativeUrl;
        }
        return relativeUrl;
    }

    /** Read File internal saved in application file. */
    private void loadInternalFile(String url, FlowableEmitter emitter) {
        // Reads a gzip-compressed JSON file from the app's private files directory and emits it as
        // a DataResponse, then completes. Any failure is passed to onError.
        BufferedReader reader = null;

        try {
            long start = currentTimeMillis();
            // "internal:" is 9 characters long, so "internal:MacroCacheFile.gzJson" opens
            // "MacroCacheFile.gzJson".
            String fileName = url.substring(9);
            FileInputStream fis = appContext.openFileInput(fileName);
            // The file must be gzip-compressed, otherwise this constructor throws before any JSON
            // is read.
            GZIPInputStream zipInputStream = new GZIPInputStream(fis);

            reader = new BufferedReader(
                    new InputStreamReader(zipInputStream, "utf-8"));

            emitter.onNext(new Gson().fromJson(reader, DataResponse.class));
            emitter.onComplete();
        } catch (Exception e) {

            try {
                // If the macro cache file can't be read, its stored hash is removed and the file
                // is deleted, so the next load doesn't find a hash whose file is gone. Other
                // internal files are left alone.
                if(url.endsWith("MacroCacheFile.gzJson")){
                    SharedPreferences sp = appContext.getSharedPreferences("MACRO_HASH",
                            Context.MODE_PRIVATE);
                    sp.edit().remove("MACRO_HASH").apply();
                    appContext.deleteFile(url.substring(9));
                }
            } catch (Exception ee) {
                Log.e(TAG, "Delete file " + url.substring(9));
            }

            // The original read error is emitted, even when deleting the cache file also failed.
            emitter.onError(e);
        } finally {
            if(reader!=null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "close reader", e);
                }
            }
        }
    }

    /**
     * Logs a JSON body with password values masked. Bodies of 128 characters or more are split
     * across several debug lines.
     */
    private void logPostParams(String jsonBody){
        // The lazy pattern masks each "password":"..." value up to its first closing quote, so
        // every password field in the body is replaced.
        jsonBody=jsonBody.replaceAll("\"password\":\"(.*?)\"","\"password\":\"******\"");
        int len = 128;
        if(jsonBody.length()<len){
            Log.d(TAG, "--> Post Data Json :"+jsonBody);
        } else {
            Log.d(TAG, "--> Post Data Json :");
            for(int i=0; i< jsonBody.length(); i+=len){
                // The last chunk is cut down to the characters left. For a 300-character body the
                // chunks are 0 to 128, 128 to 256, and 256 to 300, where len shrinks to 44.
                if(i+len>=jsonBody.length()) len =jsonBody.length()-i;
                Log.d(TAG, jsonBody.substring(i,i+len));
            }
        }
    }

    /**
     * The same POST as postDataToServer, but it runs on the loader's pool and delivers on the
     * main-thread scheduler.
     */
    public Flowable<Object> postDataToServerAsync(String url, Map<String, ?> post) {
        return postDataToServer(url, post)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /**
     * PDF errors are logged here and then still passed to the subscriber, on the main-thread
     * scheduler.
     */
    public Flowable<Object> downloadPDF(FragmentActivity context, String pdfUrl, String orderNumber) {
        return askPermissionAndDownloadPdf(context, pdfUrl, orderNumber)
                .subscribeOn(Schedulers.from(executor))
                .doOnError(e->Log.e(TAG, "Error while loading pdf: " + e))
                .observeOn(Log.androidMainScheduler());
    }

    private Flowable<Object> askPermissionAndDownloadPdf(FragmentActivity context, String pdfUrl, String orderNumber){
        // Returned when the permission has to be requested first. It emits true at once, and the
        // download itself then runs in a separate subscription.
        Flowable<Object> noRights = Flowable.just(true);

        // Below API 33 the storage permission is checked, and on API 33 and later the download
        // starts without asking for it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                // If the permission is already granted, the download Flowable is returned directly
                // to the caller. A failed check is only logged, and the code falls through to
                // requesting the permission.
                if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    return downloadPDFFile2Directory(pdfUrl, orderNumber);
                }
            } catch(Exception e){
                Log.e(TAG, "check askPermissionAndDownloadPdf", e);
            }

            // RxPermissions needs the FragmentActivity, and this is why downloadPDF takes one.
            RxPermissions rxPermissions = new RxPermissions(context);
            try {
                // The request asks for read and write storage access together. The download starts
                // only when the combined result is granted; a denial does nothing, and errors are
                // only logged.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                        isGranted -> {
                            if (isGranted) {
                                downloadPDFFile2Directory(pdfUrl, orderNumber)
                                        .subscribeOn(Schedulers.from(executor))
                                        .doOnError(e->Log.e(TAG, "Error while loading pdf: " + e))
                                        .observeOn(Log.androidMainScheduler())
                                        .subscribeOn(Schedulers.newThread()).subscribe(
                                                resp->{},
                                                e-> Log.e(TAG, "load pdf " + pdfUrl + ", " + e));
                            }
                        },
                        e -> Log.w(TAG,"Error get permission"+ e));

            } catch (Exception e) {
                Log.e(TAG, "Requerst permission for loading PDF", e);
            }
            // The caller gets true whether or not the permission ends up granted, so the caller's
            // subscription doesn't report the download result.
            return noRights;
        }

        // On API 33 and later the download starts without a permission request.
        return downloadPDFFile2Directory(pdfUrl, orderNumber);
    }

    /**
     * Queues the PDF with DownloadManager and registers a receiver that opens it when the download
     * finishes. The Flowable itself emits no items; what happens next reaches the user through the
     * receiver's intents and bus events.
     */
    private Flowable<Object> downloadPDFFile2Directory(String pdfUrl, String orderNumber) {
        return Flowable.create((FlowableEmitter<Object> emitter) -> {
            if (emitter.isCancelled()) {
                return;
            }

            DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));

            // The session cookie is copied onto the download request, because DownloadManager
            // fetches the file outside the app's HTTP client.
            String cookie = getCookieService().getCookie();
            if (cookie != null) {
                request.addRequestHeader("Cookie", cookie);
            }

            // Spaces become underscores. For example, app name "My App" and order "123" give
            // "My_App-123.pdf", which is used both as the title and as the file name.
            String fileName = new String(appContext.getString(R.string.app_name) + "-" + orderNumber + ".pdf").replace(' ', '_');
            request.setTitle(fileName);
            try {
                // The file goes into the app's own external Downloads directory. If that can't be
                // set, the error is logged and nothing is queued or emitted.
                request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
            } catch (Exception e) {
                Log.e(TAG, "set external directory for " + fileName, e);
                return;
            }

            // The ID returned by enqueue is how the receiver tells this download apart from others
            // in its query.
            long downloadReference = downloadManager.enqueue(request);

            // The receiver handles one completion broadcast and then unregisters itself in
            // finally, whatever the outcome.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                            // take this download if it finished successfully
                            DownloadManager.Query query = new DownloadManager.Query();
                            query.setFilterById(downloadReference);
                            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                            Cursor cursor = downloadManager.query(query);
                            cursor.moveToFirst();
                            // The local URI of the finished file is read from the first matching
                            // row.
                            Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                            cursor.close();

                            Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);

                            // The receiver's context is not an Activity, so a new task is needed
                            // to start the viewer.
                            openPdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            File file = new File(uri.getPath());
                            // The MIME type is looked up by this download's own reference, like
                            // the file found by the query above.
                            String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadReference);

                            // The file is shared through the app's FileProvider, whose authority
                            // is the package name plus ".provider". The read grant below lets the
                            // viewer open the resulting content URI.
                            openPdfIntent.setDataAndType(FileProvider.getUriForFile(
                                    context, context.getApplicationContext()
                                            .getPackageName() + ".provider", file), MIME_TYPE_PDF);
                            openPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // If no app can handle the PDF intent, an alert with the localized
                            // no-viewer text is posted on the bus instead.
                            if (MIME_TYPE_PDF.equals(mimeType)) {
                                try {
                                    context.startActivity(openPdfIntent);
                                } catch (ActivityNotFoundException e) {
                                    Log.e(TAG + "_BroadcastReceiver", "startActivity " + fileName, e);
                                    Map<String, Object> args = new HashMap<>();
                                    args.put("text", lazyL10NService.get().getString(R.string.ux_no_pdf_viewer));
                                    ShowAlertEvent event = new ShowAlertEvent(args, true);
                                    bus.post(event);
                                }
                            }
                            else if(MIME_TYPE_HTML.equals(mimeType)){
                                // When the server returned HTML instead of a PDF, the file is
                                // shown as a web page. A name ending in ".pdf" or containing
                                // ".pdf?" is first renamed to end in ".html", and if the rename
                                // fails the original path is kept.
                                String path = "file://" + file;
                                if(file.toString().endsWith(".pdf")||file.toString().contains(".pdf?"))
                                    try {
                                        String newFile = file.toString();
                                        newFile = newFile.substring(0, newFile.length()-1);
                                        newFile += ".html";

                                        if(file.renameTo(new File(newFile)))
                                            path = "file://" + newFile.toString();
                                    } catch (Exception e){
                                        Log.w(TAG, "rename file "+file.toString(), e);
                                    }

                                // The web page event carries the file URL and the download title.
                                ShowWebPageEvent showEvent = new ShowWebPageEvent(path, fileName);
                                bus.post(showEvent);
                            }
                    } catch (Exception e) {
                        // Any failure while handling the broadcast, such as an empty query result,
                        // shows the same no-viewer alert.
                        Log.e(TAG, "download pdf " + pdfUrl, e);
                        Map<String, Object> args = new HashMap<>();
                        args.put("text", lazyL10NService.get().getString(R.string.ux_no_pdf_viewer));
                        ShowAlertEvent event = new ShowAlertEvent(args, true);
                        bus.post(event);
                    } finally {
                        try {
                            // Unregistering here makes the receiver handle only one broadcast. The
                            // finally block runs even after the error alert.
                            appContext.unregisterReceiver(this);
                        } catch (Exception e) {
                            Log.w(TAG + "_BroadcastReceiver", "unregister" , e);
                        }
                    }
                }
            };

            // The overload that takes the exported flag exists only from API 33. The flag lets the
            // receiver get the completion broadcast sent by the system download service.
            if(Build.VERSION.SDK_INT>=33)
                appContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED);
            else
                appContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        },
                BackpressureStrategy.BUFFER);
    }


    public Flowable apiCallWithGet(Uri uri, Map<String, String> params) {
        // The uri must parse as an http or https URL, since HttpUrl.parse returns null otherwise.
        // Each entry of a non-null params map is added as an encoded query parameter.
        HttpUrl.Builder builder = HttpUrl.parse(uri.toString()).newBuilder();

        if(params!=null)
            for(String key: params.keySet())
                builder.addQueryParameter(key, params.get(key));

        // The raw OkHttp Response is emitted without being closed, so the subscriber owns its
        // body. The shared client is used without the auth and tag handling of the other loaders,
        // and the call runs when the Flowable is subscribed.
        return Flowable.fromCallable(() -> {
            return getOkHttpClient().newCall(
                    new Request.Builder()
                            .url(builder.build())
                            .get().build()).execute();
        });
    }

    /**
     * Fetches a JSON object from the given URL as a map, with no Authorization header. A failed
     * HTTP status becomes an ETicketServerException that carries the parsed error body if it could
     * be read.
     */
    public Flowable<Map<String, Object>> getGoogleWalletJwtToken(String url) {
        return Flowable.create((FlowableEmitter<Map<String, Object>> emitter) -> {
            if (emitter.isCancelled()) {
                return;
            }

            final HttpUrl.Builder httpBuilder;
            httpBuilder = HttpUrl.parse(url).newBuilder();

            final HttpUrl httpUrl = httpBuilder.build();
            // The tag is created from the raw url string before the request is built, and it is
            // attached only when non-empty.
            final String tag = createTagAndCancel(url);

            Response response = null;
            Map<String, Object> result=null;
            try {
                long start = currentTimeMillis();

                final Request.Builder reqBuilder = new Request.Builder()
                        .url(httpUrl).get();


                if ( StringUtil.isNotEmpty(tag)) {
                    reqBuilder.tag(tag);
                }

                reqBuilder.addHeader("Content-Type", "application/json; charset=utf-8");

                Request request = reqBuilder.build();
                Call call = getOkHttpClient().newBuilder().build().newCall(request);

                // Disposing cancels the call, and the isCancelled check after execute() keeps a
                // cancelled subscriber from getting signals.
                emitter.setCancellable(() -> call.cancel());

                response = call.execute();
                if (emitter.isCancelled()) {
                    return;
                }

                // On success the body is parsed into a map and emitted.
                if (response.isSuccessful()) {
                    Reader reader = response.body().charStream();
                    result = new GsonBuilder().create().fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
                    emitter.onNext(result);
                } else {
                    Log.e(TAG, Log.Type.GoogleWallet, "Not successful loading httpCode="+response.code()+", "+url);

                    // The error body is parsed on a best-effort basis. If parsing fails, the
                    // exception carries a null result.
                    try {
                        Reader reader = response.body().charStream();
                        result = new GsonBuilder().create().fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
                        Log.d(TAG, "@@ resp map '" + Arrays.toString(result.entrySet().toArray()) + "'");
                    } catch (Exception e) {
                        Log.e(TAG, Log.Type.GoogleWallet, "getGoogleWalletJwtToken : parse result", e);
                    }

                    response.body().close();
                    // The exception carries the HTTP code, the URL and the parsed error map, if
                    // there is one.
                    emitter.onError(new ETicketServerException(response.code(), url, result));
                }
            } catch (IOException e) {
                // IO errors are passed to the subscriber unless it has already cancelled
                Log.e(TAG, Log.Type.GoogleWallet, "Load "+url, e);
                emitter.tryOnError(e);
            } catch (Exception e) {
                Log.e(TAG, Log.Type.GoogleWallet, "Load "+url, e);
                // Exceptions rethrown from inside Flowable.create are caught by RxJava and passed
                // to onError, so these failures reach the subscriber too.
                throw e;
            } finally {
                if (response != null) {
                    try {
                        response.close();
                    } catch(Exception e){
                        Log.e(TAG, "close response", e);
                    }
                }
            }
        },
                BackpressureStrategy.BUFFER);
    }
}
