/*
 * Adapts RoboSpice listener events to a RequestCallback, forwarding success, failure and progress
 * while keeping the base class's logging for failure and progress.
 */
package co.renmevex.android.pro.request;

import android.support.annotation.Nullable;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestStatus;

class RequestCallbackProcessor<T> extends FysApiListener<T> {
    private final RequestCallback<T> mCallback;

    /**
     * The callback may be null; failures and progress are then only logged, and a success is
     * dropped.
     */
    RequestCallbackProcessor(@Nullable RequestCallback<T> callback) {
        this.mCallback = callback;
    }

    @Override
    public void onRequestSuccess(T response) {
        if (mCallback != null) {
            mCallback.onSuccess(response);
        }
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        // Logs before the callback is notified.
        super.onRequestFailure(exception);
        if (mCallback != null) {
            mCallback.onError(exception);
        }
    }

    @Override
    public void onRequestProgressUpdate(RequestProgress progress) {
        super.onRequestProgressUpdate(progress);
        if (mCallback != null) {
            // Only the COMPLETE status maps to true; every other status reports false.
            if (RequestStatus.COMPLETE.equals(progress.getStatus())) {
                mCallback.onProgress(true); // request completed
            } else {
                mCallback.onProgress(false);
            }
        }
    }
}
