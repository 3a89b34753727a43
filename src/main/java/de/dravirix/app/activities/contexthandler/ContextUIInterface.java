/*
 * Contract between a screen's view model and the services that drive its spinner, its snackbar and
 * its result launches.
 */
package de.dravirix.app.activities.contexthandler;

import androidx.lifecycle.LiveData;

import de.dravirix.app.activities.resultlauncher.SpinnerInfo;
import de.dravirix.app.activities.resultlauncher.StartForResultLifecycleObserver;
import de.dravirix.app.activities.resultlauncher.UIContextEvent;

/**
 * UI state a screen's view model offers to services: the loading spinner, snackbar messages and
 * the observer of a running start-for-result. The activity observes the LiveData, so the values
 * survive a configuration change.
 */
public interface ContextUIInterface {

    /**
     * Each change is wrapped in a UIContextEvent, so an observer that attaches again after
     * rotation does not show it a second time.
     */
    LiveData<UIContextEvent<SpinnerInfo>> onSpinnerInfoChangedEvent();

    void updateSpinnerInfo(String description, boolean show, boolean cancelable);

    void hideSpinnerInfo();

    LiveData<UIContextEvent<String>> onSnackbarTextChanged();

    void updateSnackbarMessage(String message);

    /**
     * Kept by the view model, so a recreated activity registers the observer again.
     */
    void registerStartForResultObserver(StartForResultLifecycleObserver observer);

    /**
     * Counterpart of registerStartForResultObserver; drops the kept observer.
     */
    void removeStartForResultObserver();
}
