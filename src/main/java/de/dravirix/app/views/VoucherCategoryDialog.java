/*
 * Builds the whole list in onCreate from the category maps given to the constructor: for each
 * category a header with its localized name, then a grid of design cells with two columns on
 * phones and four on tablets. Each cell shows a design's localized name and an image loaded
 * through ImageService. A tap sends the design's tracking map if it has one, hands the design map
 * to the listener and dismisses the dialog. Before showing, show() posts a KeyboardEvent for the
 * focused view of the owner activity.
 */
package de.dravirix.app.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.bus.KeyboardEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Type;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Full-screen choice of a voucher design: every category as a header with its designs below. Tapping
 * a design hands it to the listener and closes the dialog.
 */
public class VoucherCategoryDialog extends Dialog {

    private static final String TAG = "VoucherCategoryDialog";

    public interface OnDesignSelectedListener {
        void onDesignSelected(Map<String, Object> design);
    }

    @Inject
    DeviceInfo deviceInfo;
    @Inject
    L10NService l10NService;
    @Inject
    ImageService imageService;
    @Inject
    RxBus bus;
    @Inject
    TrackingService trackingService;

    /**
     * Held as given and read only in onCreate, which runs once, when the dialog is first shown or
     * created.
     */
    private final List<Map<String, Object>> categories;
    /**
     * May be null; a tap then only tracks and dismisses.
     */
    private final OnDesignSelectedListener listener;

    public VoucherCategoryDialog(Context context, List<Map<String, Object>> categories, OnDesignSelectedListener listener) {
        super(context);
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout params of the XML root are dropped; the window
        // size is set just below instead.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.voucher_category_dialog, null);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        l10NService.replaceResourceStrings(root);
        root.findViewById(R.id.voucher_dialog_back).setOnClickListener(v -> dismiss());

        LinearLayout inner = root.findViewById(R.id.voucher_category_inner_layout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int columns = deviceInfo.isTablet() ? 4 : 2;
        // Cells share the screen width less 16 dp. Example: on a 1080 px phone where dp2Px(16)
        // gives 48, each cell is (1080 - 48) / 2 = 516 px; integer division drops any remainder.
        int cellWidth = (deviceInfo.getWidthInPx() - deviceInfo.dp2Px(16)) / columns;
        // Categories and designs keep the list's order; a category without a designs list still
        // gets its header and an empty grid.
        for (Map<String, Object> category : categories) {
            View header = inflater.inflate(R.layout.voucher_category_header_item, inner, false);
            TextView headerText = header.findViewById(R.id.voucher_category_header_text);
            headerText.setText(l10NService.getString(Type.asString(category.get("name"), "")));
            inner.addView(header);

            // Each category gets a new grid, so its designs start on a fresh row under their own
            // header.
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(columns);
            List<Map<String, Object>> designs = Type.asList(category.get("designs"));
            if (designs != null) {
                for (Map<String, Object> design : designs) {
                    grid.addView(createDesignView(inflater, grid, design), new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            inner.addView(grid);
        }
    }

    private View createDesignView(LayoutInflater inflater, ViewGroup parent, Map<String, Object> design) {
        View item = inflater.inflate(R.layout.voucher_category_item, parent, false);
        ImageView image = item.findViewById(R.id.voucher_category_item_image);
        TextView text = item.findViewById(R.id.voucher_category_item_text);
        String name = Type.asString(design.get("name"));
        // A design without a name hides its text view and shows only the image.
        text.setText(name != null ? l10NService.getString(name) : "");
        text.setVisibility(name != null ? View.VISIBLE : View.GONE);
        String thumbnail = Type.asString(design.get("thumbnailUrl"), Type.asString(design.get("imageUrl")));
        imageService.loadImageInto(thumbnail, "resource:voucher_ticket_cover", image, false, 0xFF00FF, 0xFF00FF);
        // On a tap, tracking runs first, then the listener gets the design map, then the dialog is
        // dismissed, so the listener runs while the dialog still shows.
        item.setOnClickListener(v -> {
            Map<String, Object> tracking = Type.asMap(design.get("tracking"));
            if (tracking != null) {
                trackingService.track(tracking);
            }
            if (listener != null) {
                listener.onDesignSelected(design);
            }
            dismiss();
        });
        return item;
    }

    @Override
    public void show() {
        // an open keyboard (e.g. of the personal text) would cover the designs
        View focus = getOwnerActivity() != null ? getOwnerActivity().getCurrentFocus() : null;
        // getOwnerActivity is null when the dialog was not made with an activity context; no event
        // is posted then, nor when nothing has focus.
        if (focus != null) {
            bus.post(new KeyboardEvent(focus, false));
        }
        super.show();
    }
}
