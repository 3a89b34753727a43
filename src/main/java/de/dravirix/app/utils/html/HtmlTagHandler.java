/*
 * Serves as the tag handler given to Html.fromHtml, which calls handleTag for each opening and
 * closing tag it leaves to the handler while it builds output. A stack of ListState tracks the
 * open lists. The start of each list item gets a zero-length ItemMark span, which becomes a
 * LeadingMarginSpan when the item closes. When an ordered list closes, the bullet spans that Html
 * put there are turned into numbers. htmlUtils must be injected before any tag arrives, which the
 * constructor does.
 */
package de.dravirix.app.utils.html;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.HtmlUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.xml.sax.XMLReader;

/**
 * Renders the list tags that Html.fromHtml leaves to a tag handler: "ul" and "li" below Android 7,
 * and "ol" on every version. Items get a bullet or their number and are indented by the width of
 * that marker in the text view's typeface and size.
 */
public class HtmlTagHandler implements Html.TagHandler {

    @Inject
    HtmlUtils htmlUtils;

    private final Typeface typeface;
    private final float textSize;
    private final Deque<ListState> lists = new ArrayDeque<>();

    private static class ListState {
        final boolean ordered;
        /**
         * Offset in output where the list begins, after its leading newline; it bounds the search
         * for its bullets and starts its range in the parent.
         */
        final int start;
        int itemCount = 0;
        /**
         * Ranges of lists nested in this one; their items keep their own markers.
         */
        final List<int[]> nestedRanges = new ArrayList<>();

        ListState(boolean ordered, int start) {
            this.ordered = ordered;
            this.start = start;
        }
    }

    /**
     * Marks where the current list item starts.
     */
    private static class ItemMark {
    }

    public HtmlTagHandler(Typeface typeface, float textSize) {
        // Fills htmlUtils first, since the item and numbering code reads it.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.typeface = typeface;
        this.textSize = textSize;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Locale.ROOT keeps the match independent of the device language; a Turkish locale, for
        // example, would lower "LI" to a dotless i.
        String name = tag.toLowerCase(Locale.ROOT);
        if ("ul".equals(name) || "ol".equals(name)) {
            if (opening) {
                ensureNewLine(output);
                lists.push(new ListState("ol".equals(name), output.length()));
            } else if (!lists.isEmpty()) {
                ListState list = lists.pop();
                if (list.ordered) {
                    numberNativeItems(output, list);
                }
                ensureNewLine(output);
                if (!lists.isEmpty()) {
                    // Lets the parent's numbering skip the bullets of this nested list.
                    lists.peek().nestedRanges.add(new int[]{list.start, output.length()});
                }
            }
        } else if ("li".equals(name)) {
            if (opening) {
                startItem(output);
            } else {
                endItem(output);
            }
        }
    }

    private void startItem(Editable output) {
        ensureNewLine(output);
        int start = output.length();
        ListState list = lists.peek();
        // An item outside any list, or in an unordered one, gets the dot from htmlUtils; ordered
        // items count up from 1 in each list.
        if (list != null && list.ordered) {
            list.itemCount++;
            output.append(numberMarker(list.itemCount));
        } else {
            output.append(htmlUtils.getDot());
        }
        // SPAN_MARK_MARK on an empty range keeps the mark at the marker's start while the item's
        // text is appended after it.
        output.setSpan(new ItemMark(), start, start, Spanned.SPAN_MARK_MARK);
    }

    private void endItem(Editable output) {
        ensureNewLine(output);
        ItemMark[] marks = output.getSpans(0, output.length(), ItemMark.class);
        if (marks.length == 0) {
            return;
        }
        // Each closing item removes its own mark, so the marks left belong to items still open;
        // the last one returned is taken.
        ItemMark mark = marks[marks.length - 1];
        int start = output.getSpanStart(mark);
        output.removeSpan(mark);
        ListState list = lists.peek();
        int depth = Math.max(1, lists.size());
        int indent = list != null && list.ordered
                ? htmlUtils.calculateOlIndent(typeface, textSize)
                : htmlUtils.calculateUlIndent(typeface, textSize);
        // Skipped when nothing lies between the mark and the end of the output.
        if (start < output.length()) {
            // Margins of nested items add up: a nested marker starts below its parent's text, and
            // wrapped lines align with the text after the marker.
            output.setSpan(new LeadingMarginSpan.Standard(depth > 1 ? indent : 0, indent),
                    start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * From Android 7 on, Html renders each "li" itself with a bullet. Inside an ordered list those
     * bullets are replaced by the item numbers.
     */
    private void numberNativeItems(Editable output, ListState list) {
        List<BulletSpan> items = new ArrayList<>();
        // Bullets inside nested lists are left alone; only this list's own items are numbered.
        for (BulletSpan span : output.getSpans(list.start, output.length(), BulletSpan.class)) {
            if (!isNested(list, output.getSpanStart(span))) {
                items.add(span);
            }
        }
        if (items.isEmpty()) {
            return;
        }
        BulletSpan[] sorted = items.toArray(new BulletSpan[0]);
        // Sorting by start offset makes i + 1 the item's place in the list, so three items become
        // " 1. ", " 2. " and " 3. ".
        Arrays.sort(sorted, (a, b) -> Integer.compare(output.getSpanStart(a), output.getSpanStart(b)));
        int indent = htmlUtils.calculateOlIndent(typeface, textSize);
        // back to front, so inserting a number does not move the items still to do
        for (int i = sorted.length - 1; i >= 0; i--) {
            int start = output.getSpanStart(sorted[i]);
            int end = output.getSpanEnd(sorted[i]);
            output.removeSpan(sorted[i]);
            String marker = numberMarker(i + 1);
            output.insert(start, marker);
            // The range grows by the marker's length, because the inserted text pushed the end
            // back.
            output.setSpan(new LeadingMarginSpan.Standard(0, indent), start, end + marker.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean isNested(ListState list, int position) {
        for (int[] range : list.nestedRanges) {
            // Ranges are half-open: a span that starts exactly at a nested list's end belongs to
            // this list.
            if (position >= range[0] && position < range[1]) {
                return true;
            }
        }
        return false;
    }

    private static String numberMarker(int number) {
        return " " + number + ". ";
    }

    private static void ensureNewLine(Editable output) {
        // Nothing is added at the very start of the output, so a list at the beginning gives no
        // blank first line.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
