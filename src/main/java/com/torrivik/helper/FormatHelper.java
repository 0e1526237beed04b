package com.torrivik.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dutch formatting of dates and yes/no values.
 */
public class FormatHelper {

    private static final Locale DUTCH = new Locale("nl", "NL");

    /**
     * Reformats a date or time, for example "20240131" from "yyyyMMdd" to "dd-MM-yyyy". An empty
     * or unreadable value gives "".
     */
    public static String formatDate(String value, String fromPattern, String toPattern) {
        if (value == null || value.isEmpty()) return "";
        try {
            return new SimpleDateFormat(toPattern, DUTCH).format(new SimpleDateFormat(fromPattern, DUTCH).parse(value));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * @param month0 the month counted from 0, as DatePickerDialog gives it
     */
    public static String dateToDutchDate(int day, int month0, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month0, day);
        return new SimpleDateFormat("dd-MM-yyyy", DUTCH).format(calendar.getTime());
    }

    public static String boolToDutchBool(boolean b) {
        return b ? "Ja" : "Nee";
    }

    public static Locale getDutchLocale() {
        return DUTCH;
    }
}
