/*
 * Holds the data for one tooltip: its text, id, type, rule and order, sizing values, listeners,
 * and the side of the anchor view it appears on. The full constructor picks the width fraction
 * from the device orientation via the injected DeviceInfo and maps the type to a Position.
 * TooltipHelper reads these values to build and show the Balloon, and writes back the measured
 * width, the built Balloon and, through its callers, the pin position, so the two classes share
 * this state.
 */
package de.dravirix.app.tooltips;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOutsideTouchListener;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

public class Tooltip {
    private static final String TAG = "Tooltip";

    @Inject
    DeviceInfo deviceInfo;

    private String text;
    private String id;
    private String type;
    private Integer order;
    private int rule;
    /**
     * Sizes in dp and sp read by TooltipHelper for measuring and building; padding and arrow size
     * are each counted twice there, once per side.
     */
    private int paddingInDp = 10;
    private int arrowSize = 12;
    private int textSizeSp = 14;
    private boolean isTablet;
    private boolean isRtl;
    /**
     * Written by TooltipHelper.calculateTextHeightInDp as the measured text width plus twice the
     * padding; 0 until then.
     */
    private int balloonWidth;
    /**
     * Anchor view coordinates, 0 until setViewPosition is called.
     */
    private int viewXPos = 0;
    private int viewYPos = 0;

    private Position position;
    /**
     * Arrow position along the balloon as a fraction of its width; 0.5 centers the arrow.
     */
    private float relativePinPosition = 0.5f;
    /**
     * Fractions of the screen width the balloon takes, about two thirds in portrait and 0.3 in
     * landscape; the full constructor copies one of them into relativeWidth.
     */
    private float relativeWidthPortrait = 0.6666f;
    private float relativeWidthLandscape = 0.3f;

    private float relativeWidth;
    private Balloon balloon;

    private LifecycleOwner lifecycleOwner;
    private OnBalloonClickListener onBalloonClickListener;
    private OnBalloonOutsideTouchListener onBalloonOutsideTouchListener;

    /**
     * Side of the anchor view the balloon appears on; TooltipHelper turns it into the opposite
     * arrow edge and the matching showAlign call.
     */
    public enum Position {
        TOP,
        RIGHT,
        BOTTOM,
        LEFT,
    }

    /**
     * Only injects deviceInfo, so position, text, type and relativeWidth keep their Java defaults
     * of null or 0 until set.
     */
    public Tooltip() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public Tooltip (String text, String id, String type, int rule, Integer order, boolean isTablet, boolean isRtl) {
        // Defaults of balloon above the view and portrait width, which the steps below may
        // override.
        this.position = Position.TOP;
        this.text = text;
        this.id = id;
        this.type = type;
        this.rule = rule;
        this.order = order;
        this.relativeWidth = relativeWidthPortrait;
        this.isTablet = isTablet;
        this.isRtl = isRtl;

        // Must stay before the landscape check, which dereferences the injected deviceInfo.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        if (deviceInfo.isLandscape()) {
            relativeWidth = relativeWidthLandscape;
        }

        // A null type or any RTL layout keeps TOP; the switch only runs for LTR, where the side
        // depends on the type and on tablet versus phone.
        if (type == null || isRtl) {
            return;
        }

        // For example, "like" gives TOP on a tablet and LEFT on a phone, "more" gives BOTTOM, and
        // an unknown type falls through to TOP.
        switch (type) {
            case "like":
                if (isTablet) {
                    position = isRtl ? Position.LEFT : Position.TOP;
                } else {
                    position = isRtl ? Position.RIGHT : Position.LEFT;
                }
                break;

            case "personalization":
                if (isTablet) {
                    position = isRtl ? Position.TOP : Position.LEFT;
                } else {
                    position = isRtl ? Position.RIGHT : Position.LEFT;
                }
                break;

            case "more":
                position = Position.BOTTOM;
                break;

            case "eventInfo":
                position = Position.TOP;
                break;

            case "listen_preview":
                if (isTablet) {
                    position = isRtl ? Position.TOP : Position.RIGHT;
                } else {
                    position = isRtl ? Position.LEFT : Position.RIGHT;
                }
                break;

            case "panorama_preview":
                position = isRtl ? Position.LEFT : Position.RIGHT;
                break;

            default:
                position = Position.TOP;
        }
    }

    /**
     * setPosition overrides the type mapping; TooltipHelper reads the position when building the
     * arrow and again when showing, so set it before finishBalloon to keep arrow and side
     * consistent.
     */
    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Protected so TooltipHelper in the same package can reach the balloon that finishBalloon
     * stores; null before that.
     */
    protected Balloon getBalloon() {
        return balloon;
    }

    public void setBalloon(Balloon balloon) {
        this.balloon = balloon;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public OnBalloonClickListener getOnBalloonClickListener() {
        return onBalloonClickListener;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public float getPinPosition() {
        return relativePinPosition;
    }

    public void setPinPosition(float pinPosition) {
        this.relativePinPosition = pinPosition;
    }

    public float getRelativeWidth() {
        return relativeWidth;
    }

    public void setOnBalloonClickListener(OnBalloonClickListener onBalloonClickListener) {
        this.onBalloonClickListener = onBalloonClickListener;
    }

    public void setOnBalloonOutsideTouchListener(OnBalloonOutsideTouchListener onBalloonOutsideTouchListener) {
        this.onBalloonOutsideTouchListener = onBalloonOutsideTouchListener;
    }

    public String getText() {
        return text;
    }

    public int getPaddingInDp() {
        return paddingInDp;
    }

    public int getArrowSizeDp() {
        return arrowSize;
    }

    public OnBalloonOutsideTouchListener getOnBalloonOutsideTouchListener() {
        return onBalloonOutsideTouchListener;
    }

    public String getId() {
        return id;
    }

    public int getRule() {
        return rule;
    }

    public Integer getOrder() {
        return order;
    }

    public String getType() { return type; }

    public int getTextSizeSp() {
        return textSizeSp;
    }

    public int getBalloonWidth() {
        return balloonWidth;
    }

    public void setBalloonWidth(int balloonWidth) {
        this.balloonWidth = balloonWidth;
    }

    public boolean isRtl() {
        return isRtl;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public int getViewXPos() {
        return viewXPos;
    }

    public int getViewYPos() {
        return viewYPos;
    }

    public void setViewPosition(int xPos, int yPos) {
        this.viewXPos = xPos;
        this.viewYPos = yPos;
    }

    /**
     * One-line summary with rule, order, id, type, quoted text and position.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() +
                ", rule:" + rule +
                ", order:" + order +
                ", id:" + id +
                ", type:" + type +
                ",text:" + "'" + text + "'" +
                ", Position:" + position;
    }
}
