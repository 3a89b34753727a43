/*
 * Builds the whole dialog in its constructor from layout_default_progress, with a transparent
 * window and a title that shows only when it is non-empty.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import de.dravirix.app.R;
import de.dravirix.app.bus.CancelSubscriptionsEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.utils.StringUtil;

/**
 * The loading indicator dialog: a spinner with an optional title. With a bus it can be cancelled
 * by back, which cancels the running loads of the screen.
 */
public class DravirixProgressDialog extends AppCompatDialog {

    /**
     * @param bus null makes the dialog not cancelable
     */
    public DravirixProgressDialog(Context context, String title, RxBus bus) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_default_progress);

        TextView titleView = findViewById(R.id.progress_text);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(StringUtil.isNotEmpty(title) ? View.VISIBLE : View.GONE);
        }

        // Touches outside never cancel; back cancels only when a bus is given.
        setCanceledOnTouchOutside(false);
        setCancelable(bus != null);
        if (bus != null) {
            // Runs on cancel only, not on a plain dismiss, so closing the dialog after loading
            // finishes posts nothing.
            setOnCancelListener(dialog -> bus.post(new CancelSubscriptionsEvent()));
        }
        if (getWindow() != null) {
            // A transparent window, so only the layout's own background shows around the spinner.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
