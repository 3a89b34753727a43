/*
 * Shows the wallet button image. On tap it passes the current jwtUrl binding value and the hosting
 * Activity to GoogleWalletService, which loads the token and saves the pass. The returned
 * Disposable is kept so that a new tap or onDestroy can dispose it. Visibility follows display(),
 * which also requires the service and its wallet API, and both services are field-injected after
 * the base constructor has run.
 */
package de.dravirix.app.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import de.dravirix.app.Component;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.GoogleWalletService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

/**
 * The "add to Google Wallet" button. A tap fetches the pass as a signed token from jwtUrl and hands
 * it to Google Wallet. The button is hidden on devices without the wallet.
 */
@TemplateName("google wallet")
public class GoogleWalletComponent extends AbstractComponent {

    private static final PropertyDefinition BINDING_JWT_URL = PropertyDefinition.binding("jwtUrl", PropertyType.URL,
            "URL answering the pass as signed JWT");
    private static final String MODEL_TRACKING = "tracking";

    @Inject
    GoogleWalletService googleWalletService;

    @Inject
    TrackingService trackingService;

    private Binding jwtUrlBinding;
    private Disposable walletDisposable;

    public GoogleWalletComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        // Until this call returns, googleWalletService is null, which display() checks for.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        jwtUrlBinding = section.binding(BINDING_JWT_URL.getName());
    }

    @Override
    protected View createView() {
        ImageView button = new ImageView(getContext());
        button.setAdjustViewBounds(true);
        button.setImageResource(googleWalletService.getWalletImageResourceID());
        button.setOnClickListener(v -> addToWallet());
        return button;
    }

    private void addToWallet() {
        String jwtUrl = jwtUrlBinding.getString(createEnvironment());
        // The URL is read at tap time, so it reflects the latest binding state. Nothing happens
        // when it is empty or when the context is not an Activity, since the service call needs
        // one.
        if (StringUtil.isEmpty(jwtUrl) || !(getContext() instanceof Activity)) {
            return;
        }
        // An optional tracking map from the model is sent before the load starts. A missing or
        // non-map value is skipped.
        Map<String, Object> tracking = Type.asMap(getModelValue(MODEL_TRACKING));
        if (tracking != null) {
            trackingService.track(tracking);
        }
        // Disposing the earlier load's Disposable means that after two quick taps only the second
        // load is held.
        if (walletDisposable != null) {
            walletDisposable.dispose();
        }
        walletDisposable = googleWalletService.loadJWTTokenAndSave2Wallet(jwtUrl, (Activity) getContext());
    }

    @Override
    public boolean display() {
        return super.display() && googleWalletService != null && googleWalletService.hasWalletApi();
    }

    @Override
    public void updateView() {
        super.updateView();
        updateViewDisplay(getView());
    }

    @Override
    public void onDestroy() {
        if (walletDisposable != null) {
            walletDisposable.dispose();
            walletDisposable = null;
        }
        super.onDestroy();
    }
}
