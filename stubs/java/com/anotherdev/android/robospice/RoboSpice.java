// Replacement for com.anotherdev.android.robospice (not served here): the entry point that ties requests to a SpiceManager.
package com.anotherdev.android.robospice;

import com.octo.android.robospice.SpiceManager;

public final class RoboSpice {

    private RoboSpice() {
    }

    public static RequestCreator with(SpiceManager spiceManager) {
        return new RequestCreator(spiceManager);
    }
}
