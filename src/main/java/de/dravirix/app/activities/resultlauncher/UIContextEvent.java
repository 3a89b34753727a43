/*
 * Wraps one value so that only its first reader gets it.
 */
package de.dravirix.app.activities.resultlauncher;

/**
 * LiveData payload that is handed out once, so an observer that attaches again after a
 * configuration change does not repeat it.
 */
public class UIContextEvent<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public UIContextEvent(T content) {
        this.content = content;
    }

    /**
     * Returns the content on the first call and null afterwards.
     */
    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
