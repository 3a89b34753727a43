/*
 * Tracks Queue-it waiting rooms, keyed by the QITWR query parameter of a URL, and holds requests
 * to such URLs until the queue lets the user through. Callers enter through handleWaitingRoom (a
 * Flowable of the URL to load), callWaitingRoom (a result callback) or check4PassedThrough. Each
 * of these queues a CallBack on the WaitingRoom found or created for the name, and
 * handleWaitingRoomState starts the Queue-it engine on the active activity when the room is new.
 * Engine listener events set the room's state and token, then hand the outcome to the queued
 * CallBacks through continueWithWaitingRoomWork. When no activity is alive, that method parks them
 * in callBackWorkList until executeActionsAndCallbacks runs. Rooms live in a concurrent map that
 * all methods share, and it is saved to and reloaded from shared preferences.
 */
package de.dravirix.app.services.queueit;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.queue_it.androidsdk.QueueDisabledInfo;
import com.queue_it.androidsdk.QueueITEngine;
import com.queue_it.androidsdk.QueueITWaitingRoomProvider;
import com.queue_it.androidsdk.QueueITWaitingRoomProviderListener;
import com.queue_it.androidsdk.QueueItEngineOptions;
import com.queue_it.androidsdk.QueueListener;
import com.queue_it.androidsdk.QueuePassedInfo;
import com.queue_it.androidsdk.QueueTryPassResult;

import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowLoadingIndicatorEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

/**
 * Wrapper for QueueIT and WaitingRooms
 */
@Singleton
public class QueueITService  {
    private static final String TAG = "QueueITService";
    private final boolean DEBUG_QUEUEIT = false;
    /**
     * Query parameter name under which a room's token is appended to outgoing URLs by
     * checkAndAddQueueItParam and stripped again by removeTokenFromUrl.
     */
    public static final String QUEUEIT_TOKEN_PARAM = "queueittoken";
    /**
     * QITWR = QueueIt Waiting Room name
     */
    public static final String URL_TAG = "QITWR";
    /**
     * Fallback lifetime used by setWaitingRoomLiveTime when the context service gives no token
     * validity: 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static final long LIVE_TIME_MILLIS_MAX_4_WAITING_ROOM = 5 * 60 * 1000;
    /**
     * Key path under which the persisted rooms are stored in and read from
     * SharedPreferencesService. The same list is used for both writing and loading, so the two
     * always address one entry.
     */
    private final List<Object> queueITSharedMapKeyPath = Arrays.asList("waitingRooms");

    /**
     * These injected fields are filled by the explicit inject(this) call in the constructor, not
     * by the framework building this object, so they are only usable after that call.
     */
    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    RxBus bus;

    @Inject
    Context applicationContext;
    @Inject
    Locale locale;

    @Inject
    ContextService contextService;

    /**
     * Activity used to show the queue page and to decide whether results are delivered at once or
     * parked. It is set from outside through setActiveActivity.
     */
    private Activity activeActivity;
    /**
     * Set when the user closed the queue web view, and briefly around a plain callback cancelled
     * as a duplicate. executeCallBack reads it to choose UserCancel over Unknown, and callers can
     * read it through isBackPressedOrClosed.
     */
    private boolean backPressedOrClosed;

    @Inject
    public QueueITService() {
        // Field injection must run before the load below, because loadWaitingRoomFromSharedPref
        // needs sharedPreferencesService. The waitingRooms map already exists at this point, since
        // Java runs field initializers before the constructor body even though they are written
        // after it.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        // Restoring rooms is skipped off Android. When it does run it is asynchronous, so
        // persisted rooms show up in the map some time after construction.
        if (Log.isRunningOnAndroid()) {
            loadWaitingRoomFromSharedPref();
        }
    }

    /**
     * All rooms by waiting room name. It is a concurrent map because listener callbacks, timers
     * and the preference load touch it from different points.
     */
    private Map<String, WaitingRoom> waitingRooms = new ConcurrentHashMap<>();
    /**
     * Callbacks whose result arrived while no activity was active, each carrying its stored
     * result. The list is drained by executeActionsAndCallbacks and emptied by clearWaitingRooms.
     */
    private List<CallBack> callBackWorkList = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Drops every room and every parked callback without notifying them, then saves the now empty
	 * room set.
	 */
	public void clearWaitingRooms() {
        waitingRooms.clear();
        callBackWorkList.clear();
        persistWaitingRooms();
    }

	/**
	 * With a room name, this only raises the error count of that room, saves, and returns true.
	 * Without one, every room is dropped and false is returned.
	 */
	public boolean clearWaitingRoom(String url) {
		String waitingRoomName = getWaitingRoomName(url);

		if (StringUtil.isNotEmpty(waitingRoomName)) {
			WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
			if (waitingRoom != null) {
				waitingRoom.inCreaseError();
			}
			persistWaitingRooms();
			return true;
		} else {
			Log.w(TAG, "The url has no waiting room invalidate all");
			waitingRooms.clear();
			persistWaitingRooms();
		}
		return false;
	}

	/**
	 * True only when the URL names a known room whose state is DISABLED. A URL with no name or an
	 * unknown name gives false.
	 */
	public boolean isDisabled(String url) {
		String waitingRoomName = getWaitingRoomName(url);

		if (StringUtil.isNotEmpty(waitingRoomName)) {
			WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
			if (waitingRoom != null) {
				return WaitingRoomState.DISABLED.equals(waitingRoom.getWaitingRoomState());
			}
		}
		return false;
	}

	/**
	 * Delegates to the room's own redirect counter, which increaseRedirect raises. URLs with no
	 * known room report false.
	 */
	public boolean isMaxRedirect(String url) {
		String waitingRoomName = getWaitingRoomName(url);

		if (StringUtil.isNotEmpty(waitingRoomName)) {
			WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
			if (waitingRoom != null) {
				return waitingRoom.isMaxRedirect();
			}
		}
		return false;
	}

	public String getWaitingRoomName(String url) {
		if (StringUtil.isEmpty(url)) {
			return null;
		}
        try {
            if (url != null && url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    return uri.getQueryParameter(URL_TAG);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.Type.QueueIt, "Parse url :" + url, e);
        }
        return null;
    }

	/**
	 * Returns true when no room name is present, when the room is PASSED and isInvalid() returns
	 * true, or when the room is DISABLED. A room that is still waiting, in error or unknown gives
	 * false.
	 */
	public boolean hasValidWaitingRoomOrDidNotNeedOne(String url) {
		String waitingRoomName = getWaitingRoomName(url);
		if (StringUtil.isEmpty(waitingRoomName)) {
			return true; // ok we did not need one
		}
		WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
		if (waitingRoom != null && waitingRoom.isInvalid() && WaitingRoomState.PASSED.equals(waitingRoom.getWaitingRoomState())) {
			return true;
		}
		if (waitingRoom != null && WaitingRoomState.DISABLED.equals(waitingRoom.getWaitingRoomState())) {
			return true;
		}
		return false;
	}

	/**
	 * Callback-based entry point. A URL without a room name does nothing and never calls the
	 * callback.
	 */
	public void callWaitingRoom(String url, final QueueItResultCallbackInterface callback) throws QueueItException {
        String waitingRoomName = getWaitingRoomName(url);
        if (StringUtil.isNotEmpty(waitingRoomName)) {
            WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
            // A room that is already waiting or created with a valid lifetime gets the new caller
            // added to its work list rather than a second engine.
            if (waitingRoom != null && waitingRoom.isWaitingOrCreatedAndTimeToLiveIsValid()) {
                // A copy is taken so that removing callbacks from the room does not change the
                // list being looped over.
                List<CallBack> callBackList = Collections.synchronizedList(new ArrayList<>());
                callBackList.addAll(waitingRoom.getWorkList());
                // if we have the same url on hand.
                for (CallBack subscriber2 : callBackList) {
                    // An earlier request for the very same URL is failed with a DuplicateUrl error
                    // so that only the newest one waits. This only happens while an activity is
                    // active.
                    if (subscriber2.getUrl().equals(url) && hasActiveActivty()) {
                        removeCallBackFromWaitingRooms(subscriber2);
                        executeCallBackWithError(subscriber2, new QueueItException("duplicate cancel first call", QueueItException.ErrorType.DuplicateUrl, url)); // stop first one
                    }
                }

            } else {
                // no one waiting yet
                waitingRoom = getOrCreateWaitingRoom(waitingRoomName);
            }
            waitingRoom.addWorker(new CallBack(null, url, callback));
            // Starts the engine for a CREATED room, delivers at once for a PASSED, DISABLED or
            // ERROR room, and leaves a WAIT room to its pending engine events.
            handleWaitingRoomState(waitingRoom, null);
        }
    }

    /**
     * Stream-based entry point that emits the URL to load, with a token appended where one is
     * known. A URL without a room name is passed through unchanged.
     */
    public Flowable<String> handleWaitingRoom(String url) {
        String waitingRoomName = getWaitingRoomName(url);
        if (StringUtil.isEmpty(waitingRoomName)) {
            return Flowable.just(url);
        }
        Flowable<String> flowable = null;
        Subject serialSubject;
        WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
        // While a room is already waiting, the caller gets a serialized subject that completes
        // when the pending engine run delivers its result. LATEST backpressure keeps only the
        // newest URL.
        if (waitingRoom != null && waitingRoom.isWaitingOrCreatedAndTimeToLiveIsValid()) {
            serialSubject = PublishSubject.create().toSerialized();
            flowable = serialSubject.toFlowable(BackpressureStrategy.LATEST);
            waitingRoom.addWorker(new CallBack(serialSubject, url));
        } else if (waitingRoom != null && WaitingRoomState.DISABLED.equals(waitingRoom.getWaitingRoomState())) {
            flowable = Flowable.just(checkAndAddQueueItParam(url));

        } else if (waitingRoom != null && waitingRoom.isInvalid()) {
            if (WaitingRoomState.PASSED.equals(waitingRoom.getWaitingRoomState())) {
                flowable = Flowable.just(checkAndAddQueueItParam(url));
            } else {
                flowable = Flowable.create(emitter -> {
                    if (emitter.isCancelled()) {
                        return;
                    }
                    emitter.onNext(checkAndAddQueueItParam(url));
                }, BackpressureStrategy.BUFFER);
            }
        } else {
            // Covers a missing room and any other room state. getOrCreateWaitingRoom replaces the
            // room with a fresh CREATED one here, so handleWaitingRoomState always starts the
            // engine.
            serialSubject = PublishSubject.create().toSerialized();
            flowable = serialSubject.toFlowable(BackpressureStrategy.LATEST);
            CallBack callBack = new CallBack(serialSubject, url);
            waitingRoom = getOrCreateWaitingRoom(waitingRoomName);
            waitingRoom.addWorker(callBack);
            handleWaitingRoomState(waitingRoom, null);
        }

        return flowable;
    }

    /**
     * State machine driven after a callback is queued and after lookups. The emitter is only used
     * in the default branch, and both callers in this class pass null.
     */
    private void handleWaitingRoomState(WaitingRoom waitingRoom, FlowableEmitter<Section> emitter) {
        switch (waitingRoom.getWaitingRoomState()) {
            case CREATED:
                // WAIT is set before the engine starts, so further requests arriving meanwhile
                // join this room instead of starting a second queue.
                waitingRoom.setWaitingRoomState(WaitingRoomState.WAIT);
                setWaitingRoomLiveTime(waitingRoom);
                try {
                    createQueueITEngine(waitingRoom);
                } catch (Exception e) {
                    Log.e(TAG, Log.Type.QueueIt, "createQueueITEngine " + waitingRoom, e);
                    waitingRoom.setWaitingRoomState(WaitingRoomState.ERROR);
                    continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
                }
                break;
            case PASSED:
                continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.OK);
                break;
            case DISABLED:
                continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Disabled);
                break;
            case WAIT: // still waiting
                break;
            case ERROR:
                continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
                // A room in ERROR is delivered and then dropped from the map, so the next request
                // for the same name starts a fresh queue.
                if (waitingRooms.containsKey(waitingRoom.getWaitingRoomName())) {
                    removeWaitingRoom(waitingRoom.getWaitingRoomName());
                }
                break;
            default:
                if (emitter != null) {
                    emitter.onComplete();
                }
        }
    }

    /**
     * get existing waitingroom and add if not exist.
     */
    private WaitingRoom getOrCreateWaitingRoom(String waitingRoomName) {
        // An existing room for which isInvalid() returns false is thrown away and replaced by a
        // new CREATED room. One for which isInvalid() returns true is returned as it is.
        WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
        if (waitingRoom != null && !waitingRoom.isInvalid()) {
            removeWaitingRoom(waitingRoom.getWaitingRoomName());
            waitingRoom = null;
        }
        if (waitingRoom == null) {
            waitingRoom = new WaitingRoom(WaitingRoomState.CREATED, waitingRoomName);
            setWaitingRoomLiveTime(waitingRoom);
            addWaitingRoom(waitingRoom);
        }
        return waitingRoom;
    }

    /**
     * Turns a validity in seconds into an absolute expiry time. For example, a validity of 600
     * becomes 600 * 1000 = 600000 ms, stored as now + 600000. Without a validity, the local
     * five-minute value is used.
     */
    private void setWaitingRoomLiveTime(WaitingRoom waitingRoom) {
        Long liveTimeMillis = contextService.getTokenValiditySec();
        if (liveTimeMillis == null) {
            liveTimeMillis = LIVE_TIME_MILLIS_MAX_4_WAITING_ROOM;
            Log.w(TAG, " WaitingRoom liveTime form LOCAL " + liveTimeMillis);
        } else {
            liveTimeMillis = liveTimeMillis * 1000;
        }
        waitingRoom.setTimeToLiveInMillis(System.currentTimeMillis() + liveTimeMillis);
    }

    /**
     * Saves even when the name is empty and nothing was removed, so the stored set always matches
     * the current map filter.
     */
    public void removeWaitingRoom(String waitingRoomName) {
        if (StringUtil.isNotEmpty(waitingRoomName)) {
            waitingRooms.remove(waitingRoomName);
        }
        persistWaitingRooms();
    }

    private void addWaitingRoom(WaitingRoom waitingRoom) {
        waitingRooms.put(waitingRoom.getWaitingRoomName(), waitingRoom);
    }

    /**
     * Only rooms for which isInvalid() returns true are written, each as its own map under the
     * room name. The write happens on the io scheduler, and failures are only logged.
     */
    private void persistWaitingRooms() {
        Map<String, Object> waitingRooms2Persist = new HashMap<>();
        for (String key : waitingRooms.keySet()) {
            WaitingRoom waitingRoom = waitingRooms.get(key);
            if (waitingRoom != null && waitingRoom.isInvalid()) {
                Map<String, Object> waitingMap = waitingRoom.waitingRoomAsMap();
                waitingRooms2Persist.put(waitingRoom.getWaitingRoomName(), waitingMap);
            }

        }
        sharedPreferencesService.putPersistData(queueITSharedMapKeyPath, waitingRooms2Persist).subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler()).subscribe(aBoolean -> {
        }, e -> Log.e(TAG, Log.Type.QueueIt, "Can't persist waitingRooms", e));
    }

    private void loadWaitingRoomFromSharedPref() {
        try {
            // The read runs on the io scheduler and the result is handled on the main scheduler.
            // The stored value is expected to be a map of room name to field map, as written by
            // persistWaitingRooms.
            sharedPreferencesService.getPersistData(queueITSharedMapKeyPath).subscribeOn(Schedulers.io()).observeOn(Log.androidMainScheduler()).subscribe(o -> {
                if (o != null && Environment.isNotNull(o)) {
                    Map<String, Map<String, Object>> map = (Map<String, Map<String, Object>>) o;
                    if (!map.isEmpty()) {
                        Set<String> keys = map.keySet();
                        WaitingRoom persistedWaitingRoom;
                        for (String key : keys) {
                            Map<String, Object> persistedWaitingRoomMap = map.get(key);
                            persistedWaitingRoom = WaitingRoom.waitingRoomFromMap(persistedWaitingRoomMap);
                            // The same filter as in persistWaitingRooms is applied, so entries for
                            // which isInvalid() no longer returns true are not restored.
                            if (persistedWaitingRoom.isInvalid()) {
                                addWaitingRoom(persistedWaitingRoom);
                            }
                        }
                        // When the counts differ, for instance because some entries were skipped,
                        // the preferences are rewritten so the stored set matches the map.
                        if (map.size() != waitingRooms.size()) {
                            persistWaitingRooms();
                        }
                    }
                }
            }, e -> {
                Log.e(TAG, Log.Type.QueueIt, "--> loadWaitingRoomFromSharedPref", e);
            });
        } catch (Exception e) {
            Log.e(TAG, Log.Type.QueueIt, "load shared preferences", e);
        }
    }

    /**
     * call to start queueIT
     *
     * @param waitingRoom the waiting room to queue for
     */
    private void createQueueITEngine(WaitingRoom waitingRoom) {
        // A missing customer ID is only logged and reported. The engine is still created with the
        // empty value, and its failure then comes back through onError or the catch below.
        if (StringUtil.isEmpty(contextService.getCdnSubCustomerId())) {
            String msg = "Configuration error no QueueIT customerID " + waitingRoom;
            Log.e(TAG, Log.Type.QueueIt, msg);
            logException2Crashlytics(new Throwable(msg));
        }

        String customerId = contextService.getCdnSubCustomerId();
        String eventOrAliasId = waitingRoom.getWaitingRoomName();
        String layoutName = null;
        String language = getLanguage();

        // Without a usable activity the queue page cannot be shown, so the room goes straight to
        // ERROR and its callers get an Error result.
        if (!hasActiveActivty()) {
            Log.e(TAG, Log.Type.QueueIt, "createQueueITEngine : no active activity " + waitingRoom);
            waitingRoom.setWaitingRoomState(WaitingRoomState.ERROR);
			continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
            return;
        }

        // The close flag is cleared for this new run, so an earlier closed web view does not turn
        // the next failure into a user cancel.
        backPressedOrClosed = false;

        // The engine shows a web view, so it is created and run on the activity's UI thread. Every
        // outcome below reaches callers only through continueWithWaitingRoomWork.
        activeActivity.runOnUiThread(() -> {
            try {
                new QueueITEngine(activeActivity, customerId, eventOrAliasId, layoutName, language, new QueueListener() {
                    /**
                     * gets called if Exception happend while performing queue action
                     * @param error the reason
                     * @param message human readable information about the error
                     */
                    @Override
                    public void onError(com.queue_it.androidsdk.Error error, String message) {
                        String msg = "QueueIT: onError : " + error + ", msg : " + message + ", " + waitingRoom;
                        Log.e(TAG, Log.Type.QueueIt, msg);
                        logException2Crashlytics(new Throwable(msg));
                        waitingRoom.inCreaseError();
                        backPressedOrClosed = false;
						// An invalid response is treated as passing without a token, after a
						// ten-second delay. Every other error puts the room into ERROR at once.
						if (com.queue_it.androidsdk.Error.INVALID_RESPONSE.equals(error)) {
                            // try again in 10 sec
                            Flowable.timer(10, TimeUnit.SECONDS).observeOn(Log.androidMainScheduler()).subscribe(aLong -> {
                                waitingRoom.setToken("");
                                waitingRoom.setWaitingRoomState(WaitingRoomState.PASSED);// add without Token
                                continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.OK);
                            }, e -> {
                                Log.e(TAG, Log.Type.QueueIt, "onQueueDisabled", e);
                            });
                        } else {
                            waitingRoom.setWaitingRoomState(WaitingRoomState.ERROR);
                            continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
                        }
                    }

                    /**
                     * gets called in case that the user reaches the queue page, but the queue is in disabled state.
                     * In that case user shouldn't get queued
                     * @param queueDisabledInfo object that contains information about disabled queue
                     */
                    @Override
                    public void onQueueDisabled(QueueDisabledInfo queueDisabledInfo) {
						Log.e(TAG, Log.Type.QueueIt, " onQueueDisabled  queueItToken :" + queueDisabledInfo.getQueueItToken());

                        logException2Crashlytics(new Throwable("QueueDisabled : " + waitingRoom + ", is unavailable."));
                        // The room keeps the token from the disabled queue and a new lifetime, so
                        // later URLs for this name get the token appended. Delivery is delayed by
                        // 500 ms.
                        waitingRoom.setWaitingRoomState(WaitingRoomState.DISABLED);
						waitingRoom.setToken(queueDisabledInfo.getQueueItToken());
						setWaitingRoomLiveTime(waitingRoom);
						Flowable.timer(500, TimeUnit.MILLISECONDS).observeOn(Log.androidMainScheduler()).subscribe(aLong -> {
							continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Disabled);
						}, e -> {
							Log.e(TAG, Log.Type.QueueIt, "onQueueDisabled retry", e);
						});
                    }

                    /**
                     * indicates that QueueIt webview screen is rendering and is about to be shown
                     */
                    @Override
                    public void onQueueViewWillOpen() {
                    }

                    /**
                     * gets called in case that QueueIt is unavailable, the user can still continue its customer journey
                     */
                    @Override
                    public void onQueueItUnavailable() {
						String msg = "QueueIT: onQueueItUnavailable : " + waitingRoom + ", is unavailable.";
						Log.e(TAG, Log.Type.QueueIt, msg);

                        logException2Crashlytics(new Throwable(msg));
						// The token is cleared so that checkAndAddQueueItParam adds nothing for
						// this room afterwards.
						waitingRoom.setToken("");
                        backPressedOrClosed = false;
                        waitingRoom.setWaitingRoomState(WaitingRoomState.ERROR);
						continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
                    }

                    /**
                     * gets called in case that the user gets passed the queue
                     * @param queuePassedInfo object that contains information of passed queue
                     */
                    @Override
                    public void onQueuePassed(QueuePassedInfo queuePassedInfo) {
                        // State, token and a new lifetime are set before saving, so the saved
                        // entry holds the token. These are also set before callbacks run, so their
                        // URLs get the token appended.
                        waitingRoom.setWaitingRoomState(WaitingRoomState.PASSED);
                        waitingRoom.setToken(queuePassedInfo.getQueueItToken());
                        setWaitingRoomLiveTime(waitingRoom);
                        persistWaitingRooms();
                        continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.OK);
                    }

                    /**
                     * gets called in case that the user exited the default waiting room webview
                     */
                    @Override
                    public void onUserExited() {
                    }

                    /**
                     * gets called in case that the user closed webview layer
                     */
                    @Override
                    public void onWebViewClosed() {
                        // The flag is set before delivery so that stream subscribers receive a
                        // UserCancel error instead of Unknown.
                        backPressedOrClosed = true;
                        waitingRoom.setWaitingRoomState(WaitingRoomState.ERROR);
                        continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
                    }

                }, QueueItEngineOptions.getDefault()).run(activeActivity);

            } catch (Exception e) {
                Log.e(TAG, Log.Type.QueueIt, "run QueueIT " + waitingRoom, e);
                backPressedOrClosed = false;
                waitingRoom.setWaitingRoomState(WaitingRoomState.ERROR);
                continueWithWaitingRoomWork(waitingRoom, QueueItResultEnum.Error);
            }
        });
    }

    private String getLanguage() {
        // fr-FR, de-DE, en-GB, es-ES, it-IT
        String language = locale.getLanguage();
        // Maps the device language to the form shown in the comment above. For example, "de" from
        // an Austrian locale becomes "de-DE". An unlisted language such as "nl" keeps the
        // app_country resource as its country. A missing or too-short language falls back to
        // "en-GB".
        if (!StringUtil.isEmpty(language) && language.length() >= 2) {
            String country = applicationContext.getString(R.string.app_country);
            language = language.substring(0, 2);
            switch (language) {
                case "de":
                    country = "DE";
                    break;
                case "en":
                    country = "GB";
                    break;
                case "fr":
                    country = "FR";
                    break;
                case "it":
                    country = "IT";
                    break;
                case "es":
                    country = "ES";
                    break;
            }
            language = language + "-" + country;
        }
        else {
            language = "en-GB";
        }
        return language;
    }

    /**
     * hands the result to all callbacks of the waiting room, or parks them while no activity is active.
     */
    private void continueWithWaitingRoomWork(WaitingRoom waitingRoom, QueueItResultEnum result) {
        // Works on a copy of the room's list because each callback is removed from every room
        // while the loop runs. Any failure is logged and the remaining callbacks are left as they
        // are.
        try {
            List<CallBack> callBackList = Collections.synchronizedList(new ArrayList<>());
            callBackList.addAll(waitingRoom.getWorkList());

            if (callBackList.size() > 0) {
                if (hasActiveActivty()) {
                    for (CallBack callBack : callBackList) {
                        removeCallBackFromWaitingRooms(callBack);
                        executeCallBack(callBack, result);
                    }
                    callBackList.clear();
                } else {
                    // Callbacks stay in the room's work list as well as the parked list.
                    // executeActionsAndCallbacks removes them from the rooms before running them.
                    synchronized (callBackWorkList) {
                        for (CallBack callBack : callBackList) {
                            callBack.setQueueItResult(result);
							callBackWorkList.add(callBack);
						}
                    }

                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.Type.QueueIt, "passAllSubscriber " + waitingRoom, e);
        }
    }

	/**
	 * Subjects and subscribers receive the exception and are then completed. A plain callback is
	 * instead run with OK while backPressedOrClosed is true, so it can tell the cancel apart
	 * through isBackPressedOrClosed.
	 */
	private void executeCallBackWithError(CallBack callBack, QueueItException exception) {
        if (callBack.getEmitterSubject() != null) {
            callBack.getEmitterSubject().onError(exception);
            callBack.getEmitterSubject().onComplete();
        } else if (callBack.getSubscriber() != null) {
            callBack.getSubscriber().onError(exception);
            callBack.getSubscriber().onComplete();
        } else if (callBack.getCallBack() != null) {
            backPressedOrClosed = true;
            callBack.getCallBack().execute(QueueItResultEnum.OK);
            backPressedOrClosed = false;
        }
    }

	private void executeCallBack(CallBack callBack, QueueItResultEnum result) {
        try {
            // On Error, a stream caller still gets its URL, without a token, and completes. A
            // subscriber gets a QueueItException, typed UserCancel if the web view was closed and
            // Unknown otherwise. A plain callback gets Error.
            if (QueueItResultEnum.Error.equals(result)) {
                if (callBack.getEmitterSubject() != null) {
                    callBack.getEmitterSubject().onNext(callBack.getUrl());
                    callBack.getEmitterSubject().onComplete();
                } else if (callBack.getSubscriber() != null) {
                    if (backPressedOrClosed) {
                        executeCallBackWithError(callBack, new QueueItException("executeCallBack", QueueItException.ErrorType.UserCancel, callBack.getUrl()));
                    } else {
                        executeCallBackWithError(callBack, new QueueItException("executeCallBack", QueueItException.ErrorType.Unknown, callBack.getUrl()));
                    }
                } else if (callBack.getCallBack() != null) {
                    callBack.getCallBack().execute(result);
                }
            } else // send with Token
                if (callBack.getEmitterSubject() != null) {
                String url = checkAndAddQueueItParam(callBack.getUrl());
                bus.post(new ShowLoadingIndicatorEvent());
                callBack.getEmitterSubject().onNext(url);
                callBack.getEmitterSubject().onComplete();
            } else if (callBack.getSubscriber() != null) {
                callBack.getSubscriber().onComplete();
            } else if (callBack.getCallBack() != null) {
                callBack.getCallBack().execute(result);
            }
        } catch (Exception e) {
            Log.e(TAG, Log.Type.QueueIt, "complete work", e);
        }
    }

	/**
     * executes the callbacks that were parked while no activity was active
     */
    public void executeActionsAndCallbacks() {
        // Runs each parked callback with the result stored when it was parked, after removing it
        // from every room. One failing callback is logged and the rest still run.
        if (callBackWorkList.size() > 0) {
            synchronized (callBackWorkList) {
                for (CallBack callBack : callBackWorkList) {
                    try {
                        removeCallBackFromWaitingRooms(callBack);
                        executeCallBack(callBack, callBack.getQueueItResult());
                    } catch (Exception e) {
                        Log.e(TAG, Log.Type.QueueIt, "complete work", e);
                    }
                }
            }
        }
        // The list is emptied after the loop, outside the lock, so every parked callback is
        // dropped whether or not it succeeded.
        callBackWorkList.clear();
    }

	/**
	 * A callback is removed from every room, not only its own, because it only holds its URL and
	 * not the room it was added to.
	 */
	void removeCallBackFromWaitingRooms(CallBack callback) {
        try {
            Set<String> roomNames = waitingRooms.keySet();
            for (String name : roomNames) {
                WaitingRoom waitingRoom = waitingRooms.get(name);
                waitingRoom.removeFromWorkList(callback);
            }
        } catch (Exception e) {
            Log.e(TAG, Log.Type.QueueIt, "removeCallback ", e);
        }
    }

    private Flowable<Section> createEmptyFlowable() {
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    public void setActiveActivity(Activity activity, String name) {
        activeActivity = activity;
    }

    private boolean hasActiveActivty() {
        // An activity counts only while it is neither destroyed nor finishing. That decides
        // between delivering results at once and parking them.
        return activeActivity != null && !activeActivity.isDestroyed() && !activeActivity.isFinishing();
    }

    /**
     * Appending with "&" relies on the room name already being a query parameter, so the URL has a
     * query. Any earlier token is removed first, so the token never appears twice.
     */
    public String checkAndAddQueueItParam(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        String waitingRoomName = getWaitingRoomName(url);
        if (StringUtil.isNotEmpty(waitingRoomName)) {
            WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
            if (waitingRoom != null && StringUtil.isNotEmpty(waitingRoom.getToken())) {
                url = removeTokenFromUrl(url) + "&" + QUEUEIT_TOKEN_PARAM + "=" + waitingRoom.getToken();
            }
        }
        return url;
    }

    public String removeTokenFromUrl(String url) {
        String error = "http://wrongUrl?" + url;
        if (StringUtil.isEmpty(url)) {
            return error;
        }
        // Parsing with okhttp's HttpUrl removes every queueittoken parameter and keeps all other
        // parameters.
        return HttpUrl.parse(url).newBuilder().removeAllQueryParameters(QUEUEIT_TOKEN_PARAM).toString();
    }

    public String removeWaitingRoomNameParam(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        return HttpUrl.parse(url).newBuilder().removeAllQueryParameters(URL_TAG).toString();
    }

    public void increaseRedirect(String url) {
		if (StringUtil.isEmpty(url)) {
			return;
		}
        String waitingRoomName = getWaitingRoomName(url);
		if (StringUtil.isNotEmpty(waitingRoomName)) {
            WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
            if (waitingRoom != null) {
                waitingRoom.inCreaseRedirect();
            }
        }
    }

	/**
	 * An empty URL gives 3 and a URL without a known room gives 4. Otherwise the room's own wait
	 * time is returned.
	 */
	public int getRedirectWaitTime(String url) {
		if (StringUtil.isEmpty(url)) {
			return 3;
		}
		String waitingRoomName = getWaitingRoomName(url);
		if (StringUtil.isNotEmpty(waitingRoomName)) {
			WaitingRoom waitingRoom = waitingRooms.get(waitingRoomName);
			if (waitingRoom != null) {
				return waitingRoom.getRedirectWaitTime();
			}
		}
		return 4;
	}

    public boolean isBackPressedOrClosed() {
        return backPressedOrClosed;
    }

    /**
     * Reports to Crashlytics when the utility is available, and otherwise only logs the throwable
     * locally.
     */
    private void logException2Crashlytics(Throwable e) {
        CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(applicationContext);
        if (crashlyticsUtils != null) {
            crashlyticsUtils.logException(e);
        } else {
            Log.e(TAG, Log.Type.QueueIt, "no CrashlyticsUtils", e);
        }
    }

    /**
     * First asks Queue-it whether the user already passes the event without a queue. If so, the
     * callback gets true. If not, the full waiting room flow runs for serverUrl and the callback
     * gets whether the result was OK.
     */
    public void check4PassedThrough(Activity activity, String eventId, String serverUrl, CallbackFunctionalInterface callback) {
		long startTime = System.currentTimeMillis();
		QueueITWaitingRoomProviderListener queueItListener = new QueueITWaitingRoomProviderListener() {
			@Override
            public void onSuccess(QueueTryPassResult queueTryPassResult) {
                if (queueTryPassResult != null && queueTryPassResult.isPassedThrough()) {
                    callback.execute(true);
                } else {
					try {
						callWaitingRoom(serverUrl, queueItResult -> {
                            boolean ok = QueueItResultEnum.OK.equals(queueItResult);

                            callback.execute(ok);
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "callWaitingRoom", e);
                        callback.execute(false);
                    }
                }
				Log.logTime(TAG, "check4PassedThrough waitingRoom ", startTime);
            }

            @Override
            public void onFailure(String message, com.queue_it.androidsdk.Error error) {
                // A provider failure reports false without starting the waiting room flow.
                callback.execute(false);
                Log.e("check4PassedThrough", message);
            }
        };
        try {
            QueueITWaitingRoomProvider queueITProvider = new QueueITWaitingRoomProvider(activity, contextService.getCdnSubCustomerId(), eventId, /*layoutName*/null, getLanguage(), queueItListener);
            // tryPass answers asynchronously through the listener above. A failure while creating
            // or starting the provider is only logged, and the callback is not called.
            queueITProvider.tryPass();
        } catch (Exception e) {
			Log.e(TAG, "tryPass", e);
        }

    }
}
