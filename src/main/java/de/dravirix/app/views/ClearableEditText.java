/*
 * Text field that shows a clear icon at its end side while it holds text, on the right for
 * left-to-right layouts and on the left for right-to-left ones, and empties itself when that icon
 * is tapped. init injects LanguageUtils, builds a tap detector that does the hit test, and adds a
 * text watcher that shows or removes the icon. onTouchEvent passes each event to the detector
 * before the default handling, and the listener hears about each clear.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.GestureDetectorCompat;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import javax.inject.Inject;

public class ClearableEditText extends CustomAutoCompleteTextView {
    @Inject LanguageUtils languageUtils;

    private OnClearListener onClearListener;
    /**
     * Used only in onTouchEvent, and created in init.
     */
    private GestureDetectorCompat tabGestureDetector;

    public ClearableEditText(Context context) {
        super(context);
        // Every constructor calls init after super, so injection and listeners are ready in each
        // case.
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnClearListener(OnClearListener listener) {
        this.onClearListener = listener;
    }

    /*
     * When clear icon touched, the text on EditText is set to empty
     * and fires OnClearListener interface method.
     * */
    public interface OnClearListener {
        void onTextCleared(View view);
    }

    private void init() {
        // Has to run before the listeners below, because both read languageUtils.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        // One drawable is shared by the hit test and the watcher. If it is null, taps never clear
        // and the watcher puts no icon in place.
        final Drawable clearDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_clear_24dp);

        tabGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (clearDrawable == null) {
                    return false;
                }

                boolean touchedClear;

                if (languageUtils.isRTL()) {
                    // In right-to-left layouts the hit zone is the left edge. With a left padding
                    // of 16 and an icon 24 wide, taps at x of 40 or less count.
                    touchedClear = event.getX() <= getPaddingLeft() +
                                   clearDrawable.getIntrinsicWidth();
                } else {
                    // With a width of 400, a right padding of 16 and an icon 24 wide, taps at x
                    // above 360 count.
                    touchedClear = event.getX() > getWidth() -
                                   getPaddingRight() -
                                   clearDrawable.getIntrinsicWidth();
                }

                if (touchedClear) {
                    // Clear the text when clear drawable tapped
                    setText("");
                    if (onClearListener != null) {
                        onClearListener.onTextCleared(ClearableEditText.this);
                    }
                    return true;
                }
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Do nothing on beforeTextChanged.
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Slots are ordered left, top, right, bottom.
                Drawable[] drawables = getCompoundDrawables();

                // In right-to-left layouts the left slot is overwritten with the icon or with
                // null, and the right slot is kept. The left-to-right branch does the mirror
                // image.
                if (languageUtils.isRTL()) {
                    if (StringUtil.isEmpty((getText() != null ? getText().toString() : ""))) {
                        setCompoundDrawablesWithIntrinsicBounds(null,
                                                                drawables[1],
                                                                drawables[2],
                                                                drawables[3]);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(clearDrawable,
                                                                drawables[1],
                                                                drawables[2],
                                                                drawables[3]);
                    }
                } else {
                    if (StringUtil.isEmpty((getText() != null ? getText().toString() : ""))) {
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                                                                drawables[1],
                                                                null,
                                                                drawables[3]);
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0],
                                                                drawables[1],
                                                                clearDrawable,
                                                                drawables[3]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Do nothing on afterTextChanged.
            }
        });

        // Show the clear icon in the layout editor
        if (isInEditMode()) {
            Drawable[] drawables = getCompoundDrawables();
            // The helper places the icon in the end slot, which becomes the left slot in
            // right-to-left layouts.
            setCompoundDrawablesWithIntrinsicBoundsRTL(drawables[0],
                                                       drawables[1],
                                                       clearDrawable,
                                                       drawables[3]);
        }
    }

    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    private void setCompoundDrawablesWithIntrinsicBoundsRTL(Drawable start,
                                                            Drawable top,
                                                            Drawable end,
                                                            Drawable bottom) {

        // Swaps start and end into absolute left and right slots depending on layout direction.
        boolean isRTL = languageUtils.isRTL();
        setCompoundDrawablesWithIntrinsicBounds(isRTL ? end : start, top, isRTL ? start : end, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed;

        try {
            // The detector sees every event before the default handling. A tap on the icon is
            // therefore also handled as a normal touch, and only the default handler's result is
            // returned.
            tabGestureDetector.onTouchEvent(event);
            consumed = super.onTouchEvent(event);
        } catch (Exception e) {
            // Any exception is logged and the event is reported as not consumed.
            Log.e(getClass().getSimpleName(), "onTouchEvent", e);
            consumed = false;
        }
        return consumed;
    }
}
