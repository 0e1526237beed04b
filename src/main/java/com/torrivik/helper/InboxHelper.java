/*
 * Checks push messages against the read message numbers kept in shared preferences, and adds
 * numbers as messages are read.
 */
package com.torrivik.helper;

import com.torrivik.api.models.InboxItem;

import java.util.List;

/**
 * Remembers which push messages were read, across runs, as a comma separated list of numbers.
 */
public class InboxHelper {

    private static final String READ_MESSAGES = "readMessages";

    public static boolean checkForUnreadMessages(List<InboxItem> items) {
        if (items == null) return false;
        for (InboxItem item : items) {
            // Stops at the first unread item; a null or empty list gives false.
            if (!didRead(item.getBerichtNr())) return true;
        }
        return false;
    }

    public static boolean didRead(String berichtNr) {
        // Commas on both sides match whole numbers only: with "3,112" stored, "12" is not found
        // but "112" is.
        return ("," + SharedPreferencesHelper.getPreferenceString(READ_MESSAGES, "") + ",").contains("," + berichtNr + ",");
    }

    public static void readMessage(String berichtNr) {
        if (didRead(berichtNr)) return;
        String read = SharedPreferencesHelper.getPreferenceString(READ_MESSAGES, "");
        SharedPreferencesHelper.savePreferenceString(READ_MESSAGES, read.isEmpty() ? berichtNr : read + "," + berichtNr);
    }
}
