package de.dravirix.app.a11y;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Class handles on AccessibilityNodeInfo. Adds a single action to the
 * AccessibilityNodeInfo and optionally marks it as heading.
 */
public class SingleActionDelegate extends View.AccessibilityDelegate {
    private AccessibilityNodeInfo.AccessibilityAction action;
    private boolean isHeadline = false;

    // Constructor
    public SingleActionDelegate(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }


    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        // Super runs first so the platform defaults exist before the action is added. The action
        // is added on every initialization; the heading is set only after setHeadline.
        super.onInitializeAccessibilityNodeInfo(v, info);
        info.addAction(action);
        setA11yHeadline(info, isHeadline);
    }

    /**
     * @param info
     *          to set the headline
     * @param value
     *          true set an headline, false remove the headline
     */
    private void setA11yHeadline(AccessibilityNodeInfo info, boolean value) {
        // Same version split as in A11yDelegate: below API 28 the heading only applies to nodes
        // that already carry collection item info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.setHeading(value);
        } else if (info.getCollectionItemInfo() != null) {
            info.getCollectionItemInfo().isHeading();
            info.setCollectionItemInfo(
                    AccessibilityNodeInfo.CollectionItemInfo.obtain(
                            info.getCollectionItemInfo().getRowIndex(),
                            info.getCollectionItemInfo().getRowSpan(),
                            info.getCollectionItemInfo().getColumnIndex(),
                            info.getCollectionItemInfo().getColumnSpan(),
                            value,
                            info.getCollectionItemInfo().isSelected()
                    )
            );
        }
    }//END setA11yHeadline

    /**
     * This is one-way; nothing in this class resets the flag.
     */
    public void setHeadline() {
        this.isHeadline = true;
    }
}
