/*
 * Supplies the app-wide objects for a Dagger component. Each @Provides method hands out one
 * object, and the @Singleton marks let the component reuse a single instance per component. The
 * Context given to the constructor is the only state the module keeps. The context-based providers
 * (resources, assets, locale, language, version, HTTP client) all read from it. Constructing the
 * module also installs a process-wide RxJava error handler, so the handler is in place before any
 * provider runs. Most other providers just call a no-argument constructor; the HTTP client is the
 * one object assembled step by step.
 */
package de.dravirix.app.dagger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import dagger.Module;
import dagger.Provides;

import de.dravirix.app.ComponentFactory;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.R;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.PassLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.loader.StartupLoader;
import de.dravirix.app.loader.UserAgentInterceptor;
import de.dravirix.app.model.exceptions.ExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.operations.OperationRegistry;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.seatmap.service.RefreshTokenService;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatMapService;
import de.dravirix.app.services.BrainTreePaymentService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.DravirixPassService;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.MediaLibService;
import de.dravirix.app.services.MediaPlayerService;
import de.dravirix.app.services.MediaSyncService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.OverlayService;
import de.dravirix.app.services.PassTicketService;
import de.dravirix.app.services.PersistService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.RxSharedPreferences;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.SpotifyService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.SynchronizeService;
import de.dravirix.app.services.TanValidateSharedPreferencesService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.UserAddressService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.biometric.BiometricManager;
import de.dravirix.app.services.biometric.BiometricUtils;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.AndroidWebKitCookieJar2;
import de.dravirix.app.utils.AnimationHelper;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.HttpParametersUtil;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.Styles;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * The module defining the created dependencies in the scope of the app.
 */
@Module
public class ApplicationModule {

    /**
     * Tag for this module's own log lines; the global RxJava handler logs under "RxJava" instead.
     */
    private static final String TAG = "ApplicationModule";
    /**
     * Constant switch: while true, providesOkHttpClient attaches the private disk cache to the
     * shared client.
     */
    private static final boolean USE_HTTP_CACHE = true;
    private static final boolean LOG_HTTP = false;
    /**
     * Used for both the read and the connect timeout of the shared client, in seconds.
     */
    private static final int CONNECTION_TIMEOUT_SEC = 32;
    /**
     * The single Context that every context-based provider reads. It is also handed out unchanged
     * as the Context binding, so whatever is passed to the constructor becomes the app-wide
     * Context.
     */
    private final Context context;

    /**
     * Creates a module for the given context (which is @Provides by the providesApplicationContext()
     * method).
     * @param context which will be used by the dependent services
     */
    public ApplicationModule(final Context context) {
        this.context = context;
        // RxJavaPlugins holds one handler for the whole process, so creating the module installs
        // it, and creating a second module replaces it with an identical handler.
        ApplicationModule.setupGlobalRxJavaErrorHandler();
    }

    /**
     * The other providers here read the field directly instead of depending on this binding, so
     * they all see the same object.
     */
    @Provides
    @Singleton
    public Context providesApplicationContext() {
        return this.context;
    }

    /**
     * Taken from the held Context once; as a singleton, this Resources object is shared by every
     * consumer.
     */
    @Provides
    @Singleton
    public Resources providesResources() {
        return this.context.getResources();
    }

    /**
     * Package-private, which Dagger accepts because the factories that call these providers live
     * in the same package.
     */
    @Provides
    @Singleton
    AssetManager providesAssetManager() {
        return this.context.getAssets();
    }

    /**
     * Creates the shared Http Client with the WebKit cookie jar, a disk cache and the connection timeouts.
     */
    @Provides
    @Singleton
    public OkHttpClient providesOkHttpClient() {
        System.currentTimeMillis();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // If any cookie step throws, the client is still built, only without the WebKit cookie
        // jar. The failure goes to the crash logger when one exists, and always to the Android
        // log.
        try {
            // The sync manager is set up for the held Context before CookieManager.getInstance()
            // is used.
            CookieSyncManager.createInstance(this.context);
            CookieManager cookieManager = CookieManager.getInstance();
            // Wipes every WebKit cookie each time this provider runs; with @Singleton that is once
            // per component, so a fresh client starts with an empty cookie store. The null
            // callback means the removal result is not awaited.
            cookieManager.removeAllCookies(null);
            // Flush writes the now-cleared cookie state to persistent storage.
            cookieManager.flush();
            // The jar is backed by the same CookieManager that was just cleared.
            CookieJar cookieJar = new AndroidWebKitCookieJar2(cookieManager);
            builder.cookieJar(cookieJar);
        } catch (Exception ex) {
            // getInstance may return null, hence the check; the Log.e below runs in both cases.
            CrashlyticsUtils crashlytics = CrashlyticsUtils.getInstance(context);
            if (crashlytics != null) crashlytics.logException(ex);
            Log.e(TAG, "Failed to initialize CookieManager :", ex);
        }

        if (ApplicationModule.USE_HTTP_CACHE) {
            Log.i(ApplicationModule.TAG, " Use OkHttpClient Cache");
            // getDir creates the private directory on first use. The limit below is 25 * 1024 *
            // 1024 = 26,214,400 bytes; beyond that, OkHttp evicts older entries.
            File cacheDirectory = this.context.getDir("service_api_cache", Context.MODE_PRIVATE);
            Cache cache = new Cache(cacheDirectory, 25 * 1024 * 1024);
            builder.cache(cache);
        }

        // Write and call timeouts are not set here, so they keep OkHttp's defaults.
        builder.readTimeout(CONNECTION_TIMEOUT_SEC, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECTION_TIMEOUT_SEC, TimeUnit.SECONDS);

        // Added as an application interceptor, so it sees each call once, before the cache, and
        // also runs when a response comes from the cache.
        builder.addInterceptor(new UserAgentInterceptor());
        OkHttpClient httpClient = builder.build();

        return httpClient;
    }

    @Singleton
    @Provides
    public GpsService providesGpsService() {
        return new GpsService();
    }

    @Singleton
    @Provides
    public DatabaseService providesDatabaseService() {
        return new DatabaseService();
    }

    @Singleton
    @Provides
    public StartupLoader providesStartupLoader() {
        return new StartupLoader();
    }

    @Singleton
    @Provides
    public Locale providesLocale() {
        String country = this.context.getString(R.string.app_country);
        String appLang = this.providesAppLanguage();
        Locale locale = new Locale(appLang, country);
        return locale;
    }

    /**
     * The qualifier keeps this String apart from other String bindings such as appVersion.
     */
    @Named("appLanguage")
    @Singleton
    @Provides
    public String providesAppLanguage() {
        return this.context.getResources().getString(R.string.app_language);
    }

    /**
     * Reads versionName from the installed package. A null PackageInfo gives an empty string; any
     * exception from the lookup is logged as a warning and "NotSet" is returned instead.
     */
    @Named("appVersion")
    @Singleton
    @Provides
    String providesAppVersion() {
        try {
            // Flags 0 asks only for the basic package info, which already carries versionName.
            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            return (info == null) ? "" : info.versionName;
        } catch (Exception ex) {
            Log.w(TAG, "get build number", ex);
        }
        return "NotSet";
    }

    /**
     * Starts empty. As a singleton HashMap it is shared and mutable, so entries one consumer adds
     * are seen by every other consumer of this binding.
     */
    @Named("urlAliases")
    @Singleton
    @Provides
    Map<String, String> providesUrlAliases() {
        Map<String, String> aliases = new HashMap<>();
        return aliases;
    }

    @Singleton
    @Provides
    public AnimationHelper providesAnimationHelper() {
        return new AnimationHelper();
    }

    @Singleton
    @Provides
    public MacroStateService providesMacroStateService() {
        return new MacroStateService();
    }

    @Singleton
    @Provides
    public LifeCycleService providesLifeCycleService() {
        return new LifeCycleService();
    }

    @Singleton
    @Provides
    public RefreshTokenService providesRefreshTokenService() {
        return new RefreshTokenService();
    }

    @Singleton
    @Provides
    public BiometricManager providesBiometricManager() {
        return new BiometricManager();
    }

    @Singleton
    @Provides
    public BiometricUtils providesBiometricUtils() {
        return new BiometricUtils();
    }

    @Singleton
    @Provides
    public L10NService providesL10NService() {
        return new L10NService();
    }

    @Singleton
    @Provides
    public DefaultEnvironment providesDefaultEnvironment() {
        return new DefaultEnvironment();
    }

    @Singleton
    @Provides
    public StateService providesStateService() {
        return new StateService();
    }

    @Singleton
    @Provides
    public NetworkUtils providesNetworkUtils() {
        return new NetworkUtils();
    }

    @Singleton
    @Provides
    public ErrorHandler providesErrorHandler() {
        return new ErrorHandler();
    }

    @Singleton
    @Provides
    public OperationRegistry providesOperationRegistry() {
        return new OperationRegistry();
    }

    @Singleton
    @Provides
    public PersistService providesPersistService() {
        return new PersistService();
    }

    @Singleton
    @Provides
    public CookieService providesCookieService() {
        return new CookieService();
    }

    @Singleton
    @Provides
    public ContextService providesContextService() {
        return new ContextService();
    }

    @Singleton
    @Provides
    public MediaLibService providesMediaLibService() {
        return new MediaLibService();
    }

    @Singleton
    @Provides
    public MediaSyncService providesMediaSyncService() {
        return new MediaSyncService();
    }

    /**
     * Sized and timed from SectionLoader's constants (entry timeout, clean interval, maximum
     * entries), so changing those constants also retunes this shared cache.
     */
    @Singleton
    @Provides
    public CrunchifyInMemoryCache providesCrunchifyInMemoryCache() {
        return new CrunchifyInMemoryCache(SectionLoader.CACHE_TIMEOUT_IN_SEC, SectionLoader.CACHE_CLEAN_TIME_INTERVAL_IN_SEC, SectionLoader.CACHE_MAX_ENTRY);
    }

    @Singleton
    @Provides
    public SectionLoader providesSectionLoader() {
        return new SectionLoader();
    }

    @Singleton
    @Provides
    public RegistryService providesRegistryService() {
        return new RegistryService();
    }

    @Singleton
    @Provides
    public StyleRegistry providesStyleRegistry() {
        return new StyleRegistry();
    }

    @Singleton
    @Provides
    public MacroRegistry providesMacroRegistry() {
        return new MacroRegistry();
    }

    @Singleton
    @Provides
    public DataLoader providesDataLoader() {
        return new DataLoader();
    }

    @Singleton
    @Provides
    public RxBus providesRxBus() {
        return new RxBus();
    }

    @Singleton
    @Provides
    public ImageService providesImageService() {
        return new ImageService();
    }

    @Singleton
    @Provides
    public PushRegistrationService providesPushRegistrationService() {
        return new PushRegistrationService();
    }

    @Singleton
    @Provides
    public SeatMapService providesSeatMapService() {
        return new SeatMapService();
    }

    @Singleton
    @Provides
    public SeatInfoService providesSeatInfoService() {
        return new SeatInfoService();
    }

    @Singleton
    @Provides
    public InAppNavigatorService providesInAppNavigatorService() {
        return new InAppNavigatorService();
    }

    @Singleton
    @Provides
    public NativeViewBuildService providesNativeViewBuildService() {
        return new NativeViewBuildService();
    }

    @Singleton
    @Provides
    public LoginService providesLoginService() {
        return new LoginService();
    }

    @Singleton
    @Provides
    public TimerService providesTimerService() {
        return new TimerService();
    }

    @Singleton
    @Provides
    public DeviceInfo providesDeviceInfo() {
        return new DeviceInfo();
    }

    @Singleton
    @Provides
    public Styles providesStyles() {
        return new Styles();
    }

    @Singleton
    @Provides
    public AndroidDeviceUtils providesAndroidDeviceUtils() {
        return new AndroidDeviceUtils();
    }

    @Singleton
    @Provides
    public IntentBuilder providesIntentBuilder() {
        return new IntentBuilder();
    }

    @Singleton
    @Provides
    public TrackingService providesTrackingService() {
        return new TrackingService();
    }

    @Singleton
    @Provides
    public ComponentFactory providesComponentFactory() {
        return new ComponentFactory();
    }

    @Singleton
    @Provides
    public OverlayService providesOverlayService() {
        return new OverlayService();
    }

    @Singleton
    @Provides
    public MediaPlayerService providesMediaPlayerService() {
        return new MediaPlayerService();
    }

    /**
     * ApplicationModule_ProvicesBrainTreePaymentServiceFactory calls this method by its exact
     * name, so renaming it means changing that class too.
     */
    @Singleton
    @Provides
    public BrainTreePaymentService provicesBrainTreePaymentService() {
        return new BrainTreePaymentService();
    }

    /**
     * ApplicationModule_ProvicesLanguageUtilsFactory likewise calls this method by its exact name.
     */
    @Singleton
    @Provides
    public LanguageUtils provicesLanguageUtils() {
        return new LanguageUtils();
    }

    @Singleton
    @Provides
    public HtmlUtils providesHtmlUtils() {
        return new HtmlUtils();
    }

    /**
     * The three preference-related services below are separate singletons; none is built from
     * another here.
     */
    @Singleton
    @Provides
    public SharedPreferencesService providesSharedPreferencesService() {
        return new SharedPreferencesService();
    }

    @Singleton
    @Provides
    public TanValidateSharedPreferencesService providesTanValidateSharedPreferencesService() {
        return new TanValidateSharedPreferencesService();
    }

    @Singleton
    @Provides
    public RxSharedPreferences providesRxSharedPreferences() {
        return new RxSharedPreferences();
    }


    /**
     * From here some methods use the provide prefix; Dagger looks only at the annotation and the
     * return type, so the prefix changes nothing.
     */
    @Singleton
    @Provides
    public HttpParametersUtil provideHttpParametersUtil() {
        return new HttpParametersUtil();
    }

    @Singleton
    @Provides
    public HintService provideHintService() {
        return new HintService();
    }

    @Singleton
    @Provides
    public AddressDatabaseServiceJ256 providesAddressDatabaseServiceJ256() {
        return new AddressDatabaseServiceJ256();
    }

    @Singleton
    @Provides
    public SpotifyService provideSpotifyService() {
        return new SpotifyService();
    }

    @Singleton
    @Provides
    public SynchronizeService provideSynchronizeService() {
        return new SynchronizeService();
    }

    /**
     * Dagger binds by return type, so this supplies BarcodeValidationService whatever the method
     * is called.
     */
    @Singleton
    @Provides
    public BarcodeValidationService providesAddressBarcodeValidationService() {
        return new BarcodeValidationService();
    }

    @Singleton
    @Provides
    public PhoneNumberValidationService providesPhoneNumberValidationService() {
        return new PhoneNumberValidationService();
    }

    @Singleton
    @Provides
    public ConsentService provideConsentService() {
        return new ConsentService();
    }

    @Singleton
    @Provides
    public OAuthService provideOAuthService() {
        return new OAuthService();
    }

    @Singleton
    @Provides
    public PassTicketService providePassTicketService() {
        return new PassTicketService();
    }

    @Singleton
    @Provides
    public PassLoader providePassLoader() {
        return new PassLoader();
    }

    @Singleton
    @Provides
    public UserAddressService providesUserAddressService() {
        return new UserAddressService();
    }

    @Singleton
    @Provides
    public DravirixPassService provideDravirixPassService() {
        return new DravirixPassService();
    }

    @Singleton
    @Provides
    public GoogleWalletService provideGoogleWalletService() {
        return new GoogleWalletService();
    }

    @Singleton
    @Provides
    public QueueItContinuesWaitingRoomService provideQueueItContinuesWaitingRoomService() {
        return new QueueItContinuesWaitingRoomService();
    }

    @Singleton
    @Provides
    public ABTestingService provideABTestingService() {
        return new ABTestingService();
    }

    /**
     * Replaces RxJava's default path for errors that cannot reach a subscriber, which would
     * otherwise go to the thread's uncaught-exception handler. The three listed types are dropped
     * silently. Everything else is logged and swallowed, so no such error is rethrown from here.
     */
    private static void setupGlobalRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(error -> {
            // Only the outer type is tested. An UndeliverableException is dropped whatever its
            // cause, while a ServerResponseRedirectException wrapped in another exception is still
            // logged.
            if ((error instanceof UndeliverableException) ||
                    (error instanceof ServerResponseRedirectException) ||
                    (error instanceof ExceptionWarn))
                return;

            // Printing into a StringWriter turns the full trace, including causes, into one
            // string, so it goes out as a single Log.e entry.
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            error.printStackTrace(pw);
            pw.flush();
            final String msg = sw.toString();
            Log.e("RxJava", "Global Error: \n" + msg);
        });
    }

    private void allowUntrustedSSL(OkHttpClient.Builder builder) {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[] {new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[]{};
                }
            }};

            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            builder.sslSocketFactory(sslSocketFactory);
            builder.hostnameVerifier((s, sslSession) -> true);
        } catch (Exception e) {
            Log.w(TAG, "allowUntrustedSSL", e);
        }
    }
}
