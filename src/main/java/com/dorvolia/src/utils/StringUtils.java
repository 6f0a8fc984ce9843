package com.dorvolia.src.utils;

/** Text helpers of the SDK's views. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text with its first letter in upper case; null and "" as they are. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /** The first letters of a name's first two words ("Ann Lee" gives "AL"); "" for no name. */
    public static String getInitials(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && initials.length() < 2) {
                initials.append(word.charAt(0));
            }
        }
        return initials.toString();
    }

    /** A count as shown beside comments: 999 as it is, 1500 as "1.5K", 12000 as "12K". */
    public static String formatK(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        double thousands = count / 1000.0;
        return (thousands < 10 && count % 1000 >= 100 ? String.format(java.util.Locale.US, "%.1f", Math.floor(thousands * 10) / 10) : String.valueOf(count / 1000)) + "K";
    }
}
