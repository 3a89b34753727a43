/*
 * Single-method hook, so the view model can be given a lambda or the dialog itself.
 */
package de.dravirix.app.services.biometric;

/**
 * The dialog side of the fingerprint prompt, as its view model sees it.
 */
public interface BiometricDialogContextHandler {
    void dismissDialog();
}
