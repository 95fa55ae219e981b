/*
 * Extends the library's default retry policy so that each retry is reported with the API name, the
 * retries left, the exception and the time elapsed since the policy was built. When no retries are
 * left, the same message is also passed on together with the exception.
 */
package co.renmevex.android.pro.request;

import co.renmevex.android.pro.util.Logger;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

/**
 * Retry policy for FYS API.
 */
class FysRetryPolicy extends DefaultRetryPolicy {

    // ===========================================================
    // Constants
    // ===========================================================

    private static final String TAG = FysRetryPolicy.class.getSimpleName();

    // ===========================================================
    // Fields
    // ===========================================================

    private final long createAt = System.currentTimeMillis();
    /**
     * Used only to label the log messages.
     */
    private final String apiName;

    // ===========================================================
    // Constructors
    // ===========================================================

    FysRetryPolicy(String apiName, int maxRetry, long delayBetweenRetryMs, float backoffMultiplier) {
        super(maxRetry, delayBetweenRetryMs, backoffMultiplier);
        this.apiName = apiName;
    }

    FysRetryPolicy(String apiName) {
        // Falls back to the library's default retry count, delay and backoff multiplier.
        this(apiName, DEFAULT_RETRY_COUNT, DEFAULT_DELAY_BEFORE_RETRY, DEFAULT_BACKOFF_MULT);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void retry(SpiceException e) {
        // Called first so that the count read on the next line already reflects this retry.
        super.retry(e);
        int retryLeft = getRetryCount();
        StringBuilder msg = new StringBuilder();
        msg.append("API: ").append(apiName);
        msg.append(", Retry left: ").append(retryLeft);
        msg.append(", ").append(e);
        // Appended straight after the exception text, giving for example "API: search, Retry left:
        // 1, <exception> (2300ms)".
        msg.append(getDisplayDurationInMillis());
        Logger.w(TAG, msg.toString());

        // Zero or fewer retries left means the policy has no attempts remaining, so the message
        // also goes to Logger.e along with the exception.
        if(retryLeft <= 0) {
            Logger.e(TAG, msg.toString(), e);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private String getDisplayDurationInMillis() {
        return " (" + (System.currentTimeMillis() - createAt) + "ms)";
    }
}
