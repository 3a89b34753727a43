/*
 * Keeps the user's server session alive and wraps login-related server posts. startTimer drives a
 * repeating interval whose ticks, unless paused, offline or in CDN mode, call
 * oAuthService.timer_refreshTokenAndSend2MoaLogin(false), with at most one such request kept
 * pending through loginSubscribe. doPostUserData sends a parameter map to an endpoint through the
 * lazily resolved DataLoader and turns each reply into a ServiceResult via onPostOk. stopTimer
 * only sets the paused flag, so the interval keeps running and a later startTimer resumes it.
 * Stored credentials are cleared from whichever of two DAOs reports login data.
 */
package de.dravirix.app.services;

import android.content.Context;

import androidx.annotation.Nullable;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.dao.ApplicationInfoDAO;
import de.dravirix.app.database.dao.SSOLoginDataDAO;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.result.ServiceResult;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * Implements TimerInterface so a timer owner can start, pause and identify this timer through
 * startTimer, stopTimer and getTimerName.
 */
public class LoginService implements TimerInterface {

    private static final String TAG = LoginService.class.getSimpleName();

    public static final String TIMER_NAME = "LoginTimer";
    private static final String CREDENTIAL_DELETED = "LoginCredentialDel";
    /**
     * Used both as the first delay, unless starting at once, and as the period, so ticks come at
     * 15, 30, 45 ... minutes, or at 0, 15, 30 ... when started immediately.
     */
    private static final long LOGIN_INTERVAL_IN_MIN = 15;

    @Inject
    Context appContext;

    /**
     * The DataLoader is not built until doPostUserData first calls get(); Dagger's DoubleCheck
     * wrapper then returns the same instance each time.
     */
    @Inject
    Lazy<DataLoader> lazyDataLoader;

    @Inject
    ContextService contextService;

    @Inject
    StateService stateService;

    @Inject
    DatabaseService databaseService;

    @Inject
    OAuthService oAuthService;


    /**
     * Handle of the running interval; a later startTimer returns it instead of starting a second
     * one, and drops it once it is found disposed.
     */
    private @Nullable Disposable timerSubscription;
    /**
     * Refresh request started by the latest tick; it is disposed before the next tick starts
     * another, so two never overlap.
     */
    private @Nullable Disposable loginSubscribe;

    /**
     * Subject that the interval built in the same startTimer call ends on through takeUntil; it is
     * replaced on every startTimer call.
     */
    private @Nullable PublishSubject stopSubscription;
    /**
     * Read by the interval's filter on the timer thread and written by callers on other threads,
     * hence atomic; true drops ticks without ending the interval.
     */
    private AtomicBoolean paused = new AtomicBoolean(false);


    @Inject
    public LoginService() {
        // Fills the @Inject fields from the application component at once, so an instance created
        // with new is usable; when LoginService_Factory builds it, the fields are assigned again
        // afterwards.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }


    /**
     * Returns the OAuth e-mail, or an empty string when StringUtil.isEmpty reports it empty or
     * when reading it throws.
     */
    public String getEmail() {
        try {
            String email = oAuthService.getEmail();
            if (!StringUtil.isEmpty(email)) {
                return email;
            }
        } catch (Exception e) {
            // empty
        }
        return "";
    }


    /**
     * Marks the user logged out first, then clears credentials from one source only: SSO login
     * data if present, otherwise application info data. Any exception is logged and swallowed, so
     * the logged-out state may stick even if clearing failed.
     */
    public void resetPasswordFromDBandClearOfflineTickets() {

        try {
            stateService.updateLoggedInState(false);

            final SSOLoginDataDAO ssoLoginDataDAO = databaseService.getSSOLoginDataDAO();
            if (ssoLoginDataDAO.isSSOLoginInformationAvailable()) {
                ssoLoginDataDAO.clearLoginCredentials();
            } else {
                final ApplicationInfoDAO applicationInfoDAO = databaseService.getApplicationInfoDAO();
                if (applicationInfoDAO.isLoginInformationAvailable()) {
                    applicationInfoDAO.clearLoginCredentials(false);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "reset pw", e);
        }

    }

    /**
     * Posts to the URL configured under the key userLogout; doPostUserData replaces the null with
     * an empty map. The result is ignored, errors are only logged, and the Disposable is not kept.
     */
    private void doLogout() {
        try {
            doPostUserData(contextService.getUrl("userLogout"), null)
                    .subscribe(
                            (result) -> {
                                /*empty*/
                            },
                            (signOutError) -> Log.e(TAG, "signOut error", signOutError));
        } catch (Exception e) {
            Log.e(TAG, "doLogout", e);
        }
    }

    public Throwable detachRequestFailed(Throwable error, boolean userInitiated) {
        Log.w(TAG, "*** login Failed " + error.toString());
        return onPostError(error);
    }

    public Flowable<ServiceResult> doPostUserData(final String endpoint, final @Nullable Map<String, Object> param) {
        try {
            final Map<String, Object> params = (param == null ? new HashMap<>() : param);

            final Flowable<?> postDataToServer = lazyDataLoader.get().postDataToServerAsync(endpoint, params);

            // Work subscribes on a new thread and results arrive on the scheduler from
            // Log.androidMainScheduler(). doOnError calls onPostError only as a side effect and
            // discards its return value, so the subscriber sees the original error.
            return postDataToServer.subscribeOn(Schedulers.newThread())
                    .observeOn(Log.androidMainScheduler())
                    .doOnError(this::onPostError)
                    .map(this::onPostOk)
                    ;
        } catch (Exception e) {
            Log.e(TAG, "DB error", e);
            // Synchronous failures, such as from resolving the DataLoader, become a single
            // CODE_FATAL result carrying the exception message instead of an error signal.
            return Flowable.just(new ServiceResult(ServiceResult.CODE_FATAL, e.getMessage()));
        }
    }


    /**
     * Only a DataResponse whose status has code OK and isSuccessful keeps that OK code; any other
     * status, or a null one, gives CODE_ERROR, and a non-DataResponse keeps code 1 with the
     * default message. Example: OK, unsuccessful, error message "e" yields (CODE_ERROR, "e").
     */
    public ServiceResult onPostOk(final Object info) {
        int resultCode = 1;
        String resultMessage = "Es ist ein Fehler aufgetreten";

        if (info instanceof DataResponse) {
            final DataResponse r = (DataResponse) info;
            final ResponseStatus status = r.getStatus();

            resultCode = ServiceResult.CODE_ERROR;
            if (status != null) {
                Log.i(TAG, "Status :" + status.getCode() + ", Msg    :" + status.getText());

                resultMessage = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                if (status.getCode() == ResponseStatus.OK) {
                    if (status.isSuccessful()) {
                        resultCode = status.getCode();
                    } else {
                        resultCode = ServiceResult.CODE_ERROR;
                    }
                } else {
                    resultCode = ServiceResult.CODE_ERROR;
                }
            }
        }
        return new ServiceResult(resultCode, resultMessage);
    }

    /**
     * Server response and connection exceptions pass through unchanged; any other throwable, e.g.
     * a NullPointerException, is replaced by a new ServerResponseException with a code-0 status
     * and generic text.
     */
    public Throwable onPostError(final Throwable ex) {

        final boolean isLoadingException = ex instanceof ServerResponseException;
        final boolean isConnectionException = ex instanceof ServerConnectionException;

        if (isLoadingException || isConnectionException) {
            return ex;
        } else {
            return new ServerResponseException(new ResponseStatus(0, "TXT allgemeiner Fehler", null), "", null);
        }
    }

    // *************************** AUTOMATIC LOGIN **************************//


    public void unsubscribeTimer() {
        // timerSubscription stays non-null after this, so the next startTimer finds it disposed
        // and builds a fresh interval.
        doUnsubscribe(timerSubscription);
    }

    @Override
    public String getTimerName() {
        return TIMER_NAME;
    }


    @Override
    public void stopTimer() {
        // Only pauses ticks; the interval stays alive, so startTimer can resume it on its existing
        // schedule.
        enablePause();
    }

    /**
     * @param startImmediately if you mean to start the the queue with a 15 minute delay then false
     * otherwise true for an immediate processing with no delay at all (ignored for SSO logins)
     * @return the timer subscription, or null if CDN is enabled
     */
    @Override
    public Disposable startTimer(boolean startImmediately) {

        if (contextService.isCdnEnabled()) {
            // CDN never needs an update of server-relationship
            return null;
        }

        if (timerSubscription != null) {

            // A live interval is reused; if it was paused it is unpaused and
            // OAuthService.refreshIfNeeded is called at once.
            if (!timerSubscription.isDisposed()) {
                // already running, skip this !
                // reset stopper
                if (paused.get())
                {
                    disablePause();
                    oAuthService.refreshIfNeeded();
                }

                stopSubscription = PublishSubject.create();
                return timerSubscription;
            } else {
                // restart
                timerSubscription = null;
            }
        }

        // A new interval always starts unpaused, so an earlier stopTimer does not carry over.
        disablePause();
        stopSubscription = PublishSubject.create();

        // SSO logins ignore startImmediately. Example: non-SSO with true gives delay 0, so the
        // first tick is immediate; SSO, or false, waits 15 minutes.
        final boolean startNoAction = (oAuthService.isSSOLogin() ? false : startImmediately);
        final long initialDelayInMinutes = startNoAction ? 0 : LOGIN_INTERVAL_IN_MIN;

        timerSubscription = Flowable.interval(initialDelayInMinutes, LOGIN_INTERVAL_IN_MIN, TimeUnit.MINUTES)
                .filter(aLong -> !paused.get())
                .takeUntil(stopSubscription.toFlowable(BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(

                        (num) -> {

                            if (loginSubscribe != null) {
                                if (!loginSubscribe.isDisposed()) {
                                    doUnsubscribe(loginSubscribe);
                                }
                            }

                            if (contextService.isOffLineState()) {
                                // if offline, just cancel further processing
                                // however, we sill continue this timer to be used later (change back online)
                                return;
                            }

                            // Rechecked on each tick, so CDN mode turned on after start stops
                            // refreshes while the interval continues.
                            if (contextService.isCdnEnabled()) {
                                // CDN never needs an update of server-relationship
                                return;
                            }

                            // Without an OAuth login and a stored token the tick does nothing.
                            // Refresh errors go to the application error handler and leave the
                            // timer running.
                            if (contextService.hasOAuthLogin() && oAuthService.hasToken()) {
                                loginSubscribe = oAuthService.timer_refreshTokenAndSend2MoaLogin(false)
                                                .subscribe(
                                                        result -> {

                                                        },
                                                        throwable -> {
                                                            Injector.INSTANCE.getApplicationComponent().getErrorHandler().logErrorOrWarning(TAG, "refresh from timer", throwable);
                                                        });
                            }
                        },
                        (throwable) -> {
                            // error during automatic login appeared, stop the timer
                            doUnsubscribe(timerSubscription);
                            // Both terminal paths dispose the interval and any pending refresh;
                            // timerSubscription stays set but disposed, so startTimer later builds
                            // a new one.
                            doUnsubscribe(loginSubscribe);
                        },
                        () -> {
                            // stop the timer if onCompleted() is called
                            doUnsubscribe(timerSubscription);
                            doUnsubscribe(loginSubscribe);
                        }
                );


        return timerSubscription;
    }

    private void stopAutomaticLogin(Throwable throwable) {
        timerSubscription.dispose();
        loginSubscribe.dispose();
        stateService.updateLoggedInState(false);
    }

    /**
     * Reacts only to a ServerResponseException with a non-null status: ERROR, or OK with
     * isSuccessful false, stops both subscriptions, logs out and clears credentials; MAINTENANCE
     * stops and logs out but keeps credentials; other codes change nothing.
     */
    private void stopExceptionOnAutomaticLogin(Throwable throwable) {
        if (throwable instanceof ServerResponseException) {
            ServerResponseException serverResponseException = (ServerResponseException) throwable;

            Log.w(TAG, "error at automatic login status " + serverResponseException.getStatus());
            if (serverResponseException.getStatus() != null) {
                ResponseStatus status = serverResponseException.getStatus();
                switch (status.getCode()) {
                    case ResponseStatus.OK:
                        if (!status.isSuccessful()) {
                            timerSubscription.dispose();
                            loginSubscribe.dispose();
                            stateService.updateLoggedInState(false);
                            resetPasswordFromDBandClearOfflineTickets();
                        }
                        break;
                    case ResponseStatus.ERROR:
                        timerSubscription.dispose();
                        loginSubscribe.dispose();
                        stateService.updateLoggedInState(false);
                        resetPasswordFromDBandClearOfflineTickets();
                        break;
                    case ResponseStatus.MAINTENANCE:
                        timerSubscription.dispose();
                        loginSubscribe.dispose();
                        stateService.updateLoggedInState(false);
                        break;
                }
            }
        }
    }

    /**
     * Accepts null or already disposed handles and then does nothing.
     */
    private void doUnsubscribe(Disposable sub) {
        if (sub != null && !sub.isDisposed()) {
            sub.dispose();
        }
    }

    /**
     * Ticks that arrive while this flag is set are discarded, not queued.
     */
    public void enablePause() {
        paused.set(true);
    }

    public void disablePause() {
        paused.set(false);
    }
}
