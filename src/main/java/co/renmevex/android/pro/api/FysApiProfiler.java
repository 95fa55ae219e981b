/*
 * Sends the duration of each Retrofit request to analytics as a timing hit and writes a matching
 * debug log line. beforeCall passes nothing forward. afterCall builds the hit from the request
 * description and sends it through the Tracker handed to the constructor.
 */
package co.renmevex.android.pro.api;

import co.renmevex.android.pro.util.Logger;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import retrofit.Profiler;

public class FysApiProfiler implements Profiler<String> {

    private static final String TAG = FysApiProfiler.class.getSimpleName();

    private final Tracker mTracker;

    public FysApiProfiler(Tracker tracker) {
        mTracker = tracker;
    }

    @Override
    public String beforeCall() {
        // Returning null means afterCall always gets null as beforeCallData.
        return null;
    }

    @Override
    public void afterCall(RequestInformation requestInfo, long elapsedTime, int statusCode, String beforeCallData) {
        // The hit is grouped by base URL, labelled by HTTP method and named by relative path, with
        // the elapsed milliseconds as its value. For example, a GET of /listings taking 340 ms
        // becomes category base URL, label GET, variable /listings, value 340.
        Map<String, String> timingHit = new HitBuilders.TimingBuilder()
                .setCategory(requestInfo.getBaseUrl())
                .setLabel(requestInfo.getMethod())
                .setVariable(requestInfo.getRelativePath())
                .setValue(elapsedTime)
                .build();

        Logger.d(TAG, elapsedTime + " ms " + requestInfo.getMethod() + " " + requestInfo.getRelativePath());
        mTracker.send(timingHit);
    }
}
