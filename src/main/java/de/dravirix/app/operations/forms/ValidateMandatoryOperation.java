package de.dravirix.app.operations.forms;

import de.dravirix.app.model.AbstractSectionData;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import java.util.Collections;
import java.util.Map;

/**
 * Validate mandatory text fields and checkboxes.
 *
 * Synopsis:
 *
 * validateMandatory(mandatory, data)
 *
 * Mandatory is a JS object containing all fields to be checked for validity.
 * Data is a JS object containing actual field data.
 * optionally third argument dependencies may be passed.
 *
 * The operation recursively checks fields for non-empty entries.
 *
 * The return value is null in case everything is OK.
 * Otherwise, it is a localized message followed by a comma-separated list of field names (schema => title).
 * Each field name is looked up for localization before return.
 *
 */
@OperationName("validateMandatory")
public class ValidateMandatoryOperation extends AbstractMandatoryOperation {
    @Override
    public Object execute(Expression[] expressions, Environment environment) throws ScriptingException {
        checkArgs(expressions, 2, 3);
        // The mandatory map is deep-cloned before dependencies are applied to it, so
        // checkMandatoryDependencies works on a copy rather than on the object the script passed
        // in.
        Map mandatoryMap = AbstractSectionData.deepClone(toObject(expressions[0].evaluate(environment)));
        Map<String, Object> dataMap = toObject(expressions[1].evaluate(environment));

        if (expressions.length > 2) {
            Expression expression = expressions[2];
            // The optional third argument counts only when it evaluates to a non-null value; a
            // null dependencies argument is treated like a missing one.
            if (Environment.isNotNull(expression.evaluate(environment))) {
                Expression dependenciesExpression = expressions[2];
                checkMandatoryDependencies(dependenciesExpression, environment, mandatoryMap,
                        toObject(dependenciesExpression.evaluate(environment)));
            }
        }

        StringBuilder builder = new StringBuilder();
        checkMandatoryList(mandatoryMap, dataMap, builder);
        // An empty builder means every mandatory field was filled, and the operation then returns
        // null.
        if (builder.length() > 0) {
            return l10NService.getString("ux_form_missing_fields") + " " + builder.toString();
        }
        return null;
    }

    /**
     * Only keys of the mandatory map are checked; extra keys in the data are ignored. A key absent
     * from the data adds the mandatory value, its title, to the list.
     */
    private void checkMandatoryList(Map mandatoryList, Map valueList, StringBuilder returnList) {
        for (Object schema : mandatoryList.keySet()) {
            Object value = valueList.get(schema);
            if (value != null) {
                checkMandatoryItem(schema, mandatoryList, value, returnList);
            } else {
                Object mandatory = mandatoryList.get(schema);
                if (mandatory instanceof Map) {
                    checkMandatoryList((Map) mandatory, Collections.emptyMap(), returnList);
                } else {
                    appendText(returnList, (String) mandatory);
                }
            }
        }
    }

    /**
     * A field counts as missing when it is an empty string or a number whose intValue is 0, so 0.5
     * is truncated to 0 and also counts as missing. A nested map is checked recursively against
     * the nested mandatory entry. Other types, such as Boolean, always pass.
     */
    private void checkMandatoryItem(Object schema, Map mandatoryList, Object value, StringBuilder returnList) {
        if (value instanceof String) {
            if (((String) value).isEmpty()) {
                appendText(returnList, (String) mandatoryList.get(schema));
            }
        } else if (value instanceof Number) {
            if (((Number) value).intValue() == 0) {
                appendText(returnList, (String) mandatoryList.get(schema));
            }
        } else if (value instanceof Map) {
            checkMandatoryList((Map) mandatoryList.get(schema), (Map) value, returnList);
        } else if (value == null) {
            appendText(returnList, (String) schema);
        }
    }

    /**
     * Entries are localized one by one and separated by ", ", giving for example "Name, Email".
     */
    private void appendText(StringBuilder stringBuilder, String text) {
        if (stringBuilder.length() > 0) stringBuilder.append(", ");
        stringBuilder.append(l10NService.getString(text));
    }
}
