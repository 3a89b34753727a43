/*
 * Builds the voucher configurator from an inflated layout whose child views are captured in
 * createView. All state lives in VoucherComponentViewModel: offer data, selected price index,
 * amount, selected design and personal text. The view methods only render it. updateView binds the
 * environment, starts loading the offer when the view model asks for data, and renders; the load
 * runs on the io scheduler and re-renders on the main thread if the view still exists. Each user
 * choice updates the view model and redraws only the parts that depend on it. buy packs the
 * current choices, and onDestroy dismisses the dialog and cancels a pending load.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.HandleErrorEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.components.viewmodel.MVVMComponentI;
import de.dravirix.app.components.viewmodel.VoucherComponentViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.VoucherCategoryDialog;
import de.dravirix.app.views.VoucherExpandableButtonView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Configures a gift voucher: its value, how many, the design (from the first category, or any
 * category through the design dialog) and a personal text. The offer's "buttonText" labels the buy
 * button. The ticket preview follows every
 * choice; the buy button runs the "buy" action with it = {price, currency, amount, designId, text}.
 */
@TemplateName("voucher")
public class VoucherComponent extends AbstractComponent implements MVVMComponentI {

    private static final PropertyDefinition ACTION_BUY = PropertyDefinition.action("buy",
            "triggered by the buy button; it = {price, currency, amount, designId, text}");
    /**
     * Placeholder handed to imageService for the cover and for every thumbnail.
     */
    private static final String PLACEHOLDER_COVER = "resource:voucher_ticket_cover";
    /**
     * Passed as both shading arguments of every loadImageInto call here.
     */
    private static final int NO_SHADING = 0xFF00FF;

    @Inject
    ImageService imageService;
    @Inject
    DataLoader dataLoader;
    @Inject
    TrackingService trackingService;

    private VoucherComponentViewModel viewModel;
    private Disposable dataDisposable;
    private VoucherCategoryDialog categoryDialog;

    private ImageView coverImage;
    private TextView valueAndCurrency;
    private TextView headline;
    private TextView text;
    private LinearLayout priceGroup;
    private TextView amountText;
    private LinearLayout thumbnails;
    private VoucherExpandableButtonView personalTextView;
    private TextView buttonText;

    public VoucherComponent(Context context, VoucherComponentViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        // Fills imageService, dataLoader and trackingService from the application component.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public void initViewModel(AbstractViewModel viewModel, Section section) {
        // Only a VoucherComponentViewModel works here; any other view model type fails with a
        // ClassCastException.
        this.viewModel = (VoucherComponentViewModel) viewModel;
    }

    @Override
    public void updateViewModel(Section section) {
        // The section is set only when the view model reports it as new, so the same section is
        // never set twice.
        if (viewModel.isNewSection(section)) {
            viewModel.setSection(section);
        }
    }

    @Override
    public VoucherComponentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected View createView() {
        // The layout id comes from the view model, and the view is inflated without a parent.
        // Resource strings are then replaced by localized ones.
        View view = LayoutInflater.from(getContext()).inflate(viewModel.getResourceId(), null);
        l10NService.replaceResourceStrings(view);
        coverImage = view.findViewById(R.id.voucher_cover_image);
        valueAndCurrency = view.findViewById(R.id.voucher_value_and_currency);
        headline = view.findViewById(R.id.voucher_headline);
        text = view.findViewById(R.id.voucher_text);
        priceGroup = view.findViewById(R.id.voucher_price_group);
        amountText = view.findViewById(R.id.number_picker_text);
        thumbnails = view.findViewById(R.id.voucher_thumbnail_scroll_inner_layout);
        personalTextView = view.findViewById(R.id.expandable_button_view);
        buttonText = view.findViewById(R.id.voucher_button_text);

        view.findViewById(R.id.number_picker_minus).setOnClickListener(v -> changeAmount(-1));
        view.findViewById(R.id.number_picker_plus).setOnClickListener(v -> changeAmount(1));
        view.findViewById(R.id.voucher_more).setOnClickListener(v -> showCategoryDialog());
        view.findViewById(R.id.voucher_button_layout).setOnClickListener(v -> buy());

        EditText personalText = personalTextView.findViewById(R.id.expandable_text_view);
        // The text field starts with the view model's text. The watcher writes every edit back, so
        // buy reads the current text from the view model instead of from the view.
        personalTextView.setExpandedText(viewModel.getPersonalText());
        personalText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setPersonalText(s.toString());
            }
        });
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        // Binding comes first so that needsData and getDataUrl work on this update's values.
        viewModel.bindData(createEnvironment());
        if (viewModel.needsData()) {
            loadVoucherData();
        }
        // Until the load finishes, showVoucher returns early and nothing is drawn; the load
        // callback renders again.
        showVoucher();
        updateViewDisplay(getView());
    }

    private void loadVoucherData() {
        final String url = viewModel.getDataUrl();
        // A new load cancels the one still pending, so an older response cannot arrive after a
        // newer one and overwrite it.
        if (dataDisposable != null) {
            dataDisposable.dispose();
        }
        dataDisposable = dataLoader.loadData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(data -> {
                    // A response that is not a map is ignored. The URL is stored along with the
                    // data.
                    Map<String, Object> voucherData = Type.asMap(data);
                    if (voucherData != null) {
                        viewModel.setVoucherData(url, voucherData);
                        // The response can arrive after the view is gone; the data is kept either
                        // way.
                        if (hasView()) {
                            showVoucher();
                        }
                    }
                }, error -> bus.post(new HandleErrorEvent(error, retry -> {
                    if (retry) {
                        loadVoucherData();
                    }
                })));
    }

    private void showVoucher() {
        // Only createView sets coverImage together with the other views, so a null coverImage
        // means there is nothing to draw into yet.
        if (!viewModel.hasData() || coverImage == null) {
            return;
        }
        headline.setText(localized(viewModel.getString("headline")));
        // Without a buttonText in the offer, the label keeps the text from the layout.
        if (viewModel.getString("buttonText") != null) {
            buttonText.setText(localized(viewModel.getString("buttonText")));
        }
        text.setText(localized(viewModel.getString("text")));
        // A maximum of 0 or less leaves the text view's own limit in place.
        if (viewModel.getMaxTextLength() > 0) {
            personalTextView.setMaxEditableTextLength(viewModel.getMaxTextLength());
        }
        showPrices();
        showAmount();
        showThumbnails();
        showSelectedDesign();
    }

    /**
     * A missing key shows as an empty string, so l10NService is never asked for null.
     */
    private String localized(String key) {
        return key != null ? l10NService.getString(key) : "";
    }

    private String formatPrice(Object price) {
        String currency = viewModel.getString("currency");
        // JSON numbers come as Double: a whole value shows without ".0"
        Object value = price instanceof Double && (Double) price == Math.rint((Double) price) ? (Object) ((Double) price).longValue() : price;
        return Type.asString(value, "") + (currency != null ? " " + currency : "");
    }

    private void showPrices() {
        // The price items are rebuilt on every call, so after a tap every item is inflated again
        // with the new selection.
        priceGroup.removeAllViews();
        List<Object> prices = viewModel.getPrices();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < prices.size(); i++) {
            final int index = i;
            View item = inflater.inflate(R.layout.voucher_price_item, priceGroup, false);
            TextView priceText = item.findViewById(R.id.voucher_price_text_item);
            priceText.setText(formatPrice(prices.get(i)));
            // Selection is by position. A tap stores the index and redraws both the prices and the
            // cover, because the value shown on the cover comes from the selected price.
            item.setSelected(i == viewModel.getSelectedPrice());
            item.setOnClickListener(v -> {
                viewModel.setSelectedPrice(index);
                showPrices();
                showSelectedDesign();
            });
            priceGroup.addView(item);
        }
    }

    private void changeAmount(int delta) {
        // The component does not clamp the amount; the label reads the amount back from the view
        // model, so it shows whatever setAmount kept.
        viewModel.setAmount(viewModel.getAmount() + delta);
        showAmount();
    }

    private void showAmount() {
        amountText.setText(String.valueOf(viewModel.getAmount()));
    }

    /**
     * The designs of the first category, plus the chosen design if it comes from another one.
     */
    private void showThumbnails() {
        thumbnails.removeAllViews();
        // A copy, so inserting the selected design does not change the view model's list. For
        // example, if category 0 holds A and B and C was chosen in the dialog, the row shows C, A,
        // B.
        List<Map<String, Object>> designs = new ArrayList<>(viewModel.getDesigns(0));
        Map<String, Object> selected = viewModel.getSelectedDesign();
        if (selected != null && !designs.contains(selected)) {
            designs.add(0, selected);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map<String, Object> design : designs) {
            View item = inflater.inflate(R.layout.voucher_thumbnail_item, thumbnails, false);
            ImageView image = item.findViewById(R.id.voucher_thumbnail_image);
            // The thumbnail URL falls back to the full imageUrl when a design has no thumbnailUrl.
            imageService.loadImageInto(Type.asString(design.get("thumbnailUrl"), Type.asString(design.get("imageUrl"))),
                    PLACEHOLDER_COVER, image, false, NO_SHADING, NO_SHADING);
            item.setSelected(design == selected);
            // Thumbnail taps and dialog picks both go through selectDesign.
            item.setOnClickListener(v -> selectDesign(design));
            thumbnails.addView(item);
        }
    }

    private void selectDesign(Map<String, Object> design) {
        viewModel.setSelectedDesign(design);
        showThumbnails();
        showSelectedDesign();
    }

    private void showSelectedDesign() {
        Map<String, Object> design = viewModel.getSelectedDesign();
        // With no design selected, a null URL goes to imageService together with the placeholder.
        String imageUrl = design != null ? Type.asString(design.get("imageUrl")) : null;
        imageService.loadImageInto(imageUrl, PLACEHOLDER_COVER, coverImage, false, NO_SHADING, NO_SHADING);
        // The value line always shows the currently selected price, formatted like the price
        // items.
        valueAndCurrency.setText(formatPrice(viewModel.getSelectedPriceValue()));
    }

    private void showCategoryDialog() {
        // Without offer data there are no categories to offer, so the tap does nothing.
        if (!viewModel.hasData()) {
            return;
        }
        // Any open dialog is closed first, so at most one is shown; a pick in the dialog calls
        // selectDesign.
        dismissCategoryDialog();
        categoryDialog = new VoucherCategoryDialog(getContext(), viewModel.getCategories(), this::selectDesign);
        categoryDialog.show();
    }

    private void dismissCategoryDialog() {
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.dismiss();
        }
        // The field is cleared whether or not the dialog was still showing.
        categoryDialog = null;
    }

    private void buy() {
        // The action is looked up at tap time. If it is missing or no offer is loaded yet, the tap
        // does nothing.
        Action action = getAction(ACTION_BUY.getName());
        if (action == null || !viewModel.hasData()) {
            return;
        }
        Map<String, Object> it = new HashMap<>();
        it.put("price", viewModel.getSelectedPriceValue());
        it.put("currency", viewModel.getString("currency"));
        it.put("amount", viewModel.getAmount());
        Map<String, Object> design = viewModel.getSelectedDesign();
        // designId is null when no design has been chosen.
        it.put("designId", design != null ? design.get("id") : null);
        it.put("text", viewModel.getPersonalText());
        // The tracking data in the model is optional; it is sent before the action is posted.
        Map<String, Object> tracking = Type.asMap(getModelValue("tracking"));
        if (tracking != null) {
            trackingService.track(tracking);
        }
        Map<String, Object> model = new HashMap<>();
        model.put("it", it);
        action.setModel(model);
        bus.post(new ActionEvent(action, this));
    }

    @Override
    public void onPause() {
        // personalTextView is null until createView has run.
        if (personalTextView != null) {
            personalTextView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Closes the dialog and cancels the pending load, so no callback renders into a destroyed
        // component.
        dismissCategoryDialog();
        if (dataDisposable != null) {
            dataDisposable.dispose();
            dataDisposable = null;
        }
        super.onDestroy();
    }
}
