/*
 * Base for the fragments of the TAN validation flow. Services are injected in the constructor, and
 * each layout is inflated with its strings localized. post runs one request at a time on the io
 * scheduler behind a loading dialog and delivers the result on the main thread. requestTan builds
 * its parameters from the host TanValidateActivity and maps refusal reasons to messages. A running
 * request is cancelled when a new one starts and when the fragment pauses.
 */
package de.dravirix.app.activities.tanvalidate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.inject.Inject;

/**
 * Base of the TAN validation steps: the phone number and event of the page, the TAN request and
 * the messages. A server refusal names its "reason" in the reply data.
 */
public abstract class PassFragmentBase extends Fragment {

    /**
     * Simple name of the concrete subclass, since getClass() runs on the real instance.
     */
    protected final String TAG = getClass().getSimpleName();

    @Inject
    RxBus rxbus;
    @Inject
    ContextService contextService;
    @Inject
    PassTicketService passTicketService;
    @Inject
    L10NService l10NService;
    @Inject
    DataLoader dataLoader;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    NativeViewBuildService nativeViewBuildService;
    @Inject
    ErrorHandler errorHandler;

    /**
     * Handle of the one running request; dispose cancels it and clears it.
     */
    protected Disposable subscribe;

    public PassFragmentBase() {
        // Runs while the fragment is constructed, so the services exist before any lifecycle
        // callback.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    protected abstract int getLayoutResourceId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getLayoutResourceId(), container, false);
        l10NService.replaceResourceStrings(fragmentView);
        return fragmentView;
    }

    protected String getPhoneNumber() {
        // The host must be a TanValidateActivity, or this cast throws ClassCastException;
        // requireActivity throws IllegalStateException when the fragment is detached.
        return ((TanValidateActivity) requireActivity()).getPhoneNumber();
    }

    /**
     * Asks the server to send a TAN to the phone number; the new tanId goes to the consumer.
     */
    protected void requestTan(Consumer<String> onTanId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("mobileNumber", getPhoneNumber());
        String eventId = ((TanValidateActivity) requireActivity()).getEventId();
        // Without an event id the key is left out of the request.
        if (StringUtil.isNotEmpty(eventId)) {
            parameters.put("eventId", eventId);
        }
        // Refusals are turned into text by getRequestErrorText from the reply's reason.
        post(contextService.getTanRequestUrl(), parameters, data -> {
            String tanId = Type.asString(data.get("tanId"));
            // A successful reply without a tanId is shown as a technical error and never reaches
            // the consumer.
            if (StringUtil.isEmpty(tanId)) {
                showMessage(l10NService.getString(R.string.ux_tanvalidation_request_technicalError));
            } else {
                onTanId.accept(tanId);
            }
        }, this::getRequestErrorText);
    }

    /**
     * Posts with a loading indicator. The reply data goes to onData; a refusal of the server is
     * shown with the text errorText gives for its reply data, other errors by the ErrorHandler.
     */
    protected void post(String url, Map<String, Object> parameters, Consumer<Map<String, Object>> onData,
                        Function<Map<String, Object>, String> errorText) {
        // The dialog is shown before the previous request is disposed. Disposing that request runs
        // its doFinally, which dismisses its own dialog, not this one.
        Dialog dialog = nativeViewBuildService.showLoadingIndicator(getContext());
        dispose();
        subscribe = dataLoader.postDataToServer(url, parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .doFinally(() -> nativeViewBuildService.dismissDialog(dialog))
                .subscribe(response -> {
                    // The dialog is dismissed here and again by doFinally, which also covers
                    // disposal, where neither handler runs.
                    nativeViewBuildService.dismissDialog(dialog);
                    // A reply that is not a DataResponse, or whose data Type.asMap turns into
                    // null, reaches onData as an empty map, so onData never sees null.
                    Map<String, Object> data = response instanceof DataResponse ? Type.asMap(((DataResponse) response).getData()) : null;
                    onData.accept(data != null ? data : new HashMap<>());
                }, error -> {
                    nativeViewBuildService.dismissDialog(dialog);
                    Log.w(TAG, "post " + url, error);
                    // Server refusals get their text from errorText, which receives an empty map
                    // when the reply data is null.
                    if (error instanceof ServerResponseException) {
                        Map<String, Object> data = ((ServerResponseException) error).getData();
                        showMessage(errorText.apply(data != null ? data : new HashMap<>()));
                    } else if (getActivity() != null) {
                        errorHandler.handleError(getActivity(), error, null);
                    }
                });
    }

    /**
     * Example: the reason "tooManyRequests" gives the too-many-requests text, and a missing or
     * unknown reason gives the technical-error text.
     */
    private String getRequestErrorText(Map<String, Object> data) {
        String reason = Type.asString(data.get("reason"));
        if ("phoneNumberInvalid".equals(reason)) {
            return l10NService.getString(R.string.ux_tanvalidation_request_phoneNumberInvalid);
        } else if ("tooManyRequests".equals(reason)) {
            return l10NService.getString(R.string.ux_tanvalidation_request_too_many_req);
        }
        return l10NService.getString(R.string.ux_tanvalidation_request_technicalError);
    }

    protected void showMessage(String message) {
        // A detached fragment shows nothing, and the message is dropped.
        if (getActivity() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", l10NService.getString(R.string.ux_myevents_tan_validation_header));
        params.put("text", message);
        nativeViewBuildService.showAlert(getActivity(), params, null, false, true);
    }

    protected void dispose() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    public void onPause() {
        // Disposing here cancels a running request, so its handlers never run once the screen has
        // paused.
        dispose();
        super.onPause();
    }
}
