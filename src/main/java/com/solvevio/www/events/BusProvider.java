package com.solvevio.www.events;

import com.squareup.otto.Bus;

/**
 * Holds the one bus that every screen, adapter and FreeFoodRestService share.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
