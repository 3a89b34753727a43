/*
 * Lets the user pick a group-ticket count for a seat selection and passes the recomputed seats
 * back to SeatMapActivity. The constructor keeps two wrappers of the incoming selection, a working
 * one and an original. It also filters the offered counts by the first seat's GroupTicketRule.
 * init then builds the window, computes the seats for the preselected count and wires a number
 * picker from SeatMapToolbarView. Each count change arrives through setSeat, which asks the
 * SeatMap for row-rule seats and sets the continue button from the resulting error. Continue hands
 * the working selection to the activity and closes the dialog.
 */
package de.dravirix.app.seatmap.view;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import de.dravirix.app.R;
import de.dravirix.app.activities.SeatMapActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.TKey;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.GroupTicketRule;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class GroupTicketDialog extends Dialog implements ISeatSelector {
    private static final String TAG = GroupTicketDialog.class.getSimpleName();

    private List<PriceCategory> priceCategoryList;
    /**
     * Ticket counts offered by the picker, as decimal strings already filtered by the rule;
     * selected holds an index into this array, not a count.
     */
    private final String[] seatArray;

    private final GroupTicketRule groupTicketRule;
    private final String ruleText;
    private final String popupText;
    private AppCompatImageButton minusButton;
    private AppCompatImageButton plusButton;
    private TextView numberText;
    /**
     * Index shared with the picker helper, which receives this same instance, so both sides see
     * every change to it.
     */
    private final AtomicInteger selected;
    private final int orgSelectedInt;
    private Button continueButton;
    private TextView textHint;
    /**
     * Original selection; setSeat rebuilds the working wrapper from it after a computation leaves
     * no seats.
     */
    private final SeatMapActivity.SelectedSeats orgSelectedSeats;
    private SeatMapActivity.SelectedSeats selectedSeats;
    private SeatMapActivity parentActivity;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    TrackingService trackingService;
    @Inject
    L10NService l10NService;

    private final Map forwardTracking;

    public GroupTicketDialog(SeatMapActivity parentActivity, List<PriceCategory> priceCategoryList, String[] seatArray,
                             int orgSelectedInt, String popupText, SeatMapActivity.SelectedSeats selectedSeats, Map params) {
        super(parentActivity, R.style.Theme_OptionsDialog);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.parentActivity = parentActivity;
        this.priceCategoryList = priceCategoryList;
        this.selected = new AtomicInteger(orgSelectedInt);
        this.orgSelectedInt = orgSelectedInt;

        // Both the rule and its text come from the first selectable's price category, so
        // selectables must be non-empty.
        final PriceCategory priceCategory = selectedSeats.selectables.get(0).getPriceCategory();
        ruleText = priceCategory.getRuleText();
        groupTicketRule = priceCategory.getGroupTicketRule();
        this.popupText = popupText;

        // The two wrappers share the same selectables list, but recomputing reassigns the field on
        // the working wrapper only, so the original still points at the input list.
        this.selectedSeats = parentActivity.new SelectedSeats(selectedSeats.selectables, selectedSeats.currentSeatMapSelectionError);
        this.orgSelectedSeats = parentActivity.new SelectedSeats(selectedSeats.selectables, selectedSeats.currentSeatMapSelectionError);
        // Must run after selected and groupTicketRule are assigned, because it reads both; it then
        // rewrites selected to an index in the filtered array.
        this.seatArray = createNewSeatArray(seatArray);

        this.forwardTracking = params;

        // init reads seatArray and selected, so it has to come last.
        init();
    }

    /**
     * Keeps only the counts the rule allows, where a min, max or groupBy of 0 turns that check
     * off. The selection moves to the first kept count at or above the old one, capped at max.
     * Example: from 1..6 with index 2 ("3"), min 2, max 4 and groupBy 2 keep ["2","4"]; 4 is the
     * first kept value of at least 3, so selected becomes 1. When no kept value reaches the
     * target, the index falls back to 0. Every entry must parse as an int.
     */
    String[] createNewSeatArray(String[] fromArray) {
        List<String> strings = new ArrayList<>();
        int maxTicket = groupTicketRule.getMaxTickets();
        int minTickets = groupTicketRule.getMinTickets();
        int groupBy = groupTicketRule.getGroupBy();
        int targetCount = Integer.parseInt(fromArray[selected.get()]);

        if (targetCount > maxTicket) {
            targetCount = maxTicket;
        }

        int newSel = -1;

        for (int i = 0; i < fromArray.length; i++) {
            String fromStr = fromArray[i];
            boolean ok = true;
            int ticketCount = Integer.parseInt(fromStr);
            if (minTickets != 0 && ticketCount < minTickets) {
                ok = false;
            }
            if (maxTicket != 0 && ticketCount > maxTicket) {
                ok = false;
            }
            if (groupBy != 0 && ticketCount % groupBy != 0) {
                ok = false;
            }
            if (ok) {
                // The newSel == -1 test keeps only the earliest qualifying count in array order.
                if (ticketCount >= targetCount && newSel == -1) {
                    newSel = ticketCount;
                }
                strings.add(fromStr);
            }
        }

        int sel = 0;
        // Maps the chosen count back to its position in the filtered list.
        for (int i = 0; i < strings.size(); i++) {
            int val = Integer.parseInt(strings.get(i));
            if (newSel == val) {
                sel = i;
            }
        }
        selected.set(sel);
        Log.d(TAG, "Selected " + sel + ", newAmount :" + newSel + ", seatArray:" + strings);
        return strings.toArray(new String[0]);
    }


    private void init() {
        setCanceledOnTouchOutside(false);


        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = getLayoutInflater().inflate(R.layout.seatmap_group_ticket_selection_dialog, null);
        // Swaps in localised text in the inflated layout before it is attached.
        this.l10NService.replaceResourceStrings(layout);


        setContentView(layout);
        // Phones fill the screen; tablets are resized just below.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (deviceInfo.isTablet()) {
            int newWidth = 0;
            int newHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            if (!deviceInfo.isLandscape()) {
                // On a portrait tablet the window is 75% of the width and 65% of the height, so
                // 1200x1920 px gives 900x1248. A landscape tablet keeps full height at 75% width.
                newHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.65);
                newWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            } else {
                newWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            }

            getWindow().setLayout(newWidth, newHeight);
        }


        ImageView close = layout.findViewById(R.id.seatmap_sgt_section_close);
        close.setOnClickListener((v) -> dismissDialog());
        close.setContentDescription(l10NService.getString("ux_axs_action_back"));


        TextView headLine = layout.findViewById(R.id.seatmap_gts_title);
        TextView info1 = layout.findViewById(R.id.seatmap_gts_text1);
        textHint = layout.findViewById(R.id.seatmap_gts_text_error_hint);
        TextView notice = layout.findViewById(R.id.seatmap_gts_notice);

        // This lookup goes through the dialog, so it only finds the button after setContentView.
        continueButton = findViewById(R.id.seatmap_gt_continue_button);
        continueButton.setText(l10NService.getString(R.string.ux_app_seatmap_continue_button));
        continueButton.setOnClickListener((v) -> handsOnCommit());

        headLine.setText(Html.fromHtml(l10NService.getString(R.string.ux_app_seatmap_groupticket_dialog_head)));
        info1.setText(Html.fromHtml(l10NService.getString(R.string.ux_app_seatmap_groupticket_dialog_info)));


        SeatMap seatMap = parentActivity.getCurrentSeatMap();
        // A one-element array used as an out parameter; getRowRuleSeats writes the selection error
        // into it.
        SeatMapSelectionError[] error = new SeatMapSelectionError[1];
        Seat startSeat = (Seat) selectedSeats.selectables.get(0);
        Group group = seatMap.getGroupForSeatId(startSeat.getId());
        Row row = seatMap.getRowForSeatId(startSeat.getId());
        // Computes the seats for the preselected count before the picker appears, so the continue
        // button matches the number shown at first.
        int num = Integer.parseInt(seatArray[selected.get()]);
        selectedSeats.selectables = seatMap.getRowRuleSeats(row, group, startSeat, startSeat, startSeat, num, true, error);
        selectedSeats.currentSeatMapSelectionError = error[0];

        getErrorTextAndSetContinueButton(error[0]);
        textHint.setText("");

        notice.setText(Html.fromHtml(l10NService.getString(R.string.ux_app_seatmap_groupticket_dialog_hint)));

        this.minusButton = layout.findViewById(R.id.number_picker_minus);
        this.plusButton = layout.findViewById(R.id.number_picker_plus);
        this.numberText = layout.findViewById(R.id.number_picker_text);

        // The dialog passes itself as the ISeatSelector and shares selected and seatArray with the
        // helper, so picker steps and this dialog work on the same index.
        SeatMapToolbarView helper = new SeatMapToolbarView(getContext());
        View.OnClickListener eventListener = helper.getItemListener(parentActivity.getBaseContext(), minusButton, plusButton, numberText, this, seatArray, popupText, selected, true, forwardTracking, trackingService);
        minusButton.setOnClickListener(eventListener);
        plusButton.setOnClickListener(eventListener);
        helper.initNumberSlider(minusButton, plusButton, numberText, seatArray, selected);

        TextView priceCatNr = layout.findViewById(R.id.price_cat_nr);
        // The category colour is applied only when the badge background is a GradientDrawable; any
        // other background keeps its own colour.
        if (priceCatNr.getBackground() instanceof GradientDrawable) {
            GradientDrawable priceCatBackground = (GradientDrawable) priceCatNr.getBackground();
            priceCatBackground.setColor(startSeat.getPriceCategory().getBackgroundColor());
        }

        priceCatNr.setText(startSeat.getPriceCategory().getCategoryNumber());
        priceCatNr.setTextColor(startSeat.getPriceCategory().getTextColor());

        TextView priceCatText = layout.findViewById(R.id.seat_text);
        priceCatText.setText(startSeat.getPriceCategory().getName());

        TextView priceCatPrice = layout.findViewById(R.id.seat_text_price);
        priceCatPrice.setText(l10NService.getString(R.string.ux_android_seatmap_pricecategory_price, startSeat.getPriceCategory().getFormattedPrice()));


        ((ImageView)layout.findViewById(R.id.pk_selected_icon)).setVisibility(View.GONE);
        ((ImageView)layout.findViewById(R.id.pk_info_button)).setVisibility(View.GONE);


    }

    /**
     * Disables continue for the blocking rule errors and enables it for ROW_RULE_HINT and NONE. For
     * any other code the button keeps its current state. A null error throws in the
     * switch.
     */
    private Spanned getErrorTextAndSetContinueButton(SeatMapSelectionError error) {
        String errorText;
        switch (error) {
            case ROW_RULE_VIOLATED_MIN:
                errorText = "zu wenig min:" + groupTicketRule.getMaxTickets();
                continueButton.setEnabled(false);
                break;
            case ROW_RULE_VIOLATED_MAX:
                errorText = "zu viele max:" + groupTicketRule.getMaxTickets();
                continueButton.setEnabled(false);
                break;
            case ROW_RULE_VIOLATED_GROUP_BY:
                errorText = "Group " + groupTicketRule.getGroupBy();
                continueButton.setEnabled(false);
                break;
            case ROW_RULE_HINT:
                errorText = "nicht an der Position";
                continueButton.setEnabled(true);
                break;
            case NOT_ENOUGH_STANCES:
                errorText = "Nicht moeglich";
                continueButton.setEnabled(false);
                break;
            case ROW_RULE_VIOLATED:
                errorText = "da klappt was nicht";
                continueButton.setEnabled(false);
                break;
            case NONE:
                errorText = "";
                continueButton.setEnabled(true);
                break;
            default:
                errorText = "";
                Log.w(TAG, "unknown Error Text for " + error);
        }

        return Html.fromHtml(errorText);
    }

    private void handsOnCommit() {
        // Tracking and the hand-off share one try block, so an exception in either is logged and
        // the dialog still closes.
        try {
            trackingService.track(forwardTracking, TKey.GROUPTICKET_CONTINUE.getValue());
            parentActivity.handsOnFunction(selectedSeats);
        } catch (Exception e) {
            Log.e(TAG, "Apply " + selectedSeats, e);
        }
        dismissDialog();
    }

    /**
     * Receives a ticket count, not an index. When the last computation left selectables null, it
     * starts again from the original selection; otherwise it recomputes from the current first
     * seat. If both are null, the error is NOT_ENOUGH_STANCES, which disables continue.
     */
    @Override
    public void setSeat(int amount) {
        Log.d(TAG, "setSeat( " + amount + " )");
        SeatMap seatMap = parentActivity.getCurrentSeatMap();
        SeatMapSelectionError[] error = new SeatMapSelectionError[1];
        if (selectedSeats.selectables == null) {
            selectedSeats = parentActivity.new SelectedSeats(orgSelectedSeats.selectables, orgSelectedSeats.currentSeatMapSelectionError);
        }

        if (selectedSeats.selectables != null) {
            // The first selectable is passed as all three seat arguments of the row-rule search.
            Seat startSeat = (Seat) selectedSeats.selectables.get(0);
            Group group = seatMap.getGroupForSeatId(startSeat.getId());
            Row row = seatMap.getRowForSeatId(startSeat.getId());
            selectedSeats.selectables = seatMap.getRowRuleSeats(row, group, startSeat, startSeat, startSeat, amount, true, error);
            selectedSeats.currentSeatMapSelectionError = error[0];
            Log.d(TAG, "error :" + error[0] + " selected seats " + selectedSeats.selectables);
        } else {
            Log.d(TAG, "KEINE Plätze.. ");
            error[0] = SeatMapSelectionError.NOT_ENOUGH_STANCES;
        }


        getErrorTextAndSetContinueButton(error[0]);
    }

    /**
     * Releases the activity, the localisation service and the category list before dismissing.
     */
    private void dismissDialog() {

        this.parentActivity = null;
        this.l10NService = null;
        this.priceCategoryList = null;
        dismiss();
    }


}
