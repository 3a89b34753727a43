/*
 * Shows an interactive seat map for one event and turns the user's selection into hands-on data
 * for the booking flow. On resume, loadInitialData posts the transfer state for the event to the
 * base URL from the intent. onNext then parses the response's params into initialDataMap and
 * seatmapInitial, builds PriceCategory objects and passes them, with the ticket count and the seat
 * rule, to SeatMapView. Callbacks from SeatMapView restore seats held in state, update the info
 * bar, the continue button and the panorama preview. On continue, setupHandsOn fetches seat
 * details, groups the seats and posts them to the hands-on URL. initialDataMap and seatmapInitial
 * must be filled before setSeat, getSelectedPkState, the dialogs or the context-handler getters
 * run.
 */
package de.dravirix.app.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TimingLogger;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.dravirix.app.GlideApp;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.overlay.OverlayActivity;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.bus.NavigateBackEvent;
import de.dravirix.app.bus.ReloadPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.TKey;
import de.dravirix.app.seatmap.mgmodel.MgPriceCategory;
import de.dravirix.app.seatmap.mgmodel.MgPriceCategoryList;
import de.dravirix.app.seatmap.mgmodel.MgSeat;
import de.dravirix.app.seatmap.mgmodel.MgSeatGroup;
import de.dravirix.app.seatmap.mgmodel.MgSeatInfo;
import de.dravirix.app.seatmap.mgmodel.MgSeatmapInitialData;
import de.dravirix.app.seatmap.mgmodel.MgSelection;
import de.dravirix.app.seatmap.model.Block;
import de.dravirix.app.seatmap.model.GeneralAdmissionArea;
import de.dravirix.app.seatmap.model.Group;
import de.dravirix.app.seatmap.model.GroupTicketRule;
import de.dravirix.app.seatmap.model.PriceCategory;
import de.dravirix.app.seatmap.model.Row;
import de.dravirix.app.seatmap.model.Seat;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.SeatMapRule;
import de.dravirix.app.seatmap.model.SeatMapSelectionError;
import de.dravirix.app.seatmap.model.Selectable;
import de.dravirix.app.seatmap.model.ViewInfo;
import de.dravirix.app.seatmap.service.SeatInfoService;
import de.dravirix.app.seatmap.view.CrosshairView;
import de.dravirix.app.seatmap.view.GeneralAdmissionAreaView;
import de.dravirix.app.seatmap.view.GroupTicketDialog;
import de.dravirix.app.seatmap.view.IPKSelector;
import de.dravirix.app.seatmap.view.ISeatSelector;
import de.dravirix.app.seatmap.view.PriceCategoryDialog;
import de.dravirix.app.seatmap.view.PriceCategoryDialogWillClose;
import de.dravirix.app.seatmap.view.SeatMapSeatInfoView;
import de.dravirix.app.seatmap.view.SeatMapToolbarView;
import de.dravirix.app.seatmap.view.SeatMapView;
import de.dravirix.app.seatmap.view.SeatView;
import de.dravirix.app.seatmap.view.StageIndicatorView;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.HintService;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.tooltips.Tooltip;
import de.dravirix.app.tooltips.TooltipHelper;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class SeatMapActivity extends ComponentContentActivity implements ISeatSelector, IPKSelector, SeatMapContextHandler, PriceCategoryDialogWillClose {
    /**
     * Static, so it is shared by every instance in the process. True makes the next onResume run a
     * full loadInitialData instead of a refresh. onComplete clears it, and onActivityResult sets
     * it from the hands-on or overlay result.
     */
    private static boolean initData = true;
    /**
     * Each construction takes the next number for the log tag, so the first instance logs as
     * SeatMapActivity_0 and the second as SeatMapActivity_1. The counter is never reset.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    private final String TAG = "SeatMapActivity_" + String.valueOf(instanceCounter.getAndIncrement());

    public static final String INTENT_VENUE_NAME = "venueName";
    public static final String EVENT_ID = "EVENT_ID";
    private static final String SEATMAP_HELP_OVERLAY = "seatmap_help_overlay";
    public static final String EVENT_SERIES_ID = "EVENT_SERIES_ID";
    public static final String SEAT_MAP_BASE_URL = "SEAT_MAP_BASE_URL";
    /**
     * Key of the nested map in the initial response that setInitalDataMap walks entry by entry.
     */
    static final String PARAMS = "params";
    private static final String OVERLAY_PAGE_TRACKING_KEY = "templatePageTracking";
    private static final String OVERLAY_CLOSE_TRACKING_KEY = "clickTrackingClose";
    private static final String OVERLAY_OUTSIDE_FRAME_TRACKING_KEY = "clickTrackingCloseOutsideFrame";
    private static final String SEATMAP_TRACKING_KEY = "forwardSeatmapTracking";


    private static final String SELECTED_PRICE_CAT = "SEL_PRIC_CAT";

    private static final boolean VERBOSE = false;
    private static final boolean VERBOSE_PICE_CAT = false;
    private static final boolean TIME_LOG = false;

    private final List<String> logIgnoreList = new ArrayList<>(Arrays.asList(
            OVERLAY_PAGE_TRACKING_KEY,
            OVERLAY_CLOSE_TRACKING_KEY,
            OVERLAY_OUTSIDE_FRAME_TRACKING_KEY,
            SEATMAP_TRACKING_KEY
    ));

    @Inject
    CookieService cookieService;
    @Inject
    protected LanguageUtils languageUtils;
    @Inject
    protected L10NService l10NService;
    @Inject
    DataLoader dataLoader;
    @Inject
    SeatInfoService seatInfoService;
    @Inject
    protected HintService hintService;
    @Inject
    InAppNavigatorService inAppNavigatorService;

    public static final String PAGE_TYPE_SEAT_MAP = "seatMap";
    /**
     * Seat groups already held in the transfer state. extractBlockedSeats rebuilds this list on
     * every setup. seatMapLoaded marks its seats as selected and drops entries the map no longer
     * knows. setupHandsOn appends it to the newly built groups.
     */
    private List<MgSeatGroup> blockedSeats;
    private Intent panoramaIntent;
    private AppCompatImageView panoramaPreview;
    private AppCompatImageView panoramaPreview360;
    private float panoramaWidth;
    private List<PriceCategory> priceCategories;
    private SelectedSeats selectedSeats;
    private Handler crosshairHideHandler = new Handler();
    /**
     * Carries the delayed clear of the info bar after a deselection. Each seatSelectionChanged
     * removes pending callbacks first, so a new selection within DESELECTION_DELAY_MILLIS keeps
     * the continue button enabled.
     */
    private Handler deselectionHandler = new Handler();
    private SeatMapView mapView;
    private CrosshairView crosshairView;
    private StageIndicatorView stageIndicatorView;
    public static final int CROSSHAIR_HIDE_DELAY_MILLIS = 2500;
    public static final int DESELECTION_DELAY_MILLIS = 1500;
    private ProgressBar seatmapLoadingSpinner;
    private ImageView seatInfoButton;
    private Drawable seatInfoUp;
    private Drawable seatInfoDown;
    private float density;
    /**
     * Set only after a non-null map loads, and nulled in onDestroy. While it is null, onDrag,
     * stageDirectionChanged and startPriceCatFilter do nothing.
     */
    private volatile SeatMap currentSeatMap;
    private View infoBarBorder;
    private View infoBar;
    /**
     * Set when the hands-on screen returns RESULT_DATA_MORE_TICKETS. onResume clears the previous
     * selection from state only while this is false.
     */
    private boolean addMoreTickets = false;

    //Für Index nach umstieg von DetailBMain
    private List ticketCountState = null;
    private MgSeatmapInitialData seatmapInitial;
    /**
     * Becomes true on the first valid or hinted selection and never goes back to false. onResume
     * uses it to restore the info bar border, and onWindowFocusChanged uses it to stop the toolbar
     * slide-in.
     */
    private boolean buttonBarShowed = false;
    private PriceCategory currentPriceCategory;
    /**
     * Makes the price category dialog open once per instance. It opens after the first successful
     * load, or after the help overlay returns if the overlay opened first.
     */
    private boolean showPriceCatDialogOnStartup = true;
    private Disposable disposableInit;
    private Disposable disposeValidate;
    private SeatMapSeatInfoView seatInfoView;
    /**
     * True from seatMapWillLoad until the end of a successful seatMapLoaded. Drag and
     * stage-direction callbacks are ignored while it is set.
     */
    private volatile boolean loading;
    /**
     * Recomputed on each parsed response: true when any price category carries a group ticket
     * rule. While it is true, the ticket-count index is neither read from nor written to state.
     */
    private boolean hasGroupTicket = false;
    private View view;
    private int infoBarColorOk;
    private int infoBarColorWarn;
    private int infoBarColorFaild;
    private SeatMapToolbarView toolbar;
    private TooltipHelper tooltipHelper;
    private FrameLayout bottomSheetBackground;
    private BottomSheetBehavior<CardView> bottomSheetBehavior;
    private View.OnClickListener bottomSheetListener = view -> openBottomSheet();
    private View.OnClickListener helpListener = view -> openHelpOverlay();
    private View.OnClickListener categoryListener = view -> startPriceCatFilter();
    /**
     * Tracking map taken from the forwardSeatmapTracking response entry. It is passed to every
     * trackingService.track call and to the dialogs and toolbar.
     */
    private Map forwardTracking;
    private Tooltip tooltip;
    private Handler toolTipHandler;
    private float panoramaTouchEventX;
    private float panoramaMargin;
    private Disposable backSubscription;
    /**
     * Set once the user swipes the 360 preview left by more than 100 px. From then on
     * animatePanoramaPreview does nothing and clicks on the preview no longer open the panorama.
     */
    private boolean panoramaDisabled = false;
    private Handler hapticFeedbackHandler;
    private Disposable timerSubscription;
    private String venueName;
    /**
     * Last non-empty selection. An empty selection does not overwrite it, so setPanoramaActive can
     * still use the previous seats after a deselection.
     */
    private SelectedSeats selectedSeatsForPanorama;
    /**
     * State flag path. It is reset to false on create and after every activity result; only a
     * canceled hands-on result reads it to decide whether to reload.
     */
    private final List deleteState = new ArrayList<>(Arrays.asList("seatmapHandson", "ticketDeleted"));
    /**
     * Holds the parsed params, keyed as in the response. It is cleared at the start of each
     * loadInitialData and in onDestroy.
     */
    private Map<String, Object> initialDataMap = new HashMap<String, Object>();
    private final String PRICECATEGORIES = "priceCategories";
    private final String REDUCTIONHINTTEXT = "reductionHintText";
    private final String TOPLEVELZOOM = "topLevelZoom";
    private final String SEATMAPINITIAL = "seatmapInitial";
    private final String JACKETSEATRULE = "jacketSeatRule";
    private final String SEATS = "seats";
    private final String FORWARDSEATMAPTRACKING = "forwardSeatmapTracking";
    private final String CTT_HINT_TEXT = "ctt_hint_text";
    private final String CTT_DETAIL_TEXT = "ctt_detailed_text";

    /**
     * Keys that must all be present for setInitalDataMap to return true. Tracking keys and the ctt
     * texts are optional.
     */
    private Collection<String> initMapCollection = new ArrayList<>(Arrays.asList(
            PRICECATEGORIES,
            TOPLEVELZOOM,
            JACKETSEATRULE,
            SEATMAPINITIAL,
            REDUCTIONHINTTEXT
    ));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the first use of l10NService and the other injected services
        // a few lines below.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        Log.i(TAG, "--> onCreate " + this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        view = LayoutInflater.from(this).inflate(R.layout.activity_seatmap, null, false);
        view.setBackgroundColor(Color.WHITE);
        // Localizes the inflated view tree before it is attached, so the first frame already shows
        // translated text.
        l10NService.replaceResourceStrings(view);
        setContentView(view);
        density = getResources().getDisplayMetrics().density;
        toolbar = view.findViewById(R.id.seatmap_toolbar_view);
        setSupportActionBar(toolbar);
        initBottomSheet(view);
        // Clears a leftover delete flag, so an earlier run cannot make a later canceled hands-on
        // result force a reload.
        setDeleteStateFalse();
        crosshairView = view.findViewById(R.id.seatmap_crosshair);
        stageIndicatorView = view.findViewById(R.id.seatmap_stage_indicator);
        stageIndicatorView.hide();
        // Skipped in the layout editor preview, where the spinner lookup is not needed.
        if (!view.isInEditMode()) {
            seatmapLoadingSpinner = view.findViewById(R.id.seatmap_loading_spinner);
            seatmapLoadingSpinner.setVisibility(View.GONE);
        }
        //infoBar

        infoBarBorder = view.findViewById(R.id.seatmap_info_bar_border);
        infoBar = view.findViewById(R.id.seatmap_info_bar);
        infoBar.setOnClickListener(view -> toggleSeatInfoView());
        // On tablets only: places the view below the given anchor with 20 dp side margins. On
        // phones the XML layout stays as it is.
        setTabletMargin(infoBarBorder, R.id.seatmap_toolbar);
        infoBarColorOk = getResources().getColor(R.color.smInfoColorOk);
        infoBarColorWarn = getResources().getColor(R.color.smInfoColorWarn);
        infoBarColorFaild = getResources().getColor(R.color.smInfoColorFaild);
        seatInfoView = view.findViewById(R.id.seatmap_seatinfo_view);
        setTabletMargin(seatInfoView, R.id.seatmap_info_bar_border);

        seatInfoButton = view.findViewById(R.id.seatmap_seatinfo_button);
        seatInfoButton.setVisibility(View.GONE);
        seatInfoButton.setOnClickListener(v -> toggleSeatInfoView());

        AppCompatButton continueButton = view.findViewById(R.id.seatmap_continue_button);
        // Stays disabled until seatSelectionChanged reports a selection with error NONE or
        // ROW_RULE_HINT.
        continueButton.setEnabled(false);
        continueButton.setText(continueButton.getText().toString().toUpperCase());
        if (deviceInfo.isTablet()) {
            RelativeLayout layout = view.findViewById(R.id.seatmap_continue_bar);
            // The cast applies to density alone, so a density of 2.625 gives 2 * 250 = 500 px.
            int w = (int) density * 250;
            layout.getLayoutParams().width = w;
        }

        // The button disables itself first so a double tap cannot start two hands-on requests.
        // Only the first selectable decides the route: a row rule of -1 on a Block loads that
        // block's area, and a row rule of -1 on anything else goes to hands-on. Error NONE also
        // goes to hands-on. Any other error re-enables the button and opens the group ticket
        // dialog.
        continueButton.setOnClickListener(v -> {
            continueButton.setEnabled(false);

            if (!isSelectedSeats()) {
                return;
            }
            trackingService.track(forwardTracking, TKey.SEATMAP_CONTINUE.getValue());
            if (selectedSeats.selectables.get(0).getRowRule() == -1) {
                if (selectedSeats.selectables.get(0) instanceof Block) {
                    Block block = (Block) selectedSeats.selectables.get(0);
                    if (block.getAreaId() != null) {
                        // Drills into the block's own map. seatMapLoaded then resets the selection
                        // for that map.
                        mapView.loadSeatMapWithId(block.getAreaId());
                    }
                } else {
                    setupHandsOn();
                }
            } else if (SeatMapSelectionError.NONE.equals(selectedSeats.currentSeatMapSelectionError)) {
                setupHandsOn();
            } else {
                continueButton.setEnabled(true);
                trackingService.track(forwardTracking, TKey.GROUPTICKET_OVERLAY.getValue());
                openGroupTicketDialog();
            }
        });
        setMessage(infoBarColorOk, null);

        mapView = new SeatMapView(this);
        mapView.setListener(new SeatMapView.SeatMapViewListener() {
            private TimingLogger timingLogger = new TimingLogger(TAG, "onDraw");

            @Override
            public void seatMapWillLoad(String mapId) {
                loading = true;
                seatmapLoadingSpinner.setVisibility(View.VISIBLE);
                stageIndicatorView.hide();
                crosshairView.hide();
            }

            @Override
            public void seatMapLoaded(SeatMap seatMap) {
                // The crosshair returns to neutral on every load, including loads that fail with a
                // null map.
                crosshairView.setCrosshairColor(SeatMapSelectionError.NEUTRAL);
                if (mapView == null) {
                    Log.e(TAG, "seatMapLoaded: MapView is null !!");
                    return;
                }

                if (seatMap == null) {
                    seatmapLoadingSpinner.setVisibility(View.GONE);
                    return;
                }
                // Called before the map is stored. Its result decides below whether the price
                // dialog opens now or waits for the overlay result.
                boolean showOverlay = openHelpOverlayIfNeeded();
                currentSeatMap = seatMap;

                continueButton.setEnabled(false);
                setMessage(infoBarColorOk, null);
                // A new map starts with no selection, so continue and the info bar are reset as
                // well.
                selectedSeats = null;
                // Restores held seats, but only those whose areaId equals this map's id. A GA
                // entry increments the area's counter once per entry, so three entries for one
                // area give a count of 3 and a single marker. A seat entry marks the seat and adds
                // its own marker. Entries the map cannot resolve are removed from blockedSeats and
                // trigger the reload branch.
                if (blockedSeats != null && !blockedSeats.isEmpty()) {
                    Set<GeneralAdmissionArea> processdAreas = new HashSet<>();
                    boolean reload = false;
                    for (MgSeatGroup group : blockedSeats) {
                        for (Iterator<MgSeat> it = group.getSeats().iterator(); it.hasNext(); ) {
                            MgSeat mgSeat = it.next();
                            if (!seatMap.getId().equals(mgSeat.getAreaId())) {
                                continue;
                            }
                            if (mgSeat.isGa()) {
                                GeneralAdmissionArea area = seatMap.getGeneralAdmissionAreaForId(mgSeat.getId());
                                if (area != null) {
                                    area.incrementSelectedSeats();
                                    processdAreas.add(area);
                                } else {
                                    it.remove();
                                    reload = true;
                                }
                            } else {
                                Seat seat = seatMap.getSeatForSeatId(mgSeat.getId());
                                if (seat != null) {
                                    seat.setSelected(true);
                                    SeatView mapMarker = new SeatView(SeatMapActivity.this, seat, seatMap.getSeatSize());
                                    mapView.addPreselectedMarker(mapMarker);
                                } else {
                                    it.remove();
                                    reload = true;
                                }
                            }
                        }
                    }
                    for (GeneralAdmissionArea area : processdAreas) {
                        GeneralAdmissionAreaView mapMarker = new GeneralAdmissionAreaView(SeatMapActivity.this, area);
                        mapView.addPreselectedMarker(mapMarker);

                    }
                    // When any held entry was lost, every selection and GA count on the map is
                    // cleared, every price category becomes available again, and the user is told
                    // by snackbar.
                    if (reload) {
                        for (Block block : seatMap.getBlocks()) {
                            for (GeneralAdmissionArea area : block.getGeneralAdmissionAreas()) {
                                area.setSelectedSeats(0);
                            }
                            for (Row row : block.getRows()) {
                                for (Group group : row.getGroups()) {
                                    for (Seat seat : group.getSeats()) {
                                        seat.setSelected(false);
                                    }
                                }
                            }
                        }
                        for (PriceCategory category : seatMap.getPriceCategories()) {
                            category.setAvailable(true);
                        }
                        showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_selection_lost));
                    }
                }
                seatmapLoadingSpinner.setVisibility(View.GONE);
                loading = false;
                // The price category dialog opens on the first successful load, unless the help
                // overlay opened. In that case onActivityResult opens it when the overlay returns
                // with REQUEST_CODE_OVERLAY_RESULT.
                if(showPriceCatDialogOnStartup && !showOverlay){
                    showPriceCatDialogOnStartup = false;
                    startPriceCatFilter();
                }
            }

            @Override
            public void seatMapLoadingError(int errorCode) {
                seatmapLoadingSpinner.setVisibility(View.GONE);
                showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                trackingService.trackError(l10NService.getString(R.string.ux_app_seatmap_loading_error) + " code:" + errorCode);
                backToDetailBMain();
            }

            @Override
            public void onDrag(int dragCount, int mapVersion) {
                if (currentSeatMap == null || loading) {
                    return;
                }
                // The crosshair shows while dragging. The stage indicator shows only when the map
                // has a stage and hides again after CROSSHAIR_HIDE_DELAY_MILLIS.
                crosshairView.show();
                if (currentSeatMap.getStage() != null) {
                    stageIndicatorView.show();
                    stageIndicatorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stageIndicatorView.hide();
                        }
                    }, CROSSHAIR_HIDE_DELAY_MILLIS);
                }
                crosshairHideHandler.removeCallbacksAndMessages(null);
                // Dragging closes the seat info panel so it does not cover the map.
                hideSeatInfoView();
            }

            @Override
            public void stageDirectionChanged(float valueX, float valueY) {
                if (currentSeatMap == null || loading) {
                    return;
                }
                // valueY drives the rotation. valueX, scaled by the map zoom, is compared with a
                // quarter of the indicator diameter using integer division. With a 48 px diameter
                // the threshold is 12, so valueX 5 at scale 2 gives 10 and hides the indicator.
                stageIndicatorView.setRotate(valueY);
                float u = valueX * mapView.getScale();

                if (u < getResources().getDimensionPixelSize(R.dimen.stage_indicator_diameter) / 4) {
                    stageIndicatorView.hide();
                }
            }

            // Linear lookup by id in the parsed response categories. The result is true only when
            // the matching entry has showFromPrice; with no category list it is false.
            private boolean hasFromPrice(PriceCategory priceCategory){
                MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
                if(mgPriceCategoryList!=null){
                    for(MgPriceCategory mgPriceCategory:mgPriceCategoryList.getPriceCategoryList()){
                        if(mgPriceCategory.getId().equals(priceCategory.getId()) && mgPriceCategory.isShowFromPrice()){
                            return true;
                        }
                    }
                }
                return false;
            }


            @Override
            public void seatSelectionChanged(SeatMap seatMap, List<Selectable> selected, SeatMapSelectionError currentSeatMapSelectionError) {
                // Cancels a pending delayed clear from an earlier deselection before the new state
                // is applied.
                deselectionHandler.removeCallbacksAndMessages(null);
                if (SeatMapActivity.this.mapView == null) {
                    return;
                }
                seatInfoButton.setVisibility(View.GONE);
                // Replaces the shared selection right away. Its selectables are set only in the
                // valid and hint branches, so any other outcome leaves isSelectedSeats false.
                SelectedSeats selectedSeatsLocal = new SelectedSeats();
                SeatMapActivity.this.selectedSeats = selectedSeatsLocal;
                selectedSeatsLocal.currentSeatMapSelectionError = currentSeatMapSelectionError;
                String price = "";
                String info = "";
                boolean hasFromPrice = false;
                // Price and count text are built only for seats and GA areas, not for blocks.
                if (selected != null && !isBlock(selected)) {
                    MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
                    int sum = 0;
                    int selectedSeats = selected.size();
                    // For GA the ticket count comes from the map, not from the list size, and only
                    // the first selectable's price is used. With price 4500 and count 3 the sum is
                    // 13500. Seats instead add one price each.
                    if (isGAA(selected)) {
                        selectedSeats = SeatMapActivity.this.mapView.getTicketSelectionCount();
                        sum = selected.get(0).getPriceCategory().getPrice() * selectedSeats;
                        hasFromPrice = hasFromPrice(selected.get(0).getPriceCategory());
                    } else {
                        for (Selectable selectable : selected) {
                            sum += selectable.getPriceCategory().getPrice();
                            if(hasFromPrice(selectable.getPriceCategory())){
                                hasFromPrice=true;
                            }
                        }
                    }
                    price = l10NService.getString(R.string.ux_app_seatmap_total, seatMap.getLocalizedPrice(sum));
                    // If any selected category shows a from-price, the total is wrapped in the
                    // from-price wording.
                    if(hasFromPrice){

                        price = l10NService.getString(R.string.ux_app_seatmap_total, l10NService.getString(R.string.ux_ticket_price_from, seatMap.getLocalizedPrice(sum)));
                    }
                    // The count is passed twice to fill two placeholders in the localized text.
                    info = l10NService.getString(R.string.ux_app_seatmap_info_seats, selectedSeats, selectedSeats);
                }
                if (selected != null && !selected.isEmpty()) {
                    selectedSeatsForPanorama = SeatMapActivity.this.new SelectedSeats();
                    selectedSeatsForPanorama.selectables = selected;
                }
                setPanoramaActive();

                crosshairView.setCrosshairColor(currentSeatMapSelectionError);
                stageIndicatorView.postDelayed(() -> stageIndicatorView.hide(), CROSSHAIR_HIDE_DELAY_MILLIS);
                // NONE and ROW_RULE_HINT both accept the selection and enable continue. The hint
                // shows the warning colour with the group ticket hint as a third line.
                if (selected != null && !selected.isEmpty() && currentSeatMapSelectionError == SeatMapSelectionError.NONE) {
                    selectedSeatsLocal.selectables = selected;
                    continueButton.setEnabled(true);
                    if (!buttonBarShowed) {
                        buttonBarShowed = true;
                        infoBarBorder.setVisibility(View.VISIBLE);
                    }
                    if (isBlock(selected)) {
                        setMessage(infoBarColorOk, l10NService.getString(R.string.ux_app_seatmap_select_block));
                    } else if (isGAA(selected)) {
                        seatInfoButton.setVisibility(View.VISIBLE);

                        updateInfoBar(infoBarColorOk, price, info, null);
                    } else {
                        seatInfoButton.setVisibility(View.VISIBLE);
                        updateInfoBar(infoBarColorOk, price, info, null);
                    }
                } else if (selected != null && !selected.isEmpty() && currentSeatMapSelectionError == SeatMapSelectionError.ROW_RULE_HINT) {
                    selectedSeatsLocal.selectables = selected;
                    continueButton.setEnabled(true);
                    if (!buttonBarShowed) {
                        buttonBarShowed = true;
                        infoBarBorder.setVisibility(View.VISIBLE);
                    }
                    if (isBlock(selected)) {
                        setMessage(infoBarColorOk, l10NService.getString(R.string.ux_app_seatmap_select_block));
                    } else if (isGAA(selected)) {
                        seatInfoButton.setVisibility(View.VISIBLE);
                        updateInfoBar(infoBarColorWarn, price, info,
                                l10NService.getString(R.string.ux_app_seatmap_groupticket_hint));
                    } else {
                        seatInfoButton.setVisibility(View.VISIBLE);
                        updateInfoBar(infoBarColorWarn, price, info, l10NService.getString(R.string.ux_app_seatmap_groupticket_hint));
                    }
                } else {
                    // Reached for a null or empty selection, or for a rejecting error. With NONE
                    // the info bar and the button are cleared after DESELECTION_DELAY_MILLIS,
                    // unless a new selection cancels this first. The three rule violations disable
                    // continue at once and show their text in the failure colour. Any other value
                    // is only logged.
                    switch (currentSeatMapSelectionError) {
                        case NONE:
                            deselectionHandler.postDelayed(() -> {
                                setMessage(infoBarColorOk, null);
                                continueButton.setEnabled(false);
                            }, DESELECTION_DELAY_MILLIS);
                            break;
                        case ARMAGEDDON_RULE_VIOLATED:
                        case JACKET_SEAT_RULE_VIOLATED:
                        case NOT_ENOUGH_STANCES:
                            continueButton.setEnabled(false);
                            setMessage(infoBarColorFaild, getErrorText(currentSeatMapSelectionError));
                            break;
                        default:
                            Log.w(TAG, "Unknown error roule :" + currentSeatMapSelectionError);
                    }
                }
            }

            // Inner functions for seatSelectionChanged method
            private boolean isGAA(List<Selectable> selected) {
                for (Selectable selectable : selected) {
                    if (selectable instanceof GeneralAdmissionArea) {
                        return true;
                    }
                }
                return false;
            }

            // Null-safe. True when any element is a Block.
            private boolean isBlock(List<Selectable> list) {
                if (list == null) {
                    return false;
                }
                for (Selectable selectable : list) {
                    if (selectable instanceof Block) {
                        return true;
                    }
                }
                return false;
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        RelativeLayout container = findViewById(R.id.seatmap_map_container);
        container.addView(mapView, layoutParams);
        // The sheet starts hidden. Phones open it through the toolbar's menu listener.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.sm_bottom_sheet));
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        panoramaWidth = getResources().getDimension(R.dimen.seatmap_panorama_preview_width);
        panoramaMargin = getResources().getDimension(R.dimen.seatmap_panorama_preview_margin_left);
        // Moves both previews fully off the left edge. With a width of 120 and a margin of 16 the
        // translation is -136.
        float translation = -panoramaWidth - panoramaMargin;
        panoramaPreview = findViewById(R.id.seatmap_panorama_preview);
        panoramaPreview.setTranslationX(translation);
        panoramaPreview360 = findViewById(R.id.seatmap_panorama_preview_360);
        panoramaPreview360.setTranslationX(translation);

        panoramaPreview360.setOnClickListener(v -> {
            if (!panoramaDisabled) openPanoramaActivity();
        });
        // ACTION_DOWN records the start x. A leftward move of more than 100 px hides both previews
        // for good and tracks the close. For example, a drag from 300 to 180 gives 120 and closes
        // them.
        panoramaPreview360.setOnTouchListener((v, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    panoramaTouchEventX = event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    panoramaTouchEventX = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!panoramaDisabled) {
                        float l = panoramaTouchEventX - event.getRawX();
                        if (l > 100) {
                            animatePanoramaPreview(false, true);
                            panoramaDisabled = true;
                            trackingService.trackClosePanoramaPreview();
                        }
                    }
                    break;
            }
            return super.onTouchEvent(event);
        });
        // On tablets the previews sit at the bottom, lifted by the continue button margin so they
        // stay above the button bar.
        if (deviceInfo.isTablet()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panoramaPreview.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            RelativeLayout.LayoutParams params360 = (RelativeLayout.LayoutParams) panoramaPreview360.getLayoutParams();
            params360.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            float tabletTranslation = -getResources().getDimension(R.dimen.seatmap_continue_button_margin);
            panoramaPreview.setTranslationY(tabletTranslation);
            panoramaPreview360.setTranslationY(tabletTranslation);
        }
        viewModel.logCrashlytics(TAG);
    }

    /**
     * Replaces the view's layout params, so any rules from XML are dropped in favour of BELOW
     * topId with MATCH_PARENT width.
     */
    private void setTabletMargin(View view, int topId) {
        if (deviceInfo.isTablet()) {
            int margin = (int) (density * 20);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, 0, margin, 0);
            layoutParams.addRule(RelativeLayout.BELOW, topId);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Any earlier countdown is cancelled first. Because interval ticks every three seconds until
     * disposed, each tick clears the detailB and fromHandson state, sets the further events to the
     * detail home link and, while the activity is active, presses back. onPause and onBackPressed
     * dispose it through cancelBackSub.
     */
    public void backToDetailBMain() {
        try {
            cancelBackSub();
            backSubscription = Flowable.interval(3, TimeUnit.SECONDS, Schedulers.computation())
                    .onBackpressureDrop()
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(v -> {
                        stateService.remove(Arrays.asList("detailB", "fromHandson"));
                        viewModel.setFurtherEventsFromPath(inAppNavigatorService.createHomeUrlLink("detailBmain"));
                        if (isActive()) {
                            onBackPressed();
                        }
                    }, e -> {
                        Log.w(TAG, "Error in backToDetailBMain :", e);
                    });
        } catch (Exception e) {
            Log.e(TAG, "backToDetailBMain", e);
        }
    }


    /**
     * Anchored to mapView, so after onDestroy nulls it this does nothing. Snackbar failures are
     * only logged.
     */
    void showSeatMapSnackBar(String text) {
        if (mapView != null) {
            try {
                Snackbar snackbar = Snackbar.make(mapView, text, Snackbar.LENGTH_LONG);
                snackbar.show();
            } catch (Exception e) {
                Log.e(TAG, "showSnackBar " + mapView, e);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears groups and selectionMode from the transfer state unless the user asked for more
        // tickets.
        if (!addMoreTickets) {
            resetPreviousSelectedSeats();
            addMoreTickets = false;
        }
        toolbar.setVisibility(View.VISIBLE);
        if (buttonBarShowed) {
            infoBarBorder.setVisibility(View.VISIBLE);
        } else {
            infoBarBorder.setVisibility(View.INVISIBLE);
        }
        // Only refreshes the existing map when initData is false and a complete earlier response
        // is still held, or when the activity came from an in-app link. Otherwise everything
        // reloads. A first launch always reloads, because initData starts true.
        if ((!initData && initialDataMap != null && initialDataMap.size() != 0 && seatmapInitial != null)
                || viewModel.isFromInAppLink()) {
            if (mapView != null) {
                mapView.refresh();
            }
        } else {
            loadInitialData();
        }
        try{
            trackingService.trackSeatmap();
        }catch (Exception e){
            Log.e(TAG, "trackSeatmap", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands-on results decide whether the next onResume reloads. A true initData forces
        // loadInitialData.
        if (requestCode == IntentBuilder.REQUEST_CODE_HANDSON_RESULT) {
            if (resultCode == RESULT_OK) {
                if (intentBuilder.getResultIntData(data) == IntentBuilder.RESULT_DATA_MORE_TICKETS) {
                    addMoreTickets = true;
                    initData = true;
                } else if (viewModel.getFurtherEvents() != null) {
                    for (InAppNavigatorService.InAppNavigatorEvent event : viewModel.getFurtherEvents()) {
                        if (event.contextEvent instanceof ReloadPageEvent) {
                            initData = true;
                        } else if (event.contextEvent instanceof NavigateBackEvent) {
                            NavigateBackEvent navigateBackEvent = (NavigateBackEvent) event.contextEvent;
                            if (inAppNavigatorService.isReloadEvent(navigateBackEvent.getInAppLinkList())) {
                                initData = true;
                            }
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A canceled hands-on screen forces a reload only when the delete flag in state is
                // true.
                initData = getDeleteState();
            }
        } else if (requestCode == IntentBuilder.REQUEST_CODE_OVERLAY_RESULT) {
            // Returning from the help overlay never reloads, and it opens the price dialog that
            // seatMapLoaded held back.
            initData = false;
            if (showPriceCatDialogOnStartup) {
                showPriceCatDialogOnStartup = false;
                startPriceCatFilter();
            }
        }
        // Runs after every result so the next canceled result reads a fresh flag.
        setDeleteStateFalse();
    }

    @Override
    public void onBackPressed() {
        boolean goBack = false;
        if (mapView != null) {
            // goBackOneMap runs before the sheet check and returns true when the view moved up one
            // map level.
            goBack = mapView.goBackOneMap();
        }
        // An open bottom sheet only closes. Otherwise, after moving up a level, pending further
        // events still leave the activity, and without them only the info panel closes. When there
        // is no parent map, the stored selection is cleared and the activity closes.
        if (bottomSheetBackground != null && bottomSheetBackground.getVisibility() == View.VISIBLE) {
            closeBottomSheet();
        } else {
            cancelBackSub();
            if (goBack) {
                if (viewModel.getFurtherEvents() != null) {
                    super.onBackPressed();
                } else {
                    hideSeatInfoView();
                }
            } else {
                resetPreviousSelectedSeats();
                super.onBackPressed();
            }
        }
    }

    private void cancelBackSub() {
        if (backSubscription != null) {
            backSubscription.dispose();
            backSubscription = null;
        }
    }


    /**
     * currentSeatMap is nulled first so late callbacks take their null paths. Then the map view
     * and the seat info service are released and the parsed data is dropped.
     */
    @Override
    protected void onDestroy() {
        currentSeatMap = null;
        if (mapView != null) {
            mapView.destroy();
            mapView = null;
        }
        if (seatInfoService != null) seatInfoService.destroy();
        if (initialDataMap != null) {
            initialDataMap.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Disposes the delayed navigation, the init and validate requests and the panorama timer,
        // so no result arrives after pause. onResume reloads or refreshes.
        cancelBackSub();
        if (seatInfoService != null) seatInfoService.pause();
        stopSubscriptions();
        super.onPause();
    }

    private void stopSubscriptions() {
        if (disposableInit != null) {
            disposableInit.dispose();
            disposableInit = null;
        }
        if (disposeValidate != null) {
            disposeValidate.dispose();
            disposeValidate = null;
        }
        if (timerSubscription != null) {
            timerSubscription.dispose();
            timerSubscription = null;
        }
    }

    /**
     * Pauses the map view and hides the spinner, which openPanoramaActivity may have left visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.pause();
        }
        seatmapLoadingSpinner.setVisibility(View.GONE);
    }

    /**
     * Copies the base URL and both ids from the intent into the saved bundle when present.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        String baseUrl = getIntent().getStringExtra(SEAT_MAP_BASE_URL);
        if (baseUrl != null) {
            savedInstanceState.putString(SEAT_MAP_BASE_URL, baseUrl);
        }
        String eventId = getIntent().getStringExtra(EVENT_ID);
        if (eventId != null) {
            savedInstanceState.putString(EVENT_ID, eventId);
        }
        String eventSeriesId = getIntent().getStringExtra(EVENT_SERIES_ID);
        if (eventSeriesId != null) {
            savedInstanceState.putString(EVENT_SERIES_ID, eventSeriesId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getString(SEAT_MAP_BASE_URL);
    }


    /**
     * Created once and cached. The tint is applied to the drawable itself, which both getters
     * reuse.
     */
    private Drawable getSeatInfoUpBitmap() {
        if (seatInfoUp == null) {
            seatInfoUp = AppCompatResources.getDrawable(this, de.dravirix.app.R.drawable.ic_arrow_drop_up);
            seatInfoUp.setColorFilter(getResources().getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);
        }
        return seatInfoUp;
    }

    private Drawable getSeatInfoDownBitmap() {
        if (seatInfoDown == null) {
            seatInfoDown = AppCompatResources.getDrawable(this, de.dravirix.app.R.drawable.ic_arrow_drop_down);
            seatInfoDown.setColorFilter(getResources().getColor(R.color.foregroundAbyss), PorterDuff.Mode.SRC_ATOP);
        }
        return seatInfoDown;
    }


    /**
     * Works only while the seat info button is visible. It closes an open panel, and otherwise
     * opens one of three views for the current selection.
     */
    private void toggleSeatInfoView() {
        if (seatInfoButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (seatInfoView.isVisible()) {
            hideSeatInfoView();
        } else {
            trackingService.track(forwardTracking, TKey.SELECTION_INFO.getValue());
            // Under ROW_RULE_HINT the panel shows the rule text of the first selectable's price
            // category. Other errors rewrite the info bar with the error text in the last used
            // colour.
            if (selectedSeats != null && selectedSeats.currentSeatMapSelectionError != null && selectedSeats.currentSeatMapSelectionError != SeatMapSelectionError.NONE) {
                seatInfoButton.setImageDrawable(getSeatInfoUpBitmap());
                if (selectedSeats.currentSeatMapSelectionError.equals(SeatMapSelectionError.ROW_RULE_HINT)) {
                    String ruleText = null;
                    if (isSelectedSeats()) {
                        ruleText = selectedSeats.selectables.get(0).getPriceCategory().getRuleText();
                    }
                    seatInfoView.showError(setmapInfoBackgroundColor, selectedSeats.currentSeatMapSelectionError, ruleText);

                } else {
                    updateInfoBar(setmapInfoBackgroundColor, null, getErrorText(selectedSeats.currentSeatMapSelectionError), null);
                }

            } else if (isSelectedSeats()) {
                seatInfoButton.setImageDrawable(getSeatInfoUpBitmap());
                // A valid selection loads seat details in the panel. A loading error leaves the
                // screen after three seconds.
                seatInfoView.showSeatInfo(setmapInfoBackgroundColor, this, currentSeatMap, selectedSeats.selectables, mapView.getTicketSelectionCount(),
                        new SeatInfoService.SeatInfoListener() {
                            @Override
                            public void onSeatInfoLoaded(List<SeatInfo> seats) {

                            }

                            @Override
                            public void onSeatInfoError(int errorCode) {
                                showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                                backToDetailBMain();
                            }
                        });
            }
        }
    }

    /**
     * Only four errors have text. Every other value gives an empty string, which updateInfoBar
     * treats as a hidden line.
     */
    private String getErrorText(SeatMapSelectionError error) {
        String localizedErrorText;
        switch (error) {
            case NOT_ENOUGH_STANCES:
                localizedErrorText = l10NService.getString(R.string.ux_app_seatmap_impossible_selection_gaa_too_small);
                break;
            case JACKET_SEAT_RULE_VIOLATED:
                localizedErrorText = l10NService.getString(R.string.ux_app_seatmap_impossible_selection_jacket_seat);
                break;
            case ARMAGEDDON_RULE_VIOLATED:
                localizedErrorText = l10NService.getString(R.string.ux_app_seatmap_impossible_selection_armageddon);
                break;
            case DIFFERENT_PRICE_CATEGORY:
                localizedErrorText = l10NService.getString(R.string.ux_app_seatmap_impossible_selection_not_same_pk);
                break;
            default:
                localizedErrorText = "";
                break;
        }
        return localizedErrorText;
    }

    private boolean isSelectedSeats() {
        return (selectedSeats != null) && (selectedSeats.selectables != null) && !selectedSeats.selectables.isEmpty();
    }

    private void hideSeatInfoView() {
        // Resets the arrow only when the panel was visible, so repeated calls are harmless.
        if (seatInfoView.getVisibility() == View.VISIBLE) {
            seatInfoView.hide();
            seatInfoButton.setImageDrawable(getSeatInfoDownBitmap());
        }
    }

    private boolean supportsOpenGL2() {// TODO is this necessary?
        if (Build.FINGERPRINT.startsWith("generic")) {    // if emulator, get out
            return true;
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        if (info.reqGlEsVersion < 0x20000) {
            Log.w(TAG, "OpenGL ES 2.0 is not supported by this device!");
            return false;
        }
        return true;
    }

    /**
     * Builds one MgSeat per ticket. A GA selectable expands to the map's ticket count, so a GA
     * area with count 4 yields four entries with the same id. Seats are grouped by area and price
     * category under the key group_area_pc, and each group id is a random prefix plus the category
     * id. blockId comes from the first selectable whose block resolves.
     */
    private void setupHandsOn() {
        if (!isSelectedSeats()) {
            return;
        }
        MgPriceCategoryList voPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
        // Without parsed price categories nothing is sent and the spinner stays hidden.
        if (voPriceCategoryList == null) {
            Log.e(TAG, "*** MgPriceCategoryList voPriceCategoryList == null");
            return;
        }
        seatmapLoadingSpinner.setVisibility(View.VISIBLE);
        MgPriceCategory[] priceCategoryList = voPriceCategoryList.getPriceCategoryList();
        String groupId = "group" + Math.random();
        List<MgSeatGroup> groups = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        final Map<String, MgSeatGroup> mgSeatGroupHashMap = new HashMap<>();
        String blockId = null;
        for (Selectable selectable : selectedSeats.selectables) {
            int selectedSeats = 1;
            boolean isGAA = selectable instanceof GeneralAdmissionArea;
            if (isGAA) {
                selectedSeats = mapView.getTicketSelectionCount();
            }
            if (blockId == null) {
                blockId = currentSeatMap.getBlockIdForSeatId(selectable.getId());
            }
            for (int i = 0; i < selectedSeats; i++) {
                MgSeat mgSeat = new MgSeat();
                mgSeat.setId(selectable.getId());
                ids.add(selectable.getId());
                PriceCategory priceCategory = selectable.getPriceCategory();
                for (MgPriceCategory mgPriceCategory : priceCategoryList) {
                    if (mgPriceCategory.getId().equals(priceCategory.getId())) {
                        mgSeat.setPriceCategoryId(mgPriceCategory.getId());
                    }
                }
                mgSeat.setPriceCategoryId(priceCategory.getId());
                mgSeat.setAreaId(currentSeatMap.getId());
                mgSeat.setGa(isGAA);
                mgSeat.setHolds(selectable.getHolds());
                final String key = "group_" + mgSeat.getAreaId() + "_" + mgSeat.getPriceCategoryId();
                if (!mgSeatGroupHashMap.containsKey(key)) {
                    MgSeatGroup group = new MgSeatGroup();
                    group.setId(groupId + "_" + mgSeat.getPriceCategoryId());
                    group.setSeats(new ArrayList<>());
                    mgSeatGroupHashMap.put(key, group);
                }
                MgSeatGroup group = mgSeatGroupHashMap.get(key);
                group.getSeats().add(mgSeat);
            }
        }
        groups.addAll(mgSeatGroupHashMap.values());

        // Every MgSeat whose id matches a returned SeatInfo gets that info attached. An empty or
        // null result is treated as a loading error. The held groups are appended after this
        // matching, so they keep their own seat info.
        SeatInfoService.SeatInfoListener listener = new SeatInfoService.SeatInfoListener() {
            @Override
            public void onSeatInfoLoaded(List<SeatInfo> seats) {
                if (seats == null || seats.isEmpty()) {
                    seatmapLoadingSpinner.setVisibility(View.GONE);
                    showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                    backToDetailBMain();
                    return;
                }
                for (SeatInfo seatInfo : seats) {
                    for (MgSeatGroup group : groups) {
                        for (MgSeat mgSeat : group.getSeats()) {
                            if (mgSeat.getId().equals(seatInfo.getId())) {
                                mgSeat.setSeatInfo(createMgSeatInfo(seatInfo));
                            }
                        }
                    }
                }

                if (blockedSeats != null && !blockedSeats.isEmpty()) {
                    groups.addAll(blockedSeats);    // build onto blocked seats
                }
                validateSelection(seatmapInitial.getHandsonUrl(), groups);
                seatmapLoadingSpinner.setVisibility(View.GONE);
            }

            @Override
            public void onSeatInfoError(int errorCode) {
                seatmapLoadingSpinner.setVisibility(View.GONE);
                showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
                trackingService.trackError("errorCode:" + errorCode);
                backToDetailBMain();
            }
        };

        // Seat details are requested for every id in ids, duplicates included.
        seatInfoService.getSeatInfo(this, currentSeatMap, blockId, ids, true, listener);
    }


    /**
     * The body is {"handsOnDTO": copy of the stored handsOnDTO, plus groups and selectionMode
     * "Seatmap"}. Deep cloning keeps the state map untouched by putAll. On error, errorHandler may
     * report true, and then the same groups are posted again. On success only the spinner and info
     * panel are hidden; the response value s is not read.
     */
    private void validateSelection(String url, List<MgSeatGroup> groups) {
        Map<String, Object> dictionary = new HashMap<>();
        dictionary.put("groups", groups);

        final Map<String, Object> handsOnDtoClone;
        Object handsOn = getHandsonDTO().get("handsOnDTO");
        if (handsOn != null && handsOn instanceof Map) {
            handsOnDtoClone = Section.deepCloneMap((Map) handsOn);
        } else {
            Log.w(TAG, "handsOnDTO is null or not a Map " + handsOn);
            handsOnDtoClone = null;
        }
        Map<String, Object> body = new HashMap<>();

        Map<String, Object> handsOnDto = new HashMap<>();
        if (handsOnDtoClone != null) {
            handsOnDto.putAll(handsOnDtoClone);
        }
        handsOnDto.putAll(dictionary);
        handsOnDto.put("selectionMode", "Seatmap");

        body.put("handsOnDTO", handsOnDto);

        disposeValidate = dataLoader
                .loadDataWithPost(url, body)
                .subscribe(s -> {
                    seatmapLoadingSpinner.setVisibility(View.GONE);
                    hideSeatInfoView();
                }, error -> {
                    seatmapLoadingSpinner.setVisibility(View.GONE);
                    errorHandler.handleError(this, error, result -> {
                        if (result) {
                            validateSelection(url, groups);
                        }
                    });
                });
    }


    /**
     * Flattens SeatInfo into the request model. The notes become the additional-info array.
     */
    private MgSeatInfo createMgSeatInfo(SeatInfo seatInfo) {
        MgSeatInfo mgSeatInfo = new MgSeatInfo();
        mgSeatInfo.setBlock(seatInfo.getBlockInfo().getName());
        mgSeatInfo.setEntrance(seatInfo.getEntrance());
        mgSeatInfo.setRow(seatInfo.getRow());
        mgSeatInfo.setSeatNumber(seatInfo.getNumber());
        mgSeatInfo.setTable(seatInfo.getTable());

        List<String> notes = seatInfo.getNotes();
        mgSeatInfo.setAdditionalInfo(notes.toArray(new String[notes.size()]));

        return mgSeatInfo;
    }

    /**
     * Reads transfer.handsOnDTO.groups from state and wraps each map in MgSeatGroup. Without
     * groups the list is empty.
     */
    @SuppressWarnings("unchecked")
    private List<MgSeatGroup> extractBlockedSeats() {
        List<MgSeatGroup> blockedSeats = new ArrayList<>();
        Map<String, Object> handsOn = getHandsonDTO();
        Map<String, Object> handsOnDTO = (Map<String, Object>) handsOn.get("handsOnDTO");
        List<Map<String, Object>> groups = (List<Map<String, Object>>) handsOnDTO.get("groups");
        if (groups != null) {
            for (Map<String, Object> groupDict : groups) {
                MgSeatGroup group = new MgSeatGroup(groupDict);
                blockedSeats.add(group);
            }
        }
        return blockedSeats;
    }


    /**
     * Nulls the same two handsOnDTO keys that validateSelection posts, so an abandoned selection
     * is not sent again.
     */
    @SuppressWarnings("unchecked")
    public void resetPreviousSelectedSeats() {
        String eventId = getIntent().getStringExtra(EVENT_ID);
        String eventSeriesId = getIntent().getStringExtra(EVENT_SERIES_ID);
        stateService.update(Arrays.asList("detB", eventSeriesId, eventId, "transfer", "handsOnDTO", "groups"), null);
        stateService.update(Arrays.asList("detB", eventSeriesId, eventId, "transfer", "handsOnDTO", "selectionMode"), null);
    }


    /**
     * Without a base URL nothing loads. Otherwise earlier data is cleared, the request runs on a
     * new thread, and onNext, onError and onComplete are called on the main scheduler.
     */
    private void loadInitialData() {
        HashMap<String, String> urls = new HashMap<>();
        String url = getIntent().getStringExtra(SEAT_MAP_BASE_URL);
        if (url == null) {
            Log.e(TAG, "TODO Base Url is null ");
            return;
        }
        try {
            seatmapLoadingSpinner.setVisibility(View.VISIBLE);
            initialDataMap.clear();
            if (priceCategories != null) priceCategories.clear();
            disposableInit = dataLoader
                    .loadDataWithPost(url, getHandsonDTO())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(this::onNext, this::onError, this::onComplete);
        } catch (Exception e) {
            Log.e(TAG, "Load data :", e);
        }
    }

    /**
     * hasGroupTicket is reset before parsing because setInitalDataMap only ever sets it to true.
     * On success the toolbar slider receives the ticket-count values and the restored index before
     * the map is set up.
     */
    private void onNext(Object o) {
        seatmapLoadingSpinner.setVisibility(View.GONE);
        hasGroupTicket = false;
        if (setInitalDataMap(o)) {
            String values[] = seatmapInitial.getSelection().getValues();
            toolbar.initNumberSlider(view, this, values, getSelectedPkState(),
                    seatmapInitial.getPopupText(), helpListener, categoryListener, bottomSheetListener, false, forwardTracking);

            setupSeatMapViewWithMgData();
        } else {
            Log.w(TAG, " inititalData not compleat " + o);
            showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
        }
    }

    /**
     * Marks the data as loaded, so the next onResume only refreshes.
     */
    private void onComplete() {
        initData = false;
    }

    public SeatMap getCurrentSeatMap() {
        return currentSeatMap;
    }

    /**
     * Selection plus the error it produced. It is inner, so instances are created through an
     * activity instance.
     */
    public class SelectedSeats {
        public List<Selectable> selectables;
        public SeatMapSelectionError currentSeatMapSelectionError;

        public SelectedSeats() {
        }

        public SelectedSeats(List<Selectable> selectables, SeatMapSelectionError currentSeatMapSelectionError) {
            this.selectables = selectables;
            this.currentSeatMapSelectionError = currentSeatMapSelectionError;
        }

        @Override
        public String toString() {
            return "SelectedSeats{" +
                    "selectables=" + selectables +
                    ", currentSeatMapSelectionError=" + currentSeatMapSelectionError +
                    '}';
        }
    }


    private void setDeleteStateFalse() {
        stateService.update(deleteState, false);
    }

    /**
     * Any missing or non-Boolean value counts as false.
     */
    private boolean getDeleteState() {
        Object deleteStateObject = stateService.get(deleteState);
        if (deleteStateObject == null) return false;
        if (deleteStateObject instanceof Boolean) {
            return (boolean) deleteStateObject;
        } else return false;
    }

    /**
     * Disposes any pending timer first, so within one second only the last selection triggers a
     * lookup. After the delay the first PANORAMA view wins and stops the scan. Otherwise PICTURE
     * views are gathered for the gallery. Without either, or without a block id, the preview
     * hides. A lookup error leaves the screen after three seconds.
     */
    private void setPanoramaActive() {
        if (timerSubscription != null) timerSubscription.dispose();
        if (selectedSeatsForPanorama == null || selectedSeatsForPanorama.selectables == null || selectedSeatsForPanorama.selectables.isEmpty()) {
            animatePanoramaPreview(false, false);
        } else {
            timerSubscription = Flowable.timer(1, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Log.androidMainScheduler())
                    .subscribe(v -> {
                        List<String> ids = new ArrayList<>();
                        String blockId = null;
                        for (Selectable selectable : selectedSeatsForPanorama.selectables) {
                            if (blockId == null) {
                                blockId = currentSeatMap.getBlockIdForSeatId(selectable.getId());
                            }
                            ids.add(selectable.getId());
                        }
                        if (blockId != null) {
                            SeatInfoService.SeatInfoListener listener = new SeatInfoService.SeatInfoListener() {
                                @Override
                                public void onSeatInfoLoaded(List<SeatInfo> seats) {
                                    panoramaIntent = null;
                                    String url = null;
                                    if (seats != null && !seats.isEmpty()) {
                                        List<SeatInfo> pictures = new ArrayList<>();
                                        for (SeatInfo seatInfo : seats) {
                                            if (seatInfo.getViewInfo() == null) {
                                                continue;
                                            }
                                            if (seatInfo.getViewInfo().getType() == ViewInfo.ViewInfoType.PANORAMA) {
                                                url = seatInfo.getViewInfo().getUrl();
                                                break;
                                            }
                                            if (seatInfo.getViewInfo().getType() == ViewInfo.ViewInfoType.PICTURE) {
                                                pictures.add(seatInfo);
                                            }
                                        }
                                        if (url == null && pictures.isEmpty()) {
                                            animatePanoramaPreview(false, false);
                                        }
                                        if (url != null) {
                                            panoramaIntent = new Intent(SeatMapActivity.this, SeatMapOpenGLPanoramaActivity.class);
                                            panoramaIntent.putExtra("panoramaUrl", url);
                                            if (!panoramaDisabled) {
                                                // Loads a 512 px face image under the panorama URL,
                                                // scaled to the preview size. The preview slides in
                                                // only when the bitmap arrives.
                                                GlideApp.with(SeatMapActivity.this)
                                                        .asBitmap()
                                                        .load(url + "/512/f.jpg")
                                                        .override(panoramaPreview.getWidth(), panoramaPreview.getHeight())
                                                        .centerCrop()
                                                        .into(new SimpleTarget<Bitmap>() {
                                                            @Override
                                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                                panoramaPreview.setImageBitmap(resource);
                                                                animatePanoramaPreview(true, true);
                                                            }

                                                            @Override
                                                            public void onLoadFailed(Drawable errorDrawable) {
                                                                animatePanoramaPreview(false, false);
                                                            }
                                                        });
                                            }
                                        } else if (pictures.size() > 0) {
                                            Log.w(TAG, "SeatMapImageGalleryActivity");
                                            panoramaIntent = new Intent(SeatMapActivity.this, SeatMapImageGalleryActivity.class);
                                            panoramaIntent.putExtra("seatInfoList", pictures.toArray());
                                            animatePanoramaPreview(true, true);
                                        }
                                    }
                                }

                                @Override
                                public void onSeatInfoError(int errorCode) {
                                    panoramaIntent = null;
                                    showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));

                                    trackingService.trackError(l10NService.getString(R.string.ux_app_seatmap_loading_error) + " code:" + errorCode);
                                    backToDetailBMain();
                                }
                            };
                            seatInfoService.getSeatInfo(this, currentSeatMap, blockId, ids, true, listener);
                        } else {
                            animatePanoramaPreview(false, false);
                        }
                    });
        }
    }

    /**
     * Stores the toolbar index as a Double, unless a group ticket is present.
     */
    private void setSelectedPkState() {
        if (!hasGroupTicket) {
            stateService.update(ticketCountState, (double) toolbar.getSelected());
        }
    }

    /**
     * Returns an index into the selection values. With empty values it shows the popup text and
     * returns 0. Otherwise a stored index inside [0, values.length) wins, and an out-of-range or
     * unreadable one falls back to the server's selected index. With values ["1","2","4"], a
     * stored 1.0 gives 1 and a stored 5.0 gives the server value. With no stored value the result
     * is 0. Group tickets always use the server value.
     */
    private int getSelectedPkState() {
        String values[] = seatmapInitial.getSelection().getValues();
        int selected = seatmapInitial.getSelected();

        if (values != null && values.length == 0) {
            showSeatMapSnackBar(seatmapInitial.getPopupText());
            return 0;
        } else {
            if (!hasGroupTicket) {
                Object pkStateO = stateService.get(ticketCountState);
                if (pkStateO == null) {
                    Log.w(TAG, "NO state ticketCount set " + pkStateO);
                }
                int selectedState = 0;
                if (pkStateO != null) {
                    try {
                        selectedState = ((Double) pkStateO).intValue();
                        if (selectedState < 0) {
                            selectedState = selected;
                        } else {
                            if (selectedState >= values.length) {
                                selectedState = selected;
                            }
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "Get ticketCount from state " + pkStateO, e);
                        selectedState = selected;
                    }
                }
                selected = selectedState;
            }
        }
        return selected;
    }


    /**
     * Turns the index into a count by parsing the value. With values ["1","2","4"], index 2 gives
     * 4, and a non-numeric value gives 0.
     */
    private int getSelectedTicketCount() {
        MgSelection mgSelection = seatmapInitial.getSelection();
        int pkState = getSelectedPkState();
        int selectedTicketCount = 0;
        String values[] = mgSelection.getValues();
        if (pkState < 0 || values.length <= 0) {
            selectedTicketCount = 0;
        } else {
            String selectedAmountCount = values[pkState];
            selectedTicketCount = getInt(selectedAmountCount);
        }
        return selectedTicketCount;
    }

    private void onError(Throwable throwable) {
        seatmapLoadingSpinner.setVisibility(View.GONE);
        Log.w(TAG, "** Initial request load error ;" + throwable.toString());
        showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_loading_error));
        trackingService.trackError(throwable.getMessage());
        backToDetailBMain();
    }

    /**
     * Each params entry is routed by key. Price categories become typed MgPriceCategory objects
     * through a Gson tree round trip, and one bad entry rethrows, so the method returns false.
     * seatmapInitial also builds ticketCountState. The jacket rule is stored as an int, so 2.0
     * becomes 2. Other string values, such as the ctt texts, are kept as strings. It returns true
     * only when all keys in initMapCollection arrived.
     */
    private boolean setInitalDataMap(Object o) {
        try {
            Gson gson = new GsonBuilder().create();
            Map<String, Object> initialMap = Type.asMap(o);
            if (initialMap != null && initialMap.get(PARAMS) != null) {
                Set<Map.Entry<String, Object>> test = Type.asMap(initialMap.get(PARAMS)).entrySet();
                for (Map.Entry<String, Object> entry : test) {
                    if (PRICECATEGORIES.equals(entry.getKey())) {
                        MgPriceCategoryList voPriceCategoryList = new MgPriceCategoryList();
                        ArrayList<MgPriceCategory> list = new ArrayList();
                        ArrayList<Object> rawCategories = Type.asArrayList(entry.getValue(), Object.class);
                        for (Object object : rawCategories) {
                            try {
                                MgPriceCategory mgPriceCategory = gson.fromJson(gson.toJsonTree(object), MgPriceCategory.class);

                                list.add(mgPriceCategory);
                            } catch (Exception e) {
                                Log.e(TAG, "Error parsing the o : " + object);
                                throw e;
                            }
                        }
                        voPriceCategoryList.setPriceCategoryList(list.toArray(new MgPriceCategory[rawCategories.size()]));
                        initialDataMap.put(PRICECATEGORIES, voPriceCategoryList);
                    } else if (TOPLEVELZOOM.equals(entry.getKey())) {
                        initialDataMap.put(TOPLEVELZOOM, entry.getValue());
                    } else if (SEATMAPINITIAL.equals(entry.getKey())) {
                        seatmapInitial = gson.fromJson(gson.toJson(entry.getValue()), MgSeatmapInitialData.class);
                        ticketCountState = new ArrayList<>(Arrays.asList("detB", new Double(seatmapInitial.getEventSeriesId()), new Double(seatmapInitial.getEventId()), "ticketCounterSelectedIndex"));
                        initialDataMap.put(SEATMAPINITIAL, seatmapInitial);
                    } else if (JACKETSEATRULE.equals(entry.getKey())) {
                        Double jacketSeatRule = gson.fromJson(gson.toJsonTree(entry.getValue()), Double.class);
                        if (jacketSeatRule != null) {
                            initialDataMap.put(JACKETSEATRULE, jacketSeatRule.intValue());
                        }

                    } else if (REDUCTIONHINTTEXT.equals(entry.getKey())) {
                        initialDataMap.put(REDUCTIONHINTTEXT, entry.getValue());
                    } else if (entry.getValue() instanceof String) {
                        initialDataMap.put(entry.getKey(), entry.getValue().toString());
                    } else if (FORWARDSEATMAPTRACKING.equals(entry.getKey())) {
                        forwardTracking = Type.asMap(entry.getValue());
                    } else {
                        Object object = entry.getValue();
                        if (object != null) {
                            if (object instanceof Map) {
                                Map object2 = new HashMap<>();
                                object2.putAll(Type.asMap(object));
                                initialDataMap.put(entry.getKey(), object2);
                            }
                            if (object instanceof List) {
                                initialDataMap.put(entry.getKey(), Type.asList(object));
                            } else {
                                initialDataMap.put(entry.getKey(), object);
                            }
                        }
                    }
                }

                // hasGroupTicket is decided from all parsed categories, even when the result below
                // is false.
                MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
                if (mgPriceCategoryList != null) {
                    MgPriceCategory[] mgPriceCategories = mgPriceCategoryList.getPriceCategoryList();
                    for (MgPriceCategory mgPriceCategory : mgPriceCategories) {
                        if (mgPriceCategory.getGroupTicketRule() != null) {
                            hasGroupTicket = true;
                        }
                    }
                }
                if (!initialDataMap.keySet().containsAll(initMapCollection)) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "setInitalDataMap" + o, e);
        }
        return false;
    }

    /**
     * The ticket count is read first, because it needs seatmapInitial and the stored index. A
     * category is available when its quantity list contains that count. With no filter set,
     * categories with a group rule are available as well. For example, count 2 with quantities
     * ["1","2"] is available, and ["3"] is not.
     */
    @SuppressWarnings("unchecked")
    private void setupSeatMapViewWithMgData() {
        int selectedTicketCount = getSelectedTicketCount();

        blockedSeats = extractBlockedSeats();
        MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);

        MgPriceCategory mgPriceCategories[] = mgPriceCategoryList.getPriceCategoryList();
        priceCategories = new ArrayList<>(mgPriceCategories.length);
        for (MgPriceCategory mgPriceCategory : mgPriceCategories) {
            PriceCategory priceCategory = createPriceCategoryFromMgPc(mgPriceCategory);
            priceCategory.setAvailable(false);
            if (currentPriceCategory == null) {
                if (priceCategory.getGroupTicketRule() != null) {
                    priceCategory.setAvailable(true);
                }
            }

            String[] quantities = mgPriceCategory.getQuantity();
            if (quantities != null) {
                for (String quantityString : quantities) {
                    if (selectedTicketCount == getInt(quantityString)) {
                        priceCategory.setAvailable(true);
                        break;
                    }
                }
            }
            priceCategories.add(priceCategory);
        }

        // Jacket rule 1 maps to JACKET_SEAT and 2 to ARMAGEDDON. Any other value, or no value,
        // leaves NONE.
        SeatMapRule seatMapRule = SeatMapRule.NONE; // setRulesOnMap
        if (initialDataMap.get(JACKETSEATRULE) != null) {
            int jacketSeatRule = (Integer) initialDataMap.get(JACKETSEATRULE);
            switch (jacketSeatRule) {
                case 1:
                    seatMapRule = SeatMapRule.JACKET_SEAT;
                    break;
                case 2:
                    seatMapRule = SeatMapRule.ARMAGEDDON;
                    break;
            }
        }

        venueName = seatmapInitial.getVenueName();

        if (StringUtil.isEmpty(cookieService.getWebshopSessionID())) {
            String.format("%s_NO_SESSION", seatmapInitial.getAffiliate());
        }
        if (mapView == null) {
            Log.e(TAG, "ERROR mapView ist nullllll");
            return;
        }
        // Filter, count, categories and rule are pushed into the view before loadSeatMap, so the
        // load sees them.
        mapView.setCurrentPriceCategory(currentPriceCategory);
        mapView.setTicketSelectionCount(selectedTicketCount);
        mapView.setPriceCategories(priceCategories);
        mapView.setSeatMapRule(seatMapRule);
        mapView.loadSeatMap(seatmapInitial.getAreaId());
    }

    /**
     * The price is the amount times 100 through BigDecimal, then truncated by intValue. An amount
     * of 12.5 gives 1250, and 19.999 gives 1999.
     */
    private PriceCategory createPriceCategoryFromMgPc(MgPriceCategory mgPriceCategory) {
        PriceCategory priceCategory = new PriceCategory();
        priceCategory.setId(mgPriceCategory.getId());
        priceCategory.setName(new String(mgPriceCategory.getName()));
        priceCategory.setCategoryNumber(mgPriceCategory.getCategory());
        priceCategory.setBackgroundColor(createColor(mgPriceCategory.getBackGroundColor()));
        priceCategory.setTextColor(createColor(mgPriceCategory.getTextColor()));
        priceCategory.setPrice(BigDecimal.valueOf(mgPriceCategory.getAmount()).multiply(new BigDecimal(100)).intValue());
        priceCategory.setCurrencyFormat(mgPriceCategory.getCurrencyFormat());
        priceCategory.setDecimalFormatSymbols(mgPriceCategory.getDecimalFormatSymbols());
        priceCategory.setFormattedPrice(mgPriceCategory.getPrice());
        priceCategory.setHasCttRules(mgPriceCategory.isHasCttRules());
        if (mgPriceCategory.getRuleText() != null) {
            String ruleText = new String(mgPriceCategory.getRuleText());
            priceCategory.setRuleText(ruleText);
        } else {
            priceCategory.setRuleText(null);
        }
        if (mgPriceCategory.getGroupTicketRule() != null) {
            GroupTicketRule groupTicketRule = new GroupTicketRule();

            groupTicketRule.setGroupBy(mgPriceCategory.getGroupTicketRule().getGroupBy());
            groupTicketRule.setMaxTickets(mgPriceCategory.getGroupTicketRule().getMaxTickets());
            groupTicketRule.setMinTickets(mgPriceCategory.getGroupTicketRule().getMinTickets());
            priceCategory.setGroupTicketRule(groupTicketRule);
        } else {
            priceCategory.setGroupTicketRule(null);
        }

        return priceCategory;
    }

    /**
     * Needs exactly three components. Anything else, including null, gives 0.
     */
    public int createColor(int rgb[]) {
        if ((rgb != null) && (rgb.length == 3)) {
            int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
            return color;
        } else {
            Log.w(TAG, "createColor is wrong rgb :" + Arrays.toString(rgb));
            return 0;
        }
    }

    /**
     * A hidden preview (negative x) moves only on show, and a visible one (positive x) only on
     * hide. At x 0 both are allowed. Show sets the translation to getX() plus the width; hide sets
     * the same off-screen value as onCreate. Both views are GONE only when hiding without
     * tracking. The slide takes 500 ms.
     */
    private void animatePanoramaPreview(boolean show, boolean trackIt) {
        if (!panoramaDisabled && (!(panoramaPreview.getX() < 0) || show) && (!(panoramaPreview.getX() > 0) || !show)) {
            float panoramaWidth = getResources().getDimension(R.dimen.seatmap_panorama_preview_width);
            float panoramaMargin = getResources().getDimension(R.dimen.seatmap_panorama_preview_margin_left);
            float translation;

            if (show) {
                translation = panoramaPreview.getX() + panoramaWidth;
            } else {
                translation = -panoramaWidth - panoramaMargin;
            }
            if (show || trackIt) {

                panoramaPreview.setVisibility(View.VISIBLE);
                panoramaPreview360.setVisibility(View.VISIBLE);

            } else {
                panoramaPreview.setVisibility(View.GONE);
                panoramaPreview360.setVisibility(View.GONE);
            }
            panoramaPreview.animate().translationX(translation).setDuration(500);
            panoramaPreview360.animate().translationX(translation).setDuration(500);
        }
    }

    /**
     * The spinner shows while the panorama activity starts, and onStop hides it. Without an intent
     * from setPanoramaActive, only an error snackbar appears.
     */
    private void openPanoramaActivity() {
        if (panoramaIntent != null) {

            seatmapLoadingSpinner.setVisibility(View.VISIBLE);
            trackingService.track(forwardTracking, TKey.PANORAMAVIEW.getValue());
            panoramaIntent.putExtra(INTENT_VENUE_NAME, venueName);
            startActivityForResult(panoramaIntent, IntentBuilder.REQUEST_CODE_INAPP_RESULT);
        } else {
            showSeatMapSnackBar(l10NService.getString(R.string.ux_app_seatmap_panorama_error));
        }
    }

    /**
     * A private flag in the "seatmap" preferences makes the overlay open automatically once per
     * install. The return value tells seatMapLoaded to wait for the overlay result.
     */
    private boolean openHelpOverlayIfNeeded() {
        boolean shown=false;
        SharedPreferences settings = getSharedPreferences("seatmap", Context.MODE_PRIVATE);
        boolean isFirstStart = settings.getBoolean(SEATMAP_HELP_OVERLAY, false);
        if (!isFirstStart) {
            openHelpOverlay();
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(SEATMAP_HELP_OVERLAY, true);
            editor.apply();
            shown=true;
        }
        return shown;
    }

    private void openGroupTicketDialog() {
        String values[] = seatmapInitial.getSelection().getValues();
        try {
            GroupTicketDialog groupTicketDialog = new GroupTicketDialog(this, currentSeatMap.getPriceCategories(),
                    values, getSelectedPkState(), seatmapInitial.getPopupText(), selectedSeats, forwardTracking);
            groupTicketDialog.show();
        } catch (Exception e) {
            Log.w(TAG, "Show GroupTicketDialog", e);
        }
    }


    /**
     * Replaces the stored selection with the given one and starts the hands-on request for it.
     */
    public void handsOnFunction(SelectedSeats selectedSeats) {
        this.selectedSeats = selectedSeats;
        setupHandsOn();
    }

    /**
     * The four pages appear in the order 1, 4, 2, 3. Their image URLs carry drawable resource ids
     * as strings. Tracking maps are attached only when the response supplied them. The result
     * returns as REQUEST_CODE_OVERLAY_RESULT.
     */
    private void openHelpOverlay() {
        Overlay overlay = new Overlay();
        if (initialDataMap != null && initialDataMap.get(OVERLAY_OUTSIDE_FRAME_TRACKING_KEY) != null) {
            overlay.setClickTracking(Type.asMap(initialDataMap.get(OVERLAY_OUTSIDE_FRAME_TRACKING_KEY)));
        }

        OverlayButton cancel = new OverlayButton();
        cancel.setText(l10NService.getString(R.string.ux_button_close_modal));
        if (initialDataMap != null && initialDataMap.get(OVERLAY_CLOSE_TRACKING_KEY) != null) {
            cancel.setClickTracking(Type.asMap(initialDataMap.get(OVERLAY_CLOSE_TRACKING_KEY)));
        }
        overlay.setCancelButton(cancel);

        OverlayPage page1 = new OverlayPage();
        page1.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_1));
        page1.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_1));
        page1.setImageURL(String.valueOf(R.drawable.help_overlay_zoom_in));

        OverlayPage page4 = new OverlayPage();
        page4.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_4));
        page4.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_4));
        page4.setImageURL(String.valueOf(de.dravirix.app.R.drawable.seatmap_hint_doubletap));

        OverlayPage page2 = new OverlayPage();
        page2.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_2));
        page2.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_2));
        page2.setImageURL(String.valueOf(R.drawable.help_overlay_select_block));

        OverlayPage page3 = new OverlayPage();
        page3.setHeadline(l10NService.getString(R.string.ux_seatmap_help_overlay_title_3));
        page3.setText(l10NService.getString(R.string.ux_seatmap_help_overlay_text_3));
        page3.setImageURL(String.valueOf(R.drawable.help_overlay_select_seat));

        if (initialDataMap != null && Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)) != null) {
            page1.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
            page4.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
            page2.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
            page3.setPageTracking(Type.asMap(initialDataMap.get(OVERLAY_PAGE_TRACKING_KEY)));
        }
        overlay.setPages(new OverlayPage[]{page1, page4, page2, page3});

        Intent overlayIntent = new Intent(this, OverlayActivity.class);
        overlayIntent.putExtra("NoSectionContent", "NoSectionContent");
        overlayIntent.putExtra("overlay", overlay);
        startActivityForResult(overlayIntent, IntentBuilder.REQUEST_CODE_OVERLAY_RESULT);
    }

    private void setCurrentPriceCategory(PriceCategory priceCategory) {
        // setSeat runs while currentPriceCategory still holds the earlier filter. The new filter
        // reaches the field and the view only afterwards.
        setSeat(mapView.getTicketSelectionCount());
        currentPriceCategory = priceCategory;
        mapView.setCurrentPriceCategory(priceCategory);
    }

    /**
     * Last colour passed to updateInfoBar. The seat info panel reuses it so both share the same
     * background.
     */
    private int setmapInfoBackgroundColor;


    /**
     * Each line is hidden when empty. When all three are empty the border hides too, so
     * setMessage(color, null) removes the bar.
     */
    private void updateInfoBar(int color, String line1, String line2, String line3) {
        setmapInfoBackgroundColor = color;
        infoBar.setBackgroundColor(setmapInfoBackgroundColor);
        AppCompatTextView textView = view.findViewById(R.id.seatmap_info_line1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(line1);
        textView.setVisibility(StringUtil.isNotEmpty(line1) ? View.VISIBLE : View.GONE);

        textView = view.findViewById(R.id.seatmap_info_line2);
        textView.setText(line2);
        textView.setVisibility(StringUtil.isNotEmpty(line2) ? View.VISIBLE : View.GONE);

        textView = view.findViewById(R.id.seatmap_info_line3);
        textView.setText(line3);
        textView.setVisibility(StringUtil.isNotEmpty(line3) ? View.VISIBLE : View.GONE);
        if (StringUtil.isEmpty(line1) && StringUtil.isEmpty(line2) && StringUtil.isEmpty(line3)) {
            infoBarBorder.setVisibility(View.GONE);
        } else {
            infoBarBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts a single message in the third line and clears the other two.
     */
    private void setMessage(int color, String line) {
        updateInfoBar(color, null, null, line);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seatmap;
    }

    @Override
    public boolean isSeatMapActivity() {
        return true;
    }

    /**
     * On tablets the method returns early, so bottomSheetBehavior and bottomSheetBackground stay
     * null. onBackPressed checks the background for null.
     */
    private void initBottomSheet(View view) {
        CardView bottomSheet = view.findViewById(R.id.sm_bottom_sheet);
        if (deviceInfo.isTablet()) {
            Log.d(TAG, "is Tablet :" + deviceInfo.isTablet());
            return;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away also fades out the dimmed background.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    closeBottomSheet();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        view.findViewById(R.id.seatmap_menu_categories).setOnClickListener((v -> {
            startPriceCatFilter();
            closeBottomSheet();
        }));
        view.findViewById(R.id.seatmap_menu_help).setOnClickListener(v -> {
            closeBottomSheet();
            openHelpOverlay();
        });

        bottomSheetBackground = view.findViewById(R.id.bottom_sheet_background);
        bottomSheetBackground.setOnClickListener(v -> {
            closeBottomSheet();
        });
    }

    /**
     * The background fades in over 300 ms, and the sheet expands only when the fade ends.
     */
    private void openBottomSheet() {
        trackingService.track(forwardTracking, TKey.MORE_MENUE.getValue());
        bottomSheetBackground.setAlpha(0f);
        bottomSheetBackground.setVisibility(View.VISIBLE);
        bottomSheetBackground.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * The sheet hides at once. The background becomes GONE after a 300 ms fade, which is the
     * visibility that onBackPressed checks.
     */
    private void closeBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBackground.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottomSheetBackground.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Recomputes availability for a new ticket count. Old flags are saved, and every category is
     * reset. A group-rule category becomes available when there is no filter or when it is the
     * filtered one. A quantity match makes it available with no filter, or only for the filtered
     * category. Any changed flag triggers a full map update; otherwise only the selection is
     * redrawn. The index is then stored.
     */
    @Override
    public void setSeat(int ticketSelectionCount) {
        boolean changed = false;
        MgPriceCategoryList mgPriceCategoryList = (MgPriceCategoryList) initialDataMap.get(PRICECATEGORIES);
        if (mgPriceCategoryList == null) {
            Log.e(TAG, "setSeat mgPriceCategoryList is null");
            return;
        }
        MgPriceCategory mgPriceCategories[] = mgPriceCategoryList.getPriceCategoryList();
        if (mgPriceCategories == null) {
            Log.e(TAG, "setSeat priceCategoryList is null");
            return;
        }

        // One saved flag per category, in list order. The comparison loop below relies on the same
        // order.
        boolean status[] = new boolean[priceCategories.size()];
        int i = 0;
        for (PriceCategory priceCategory : priceCategories) {
            status[i] = priceCategory.isAvailable();
            i++;
            priceCategory.setAvailable(false);
            String quantities[] = null;
            for (MgPriceCategory mgPriceCategory : mgPriceCategories) {
                if (priceCategory.getId().equals(mgPriceCategory.getId())) {
                    quantities = mgPriceCategory.getQuantity();
                    break;
                }
            }
            if (currentPriceCategory == null) {
                if (priceCategory.getGroupTicketRule() != null) {
                    priceCategory.setAvailable(true);
                }
            } else if (currentPriceCategory != null && priceCategory.getId().equals(currentPriceCategory.getId())) {
                if (priceCategory.getGroupTicketRule() != null) {
                    priceCategory.setAvailable(true);
                }
            }
            if (quantities != null) {
                for (String quantity : quantities) {
                    if (ticketSelectionCount == getInt(quantity)) {
                        if (currentPriceCategory == null) {
                            priceCategory.setAvailable(true);
                            break;
                        }
                        if (currentPriceCategory.getId().equals(priceCategory.getId())) {
                            priceCategory.setAvailable(true);
                        }
                        break;
                    }
                }
            }
        }
        i = 0;

        for (PriceCategory priceCategory : priceCategories) {
            if (status[i] != priceCategory.isAvailable()) {
                changed = true;
                break;
            }
            i++;
        }
        mapView.setTicketSelectionCount(ticketSelectionCount);
        if (changed) {
            mapView.updateAfterSeatChange();
        } else {
            mapView.updateSelection();
        }
        setSelectedPkState();

        if (seatInfoView.isVisible()) {
            hideSeatInfoView();
        }

    }

    /**
     * Runs on the UI thread and needs a loaded map. The reduction hint is shown only when state
     * reductionsExist is true; null or false hides it. On tablets the dialog opens at x -380,
     * level with the toolbar. Exceptions are only logged.
     */
    private void startPriceCatFilter() {
        runOnUiThread(() -> {
            try {
                if (currentSeatMap != null) {
                    String eventId = getIntent().getStringExtra(EVENT_ID);
                    String eventSeriesId = getIntent().getStringExtra(EVENT_SERIES_ID);
                    String infoText = null;
                    if (initialDataMap.get(REDUCTIONHINTTEXT) != null) {
                        infoText = initialDataMap.get(REDUCTIONHINTTEXT).toString();
                    }
                    Object freeMode = stateService.get(Arrays.asList("detB", eventSeriesId, eventId, "reductionsExist"));
                    if (freeMode == null || (freeMode instanceof Boolean && !(Boolean) freeMode)) {
                        infoText = null;
                    }
                    ArrayList<Object> memberClubPaths= new ArrayList<Object>(Arrays.asList(
                            "detB", new Double(seatmapInitial.getEventSeriesId()), new Double(seatmapInitial.getEventId()), "labels", "memberclubText"));


                    PriceCategoryDialog dialog;
                        if (deviceInfo.isTablet()) {
                            dialog = new PriceCategoryDialog(this, this, currentPriceCategory, currentSeatMap.getPriceCategories(),
                                    infoText, true, forwardTracking, this,(String) initialDataMap.get(CTT_HINT_TEXT), (String) initialDataMap.get(CTT_DETAIL_TEXT), memberClubPaths);
                        } else {
                            dialog = new PriceCategoryDialog(this, this, currentPriceCategory, currentSeatMap.getPriceCategories(),
                                    infoText, forwardTracking, this,(String) initialDataMap.get(CTT_HINT_TEXT), (String) initialDataMap.get(CTT_DETAIL_TEXT), memberClubPaths);
                        }
                    if (deviceInfo.isTablet()) {
                        dialog.setPosition(-380, (int) toolbar.getY());
                    }
                    dialog.show();


                } else {
                    Log.e(TAG, "currentSeatMap is null");
                }
            } catch (Exception e) {
                Log.w(TAG, "startPriceCatFilter", e);
            }
        });
    }

    /**
     * Uses the matching instance from priceCategories, so the availability flags are set on the
     * list the view holds. An id that is not in the list still sets the field, but nothing else
     * updates.
     */
    @Override
    public void setPKFilter(PriceCategory priceCategory) {
        currentPriceCategory = priceCategory;
        if (currentPriceCategory != null) {
            for (PriceCategory pc : priceCategories) {
                if (currentPriceCategory.getId().equals(pc.getId())) {
                    setCurrentPriceCategory(pc);
                    break;
                }
            }
        } else {
            setCurrentPriceCategory(null);
        }
    }

    /**
     * Returns 0 for null or unparsable input, so "10+" counts as 0.
     */
    private int getInt(String value) {
        int intValue = 0;
        try {
            intValue = Integer.parseInt(value);
        } catch (Exception e) {
            Log.w(TAG, "Cannot parse '" + value + "' to int", e);
        }
        return intValue;
    }

    /**
     * On phones the "more" tooltip shows if the hint rules allow it; otherwise, and always on
     * tablets, the panorama tooltip is tried.
     */
    @Override
    public void priceCategoryWillClose() {
        if (!deviceInfo.isTablet()) {
            String text = l10NService.getString("ux_app_tooltip_seatmap_more");
            tooltip = new Tooltip(text, "more", "more", 3, 0, false, languageUtils.isRTL());

            if (hintService.allowTooltipByRules(tooltip) && toolbar != null) {
                View view = toolbar.findViewById(R.id.seatmap_more);

                showTooltip(view);
            } else {
                showTooltipForPanoramaPreview();
            }
        } else {
            showTooltipForPanoramaPreview();
        }
    }

    /**
     * Positions the tooltip from the view's on-screen location and sets a pin for top or bottom
     * tooltips. Clicking or touching outside dismisses it and chains to the panorama tooltip.
     */
    private TooltipHelper prepareTooltip(View touchedView) {
        TooltipHelper helper = new TooltipHelper(tooltip);
        helper.calculateTextHeightInDp();
        int y[] = new int[2];
        touchedView.getLocationOnScreen(y);
        tooltip.setViewPosition(y[0], y[1]);
        tooltip.setLifecycleOwner(this);
        if (tooltip.getPosition() == Tooltip.Position.BOTTOM || tooltip.getPosition() == Tooltip.Position.TOP) {
            tooltip.setPinPosition(TooltipHelper.calculateRelativePinPosition(touchedView.getWidth(), y[0], deviceInfo.getWidthInPx(), tooltip.getRelativeWidth(), languageUtils.isRTL()));
        }
        tooltip.setOnBalloonClickListener(view -> {
            helper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
            showTooltipForPanoramaPreview();
        });

        tooltip.setOnBalloonOutsideTouchListener((v, event) -> {
            helper.getBalloon().dismissWithDelay(TooltipHelper.TOOLTIP_DELAY_DISMISS);
            showTooltipForPanoramaPreview();
        });
        return helper;
    }

    /**
     * The rules are checked again after the delay. The haptic tick follows 110 ms after the
     * balloon appears. Updating the preferences lets the hint rules limit how often this tooltip
     * shows.
     */
    private void initTooltip(View view) {
        try {
            if (tooltip != null && hintService.allowTooltipByRules(tooltip)) {
                tooltipHelper = prepareTooltip(view);
                tooltipHelper.finishBalloon();
                tooltipHelper.showBalloon(view);
                hapticFeedbackHandler = new Handler();
                hapticFeedbackHandler.postDelayed(() -> hintService.hapticFeedback(30), 110);
                hintService.updateTooltipPreferences(tooltipHelper.getTooltip().getType());
            }
        } catch (Exception e) {
            Log.e(TAG, "initTooltip", e);
        }
    }

    /**
     * Each call waits one second on a new handler.
     */
    private void showTooltip(View touchedView) {
        toolTipHandler = new Handler();
        toolTipHandler.postDelayed(() -> initTooltip(touchedView), 1000);
    }

    /**
     * Until the first valid selection, every focus gain slides the toolbar in from above. It
     * starts at -(height + 30 dp) and, after 300 ms, ends 16 dp below its origin. With a height of
     * 168 px at 3 px per dp it goes from -258 to 48.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!buttonBarShowed) {
                int px = getResources().getDimensionPixelOffset(R.dimen.one_dp);

                int y = toolbar.getHeight() + (int) (px * 30);
                toolbar.setY(-y);
                toolbar.post(() -> {
                    toolbar.animate().setStartDelay(300L).y(toolbar.getY() + y + (int) (px * 16)).start();
                });
            }
        }
    }

    /**
     * Shown only when the 360 preview is on screen, meaning its translation is not negative, and
     * the hint rules allow it.
     */
    private void showTooltipForPanoramaPreview() {
        if (panoramaPreview360 == null) {
            return;
        }
        if (panoramaPreview360.getTranslationX() < 0) {
            return; //Panorama View off screen
        }
        if (tooltip != null && tooltip.getId() == "panorama_preview_button") {
            return; //tooltip already in queue
        }
        String text = l10NService.getString("ux_app_tooltip_panorama_preview");
        tooltip = new Tooltip(text, "panorama_preview_button", "panorama_preview", 0, 1, false, languageUtils.isRTL());
        if (hintService.allowTooltipByRules(tooltip)) {
            showTooltip(panoramaPreview360);
        }
    }

    /**
     * A null argument leaves that value unchanged. A new base URL goes to both seatmapInitial and
     * the loaded map.
     */
    @Override
    public void setRefreshedTokenData(String newBaseUrl, Long seatMapExpirationTime) {
        if (newBaseUrl != null) {
            seatmapInitial.setSeatmapBaseUrl(newBaseUrl);
            if (currentSeatMap != null) {
                currentSeatMap.setBaseUrl(newBaseUrl);
            }
        }
        if (seatMapExpirationTime != null) {
            seatmapInitial.setExpiryTime(seatMapExpirationTime);
        }

    }

    /**
     * Like the two getters below, this reads seatmapInitial, so it requires a parsed initial
     * response.
     */
    @Override
    public String getBaseUrl() {
        return seatmapInitial.getSeatmapBaseUrl();
    }

    @Override
    public String getRefreshUrl() {
        return seatmapInitial.getRefreshUrl();
    }

    @Override
    public Long getExpiryTime() {
        return seatmapInitial.getExpiryTime();
    }

    /**
     * Reads detB, series id, event id, transfer from state. A missing entry yields a new empty
     * map, which loadInitialData then posts as the body.
     */
    @Override
    public Map<String, Object> getHandsonDTO() {
        String eventId = getIntent().getStringExtra(EVENT_ID);
        String eventSeriesId = getIntent().getStringExtra(EVENT_SERIES_ID);
        Object o = stateService.get(Arrays.asList("detB", eventSeriesId, eventId, "transfer"));
        Map<String, Object> handsOnDTO = new HashMap<>();
        if (o != null) {
            handsOnDTO = Type.asMap(o);
        }
        return handsOnDTO;
    }
}
