package de.dravirix.app.services;

import android.os.Handler;

import de.dravirix.app.bus.LifeCycleEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

import javax.inject.Inject;

/**
 * Service for checks using a timer.
 * Checkjobs can be activated and deactivated with the corresponding key.
 */
public class TimerService {
    private static final String TAG = TimerService.class.getSimpleName();

    @Inject
    RxBus bus;
    private Map<String, TimerInfo> timerInfos = new ConcurrentHashMap<>();
    private Map<String, StateCheckJob> stateCheckJobs = new ConcurrentHashMap<>();

    public TimerService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);

        // The bus subscription is posted to the Handler of the constructing thread's Looper, so it
        // runs only after the constructor returns. That thread must have a Looper. A failure to
        // subscribe is only logged, and registered timers then get no lifecycle handling.
        new Handler().post(() -> {
            try {
                bus.subscribeFor(LifeCycleEvent.class, this::onLifeCycleChangedEvent);
            } catch (Exception e) {
                Log.e(TAG, "init timer", e);
            }
        });
    }

    /**
     * Start the timer to check the state periodically.
     *
     * @param executeIminiate    passed on to {@link TimerInterface#startTimer}, also when restarting
     * @param iFrequency         the timer to start
     * @param restartAfterStop   boolean, if the checkjob should restart after a lifecycle change
     */
    public void startTimer(boolean executeIminiate, TimerInterface iFrequency, boolean restartAfterStop) {
        TimerInfo timerInfo = new TimerInfo();
        timerInfo.restartAfterStop = restartAfterStop;
        timerInfo.timerToHandle = iFrequency;
        timerInfo.first = executeIminiate;
        timerInfo.subscription = iFrequency.startTimer(executeIminiate);

        // only keep timers that actually started a subscription
        if (timerInfo.subscription != null) {
            // Timers are keyed by name, so a later start under the same name overwrites the stored
            // info.
            timerInfos.put(iFrequency.getTimerName(), timerInfo);
        }
    }

    /**
     * Listens on {@link LifeCycleEvent} and restarts or stops the registered timers.
     *
     * @param lifeCycle Lifecyle Event
     */
    private void onLifeCycleChangedEvent(LifeCycleEvent lifeCycle) {
        if (lifeCycle == null) return;

        // Removing the current entry inside this loop is allowed because a ConcurrentHashMap
        // iterator does not throw ConcurrentModificationException.
        for (Map.Entry<String, TimerInfo> entry : timerInfos.entrySet()) {
            TimerInfo value = entry.getValue();

            // if job or subscription is disposed, but we should not restart after stop,
            // remove job from list
            if (value != null && value.subscription != null && value.subscription.isDisposed() && !value.restartAfterStop) {
                timerInfos.remove(entry.getKey());
            } else {
                // A running event restarts every kept timer with its original executeIminiate flag
                // and stores the new subscription. Any other event only calls stopTimer and keeps
                // the entry, so a later running event can restart it.
                if (lifeCycle.isRunning()) {
                    value.subscription = value.timerToHandle.startTimer(value.first);
                } else {
                    value.timerToHandle.stopTimer();
                }
            }
        }
    }

    /**
     * Removes a timer with given name.
     *
     * @param timerName timer name
     */
    public void removeTimer(String timerName) {
        if (StringUtil.isEmpty(timerName)) {
            return;
        }

        if (timerInfos.containsKey(timerName)) {
            // Only the subscription is disposed here. stopTimer is not called, unlike in
            // removeAllTimer. If an exception is logged, the entry can remain in the map.
            try {
                TimerInfo timerToRemove = this.timerInfos.get(timerName);
                if (timerToRemove.subscription != null && !timerToRemove.subscription.isDisposed()) {
                    timerToRemove.subscription.dispose();
                }
                timerInfos.remove(timerName);
            } catch (Exception e) {
                Log.e(TAG, "Remove Timer " + timerName, e);
            }
        }
    }

    /**
     * Stop all running timer and clear the timer list.
     */
    public void removeAllTimer() {
        if (timerInfos == null || timerInfos.isEmpty()) return;
        try {
            // stopTimer and dispose run only for subscriptions that are still live. An exception
            // ends the loop, but clear below still runs, so every entry is dropped either way.
            for (TimerInfo timerInfo : timerInfos.values()) {
                if (timerInfo.subscription != null && !timerInfo.subscription.isDisposed()) {
                    if (timerInfo.timerToHandle != null) {
                        timerInfo.timerToHandle.stopTimer();
                    }
                    timerInfo.subscription.dispose();
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "remove AllTimer", e);
        }
        timerInfos.clear();
    }

    public void startCheckJobWithParams(StateCheckJob.StateCheckJobParams checkJobParams) {
        StateCheckJob stateCheckJob = new StateCheckJob(checkJobParams);
        // Check jobs are keyed by name. If a job with that name already exists, the newly built
        // one is discarded and never started.
        if (stateCheckJobs.get(stateCheckJob.getTimerName()) == null) {
            stateCheckJobs.put(stateCheckJob.getTimerName(), stateCheckJob);
            stateCheckJob.startTimer(true);
        }
    }

    public void stopCheckJobWithParams(String timerName) {
        // Names that are not registered are ignored.
        if (stateCheckJobs.get(timerName) != null) {
            stateCheckJobs.get(timerName).stopTimer();
            stateCheckJobs.remove(timerName);
        }
    }

    private static class TimerInfo {
        Disposable subscription;
        TimerInterface timerToHandle;
        boolean restartAfterStop;
        /**
         * Holds the executeIminiate flag so lifecycle restarts use the same value as the first
         * start.
         */
        boolean first;
    }
}
