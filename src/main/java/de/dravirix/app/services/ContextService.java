/*
 * Holds the configuration map that the app receives at startup and serves it to the rest of the
 * app by key. setInitialContext splits the incoming entries by value type. Strings land in
 * initialContext and are read through getUrl, getString and the named URL getters. Maps and other
 * values land in initialObject and are read through getObject, getBoolean and the typed helpers.
 * Every accepted entry is also mirrored into StateService under the path initialContext/key, and
 * both maps keep their entries until clearInitContextAndState empties them.
 */
package de.dravirix.app.services;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContextService {
    private static final String TAG = ContextService.class.getSimpleName();

    /**
     * Keys of the startup map. A key whose value arrived as a string is found only by getUrl and
     * getString; any other value is found only by getObject and getBoolean.
     */
    public static final String LOG_ENDPOINT = "logEndpoint";
    public static final String LOG_THRESHOLD = "logThreshold";
    public static final String AUTOCOMPLETE_DELAY = "autoCompleteDelay";

    //Die Pushes sind 30 Tage gültig
    public static final String PUSH_ACTIVATION_HOURS = "pushActivationHours";
    public static final String HOME = "home";
    public static final String INIT_CRM_CONTEXT = "initCrmContext";

    public static final String AUTOCOMPLETE_URL = "autoComplete";
    public static final String CRM = "crm";
    public static final String TEXT_RESOURCES = "textResources";
    public static final String NEW_MACRO_HASH = "NewMacroHash";
    public static final String MACRO_HASH = "macroHash";
    public static final String OFF_LINE_ORDERS = "offlineOrders";

    public static final String TAN_REQUEST_URL = "passCreateTanUrl";
    public static final String TAN_VALIDATE_URL = "passValidateTanUrl";
    public static final String VIRTUAL_TICKET_ALL_URL = "dravirixPassServerAllPasses";
    public static final String VIRTUAL_TICKET_ALL_URL20 = "eventimPassServerAllPassesV2";
    public static final String BASKET = "basket";
    public static final String BASKET_OK_URL = "basketOk";
    public static final String MACROS = "macros";

    public static final String MEDIA_STATUS = "mediaStatus";

    public static final String AKAMAI_PROTECTION = "detection";
    public static final String CDN_TOKEN_VALIDITY = "cdnTokenValidity";
    public static final String CDN_ENABLED = "cdnEnabled";
    public static final String CDN_SUB_CUSTOMER_ID = "cdnSubDomain";
    public static final String USERLOGOUT = "userLogout";
    public static final String PAGELOGIN = "pageLogin";
    public static final String PUSH_REGISTER = "pushRegister";
    public static final String PUSH_REGISTER_BODY = "pushRegisterBody";
    public static final String PUSH_UNREGISTER = "pushUnregister";
    public static final String PUSH_UNREGISTER_BODY = "pushUnregisterBody";
    public static final String DEVICE_STATUS_URL = "deviceStatus";

    public static final String SCAN_VISITOR_DATA = "visitorData";
    public static final String SCAN_VISITOR_SEAT = "visitorSeatInfo";
    public static final String INAPPLINK_URL = "inAppLink";

    public static final String CONSENT_REQUIRED = "consentRequired";
    public static final String CONSENT_SPLIT_TEST_B = "consentSplitTestB";
    public static final String CONSENT_URL = "consentUrl";
    private static final String QUEUEIT_URL = "TODo";
    public static final String OAUTH_DISCOVERY_URL = "keycloakDiscoveryUrl";
    public static final String OAUTH_CLIENT_NAME = "keycloakClientName";
    public static final String OAUTH_LOGIN_URL = "userLoginToken";
    public static final String MENU ="menu";
    public static final String BASE_TRACKING = "baseTracking";
    public static final String BOTTOM_HOME= "homeBottomNavUrl";

    public static final String COMBO_TABS_HOME_URL = "comboTabsHome";
    public static final String MY_EVENT_OVERVIEW_URL = "myEventOverviewUrl";


    public static final String OAUTH_PREFERED_PROVIDER = "keycloakPreferedSSOProvider";

    public static final String SEND_CURRENT_LOCATION = "send_current_location";

    /**
     * First element of every StateService path that setInitialContext writes.
     */
    private static final String STATE_KEY = "initialContext";

    @Inject
	StateService stateService;

    /**
     * ConcurrentHashMap rejects null keys and values, so every put here needs a non-null key and
     * value, and getUrl(null) throws.
     */
    private final Map<String, String> initialContext = new ConcurrentHashMap<>();
    /**
     * Holds the non-string values: maps are stored as shallow copies, and everything else is
     * stored as received.
     */
    private final Map<String, Object> initialObject = new ConcurrentHashMap<>();

    /**
     * Set only after a non-null map has been processed; nothing in this class resets it.
     */
    private boolean initDone = false;
    /**
     * Independent flag set by callers; clearInitContextAndState leaves it unchanged.
     */
    private boolean isOffLineState = false;

    public ContextService() {
        // The component fills stateService here, before any method that writes state can run.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    //region setContext
    @SuppressWarnings("unchecked")
    public void setInitialContext(Object initContextMap) {
        // Type.asMap decides what counts as a map; a null result only logs a warning and leaves
        // initDone unchanged.
        final Map<String, Object> map = (Map<String, Object>) Type.asMap(initContextMap);

        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
               // Null values are skipped because neither concurrent map can hold them.
               if(entry.getValue() !=null){
                 // String values go to initialContext only, so a flag sent as the string "true" is
                 // invisible to getBoolean, which returns false for it.
                 if (entry.getValue() instanceof String) {
                        initialContext.put(entry.getKey(), entry.getValue().toString());
                        stateService.update(Arrays.asList(STATE_KEY, entry.getKey()), entry.getValue().toString());
                    }
                    else if(entry.getValue() instanceof Map){
                         Map<String,Object> mapval= Type.asMap(entry.getValue());
                         // The nested map is copied into a new HashMap, so later changes to the
                         // incoming map object do not reach the stored entry. The copy is shallow,
                         // so its values are shared.
                         Map copy = new HashMap();
                         copy.putAll(mapval);
                         initialObject.put(entry.getKey(), copy);
                         stateService.update(Arrays.asList(STATE_KEY, entry.getKey()), copy);

                   }

                   else{
                         // Any other non-null value, such as a Boolean or Double, is kept as
                         // received, so readers must ask for its exact runtime type;
                         // getPushActivationHoursInMillis and getTokenValiditySec expect Double.
                         initialObject.put(entry.getKey(), entry.getValue());
                         stateService.update(Arrays.asList(STATE_KEY, entry.getKey()), entry.getValue());
                   }
               }

            }
            // Entries are added on top of what earlier calls stored, and a key is replaced only
            // when it is sent again.
            initDone = true;

        } else {
            Log.w(TAG, "initContextMap is null");
        }
    }

    public void clearInitContextAndState() {

        // Empties the mirrored state and its subjects before the local maps. initDone stays as it
        // was, so isInitDone can still be true while both maps are empty.
        stateService.clear();
        stateService.clearAllPublishSubject();
        initialContext.clear();
        initialObject.clear();

    }

    //endregion

    public boolean isInitDone() {
        return initDone;
    }

    public String getUrl(String key) {
        return initialContext.get(key);
    }

    public String getOriginMacroHash() {
        return  initialContext.get(MACRO_HASH);
    }

    public void setOriginMacroHash(final String macroHash) {
        // An empty or null hash is ignored, so the stored hash is never overwritten with nothing.
        if (!StringUtil.isEmpty(macroHash)) {
            initialContext.put(MACRO_HASH, macroHash);
        }
    }

    public void setNewMacroHash(final String macroHash) {
        if (!StringUtil.isEmpty(macroHash)) {
            initialContext.put(NEW_MACRO_HASH, macroHash);
        }
    }

    /**
     * With no origin hash the result is true. With an origin hash but no new hash the result is
     * false. Otherwise it is true only if the two differ, e.g. origin "a1" and new "a2" give true.
     */
    public boolean need2UpdateMacro() {
        final String originMacroHash = getOriginMacroHash();
        final String newMacroHash = getNewMacroHash();
        if(StringUtil.isEmpty(originMacroHash)){
            Log.w(TAG,"originMacroHash is empty");
            return true;
        }

        if(StringUtil.isEmpty(newMacroHash)){
            return false;
        }
        return !originMacroHash.equals(newMacroHash);
    }



    /**
     * Read from initialContext, so it is set either by setNewMacroHash or by a string entry under
     * the same key in setInitialContext.
     */
    public String getNewMacroHash(){
        return initialContext.get(ContextService.NEW_MACRO_HASH);
    }

    /**
     * Converts the configured hours to milliseconds. A stored Double is truncated before
     * multiplying, so 1.5 gives 1 × 3,600,000 = 3,600,000 ms, and 0 gives 0 after a warning.
     * Without an entry the result is 30 × 24 × 3,600,000 = 2,592,000,000 ms. A value of another
     * type makes the cast fail, which is logged and yields one hour.
     */
    public long getPushActivationHoursInMillis() {
        long hour = 3600000;//1h
        try {
            if (initialObject.get(PUSH_ACTIVATION_HOURS) != null) {
                Double temp = (Double) initialObject.get(PUSH_ACTIVATION_HOURS);
                if(temp.doubleValue() == 0){
                    Log.w(TAG,"pushActivationHours is 0");
                }
                return temp.longValue() * hour;
            } else {
                return 30 * 24 * hour;
            }
        } catch (Exception e) {
            Log.e(TAG, "getPushActivationHours '" + initialObject.get(PUSH_ACTIVATION_HOURS) + "'", e);
        }
        return hour;
    }

    /**
     * Class.cast turns a wrong type into null with a warning instead of throwing. Null also means
     * the key is absent or its value was sent as a string.
     */
    public <T> T getObject(String key, Class<T> type) {
        try {
            Object result = initialObject.get(key);
            if (result == null)
                return null;

            return type.cast(result);
        } catch (Exception e) {
            Log.w(TAG, "getObject key=" + key, e);
            return null;
        }
    }

    public boolean getBoolean(String key) {
        try {
            Object result = initialObject.get(key);
            if (result == null)
                return false;

            // Only a stored Boolean counts; any other type is logged and read as false, and so is
            // a missing key.
            return Boolean.class.cast(result);
        } catch (Exception e) {
            Log.w(TAG, "getBoolean key=" + key, e);
            return false;
        }

    }

    /**
     * Same lookup as getUrl: only string entries are found.
     */
    public String getString(String key) {
        return initialContext.get(key);
    }




    public boolean isOffLineState() {
        return isOffLineState;
    }

    public void setOffLineState(boolean offLineState) {
        this.isOffLineState = offLineState;
    }

	public boolean isConsentRequired() {
		return getBoolean(CONSENT_REQUIRED);
	}
    public boolean isConsentSplitTestB() {
        return getBoolean(CONSENT_SPLIT_TEST_B);
    }

	public String getConsentUrl() {
		return getUrl(CONSENT_URL);
	}

    public String getCdnSubCustomerId() {
        return getUrl(CDN_SUB_CUSTOMER_ID);
    }
    public void setCdnSubCustomerId(String oneTimeCustomerId) {
        // The value must be non-null because the concurrent map rejects null values; it replaces
        // the value loaded at startup.
        initialContext.put(CDN_SUB_CUSTOMER_ID, oneTimeCustomerId);
    }
    public boolean isNotCdnEnabled() {
        return !isCdnEnabled();
    }
    public boolean isCdnEnabled() {
        return getBoolean(CDN_ENABLED);
    }

    /**
     * Reads the Double through getObject, which already returns null for a missing key or a wrong
     * type. Type.asLong then converts it, and any failure there is logged and yields null.
     */
    public Long getTokenValiditySec() {
        Double tmp = null;
        try {
            tmp = getObject(CDN_TOKEN_VALIDITY, Double.class);
            if (tmp == null) {
                return null;
            }
            final Long result = Type.asLong(tmp);
            return result;
        } catch (Exception e) {
            Log.e(TAG, "getTokenValiditySec '" + tmp + "'", e);
            return null;
        }
    }
    public boolean hasOAuthLogin(){
        // True as soon as the discovery base URL is a non-empty string, without checking its form.
        if(StringUtil.isNotEmpty(initialContext.get(OAUTH_DISCOVERY_URL))){
            return true;
        }
	    return false;
    }
    public String getQueueIiURL(){
        return initialContext.get(QUEUEIT_URL);
    }

    public String getOAuthDiscoveryUrl(){
        // The well-known path is appended directly, so the stored base must end with a slash: a
        // base ending in "/realm/" gives a URL ending in
        // "/realm/.well-known/openid-configuration". If no base is stored, the text begins with
        // "null".
        return initialContext.get(OAUTH_DISCOVERY_URL)+".well-known/openid-configuration";
    }

    public String getHomeUrl(){
        return getUrl(HOME);
    }
    public String getBottomHome(){
        return getUrl(BOTTOM_HOME);
    }
    /**
     * Bottom navigation is on exactly when a non-empty bottom home URL is configured.
     */
    public boolean isBottomNavigation(){
        return  StringUtil.isNotEmpty(getBottomHome());
    }
    public String getOAuthClientName(){
        return initialContext.get(OAUTH_CLIENT_NAME);
    }

    public String getOAuthLoginUrl(){
        return initialContext.get(OAUTH_LOGIN_URL);
    }

    public String getPassServerAllUrl(){
        // Reads the key held in VIRTUAL_TICKET_ALL_URL20; the other all-passes key is not used by
        // this getter.
        return initialContext.get(VIRTUAL_TICKET_ALL_URL20);
    }
    public String getTanRequestUrl(){
        return initialContext.get(TAN_REQUEST_URL);
    }
    public String getTanValidateUrl(){
        return initialContext.get(TAN_VALIDATE_URL);
    }


    public String getBasketOkUrl(){
        return initialContext.get(BASKET_OK_URL);
    }


	public String getStatus() {
    	// The size counts only string entries; initialObject is not included.
    	return "ContextService Status : isInitDone :" + isInitDone() + ", initContext size :" + initialContext.size();
	}

    /**
     * Get the configured Akamai protection list.
     * @return the protection list, or null if none is configured.
     */
    public List<String> getAkamaiProtectionList() {
        // Class.cast checks only that the value is a List, so element types are not checked, and
        // an absent or non-list value gives null.
        return getObject(AKAMAI_PROTECTION, List.class);
    }

	/**
	 * Returns three states: true or false for known features, and null for an empty name or any
	 * unknown one. Callers must handle null before unboxing.
	 */
	public Boolean hasFeature(String feature, String country) {
		if(StringUtil.isEmpty(feature))
			return null;

		switch (feature) {
			case "GoogleWallet":
				// Any exception while obtaining or asking the wallet service is logged and
				// reported as false.
				try {
					return Injector.INSTANCE.getApplicationComponent().getGoogleWalletService().hasWalletApi();
				} catch (Exception e) {
					Log.e(TAG, "get Google Wallet Service", e);
					return false;
				}
			case "AppleWallet":
				return false;
			case "ConsentRejectAll":
                // Exact, case-sensitive match against eight uppercase codes: "AT" gives true,
                // while "at" or null gives false.
                final List<String> list = Arrays.asList("GB", "PL", "AT", "IT", "FI", "DK", "CA", "US");
                return list.contains(country);
			case "offlineCheckin":
				return false;
			default:
				return null;
		}
	}
    public String getMyEventOverviewUrl(){
        return initialContext.get(MY_EVENT_OVERVIEW_URL);
    }

}
