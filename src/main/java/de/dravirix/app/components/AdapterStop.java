package de.dravirix.app.components;

/**
 * An adapter that drops its context and cached items when its component is destroyed.
 */
public interface AdapterStop {

    void stopAdapter();
}
