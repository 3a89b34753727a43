/*
 * Wraps a component's view in a dialog whose window size is set in onStart: full width on phones,
 * a fixed share of the screen width on tablets, and either full height or the height of its
 * content. The constructor detaches the view from any earlier parent and installs it. Cancelling
 * the dialog, by back or by a touch outside, posts one event on the injected bus.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import de.dravirix.app.Component;
import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * Shows the view of a component built from a dialog section. Closing it with back or a touch
 * outside posts a HideDialogEvent, so the page forgets the dialog section.
 */
public class SectionDialog extends AppCompatDialog {

    private static final String TAG = "SectionDialog";

    /**
     * On tablets the dialog takes this part of the screen width.
     */
    private static final float TABLET_WIDTH_FACTOR = 0.7f;

    @Inject
    DeviceInfo deviceInfo;
    @Inject
    RxBus bus;

    private final boolean vertical;

    /**
     * @param vertical the dialog takes the full screen height instead of the height of its content
     */
    public SectionDialog(Context context, Component component, boolean vertical) {
        super(context);
        // Injection runs first, so bus is set by the time the cancel listener below can fire.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.vertical = vertical;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        View content = component.getView();
        // A view can have only one parent, and setContentView fails on a view that still has one,
        // such as a view an earlier dialog still holds.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
        setCanceledOnTouchOutside(true);
        // The cancel listener runs for back and for outside touches but not for dismiss() calls,
        // so closing the dialog from code posts nothing.
        setOnCancelListener(dialog -> bus.post(new HideDialogEvent(TAG, false, true)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: a tablet 2000 px wide gets a window 1400 px wide.
            int width = deviceInfo.isTablet()
                    ? (int) (deviceInfo.getWidthInPx() * TABLET_WIDTH_FACTOR)
                    : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
