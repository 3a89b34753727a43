/*
 * Script operation that toggles soundtrack playback for the artist given by a URL's artistId
 * parameter. execute vibrates briefly, may record a click, then stops the player if it is playing.
 * Otherwise it starts playback, either directly when the player already holds that artist or after
 * requestData loads the track list. handleResponse turns that list into preview URLs and passes
 * them through SingleItemCallback. trackingData is taken from each handled response, kept on the
 * instance and used by clickTracking on later calls.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.os.Vibrator;

import com.google.gson.internal.LinkedTreeMap;

import dagger.Lazy;

import de.dravirix.app.Component;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.operations.builtin.AwaitOperation;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

@OperationName("loadPlaySoundtracks")
public class LoadPlaySoundtracksOperation extends AwaitOperation {
    private static String TAG = "loadPlaySoundtracksOperation";

    @Inject
    Lazy<MediaPlayerService>  lazyMediaPlayerService;
    @Inject
    Lazy<DataLoader>          lazyDataLoader;
    @Inject
    Lazy<TrackingService>     lazyTrackingService;
    @Inject
    Context                   context;
    @Inject
    Lazy<HttpParametersUtil> lazyHttpParametersUtil;

    /**
     * Click-tracking map from the last handled response. It is null until a response is handled,
     * or when a response has no clickTracking entry; clickTracking then does nothing.
     */
    private Map trackingData;

    public LoadPlaySoundtracksOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment context) throws ScriptingException {
        // Only the first three arguments are read: the URL, the random flag and an optional reload
        // flag, which is false when absent.
        checkArgs(args, 2, 5);

        String  url  = toString(args[0].evaluate(context));
        boolean isRandom = toBoolean(args[1].evaluate(context));
        boolean  reloadPage = args.length > 2 && toBoolean(args[2].evaluate(context));

        // A 15 ms vibration gives feedback. A missing vibrator service is skipped and a vibrate
        // failure is only logged, so the playback logic still runs.
        Vibrator v = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            try {
                v.vibrate(15);
            } catch (Exception e) {
                Log.e(TAG, "Vibrate", e);
            }
        }

        // Runs before the play state changes, so a playing player is tracked as a stop click and
        // an idle one as a play click.
        clickTracking();

        final int artistId = getArtistId(url);
        // Any parse failure gives 0, so a URL without a positive artistId ends the call here with
        // no playback change, after the vibration and tracking have already happened.
        if (artistId <= 0) {
            Log.d(TAG, "tried to parse artistID, but is 0! Abort");
            return Flowable.empty();
        }

        // A playing player is stopped whichever artist is requested, which makes the call a
        // toggle.
        if (lazyMediaPlayerService.get().isPlaying()) {
            lazyMediaPlayerService.get().stop();
            refreshUi(context, reloadPage);
        }
        else {
            // The id passed to play comes from the nearest component with a non-empty id, the
            // component itself first. It stays null when there is no component, and may stay empty
            // at the root.
            Component c = getComponent(context);
            String componetId = null;
            if (c != null) {
                componetId = c.getComponentId();

                // Walk up the parents until a component with an id is found.
                while ( (c.getParent() != null) && StringUtil.isEmpty(componetId) ) {
                    c = c.getParent();
                    componetId = c.getComponentId();
                }
            }

            // A different artist needs its track list loaded before it can play; the same artist
            // reuses the list already configured in the player.
            if (artistId != lazyMediaPlayerService.get().getArtistId()) {
                final String playComponentId = componetId;
                // Nothing is requested until subscribe. On success the player is configured with
                // the new artist and preview URLs, then started and the UI refreshed.
                Disposable disposable = requestData(url, new SingleItemCallback<ArrayList<String>, Throwable>() {
                    @Override
                    public void onSuccess(ArrayList<String> data) {
                        lazyMediaPlayerService.get().configure(artistId, data);
                        if(isRandom) {
                            lazyMediaPlayerService.get().playRandom();
                        }
                        else {
                            lazyMediaPlayerService.get().play(1, playComponentId);
                        }
                        refreshUi(context, reloadPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "requestData, " + e);
                    }
                }).subscribe();

                try {
                    // When addSubscriptionToContext allows it, the disposable is passed to the
                    // hosting ComponentContentActivity's addSubscription; any other context type
                    // does not keep it.
                    if(addSubscriptionToContext())
                    {
                        Context activityContext = getContext(context);
                        if (activityContext instanceof ComponentContentActivity) {
                            ComponentContentActivity contentActivity = (ComponentContentActivity) activityContext;
                            contentActivity.addSubscription(disposable);
                        }
                    }
                } catch (AssertionError e) {
                    // getContext asserts when the operation has no context yet.
                    Log.e(TAG, "operation has no context yet!");
                }
            } else {
                if(isRandom) {
                    lazyMediaPlayerService.get().playRandom();
                }
                else {
                    lazyMediaPlayerService.get().play(1, componetId);
                }
                refreshUi(context, reloadPage);
            }
        }

        // Every path returns an empty Flowable; the outcome shows only through the player and the
        // UI refresh.
        return Flowable.empty();
    }

    void clickTracking()
    {
        if(trackingData == null)
            return;

        if(lazyMediaPlayerService.get().isPlaying())
            lazyTrackingService.get().track(trackingData, "click_player_stop");
        else
            lazyTrackingService.get().track(trackingData, "click_player_play");
    }

    /**
     * Refresh the view of the component.
     *
     * @param context     The environment
     * @param reloadPage  currently not used.
     */
    private void refreshUi(Environment context, boolean reloadPage) {
        getComponent(context).updateView();
    }

    /**
     * Reads artistId from the URL's parameter map. A missing key, a non-numeric value or any other
     * exception is logged and gives 0, which execute treats as abort.
     */
    private int getArtistId(String url) {
        int   result  = 0;
        Map parameters = lazyHttpParametersUtil.get().getParametersMap(url);

        try {
            result = Integer.valueOf(parameters.get("artistId").toString());
        } catch (Exception e) {
            Log.e(TAG, "getArtistId threw " + e);
        }

        return result;
    }

    /**
     * Request the data passed by url.
     */
    private Flowable<Object> requestData(String url, SingleItemCallback<ArrayList<String>, Throwable> callback) {
        final DataLoader loader = lazyDataLoader.get();

        // An invalid URL gives an empty Flowable, so the callback is never called and nothing
        // plays.
        if (DataLoader.isValidUrl(url)) {
            return lazyDataLoader.get().loadDataResponse(url).subscribeOn(Schedulers.newThread()).map(response -> {
                // Any other item type fails the stream, and doOnError forwards the failure to
                // callback.onError.
                if (!(response instanceof DataResponse)) {
                    throw new RuntimeException(TAG + ": Response " + response + " is no DataResponse object!");
                }

                DataResponse dataResponse = (DataResponse) response;

                // A response that is not OK is only logged. The callback gets neither success nor
                // error, so playback does not start.
                if (dataResponse.isOk()) {
                    handleResponse(dataResponse, callback);
                } else {
                    Log.w(TAG, "response not OK " + dataResponse.toString());
                }

                return response;
            }).doOnError(error -> { callback.onError(error); });
        } else {
            return Flowable.empty();
        }
    }

    /**
     * Expects the data as a Gson LinkedTreeMap holding a tracks list of maps. Each track's
     * previewUrl is added in track order, and null is added when the key is absent. A missing
     * tracks list throws, which fails the stream in requestData.
     */
    void handleResponse(DataResponse response, SingleItemCallback<ArrayList<String>, Throwable> callback) {
        ArrayList<String> url  = new ArrayList<>();

        LinkedTreeMap                data  = (LinkedTreeMap) response.getData();
        ArrayList<LinkedTreeMap>     tracks  = (ArrayList) data.get("tracks");
        for (LinkedTreeMap elem : tracks ) {
            String previewUrl = (String)elem.get("previewUrl");
            url.add(previewUrl);
        }
        // Replaced on every handled response, so a response without clickTracking turns tracking
        // off for later calls.
        trackingData = (LinkedTreeMap) data.get("clickTracking");
        callback.onSuccess(url);
    }

    private interface SingleItemCallback<T, K> {
        void onSuccess(T items);
        void onError(K throwable);
    }
}
