/*
 * Parses a timestamp given in one of several forms into an Instant, shifts it by an optional
 * number of seconds and compares it with the current clock. Any value that cannot be parsed is
 * treated as already past.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;

/**
 * pastTime(time) or pastTime(time, seconds): true when time (plus seconds) lies in the past. The
 * time is epoch milliseconds, an ISO date ("2024-05-01", local midnight), an ISO local date-time as
 * getDate gives it, or an ISO date-time with offset ("2024-05-01T10:00:00Z"). A missing or
 * unreadable time counts as past.
 */
@OperationName("pastTime")
public class PastTimeOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        Object time = toValue(args[0].evaluate(env));
        // The cast drops fractional seconds, e.g. 1.9 becomes 1; a negative count moves the
        // deadline earlier.
        long seconds = args.length > 1 ? (long) toDouble(args[1].evaluate(env)) : 0;
        Instant instant = toInstant(time);
        if (instant == null) {
            return true;
        }
        // A time equal to now counts as past, because isAfter is false then. For example, a time
        // 60 s ago gives true with seconds 30 and false with seconds 120.
        return !instant.plusSeconds(seconds).isAfter(Instant.now());
    }

    private Instant toInstant(Object time) {
        if (Environment.isNull(time)) {
            return null;
        }
        if (time instanceof Number) {
            // Any Number is read as epoch milliseconds, and longValue truncates a Double.
            return Instant.ofEpochMilli(((Number) time).longValue());
        }
        String text = time.toString().trim();
        try {
            // Text of exactly ten characters is parsed as a plain yyyy-MM-dd date at midnight in
            // the device zone.
            if (text.length() == 10) {
                return LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant();
            } else if (text.endsWith("Z") || text.matches(".*[+-]\\d\\d:?\\d\\d$")) {
                return OffsetDateTime.parse(text).toInstant();
            }
            return LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant();
        } catch (RuntimeException e) {
            Log.w(TAG, "pastTime cannot read '" + text + "'");
            return null;
        }
    }
}
