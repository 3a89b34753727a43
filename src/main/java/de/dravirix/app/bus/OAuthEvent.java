/*
 * Bus event for a login or logout request and its options. Four public constructors each pass a
 * different subset of values to the private all-field constructor and default the rest to false or
 * null. For example, new OAuthEvent(true) is a login with no provider, token or callbacks.
 * retryAction and resultMapper are transient and have no getters here.
 */
package de.dravirix.app.bus;

import de.dravirix.app.utils.CallbackFunctionalInterface;

import java.util.function.Function;

/**
 * doLogin false means logout; the other values only matter for a login.
 */
public class OAuthEvent implements RxBus.Event {

    private final boolean doLogin;
    private final boolean clearState;
    private final boolean webShopRequired;
    private final boolean reloadPage;
    private final String provider;
    private final String idToken;
    private final transient CallbackFunctionalInterface retryAction;
    private final transient Function<String, String> resultMapper;

    /**
     * Every flag false and every reference null; with doLogin false this is a plain logout.
     */
    public OAuthEvent(boolean doLogin) {
        this(doLogin, false, false, false, null, null, null, null);
    }

    /**
     * The public order puts provider before reloadPage, while the private constructor takes
     * reloadPage first, so the arguments are reordered when forwarded.
     */
    public OAuthEvent(boolean doLogin, boolean clearState, String provider, boolean reloadPage, String idToken) {
        this(doLogin, clearState, false, reloadPage, provider, idToken, null, null);
    }

    /**
     * webShopRequired comes last here but third in the private constructor; reloadPage stays
     * false, and provider and idToken stay null.
     */
    public OAuthEvent(boolean doLogin, boolean clearState, CallbackFunctionalInterface retryAction,
                      Function<String, String> resultMapper, boolean webShopRequired) {
        this(doLogin, clearState, webShopRequired, false, null, null, retryAction, resultMapper);
    }

    /**
     * clearState and reloadPage default to false, and idToken and resultMapper to null.
     */
    public OAuthEvent(boolean doLogin, CallbackFunctionalInterface retryAction, String provider, boolean webShopRequired) {
        this(doLogin, false, webShopRequired, false, provider, null, retryAction, null);
    }

    /**
     * Every public constructor ends here, so a new field needs a parameter here and a default in
     * each of them.
     */
    private OAuthEvent(boolean doLogin, boolean clearState, boolean webShopRequired, boolean reloadPage, String provider,
                       String idToken, CallbackFunctionalInterface retryAction, Function<String, String> resultMapper) {
        this.doLogin = doLogin;
        this.clearState = clearState;
        this.webShopRequired = webShopRequired;
        this.reloadPage = reloadPage;
        this.provider = provider;
        this.idToken = idToken;
        this.retryAction = retryAction;
        this.resultMapper = resultMapper;
    }

    public boolean isDoLogin() {
        return doLogin;
    }

    public boolean isClearState() {
        return clearState;
    }

    public boolean isWebShopRequired() {
        return webShopRequired;
    }

    public boolean isReloadPage() {
        return reloadPage;
    }

    public String getProvider() {
        return provider;
    }

    public String getIdToken() {
        return idToken;
    }

    @Override
    public String getEventInfo() {
        // provider is logged but idToken is not.
        return getClass().getSimpleName() + ", doLogin :" + doLogin + ", clearState :" + clearState + ", webShopRequired :" + webShopRequired
                + ", reloadPage :" + reloadPage + ", provider :" + provider;
    }
}
