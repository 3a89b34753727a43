// Stand-in for play-services-pay (com.google.android.gms.pay), which is not served.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The wallet is a service of the host. This client reports it available and hands a pass JWT to
 * whatever activity of the host takes the save intent; that activity's result comes back to the
 * caller's onActivityResult.
 */
public final class Pay {
    private static final String ACTION_SAVE_PASSES_JWT = "com.google.android.gms.pay.SAVE_PASSES_JWT";
    private static final String EXTRA_JWT = "jwt";
    private static final int STATUS_AVAILABLE = 0;

    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new PayClient() {
            @Override
            public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
                return Tasks.forResult(STATUS_AVAILABLE);
            }

            @Override
            public void savePassesJwt(String jwt, Activity activity, int requestCode) {
                Intent intent = new Intent(ACTION_SAVE_PASSES_JWT).putExtra(EXTRA_JWT, jwt);
                activity.runOnUiThread(() -> activity.startActivityForResult(intent, requestCode));
            }
        };
    }
}
