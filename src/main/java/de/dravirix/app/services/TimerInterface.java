/*
 * Contract for named periodic jobs: a caller starts one, optionally at once, gets the running
 * job's Disposable back, and stops it later.
 */
package de.dravirix.app.services;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A periodic job that TimerService starts, stops and restarts with the app's lifecycle.
 */
public interface TimerInterface {

    /**
     * Unique name; TimerService keys its timers by it.
     */
    String getTimerName();

    /**
     * Starts the job (at once when startImmediately is set) and returns its subscription, or null
     * if nothing was started.
     */
    Disposable startTimer(boolean startImmediately);

    void stopTimer();
}
