/*
 * Shows a minutes:seconds countdown in a label while it repeatedly posts to a server until the
 * server answers with routing. updateView reads two millisecond bindings and turns them into whole
 * seconds. It then starts two one-second Flowable intervals: startTimer counts down the total
 * time, and tryTimer counts down to the next post, which tryAgainHandling sends. Server replies
 * either route onward, go to the error handler, or restart the wait. Results that arrive while the
 * component is not resumed are kept in fields and handled by onResume, which also restarts both
 * timers from the remaining seconds kept by onSaveInstanceState.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.components.viewmodel.CountdownTimerComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@TemplateName("countdowntimer")
public class CountdownTimerComponent extends LabelComponent {

    private static final String TAG = "CountdownTimerComponent";

    /**
     * Bundle keys for the remaining seconds of the total countdown and of the current wait,
     * written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    private static final String CURRENT_COUNTDOWN_MAX = "COUNTDOWN_TIMER_COMPONENT_MAX";
    private static final String CURRENT_COUNTDOWN_INTERVAL = "COUNTDOWN_TIMER_INTERVAL";

    /**
     * Descriptions of the section bindings; setupBindings uses only their names to look the
     * bindings up.
     */
    private static final PropertyDefinition BINDING_COUNTDOWN_MAX;
    private static final PropertyDefinition BINDING_COUNTDOWN;
    private static final PropertyDefinition BINDING_DATA_URL;
    private static final PropertyDefinition BINDING_POST_PARAMS;
    private static final PropertyDefinition BINDING_OK_ROUTING;
    private static final PropertyDefinition BINDING_CANCEL_ROUTING;
    private static final PropertyDefinition BINDING_EXPIRED_TRACKING;

    @SuppressWarnings("WeakerAccess")
    @Inject
    NetworkUtils networkUtils;

    @SuppressWarnings("WeakerAccess")
    @Inject
    DataLoader dataLoader;

    @SuppressWarnings("WeakerAccess")
    @Inject
    NativeViewBuildService nativeViewBuildService;

    @SuppressWarnings("WeakerAccess")
    @Inject
    LoginService loginService;

    private Binding countdownMaxBinding;
    private Binding countdownBinding;
    private Binding dataUrlBinding;
    private Binding okRoutingBinding;
    private Binding cancelRoutingBinding;
    private Binding postParamsBinding;
    private Binding expiredTrackingBinding;
    private Disposable timerSubscription;
    private Disposable intervalSubscription;
    private Disposable waitSubscription;
    private CountdownTimerComponentViewModel viewModel;
    /**
     * Seconds left on the total countdown after the latest tick, for example 124 after the first
     * tick of a 125-second countdown; -1 until the first tick, and onResume restarts the timers
     * only when it is above 0.
     */
    private long currentCountdownMax = -1;
    /**
     * Seconds left before the next post after the latest wait tick; 0 means the last wait ran to
     * its end.
     */
    private long currentCountdownInterval = -1;
    /**
     * Displayed seconds digit; startTimer sets it and each tick lowers it, borrowing from
     * timerMinutes.
     */
    private long timerSeconds;
    private long timerMinutes;
    private AlertDialog expiredAlertDialog;
    /**
     * Wall-clock millis at which the total countdown ended, or 0 while it is still running;
     * startTimer resets it, tryTimer checks it, and onResume compares it against a 15-minute
     * limit.
     */
    private long totalExpiredTimestamp = 0;
    /**
     * Seconds to wait before the next post; seeded from the countdown binding and replaced by a
     * server "waitTime".
     */
    private long lastWaitTimeInSecounds = 15;
    /**
     * Set when a wait ends after the countdown has expired; the post is then held back until the
     * user presses try again in the expired alert.
     */
    private boolean shouldWaitForExpiredAlertDecision = false;
    /**
     * True while a post is in flight; the countdown's completion then skips the alert, and the
     * post's error path shows it instead.
     */
    private boolean tryJobIsRunning = false;

    // results that arrived while the component was not resumed; handled in onResume()
    private ArrayList<InAppLinkContent> routingListFromBackground;
    private ServerResponseException serverResponseExceptionFromBackground;

    static {
        BINDING_COUNTDOWN_MAX = PropertyDefinition.binding("countdownMax", PropertyType.INTEGER,
                "total time to wait (in millis)");
        BINDING_COUNTDOWN = PropertyDefinition.binding("countdown", PropertyType.INTEGER,
                "time to ask the server again (in millis)");
        BINDING_DATA_URL = PropertyDefinition.binding("dataUrl", PropertyType.STRING,
                "url for sending data again after timer completed");
        BINDING_POST_PARAMS = PropertyDefinition.binding("postParams", PropertyType.STRING,
                "params for sending data again after timer completed");
        BINDING_OK_ROUTING = PropertyDefinition.binding("okRouting", PropertyType.STRING,
                "routing which will be executed after timer completed (optional)");
        BINDING_CANCEL_ROUTING = PropertyDefinition.binding("cancelRouting", PropertyType.STRING,
                "routing which will be executed when the user wants to exit timer screen");
        BINDING_EXPIRED_TRACKING = PropertyDefinition.binding("expiredTracking", PropertyType.DATA,
                "tracking which will be fired if expired alert comes up to screen");
    }

    public CountdownTimerComponent(Context context, CountdownTimerComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.viewModel = viewModel;
        viewModel.setSection(section);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);

        countdownMaxBinding = section.binding(BINDING_COUNTDOWN_MAX.getName());
        countdownBinding = section.binding(BINDING_COUNTDOWN.getName());
        dataUrlBinding = section.binding(BINDING_DATA_URL.getName());
        postParamsBinding = section.binding(BINDING_POST_PARAMS.getName());
        okRoutingBinding = section.binding(BINDING_OK_ROUTING.getName());
        cancelRoutingBinding = section.binding(BINDING_CANCEL_ROUTING.getName());
        expiredTrackingBinding = section.binding(BINDING_EXPIRED_TRACKING.getName());
    }

    @Override
    public void updateView() {

        super.updateView();

        Environment env = createEnvironment();

        // Integer millis are cut to whole seconds, for example 125500 becomes 125; any value below
        // 1000 gives 0.
        long countdownMax = (long) countdownMaxBinding.getInteger(env) / 1000;
        long countdownInterval = (long) countdownBinding.getInteger(env) / 1000;

        startTimer(env, countdownMax);
        // Seeds the wait time that later retries fall back on when the server sends no waitTime.
        lastWaitTimeInSecounds = countdownInterval;
        tryTimer(env, countdownInterval);
    }

    private void startTimer(Environment env, long countdownMax) {
        // Paired with loginService.disablePause() in onDestroy.
        loginService.enablePause();

        totalExpiredTimestamp = 0;
        // For example, 125 seconds gives 2 minutes and 5 seconds, shown as "02:05".
        timerMinutes = countdownMax / 60;

        timerSeconds = countdownMax % 60;

        String counterText = getCounterText(timerMinutes, timerSeconds);
        setText(counterText);

        // Emits 0, 1, 2 and so on once a second on the io scheduler and delivers on the main
        // scheduler; takeUntil passes on the value countdownMax - 1 and then completes, so a
        // positive countdownMax gets exactly countdownMax ticks.
        timerSubscription = Flowable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .takeUntil(aLong -> aLong == countdownMax - 1)
                .doOnComplete(() -> {
                    // Marks the countdown as expired, which makes tryTimer hold back its next
                    // post.
                    totalExpiredTimestamp = System.currentTimeMillis();
                    // stop the timing alert should come up
                    if (!tryJobIsRunning) {
                        // When a post is running, its error handler shows the alert once it fails.
                        showExpiredAlert(env);
                    }
                })
                .subscribe(aLong -> {

                    // Remaining seconds after this tick: with countdownMax 125, tick 0 gives 124
                    // and the last tick, 124, gives 0.
                    currentCountdownMax = countdownMax - aLong - 1L;

                    // Borrow a minute when the seconds run out: 02:00 becomes 01:59; otherwise
                    // 02:05 becomes 02:04.
                    if (timerSeconds == 0 && timerMinutes > 0) {
                        timerMinutes--;
                        timerSeconds = 59;
                    } else {
                        timerSeconds--;
                    }

                    setText(getCounterText(timerMinutes, timerSeconds));

                }, e -> Log.e(TAG, "Error with timerSubscription: " + e));

    }

    //Interval that is used to periodically call the server (Timer that ticks when the last ask is done )
    private void tryTimer(Environment env, long countdownInterval) {

        // Same one-second pattern as startTimer, completing after countdownInterval ticks; then
        // the post is sent unless the countdown has already expired.
        waitSubscription = Flowable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .takeUntil(aLong -> aLong == countdownInterval - 1)
                .doOnComplete(() -> {
                    // When the countdown has expired, the post waits for the alert; its try-again
                    // button checks this flag and sends the post then.
                    shouldWaitForExpiredAlertDecision = totalExpiredTimestamp != 0;
                    // if dialog shows up waits for until the user selects his decision in showExpiredAlert(..) called in startTimer(..)
                    if (!shouldWaitForExpiredAlertDecision) {
                        tryAgainHandling(env);
                    }
                })
                .subscribe(aLong -> currentCountdownInterval = countdownInterval - aLong - 1, e -> Log.e(TAG, "Error with intervalSubscription: ", e));

    }

    /**
     * With a dataUrl, it posts postParams to it and reacts to the reply; without one, it runs the
     * okRouting binding directly or, if that is null, just stops the timers.
     */
    private void tryAgainHandling(Environment env) {
        String url = dataUrlBinding.getString(env);
        // Stays null when the postParams script fails, and the post is then sent without params.
        HashMap postParams = null;

        try {
            postParams = (HashMap) postParamsBinding.getValue(env);
        } catch (ScriptingException ignored) {
        }

        if (url != null) {

            // Set before subscribing so that a countdown ending during the request does not open
            // the alert.
            tryJobIsRunning = true;

            // Kept in intervalSubscription so invalidateTimer can cancel the request as well.
            intervalSubscription = dataLoader.postDataToServer(url, postParams)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(dataResponse -> {
                        // A successful reply must carry an okRouting list in its data map;
                        // executeRouting stops the timers and navigates.
                        Map<String, Object> data = Type.asMap(((DataResponse) dataResponse).getData());
                        Object okRouting = data.get("okRouting");
                        executeRouting(okRouting);
                    }, e -> {
                        // Should it be redirected ?
                        if (e instanceof ServerResponseRedirectException) {
                            // A redirect goes to the error handler, and the wait is not restarted.
                            executeRetryAction((ServerResponseException) e);
                            return;
                        } else if (e instanceof ServerResponseExceptionWarn) {
                            ServerResponseExceptionWarn sREWarn = (ServerResponseExceptionWarn) e;
                            // A warning with status code 0 means keep waiting: a waitTime of 30000
                            // millis becomes 30 seconds, and without waitTime the previous wait is
                            // kept; any other code goes to the error handler.
                            if (sREWarn.getStatus().getCode() == 0) {
                                if (sREWarn.getData().get("waitTime") != null) {
                                    lastWaitTimeInSecounds = Type.asInteger(sREWarn.getData().get("waitTime")) / 1000;
                                }
                            } else {
                                executeRetryAction((ServerResponseException) e);
                                return;
                            }
                        }
                        // Code-0 warnings and every other error type that is neither redirect nor
                        // warning end up here and start a new wait.
                        tryJobIsRunning = false;
                        tryTimer(env, lastWaitTimeInSecounds);

                        // if countdown is already expired immediately show
                        if (totalExpiredTimestamp != 0) {
                            // The countdown ran out while the request was in flight, and its alert
                            // was skipped then, so it is shown now.
                            showExpiredAlert(env);
                        }
                    });
        } else {
            try {
                // No dataUrl: the section's own okRouting binding is used, evaluated once for the
                // check and again for the value.
                if (okRoutingBinding.getValue(env) != null) {
                    Object okRouting = okRoutingBinding.getValue(env);
                    executeRouting(okRouting);
                } else {
                    //in case nothing happened. it should prevent counting up if countdown stops
                    invalidateTimer();
                }
            } catch (ScriptingException e) {
                Log.e(TAG, "can't handle oKrouting!", e);
            }
        }
    }

    /**
     * Offline, a network-error alert with only a cancel button is shown instead; otherwise a
     * two-button alert (quit, try again) opens and the expired tracking is sent.
     */
    private void showExpiredAlert(Environment env) {

        if (!networkUtils.isNetworkConnected()) {
            showNetworkError(env);
            return;
        }

        Map<String, Object> alertMap = new HashMap<>();
        alertMap.put("title", l10NService.getString(R.string.ux_detailb_capacityControl_headline_maxOver));
        alertMap.put("text", l10NService.getString(R.string.ux_detailb_capacityControl_description_maxOver));

        List<String> buttons = new ArrayList<>();

        buttons.add(l10NService.getString(R.string.ux_detailb_capacityControl_maxOver_quit));
        buttons.add(l10NService.getString(R.string.ux_detailb_capacityControl_maxOver_tryAgain));

        alertMap.put("buttonList", buttons);
        // Index 1 of buttonList is the try-again label.
        alertMap.put("backActionIndex", 1);

        Emitter<Object> alertButtonListener = new Emitter<Object>() {
            @Override
            public void onNext(Object item) {

                // Buttons are matched by their localized label text, so these strings must equal
                // the ones put in buttonList.
                if (l10NService.getString(R.string.ux_detailb_capacityControl_maxOver_quit).equals(item)) {
                    try {
                        executeRouting(cancelRoutingBinding.getValue(env));
                    } catch (ScriptingException e) {
                        Log.e(TAG, "can't handle routing in showExpiredAlert!", e);
                    }
                } else if (l10NService.getString(R.string.ux_detailb_capacityControl_maxOver_tryAgain).equals(item)) {

                    // just show the timer again and try again into the server and wait for response
                    startTimer(env, (long) countdownMaxBinding.getInteger(env) / 1000);
                    // True only when the last wait ended after expiry and held back its post, so
                    // the post is sent here; otherwise the wait or a request is still pending.
                    if (shouldWaitForExpiredAlertDecision) {
                        tryAgainHandling(env);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "error with subscriber for buttons!", throwable);
            }

            @Override
            public void onComplete() {

            }
        };

        // Kept so onDestroy can dismiss the dialog.
        expiredAlertDialog = nativeViewBuildService.showAlert(getContext(), alertMap, alertButtonListener, false, false);

        try {
            // Sent each time the alert opens, with the expiredTracking data under the
            // "expiredPageTracking" key.
            this.trackingService.track(Type.asMap(expiredTrackingBinding.getValue(env)), Arrays.asList("expiredPageTracking"));
        } catch (ScriptingException e) {
            Log.e(TAG, "tracking information for expired alert not valid!", e);
        }

    }

    /**
     * Its only button runs the cancel routing, whatever item is emitted.
     */
    private void showNetworkError(Environment env) {
        Map<String, Object> alertMap = new HashMap<>();
        alertMap.put("title", l10NService.getString(R.string.ux_reload_headline));
        alertMap.put("text", l10NService.getString(R.string.ux_networkerror_no_connect_text));

        List<String> button = new ArrayList<>();
        button.add(l10NService.getString(R.string.ux_button_cancel));

        alertMap.put("buttonList", button);

        Emitter<Object> alertButtonListener = new Emitter<Object>() {
            @Override
            public void onNext(Object item) {
                try {
                    executeRouting(cancelRoutingBinding.getValue(env));
                } catch (ScriptingException e) {
                    Log.e(TAG, "can't handle routing in showExpiredAlert!", e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "error with subscriber for buttons!", throwable);
            }

            @Override
            public void onComplete() {

            }
        };

        // Shares the field with the expired alert, so onDestroy dismisses whichever of the two was
        // shown last.
        expiredAlertDialog = nativeViewBuildService.showAlert(getContext(), alertMap, alertButtonListener, false, false);
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        if (resumed) {
            // Expired more than 15 minutes (900000 ms) ago: leave through the cancel routing
            // instead of resuming. Earlier branches take priority: kept routing, then a kept
            // error, then restarting the timers.
            if (totalExpiredTimestamp > 0 && (totalExpiredTimestamp + 15 * 60 * 1000) < System.currentTimeMillis()) {
                try {
                    executeRouting(cancelRoutingBinding.getValue(createEnvironment()));
                } catch (ScriptingException e) {
                    Log.e(TAG, "can't handle routing in onResume!", e);
                }
            } else if (routingListFromBackground != null) {
                executeRouting(routingListFromBackground);
            } else if (serverResponseExceptionFromBackground != null) {
                executeRetryAction(serverResponseExceptionFromBackground);
            } else if (currentCountdownMax > 0) {
                // Stops the old subscriptions first, so two timers never tick the same label.
                invalidateTimer();
                // Any request in flight was cancelled just above, so the flag is cleared.
                tryJobIsRunning = false;
                Environment environment = createEnvironment();
                // Restarts from the saved remaining seconds, for example 90 shows "01:30";
                // startTimer also resets the expiry timestamp to 0.
                startTimer(environment, currentCountdownMax);
                if (currentCountdownInterval == 0) {
                    // The wait had ended and its post was disposed above, so post again now.
                    tryAgainHandling(environment);
                } else {
                    // Resumes the wait with only the seconds it had left.
                    lastWaitTimeInSecounds = currentCountdownInterval;
                    tryTimer(environment, lastWaitTimeInSecounds);
                }
            }
        }

        return resumed;
    }

    /**
     * Stops all timers, then either posts the routing on the bus when resumed, or keeps it for
     * onResume; the capcon flag is cleared before navigating.
     */
    private void executeRouting(Object routing) {
        invalidateTimer();
        ArrayList<InAppLinkContent> convertedRouting = Type.convertRouting2InApp((List) routing);
        if (isResumed()) {
            routingListFromBackground = null;
            stateService.update(Arrays.asList("capcon", "executeNavigateBack"), false);
            bus.post(new RoutingEvent(convertedRouting));
        } else {
            routingListFromBackground = convertedRouting;
        }
    }

    /**
     * Same resumed-or-kept split as executeRouting, but hands the exception and its retry action
     * to the error handler.
     */
    private void executeRetryAction(ServerResponseException serverResponseException) {
        invalidateTimer();
        if (isResumed()) {
            serverResponseExceptionFromBackground = null;
            stateService.update(Arrays.asList("capcon", "executeNavigateBack"), false);
            errorHandler.handleError(getContext(), serverResponseException, serverResponseException.getRetryAction());
        } else {
            serverResponseExceptionFromBackground = serverResponseException;
        }
    }

    /**
     * %02d pads to two digits: 5 becomes "05"; values of 100 or more print three digits.
     */
    private String getCounterText(long minutes, long seconds) {
        String minuteText = String.format("%02d", minutes);
        String secondsText = String.format("%02d", seconds);

        return minuteText + ":" + secondsText;
    }

    /**
     * Checks each subscription for null and disposed, so calling this repeatedly does nothing
     * more.
     */
    public void invalidateTimer() {

        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }

        if (intervalSubscription != null && !intervalSubscription.isDisposed()) {
            intervalSubscription.dispose();
        }

        if (waitSubscription != null && !waitSubscription.isDisposed()) {
            waitSubscription.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the remaining seconds so onResume can restart both timers after the state is
        // restored.
        outState.putLong(CURRENT_COUNTDOWN_MAX, currentCountdownMax);
        outState.putLong(CURRENT_COUNTDOWN_INTERVAL, currentCountdownInterval);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as 0, and onResume then does not restart the countdown.
        currentCountdownMax = savedInstanceState.getLong(CURRENT_COUNTDOWN_MAX);
        currentCountdownInterval = savedInstanceState.getLong(CURRENT_COUNTDOWN_INTERVAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view model, releases the pause enabled in startTimer, stops the timers and
        // stores dismissDialog's result back into the dialog field.
        viewModel = null;
        loginService.disablePause();
        invalidateTimer();

        expiredAlertDialog = nativeViewBuildService.dismissDialog(expiredAlertDialog);
    }
}
