/*
 * Extends the web view component with special link handling and a bottom sheet taken from the
 * hosting activity's layout. createView installs a web view client that sends spotify: and market:
 * links to other apps as StartActivityEvents on the bus and reloads htmlUrl when about:blank is
 * requested. When the targetUrl binding yields a value, it fills the activity's bottom sheet with
 * a button that posts the click action and an optional like row that tracks the tap and posts the
 * addLike action. Scrolling up expands the sheet and scrolling down hides it. Without targetUrl,
 * the sheet is hidden.
 */
package de.dravirix.app.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.activities.add.BasicWebViewClient;
import de.dravirix.app.bus.ActionEvent;
import de.dravirix.app.bus.StartActivityEvent;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Action;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.CustomWebView;

import java.util.Arrays;
import java.util.Map;

@TemplateName("news webview")
public class NewsWebViewComponent extends WebViewComponent {
    /**
     * Passed to BasicWebViewClient and used as the log tag in createView.
     */
    private static String TAG = "NewsWebViewComponent";

    private static final PropertyDefinition TARGET_URL_BINDING = PropertyDefinition.binding(
            "targetUrl", PropertyType.STRING, "the target url for bottom sheet");
    private static final PropertyDefinition BUTTON_LABEL_BINDING = PropertyDefinition.binding(
            "buttonLabel", PropertyType.STRING, "label for button in BottomSheet");
    private static final PropertyDefinition ADD_LIKE_URL_BINDING = PropertyDefinition.binding(
            "canLike", PropertyType.BOOLEAN, "if the like layout should be displayed");
    /**
     * In createView, click is posted by the bottom sheet button and addLike by the like row.
     */
    private static final PropertyDefinition ACTION_BUTTON_CLICK = PropertyDefinition.action(
            "click", "triggered when this component is ready to be displayed");
    private static final PropertyDefinition ACTION_ADD_ARTIST = PropertyDefinition.action(
            "addLike", "triggered when this component is done displaying");
    private static final PropertyDefinition BINDING_CLICK_TRACKING= PropertyDefinition.binding(
            "clickTracking", PropertyType.STRING, "clickTracking");

    /**
     * Filled from the clickTracking binding only when the bottom sheet is built. It stays null if
     * parsing fails, and the like tap then sends no tracking.
     */
    Map<String, Object> tracking = null;

    private Action buttonClickAction;
    private Action addArtistAction;

    private Binding targetUrlBinding;
    private Binding buttonLabelBinding;
    private Binding canLikeBinding;
    private Binding clickTrackingBinding;

    public NewsWebViewComponent(Context context, Section section, Component parent) {
        super(context, section, parent);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);

        targetUrlBinding = section.binding(TARGET_URL_BINDING.getName());
        buttonLabelBinding = section.binding(BUTTON_LABEL_BINDING.getName());
        canLikeBinding = section.binding(ADD_LIKE_URL_BINDING.getName());
        clickTrackingBinding = section.binding(BINDING_CLICK_TRACKING.getName());
    }

    @Override
    protected void setupActions(Section section) {
        super.setupActions(section);

        buttonClickAction = section.getAction(ACTION_BUTTON_CLICK.getName());
        addArtistAction = section.getAction(ACTION_ADD_ARTIST.getName());
    }

    @Override
    public View createView() {
        // This Environment serves every binding read in this method except the tracking read,
        // which creates its own.
        Environment environment = createEnvironment();

        CustomWebView webView = createWebView(getContext());

        webView.setWebViewClient(new BasicWebViewClient(TAG) {

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String urlScheme = uri.getScheme();

                // A spotify link is consumed even when the package checked in isSpotifyInstalled
                // is missing, so the web view never tries to load it.
                if (urlScheme.equals("spotify")) {
                    if (isSpotifyInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.putExtra(Intent.EXTRA_REFERRER,
                                Uri.parse("android-app://" + appContext.getPackageName()));
                        // The activity start goes through the bus rather than a direct
                        // startActivity call.
                        bus.post(new StartActivityEvent(intent));
                    }
                    return true;
                }

                else if (urlScheme.equals("market")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    bus.post(new StartActivityEvent(intent));
                    return true;
                }

                else if (url.equals("about:blank")) {
                    // htmlUrl comes from WebViewComponent, so a navigation to about:blank reloads
                    // the component's own page instead.
                    webView.loadUrl(htmlUrl);
                    return true;
                }

                // Any other URL is left to BasicWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The cast requires the component's context to be an Activity whose layout contains
        // bottom_sheet.
        CardView bottomSheet = ((Activity) getContext()).findViewById(R.id.bottom_sheet);

        String targetUrl = targetUrlBinding.getString(environment);
        // Only the presence of targetUrl is checked; its value is not used further here.
        if (targetUrl != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

            LinearLayout bottomSheetContent =
                    ((Activity) getContext()).findViewById(R.id.bottom_sheet_content);

            // hide default bottom sheet header
            ((Activity) getContext()).findViewById(R.id.bottom_sheet_header).setVisibility(View.GONE);

            // Expansion is posted to the sheet's message queue, so it runs after createView has
            // returned.
            bottomSheet.post(() -> showBottomSheet(bottomSheetBehavior));

            try {
                // A ScriptingException is logged and leaves tracking null; the rest of the sheet
                // is still built.
                tracking = Type.asMap(clickTrackingBinding.getValue(createEnvironment()));
            }
            catch (ScriptingException exc) {
                Log.e("NewsWebViewComponent", "clickTracking can't be parsed!", exc);
            }

            /* set content to the bottom sheet*/
            View likeButtonView = LayoutInflater.from(getContext())
                    .inflate(R.layout.news_detail_bottom_sheet_content, null);
            // The content is inflated without a parent, then appended to the existing
            // bottom_sheet_content layout.
            bottomSheetContent.addView(likeButtonView);

            Button bsButton = bottomSheetContent
                    .findViewById(R.id.news_detail_bottom_sheet_button);
            // The button label comes from the buttonLabel binding, evaluated in the same
            // Environment as targetUrl.
            bsButton.setText(buttonLabelBinding.getString(environment));

            bsButton.setOnClickListener(click -> bus.post(new ActionEvent(buttonClickAction, this)));

            LinearLayout likeLayout = bottomSheetContent
                    .findViewById(R.id.news_detail_bottom_sheet_like_layout);

            Boolean canLike = canLikeBinding.getBoolean(environment);
            // Only an explicit false hides the like row; null and true both show it.
            if (canLike != null && !canLike) {
                likeLayout.setVisibility(View.GONE);
            }
            else {
                TextView bottomSheetTitle = bottomSheetContent
                        .findViewById(R.id.news_detail_bottom_sheet_text);
                bottomSheetTitle.setText(
                        l10NService.getString(R.string.ux_newsdetail_add_to_favorit));

                // A tap hides the sheet and the row, so the like cannot be sent twice from this
                // view. It sends click_add_like tracking when available, then posts addLike.
                likeLayout.setOnClickListener(click -> {
                    hideBottomSheet(bottomSheetBehavior);
                    likeLayout.setVisibility(View.GONE);
                    if(tracking != null) {
                        trackingService.track(tracking, Arrays.asList("click_add_like"));
                    }

                    bus.post(new ActionEvent(addArtistAction, this));
                });
            }

            //setting scroll listener
            webView.setOnScrollChangedCallback((x, y, oldX, oldY) -> {
                // Going from oldY 200 to y 120 expands the sheet unless it is already expanded.
                // Going from 120 to 200 hides it unless it is already hidden. An unchanged y does
                // nothing.
                if (y < oldY && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    showBottomSheet(bottomSheetBehavior);
                } else if (y > oldY && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    hideBottomSheet(bottomSheetBehavior);
                }
            });
        }

        else {
            bottomSheet.setVisibility(View.GONE);
        }

        return webView;
    }

    private void showBottomSheet(BottomSheetBehavior behavior) {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void hideBottomSheet(BottomSheetBehavior behavior) {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private boolean isSpotifyInstalled() {
        PackageManager pm = appContext.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; flag
            // 0 asks for no extra details.
            pm.getPackageInfo("com.spotify.music", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException exc) {
            return false;
        }
    }
}
