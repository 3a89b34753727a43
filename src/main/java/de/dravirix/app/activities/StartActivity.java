/*
 * Runs the app's launch sequence behind a splash screen as a resumable state machine and then
 * hands off to the first content screen. The startState field names the current step, and
 * loadStartSequence dispatches on it. Each step's asynchronous callback sets the next state and
 * calls loadStartSequence again. The usual order is cached macros, remote config, queue check,
 * Play Integrity check, context creation, offline pass check, context init, macro load,
 * notification permission, and finally loading the home section. Failures open an error screen for
 * result. Because onResume calls loadStartSequence, coming back from that screen re-runs the step
 * stored in startState. A persisted "createContextDone" flag decides whether the integrity and
 * context-creation steps are needed at all.
 */
package de.dravirix.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.akamai.botman.CYFMonitor;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.internal.LinkedTreeMap;
import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.Lazy;

import de.dravirix.app.AsyncRegisterMacroStyleObject;
import de.dravirix.app.BuildConfig;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Launcher activity that owns the whole startup flow; it finishes itself only once the first
 * section activity has been started with finishCurrent set.
 */
public class StartActivity extends FragmentActivity {

    public static final String TAG = StartActivity.class.getSimpleName();

    /**
     * Extra key put on error-screen intents, carrying the name of the step (or source) that
     * failed.
     */
    private static final String BACK_FROM_ERROR_INTENT = "BACK_FROM_ERROR_INTENT";
    /**
     * Key in createContextMap for the device id sent with the createContext call.
     */
    private static final String CREATE_CONTEXT_UUID = "uuid";
    /**
     * Key in createContextMap for the Play Integrity token; after repeated integrity failures it
     * holds the uuid instead.
     */
    private static final String CREATE_CONTEXT_INTEGRITY_TOKEN = "token";

    /**
     * Listed in roughly the order the happy path visits them; the enum order itself is not used,
     * only the explicit assignments to startState decide the next step.
     */
    public enum StartState {
        LoadCachedMacros, LoadRemoteConfig, QueueItStartWaitingRoom, IntegrityCheck, CreateContext, CheckOfflinePass, InitContext, LoadMacro, CheckPushRights, LoadSection, ERROR
    }

    private static final boolean TRACE_APPSTART = false;

    /**
     * Seconds added to a retry delay per attempt; for example, an integrity retry delay grows 20,
     * 32, 44.
     */
    private static final int ADDITIONAL_WAIT_TIME_SEC = 12;
    /**
     * Integrity failures, other than network and device-not-supported ones, that are tolerated
     * before the flow proceeds without a token; the third such failure triggers the fallback.
     */
    private static final int MAX_INTEGRITY_NET_FAILURE = 2;
    private static final boolean USE_STRICT_MODE = false;

    @Inject
    MediaSyncService mediaSyncService;
    @Inject
    Lazy<NativeViewBuildService> lazyNativeViewBuildService;
    @Inject
    Lazy<OkHttpClient> lazyClient;
    @Inject
    Lazy<ErrorHandler> lazyeErrorHandler;
    @Inject
    Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService;
    @Inject
    Lazy<CookieService> lazyCookieService;
    @Inject
    Lazy<ConsentService> lazyConsentService;
    @Inject
    DatabaseService databaseService;
    @Inject
    L10NService l10NService;
    @Inject
    StateService stateService;
    @Inject
    QueueITService queueItService;
    @Inject
    StartupLoader startupLoader;
    @Inject
    Lazy<TrackingService> lazyTrackingService;
    @Inject
    AnimationHelper animationHelper;
    @Inject
    AndroidDeviceUtils deviceUtils;
    @Inject
    LanguageUtils languageUtils;
    @Inject
    ABTestingService abTestingService;
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    IntentBuilder intentBuilder;
    @Inject
    ContextService contextService;
    @Inject
    OperationRegistry operationRegistry;
    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;
    @Inject
    PassTicketService passTicketService;

    /**
     * Request body for createContext; filled by the integrity listeners before startState becomes
     * CreateContext, and kept across retries because it is never cleared.
     */
    private Map<String, Object> createContextMap = new HashMap<>();
    /**
     * Set by onNewIntent and onActivityResult, and cleared again in onResume after the start
     * sequence is re-run.
     */
    private boolean restart = false;
    /**
     * Counts integrity failures that were neither network errors nor device-not-supported; it is
     * never reset, so the fallback threshold applies per activity instance.
     */
    private int integrityFailer = 0;
    /**
     * Number of integrity attempts made, incremented each time the IntegrityCheck step runs; used
     * only in log messages.
     */
    private int integrityCounter = 0;
    /**
     * Delay in seconds before the next integrity retry; it grows by ADDITIONAL_WAIT_TIME_SEC per
     * failure and is reset to 20 when createContext rejects the device id.
     */
    private int integrityRetryTimeInSec = 20;
    /**
     * Persists across pause and resume, so onResume continues at the last recorded step instead of
     * restarting from the cached macros.
     */
    private StartState startState = StartState.LoadCachedMacros;
    private String deviceInfoString = "";
    /**
     * Holds "notSet" from onCreate until onStart reads the stored device id; it is replaced again
     * when a nonce error forces a new id.
     */
    private final AtomicReference<String> uuid = new AtomicReference<>();

    /**
     * Subscription of the step currently running; loadStartSequence and most steps dispose it
     * first so that only one step's chain is held here at a time, and onPause disposes it.
     */
    private Disposable subscribe;
    /**
     * Timer for the delayed createContext after too many integrity failures; it is disposed before
     * rescheduling and in onPause.
     */
    private Disposable integritySubscription;
    /**
     * Subscription of the shortcut registration; disposed and nulled in onPause.
     */
    private Disposable disposable;
    /**
     * Optional init-context route taken from a home-section redirect; it is reset to null on any
     * other home-section failure.
     */
    private String initContextUrl = null;
    private CrashlyticsUtils crashlyticsUtils = null;
    private String prefix;
    /**
     * True until setAppShortcuts runs, so shortcuts are registered at most once per activity
     * instance.
     */
    private boolean initShortCut = true;

    /**
     * Offline-pass dialog currently shown; the splash animation checks it before showing the
     * progress bar, and onPause dismisses it.
     */
    private Dialog alertDialog = null;

    private View progressBarSplash = null;

    /**
     * Result of the notification permission request; when true, the start intent carries a
     * "CheckPushSettigs" extra.
     */
    private boolean pushSettingsGrant = false;

    private long startTime = 0;
    /**
     * Records construction time in milliseconds, before onCreate runs.
     */
    public StartActivity() {
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fade transition applies to this activity's entry.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate  Version : 4.26.9, URL : https://tickets.example");
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Placeholder id until onStart replaces it with the stored device id.
        uuid.set("notSet");
        try {
            // CYFMonitor initialization is wrapped in a try block so that a failure there only
            // logs and startup continues.
            CYFMonitor.setLogLevel(15);
            CYFMonitor.initialize(this.getApplication());
        } catch (final Exception ex) {
            // init failed
            Log.e(TAG, "init akamai", ex);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Re-initializes the application graph if the Dagger component is missing, for example
            // when the process was recreated straight into this activity.
            if (Injector.INSTANCE.getApplicationComponent() == null) {
                android.util.Log.e(TAG, "** Dagger is not initialized **");
                ApplicationInitializationHelper.initApplication(getApplicationContext());
            }
            // An injection failure is only logged; the injected fields then stay null and the
            // following calls in onStart would throw.
            Injector.INSTANCE.getApplicationComponent().inject(this);
        } catch (Exception exception) {
            Log.e(TAG, "Dagger inject 1 failed", exception);
        }

        // Runs on every onStart, but the splashSown guard inflates the layout only once.
        setupSplashScreen();
        // Allows disk and network access on the main thread for the whole startup.
        disableStrictMode();

        deviceInfoString = "Is emulator:" + deviceInfo.isEmulator() + ", " + deviceInfo.getDeviceFingerPrint();

        // Must run before the start sequence so that deep-link extras are on the launch intent
        // before startSectionActivity copies them.
        check4InAppLink();

        // Scheme-plus-host prefix that createShortCutIntent prepends; it is set here, before
        // onResume triggers setAppShortcuts.
        prefix = getString(R.string.inapp_link_scheme) + "://" + getString(R.string.inapp_link_host);
        // The uuid is also pushed into StateService so other components see the same device id.
        uuid.set(databaseService.getDeviceId());
        stateService.setUuid(uuid.get());
        crashlyticsUtils = CrashlyticsUtils.getInstance(this);
    }

    /**
     * Central dispatcher: it runs the step named by startState; each step ends by setting
     * startState and calling back here, either directly or from an async callback. It is called
     * from onResume and from many callbacks, so it has to tolerate being entered again.
     */
    private void loadStartSequence() {
        // Drops any stored "search" state so each start begins without a previous search.
        stateService.remove(Arrays.asList("search"));
        languageUtils.setAppLanguage(TAG);
        // Closes an error dialog left open by an earlier failed attempt before the step is
        // retried.
        lazyeErrorHandler.get().closeLastDialog();
        if (initShortCut) {
            setAppShortcuts();
        }
        // Cancels the previous step's pending chain so that a late result cannot advance
        // startState twice.
        disposeSubscribe();

        // Crashlytics breadcrumb naming the step and the attempt count.
        logCrashlytics("loadStartSequence :" + startState.toString() + ", integrityCounter:" + integrityCounter);
        switch (startState) {
            case LoadCachedMacros:
                // Reset before loading, so hasMacros is true only if a macro load succeeds in this
                // run.
                stateService.setHasMacros(false);
                operationRegistry.init();
                loadCachedAndInternalMacros();
                break;
            case LoadRemoteConfig:
                loadRemoteConfig();
                break;
            // Loads the queue configuration; whether or not a waiting room applies, every path
            // ends in setState4IntegrityOrInitContext. This chain is not assigned to subscribe, so
            // onPause does not cancel it.
            case QueueItStartWaitingRoom:
                long queueItStartTime = System.currentTimeMillis();
                String queueItUrl = startupLoader.createQueueItUrl();
                lazyQueueItContinuesWaitingRoomService.get().loadQueueItConfig(queueItUrl)
                        .map(result -> {
                            String subDomain = lazyQueueItContinuesWaitingRoomService.get().getQueueItSubDomain();
                            String wrStartName = lazyQueueItContinuesWaitingRoomService.get().getWrStartName();

                            // The waiting-room check runs only if the config loaded and both the
                            // sub-domain and the waiting-room start name are non-empty; otherwise
                            // the queue is skipped.
                            if (result && StringUtil.isNotEmpty(subDomain) && StringUtil.isNotEmpty(wrStartName)) {
                                contextService.setCdnSubCustomerId(subDomain);
                                // Builds the waiting-room URL from the dravirix.server system
                                // property (with a built-in fallback), the queue path and the
                                // QITWR parameter.
                                String wrUrl = System.getProperty("dravirix.server", "https://tickets.example") + queueItUrl + "&QITWR=" + wrStartName;
                                queueItService.setActiveActivity(StartActivity.this, TAG);
                                // The callback ignores its Boolean, so startup continues the same
                                // way whether or not the queue was passed through.
                                queueItService.check4PassedThrough(StartActivity.this, wrStartName, wrUrl, new CallbackFunctionalInterface() {
                                    @Override
                                    public void execute(Boolean aBoolean) {
                                        setState4IntegrityOrInitContext();
                                    }
                                });
                            } else {
                                setState4IntegrityOrInitContext();
                            }
                            return result;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Log.androidMainScheduler())
                        .subscribe(result -> {

                        }, error -> {
                            // A failed config load does not stop startup; it proceeds as if no
                            // waiting room were configured.
                            setState4IntegrityOrInitContext();
                        });
                break;
            case IntegrityCheck:
                // Counted before the request, so the logged counter includes the attempt in
                // flight.
                integrityCounter++;
                doIntegrityCheck();
                break;
            case CreateContext:
                doCreateContext();
                break;
            case CheckOfflinePass:
                checkPassService();
                break;
            case InitContext:
                // Uses initContextUrl when a home-section redirect supplied one. On error,
                // tracking is still started before the shared retry and error-screen handling.
                subscribe = startupLoader.initAndLoadInitContext(initContextUrl)
                        .subscribe(this::initContextSuccess,
                                throwable -> {
                                    initTracking();
                                    handleDataCallException(throwable, startState.toString(), -1);
                                }
                        );
                break;
            case LoadMacro:
                // Resuming in LoadMacro re-enters initContextSuccess with no result, which only
                // reloads the macros.
                initContextSuccess(null);
                break;
            case CheckPushRights:
                check4PushRights();
                break;
            case LoadSection:
                loadSection();
                break;
            default:
                // Reached for StartState.ERROR. It only sets InitContext without running it, so
                // the next call, for example from onResume, continues there.
                Log.e(TAG, "startState Error");
                startState = StartState.InitContext;
                break;
        }
    }

    /**
     * Loads cached and bundled macros; both success and failure lead to LoadRemoteConfig, so a
     * missing cache never blocks startup.
     */
    private void loadCachedAndInternalMacros() {
        disposeSubscribe();
        // Set before subscribing so that if onPause cancels the load, the next onResume moves on
        // to remote config instead of repeating the cache load.
        startState = StartState.LoadRemoteConfig;
        subscribe = startupLoader.loadCachedMacros().subscribe(
                registeredMacros -> {
                    // Tells the loader whether the cache load succeeded; hasMacros is set to true
                    // only on this path.
                    startupLoader.setLoadMacroFromCacheOK();
                    // at a result of successfully loaded internal macros
                    stateService.setHasMacros(true);
                    startState = StartState.LoadRemoteConfig;
                    loadStartSequence();
                }, throwable -> {
                    startupLoader.setLoadMacroFromCacheNOK();
                    // At a result of fail of loaded internal macros.
                    startState = StartState.LoadRemoteConfig;
                    loadStartSequence();
                });
    }

    /**
     * Reads the persisted "createContextDone" flag to choose the next step. If set, it goes to
     * CheckOfflinePass. If not set and the device id is new, it goes to IntegrityCheck. If not set
     * and the id is existing, it goes to InitContext and stores the flag as true, so an existing
     * install skips integrity on every later start.
     */
    private void setState4IntegrityOrInitContext() {
        // The mapping runs on the io scheduler, while the following loadStartSequence runs on the
        // main thread.
        sharedPreferencesService.getBooleanFlowable("createContextDone", false)
                .map(result -> {
                    if (result) {
                        startState = StartState.CheckOfflinePass;
                    } else {
                        if (databaseService.isNewUUID()) {
                            startState = StartState.IntegrityCheck;
                        } else {
                            startState = StartState.InitContext;
                            setSharedPrefCreateContext(true);
                        }
                    }

                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .onBackpressureLatest()
                .subscribe(result -> {
                    loadStartSequence();
                }, error -> {
                    Log.e(TAG, "setSharedPrefCreateContext", error);
                    logException("setState4IntegrityOrInitContext get shared pref", error);
                    // A failing preference read still continues with whatever startState held
                    // before the read, which is the QueueItStartWaitingRoom state.
                    loadStartSequence();
                });
    }

    /**
     * Sends createContextMap to the server. On an ok or a not-ok response the flow always
     * continues with InitContext; only an error whose status code is 0 or 1 sends it back to the
     * integrity check.
     */
    private void doCreateContext() {
        try {
            disposeSubscribe();
            subscribe = startupLoader.createContext(createContextMap).subscribe(dataResponse -> {
                // On success, the persisted flag makes the next launch skip integrity and
                // createContext.
                if (dataResponse.isOk()) {
                    // Success createContext call
                    setSharedPrefCreateContext(true);
                    startState = StartState.InitContext;
                    loadStartSequence();
                } else {
                    // createContext call fails, give up
                    setSharedPrefCreateContext(false);
                    // On a rejected response, the device id is removed and the flag cleared, but
                    // this start still proceeds to InitContext.
                    databaseService.deleteDeviceId();
                    logException("doCreateContext dataResponse ", new Exception("CreateContext server error :" + dataResponse.getStatus().getCode() + ", msg :" + dataResponse.getStatusText()));
                    startState = StartState.InitContext;
                    loadStartSequence();
                }
            }, dataResponse -> {
                // createContext call throws an exception
                logException("doCreateContext, onError :", dataResponse);
                if (dataResponse instanceof ServerResponseException) {
                    ServerResponseException serverResponseException = ((ServerResponseException) dataResponse);
                    // Status code 0 or 1 is treated as a wrong device id: the id is deleted, the
                    // flag is cleared and the flow restarts at IntegrityCheck.
                    if (serverResponseException.getStatus().getCode() == 0 || serverResponseException.getStatus().getCode() == 1) {
                        // Wrong user id, try again with new
                        setSharedPrefCreateContext(false);
                        databaseService.deleteDeviceId();
                        startState = StartState.IntegrityCheck;
                        // Restores the initial retry delay, so a fresh integrity attempt starts
                        // waiting from 20 seconds again; integrityFailer is not reset.
                        integrityRetryTimeInSec = 20;

                        // Overwrites the status code with 9942 before the error handler sees it,
                        // so the handler shows a different dialog than the raw code would.
                        serverResponseException.getStatus().setCode(9942);
                        // The dialog callback closes the dialog and re-runs the sequence, which is
                        // now at IntegrityCheck.
                        handleErrorAndShowError(serverResponseException, new CallbackFunctionalInterface() {
                            @Override
                            public void execute(Boolean aBoolean) {
                                lazyeErrorHandler.get().closeLastDialog();
                                loadStartSequence();
                            }
                        });
                        return;
                    }
                }

                // Any other exception goes to the shared retry and error-screen path with the
                // CreateContext state name.
                handleDataCallException(dataResponse, startState.toString(), -1);
            });
        } catch (Exception ex) {
            Log.e(TAG, "doCreateContext ", ex);
        }
    }

    /**
     * Fire-and-forget write of the "createContextDone" flag on the io scheduler; callers do not
     * wait for it, and a failure is only logged.
     */
    private void setSharedPrefCreateContext(boolean value) {
        sharedPreferencesService.putBooleanFlowable("createContextDone", value)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureLatest()
                .subscribe(result -> {

                }, error -> {
                    Log.e(TAG, "setSharedPrefCreateContext", error);
                });
    }

    /**
     * Offers an offline ticket pass only when macros are loaded and a customer id exists; every
     * other outcome continues with InitContext.
     */
    private void checkPassService() {
        boolean hasMacros = stateService.hasMacros();
        boolean hasCustomerId = passTicketService.hasCustomerId();
        if (hasMacros && hasCustomerId) {
            Emitter<Boolean> subscriber = new Emitter<Boolean>() {

                @Override
                public void onNext(Boolean value) {
                    // Marks the pass as shown in the application-wide lifecycle handler before
                    // deciding whether to show the dialog.
                    LifeCycleHandler lh = LifeCycleHandler.getInstanceAndRegister(getApplication());
                    lh.setPassTicketIsShown();
                    if (value) {
                        showOfflinePassDialog();
                    } else {
                        startState = StartState.InitContext;
                        loadStartSequence();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "error with subscriber for buttons!", e);
                    startState = StartState.InitContext;
                    loadStartSequence();
                }
                @Override
                public void onComplete() {
                }
            };
            // Re-reads the saved pass data so the ticket check works on the current stored state.
            passTicketService.forceReadJson();
            passTicketService.checkSavedPasses4Tickets(subscriber);
        } else {
            Log.d(TAG, "no macros :" + hasMacros + ", hasCustomer :" + hasCustomerId);
            startState = StartState.InitContext;
            loadStartSequence();
        }
    }

    /**
     * Shows the yes/no offline-pass dialog and reacts to the label of the button pressed.
     */
    private void showOfflinePassDialog() {
        lazyTrackingService.get().initTracking();
        lazyTrackingService.get().trackPassTicketDialogOpen();
        LinkedTreeMap<String, Object> params = passTicketService.createDialogParams();

        // Set before showing the dialog so that a pause, which dismisses it, leads onResume to
        // continue with InitContext.
        startState = StartState.InitContext;
        // Hides the splash progress bar while the dialog is visible; the button handlers show it
        // again.
        disableProgressBar();
        Emitter<String> subscriber = new Emitter<String>() {

            @Override
            public void onNext(String value) {
                // Buttons are told apart by comparing the emitted label with the localized yes and
                // no strings. Any other value does nothing, which leaves the flow waiting.
                if (l10NService.getString(R.string.ux_local_alert_button_yes).equals(value)) {
                    lazyTrackingService.get().trackPassTicketDialogYes();
                    enableProgressBar();
                    Emitter<Section> subscriber = createShowPassCallback();
                    passTicketService.showOfflinePage(null, null, false, subscriber);
                } else if (l10NService.getString(R.string.ux_local_alert_button_no).equals(value)) {
                    lazyTrackingService.get().trackPassTicketDialogNo();
                    enableProgressBar();
                    startState = StartState.InitContext;
                    loadStartSequence();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "error with subscriber for buttons!", e);
                enableProgressBar();
                startState = StartState.InitContext;
                loadStartSequence();
            }

            @Override
            public void onComplete() {
            }
        };
        // The dialog is kept so that onPause can dismiss it and the splash animation can see it is
        // showing.
        alertDialog = lazyNativeViewBuildService.get().showAlert(StartActivity.this, params, subscriber, false, true);
    }

    /**
     * Callback for the offline pass page. A section opens it in offline mode; an error switches
     * back to online and continues with InitContext.
     */
    private Emitter<Section> createShowPassCallback() {
        return new Emitter<Section>() {
            @Override
            public void onNext(Section section) {
                enableProgressBar();
                // Offline mode stays on while the pass screen is shown; onComplete, onError and
                // onActivityResult switch it off.
                contextService.setOffLineState(true);
                Intent intent = intentBuilder.buildActivityIntent(StartActivity.this, section);
                Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(StartActivity.this, R.anim.right_in, R.anim.hold).toBundle();
                // Started for result with request code 700, which onActivityResult uses to show
                // the progress bar again.
                ActivityCompat.startActivityForResult(StartActivity.this, intent, 700, bundle);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError", e);
                contextService.setOffLineState(false);
                enableProgressBar();
                startState = StartState.InitContext;
                loadStartSequence();
            }

            @Override
            public void onComplete() {
                contextService.setOffLineState(false);
            }
        };
    }

    /**
     * Cancels the running step, logs the server error together with the device info, and lets
     * ErrorHandler show the dialog that calls back with the retry.
     */
    private void handleErrorAndShowError(ServerResponseException serverResponseException, CallbackFunctionalInterface callbackFunctionalInterface) {
        disposeSubscribe();

        logException("handleErrorAndShowError :" + serverResponseException.getErrorMsg(), new Exception("CreateContext :" + serverResponseException.getStatus().getCode() + ", msg :" + serverResponseException.getErrorMsg() + ", " + deviceInfoString));
        lazyeErrorHandler.get().handleError(this, serverResponseException, callbackFunctionalInterface);
    }

    /**
     * Reached after the context was initialized or when resuming in LoadMacro. It starts tracking,
     * clears the new-device-id mark, and loads the macros.
     */
    private void initContextSuccess(Object result) {
        disposeSubscribe();
        initTracking();
        startState = StartState.LoadMacro;
        // The context value "send_current_location" switches on location sending in StateService;
        // it is never switched off here.
        if (contextService.getBoolean("send_current_location")) {
            // If its set, set the property to true
            stateService.updateCurrentLocationState(true);
        }
        // After this, a restart with the flag unset goes through setState4IntegrityOrInitContext
        // to InitContext instead of IntegrityCheck.
        databaseService.setNewUUID(false);
        subscribe = startupLoader.loadMacros()
                .subscribe(this::loadMacroSuccessActivity, throwable -> handleDataCallException(throwable, startState.toString(), -1));
    }

    /**
     * Macro registration finished; hasMacros is set and the flow moves to the notification
     * permission step.
     */
    private void loadMacroSuccessActivity(AsyncRegisterMacroStyleObject registeredMacros) {
        disposeSubscribe();
        stateService.setHasMacros(true);
        startState = StartState.CheckPushRights;
        loadStartSequence();
    }

    /**
     * On Android 13 and later, asks for the notification permission once per install, tracked by
     * the "CheckPushSettigs" preference; older versions go straight on to LoadSection.
     */
    private void check4PushRights() {
        // Set first, so every branch below, including the permission callback, re-enters the
        // sequence at LoadSection.
        startState = StartState.LoadSection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sharedPreferencesService.getBooleanFlowable("CheckPushSettigs", false)
                    .flatMap(result -> {
                        if (result) {
                            // The flatMap runs on the io scheduler, so UI work and the next step
                            // are posted to the main thread.
                            runOnUiThread(this::loadStartSequence);
                            return Flowable.just(true);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestPushPermission();
                                }
                            });
                            // Storing true before the user answers means the request is not
                            // repeated on later starts, even if this one is interrupted.
                            return sharedPreferencesService.putBooleanFlowable("CheckPushSettigs", true);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())
                    .onBackpressureLatest()
                    .subscribe(result -> {
                    }, error -> {
                        Log.e(TAG, "check4PushRights", error);
                        loadStartSequence();
                    });
        } else {
            loadStartSequence();
        }
    }

    /**
     * Requests POST_NOTIFICATIONS; the flow continues whether permission is granted or denied, and
     * also on an error.
     */
    private void requestPushPermission() {

        try {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(android.Manifest.permission.POST_NOTIFICATIONS)
                    .flatMap(granted -> {
                        loadStartSequence();
                        return Observable.just(granted);
                    })
                    .doOnError(error -> {
                        Log.e(TAG, "doOnError Notification permission", error);
                        loadStartSequence();
                    })
                    .subscribe();
        } catch (Exception ex) {
            logException("RxPermission", ex);
            loadStartSequence();
        }
    }

    /**
     * Loads the home section; success launches it, and failures go to handleHomeSectionException,
     * which may re-route through InitContext.
     */
    private void loadSection() {
        subscribe = startupLoader.loadHomeSectionFromServer()
                .subscribe(this::startSuccessSectionActivity, this::handleHomeSectionException);
    }

    /**
     * Posted to the main thread because this is called from Rx callbacks that may run on other
     * threads.
     */
    private void initTracking() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lazyTrackingService.get().initTracking();
            }
        });
    }

    /**
     * Common failure path. A server status 0 or 1 with the recreate mark sends the flow back to
     * IntegrityCheck. Then SectionLoader retries after a wait; if that yields an error section, it
     * is shown for result 42, and onResume re-runs the current state afterwards.
     */
    private void handleDataCallException(Throwable dataResponse, String backFromError, int waitTimeInSec) {
        disposeSubscribe();
        if (dataResponse instanceof ServerResponseException) {
            ServerResponseException serverResponseException = ((ServerResponseException) dataResponse);
            if (serverResponseException.getStatus().getCode() == 0 || serverResponseException.getStatus().getCode() == 1) {
                boolean recreate = false;
                int code = -1;
                // Reading the recreate mark is guarded, so an exception there leaves recreate
                // false.
                try {
                    recreate = serverResponseException.getStatus().getRecreate();
                    code = serverResponseException.getStatus().getCode();
                } catch (Exception e) {
                    Log.e(TAG, "recreate :" + recreate);
                }
                if (recreate) {

                    String message = "initContext reCreate, code=" + code + ", return to createContext, " + deviceInfoString + ",old UUID:" + uuid.get() + ", integrityCounter:" + integrityCounter;
                    logException("handleDataCallException", new Exception(message));
                    Log.e(TAG, message);
                    // Wrong user id, try again with new
                    setSharedPrefCreateContext(false);
                    // Only the state changes here; the retry below still runs, and the state takes
                    // effect on the next loadStartSequence.
                    startState = StartState.IntegrityCheck;
                }
            }
        }
        int defaultWaitTime = lazySectionLoader != null ? lazySectionLoader.get().getRandomWaitTime() : 10;
        // A positive caller wait wins, otherwise the loader's random wait is used. For example, an
        // integrity retry passes 32, so the wait is 32 seconds, while a caller passing -1 gets the
        // random wait.
        int retryWaitTime = (waitTimeInSec > 0) ? waitTimeInSec : defaultWaitTime;
        subscribe = lazySectionLoader.get().handleErrorAndRetry(dataResponse, retryWaitTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(defaultSection -> {
                            Intent intent = intentBuilder.buildActivityIntent(this, defaultSection);
                            intent.putExtra(BACK_FROM_ERROR_INTENT, backFromError);
                            startActivityForResult(intent, 42);
                        },
                        throwable -> {
                            // Each failed retry adds 12 seconds to a positive wait (32, then 44,
                            // then 56); a non-positive wait is passed through unchanged, so the
                            // random wait is drawn again.
                            int nextWaitTime = waitTimeInSec > 0 ? waitTimeInSec + ADDITIONAL_WAIT_TIME_SEC : waitTimeInSec;
                            handleDataCallException(throwable, backFromError, nextWaitTime);
                        });
    }

    /**
     * A redirect whose routing contains an init-context route reinitializes the context service
     * and re-runs InitContext with that URL. Anything else clears the URL and retries the home
     * section after a random wait.
     */
    private void handleHomeSectionException(Throwable sectionResponse) {
        if (sectionResponse instanceof ServerResponseRedirectException) {
            Log.w(TAG, "Exception : " + sectionResponse);
            String initRoute = InAppNavigatorService.getInitContextUrlFromRouting(((ServerResponseRedirectException) sectionResponse).getRoutingList());
            initContextUrl = initRoute;
            if (StringUtil.isNotEmpty(initRoute)) {
                startupLoader.reInitializeContextService(null);
                startState = StartState.InitContext;
                loadStartSequence();
                return;
            }
        }
        initContextUrl = null;
        Log.e(TAG, "Startup problem " + deviceInfoString, sectionResponse);
        disposeSubscribe();
        int defaultWaitTime = lazySectionLoader != null ? lazySectionLoader.get().getRandomWaitTime() : 10;
        // Both outcomes feed back into the same two methods, so the home section is retried until
        // a section arrives.
        subscribe = lazySectionLoader.get().handleErrorAndRetry(sectionResponse, defaultWaitTime)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(this::startSuccessSectionActivity, this::handleHomeSectionException);
    }

    /**
     * Clears the Crashlytics breadcrumb log and tracks the app start before launching the first
     * section, which also finishes this activity.
     */
    private void startSuccessSectionActivity(final Section section) {
        startState = StartState.LoadSection;

        if (crashlyticsUtils != null) {
            crashlyticsUtils.clearLog();
        }
        lazyTrackingService.get().trackAppStart();
        startSectionActivity(section, true);
    }

    /**
     * Builds the intent for the first content screen, carrying over push, basket, consent, TAN and
     * permission extras from the launch intent.
     */
    private void startSectionActivity(final Section section, final boolean finishCurrent) {
        logCrashlytics("startSectionActivity :" + ((section != null) ? section.getName() : "null"));
        // The "errorscreen page" key opens the section for result 42 and keeps this activity
        // alive, so the start sequence resumes afterwards.
        if ("errorscreen page".equals(section.getKey())) {
            startActivityForResult(intentBuilder.buildActivityIntent(this, section), 42);
        } else {
            IntentBuilder builder = intentBuilder;
            // The third argument selects a different build variant of the section intent than the
            // two-argument call used for error sections.
            Intent intent = builder.buildActivityIntent(this, section, true);

            if (passTicketService.hasTANValidationRequest(null)) {
                IntentBuilder.setTanValidate(intent);
            }
            // Lets the next screen know it was opened as part of the app start.
            intent.putExtra("isOnStartAction", true);

            if (pushSettingsGrant) {
                intent.putExtra("CheckPushSettigs", "CheckPushSettigs");
            }

            // Copies push extras from the launch intent, which onNewIntent may have updated, so a
            // tap on a notification reaches the content screen.
            if (IntentBuilder.isIntentFromPush(getIntent())) {
                IntentBuilder.copyPushIntentExtras(getIntent(), intent);
            }
            if (IntentBuilder.isOpenBasket(getIntent())) {
                IntentBuilder.addOpenBasket(intent);
                // The basket reminder duration is taken from the launch intent alongside the
                // open-basket mark.
                IntentBuilder.addBasketReminder(intent, IntentBuilder.getBasketReminderDuration(getIntent()));
            }
            ConsentService consentService = lazyConsentService.get();
            if (consentService.hasConsentTracking()) {
                builder.addConsentCheck(intent);
            }
            SectionLoader sectionLoader = lazySectionLoader.get();

            // When the context has a valid "mediaStatus" URL, the media sync status is fetched
            // first and put on the intent. A failed fetch still launches the section, just without
            // that extra.
            if (SectionLoader.isValidUrl(contextService.getUrl("mediaStatus"))) {
                this.subscribe = mediaSyncService.getMediaStatusFromServer()
                        .subscribeOn(Schedulers.io()) // 'Standard'
                        .observeOn(Log.androidMainScheduler()) // for GUI
                        .subscribe(
                                status -> {
                                    intent.putExtra("hasToSyncMedia", status);
                                    startActivityWithIntent(intent, finishCurrent);
                                }, throwable -> {
                                    Log.e(TAG, "error while loading media status: " + throwable);
                                    startActivityWithIntent(intent, finishCurrent);
                                });
            } else {
                startActivityWithIntent(intent, finishCurrent);
            }
        }
    }

    /**
     * Requests a Play Integrity token, using the current device id as the nonce and the
     * gcm_sender_id resource, parsed as a number, as the cloud project number. The outcome arrives
     * in integritySuccessListener or integrityFailureListener.
     */
    private void doIntegrityCheck() {
        Long gcpProjectNumber = Type.asLong(getResources().getString(R.string.gcm_sender_id));
        String uid = databaseService.getDeviceId();
        // Refreshes uuid, because an earlier nonce error or createContext rejection may have
        // replaced the stored id.
        uuid.set(uid);
        if (crashlyticsUtils != null) {
            crashlyticsUtils.setUserIdentifier(uid);
        }

        IntegrityManager integrityManager = IntegrityManagerFactory.create(getApplicationContext());
        IntegrityTokenRequest integrityTokenRequest = IntegrityTokenRequest.builder()
                .setCloudProjectNumber(gcpProjectNumber)
                .setNonce(uid)
                .build();
        Task<IntegrityTokenResponse> integrityTokenResponse = integrityManager.requestIntegrityToken(integrityTokenRequest);
        // The listeners are fields, so every attempt shares the same handlers and the same
        // counters.
        integrityTokenResponse.addOnSuccessListener(integritySuccessListener);
        integrityTokenResponse.addOnFailureListener(integrityFailureListener);
    }

    /**
     * Stores the token and the device id for createContext and moves on to that step.
     */
    private OnSuccessListener<IntegrityTokenResponse> integritySuccessListener = new OnSuccessListener<IntegrityTokenResponse>() {
        @Override
        public void onSuccess(IntegrityTokenResponse integrityTokenResponse) {
            String resultShort = integrityTokenResponse.token();

            createContextMap.put(CREATE_CONTEXT_INTEGRITY_TOKEN, integrityTokenResponse.token());
            createContextMap.put(CREATE_CONTEXT_UUID, databaseService.getDeviceId());
            // createContext is always sent with the debug flag false.
            createContextMap.put("debug", Boolean.FALSE);
            startState = StartState.CreateContext;
            loadStartSequence();
        }
    };

    /**
     * Sorts the failure by the parsed error code. Network errors open the network error flow
     * without counting. Unavailable-API codes show the device-not-supported path. Nonce errors
     * replace the device id. Everything else is logged. Counted failures retry with a growing
     * delay until the third, after which createContext is tried without a real token.
     */
    private OnFailureListener integrityFailureListener = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            if (crashlyticsUtils != null) {
                crashlyticsUtils.setUserIdentifier(databaseService.getDeviceId());
            }
            // The text and code both come from the exception message; a message that cannot be
            // parsed gives code -100, which falls into the final logging branch.
            String text = getIntegrityErrorText(e);
            logCrashlytics(text);

            final int integrityErrorCode = getIntegrityError(e);
            boolean isDeviceNotSupported = false;
            if (isIntegrityNotAvailable(integrityErrorCode)) {
                isDeviceNotSupported = true;
            } else if (isIntegrityNetworkError(integrityErrorCode)) {
                // Connection error, try again later
                handleNetworkError();
                return;
            } else if (isIntegrityNonceError(integrityErrorCode)) {
                // Nonce error
                databaseService.deleteDeviceId();
                // Reads the device id again after deleting it, and spreads that value to
                // StateService, tracking and Crashlytics so the next nonce uses it.
                String newUuid = databaseService.getDeviceId();
                stateService.setUuid(newUuid);
                logCrashlytics("old uuid :" + uuid.get() + ", new uuid :" + newUuid);
                lazyTrackingService.get().updateDeviceId(newUuid);
                if (crashlyticsUtils != null) {
                    crashlyticsUtils.setUserIdentifier(newUuid);
                }
                ApiException apiException = (ApiException) e;
                String errorString = "Integrity error :" + text + ", uuid :" + uuid.get() + ", UUID:" + newUuid + ", counter:" + integrityCounter;
                logException("OnFailureListener: nonce error", new Exception(errorString));
                // Updated only after the log line, so the message shows both the old and the new
                // id.
                uuid.set(newUuid);

            } else {
                logException("OnFailureListener : " + text, e);
            }

            if (!isDeviceNotSupported) {
                integrityFailer++;
                // With the threshold at 2, the third counted failure takes this branch. For
                // example, delays of 32 and 44 seconds precede it, and then the timer fires after
                // 44 seconds.
                if (integrityFailer > MAX_INTEGRITY_NET_FAILURE) {
                    String errorString = "Integrity to many error's " + integrityFailer + ", continue with InitContext, isConnected:" + networkUtils.isNetworkConnected() + ", " + deviceInfoString;
                    logException("OnFailureListener: to many failure", new Exception(errorString));
                    // Cancels an earlier timer, so that only one delayed createContext is pending.
                    if (integritySubscription != null) {
                        integritySubscription.dispose();
                    }
                    integritySubscription = Flowable.timer(integrityRetryTimeInSec, TimeUnit.SECONDS)
                            .onBackpressureLatest()
                            .subscribeOn(Schedulers.io()) // 'Standard'
                            .observeOn(Log.androidMainScheduler()) // for GUI
                            .subscribe(
                                    value -> {
                                        // Sets "createContextDone" before createContext is even
                                        // sent, and uses the uuid in place of the token.
                                        setSharedPrefCreateContext(true);
                                        createContextMap.put(CREATE_CONTEXT_INTEGRITY_TOKEN, uuid.get());
                                        createContextMap.put(CREATE_CONTEXT_UUID, databaseService.getDeviceId());
                                        startState = StartState.CreateContext;
                                        loadStartSequence();
                                    }, throwable -> Log.e(TAG, "Timer", throwable));
                } else {
                    // Grows the delay by 12 seconds before handing it to the shared retry, which
                    // also uses it as the starting wait for its own retries.
                    integrityRetryTimeInSec += ADDITIONAL_WAIT_TIME_SEC;
                    handleDataCallException(e, startState.toString(), integrityRetryTimeInSec);
                }
            } else {
                String errorString = "No Integrity : " + deviceInfoString + ", integrityCounter:" + integrityCounter;
                // Unavailable Play components end the integrity attempt: the device id is deleted
                // and the generic error path takes over.
                showDeviceNotSupported(errorString);
            }
        }
    };

    /**
     * Loads the A/B remote config. Its callback, not the Flowable, drives the next step,
     * QueueItStartWaitingRoom. The emitted value is ignored, and the Flowable's error path also
     * continues with the queue step.
     */
    private void loadRemoteConfig() {
        Flowable.create(e -> {
            if (e.isCancelled()) {
                return;
            }
            // The callback runs whatever the result, so a failed remote-config load still
            // continues the start.
            abTestingService.loadRemoteConfig(this, new CallbackFunctionalInterface() {
                @Override
                public void execute(Boolean result) {
                    try {
                        String abs = abTestingService.getHeaderJson();
                        if (StringUtil.isNotEmpty(abs)) {
                            // The A/B header is Base64-decoded before it is stored as a
                            // Crashlytics key; a decode failure is only logged.
                            crashlyticsUtils.setCustomerKey("abTest", new String(Base64.decode(abs, Base64.NO_WRAP)));
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "Set abTest", ex);
                    }
                    startState = StartState.QueueItStartWaitingRoom;
                    lazyTrackingService.get().setupABTestTracking();
                    loadStartSequence();
                }
            });
            e.onNext("bla");
            e.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()) // 'Standard'
                .observeOn(Log.androidMainScheduler()) // for GUI
                .subscribe(
                        result -> {
                        }, throwable -> {
                            Log.e(TAG, "error get loadRemoteConfig", throwable);
                            startState = StartState.QueueItStartWaitingRoom;
                            loadStartSequence();
                        });
    }

    /**
     * For integrity network errors, shows the loader's network error section for result 42 and
     * marks it as coming from the integrity listener. If that section cannot be produced, the
     * current step is run again immediately.
     */
    private void handleNetworkError() {
        subscribe = lazySectionLoader.get().handleNetworkError()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(defaultSection -> {
                    Intent intent = intentBuilder.buildActivityIntent(this, defaultSection);
                    intent.putExtra(BACK_FROM_ERROR_INTENT, "integrityFailureListener");
                    startActivityForResult(intent, 42);
                }, e -> loadStartSequence());
    }

    /**
     * Deletes the device id and routes a DeviceNotSupportedThrowable through
     * handleDataCallException. Since that is not a ServerResponseException, it goes straight to
     * the retry and error-screen handling with the random wait.
     */
    private void showDeviceNotSupported(String text) {
        databaseService.deleteDeviceId();
        logException("showDeviceNotSupported : " + deviceInfoString, new Exception(text));
        handleDataCallException(new DeviceNotSupportedThrowable(), "from dointegrity", -1);
    }

    /**
     * A null message yields -100, the same value as an unparsable one.
     */
    private int getIntegrityError(Exception e) {
        String errorString = e.getMessage();
        if (errorString == null) {
            return -100;
        }
        return parseIntegrityErrorCode(errorString);
    }

    /**
     * Removes the line breaks, cuts everything from the first colon on, and parses the rest. For
     * example, "-3: network" becomes "-3" and then -3, while a message without a leading number
     * gives -100.
     */
    private int parseIntegrityErrorCode(String errorString) {
        int integrityErrorCode;
        try {
            String s1 = errorString.replaceAll("\n", "");
            String s2 = s1.replaceAll(":(.*)", "");
            integrityErrorCode = Integer.parseInt(s2);
        } catch (Exception ex) {
            Log.e(TAG, "parseIntegrityErrorCode '" + errorString + "'", ex);
            integrityErrorCode = -100;
        }
        return integrityErrorCode;
    }

    /**
     * Turns the parsed code into readable text for Crashlytics breadcrumbs. A null message or an
     * unknown code gives "Unknown Error", and an unparsable message gives "Unknown internal
     * error.".
     */
    private String getIntegrityErrorText(Exception e) {
        String errorString = e.getMessage();
        if (errorString == null) {
            return "Unknown Error";
        }
        int integrityErrorCode = parseIntegrityErrorCode(errorString);
        // -100 means the message could not be parsed
        if (integrityErrorCode == -100) {
            return "Unknown internal error.";
        }
        switch (integrityErrorCode) {
            case -1:
                return "Integrity API is not available.\n\nThe Play Store version might be old, try updating it.";
            case 0:
                return "No error has occurred.\n\nIf you ever get this, congrats, I have no idea what it means.";
            case -5:
                return "The calling app is not installed.\n\nThis shouldn't happen. If it does please open an issue on Github.";
            case -2:
                return "No Play Store app is found on device or not official version is installed.\n\nThis app can't work without Play Store.";
            case -4:
                return "No Play Store account is found on device.\n\nTry logging into Play Store.";
            case -7:
                return "The calling app UID (user id) does not match the one from Package Manager.\n\nThis shouldn't happen. If it does please open an issue on Github.";
            case -6:
                return "Play Services is not available or version is too old.\n\nTry updating Google Play Services.";
            case -9:
                return "Binding to the service in the Play Store has failed.\n\nThis can be due to having an old Play Store version installed on the device.";
            case -8:
                return "The calling app is making too many requests to the API and hence is throttled.\n\nThis shouldn't happen. If it does please open an issue on Github.";
            case -10:
                return "Nonce length is too short.\nThis shouldn't happen. If it does please open an issue on Github.";
            case -11:
                return "Nonce length is too long.\nThis shouldn't happen. If it does please open an issue on Github.";
            case -13:
                return "Nonce is not encoded as a base64 web-safe no-wrap string.\n\nThis shouldn't happen. If it does please open an issue on Github.";
            case -3:
                return "No available network is found.\n\nPlease check your connection.";
            case -12:
                return "Unknown internal Google server error.";
            default:
                return "Unknown Error";
        }
    }

    /**
     * Turns each byte into two lowercase hex digits, with negative bytes taken as unsigned; for
     * example, {0x0A, -1} becomes "0aff".
     */
    private String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * Marks the intent so the target can override its transition, starts it, and finishes this
     * activity only when asked to.
     */
    private void startActivityWithIntent(final Intent intent, final boolean finishCurrent) {
        intent.putExtra("overridePendingTransition", true);
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    /**
     * Finds POST_NOTIFICATIONS among the requested permissions and records whether the result at
     * the same index was granted; it guards against a results array shorter than the permissions
     * list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (permissions != null) {
            int cnt = 0;
            for (String permission : permissions) {
                if (android.Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
                    if (grantResults.length > cnt) {
                        pushSettingsGrant = grantResults[cnt] == PackageManager.PERMISSION_GRANTED;
                    }
                    break;
                }
                cnt++;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Cancels the step subscription, the integrity timer and the shortcut job, and dismisses the
     * pass dialog. startState is kept, so onResume re-runs the interrupted step.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (subscribe != null) {
            subscribe.dispose();
        }
        if (integritySubscription != null) {
            integritySubscription.dispose();
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if ((alertDialog != null) && alertDialog.isShowing()) {
            lazyNativeViewBuildService.get().dismissDialog(alertDialog);
        }
        alertDialog = null;
        // Tracks the app as backgrounded whenever the start screen pauses, including when it hands
        // off to another activity.
        lazyTrackingService.get().trackAppBackgrounded();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Recreates the Crashlytics helper if needed; onStart, which follows, sets it up again anyway.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (crashlyticsUtils == null) {
            crashlyticsUtils = CrashlyticsUtils.getInstance(this);
        }
    }

    /**
     * Every resume, including the return from an error screen or the pass screen, re-enters the
     * sequence at the stored startState.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadStartSequence();
        restart = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Merges the new intent's push and basket extras into the original launch intent, because
     * startSectionActivity reads getIntent() and not the new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentBuilder.copyPushIntentExtras(intent, getIntent());
        if ((intent != null) && "ResumeStart".equals(intent.getStringExtra("ResumeStart"))) {
            restart = true;
        }
        if (IntentBuilder.isOpenBasket(intent)) {
            IntentBuilder.addOpenBasket(getIntent());
            IntentBuilder.addBasketReminder(getIntent(), IntentBuilder.getBasketReminderDuration(intent));
        }
    }

    /**
     * Result code 777 sets restart. Otherwise, a return from the pass screen (request 700) shows
     * the progress bar again. Offline mode is switched off in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 777) {
            restart = true;
        } else if (requestCode == 700) {
            enableProgressBar();
        }
        contextService.setOffLineState(false);
    }

    /**
     * Guards setupSplashScreen, so that repeated onStart calls do not inflate the layout again.
     */
    boolean splashSown = false;

    /**
     * Inflates the splash layout, starts the logo zoom animation, and sizes the logo container
     * from the screen width with a fixed top margin.
     */
    private void setupSplashScreen() {
        if (splashSown) {
            return;
        }
        splashSown = true;

        View splashScreenView = LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false);
        progressBarSplash = splashScreenView.findViewById(R.id.progressBarSplash);
        // create animation
        ImageView splashLogoImageView = (ImageView) splashScreenView.findViewById(R.id.splash_image);
        try {
            final Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_zoom_in);
            myAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {

                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // The progress bar appears only after the zoom, and only if the offline-pass
                    // dialog is not showing.
                    if (((alertDialog == null) || !alertDialog.isShowing())) {
                        enableProgressBar();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            splashLogoImageView.startAnimation(myAnimation);
        } catch (Exception ex) {
            Log.e(TAG, "create animation ", ex);
        }

        // set the view
        setContentView(splashScreenView);
        AspectRatioView aspectRatioView = findViewById(R.id.app_logo);
        int deviceWidth = deviceInfo.getWidthInPx();

        // The logo height is a fraction of the width: a quarter on phones, a fifth on tablets in
        // portrait and a seventh in landscape. For example, 1080 px gives 270 px on a phone, and
        // 1600 px gives 320 px on a portrait tablet.
        int height = deviceWidth / 4;
        if (deviceInfo.isTablet()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = deviceInfo.getWidthInPx() / 5;
            } else {
                height = deviceInfo.getWidthInPx() / 7;
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        int padding;
        try {
            float density = getResources().getDisplayMetrics().density;
            // A 40 dp top margin in pixels; at density 2.625 that is 105 px, the same as the
            // fallback.
            padding = (int) (density * 40);
        } catch (Exception e) {
            Log.e(TAG, "get density", e);
            padding = 105;
        }
        params.topMargin = padding;
        aspectRatioView.setLayoutParams(params);

        ImageView iconView = new ImageView(this);
        Drawable icon = AppCompatResources.getDrawable(this, R.drawable.ic_dravirix_blue);
        iconView.setImageDrawable(icon);
        int w = icon.getIntrinsicWidth();
        int h = icon.getIntrinsicHeight();
        // The icon's intrinsic width-to-height ratio, so the container keeps the drawable's
        // proportions; for example, 300 by 100 gives 3.0.
        float ratio = (float) w / h;

        if (aspectRatioView != null) {
            aspectRatioView.setAspectRatio(ratio);
            aspectRatioView.addView(iconView);
        }

    }

    /**
     * Visibility changes are wrapped in a try block, since they are called from dialog and
     * activity callbacks.
     */
    private void enableProgressBar() {
        if (progressBarSplash != null) {
            try {
                progressBarSplash.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                Log.e(TAG, "enableProgressBar", ex);
            }
        }
    }

    private void disableProgressBar() {
        if (progressBarSplash != null) {
            try {
                progressBarSplash.setVisibility(View.GONE);
            } catch (Exception ex) {
                Log.e(TAG, "disableProgressBar", ex);
            }
        }
    }

    /**
     * A launch counts as coming from a push if the launch intent has a "push_type" or an "Overlay"
     * extra.
     */
    private boolean startedFromPush() {
        Intent intent = getIntent();
        return intent.hasExtra("push_type") || intent.hasExtra("Overlay");
    }

    /**
     * Turns the launch URI or a Firebase Dynamic Link into the "in_app_link" extra for the first
     * screen. The dynamic link is resolved asynchronously and replaces the intent's data and
     * extras when it arrives.
     */
    private void check4InAppLink() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String url = "";
        if (uri != null && uri.toString() != null) {
            url = uri.toString();
        }
        String referrer = null;

        Bundle extras = intent.getExtras();
        if (null != extras) {
            // EXTRA_REFERRER takes priority over EXTRA_REFERRER_NAME.
            if (extras.get(Intent.EXTRA_REFERRER) != null) {
                referrer = extras.get(Intent.EXTRA_REFERRER).toString();
            } else if (extras.get(Intent.EXTRA_REFERRER_NAME) != null) {
                referrer = extras.get(Intent.EXTRA_REFERRER_NAME).toString();
            }
        }
        String dynamicLinkHost = getResources().getString(R.string.dynamic_link_host);
        try {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            Uri deepLink = null;
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                            }
                            if (deepLink != null) {
                                String deepLinkUrl = deepLink.toString();
                                // Data and extras are cleared before the resolved deep link is
                                // added, so only the link remains on the launch intent.
                                getIntent().setData(null);
                                getIntent().replaceExtras(new Bundle());
                                addUri2StartIntent(getIntent(), deepLinkUrl, null);
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(TAG, "getDynamicLink:onFailure", e);

                        }
                    });
        } catch (Exception ex) {
            Log.e(TAG, "FirebaseDynamicLink", ex);
        }

        // Without launch data there is nothing more to do; only the asynchronous dynamic-link
        // result can add a link.
        if (url.isEmpty()) {
            return;
        }

        // Links on the dynamic-link host are left to the Firebase listener above.
        if (url.startsWith("https://" + dynamicLinkHost)) {
            return;
        } else if (url.contains("/KruemelMonsterHatHunger/")) {
            if (BuildConfig.DEBUG) {
                manipulateCookie(url);
            }
        } else {
            addUri2StartIntent(intent, url, referrer);
        }
    }

    /**
     * The referrer is added only when it is non-empty.
     */
    private void addUri2StartIntent(Intent intent, String url, String referrer) {
        intent.putExtra("in_app_link", url);
        if (StringUtil.isNotEmpty(referrer)) {
            intent.putExtra("in_app_referer", referrer);
        }
    }

    /**
     * Takes the two path segments after the marker as cookie name and value, flushes the HTTP
     * cache, clears all cookies, and sets that cookie for the in-app host with its first label
     * removed (for example, "a.b.c" becomes "b.c"). Fewer than two segments change nothing.
     */
    private void manipulateCookie(String url) {
        try {
            String cookieUrl = url.substring(url.indexOf("/KruemelMonsterHatHunger/") + "/KruemelMonsterHatHunger/".length());
            String subUrls[] = cookieUrl.split("/");

            if ((subUrls != null) && (subUrls.length >= 2)) {
                if (getOkHttpClient().cache() != null) {
                    getOkHttpClient().cache().evictAll();
                } else {
                    Log.w(TAG, "No okHttpClient cache to flush");
                }
                lazyCookieService.get().clearAllCookies();
                String host = getString(R.string.inapp_link_host);
                host = host.substring(host.indexOf(".") + 1);
                lazyCookieService.get().addCookie(host, subUrls[0], subUrls[1], 15);
            }
        } catch (Exception ex) {
            Log.e(TAG, "manupulate cookie store", ex);
        }
    }

    /**
     * Resolves the lazily injected OkHttpClient on first use.
     */
    public OkHttpClient getOkHttpClient() {
        return lazyClient.get();
    }

    /**
     * Registers three dynamic launcher shortcuts on API 25 and later, on the io scheduler. Any
     * failure is only logged, and the flag stops it from running again in this instance.
     */
    private void setAppShortcuts() {
        initShortCut = false;
        disposable = Flowable.create(e -> {
            if (e.isCancelled()) {
                return;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

                    // "/Tickets.html?fun=search"
                    final ShortcutInfo searchUrl = new ShortcutInfo.Builder(this, "id1")
                            .setShortLabel(l10NService.getString(R.string.ux_app_shortcut_search))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_app_shortcut_search))
                            .setIntent(createShortCutIntent("/Tickets.html?fun=search"))
                            .build();

                    // "/myEvents"
                    final ShortcutInfo myevents = new ShortcutInfo.Builder(this, "id2")
                            .setShortLabel(l10NService.getString(R.string.ux_app_shortcut_orders))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_app_shortcut_orders))
                            .setIntent(createShortCutIntent("/myEvents"))
                            .build();

                    // '?doc=showlikelist'
                    final ShortcutInfo mylikelist = new ShortcutInfo.Builder(this, "id3")
                            .setShortLabel(l10NService.getString(R.string.ux_app_shortcut_favorites))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_app_shortcut_favorites))
                            .setIntent(createShortCutIntent("?doc=showlikelist"))
                            .build();

                    // The list order sets how the launcher arranges the shortcuts: favorites, then
                    // orders, then search.
                    shortcutManager.setDynamicShortcuts(Arrays.asList(mylikelist, myevents, searchUrl));
                }
            } catch (Exception ex) {
                logException("setAppShortcuts", ex);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()) // 'Standard'
                .observeOn(Log.androidMainScheduler()) // for GUI
                .subscribe(
                        result -> {
                        }, throwable -> {
                            Log.e(TAG, "error get config", throwable);
                        });
    }

    /**
     * Shortcut intents reopen this activity with prefix plus path as data, so check4InAppLink
     * turns them into an "in_app_link" extra.
     */
    private Intent createShortCutIntent(String url) {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // Make sure the task is created only once
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(prefix + url));

        return intent;
    }

    /**
     * Does not null the field, so later checks only see a disposed subscription.
     */
    private void disposeSubscribe() {
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    /**
     * Sends the breadcrumb and the exception to Crashlytics and also logs them; before the
     * Crashlytics helper exists, it only logs.
     */
    private void logException(String text, Throwable ex) {
        if (crashlyticsUtils != null) {
            crashlyticsUtils.log(text);
            crashlyticsUtils.logException(ex);
            Log.e(TAG, "logException : " + text, ex);
        } else {
            Log.e(TAG, "Error : crashlytics not initialized :" + text, ex);
        }
    }

    /**
     * A Crashlytics breadcrumb only; it is dropped while the helper is not yet created.
     */
    private void logCrashlytics(String text) {
        if (crashlyticsUtils != null) {
            crashlyticsUtils.log(text);
        }
    }

    /**
     * permitAll replaces any thread policy set earlier, including one set by enableStrictMode.
     */
    private void disableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * Logs network access on the main thread and leaked SQLite or closable objects; unsafe intent
     * launches are checked from API 31 on.
     */
    private void enableStrictMode() {
        Log.i(TAG, "** Android strict mode detection enabled");
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.detectUnsafeIntentLaunch();
        }
        StrictMode.setVmPolicy(builder.build());
    }

    // -3: no network available
    private boolean isIntegrityNetworkError(int integrityErrorCode) {
        // The failure listener handles this code before counting, so network errors never advance
        // integrityFailer.
        return (integrityErrorCode == -3);
    }

    // -13: nonce not base64, -11: nonce too long, -10: nonce too short
    private boolean isIntegrityNonceError(int integrityErrorCode) {
        // The failure listener reacts to these codes by replacing the device id used as the nonce.
        return (integrityErrorCode == -13)
                || (integrityErrorCode == -11)
                || (integrityErrorCode == -10);
    }

    // Play Services / Play Store / account / API missing on the device
    private boolean isIntegrityNotAvailable(int integrityErrorCode) {
        // Any of these codes sends the failure listener to the device-not-supported path.
        return (integrityErrorCode == -6)
                || (integrityErrorCode == -5)
                || (integrityErrorCode == -4)
                || (integrityErrorCode == -2)
                || (integrityErrorCode == -1);
    }

    /**
     * Marker passed to handleDataCallException when the device cannot provide an integrity token.
     */
    public class DeviceNotSupportedThrowable extends Throwable {

    }
}
