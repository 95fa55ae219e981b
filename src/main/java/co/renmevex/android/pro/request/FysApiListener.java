/*
 * Gives request listeners a default reaction to failures, missing pending requests and progress
 * updates, each passing a message tagged with the runtime class name to Logger. Subclasses still
 * supply onRequestSuccess and can reach these defaults through super.
 */
package co.renmevex.android.pro.request;

import co.renmevex.android.pro.util.Logger;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

/**
 * FYS api listener.
 *
 * @param <T> Type of response object
 */
public abstract class FysApiListener<T> implements PendingRequestListener<T>, RequestProgressListener {

    // ===========================================================
    // Constructors
    // ===========================================================

    public FysApiListener() {
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onRequestFailure(SpiceException exception) {
        // The message is empty; the exception itself carries the detail.
        Logger.w(getClass().getName(), "", exception);
    }

    @Override
    public void onRequestNotFound() {
        Logger.i(getClass().getName(), getClass().getName() + ".onRequestNotFound()");
    }

    @Override
    public void onRequestProgressUpdate(RequestProgress progress) {
        // The full class name is the tag but the simple name is used in the text, so a listener
        // a.b.Foo logs "Foo.progress: " followed by the status under tag a.b.Foo.
        Logger.d(getClass().getName(), getClass().getSimpleName() + ".progress: " + progress.getStatus());
    }
}
