package de.dravirix.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HtmlUtilsTest {

    @Test
    public void stripsTagsAndMovesAlphaToTheEnd() {
        assertEquals("Tickets now", HtmlUtils.stripHtml("<b>Tickets</b> <i>now</i>"));
        assertEquals("ff000080", new HtmlUtils().colorIntToRGBA(0x80FF0000));
        assertEquals("<html><head><style type=\"text/css\">body{color:red; }</style></head><body>x</body></html>",
                new HtmlUtils().getHtmlWithModifiedBody(new String[] {"color:red"}, "x"));
    }
}
