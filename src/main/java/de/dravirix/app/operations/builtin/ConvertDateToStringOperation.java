/*
 * Turns a script value into a date string. The value may be a Date, LocalDate, LocalDateTime, a
 * map with year, monthValue and dayOfMonth, or a string, and it is first normalized to a
 * LocalDate. An optional third argument can give an "input" pattern for parsing strings and an
 * "output" pattern that replaces the localized style chosen by the second argument. Input of any
 * other type, and any failed parse or format, is logged and yields an empty string.
 */
package de.dravirix.app.operations.builtin;

import de.dravirix.app.operations.AbstractOperation;
import de.dravirix.app.operations.OperationName;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@OperationName("convertDateToString")
public final class ConvertDateToStringOperation extends AbstractOperation {
    @Override
    public Object execute(Expression[] exprs, Environment context) throws ScriptingException {
        checkArgs(exprs, 2, 3);
        Object dateObj = exprs[0].evaluate(context);
        int formatType = toInt(exprs[1].evaluate(context));
        // Starts as an empty map so the options.get lookups further down still work when no third
        // argument is passed.
        Map options = new HashMap<>();
        if (exprs.length > 2) {
            options = toMap(exprs[2].evaluate(context));
        }
        LocalDate date = null;
        String dateFormatted = "";
        if (dateObj instanceof Date) {
            // Date values, and strings parsed with an "input" pattern, are converted in the system
            // default time zone, so the resulting day is the calendar day in the device's zone.
            date = ((Date) dateObj).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        } else if (dateObj instanceof LocalDate) {
            date = (LocalDate) dateObj;
        } else if (dateObj instanceof LocalDateTime) {
            date = ((LocalDateTime) dateObj).toLocalDate();
        } else if (dateObj instanceof Map) {
            Map dateMap = (Map) dateObj;
            // The legacy Date constructor takes years since 1900 and a 0-based month, so year 1999
            // becomes 99 and monthValue 1 becomes 0; a missing key defaults to -1 and ends up
            // negative.
            int year = Type.asInt(dateMap.get("year"), -1) - 1900;
            int monthValue = Type.asInt(dateMap.get("monthValue"), -1) - 1;
            int day = Type.asInt(dateMap.get("dayOfMonth"), -1);
            // The check runs on the adjusted values, so a year before 1900 or a monthValue of 0 is
            // rejected, while a dayOfMonth of 0 passes.
            if (year < 0 || monthValue < 0 || day < 0) {
                Log.e(TAG, "No year(" + year + "), monthValue(" + monthValue + "), day(" + day + ") found in map");
                return dateFormatted;
            }
            Date dataObject = new Date(year, monthValue, day);
            date = dataObject.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        } else if (dateObj instanceof String) {
            // With an "input" option the string is parsed using that SimpleDateFormat pattern;
            // without it the string must be ISO yyyy-MM-dd for LocalDate.parse.
            if (options.get("input") != null) {
                    try {
                        Date dateParse = new SimpleDateFormat((String) options.get("input")).parse((String)dateObj);
                        date = dateParse.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                    } catch (Exception e) {
                        Log.e(TAG, "Parse date Format '" + (String) options.get("input") + ", dateObj :" + dateObj);
                        return dateFormatted;
                    }
            } else {
                try {
                    date = LocalDate.parse((String) dateObj);
                } catch (Exception e) {
                    Log.e(TAG, "parse date string :'" + dateObj + "'");
                    return dateFormatted;
                }
            }
        } else {
            Log.e(TAG, "date is not of type LocalDate, LocalDateTime or String :" + dateObj);
            return dateFormatted;
        }

        // A non-empty "output" pattern takes precedence, so formatType is ignored whenever it is
        // set.
        if (options != null && StringUtil.isNotEmpty((String) options.get("output"))) {
            return customFormat(date, (String) options.get("output"));
        }
        try {

                // formatType 1 gives MEDIUM, 2 gives LONG and 3 gives FULL; 4 and every other
                // value give SHORT, all rendered in the default locale.
                switch (formatType) {
                    case 1:
                        dateFormatted = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                                .format(date);
                        break;
                    case 2:
                        dateFormatted = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                                .format(date);
                        break;
                    case 3:
                        dateFormatted = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                                .format(date);
                        break;
                    case 4:
                    default:
                        dateFormatted = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                                .format(date);
                }
        } catch (Exception e) {
            Log.e(TAG, "Format date '" + date + "', formatType :" + formatType, e);
        }
        return dateFormatted;
    }

    /**
     * An invalid pattern makes ofPattern or format throw; the exception is logged and an empty
     * string is returned.
     */
    private String customFormat(LocalDate date, String dateFormat) {
        String dateFormatted = "";
        try {
                dateFormatted = date.format(DateTimeFormatter.ofPattern(dateFormat));
        } catch (Exception e) {
            Log.e(TAG, "Format date (" + date + ") with dateFormat '" + dateFormat + "'");
        }
        return dateFormatted;
    }
}
