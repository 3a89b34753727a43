/*
 * Turns routing descriptions into bus events that the app then runs. A routing description is a
 * list of key/object entries that comes from server routing maps, deep-link responses or JSON
 * strings. findPath is the core: it reorders a leading tracking entry and folds a path that starts
 * at home into one back navigation. It maps each remaining entry through buildEvent and buildLink,
 * and stops at events that carry the rest of the path themselves. Events that follow a
 * ShowSectionEvent are parked in the in-memory cache under a generated key, and
 * getAndRemoveFutherEventFromMap hands them out once. The replaceCurrentFragment flag is state
 * shared between the goto helpers and the INTERNAL_BOTTOMPAGE handling, so the order of those
 * calls matters.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.FindFragmentEvent;
import de.dravirix.app.bus.MenuToggleEvent;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.OAuthEvent;
import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.PutFragmentOnBottomNavigationStackEvent;
import de.dravirix.app.bus.ReInitContextEvent;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.bus.ReplaceFragmentEvent;
import de.dravirix.app.bus.ReplaceSectionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShareCalendarEvent;
import de.dravirix.app.bus.ShareNativeEvent;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowBasketEvent;
import de.dravirix.app.bus.ShowConsentPageEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.bus.SwitchBottomNavTabEvent;
import de.dravirix.app.bus.SwitchToTabEvent;
import de.dravirix.app.bus.SynchronizeServiceEvent;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.bus.TrackingEvent;
import de.dravirix.app.bus.TriggerServiceEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.qrscan.UserScanActivity;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Each instance holds its own replaceCurrentFragment flag, so callers that build bottom-page
 * entries and the call that resolves them need to use the same instance.
 */
public class InAppNavigatorService {

    final static String TAG = InAppNavigatorService.class.getSimpleName();

    /**
     * Value of "urlType" that buildLink splits further by scheme and suffix, and that
     * gotoInternalPage and loadMacroPage write.
     */
    public static final String INTERNAL_PAGE = "INTERNAL_PAGE";
    public static final String INTERNAL_EVENT = "INTERNAL_EVENT";
    public static final String HOME_PAGE_KEY = "home";
    /**
     * Key of entries that mean "return to this page". Such entries are consumed in
     * removeFirstAndFindPath and findPath, and getHomeUrlOrPage reads them back.
     */
    public static final String HOME_URL_KEY = "homeUrl";
    public static final String BOTTOM_NAVIGATION = "bottomNavigation";
    public static final String TAB_HOME_PAGE_HOME = "tabPageHome";
    public static final String TAB_PAGE_HIGHLIGHTS = "tabHomeHighlights";
    /**
     * urlType value that buildLink turns into a ReInitContextEvent and that
     * getInitContextUrlFromRouting searches for.
     */
    public static final String REINITIALIZE = "REINITIALIZE";
    private boolean replaceCurrentFragment = true;
    private String httpScheme = "http://";
    private String pageScheme = "page://";
    private String systemScheme = "system://";
    /**
     * Routing-map key for a JSON routing string attached to a macro page. buildLink passes it into
     * the ShowSectionEvent, and getEventFromJson can turn it back into events.
     */
    public static final String POST_ROUTING = "PostInsAppRouting";


    @Inject
    Context appContext;

    /**
     * Lazy, so the cache is fetched only when events are actually parked or taken back.
     */
    @Inject
    Lazy<CrunchifyInMemoryCache> lazyMemoryCache;

    @Inject
    ContextService contextService;
    @Inject
    DataLoader dataLoader;
    /**
     * Fetched lazily; findPath pauses tracking through it.
     */
    @Inject
    Lazy<TrackingService> lazyTrackingService;
    /**
     * Used only by the check-in branch of buildLink, which saves, reads and clears the barcode
     * there.
     */
    @Inject
    Lazy<UserAddressService> lazyUserAddressService;

    @Inject
    IntentBuilder intentBuilder;

    public InAppNavigatorService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Wraps the list in a cache entry; findPath calls this with keys it has just stored in a
     * ShowSectionEvent.
     */
    public void addFurtherEvent2Map(String key, List<InAppNavigatorEvent> inAppNavigatorEventList) {
        lazyMemoryCache.get().put(key, new InAppNavigationCacheEntry(inAppNavigatorEventList));
    }

    /**
     * One-shot handoff: the entry is removed before its list is returned, so a second call with
     * the same key, or a call with an unknown key, gives null.
     */
    public List<InAppNavigatorEvent> getAndRemoveFutherEventFromMap(String key) {
        InAppNavigationCacheEntry entry = lazyMemoryCache.get().getInAppNavigationEventList(key);
        if (entry != null) {
            lazyMemoryCache.get().remove(key);
            List<InAppNavigatorEvent> resultList = entry.inAppNavigatorEventList;
            if (resultList != null) {
                lazyMemoryCache.get().remove(key);
            }
            return resultList;
        }
        return null;
    }

    /**
     * Drops a leading homeUrl entry and all back-to-home entries before resolving the path.
     */
    public ArrayList<InAppNavigatorEvent> removeFirstAndFindPath(ArrayList<InAppLinkContent> content) {
        ArrayList<InAppLinkContent> resultContent = new ArrayList<>();
        for (InAppLinkContent inAppLinkContent : content) {
            if ((!HOME_URL_KEY.equals(inAppLinkContent.key) || (0 < resultContent.size())) && !isBackToHome(inAppLinkContent)) {
                resultContent.add(inAppLinkContent);
            }
        }
        return findPath(resultContent);
    }

    /**
     * The raw routing maps are converted to link entries first, then resolved exactly like any
     * other path.
     */
    public ArrayList<InAppNavigatorEvent> convertAndfindPath(List<Map<String, Object>> inAppRouting) {
        return findPath(Type.convertRouting2InApp(inAppRouting));
    }

    /**
     * Returns an empty list for null or empty input. The given list is changed in place when a
     * leading tracking entry is moved.
     */
    public ArrayList<InAppNavigatorEvent> findPath(ArrayList<InAppLinkContent> inAppLinkContent) {
        InAppNavigatorEvent inAppNavigatorEvent;
        ArrayList<InAppNavigatorEvent> inAppNavigatorEventResult = new ArrayList<>();
        if ((inAppLinkContent == null) || inAppLinkContent.isEmpty()) {
            return inAppNavigatorEventResult;
        }
        // Tracking is paused while the routing events are processed
        lazyTrackingService.get().pauseTracking();
        // A leading tracking entry is moved behind the following entry
        if ((1 < inAppLinkContent.size()) && ("tracking".equals(inAppLinkContent.get(0).key))) {
            InAppLinkContent content = inAppLinkContent.get(0);
            inAppLinkContent.remove(0);
            inAppLinkContent.add(1, content);
        }

        ArrayList<InAppLinkContent> inAppList = null;
        for (InAppLinkContent content : inAppLinkContent) {
            if (!HOME_URL_KEY.equals(content.key) && !isBackToHome(content)) {
                if (inAppList == null) {
                    break;
                }
            }
            if (inAppList == null) {
                inAppList = new ArrayList<>();
            }
            inAppList.add(content);
        }
        // If the path starts with homeUrl immediately send to back navigation
        if (inAppList != null) {
            // The whole path rides on a NavigateBackEvent(1) as its link list and no other event
            // is built, so the handler of the back step receives the rest of the path.
            NavigateBackEvent event = new NavigateBackEvent(1);
            event.setInAppLinkList(inAppList);
            inAppNavigatorEvent = new InAppNavigatorEvent(false, event);
            inAppNavigatorEventResult.add(inAppNavigatorEvent);
            return inAppNavigatorEventResult;
        }

        // Entries for which buildEvent gives null produce no event and are skipped.
        for (int i = 0; i < inAppLinkContent.size(); i++) {
            InAppNavigatorEvent event;
            InAppLinkContent linkContent = inAppLinkContent.get(i);
            if ((event = buildEvent(linkContent.key, linkContent.obj)) != null) {
                RxBus.Event resultEvent = event.contextEvent;
                if (resultEvent instanceof NavigateBackEvent) {
                    NavigateBackEvent navigateBackEvent = ((NavigateBackEvent) resultEvent);
                    String url = null;
                    if (linkContent.obj instanceof Map) {
                        url = (String) (((Map<?, ?>) linkContent.obj).get("url"));
                        if ((url != null) && url.startsWith(pageScheme)) {
                            url = url.substring(pageScheme.length());
                        }
                    }
                    inAppList = new ArrayList<>();
                    if (url != null) {
                        inAppList = createHomeUrlLink(url);
                    }
                    // Add the further event to the list
                    if (i < (inAppLinkContent.size() + 1)) {
                        for (int j = (i + 1); j < inAppLinkContent.size(); j++) {
                            inAppList.add(inAppLinkContent.get(j));
                        }
                    }
                    ((NavigateBackEvent) event.contextEvent).setInAppLinkList(inAppList);
                    inAppNavigatorEventResult.add(event);
                    break;
                } else if (resultEvent instanceof SwitchToTabEvent) {
                    inAppList = new ArrayList<>();
                    // Add the further event to the list
                    if (i < (inAppLinkContent.size() + 1)) {
                        for (int j = (i + 1); j < inAppLinkContent.size(); j++) {
                            inAppList.add(inAppLinkContent.get(j));
                        }
                    }
                    if (0 < inAppList.size()) {
                        InAppNavigatorEvent childEvent = new InAppNavigatorEvent(false, new NavigateBackEvent(0));
                        ((NavigateBackEvent) childEvent.contextEvent).setInAppLinkList(inAppList);
                        ((SwitchToTabEvent) event.contextEvent).setPostEvent(childEvent);
                        inAppNavigatorEventResult.add(event);
                        break;
                    }
                    // Reached only when this entry was the last one, so adding it and going on
                    // ends the loop as well.
                    inAppNavigatorEventResult.add(event);
                } else if (resultEvent instanceof SwitchBottomNavTabEvent) {
                    ((SwitchBottomNavTabEvent) resultEvent).setNextEvents(inAppLinkContent);
                    inAppNavigatorEventResult.add(event);
                    break;
                } else {
                    // Every other event is appended, and mapping carries on with the next entry.
                    inAppNavigatorEventResult.add(event);
                }
            }
        }
        // All events after a ShowSectionEvent are cached under a key stored in that event
        if (!inAppNavigatorEventResult.isEmpty()) {
            // Example: results [A, S1, B, C, S2, D] with S1, S2 sections. S1 caches [B, C, S2], S2
            // caches [D], and [A, S1] is returned. Each section's cached slice runs up to and
            // including the next section, which holds the key for the slice after it.
            ArrayList<Integer> showSectionIndex = new ArrayList<>();
            for (int i = 0; i < inAppNavigatorEventResult.size(); i++) {
                if (inAppNavigatorEventResult.get(i).contextEvent instanceof ShowSectionEvent) {
                    showSectionIndex.add(i);
                }
            }
            int lastIndex = -1;
            for (int i = 0; i < showSectionIndex.size(); i++) {
                int startIndex;
                int nextIndex;
                Integer currentIndex = showSectionIndex.get(i);
                InAppNavigatorEvent event = inAppNavigatorEventResult.get(currentIndex);
                if ((event.contextEvent instanceof ShowSectionEvent)) {
                    // The ShowSection is not the last element
                    if (currentIndex != (inAppNavigatorEventResult.size() - 1)) {
                        if (lastIndex == -1) {
                            // Set only for the first section that has followers; everything after
                            // that section is handed out through the cache chain instead of being
                            // returned.
                            lastIndex = currentIndex + 1;
                        }
                        startIndex = currentIndex + 1;
                        if (i == (showSectionIndex.size() - 1)) {
                            nextIndex = inAppNavigatorEventResult.size();
                        } else {
                            nextIndex = showSectionIndex.get(i + 1) + 1;
                        }
                        // Keys have the form furtherEvents1_<millis>_<index>, and
                        // getAndRemoveFutherEventFromMap hands each one out only once.
                        String key = "furtherEvents1_" + System.currentTimeMillis() + "_" + i;
                        ((ShowSectionEvent) event.contextEvent).setCachedFurtherEventKey(key);
                        addFurtherEvent2Map(key, new ArrayList<>(inAppNavigatorEventResult.subList(startIndex, nextIndex)));
                    }
                }
            }
            // No section had anything after it, so nothing was cached and the list is returned
            // unchanged.
            if (lastIndex == -1) {
                return inAppNavigatorEventResult;
            } else {
                return new ArrayList<>(inAppNavigatorEventResult.subList(0, lastIndex));
            }
        }
        return inAppNavigatorEventResult;
    }

    /**
     * The key must not be null, since a switch on a null String throws NullPointerException.
     * Unknown keys and values of the wrong type give null. Callers receive the bus event together
     * with the keepContext flag chosen per case.
     */
    public InAppNavigatorEvent buildEvent(String key, Object obj) {
        switch (key) {
            case "shareCalendar":
                if (obj instanceof Map) {
                    Map<String, Object> event = (Map<String, Object>) obj;
                    return new InAppNavigatorEvent(true, new ShareCalendarEvent(event));
                }
                if (obj instanceof String) {
                    return new InAppNavigatorEvent(true, new SwitchToTabEvent((String) obj));
                }
                break;
            case "openMenu":
                if (obj instanceof Boolean) {
                    // true maps to Open and false to Closed; any non-Boolean value gives no event.
                    MenuToggleEvent.MenuDisplayState openState = (Boolean) obj ? MenuToggleEvent.MenuDisplayState.Open : MenuToggleEvent.MenuDisplayState.Closed;
                    return new InAppNavigatorEvent(true, new MenuToggleEvent(openState));
                }
                break;
            case "tabName":
                if (obj instanceof String) {
                    return new InAppNavigatorEvent(true, new SwitchToTabEvent((String) obj));
                }
                break;
            case "stepBack":
                // Any Number is accepted; e.g. a Gson-parsed 2.0 becomes a back step of 2.
                if (obj instanceof Number) {
                    return new InAppNavigatorEvent(false, new NavigateBackEvent(((Number) obj).intValue()));
                }
                break;
            case "routingUrl":
                return buildLink(obj);
            case "tracking":
                // Built without checking the type of obj; the value is passed through Type.asMap.
                return new InAppNavigatorEvent(true, new TrackingEvent(Type.asMap(obj)));
            case "popup":
                if (obj instanceof Map) {
                    return new InAppNavigatorEvent(true, new ShowAlertEvent((Map<String, Object>) obj, false));
                }
                break;
            case "bottomTab":
                if (obj instanceof String) {
                    return new InAppNavigatorEvent(true, new SwitchBottomNavTabEvent((String) obj));
                }
                Log.w(TAG, "** buildEvent : key :" + key + ", value :" + obj + ", with no event !");
                break;
            case "refreshParent":
                // The value of the entry is ignored; a refreshParent entry always gives the same
                // event.
                return new InAppNavigatorEvent(false, new RefreshPageEvent(true));
            case "refreshSeatmap":
                break;
            // homeUrl entries are normally consumed in findPath when they lead the path, so one
            // that reaches here came later in the list and produces no event.
            case "homeUrl":
                Log.w(TAG, " buildEvent( " + key + "," + obj + " ) this is not the first entry !!!!");
                break;
            case "shareNative":
                if (obj instanceof Map) {
                    Map<String, String> event = (Map<String, String>) obj;
                    // The map is passed on as a String-to-String map without its values being
                    // checked.
                    return new InAppNavigatorEvent(true, new ShareNativeEvent(event, null));
                }
                break;
            case "downloadWallet":
                if (obj instanceof String) {
                    // Opened with no referrer, unlike EXTERNAL links in buildLink.
                    return new InAppNavigatorEvent(true, new OpenBrowserEvent((String) obj, null));
                }
                break;
            case "internalEvent":
                return createInternalEvent(obj);
            case "RELOAD_PAGE":
                // When obj is not a Map, url and params stay null, but an event is still returned.
                Map<String, Object> param = null;
                String url = null;
                if (obj instanceof Map) {
                    Map<String, Object> event = (Map<String, Object>) obj;
                    url = (String) event.get("url");
                    if (event.get("params") instanceof Map) {
                        param = (Map<String, Object>) event.get("params");
                    }
                }
                return new InAppNavigatorEvent(true, new ReloadPageEvent(url, param));
            default:
                Log.w(TAG, "** buildEvent : key :" + key + ", value :" + obj + ", with no event !");
        }
        return null;
    }

    /**
     * Only the class name SynchronizeServiceEvent is recognised. Any other name still gives a
     * wrapper whose contextEvent is null. A non-Map value gives null.
     * createPostRoutingInternalEvent writes maps of this shape.
     */
    private InAppNavigatorEvent createInternalEvent(Object obj) {
        if (obj instanceof Map) {
            Map<String, Object> event = (Map<String, Object>) obj;
            String className = (String) event.get("className");
            Map<String, Object> params = (Map<String, Object>) event.get("params");
            RxBus.Event classInstance = null;
            if (className != null) {
                switch (className) {
                    case "SynchronizeServiceEvent":
                        classInstance = getClassInstance(className, SynchronizeServiceEvent.class);
                        ((SynchronizeServiceEvent) classInstance).setParams(params);
                        break;
                    default:
                        break;
                }
            }
            return new InAppNavigatorEvent(true, classInstance);
        }
        return null;
    }

    /**
     * Loads the event class by simple name from the de.dravirix.app.bus package, or clazz itself
     * when the name is empty, through its public no-argument constructor. Any failure is logged
     * and gives null.
     */
    private <T> T getClassInstance(String eventName, Class<T> clazz) {
        T instance = null;
        try {
            if (StringUtil.isNotEmpty(eventName)) {
                // The simple name is resolved inside the bus package, so only classes from that
                // package can be loaded this way.
                Class<?> eventClazz = Class.forName("de.dravirix.app.bus." + eventName);
                instance = (T) eventClazz.getConstructor().newInstance();
            } else {
                Class<?> declaredClass = Class.forName(clazz.getName());
                instance = (T) declaredClass.getConstructor().newInstance();
            }
            // The public fields are looked up but not used yet
            clazz.getFields();
        } catch (Exception e) {
            // Catches ClassNotFoundException, NoSuchMethodException and reflective construction
            // failures alike.
            Log.e(TAG, "getClassInstance name :'" + eventName + "', class :" + clazz.getSimpleName(), e);
        }
        return instance;
    }

    /**
     * Needs a Map with "urlType" and either "url" or urlType BASKET; anything else gives null.
     * Values read as strings must be strings when present, or the casts throw ClassCastException.
     * An unmatched urlType also gives null.
     */
    public InAppNavigatorEvent buildLink(Object obj) {
        if ((obj != null) && (obj instanceof Map)) {
            Map<String, Object> data = (Map<String, Object>) obj;
            if (data.containsKey("urlType") && (data.containsKey("url") || (data.get("urlType").equals("BASKET") ))) {
                String url = (String) data.get("url");
                String urlType = (String) data.get("urlType");
                String referrerUrl = (String) data.get("referer");
                String title = (String) data.get("label");
                String reinitWaitingroom = (String) data.get("reinitWaitingroom");
                // Only the macro branch fills this; elsewhere it stays null.
                String postInsAppRouting = null;
                Map<String, Object> param = null;
                if (data.get("params") instanceof Map) {
                    param = (Map<String, Object>) data.get("params");
                }
                switch (urlType) {
                    case "INTERNAL_PAGE":
                        if ((url != null) && url.startsWith(pageScheme)) {
                            if (url.endsWith("ossVersion")) {
                                // The activity intent comes from a fresh "ossVersion" section with
                                // its id renumbered.
                                Intent intent = intentBuilder.buildActivityIntent(appContext, new Section("ossVersion").renumberSectionId());
                                return new InAppNavigatorEvent(true, new StartActivityEvent(intent));
                            } else if (url.contains("://offlinetickets")) {
                                // The query text decides the service trigger: "reload=false" only
                                // shows the offline ticket, and any other offlinetickets link
                                // reloads first.
                                if (url.contains("reload=false")) {
                                    return new InAppNavigatorEvent(false, new TriggerServiceEvent("showOfflineTicket"));
                                } else {
                                    return new InAppNavigatorEvent(false, new TriggerServiceEvent("startReloadAndShowOfflineTicket"));
                                }
                            } else if (url.endsWith(IntentBuilder.CHECKIN_PAGE) || url.endsWith(IntentBuilder.CHECKIN_SCAN_PAGE)) {
                                // a check-in code in the link's "code" is handed to the check-in as if scanned
                                UserAddressService userAddressService = lazyUserAddressService.get();
                                // The order matters: the params are saved first, the barcode is
                                // read into the intent next, and it is cleared last. This way a
                                // later check-in does not pick up the same code.
                                userAddressService.saveInAppNavigationAddressesOrBarcode(param);
                                Intent intent = new Intent(appContext, UserScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("QR_CODE", userAddressService.getBarcode())
                                        .putExtra(IntentBuilder.INTENT_CHECKIN_PARAMS, url.substring(pageScheme.length()));
                                userAddressService.clearBarcode();
                                return new InAppNavigatorEvent(true, new StartActivityEvent(intent));
                            } else if (url.endsWith("trackingConsent")) {
                                return new InAppNavigatorEvent(true, new ShowConsentPageEvent());
                            } else if (url.endsWith("login")) {
                                // With OAuth login configured, an OAuth event is sent, and
                                // androidReloadPage defaults to false. Otherwise the configured
                                // pageLogin url is shown as a section with the same params.
                                if (contextService.hasOAuthLogin()) {
                                    boolean reloadPage = Type.asBool(data.get("androidReloadPage"), false);
                                    return new InAppNavigatorEvent(true, new OAuthEvent(true, true, null, reloadPage, null));
                                }
                                url = contextService.getUrl("pageLogin");
                                return new InAppNavigatorEvent(false, new ShowSectionEvent(url, param));
                            } else if (url.endsWith("logout")) {
                                return new InAppNavigatorEvent(true, new OAuthEvent(false));
                            } else {
                                // Return to specific page
                                NavigateBackEvent event = new NavigateBackEvent(1);
                                event.setInAppLinkList(createHomeUrlLink(url.substring(pageScheme.length())));
                                return new InAppNavigatorEvent(false, event);
                            }
                        } else if (url.startsWith("macro:")) {
                            if (data.get(POST_ROUTING) instanceof String) {
                                postInsAppRouting = (String) data.get(POST_ROUTING);
                            }
                            // The JSON post-routing string travels with the section event and can
                            // later be decoded with getEventFromJson.
                            return new InAppNavigatorEvent(false, new ShowSectionEvent(url, param, postInsAppRouting));
                        } else {
                            return new InAppNavigatorEvent(false, new ShowSectionEvent(url, param));
                        }
                    case "INTERNAL_SECTION":
                        // Without "replaceId" the switch breaks and the method returns null.
                        String targetId = (String) data.get("replaceId");
                        if (targetId != null) {
                            return new InAppNavigatorEvent(false, new ReplaceSectionEvent(targetId, url));
                        }
                        break;
                    case "BASKET": {
                        // Reads "title" instead of "label", plus "type" and "updateSequenceUrl",
                        // and passes them to ShowBasketEvent in that order.
                        title = (String) data.get("title");
                        String backImage = (String) data.get("type");
                        String disableTracking = (String) data.get("updateSequenceUrl");
                        if (StringUtil.isEmpty(url)) {
                            url = postInsAppRouting;
                        }
                        return new InAppNavigatorEvent(false, new ShowBasketEvent(url, title, backImage, disableTracking));
                    }
                    case "INTERNAL_APP_BROWSER":
                        String saveResponse = (String) data.get("type");
                        String updateSequenceUrl = (String) data.get("updateSequenceUrl");
                        // The fourth argument is true only when "type" equals one specific
                        // literal; the extra url comes from "updateSequenceUrl".
                        ShowWebPageEvent event = new ShowWebPageEvent(url, null, true, "fansale".equals(saveResponse), updateSequenceUrl);
                        return new InAppNavigatorEvent(true, event);
                    case "INTERNAL_BOTTOMPAGE":
                        if (url.startsWith(pageScheme)) {
                            replaceCurrentFragment = false;
                            String category = url.substring(pageScheme.length());
                            return new InAppNavigatorEvent(false, new FindFragmentEvent(category));
                        }
                        if (replaceCurrentFragment) {
                            // Replace current fragment
                            replaceCurrentFragment = true;
                            return new InAppNavigatorEvent(false, new ReplaceFragmentEvent(url));
                        }
                        // Reset replaceCurrentFragment variable
                        replaceCurrentFragment = true;
                        return new InAppNavigatorEvent(false, new PutFragmentOnBottomNavigationStackEvent(url));
                    case REINITIALIZE:
                        return new InAppNavigatorEvent(false, new ReInitContextEvent(url, reinitWaitingroom));
                    case "HTML":
                        // Uses "label" as the title and keepContext false, while INTERNAL_WEBVIEW
                        // below uses "title" and true.
                        return new InAppNavigatorEvent(false, new ShowWebPageEvent(url, title));
                    case INTERNAL_EVENT:
                        // Logged only; the switch breaks and the method returns null, so this
                        // urlType produces no event here.
                        Log.d(TAG, "INTERNAL_EVENT");
                        break;
                    case "INTERNAL_WEBVIEW":
                        title = (String) data.get("title");
                        return new InAppNavigatorEvent(true, new ShowWebPageEvent(url, title));
                    case "INTERNAL_DIALOG":
                        String dialogType = (String) data.get("dialogType");
                        InAppNavigatorEvent dialogEvent = new InAppNavigatorEvent(true, new ShowDialogEvent(dialogType, url, param));
                        return dialogEvent;
                    case "RELOAD_PAGE":
                        return new InAppNavigatorEvent(true, new ReloadPageEvent(url, param));
                    case "EXTERNAL":
                        // System Setting
                        // system://app_setting
                        if (url.startsWith(systemScheme)) {
                            if (url.endsWith("app_setting")) {
                                return new InAppNavigatorEvent(false, new SystemSettingEvent(null));
                            }
                            Log.w(TAG, "EXTERNAL " + url + ", not supported");
                            return null;
                        }
                        return new InAppNavigatorEvent(false, new OpenBrowserEvent(url, referrerUrl));
                }
            }
        }
        return null;
    }

    /**
     * Wraps an event that already exists with the chosen keepContext flag, without any routing
     * lookup.
     */
    public InAppNavigatorEvent createRoutingEventFromRxEvent(boolean keepContext, RxBus.Event rxEvent) {
        return new InAppNavigatorEvent(keepContext, rxEvent);
    }

    /**
     * Returns the url of the first routingUrl entry whose urlType is REINITIALIZE and whose url is
     * not empty. Returns null for null input or no match.
     */
    public static String getInitContextUrlFromRouting(ArrayList<InAppLinkContent> inAppLinkContent) {
        if (inAppLinkContent == null) {
            return null;
        }
        for (InAppLinkContent content : inAppLinkContent) {
            if (("routingUrl".equals(content.key)) && (content.obj instanceof Map)) {
                Map<String, Object> data = (Map<String, Object>) content.obj;
                String urlType = (String) data.get("urlType");
                String url = (String) data.get("url");
                if ((REINITIALIZE.equals(urlType)) && StringUtil.isNotEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at routingUrl entries with urlType RELOAD_PAGE. Entries with the top-level key
     * RELOAD_PAGE, such as those from createReloadPageLink, are not counted.
     */
    public boolean isReloadEvent(ArrayList<InAppLinkContent> inAppLinkContent) {
        if (inAppLinkContent != null) {
            for (InAppLinkContent content : inAppLinkContent) {
                if (("routingUrl".equals(content.key)) && (content.obj != null) && (content.obj instanceof Map)) {
                    Map<String, Object> data = (Map<String, Object>) content.obj;
                    String urlType = (String) data.get("urlType");
                    if ("RELOAD_PAGE".equals(urlType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null deep link gives an empty list without any network call. A missing inAppLink endpoint
     * gives an error Flowable.
     */
    public Flowable<List<Map<String, Object>>> loadRoutingForDeepLink(String deepLink) {
        if (deepLink == null) {
            return Flowable.just(Collections.emptyList());
        }
        if (StringUtil.isEmpty(contextService.getUrl("inAppLink"))) {
            return Flowable.error(new Exception("No inAppLink in initContext isCdnEnabled=" + contextService.isCdnEnabled()));
        }

        Map<String, String> params = new HashMap<>();
        params.put("deeplink", deepLink);

        // The deep link is posted as the single form field "deeplink". The reply's data map is
        // expected to hold the routing list under "routing".
        Flowable<?> flowable = dataLoader.postDataToServerAsync(contextService.getUrl("inAppLink"), params);
        return flowable.flatMap(metaData -> {
            if (metaData instanceof DataResponse) {
                if (((DataResponse) metaData).getData() != null) {
                    Map<String, Object> response = (Map<String, Object>) ((DataResponse) metaData).getData();
                    return Flowable.just((List<Map<String, Object>>) response.get("routing"));
                }
            }
            // A reply that is not a DataResponse, or one with null data, also gives an empty
            // routing list.
            return Flowable.just(Collections.emptyList());
        });
    }

    public ArrayList<InAppLinkContent> createHomeUrlLink(String getParams) {
        ArrayList<InAppLinkContent> inAppLinkContent = new ArrayList<>();
        if (getParams.startsWith(httpScheme)) {
            inAppLinkContent.add(new InAppLinkContent(HOME_URL_KEY, getParams));
        } else {
            if (getParams.endsWith("ossVersion")) {
                inAppLinkContent.add(new InAppLinkContent("InternalActivity", getParams));
            } else {
                inAppLinkContent.add(new InAppLinkContent(HOME_URL_KEY, pageScheme + getParams));
            }
        }
        return inAppLinkContent;
    }

    public InAppNavigatorEvent createSectionEvent(String sectionId) {
        // keepContext false, the same as the ShowSectionEvents that buildLink creates.
        return new InAppNavigatorEvent(false, new ShowSectionEvent(sectionId));
    }

    public String getHomeUrlOrPage(NavigateBackEvent navigateBackEvent) {
        String homeParams = null;
        for (InAppLinkContent content : navigateBackEvent.getInAppLinkList()) {
            if (content.key.equals(HOME_URL_KEY)) {
                homeParams = Type.asString(content.obj);
                if (homeParams.startsWith(pageScheme)) {
                    return homeParams.substring(pageScheme.length());
                }

            }
        }
        return homeParams;
    }

    public InAppLinkContent gotoTab(String tabPage) {
        // Resolved by buildEvent into a SwitchToTabEvent.
        return new InAppLinkContent("tabName", tabPage);
    }

    public InAppLinkContent gotoComboSearch() {
        // Goes through the INTERNAL_PAGE branch of buildLink with the configured comboTabsHome
        // url.
        return gotoInternalPage(contextService.getUrl("comboTabsHome"));
    }

    public InAppLinkContent gotoBottomComboSearch() {
        replaceCurrentFragment = true;
        return gotoInternalBottomPage(contextService.getUrl("comboTabsHome"));
    }


    public InAppLinkContent gotoBottomNavTab(String tabNavigationName) {
        // Resolved by buildEvent into a SwitchBottomNavTabEvent, which makes findPath stop there.
        return new InAppLinkContent("bottomTab", tabNavigationName);
    }

    public InAppLinkContent gotoMyEvents() {
        return gotoInternalPage(contextService.getMyEventOverviewUrl());
    }

    public InAppLinkContent gotoBottomMyEvents() {
        // Sets the flag like gotoBottomComboSearch, so a non-page overview url replaces the
        // current fragment.
        replaceCurrentFragment = true;
        return gotoInternalBottomPage(contextService.getMyEventOverviewUrl());
    }

    public InAppLinkContent gotoInternalPage(String path) {
        Map<String, Object> routing = new HashMap<>();
        routing.put("urlType", INTERNAL_PAGE);
        routing.put("url", path);
        return new InAppLinkContent("routingUrl", routing);
    }

    /**
     * Resolved by the INTERNAL_BOTTOMPAGE branch of buildLink, whose result depends on
     * replaceCurrentFragment.
     */
    public InAppLinkContent gotoInternalBottomPage(String path) {
        Map<String, Object> routing = new HashMap<>();
        routing.put("urlType", "INTERNAL_BOTTOMPAGE");
        routing.put("url", path);
        return new InAppLinkContent("routingUrl", routing);
    }


    public ArrayList<InAppLinkContent> createReloadPageLink(String url) {
        ArrayList<InAppLinkContent> inAppLinkContent = new ArrayList<>();
        // Uses the top-level RELOAD_PAGE key with the url string as its value, so buildEvent reads
        // it instead of buildLink.
        inAppLinkContent.add(new InAppLinkContent("RELOAD_PAGE", url));
        return inAppLinkContent;
    }

    public ArrayList<InAppLinkContent> createRefreshParent() {
        ArrayList<InAppLinkContent> inAppLinkContent = new ArrayList<>();
        // The null value is fine, because buildEvent ignores the value for refreshParent.
        inAppLinkContent.add(new InAppLinkContent("refreshParent", null));
        return inAppLinkContent;
    }

    public ArrayList<InAppLinkContent> loadMacroPage(String url, Map<String, Object> data, String postInsAppRouting) {
        Map<String, Object> routingUrl = new HashMap<>();
        routingUrl.put("urlType", "INTERNAL_PAGE");
        routingUrl.put("url", url);
        // Empty params and an empty post-routing string are left out, so the macro branch of
        // buildLink sees them as absent.
        if ((data != null) && !data.isEmpty()) {
            routingUrl.put("params", data);
        }
        if (StringUtil.isNotEmpty(postInsAppRouting)) {
            routingUrl.put(InAppNavigatorService.POST_ROUTING, postInsAppRouting);
        }
        ArrayList<InAppLinkContent> inAppLinkContent = new ArrayList<>();
        inAppLinkContent.add(new InAppLinkContent("routingUrl", routingUrl));
        return inAppLinkContent;
    }

    /**
     * Produces a JSON array with one object whose "internalEvent" map holds urlType, className
     * and, when not empty, params. createInternalEvent reads this shape after getEventFromJson
     * parses it.
     */
    public String createPostRoutingInternalEvent(String name, Map<String, Object> params) {
        List<Map<String, Object>> insRouting = new ArrayList<>();
        Map<String, Object> internalEvent = new HashMap<>();
        internalEvent.put("urlType", INTERNAL_EVENT);
        internalEvent.put("className", name);
        if ((params != null) && !params.isEmpty()) {
            internalEvent.put("params", params);
        }
        Map<String, Object> event = new HashMap<>();
        event.put("internalEvent", internalEvent);
        insRouting.add(event);
        return new Gson().toJson(insRouting);
    }

    public List<InAppNavigatorEvent> getEventFromJson(String postInsAppRouting) {
        // Gson parses into plain lists and maps, so numbers in the JSON arrive as Double, as
        // stepBack handling expects.
        List<Map<String, Object>> insRouting = new Gson().fromJson(postInsAppRouting, ArrayList.class);
        return convertAndfindPath(insRouting);
    }

    private boolean isBackToHome(InAppLinkContent inAppLinkContent) {
        if (inAppLinkContent.obj instanceof Map) {
            Map<String, Object> paramMap = (Map<String, Object>) inAppLinkContent.obj;
            String urlParam = (String) paramMap.get("url");
            return ((urlParam != null) && urlParam.equals(pageScheme+HOME_PAGE_KEY));
        }
        return false;
    }

    // *******************************************************************************************************
    //                                  I N A P P    N A V I G A T O R   C L A S S E S
    // *******************************************************************************************************

    public class InAppNavigatorEvent implements Serializable {
        /**
         * Chosen per event type in buildEvent and buildLink and carried unchanged to whoever runs
         * the event.
         */
        public final boolean keepContext;
        /**
         * May be null, e.g. for an internal event whose class name is not recognised.
         */
        public final RxBus.Event contextEvent;

        public InAppNavigatorEvent(boolean keepContext, RxBus.Event event) {
            this.keepContext = keepContext;
            this.contextEvent = event;
        }

        @Override
        public String toString() {
            // Guards against a null event, which createInternalEvent can produce.
            return "InAppNavigatorEvent{" +
                    "keepContext=" + keepContext +
                    ", contextEvent=" + ((contextEvent == null) ? "null" : contextEvent.getEventInfo()) +
                    '}';
        }

    }

}
