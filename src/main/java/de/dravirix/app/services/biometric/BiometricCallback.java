/*
 * Single-method listener, so a lambda can serve as the success step.
 */
package de.dravirix.app.services.biometric;

/**
 * Told by BiometricManager when the fingerprint was recognized.
 */
public interface BiometricCallback {
    void onAuthenticationSuccessful();
}
