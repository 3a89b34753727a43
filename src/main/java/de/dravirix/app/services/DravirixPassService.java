/*
 * Wraps two server calls for handing a pass over, plus a follow-up confirmation. startTransferFlow
 * stores the request and the reply, and sendingConfirmResult later reads the stored confirmUrl and
 * pass id and then clears both, so the two must be called in that order on the same instance. Both
 * flows send the request on an io thread and handle the reply on the main thread. They turn any
 * error into a log entry, a posted HandleErrorEvent and an empty completion.
 */
package de.dravirix.app.services;

import de.dravirix.app.bus.DravirixPassEvent;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.TriggerServiceEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.mobile.generated.passticket.model.ClaimNew;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Passing a pass on to another person. The sender starts a transfer at the server and shares the
 * link it returns (DravirixPassEvent builds the dynamic link); the receiver claims the pass with
 * the link's pass id.
 */
public class DravirixPassService {

    private static final String TAG = DravirixPassService.class.getSimpleName();
    /**
     * The same key as the pass id field of the claim model, used both for reading params and for
     * building request bodies.
     */
    private static final String PASS_ID = ClaimNew.SERIALIZED_NAME_PASS_ID;

    @Inject
    RxBus bus;
    @Inject
    SectionLoader sectionLoader;
    @Inject
    StateService stateService;
    @Inject
    DataLoader dataLoader;
    @Inject
    ContextService contextService;
    @Inject
    InAppNavigatorService inAppNavigatorService;
    @Inject
    HttpParametersUtil httpParametersUtil;
    @Inject
    L10NService l10NService;
    @Inject
    PassTicketService passTicketService;

    /** The request and reply of the transfer last started, for its confirmation. */
    private Map<String, Object> transferParams;
    /**
     * Set only after a successful start and cleared by sendingConfirmResult, so a failed start
     * leaves the previous transfer in place.
     */
    private Map<String, Object> transferData;

    public DravirixPassService() {
        // Fields are injected here, so they are set as soon as the constructor returns.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Posts the params (the pass id) to the share url. The reply data holds the link parameters
     * (shareLink, domainPrefix, andStoreId, iosBundleId, ...) and an optional confirmUrl; it is
     * posted as GENERATE_DYN_LINK and emitted. Errors are shown, not emitted.
     */
    public Flowable<Object> startTransferFlow(String url, Map<String, Object> params) {
        return dataLoader.postDataToServer(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .map(response -> {
                    // Anything other than a DataResponse whose data is a map is turned into an
                    // error, which goes to showError below.
                    Map<String, Object> data = response instanceof DataResponse ? Type.asMap(((DataResponse) response).getData()) : null;
                    if (data == null) {
                        throw new IllegalStateException("ticket share without link data: " + response);
                    }
                    transferParams = params;
                    transferData = data;
                    // The link data is posted on the bus and also emitted to the subscriber.
                    bus.post(new DravirixPassEvent(DravirixPassEvent.EventType.GENERATE_DYN_LINK, data));
                    return (Object) data;
                })
                .onErrorResumeNext(error -> showError("startTransferFlow " + url, error));
    }

    /**
     * Called when the share chooser came back: confirms the transfer at its confirmUrl and returns
     * the event that reloads the passes a little later.
     */
    public RxBus.Event sendingConfirmResult() {
        // Without a stored transfer or a confirmUrl no request is sent, but the event is still
        // returned.
        String confirmUrl = transferData != null ? Type.asString(transferData.get("confirmUrl")) : null;
        if (StringUtil.isNotEmpty(confirmUrl)) {
            Map<String, Object> body = new HashMap<>();
            body.put(PASS_ID, transferParams != null ? transferParams.get(PASS_ID) : null);
            // Fire and forget on an io thread; the outcome is only logged and does not change the
            // returned event.
            dataLoader.postDataToServer(confirmUrl, body)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> Log.d(TAG, "transfer confirmed"), e -> Log.w(TAG, "confirm transfer " + confirmUrl, e));
        }
        // Cleared right away, so a second call does not confirm the same transfer again.
        transferParams = null;
        transferData = null;
        // The event is returned, not posted; the caller has to post it.
        return new TriggerServiceEvent("startReloadOfflineTicket");
    }

    /**
     * The receiver's side of a shared pass: claims the pass (passId from the params or from the
     * url) at the url, follows the routing of the reply and reloads the passes. Errors are shown,
     * not emitted.
     */
    public Flowable<Object> receiveTransferStartFlow(String url, Map<String, Object> params) {
        // Params take precedence; the url's query is read only when they hold no pass id.
        Object passId = params != null ? params.get(PASS_ID) : null;
        if (passId == null && url != null) {
            passId = httpParametersUtil.getParametersMap(url).get(PASS_ID);
        }
        Map<String, Object> claim = new HashMap<>();
        claim.put(PASS_ID, Type.asString(passId));
        return dataLoader.postDataToServer(url, claim)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .map(response -> {
                    // Routing is posted only when the reply carries a routing list, but passes are
                    // reloaded after every successful claim.
                    if (response instanceof DataResponse && ((DataResponse) response).getRoutingList() != null) {
                        bus.post(new RoutingEvent(((DataResponse) response).getRoutingList()));
                    }
                    passTicketService.reloadAllPasses();
                    return response;
                })
                .onErrorResumeNext(error -> showError("receiveTransferStartFlow " + url, error));
    }

    private Flowable<Object> showError(String logText, Throwable error) {
        Log.e(TAG, logText, error);
        bus.post(new HandleErrorEvent(error, null));
        // Completing empty means subscribers see neither an item nor an error.
        return Flowable.empty();
    }
}
