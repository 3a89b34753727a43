package de.dravirix.app.a11y;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.util.Pair;

import de.dravirix.app.utils.Log;

import java.util.ArrayList;

/**
 * Configured through parseActionsFromTraitString before the view is announced. State only
 * accumulates, so parsing twice adds duplicate click actions, and nothing here turns the heading
 * off again.
 */
public class A11yDelegate extends View.AccessibilityDelegate {
    // TAG
    private final String TAG = A11yDelegate.class.getSimpleName();

    private ArrayList<Pair<Integer, String>> accessibilityActions = new ArrayList<>();
    private boolean isHeadline = false;


    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
        if(info != null) {
            // Only INVISIBLE skips node setup; VISIBLE and GONE views are both initialized. A
            // skipped node gets no super defaults, no actions and no heading.
            if (v.getVisibility() != View.INVISIBLE) {
                super.onInitializeAccessibilityNodeInfo(v, info);
                setA11yActions(accessibilityActions, info);
                setA11yHeadline(info, isHeadline);
            } else {
                Log.d(TAG, "Invisible view detected, do not init a11y");
            }
        }
    }

    /**
     * @param accessibilityActions
     *          array with AccessibilityActions to set (Integer resource id, String ) e.g. {( AccessibilityAction.ACTION_CLICK.getId(), getString(R.string.action_button)) }
     * @param info
     *          object to add the accessibilityAction
     */
    void setA11yActions(ArrayList<Pair<Integer,String>> accessibilityActions, AccessibilityNodeInfo info) {
        // Each pair becomes one action. A null label keeps the standard click action without a
        // custom description.
        for(Pair<Integer,String> action : accessibilityActions){
            String customKey = action.second;
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(action.first, customKey));
        }
    }//END setA11yActions

    /**
     * @param info
     *          to set the headline
     * @param value
     *          true set an headline, false remove the headline
     */
    void setA11yHeadline(AccessibilityNodeInfo info, boolean value) {
        // From API 28 the heading is a node property. Below that it can only be carried by the
        // collection item info, so nodes outside a collection get no heading there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.setHeading(value);
        } else if (info.getCollectionItemInfo() != null) {
            info.getCollectionItemInfo().isHeading();
            // CollectionItemInfo has no setters, so it is rebuilt. Every field is copied and only
            // the heading flag is replaced.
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
     * @param traits
     *          comma separated traits like header,button ...
     * @param label
     *          optional information for trait "button", that will be used as label for the action.
     *
     * Parsing Traits and set inner accessibilityActions for AccessibilityNodeInfo, like header, button.
     */
    public void parseActionsFromTraitString(String traits, String label) {
        if(traits != null && !traits.isEmpty()) {
            // The split is literal, with no trimming. For example, "header, button" yields
            // "header" and " button", and the second matches no case and is ignored.
            final String[] traitValues = traits.split(",");
            for (String value : traitValues) {
                handleTraitValue(value, label);
            }
        }
    }//END parseActionsFromTraitString

    void handleTraitValue(String traitValue, String label) {
        // Matching is exact and case-sensitive. Unknown traits are ignored.
        switch (traitValue) {
            case "header":
                isHeadline = true;
                break;
            case "button":
                // An empty label is treated like null, so the click action gets no custom label.
                if (label != null && !label.isEmpty()) {
                    accessibilityActions.add(new Pair<>(AccessibilityNodeInfo.ACTION_CLICK, label));
                } else {
                    accessibilityActions.add(new Pair<>(AccessibilityNodeInfo.ACTION_CLICK, null));
                }
                break;
            default: break;
        }
    }


}
