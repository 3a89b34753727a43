/*
 * Static logging facade over android.util.Log that also forwards records to the app's LogService.
 * The info, warn, error and assert methods write to logcat when the message is non-null. Then, if
 * the application component and its LogService exist and the service accepts the level, they send
 * the same record to the service. Error variants can carry a string map, built by setError from a
 * Type category or from free text. When RUNNING_ON_ANDROID is false, print writes to standard
 * output instead.
 */
package de.dravirix.app.utils;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.LogService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class Log {

    /**
     * Fixed to true in the static block; every level method, and androidMainScheduler, branches on
     * it.
     */
    public static final boolean RUNNING_ON_ANDROID;
    /**
     * Sent to the LogService in place of a null tag; logcat still receives the tag as passed.
     */
    private static final String NULL_TAG = "nullTag";

    static {
        RUNNING_ON_ANDROID = true;
    }

    /**
     * Categories whose names become the key or value of the error data map sent with error logs.
     */
    public enum Type {
        HttpError,
        GoogleWallet,
        Payment,
        Macro,
        Offline_Pass,
        OAuth,
        PassTan,
        QueueIt,
        AppScript,
        JavaScript,
        SeatMap,
    }

    public static Scheduler androidMainScheduler() {
        // Off Android, the trampoline scheduler queues work on the calling thread instead of
        // handing it to a main looper.
        return Log.RUNNING_ON_ANDROID ? AndroidSchedulers.mainThread() : Schedulers.trampoline();
    }

    private Log() {
    }

    @Deprecated
    public static void temporary(String logMessageText) {
        i("TEMPORARY", ">>> " + logMessageText);
    }

    // Debug logging is disabled
    public static void d(String tag, String logMessage) {
    }

    public static void d(String tag, String logMessage, Throwable error) {
    }

    public static void i(final String logTag, final String logMessage) {
        if (RUNNING_ON_ANDROID) {
            // A null message skips logcat but is still passed to the LogService. While the
            // application component is null, the call does nothing beyond logcat.
            if (logMessage != null) {
                android.util.Log.i(logTag, logMessage);
            }
            if (Injector.INSTANCE.getApplicationComponent() != null) {
                LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                if (logService != null) {
                    if (logService.isLevel(android.util.Log.INFO)) {
                        logService.serverLog(android.util.Log.INFO, logTag == null ? NULL_TAG : logTag, logMessage);
                    }
                }
            }
            return;
        } else {
            print("INFO", logTag, logMessage, null);
        }
    }

    public static void i(final String logTag, final String logMessage, final Throwable logError) {
        if (RUNNING_ON_ANDROID) {
            if (logMessage != null) {
                android.util.Log.i(logTag, logMessage, logError);
            }
            if (Injector.INSTANCE.getApplicationComponent() != null) {
                LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                if (logService != null) {
                    if (logService.isLevel(android.util.Log.INFO)) {
                        logService.serverLog(android.util.Log.INFO, logTag == null ? NULL_TAG : logTag, logMessage, logError);
                    }
                }
            }
            return;
        } else {
            print("INFO", logTag, logMessage, logError);
        }
    }

    public static void w(String logTag, String logMessage) {
        if (RUNNING_ON_ANDROID) {
            if (logMessage != null) {
                android.util.Log.w(logTag, logMessage);
            }
            if (Injector.INSTANCE.getApplicationComponent() != null) {
                LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                if (logService != null) {
                    if (logService.isLevel(android.util.Log.WARN)) {
                        logService.serverLog(android.util.Log.WARN, logTag == null ? NULL_TAG : logTag, logMessage);
                    }
                }
            }
            return;
        } else {
            print("WARN", logTag, logMessage, null);
        }
    }

    public static void w(String logTag, String logMessage, Throwable logError) {
        if (RUNNING_ON_ANDROID) {
            // This variant, like e with a data map and no throwable, wraps both sinks in a try. A
            // failure is reported to logcat at error level as 'Error ' plus the message instead of
            // propagating.
            try{
                if (logMessage != null) {
                    android.util.Log.w(logTag, logMessage, logError);
                }
                if (Injector.INSTANCE.getApplicationComponent() != null) {
                    LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                    if (logService != null) {
                        if (logService.isLevel(android.util.Log.WARN)) {
                            logService.serverLog(android.util.Log.WARN, logTag == null ? NULL_TAG : logTag, logMessage, logError);
                        }
                    }
                }
            }catch (Exception e){
                if (RUNNING_ON_ANDROID) {
                    android.util.Log.e(logTag, "Error "+logMessage, e);
                }
            }
            return;
        } else {
            print("WARN", logTag, logMessage, logError);
        }
    }

    public static void e(String logTag, String logMessage) {
        // The cast picks the Map overload, because a bare null would match both the Type and the
        // Map three-argument versions.
        e(logTag, (Map<String, String>) null, logMessage);
    }

    public static void e(String logTag, Type errortype, String logMessage) {
        // The category name goes into the data map under the key 'Error'; for example,
        // Type.Payment gives {Error=Payment}, provided StringUtil.isNotEmpty accepts the name.
        e(logTag, setError(errortype.toString()), logMessage);
    }

    public static void e(String logTag, Map<String, String> data, String logMessage) {
        if (RUNNING_ON_ANDROID) {
            try {
                if (logMessage != null) {
                    android.util.Log.e(logTag, logMessage);
                }
                if (Injector.INSTANCE.getApplicationComponent() != null) {
                    LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                    if (logService != null) {
                        if (logService.isLevel(android.util.Log.ERROR)) {
                            logService.serverLog(android.util.Log.ERROR, data, logTag == null ? NULL_TAG : logTag, logMessage);
                        }
                    }
                }
            } catch (Exception e){
                if (RUNNING_ON_ANDROID) {
                    android.util.Log.e(logTag, "Error "+logMessage, e);
                }
            }
            return;
        } else {
            print("ERROR", logTag, logMessage, null);
        }
    }

    public static void e(String logTag, Type errortype, String logMessage, Throwable logError) {
        e(logTag, setError(errortype.toString()), logMessage, logError);
    }

    public static void e(String logTag, String logMessage, Throwable logError) {
        e(logTag, (Map<String, String>) null, logMessage, logError);
    }

    /**
     * Unlike the three-argument data variant, exceptions from either sink are not caught here.
     */
    public static void e(String logTag, Map<String, String> data, String logMessage, Throwable logError) {
        if (RUNNING_ON_ANDROID) {
            if (logMessage != null) {
                android.util.Log.e(logTag, logMessage, logError);
            }
            if (Injector.INSTANCE.getApplicationComponent() != null) {
                LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                if (logService != null) {
                    if (logService.isLevel(android.util.Log.ERROR)) {
                        logService.serverLog(android.util.Log.ERROR, data, logTag == null ? NULL_TAG : logTag, logMessage, logError);
                    }
                }
            }
            return;
        } else {
            print("ERROR", logTag, logMessage, logError);
        }
    }

    /**
     * Empty, so timing calls cost only the evaluation of their arguments.
     */
    public static void logTime(String logTag, String logMessage, long startTime) {
    }

    public static void a(String logTag, String logMessage) {
        if (RUNNING_ON_ANDROID) {
            if (logMessage != null) {
                // Assert logs go to logcat at error level but reach the LogService as ASSERT, so
                // the service's level check decides separately whether they are sent.
                android.util.Log.e(logTag, logMessage);
            }
            if (Injector.INSTANCE.getApplicationComponent() != null) {
                LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                if (logService != null) {
                    if (logService.isLevel(android.util.Log.ASSERT)) {
                        logService.serverLog(android.util.Log.ASSERT, logTag == null ? NULL_TAG : logTag, logMessage);
                    }
                }
            }
            return;
        } else {
            print("ERROR", logTag, logMessage, null);
        }
    }

    public static void a(String logTag, String logMessage, Throwable logError) {
        if (RUNNING_ON_ANDROID) {
            if (logMessage != null) {
                android.util.Log.e(logTag, logMessage, logError);
            }
            if (Injector.INSTANCE.getApplicationComponent() != null) {
                LogService logService = Injector.INSTANCE.getApplicationComponent().logService();
                if (logService != null) {
                    if (logService.isLevel(android.util.Log.ASSERT)) {
                        logService.serverLog(android.util.Log.ASSERT, logTag == null ? NULL_TAG : logTag, logMessage, logError);
                    }
                }
            }
            return;
        } else {
            print("ASSERT", logTag, logMessage, logError);
        }
    }

    private static void print(String type, String logTag, String logMessage, Throwable logError) {
        // Each line carries the current date, the level name, the tag, and the message followed by
        // a newline and any stack trace.
        String message = String.format("LogUtil %s|%s|%s|%s", new Date(), type, logTag, (logMessage + "\n" + getStackTraceString(logError)));
        System.out.print(message);
    }

    private static String getStackTraceString(Throwable error) {
        if (error == null) {
            return "";
        } else {
            // If the error or any cause in its chain is an UnknownHostException, the trace is
            // omitted, so failed host lookups log only their message.
            for (Throwable throwable = error; throwable != null; throwable = throwable.getCause()) {
                if (throwable instanceof UnknownHostException) {
                    return "";
                }
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        }
    }

    public static Map<String, String> setError(String error) {
        Map<String, String> data = new HashMap<>();
        // Error text that StringUtil.isNotEmpty rejects leaves the map empty but still non-null,
        // so callers can pass it straight to e.
        if (StringUtil.isNotEmpty(error)) {
            data.put("Error", error);
        }
        return data;
    }

    public static Map<String, String> setError(Type errortype, String error) {
        Map<String, String> data = new HashMap<>();
        if (StringUtil.isNotEmpty(error)) {
            // Here the category name is the key and the text is the value, e.g. {HttpError=text}.
            data.put(errortype.toString(), error);
        }
        return data;
    }

    public static boolean isRunningOnAndroid() {
        return RUNNING_ON_ANDROID;
    }
}
