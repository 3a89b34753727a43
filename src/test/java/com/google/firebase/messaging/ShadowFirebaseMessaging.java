/*
 * Robolectric shadow of FirebaseMessaging: the real constructor is replaced by an empty one,
 * getInstance builds a fresh instance on every call, and getToken answers at once with TOKEN.
 */
package com.google.firebase.messaging;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Stands in for Firebase's token service, which tests cannot reach: FirebaseMessaging hands out
 * {@link #TOKEN} (in this package to name the constructor's package-private types).
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    public static final String TOKEN = "fcm-token-1";

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<TransportFactory> transportFactory,
                                   Subscriber subscriber, Metadata metadata, GmsRpc gmsRpc, Executor taskExecutor,
                                   Executor initExecutor, Executor fileExecutor) {
    }

    @Implementation
    protected static FirebaseMessaging getInstance() {
        // No argument is read, since the shadowed constructor body is empty.
        return new FirebaseMessaging(null, null, null, null, null, null, null, null, null);
    }

    @Implementation
    protected Task<String> getToken() {
        // Tasks.forResult gives an already completed task, so success listeners get TOKEN without
        // waiting.
        return Tasks.forResult(TOKEN);
    }
}
