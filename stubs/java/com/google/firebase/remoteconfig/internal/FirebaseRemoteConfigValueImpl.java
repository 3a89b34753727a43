// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

public class FirebaseRemoteConfigValueImpl implements FirebaseRemoteConfigValue {
    private final String value;

    public FirebaseRemoteConfigValueImpl(String value) {
        this.value = value;
    }

    @Override
    public String asString() {
        return value;
    }
}
