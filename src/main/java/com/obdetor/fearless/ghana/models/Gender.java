/*
 * A two-value gender enum with a lenient text parser.
 */
package com.obdetor.fearless.ghana.models;

public enum Gender {
    M, F;

    public static Gender safeConvert(String genderString) {
        if (genderString == null) {
            return null;
        }

        // Matching is trimmed and case-insensitive, so " Female " gives F and "m" gives M, while
        // null or any other text gives null.
        genderString = genderString.trim();
        if (genderString.equalsIgnoreCase("m") || genderString.equalsIgnoreCase("male")) {
            return M;
        } else if (genderString.equalsIgnoreCase("f") || genderString.equalsIgnoreCase("female")) {
            return F;
        }

        return null;
    }
}
