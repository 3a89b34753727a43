/*
 * Shows an Overlay, passed as a serializable intent extra, as paged content in a ViewPager with
 * optional cancel, OK and secondary buttons. Each page view and click is reported to the tracking
 * service. onCreate finishes early without overlay data. Otherwise it wires the buttons, sizes
 * tablet margins, fills the pager and indicator, and then adjusts the bottom spacing to match
 * which buttons and indicator are visible. A button either hands an in-app link to the inherited
 * viewModel or finishes, and any activity result returning here finishes the overlay. The pause,
 * resume and destroy callbacks are forwarded to the adapter's web views.
 */
package de.dravirix.app.activities.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.activities.overlay.pojo.Overlay;
import de.dravirix.app.activities.overlay.pojo.OverlayButton;
import de.dravirix.app.activities.overlay.pojo.OverlayPage;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.views.PageIndicatorView;

import java.util.Arrays;

import javax.inject.Inject;

public class OverlayActivity extends ComponentContentActivity {

    private final static String TAG = OverlayActivity.class.getSimpleName();
    /**
     * These include keys label the kind of close or continue in tracking calls: a tap outside the
     * frame, the OK or secondary button, and the cancel button or back press.
     */
    private static final String OVERLAY_TRACKING_CLOSE_OUTSIDE_FRAME_INCLUDE_KEY = "close_outside_frame";
    private static final String OVERLAY_TRACKING_CONTINUE_INCLUDE_KEY = "continue";
    private static final String OVERLAY_TRACKING_CLOSE_INCLUDE_KEY = "close";

    @Inject
    L10NService l10NService;

    @Inject
    TrackingService trackingService;

    @Inject
    DeviceInfo deviceInfo;

    private Overlay overlay;

    private OverlayPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because deviceInfo, l10NService and trackingService are all
        // used further down in onCreate.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        // Without overlay data the activity finishes before any layout is set and adapter stays
        // null, which the null checks in onPause, onResume and onDestroy account for.
        overlay = (Overlay) getIntent().getSerializableExtra("overlay");
        if (overlay == null) {
            Log.w(TAG, "No overlay data provided! Finishing....");
            finish();
            return;
        }
        setContentView(R.layout.activity_overlay);

        // A tap on the background frame counts as closing outside the frame.
        FrameLayout background = findViewById(R.id.overlay_background);
        background.setOnClickListener(l -> {
            trackingService.track(overlay.getClickTracking(), Arrays.asList(OVERLAY_TRACKING_CLOSE_OUTSIDE_FRAME_INCLUDE_KEY));
            finish();
        });

        ImageView btnCancel = findViewById(R.id.overlay_btn_cancel);

        Button btnOk = findViewById(R.id.overlay_btn_ok);
        Button btnSecondary = findViewById(R.id.overlay_btn_secondary);

        // The booleans say whether each button is shown, and they decide the bottom spacing
        // further down.
        boolean isOkButtonDisplayed = initOkButton(btnOk);
        initCancelButton(btnCancel);
        boolean isSecondaryButtonDisplayed = initSecondaryButton(btnSecondary);

        // Tablets get equal top and bottom margins tied to screen height: one twentieth in
        // landscape and one tenth in portrait. For example, a height of 1600 px in portrait gives
        // 160 px each side, and a height of 1200 px in landscape gives 60 px.
        if (deviceInfo.isTablet()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float scale = displayMetrics.heightPixels;

            double margin = (deviceInfo.isLandscape()) ? (scale / 20) : (scale / 10);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) background.getLayoutParams();
            layoutParams.topMargin = (int) margin;
            layoutParams.bottomMargin = (int) margin;
            background.setLayoutParams(layoutParams);
        }

        ViewPager viewPager = findViewById(R.id.overlay_view_pager);

        adapter = new OverlayPagerAdapter(l10NService);
        adapter.set(Arrays.asList(overlay.getPages()));

        // Keeps up to five pages on each side of the current one alive, so pages are not rebuilt
        // while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        // onPageSelected does not fire for the first page shown, so page 0 is tracked here. This
        // requires the overlay to have at least one page.
        trackingService.track(overlay.getPages()[0].getPageTracking());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position indexes overlay.getPages() directly, which relies on the adapter
                // holding the pages in the same order.
                trackingService.track(overlay.getPages()[position].getPageTracking());
            }
        });

        PageIndicatorView pageIndicatorView = findViewById(R.id.overlay_page_indicator);
        pageIndicatorView.setViewPager(viewPager);

        boolean shouldDisplayPageIndicatorView = true;
        // A single page needs no indicator. The flag is read again below to decide whether the
        // shadow is hidden.
        if (overlay.getPages().length <= 1) {
            shouldDisplayPageIndicatorView = false;
            pageIndicatorView.setVisibility(View.GONE);
        }

        // With neither bottom button shown, the indicator gets a 32 dp bottom margin instead. The
        // density is cast to int before multiplying, so density 3.0 gives 96 px.
        if ((!isOkButtonDisplayed && !isSecondaryButtonDisplayed)) {
            if (pageIndicatorView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pageIndicatorView.getLayoutParams();
                layoutParams.bottomMargin = (int) getResources().getDisplayMetrics().density * 32;
                pageIndicatorView.setLayoutParams(layoutParams);
            }
            // If the indicator is hidden as well, nothing is left below the pager, so its shadow
            // goes too.
            if (!shouldDisplayPageIndicatorView) {
                findViewById(R.id.bottom_sheet_shadow).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cancel button is an icon, so its accessibility text comes from the localization service
     * rather than from the overlay data.
     */
    private void initCancelButton(ImageView btnCancel) {
        OverlayButton overlayButton = overlay.getCancelButton();
        if (overlayButton != null) {
            btnCancel.setContentDescription(l10NService.getString("ux_axs_action_back"));
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(v -> {
                trackingService.track(overlayButton.getClickTracking(), Arrays.asList(OVERLAY_TRACKING_CLOSE_INCLUDE_KEY));
                finish();
            });
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * The result reports whether the OK button is shown. With an in-app link, the click hands
     * navigation to viewModel without finishing here. Without one, the click just closes the
     * overlay.
     */
    private boolean initOkButton(Button btnOk) {
        OverlayButton overlayButton = overlay.getOkButton();
        if (overlayButton != null) {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(overlayButton.getText());
            btnOk.setContentDescription(overlayButton.getText());

            btnOk.setOnClickListener(v -> {
                trackingService.track(overlayButton.getClickTracking(), Arrays.asList(OVERLAY_TRACKING_CONTINUE_INCLUDE_KEY));
                if (!StringUtil.isEmpty(overlayButton.getInAppLink())) {
                    viewModel.handleInAppLink(overlayButton.getInAppLink(), null);
                } else {
                    finish();
                }
            });

            return true;
        } else {
            btnOk.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Works like initOkButton and tracks clicks with the same continue key, so the two buttons
     * differ in tracking only by each button's own click tracking.
     */
    private boolean initSecondaryButton(Button btnSecondary) {
        OverlayButton overlayButton = overlay.getSecondaryButton();
        if (overlayButton != null) {
            btnSecondary.setVisibility(View.VISIBLE);
            btnSecondary.setText(overlayButton.getText());
            btnSecondary.setContentDescription(overlayButton.getText());

            btnSecondary.setOnClickListener(v -> {
                trackingService.track(overlayButton.getClickTracking(), Arrays.asList(OVERLAY_TRACKING_CONTINUE_INCLUDE_KEY));
                if (!StringUtil.isEmpty(overlayButton.getInAppLink())) {
                    viewModel.handleInAppLink(overlayButton.getInAppLink(), null);
                } else {
                    finish();
                }
            });

            return true;
        } else {
            btnSecondary.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * This is the same layout that onCreate sets directly.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_overlay;
    }

    @Override
    public void restartApp() {

    }

    /**
     * Any result coming back, whatever its request or result code, closes the overlay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        finish();
    }

    /**
     * The adapter is null when onCreate finished early, so each lifecycle forward checks it first.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.pauseWebViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.resumeWebViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.destroyWebViews();
        }
    }

    /**
     * super.onBackPressed finishes the activity first. The close is tracked afterwards, and only
     * when a cancel button is defined.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (overlay.getCancelButton() != null) {
            trackingService.track(overlay.getCancelButton().getClickTracking(), Arrays.asList(OVERLAY_TRACKING_CLOSE_INCLUDE_KEY));
        }
    }
}
