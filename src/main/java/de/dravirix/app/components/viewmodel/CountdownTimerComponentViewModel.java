package de.dravirix.app.components.viewmodel;

/**
 * View model of the countdown label; the component sets the mm:ss text itself through setText.
 */
public class CountdownTimerComponentViewModel extends LabelComponentViewModel {
}
