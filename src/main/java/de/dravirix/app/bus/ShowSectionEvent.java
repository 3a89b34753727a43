/*
 * Bus event describing a page to open, either from a section that is already built or from a url
 * with optional post parameters or a model. Every public constructor funnels into the private
 * eight-argument constructor, which fixes the section, url, params, model, both flags and the
 * login callback. The view, routing JSON, cached key and further events stay mutable after
 * construction. getEventInfo logs the url, the section's key, both flags and the cached key.
 */
package de.dravirix.app.bus;

import android.view.View;

import de.dravirix.app.model.Section;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.CallbackFunctionalInterface;

import java.util.List;
import java.util.Map;

/**
 * Opens a section in a new page. An event with a url but no section loads the url first: by GET,
 * or by POST when post params are set.
 */
public class ShowSectionEvent implements RxBus.Event {

    private final Section section;
    private final String url;
    private final Map<String, Object> postParams;
    private final Map<String, Object> model;
    private final boolean noOverlayCheck;
    private final boolean consentPage;
    /**
     * Callback and view are transient, so Java serialization of the event drops them.
     */
    private final transient CallbackFunctionalInterface callbackAfterLogin;
    private transient View view;
    /**
     * Set only by the three-argument url constructor or by its setter; null otherwise.
     */
    private String postInAppRouingJSON;
    private String cachedFurtherEventKey;
    private List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents;

    public ShowSectionEvent(String url) {
        this(url, null);
    }

    public ShowSectionEvent(String url, Map<String, Object> postParams) {
        // A url-only event with no section, view, model or callback and both flags false; a null
        // postParams means the url is loaded by GET.
        this(null, null, url, postParams, null, false, false, null);
    }

    public ShowSectionEvent(String url, Map<String, Object> postParams, String postInAppRouingJSON) {
        // The routing JSON is not final, so it is assigned after the delegated constructor has set
        // everything else.
        this(url, postParams);
        this.postInAppRouingJSON = postInAppRouingJSON;
    }

    public ShowSectionEvent(Section section, View view) {
        this(section, view, (CallbackFunctionalInterface) null);
    }

    /**
     * callbackAfterLogin runs with the login state when the opening page resumes.
     */
    public ShowSectionEvent(Section section, View view, CallbackFunctionalInterface callbackAfterLogin) {
        // No url, params or model; both flags stay false.
        this(section, view, null, null, null, false, false, callbackAfterLogin);
    }

    public ShowSectionEvent(Section section, View view, String url, Map<String, Object> model, boolean noOverlayCheck) {
        // postParams stays null here; the model map is passed instead.
        this(section, view, url, null, model, noOverlayCheck, false, null);
    }

    public ShowSectionEvent(Section section, boolean noOverlayCheck, boolean consentPage) {
        // Carries neither a view, a url nor a callback.
        this(section, null, null, null, null, noOverlayCheck, consentPage, null);
    }

    private ShowSectionEvent(Section section, View view, String url, Map<String, Object> postParams, Map<String, Object> model,
                             boolean noOverlayCheck, boolean consentPage, CallbackFunctionalInterface callbackAfterLogin) {
        this.section = section;
        this.view = view;
        this.url = url;
        this.postParams = postParams;
        this.model = model;
        this.noOverlayCheck = noOverlayCheck;
        this.consentPage = consentPage;
        this.callbackAfterLogin = callbackAfterLogin;
    }

    public Section getSection() {
        return section;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getPostParams() {
        return postParams;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public boolean isNoOverlayCheck() {
        return noOverlayCheck;
    }

    public boolean isConsentPage() {
        return consentPage;
    }

    /**
     * No poster turns the loading indicator of the opened page off.
     */
    public boolean hasLoadingIndicator() {
        return true;
    }

    public CallbackFunctionalInterface getCallbackAfterLogin() {
        return callbackAfterLogin;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getPostInAppRouingJSON() {
        return postInAppRouingJSON;
    }

    public void setPostInAppRouingJSON(String postInAppRouingJSON) {
        this.postInAppRouingJSON = postInAppRouingJSON;
    }

    public String getCachedFurtherEventKey() {
        return cachedFurtherEventKey;
    }

    public void setCachedFurtherEventKey(String cachedFurtherEventKey) {
        this.cachedFurtherEventKey = cachedFurtherEventKey;
    }

    public List<InAppNavigatorService.InAppNavigatorEvent> getFurtherEvents() {
        return furtherEvents;
    }

    @Override
    public String getEventInfo() {
        // A null section is printed as the text null instead of calling getKey.
        return getClass().getSimpleName() + ", url :" + url + ", section :" + (section == null ? "null" : section.getKey())
                + ", noOverlayCheck :" + noOverlayCheck + ", consentPage :" + consentPage + ", cachedKey :" + cachedFurtherEventKey;
    }
}
