/*
 * Runs a three-step sync chain once a sendToken event arrives: send the stored permissions, send
 * the access token, then poll until the server reports status 0. The chain state lives in shared
 * fields: flowableStep selects the request, pollCounter numbers the polls, and source, accessToken
 * and permissions come from the event. runFlowable subscribes the current step and calls itself
 * again to advance or repeat. A finished poll is kept for getLastPollData, and the import macro
 * page is posted with a NavigateBackEvent. createFurtherEventLoadingScreen builds the loading-page
 * navigation whose internal event carries the same params that handleEvent reads.
 */
package de.dravirix.app.services;

import android.content.Context;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.SynchronizeServiceEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SynchronizeService {
    static final String TAG = "SynchronizeService";
    private static final String ACTION_SEND_TOKEN = "sendToken";

    /**
     * Macro page names passed to inAppNavigatorService.loadMacroPage.
     */
    public static final String MACRO_IMPORT_PAGE = "macro:settings favorites import page";
    public static final String MACRO_LOADING_PAGE = "macro:settings favorites source loading page";

    @Inject
    MacroRegistry macroRegistry;
    @Inject
    RxBus rxBus;
    @Inject
    InAppNavigatorService inAppNavigatorService;
    @Inject
    StateService stateService;
    @Inject
    DataLoader dataLoader;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    Context applicationContext;


    /**
     * Set by handleEvent and read by the request steps in getFlowable.
     */
    String accessToken;
    String source;
    Map<String, Object> permissions;
    Disposable disposable;
    int pollCounter;
    Disposable timerDisposable;
    /**
     * The server base comes from the dravirix.server system property, with a built-in default, and
     * is read when the instance is created. The poll index is appended to this URL.
     */
    String POLLING_URL = System.getProperty("dravirix.server", "http://172.16.16.231:3001") + "/dummyData?idx=";
    String PERMISSION_URL = System.getProperty("dravirix.server", "http://172.16.16.231:3001") + "/dummyPost?action=SendPremission";
    String MOA_PERMISSON_URL = System.getProperty("dravirix.server", "http://172.16.16.231:3001") + "/dummyPost?action=moaPermissionParams";

    /**
     * 1 sends permissions, 2 sends the token, 3 polls; any other value runs a no-op just(true).
     */
    int flowableStep = 0;
    PollResponse pollResponse;

    public SynchronizeService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }


    /**
     * create InAppNavigator definition to load list of artist from service
     */
    public List<InAppNavigatorService.InAppNavigatorEvent> createFurtherEventLoadingScreen(String source, String accessToken) {
        Map<String, Object> param = new HashMap<>();
        param.put("sourceName", source);

        Map<String, Object> params = new HashMap<>();
        params.put("action", ACTION_SEND_TOKEN);
        params.put("accessToken", accessToken);
        // Locale.ENGLISH keeps upper-casing independent of the device locale; source must be
        // non-null here.
        params.put("sourceName", source.toUpperCase(Locale.ENGLISH));

        String furtherEvent = inAppNavigatorService.createPostRoutingInternalEvent("SynchronizeServiceEvent", params);

        ArrayList<InAppLinkContent> path = new ArrayList<>();
        List<InAppLinkContent> list = inAppNavigatorService.loadMacroPage(MACRO_LOADING_PAGE, param, furtherEvent);
        path.addAll(list);

        return inAppNavigatorService.findPath(path);
    }


    public void handleEvent(SynchronizeServiceEvent event) {
        Map<String, Object> params = event.getParams();
        String action = (String) params.get("action");
        source = (String) params.get("sourceName");
        accessToken = (String) params.get("accessToken");
        // Permissions are read from state.favorites.source.<source>.permission; they may be null,
        // and the Log line handles that.
        permissions = Type.asMap(stateService.get(Arrays.asList("favorites", "source", source, "permission")));
        Log.d(TAG, "--> handleEvent action:'" + action + "', source:'" + source + "', permissions :"+((permissions!=null)?Arrays.toString(permissions.entrySet().toArray()):"NULL"));

        if (StringUtil.isNotEmpty(action)) {

            switch (action) {
                case ACTION_SEND_TOKEN:
                    // Restarts the chain from scratch: any running chain is cancelled, and
                    // pollCounter is set to -1 so the first poll uses index 0.
                    if (StringUtil.isNotEmpty(accessToken)) {
                        stopSyncService();
                        pollCounter = -1;
                        flowableStep = 1;
                        runFlowable();
                    }
                    break;
            }
        }

    }

    private void runFlowable() {
        // Disposing first keeps only one request or timer active at a time. Requests run on io and
        // results arrive on the Android main scheduler.
        stopDisposable();
        stopTimer();
        disposable = getFlowable().subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(
                        res -> {
                            Log.d(TAG, "onComplete :" + res);
                            // On step 3, status 0 ends polling. Any other result waits 2 seconds
                            // and reruns step 3, which sends the next poll index. Steps 1 and 2
                            // advance on success.
                            if (flowableStep == 3) {
                                if (res instanceof PollResponse && ((PollResponse) res).status == 0) {
                                    Log.d(TAG, "@@ finish with poll " + res);
                                    saveResultAndGoBack(((PollResponse) res));

                                } else {
                                    stopTimer();
                                    // The timer fires on an io thread, so the rerun starts from
                                    // there and not from the main thread.
                                    timerDisposable = Flowable.timer(2, TimeUnit.SECONDS)
                                            .observeOn(Schedulers.io())
                                            .subscribe((tick) -> {
                                                        runFlowable();
                                                    },
                                                    (error) -> Log.w(getClass().getSimpleName(), "post bus ", error));


                                }

                            } else {
                                nextStep();
                                runFlowable();
                            }

                        },
                        throwable -> handleDataCallException(throwable)
                );


    }


    void nextStep() {
        flowableStep++;
    }

    Flowable getFlowable() {
        Flowable nextFlowable = Flowable.just(true);
        Log.d(TAG, "--> getFlowable : step " + flowableStep);

        switch (flowableStep) {
            case 1:
                nextFlowable = sendPermission2MoaServer(permissions);
                break;
            case 2:
                nextFlowable = sendAccessToken2ArtistService(source, accessToken);
                break;
            case 3:
                nextFlowable = sendPollArtistService();
                break;
            default:
                Log.e(TAG, "nextFlowable : unknown step : " + flowableStep);
                nextFlowable = Flowable.just(true);
                break;
        }
        return nextFlowable;
    }

    void handleDataCallException(Object t) {

        Log.e(TAG, "@@ handleDataCallException flowableStep:" + flowableStep, (Throwable) t);
        // The callback decides whether to retry. A true result reruns the same step, because
        // flowableStep is unchanged; in step 3 that also moves to the next poll index.
        errorHandler.handleError(applicationContext, (Throwable) t, res -> {
            if (res) {
                runFlowable();
            }
        });
    }

    private Flowable sendAccessToken2ArtistService(String source, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("source", source);

        Flowable<Object> call = dataLoader.postDataToServerAndReadJson(PERMISSION_URL, params, Object.class, 0);
        return call;

    }

    private Flowable<Object> sendPollArtistService() {
        Map<String, Object> emptyMap = new HashMap<>();
        // Incremented before use: after handleEvent sets -1, polls go out with idx=0, 1, 2 and so
        // on.
        pollCounter++;
        Flowable<Object> call = dataLoader.postDataToServerAndReadJson(POLLING_URL + pollCounter, null, PollResponse.class, 0);
        return call;
    }

    private Flowable<Object> sendPermission2MoaServer(Map<String, Object> values) {
        Flowable<Object> call = dataLoader.loadDataWithPost(MOA_PERMISSON_URL, values);
        return call;
    }

    private void saveResultAndGoBack(PollResponse loadedImports) {

        // Kept so that getLastPollData can return the artists after navigation.
        this.pollResponse = loadedImports;

        Map<String, Object> values = new HashMap<>();
        values.put("settingDescription", "settingDescription");
        values.put("headline", "Headline from Synchronize Service");
        values.put("syncButtonUrl", "http://syncButtonUrl");
        values.put("sourceName", source);
        values.put("loadedImports", loadedImports.artists);
        ArrayList<InAppLinkContent> path = null;
        path = inAppNavigatorService.loadMacroPage(MACRO_IMPORT_PAGE, values, null);
        rxBus.post(new NavigateBackEvent(2, -1, true).setInAppLinkList(path));

    }

    public List<Map<String, Object>> getLastPollData() {
        // Null before the first finished poll, and after clearLastPollData or stopSyncService.
        if (pollResponse == null) {
            return null;
        }
        return pollResponse.artists;

    }

    public void clearLastPollData() {
        pollResponse = null;
    }

    /**
     * Cancels the request and the retry timer and drops the last result. flowableStep and
     * pollCounter are kept, and handleEvent resets them.
     */
    public void stopSyncService() {
        stopDisposable();
        stopTimer();
        pollResponse = null;
    }

    private void stopDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Shape that step-3 responses are parsed into. status 0 means done, and artists becomes
     * loadedImports.
     */
    public static class PollResponse {
        public int status;
        public List artists;

    }


}
