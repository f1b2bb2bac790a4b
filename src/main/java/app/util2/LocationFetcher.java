package app.util2;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Reads the device's last known location for the session data.
 */
public final class LocationFetcher {
    public final Logger log = LoggerFactory.getLogger(LocationFetcher.class);
}
