// Replacement for com.anotherdev.android.robospice (not served here): runs requests on its SpiceManager with no listener.
package com.anotherdev.android.robospice;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.request.SpiceRequest;

public final class RequestCreator {

    private final SpiceManager spiceManager;

    RequestCreator(SpiceManager spiceManager) {
        this.spiceManager = spiceManager;
    }

    public <T> void execute(SpiceRequest<T> request) {
        spiceManager.execute(request, null);
    }
}
