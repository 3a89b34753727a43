/*
 * Bus event describing a back navigation: a number of steps, an int result and whether the back
 * action runs, all fixed at construction. An optional list of in-app links can be attached
 * afterwards. The constructors chain, so new NavigateBackEvent() means one step, result -1 and the
 * back action on.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppLinkContent;

import java.util.ArrayList;

public class NavigateBackEvent implements RxBus.Event {

    private final int steps;
    private final int resultData;
    private final boolean performBackAction;
    /**
     * Not final and null until setInAppLinkList is called; the list is stored as given, not
     * copied.
     */
    private ArrayList<InAppLinkContent> inAppLinkList;

    public NavigateBackEvent() {
        this(1);
    }

    /**
     * No result data (-1) is handed back, and the back action runs.
     */
    public NavigateBackEvent(int steps) {
        this(steps, -1, true);
    }

    public NavigateBackEvent(int steps, int resultData, boolean performBackAction) {
        this.steps = steps;
        this.resultData = resultData;
        this.performBackAction = performBackAction;
    }

    public int getSteps() {
        return steps;
    }

    public int getResultData() {
        return resultData;
    }

    public boolean performBackAction() {
        return performBackAction;
    }

    public ArrayList<InAppLinkContent> getInAppLinkList() {
        return inAppLinkList;
    }

    /**
     * Returns this, so the list can be attached in the expression that creates the event, e.g. new
     * NavigateBackEvent(2).setInAppLinkList(links).
     */
    public NavigateBackEvent setInAppLinkList(ArrayList<InAppLinkContent> inAppLinkList) {
        this.inAppLinkList = inAppLinkList;
        return this;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", steps :" + steps + ", resultData :" + resultData + ", inAppLinks :" + inAppLinkList;
    }
}
