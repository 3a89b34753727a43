/*
 * Builds the view for a dialog's content. It takes the group view made by GroupComponent and,
 * unless the closeButton style turns it off, wraps it in a vertical LinearLayout whose first row
 * is a close button aligned to the end. Clicking the button posts a HideDialogEvent tagged with
 * TAG. No state is kept between calls, so createView can run again for each new view.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Type;

/**
 * The content of a section dialog: a vertical group below a close button. Closing posts a
 * HideDialogEvent, which makes the page hide the dialog.
 */
@TemplateName("section dialog")
public class SectionDialogComponent extends GroupComponent {

    /**
     * Sent as the source tag of the HideDialogEvent that the close button posts.
     */
    private static final String TAG = "SectionDialogComponent";

    private static final PropertyDefinition STYLE_CLOSE_BUTTON = PropertyDefinition.style("closeButton", PropertyType.BOOLEAN,
            "whether the dialog shows a close button, defaults to true");

    private static final int CLOSE_BUTTON_SIZE_DP = 48;

    public SectionDialogComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    protected View createView() {
        View group = super.createView();
        // The default of true means a missing closeButton style still shows the button. When the
        // style is false, the plain group is returned without a wrapper.
        if (!Type.asBool(getStyle(STYLE_CLOSE_BUTTON.getName(), deviceInfo), true)) {
            return group;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The styled background moves to the root, so it also lies behind the close button.
        root.setBackground(group.getBackground());
        group.setBackground(null);

        // Converts dp to pixels. At density 2.0 the button is 96 by 96 px, and CENTER scaling
        // leaves the 24dp icon unscaled in the middle of that square.
        int size = (int) (CLOSE_BUTTON_SIZE_DP * resources.getDisplayMetrics().density);
        ImageView close = new ImageView(getContext());
        close.setImageResource(R.drawable.ic_close_24dp);
        close.setScaleType(ImageView.ScaleType.CENTER);
        close.setContentDescription(l10NService.getString(R.string.ux_button_close_modal));
        close.setOnClickListener(v -> bus.post(new HideDialogEvent(TAG, false, true)));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(size, size);
        closeParams.gravity = Gravity.END;
        root.addView(close, closeParams);
        // The group fills the width and wraps its height below the close button, so the dialog
        // grows with its content.
        root.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
