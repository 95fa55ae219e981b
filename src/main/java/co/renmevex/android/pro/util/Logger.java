/*
 * Thin static wrappers over android.util.Log that check BuildConfig.LOGGING on every call and pass
 * the tag, the message and, where given, the throwable straight through.
 */
package co.renmevex.android.pro.util;

import android.util.Log;

import co.renmevex.android.pro.BuildConfig;

/**
 * android.util.Log behind the build's LOGGING switch: nothing is logged while it is off.
 */
public class Logger {

    /**
     * Only static methods; the private constructor keeps the class from being instantiated.
     */
    private Logger() {
    }

    /**
     * The caller still evaluates the arguments when logging is off, so building a costly message
     * takes time even though nothing is written.
     */
    public static void v(String tag, String msg) {
        if (BuildConfig.LOGGING) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.LOGGING) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.LOGGING) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (BuildConfig.LOGGING) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (BuildConfig.LOGGING) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOGGING) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (BuildConfig.LOGGING) {
            Log.e(tag, msg, tr);
        }
    }
}
