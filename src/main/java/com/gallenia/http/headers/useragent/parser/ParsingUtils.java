/*
 * Static helpers for splitting User-Agent text. nextElement and nextElementStart find where a
 * version or word ends, and contactInformation pulls a bot's contact text out of the remaining
 * header into a detail.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.ContactInformation;

final class ParsingUtils {
    private ParsingUtils() {
        // Not used
    }

    /**
     * Trims, then cuts at the first delimiter: " 5.0 (X11" gives "5.0". Blank input gives an empty
     * string, and so does text that starts with a delimiter.
     */
    public static String nextElement(String version) {
        final String theVersion = version.trim();

        if (theVersion.length() > 0) {
            final int next = nextElementStart(theVersion);
            if (next != -1) {
                return theVersion.substring(0, next);
            } else {
                return theVersion;
            }
        } else {
            return "";
        }
    }

    /**
     * Returns the smallest index of a space, ';', ')' or '(', or -1 if none occurs; for "1.2;x)"
     * that is 3. The set flag tells a real match apart from the MAX_VALUE starting value.
     */
    public static int nextElementStart(String header) {
        final int space = header.indexOf(" ");
        final int semi = header.indexOf(";");
        final int closeBracket = header.indexOf(")");
        final int openBracket = header.indexOf("(");
        int first = Integer.MAX_VALUE;
        boolean set = false;

        if (space != -1) {
            first = space;
            set = true;
        }
        if (semi != -1 && semi < first) {
            first = semi;
            set = true;
        }
        if (closeBracket != -1 && closeBracket < first) {
            first = closeBracket;
            set = true;
        }
        if (openBracket != -1 && openBracket < first) {
            first = openBracket;
            set = true;
        }

        if (set) {
            return first;
        } else {
            return -1;
        }
    }

    public static void contactInformation(ParsingState state) {
        final String remainingHeader = state.getRemaining();

        // The "(+" case is tested before plain "(" so the plus sign is not kept in the result; the
        // closing bracket is cut off by shortToken.
        if (remainingHeader.startsWith("(+")) {
            String info = shortToken(remainingHeader.substring(2));
            state.addDetail(new ContactInformation(info));
        } else if (remainingHeader.startsWith("(")) {
            String info = shortToken(remainingHeader.substring(1));
            state.addDetail(new ContactInformation(info));
        } else if (remainingHeader.startsWith("http://")) {
            String info = shortToken(remainingHeader);
            state.addDetail(new ContactInformation(info));
        }
    }

    /**
     * Cuts at whichever comes first of a space or ')', or returns the trimmed text whole if
     * neither appears.
     */
    private static String shortToken(String header) {
        String theHeader = header.trim();
        final int space = theHeader.indexOf(" ");
        final int bracket = theHeader.indexOf(")");

        int first = -1;

        if (space != -1) {
            first = space;
        }
        if (bracket != -1) {
            if (space == -1) {
                first = bracket;
            } else if (bracket < space) {
                first = bracket;
            }
        }

        if (first != -1) {
            return theHeader.substring(0, first);
        } else {
            return theHeader;
        }
    }
}
