// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    String asString();
}
