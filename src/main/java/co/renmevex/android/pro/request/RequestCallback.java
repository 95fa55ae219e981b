package co.renmevex.android.pro.request;

/**
 * The callback for usecase request of Spice.
 * @param <T> Response class returned after a request success
 */
public interface RequestCallback<T> {
    /**
     * Be called for the progress of requesting information.
     * @param isCompleted {@code true} means the request has completed, your must pay attention to finish showing loading controller in UI.
     */
    void onProgress(boolean isCompleted);

    /**
     * Be called after a request success.
     * @param response Response of the request.
     */
    void onSuccess(T response);

    /**
     * Be called after a request failed.
     * @param error The error that makes request failure.
     */
    void onError(Throwable error);
}
