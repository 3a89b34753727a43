// Stand-in for RxPermissions3 (com.tbruyelle.rxpermissions3), which is not served.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Asks the platform for runtime permissions through a headless fragment of the activity.
 */
public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, true when every permission is granted (asking the user for those still
     * missing), then completes.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            Runnable ask = () -> {
                try {
                    // With no permissions, allGranted is true and this stub emits true, while
                    // RxPermissions itself throws IllegalArgumentException when no permission is
                    // given.
                    if (allGranted(permissions)) {
                        emitter.onNext(true);
                        emitter.onComplete();
                        return;
                    }
                    permissionsFragment().request(permissions, granted -> {
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ask.run();
            } else {
                new Handler(Looper.getMainLooper()).post(ask);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        private final Map<Integer, Consumer<Boolean>> pending = new HashMap<>();
        private int nextRequestCode = 1;

        @SuppressWarnings("deprecation")
        void request(String[] permissions, Consumer<Boolean> onResult) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, onResult);
            requestPermissions(permissions, requestCode);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Consumer<Boolean> onResult = pending.remove(requestCode);
            if (onResult == null) {
                return;
            }
            // An interrupted request comes back with no results and counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            onResult.accept(granted);
        }
    }
}
