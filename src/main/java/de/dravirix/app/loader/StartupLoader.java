/*
 * Runs app startup and context reloads as RxJava pipelines. The bundled macros are registered
 * first, then the init context is fetched and stored in ContextService, then login starts and text
 * resources are downloaded. reInitContext resets login state and timers. It can route through a
 * waiting room before doReint reloads the context, and doReint then posts bus events that reset
 * the menu and show the home section. Server paths are built by filling a shared placeholder map
 * with device, language, OS, hardware and app version values. Most public pipelines subscribe on
 * the io scheduler and deliver on the main-thread scheduler from Log.
 */
package de.dravirix.app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import dagger.Lazy;

import de.dravirix.app.AsyncRegisterMacroStyleObject;
import de.dravirix.app.bus.ResetMenuEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.LogService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.QueueItContinuesWaitingRoomService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.queueit.QueueItResultEnum;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.ErrorHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.StringWithProperties;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Its dependencies come from the application component in the constructor, so an instance cannot
 * be used before Injector is set up.
 */
public class StartupLoader {

	@Inject
	ContextService contextService;

	@Inject
	Lazy<SectionLoader> lazySectionLoader;

	@Inject
	Lazy<LoginService> lazyLoginService;

	@Inject
	LogService logService;

	@Inject
	TimerService timerService;

	@Inject
	Lazy<RegistryService> lazyRegistryService;

	@Inject
	Lazy<DataLoader> layzDataLoader;

	@Inject
	Lazy<QueueITService> lazyQueueITService;

	@Inject
	StateService stateService;

	@Inject
	RxBus rxBus;

	@Inject
	Lazy<ErrorHandler> lazyErrorHandler;

	@Inject
	Context appContext;

	@Inject
	Context applicationContext;

	@Inject
	L10NService l10NService;

	@Inject
	@Named("appLanguage")
	String appLanguage;

	@Inject
	DatabaseService databaseService;

	@Inject
	Lazy<OAuthService> lazyOAuthService;

	@Inject
	@Named("appVersion")
	String appVersion;

	@Inject
	PushRegistrationService pushRegistrationService;

	@Inject
	Lazy<QueueItContinuesWaitingRoomService> lazyQueueItContinuesWaitingRoomService;

	/**
	 * These keys must match the ${...} names in the URL templates exactly, including the lowercase
	 * "appversion".
	 */
	private static final String PLACEHOLDER_DEVICE_ID = "deviceId";
	private static final String PLACEHOLDER_LANG = "lang";
	private static final String PLACEHOLDER_OS_VERSION = "osVersion";
	private static final String PLACEHOLDER_HARDWARE = "hardware";
	private static final String PLACEHOLDER_APP_VERSION = "appversion";

	private final static String TAG = StartupLoader.class.getSimpleName();

	public StartupLoader() {
		Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	/**
	 * The start time is taken at call time, not at subscription, so the logged durations include
	 * any delay before subscribing. The context is loaded once for each item the macro
	 * registration emits. Each map step returns true, so subscribers receive Boolean true rather
	 * than the context data.
	 */
	public Flowable<Object> initAndLoadInitContext(final String url) {
		final long currentTimeMillis = System.currentTimeMillis();

		// The default URL is built now, on the calling thread, so a placeholder error throws
		// IllegalArgumentException here instead of reaching the Flowable.
		final String theUrl = StringUtil.isEmpty(url) ? getInitContextUrl() : url;

		return layzDataLoader.get().loadData("assets:macros.json")
				.concatMap(macroSerial -> lazyRegistryService.get().registerInternalMacros(macroSerial))
				.flatMap((object) -> layzDataLoader.get().loadData(theUrl))
				.map(this::initializeContextService)
				.map(this::loginUser)
				.map(this::startL10NDownload)
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.doOnSubscribe((disposable) -> Log.logTime(TAG, "initContext started ", currentTimeMillis))
				.doOnComplete(() -> Log.logTime(TAG, "initContext ended", currentTimeMillis));
	}


	public void reInitContext(final String url,final String queueItURL) {
	
		CrashlyticsUtils crashlyticsUtil = CrashlyticsUtils.getInstance(applicationContext);

		//Track wrong Url
		if(checkInitContextUrlIsWrong(url))
		{
			// A URL flagged as wrong is only reported; the reload below still uses it.
			String message = "InitContext Url is wrong, appLanguage :" + appLanguage + ", url :" + url;
			Log.e(TAG, message);

			if(crashlyticsUtil!=null)
			{
				crashlyticsUtil.logException(new Throwable(message));
			}

		}else
		{
			//write to Log
			if(crashlyticsUtil!=null)
			{
				crashlyticsUtil.log("reInitContext " + url);
			}
		}

		// Login state and timers are reset before the new context loads; loginUser restarts the
		// login timer later when the new context has no OAuth login and is not CDN-enabled.
		stateService.updateLoggedInState(false);
		lazyLoginService.get().stopTimer();
		timerService.removeTimer(logService.getTimerName());

		//call Queueit with the existing QueueItId
		if(StringUtil.isNotEmpty(queueItURL))
		{
			// The server base can be overridden by the "dravirix.server" system property. The
			// queueItURL argument is sent as the QITWR query value, so it carries the waiting-room
			// id rather than a full URL.
			String queueItUrl=System.getProperty("dravirix.server", "https://host.domain.de")+"/warten?QITWR="+queueItURL;

			//call QueueITService
			try
			{
				//after the waiting room, reinit without QueueItId whatever the result
				lazyQueueITService.get().callWaitingRoom(queueItUrl, (QueueItResultEnum queueItResultEnum) -> doReint(url,null));

			}catch (Exception e)
			{
				//Log Queueit ex
				Log.e(TAG, "call QueueItService", e);

				// When the waiting-room call throws, the reload keeps the id, so a retry from
				// doReint's error handler passes through the waiting room again.
				if(crashlyticsUtil!=null)
				{
					crashlyticsUtil.log("reInitContext QueueIt problem");
					crashlyticsUtil.logException(e);
				}

				//reinit with the QueueItId
				doReint(url,queueItURL);
			}
			
		}else
		{
			//Queueit Id ist null or leer
			doReint(url,queueItURL);
		}

	}

	/***
	 * update the current location state from the context setting
	 */
	private Object reInitGpsService(Object data)
	{
		// Location sharing follows the new context's "send_current_location" flag, and true is
		// returned so the reload pipeline continues.
		if(contextService.getBoolean("send_current_location"))
		{
			stateService.updateCurrentLocationState(true);
			
		}else
		{
			stateService.updateCurrentLocationState(false);
		}
		
		return true;
	}
	/**
	 * Reloads the context from url, resets the log service, restarts login and updates location
	 * state. It subscribes itself and ignores the emitted values. The menu reset and home
	 * navigation happen only on completion, and an error goes to the error handler instead. On
	 * retry, reInitContext is called again with the same url and id, so the whole reset sequence
	 * repeats.
	 */
	private void doReint(String url,String queueItURL) {
		final long currentTimeMillis = System.currentTimeMillis();

		layzDataLoader.get().loadData(url)
				.map(this::reInitializeContextService)
				.map((Object dataObject) -> {
					logService.reInitializeService();
					return "next";
				})
				.map(this::loginUser)
				.map(this::reInitGpsService)
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.doOnComplete(() -> {
					Log.logTime(TAG, "reInitContext ended", currentTimeMillis);
					rxBus.post(new ResetMenuEvent());

					// The same home choice as loadHomeSection: bottom navigation uses the bottom
					// home entry, otherwise the home URL.
					if(contextService.isBottomNavigation()) {
						rxBus.post(new ShowSectionEvent(contextService.getBottomHome())); // reload app
					} else {
						rxBus.post(new ShowSectionEvent(contextService.getHomeUrl())); // reload app
					}
				})
				.subscribe(
						(next) -> {
							//reload app
						},
						(final Throwable error) -> {
							Log.e(TAG, "reInitContext ERROR", error);
							lazyErrorHandler.get().handleError(applicationContext, error, (retry) -> {
								if(retry) {
									reInitContext(url,queueItURL);
								}
							});
						}
				);
	}

	/**
	 * Returns true for a URL containing "/iOS/", or one whose lang query value differs from
	 * appLanguage. For example, "…?lang=en" with appLanguage "de" is wrong, while a URL without
	 * lang is not. An empty URL or a parse failure counts as not wrong.
	 */
	private boolean checkInitContextUrlIsWrong(String url)
	{
		if(StringUtil.isEmpty(url))
		{
			return false;
		}

		if(url.contains("/iOS/"))
		{
			return true;
		}

		try
		{
			Uri uri = Uri.parse(url);
			String lang = uri.getQueryParameter("lang");

			//Check App Lang and url lang
			if(StringUtil.isNotEmpty(lang) && !appLanguage.equals(lang))
			{
				return true;
			}

		}catch (Exception e)
		{
			Log.d(TAG, "check app language " + url, e);
		}

		return false;
	}

	public Flowable<AsyncRegisterMacroStyleObject> loadCachedMacros() {
		final long currentTimeMillis = System.currentTimeMillis();
		return lazyRegistryService.get().readMacrosFromCache()
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.doOnSubscribe((disposable) -> Log.logTime(TAG, "load cached Macro started ", currentTimeMillis))
				.doOnComplete(() -> Log.logTime(TAG, "load cached Macro ended", currentTimeMillis));
	}

	/**
	 * These two delegates let the caller report whether loading macros from the cache worked.
	 */
	public void setLoadMacroFromCacheOK()
	{
		(lazyRegistryService.get()).setLoadMacroFromCacheOK();
	}

	public void setLoadMacroFromCacheNOK()
	{
		(lazyRegistryService.get()).setLoadMacroFromCacheNOK();
	}

	/**
	 *
	 * post the given data to the CreateContext url
	 *
	 * @param data
	 * @return
	 */
	public Flowable<DataResponse> createContext(Map<String, Object> data)
	{
		final long currentTimeMillis = System.currentTimeMillis();
		final String createUrl = this.getCreateContextUrl();
		
		return layzDataLoader.get().postDataToServer(createUrl,data)
				.map(loggerData -> {

					// A response of any other type becomes a ServerConnectionException with status
					// 503, so subscribers get an error instead of a failed cast.
					if (!(loggerData instanceof DataResponse)) {
						throw new ServerConnectionException(createUrl, 503, null);
					}

					return (DataResponse)loggerData;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.doOnSubscribe((disposable) -> Log.logTime(TAG, "createContext started ", currentTimeMillis))
				.doOnComplete(() -> Log.logTime(TAG, "createContext ended", currentTimeMillis));
	}
	
	/**
	 * Each serial from the server is registered in order through concatMap, so registrations do
	 * not overlap.
	 */
	public Flowable<AsyncRegisterMacroStyleObject> loadMacros() {
		final long currentTimeMillis = System.currentTimeMillis();
		return lazyRegistryService.get().loadServerMacros(new Object())
				.concatMap(serial -> lazyRegistryService.get().registerServerMacros(serial))
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.doOnSubscribe((disposable) -> Log.logTime(TAG, "loadMacro started ", currentTimeMillis))
				.doOnComplete(() -> Log.logTime(TAG, "loadMacro ended", currentTimeMillis));
	}

	public Flowable<? extends Section> loadHomeSectionFromServer() {
		final long currentTimeMillis = System.currentTimeMillis();
		// loadHomeSection runs before subscription, so an empty home URL throws its Error directly
		// to the caller.
		return loadHomeSection(null)
				.map(section -> section)
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.doOnSubscribe((disposable) -> Log.logTime(TAG, "load HomeSection started ", currentTimeMillis))
				.doOnComplete(() -> Log.logTime(TAG, "HomeSection ended", currentTimeMillis));
	}

	/**
	 * The text-resource download runs in the background, and the step always returns true, so a
	 * missing "textResources" URL does not stop startup.
	 */
	private Object startL10NDownload(final Object data) {
		final String textResourceUrl = this.contextService.getUrl("textResources");

		if(textResourceUrl != null) {
			l10NService.updateResourceStringsInBackground(textResourceUrl);
		}
		return true;
	}

	private Object loginUser(final Object data) {
		// OAuth setup runs on its own io subscription that this pipeline does not wait for. The
		// emitter never emits or completes, so only an error reaches the subscriber, where it is
		// logged.
		if(this.contextService.hasOAuthLogin()) {
			Flowable.create(new FlowableOnSubscribe<Object>() {
				@Override
				public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
					if (emitter.isCancelled()) return;

					final long currentTimeMillis = System.currentTimeMillis();
					lazyOAuthService.get().startup_initializeOAuth();
					Log.logTime(TAG, "init oAuth done", currentTimeMillis);
				}
			}, BackpressureStrategy.BUFFER)
					.subscribeOn(Schedulers.io())
					.subscribe(
							(Object anything) -> { },
							(Throwable error) -> {
								Log.e(TAG, Log.Type.OAuth, "OAuth Error " , error);
							}
					);
		} else if(this.contextService.isNotCdnEnabled()) {
			// When neither branch applies, no login is started.
			this.timerService.startTimer(
					true,
					lazyLoginService.get(),
					true
			);
		}

		return true;
	}

	/**
	 * The data argument is ignored.
	 */
	private Flowable<? extends Section> loadHomeSection(final Object data) {
		String homeUrl = contextService.getHomeUrl();
		if(contextService.isBottomNavigation()) {
			homeUrl = contextService.getBottomHome();
		}

		if(StringUtil.isEmpty(homeUrl)) {
			throw new Error("Cannot load home url.");
		}

		return lazySectionLoader.get().loadSection(homeUrl, true);
	}


	private Object initializeContextService(final Object data) {

		// A null context stops startup with an Error before anything is stored.
		if (data == null) {
			throw new Error("No init context data given");
		}

		this.contextService.setInitialContext(data);
		//save checkin urls in shared preferences
		saveCheckInUrlsInSharedPreferences();

		return true;
	}


	public Object reInitializeContextService(final Object data) {

		// The old context and state are cleared first, so values from the previous context cannot
		// mix with the new one. Unlike initializeContextService, null data is not checked here.
		this.contextService.clearInitContextAndState();

		this.contextService.setInitialContext(data);

		//save checkin urls in shared preferences
		saveCheckInUrlsInSharedPreferences();

		return true;
	}

	/**
	 * Builds a relative path, not a full URL. The device id is also set as the crash-reporting
	 * user id. With osVersion "14" and lang "de", for example, the path contains "/Android/14/"
	 * and "lang=de".
	 */
	public String getInitContextUrl() {

		final String deviceId = databaseService.getDeviceId();

		CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
		if(crashlyticsUtils!=null)
		{
			crashlyticsUtils.setUserIdentifier(deviceId);
		}

		final Map<String, String> properties = createPlaceholderMap();
		properties.put(PLACEHOLDER_DEVICE_ID, deviceId);

		final StringWithProperties url = new StringWithProperties("/biz-war/deviceUX/Android/${osVersion}/71/${deviceId}/initContext?lang=${lang}&hardware=${hardware}&appversion=${appversion}");

		final List<String>  unknownProperties = url.getMissingProperties(properties);
		// Any names reported by getMissingProperties abort the build with
		// IllegalArgumentException.
		if (!unknownProperties.isEmpty()) {
			throw new IllegalArgumentException("Unknown properties in start url: " + Arrays.deepToString(unknownProperties.toArray()));
		}

		return url.evaluate(properties);
	}


	private String getCreateContextUrl() {

		final String deviceId = databaseService.getDeviceId();

		CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
		if(crashlyticsUtils!=null) {
			crashlyticsUtils.setUserIdentifier(deviceId);
		}

		final Map<String, String> properties = createPlaceholderMap();

		// Same placeholders as the init context path, but under "rld" and ending in createContext.
		final StringWithProperties url = new StringWithProperties("/biz-war/deviceUX/rld/Android/${osVersion}/71/${deviceId}/createContext?lang=${lang}&hardware=${hardware}&appversion=${appversion}");

		final List<String>  unknownProperties = url.getMissingProperties(properties);
		if (!unknownProperties.isEmpty()) {
			throw new IllegalArgumentException("Unknown properties in start url: " + Arrays.deepToString(unknownProperties.toArray()));
		}

		return url.evaluate(properties);
	}

	/**
	 * url for the queueit init call
	 * @return queueit server url
	 */
	public String createQueueItUrl()
	{

		final Map<String, String> properties = createPlaceholderMap();
		// This path carries no device id, although the map holds one.
		final StringWithProperties url = new StringWithProperties("/biz-war/deviceUX/Android/${osVersion}/71/initQueueit?lang=${lang}&hardware=${hardware}&appversion=${appversion}");

		final List<String>  unknownProperties = url.getMissingProperties(properties);
		if (!unknownProperties.isEmpty()) {
			throw new IllegalArgumentException("Unknown properties in init context url: " + Arrays.deepToString(unknownProperties.toArray()));
		}

		return url.evaluate(properties);
	}

	/**
	 * Reads the device id from the database on each call. Build.VERSION.RELEASE and Build.DEVICE
	 * supply the OS version and hardware values.
	 */
	private Map<String, String> createPlaceholderMap() {
		final String deviceId = databaseService.getDeviceId();

		final Map<String, String> properties = new HashMap<>();
		properties.put(PLACEHOLDER_DEVICE_ID, deviceId);
		properties.put(PLACEHOLDER_LANG, this.appLanguage);
		properties.put(PLACEHOLDER_OS_VERSION, Build.VERSION.RELEASE);
		properties.put(PLACEHOLDER_HARDWARE, Build.DEVICE);
		properties.put(PLACEHOLDER_APP_VERSION, this.appVersion);
		return  properties;
	}

	/**
	 * Reads the "visitorData" URL from ContextService, so it must run after setInitialContext. It
	 * stores the URL as "UploadUrl" in the private "SCAN_STATUS" preferences.
	 */
	private void saveCheckInUrlsInSharedPreferences() {
		//set shared preferences on a background thread
		Flowable.create(new FlowableOnSubscribe<Object>() {
			@Override
			public void subscribe(@NonNull FlowableEmitter<Object> emitter) throws Throwable {
				if (emitter.isCancelled()) return;

				try {
					final String uploadUrl = contextService.getUrl("visitorData");

					// An empty URL leaves any previously saved value in place.
					if (StringUtil.isNotEmpty(uploadUrl)) {
						final SharedPreferences sp =
								appContext.getSharedPreferences("SCAN_STATUS", Context.MODE_PRIVATE);
						// apply() writes to disk asynchronously and does not report failures.
						sp.edit().putString("UploadUrl", uploadUrl).apply();
					}
				} catch (Exception ex) {
					// Failures are only logged, and the emitter still completes, so callers never
					// see an error from this step.
					Log.e(TAG, "Save Chechin Url's");
				}

				//done
				emitter.onNext(new Object());
				emitter.onComplete();

			}
		}, BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io())
				.observeOn(Log.androidMainScheduler())
				.subscribe(
						(Object) -> { },
						(Throwable error) -> {
							Log.e(TAG, "save shared url preferences", error);
						}
				);
	}
}
