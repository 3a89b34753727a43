/*
 * Turns a label's bound HTML into styled text: convertText parses it with Html.fromHtml in legacy
 * mode, passes custom tags to an HtmlTagHandler built from the current typeface and text size, and
 * trims trailing whitespace. The content description is passed through unchanged.
 */
package de.dravirix.app.components.viewmodel;

import android.text.Html;
import android.text.Spanned;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.html.HtmlTagHandler;

import javax.inject.Inject;

/**
 * Label view model whose text is HTML: the bound text is shown as styled text, lists are indented
 * by the HtmlTagHandler, and the content description is the plain text.
 */
public class HtmlLabelComponentViewModel extends LabelComponentViewModel {

    @Inject
    HtmlUtils htmlUtils;

    public HtmlLabelComponentViewModel() {
        super();
        // Injection runs inside the constructor, right after super(), so callers need no separate
        // inject call after new.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected CharSequence convertText(String text) {
        if (text == null) {
            return null;
        }
        Spanned spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null,
                new HtmlTagHandler(typefaceOF.get(), textSizeOF.get()));
        // Paragraphs and lists leave trailing line breaks, which would add empty lines below.
        int end = spanned.length();
        // Example: if parsing yields "Hi\n\n" (length 4), end drops from 4 to 2 and "Hi" keeps its
        // spans; text that is only whitespace becomes empty.
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return spanned.subSequence(0, end);
    }

    /**
     * setText passes the already converted plain text; parsing it as HTML again would drop
     * characters such as a literal "<".
     */
    @Override
    protected String convert4ContentDescription(String text) {
        return text;
    }
}
