package core2.maz.com.core2.utills;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the feeds, purchases and meters: parsing, formatting and conversion to milliseconds.
 */
public class DateUtils {

    /**
     * The time a date says, in milliseconds (0 when it can't be read).
     */
    public static long getDateConversionToLong(String date, String format) {
        Date parsed = getDateObject(date, format);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * A date in the device's time zone (null when it can't be read).
     */
    public static Date getDateObject(String date, String format) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat(format, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A date of the servers, which give them in UTC (null when it can't be read).
     */
    public static Date getDateWithTimeZoneObject(String date, String format) {
        if (date == null) return null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String convertLongToDate(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(milliseconds));
    }

    public static String getCurrentDateTime(String format) {
        return new SimpleDateFormat(format, Locale.US).format(Calendar.getInstance().getTime());
    }

    public static long getCurrentDateInLong() {
        return System.currentTimeMillis();
    }

    /**
     * A date in another format ("" when it can't be read).
     */
    public static String getAutoFormattedDate(String date, String fromFormat, String toFormat) {
        Date parsed = getDateObject(date, fromFormat);
        return parsed == null ? "" : new SimpleDateFormat(toFormat, Locale.US).format(parsed);
    }
}
