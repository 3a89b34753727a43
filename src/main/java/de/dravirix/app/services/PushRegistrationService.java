/*
 * Keeps push registration in step with whether the user allows notifications. getPushRights checks
 * the app-level permission and, on Android O and later, the default channel, and caches the result
 * in StateService; the last result is kept in SharedPreferences so
 * checkAndUpdatePushSettingChanges can detect a change. A change to allowed fetches a Firebase
 * Messaging token and passes it to pushRegistration, which stores it in the latest ApplicationInfo
 * record and posts a register body. A change to denied clears the stored token and posts an
 * unregister body. Server replies are ignored.
 */
package de.dravirix.app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.dao.ApplicationInfoDAO;
import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;

import javax.inject.Inject;

public class PushRegistrationService {

	/**
	 * Serves as both the SharedPreferences file name and the boolean key inside it; an absent key
	 * means no setting has been recorded.
	 */
	private static final String DEFAULT_PUSH_ENABLED = "DefaultPush";
	private static final String PUSH_KEY = "pushKey";
	private static final String TAG = PushRegistrationService.class.getSimpleName();
	
	@Inject DatabaseService databaseService;
	@Inject ContextService contextService;
	@Inject StateService stateService;
	@Inject Context context;
	/**
	 * Lazy, so the DataLoader is obtained only when a body is first posted.
	 */
	@Inject Lazy<DataLoader> lazyDataLoader;
	@Inject L10NService l10NService;
	@Inject RxBus rxBus;
	@Inject DefaultEnvironment environment;

	public PushRegistrationService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
	}

	/**
	 * A null id is only logged, and an empty id does nothing. Any other id is written to the
	 * database before the URL check, so it is stored even when no post follows or
	 * checkPushSettings is false.
	 */
	public void pushRegistration(final String registrationID, boolean checkPushSettings) {

		if (registrationID == null) {
			Log.w(TAG, "PushRegistration key is null !!!");
			return;
		}
		if (StringUtil.isNotEmpty(registrationID)) {
			storePushKeyToDB(registrationID);

			String url = contextService.getUrl("pushRegister");
			// A URL that equals its own key, or is empty, counts as not configured.
			if ("pushRegister".equals(url) || StringUtil.isEmpty(url)) {// no Registration configuration
				Log.i(TAG, "No Push register url configured !");
				return;
			}
			
			if (checkPushSettings) {
				HashMap<String, Object> params = createPushParamMap(registrationID);

				Flowable<Object> flowable = lazyDataLoader.get().postDataToServer(url, params);
				flowable.subscribeOn(Schedulers.newThread()).subscribe(this::onPostOk, this::onPostError);		
			}
		}
	}

	/**
	 * Clearing the stored key means the next successful registration, even with the same token,
	 * counts as a difference and is written again.
	 */
	void onPostError(Throwable throwable) {
		storePushKeyToDB("");
	}

	void onPostOk(Object result) {
		// nothing to do
	}

	/**
	 * Starts from the configured register template, or from the unregister template when the id is
	 * empty, and falls back to a map with entity push_key. With no template, id "abc" gives
	 * {entity=push_key, pushKey=abc, set=true}, and an empty id gives pushKey "" and set false.
	 */
	public HashMap<String, Object> createPushParamMap(final String registrationID) {
		HashMap<String, Object> params = contextService.getObject("pushRegisterBody", new HashMap<>().getClass());
		if (StringUtil.isEmpty(registrationID)) {// no Registration ID
			params = contextService.getObject("pushUnregisterBody", new HashMap<>().getClass());
		}
		if (params == null) {
			params = new HashMap<>();
			params.put("entity", "push_key");
		}
		params.put(PUSH_KEY, registrationID);

		if (StringUtil.isEmpty(registrationID)) {
			params.put("set", Boolean.FALSE);
		}else {
			params.put("set", Boolean.TRUE);
		}
		return params;
	}
	
	public void updateLocalPushSetting() {
		// The emitter never emits or completes; it only runs the check and the preference write on
		// the io scheduler.
		Flowable.create(emitter -> {
						  if (emitter.isCancelled()) {
							  return;
						  }
						  boolean pushRights = getPushRights();
						  
						  saveLocalPushSetting(pushRights);			

					}, BackpressureStrategy.BUFFER)
				.subscribeOn(Schedulers.io())
				.subscribe(p -> {
								}, 
						err->Log.w(TAG, "updateLocalPushSetting", err));
	}
	
	/**
	 * A non-empty destPage is an expression that is evaluated after a change, in place of posting
	 * a page refresh.
	 */
	public void checkAndUpdatePushSettingChanges(final String destPage){

		Flowable.create(emitter -> {
						  if (emitter.isCancelled()) {
							  return;
						  }
						  boolean pushRights = getPushRights();
						  
						  // With no recorded value, the old value is taken as the opposite of the
						  // current one, so the first check always counts as a change. For
						  // example, current true with no key gives old false and starts
						  // registration.
						  boolean oldDefaultPush = context.getSharedPreferences(DEFAULT_PUSH_ENABLED, 0).contains(DEFAULT_PUSH_ENABLED) ? 
								  					context.getSharedPreferences(DEFAULT_PUSH_ENABLED, 0).getBoolean(DEFAULT_PUSH_ENABLED, false) : !pushRights;

						  // push right has been changed
						  if (pushRights != oldDefaultPush) {
							  if (pushRights) {
								  initPushInBackground();
							  }else {
								  pushUnregistration();
							  }
							  if (StringUtil.isEmpty(destPage)) {
								  rxBus.post(new RefreshPageEvent());
							  }else {
								  doPostExec(destPage);
							  }
						  }
						  
						  // A later failure of the asynchronous token fetch removes this value
						  // again, so the next check sees a change and retries.
						  saveLocalPushSetting(pushRights);
						 
					}, BackpressureStrategy.BUFFER)
			.subscribeOn(Schedulers.io())
			.subscribe(p -> {}, 
					err->Log.w(TAG, "updateLocalPushSetting", err));
	}
	
	
	/**
	 * Parses the string as a script expression and evaluates it in the injected environment;
	 * errors are only logged.
	 */
	private void doPostExec(String expStr){
        try {
        	new ExpressionParser(expStr).parse().evaluate(environment);
        }catch(Exception e){
            Log.e(TAG, "expStr :'"+expStr+"'",e);
        }
    }
	
	/**
	 * Clears the recorded setting, re-checks permission, saves the result and emits one string:
	 * the Firebase token, or empty when notifications are off, no sender id is set, Play services
	 * are unavailable or fetching fails. Nothing is emitted if already cancelled, and completion
	 * is never signalled.
	 */
	public Flowable<String> initPushAndGetPushToken() {
		return Flowable.create(subscriber -> {
						  if (subscriber.isCancelled()) {
							  return;
						  }
						  String gcmSenderId = context.getString(R.string.gcm_sender_id);
						  
						  removeLocalPushSetting();
						  boolean pushRights = getPushRights();
						  saveLocalPushSetting(pushRights);			
						  if (!pushRights) {
							  subscriber.onNext("");
							  return;
						  }
						  
						  // Removes the value saved just above, so the next change check finds no
						  // recorded setting.
						  if (StringUtil.isEmpty(gcmSenderId)) {
							  Log.w(TAG, "no gcm sender id !");
							  removeLocalPushSetting();
							  subscriber.onNext("");
							  return;
						  }
						  
						  try{
							if (checkPlayServices()){ 
								// The token arrives later in the listener, after this lambda has
								// returned.
								FirebaseMessaging.getInstance().getToken()
								.addOnCompleteListener(new OnCompleteListener<String>() {
									@Override
									public void onComplete(Task<String> task) {
										if (task.isSuccessful()){
											String pushToken = task.getResult(); 
											pushToken = StringUtil.isNotEmpty(pushToken) ? pushToken : "";
											subscriber.onNext(pushToken);
										}else{     
											Log.e(TAG, "Fetching FCM registration token failed", task.getException());
											subscriber.onNext("");
										}
									}
								});
							} else {
								subscriber.onNext("");
							}
						}catch(Exception ex){
 							// One device product name is logged at warning level rather than
 							// error; both branches then clear the setting and emit empty.
 							if("calypso".equals(Build.PRODUCT)){
								Log.w(TAG, "gcmSenderId="+gcmSenderId, ex);
							}else{
								Log.e(TAG, "gcmSenderId="+gcmSenderId, ex);
							}
							removeLocalPushSetting();
							subscriber.onNext("");	
						}
						
					}, BackpressureStrategy.BUFFER);
	}   

	
	/**
	 * Creates the channel only if its id does not exist yet, so an existing channel keeps its
	 * settings. A null pattern gives default importance, and any pattern gives high importance
	 * with vibration.
	 */
	public static void createNotificationChannel(Context context, String channelId, String channelName, long[] vibratePattern) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
        	NotificationChannel channelNew = null;
        	if (vibratePattern == null) {
	        	channelNew = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
			}else {
				channelNew = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
				channelNew.setVibrationPattern(vibratePattern);
	        	channelNew.enableVibration(true);
			}
        	notificationManager.createNotificationChannel(channelNew);
		}
	}
	
	private NotificationChannel getPusNotificationChannel() {
		String channelId = context.getResources().getString(R.string.default_notification_channel_id);
		NotificationChannel channel= null;
		NotificationManager notificationManager;
		try {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			channel = notificationManager.getNotificationChannel(channelId);
		} catch (Exception e) {
			Log.e(TAG, "check Push channel null", e);
		}
		return channel;
	}
		
	/**
	 * True only on SUCCESS; for an error the user can resolve, a system notification offering the
	 * fix is shown and false is returned.
	 */
	private boolean checkPlayServices() {
		boolean available = false;
        int resultCode;
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
	                Log.w(TAG,"Error register GCM "+resultCode);
                	// Show a notification to resolve the Play services error
                	apiAvailability.showErrorNotification(context, resultCode);
                } else {
                    Log.w(TAG, "GoogleApiAvailability is not supported for this device.");
                }
            }else {
            	available = true;
			}
        }catch(Exception ex) {
        	Log.e(TAG, "checkPlayServices", ex);
        }
        
        return available;
    }
	
	/**
	 * Allowed only if notifications are enabled for the app and, on Android O and later, the
	 * default channel's importance is not NONE. The channel is created first if it is missing. Any
	 * exception gives false, and the result is always written to StateService.
	 */
	private boolean getPushRights() {
		boolean result = false;
		try {
			result = NotificationManagerCompat.from(context).areNotificationsEnabled();
			if (result) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		 			String name = getPushChannelName();
		 			String channelId = context.getResources().getString(R.string.default_notification_channel_id);
		 			createNotificationChannel(context, channelId, name, null);
		 			
		 			result = isPushChannelEnabled();

		 		}
			}
			
		} catch (Exception e) {
			Log.e(TAG, "check areNotificationsEnabled ", e);
		}
		stateService.setPushEnable(result); // update cache push setting
        return result;
    }

	private String getPushChannelName() {
		return l10NService.getString(R.string.ux_default_push_channel);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private boolean isPushChannelEnabled() {
		boolean enabled = true;
		NotificationChannel pusNotificationChannel = getPusNotificationChannel();
		if (pusNotificationChannel != null && pusNotificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
			enabled = false;
		}
		return enabled;
	}

	/**
	 * An empty token, a failed fetch or a missing sender id removes the recorded setting, so the
	 * next change check retries registration.
	 */
	private void initPushInBackground() {
		String gcmSenderId = context.getString(R.string.gcm_sender_id);
		
		if (StringUtil.isEmpty(gcmSenderId)) {
			Log.w(TAG, "no gcm sender id !");
			removeLocalPushSetting();
			return;
		}
		try {
			FirebaseMessaging.getInstance().getToken()
					.addOnCompleteListener(new OnCompleteListener<String>() {
								@Override
								public void onComplete(Task<String> task) {
									if (task.isSuccessful()){
										String pushToken = task.getResult(); 
										if (StringUtil.isNotEmpty(pushToken)) {
											pushRegistration(pushToken, true);
										}else {
											removeLocalPushSetting();	
										}
									}else{     
										Log.w(TAG, "Fetching FCM registration token failed", task.getException());
										removeLocalPushSetting();
									}
								}
							});

		}catch(Exception ex){
			if("calypso".equals(Build.PRODUCT)){
				Log.w(TAG, "initPushInBackground gcmSenderId="+gcmSenderId, ex);
			}else{
				Log.e(TAG, "initPushInBackground gcmSenderId="+gcmSenderId, ex);
			}
			removeLocalPushSetting();
		}
	}
		

	/**
	 * Without an unregister URL nothing happens, and the stored token is not cleared either.
	 * Otherwise the token is cleared and the unregister body is posted on a new thread, with its
	 * result and errors ignored.
	 */
	private void pushUnregistration() {
		
		try {
			String url = contextService.getUrl("pushUnregister");
			if (StringUtil.isEmpty(url)) {
				return;
			}
			String pushToken = "";
			storePushKeyToDB(pushToken);
			HashMap<String, Object> params = createPushParamMap(pushToken);
			
			Flowable<Object> flowable = lazyDataLoader.get().postDataToServer(url, params);
			flowable.subscribeOn(Schedulers.newThread()).subscribe(p -> {}, err->{});
		} catch (Exception e) {
			Log.e(TAG, "Unregister ", e);
		}
	}
	
	/**
	 * Updates only the most recent ApplicationInfo record, and only when its code differs from the
	 * token. Nothing happens without a DAO or a record. Only SQLException is caught.
	 */
	private void storePushKeyToDB(String pushToken) {
		
		try {
			ApplicationInfoDAO appInfoDAO = databaseService.getApplicationInfoDAO();
			if (appInfoDAO == null) {
				return;
			}
			 
			ApplicationInfo appInfo = appInfoDAO.getLastRecordSet();
			if (appInfo != null &&  ((appInfo.getC2dmRegistrationCode() == null) || 
					!appInfo.getC2dmRegistrationCode().equals(pushToken))) {
				appInfo.setC2dmRegistrationCode(pushToken);
				if (appInfoDAO.isUpdatable()) {
					appInfoDAO.update(appInfo);
				}else{
					Log.w(TAG, "ApplicationInfo-Table isn't updateable");
				}
			}
		} catch (SQLException e) {
			Log.w(TAG, "setC2DMRegistrationCode failed", e);
		}
	}
	
	/**
	 * apply() writes to disk asynchronously, but reads in this process see the change at once.
	 */
	private void removeLocalPushSetting() {
		context.getSharedPreferences(
				DEFAULT_PUSH_ENABLED, 0).edit().remove(DEFAULT_PUSH_ENABLED).apply();	
	}

	private void saveLocalPushSetting(boolean pushRights) {
		context.getSharedPreferences(
				DEFAULT_PUSH_ENABLED, 0).edit().putBoolean(DEFAULT_PUSH_ENABLED, pushRights).apply();	
	}

}
