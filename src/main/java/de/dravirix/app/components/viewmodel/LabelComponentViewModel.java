/*
 * Turns a section's style entries and two data bindings into observable fields that the label
 * layout binds to: text, colors, size, typeface, line spacing, line count and gravity. bindData
 * re-reads every style on each call and derives the font size and line height. updateView calls
 * bindData, then resolves the text and text color bindings against the environment, so a bound
 * color wins over the style color. setupBindings must run before updateView or updateText, because
 * both read the bindings it creates. When isFixedFontSize is true, sizes stay unscaled and are
 * applied as dp; otherwise they are multiplied by scaledDensity and applied as px.
 */
package de.dravirix.app.components.viewmodel;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import de.dravirix.app.R;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import java.util.Locale;

public class LabelComponentViewModel extends AbstractViewModel  {


    /**
     * Prepended to a lowercased symbolic fontSize to look a dimen resource up by name, for example
     * "M" becomes "font_size_m".
     */
    private static final String DIMEN_NAME_FONT_SIZE_PREFIX = "font_size_";

    private static final String VALUE_STYLE_FONT_WEIGHT_BOLD = "bold";
    private static final String VALUE_STYLE_FONT_WEIGHT_ITALIC = "italic";
    private static final String VALUE_STYLE_FONT_WEIGHT_NORMAL = "normal";

    private static final String VALUE_STYLE_FONT_FAMILY_LIGHT = "light";
    private static final String VALUE_STYLE_FONT_FAMILY_MEDIUM = "medium";
    private static final String VALUE_STYLE_FONT_FAMILY_REGULAR = "regular";

    private static final String VALUE_STYLE_ALIGN_START = "start";  // for RTL
    private static final String VALUE_STYLE_ALIGN_LEFT = "left";
    private static final String VALUE_STYLE_ALIGN_CENTER = "center";
    private static final String VALUE_STYLE_ALIGN_RIGHT = "right";
    private static final String VALUE_STYLE_ALIGN_END = "end";  // for RTL
    private static final String VALUE_STYLE_SHRINK = "shrink";

    // Data Binding
    private static final PropertyDefinition BINDING_TEXT =
            PropertyDefinition.binding("text", PropertyType.STRING, "the text of the label");
    private static final PropertyDefinition BINDING_TEXT_COLOR =
            PropertyDefinition.binding("textColor", PropertyType.COLOR, "the text color of the label");

    // Styles
    private static final PropertyDefinition STYLE_FONT_SIZE =
            PropertyDefinition.style("fontSize", PropertyType.FLOAT, "the size of the font. Either float value in sp, or symbolic names matching names in dimens.xml",
                    "XXS", "10sp",
                    "XS", "12sp",
                    "S", "14sp",
                    "M", "16sp",
                    "L", "18sp",
                    "XL", "20sp",
                    "2XL", "22sp",
                    "3XL", "24sp",
                    "4XL", "32sp");
    /**
     * Chooses between the two unit paths: true keeps sizes and line heights unscaled and sets
     * textUnitOF to dip, false converts them to px with scaledDensity.
     */
    private static final PropertyDefinition STYLE_IS_FIXED_FONT_SIZE =
            PropertyDefinition.style("isFixedFontSize", PropertyType.BOOLEAN, "whether the text size is fixed or resizable");

    private static final PropertyDefinition STYLE_LINE_HEIGHT =
            PropertyDefinition.style("lineHeight", PropertyType.FLOAT, "line height in dp, defaults to whatever Android thinks");

    /**
     * Only these three values are recognised in bindData; the empty strings are the descriptions,
     * and any other value falls back to Typeface.NORMAL.
     */
    private static final PropertyDefinition STYLE_FONT_WEIGHT =
            PropertyDefinition.style("fontWeight", "the weight of the font",
                    VALUE_STYLE_FONT_WEIGHT_BOLD, "",
                    VALUE_STYLE_FONT_WEIGHT_ITALIC, "",
                    VALUE_STYLE_FONT_WEIGHT_NORMAL, "");
    private static final PropertyDefinition STYLE_FONT_FAMILY =
            PropertyDefinition.style("fontFamily", "the family of the font",
                    VALUE_STYLE_FONT_FAMILY_LIGHT, "",
                    VALUE_STYLE_FONT_FAMILY_MEDIUM, "",
                    VALUE_STYLE_FONT_FAMILY_REGULAR, "");
    private static final PropertyDefinition STYLE_TEXT_ALIGN =
            PropertyDefinition.style("textAlign", " the horizontal text alignment",
                    VALUE_STYLE_ALIGN_START, "align to the start (left-to-right: left, right-to-left: right)",
                    VALUE_STYLE_ALIGN_END, "align to the end (left-to-right: right, right-to-left: left)",
                    VALUE_STYLE_ALIGN_LEFT, "",
                    VALUE_STYLE_ALIGN_RIGHT, "",
                    VALUE_STYLE_ALIGN_CENTER, "");
    /**
     * Read with a default of 1; setLines treats 0 as unlimited, and any value other than 1
     * switches the vertical gravity from center to top.
     */
    private static final PropertyDefinition STYLE_LINES = PropertyDefinition.style("numberOfLines", "the number of lines, defaults to 1");

    private static final PropertyDefinition STYLE_TEXT_COLOR = PropertyDefinition.style("textColor", PropertyType.COLOR, "the text color");
    private static final PropertyDefinition STYLE_LINK_TEXT_COLOR = PropertyDefinition.style("linkTextColor", PropertyType.COLOR, "text color of hyperlinks");

    private static final PropertyDefinition STYLE_IS_SHRINK =
            PropertyDefinition.style("shrink", PropertyType.BOOLEAN, "whether the text size is shrink able");
    /**
     * Used as the size, unscaled, when no fontSize style resolves, and also replaces a numeric
     * fontSize of 0 in defineLineHeight.
     */
    private static float DEFAULT_FONT_SIZE = 14;
    private Binding textBinding;
    private Binding textColorBinding;
    private boolean isFixedTextSize = false;
    private boolean isShrinkTextSize = false;
    /**
     * Combined horizontal and vertical gravity; it stays CENTER_VERTICAL until bindData runs.
     */
    private int gravity = Gravity.CENTER_VERTICAL;

    public final ObservableField<CharSequence> textOF = new ObservableField<>();
    public final ObservableInt gravityOF = new ObservableInt();
    public final ObservableFloat lineSpacingOF = new ObservableFloat();
    public final ObservableInt textColorOF = new ObservableInt();
    public final ObservableInt textColorLinkOF = new ObservableInt();
    public final ObservableFloat textSizeOF = new ObservableFloat();
    /**
     * Unit the view applies to textSizeOF, so it must match how fontSize was computed: px when
     * scaled, dip when fixed.
     */
    public final ObservableInt textUnitOF = new ObservableInt();
    public final ObservableField<Typeface> typefaceOF = new ObservableField<>();
    public final ObservableInt linesOF = new ObservableInt();
    public final ObservableInt maxLinesOF = new ObservableInt();
    public final ObservableBoolean singleLineOF = new ObservableBoolean();
    /**
     * Last result of getStyleFontSizeInPx: in px unless isFixedTextSize is set, in which case it
     * is in dp.
     */
    float fontSize;
    public ObservableField<String> contentDescription = new ObservableField<>();
    public final ObservableInt isImportantForAccessibility = new ObservableInt();

    @Override
    public void setSection(Section section) {
        super.setSection(section);
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        // updateView dereferences both bindings, so this must run before any update.
        this.textBinding = getSection().binding(BINDING_TEXT.getName(),"");
        this.textColorBinding = getSection().binding(BINDING_TEXT_COLOR.getName());
    }

    @Override
    public void bindData(Environment env) {

        // Both flags are read first because getStyleFontSizeInPx and defineLineHeight below branch
        // on isFixedTextSize.
        this.isFixedTextSize = (boolean) Type.asBool(getStyle(STYLE_IS_FIXED_FONT_SIZE.getName(), this.deviceInfo), false);
        this.isShrinkTextSize = (boolean) Type.asBool(getStyle(STYLE_IS_SHRINK.getName(), this.deviceInfo), false);
        int numLines = Type.asInt(getStyle(STYLE_LINES.getName(), this.deviceInfo), 1);

        setLines(numLines);

        this.fontSize = getStyleFontSizeInPx(); //get font size

        // A size of zero or less leaves textSizeOF, textUnitOF and lineSpacingOF at their previous
        // values.
        if (this.fontSize <= 0) {
            // text size stays unset
        } else {
            if (!isFixedTextSize) {
                this.textUnitOF.set(TypedValue.COMPLEX_UNIT_PX);
            } else {
                this.textUnitOF.set(TypedValue.COMPLEX_UNIT_DIP);
            }
            this.textSizeOF.set(this.fontSize);
            float lineHeight = defineLineHeight(); // get line height
            if (lineHeight > 0) {
                // Spacing is the extra space above the font size. Example, not fixed, fontSize 16
                // and scaledDensity 2 with no lineHeight style: 32 px font and (16+4)*2 = 40 px
                // line height give 8 px.
                this.lineSpacingOF.set(lineHeight - this.fontSize);
            }
        }

        boolean typefaceApplied = false;
        int style = Typeface.NORMAL;
        // Weight is compared case-sensitively, unlike the family below, and bold and italic cannot
        // be combined.
        String fontWeight = Type.asString(getStyle().getStyle(STYLE_FONT_WEIGHT.getName(), this.deviceInfo));
        if (fontWeight != null) {
            switch (fontWeight) {
                case VALUE_STYLE_FONT_WEIGHT_BOLD:
                    style = Typeface.BOLD;
                    break;
                case VALUE_STYLE_FONT_WEIGHT_ITALIC:
                    style = Typeface.ITALIC;
                    break;
                case VALUE_STYLE_FONT_WEIGHT_NORMAL:
                default:
                    break;
            }
        }

        String fontFamily = Type.asString(getStyle().getStyle(STYLE_FONT_FAMILY.getName(), this.deviceInfo));
        if (fontFamily != null) {
            // Lowercased with Locale.US so the family match is case-insensitive whatever the
            // device language.
            fontFamily = fontFamily.toLowerCase(Locale.US);
            if (VALUE_STYLE_FONT_FAMILY_LIGHT.equals(fontFamily)) {
                // Light combined with bold skips sans-serif-light, so the block at the end applies
                // a default-family bold typeface instead.
                if (style != Typeface.BOLD) {
                    this.typefaceOF.set(Typeface.create("sans-serif-light", style));
                    typefaceApplied = true;
                }
            } else if (VALUE_STYLE_FONT_FAMILY_MEDIUM.equals(fontFamily)) {
                this.typefaceOF.set(Typeface.create(
                        "sans-serif-medium",
                        this.typefaceOF == null? Typeface.BOLD: style
                ));
                typefaceApplied = true;
            }
        }
        // Covers a bold or italic weight with no matching family; a normal weight with no family
        // leaves typefaceOF unchanged.
        if (!typefaceApplied && style != Typeface.NORMAL) {
            this.typefaceOF.set(Typeface.create((String) null, style));
        }

        // 16711935 marks an unset color
        int foregroundColor = getStyle().getForegroundColor(STYLE_TEXT_COLOR.getName(), this.deviceInfo, this.appContext);
        // Without a textColor style the app's foregroundAbyss color is used, so every bindData
        // call replaces any earlier color.
        if (foregroundColor != 16711935)
            this.textColorOF.set(foregroundColor);
        else this.textColorOF.set(ContextCompat.getColor(this.appContext, R.color.foregroundAbyss));

        int foreGroundColorLink = getStyle().getForegroundColor(STYLE_LINK_TEXT_COLOR.getName(), this.deviceInfo, this.appContext);
        if (foreGroundColorLink != 16711935)
            this.textColorLinkOF.set(foreGroundColorLink);
        else this.textColorLinkOF.set(ContextCompat.getColor(this.appContext,R.color.textLinkColor));

        String alignToString = Type.asString(getStyle(STYLE_TEXT_ALIGN.getName(), this.deviceInfo));
        // Example: numberOfLines 2 and textAlign "Center" give TOP | CENTER_HORIZONTAL; one line
        // with no textAlign gives only CENTER_VERTICAL, because getGravity returns 0 for null.
        this.gravity = ((numLines == 1 ? Gravity.CENTER_VERTICAL : Gravity.TOP) | getGravity(alignToString != null ? alignToString.toLowerCase(Locale.US) : alignToString));
        this.gravityOF.set(this.gravity);
    }

    public int getGravity() {
        return gravity;
    }


    @Override
    public int getResourceId() {
        return R.layout.label_component_view;
    }

    @Override
    public void updateView(Environment env) {
        super.updateView(env);
        if (DEBUG) {
            Log.d(TAG, "updateView : " + getSection().toStringShort());
        }

        bindData(env);

        setLines(Type.asInt(getStyle(STYLE_LINES.getName(), this.deviceInfo), 1));
        // The bound text goes through the <br> conversion, and setText also refreshes the content
        // description.
        setText(convertText(this.textBinding.getString(env)));

        // A bound color other than the unset marker overrides the style color that bindData just
        // set; otherwise the style color stays.
        int fgColor = Type.asForegroundColor(this.textColorBinding.getString(env), this.appContext);
        if (fgColor != 16711935)
            this.textColorOF.set(fgColor);
    }

    /**
     * Refreshes only the text and content description without re-reading styles, and does nothing
     * before setupBindings has run.
     */
    public void updateText(Environment env) {
        if (this.textBinding != null)
            setText(convertText(this.textBinding.getString(env)));
    }

    protected CharSequence convertText(String text) {
        // The lazy regex replaces each tag from "<br" up to the first ">" with a newline, for
        // example "a<br/>b" becomes "a\nb". The contains check skips the regex for plain text.
        if (text != null && text.contains("<br")) text = text.replaceAll("<br(.*?/?)>", "\n");
        return text;
    }

    /**
     * Null stays null; any other text gets the same <br> conversion as the visible text.
     */
    protected String convert4ContentDescription(String text) {
        if (text != null) text = convertText(text).toString();
        return text;
    }

    public void setText(CharSequence selectedTxt) {
        this.textOF.set(selectedTxt);
        String text = selectedTxt != null ? selectedTxt.toString() : null;
        // The description follows the text on every set; addAccessibility can overwrite it later.
        this.contentDescription.set(convert4ContentDescription(text));
    }

    public CharSequence getText() {
        return this.textOF.get();
    }

    public boolean isShrinkTextSize() {
        return this.isShrinkTextSize;
    }


    /**
     * 0 lifts the maximum to Integer.MAX_VALUE; any other value, negatives included, sets both
     * lines and maxLines to that value.
     */
    public void setLines(int lines) {
        if (lines == 0) {
            linesOF.set(lines);
            maxLinesOF.set(Integer.MAX_VALUE);
        } else if (lines == 1) {
            linesOF.set(1);
            maxLinesOF.set(1);
        } else {
            linesOF.set(lines);
            maxLinesOF.set(lines);
        }
    }

    public String getTag() {
        return TAG;
    }

    /**
     * Resolves only symbolic names, through the same dimen lookup, converting px back to sp.
     * Example: "M" resolving to 32 px at scaledDensity 2 gives 16. A name with no dimen, a missing
     * style, or a fixed text size gives 14.
     */
    public int getFontSizeInSP() {
        int fontSizeInSp;
        float scaledDensity = this.resources.getDisplayMetrics().scaledDensity;
        String fontSizeToString = Type.asString(getStyle(STYLE_FONT_SIZE.getName(), this.deviceInfo));
        if (fontSizeToString != null) {
            String fontSizeFixed = DIMEN_NAME_FONT_SIZE_PREFIX + fontSizeToString.toLowerCase();

            int fontSizeId = this.resources.getIdentifier(fontSizeFixed, "dimen", this.appContext.getPackageName());
            if (fontSizeId == 0 || isFixedTextSize) {
                fontSizeInSp = (int) DEFAULT_FONT_SIZE;
            } else {
                fontSizeInSp = (int) (this.resources.getDimension(fontSizeId) / scaledDensity);
            }
        } else {
            fontSizeInSp = (int) DEFAULT_FONT_SIZE;
        }
        return fontSizeInSp;
    }

    /**
     * A value that reads as a float is used first: unscaled and truncated when fixed, otherwise
     * multiplied by scaledDensity, so 15.5 at density 3 gives 46. Otherwise the symbolic dimen is
     * used. getDimension already returns px, so the scaled path returns it directly and the fixed
     * path divides it back. An unknown name or a missing style falls back to 14, scaled or not.
     */
    private int getStyleFontSizeInPx() {
        int result;
        Float fontSizeToFloat = Type.asFloat(getStyle(STYLE_FONT_SIZE.getName(), this.deviceInfo));
        float scaledDensity = this.resources.getDisplayMetrics().scaledDensity;

        if (fontSizeToFloat != null) {
            if (isFixedTextSize) {
                return fontSizeToFloat.intValue();
            } else {
                result = (int) (fontSizeToFloat * scaledDensity);

            }

        } else {
            String fontSizeToString = Type.asString(getStyle(STYLE_FONT_SIZE.getName(), this.deviceInfo));
            if (fontSizeToString != null) {
                String fontSizeFixed = DIMEN_NAME_FONT_SIZE_PREFIX + fontSizeToString.toLowerCase();

                int fontSizeId = this.resources.getIdentifier(fontSizeFixed, "dimen", this.appContext.getPackageName());
                if (fontSizeId == 0) {
                    return isFixedTextSize ? (int) DEFAULT_FONT_SIZE : (int) (DEFAULT_FONT_SIZE * scaledDensity);
                }
                if (!isFixedTextSize) {
                    return (int) (this.resources.getDimension(fontSizeId));
                } else {
                    return (int) (this.resources.getDimension(fontSizeId) / scaledDensity);
                }
            } else {
                if (isFixedTextSize) {
                    result = (int) DEFAULT_FONT_SIZE;
                } else {
                    result = (int) (DEFAULT_FONT_SIZE * scaledDensity);
                }
            }
        }
        return result;
    }

    /**
     * Returns the line height in the same unit as fontSize, or 0 when none applies, which makes
     * bindData leave the spacing alone.
     */
    private float defineLineHeight() {
        float lineHeight = 0.0f;
        float scaledDensity = this.resources.getDisplayMetrics().scaledDensity;
        // Type.asPixel converts the style to pixels, with -1 as the fallback. For a fixed text
        // size, the raw integer replaces it so the value stays in dp.
        int lineHeightInSp = Type.asPixel(appContext.getResources(), getStyle().getStyle(STYLE_LINE_HEIGHT.getName(), this.deviceInfo), -1);
        if (isFixedTextSize) {
            lineHeightInSp = Type.asInt(getStyle().getStyle(STYLE_LINE_HEIGHT.getName(), this.deviceInfo), -1);
        }

        if (lineHeightInSp > 0) {
            return lineHeightInSp;
        } else {
            Float fontSizeToFloat = Type.asFloat(getStyle(STYLE_FONT_SIZE.getName(), this.deviceInfo));
            if (fontSizeToFloat != null) {
                if (fontSizeToFloat == 0.0f) {
                    fontSizeToFloat = DEFAULT_FONT_SIZE;
                }
                // Numeric sizes up to 18, or exactly 32, get +4, and sizes above 20 and below 32
                // get +6. Sizes above 18 up to 20, and above 32 other than 32, get 0. Example: 24
                // at scaledDensity 2 gives (24+6)*2 = 60 px.
                if (fontSizeToFloat > 18 && fontSizeToFloat != 32) {
                    if (fontSizeToFloat > 20 && fontSizeToFloat < 32) {
                        if (!isFixedTextSize) {
                            lineHeight = (fontSizeToFloat + 6) * scaledDensity;
                        } else {
                            lineHeight = (fontSizeToFloat + 6);
                        }
                    }
                } else {
                    if (!isFixedTextSize) {
                        lineHeight = (fontSizeToFloat + 4) * scaledDensity;
                    } else {
                        lineHeight = (fontSizeToFloat + 4);
                    }

                }
            } else {
                String fontSizeToString = Type.asString(getStyle(STYLE_FONT_SIZE.getName(), this.deviceInfo));
                if (fontSizeToString != null) {
                    String lineHeightFixed;
                    // A lineHeight style name takes precedence over the font size name when
                    // building the dimen name.
                    String lineHeightToString = Type.asString(getStyle(STYLE_LINE_HEIGHT.getName(), this.deviceInfo));
                    if (lineHeightToString != null) {
                        lineHeightFixed = "line_height_for_font_size_" + lineHeightToString.toLowerCase();
                    } else {
                        lineHeightFixed = "line_height_for_font_size_" + fontSizeToString.toLowerCase();
                    }
                    int lineHeightId = this.resources.getIdentifier(lineHeightFixed, "dimen", this.appContext.getPackageName());
                    if (lineHeightId != 0) {
                        if (!isFixedTextSize) {
                            lineHeight = (int) this.resources.getDimension(lineHeightId);
                        } else {
                            // The dimen is truncated to whole px before being divided by
                            // scaledDensity, giving dp for the fixed unit.
                            lineHeight = (int) this.resources.getDimension(lineHeightId) / scaledDensity;
                        }
                    } else {
                        lineHeight = 0.0f;
                    }
                } else return 0.0f;
            }
            return lineHeight;
        }
    }

    /**
     * start and left both map to START, and end and right both map to END, so even left and right
     * follow the layout direction. Unknown values log a warning and return 0, leaving only the
     * vertical gravity; null returns 0 silently.
     */
    private int getGravity(String alignment) {
        int gravity = 0;
        if (alignment != null) {
            switch (alignment) {
                case VALUE_STYLE_ALIGN_START:
                case VALUE_STYLE_ALIGN_LEFT:
                    gravity = Gravity.START;
                    break;
                case VALUE_STYLE_ALIGN_CENTER:
                    gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case VALUE_STYLE_ALIGN_END:
                case VALUE_STYLE_ALIGN_RIGHT:
                    gravity = Gravity.END;
                    break;
                default:
                    Log.w(TAG, "unsupported gravity '" + alignment + "'");
                    break;
            }
        }
        return gravity;
    }
    /**
     * Whitespace-only text is marked as not important. Null text clears the description but leaves
     * the importance flag as it was.
     */
    public void addAccessibility(){
        if (getText() != null) {
            String text = getText().toString();
            if (text.trim().length()>0){
                isImportantForAccessibility.set(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }else{
                isImportantForAccessibility.set(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
            this.contentDescription.set(text);
        } else {
            this.contentDescription.set(null);
        }
    }

    public void onClickCallBack(View view) {
        // currently nothing
    }
}
