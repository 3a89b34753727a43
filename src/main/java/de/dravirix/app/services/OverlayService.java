/*
 * Fetches CRM overlay definitions from a URL template held by ContextService, parses the JSON with
 * Gson into an Overlay and starts OverlayActivity from the given Activity. loadOverlayAndShow
 * decides from its arguments and the shared LifeCycleHandler whether to request at all. It then
 * uses loadDataFromServer, which marks the check as done in that handler and, when an overlay is
 * shown, records the time and clears the pending flag. loadOverlayAndShow2 skips these checks,
 * posts a loading event and leaves the handler untouched. openOverlayFromUrl builds a one-page
 * overlay with no request, and initCrmContext posts push parameters through DataLoader.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Used as a plain object through direct method calls; onBind returns null, so nothing binds to it.
 */
public class OverlayService extends Service {

    private static final String TAG = "OverlayService";

    @Inject
    ContextService contextService;
    @Inject
    Lazy<OkHttpClient> lazyClient;
    @Inject
    Lazy<DataLoader> lazyDataLoader;
    @Inject
    Lazy<ErrorHandler> lazyErrorHandler;
    @Inject
    PushRegistrationService pushRegistrationService;
    @Inject
    RxBus bus;

    /**
     * Created on the first loadOverlayAndShow call; loadDataFromServer dereferences it, so that
     * path assumes loadOverlayAndShow has run first.
     */
    private LifeCycleHandler lifeCycleHandler;

    /**
     * Injection runs in the constructor, so every injected field is set before any method can be
     * called.
     */
    public OverlayService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Returns a Flowable that performs the request only when subscribed; when no request is needed
     * it returns a Flowable emitting false.
     */
    public Flowable<Object> loadOverlayAndShow(Activity activity, final String colId, Boolean showCRM) {
        if (lifeCycleHandler == null) {
            lifeCycleHandler = LifeCycleHandler.getInstanceAndRegister(activity.getApplication());
        }
        // True for any colId other than "0"; colId must be non-null, because equals is called on
        // it.
        boolean isShowCRM2 = (!colId.equals("0"));
        boolean isShowCRM = false;
        // A null showCRM counts as false, which makes both branches of the condition below fail,
        // so the result is always the false Flowable.
        if (showCRM != null) {
            isShowCRM = showCRM;
        }

        // Example: showCRM true with colId "0" loads only while the handler asks for a check that
        // has not yet run; showCRM true with colId "12" loads whatever the handler state.
        if ((isShowCRM && lifeCycleHandler.getShouldCheckOverlay() && !lifeCycleHandler.getCrmHasBeenChecked()) || (isShowCRM && isShowCRM2)) {
            String urlTemplate = contextService.getUrl("crm");
            if (urlTemplate != null) {
                // The template receives an empty string for colId "0" and "/12" for colId "12", so
                // the template must hold exactly one %s.
                return loadDataFromServer(activity, String.format(urlTemplate, colId.equals("0") ? "" : "/" + colId));
            }
        }

        return Flowable.just(false);
    }

    public Flowable<Object> loadOverlayAndShow2(Activity activity, final String colId) {
        String urlTemplate = contextService.getUrl("crm");
        if (urlTemplate != null) {
            String url = String.format(urlTemplate, colId.equals("0") ? "" : "/" + colId);
            // Posted at call time, before the returned Flowable is subscribed, so the event fires
            // even if nobody subscribes.
            bus.post(new ShowLoadingIndicatorEvent()); // show loader
            return loadDataFromServer2(activity, url);
        } else {
            Log.w(TAG, "No CRM url found in initContext !");
        }
        return Flowable.just(false);
    }

    // shows an info popup for a failed overlay load
    public void handleOverlayError(Context context, Throwable e) {
        // Only a ServerConnectionException leads to a dialog; any other throwable is ignored here.
        if (e instanceof ServerConnectionException) {
            ServerConnectionException sce = ((ServerConnectionException) e);
            if (sce.getHttpCode() != 404) {
                lazyErrorHandler.get().showInfoDialogWithKey(context, R.string.ux_error_no_overlay);
            } else {
                lazyErrorHandler.get().showInfoDialogWithKey(context, R.string.ux_error_no_overlay);
            }
        }
    }

    private Flowable<Object> loadDataFromServer2(final Activity activity, String url) {
        // The body runs on the subscribing thread and blocks in call.execute(), so subscribers
        // should subscribe off the main thread.
        return Flowable.<Object>create((FlowableEmitter<Object> emitter) -> {
            OkHttpClient client;
            if (emitter.isCancelled()) {
                return;
            }
            client = lazyClient.get();
            final OkHttpClient.Builder builder = client.newBuilder();
            Request request = new Request.Builder().url(url).get().build();
            OkHttpClient okHttpClient = builder.build();

            Call call = okHttpClient.newCall(request);
            // Disposing the subscription cancels the in-flight call, which makes execute() throw
            // and sends control to the catch block.
            emitter.setCancellable(call::cancel);

            long startTimeUrl = System.currentTimeMillis();
            ResponseBody body = null;
            try {
                Response response = call.execute();
                // A failed HTTP status produces a ServerConnectionException carrying the status
                // code; 404 is passed on like any other code but is not logged.
                if (!response.isSuccessful()) {
                    response.body().close();
                    if (response.code() != 404) {
                        Log.w(TAG, "Error load overlay loadDataFromServer " + url + ", faild " + response);
                    }
                    emitter.onError(new ServerConnectionException(url, response.code(), null));
                    // The finally block still calls onComplete after onError, and the emitter
                    // ignores any terminal signal after the first.
                    return;
                }
                body = response.body();
                Overlay overlay = new Gson().fromJson(body.charStream(), Overlay.class);
                // A null body parse or an overlay without pages is logged and completes normally,
                // with no error and no activity started.
                if (overlay == null || overlay.getPages() == null) {
                    Log.w(TAG, "Error loading Overlay " + overlay);
                } else {
                    Intent intent = new Intent(activity, OverlayActivity.class);
                    intent.putExtra("NoSectionContent", "NoSectionContent");
                    intent.putExtra("overlay", overlay);
                    // Started with request code 0, the same code the CRM path uses.
                    activity.startActivityForResult(intent, 0);
                }
            } catch (Exception e) {
                long durationMillis = System.currentTimeMillis() - startTimeUrl;
                Log.e(TAG, " , Url :" + url + ", time :" + durationMillis + "ms", e);
                emitter.onError(new ServerConnectionException(url, e, null));
            } finally {
                if (null != body) {
                    body.close();
                }
                if (null != emitter) {
                    // No onNext is ever called, so subscribers receive only completion or an
                    // error, never an item.
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).onBackpressureDrop();
    }

    /**
     * Same request and parsing as loadDataFromServer2, but it also updates the shared
     * LifeCycleHandler.
     */
    private Flowable<Object> loadDataFromServer(final Activity activity, String url) {
        return Flowable.<Object>create((FlowableEmitter<Object> emitter) -> {
            if (emitter.isCancelled()) {
                return;
            }

            OkHttpClient client = lazyClient.get();
            final OkHttpClient.Builder builder = client.newBuilder();
            Request request = new Request.Builder().url(url).get().build();
            OkHttpClient okHttpClient = builder.build();

            Call call = okHttpClient.newCall(request);
            emitter.setCancellable(call::cancel);

            long startTimeUrl = System.currentTimeMillis();
            ResponseBody body = null;
            try {
                // Set before the request, so a failed or cancelled request still counts as checked
                // and blocks the handler-driven load until the flag is reset.
                lifeCycleHandler.setCrmHasBeenChecked(true);
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.body().close();
                    if (response.code() != 404) {
                        Log.w(TAG, "Error load overlay loadDataFromServer " + url + ", faild " + response);
                    }
                    emitter.onError(new ServerConnectionException(url, response.code(), null));
                    return;
                }
                body = response.body();
                Overlay overlay = new Gson().fromJson(body.charStream(), Overlay.class);
                if (overlay == null || overlay.getPages() == null) {
                    Log.w(TAG, "Error loading Overlay " + overlay);
                } else {
                    // Recorded only when an overlay is actually shown; clearing the flag stops
                    // later colId "0" requests from loadOverlayAndShow.
                    lifeCycleHandler.setLastShownCRMInMillis(System.currentTimeMillis());
                    lifeCycleHandler.setShouldCheckOverlay(false);

                    Intent intent = new Intent(activity, OverlayActivity.class);
                    intent.putExtra("NoSectionContent", "NoSectionContent");
                    intent.putExtra("overlay", overlay);
                    activity.startActivityForResult(intent, 0);
                }
            } catch (Exception e) {
                long durationMillis = System.currentTimeMillis() - startTimeUrl;
                Log.e(TAG, " , Url :" + url + ", time :" + durationMillis + "ms", e);
                emitter.onError(new ServerConnectionException(url, e, null));
            } finally {
                if (null != body) {
                    body.close();
                }
                if (null != emitter) {
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Needs no network. It wraps the URL and headline in a single-page overlay with a default
     * cancel button. The overlay's request code lets the caller tell this result apart from the code 0
     * launches.
     */
    public Flowable<Object> openOverlayFromUrl(Activity activity, String url, String headline) {
        return Flowable.<Object>create((FlowableEmitter<Object> emitter) -> {
            if (emitter.isCancelled()) {
                return;
            }

            Overlay o = new Overlay();
            o.setCancelButton(new OverlayButton());

            OverlayPage page = new OverlayPage();
            page.setHeadline(headline);
            page.setContentURL(url);
            // A single page, so the overlay holds exactly the given headline and content URL.
            o.setPages(new OverlayPage[]{page});
            Intent intent = new Intent(activity, OverlayActivity.class);
            intent.putExtra("NoSectionContent", "NoSectionContent");
            intent.putExtra("overlay", o);
            activity.startActivityForResult(intent, IntentBuilder.REQUEST_CODE_OVERLAY_RESULT);
        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Posts the parameter map that PushRegistrationService builds for the alias to the
     * "initCrmContext" URL and returns DataLoader's Flowable.
     */
    public Flowable<Object> initCrmContext(String alias) {
        String url = contextService.getUrl("initCrmContext");
        if (!StringUtil.isEmpty(url)) {
            HashMap<String, Object> map = pushRegistrationService.createPushParamMap(alias);
            return lazyDataLoader.get().loadDataWithPost(url, map);
        }
        new Throwable("No push data url:'" + url + "'");
        // A missing or empty URL makes the call succeed with true and sends no request.
        return Flowable.just(true);
    }

    /**
     * Returning null tells Android that the service does not support binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
