/*
 * Reads a section tree from JSON with Gson's streaming reader and builds Section objects,
 * collecting problems as warning strings instead of throwing. read walks the keys of one section
 * object and passes each known key to a helper: a free-form model map, style or meta data,
 * actions, bindings or subsections. It skips documentation-only keys without a warning and records
 * unknown keys as warnings. Nested sections, both under subsections and under an action's section
 * property, recurse into read, so each nesting level logs its own warnings. Operation text is
 * parsed into Expression trees, and Style and MetaData are built by reflection through a
 * (String[], Map) constructor.
 */
package de.dravirix.app.loader;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import de.dravirix.app.model.AbstractSectionData;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.parser.Literal;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionDeserializer extends TypeAdapter<Section> {

    /**
     * Log tag for the error and warning messages written while parsing.
     */
    public static final String TAG = SectionDeserializer.class.getSimpleName();

    /**
     * Keys of a section object that read dispatches on in its switch.
     */
    private static final String SECTION_MODEL = "model";
    private static final String SECTION_TEMPLATE = "template";
    private static final String SECTION_CONTENT_TYPE = "contentType";
    private static final String SECTION_STYLE = "style";
    private static final String SECTION_ACTIONS = "actions";
    private static final String SECTION_URL = "url";
    private static final String SECTION_META = "meta";
    private static final String SECTION_BIND = "bind";
    private static final String SECTION_SUBSECTIONS = "subsections";

    /**
     * The only keys accepted inside an action object; any other key produces an "unknown action
     * property" warning. The model key has the same text as the section's model key.
     */
    private static final String ACTION_OPERATIONS = "operations";
    private static final String ACTION_SECTION = "section";
    private static final String ACTION_MODEL = SECTION_MODEL;

    /**
     * Keys accepted on a section but ignored: read skips their values without adding a warning,
     * unlike unknown keys.
     */
    private static final String SECTION_DOC = "$doc";
    private static final String SECTION_SELECTOR = "selector";
    private static final String SECTION_SUBLIST = "subList";


    /**
     * The body is empty, so serializing a Section through this adapter writes no JSON.
     */
    @Override
    public void write(JsonWriter out, Section value) throws IOException {}

    /**
     * Consumes exactly one JSON object and returns a Section. The reader must be positioned at
     * BEGIN_OBJECT, otherwise beginObject throws. Keys that are absent keep their defaults: an
     * empty model, actions, bindings and subsections, and null template, content type, style, url
     * and meta.
     */
    @Override
    public Section read(JsonReader sectionReader) throws IOException {

        Map<String, Object> model = new HashMap<>();
        String template = null;
        String contentType = null;
        Style style = null;
        HashMap<String, Action> actions = new HashMap<>();
        Map<String, Expression> bindings = new HashMap<>();
        String url = null;
        MetaData metaData = null;
        ArrayList<Section> subSections = new ArrayList<>();
        List<String> warnings = new ArrayList<>();

        sectionReader.beginObject();

        while (sectionReader.hasNext()) {

            // Warning count before this key, so that addValidationErrorInfo can tell whether
            // handling the key added any warnings.
            int i = warnings.size();

            String key = sectionReader.nextName();
            switch (key) {
                case SECTION_MODEL:
                    model = deserializeJSONObject(sectionReader, warnings);
                    break;
                case SECTION_TEMPLATE:
                    template = sectionReader.nextString();
                    break;
                case SECTION_CONTENT_TYPE:
                    contentType = sectionReader.nextString();
                    break;
                case SECTION_STYLE:
                    // Null when the value is JSON null, has an unexpected type, or the reflective
                    // construction fails.
                    style = (Style) deserializeAbstractSectionData(Style.class, sectionReader, warnings);
                    break;
                case SECTION_ACTIONS:
                    // template is passed as it has been read so far, so warning texts show null
                    // for it when "actions" comes before "template" in the JSON.
                    deserializeActions(sectionReader, actions, template, warnings);
                    break;
                case SECTION_BIND:
                    deserializeBindings(sectionReader, bindings, warnings);
                    break;
                case SECTION_URL:
                    url = sectionReader.nextString();
                    break;
                case SECTION_META:
                    metaData = (MetaData) deserializeAbstractSectionData(MetaData.class, sectionReader, warnings);
                    break;
                case SECTION_SUBSECTIONS:
                    deserializeSubsections(sectionReader, subSections, warnings);
                    break;
                case SECTION_DOC:
                    sectionReader.skipValue();
                    break;
                case SECTION_SELECTOR:
                    sectionReader.skipValue();
                    break;
                case SECTION_SUBLIST:
                    sectionReader.skipValue();
                    break;
                default:
                    // The value of an unknown key is still consumed so the reader stays aligned
                    // with the next key.
                    warnings.add("unknown section property \"" + key + "\"");
                    sectionReader.skipValue();
                    break;
            }

            // If this key produced warnings, a header naming the template and key is inserted at
            // the front of the list. Example: with 2 warnings before key "style" and 3 after it,
            // the list grows to 4 with "Template :'t', Name :style" at index 0.
            addValidationErrorInfo("Template :'" + template + "', Name :" + key, i, warnings);

        }

        sectionReader.endObject();

        // Only this section's warnings are logged here; nested sections log their own in their own
        // read call, and action warnings are kept on each Action.
        if (warnings.size() > 0) {
            String logMessage = "Validation Errors : template :'" + template + "' \n" + StringUtil.join(warnings, "\n");
            Log.e(TAG, logMessage);
        }

        // A missing template becomes the placeholder "<unknown template>", and an empty warnings
        // list is passed as null.
        return new Section(
                template == null ? "<unknown template>" : template,
                model,
                style,
                actions,
                url,
                contentType,
                metaData,
                bindings,
                subSections,
                warnings.isEmpty() ? null : warnings
        );
    }

    /**
     * Recursively converts the next JSON value into plain Java objects: an object becomes a
     * HashMap, an array an ArrayList, a string a String, a number a Double (so 3 becomes 3.0), a
     * boolean a Boolean, and JSON null becomes null.
     */
    private Object deserializeJSON(JsonReader jsonReader, List<String> errors) throws IOException {

        String name = null;

        switch (jsonReader.peek()) {

            case BEGIN_OBJECT:
                jsonReader.beginObject();
                Map<String, Object> map = new HashMap<>();
                while (jsonReader.hasNext()) {
                    // Inside an object each iteration first reads a name, then parses the value
                    // that follows it and stores it under that name.
                    switch (jsonReader.peek()) {
                        case NAME:
                            name = jsonReader.nextName();
                            break;
                    }

                    if ( name != null)
                        map.put(name,  deserializeJSON(jsonReader, errors));
                }
                jsonReader.endObject();
                return map;
            case BEGIN_ARRAY:
                jsonReader.beginArray();
                List<Object> list = new ArrayList<>();
                while (jsonReader.hasNext()) {
                    list.add( deserializeJSON(jsonReader, errors));
                }

                jsonReader.endArray();
                return list;
            case STRING:
                return jsonReader.nextString();
            case NUMBER:
                // Every number is read as a double, so integer and fractional values come back in
                // the same form.
                return jsonReader.nextDouble();
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                // Any other token is recorded and then skipped.
                errors.add("property has wrong type " + jsonReader.peek());
                jsonReader.skipValue();
                return null;
        }

    }

    /**
     * A string, number, boolean or array value is skipped with a warning and returns null. A JSON
     * null returns null.
     */
    private Map<String, Object> deserializeJSONObject(JsonReader jsonReader, List<String> errors) throws IOException {
        // Only an object or JSON null is passed on to deserializeJSON, which returns a map or null
        // for those, so the cast below matches.
        JsonToken token = jsonReader.peek();
        if (token != JsonToken.BEGIN_OBJECT && token != JsonToken.NULL) {
            errors.add("property has wrong type " + token);
            jsonReader.skipValue();
            return null;
        }
        return (Map<String, Object>)deserializeJSON(jsonReader, errors);
    }

    /**
     * Each array element is read as a complete nested Section by calling read recursively, so
     * every element must be a JSON object. A value that is not an array adds one warning, is
     * skipped, and leaves the list unchanged.
     */
    private void deserializeSubsections(JsonReader sectionReader, List<Section> subsections, List<String> errors) throws IOException {

        switch (sectionReader.peek()) {

            case BEGIN_ARRAY:
                sectionReader.beginArray();
                while (sectionReader.hasNext()) {
                    subsections.add(this.read(sectionReader));
                }
                sectionReader.endArray();
                break;
            default:
                errors.add("subsections must be a json array, not " + sectionReader.peek());
                sectionReader.skipValue();
        }
    }

    /**
     * Fills bindings with one Expression per key of a JSON object. A value can be any form that
     * deserializeOperations accepts; a value that does not parse is stored as Literal.NULL. A
     * non-object value adds one warning and is skipped.
     */
    private void deserializeBindings(JsonReader sectionReader, Map<String, Expression> bindings, List<String> errors) throws IOException {

        switch (sectionReader.peek()) {
            case BEGIN_OBJECT:
                sectionReader.beginObject();

                String bindKeyName = null;
                while (sectionReader.hasNext()) {

                    if (sectionReader.peek().equals(JsonToken.NAME)) {
                        bindKeyName = sectionReader.nextName();
                    }

                    if (bindKeyName != null) {
                        int i = errors.size();
                        bindings.put(bindKeyName, this.deserializeOperations(sectionReader, errors));
                        // Warnings from this single value get a header naming the bind key,
                        // inserted at the front.
                        addValidationErrorInfo("bind - key : " + bindKeyName, i, errors);
                    }
                }

                sectionReader.endObject();
                break;
            default:
                errors.add("bindings must be a json object, not " + sectionReader.peek());
                sectionReader.skipValue();
        }
    }

    /**
     * Inserts additonalInfo at index 0 only if the list grew beyond i, the size recorded before a
     * step. Example: i = 1 and size 3 adds the header, giving size 4. Headers always go to the
     * front, so after several steps they sit there in reverse step order, followed by the warnings
     * in the order they were added.
     */
    private void addValidationErrorInfo(String additonalInfo, int i, List<String> warnings){
        if(warnings.size() == 0){
            return;
        }

        if(i == warnings.size()){
            return;
        }

        warnings.add(0, additonalInfo);
    }

    /**
     * Reads the actions object. Each key is an action name, and each value is either a full action
     * object or a shortcut string or array of operations. The check after the switch stores a name
     * and its action once both are known. template appears only in warning texts. Warnings from
     * action objects are stored on each Action, not in errors. The shortcut form parses with a
     * fresh list, so its parse warnings are kept nowhere.
     */
    private void deserializeActions(JsonReader sectionReader, Map actions, String template, List<String> errors) throws IOException {

        switch (sectionReader.peek()) {
            case BEGIN_OBJECT:
                sectionReader.beginObject();
                String actionName = null;
                Action action = null;

                // -------------------------------------- ACTIONS --------------------------------------

                while (sectionReader.hasNext()) {
                    switch (sectionReader.peek()) {
                        case NAME:
                            actionName = sectionReader.nextName();
                            break;

                        case BEGIN_OBJECT:

                            // -------------------------------------- ACTION --------------------------------------
                            Expression operations = Literal.NULL;
                            Section subSection = null;
                            Map<String, Object> actionModel = new HashMap<>();
                            // A separate warnings list for each action, later stored on the Action
                            // and never added to the section's list.
                            List<String> warnings = new ArrayList<>();

                            String actionPropertyName = null;
                            sectionReader.beginObject();

                            while (sectionReader.hasNext()) {

                                // List size before this token, used by the header insertion below.
                                int i = warnings.size();

                                JsonToken peek = sectionReader.peek();


                                if (peek.equals(JsonToken.NAME)) {
                                    actionPropertyName = sectionReader.nextName();
                                    // An unknown name is logged and added to the warnings. Its
                                    // value is consumed in the next iteration by one of the skip
                                    // branches below, because no branch matches the name.
                                    if (!actionPropertyName.equals(ACTION_OPERATIONS)
                                            && !actionPropertyName.equals(ACTION_SECTION)
                                            && !actionPropertyName.equals(ACTION_MODEL)) {
                                        String message = "unknown action property \"" + actionPropertyName + "\", template '" + template + "'";
                                        Log.w(TAG, message);
                                        warnings.add(message);
                                        addValidationErrorInfo("action operation BEGIN_OBJECT 1, BEGIN_ARRAY - ", i, warnings);
                                    }
                                } else if (peek.equals(JsonToken.STRING) || peek.equals(JsonToken.BEGIN_ARRAY)) {

                                    // A string or array counts only under operations. Under
                                    // section or model it is skipped without a warning.
                                    if (actionPropertyName.equals(ACTION_OPERATIONS)) {
                                        operations = this.deserializeOperations(sectionReader, warnings);
                                        addValidationErrorInfo("action operation BEGIN_OBJECT 2, BEGIN_ARRAY - ", i, warnings);
                                    } else {
                                        sectionReader.skipValue();
                                    }
                                } else if (peek.equals(JsonToken.BEGIN_OBJECT)) {
                                    // An object under section is parsed as a nested Section with
                                    // its own warnings. Under model it becomes a plain map.
                                    if (actionPropertyName.equals(ACTION_SECTION)) {
                                        subSection = this.read(sectionReader);
                                    } else if (actionPropertyName.equals(ACTION_MODEL)) {
                                        actionModel = this.deserializeJSONObject(sectionReader, warnings);
                                    } else {
                                        sectionReader.skipValue();
                                    }
                                } else {
                                    // Numbers, booleans and nulls are not accepted for any action
                                    // property.
                                    warnings.add("property has wrong type " + sectionReader.peek() + ", template '" + template + "'");
                                    sectionReader.skipValue();
                                }


                            } // END_OBJECT

                            sectionReader.endObject(); // END ACTION


                            // VALIDATION CHECKING

                            if (operations == Literal.NULL) {
                                String message = "missing \"operations\" property in action object, template '" + template + "'";
                                warnings.add(message);
                            }


                            // An action with no warnings gets null instead of an empty list.
                            if (warnings.isEmpty()) {
                                warnings = null;
                            }

                            action = new Action(operations, subSection, actionModel);
                            action.setValidationErrors(warnings);

                            break;

                        // Shortcut form: a string or array is taken directly as the operations,
                        // with no sub-section and no model.
                        case BEGIN_ARRAY:
                        case STRING:
                            action = new Action(
                                    this.deserializeOperations(sectionReader, new ArrayList<>()),
                                    null,
                                    null);
                            break;
                        default:
                            // Other values are reported, and action stays null, so nothing is
                            // stored for the pending name.
                            errors.add("property has wrong type " + sectionReader.peek() + ", template '" + template + "'");
                            sectionReader.skipValue();
                            break;
                    } // switch / BEGIN_OBJECT

                    // Clearing both after storing keeps a later name from reusing this action.
                    // Because actions is a map, a repeated action name replaces the earlier entry.
                    if (actionName != null && action != null) {
                        actions.put(actionName, action);
                        actionName = null;
                        action = null;
                    }

                } // END ACTIONS - END_OBJECT
                sectionReader.endObject(); // END_OBJECT ACTIONS
                break;
            default:
                errors.add("actions has to be a json object, not " + sectionReader.peek() + ", template '" + template + "'");
                sectionReader.skipValue();
        }
    }

    /**
     * Builds an instance of clazz from one of three forms. An object passes its map to the
     * constructor with no class names. A string is split on single spaces into class names, with
     * an empty map, so "bold large" gives ["bold", "large"]. An array passes its string elements
     * as class names with an empty map. JSON null and any other token return null.
     */
    private AbstractSectionData deserializeAbstractSectionData(Class clazz, JsonReader sectionReader, List<String> errors) throws IOException {

        switch (sectionReader.peek()) {
            case BEGIN_OBJECT:
                return (AbstractSectionData) this.deserializeClassReferences(
                        clazz,
                        null,
                        this.deserializeJSONObject(sectionReader, errors)
                );
            case STRING:
                return (AbstractSectionData) this.generateObjectFromVariableClass(clazz, sectionReader.nextString().split(" "), Collections.<String, Object>emptyMap());
            case BEGIN_ARRAY:
                List<String> values = new ArrayList<>();
                sectionReader.beginArray();
                while (sectionReader.hasNext()) {
                    if (sectionReader.peek().equals(JsonToken.STRING)) {
                        values.add(sectionReader.nextString());
                    } else {
                        // Non-string elements are reported and skipped; the remaining strings are
                        // still used.
                        errors.add("property has wrong type " + sectionReader.peek());
                        sectionReader.skipValue();
                    }
                }
                sectionReader.endArray();
                return (AbstractSectionData) this.deserializeClassReferences(
                        clazz,
                        values,
                        new HashMap<String, Object>()
                );
            case NULL:
                sectionReader.skipValue();
                return null;
            default:
                errors.add("property has wrong type " + sectionReader.peek());
                sectionReader.skipValue();
                return null;
        }
    }

    /**
     * Turns the next value into an Expression by building source text and running
     * ExpressionParser. Array elements are joined with no separator, so ["a", "(b)"] parses as
     * "a(b)". Numbers and booleans go through String.valueOf, so 2 is parsed as "2.0". A null
     * parse result, JSON null or any other token yields Literal.NULL plus a warning, so no path
     * returns null.
     */
    private Expression deserializeOperations(JsonReader sectionReader, List<String> errors) throws IOException {
        String operations;
        Expression operationsParsed;
        switch (sectionReader.peek()) {
            case BEGIN_ARRAY:
                StringBuilder operationBuilder = new StringBuilder();
                sectionReader.beginArray();
                while (sectionReader.hasNext()) {
                    if (sectionReader.peek().equals(JsonToken.STRING)) {
                        operationBuilder.append(sectionReader.nextString());
                    } else {
                        errors.add("property has wrong type " + sectionReader.peek());
                        sectionReader.skipValue();
                    }
                }
                sectionReader.endArray();
                operations = operationBuilder.toString();
                operationsParsed = new ExpressionParser(operations).parse();
                if (operationsParsed == null) {
                    errors.add("Parsing BEGIN_ARRAY operation '" + operations + "' return null '" + sectionReader.peek() + "'");
                    return Literal.NULL;
                }
                return operationsParsed;
            case STRING:
                operations = sectionReader.nextString();
                operationsParsed = new ExpressionParser(operations).parse();
                if (operationsParsed == null) {
                    errors.add("Parsing STRING operation '" + operations + "' return null '" + sectionReader.peek() + "'");
                }
                return operationsParsed == null ? Literal.NULL : operationsParsed;

            case NUMBER:
                operations = String.valueOf(sectionReader.nextDouble());
                operationsParsed = new ExpressionParser(operations).parse();

                if (operationsParsed == null) {
                    errors.add("Parsing NUMBER operation '" + operations + "' return null '" + sectionReader.peek() + "'");
                }

                return operationsParsed == null ? Literal.NULL : operationsParsed;
            case BOOLEAN:
                operations = String.valueOf(sectionReader.nextBoolean());
                operationsParsed = new ExpressionParser(operations).parse();

                if (operationsParsed == null) {
                    errors.add("Parsing BOOLEAN operation '" + operations + "' return null '" + sectionReader.peek() + "'");
                }

                return operationsParsed == null ? Literal.NULL : operationsParsed;
            case NULL:
                sectionReader.skipValue();
                // JSON null is reported as missing operations content.
                errors.add("missing \"operations\" content property in action object");
                return Literal.NULL;
            default:
                errors.add("\"operations\" must be either an array or a string");
                sectionReader.skipValue();
                return Literal.NULL;
        }
    }

    /**
     * Turns value into a String[] of class names before construction. A String is split on spaces,
     * a List keeps only its String elements, and a String[] is used as it is. Anything else,
     * including null, gives no names. A List with no String elements also gives null names rather
     * than an empty array.
     */
    private Object deserializeClassReferences(Class clazz, Object value, Map<String, Object> model) {

        if (value instanceof String) {
            return this.deserializeClassReferences(
                    clazz,
                    ((String) value).split(" "),
                    model
            );
        } else if (value instanceof List) {

            List<String> classes = new ArrayList<>();

            for (Object option : (List) value) {

                if (option instanceof String) {
                    classes.add((String) option);
                }
            }

            if (classes.isEmpty()) {
                return this.generateObjectFromVariableClass(
                        clazz,
                        null,
                        model
                );
            } else {
                return this.deserializeClassReferences(
                        clazz,
                        classes.toArray(new String[classes.size()]),
                        model
                );
            }
        } else if (value instanceof String[]) {
            return this.generateObjectFromVariableClass(clazz, value, model);

        } else {
            return this.generateObjectFromVariableClass(clazz, null, model);
        }
    }

    /**
     * Calls the public constructor of clazz that takes (String[], Map) by reflection; value must
     * be a String[] or null. Any failure is logged and gives null: a missing constructor, a failed
     * cast, or an exception thrown by the constructor.
     */
    private Object generateObjectFromVariableClass(Class clazz, Object value, Map<String, Object> map) {
        try {
            return Class.forName(clazz.getName())
                    .getConstructor(String[].class, Map.class)
                    .newInstance((String[]) value, map);

        } catch (Exception e) {

            Log.e(TAG, "Cannot generate an Object for class " + clazz.getSimpleName() + ": " + e.getMessage());
        }
        return null;
    }
}
