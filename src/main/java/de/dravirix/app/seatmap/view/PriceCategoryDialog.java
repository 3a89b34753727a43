/*
 * Shows a seat-map price-category filter as a dialog: a list of categories with radio icons, an
 * "all" row, optional CTT and reduction hints, and info popups for each category. Each constructor
 * stores its arguments, gets its injected services and then calls init, which inflates the layout,
 * wires the clicks and sizes the window through setPosition. Choosing a row or "all" updates
 * currentPriceCategoryId, passes the category (or null for all) to the IPKSelector and refreshes
 * the adapter, whose rows set their radio icon by comparing their id with that field. Dismissing
 * the dialog calls the PriceCategoryDialogWillClose callback when one was given.
 */
package de.dravirix.app.seatmap.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.TKey;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.HtmlUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.HTMLDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PriceCategoryDialog extends Dialog {
    private static final String TAG = PriceCategoryDialog.class.getSimpleName();
    /**
     * Null means no filter is active, so init checks the "all" row instead of a list row.
     */
    private final PriceCategory currentPriceCategory;
    /**
     * Passed unchanged to every trackingService.track call, together with the key of the event.
     */
    private final Map forwardTracking;
    private ViewGroup viewGroup;

    @Inject
    L10NService l10NService;

    @Inject
    TrackingService trackingService;

    @Inject
    DeviceInfo deviceInfo;

    @Inject
    StateService stateService;

    private ListView listView;
    private Activity parentActivity;
    private IPKSelector pkSelector;
    /**
     * Id that the adapter shows as checked. The "all" row resets it to an empty string.
     */
    private String currentPriceCategoryId = "";

    private ImageView allPK;
    private PriceCategoryDialogWillClose pkClosing;
    private String reductionHintText;
    private String cttHintText;
    private String cttDetailedText;
    /**
     * Prefix of the StateService key that looks up a category's member-club text. The category
     * number is appended to a copy of it for each lookup.
     */
    private List<Object> memberClubTextKey;

    /**
     * Full-width dialog variant, using the PhoneDialogFullWidth style.
     */
    public PriceCategoryDialog(Activity parentActivity, IPKSelector pkSelector, PriceCategory currentPriceCategory, List<PriceCategory> priceCategories, String reductionHintText, Map forwardTracking, PriceCategoryDialogWillClose pkClosing, String cttHintText, String cttDetailedText, List<Object> memberClubTextKey) {
        super(parentActivity, R.style.PhoneDialogFullWidth);
        // Injection must happen before init, because init and setPosition read l10NService,
        // trackingService and deviceInfo.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.parentActivity = parentActivity;
        this.pkSelector = pkSelector;
        this.currentPriceCategory = currentPriceCategory;
        this.reductionHintText = reductionHintText;
        this.forwardTracking = forwardTracking;
        this.pkClosing = pkClosing;
        this.cttHintText = cttHintText;
        this.cttDetailedText = cttDetailedText;
        this.memberClubTextKey = memberClubTextKey;
        init(priceCategories);
    }

    /**
     * Same setup as the other constructor, but with the Theme_Dialog style.
     */
    public PriceCategoryDialog(Activity parentActivity, IPKSelector pkSelector, PriceCategory currentPriceCategory, List<PriceCategory> priceCategories, String reductionHintText, boolean hasGroupTicketRules, Map forwardTracking, PriceCategoryDialogWillClose pkClosing, String cttHintText, String cttDetailedText, List<Object> memberClubTextKey) {
        super(parentActivity, R.style.Theme_Dialog);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.parentActivity = parentActivity;
        this.pkSelector = pkSelector;
        this.currentPriceCategory = currentPriceCategory;
        this.reductionHintText = reductionHintText;
        this.pkClosing = pkClosing;
        this.cttHintText = cttHintText;
        this.cttDetailedText = cttDetailedText;
        this.memberClubTextKey = memberClubTextKey;
        this.forwardTracking = forwardTracking;
        init(priceCategories);
    }

    private void init(List<PriceCategory> priceCategories) {
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated without a parent and set as content. It is localized before any
        // text is set below, so the texts set in code are not replaced.
        viewGroup = (ViewGroup) LayoutInflater.from(parentActivity).inflate(R.layout.seatmap_pk_dialog, null, false);
        setContentView(viewGroup);
        l10NService.replaceResourceStrings(viewGroup);

        // One tracking event each time a dialog is built.
        trackingService.track(forwardTracking,TKey.SEATMAP_PRICECATEGORY.getValue());

        LinearLayout cttInfoLayout = viewGroup.findViewById(R.id.ctt_info_layout);

        // With a CTT hint, the short text is shown with its HTML stripped, and tapping the row
        // opens the full text under a localized headline. Any exception is only logged, so a
        // failed popup does not end the click handler abnormally. Without a hint, the whole row is
        // hidden.
        if (StringUtil.isNotEmpty(cttHintText)) {
            TextView hintTextView = viewGroup.findViewById(R.id.ctt_hint_text);
            hintTextView.setText(HtmlUtils.stripHtml(cttHintText));
            cttInfoLayout.setOnClickListener(f -> {
                try {
                    String html = "<b>" + l10NService.getString("ux_detb_info_headline_ctt") + "</b><br/>" + cttDetailedText;
                    new HTMLDialog(null, html, parentActivity).show();
                } catch (Exception exc) {
                    Log.w(TAG, "Show HTMLDialog CTT :", exc);
                }
            });
        } else {
            cttInfoLayout.setVisibility(View.GONE);
        }

        View dialogSectionClose = viewGroup.findViewById(R.id.dialog_section_close);
        dialogSectionClose.setContentDescription(l10NService.getString("ux_axs_action_back"));
        dialogSectionClose.setOnClickListener(v -> dismissDialog());
        // This overrides the false set at the top of init, so once the dialog is built a tap
        // outside it closes it.
        setCanceledOnTouchOutside(true);

        // Always remove the colored circle in the title of the dialog.
        TextView currentPKView = viewGroup.findViewById(R.id.price_cat_nr);
        // The header circle is only made transparent and hidden when the view exists and its
        // background is a GradientDrawable.
        if (currentPKView != null && currentPKView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) currentPKView.getBackground()).setColor(parentActivity.getResources().getColor(R.color.transparent));
            currentPKView.setVisibility(View.GONE);
        }

        LinearLayout allButton = viewGroup.findViewById(R.id.seatmap_select_all_layout);

        allPK = viewGroup.findViewById(R.id.pk_selected_icon_all);
        // A null current category checks the "all" icon. Otherwise its id is remembered so that
        // the adapter checks its row.
        if (currentPriceCategory == null) {
            allPK.setImageResource(R.drawable.ic_radio_button_checked);
        } else {
            allPK.setImageResource(R.drawable.ic_radio_button_unchecked);
            currentPriceCategoryId = currentPriceCategory.getId();
        }
        final PriceCategoryListAdapter adapter = new PriceCategoryListAdapter(priceCategories);

        // The "all" row clears the filter: empty id, null to the selector and a checked "all"
        // icon. The adapter refresh then unchecks every list row.
        allButton.setOnClickListener(v -> {
            trackingService.track(forwardTracking,TKey.SEATMAP_SHOW_ALL.getValue());
            currentPriceCategoryId = "";
            pkSelector.setPKFilter(null);
            allPK.setImageResource(R.drawable.ic_radio_button_checked);
            adapter.notifyDataSetChanged();
        });

        listView = viewGroup.findViewById(R.id.seatmap_priceCategory_list);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores clicks that cannot be matched to a category. For example, with three
            // categories, position 3 returns early. It also returns once dismissDialog has cleared
            // allPK.
            if (priceCategories == null || position >= priceCategories.size() || allPK == null) {
                return;
            }
            trackingService.track(forwardTracking,TKey.SEATMAP_SET_FILTER.getValue());

            // The adapter copies this list in the same order, so a row position indexes both lists
            // alike.
            PriceCategory category = priceCategories.get(position);
            currentPriceCategoryId = category.getId();
            // The tapped row is checked at once. notifyDataSetChanged then redraws every row from
            // currentPriceCategoryId, which unchecks the row chosen before.
            ImageView imageView = view.findViewById(R.id.pk_selected_icon);
            imageView.setImageResource(R.drawable.ic_radio_button_checked);
            allPK.setImageResource(R.drawable.ic_radio_button_unchecked);
            pkSelector.setPKFilter(category);

            adapter.notifyDataSetChanged();
        });
        listView.setAdapter(adapter);
        // Only a null hint hides the view. An empty string is still set and shown.
        TextView reductionHintTextView = (TextView) findViewById(R.id.reductionHintText);
        if (reductionHintText != null) {
            reductionHintTextView.setText(reductionHintText);
        } else {
            reductionHintTextView.setVisibility(View.GONE);
        }
        // Initial placement: x = 0 is not negative, so tablets get START|TOP at the origin, while
        // phones are moved to the bottom by setPosition.
        setPosition(0, 0);
    }

    /**
     * A negative x means centered horizontally, with the absolute value as the offset. For
     * example, x = -20 gives CENTER_HORIZONTAL|TOP and params.x = 20, while x = 20 gives
     * START|TOP. On phones the gravity is then replaced by START|BOTTOM whatever x was.
     */
    public void setPosition(int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (x < 0) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            x *= -1;
        } else {
            params.gravity = Gravity.START | Gravity.TOP;
        }
        params.x = x;
        params.y = y;
        // Tablets get a fixed window of 400 by 320 dp, made 440 dp tall when a CTT hint row is
        // shown.
        if (deviceInfo.isTablet()) {
            params.width = getDPIPixel(400);
            params.height = getDPIPixel(320);
            if (StringUtil.isNotEmpty(cttHintText)) {
                params.height = getDPIPixel(440);
            }
        } else {
            // Phones span the full width and take the height of their content, anchored at the
            // bottom of the screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.START | Gravity.BOTTOM;
            window.setGravity(Gravity.BOTTOM);
        }
        window.setAttributes(params);
    }

    /**
     * Converts dp to pixels with the activity's display metrics, and the cast truncates the float.
     * For example, 400 dp at density 2.0 gives 800 px, and 400 dp at density 1.5 gives 600 px.
     */
    private int getDPIPixel(int width) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, parentActivity.getResources().getDisplayMetrics());
    }

    /**
     * Path of the close button: the dialog drops its references to the activity, selector,
     * localization service and views, then dismisses through the override below.
     */
    private void dismissDialog() {
        this.parentActivity = null;
        this.pkSelector = null;
        this.l10NService = null;
        this.viewGroup = null;
        this.listView = null;
        this.allPK = null;
        dismiss();
    }

    /**
     * Every dismissal goes through here, including the close button, and the close callback runs
     * after the dialog is gone.
     */
    public void dismiss() {
        super.dismiss();
        if (this.pkClosing != null) {
            this.pkClosing.priceCategoryWillClose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Binds one row per price category, with its number circle, name, price, info icons and radio
     * state.
     */
    private class PriceCategoryListAdapter extends BaseAdapter {
        private final List<PriceCategory> priceCategories;
        private final int color;

        PriceCategoryListAdapter(List<PriceCategory> priceCategories) {
            // Works on a copy, so later changes to the caller's list do not change the row count.
            this.priceCategories = new ArrayList<>(priceCategories);
            // The tint for the info icon is resolved once per adapter, not for each row.
            color = Type.asForegroundColor("steel", getContext());
        }

        @Override
        public int getCount() {
            return priceCategories.size();
        }

        @Override
        public Object getItem(int position) {
            return priceCategories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is. Only a newly inflated row needs localizing.
                convertView = getLayoutInflater().inflate(R.layout.pk_filter_item, null);
                l10NService.replaceResourceStrings(convertView);
            }
            final PriceCategory category = priceCategories.get(position);
            TextView nUPK = convertView.findViewById(R.id.price_cat_nr);
            // The number circle is tinted with the category's background color only when its
            // background is a GradientDrawable.
            if (nUPK.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) nUPK.getBackground()).setColor(category.getBackgroundColor());
            }
            nUPK.setText(category.getCategoryNumber());
            nUPK.setTextColor(category.getTextColor());

            TextView title = convertView.findViewById(R.id.seat_text);
            title.setText(category.getName());

            ImageView ctt = convertView.findViewById(R.id.ctt_button);

            if (category.isHasCttRules()) {
                ctt.setVisibility(View.VISIBLE);
            } else {
                ctt.setVisibility(View.GONE);
            }

            ImageView groupTicket = convertView.findViewById(R.id.pk_info_button);
            // The info icon appears when the category has a group-ticket rule or CTT rules. The
            // popup joins up to three bold-headed sections in this order: CTT detail, member-club
            // text and rule text. Each section is added only when its text is not empty.
            if (category.getGroupTicketRule() != null || category.isHasCttRules()) {
                groupTicket.setVisibility(View.VISIBLE);
                groupTicket.setColorFilter(color);
                groupTicket.setOnClickListener(v -> {
                    try {
                        trackingService.track(forwardTracking, TKey.GROUPTICKET_INFO.getValue());
                        String html = "";
                        if (StringUtil.isNotEmpty(cttDetailedText)) {
                            html += "<b>" + l10NService.getString("ux_detb_info_headline_ctt") + "</b><br/>" + cttDetailedText;
                        }
                        // The key is built in a new list, so memberClubTextKey itself is not
                        // changed. For example, with the prefix [a, b] and category number 3, the
                        // lookup key is [a, b, 3]. A null prefix makes addAll throw, and the catch
                        // below logs it.
                        List mcKey = new ArrayList();
                        mcKey.addAll(memberClubTextKey);
                        mcKey.add(category.getCategoryNumber());
                        // A stored value that is not a String fails this cast and is logged by the
                        // catch.
                        String mcText = (String) stateService.get(mcKey);
                        if (StringUtil.isNotEmpty(mcText)) {
                            html += ("<b>" + l10NService.getString("ux_detb_info_headline_memberclub") + "</b><br/>" + mcText + "<br/>");
                        }
                        if (StringUtil.isNotEmpty(category.getRuleText())) {
                            html += ("<b>" + l10NService.getString("ux_detb_info_headline_groupticket") + "</b><br/>" + category.getRuleText() + "<br/>");
                        }
                        new HTMLDialog(null, html, parentActivity).show();
                    } catch (Exception exc) {
                        Log.w(TAG, "Show HTMLDialog :" + category, exc);
                    }
                });
            } else {
                groupTicket.setVisibility(View.GONE);
            }

            TextView price = convertView.findViewById(R.id.seat_text_price);
            // The formatted price is placed into a localized format string.
            price.setText(l10NService.getString(R.string.ux_android_seatmap_pricecategory_price, category.getFormattedPrice()));

            ImageView selectedView = convertView.findViewById(R.id.pk_selected_icon);
            // Every bind compares with the dialog's current id, which is how the rows stay in step
            // with the selection after notifyDataSetChanged.
            if (category.getId().equals(PriceCategoryDialog.this.currentPriceCategoryId)) {
                selectedView.setImageResource(R.drawable.ic_radio_button_checked);
            } else {
                selectedView.setImageResource(R.drawable.ic_radio_button_unchecked);
            }

            return convertView;
        }
    }
}
