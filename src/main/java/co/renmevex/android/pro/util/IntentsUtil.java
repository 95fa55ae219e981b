/*
 * Android helpers for opening a URL, checking Google Play services and trimming request codes.
 */
package co.renmevex.android.pro.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class IntentsUtil {

    private final static int GPS_ERROR_DIALOG_REQUEST = 9001;

    public static int getRequestCode(int requestCode) {
        // Keeps the low 16 bits, e.g. 0x10005 (65541) becomes 5.
        return 0xffff & requestCode;
    }

    public static void openUrlInBrowser(final Activity activity,
            final String url) {
        // startActivity throws ActivityNotFoundException if no installed app handles the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it returns false, after
     * showing either a resolution dialog for a recoverable error (its result comes back with
     * request code 9001) or a short toast.
     */
    public static boolean servicesOK(Activity activity) {

        // Check if Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, GPS_ERROR_DIALOG_REQUEST);
            //Ask the Google Play service to show the dialog
            dialog.show();
        } else {
            Toast.makeText(activity, "Cannot Connect to to Google Play services", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
