/*
 * Parses timestamp strings in several ISO-8601-style layouts and turns them into relative-time
 * text or a recent/not-recent flag. parseDate normalises the string and then tries the shared
 * formats in order. Each public method copes with unparsable input: getTimeAgo returns the input
 * unchanged, and isThisNewPropertyByTime returns false.
 */
package co.renmevex.android.pro.util;

import android.text.format.DateUtils;

import com.google.common.base.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DATE_PATTERN_MILLISECOND = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static final String DATE_PATTERN_LONG_FRACTION = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ";

    private static final String DATE_PATTERN_SECOND = "yyyy-MM-dd'T'HH:mm:ssZ";

    private static final SimpleDateFormat DATE_FORMAT_MILLISECOND = new SimpleDateFormat(DATE_PATTERN_MILLISECOND, Locale.getDefault());

    private static final SimpleDateFormat DATE_FORMAT_LONG_FRACTION = new SimpleDateFormat(DATE_PATTERN_LONG_FRACTION, Locale.getDefault());

    private static final SimpleDateFormat DATE_FORMAT_SECOND = new SimpleDateFormat(DATE_PATTERN_SECOND, Locale.getDefault());

    /**
     * Order matters because the first format that parses wins: the millisecond layout is tried
     * before the longer-fraction and whole-second layouts.
     */
    private static final SimpleDateFormat[] FORMATS = {
            DATE_FORMAT_MILLISECOND,
            DATE_FORMAT_LONG_FRACTION,
            DATE_FORMAT_SECOND
    };

    /**
     * 86,400,000 ms; the product fits in an int before it is widened to long.
     */
    private static final long DAY_IN_MILLIS = 1000 * 60 * 60 * 24;

    public static String getTimeAgo(String date) {
        Date d = parseDate(date);

        if(d != null) {
            // DateUtils words the span relative to the current time, in the device language.
            return (String) DateUtils.getRelativeTimeSpanString(d.getTime());
        } else {
            return date;
        }
    }

    public static String getTimestamp() {
        // Current time in the millisecond pattern with the device's zone offset, e.g. ending in
        // "+0700".
        return DATE_FORMAT_MILLISECOND.format(new Date());
    }

    public static boolean isThisNewPropertyByTime(String date) {
        boolean isthisnewproperty = false;
        Date d = parseDate(date);

        if(d != null) {
            isthisnewproperty = getDateDifferenceForDisplay(d);
        }

        return isthisnewproperty;
    }


    public static boolean getDateDifferenceForDisplay(final Date inputdate) {
        final Calendar now = Calendar.getInstance();
        final Calendar then = Calendar.getInstance();

        now.setTime(new Date());
        then.setTime(inputdate);

        final long nowMs = now.getTimeInMillis();
        final long thenMs = then.getTimeInMillis();

        // Compute the number of whole days between the two dates
        final long deltaDays = (nowMs - thenMs) / DAY_IN_MILLIS;
        // Integer division truncates, so 71 hours gives 2 (new) and 72 hours gives 3 (not new); a
        // future date gives a negative count and also counts as new.
        return deltaDays < 3;
    }

    private static Date parseDate(String maybeDate) {

        Date d = null;

        if (!Strings.isNullOrEmpty(maybeDate)) {
            String date = maybeDate;
            // Pattern letter Z accepts "+0000" but not a literal Z, so a trailing UTC suffix is
            // rewritten first.
            date = date.replaceAll("Z$", "+0000");
            // Pattern letter S reads every fraction digit as milliseconds, so digits past the
            // third (e.g. a seven-digit fraction) are cut off.
            date = date.replaceAll("(\\.\\d{3})\\d+", "$1");
            for (SimpleDateFormat format : FORMATS) {
                try {
                    d = format.parse(date);
                    break;
                } catch (ParseException e) {

                    // Each failed format prints a stack trace before the next one is tried; if
                    // none parses, d stays null.
                    e.printStackTrace();
                }
            }
        }
        return d;
    }
}
