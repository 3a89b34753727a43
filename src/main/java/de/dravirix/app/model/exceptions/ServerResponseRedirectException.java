/*
 * Adds the routing list to the fields of ServerResponseException, with no retry action, because it
 * uses the public three-argument super constructor.
 */
package de.dravirix.app.model.exceptions;

import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.services.InAppLinkContent;

import java.util.ArrayList;
import java.util.Map;

/**
 * A redirect or reinitialize reply that carries a routing list for the app to follow.
 */
public class ServerResponseRedirectException extends ServerResponseException {

    private final ArrayList<InAppLinkContent> routingList;

    public ServerResponseRedirectException(ResponseStatus status, String url, ArrayList<InAppLinkContent> routingList,
                                           Map<String, Object> data) {
        super(status, url, data);
        // Stored as passed, without copying or a null check.
        this.routingList = routingList;
    }

    public ArrayList<InAppLinkContent> getRoutingList() {
        return routingList;
    }
}
