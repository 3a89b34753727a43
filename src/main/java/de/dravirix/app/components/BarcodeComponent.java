/*
 * Shows a ticket barcode image, or a replacement text before its validity time, and reveals the
 * barcode by itself once that time passes. updateView works out how many milliseconds remain until
 * validFrom. At zero or below it loads the image; otherwise it shows the text and schedules a
 * delayed rerun of updateView on the main looper. The delayed callback, onResume, onPause and
 * onDestroy share the pending handler and the brightness disposable. Brightness is requested only
 * while the image is visible and the component is resumed, and it is released on pause.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.dravirix.app.Component;
import de.dravirix.app.GlideApp;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The barcode of a ticket, loaded as image. Before validFrom the barcode is hidden and timeText is
 * shown instead; the barcode appears by itself once that time is reached. While a barcode is shown
 * the screen is made bright for the scanner.
 */
@TemplateName("barcode")
public class BarcodeComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_BARCODE_URL = PropertyDefinition.binding("barcodeUrl", PropertyType.URL,
            "URL of the barcode image");
    private static final PropertyDefinition BINDING_VALID_FROM = PropertyDefinition.binding("validFrom", PropertyType.STRING,
            "UTC time (yyyy-MM-ddTHH:mm:ssZ) from which the barcode is shown");
    private static final PropertyDefinition BINDING_TIME_TEXT = PropertyDefinition.binding("timeText", PropertyType.STRING,
            "text shown instead of the barcode before validFrom");
    private static final PropertyDefinition STYLE_ASPECT_RATIO = PropertyDefinition.style("aspectRatio", PropertyType.FLOAT,
            "width to height of the barcode (as float or as 1:1, 3:1 ...)");

    private Binding barcodeUrlBinding;
    private Binding validFromBinding;
    private Binding timeTextBinding;

    private AspectRatioView aspectRatioView;
    private ImageView barcodeImageView;
    private TextView timeTextView;
    /**
     * URL last handed to Glide; updateView compares against it so repeated updates with the same
     * URL do not start a new load.
     */
    private String loadedUrl;
    /**
     * Holds the single pending reveal callback; scheduleReveal replaces it and cancelReveal clears
     * it.
     */
    private Handler revealHandler;
    private Disposable brightnessDisposable;

    public BarcodeComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        barcodeUrlBinding = section.binding(BINDING_BARCODE_URL.getName());
        validFromBinding = section.binding(BINDING_VALID_FROM.getName());
        timeTextBinding = section.binding(BINDING_TIME_TEXT.getName());
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ticket_barcode_view, null);
        aspectRatioView = view.findViewById(R.id.aspect_ration_barcode);
        barcodeImageView = view.findViewById(R.id.barcode_image_view);
        timeTextView = view.findViewById(R.id.barcode_time_text);
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        Object aspectRatio = getStyle(STYLE_ASPECT_RATIO.getName(), deviceInfo);
        if (aspectRatio != null) {
            aspectRatioView.setAspectRatio(Type.asString(aspectRatio));
        }

        long waitMillis = millisUntilValid(validFromBinding.getString(createEnvironment()));
        boolean showBarcode = waitMillis <= 0;
        // INVISIBLE rather than GONE keeps the image's layout space while the time text is shown.
        barcodeImageView.setVisibility(showBarcode ? View.VISIBLE : View.INVISIBLE);
        timeTextView.setVisibility(showBarcode ? View.GONE : View.VISIBLE);
        if (showBarcode) {
            String url = barcodeUrlBinding.getString(createEnvironment());
            // An empty URL leaves whatever image is already loaded, and a URL equal to loadedUrl
            // is skipped.
            if (StringUtil.isNotEmpty(url) && !url.equals(loadedUrl)) {
                loadedUrl = url;
                GlideApp.with(getContext()).load(url).into(barcodeImageView);
            }
        } else {
            String timeText = timeTextBinding.getString(createEnvironment());
            timeTextView.setText(timeText != null ? l10NService.getString(timeText) : "");
            scheduleReveal(waitMillis);
        }
        updateViewDisplay(getView());
    }

    /**
     * An empty or unreadable time counts as reached.
     */
    private long millisUntilValid(String utcDate) {
        // The literal string "Null" is treated like an empty value; both mean the barcode is shown
        // at once.
        if (StringUtil.isEmpty(utcDate) || "Null".equals(utcDate)) {
            return 0;
        }
        try {
            // The result is validFrom minus the current time in milliseconds; a time already past
            // gives a negative value, which updateView treats as reached.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(utcDate).getTime() - new Date().getTime();
        } catch (Exception e) {
            Log.w(TAG, "validFrom '" + utcDate + "'", e);
            return 0;
        }
    }

    private void scheduleReveal(long waitMillis) {
        // An earlier pending reveal is removed first, so repeated updateView calls before
        // validFrom leave exactly one callback.
        cancelReveal();
        revealHandler = new Handler(Looper.getMainLooper());
        // hasView stops the callback if the view is already gone. The 500 ms margin lets the rerun
        // land after validFrom: a wait of 3000 ms fires at 3500 ms, when millisUntilValid is below
        // zero. If the time is still not reached, updateView schedules again. Brightness is
        // requested here only when the component is resumed, none is held yet, and the image
        // really became visible.
        revealHandler.postDelayed(() -> {
            if (hasView()) {
                updateView();
                if (isResumed() && brightnessDisposable == null && barcodeImageView.getVisibility() == View.VISIBLE) {
                    brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());
                }
            }
        }, waitMillis + 500);
    }

    private void cancelReveal() {
        if (revealHandler != null) {
            // Passing null removes every callback and message posted to this handler.
            revealHandler.removeCallbacksAndMessages(null);
            revealHandler = null;
        }
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // Brightness is requested only when the barcode is already visible; before validFrom the
        // reveal callback requests it instead.
        if (resumed && barcodeImageView != null && barcodeImageView.getVisibility() == View.VISIBLE) {
            brightnessDisposable = deviceInfo.setScreenBrightness(TAG, getContext());
        }
        return resumed;
    }

    @Override
    public void onPause() {
        // Disposing releases the brightness request, and clearing the field lets onResume or the
        // reveal callback request it again.
        if (brightnessDisposable != null) {
            brightnessDisposable.dispose();
            brightnessDisposable = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps a pending reveal from running updateView after the component is
        // destroyed.
        cancelReveal();
        super.onDestroy();
    }
}
