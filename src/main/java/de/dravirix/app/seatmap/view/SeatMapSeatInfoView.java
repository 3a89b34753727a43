/*
 * A panel that shows details of the seats or general-admission areas selected on the seat map, or
 * shows an error text instead. showSeatInfo builds a request list of ids, shows a spinner and
 * fills an adapter-backed list when SeatInfoService reports back. On a load error it hides itself
 * and forwards the error to the caller's listener. showError switches the panel to the error text
 * and, for row-rule hints, renders the given HTML message.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.service.SeatInfoService.SeatInfoListener;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.html.HtmlTagHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * FrameLayout that displays SeatInfo of a list of selected seats or GAAs. Has a ProgressBar and an error text view that
 * is shown in error cases.
 */
public class SeatMapSeatInfoView extends FrameLayout {
    private static final String TAG = SeatMapSeatInfoView.class.getSimpleName();

    @Inject
    SeatInfoService seatInfoService;
    @Inject
    L10NService l10NService;

    private ListView seatInfoListView;
    private ProgressBar loadingSpinner;
    private TextView errorMessageTextView;

    public SeatMapSeatInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SeatMapSeatInfoView(Context context) {
        super(context);
        init();
    }

    /**
     * Injection runs first, because the inflated layout is localized through l10NService straight
     * after.
     */
    private void init() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_seatmap_seatinfo, this, true);
        // Localization and the loading spinner are skipped in edit mode.
        if (!isInEditMode()) {
            l10NService.replaceResourceStrings(this);
            // In edit mode loadingSpinner stays null, so showSeatInfo and showError only work
            // outside edit mode.
            loadingSpinner = (ProgressBar) findViewById(R.id.seatmap_loading_spinner);
        }
        seatInfoListView = (ListView) findViewById(R.id.seatmap_seatinfo_list);
        errorMessageTextView = (TextView) findViewById(R.id.seatmap_seatinfo_error_message);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void showSeatInfo(int layoutBackgroundColor, SeatMapContextHandler seatMapContextHandler, SeatMap seatMap, List<Selectable> selectables, int remainingSeatsCount, SeatInfoListener seatInfoListener) {
        // A null list returns without changing the visibility of the panel.
        if (selectables == null) {
            return;
        }
        setBackgroundColor(layoutBackgroundColor);
        show();
        errorMessageTextView.setVisibility(GONE);
        // The spinner and list are shown at once. The list is empty until the service answers,
        // because the adapter reads the seatInfos list below.
        loadingSpinner.setVisibility(VISIBLE);
        seatInfoListView.setVisibility(VISIBLE);

        // collects the seat and gaa infos once they are loaded
        final List<SeatInfo> seatInfos = new ArrayList<>();

        // List view displaying retrieved seat and gaa infos
        final SeatInfoListAdapter adapter = new SeatInfoListAdapter(seatInfos, selectables);
        seatInfoListView.setAdapter(adapter);

        // List of selected seat ids or ids of GAAs for which seat info is requested.
        // GAAs are added as often as given remaining seats
        List<String> selectableIds = new ArrayList<>();
        // The block id comes from the first selectable whose id gives a non-null block. Later
        // selectables are not checked once it is set.
        String blockId = null;

        for (Selectable selectable : selectables) {
            if (blockId == null) {
                blockId = seatMap.getBlockIdForSeatId(selectable.getId());
            }

            if (selectable instanceof GeneralAdmissionArea) {
                // add the GAA ID for as many as given remaining seats
                for (int i = 0; i < remainingSeatsCount; i++) {
                    selectableIds.add(selectable.getId());
                }
            } else {
                // regular place
                selectableIds.add(selectable.getId());
            }
        }

        // Start request for all needed seat infos
        seatInfoService.getSeatInfo(seatMapContextHandler, seatMap, blockId, selectableIds, true, new SeatInfoListener() {
            @Override
            public void onSeatInfoLoaded(List<SeatInfo> seatInfoDetails) {
                // The loaded infos are appended to the list that the adapter reads, then redrawn.
                // A null result leaves the spinner running.
                if (seatInfoDetails != null) {
                    seatInfos.addAll(seatInfoDetails);
                    adapter.notifyDataSetChanged();
                    loadingSpinner.setVisibility(GONE);
                }
            }

            @Override
            public void onSeatInfoError(int errorType) {
                // On error the whole panel is hidden, and the error type is passed on only if a
                // listener was given.
                hide();
                if (seatInfoListener != null) {
                    seatInfoListener.onSeatInfoError(errorType);
                }
            }
        });
    }

    /**
     * A null error returns and leaves the panel unchanged.
     */
    public void showError(final int layoutBackgroundColor, SeatMapSelectionError selectionError, String selectionErrorMsg) {
        if (selectionError == null) {
            return;
        }
        setBackgroundColor(layoutBackgroundColor);
        show();

        // Only the error text stays visible. It starts bold, and only the row-rule hint switches
        // it back to normal.
        seatInfoListView.setVisibility(GONE);
        loadingSpinner.setVisibility(GONE);
        errorMessageTextView.setVisibility(VISIBLE);
        errorMessageTextView.setTypeface(null, Typeface.BOLD);

        switch (selectionError) {
            case ROW_RULE_HINT:
                if (selectionErrorMsg != null) {
                    // Scrolling lets a long hint be read inside the fixed-size text view.
                    errorMessageTextView.setMovementMethod(new ScrollingMovementMethod());
                    errorMessageTextView.setOnClickListener(listener -> { // keeps the text view clickable
                    });

                    // The message is assumed to be HTML. Two line breaks and a non-breaking space
                    // are appended after it before parsing.
                    String html = selectionErrorMsg + "<br><br>&nbsp;";

                    // The typeface must be set before the tag handler is built, because the
                    // handler receives the current typeface and text size.
                    errorMessageTextView.setTypeface(null, Typeface.NORMAL);
                    errorMessageTextView.setText(Html.fromHtml(html, null, new HtmlTagHandler(errorMessageTextView.getTypeface(), errorMessageTextView.getTextSize())));
                } else {
                    Log.w(TAG, "ROW_RULE_HINT without msg");
                }
                break;
            // Other errors show the error view with whatever text it already holds.
            default:
                break;
        }
    }

    /**
     * Adapter for ListView that displays seat info of a list of seats and GAAs.
     */
    private class SeatInfoListAdapter extends BaseAdapter {
        /**
         * Holds the same list object that showSeatInfo fills, so the entries added in the callback
         * appear after notifyDataSetChanged.
         */
        List<SeatInfo> seatInfos;
        List<Selectable> selectables;

        private SeatInfoListAdapter(List<SeatInfo> seatInfos, List<Selectable> selectables) {
            this.seatInfos = seatInfos;
            this.selectables = selectables;
        }

        @Override
        public int getCount() {
            return seatInfos.size();
        }

        @Override
        public Object getItem(int index) {
            return seatInfos.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_seat_info_list_entry, null);
            }

            TextView pkNumberTextView = (TextView) convertView.findViewById(R.id.seatmap_seatinfo_line1);
            TextView descriptionTextView = (TextView) convertView.findViewById(R.id.seatmap_seatinfo_line2);

            SeatInfo seatInfo = seatInfos.get(position);

            // Every selectable is scanned for a matching id, and the last match sets the price
            // line. Repeated GAA entries all match the same GAA, so each one shows that area's
            // price category.
            for (Selectable selectable : selectables) {
                if (seatInfo.getId().equals(selectable.getId())) {
                    PriceCategory pk = selectable.getPriceCategory();
                    pkNumberTextView.setText(l10NService.getString(R.string.ux_app_seatmap_seatinfo_pricecategory, pk.getName(), pk.getFormattedPrice()));
                }
            }
            descriptionTextView.setText(seatInfo.getDescription(l10NService));

            return convertView;
        }
    }
}
