/*
 * Home variant of the app frame activity: it supplies the home view model, reports itself as the
 * home page and can restart the app from StartActivity. restartApp first collects diagnostic
 * state, logs it locally and to crash reporting, and then launches StartActivity in a cleared new
 * task.
 */
package de.dravirix.app.activities;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import de.dravirix.app.activities.viewmodel.HomeAppFrameViewModel;
import de.dravirix.app.utils.Log;

import java.util.Date;

public class HomeAppFrameActivity extends AppFrameActivity {

    @Override
    protected void createViewModel() {
        // HomeViewModel
        viewModel = new ViewModelProvider(this).get(HomeAppFrameViewModel.class);
    }

    @Override
    public void restartApp() {
        try {
            String startInfo = ", No stateService";
            if ( stateService != null) {
                long serviceStartTime = stateService.getStartTime();
                // A start time of -1 or lower is printed as -1 instead of as a date.
                startInfo = ",Start :"+ ((serviceStartTime >-1)? new Date(serviceStartTime):"-1")+", now :"+ new Date(System.currentTimeMillis());
            }
            String message = "RestartApp macro state :" + ((registryService == null)?"registryService null": registryService.getMacroReloadState())
                    +", Macro size:"+macroRegistry.getMacroSize()
                    +", "+contextService.getStatus()
                    + startInfo;
            Log.e(TAG, "** restartApp : START StartActivity, " + message);
            if (crashlyticsUtils != null) crashlyticsUtils.log(message);
            //Create intent to restart if activities are removed
            Intent startIntent = new Intent(HomeAppFrameActivity.this, StartActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every existing activity of the task, so
            // StartActivity begins afresh.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startIntent);
        }
        catch (Exception e) {
            // Failures are only logged, never rethrown.
            if (crashlyticsUtils != null) crashlyticsUtils.logException(e);
            else Log.e(TAG,"restart App" ,e);
        }
    }

    @Override
    public boolean isHomePage() {
        return true;
    }
}
