/*
 * Backs a screen that shows a server-described section and turns app-wide bus events into loading,
 * navigation, dialogs and results for the hosting activity, which it reaches through the
 * ComponentContentInterface set in onCreate. Sections come from the cache key or URL in the
 * intent, from GET or POST loads, or from events, and each load ends in onSectionLoaded, which
 * swaps content and resumes components. Deep links, activity results and routing fill
 * furtherEvents, which runFurtherEvents replays only while resumed. The host calls onCreate, then
 * onResume and onPause in pairs; onPause clears what onResume rebuilds, and onCleared disposes
 * everything.
 */
package de.dravirix.app.activities.viewmodel;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;

import de.dravirix.app.Component;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.contexthandler.ContextUIInterface;
import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.activities.resultlauncher.UIContextEvent;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.BottomNavigationReloadContentEvent;
import de.dravirix.app.bus.CallbackEvent;
import de.dravirix.app.bus.CancelSubscriptionsEvent;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.DravirixPassEvent;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.bus.InAppLinkEvent;
import de.dravirix.app.bus.InternalActionEvent;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.OAuthEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.ReInitContextEvent;
import de.dravirix.app.bus.RefreshComponentEvent;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.bus.ReplaceSectionEvent;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RunEventsToDoEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShareCalendarEvent;
import de.dravirix.app.bus.ShareNativeEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.bus.ShowConsentPageEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.bus.SleepModeEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.bus.SwitchToTabEvent;
import de.dravirix.app.bus.SynchronizeServiceEvent;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.bus.TrackingEvent;
import de.dravirix.app.bus.TriggerServiceEvent;
import de.dravirix.app.components.AbstractComponent;
import de.dravirix.app.components.AbstractReplaceableComponent;
import de.dravirix.app.components.TabContainerComponent;
import de.dravirix.app.components.bottomNavigation.BottomNavigationComponent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.runtime.ModelEnvironment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueItResultEnum;
import de.dravirix.app.services.result.MediaStatus;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class ComponentContentViewModel extends ViewModel implements ContextUIInterface {

    /**
     * Retry budget passed by checkPushData. Each failed overlay context request calls
     * checkConsentAndPushData with one less, and a value below 0 returns at once, so 1 allows
     * exactly one retry.
     */
    private static final int DEFAULT_INIT_CRM_RETRY = 1;

    /**
     * Shared by all instances; each constructor call takes the next number for TAG, so two view
     * models alive together log under different tags.
     */
    private static AtomicInteger aInt = new AtomicInteger(0);
    /**
     * Intent extra marking a screen without a section of its own, set for web and basket pages in
     * onShowSectionEvent; loadSectionFromCache then does not restart the app when the cache has
     * nothing.
     */
    public static final String NO_SECTION_CONTENT = "NoSectionContent";
    public static final String PAGE_TYPE_DETAILB_HOME = "detailBmain";
    /**
     * Page type read by getPageTypeFromSection; on such a page a NavigateBackEvent carrying links
     * is resolved in place instead of being handed back to the caller.
     */
    public static final String PAGE_TYPE_HOME = "home";

    @Inject
    Context appContext;
    @Inject
    ConsentService consentService;
    @Inject
    RxBus bus;
    @Inject
    MacroRegistry macroRegistry;
    @Inject
    StyleRegistry styleRegistry;
    @Inject
    RegistryService registryService;
    @Inject
    DatabaseService databaseService;
    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    L10NService l10NService;
    @Inject
    OAuthService oAuthService;
    @Inject
    MediaLibService mediaLibService;
    @Inject
    GoogleWalletService googleWalletService;
    @Inject
    GpsService gpsService;
    @Inject
    DataLoader dataLoader;
    @Inject
    SectionLoader sectionLoader;
    @Inject
    SynchronizeService synchronizeService;
    @Inject
    StartupLoader startupLoader;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    OverlayService overlayService;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    SpotifyService spotifyService;
    @Inject
    QueueITService queueITService;
    @Inject
    PassTicketService passTicketService;
    @Inject
    InAppNavigatorService inAppNavigatorService;
    @Inject
    HttpParametersUtil httpParametersUtil;
    @Inject
    DravirixPassService passService;
    @Inject
    PushRegistrationService pushRegistrationService;
    @Inject
    ContextService contextService;
    @Inject
    StateService stateService;
    @Inject
    LanguageUtils languageUtils;
    @Inject
    TrackingService trackingService;
    @Inject
    MediaPlayerService mediaPlayerService;
    @Inject
    IntentBuilder intentBuilder;

    /**
     * Recreated on every resume by createClearedDisposable, fed by addClearedSubscription and
     * cleared only in onCleared.
     */
    protected CompositeDisposable clearedSubscriptions;
    /**
     * Holds the handlers from addBusEvents plus any added through addBusSubscription; onPause
     * clears it, which is what lets subscribeBusEvents rebuild it on the next resume.
     */
    protected CompositeDisposable busSubscriptions;
    private Disposable backActionSubscription;
    private Disposable linkSubscription;
    private Disposable actionEventSubscription;
    private Disposable mediaLibSubscription;
    private Disposable pushRegistrationSubscription;
    /**
     * Result for the calling activity, recorded by refreshParentPage and applied, then dropped, on
     * the next handleBackPress.
     */
    private ResultData4CallingActivity resultData4CallingActivity;
    private CompositeDisposable passTicketSubscriptions;
    /**
     * Created lazily by whichever load needs it. loadSection clears it before a new request, and
     * runFurtherEvents and onPause clear it too, which cancels loads still running.
     */
    private CompositeDisposable sectionLoaderSubscriptions;

    /**
     * Expression from a SystemSettingEvent; onResume takes it once and passes it to the push
     * setting comparison only when backFromPushSettings is set.
     */
    private String postExpression = null;
    /**
     * Value bound as 'it' for the queued WaitWork expressions on the next resume; set by
     * setPermissionItResult and reset to null by doWaitOnResume.
     */
    private Object permissionItValue = null;
    /**
     * Set by the CheckPushSettigs intent extra, by a system setting request result or by a
     * notification permission result; onResume runs the push setting comparison once and resets
     * it.
     */
    private boolean backFromPushSettings = false;
    /**
     * True between onResume and onPause. It gates runFurtherEvents and the receiver
     * unregistration, and decides whether reload or navigate-back events are posted now or queued
     * in furtherEvents.
     */
    private boolean isResumed  = false;
    /**
     * Keeps showConsentPage from opening a second consent page; reset when the consent request
     * code returns in onActivityResult.
     */
    private boolean isConsentShowing = false;
    private boolean isFinshCalled = false;

    private CrashlyticsUtils crashlyticsUtils = null;

    /**
     * Routing events still to run on this screen, filled from the intent, deep links, activity
     * results and reload requests; runFurtherEvents consumes the list and sets the field to null.
     */
    private List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents;
    private ComponentContentInterface contextHandler;
    private Section section;
    /**
     * Taken from the last ShowSectionEvent and called once on the next resume with the current
     * login state.
     */
    private CallbackFunctionalInterface callbackAfterLogin;

    protected final String TAG;
    /**
     * Set by onReloadPageEvent before a forced reload; resetPage consumes it so that the next
     * loaded section rebuilds a torn-down page instead of updating the old one.
     */
    protected boolean pageReset = false;
    /**
     * Cache key of the section now held; together with the URL and POST body JSON below, the load
     * methods compare against it to skip a request when the same page is asked for again.
     */
    protected Long lastLoaded;
    private String lastLoadedUrl;
    private String lastLoadedParams;

    /**
     * The first flag is set by the activity for its whole life; the second is set by push, browser
     * and further-event handling and cleared at the end of each onResume, so it suppresses the
     * offline pass dialog only once.
     */
    private boolean activityIgnorePassDialog = false;
    private boolean ignorePassDialogOnlyOnThisResume = false;

    /**
     * Created lazily by the private getters; the UI observes them through
     * onSpinnerInfoChangedEvent and onSnackbarTextChanged.
     */
    public MutableLiveData<UIContextEvent<SpinnerInfo>> spinnerInfoMutableLiveData = null ;
    public MutableLiveData<UIContextEvent<String>> snackbarMessageMutableLiveData = null ;
    /**
     * Observer stored by registerStartForResultObserver; onCreate registers it with the host if it
     * was set beforehand.
     */
    private StartForResultLifecycleObserver resultResolver = null;
    /**
     * Set by runFurtherEvents to whether a queue of further events existed;
     * handleContextChangeEventsForBasket acts only when it is true.
     */
    private boolean fromInAppLink = false;
    private List<OAuthEvent> oAuthPostActions = Collections.synchronizedList(new ArrayList<OAuthEvent>());
    /**
     * Events held back by runFurtherEvents; posted later by handleContextChangeEventsForBasket, by
     * a RunEventsToDoEvent, or by a navigate back that ends on the home page.
     */
    private List<RxBus.Event> eventsToDo = new ArrayList<>();
    /**
     * Expressions queued by handleWaitOnResume, each evaluated once and then cleared on the next
     * resume.
     */
    private List<WaitWork> waitWorks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set once push data has been handled; from then on the start-action and daily overlay paths
     * of checkPushData2 no longer start an overlay in this view model.
     */
    private boolean emptyOverlayAlreadyChecked = false;

    private static final String INTENT_EXTRA_FURTHER_EVENTS = "furtherEvents";
    private static final String INTENT_EXTRA_FURTHER_EVENTS_JSON = "furtherEventsJson";
    private static final String META_DATA_PAGE_TYPE = "pageType";
    /**
     * Holds a key into the InAppNavigatorService map; setFurtherEventsFromIntent takes the list
     * stored under it and removes it from the map.
     */
    private static final String INTENT_EXTRA_FURTHER_EVENTS_CACHED = "furtherEventsCached";
    private static final String LAST_MEDIA_LIB_SYNC = "lastMediaLibSync";
    private static final String INTENT_HAS_LOADING_INDICATOR = "loadingIndicator";
    /**
     * Extra carrying how many more screens to close; goBack writes it and onActivityResult reads
     * it to continue the chain.
     */
    static final String INTENT_EXTRA_GO_BACK_COUNTER = "goBackCounterIntentExtra";

    public ComponentContentViewModel() {
        // do own init
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // Example: the first instance created gets
        // ComponentContentViewModel_0_ComponentContentViewModel; a subclass changes only the last
        // part, and the counter keeps rising across instances.
        TAG = "" + ComponentContentViewModel.class.getSimpleName() + "_"+(aInt.getAndIncrement())+"_"+getClass().getSimpleName();
     }

    /**
     * handle the action for a component content view
     * @param contextHandler context handler for the activity
     * @param savedInstanceState the saved instance state
     */
    public void onCreate(final ComponentContentInterface contextHandler, Bundle savedInstanceState) {
        // The handler must be stored first; every later step reads the intent and reaches the
        // activity through it.
        this.contextHandler = contextHandler;
        languageUtils.setAppLanguage(TAG);

        trackingService.trackInstallOrUpdate();

        // Subscribes the bus handlers before anything can post; the onResume call that follows
        // finds the set already full and adds nothing.
        subscribeBusEvents();
        // Reads queued routing from the intent before the tracking check below, which inspects
        // furtherEvents.
        setFurtherEventsFromIntent();

        // A positive saved cache key means the activity is being recreated with a section already
        // loaded, for example after rotation.
        if (savedInstanceState != null && savedInstanceState.getLong("sectionLoaded", 0) > 0) {
            // after rotation
            stateService.init(Collections.singletonList("onlyRotation"), true);
        }
        if (mayEnableTracking()) {
            trackingService.continueTracking();
        }

        Intent intent = contextHandler.getIntent();
        String sectionUrl = intent.getStringExtra("URL");
        // Saved state wins over the intent; with neither source the key is 0, so checkForHealthy
        // skips its healthy case and goes straight to the diagnosis.
        Long cacheKey = savedInstanceState != null ? savedInstanceState.getLong("sectionLoaded", 0L) :
                    contextHandler.getIntent().getLongExtra("sectionLoaded", 0);

        // check if cache key is valide but only if app isn't restarted
        checkForHealthy(cacheKey);
        // With a URL in the intent an empty cache is not fatal, because loadSection below fetches
        // the page; without one, loadSectionFromCache may restart the app.
        loadSectionFromCache(cacheKey, sectionUrl != null);

        contextHandler.prepareTransition();

        // Without a URL the cached section, if any, is already shown, so the postponed transition
        // can start now; with one it waits for the load.
        if (sectionUrl != null) {
            loadSection(sectionUrl, false);
        } else {
            contextHandler.startPostponedEnterTransition();
        }
        // Screens opened for the consent page carry this extra from onShowSectionEvent, so the
        // consent service's save attempt starts fresh for each such screen.
        if ("ConsentPage".equals(contextHandler.getIntent().getStringExtra("ConsentPage"))) {
            consentService.resetTryToSaved();
        }

        syncMedia();

        // An observer registered before onCreate is attached now that the handler exists.
        if (resultResolver != null) {
            contextHandler.registerObserver(resultResolver);
        }

        if ("CheckPushSettigs".equals(contextHandler.getIntent().getStringExtra("CheckPushSettigs"))) {
            backFromPushSettings = true;
        }
    }


    /**
     * we use onResume to subscribe the bus events, and onPause to unsubscribe them
     */
    public void onResume() {
        // Clears the marker set by finishedCalled, so a screen that comes back is treated as live
        // again.
        isFinshCalled = false;
        // Rebuilds the handlers that onPause cleared; see subscribeBusEvents for why this does not
        // register them twice.
        subscribeBusEvents();
        createClearedDisposable();
        registryService.checkMacros();

        // The filter action comes from IntentBuilder, and broadcastReceiver compares incoming
        // intents with the same value.
        String data = intentBuilder.getBroadCastFilterID(appContext);
        try {
            // From API 33 on, a receiver registered at runtime must state whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 needs the export flag
                contextHandler.registerReceiver(broadcastReceiver,
                    new IntentFilter(data), Context.RECEIVER_NOT_EXPORTED);
            } else {
                contextHandler.registerReceiver(broadcastReceiver,
                        new IntentFilter(data));
            }
        } catch (Exception ex) {
            Log.e(TAG, "Register Broadcast", ex);
        }

        if (mayEnableTracking()) {
            trackingService.continueTracking();
        }

        isResumed = true;
        // Only a root component that already has a view is resumed here; a fresh load resumes it
        // later from onSectionLoaded.
        if (contextHandler.getRootComponent() != null && contextHandler.getRootComponent().hasView()) {
            contextHandler.getRootComponent().checkForTooltip();
            contextHandler.getRootComponent().onResume();
            contextHandler.getRootComponent().executeStartAction();
        }

        // Consent, push overlay, daily overlay and basket checks run on every resume with the
        // current intent; consumed push and basket data are removed from the intent so they are
        // not handled twice.
        checkPushData(contextHandler.getIntent());
        checkOpenBasket(contextHandler.getIntent());
        if (macroRegistry.needToLoadMacros()) {
            Log.w(TAG, "onResume without macro's restart !! macro.size() ="+macroRegistry.getMacroSize());
        }
        handleContextChangeEventsForBasket();

        // The expression is copied and cleared before use so a later resume cannot replay it.
        // Example: a push setting event stores an expression, the user returns from system
        // settings, and this resume passes it once to the comparison.
        String expression = null;

        if (StringUtil.isNotEmpty(postExpression)) {
            expression = new String(postExpression);
            postExpression = null;
        }

        if (backFromPushSettings) {
            pushRegistrationService.checkAndUpdatePushSettingChanges(expression);
        }

        backFromPushSettings = false;

        // Queued work runs in this order: the pending login callback, the routing in
        // furtherEvents, the waiting room actions and callbacks, then the expressions queued by
        // handleWaitOnResume.
        executeLoginCallback();
        runFurtherEvents();
        queueITService.executeActionsAndCallbacks();

        doWaitOnResume();

       // The offline pass dialog needs a pass ticket marked ready, a customer ID, neither ignore
       // flag, and a section model without androidIgnorePassDialog; when the first two conditions
       // fail, a pass sync check runs instead.
       if (LifeCycleHandler.getInstanceAndRegister(null) != null &&
                    LifeCycleHandler.getInstanceAndRegister(null).isPassTicketReadyForShown() &&
                    passTicketService.hasCustomerId()) {
            if (!activityIgnorePassDialog && !ignorePassDialogOnlyOnThisResume &&
                    (getSection() != null && getSection().getModel() != null &&
                        getSection().getModel().get("androidIgnorePassDialog") == null)) {
                contextHandler.showOfflinePassDialog();
            }
        } else {
            passTicketService.checkPassTicketSync();
        }
        // Clears the once-only flag so the next resume may show the dialog again.
        ignorePassDialogOnlyOnThisResume = false;

        LifeCycleHandler.getInstanceAndRegister(null).setPassTicketIsShown();

        // The TAN validation dialog check is skipped while the pass ticket service is running and
        // when Log.RUNNING_ON_ANDROID is false.
        if (!passTicketService.isRunning() && Log.RUNNING_ON_ANDROID) {
            passTicketService.checkAndShowTanValidateDialog((Activity)getContextHandler(), getContextHandler().getIntent());
        }
    }

    public void onPause() {
        // The receiver is registered only in onResume, and unregistering one that is not
        // registered throws IllegalArgumentException, so the call is limited to a resumed screen
        // and still guarded.
        if (isResumed) {
            try {
                contextHandler.unregisterReceiver(broadcastReceiver);
            } catch (Exception ex) {
                Log.e(TAG, "unregister broadcast", ex);
            }
        }
        isResumed = false;
        onPauseComponents();
        mediaPlayerService.stop();

        // Clears the bus handlers and section loads and disposes the link, action and back
        // subscriptions, so this view model does not react to events posted while it is paused.
        stopSubscriptions();
        trackingService.trackAppBackgrounded();

        contextHandler.dismissDialog();
    }

    /**
     * Protected so subclasses can pause more; here only the root component, when present, is
     * paused.
     */
    protected void onPauseComponents() {
        if (contextHandler.getRootComponent() != null) {
            contextHandler.getRootComponent().onPause();
        }
    }

    public void finishedCalled() {
        isFinshCalled = true;
    }

    /**
     * The checks below are independent, some keyed on resultCode and some on requestCode, so one
     * result can take several branches; for example an OK pass validation result both queues a
     * refresh and may record one for the parent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == IntentBuilder.RESULT_CODE_ACTIVATE_LOCATION_SERVICES) {
            gpsService.checkInitializeApiClient();
        } else if (resultCode == IntentBuilder.RESULT_CODE_GO_BACK_MULTIPLE_TIMES) {
            // we have to go further back
            int steps = data.getIntExtra(INTENT_EXTRA_GO_BACK_COUNTER, 0);
            // Each screen in the chain subtracts one. Example: goBack(3) finishes a screen and
            // sends 3; when its caller lands here it calls goBack(2) and finishes, the next calls
            // goBack(1) and finishes, and the next gets goBack(0) and stays, so three screens
            // close.
            goBack((steps-1), intentBuilder.getResultIntData(data));
        }

        // The error key was attached by onCallbackEvent when the error page was opened; the stored
        // retry is removed before it runs, so each key executes at most once.
        if (resultCode == IntentBuilder.RESULT_CODE_CALLBACK_AFTER_ERROR) {
            String callRetryStore = null;
            if (data!= null) {
                callRetryStore = intentBuilder.getErrorKey(data);
            }

            if (callRetryStore != null) {
                CallbackFunctionalInterface callbackFunctionalInterface = sectionLoader.getRetryAction(callRetryStore);
                sectionLoader.removeRetryAction(callRetryStore);
                if (callbackFunctionalInterface != null) {
                    try {
                        // if resultCode == RESULT_CODE_CALLBACK_AFTER_ERROR then we need to call try again!!!!
                        callbackFunctionalInterface.execute(true);
                    } catch (Exception ex) {
                        Log.e(TAG, "problem running tempStore '" + sectionLoader.getRetryAction(callRetryStore) + "'", ex);
                    }
                }
            }
        }

        // The consent flow ends here whatever the result; when the consent page did not save, the
        // stored consent state is applied instead.
        if (requestCode == IntentBuilder.REQUEST_CODE_CONSENT_PAGE){
            isConsentShowing = false;
            intentBuilder.removeConsentCheck(contextHandler.getIntent());
            if (!consentService.isTryToSaved()) {
                consentService.updateConsentFromState();
            }
        }

        // spotify callback for auth handling
        if (requestCode == IntentBuilder.REQUEST_SPOTIFY_AUTH_TOKEN) {
            spotifyService.getAccessToken(resultCode, data);
        } else if (requestCode == IntentBuilder.REQUEST_SPOTIFY_CODE_TOKEN) {
            spotifyService.getAccessCode(resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK) {
            // Push data is checked for in-app results, the pass share result queues the pass
            // confirmation and a refresh, and any other OK result with in-app links becomes
            // furtherEvents, run on the coming resume.
            if (requestCode == IntentBuilder.REQUEST_CODE_INAPP_RESULT) {
                checkPushData(data);
            } else if (requestCode == IntentBuilder.REQUEST_CODE_DRAVIRIX_PASS_SHARE) {
                List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents = new ArrayList<>();
                // This request comes from the share chooser in onShareNativeEvent.
                furtherEvents.add(inAppNavigatorService.new InAppNavigatorEvent(false, passService.sendingConfirmResult()));
                // Replaces whatever was queued instead of appending, and the refresh added next
                // runs after the confirmation.
                this.furtherEvents = furtherEvents;
                addRefreshPageToFurtherEvents();
            } else if (data != null){
                ArrayList<InAppLinkContent> inAppLink = intentBuilder.getInAppLinkListFromIntent(data);
                if (inAppLink != null){
                    furtherEvents = inAppNavigatorService.findPath(inAppLink);
                }
            }
        }

        if (requestCode == IntentBuilder.REQUEST_CODE_SYSTEM_SETTING) {
            // use in checkAndUpdatePushSettingChanges
            backFromPushSettings = true;
        }

        if (requestCode == IntentBuilder.REQUEST_CODE_OAUTH_END_SESSION) {
            // Marks that the back navigation has to be repeated; sign-out happens only when the
            // end-session screen reports success.
            stateService.update(Arrays.asList(new Object[]{"navigateBackAgain"}), Boolean.TRUE);
            if (resultCode == Activity.RESULT_OK) {
                oAuthService.signOut(true);
            }
        }

        // For a custom tab that asks for a refresh, the update sequence URL is called first; only
        // after it succeeds is the parent marked for refresh and this page reloaded, right away
        // when resumed or through furtherEvents on the next resume.
        if (requestCode == IntentBuilder.REQUEST_CODE_CROME_TAB_BROWSER) {
            // custom tab return,
            if (data != null && "RefreshPage".equals(data.getStringExtra("RefreshPage"))) {
                String url = data.getStringExtra("CUSTOM_TAB_UPDATE_SEQUENCE_URL");
                if (url != null) {
                    if (sectionLoaderSubscriptions == null) {
                        sectionLoaderSubscriptions = new CompositeDisposable();
                    }

                    Disposable disposable = dataLoader.loadDataResponse(url).map((r) -> {
                        refreshParentPage();
                        if (isResumed) {
                            bus.post(new ReloadPageEvent());
                        } else {
                            addReloadPageToFurtherEvents();
                        }
                        return false;
                    }).subscribe((b) -> {
                        // if we receave here than we are done
                    }, (e) -> {
                        // error
                        if (e instanceof ServerResponseRedirectException) {
                            // Only a REINITIALIZE redirect is passed to the error handler; other
                            // failures of the update call end here.
                            if (((ServerResponseRedirectException) e).getStatus().getCode() == ResponseStatus.REINITIALIZE) {
                                contextHandler.handleError(e, null);//// verification required
                            }
                        }
                    });
                    sectionLoaderSubscriptions.add(disposable);
                } else {
                    // Without an update URL the page is simply reloaded the next time
                    // runFurtherEvents runs.
                    addReloadPageToFurtherEvents();
                }
            }
        } else if (requestCode == IntentBuilder.REQUEST_CODE_PASS_VALIDATE) {
            // crm page
            if (resultCode == Activity.RESULT_OK) {
                // A successful pass validation always reloads this page through the queue, and
                // passes the refresh on to the parent only when the result asks for it.
                addRefreshPageToFurtherEvents();
                if (data != null && "RefreshPage".equals(data.getStringExtra("RefreshPage"))) {
                    refreshParentPage();
                }
            }
        } else if (requestCode == IntentBuilder.REQUEST_CODE_START_PAGE) {
            // section page
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && "RefreshPage".equals(data.getStringExtra("RefreshPage"))) {
                    addRefreshPageToFurtherEvents();
                }
            }
        } else if (requestCode == IntentBuilder.REQUEST_CODE_GOOGLE_WALLET_SAVE) {
            // this return are device wallet callbacks
            googleWalletService.handleOnActivityResult((Activity)getContextHandler(), resultCode, data);
        }
    }

    private void refreshParentPage() {
        // Only records the result. handleBackPress hands it to the caller, which then sees
        // RefreshPage under a start page's or a pass validation's request and refreshes after this page is left.
        resultData4CallingActivity = new ResultData4CallingActivity();
        resultData4CallingActivity.resultCode = Activity.RESULT_OK;
        Intent intent = new Intent();
        intent.putExtra("RefreshPage", "RefreshPage");
        resultData4CallingActivity.data = intent;
    }

    /**
     * Both queue helpers create the list on demand and append, so a refresh or reload queued here
     * runs after events already waiting.
     */
    private void addRefreshPageToFurtherEvents(){
        if (furtherEvents == null) {
            furtherEvents = new ArrayList<>();
        }
        furtherEvents.add(inAppNavigatorService.createRoutingEventFromRxEvent(false, new RefreshPageEvent()));
    }

    private void addReloadPageToFurtherEvents() {
        if (furtherEvents == null) {
            furtherEvents = new ArrayList<>();
        }
        furtherEvents.add(inAppNavigatorService.createRoutingEventFromRxEvent(false, new ReloadPageEvent()));
    }

    public boolean isResumed() {
        return isResumed;
    }

    /**
     * Example: a result naming POST_NOTIFICATIONS sets backFromPushSettings, so the next onResume
     * compares push settings; any other permission only stores itValue for the waiting
     * expressions.
     */
    public void setPermissionItResult(String[] permissions, Object itValue) {
        if (permissions != null) {
            for (String p : permissions) {
                if ("android.permission.POST_NOTIFICATIONS".equals(p)) {
                    this.backFromPushSettings = true;
                }
            }
        }
        this.permissionItValue = itValue;
    }

    /**
     * Queues an expression with the environment it was created in; the next onResume evaluates it
     * with the permission result bound as 'it'.
     */
    public void handleWaitOnResume(Expression exp, Environment environment) {
        this.waitWorks.add(new WaitWork(exp, environment));
    }

    private void doWaitOnResume() {
        // The value is read once before the loop, so every queued work sees the same result even
        // though the field is cleared inside the loop.
        Object it = permissionItValue;
        for (WaitWork w : waitWorks) {
            w.evaluate(it);
            permissionItValue = null;
        }
        permissionItValue = null;
        waitWorks.clear();
    }

    protected void setSection(Section section) {
        this.section = section;
    }

    /**
     * The cache is consulted only when no section is held and the key differs from the last one.
     * Example: key 0 with lastLoaded null is still looked up, because 0 does not equal null, and
     * lastLoadedUrl is reset so the next URL load is not skipped.
     */
    protected void loadSectionFromCache(Long key, boolean hasSection) {
        //noinspection ConstantConditions
        if (section == null && !Objects.equals(key, lastLoaded)) {
            lastLoaded = key;
            lastLoadedUrl = null;
            section = sectionLoader.loadPageFromCache(key);
        }
        // A found section is shown at once; with nothing to show, no NO_SECTION_CONTENT extra and
        // no URL to load, the screen cannot recover and the app is restarted.
        if (section != null) {
            logCrashlytics("loadSectionFromCache :'"+section.getName()+"'");
            contextHandler.onLoadSection();
        } else if (contextHandler.getIntent().getStringExtra(NO_SECTION_CONTENT) == null && !hasSection) {
            Log.e(TAG,"loadSectionFromCache: page has no section to display, restart app :" +section);
            contextHandler.restartApp();
        }
    }



    /**
     * Loads into the whole screen with forceLoad false, so a URL that is already shown is not
     * fetched again.
     */
    public void loadSection(final String url, boolean reloadData) {
        loadSection(url, null, reloadData, false);
    }

    /**
     * forceLoad skips the same-URL check while still loading into the whole screen;
     * onReloadPageEvent relies on this.
     */
    public void loadSection(final String url, boolean reloadData, boolean forceLoad){
        loadSection(url, null, reloadData, false, forceLoad);
    }
    /**
     * load data for section of an component, ends in an callback
     *
     * @param url             the url to load
     * @param component       the target component can be null for the activity content
     * @param reloadData      force load, ignore cache
     * @param replaceCompontental call replace on the component view
     */
    private void loadSection(final String url, AbstractComponent component, boolean reloadData, boolean replaceCompontental) {
        loadSection(url, component, reloadData, replaceCompontental, false);
    }

    /**
     * The loading indicator extra decides whether the indicator shows and is passed on to
     * onSectionLoaded, where false makes the root component resume without tracking being paused.
     */
    private void loadSection(final String url, AbstractComponent component, boolean reloadData, boolean replaceCompontental, boolean forceLoad ) {
        boolean hasLoadingIndicator = contextHandler.getIntent().getBooleanExtra(INTENT_HAS_LOADING_INDICATOR, true);
        //noinspection ConstantConditions
        if (section == null || forceLoad || !Objects.equals(url, lastLoadedUrl)) {
            contextHandler.showLoadingIndicator(hasLoadingIndicator);
            if (sectionLoaderSubscriptions == null) {
                sectionLoaderSubscriptions = new CompositeDisposable();
            } else {
                // Clearing disposes an earlier load still running, so only the newest request can
                // deliver its section.
                sectionLoaderSubscriptions.clear();
            }
            Disposable disposable = sectionLoader.loadSection(url, reloadData)
                    .doAfterTerminate(() -> {
                        if (contextHandler != null) {
                            contextHandler.dismissDialog();
                        }
                    })
                    .subscribe(
                            (section) -> {
                                lastLoadedUrl = url;
                                lastLoadedParams = null;
                                if (contextHandler != null) {
                                    contextHandler.dismissDialog();
                                }
                                onSectionLoaded(section, url, component, replaceCompontental, hasLoadingIndicator);
                            }, (error) -> {
                                if (contextHandler != null) {
                                    if (!queueITService.isBackPressedOrClosed()) {
                                        contextHandler.handleError(error, (action) -> {
                                            contextHandler.dismissDialog();
                                            if (action) {
                                                loadSection(url, component, false, replaceCompontental, forceLoad);
                                            }
                                        });
                                    }
                                } else {
                                    // we are finished or destroyed, call error handler direct
                                    try {
                                        // After onCleared the handler is null, so the
                                        // application-wide error handler is used with the
                                        // application context, and its retry still goes through
                                        // loadSection.
                                        ErrorHandler errorHandler = Injector.INSTANCE.getApplicationComponent().getErrorHandler();
                                        if (errorHandler != null) {
                                            errorHandler.handleError(appContext, error, (action) -> {
                                                if (action) {
                                                    loadSection(url, component, false, replaceCompontental, forceLoad);
                                                }
                                            });
                                        }
                                    } catch (Exception ex) {
                                        Log.e(TAG, "call error handler direct", ex);
                                    }
                                }
                            }
                    );
            if (sectionLoaderSubscriptions == null) {
                sectionLoaderSubscriptions = new CompositeDisposable();
            }
            // When the URL needs a waiting room that is not yet valid, the subscription stays out
            // of the set, so clearing the set cannot cancel that load.
            if (!queueITService.hasValidWaitingRoomOrDidNotNeedOne(url)) {
                // do not store but handle it
            } else {
                sectionLoaderSubscriptions.add(disposable);
            }


        } else {
            onSectionLoaded(section, url, component, replaceCompontental, hasLoadingIndicator);
        }
    }

    /**
     * After onCleared only the field is updated. Otherwise a pending reset tears the page down
     * first; a replace load swaps only the target component and merges its subsection by component
     * ID, while a full load replaces the whole section.
     */
    private void onSectionLoaded(Section section, String url,
                                 AbstractComponent component, boolean replaceComponental, boolean hasLoadingIndicator) {
        if (contextHandler == null) {
            // we are done
            setNewSection(section);
            return;
        }
        boolean pageReset = resetPage();
        if (this.section != null) {
            this.section.setReloadUrl(url);
            String id = null;
            if (replaceComponental) {
                if (component != null) {
                    component.onPause();
                }
                contextHandler.updateComponentContent(section, component, true);
                if (component != null) {
                    // Only onReplaceSectionEvent passes a component with replace set, and it
                    // checks for AbstractReplaceableComponent before doing so.
                    id = ((AbstractReplaceableComponent)component).getComponentId();
                }
                if (id != null) {
                    this.section.replaceSubsectionWithComponentId(section, id);
                }
            } else {
                setNewSection(section);
                contextHandler.updateComponentContent(section, null, false);
            }
        } else {
            setNewSection(section);
            contextHandler.onLoadSection();
        }

        // Three cases: a full load with no reset and with the indicator resumes the root with
        // tracking paused around it; a reset, or a full load without the indicator, resumes the
        // root directly; a component replace without reset resumes only that component.
        if (contextHandler.getRootComponent() != null &&
                !replaceComponental && !pageReset && hasLoadingIndicator) {
            trackingService.pauseTracking();
            contextHandler.getRootComponent().checkForTooltip();
            contextHandler.getRootComponent().onResume();
            contextHandler.getRootComponent().executeStartAction();
            trackingService.continueTracking();
        } else if (contextHandler.getRootComponent() != null && (pageReset || !replaceComponental)) {
            // since the rebuild of the containercomponent call onPause on the rootcomponent, and
            // pageReset call onDestroy, we need both call to call onResume.
            contextHandler.getRootComponent().checkForTooltip();
            contextHandler.getRootComponent().onResume();
            contextHandler.getRootComponent().executeStartAction();
        } else if (component != null && replaceComponental) {
            component.checkForTooltip();
            component.onResume();
            component.executeStartAction();
        }
    }

    // only replace the current section if a new one was delivered
    private void setNewSection(Section newSection) {
        if (newSection != null) {
            this.section = newSection;
        }
    }

    /**
     * load data for section of an component, ends in an callback
     *
     * @param url             the url to load
     * @param postParams      object containing parameters for the post request
     * @param reloadData      force load, ignore cache
     */
    private void loadSectionFromPOST(final String url, Map<String, Object> postParams, boolean reloadData) {
        // Parameters are compared as Gson JSON, so the same parameters sent again to the same URL
        // reuse the held section unless reloadData forces the request.
        final String postParamsJSON = new Gson().toJson(postParams);
        if (section == null || reloadData || !Objects.equals(url, lastLoadedUrl) || !Objects.equals(postParamsJSON, lastLoadedParams)) {
            contextHandler.showLoadingIndicator(true);
            Disposable disposable = sectionLoader.loadSectionFromPOST(url, postParamsJSON)
                    .doAfterTerminate(() -> {
                        if (contextHandler == null) {
                            return;
                        }
                        contextHandler.dismissDialog();
                    })
                    .subscribe(
                            (section) -> {
                                lastLoadedUrl = url;
                                lastLoadedParams = postParamsJSON;
                                onSectionLoadedWithPOST(section, url);
                            }, (error) -> {
                                if (contextHandler == null) {
                                    return;
                                }
                                contextHandler.handleError(error, (action) -> {
                                    if (action) {
                                        loadSectionFromPOST(url, postParams, reloadData);
                                    }
                                });
                            }
                    );
            if (sectionLoaderSubscriptions == null) {
                sectionLoaderSubscriptions = new CompositeDisposable();
            }
            sectionLoaderSubscriptions.add(disposable);
        } else {
            onSectionLoadedWithPOST(section, url);
        }
    }

    /**
     * Works like onSectionLoaded without component replacement; after a reset the root is resumed
     * only if it is not already resumed, and without one tracking is paused around the resume.
     */
    private void onSectionLoadedWithPOST(Section section, String url) {
        if (contextHandler == null) {
            // we are done
            setNewSection(section);
            return;
        }
        boolean pageReset = resetPage();
        if (this.section != null) {
            // The new section is stored before setReloadUrl, so the reload URL lands on the newly
            // loaded section.
            setNewSection(section);
            this.section.setReloadUrl(url);
            contextHandler.updateComponentContent(section, null, false);
        } else {
            setNewSection(section);
            if (this.section != null) {
                contextHandler.onLoadSection();
            }
        }

        if (contextHandler.getRootComponent() != null) {
            if (!pageReset) {
                trackingService.pauseTracking();
                contextHandler.getRootComponent().checkForTooltip();
                contextHandler.getRootComponent().onResume();
                contextHandler.getRootComponent().executeStartAction();
                trackingService.continueTracking();
            } else if (!contextHandler.getRootComponent().isResumed()) {
                contextHandler.getRootComponent().checkForTooltip();
                contextHandler.getRootComponent().onResume();
                contextHandler.getRootComponent().executeStartAction();
            }
        }
    }

    public void checkForTooltip() {
        if (contextHandler != null && contextHandler.getRootComponent() != null) {
            contextHandler.getRootComponent().checkForTooltip();
        }
    }

    /**
     * Returns whether a reset was pending and consumes the flag, so only the first load after
     * onReloadPageEvent pauses and destroys the root component and asks the host to reset its
     * page.
     */
    protected boolean resetPage() {
        boolean reset = pageReset;

        if (pageReset) {// reset the page
            pageReset = false;
            if (contextHandler != null && contextHandler.getRootComponent() != null) {
                contextHandler.getRootComponent().onPause();
                contextHandler.getRootComponent().onDestroy();
            }
            if (contextHandler != null) {
                contextHandler.resetPage();
            }
        }

        return reset;
    }

    /**
     * Example: a section opened with a login callback has it called with true if the user is
     * logged in when this screen resumes; it is then dropped so it runs once.
     */
    private void executeLoginCallback() {
        if (callbackAfterLogin != null) {
            callbackAfterLogin.execute(stateService.isLoggedIn());
            callbackAfterLogin = null;
        }
    }

    /**
     * Does nothing for 0 or fewer steps. Otherwise it stores the remaining counter and the result
     * data as the activity result, pauses this view model and finishes; the caller continues the
     * chain from onActivityResult.
     */
    private void goBack(int steps, int resultValue) {
        if (steps > 0 && contextHandler != null) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_GO_BACK_COUNTER, steps);
            intentBuilder.addResultData(intent, resultValue);
            contextHandler.setActivityResult(6110, intent);
            onPause();
            contextHandler.finish();
        }
    }

    /**
     * Returns true when a tab or the bottom navigation moved one position left, or when an
     * overrideBack script evaluated to true; returns false after the handler was dropped in
     * onCleared.
     */
    public boolean handleBackPress() {
        if (contextHandler == null) {
            return false;   // if the activity is finished
        }
        boolean hasBackAction = false;

        if (contextHandler.getRootComponent() != null) {
            contextHandler.getRootComponent().onBackPressed();

            // The tab container with ID tabPageHome and, when enabled, the bottom navigation take
            // the press first by moving left; if one moves, no back action runs and no result is
            // handed back.
            Component tabPageComponent = contextHandler.getRootComponent().findComponentById("tabPageHome");
            if (tabPageComponent instanceof TabContainerComponent && ((TabContainerComponent) tabPageComponent).goOnePositionLeft()) {
                return true;
            }
            if (contextService.isBottomNavigation()) {
                Component bottomNavigationComponent = contextHandler.getRootComponent().findComponentById("bottomNavigation");
                if (bottomNavigationComponent instanceof BottomNavigationComponent && ((BottomNavigationComponent) bottomNavigationComponent).goOnePositionLeft()) {
                    return true;
                }
            }

            // The root's back action is evaluated in layers: the component environment, then the
            // action model, then $section with the expanded section.
            Action action = ((AbstractComponent) contextHandler.getRootComponent()).getAction("back");
            if (action != null) {
                Expression expression = action.getOperation();
                Environment parEnv = ((AbstractComponent) contextHandler.getRootComponent()).createEnvironment();
                Environment modelEnv = new ModelEnvironment(action.getModel(), parEnv);
                Environment env = new ModelEnvironment(
                        Collections.singletonMap("$section", action.getExpandedSection(
                                macroRegistry,
                                styleRegistry)),
                        modelEnv);

                // processing the overrideBack action
                if (action.getModel().get("overrideBack") != null) {
                    String sc = null;
                    try {
                        Object overrideBack = action.getModel().get("overrideBack");
                        if (overrideBack != null) {
                            sc = String.valueOf(overrideBack);
                            Expression exp = new ExpressionParser(sc).parse();
                            // The script must evaluate to a Boolean; any failure, including
                            // another result type, is logged and leaves hasBackAction false. The
                            // back action below runs either way.
                            hasBackAction = (Boolean)Objects.requireNonNull(exp).evaluate(env);
                        }
                    } catch (Exception e) {
                        Log.e(TAG,"overrideBack script :"+sc, e);
                    }
                }

                try {
                    Object result = expression.evaluate(env);
                    // A Flowable result is subscribed and kept in backActionSubscription, which
                    // stopSubscriptions disposes on pause.
                    if (result instanceof Flowable) {
                        backActionSubscription = ((Flowable<?>) result)
                                    .subscribe(
                                            c -> {},
                                            error -> {
                                                Log.e(TAG,"onBackPressed '"+(section == null ? "null'" : section.getName())+"', "+error.getMessage());
                                                contextHandler.handleError(error, (b) -> Log.w(TAG,"error in onBackPressed without retry.."+error.getMessage()));
                                            }
                                    );

                    }
                } catch (Throwable thr) {

                    Log.e(TAG,"onBackPressed '"+(section == null ? "null'" : section.getName())+"', "+thr.getMessage());
                    contextHandler.handleError(thr, (b) -> Log.w(TAG,"error in onBackPressed 2 without retry.."+thr.getMessage()));
                }
            }
        }

        // A result recorded by refreshParentPage is set before the screen may finish, so the
        // caller receives it.
        if (resultData4CallingActivity != null && resultData4CallingActivity.data != null) {
            contextHandler.setActivityResult(resultData4CallingActivity.resultCode, resultData4CallingActivity.data);
            resultData4CallingActivity = null;
        }
        // check how the back is handled
        if (hasBackAction) {
            try {
                // Queued events that start with a navigate back take priority: false is returned
                // even though overrideBack asked to keep the screen.
                if (furtherEvents != null && furtherEvents.get(0).contextEvent instanceof NavigateBackEvent) {
                    // further events ignore the overrideBack
                    return false;
                }
            } catch (IllegalStateException ex) {
                Log.w(TAG, "onBackPressed ", ex);
                contextHandler.finish();

            }
            return true;
        }
        return false;
    }

    /**
     * A null or empty list keeps whatever is already queued, which still runs.
     */
    private void startFurtherEvents(List<InAppNavigatorService.InAppNavigatorEvent> list) {
        if (list != null && list.size() > 0) {
            furtherEvents = list;
        }
        runFurtherEvents();
    }

    public void runFurtherEvents() {
        if (!isResumed) {
            // we are not ready, windows bound is 0
            return;
        }
        // No queue means the screen was not reached by routing; handleContextChangeEventsForBasket
        // reads the resulting flag.
        if (furtherEvents == null) {
            fromInAppLink = false;
            return;
        }
        fromInAppLink = true;
        if (furtherEvents.size() > 0) {
            ignorePassDialogOnlyOnThisResume = true;
        }
        // Section loads still pending are cancelled before the routing starts.
        clearSectionLoaderSubscriptions();
        boolean trackingAsLastEvent = !furtherEvents.isEmpty() && furtherEvents.get(furtherEvents.size() - 1).contextEvent instanceof TrackingEvent;
        int count = 0;
        // A local reference is iterated, so runFurtherLoadUrlFromEvent can still remove from and
        // restore that list after the field is set to null below.
        List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents = this.furtherEvents;
        for (InAppNavigatorService.InAppNavigatorEvent event : furtherEvents) {
            if (event.contextEvent instanceof ShowSectionEvent) {
                ShowSectionEvent showSectionEvent = (ShowSectionEvent)event.contextEvent;
                if (contextHandler.getRootComponent() != null) {
                    showSectionEvent.setView(contextHandler.getRootComponent().getView());
                }
                if (showSectionEvent.getUrl() != null ) {
                    contextHandler.showLoadingIndicator(true);
                    // A section event with a URL is loaded first and reposted with its section;
                    // one without a URL is posted as it is.
                    runFurtherLoadUrlFromEvent(showSectionEvent, furtherEvents);
                } else {
                    bus.post(showSectionEvent);
                }
            } else if (event.contextEvent instanceof ShowConsentPageEvent) {
                showConsentPage(true);
            } else if (event.contextEvent instanceof OAuthEvent) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof ReInitContextEvent) {
                bus.post(new MenuToggleEvent(MenuToggleEvent.MenuDisplayState.Closed));
                // The menu is closed before the context is initialised again from the event's URL
                // and waiting room.
                startupLoader.reInitContext(((ReInitContextEvent)event.contextEvent).getInitContextUrl(), ((ReInitContextEvent) event.contextEvent).getReinitWaitingroom());
            } else if (event.contextEvent instanceof RefreshPageEvent &&
                            ((RefreshPageEvent) event.contextEvent).isRefreshParent()) {
                // Only parent refreshes are posted from this branch; a plain RefreshPageEvent
                // falls to the generic branch below.
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof SwitchToTabEvent) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof SwitchBottomNavTabEvent) {
                bus.post(event.contextEvent);
            } else if (event.contextEvent instanceof TrackingEvent) {
                bus.post(event.contextEvent);
            } else {
                // Generic events are posted only when last, or second to last when a TrackingEvent
                // ends the list; earlier ones wait in eventsToDo. Example: [A, B, Tracking] parks
                // A, posts B, and posts the tracking event from its own branch.
                if (count == furtherEvents.size() -1 ) {
                    bus.post(event.contextEvent);
                } else if (trackingAsLastEvent && count == furtherEvents.size() -2) {
                    bus.post(event.contextEvent);
                } else {
                    eventsToDo.add(event.contextEvent);
                }
            }
            count++;
        }
        this.furtherEvents = null;
    }

    /**
     * POST parameters select the POST load with the parameters as Gson JSON; otherwise a GET load
     * without forcing a reload.
     */
    private Flowable<Section> createSectionLoader(ShowSectionEvent event) {
        return event.getPostParams() == null
                ? sectionLoader.loadSection(event.getUrl(), false)
                : sectionLoader.loadSectionFromPOST(event.getUrl(), new Gson().toJson(event.getPostParams()));
    }

    /**
     * Turns a URL-only section event into one carrying the loaded section and posts it, so
     * onShowSectionEvent opens it as a new screen; the handled event is removed from the routing
     * list.
     */
    private void runFurtherLoadUrlFromEvent(ShowSectionEvent event, List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents) {
        Disposable disposable = createSectionLoader(event).subscribe(
                (resSection) -> {
                    contextHandler.dismissDialog();
                    furtherEvents.remove(event);
                    ShowSectionEvent newEvent = new ShowSectionEvent(resSection,
                        contextHandler.getRootComponent() == null ? null : contextHandler.getRootComponent().getView(),
                        null,  // post paras
                        null,  // model
                        true // kein overlay
                    );
                    if (StringUtil.isNotEmpty(event.getPostInAppRouingJSON())) {
                        newEvent.setPostInAppRouingJSON(event.getPostInAppRouingJSON());
                    }
                    // Cached events move to a new time-based key, so the new screen's
                    // setFurtherEventsFromIntent finds them under the key the new event carries.
                    if(event.getCachedFurtherEventKey() != null) {
                        String key = INTENT_EXTRA_FURTHER_EVENTS+"_"+System.currentTimeMillis();
                        List<InAppNavigatorService.InAppNavigatorEvent> events = inAppNavigatorService.getAndRemoveFutherEventFromMap(event.getCachedFurtherEventKey());
                        inAppNavigatorService.addFurtherEvent2Map(key, events);
                        newEvent.setCachedFurtherEventKey(key);
                    }
                    bus.post(newEvent);
                },
                (error) -> {
                    contextHandler.dismissDialog();
                    if (!queueITService.isBackPressedOrClosed()) {
                        // On retry the same list, still holding the failed event, is queued again
                        // and runFurtherEvents starts over.
                        contextHandler.handleError(error, (action) -> {
                            if (action) {
                                contextHandler.dismissDialog();
                                this.furtherEvents = furtherEvents;
                                runFurtherEvents();
                            }
                        });
                    }
                });

        if (!queueITService.hasValidWaitingRoomOrDidNotNeedOne(event.getUrl())) {
            // do not store but handle it
        } else {
            if (sectionLoaderSubscriptions == null) {
                sectionLoaderSubscriptions = new CompositeDisposable();
            }
            sectionLoaderSubscriptions.add(disposable);
        }

    }

    /**
     * Resolves the deep link on a new thread and handles the result on the scheduler from
     * Log.androidMainScheduler. The referer is written only into the first EXTERNAL popup entry of
     * a leading NavigateBackEvent; the result is then started as further events, and a failure is
     * only logged.
     */
    public void handleInAppLink(String url, String referer) {
        linkSubscription = inAppNavigatorService.loadRoutingForDeepLink(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe((routing) -> {
                    List<InAppNavigatorService.InAppNavigatorEvent> evens = inAppNavigatorService.convertAndfindPath(routing);
                    try {
                        if (evens != null && evens.size() > 0 && evens.get(0).contextEvent instanceof NavigateBackEvent) {
                            for (InAppLinkContent c : ((NavigateBackEvent)evens.get(0).contextEvent).getInAppLinkList()) {
                                if ("popup".equals(c.key)) {
                                    if (c.obj instanceof Map) {
                                        Map map = (Map)c.obj;
                                        if ("EXTERNAL".equals((String) map.get("urlType"))) {
                                            map.put("referer", referer);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ex){
                        Log.d(TAG,"add referer '"+referer+"'");
                    }
                    startFurtherEvents(evens);
                }, (e)-> Log.w(TAG, "handleInAppLink: something went wrong, deepLink :"+url, e)
        );
    }

    /**
     * schaut ob entweder der Suchtyp keine Page ist oder der Seitentyp und der InAppLinkViktyp das TRacketn an und ausmacht.
     * @return true - wenn das Tracking reaktiviert werden müsste
     */
    private boolean mayEnableTracking() {
        // No queue leaves tracking on. A leading navigate back on the home page, or on the page
        // type it targets, is judged by the remaining path; otherwise one event that does not keep
        // the context turns tracking off. Example: [keep, not keep] returns false.
        if (furtherEvents == null || furtherEvents.size() == 0 ) {
            return true;
        }
        if (furtherEvents.get(0).contextEvent instanceof NavigateBackEvent) {
            NavigateBackEvent event = (NavigateBackEvent) furtherEvents.get(0).contextEvent;
            String currentPageType = getPageTypeFromSection();
            String targetPageType = inAppNavigatorService.getHomeUrlOrPage(event);
            if (currentPageType != null && (PAGE_TYPE_HOME.equals(currentPageType) ||
                    (targetPageType != null && targetPageType.equals(currentPageType)))) {
                List<InAppNavigatorService.InAppNavigatorEvent> events =
                        inAppNavigatorService.removeFirstAndFindPath(event.getInAppLinkList());
                for (InAppNavigatorService.InAppNavigatorEvent event1:events) {
                    if (!event1.keepContext) {
                        return false; // wenn einer nicht keep, dann werden wir auch nicht keepen.
                    }
                }
                // alle entries keep,
                return true;
            }
        }
        // check whether every event keeps the context
        for (InAppNavigatorService.InAppNavigatorEvent e : furtherEvents) {
            if (!e.keepContext) {
                return false;
            }
        }
        return true;
    }

    // basket events are posted first, the others stay for later
    private void handleContextChangeEventsForBasket() {
        if (fromInAppLink) {
            if (!eventsToDo.isEmpty())  {
                List<RxBus.Event> otherRoutings = new ArrayList<>();
                List<RxBus.Event> basketRoutings = new ArrayList<>();
                boolean hasBasketRoutings = false;
                // Everything from the first ShowBasketEvent on counts as basket routing. Example:
                // [X, Basket, Y] posts Basket and Y and keeps [X] in eventsToDo; without a basket
                // event all are posted and the list is emptied.
                for (RxBus.Event e : eventsToDo) {
                    if (!hasBasketRoutings && !(e instanceof ShowBasketEvent)) {
                        otherRoutings.add(e);
                    } else {
                        basketRoutings.add(e);
                        hasBasketRoutings = true;
                    }
                }
                if (hasBasketRoutings){
                    eventsToDo = otherRoutings;
                    for (RxBus.Event event : basketRoutings) {
                        bus.post(event);
                    }
                } else {
                    for (RxBus.Event event : eventsToDo) {
                        bus.post(event);
                    }
                    eventsToDo.clear();
                }
            }
        }
    }

    /**
     * Ignored while paused; when resumed it releases held events as above and asks the bottom
     * navigation to reload its content.
     */
    private void doRunEventsToDoEvent(RunEventsToDoEvent event) {
        if (isResumed) {
            handleContextChangeEventsForBasket();
            bus.post(new BottomNavigationReloadContentEvent());
        }
    }

    /**
     * Dispatches internal commands by name; an empty or unknown name does nothing.
     */
    private void onInternalActionEvent(InternalActionEvent event) {
        Log.d(TAG,"--> onInternalActionEvent :"+event.getEventInfo());
        if (StringUtil.isNotEmpty(event.getName())){
            switch (event.getName()) {
                case "PassTicket":
                    passTicketService.resetLastUpdateDate(); // reset date to now
                    break;
                case "ReloadMacros":
                    macroRegistry.clearAllMacros();
                    // All macros are dropped first; after the reload completes, the context is
                    // initialised again from its current init URL. A failed reload is only logged.
                    registryService.reloadMacros()
                            .doOnComplete(() -> startupLoader.reInitContext(startupLoader.getInitContextUrl(), null))
                            .subscribeOn(Schedulers.io()).subscribe(
                            (s) -> {
                            },
                            e -> {
                                Log.e(TAG, "onError load macros try again with old stored macros", e);
                            }
                    );
                    break;
                case "PayPal": // test routine
                    bus.post(new ShowBasketEvent(System.getProperty("dravirix.server", "http://172.16.16.231:3001") + "/", "PayPal Test", "basket", null));
                    break;
                case "DeleteUUID":
                    // The device ID deletion and the removal of all preference keys run as two
                    // independent background jobs, each logging its own failure.
                    Flowable.create( emitter -> {
                        if(emitter.isCancelled()) {
                            return;
                        }
                        databaseService.deleteDeviceId();
                        emitter.onComplete();
                    },
                            BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe((s)->{}, (e)->{ Log.e(TAG,"deleteDeviceId", e);});
                    sharedPreferencesService.deleteAllKeys()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe((s)->{}, (e)->{ Log.e(TAG,"deleteAllKeys", e);});
                    break;
            }
        }
    }

    private void syncMedia() {
        if (contextHandler.getIntent().hasExtra("hasToSyncMedia")) {
            MediaStatus status = (MediaStatus) contextHandler.getIntent().getSerializableExtra("hasToSyncMedia");
            // The extra is removed once read, so the sync check runs once per intent.
            contextHandler.getIntent().removeExtra("hasToSyncMedia");
            if (status != null && status.isMedialibActivate()) {
                // sync at most once per day
                final SharedPreferences lastSync = appContext.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
                Calendar today = Calendar.getInstance();
                Calendar lastSyncCal = Calendar.getInstance();
                lastSyncCal.setTime(new Date(lastSync.getLong(LAST_MEDIA_LIB_SYNC, 0)));
                // At most one sync per calendar day, compared by year and day of year; a missing
                // value falls back to 0, which never matches today. The new time is stored before
                // the upload URL is checked, so an invalid URL still uses up the day.
                if (today.get(Calendar.YEAR) != lastSyncCal.get(Calendar.YEAR) ||
                        today.get(Calendar.DAY_OF_YEAR) != lastSyncCal.get(Calendar.DAY_OF_YEAR)) {

                    final SharedPreferences.Editor editor = lastSync.edit();
                    editor.putLong(LAST_MEDIA_LIB_SYNC, today.getTimeInMillis());
                    editor.apply();

                    if (SectionLoader.isValidUrl(status.getMediaUploadUrl())) {

                        mediaLibSubscription = mediaLibService.startExportMediaAttachSequence((Activity) contextHandler, status.getMediaUploadUrl())
                                .subscribeOn(Schedulers.io())
                                .observeOn(Log.androidMainScheduler())
                                .subscribe(
                                        (s) -> {
                                        },
                                        e -> Log.e(TAG, "Error syncing media lib: " + e)
                                );
                    }
                }
            }
        }
    }

    /**
     * Consent is checked only when the intent asks for it and consent tracking exists. When
     * consent is needed the consent page opens and push handling stops for this intent; otherwise,
     * or on error, push data is handled, and an error also clears the consent and no-overlay
     * checks from the intent.
     */
    private void checkConsentAndPushData(Intent intent, int retry) {
        if (retry < 0){ return; }

        if (!intentBuilder.isConsentCheck(intent) || !consentService.hasConsentTracking()) {
            checkPushData2(intent, retry);
            return;
        }

        consentService.needConsent()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(
                    (needConsent) -> {
                        if (needConsent) {
                            showConsentPage(true);
                        } else {
                            intentBuilder.removeNoOverlayCheck(intent);
                            checkPushData2(intent, retry);
                        }
                    },
                    (error) -> {
                        Log.e(TAG,"needConsent error ", error);
                        intentBuilder.removeConsentCheck(intent);
                        intentBuilder.removeNoOverlayCheck(intent);
                        checkPushData2(intent, retry);
                    });
    }
    /**
     * Login can clear stored OAuth state first, then passes the shop flag, provider, ID token and
     * reload flag to the host; an event without doLogin logs out.
     */
    private void onHandleOAuth(OAuthEvent oAuthEvent) {
        if (oAuthEvent.isDoLogin()) {
            if (oAuthEvent.isClearState()) {
                oAuthService.clearState();
            }
            contextHandler.oAuthLogin(
                        oAuthEvent.isWebShopRequired(),
                        oAuthEvent.getProvider(),
                        oAuthEvent.getIdToken(),
                        oAuthEvent.isReloadPage());
        } else {
            contextHandler.oAuthLogout();
        }
    }

    /**
     * Skipped while a consent page is open or when the consent URL is not valid; the flag is set
     * before opening so a second request right after does nothing.
     */
    private void showConsentPage(boolean showAsDialog) {
        if (isConsentShowing) { return; }

        if (!SectionLoader.isValidUrl(contextService.getConsentUrl())) { return; }
        isConsentShowing = true;
        consentService.showConsentPage(showAsDialog);
    }

    /**
     * Three paths: a push intent starts its overlay or in-app link after the overlay context is
     * initialised with the push token; an intent marked isOnStartAction starts overlay 0 the same
     * way; any other intent starts overlay 0 directly. The last two run only while no push was
     * handled here.
     */
    private void checkPushData2(Intent intent, int retry) {
        if (intentBuilder.isNotCheckOverlay(intent)) {
            return;
        }
        // check intent for push data, and display daily overlay.
        // Push Overlay
        if (IntentBuilder.isIntentFromPush(intent)){
            ignorePassDialogOnlyOnThisResume = true;
            // The values are read before the asynchronous chain because doOnNext removes the push
            // data from the intent.
            String overlayId = intentBuilder.getOverlayId(intent);
            String inAppLink = intentBuilder.getInAppLink(intent);
            String inAppReferer = intentBuilder.getInAppReferer(intent);

            getContextHandler().getPackageNameLowerCase();
            emptyOverlayAlreadyChecked = true;
            pushRegistrationSubscription = pushRegistrationService.initPushAndGetPushToken()
                        .concatMap(token -> overlayService.initCrmContext(token))
                        .doOnNext((res) -> {
                            if (overlayId != null) {
                                contextHandler.startPushOrDailyOverlay(overlayId);
                            } else if (inAppLink != null) {
                                handleInAppLink(inAppLink, inAppReferer);
                            }
                            // the push data is consumed, remove it from the intent
                            intentBuilder.removePushIntentData(intent);
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Log.androidMainScheduler())
                        .subscribe(
                            (res) -> {},
                            (e) -> {

                                if (e instanceof ServerResponseRedirectException) {
                                    if (((ServerResponseRedirectException)e).getStatus().getCode() == ResponseStatus.REINITIALIZE) {
                                        contextHandler.handleError(e, null);//// verification required
                                        return;
                                    }
                                }
                                // With the default budget of 1, a failure waits one second and
                                // calls checkConsentAndPushData with 0; a second failure is only
                                // logged.
                                if (retry > 0) {
                                // call too soon, sleep and try again
                                    try {
                                        Thread.sleep(1000);
                                    } catch (Exception ex) {
                                        // nix
                                    }
                                    checkConsentAndPushData(intent, retry-1);
                               } else {
                                   Log.w(TAG, " ERROR (to much retry)", e);
                               }
                            }
                        );
        } else if (intent.hasExtra("isOnStartAction")) { // startAction observerFunctionId="onAppStart" action
            if (!emptyOverlayAlreadyChecked) {
                // When the lookup for initCrmContext returns that same name, no context request is
                // made and only the push data is removed.
                if (!"initCrmContext".equals(contextService.getUrl("initCrmContext"))){
                    pushRegistrationSubscription = pushRegistrationService.initPushAndGetPushToken()
                            .concatMap(token -> overlayService.initCrmContext(token))
                            .doOnNext((res) -> {
                                contextHandler.startPushOrDailyOverlay("0");
                                intentBuilder.removePushIntentData(intent);
                                intent.removeExtra("isOnStartAction");
                            })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(Log.androidMainScheduler())
                            .subscribe((res) -> {
                            }, (e) -> {
                                if (retry > 0) {
                                    checkConsentAndPushData(intent, retry - 1);
                                } else {
                                    Log.w(TAG, " ERROR (to much retry)", e);
                                }
                            });
                } else {
                    intentBuilder.removePushIntentData(intent);
                }
            }
        } else {
            if (!emptyOverlayAlreadyChecked) {
                // check the daily overlay
                contextHandler.startPushOrDailyOverlay("0");
                intentBuilder.removePushIntentData(intent);
            };
        }
    }

    public void checkPushData(Intent intent) {
        checkConsentAndPushData(intent, DEFAULT_INIT_CRM_RETRY);
    }

    /**
     * Evaluates a component action in layers of component environment, action model and $section.
     * A Flowable result is subscribed and its errors go to the host with an empty retry; a thrown
     * Exception is only logged, while any other Throwable goes to the host.
     */
    private void onActionEvent(ActionEvent actionEvent) {
        Action action = actionEvent.getAction();
        if (action != null) {
            Component component = actionEvent.getComponent();
            Expression expression = action.getOperation();
            Environment parEnv = ((AbstractComponent)component).createEnvironment();
            Environment modelEnv = new ModelEnvironment(action.getModel(), parEnv);
            Environment env = new ModelEnvironment(
                    Collections.singletonMap("$section",
                            action.getExpandedSection(macroRegistry, styleRegistry)),
                    modelEnv);
            try {
                Object result = expression.evaluate(env);
                if (result instanceof Flowable) {
                    actionEventSubscription = ((Flowable<?>) result).subscribe(
                            item -> {},
                            error -> {
                                contextHandler.handleError(error, (b) -> { });
                            }
                    );
                }
            } catch (Exception error) {
                Log.e(TAG,"onActionEvent", error);
            } catch (Throwable thr) {
                contextHandler.handleError(thr, (b)->{Log.w(TAG,"error 2 in onActionEvent without retry.. "+thr.getMessage());});
            }
        }
    }

    /**
     * The callback is stored under its hash code as key, the error section is loaded and opened as
     * a start page carrying the key; when that page returns RESULT_CODE_CALLBACK_AFTER_ERROR,
     * onActivityResult finds the callback and runs it with true.
     */
    private void onCallbackEvent(CallbackEvent callbackEvent) {
        String callbackKey = callbackEvent.getCallback() != null
                ? sectionLoader.addRetryAction(callbackEvent.getCallback().hashCode()+"",callbackEvent.getCallback())
                : null;
        Disposable disposable = sectionLoader.handleErrorAndRetry(callbackEvent.getErrorEnum(), callbackEvent.getRetryAfter())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe((section) -> {
                    // starting new activity to show a local login page
                    Intent startIntent = contextHandler.buildActivityIntent(section);
                    if (callbackKey != null) {
                        intentBuilder.addErrorKey(startIntent, callbackKey);
                    }
                    contextHandler.startActivityForResultWithAnimation(startIntent, IntentBuilder.REQUEST_CODE_START_PAGE);
                }, throwable -> {
                });

        if (sectionLoaderSubscriptions == null) {
            sectionLoaderSubscriptions = new CompositeDisposable();
        }
        sectionLoaderSubscriptions.add(disposable);
    }

    /**
     * Clears what stopSubscriptions handles and subscribes the bus again at once, so this view
     * model keeps receiving events after the cancel.
     */
    private void onCancelAllSubscriptionsEvent(CancelSubscriptionsEvent cancelSubscriptionsEvent) {


        stopSubscriptions();
        subscribeBusEvents();
    }

    private void onHandleError(HandleErrorEvent handleErrorEvent) {
        //handle the error as wanted
        contextHandler.handleError(handleErrorEvent.getThrowable(), handleErrorEvent.getRetryAction());
    }

    private void onInAppLinkEvent(InAppLinkEvent inAppLinkEvent) {
        handleInAppLink(inAppLinkEvent.getUrl(),null);
    }

    private void onKeyboardEvent(KeyboardEvent keyboardEvent) {
        contextHandler.toggleKeyboard(keyboardEvent.getShowKeyboard(), keyboardEvent.getView());
    }

    /**
     * Leaving for the browser suppresses the offline pass dialog on the resume that follows.
     */
    private void onOpenBrowserEvent(OpenBrowserEvent openBrowserEvent) {
        ignorePassDialogOnlyOnThisResume = true;
        contextHandler.openBrowserWithUrl(openBrowserEvent);
    }

    /**
     * showOfflineTicket opens the offline page. Both reload commands skip reloading while the pass
     * service runs, the show variant then opening the current page at once; otherwise it shows the
     * indicator, reloads all passes and opens the page after success or failure, a failure also
     * resetting the running flag and hiding the indicator.
     */
    private void onTriggerServiceEvent(TriggerServiceEvent triggerServiceEvent) {
        if (StringUtil.isNotEmpty(triggerServiceEvent.getService())) {
            switch (triggerServiceEvent.getService()) {
                case "showOfflineTicket":
                    passTicketService.showOfflinePage(getContextHandler(), null, false);
                    break;
                case "startReloadOfflineTicket":
                    if (passTicketService.isRunning()) {
                        Log.w(TAG, "PassTicketService is running do nothing "+triggerServiceEvent.getService());
                    } else {
                        passTicketService.reloadAllPassesLittleBitLater();
                    }
                    break;
                case "startReloadAndShowOfflineTicket":
                    if (passTicketService.isRunning()) {
                        Log.w(TAG, "PassTicketService is running do nothing "+triggerServiceEvent.getService());
                        passTicketService.showOfflinePage(getContextHandler(), null, false);
                        break;
                    }
                    contextHandler.showLoadingIndicator(true);
                    passTicketService
                            .reloadAllPassesObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .map((s)->{
                                if (getContextHandler() != null) {
                                    passTicketService.showOfflinePage(getContextHandler(), null, false);
                                }
                                return true;
                            })
                            .subscribe( b -> {}, e -> {
                                passTicketService.setIsRunning(false);
                                contextHandler.showLoadingIndicator(false);
                                if (getContextHandler() != null) {
                                    passTicketService.showOfflinePage(getContextHandler(), null, false);
                                }
                            });
                    break;
            }
        }
    }

    private void onTrackingEvent(TrackingEvent trackingEvent) {
        trackingService.trackTrackingEvent(trackingEvent.getTrackingMap());
    }

    private void onShowConsentPageEvent(ShowConsentPageEvent showConsentPageEvent) {
        showConsentPage(true);
    }

    /**
     * With links, the home page or the targeted page type resolves the route here; other pages
     * hand the links to their caller and go back when steps exceed 0. Without links, one step sets
     * result data when it is 0 or more and then either performs the back action or pauses and
     * finishes; more steps go through goBack.
     */
    private void onNavigateBackEvent(NavigateBackEvent navigateBackEvent) {
        if (navigateBackEvent.getInAppLinkList() != null) {
            // on the home page the further events are built here
            String currentPageType = getPageTypeFromSection();
            if (currentPageType != null) {
                String targetPageType = inAppNavigatorService.getHomeUrlOrPage(navigateBackEvent);
                if (PAGE_TYPE_HOME.equals(currentPageType) || (targetPageType != null && targetPageType.equals(currentPageType))) {
                    furtherEvents = inAppNavigatorService.removeFirstAndFindPath(navigateBackEvent.getInAppLinkList());
                    if (mayEnableTracking()) {
                        trackingService.continueTracking();
                    }
                    // On the home page, a route that is only a reload with a URL becomes a section
                    // event for that URL, and an empty route instead releases the held eventsToDo.
                    if(PAGE_TYPE_HOME.equals(currentPageType) && furtherEvents.size() == 1 &&furtherEvents.get(0).contextEvent instanceof ReloadPageEvent ) {
                        String url = ((ReloadPageEvent)furtherEvents.get(0).contextEvent).getReloadUrl();
                        if (StringUtil.isNotEmpty(url)) {
                            furtherEvents.clear();
                            furtherEvents.add(inAppNavigatorService.createSectionEvent(url));
                        }
                    } else if(PAGE_TYPE_HOME.equals(currentPageType) && furtherEvents.size() == 0 &&eventsToDo.size()>0) {
                        for (RxBus.Event e : eventsToDo) {
                            bus.post(e);
                        }
                        eventsToDo.clear();
                    }
                    runFurtherEvents();
                    return;
                }
            }

            // Hands the link list back to the caller. For request codes other than REQUEST_CODE_INAPP_RESULT and REQUEST_CODE_DRAVIRIX_PASS_SHARE,
            // the caller's onActivityResult turns it into furtherEvents through findPath.
            contextHandler.setActivityResult(Activity.RESULT_OK,
                    intentBuilder.addInAppLink2Intent(new Intent(), navigateBackEvent.getInAppLinkList()));
            contextHandler.addReturnTransition();
            if (navigateBackEvent.getSteps() > 0) {
                contextHandler.onBackPressed();
            }

        } else if (navigateBackEvent.getSteps() <= 1) {
            // only one step back
            if (navigateBackEvent.getResultData() >= 0) {
                contextHandler.setActivityResult(Activity.RESULT_OK,
                        intentBuilder.addResultData(new Intent(), navigateBackEvent.getResultData()));
            }

            if (navigateBackEvent.performBackAction()) {
                contextHandler.onBackPressed();
            } else {
                if (contextHandler.getRootComponent() != null) {
                    contextHandler.getRootComponent().onBackPressed();
                }
                onPause();
                contextHandler.finish();
            }

        } else {
            goBack(navigateBackEvent.getSteps(), navigateBackEvent.getResultData());
        }
    }


    /**
     * A parent refresh is only recorded for handleBackPress; otherwise the host refreshes its
     * components when a root exists.
     */
    private void onRefreshEvent(RefreshPageEvent refreshPageEvent) {
        if (refreshPageEvent.isRefreshParent()) {
            refreshParentPage();
        } else if (contextHandler.getRootComponent() != null) {
            contextHandler.refreshComponents();
        }
    }

    /**
     * The component is updated only while the host is active; a failed update is logged and the
     * view is still invalidated.
     */
    private void onRefreshComponentEvent(RefreshComponentEvent refreshComponentEvent) {
        if (contextHandler.getRootComponent() != null) {
            Component component = contextHandler.getRootComponent().findComponentById(refreshComponentEvent.getComponentId());
            if (component != null) {
                if (!contextHandler.isActive()) {
                    return;
                }
                try {
                    component.updateView();
                } catch (Exception ex) {
                    Log.w(TAG,"UpdateView", ex);
                }
                if (component.hasView()) {
                    component.getView().invalidate();
                }
            }
        }
    }

    /**
     * Precedence: POST parameters with the event URL, then the event URL, then the held section's
     * reload URL; each sets pageReset first so the reloaded section rebuilds the page. With no
     * section held, nothing happens.
     */
    private void onReloadPageEvent(ReloadPageEvent reloadPageEvent) {
        if (section != null) {
            if (reloadPageEvent.getPostParams() != null) {
                pageReset = true;
                loadSectionFromPOST(reloadPageEvent.getReloadUrl(), reloadPageEvent.getPostParams(), true);
            } else if (reloadPageEvent.getReloadUrl() != null) {
                pageReset = true;
                loadSection( reloadPageEvent.getReloadUrl(),  false, true);
            } else if (section.getReloadUrl() != null){
                pageReset = true;
                loadSection(section.getReloadUrl(), false, true);
            }
        }
    }

    /**
     * Only an AbstractReplaceableComponent target is reloaded in place through loadSection with
     * replace set; other types and unknown IDs are logged.
     */
    private void onReplaceSectionEvent(ReplaceSectionEvent replaceSectionEvent) {
        if (contextHandler.getRootComponent() != null) {
            Component component = contextHandler.getRootComponent().findComponentById(replaceSectionEvent.getComponentId());
            if (component != null) {
                if (component instanceof AbstractReplaceableComponent ) {
                    loadSection(replaceSectionEvent.getUrl(), (AbstractComponent)component, false, true);
                } else {
                    Log.e(TAG,"replaceSection only works for container components!");
                }
            } else {
                Log.e(TAG,"component with id '"+replaceSectionEvent.getComponentId()+"' not found in section '"+(section == null ? "null" : section.toStringShort())+"'");
            }
        }
    }

    private void onRoutingEvent(RoutingEvent routingEvent) {
        startFurtherEvents(inAppNavigatorService.findPath(routingEvent.getRoutingList()));
    }

    private void onShareCalendarEvent(ShareCalendarEvent shareCalendarEvent) {
        contextHandler.startExternalActivity(intentBuilder.createCalendarIntent(shareCalendarEvent.getShareCalendarData()));
    }

    private void onShareNativeEvent(ShareNativeEvent shareNativeEvent) {
        // The keys "titel" and "link" match those filled in onDravirixPassEvent.
        Intent shareIntent = intentBuilder.createShareIntent((String) shareNativeEvent.getShareData().get("titel"), (String) shareNativeEvent.getShareData().get("link"));
        // Shares other than the pass type pass the plain share intent to startActionChooser
        // unchanged.
        Intent chooserIntent = shareIntent;

        if (shareNativeEvent.getShareType() == ShareNativeEvent.ShareNativeTypes.dravirixPass) {

            // pending result, so the activity gets informed about the chosen target
            PendingIntent pendingIntent = null;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // Android 12 and later require a mutability flag on every PendingIntent. The pass
                // share request brings the chosen target back to onActivityResult, which queues the pass
                // confirmation and a page refresh.
                pendingIntent = ((Activity) contextHandler).createPendingResult(IntentBuilder.REQUEST_CODE_DRAVIRIX_PASS_SHARE, shareIntent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = ((Activity) contextHandler).createPendingResult(IntentBuilder.REQUEST_CODE_DRAVIRIX_PASS_SHARE, shareIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            chooserIntent = Intent.createChooser(shareIntent, null, pendingIntent.getIntentSender());

        }
        contextHandler.startActionChooser(chooserIntent);
    }

    private void onShowAlertEvent(ShowAlertEvent event) {
        contextHandler.showAlert(event.getParams(), null, true, event.isError());
    }

    private void onShowBasketEvent(ShowBasketEvent showBasketEvent) {
        contextHandler.showBasketPage(showBasketEvent.getUrl(), showBasketEvent.getTitle(),
                showBasketEvent.getType(), showBasketEvent.getUpdateSequenceUrl());
    }

    /**
     * tanDialog goes to the pass service, sectionDialog and ticketShare are accepted without
     * action here, and every other type goes to the host's showDialog.
     */
    private void onShowDialogEvent(ShowDialogEvent showDialogEvent) {
        switch (showDialogEvent.getDialogType()){
            case "sectionDialog":
                break;
            case "tanDialog":
                passTicketService.checkAndShowTanValidateDialog((Activity) getContextHandler(), getContextHandler().getIntent());
                break;
            case "ticketShare" :
                break;
            default:
                contextHandler.showDialog(showDialogEvent.getDialogType(), showDialogEvent.getParams());
        }
    }

    private void onShowLoadingIndicator(ShowLoadingIndicatorEvent event) {
        contextHandler.showLoadingIndicator(true);
    }

    private void onDismissDialog(DismissDialogEvent event) {
        contextHandler.dismissDialog();
    }

    /**
     * A URL without a loaded section reloads this screen; otherwise a new activity is started for
     * the section, with extras and request code chosen by section key, after a waiting room call
     * when the URL has a waiting room.
     */
    private void onShowSectionEvent(ShowSectionEvent showSectionEvent) {

        if (StringUtil.isNotEmpty(showSectionEvent.getUrl()) && showSectionEvent.getSection() == null) {
            loadSection(showSectionEvent.getUrl(), false);
            return;
        }
        // Past the URL case a section must be present; the event's model is applied to it before
        // the intent is built.
        Section section = showSectionEvent.getSection().withModel(showSectionEvent.getModel());
        Intent intent = contextHandler.buildActivityIntent(section).putExtra("URL", showSectionEvent.getUrl());
        intent.putExtra(INTENT_HAS_LOADING_INDICATOR, showSectionEvent.hasLoadingIndicator());

        if (showSectionEvent.isNoOverlayCheck()) {
            intentBuilder.setNoOverlayCheck(intent);
        }
        // The request code picks the onActivityResult branch: a start page refreshes on RefreshPage,
        // a pass validation refreshes and may refresh the parent, the consent page ends the consent flow.
        int requestCode = IntentBuilder.REQUEST_CODE_START_PAGE;
        if (section.getKey().equals("seatmap handson page")) {
            requestCode = IntentBuilder.REQUEST_CODE_HANDSON_RESULT;
        }

        if (showSectionEvent.getFurtherEvents() != null && !showSectionEvent.getFurtherEvents().isEmpty()) {
            intent.putExtra(INTENT_EXTRA_FURTHER_EVENTS, (Serializable) showSectionEvent.getFurtherEvents());
        }
        if (StringUtil.isNotEmpty(showSectionEvent.getPostInAppRouingJSON())) {
            intent.putExtra(INTENT_EXTRA_FURTHER_EVENTS_JSON, showSectionEvent.getPostInAppRouingJSON());
        }
        if (section.getKey().equals("web page") || section.getKey().equals("basket page")) {
            Map model = section.getModel();
            if (model != null && model.get("htmlUrl") != null) {
                intent.putExtra("INTENT_WEB_URL", model.get("htmlUrl").toString());
            }
            intent.putExtra(NO_SECTION_CONTENT, NO_SECTION_CONTENT);
            if (model != null && model.get("title") != null) {
                intent.putExtra("INTENT_TITLE", model.get("title").toString());
            }
        } else if (section.getKey().equals("seatmap handson page")) {
            // The seat map page reopens its section from the cache by this key through
            // loadSectionFromCache.
            intent.putExtra("sectionLoaded", section.getLoaded());
        } else if (section.getKey().equals("tan validate page")) {
            IntentBuilder.map2Intent(TAG, intent, section.getModel());
            requestCode = IntentBuilder.REQUEST_CODE_PASS_VALIDATE;
        } else if (showSectionEvent.isConsentPage()) {
            intent.putExtra("ConsentPage", "ConsentPage");
            requestCode = IntentBuilder.REQUEST_CODE_CONSENT_PAGE;
        }

        if (showSectionEvent.getSection().getMetaData().isSingleTopActivity()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        if (showSectionEvent.getCachedFurtherEventKey() != null) {
            intent.putExtra(INTENT_EXTRA_FURTHER_EVENTS_CACHED, showSectionEvent.getCachedFurtherEventKey());
        }

        // Stored for executeLoginCallback, so it runs when this screen resumes after the new one
        // returns.
        callbackAfterLogin = showSectionEvent.getCallbackAfterLogin();

        if (StringUtil.isNotEmpty(queueITService.getWaitingRoomName(showSectionEvent.getUrl()))) {
            try {
                bus.post(new ShowLoadingIndicatorEvent());
                int finalRequestCode = requestCode;
                queueITService.callWaitingRoom(showSectionEvent.getUrl(),(qire) -> {
                    if (contextHandler    == null) {
                        Log.e(TAG,"callWaitingRoom callback with success :"+qire+", but contextHandler is NULL : "+showSectionEvent.getUrl());
                        return;
                    }
                    bus.post(new DismissDialogEvent());
                    // OK and Disabled both open the page; any other result shows a connection
                    // error unless the waiting room was left by back or close.
                    if (QueueItResultEnum.OK.equals(qire)) {
                        contextHandler.startActivityWithAnimation(section, showSectionEvent.getView(), intent, finalRequestCode);
                    } else if (QueueItResultEnum.Disabled.equals(qire)) {
                        contextHandler.startActivityWithAnimation(section, showSectionEvent.getView(), intent, finalRequestCode);
                    } else {
                        if (!queueITService.isBackPressedOrClosed()) {
                            onHandleError(new HandleErrorEvent(new ServerConnectionException(null, null, null), null));
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(TAG,"Waitingroom call "+showSectionEvent.getUrl(), ex);
            }
        } else {
            contextHandler.startActivityWithAnimation(section, showSectionEvent.getView(), intent, requestCode);
        }
    }

    /**
     * Offline, a connection error is shown, and its retry opens the page without checking the
     * network again.
     */
    private void onShowWebPageEvent(ShowWebPageEvent showWebPageEvent) {
        if (networkUtils.isNetworkConnected()) {
            contextHandler.showWebPage(showWebPageEvent);
        } else {
            contextHandler.handleError(new ServerConnectionException(showWebPageEvent.getUrl(), 42, l10NService.getString(R.string.ux_no_internet)), (action) -> {
                if (action) {
                    contextHandler.showWebPage(showWebPageEvent);
                }
            });
        }
    }

    private void onStartExternalActivityEvent(StartActivityEvent startActivityEvent) {
        contextHandler.startExternalActivity(startActivityEvent.getIntent());
    }

    private void onStartFurtherEvents(StartFurtherEventsEvent startFurtherEventsEvent) {
        startFurtherEvents(startFurtherEventsEvent.getFurtherEvents());
    }

    /**
     * For gps the expression runs at once and is also kept for the next resume; otherwise the
     * local push setting is refreshed, a given expression is kept, and the system push settings
     * are opened.
     */
    private void onSystemSettingEvent(SystemSettingEvent systemSettingEvent) {
        if ("gps".equals(systemSettingEvent.getPostType())) {
            postExpression = systemSettingEvent.getPostExpression();
            if (StringUtil.isNotEmpty(postExpression)) {
                try {
                    Expression expression = new ExpressionParser(postExpression).parse();
                    if (expression != null) {
                        expression.evaluate(systemSettingEvent.getEnvironment());
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "exceute expression '"+postExpression+"'", ex);
                }
            }
        } else {
            pushRegistrationService.updateLocalPushSetting();
            if (StringUtil.isNotEmpty(systemSettingEvent.getPostExpression())) {
                postExpression = systemSettingEvent.getPostExpression();
            };
            contextHandler.showSystemPushSettings();
        }
    }

    private void onToggleSleepModeEvent(SleepModeEvent sleepModeEvent) {
        contextHandler.toggleSleepMode(sleepModeEvent.isActivated());
    }

    private void onSynchronizeServiceEvent(SynchronizeServiceEvent s) {
        synchronizeService.handleEvent(s);
    }

    /**
     * Rebuilds when the set is missing, disposed or holds fewer than 10 entries. addBusEvents here
     * adds 34, and onPause clears the set to 0, so the resume after a pause subscribes again while
     * the resume right after onCreate adds nothing.
     */
    private void subscribeBusEvents() {
        if (busSubscriptions == null || busSubscriptions.size() < 10 || busSubscriptions.isDisposed()) {
            busSubscriptions = new CompositeDisposable();
            addBusEvents();
        }
    }

    /**
     * A new set is created on every resume, replacing the previous reference.
     */
    private void createClearedDisposable() {
        clearedSubscriptions = new CompositeDisposable();
    }

    /**
     * One subscription per event type, all kept in busSubscriptions so onPause,
     * onCancelAllSubscriptionsEvent and onCleared can drop them together; protected so subclasses
     * can add more.
     */
    protected void addBusEvents() {
        busSubscriptions.add(
                bus.subscribeFor(ActionEvent.class, this::onActionEvent));
        busSubscriptions.add(
                bus.subscribeFor(CallbackEvent.class, this::onCallbackEvent));
        busSubscriptions.add(
                bus.subscribeFor(CancelSubscriptionsEvent.class, this::onCancelAllSubscriptionsEvent));
        busSubscriptions.add(
                bus.subscribeFor(HandleErrorEvent.class, this::onHandleError));
        busSubscriptions.add(
               bus.subscribeFor(InAppLinkEvent.class, this::onInAppLinkEvent));
        busSubscriptions.add(
               bus.subscribeFor(KeyboardEvent.class, this::onKeyboardEvent));
        busSubscriptions.add(
               bus.subscribeFor(NavigateBackEvent.class, this::onNavigateBackEvent));
        busSubscriptions.add(
               bus.subscribeFor(OpenBrowserEvent.class, this::onOpenBrowserEvent));
        busSubscriptions.add(
               bus.subscribeFor(RefreshComponentEvent.class, this::onRefreshComponentEvent));
        busSubscriptions.add(
                bus.subscribeFor(RefreshPageEvent.class, this::onRefreshEvent));
        busSubscriptions.add(
               bus.subscribeFor(ReloadPageEvent.class, this::onReloadPageEvent));
        busSubscriptions.add(
               bus.subscribeFor(ReplaceSectionEvent.class, this::onReplaceSectionEvent));
        busSubscriptions.add(
               bus.subscribeFor(RoutingEvent.class, this::onRoutingEvent));
        busSubscriptions.add(
              bus.subscribeFor(ShareNativeEvent.class, this::onShareNativeEvent));
        busSubscriptions.add(
              bus.subscribeFor(ShareCalendarEvent.class, this::onShareCalendarEvent));
        busSubscriptions.add(
               bus.subscribeFor(ShowAlertEvent.class, this::onShowAlertEvent));
        busSubscriptions.add(
               bus.subscribeFor(ShowBasketEvent.class, this::onShowBasketEvent));
        busSubscriptions.add(
               bus.subscribeFor(ShowDialogEvent.class, this::onShowDialogEvent));
        busSubscriptions.add(
               bus.subscribeFor(ShowSectionEvent.class, this::onShowSectionEvent));
        busSubscriptions.add(
               bus.subscribeFor(ShowWebPageEvent.class, this::onShowWebPageEvent));
        busSubscriptions.add(
               bus.subscribeFor(StartActivityEvent.class, this::onStartExternalActivityEvent));
        busSubscriptions.add(
               bus.subscribeFor(StartFurtherEventsEvent.class, this::onStartFurtherEvents));
        busSubscriptions.add(
               bus.subscribeFor(SystemSettingEvent.class, this::onSystemSettingEvent));
        busSubscriptions.add(
               bus.subscribeFor(SleepModeEvent.class, this::onToggleSleepModeEvent));
        busSubscriptions.add(
               bus.subscribeFor(ShowConsentPageEvent.class, this::onShowConsentPageEvent));
        busSubscriptions.add(
               bus.subscribeFor(OAuthEvent.class, this::onHandleOAuth));
        busSubscriptions.add(
                bus.subscribeFor(SynchronizeServiceEvent.class, this::onSynchronizeServiceEvent));

        busSubscriptions.add(
            bus.subscribeFor(DravirixPassEvent.class, this::onDravirixPassEvent));
        busSubscriptions.add(bus.subscribeFor(ShowLoadingIndicatorEvent.class, this::onShowLoadingIndicator));
        busSubscriptions.add(bus.subscribeFor(DismissDialogEvent.class, this::onDismissDialog));
        busSubscriptions.add(bus.subscribeFor(RunEventsToDoEvent.class, this::doRunEventsToDoEvent));
        busSubscriptions.add(bus.subscribeFor(InternalActionEvent.class, this::onInternalActionEvent));
        busSubscriptions.add(bus.subscribeFor(TriggerServiceEvent.class, this::onTriggerServiceEvent));
        busSubscriptions.add(bus.subscribeFor(TrackingEvent.class, this::onTrackingEvent));
    }

    public void clearSectionLoaderSubscriptions() {
        if (sectionLoaderSubscriptions != null) {
            sectionLoaderSubscriptions.clear();
        }
    }
    private void clearBusSubscriptions() {
        if (busSubscriptions != null) {
            busSubscriptions.clear();
        }
    }

    /**
     * Ignored when no set exists yet or the subscription is already disposed; added ones are
     * cleared with the bus handlers on pause.
     */
    public void addBusSubscription(Disposable subscription) {
        if (busSubscriptions != null && subscription != null && !subscription.isDisposed()) {
            busSubscriptions.add(subscription);
        }
    }

    public void addClearedSubscription(Disposable subscription) {
        if (clearedSubscriptions != null && clearedSubscriptions != null && !clearedSubscriptions.isDisposed()) {
            clearedSubscriptions.add(subscription);
        }
    }

    /**
     * The media sync and push registration subscriptions are left running here; onCleared disposes
     * them.
     */
    private void stopSubscriptions() {
        clearBusSubscriptions();
        clearSectionLoaderSubscriptions();

        Disposable disposable = linkSubscription;
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = actionEventSubscription;
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = backActionSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Restarts the app only when a concrete reason is found: no context service, context init not
     * done, no registry, or macros failing their check. Example: key 0 skips the healthy case, yet
     * a finished init with valid macros yields no reason, so nothing happens. Exceptions are
     * logged.
     */
    private void checkForHealthy(Long healthyCode) {
        try {
            if (healthyCode > 0 && registryService.checkMacros() && stateService.hasMacros() && contextService.isOffLineState()) {
                // healthy, nothing to do
            } else {
                String healthy = null;
                if (contextService == null) {
                    healthy = "NoContextService";
                } else if (!contextService.isInitDone()) {
                    healthy = "ContextServiceNoInitDone";
                } else if (registryService == null) {
                    healthy = "NoRegistry";
                } else if (!registryService.checkMacros()) {
                    healthy = "NoMacro";
                }
                if (healthy != null) {
                    logCrashlytics("Big App Problem '" + healthy + "' try to restart");
                    contextHandler.restartApp();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "check for healthy failed", ex);
        }
    }

    /**
     * The flag is removed before posting so the basket opens once per intent.
     */
    private void checkOpenBasket(Intent intent) {
        if (IntentBuilder.isOpenBasket(intent)) {
            IntentBuilder.removeOpenBasket(intent);
            bus.post(new ShowBasketEvent());
        }
    }

    /**
     * Registered in onResume for the IntentBuilder filter action; basket reminders with a positive
     * duration open the basket, and everything else goes through the consent and push overlay
     * check.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Objects.equals(intent.getAction(), intentBuilder.getBroadCastFilterID(appContext))){
                // the message from our push notification
                intent.getStringExtra("in_app_link");
            }

            if (IntentBuilder.getBasketReminderDuration(intent) > 0) {
                checkOpenBasket(intent);
            } else {
                checkPushData(intent);
            }
        }
    };

    public void onNewIntent(Intent intent) {

    }

    public Section getSection() {
        return section;
    }

    /**
     * A cached key wins over JSON, and the cached list is removed from the shared map as it is
     * read.
     */
    private void setFurtherEventsFromIntent() {

        if (contextHandler.getIntent().getExtras() != null && contextHandler.getIntent().getExtras().getString(INTENT_EXTRA_FURTHER_EVENTS_CACHED) != null) {
            furtherEvents = inAppNavigatorService.getAndRemoveFutherEventFromMap(contextHandler.getIntent().getExtras().getString(INTENT_EXTRA_FURTHER_EVENTS_CACHED));
         } else  if (contextHandler.getIntent().getExtras() != null && contextHandler.getIntent().getStringExtra(INTENT_EXTRA_FURTHER_EVENTS_JSON) != null) {

            String val = contextHandler.getIntent().getStringExtra(INTENT_EXTRA_FURTHER_EVENTS_JSON);
            furtherEvents = inAppNavigatorService.getEventFromJson(val);

        }
    }

    public void setFurtherEventsFromPath(ArrayList<InAppLinkContent> links) {
        furtherEvents = inAppNavigatorService.findPath(links);
    }

    public List<InAppNavigatorService.InAppNavigatorEvent> getFurtherEvents() {
        return furtherEvents;
    }

    public boolean isFromInAppLink() {
        return fromInAppLink;
    }

    /**
     * A seat map activity always reports seatMap; otherwise the pageType entry of the section
     * metadata is returned, or null without a section or metadata.
     */
    public String getPageTypeFromSection() {// powered by metadata
        if (contextHandler.isSeatMapActivity()) {
            return "seatMap";
        }
        if (section != null && section.getMetaData().getData() != null) {

            return (String)section.getMetaData().getData().get(META_DATA_PAGE_TYPE);
        }
        return null;
    }

    public ComponentContentInterface getContextHandler() {
        return contextHandler;
    }

    /**
     * Disposes section loads, bus handlers, media sync and push registration, clears the other set
     * and the queued waits, then drops the handler and section; callbacks arriving later see a
     * null handler and take their fallback paths.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (sectionLoaderSubscriptions != null)  {
            sectionLoaderSubscriptions.dispose();
        }
        if (busSubscriptions != null)  {
            busSubscriptions.dispose();
        }
        if (mediaLibSubscription != null) {
            mediaLibSubscription.dispose();
        }
        if (pushRegistrationSubscription != null) {
            pushRegistrationSubscription.dispose();
        }
        if (clearedSubscriptions != null) {
            clearedSubscriptions.clear();
        }
        waitWorks.clear();
        contextHandler = null;
        section = null;
    }

    /**
     * The logging helper is fetched lazily and used only when an instance is available.
     */
    public void logCrashlytics(String logline) {
        if (crashlyticsUtils == null) {
            crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
        }
        if (crashlyticsUtils != null) {
            crashlyticsUtils.log(logline);
        }
    }

    /**
     * Builds a long dynamic link from the event parameters plus app language, country, custom URL
     * scheme and the share link's own query parameters, appends the alternative landing page as
     * ofl, and requests a short unguessable link. On completion a ShareNativeEvent carries the
     * title and the short link, or the built link without ofl if shortening failed.
     */
    @SuppressWarnings("unchecked")
    private void onDravirixPassEvent(DravirixPassEvent event) {
        switch (event.getEventType()) {
            case GENERATE_DYN_LINK:
                Map<String, Object> paramMap = event.getParams();
                if (paramMap != null) {
                    String alternativeUrl = (String)paramMap.get("alterLandingPage");
                    String fallbackUrl = (String)paramMap.get("mobileLandingPage"); // desktop link
                    String link = (String)paramMap.get("shareLink");
                    String iosBundleId = (String)paramMap.get("iosBundleId");
                    String andBundleId = (String)paramMap.get("andStoreId");
                    String dynamicLinkdomain = (String)paramMap.get("domainPrefix");
                    String subject =(String)paramMap.get("description");
                    String iosAppStoreId = (String)paramMap.get("iosStoreId");
                    String previewimage = (String)paramMap.get("imageUrl");

                    String eventName = (String)paramMap.get("eventName");
                    String eventDate = (String)paramMap.get("eventDate");
                    String eventVenue = (String)paramMap.get("venue");
                    String eventCity = (String)paramMap.get("city");
                    String eventTitle = (String)paramMap.get("title");

                    // The title falls back to eventName when no title is given.
                    final String eventTitleFinal =  (eventTitle == null) ? (String)paramMap.get("eventName") : eventTitle;

                    Map<String, String> map = new HashMap<>();
                    map.put("ibi", iosBundleId);
                    map.put("apn", andBundleId);
                    map.put("isi", iosAppStoreId);
                    map.put("si", previewimage);
                    map.put("lang", l10NService.getString(R.string.app_language));
                    map.put("country", l10NService.getString(R.string.app_country));
                    map.put("eventDate", eventDate);
                    map.put("eventName", eventName);
                    map.put("venue", eventVenue);
                    map.put("city", eventCity);
                    map.put("dyl", dynamicLinkdomain);
                    map.put("serverLink", link);
                    String scheme = ((Activity)contextHandler).getResources().getString(R.string.inapp_link_scheme);
                    map.put("customUrlScheme", scheme);

                    // Query parameters of the share link overwrite keys set above when the names
                    // collide.
                    Map<String, String> shareLinkParams = (Map) httpParametersUtil.getParametersMap(link);
                    for(String key : shareLinkParams.keySet()) {
                        map.put(key, shareLinkParams.get(key));
                    }

                    // The same map goes onto the alternative and fallback URLs; the fallback URL
                    // is used for both platform parameters.
                    String alternativeUrl2 = httpParametersUtil.addParametersToUrl(alternativeUrl, map);// alt app scheme link
                    String fallbackUrl2 = httpParametersUtil.addParametersToUrl(fallbackUrl, map); // desktop link

                    DynamicLink.IosParameters iosParameter = new DynamicLink.IosParameters
                            .Builder(iosBundleId)
                            .setFallbackUrl(Uri.parse(fallbackUrl2)) // override
                            .setAppStoreId(iosAppStoreId)
                            .build();

                    DynamicLink.AndroidParameters androidParameters = new DynamicLink.AndroidParameters
                            .Builder(andBundleId)
                            .setFallbackUrl(Uri.parse(fallbackUrl2)) // override
                            .build();

                    DynamicLink.SocialMetaTagParameters.Builder metaTagParametersBuilder = new DynamicLink.
                            SocialMetaTagParameters.Builder()
                            .setDescription(subject);

                    DynamicLink.SocialMetaTagParameters.Builder builder = metaTagParametersBuilder
                            .setTitle(eventTitleFinal);

                    if (previewimage != null) {
                        builder.setImageUrl(Uri.parse(previewimage));
                    }

                    DynamicLink.NavigationInfoParameters.Builder navigationInfoBuilder = new DynamicLink.NavigationInfoParameters.Builder()
                            .setForcedRedirectEnabled(true);

                    //Deep-links
                    DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLink(Uri.parse(link))
                            .setDomainUriPrefix(dynamicLinkdomain)
                            .setAndroidParameters(androidParameters)
                            .setIosParameters(iosParameter)
                            .setSocialMetaTagParameters(builder.build())
                            .setNavigationInfoParameters(navigationInfoBuilder.build())
                            .buildDynamicLink();

                    String longLink = dynamicLink.getUri().toString();
                    // ofl is appended after building, URL-encoded as UTF-8; if encoding fails the
                    // link stays without it.
                    try {
                        longLink = longLink + "&ofl=" + URLEncoder.encode(alternativeUrl2, "utf-8");
                    } catch (Exception ex) {
                        // keep the link without the fallback
                    }

                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLongLink(Uri.parse(longLink))
                            .buildShortDynamicLink(ShortDynamicLink.Suffix.UNGUESSABLE)
                            .addOnCompleteListener((Activity)contextHandler, new OnCompleteListener<ShortDynamicLink>() {
                                    @Override
                                    public void onComplete(Task<ShortDynamicLink> task) {
                                        HashMap<String, String> shareData = new HashMap<>();
                                        shareData.put("titel", eventTitleFinal);

                                        if (task.isSuccessful() && task.isComplete()) {
                                            shareData.put("link", task.getResult().getShortLink().toString());
                                        } else {
                                            shareData.put("link", dynamicLink.getUri().toString());
                                        }
                                        bus.post(new ShareNativeEvent(shareData,
                                                ShareNativeEvent.ShareNativeTypes.dravirixPass));
                                    }
                                });

                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls the URL, then navigates one step back with a route that refreshes the parent and
     * reloads a page, posted at once when resumed and queued in furtherEvents otherwise. Errors go
     * to the host, whose retry calls this again; an empty URL does nothing.
     */
    public void callUpdateUrl(String url) {
        if (StringUtil.isNotEmpty(url)) {
            Disposable disposable = dataLoader.loadDataResponse(url).map((r) -> {
                ArrayList<InAppLinkContent> path = inAppNavigatorService.createRefreshParent();
                path.addAll(inAppNavigatorService.createReloadPageLink(null));
                NavigateBackEvent event = new NavigateBackEvent(1).setInAppLinkList(path);
                if (isResumed) {
                    bus.post(event);
                } else {
                    if (furtherEvents == null) {
                        furtherEvents = new ArrayList<>();
                    }
                    furtherEvents.add(inAppNavigatorService.createRoutingEventFromRxEvent(false, event));
                }
                return false;
            }).subscribe((b) -> {

                }, (e) -> {
                    contextHandler.handleError(e, (r) -> {
                        if (r) {
                            callUpdateUrl(url);
                        }
                    });
                }
            );
            if (sectionLoaderSubscriptions == null) {
                sectionLoaderSubscriptions = new CompositeDisposable();
            }
            sectionLoaderSubscriptions.add(disposable);

        }
    }

    public void setActivityIgnorePassDialog(boolean activityIgnorePassDialog) {
        this.activityIgnorePassDialog = activityIgnorePassDialog;


    }


    private MutableLiveData<UIContextEvent<SpinnerInfo>> getSpinnerInfoMutableLiveData() {
        if (spinnerInfoMutableLiveData == null) {
            // Do the computation only once.
            spinnerInfoMutableLiveData = new MutableLiveData<>();
        }
        return spinnerInfoMutableLiveData;
    }

    private MutableLiveData<UIContextEvent<String>> getSnackMessage() {
        if (snackbarMessageMutableLiveData == null) {
            // Do the computation only once.
            snackbarMessageMutableLiveData = new MutableLiveData<>();
        }
        return snackbarMessageMutableLiveData;
    }

    @Override
    public LiveData<UIContextEvent<SpinnerInfo>> onSpinnerInfoChangedEvent() {
        return getSpinnerInfoMutableLiveData();
    }

    /**
     * postValue may be called from any thread and delivers on the main thread; several posts
     * before delivery keep only the last.
     */
    @Override
    public void updateSpinnerInfo(String description, boolean fullscreen, boolean cancelable) {
        SpinnerInfo info = new SpinnerInfo(description, fullscreen, cancelable);
        getSpinnerInfoMutableLiveData().postValue(new UIContextEvent<>(info));
    }

    @Override
    public void hideSpinnerInfo() {
        // A hide is sent as an info with no text, not fullscreen and cancelable.
        SpinnerInfo info = new SpinnerInfo(null, false, true);
        getSpinnerInfoMutableLiveData().postValue(new UIContextEvent<>(info));
    }

    @Override
    public LiveData<UIContextEvent<String>> onSnackbarTextChanged() {
        return getSnackMessage();
    }

    /**
     * setValue delivers at once and has to be called on the main thread.
     */
    @Override
    public void updateSnackbarMessage(String message) {
        getSnackMessage().setValue(new UIContextEvent<>(message));
    }

    @Override
    public void registerStartForResultObserver(StartForResultLifecycleObserver resultResolver) {
        this.resultResolver = resultResolver;
    }

    /**
     * Unregisters the observer from the host and forgets it; does nothing when none is stored.
     */
    @Override
    public void removeStartForResultObserver() {
        if (resultResolver != null) {
            contextHandler.removeObserver(resultResolver);
            resultResolver = null;
        }
    }

    /**
     * Result code and intent recorded for the calling activity until handleBackPress sets them.
     */
    class ResultData4CallingActivity {
        int resultCode;
        Intent data;
    }

    /**
     * An expression with the environment it was queued in, evaluated once by doWaitOnResume.
     */
    class WaitWork {
        Expression exp;
        Environment env;

        WaitWork(Expression exp, Environment env) {
            this.exp = exp;
            this.env = env;
        }

        @SuppressWarnings("rawtypes")
        public void evaluate(Object it) {
            try {
                Environment environment = env;
                final Environment env2 = env;
                // 'it' is bound only when a value exists; otherwise the stored environment is used
                // as is.
                if (it != null) {
                    environment = new ModelEnvironment(Collections.singletonMap("it", it), env2);
                }

                Object result = exp.evaluate(environment);
                // A Flowable result is subscribed so its work runs; evaluation exceptions are
                // logged and do not stop the remaining queued works.
                if (result instanceof Flowable) {
                    ((Flowable)result).subscribe((val) -> {
                        //
                    });
                } else if (result != null) {
                    Flowable.just(result);
                }
            } catch (Exception e) {
                Log.e(TAG, "evaluate wait", e);
            }
        }
    }

}
