/*
 * Wires the toolbar's number picker and buttons and keeps the chosen index in an AtomicInteger
 * that the click listener and the display code share. initNumberSlider with a view sets the start
 * index, builds one listener for both picker buttons and draws the first state. Each click then
 * moves the index, redraws through the five-argument initNumberSlider, tracks the event and passes
 * the parsed count to the ISeatSelector. The listener and display methods take their buttons,
 * values and counter as arguments, so they also work on views outside this toolbar.
 */
package de.dravirix.app.seatmap.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.TKey;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * The floating seat map toolbar: back, the ticket count picker and the buttons for price
 * categories and help (tablets) or the "more" menu (phones). Its number picker logic is also
 * used by the group ticket dialog.
 */
public class SeatMapToolbarView extends Toolbar {

    private static final String TAG = "SeatMapToolbarView";

    @Inject
    RxBus bus;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    L10NService l10NService;
    @Inject
    TrackingService trackingService;

    /**
     * Holds the index into the values, not the ticket count; getSelected and the picker listener
     * read this same instance.
     */
    private final AtomicInteger selected = new AtomicInteger(0);

    public SeatMapToolbarView(Context context) {
        super(context);
        init();
    }

    public SeatMapToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            Injector.INSTANCE.getApplicationComponent().inject(this);
        }
    }

    /**
     * The toolbar shows the ticket count picker instead of a title.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    /**
     * Index of the chosen ticket count in the values.
     */
    public int getSelected() {
        return selected.get();
    }

    public void initNumberSlider(View view, ISeatSelector seatSelector, String[] values, int selectedIndex, String popupText,
                                 OnClickListener helpListener, OnClickListener categoryListener, OnClickListener moreListener,
                                 boolean inDialog, Map forwardTracking) {
        // The index is set before the first draw, which clamps and shows it.
        selected.set(selectedIndex);
        AppCompatImageButton minusButton = view.findViewById(R.id.number_picker_minus);
        AppCompatImageButton plusButton = view.findViewById(R.id.number_picker_plus);
        TextView numberText = view.findViewById(R.id.number_picker_text);
        // One listener serves both buttons and tells them apart by identity.
        OnClickListener listener = getItemListener(getContext(), minusButton, plusButton, numberText, seatSelector, values,
                popupText, selected, inDialog, forwardTracking, trackingService);
        minusButton.setOnClickListener(listener);
        plusButton.setOnClickListener(listener);
        // Draws the starting state and clamps an out-of-range start index into the values.
        initNumberSlider(minusButton, plusButton, numberText, values, selected);

        // tablets have no bottom sheet, so they get the category and help buttons directly
        boolean tablet = deviceInfo.isTablet();
        // These buttons are looked up in the toolbar itself, while the picker's views come from
        // the given view.
        View category = findViewById(R.id.seatmap_category);
        category.setOnClickListener(categoryListener);
        category.setVisibility(tablet ? VISIBLE : GONE);
        View help = findViewById(R.id.seatmap_faq);
        help.setOnClickListener(helpListener);
        help.setVisibility(tablet ? VISIBLE : GONE);
        View more = findViewById(R.id.seatmap_more);
        more.setOnClickListener(moreListener);
        more.setVisibility(tablet ? GONE : VISIBLE);
        // Back is forwarded to the activity only when the context is one; in any other context the
        // click does nothing.
        findViewById(R.id.seatmap_back).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    /**
     * Shows the count at the selected index; minus is off at the first value. Plus stays on at the
     * last value, where it shows the popup text.
     */
    public void initNumberSlider(AppCompatImageButton minusButton, AppCompatImageButton plusButton, TextView numberText,
                                 String[] values, AtomicInteger selected) {
        // With no values the picker shows 0, both buttons are disabled, and the counter is left
        // unchanged.
        if (values == null || values.length == 0) {
            numberText.setText("0");
            minusButton.setEnabled(false);
            plusButton.setEnabled(false);
            return;
        }
        // Clamps the index into range and writes it back, so later clicks start from a valid
        // position; index 7 with three values becomes 2.
        int index = Math.max(0, Math.min(selected.get(), values.length - 1));
        selected.set(index);
        numberText.setText(values[index]);
        minusButton.setEnabled(index > 0);
        minusButton.setAlpha(index > 0 ? 1f : 0.4f);
        // Plus stays enabled at the last value so a click can still show the popup text, and the
        // lower alpha marks that value as the last one.
        plusButton.setEnabled(true);
        plusButton.setAlpha(index < values.length - 1 ? 1f : 0.4f);
    }

    /**
     * Steps the selected index and passes the new ticket count to the seat selector.
     */
    public OnClickListener getItemListener(Context context, AppCompatImageButton minusButton, AppCompatImageButton plusButton,
                                           TextView numberText, ISeatSelector seatSelector, String[] values, String popupText,
                                           AtomicInteger selected, boolean inDialog, Map forwardTracking,
                                           TrackingService trackingService) {
        return v -> {
            // With no values, clicks do nothing, which matches the disabled buttons.
            if (values == null || values.length == 0) {
                return;
            }
            int index = selected.get();
            if (v == plusButton) {
                // At the last value, plus shows the popup text and changes nothing else: there is
                // no redraw, no tracking and no selector call.
                if (index >= values.length - 1) {
                    showPopupText(context, v, popupText, inDialog);
                    return;
                }
                index++;
            } else if (v == minusButton) {
                // Minus at the first value is ignored, without tracking.
                if (index <= 0) {
                    return;
                }
                index--;
            }
            selected.set(index);
            initNumberSlider(minusButton, plusButton, numberText, values, selected);
            // The count event is tracked before the selector hears of it, with forwardTracking
            // passed on as given.
            trackingService.track(forwardTracking, TKey.SEATMAP_TICKET_COUNT.getValue());
            try {
                // The values hold display text. A value that is not a plain integer is logged and
                // the selector is not called, although the index has already moved.
                seatSelector.setSeat(Integer.parseInt(values[index]));
            } catch (NumberFormatException e) {
                Log.w(TAG, "Ticket count '" + values[index] + "'", e);
            }
        };
    }

    private void showPopupText(Context context, View anchor, String popupText, boolean inDialog) {
        // An empty popup text makes a click on plus at the last value do nothing.
        if (StringUtil.isEmpty(popupText)) {
            return;
        }
        // In a dialog a Toast is used; otherwise a Snackbar anchored to the clicked button.
        if (inDialog) {
            Toast.makeText(context, popupText, Toast.LENGTH_LONG).show();
        } else {
            Snackbar.make(anchor, popupText, Snackbar.LENGTH_LONG).show();
        }
    }
}
