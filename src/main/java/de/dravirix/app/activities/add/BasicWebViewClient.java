/*
 * Web view client whose only change is reporting main-frame load failures. The failing URL, error
 * code and description are logged under the tag the owner gave, then a localized error alert is
 * shown in the web view's context. Its services are injected in the constructor.
 */
package de.dravirix.app.activities.add;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

/**
 * Web view client shared by the app's web views. A page that fails to load in the main frame is
 * logged under the owner's tag and reported to the user with an error alert.
 */
public class BasicWebViewClient extends WebViewClient {

    @Inject
    L10NService l10NService;
    @Inject
    NativeViewBuildService nativeViewBuildService;

    /**
     * Log tag of the owning screen, fixed at construction.
     */
    private final String tag;

    public BasicWebViewClient(String tag) {
        // Injecting here makes the services ready before the web view can report any error.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        this.tag = tag;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failing sub-resources (images, scripts) leave the page usable, so only the page itself
        // is reported.
        if (request.isForMainFrame()) {
            Log.w(tag, "onReceivedError " + request.getUrl() + " : " + error.getErrorCode() + " " + error.getDescription());
            // The alert text is always the no-connection message, whatever the error code.
            nativeViewBuildService.showSimpleAlert(view.getContext(),
                    l10NService.getString(R.string.ux_servererror_headline_error),
                    l10NService.getString(R.string.ux_networkerror_no_connect_text), true);
        }
    }
}
