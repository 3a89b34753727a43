/*
 * Tracks which activities exist and the last lifecycle callback each reported, so callers can ask
 * which screen is on top, whether the app is in the foreground and whether certain screens are
 * alive. Activities are added by create or resume and marked by pause and destroyed. They leave
 * the stack only through remove or clearLifeCycleStack. Every public method locks on the service,
 * and the private helpers rely on that lock being held.
 */
package de.dravirix.app.services;

import android.app.Activity;

import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.dagger.Injector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the living activities with their last lifecycle state, newest last.
 */
public class LifeCycleService {

    private enum State { CREATED, RESUMED, PAUSED, DESTROYED }

    private static final class Entry {
        /**
         * Held weakly so the stack does not keep a finished activity in memory; the class is
         * stored apart so top and the class checks still work after the activity is collected.
         */
        final WeakReference<Activity> activity;
        final Class<?> activityClass;
        State state = State.CREATED;

        Entry(Activity activity) {
            this.activity = new WeakReference<>(activity);
            this.activityClass = activity.getClass();
        }
    }

    private final List<Entry> stack = new ArrayList<>();

    public LifeCycleService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Removing first moves a re-created activity to the end as the newest entry instead of listing
     * it twice.
     */
    public synchronized void create(Activity activity) {
        remove(activity);
        stack.add(new Entry(activity));
    }

    public synchronized void resume(Activity activity) {
        Entry entry = find(activity);
        // Covers a resume with no earlier create; the activity is then added as the newest entry.
        if (entry == null) {
            entry = new Entry(activity);
            stack.add(entry);
        }
        entry.state = State.RESUMED;
    }

    public synchronized void pause(Activity activity) {
        setState(activity, State.PAUSED);
    }

    /**
     * Only marks the entry; it stays in the stack, and top and hasHomeAppActivity skip it.
     */
    public synchronized void destroyed(Activity activity) {
        setState(activity, State.DESTROYED);
    }

    public synchronized void remove(Activity activity) {
        Entry entry = find(activity);
        if (entry != null) {
            stack.remove(entry);
        }
    }

    public synchronized void clearLifeCycleStack() {
        stack.clear();
    }

    /**
     * Name of the newest living activity, or null when there is none.
     */
    public synchronized String getTopActivity() {
        Entry top = top();
        return top == null ? null : top.activityClass.getName();
    }

    public synchronized boolean isForeground() {
        for (Entry entry : stack) {
            if (entry.state == State.RESUMED) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isBasketOnTop() {
        Entry top = top();
        return top != null && BasketWebViewActivity.class.isAssignableFrom(top.activityClass);
    }

    public synchronized boolean isStartActivityPaused() {
        for (Entry entry : stack) {
            if (StartActivity.class.isAssignableFrom(entry.activityClass) && entry.state == State.PAUSED) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasHomeAppActivity() {
        for (Entry entry : stack) {
            if (HomeAppFrameActivity.class.isAssignableFrom(entry.activityClass) && entry.state != State.DESTROYED) {
                return true;
            }
        }
        return false;
    }

    public synchronized String getInfo() {
        StringBuilder info = new StringBuilder("LifeCycle[");
        for (Entry entry : stack) {
            info.append(entry.activityClass.getSimpleName()).append(':').append(entry.state).append(' ');
        }
        return info.append(']').toString();
    }

    private void setState(Activity activity, State state) {
        Entry entry = find(activity);
        if (entry != null) {
            entry.state = state;
        }
    }

    private Entry find(Activity activity) {
        for (Entry entry : stack) {
            // Compares by identity; an entry whose activity was collected returns null here, so it
            // can no longer be found by activity.
            if (entry.activity.get() == activity) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Walks back from the newest entry and returns the first one not destroyed; with
     * [Start:PAUSED, Basket:DESTROYED] it returns the Start entry.
     */
    private Entry top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).state != State.DESTROYED) {
                return stack.get(i);
            }
        }
        return null;
    }
}
