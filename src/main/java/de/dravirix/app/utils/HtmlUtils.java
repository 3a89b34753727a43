/*
 * Helpers for showing HTML text. They measure list indents with a Paint, strip tags from HTML,
 * wrap content in a page whose body carries given CSS declarations, and turn an ARGB color int
 * into an RRGGBBAA hex string.
 */
package de.dravirix.app.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;

import java.util.Locale;

public class HtmlUtils {

  private static final String DOT = "  \u2022 ";
  /**
   * The first three factors are 1.2 cubed, squared and to the first power; the last three leave
   * the size unchanged.
   */
  private static final float[] HEADER_SIZES = {1.728f, 1.44f, 1.2f, 1.0f, 1.0f, 1.0f};

  public int calculateUlIndent(Typeface typeface, float textResize) {
    Paint paint = new Paint();
    paint.setTypeface(typeface);
    paint.setTextSize(textResize);

    // set indent to exact width of bullet sign
    return (int) paint.measureText(DOT);
  }

  public int calculateOlIndent(Typeface typeface, float textResize) {
    Paint paint = new Paint();
    paint.setTypeface(typeface);
    paint.setTextSize(textResize);

    // set indent to exact width, can't know the item number, taking 8 to be average
    return (int) paint.measureText(" 8. ");
  }

  public static String stripHtml(String html) {
    // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the one-argument
    // fromHtml.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    } else {
      return Html.fromHtml(html).toString();
    }
  }

  public String getDot() {
    return DOT;
  }

  public float[] getHeaderSizes() {
    // Returns the shared static array itself, so writing into it changes the sizes for every
    // caller.
    return HEADER_SIZES;
  }

  public String getHtmlWithModifiedBody(String[] styles, String htmlContent) {

    StringBuilder builder = new StringBuilder();

    for (String style : styles) {
      builder.append(style);
      // Each declaration gets "; " appended: {"color:red"} yields body{color:red; } and an empty
      // array yields body{}.
      builder.append("; ");
    }

    return "<html><head><style type=\"text/css\">body{"
        + builder
        + "}</style></head><body>"
        + htmlContent
        + "</body></html>";
  }

  public String colorIntToRGBA(int color) {

    // pad to 8 digits so the alpha byte is always the first two characters
    String toHex = String.format(Locale.US, "%08x", color);
    String colorString = "";
    // Example: 0x80FF0000 formats as "80ff0000", and moving the alpha pair to the end gives
    // "ff000080".
    colorString += toHex.substring(2);
    colorString += toHex.substring(0, 2);
    return colorString;
  }
}
