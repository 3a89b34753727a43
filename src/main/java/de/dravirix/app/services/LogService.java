/*
 * Collects log messages at or above a threshold set by the server into a bounded in-memory queue
 * and posts them in batches as JSON to a logging endpoint. initService reads the endpoint and
 * threshold from ContextService. On a valid URL it also installs a crash handler and registers the
 * instance with TimerService. Until then nothing is queued. The serverLog overloads all end in the
 * five-argument form, which builds a Message and enqueues it. A 30-second RxJava interval drains
 * the queue through sendMsg and postDataToServer, and logCrash drains it synchronously before the
 * previous uncaught-exception handler runs.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.ExceptionHandler;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One shared instance; its TimerInterface methods start and stop the periodic flush.
 */
@Singleton
public class LogService implements TimerInterface {
    private final static String TAG = "LogService";
    /**
     * Content type of every POST body built in postDataToServer.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // flag to enable debug logging
    private final static boolean DEBUG_DEBUG = false;
    /**
     * QUEUE_SIZE starts at QUEUE_SIZE_ERROR, and enqueueMsg keeps one slot free, so the queue
     * holds at most 41 messages.
     */
    private final int QUEUE_SIZE_DEBUG = 128,
            QUEUE_SIZE_ERROR = 42;
    private int QUEUE_SIZE = QUEUE_SIZE_ERROR;
    private static final String TIMER_NAME = "LogTimer";
    // log timer interval in seconds
    private static final long LOG_INTERVAL_IN_SEC = 30;
    /**
     * Fair queue shared between the threads that enqueue and the timer and crash paths that drain
     * it; its capacity is fixed when it is built, so changing QUEUE_SIZE alone does not resize it.
     */
    private ArrayBlockingQueue<Message> msgQueue = new ArrayBlockingQueue(QUEUE_SIZE, true);
    /**
     * Checked on every timer tick, where true means the tick sends nothing; startTimer clears it
     * and nothing in this class sets it.
     */
    private final AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * Tags copied into the params of every message, filled once in the constructor.
     */
    private final Map<String, String> defaultTagMap = new HashMap<>();
    @Inject
    TimerService timerService;
    /**
     * Completing this subject ends the interval through takeUntil; each new timer gets a fresh
     * one.
     */
    private PublishSubject stopSubscription;
    /**
     * Current interval subscription; startTimer reuses it while it is not disposed.
     */
    private Disposable timerSubscription;
    @Inject
    Lazy<OkHttpClient> client;
    @Inject
    Context applicationContext;
    @Inject
    ContextService contextService;
    @Inject
    Lazy<StateService> lazySateService;
    /**
     * Read from ContextService under the keys logEndpoint and logThreshold; logUrl must pass
     * AbstractLoader.isValidUrl before the service activates.
     */
    private String logUrl = null,
            logThreshold = null;
    /**
     * initDone gates queueing and sending; contextServiceInitDone stops isLevel from retrying
     * initService once ContextService has been seen ready.
     */
    private boolean initDone = false,
            contextServiceInitDone = false,
            sendDevInfo = true;
    /**
     * Lowest Android Log priority that gets queued; ERROR until the server threshold says
     * otherwise.
     */
    private int logLevel = Log.ERROR;
    /**
     * Maps an Android priority from 0 to 7 to the level name sent to the server, filled in
     * initService.
     */
    private String[] levelStr = new String[8];


    @Inject
    public LogService() {
        // Self-injection has to come before initService, which reads contextService and would
        // otherwise find it null during construction.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        defaultTagMap.put("AppVer", "4.26.9");
        defaultTagMap.put("API", "71");
        defaultTagMap.put("AndVer", "" + Build.VERSION.SDK_INT);
        defaultTagMap.put("Device", Build.DEVICE);
        defaultTagMap.put("Model", Build.MODEL);
        defaultTagMap.put("Product", Build.PRODUCT);
        // Runs now in case ContextService is already ready; otherwise isLevel retries later.
        initService();
    }

    /**
     * Does nothing until ContextService is ready. For example, the threshold "warn" becomes "WARN"
     * and sets logLevel to 5, so INFO (4) is dropped and ERROR (6) is kept.
     */
    private void initService() {
        if (contextService != null && contextService.isInitDone()) {
            logUrl = contextService.getUrl("logEndpoint");
            logThreshold = contextService.getUrl("logThreshold");
            if (StringUtil.isNotEmpty(logThreshold)) {
                // Locale.ENGLISH keeps the uppercasing independent of the device locale, so names
                // with an i still match the cases.
                logThreshold = logThreshold.toUpperCase(Locale.ENGLISH);
                switch (logThreshold) {
                    case "DEBUG":
                        logLevel = Log.DEBUG;
                        break;
                    case "INFO":
                        logLevel = Log.INFO;
                        break;
                    case "WARN":
                        logLevel = Log.WARN;
                        break;
                    case "ERROR":
                        logLevel = Log.ERROR;
                        break;
                    case "ASSERT":
                        logLevel = Log.ASSERT;
                        break;
                    case "VERBOSE":
                        logLevel = Log.VERBOSE;
                        break;

                    default:
                        // An unknown name leaves logLevel at its previous value.
                        Log.w(TAG, "Unknown Log level from server " + logThreshold);
                        break;
                }
            }
            contextServiceInitDone = contextService.isInitDone();
            // Without a valid URL initDone stays false, and no handler or timer is set up.
            if (AbstractLoader.isValidUrl(logUrl)) {
                initDone = true;
                // DEBUG and VERBOSE are raised to INFO, so INFO is the lowest level that is ever
                // queued.
                if (logLevel <= Log.DEBUG) {
                    logLevel = Log.INFO;
                    Log.w(TAG, "Server like DEBUG level but we are not a debug version. Set logLevel to INFO");
                }
                if (logLevel <= Log.DEBUG) {
                    QUEUE_SIZE = QUEUE_SIZE_DEBUG;
                    if (msgQueue != null)
                        msgQueue.clear();
                    msgQueue = new ArrayBlockingQueue(QUEUE_SIZE, true);
                }
                // Indices 0 and 1 lie below every Android priority constant but are filled so that
                // any level from 0 to 7 has a name; ASSERT is reported as ERROR.
                levelStr[Log.VERBOSE] = "TRACE";
                levelStr[1] = "TRACE";
                levelStr[0] = "TRACE";
                levelStr[Log.DEBUG] = "DEBUG";
                levelStr[Log.INFO] = "INFO";
                levelStr[Log.WARN] = "WARN";
                levelStr[Log.ASSERT] = "ERROR";
                levelStr[Log.ERROR] = "ERROR";
                initExceptionHandler();
                timerService.startTimer(DEBUG_DEBUG, this, true);
            }
        }
    }

    /**
     * Removes the timer from TimerService by name and reruns initService so a changed endpoint or
     * threshold takes effect; queued messages are kept.
     */
    public void reInitializeService() {
        Log.d(TAG, "reInitializeService msgQueue.size = " + (msgQueue != null ? msgQueue.size() : "null"));


        timerService.removeTimer(TIMER_NAME);
        // Reset so that a URL which is now invalid leaves the service inactive.
        initDone = false;
        initService();
    }

    /**
     * Wraps the previous default handler: it reports to Crashlytics, flushes the queue, then hands
     * the exception on unless ExceptionHandler.shouldAbsorb holds, in which case the previous
     * handler is not called.
     */
    private void initExceptionHandler() {
        // Captured once per call, so the chain ends at whatever handler was installed before this
        // call.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            CrashlyticsUtils utils = CrashlyticsUtils.getInstance(applicationContext);
            if (utils != null) {
                utils.log("UncaughtExceptionHandler " + ex);
                utils.logException(ex);
            }
            // Blocks until the queued messages have been posted, before the previous handler runs.
            logCrash();
            if (defaultUncaughtExceptionHandler != null && !ExceptionHandler.shouldAbsorb(ex)) {
                try {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
                } catch (Exception e) {
                    Log.e(TAG, "uncaughtException " + (ex != null ? ex.toString() : "null"), e);
                }
            }
        });
    }

    /**
     * True only when the service is active and messageLevel meets the threshold. Until
     * ContextService has been seen ready, each call retries initService and answers false, even
     * when that retry succeeds.
     */
    public boolean isLevel(int messageLevel) {
        if (contextServiceInitDone) {
            return logLevel <= messageLevel && initDone;
        } else {
            initService();
        }
        return false;
    }

    /**
     * Checks the threshold before delegating, so messages below it skip building the map and the
     * stack trace.
     */
    public void serverLog(int messageLevel, String tag, String message) {
        if (initDone) {
            if (logLevel <= messageLevel) {
                serverLog(messageLevel, tag, message, null);
            }
        } else {
            Log.w(TAG, "wait for init...");
        }
    }

    public void serverLog(int messageLevel, Map<String, String> extraTagMap, String tag, String message) {
        if (initDone) {
            serverLog(messageLevel, extraTagMap, tag, message, null);
        }
    }

    public void serverLog(int messageLevel, String tag, String message, Throwable ex) {
        if (initDone) {
            serverLog(messageLevel, null, tag, message, ex);
        }
    }

    /**
     * Builds one Message with the level name from levelStr and params made of the defaults,
     * JavaClass and any extras. It also carries the full stack trace of ex as text, or an empty
     * string.
     */
    public void serverLog(int level, Map<String, String> extraTagMap, String tag, String message, Throwable ex) {
        if (initDone) {
            if (logLevel <= level) {
                try {
                    String stack = "";
                    if (ex != null) {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        ex.printStackTrace(printWriter);
                        printWriter.flush();
                        stack = stringWriter.toString();
                    }
                    Map<String, String> tagMap = new HashMap<>();
                    tagMap.putAll(defaultTagMap);
                    // Extras are applied after JavaClass and the defaults, so an extra key with
                    // the same name replaces them.
                    tagMap.put("JavaClass", tag);
                    if (extraTagMap != null) {
                        tagMap.putAll(extraTagMap);
                    }
                    // A level above 7 has no slot in levelStr; the exception is caught below and
                    // the message is not queued.
                    enqueueMsg(new Message(levelStr[level], tagMap, message, stack));
                } catch (Exception e) {
                    Log.w(TAG, "log data " + message, e);
                }
            }
        } else {
            Log.w(TAG, "wait for init...");
        }
    }

    /**
     * Drops the oldest message when full, so the newest are kept. With QUEUE_SIZE 42, at 40 queued
     * the message is simply added (41); at 41 the head is polled first and the count stays at 41.
     */
    private void enqueueMsg(Message msg) {
        if (msgQueue.size() < QUEUE_SIZE - 1) {

            msgQueue.add(msg);
        } else {
            msgQueue.poll();
            msgQueue.add(msg);
        }
    }

    /**
     * Runs the blocking send on its own thread and waits for it, so the network call never runs on
     * the calling thread, which may be the main thread where Android rejects network calls.
     */
    public void logCrash() {
        Thread sender = new Thread(() -> sendMsg(false));
        sender.start();
        try {
            sender.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the send thread keeps running.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public String getTimerName() {
        return TIMER_NAME;
    }

    /**
     * Completing the subject ends the interval through takeUntil, which triggers the final flush
     * in the completion callback.
     */
    @Override
    public void stopTimer() {
        if (stopSubscription != null) {
            stopSubscription.onComplete();
        }
    }

    /**
     * While a timer is live this only unpauses it and returns the existing subscription. Otherwise
     * it builds a new interval whose first flush fires at 0 s when reInit is true, else at 30 s,
     * then every 30 s.
     */
    @Override
    public Disposable startTimer(boolean reInit) {
        if (timerSubscription != null) {
            if (timerSubscription.isDisposed()) {
                timerSubscription = null;
            } else {
                if (paused.get()) {
                    paused.set(false);
                }
                return timerSubscription;
            }
        }
        paused.set(false);
        stopSubscription = PublishSubject.create();

        // Ticks the consumer cannot keep up with are dropped. The interval runs on a new thread
        // and is delivered on the app's main scheduler, and sendMsg moves the network call off
        // that scheduler again.
        timerSubscription = Flowable
                .interval(reInit ? 0 : LOG_INTERVAL_IN_SEC, LOG_INTERVAL_IN_SEC, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .filter(aLong -> !paused.get())
                .takeUntil(stopSubscription.toFlowable(BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.newThread())
                .observeOn(de.dravirix.app.utils.Log.androidMainScheduler())
                .subscribe(
                        aLong -> {
                            sendMsg();
                        },
                        throwable -> {
                            // Disposed on error or completion so that the next startTimer builds a
                            // fresh interval.
                            doUnsubscribe(timerSubscription);
                        },
                        () -> {
                            doUnsubscribe(timerSubscription);
                            // Final flush after the timer stops.
                            sendMsg();
                        }
                );
        return timerSubscription;
    }

    /**
     * Timer path, which posts asynchronously.
     */
    private void sendMsg() {
        sendMsg(true);
    }

    /**
     * With async false the post runs on the calling thread and returns once it has finished.
     */
    private void sendMsg(boolean async) {
        if (initDone) {
            try {
                int size;
                // Drains a snapshot of the current size in FIFO order; 5 queued gives an array of
                // 5, and messages added meanwhile wait for the next flush.
                if (!msgQueue.isEmpty()) {
                    size = msgQueue.size();
                    Message[] messages = new Message[size];
                    for (int i = 0; i < size; i++) {
                        messages[i] = msgQueue.poll();
                    }
                    // The body becomes a JSON object with a single messages array, one entry per
                    // Message with its level, message, stacktrace and params.
                    Map<String, Object> content = new HashMap<>(1);
                    content.put("messages", messages);
                    // Nothing is sent until subscribe; with async the post is subscribed on a new
                    // thread and this method returns at once.
                    Flowable<Object> post = postDataToServer(content, size);
                    (async ? post.subscribeOn(Schedulers.newThread()) : post)
                            .subscribe(
                                    o -> {
                                    },
                                    e -> Log.w(TAG, "post logMsg", e)
                            );
                }
            } catch (Exception e) {
                Log.e(TAG, "Send msg ", e);
            }
        }
    }

    private void doUnsubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Cold Flowable that performs one blocking POST per subscription. When the service is inactive
     * or has no URL, it emits a placeholder object instead.
     */
    private Flowable<Object> postDataToServer(Map<String, Object> messageMap, int size) {
        if (!initDone || logUrl == null) {
            return Flowable.just(Environment.NULL_OBJ);
        }

        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }
            // Serialized inside the emitter, so the work happens on the subscribing thread.
            String jsonString = new Gson().toJson(messageMap);
            try {
                final Request request = new Request.Builder()
                        .url(logUrl)
                        .post(RequestBody.create(JSON, jsonString))
                        .build();
                // newBuilder shares the connection pool and dispatcher of the injected client and
                // changes only the read timeout, to 16 s.
                final Call call = client
                        .get()
                        .newBuilder()
                        .readTimeout(16, TimeUnit.SECONDS)
                        .build()
                        .newCall(request);

                // Disposing the subscription cancels the HTTP call, which makes execute throw into
                // the catch below.
                emitter.setCancellable(call::cancel);

                Response response = call.execute();
                // After a dispose during the call, no signal is emitted.
                if (emitter.isCancelled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    ResponseBody bodyReader = response.body();
                    try {
                        DataResponse dataResponse = readDataResponse(bodyReader.charStream());
                        // Emits and completes only when the parsed DataResponse reports ok.
                        if (dataResponse.isOk()) {
                            emitter.onNext(dataResponse);
                            emitter.onComplete();
                        }
                    } finally {
                        bodyReader.close();
                    }
                } else {
                    // The body is closed to release the connection even though it is not read.
                    response.body().close();
                    // Log connection errors but not aborted or canceled ones.
                    Log.w(TAG, "Response code :" + response.code() + ", url :" + logUrl);
                }
            } catch (Exception e) {
                // Errors are logged here and not passed to onError, so the subscriber in sendMsg
                // never sees them.
                Log.w(TAG, "Send msg ", e);
            }
        }, BackpressureStrategy.BUFFER);
    }

    private DataResponse readDataResponse(Reader in) {
        return new GsonBuilder().create().fromJson(in,DataResponse.class);
    }

    /**
     * Returns a fragment of the form "DeviceInfo" : {...} holding build fields, or an empty string
     * if building the JSON fails.
     */
    private String getDeviceInfo() {
        String ret = "";
        try {
            JSONObject json = new JSONObject();
            json.put("AppBuildInfo", "Version :4.26.9");
            json.put("device", Build.DEVICE);
            json.put("brand", Build.BRAND);
            json.put("display", Build.DISPLAY);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("product", Build.PRODUCT);
            json.put("build.type", Build.TYPE);
            json.put("android.version", Build.VERSION.SDK_INT);

            ret = "\"DeviceInfo\" : " + json.toString();
        } catch (Exception e) {
            Log.w(TAG, "getDeviceInfo", e);
        }

        return ret;


    }

    /**
     * One entry of the messages array that Gson writes. Null arguments keep the empty-string
     * defaults, while params may stay null.
     */
    private static class Message implements Serializable {
        String level = "";
        String message = "";
        String stacktrace = "";
        Map<String, String> params = null;

        public Message(String level, String message, String stacktrace) {
            if (level != null) {
                this.level = level;
            }
            if (message != null) {
                this.message = message;
            }
            if (stacktrace != null) {
                this.stacktrace = stacktrace;
            }
        }

        public Message(String level, Map<String, String> params, String message, String stacktrace) {
            if (level != null) {
                this.level = level;
            }

            this.params = params;
            if (message != null) {
                this.message = message;
            }
            if (stacktrace != null) {
                this.stacktrace = stacktrace;
            }
        }

        /**
         * Prints params as an array of key=value entries.
         */
        @Override
        public String toString() {
            return "Message{" +
                    "level='" + level + '\'' +
                    ", params=" + (params == null ? "null" : Arrays.toString(params.entrySet().toArray())) +
                    ", message='" + message + '\'' +
                    ", stacktrace='" + stacktrace + '\'' +
                    '}';
        }
    }
}
