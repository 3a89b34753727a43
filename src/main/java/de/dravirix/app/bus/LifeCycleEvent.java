/*
 * Bus event carrying an activity name and a running flag. Only the flag has a getter; the name
 * appears only in the log text.
 */
package de.dravirix.app.bus;

/**
 * Posted when the app changes between running (some activity started) and stopped.
 */
public class LifeCycleEvent implements RxBus.Event {

    private final String activityName;
    private final boolean running;

    public LifeCycleEvent(String activityName, boolean running) {
        this.activityName = activityName;
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", activity :" + activityName + ", running :" + running;
    }
}
