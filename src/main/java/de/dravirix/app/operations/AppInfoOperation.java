/*
 * Builds a fresh map of version, device, uuid and language values on every call. With one argument
 * it looks up just that key in the map.
 */
package de.dravirix.app.operations;

import android.os.Build;

import de.dravirix.app.BuildConfig;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.HashMap;
import java.util.Map;

/**
 * appInfo() is a map of app and device data (appVersion, appVersionCode, osVersion, model,
 * uuid, language); appInfo(key) is the one value of that key.
 */
@OperationName("appInfo")
public class AppInfoOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        Map<String, Object> info = new HashMap<>();
        info.put("appVersion", BuildConfig.VERSION_NAME);
        info.put("appVersionCode", BuildConfig.VERSION_CODE);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        info.put("uuid", stateService.getUuid());
        info.put("language", l10NService.appLanguage);
        // An unknown key gives Environment.NULL_OBJ, not a Java null, so the script sees its own
        // null value.
        if (args.length == 1) {
            Object value = info.get(toString(args[0].evaluate(env)));
            return value != null ? value : Environment.NULL_OBJ;
        }
        return info;
    }
}
