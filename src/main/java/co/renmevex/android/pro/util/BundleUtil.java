/*
 * Adds one argument at a time to a fragment's argument bundle and returns the same fragment so
 * that calls can be chained, e.g. putInt(putString(f, "id", "7"), "page", 2).
 */
package co.renmevex.android.pro.util;

import android.os.Bundle;

import co.renmevex.android.pro.fragment.FysFragment;

import com.google.common.base.Strings;

public class BundleUtil {

    public static <T extends FysFragment> T putString(final T fragment, final String key, final String value) {
        // Unlike in putInt and putBoolean, a null or empty value is also skipped, which leaves any
        // earlier value under the key in place.
        if (!Strings.isNullOrEmpty(key)
                && !Strings.isNullOrEmpty(value)) {
            Bundle bundle = fragment.getArguments();
            // A fragment without arguments gets a new bundle; an existing bundle is reused so that
            // earlier keys survive.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(key, value);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static <T extends FysFragment> T putInt(final T fragment, final String key, final int value) {
        // A null or empty key makes the call a no-op that still returns the fragment.
        if (!Strings.isNullOrEmpty(key)) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt(key, value);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static <T extends FysFragment> T putBoolean(final T fragment, final String key, final boolean value) {
        if (!Strings.isNullOrEmpty(key)) {
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(key, value);
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
