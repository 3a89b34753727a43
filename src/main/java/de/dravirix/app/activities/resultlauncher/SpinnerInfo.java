/*
 * Immutable: the final fields force a new instance for every change of the spinner.
 */
package de.dravirix.app.activities.resultlauncher;

/**
 * State of the loading spinner: its message, whether it is shown and whether the user may cancel
 * it.
 */
public class SpinnerInfo {

    /**
     * Message text; the constructor does not check it for null.
     */
    public final String info;
    public final boolean show;
    public final boolean allowCancel;

    public SpinnerInfo(String info, boolean show, boolean allowCancel) {
        this.info = info;
        this.show = show;
        this.allowCancel = allowCancel;
    }
}
