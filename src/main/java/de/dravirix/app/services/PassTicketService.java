/*
 * Keeps the customer's saved passes in memory, reads them lazily through PassLoader, and decides
 * when to reload them and when to offer dialogs about them. Queries go through getOrders, which
 * does the first read, and getCurrentOrders drops old or empty orders for the offline dialog and
 * page. A reload sets the running flag and stores its time in shared preferences, which
 * checkPassTicketSync compares with the sync interval. Both dialogs share the alertDialog field,
 * so only one is open at a time.
 */
package de.dravirix.app.services;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.contexthandler.ComponentContentInterface;
import de.dravirix.app.activities.tanvalidate.PassConstHelper;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The customer's passes (tickets) for offline use: loaded from the pass server through
 * PassLoader, kept as a file, offered at start and shown on the offline page (macro
 * "offlinetickets"). Orders that wait for a phone TAN validation lead to the TAN dialog.
 */
public class PassTicketService {

    private static final String TAG = PassTicketService.class.getSimpleName();
    private static final String PASS_LAST_UPDATE = "PassTicketLastUpdate";
    /**
     * checkPassTicketSync reloads only when more than this time has passed since the last load.
     */
    private static final long SYNC_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);
    /**
     * Once any button in the TAN dialog is pressed, the dialog stays away this long unless the
     * intent comes from the start.
     */
    private static final long TAN_DIALOG_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);
    /** An order counts as current until 24 hours after its event date. */
    private static final long KEEP_AFTER_EVENT_MS = TimeUnit.HOURS.toMillis(24);
    /**
     * reloadAllPassesLittleBitLater waits this long, and every new call restarts the wait.
     */
    private static final long RELOAD_DELAY_SECONDS = 3;

    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    TanValidateSharedPreferencesService tanValidateSharedPreferencesService;
    @Inject
    ContextService contextService;
    @Inject
    Lazy<OAuthService> lazyOAuthService;
    @Inject
    Lazy<PassLoader> lazyPassLoader;
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    Lazy<TrackingService> lazyTrackingService;
    @Inject
    RxBus bus;
    @Inject
    Lazy<L10NService> lazyL10NService;
    @Inject
    Lazy<NativeViewBuildService> lazyNativeViewBuildService;
    @Inject
    IntentBuilder intentBuilder;

    private final Gson gson = new Gson();
    /**
     * Volatile because the passes are read both on io threads, as in checkSavedPasses4Tickets, and
     * on the main thread; it may stay null after a read that found nothing.
     */
    private volatile PassLoader.PassData passData;
    /**
     * Set after the first read even if it found nothing, so getOrders reads the file only once
     * until forceReadJson or a reload.
     */
    private volatile boolean passDataRead = false;
    /**
     * True while a reload subscription is active; reloadAllPasses and checkPassTicketSync do
     * nothing while it is set.
     */
    private volatile boolean running = false;
    /**
     * Non-null while a dialog of this service is open; neither dialog opens while it is set.
     */
    private AlertDialog alertDialog;
    /**
     * Either the pending delayed reload or the active reload, whichever was started last;
     * disposeReload cancels it.
     */
    private Disposable reloadDisposable;

    public PassTicketService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    //region saved passes

    /**
     * Reads the saved passes again from the file.
     */
    public void forceReadJson() {
        // Replaces the cache unconditionally, so a read that yields nothing drops the passes held
        // before.
        passData = lazyPassLoader.get().readSavedPasses();
        passDataRead = true;
    }

    private List<PassLoader.PassOrder> getOrders() {
        if (!passDataRead) {
            forceReadJson();
        }
        // An empty list stands for no data or no orders, so callers need no null checks.
        return passData != null && passData.getOrders() != null ? passData.getOrders() : new ArrayList<>();
    }

    /**
     * The orders with passes whose event is at most 24 hours past; an order without a readable
     * date counts as current.
     */
    private List<PassLoader.PassOrder> getCurrentOrders() {
        List<PassLoader.PassOrder> result = new ArrayList<>();
        // Example: at 10:00 on day 2 the limit is 10:00 on day 1, so an event at 09:00 on day 1 is
        // dropped and one at 11:00 is kept.
        long minTime = System.currentTimeMillis() - KEEP_AFTER_EVENT_MS;
        for (PassLoader.PassOrder order : getOrders()) {
            Date eventDate = getEventDate(order);
            // Orders without passes are never current, whatever their date.
            if (order.getPasses() != null && !order.getPasses().isEmpty()
                    && (eventDate == null || eventDate.getTime() >= minTime)) {
                result.add(order);
            }
        }
        return result;
    }

    private static Date getEventDate(PassLoader.PassOrder order) {
        return StringUtil.isEmpty(order.getEventDate()) ? null : Type.toServerDateTime(order.getEventDate(), false);
    }

    public boolean hasCustomerId() {
        // Called only for its side effect, the first read of the file, before passData is looked
        // at.
        getOrders();
        return passData != null && StringUtil.isNotEmpty(passData.getCustomerId());
    }

    /**
     * Emits on the main thread whether the saved passes hold tickets of current events.
     */
    public void checkSavedPasses4Tickets(Emitter<Boolean> emitter) {
        // The first call may read the file, so the check runs on an io thread and the result
        // arrives on the main thread.
        Observable.fromCallable(() -> !getCurrentOrders().isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
    }

    /**
     * With an order number: is this order saved; without: is any current order saved.
     */
    public boolean hasOfflineOrder(String orderNumber) {
        // Only current orders count, so an order whose event ended more than a day ago is reported
        // as not saved.
        for (PassLoader.PassOrder order : getCurrentOrders()) {
            if (orderNumber == null || orderNumber.equals(order.getOrderId())) {
                return true;
            }
        }
        return false;
    }

    //endregion

    //region offline page

    /**
     * The question whether to show the offline tickets. The text names today's events if there
     * are any. showAlert takes the last button as the positive one.
     */
    public LinkedTreeMap<String, Object> createDialogParams() {
        L10NService l10NService = lazyL10NService.get();
        List<String> todaysEvents = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        // One Calendar is reused for all orders; today is matched by year and day of year in the
        // device's default time zone.
        Calendar eventDay = Calendar.getInstance();
        for (PassLoader.PassOrder order : getCurrentOrders()) {
            Date eventDate = getEventDate(order);
            if (eventDate != null && StringUtil.isNotEmpty(order.getEventName())) {
                eventDay.setTime(eventDate);
                if (eventDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && eventDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    todaysEvents.add(order.getEventName());
                }
            }
        }
        LinkedTreeMap<String, Object> params = new LinkedTreeMap<>();
        params.put("title", l10NService.getString(R.string.ux_local_alert_headline));
        if (todaysEvents.isEmpty()) {
            params.put("text", l10NService.getString(R.string.ux_local_alert_text_general));
        } else {
            // The names of today's events are joined by the binder string into the single format
            // argument, so events A and B give A, the binder text, then B.
            params.put("text", String.format(l10NService.getString(R.string.ux_local_alert_text_special),
                    StringUtil.join(todaysEvents, l10NService.getString(R.string.ux_local_alert_text_special_binder))));
        }
        params.put("isModal", true);
        // No comes first and yes last, so yes becomes the positive button.
        params.put("buttonList", new ArrayList<Object>(Arrays.asList(
                l10NService.getString(R.string.ux_local_alert_button_no),
                l10NService.getString(R.string.ux_local_alert_button_yes))));
        return params;
    }

    /**
     * Offers the offline tickets on a resumed page, if current ones are saved and no dialog is open.
     */
    public void check4OfflinePassDialog(Activity activity) {
        // Reads the file again so that passes saved since the last read are seen before deciding.
        forceReadJson();
        if (alertDialog != null || !hasCustomerId() || getCurrentOrders().isEmpty()) {
            return;
        }
        // The emitter receives the label of the pressed button, so the choice is recognised by
        // comparing that label with this text.
        final String yes = lazyL10NService.get().getString(R.string.ux_local_alert_button_yes);
        lazyTrackingService.get().trackPassTicketDialogOpen();
        alertDialog = lazyNativeViewBuildService.get().showAlert(activity, createDialogParams(), new Emitter<Object>() {
            @Override
            public void onNext(Object value) {
                // Cleared on any button, so a later check may offer the dialog again.
                alertDialog = null;
                if (yes.equals(value)) {
                    lazyTrackingService.get().trackPassTicketDialogYes();
                    // The activity is passed as handler only if it implements
                    // ComponentContentInterface; with offlineState false, isOffline is left to the
                    // context service.
                    showOfflinePage(activity instanceof ComponentContentInterface ? (ComponentContentInterface) activity : null,
                            null, false);
                } else {
                    lazyTrackingService.get().trackPassTicketDialogNo();
                }
            }

            @Override
            public void onError(Throwable error) {
                alertDialog = null;
            }

            @Override
            public void onComplete() {
            }
        }, false, false);
    }

    public void showOfflinePage(ComponentContentInterface contextHandler, View view, boolean offlineState) {
        showOfflinePage(contextHandler, view, offlineState, null);
    }

    /**
     * Builds the offline page from the macro with the current orders as model ("orders",
     * "customerId", "isOffline"). The section goes to the emitter if there is one, else it is
     * shown through the bus.
     */
    public void showOfflinePage(ComponentContentInterface contextHandler, View view, boolean offlineState,
                                Emitter<Section> emitter) {
        List<Object> orders = new ArrayList<>();
        for (PassLoader.PassOrder order : getCurrentOrders()) {
            // Each order is turned into a plain map through a JSON tree, so the macro model sees
            // the order's serialized field names.
            orders.add(gson.fromJson(gson.toJsonTree(order), Map.class));
        }
        Map<String, Object> model = new HashMap<>();
        model.put("orders", orders);
        model.put("customerId", passData != null ? passData.getCustomerId() : null);
        // True if either the caller or the context service reports the offline state.
        model.put("isOffline", offlineState || contextService.isOffLineState());

        lazySectionLoader.get().loadSectionFromMacro(IntentBuilder.NAME_OFFLINE_TICKETS_PAGE, model)
                .observeOn(Log.androidMainScheduler())
                .subscribe(section -> {
                    if (contextHandler != null) {
                        // The loading indicator is switched off on success and on error alike.
                        contextHandler.showLoadingIndicator(false);
                    }
                    if (emitter != null) {
                        emitter.onNext(section);
                    } else {
                        bus.post(new ShowSectionEvent(section, view));
                    }
                }, error -> {
                    // With neither a handler nor an emitter, the error is only logged.
                    Log.e(TAG, "showOfflinePage", error);
                    if (contextHandler != null) {
                        contextHandler.showLoadingIndicator(false);
                        contextHandler.handleError(error, null);
                    }
                    if (emitter != null) {
                        emitter.onError(error);
                    }
                });
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    /**
     * Only forgets the reference and does not close the dialog; afterwards a second dialog can be
     * opened.
     */
    public void clearAlertDialog() {
        alertDialog = null;
    }

    //endregion

    //region reload

    public boolean isRunning() {
        return running;
    }

    /**
     * Sets the flag directly, outside the subscription that normally sets and clears it.
     */
    public void setIsRunning(boolean running) {
        this.running = running;
    }

    /**
     * Loads all passes from the pass server; emits true once they are saved.
     */
    public Observable<Boolean> reloadAllPassesObservable() {
        return lazyPassLoader.get().loadAllPasses()
                .toObservable()
                .doOnSubscribe(d -> running = true)
                .map(data -> {
                    // Also counts as a read, so getOrders will not read the file over the fresh
                    // data.
                    passData = data;
                    passDataRead = true;
                    // The time is written without waiting for the result, and a failed write is
                    // only logged; the next sync check then still sees the older time and may load
                    // again.
                    sharedPreferencesService.putLong(PASS_LAST_UPDATE, System.currentTimeMillis())
                            .subscribe(time -> { }, e -> Log.w(TAG, "save last update", e));
                    return true;
                })
                .doFinally(() -> running = false);
    }

    public void reloadAllPasses() {
        // A call made while a load runs is ignored, not queued.
        if (running) {
            Log.d(TAG, "reloadAllPasses: already running");
            return;
        }
        // Cancels a pending delayed reload; when called from that timer, it disposes the timer's
        // finished subscription before storing the new one.
        disposeReload();
        reloadDisposable = reloadAllPassesObservable()
                .subscribe(ok -> Log.d(TAG, "passes reloaded"), e -> Log.w(TAG, "reloadAllPasses", e));
    }

    public void reloadAllPassesLittleBitLater() {
        // Each call cancels whatever was started before, including a reload already running, and
        // restarts the delay; three calls a second apart lead to one reload three seconds after
        // the last call.
        disposeReload();
        reloadDisposable = Observable.timer(RELOAD_DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribe(t -> reloadAllPasses(), e -> Log.w(TAG, "reloadAllPassesLittleBitLater", e));
    }

    private void disposeReload() {
        if (reloadDisposable != null) {
            reloadDisposable.dispose();
            reloadDisposable = null;
        }
    }

    /**
     * Reloads the passes when the last load is older than the sync interval, unless the app is
     * offline or the context names no pass server.
     */
    public void checkPassTicketSync() {
        // The cheap checks come first, so the preference read is skipped when a reload could not
        // start anyway.
        if (running || contextService.isOffLineState() || lazyPassLoader.get().getAllPassesUrl() == null) {
            return;
        }
        sharedPreferencesService.getLong(PASS_LAST_UPDATE)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(lastUpdate -> {
                    // Strictly greater: with the last load at 10:00, a check at 10:31 reloads and
                    // one at exactly 10:30 does not.
                    if (System.currentTimeMillis() - lastUpdate > SYNC_INTERVAL_MS) {
                        reloadAllPasses();
                    }
                }, e -> Log.w(TAG, "checkPassTicketSync", e));
    }

    /**
     * Forgets the time of the last load, so the next sync check loads the passes again.
     */
    public void resetLastUpdateDate() {
        sharedPreferencesService.removeSharedPerference(PASS_LAST_UPDATE)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> Log.d(TAG, "last update reset"), e -> Log.w(TAG, "resetLastUpdateDate", e));
    }

    //endregion

    //region TAN validation

    /**
     * With an order id: does this order wait for a TAN validation; without: does any order.
     */
    public boolean hasTANValidationRequest(String orderId) {
        // Uses all saved orders, not only current ones, so an order for a past event still counts;
        // an order waits for a TAN when it carries a phone number.
        for (PassLoader.PassOrder order : getOrders()) {
            if (StringUtil.isNotEmpty(order.getTanPhoneNumber()) && (orderId == null || orderId.equals(order.getOrderId()))) {
                return true;
            }
        }
        return false;
    }

    private PassLoader.PassOrder findTanOrder(String eventId, String phoneNumber) {
        for (PassLoader.PassOrder order : getOrders()) {
            // An empty event id or phone number matches any order, and the first match in saved
            // order wins.
            if (StringUtil.isNotEmpty(order.getTanPhoneNumber())
                    && (StringUtil.isEmpty(eventId) || eventId.equals(order.getEventId()))
                    && (StringUtil.isEmpty(phoneNumber) || phoneNumber.equals(order.getTanPhoneNumber()))) {
                return order;
            }
        }
        return null;
    }

    /**
     * The phone number to validate for the event, or for any order if no event id is given.
     */
    public String getTanValidatePhoneNumber(String eventId) {
        PassLoader.PassOrder order = findTanOrder(eventId, null);
        return order != null ? order.getTanPhoneNumber() : null;
    }

    public String getTanValidateEventIdFromPhone(String phoneNumber) {
        // Needed because findTanOrder would treat an empty number as matching any order and return
        // an unrelated event id.
        if (StringUtil.isEmpty(phoneNumber)) {
            return null;
        }
        PassLoader.PassOrder order = findTanOrder(null, phoneNumber);
        return order != null ? order.getEventId() : null;
    }

    public void updateTanValidateDialogShown() {
        // The time is written on an io thread without waiting, and a failed write is only logged,
        // so the dialog may come back sooner.
        tanValidateSharedPreferencesService.putTanDialogShownDate(System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .subscribe(time -> { }, e -> Log.w(TAG, "updateTanValidateDialogShown", e));
    }

    /**
     * Asks to validate the phone number of a waiting order: always when the intent comes from the
     * start, else at most once in 24 hours. Yes opens the "tan validate page".
     */
    public void checkAndShowTanValidateDialog(Activity activity, Intent intent) {
        boolean fromStart = IntentBuilder.isIntentFromTanValidate(intent);
        if (fromStart) {
            // The marker is removed before any early return, so handling the same intent again is
            // not taken as coming from the start.
            IntentBuilder.removeTanValidate(intent);
        }
        final String phoneNumber = getTanValidatePhoneNumber(null);
        // Never shown over the TAN validation screen itself or over another open dialog, and not
        // when no order waits for a TAN.
        if (activity == null || activity instanceof TanValidateActivity || alertDialog != null
                || StringUtil.isEmpty(phoneNumber)) {
            return;
        }
        tanValidateSharedPreferencesService.getTanDialogShownDate()
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(shownDate -> {
                    // These checks are repeated after the asynchronous read because a dialog may
                    // have opened or the activity may be finishing by then; with the dialog last
                    // shown at 08:00 yesterday and now 09:00, 25 hours have passed, so it opens.
                    if ((fromStart || System.currentTimeMillis() - shownDate > TAN_DIALOG_INTERVAL_MS)
                            && alertDialog == null && !activity.isFinishing()) {
                        showTanValidateDialog(activity, phoneNumber);
                    }
                }, e -> Log.w(TAG, "checkAndShowTanValidateDialog", e));
    }

    private void showTanValidateDialog(Activity activity, String phoneNumber) {
        L10NService l10NService = lazyL10NService.get();
        final String yes = l10NService.getString(R.string.ux_local_alert_tan_yes);
        Map<String, Object> params = new HashMap<>();
        params.put("title", l10NService.getString(R.string.ux_tanvalidation_hint_headline));
        params.put("text", l10NService.getString(R.string.ux_tanvalidation_hint_text));
        params.put("isModal", true);
        params.put("buttonList", new ArrayList<Object>(Arrays.asList(l10NService.getString(R.string.ux_local_alert_tan_no), yes)));
        alertDialog = lazyNativeViewBuildService.get().showAlert(activity, params, new Emitter<Object>() {
            @Override
            public void onNext(Object value) {
                alertDialog = null;
                // Any button, yes or no, records the time, so answering no also keeps the dialog
                // away for 24 hours.
                updateTanValidateDialogShown();
                if (yes.equals(value)) {
                    Map<String, Object> model = new HashMap<>();
                    model.put(PassConstHelper.PassPhoneNo, phoneNumber);
                    // The event id is looked up from the phone number and added only when one is
                    // found.
                    String eventId = getTanValidateEventIdFromPhone(phoneNumber);
                    if (StringUtil.isNotEmpty(eventId)) {
                        model.put(PassConstHelper.TdlEventID, eventId);
                    }
                    bus.post(new ShowSectionEvent(new Section("tan validate page").withModel(model).renumberSectionId(), null));
                }
            }

            @Override
            public void onError(Throwable error) {
                // Clears only the reference; the shown date is not updated, so the next check may
                // ask again.
                alertDialog = null;
            }

            @Override
            public void onComplete() {
            }
        }, false, false);
    }

    //endregion
}
