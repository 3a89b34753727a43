package de.dravirix.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ticketshop.mobile.app.Android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ticketshopFr";
  public static final int VERSION_CODE = 4026009;
  public static final String VERSION_NAME = "4.26.9";
  public static final boolean AllowUntrustedSSL = false;
  public static final String APP_API_VERSION = "71";
  public static final String APP_AUTH_SCHEME = "appauth.ticketshop.example";
  public static final String BASE_URL = "https://mg.ticketshop.example";
  public static final String CREATE_CONTEXT_URL = "/biz-war/deviceUX/rld/Android/${osVersion}/71/${deviceId}/createContext?lang=${lang}&hardware=${hardware}&appversion=${appversion}";
  public static final String INIT_CONTEXT_URL = "/biz-war/deviceUX/Android/${osVersion}/71/${deviceId}/initContext?lang=${lang}&hardware=${hardware}&appversion=${appversion}";
  public static final String INIT_QUEUIT_URL = "/biz-war/deviceUX/Android/${osVersion}/71/initQueueit?lang=${lang}&hardware=${hardware}&appversion=${appversion}";
  public static final boolean IsBasketApp = Boolean.parseBoolean("false");
  public static final boolean LayoutInspectorDescription = Boolean.parseBoolean("false");
  public static final boolean LiveCycleDebug = Boolean.parseBoolean("false");
  public static final boolean PhoneSMSValidate = Boolean.parseBoolean("false");
  public static final boolean UseConsentTracking = Boolean.parseBoolean("true");
  public static final boolean UseMilesInsteadOfKM = Boolean.parseBoolean("false");
  public static final boolean ADJUST_PRODUCTION = Boolean.parseBoolean("true");
  public static final long ConsentInitialSelection = 2L;
  public static final long ConsentEssential = 6L;
  public static final long ConsentFunctional = 56L;
  public static final long ConsentMarketing = 64L;
  public static final String OVERRIDE_MACROS_URL = "";
  public static final boolean PlayStoreAAB = Boolean.parseBoolean("true");
}
