/*
 * Overrides two AutoCompleteTextView hooks: the filter threshold, and the back key as seen before
 * the input method.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Auto-complete field that may show its drop down without any typed text, and that leaves edit
 * mode (drop down closed, focus cleared) when back is pressed while the keyboard is open.
 */
public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        // Any text length, even none, is enough, so the list can filter and drop down on empty
        // input.
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts on key up only, so one press runs it once, and only while the drop down is showing;
        // the event still goes to super, so the keyboard gets back too.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isPopupShowing()) {
            dismissDropDown();
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
