/*
 * Wraps a result launch so it can outlive the recreation of its activity. The owning activity adds
 * this observer to its lifecycle, and onCreate then registers the launcher under the key.
 * startForResult launches the intent, first registering without a lifecycle when onCreate has not
 * run. unregister drops the launcher.
 */
package de.dravirix.app.activities.resultlauncher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts an intent for a result through an ActivityResultRegistry under a fixed key. When the
 * activity is recreated while the started activity is open, the new activity hands its registry
 * over (updateRegistry) and adds this observer to its lifecycle; registering again under the same
 * key delivers the pending result to the callback.
 */
public class StartForResultLifecycleObserver implements DefaultLifecycleObserver {

    /**
     * Not final: updateRegistry must run before the observer is added to the new lifecycle, or
     * onCreate registers with the old activity's registry.
     */
    private ActivityResultRegistry registry;
    private final Intent intent;
    private final ActivityResultCallback<ActivityResult> callback;
    private final String key;
    private ActivityResultLauncher<Intent> launcher;

    public StartForResultLifecycleObserver(ActivityResultRegistry registry, Intent intent, ActivityResultCallback<ActivityResult> callback, String key) {
        this.registry = registry;
        this.intent = intent;
        this.callback = callback;
        this.key = key;
    }

    public void updateRegistry(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // A registration bound to a lifecycle must happen before the owner is started, which
        // onCreate satisfies, and the registry drops it when the owner is destroyed.
        launcher = registry.register(key, owner, new ActivityResultContracts.StartActivityForResult(), callback);
    }

    public void startForResult() {
        // Without a lifecycle registration the launcher stays registered until unregister().
        if (launcher == null) {
            launcher = registry.register(key, new ActivityResultContracts.StartActivityForResult(), callback);
        }
        launcher.launch(intent);
    }

    public void unregister() {
        if (launcher != null) {
            launcher.unregister();
            // Clearing the field makes the next startForResult register again.
            launcher = null;
        }
    }
}
