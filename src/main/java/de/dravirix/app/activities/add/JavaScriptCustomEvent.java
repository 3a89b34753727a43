/*
 * Plain holder for an event a page sends. Gson fills the private fields by reflection, so there
 * are no setters, and any key missing from the JSON leaves its field null.
 */
package de.dravirix.app.activities.add;

import java.util.List;

/**
 * Event a web page sends through JavaScriptHelper.TriggerAppEvent, read by Gson. JSON keys:
 * action, patternList (URL parts for the openAsPopup/openInBrowser/openInAppBrowser actions),
 * provider and idToken (signOn).
 */
public class JavaScriptCustomEvent {

    private String action;
    private List<String> patternList;
    private String provider;
    private String idToken;

    public String getAction() {
        return action;
    }

    public List<String> getPatternList() {
        return patternList;
    }

    public String getProvider() {
        return provider;
    }

    public String getIdToken() {
        return idToken;
    }
}
