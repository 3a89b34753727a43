/*
 * Turns failures from server requests, the waiting-room queue and other exceptions into reactions
 * the user sees: dialogs, snackbars, events posted on the bus, reloaded sections or a URL opened
 * through an ACTION_VIEW intent. The public handleError is the entry point. It branches on the
 * exception type and, for server responses, on the status code, then hands off to handleLoading,
 * handleShowDialogAndGoOn or the showError family. handleLoading loads a section and posts it, and
 * it sends load failures back into handleError. The public showError remembers its dialog in
 * lastDialog so that closeLastDialog can dismiss it. A main-looper Handler queues the snackbar
 * variant, and clearAllMessageFromHandler drops anything still waiting in that queue.
 */
package de.dravirix.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.CallbackEvent;
import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.OAuthEvent;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.NetworkErrorEnum;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerConnectionExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueItException;
import de.dravirix.app.services.queueit.QueueItResultEnum;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ErrorHandler {

    private static final String TAG = ErrorHandler.class.getSimpleName();

    /**
     * Status code that handleError checks before all others: a response carrying it shows its
     * message, and the dialog's button runs retryAction.
     */
    public static final int SHOW_MSG_AND_RUN_CALLBACK = 9942;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    L10NService l10NService;

    @Inject
    StyleRegistry styleRegistry;

    /**
     * The Lazy wrappers resolve their dependency at the first get(), so a registry or loader is
     * only created when a branch actually needs it.
     */
    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;

    @Inject
    ContextService contextService;

    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    @Inject
    StateService stateService;

    @Inject
    RxBus bus;

    @Inject
    Lazy<TrackingService> lazyTrackingService;

    @Inject
    Lazy<QueueITService> lazyQueueITService;

    /**
     * Set only by the public showError, which overwrites any earlier reference. Dialogs from
     * getDialog and showCancelableErrorDialog are never stored here.
     */
    Dialog lastDialog;

    /**
     * Bound to the main looper, so work posted by the private showError runs on the UI thread
     * whatever thread the caller is on.
     */
    private Handler handler;

    public ErrorHandler() {
        // Every injected field is filled here. The application component must therefore exist
        // before any ErrorHandler is constructed.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null token removes every pending callback, so a queued snackbar or dialog from the private
     * showError that has not run yet is never shown. The Rx timer used for RENEW_TOKEN is not
     * posted through this handler and is unaffected.
     */
    public void clearAllMessageFromHandler() {
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Picks the log severity. Redirect exceptions with REINITIALIZE or REDIRECT, and connection
     * exceptions whose code isErrorDoRetry accepts, become warnings. Other connection exceptions
     * with a positive code are logged as HttpError. For example, if 503 is not retryable, the code
     * is logged with the string "503". Everything else is a plain error.
     */
    public void logErrorOrWarning(String tag, String msg, Throwable t) {

        boolean retry = false;
        // -1 marks the absence of an HTTP code, so only ServerConnectionException can reach the
        // HttpError branch.
        int httpCode = -1;

        if (t instanceof ServerResponseRedirectException) {
            ServerResponseRedirectException sr = (ServerResponseRedirectException) t;
            if (sr.getStatus().getCode() == ResponseStatus.REINITIALIZE || sr.getStatus().getCode() == ResponseStatus.REDIRECT) {
                retry = true;
            }
        } else if (t instanceof ServerConnectionException) {
            ServerConnectionException sce = (ServerConnectionException) t;
            retry = ServerConnectionException.isErrorDoRetry(sce.getHttpCode());
            httpCode = sce.getHttpCode();
        }

        if (retry) {
            Log.w(tag, msg, t);
        } else if (httpCode > 0) {
            Log.e(tag, Log.setError(Log.Type.HttpError, "" + httpCode), msg, t);
        } else {
            Log.e(tag, msg, t);
        }
    }

    /**
     * The first three status checks each return early. The else-if chain that follows therefore
     * never sees SHOW_MSG_AND_RUN_CALLBACK, ERROR, or OK with an unsuccessful result.
     */
    public void handleError(Context context, Throwable throwable, CallbackFunctionalInterface retryAction) {

        QueueITService queueITService = lazyQueueITService.get();

        if (throwable instanceof ServerResponseException) {

            ServerResponseException ser = (ServerResponseException) throwable;

            ResponseStatus status = ser.getStatus();
            if (status.getCode() == SHOW_MSG_AND_RUN_CALLBACK) {
                // An explicit error message takes precedence over the generic status text. The
                // same rule is used in every message branch below.
                String msg = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                showError(context, l10NService.getString(R.string.ux_servererror_headline_error), msg, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet), retryAction);
                return;
            }

            // The server answered OK but flagged the request as unsuccessful. The message is shown
            // with only an OK button, and no retry is offered.
            if (status.getCode() == ResponseStatus.OK && !status.isSuccessful()) {
                String msg = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                showError(context, l10NService.getString(R.string.ux_servererror_headline_error), msg, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet), null);
                return;
            }

            if (status.getCode() == ResponseStatus.ERROR) {
                String msg = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();
                // Inside this branch the code is always ERROR, so the ternary yields null and the
                // dialog gets only the OK button.
                showError(context, l10NService.getString(R.string.ux_servererror_headline_error), msg, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet), (status.getCode() == ResponseStatus.ERROR) ? null : retryAction);
                return;
            }

            // REPEATABLE_ERROR with a message shows a dialog and continues when that dialog is
            // dismissed. Without a message, retryAction runs at once.
            if (status.getCode() == ResponseStatus.REPEATABLE_ERROR) {

                String msg = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();

                if (status.hasErrorMsg()) {

                    handleShowDialogAndGoOn(context, l10NService.getString(R.string.ux_servererror_headline_error), msg, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_button_ok), retryAction, status.getHttpUrl());

                } else {
                    try {
                        // Passes true directly instead of the login state from stateService that
                        // the dialog paths pass.
                        retryAction.execute(true);
                    } catch (Exception e) {
                        Log.e(TAG, "problem running retryCallback", e);
                    }
                }

            } else if (status.getCode() == ResponseStatus.REDIRECT) {

                // For REDIRECT, a redirect exception posts its routing list. Otherwise, a message
                // is shown in a dialog whose dismissal loads httpUrl, because retryAction is
                // passed as null. With no message, the section at the stripped URL is loaded
                // straight away.
                if (ser instanceof ServerResponseRedirectException) {
                    ArrayList<InAppLinkContent> inAppLinkContent = ((ServerResponseRedirectException) ser).getRoutingList();

                    bus.post(new RoutingEvent(inAppLinkContent));
                } else if (status.hasErrorMsg()) {

                    String msg = status.hasErrorMsg() ? status.getErrorMsg() : status.getText();

                    handleShowDialogAndGoOn(context, l10NService.getString(R.string.ux_servererror_headline_error), msg, l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_button_ok), null, status.getHttpUrl());

                } else {

                    // Removes the queue token before the URL is reloaded.
                    String url = queueITService.removeTokenFromUrl(status.getHttpUrl());
                    handleLoading(url, context, retryAction, false);
                }

            } else if (status.getCode() == ResponseStatus.LOGIN_REQUIRED) {

                // A login is requested only when there is an action to resume and OAuth login is
                // configured. Otherwise this status has no visible effect.
                if (retryAction != null && contextService.hasOAuthLogin()) {
                    bus.post(new OAuthEvent(true, true, retryAction, s -> s, true));
                }

            } else if (status.getCode() == ResponseStatus.MAINTENANCE) {

                // The title is a fixed literal rather than a localized string, and only the status
                // text is shown, not the error message.
                showError(context, "Maintenance", status.getText(), l10NService.getString(R.string.ux_button_ok), l10NService.getString(R.string.ux_no_internet), retryAction);

            } else if (status.getCode() == ResponseStatus.CAPACITY_CONTROL) {

                // Capacity control renders a section sent by the server. Only the Warn subtype
                // with both a template and a model is handled, and any other case does nothing.
                if (ser instanceof ServerResponseCapacityControlExceptionWarn) {

                    ServerResponseCapacityControlExceptionWarn sCC = (ServerResponseCapacityControlExceptionWarn) ser;

                    if (sCC.getTemplate() != null && sCC.getModel() != null) {

                        Section tempSection = new Section(sCC.getTemplate(), sCC.getModel());

                        // Styles and macros are collected first. Macros are then expanded using a
                        // fresh Cloner, styles are expanded last, and ids are renumbered before
                        // the section is posted.
                        Section result = styleRegistry.collectStyles(tempSection);
                        result = lazyMacroRegistry.get().collectMacros(result);

                        final Section expanded = lazyMacroRegistry.get().expandMacros(new Cloner(), result);

                        Section renderedSection = styleRegistry.expandStyles(expanded);

                        renderedSection.renumberSectionId();

                        bus.post(new ShowSectionEvent(renderedSection, null));
                    }
                }

            } else if (status.getCode() == ResponseStatus.RENEW_TOKEN) {

                // The waiting-room state is cleared and the redirect count increased before the
                // data-request check. That bookkeeping therefore also happens for requests that
                // are dropped just below.
                queueITService.clearWaitingRoom(ser.getUrl());
                queueITService.increaseRedirect(ser.getUrl());

                String url = queueITService.removeTokenFromUrl(ser.getUrl());

                if (ser.isFromDataRequest()) {
                    Log.e(TAG, Log.Type.QueueIt, "ReNew Token from DateRequest not supported :" + url);
                    return;
                }

                // Waits getRedirectWaitTime seconds, then continues on the Android main scheduler.
                // The subscription is not kept, so nothing here cancels it.
                Flowable.timer(queueITService.getRedirectWaitTime(url), TimeUnit.SECONDS)
                        .observeOn(Log.androidMainScheduler()).subscribe((l) -> {

                    // If the queue is disabled for this URL, either give up once the redirect
                    // maximum is reached or reload the URL. Otherwise, go through the waiting room
                    // first.
                    if (queueITService.isDisabled(url)) {
                        if (queueITService.isMaxRedirect(url)) {
                            Log.w(TAG, "redirect max " + url);

                            // On giving up, the waiting room is removed and open dialogs are
                            // dismissed via the bus before the server-busy dialog is shown.
                            queueITService.removeWaitingRoom(queueITService.getWaitingRoomName(url));
                            bus.post(new DismissDialogEvent());

                            showErrorDialog(context, l10NService.getString("ux_server_busy_text"), null);

                        } else {
                            bus.post(new ShowLoadingIndicatorEvent());
                            handleLoading(url, context, retryAction, false);
                        }
                    } else {

                        // OK and Disabled both lead to the same reload. Any other result shows a
                        // short connection-error dialog without retry.
                        queueITService.callWaitingRoom(url, (queueItResultEnum) -> {

                            if (QueueItResultEnum.OK.equals(queueItResultEnum)) {
                                bus.post(new ShowLoadingIndicatorEvent());
                                handleLoading(url, context, retryAction, false);
                            } else if (QueueItResultEnum.Disabled.equals(queueItResultEnum)) {
                                Log.w(TAG, "Queue disabled : '" + queueITService.getWaitingRoomName(url) + "'");
                                bus.post(new ShowLoadingIndicatorEvent());
                                handleLoading(url, context, retryAction, false);
                            } else {
                                Log.w(TAG, "error call waitingroom " + url);

                                showErrorDialog(context, l10NService.getString("ux_networkerror_no_connect_short"), null);
                            }

                        });
                    }

                }, error -> Log.e(TAG, "wait, redirect", error));


            } else if (status.getCode() == ResponseStatus.REINITIALIZE) {

                // REINITIALIZE only posts routing for redirect exceptions. Other exceptions with
                // this code are ignored.
                if (ser instanceof ServerResponseRedirectException) {
                    ArrayList<InAppLinkContent> inAppLinkContent = ((ServerResponseRedirectException) ser).getRoutingList();

                    bus.post(new RoutingEvent(inAppLinkContent));
                }

                return;

            } else {

                // Every remaining status code goes to the ResponseStatus overload, which opens the
                // status URL or shows its text.
                handleError(context, status, retryAction);
            }
        } else if (throwable instanceof QueueItException) {

            // A network error is reported only while the device is offline. Any other error type
            // apart from configuration errors ends with this warning alone.
            Log.w(TAG, "queueItException " + throwable);

            QueueItException qex = (QueueItException) throwable;
            QueueItException.ErrorType errorType = qex.getErrorType();

            if (QueueItException.ErrorType.NetworkError.equals(errorType)) {
                if (!networkUtils.isNetworkConnected()) {
                    bus.post(new CallbackEvent(retryAction, NetworkErrorEnum.NO_NETWORK_RETRY));
                }

            }

            // Configuration errors are logged as errors, and NO_RETRY is posted so listeners do
            // not retry.
            if (QueueItException.ErrorType.ConfigurationError.equals(errorType)) {
                Log.e(TAG, Log.Type.QueueIt, "QueueIt configuration error " + qex.toString());
                bus.post(new CallbackEvent(retryAction, NetworkErrorEnum.NO_RETRY));
            }


        } else if (throwable instanceof ServerConnectionException || throwable instanceof ServerConnectionExceptionWarn) {

            ServerConnectionException se = (ServerConnectionException) throwable;

            // Offline takes precedence over every HTTP classification. After that come explicit
            // no-retry, retry with the server's retry-after value, and finally UNKOWN_RETRY.
            if (!networkUtils.isNetworkConnected()) {
                bus.post(new CallbackEvent(retryAction, NetworkErrorEnum.NO_NETWORK_RETRY));
            } else if (se.isHttpNoRetry()) {
                bus.post(new CallbackEvent(retryAction, NetworkErrorEnum.NO_RETRY));
            } else if (se.isErrorDoRetry()) {
                bus.post(new CallbackEvent(retryAction, NetworkErrorEnum.RETRY, se.getRetryAfter()));
            } else {
                bus.post(new CallbackEvent(retryAction, NetworkErrorEnum.UNKOWN_RETRY));
            }
        } else {
            // Any other throwable, including the RuntimeException from handleLoading when the URL
            // is missing, ends in a generic startup-error dialog with no retry.
            Log.e(TAG, "handling general exception", throwable);

            showErrorDialog(context, l10NService.getString(R.string.ux_startup_error_titel), null);
        }
    }

    /**
     * getDialog is called with a null action, so the dialog has only an OK button. The
     * continuation runs in the dismiss listener, which fires for the button and for any other
     * dismissal.
     */
    private void handleShowDialogAndGoOn(Context context, String title, String msg, String okText, String retryText, CallbackFunctionalInterface retryAction, String httpUrl) {

        try {

            AlertDialog dialog = getDialog(context, title, msg, okText, retryText, null);


            dialog.setOnDismissListener((o) -> {
                if (retryAction == null) {
                    // When there is no action, the server's httpUrl is reloaded instead. A null
                    // URL falls through to the missing-URL error in handleLoading.
                    handleLoading(httpUrl, context, retryAction, false);
                } else {
                    try {
                        retryAction.execute(stateService.isLoggedIn());
                    } catch (Exception e) {
                        Log.e(TAG, "problem running retryCallback", e);
                    }
                }
            });

            dialog.show();

        } catch (Exception ex) {
            Log.e(TAG, "handleShowDialogAndGoOn text '" + msg + "'", ex);
        }

    }

    /**
     * Every caller in this class passes false for isFromRequest, so here only the plain
     * ShowSectionEvent path runs. A load failure re-enters handleError with the same retryAction,
     * which may show another dialog or post another event.
     */
    private void handleLoading(String url, Context context, CallbackFunctionalInterface retryAction, boolean isFromRequest) {

        if (url != null) {

            lazySectionLoader.get().loadSection(url, true).subscribe(section -> {

                if (isFromRequest) {
                    if (contextService.hasOAuthLogin()) {
                        bus.post(new OAuthEvent(true, retryAction, null, isFromRequest));
                    } else {
                        bus.post(new ShowSectionEvent(section, null, retryAction));
                    }
                } else {
                    bus.post(new ShowSectionEvent(section, null));
                }
            }, throwable -> handleError(context, throwable, retryAction));

        } else {
            // A null URL is reported as a general exception, so the user sees the startup-error
            // dialog.
            handleError(context, new RuntimeException("Missing user login URL in context"), retryAction);
        }
    }

    /**
     * Does nothing for an OK status. With an httpUrl, the URL is opened through an ACTION_VIEW
     * intent. If that throws, or there is no URL, the status text is shown instead.
     */
    private void handleError(Context context, ResponseStatus status, CallbackFunctionalInterface retryAction) {

        if (status.isOk()) {
            return;
        }

        String url = status.getHttpUrl();

        if (url != null) {
            try {
                Uri httpUri = Uri.parse(url);
                Intent i = new Intent(android.content.Intent.ACTION_VIEW, httpUri);
                context.startActivity(i);
            } catch (Exception ex) {
                Log.e(TAG, "Could not parse error html url: " + url);

                showErrorDialog(context, status.getText(), retryAction);
            }
        } else {
            showErrorDialog(context, status.getText(), retryAction);
        }
    }

    /**
     * Passes a null view, so the message always becomes a dialog, queued on the main handler.
     */
    private void showErrorDialog(Context context, String msg, CallbackFunctionalInterface retryAction) {
        showError(context, null, msg, retryAction);
    }

    /**
     * Title is null, so the dialog has no title and shows only an OK button. Tracking records the
     * message text.
     */
    public void showInfoDialogWithKey(Context context, int langKey) {
        showError(context, null, l10NService.getString(langKey), l10NService.getString(R.string.ux_button_ok), null, null);
    }

    /**
     * Built and shown on the caller's thread and not stored in lastDialog. When an action is
     * given, the positive button uses the no-internet label and runs it with true. A cancel button
     * is always added.
     */
    public void showCancelableErrorDialog(Context context, String msg, CallbackFunctionalInterface retryAction) {

        try {

            lazyTrackingService.get().trackError(msg);

            String title = l10NService.getString(R.string.ux_servererror_headline_error);
            String okText = l10NService.getString(R.string.ux_button_ok);
            String noNetwork = l10NService.getString(R.string.ux_no_internet);
            String cancelText = l10NService.getString(R.string.ux_button_cancel);

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);
            builder.setTitle(title);
            builder.setMessage(msg);

            if (retryAction == null) {
                builder.setPositiveButton(okText, null);
            } else {

                builder.setPositiveButton(noNetwork, (dialog, which) -> {
                    try {
                        retryAction.execute(true);
                    } catch (Exception e) {
                        Log.e(TAG, "problem running retryCallback", e);
                    }
                });
            }

            builder.setNegativeButton(cancelText, null);
            builder.show();

        } catch (Exception ex) {
            Log.e(TAG, "showCancelableErrorDialog text '" + msg + "'", ex);
        }

    }


    // Shows a snackbar when a view is given, otherwise a dialog
    private void showError(Context context, View view, String msg, CallbackFunctionalInterface retryAction) {

        // Posting defers the work to the main thread. It runs after the current main-thread
        // message, or never, if clearAllMessageFromHandler runs first.
        handler.post(() -> {

            try {

                String title = l10NService.getString(R.string.ux_servererror_headline_error);
                String okText = l10NService.getString(R.string.ux_button_ok);
                String noNetwork = l10NService.getString(R.string.ux_no_internet);

                if (view != null) {
                    // Indefinite duration, so the snackbar stays until its action is used or it is
                    // dismissed in some other way.
                    final Snackbar snackBar = Snackbar.make(view,
                            title + ": " + msg, Snackbar.LENGTH_INDEFINITE);

                    if (retryAction == null) {
                        snackBar.setAction(okText, null);
                    } else {

                        // The retry action gets the login state as read at click time, not when
                        // the snackbar was created.
                        snackBar.setAction(noNetwork, v -> {
                            try {
                                retryAction.execute(stateService.isLoggedIn());
                            } catch (Exception e) {
                                Log.e(TAG, "problem running retryCallback", e);
                            }
                        });

                    }
                    snackBar.show();
                } else {
                    // Without a view, the dialog uses the same localized title and button labels.
                    showError(context, title, msg, okText, noNetwork, retryAction);
                }
            } catch (Exception ex) {
                Log.e(TAG, "showError message :" + msg, ex);
            }

        });
    }

    /**
     * Tracking records the message, or the title when the message is null or empty. Failures while
     * building or showing the dialog are logged as warnings and not rethrown.
     */
    public void showError(Context context, String title, String msg, String okText, String retryClickText, CallbackFunctionalInterface retryAction) {

        // Guards against a null context, which the AlertDialog builder needs. The title and
        // message are logged instead.
        if (context == null) {
            Log.e(TAG, "showError context is NULL, title :'" + title + "', message :'" + msg + "'");
            return;
        }

        lazyTrackingService.get().trackError((msg != null && !msg.equals("")) ? msg : title);


        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);

            if (title != null) {
                dialog.setTitle(title);
            }

            dialog.setMessage(msg);

            if (retryAction == null) {

                dialog.setPositiveButton(okText, null);

            } else {

                // With an action, the button shows retryClickText and runs the action with the
                // current login state. Without one, it just closes the dialog.
                dialog.setPositiveButton(retryClickText, (dialog1, which) -> {
                    try {
                        retryAction.execute(stateService.isLoggedIn());
                    } catch (Exception e) {
                        Log.e(TAG, "problem running retryCallback", e);
                    }
                });
            }

            // show() returns the dialog it created, which is kept so that closeLastDialog can
            // dismiss it later.
            lastDialog = dialog.show();

        } catch (Exception ex) {
            Log.w(TAG, "showError message :" + msg + ", callback :" + retryAction, ex);
        }
    }

    /**
     * The reference is cleared only when the dialog was still showing. A dialog closed by the user
     * stays referenced until the next showError replaces it.
     */
    public void closeLastDialog() {
        try {
            if (lastDialog != null && lastDialog.isShowing()) {
                lastDialog.dismiss();
                lastDialog = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "close dialog", e);
        }

    }


    /**
     * Like the public showError, but it returns the created dialog without showing it and never
     * stores it. It has no null-context guard or try block, so builder exceptions reach the
     * caller. Tracking happens even if the dialog is never shown.
     */
    public AlertDialog getDialog(Context context, String title, String msg, String okText, String retryClickText, CallbackFunctionalInterface retryAction) {

        lazyTrackingService.get().trackError((msg != null && !msg.equals("")) ? msg : title);

        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DravirixAlertDialogTheme);

        if (title != null) {
            dialog.setTitle(title);
        }

        dialog.setMessage(msg);

        if (retryAction == null) {

            dialog.setPositiveButton(okText, null);

        } else {

            dialog.setPositiveButton(retryClickText, (dialog1, which) -> {
                try {
                    retryAction.execute(stateService.isLoggedIn());
                } catch (Exception e) {
                    Log.e(TAG, "problem running retryCallback", e);
                }
            });
        }

        return dialog.create();
    }
}
