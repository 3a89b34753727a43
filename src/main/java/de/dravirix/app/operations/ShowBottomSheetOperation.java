/*
 * Shows a script-driven choice list in the activity's bottom sheet and reports the user's pick
 * through a Flowable. execute evaluates the single argument into an options map and returns a
 * Flowable whose subscription calls showBottomSheet. That method fills the sheet's content list
 * with one inflated row per entry in "items". It then wires each row, the cancel button, the
 * dimmed background, the back key and a collapse callback to closeBottomSheet. A row click either
 * emits the row's value or, when the row carries "routing", posts navigation events on the bus
 * instead. The behavior, callback and background fields are set by showBottomSheet and read by the
 * open and close helpers, so those helpers only work after a show has run.
 */
package de.dravirix.app.operations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.bus.StartFurtherEventsEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.ImageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@OperationName("showBottomSheet")
public class ShowBottomSheetOperation extends AbstractOperation {

    /**
     * Resolved only on the first get(), which happens only when some item has a "routing" entry.
     */
    @Inject
    Lazy<InAppNavigatorService> lazyInAppNavigatorService;

    /**
     * Replaced on every show; the key listener, callback and click lambdas all read the current
     * value rather than a captured one.
     */
    private BottomSheetBehavior<CardView> bottomSheetBehavior;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private FrameLayout bottomSheetBackground;

    /**
     * Field injection fills this field and the inherited services such as bus and appContext
     * before execute can use them.
     */
    public ShowBottomSheetOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(final Expression[] args, final Environment env) throws ScriptingException {
        checkArgs(args, 1);
        try {
            // Only args[0] is read; it is converted with toObject, and only its "title" and
            // "items" keys are used.
            final Map<String, Object> o = toObject(args[0].evaluate(env));
            // Nothing touches the views until someone subscribes, and a cancelled emitter skips
            // the build; failures inside showBottomSheet happen at subscription time, outside this
            // try.
            return Flowable.create(emitter -> {
                if (!emitter.isCancelled()) {
                    showBottomSheet(o, emitter, env);
                }
            }, BackpressureStrategy.BUFFER);
        } catch (Exception | AssertionError e) {
            Log.e(TAG, "showBottomSheet", e);
        }
        // Reached only after a caught failure; the empty Flowable completes without emitting, so
        // the script gets no selection.
        return Flowable.empty();
    }

    private void showBottomSheet(final Map<String, Object> inputOptions, final Emitter emitter,
            final Environment env) {

        // The cast requires the environment's context to be a ComponentContentActivity, whose
        // layout holds every sheet view looked up below.
        final ComponentContentActivity activity = (ComponentContentActivity) getContext(env);

        final CardView bottomSheet = activity.findViewById(R.id.bottom_sheet);
        // When the layout has no sheet, nothing is shown and the Flowable never emits.
        if(bottomSheet == null) {
            Log.e(TAG, "can't find bottom sheet in layout for activity class "
                    + activity.getClass().getSimpleName());
            return;
        }

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // Focus lets the sheet receive key events, so the listener below sees the back key.
        bottomSheet.setFocusableInTouchMode(true);
        bottomSheet.requestFocus();
        bottomSheet.setOnKeyListener((view, keyCode, keyEvent) -> {

            // A key press arrives as a DOWN event and then an UP event; acting only on UP handles
            // each back press once.
            if(keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }

            // Back is consumed only while the sheet is expanded; otherwise returning false lets
            // the activity handle it normally.
            if(keyCode == KeyEvent.KEYCODE_BACK
                    && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                closeBottomSheet();
                return true;
            } else {
                return false;
            }
        });

        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View view, int newState) {

                // Dragging the sheet down to collapsed counts as a dismissal, the same as cancel.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    closeBottomSheet();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        };

        // A new callback is added on each show; closeBottomSheet removes it, so callbacks do not
        // pile up over repeated shows.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);

        bottomSheetBackground = activity.findViewById(R.id.bottom_sheet_background);
        // Tapping the dimmed area outside the sheet dismisses it.
        bottomSheetBackground.setOnClickListener(v -> closeBottomSheet());

        final LinearLayout linearLayout = activity.findViewById(R.id.bottom_sheet_content);

        // remove previously added items
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }

        // A null title hides the whole header, not just the headline text.
        if(inputOptions.get("title") != null) {
            activity.findViewById(R.id.bottom_sheet_header).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.bottom_sheet_headline))
                    .setText(String.valueOf(inputOptions.get("title")));
        } else {
            activity.findViewById(R.id.bottom_sheet_header).setVisibility(View.GONE);
        }

        final ImageView cancelButton = activity.findViewById(R.id.bottom_sheet_cancel);

        cancelButton.setOnClickListener(v -> closeBottomSheet());

        // A missing "items" key, or a value for which asList gives null, yields an empty list;
        // then no rows are added and openBottomSheet is never posted.
        final List<Object> itemList = Type.asList(inputOptions.get("items")) == null
                ? Collections.emptyList()
                : Type.asList(inputOptions.get("items"));

        // Parallel arrays indexed by item position; the click lambdas read them by finalIndex long
        // after the loop has finished.
        final String[] labels = new String[itemList.size()];
        final String[] label2s = new String[itemList.size()];
        final String[] icons = new String[itemList.size()];
        final Object[] values = new Object[itemList.size()];
        // Boxed so unset entries stay null; plain-string items never set it, and
        // Boolean.TRUE.equals below treats null as false.
        final Boolean[] hasRouting = new Boolean[itemList.size()];
        final Map<Integer, List<InAppNavigatorService.InAppNavigatorEvent>> routingMap = new HashMap<>();

        for (int i = 0; i < itemList.size(); i++) {

            // An item is either a map with label, label2, icon, value and optional routing keys,
            // or a plain string that serves as both label and value.
            Map<String, Object> itemOptions = Type.asMap(itemList.get(i));

            if (itemOptions != null) {
                labels[i] = String.valueOf(itemOptions.get("label"));
                // String.valueOf turns an absent key into the text "null". Example:
                // {"label":"Save"} gives label2s[i] = "null", which the check further down filters
                // out.
                label2s[i] = String.valueOf(itemOptions.get("label2"));
                icons[i] = String.valueOf(itemOptions.get("icon"));
                // This object is what a click on the row emits, passed on without conversion.
                values[i] = itemOptions.get("value");

                if (itemOptions.get("routing") != null) {
                    List<Map<String, Object>> jsEvents = Type.asList(itemOptions.get("routing"));
                    ArrayList<InAppNavigatorService.InAppNavigatorEvent> routingEvents =
                            lazyInAppNavigatorService
                                    .get()
                                    .convertAndfindPath(jsEvents);
                    // Keyed by item index so the click handler of row i finds its own converted
                    // events.
                    routingMap.put(i, routingEvents);
                    hasRouting[i] = true;
                } else {
                    hasRouting[i] = false;
                }
            } else if (Type.asString(itemList.get(i)) != null) {
                labels[i] = Type.asString(itemList.get(i));
                values[i] = labels[i];
            }

            LayoutInflater inflater = (LayoutInflater) getContext(env).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating without a parent drops the layout params of the XML root, so they are set
            // explicitly on the next line.
            LinearLayout item = (LinearLayout) inflater.inflate(R.layout.bottom_sheet_item, null);
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The loop variable changes, so the lambda captures this effectively final copy to pin
            // the row's index.
            final int finalIndex = i;
            item.setOnClickListener(v -> {

                // A routed item starts navigation through the bus and emits nothing; any other
                // item emits its value to the subscriber. Either way the sheet closes afterwards.
                if (Boolean.TRUE.equals(hasRouting[finalIndex])) {
                    bus.post(new StartFurtherEventsEvent(routingMap.get(finalIndex)));
                } else {
                    emitter.onNext(values[finalIndex]);
                }

                closeBottomSheet();

            });

            ImageView icon = item.findViewById(R.id.bottom_sheet_icon);

            // A result above zero means the name matched a drawable resource; anything else hides
            // the icon view.
            int iconID = ImageUtils.getResourceId(getContext(env), icons[i]);

            if (iconID > 0) {
                int color = ContextCompat.getColor(appContext, R.color.foregroundAbyss);
                // wrap returns a drawable that DrawableCompat can tint on all API levels; the tint
                // gives the icon the app's foreground colour.
                Drawable iconDrawable = DrawableCompat.wrap(ResourcesCompat.getDrawable(activity.getResources(), iconID, activity.getTheme()));
                DrawableCompat.setTint(iconDrawable, color);
                icon.setImageDrawable(iconDrawable);
            } else {
                icon.setVisibility(View.GONE);
            }

            ((TextView) item.findViewById(R.id.bottom_sheet_text_left)).setText(labels[i]);

            // Skips both the literal "null" produced above for items without label2 and the unset
            // entry of plain-string items.
            if(label2s[finalIndex] != null && !label2s[finalIndex].equals("null")) {
                ((TextView) item.findViewById(R.id.bottom_sheet_text_right)).setText(label2s[finalIndex]);
            }

            linearLayout.addView(item);
            // post defers opening until after the queued layout, so the sheet can measure its new
            // rows. It is posted once per row; each run resets the alpha and restarts the same
            // fade-in.
            linearLayout.post(this::openBottomSheet);
        }
    }

    private void closeBottomSheet() {
        // Removing the callback here pairs with the add in showBottomSheet, so each show leaves
        // exactly one callback registered while it is open.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The background fades over 300 ms and only then turns GONE, which stops it from catching
        // taps.
        bottomSheetBackground.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottomSheetBackground.setVisibility(View.GONE);
            }
        });
    }

    private void openBottomSheet() {
        // Set transparent before becoming visible so the backdrop fades in instead of flashing at
        // full opacity.
        bottomSheetBackground.setAlpha(0f);
        bottomSheetBackground.setVisibility(View.VISIBLE);
        bottomSheetBackground.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The sheet expands only after the 300 ms fade finishes, so the dimmed backdrop is
                // already in place.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }
}
