/*
 * Turns one Tooltip into a shown Balloon from the Balloon library. Construction injects the
 * context and device helpers; finishBalloon measures the tooltip text with an off-screen TextView
 * to get the balloon height, configures a Balloon.Builder from the tooltip's sizes, position, pin
 * and listeners, and stores the built balloon back in the tooltip. showBalloon must come after
 * finishBalloon, since it displays that stored balloon beside the given view. The static
 * calculateRelativePinPosition computes a pin fraction for a view's horizontal placement.
 */
package de.dravirix.app.tooltips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;

import java.util.Locale;

import javax.inject.Inject;

public class TooltipHelper {
    private static final String TAG = TooltipHelper.class.getSimpleName();

    public static int TOOLTIP_DELAY_DISMISS = 100;
    public static int TOOLTIP_DELAY_SHOW = 500;

    @Inject
    LanguageUtils languageUtils;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    Context appContext;

    private Tooltip tooltip;
    /**
     * Balloon height in dp, the text height plus both arrow sizes; recomputed on every makeBalloon
     * call.
     */
    private Integer calculatedBalloonHeight;

    public TooltipHelper(Tooltip tooltip) {
        this.tooltip = tooltip;
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public Balloon getBalloon() {
        return tooltip.getBalloon();
    }

    /**
     * Treats xPos as the view width, viewXPos as its left edge, balloonWidth as the available
     * width and relativeWidth times it as the balloon width. A view near either edge pins the
     * balloon to that edge and puts the arrow under the view center; otherwise 0.5 comes back.
     * Example with balloonWidth 1000, relativeWidth 0.3 (balloon 300, half 150): viewXPos 20, xPos
     * 60 gives center 50, left-aligned, pin 50/300, about 0.17; viewXPos 900 gives center 930,
     * start 700, pin 230/300, about 0.77.
     */
    public static float calculateRelativePinPosition(int xPos, int viewXPos, int balloonWidth, float relativeWidth, boolean isRtl) {
        float halfViewWidth = xPos / 2.0f;
        float viewCenterXPos = viewXPos + halfViewWidth;
        float relativePinPos;
        float relativeBalloonXPosGirl;
        // Left is tested first, so a view for which a centered balloon would cross both edges
        // counts as left-aligned.
        if (balloonIsAlignedOnLeft(viewCenterXPos, balloonWidth, relativeWidth)) {
            relativeBalloonXPosGirl = 0f;
        } else if (balloonIsAlignedOnRight(viewCenterXPos, balloonWidth, relativeWidth)) {
            relativeBalloonXPosGirl = balloonWidth - relativeWidth * balloonWidth;
        } else {
            float possibleRelativePinPos = 0.5f;
            return possibleRelativePinPos;
        }

        float distanceBalloonStartToViewCenterXPos = viewCenterXPos - relativeBalloonXPosGirl;
        relativePinPos = distanceBalloonStartToViewCenterXPos / (relativeWidth * balloonWidth);

        // RTL mirrors the fraction to measure from the other end, so 0.17 becomes 0.83.
        if (isRtl) {
            relativePinPos = 1f - relativePinPos;
        }

        return relativePinPos;
    }

    /**
     * True when a balloon centered on the view would cross the left edge at 0.
     */
    private static boolean balloonIsAlignedOnLeft(float viewCenterXPos, int balloonWidth, float relativeBalloonWidth){
        float balloonHalfWidth = (relativeBalloonWidth * balloonWidth) / 2.0f;
        return viewCenterXPos < balloonHalfWidth;
    }

    /**
     * True when a balloon centered on the view would pass the right edge at balloonWidth.
     */
    private static boolean balloonIsAlignedOnRight(float viewCenterXPos, int balloonWidth, float relativeBalloonWidth){
        float balloonHalfWidth = (relativeBalloonWidth * balloonWidth) / 2.0f;
        return viewCenterXPos + balloonHalfWidth > balloonWidth;
    }

    /**
     * Measures without showing anything: an off-screen TextView gets the tooltip's text size, bold
     * face, padding and upper-cased text, is capped at the width from calculateTextWidthInPX and
     * left free in height. Returns the height converted to dp plus twice the padding, and as a
     * side effect stores the measured width plus twice the padding as the tooltip's balloonWidth.
     */
    public int calculateTextHeightInDp() {
        int paddingInDp = tooltip.getPaddingInDp();

        TextView textView = new TextView(appContext);
        textView.setTextSize(tooltip.getTextSizeSp());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp);
        // Locale.ENGLISH keeps upper-casing independent of the device locale; the tooltip text
        // must not be null here.
        textView.setText(tooltip.getText().toUpperCase(Locale.ENGLISH));

        textView.measure(View.MeasureSpec.makeMeasureSpec(calculateTextWidthInPX(tooltip), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int calculatedHeight = deviceInfo.px2Dp(textView.getMeasuredHeight()) + (tooltip.getPaddingInDp() * 2);
        int calculatedWidth = textView.getMeasuredWidth() + (tooltip.getPaddingInDp() * 2);

        tooltip.setBalloonWidth(calculatedWidth);

        return calculatedHeight;
    }

    /**
     * Screen width times the tooltip's width fraction, rounded, minus the arrow size in pixels on
     * both sides. Example: 1080 px at 0.6666 rounds 719.9 to 720; if dp2Px turns the 12 dp arrow
     * into 24 px, the limit is 720 minus 48, or 672 px.
     */
    private int calculateTextWidthInPX(Tooltip tooltip){
        return Math.round(deviceInfo.getWidthInPx() * tooltip.getRelativeWidth()) - (deviceInfo.dp2Px(tooltip.getArrowSizeDp())) * 2;
    }

    /**
     * Each call builds a fresh Balloon and replaces the one stored in the tooltip; the string then
     * set on R.id.textView is the original text, not the upper-cased copy used for measuring.
     */
    public void finishBalloon() {
        final Balloon.Builder builder = new Balloon.Builder(appContext);
        tooltip.setBalloon(makeBalloon(builder));
        TextView balloonTextView = tooltip.getBalloon().getContentView().findViewById(R.id.textView);
        balloonTextView.setText(tooltip.getText());
    }

    private Balloon makeBalloon(Balloon.Builder builder) {
        // Example: a measured text height of 40 dp plus 2 times 12 dp of arrow gives 64 dp.
        calculatedBalloonHeight = calculateTextHeightInDp() + tooltip.getArrowSizeDp() * 2;

        final int[] attrs = {
                android.R.attr.textColor,
                android.R.attr.textStyle,
                android.R.attr.textSize,
                android.R.attr.background
        };

        // If the style lookup or any setter throws, the error is logged and build still runs with
        // whatever the builder had been given up to that point.
        try {
            final TypedArray ta = appContext.obtainStyledAttributes(R.style.TooltipStyle, attrs);

            // Balloon 1.4.0 has no RTL setter for Java: the builder takes the layout direction
            // (languageUtils.isRTL()) from the context's configuration itself.
            builder
                    .setArrowSize(tooltip.getArrowSizeDp())
                    .setWidthRatio(tooltip.getRelativeWidth())
                    .setHeight(calculatedBalloonHeight)
                    .setArrowOrientation(getArrowOrientation(tooltip))
                    .setLayout(R.layout.tooltip_simple)
                    .setTextSize(tooltip.getTextSizeSp())
                    .setCornerRadius(8f)
                    .setBackgroundColorResource(R.color.backgroundHoney)
                    .setLifecycleOwner(tooltip.getLifecycleOwner())
                    .setArrowPosition(tooltip.getPinPosition())
                    .setBalloonAnimation(BalloonAnimation.ELASTIC)
                    .setOnBalloonClickListener(tooltip.getOnBalloonClickListener())
                    .setOnBalloonOutsideTouchListener(tooltip.getOnBalloonOutsideTouchListener());
            ta.recycle();
        } catch (Exception e) {
          Log.e(TAG, "makeBallon", e);
        }

        return builder.build();
    }

    /**
     * Maps the balloon's side to the arrow edge facing the view: TOP gives BOTTOM, BOTTOM gives
     * TOP, RIGHT gives LEFT, and LEFT or anything else gives RIGHT.
     */
    private ArrowOrientation getArrowOrientation(Tooltip tooltip) {
        Tooltip.Position position = tooltip.getPosition();
        ArrowOrientation arrowOrientation;

        switch (position) {
            case RIGHT:
                arrowOrientation = ArrowOrientation.LEFT;
                break;
            case TOP:
                arrowOrientation = ArrowOrientation.BOTTOM;
                break;
            case BOTTOM:
                arrowOrientation = ArrowOrientation.TOP;
                break;
            case LEFT:
            default:
                arrowOrientation = ArrowOrientation.RIGHT;
        }

        return arrowOrientation;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    /**
     * Requires finishBalloon to have run, otherwise getBalloon returns null. RTL tablets get no
     * tooltip here; every other case aligns the balloon on the tooltip's side of the view.
     */
    public void showBalloon(View view) {
        if (tooltip.isRtl() && tooltip.isTablet()) {
            return;
        }

        switch (getTooltip().getPosition()) {
            case RIGHT:
                getBalloon().showAlignRight(view);
                break;
            case LEFT:
                getBalloon().showAlignLeft(view);
                break;
            case BOTTOM:
                getBalloon().showAlignBottom(view);
                break;
            case TOP:
                getBalloon().showAlignTop(view);
                break;
        }
    }
}
