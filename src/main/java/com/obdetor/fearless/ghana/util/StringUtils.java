package com.obdetor.fearless.ghana.util;

import android.content.res.Resources;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.network.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers shared by the screens, the models and the sync.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmptyOrWhitespace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean hasText(String text) {
        return !isEmptyOrWhitespace(text);
    }

    public static void assertHasText(String text, String message) {
        assertTrue(hasText(text), message);
    }

    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Joins the parts, leaving out null ones, and trims the result.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString().trim();
    }

    /**
     * The first word, and the rest as the last name ("" when there is only one word).
     */
    public static String[] splitToFirstAndLastNames(String name) {
        String trimmed = name == null ? "" : name.trim();
        int space = trimmed.indexOf(' ');
        if (space < 0) {
            return new String[]{trimmed, ""};
        }
        return new String[]{trimmed.substring(0, space), trimmed.substring(space + 1).trim()};
    }

    /**
     * Cuts the text to at most maxLength characters, marking a cut with an ellipsis.
     */
    public static String limit(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength - 1) + "\u2026";
    }

    /**
     * The number typed into a field, or 0 when it holds none.
     */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The date as the back end reads it in queries (yyyy-MM-dd HH:mm:ss), or null for no date.
     */
    public static String dateStamp(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date);
    }

    public static String formatCurrency(double amount, Resources resources) {
        return resources.getString(R.string.currency_value, amount);
    }

    /**
     * A message for the agent about a failed call to the back end.
     */
    public static String extractSyncMessage(Throwable error, Resources resources) {
        if (NetworkUtil.isNetworkError(error)) {
            return resources.getString(R.string.error_no_internet_available);
        }
        String message = NetworkUtil.errorMessage(error);
        if (hasText(message)) {
            return message;
        }
        if (NetworkUtil.isAuthenticationError(error)) {
            return resources.getString(R.string.authentication_error);
        }
        return resources.getString(R.string.error_unable_to_sync);
    }
}
