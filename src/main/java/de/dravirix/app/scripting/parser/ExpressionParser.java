/*
 * Recursive-descent parser that turns one script string into a tree of Literal, Name, Call,
 * Member, ListExpression and MapExpression nodes. A single cursor walks the source. peek skips
 * whitespace before looking; peekRaw does not, and is used inside numbers so that no space can
 * split one. Each parse method consumes exactly its construct. Syntax errors are thrown from any
 * depth, and parse turns them into a logged null.
 */
package de.dravirix.app.scripting.parser;

import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one script expression:
 * <pre>
 * expression := primary ('.' identifier)*
 * primary    := string | number | 'true' | 'false' | 'null'
 *             | identifier | identifier '(' [expression (',' expression)*] ')'
 *             | '[' [expression (',' expression)*] ']'
 *             | '{' [key ':' expression (',' key ':' expression)*] '}'
 * key        := string | identifier
 * string     := '...' | "..."   (escapes \\ \' \" \/ \n \r \t \b \f \\uXXXX)
 * number     := ['-'] digits ['.' digits] [('e'|'E') ['+'|'-'] digits]
 * identifier := [A-Za-z_$] [A-Za-z0-9_$]*
 * </pre>
 * A number without fraction or exponent is an Integer (a Long if it does not fit), any other a
 * Double. Whitespace between tokens is ignored.
 */
public final class ExpressionParser {

    private static final String TAG = ExpressionParser.class.getSimpleName();

    private final String source;
    /**
     * Index of the next unread character; parse resets it, so one parser may parse again, but it
     * must not be shared between threads.
     */
    private int position;

    public ExpressionParser(String source) {
        this.source = source;
    }

    /**
     * Returns the parsed expression, or null when the source is null or not a valid expression;
     * the reason is logged.
     */
    public Expression parse() {
        if (source == null) {
            Log.w(TAG, "no expression to parse");
            return null;
        }
        try {
            position = 0;
            Expression expression = parseExpression();
            skipWhitespace();
            // Trailing text is an error: "a b" fails with "unexpected 'b' at 2 in <a b>".
            if (position < source.length()) {
                throw error("unexpected '" + source.charAt(position) + "'");
            }
            return expression;
        } catch (ExpressionParserException e) {
            // Only syntax errors are caught here; other exceptions still propagate.
            Log.w(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Member access binds left to right, so "a.b.c" becomes Member(Member(Name a, b), c). Spaces
     * around the dot are allowed because peek and parseIdentifier both skip them.
     */
    private Expression parseExpression() {
        Expression expression = parsePrimary();
        while (peek() == '.') {
            position++;
            expression = new Member(expression, parseIdentifier());
        }
        return expression;
    }

    private Expression parsePrimary() {
        char c = peek();
        if (c == '\'' || c == '"') {
            return new Literal(parseString());
        } else if (c == '-' || isDigit(c)) {
            // A leading '-' always starts a number, so "-x" fails with "expected a digit".
            return new Literal(parseNumber());
        } else if (c == '[') {
            position++;
            return new ListExpression(parseList(']'));
        } else if (c == '{') {
            position++;
            return parseMap();
        } else if (isIdentifierStart(c)) {
            String name = parseIdentifier();
            // An identifier followed by '(' is always a call, even "true(" or "null(".
            if (peek() == '(') {
                position++;
                return new Call(name, parseList(')'));
            }
            switch (name) {
                case "true":
                    return new Literal(Boolean.TRUE);
                case "false":
                    return new Literal(Boolean.FALSE);
                case "null":
                    // null yields the shared Literal.NULL rather than a new node.
                    return Literal.NULL;
                default:
                    return new Name(name);
            }
        }
        // At the end peek yields 0, so the message says "unexpected end" instead of quoting that
        // character.
        throw error(position < source.length() ? "unexpected '" + c + "'" : "unexpected end");
    }

    /**
     * Comma separated expressions up to the closing character, which is consumed.
     */
    private Expression[] parseList(char close) {
        // A trailing comma is rejected: in "[1,]" the loop parses again and parsePrimary fails on
        // ']'.
        List<Expression> expressions = new ArrayList<>();
        if (peek() == close) {
            position++;
            return new Expression[0];
        }
        while (true) {
            expressions.add(parseExpression());
            char c = peek();
            // The next character is consumed before it is checked. On error the cursor steps back,
            // so the reported position points at the offending character or at the end.
            position++;
            if (c == close) {
                return expressions.toArray(new Expression[0]);
            } else if (c != ',') {
                position--;
                throw error("expected ',' or '" + close + "'");
            }
        }
    }

    /**
     * Keys are quoted strings or identifiers, so a number as key fails with "expected a name";
     * duplicate keys are all passed on in order.
     */
    private Expression parseMap() {
        List<String> keys = new ArrayList<>();
        List<Expression> values = new ArrayList<>();
        if (peek() == '}') {
            position++;
        } else {
            while (true) {
                char c = peek();
                keys.add(c == '\'' || c == '"' ? parseString() : parseIdentifier());
                expect(':');
                values.add(parseExpression());
                c = peek();
                position++;
                if (c == '}') {
                    break;
                } else if (c != ',') {
                    position--;
                    throw error("expected ',' or '}'");
                }
            }
        }
        return new MapExpression(keys.toArray(new String[0]), values.toArray(new Expression[0]));
    }

    private String parseIdentifier() {
        // Skips whitespace itself because nothing else has done so after a '.'.
        skipWhitespace();
        int start = position;
        if (position < source.length() && isIdentifierStart(source.charAt(position))) {
            position++;
            while (position < source.length() && isIdentifierPart(source.charAt(position))) {
                position++;
            }
            return source.substring(start, position);
        }
        throw error("expected a name");
    }

    private String parseString() {
        // The cursor must stand on the opening quote. Only the same quote closes the string, so
        // the other kind may appear unescaped inside it.
        char quote = source.charAt(position++);
        StringBuilder builder = new StringBuilder();
        while (position < source.length()) {
            char c = source.charAt(position++);
            if (c == quote) {
                return builder.toString();
            } else if (c == '\\') {
                if (position >= source.length()) {
                    // A backslash as the last character leaves the loop and reports "unterminated
                    // string".
                    break;
                }
                char escaped = source.charAt(position++);
                switch (escaped) {
                    case 'n':
                        builder.append('\n');
                        break;
                    case 'r':
                        builder.append('\r');
                        break;
                    case 't':
                        builder.append('\t');
                        break;
                    case 'b':
                        builder.append('\b');
                        break;
                    case 'f':
                        builder.append('\f');
                        break;
                    case 'u':
                        if (position + 4 > source.length()) {
                            throw error("bad unicode escape");
                        }
                        try {
                            builder.append((char) Integer.parseInt(source.substring(position, position + 4), 16));
                        } catch (NumberFormatException e) {
                            throw error("bad unicode escape");
                        }
                        position += 4;
                        break;
                    default:
                        // Any other escaped character stands for itself, which covers \\, \', \"
                        // and \/.
                        builder.append(escaped);
                }
            } else {
                builder.append(c);
            }
        }
        throw error("unterminated string");
    }

    private Number parseNumber() {
        int start = position;
        boolean decimal = false;
        if (source.charAt(position) == '-') {
            position++;
        }
        // "-" with no digit, or "- 1" with a space, fails here.
        if (!isDigit(peekRaw())) {
            throw error("expected a digit");
        }
        skipDigits();
        // A dot counts as a fraction only when a digit follows; otherwise the number ends and the
        // dot becomes member access, so "1.x" gives Member(Literal 1, x).
        if (peekRaw() == '.' && position + 1 < source.length() && isDigit(source.charAt(position + 1))) {
            decimal = true;
            position++;
            skipDigits();
        }
        // An exponent alone also makes a Double: "1e3" gives 1000.0.
        if (peekRaw() == 'e' || peekRaw() == 'E') {
            decimal = true;
            position++;
            if (peekRaw() == '+' || peekRaw() == '-') {
                position++;
            }
            if (!isDigit(peekRaw())) {
                throw error("expected a digit");
            }
            skipDigits();
        }
        String text = source.substring(start, position);
        if (decimal) {
            return Double.parseDouble(text);
        }
        // Integers widen as needed: "42" gives Integer 42, "3000000000" overflows int and gives a
        // Long, and a value beyond long range falls back to a Double.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e2) {
                return Double.parseDouble(text);
            }
        }
    }

    private void skipDigits() {
        while (isDigit(peekRaw())) {
            position++;
        }
    }

    private void expect(char c) {
        if (peek() != c) {
            throw error("expected '" + c + "'");
        }
        position++;
    }

    /**
     * The next character after whitespace, or 0 at the end.
     */
    private char peek() {
        skipWhitespace();
        return peekRaw();
    }

    private char peekRaw() {
        return position < source.length() ? source.charAt(position) : 0;
    }

    private void skipWhitespace() {
        while (position < source.length() && Character.isWhitespace(source.charAt(position))) {
            position++;
        }
    }

    /**
     * Accepts ASCII digits only, while identifiers accept any letter Character.isLetter accepts.
     */
    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isIdentifierStart(char c) {
        return Character.isLetter(c) || c == '_' || c == '$';
    }

    private static boolean isIdentifierPart(char c) {
        return isIdentifierStart(c) || isDigit(c);
    }

    private ExpressionParserException error(String message) {
        return new ExpressionParserException(message + " at " + position + " in <" + source + ">");
    }

    /**
     * A syntax error; parse() catches it and returns null.
     */
    public static class ExpressionParserException extends RuntimeException {

        public ExpressionParserException(String message) {
            super(message);
        }
    }
}
