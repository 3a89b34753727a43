/*
 * Each call returns a new random UUID, so only a stored value stays stable.
 */
package de.dravirix.app.utils;

import java.util.UUID;

/**
 * Creates the id a new installation registers with; the database keeps it from then on.
 */
public class DeviceIdGenerator {

    public String getDeviceId() {
        return UUID.randomUUID().toString();
    }
}
