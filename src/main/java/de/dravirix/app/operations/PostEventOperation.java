/*
 * Script operation that turns an event name and optional data into an RxBus event and posts it on
 * the bus. execute evaluates one or two argument expressions in the given Environment.
 * createEventFromName picks the event type by name and, for two types, sets it up from a Map data
 * argument. getClassInstance builds each event by reflection from the class with that name in
 * de.dravirix.app.bus. Any failure is logged instead of thrown, and the script always gets
 * Flowable.just(true).
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ItemChangedEvent;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

/**
 * event, data
 */
@OperationName("postEvent")
public class PostEventOperation extends AbstractOperation {


    @Override
    public Object execute(Expression[] params, Environment env) throws ScriptingException {
        // Bounds passed are one and two arguments: the event name, then optional data.
        checkArgs(params, 1, 2);
        String eventString = null;
        Object data = null;
        if (params.length > 0) {
            // First argument is turned into a string and used as the event's class name.
            eventString = toString(params[0].evaluate(env));
            if (params.length > 1) {
                // Second argument can be anything toObject returns; only a Map is used later, by
                // SystemSettingEvent and ItemChangedEvent.
                data = toObject(params[1].evaluate(env));
                if (data instanceof Map) {
                    Map<String, Object> dataAsMap = (Map<String, Object>) data;
                }
                else if (data instanceof String) {
                    String dataAsString = (String) data;
                }
            }
        }

        // A null or empty name posts nothing and only logs a warning.
        if (StringUtil.isNotEmpty(eventString)) {

            try {

                // Exceptions thrown while building or setting up the event are caught here. One
                // example is a setter called on a null result after reflection failed. Such an
                // exception is logged and nothing is posted.
                RxBus.Event event = createEventFromName(eventString, env, data);
                // Null means reflection could not create the class, so posting is skipped.
                if (event != null) {
                    bus.post(event);
                }
            }
            catch (Exception e) {
                Log.w(TAG, "createEventFromName " + eventString, e);
            }

        }
        else {
            Log.w(TAG, "No event class name");
        }
        // Result is the same whether or not an event was posted, so a script cannot tell from the
        // value that posting failed.
        return Flowable.just(true);
    }

    /**
     * eventString is non-empty here, as execute checks it, which matters because a switch on a
     * null String throws NullPointerException.
     */
    private RxBus.Event createEventFromName(String eventString, Environment env, Object data) {

        RxBus.Event result = null;
        switch (eventString) {
            case "RefreshPageEvent":
                result = (RxBus.Event) getClassInstance(eventString, RefreshPageEvent.class);
                break;
            case "SystemSettingEvent":
                result = (RxBus.Event) getClassInstance(eventString, SystemSettingEvent.class);
                if (data != null) {
                    Map<String, Object> dataAsMap = null;
                    if (data instanceof Map) {
                        dataAsMap = (Map<String, Object>) data;
                        // Both values are cast to String, so a non-string post_expression or
                        // post_type throws ClassCastException, which execute catches and logs; a
                        // missing key just gives null.
                        String post_expression = (String) dataAsMap.get("post_expression");
                        ((SystemSettingEvent)result).setEnvironment(env);
                        ((SystemSettingEvent)result).setPostExpression(post_expression);
                        ((SystemSettingEvent)result).setPostType((String)dataAsMap.get("post_type"));
                    }

                }
                break;
            case "ItemChangedEvent":
                result = (RxBus.Event) getClassInstance(eventString, ItemChangedEvent.class);
                // Data that is not a Map is ignored here, and the event is posted without setup.
                if (data != null) {
                    Map<String, Object> dataAsMap = null;
                    if (data instanceof Map) {
                        dataAsMap = (Map<String, Object>) data;
                        ((ItemChangedEvent) result).setup(dataAsMap);
                    }
                }
                break;
            default:
                // Warning is logged even when the reflective load below succeeds.
                Log.w(TAG, "RxBus.Event not supported :'" + eventString + "'");
                // Unknown names are still loaded by reflection, so any event class in
                // de.dravirix.app.bus with a public no-argument constructor can be posted.
                result = (RxBus.Event) getClassInstance(eventString, RxBus.Event.class);
                break;
        }
        return result;
    }

    // Instantiates the event class named in de.dravirix.app.bus, or the given class if no name is set
    @SuppressWarnings("unchecked")
    private <T> T getClassInstance(String name, Class<T> clazz) {
        Object eventInstance = null;
        try {
            // Example: "RefreshPageEvent" becomes "de.dravirix.app.bus.RefreshPageEvent"; clazz
            // only supplies the name when name is empty.
            String eventClassName = StringUtil.isNotEmpty(name)
                ? "de.dravirix.app.bus." + name
                : clazz.getName();
            // Class.forName throws ClassNotFoundException for a name with no matching class. The
            // catch below turns that into a log entry and a null result.
            Class<?> eventClass = Class.forName(eventClassName);
            // A null parameter-type array is treated as an empty one. getConstructor therefore
            // looks up the public no-argument constructor, and newInstance calls it with no
            // arguments.
            Class<?>[] constructorTypes = null;
            eventInstance = eventClass.getConstructor(constructorTypes).newInstance(constructorTypes);

            clazz.getFields();
        }
        catch (Exception e) {
            // Any reflection failure, such as a missing class, no public no-argument constructor
            // or an exception inside the constructor, is logged and leaves eventInstance null.
            Log.e(TAG, "getClassInstance name :'" + name + "', class :"+clazz.getSimpleName(), e);
        }

        // The cast is not checked here, so an object of the wrong type only fails at the caller's
        // cast to RxBus.Event, inside execute's catch.
        return (T)eventInstance;
    }

}
