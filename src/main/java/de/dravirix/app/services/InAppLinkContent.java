/*
 * Holds one key and its value as an unchangeable pair, printed by toString as {key=value}.
 */
package de.dravirix.app.services;

import java.io.Serializable;

/**
 * One entry of a routing list: its key (for example "routingUrl", "tabName", "homeUrl") and the
 * value under that key.
 */
public class InAppLinkContent implements Serializable {

    public final String key;
    /**
     * Serialising an entry works only if obj is itself serializable.
     */
    public final Object obj;

    public InAppLinkContent(String key, Object obj) {
        this.key = key;
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "{" + key + "=" + obj + "}";
    }
}
