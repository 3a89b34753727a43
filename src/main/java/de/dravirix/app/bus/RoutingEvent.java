/*
 * Bus event carrying a list of in-app link contents for routing; getEventInfo appends the list's
 * own string form, so its output depends on InAppLinkContent.toString.
 */
package de.dravirix.app.bus;

import de.dravirix.app.services.InAppLinkContent;

import java.util.ArrayList;

public class RoutingEvent implements RxBus.Event {

    private final ArrayList<InAppLinkContent> routingList;

    public RoutingEvent(ArrayList<InAppLinkContent> routingList) {
        this.routingList = routingList;
    }

    public ArrayList<InAppLinkContent> getRoutingList() {
        return routingList;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", routing :" + routingList;
    }
}
