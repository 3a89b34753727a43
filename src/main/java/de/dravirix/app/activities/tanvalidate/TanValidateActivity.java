/*
 * Hosts the TAN validation steps. onCreate injects the activity's own fields through the
 * application component after the base setup. prepareViews installs the toolbar as action bar with
 * an up button, and onLoadSection only restarts the postponed enter transition. getPhoneNumber and
 * getEventId read the page model from the intent extras on every call, so they return null when an
 * extra was not passed.
 */
package de.dravirix.app.activities.tanvalidate;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import de.dravirix.app.R;
import de.dravirix.app.activities.ComponentContentActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * The "tan validate page": validates the phone number of the passes with an SMS TAN. The page
 * model (phone number, event id) comes as intent extras; the steps are the fragments of
 * nav_graph_pass_tan. Ends with RESULT_OK once the TAN is accepted.
 */
public class TanValidateActivity extends ComponentContentActivity {

    private static final String TAG = "TanValidateActivity";

    @Inject
    ContextService contextService;
    @Inject
    DeviceInfo deviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component fills both the inherited and this class's @Inject fields, as
        // TanValidateActivity_MembersInjector shows, and does so only after super.onCreate has
        // returned.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        viewModel.logCrashlytics(TAG);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_tan_validate;
    }

    @Override
    protected void prepareViews() {
        Toolbar toolbar = findViewById(R.id.pass_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, so the up button is set only when an action bar is
        // present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The page is native: the section only carries the model, so no components are built.
     */
    @Override
    public void onLoadSection() {
        startPostponedEnterTransition();
    }

    public String getPhoneNumber() {
        return getIntent().getStringExtra(PassConstHelper.PassPhoneNo);
    }

    public String getEventId() {
        return getIntent().getStringExtra(PassConstHelper.TdlEventID);
    }
}
