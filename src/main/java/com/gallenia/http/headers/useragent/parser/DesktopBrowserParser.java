/*
 * Consumes the browser and layout-engine tokens that come after a user agent's parenthesized
 * comment, such as those GenericPlatformParser hands over at the closing parenthesis. It walks
 * ParsingState's remaining text from the front and turns each recognized name/version pair into a
 * detail added to the state. Tokens depend on each other through values kept in the state: Gecko
 * reads an rv value stored earlier, Safari reads a stored Version value, and an Opera 9.80 claim
 * is held until a later Version token supplies the real release. Text no branch knows goes to an
 * AdditionalOSParser, and text nobody consumes is skipped element by element.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.Chrome;
import com.gallenia.http.headers.useragent.details.application.Chromium;
import com.gallenia.http.headers.useragent.details.application.Epiphany;
import com.gallenia.http.headers.useragent.details.application.Firefox;
import com.gallenia.http.headers.useragent.details.application.Iceweasel;
import com.gallenia.http.headers.useragent.details.application.LikeFirefox;
import com.gallenia.http.headers.useragent.details.application.Opera;
import com.gallenia.http.headers.useragent.details.application.Safari;
import com.gallenia.http.headers.useragent.details.application.SafariBased;
import com.gallenia.http.headers.useragent.details.platform.BlackBerryOS;
import com.gallenia.http.headers.useragent.details.platform.Gecko;
import com.gallenia.http.headers.useragent.details.platform.LayoutEngine;
import com.gallenia.http.headers.useragent.details.platform.LikeGecko;
import com.gallenia.http.headers.useragent.details.platform.Presto;

/**
 * Parses desktop browsers.
 *
 */
class DesktopBrowserParser implements TokensParser {

    /**
     * Fallback for tokens none of the branches recognize; it reads and rewrites the state's
     * remaining text itself, which is why the local text is written back before each call.
     */
    private final AdditionalOSParser osParser = new AdditionalOSParser();

    /**
     * Works on a local copy of the remaining text. Each name/version branch removes the name, one
     * separator character (slash or space) and the version text, so the lengths only line up when
     * the version is exactly what follows the separator.
     */
    public void parseTokens(final ParsingState state) {
        String header = state.getRemaining();
        while (!"".equals(header)) {
            // Kept to detect a pass that consumed nothing, which triggers the skip logic at the
            // bottom of the loop.
            final String oldHeader = header;
            if (header.startsWith("AppleWebKit")) {
                // Example: for "AppleWebKit/537.36 (KHTML", the name is 11 characters plus a
                // slash; if nextElement returns 537.36, then 11 + 1 + 6 = 18 characters are
                // removed, leaving " (KHTML".
                final String version = ParsingUtils.nextElement(header.substring("AppleWebKit".length() + 1));
                state.addDetail(new LayoutEngine("AppleWebKit", version));
                header = header.substring("AppleWebKit".length() + 1 + version.length());
            } else if (header.startsWith("KHTML")) {
                // The character right after the five letters of KHTML decides the form: a slash
                // means a real version follows, anything else (as in "KHTML, like Gecko") is
                // recorded with the version "like".
                if ("/".equals(header.substring(5, 6))) {
                    final String version = ParsingUtils.nextElement(header.substring("KHTML".length() + 1));
                    state.addDetail(new LayoutEngine("KHTML", version));
                    header = header.substring("KHTML".length() + 1 + version.length());
                } else {
                    state.addDetail(new LayoutEngine("KHTML", "like"));
                    // Drops the name plus one following character, so "KHTML, like Gecko" becomes
                    // " like Gecko", which the trim at the end of the pass turns into the next
                    // token.
                    header = header.substring("KHTML".length() + 1);
                }
            } else if (header.startsWith("like")) {
                // Removes "like " before looking at the product; if neither Gecko nor Firefox
                // follows, those five characters are still gone, so the pass counts as progress.
                header = header.substring("like".length() + 1);
                if (header.startsWith("Gecko")) {
                    state.addDetail(new LikeGecko());
                    header = header.substring("Gecko".length());
                } else if (header.startsWith("Firefox")) {
                    final String version = ParsingUtils.nextElement(header.substring("Firefox".length() + 1));
                    state.addDetail(new LikeFirefox(version));
                    header = header.substring("Firefox".length() + 1 + version.length());
                }
            } else if (header.startsWith("Gecko")) {
                final String trail = ParsingUtils.nextElement(header.substring("Gecko".length() + 1));
                // rv is present only if a platform parser already stored an "rv:" value. With it
                // the trailing build text is taken into the Gecko detail; without it only "Gecko"
                // and its separator are removed, and the build text is left for the next pass.
                final String rv = state.getValue("rv");
                if (rv != null) {
                    state.addDetail(new Gecko(rv, trail));
                    header = header.substring("Gecko".length() + 1 + trail.length());
                } else {
                    state.addDetail(new Gecko());
                    header = header.substring("Gecko".length() + 1);
                }
            } else if (header.startsWith("Presto")) {
                final String version = ParsingUtils.nextElement(header.substring("Presto".length() + 1));
                state.addDetail(new Presto(version));
                header = header.substring("Presto".length() + 1 + version.length());
            } else if (header.startsWith("Chrome")) {
                final String version = ParsingUtils.nextElement(header.substring("Chrome".length() + 1));
                state.addDetail(new Chrome(version));
                header = header.substring("Chrome".length() + 1 + version.length());
                // Removing Chrome's version leaves the following space in place, which is why a
                // Safari right after Chrome is matched with its leading space and recorded as
                // SafariBased.
                if (header.startsWith(" Safari")) {
                    final String buildNumber = ParsingUtils.nextElement(header.substring(" Safari".length() + 1));
                    state.addDetail(new SafariBased(buildNumber));
                    header = header.substring(" Safari".length() + 1 + buildNumber.length());
                }
            } else if (header.startsWith("Chromium")) {
                final String version = ParsingUtils.nextElement(header.substring("Chromium".length() + 1));
                state.addDetail(new Chromium(version));
                header = header.substring("Chromium".length() + 1 + version.length());
            } else if (header.startsWith("Iceweasel")) {
                final String version = ParsingUtils.nextElement(header.substring("Iceweasel".length() + 1));
                state.addDetail(new Iceweasel(version));
                header = header.substring("Iceweasel".length() + 1 + version.length());
            } else if (header.startsWith("Epiphany")) {
                final String version = ParsingUtils.nextElement(header.substring("Epiphany".length() + 1));
                state.addDetail(new Epiphany(version));
                header = header.substring("Epiphany".length() + 1 + version.length());
            } else if (header.startsWith("Opera")) {
                final String version = ParsingUtils.nextElement(header.substring("Opera".length() + 1));
                // Version 9.80 is not taken as the real Opera version: it is kept as a claim that
                // a later Version token turns into an Opera detail carrying both numbers. Any
                // other version becomes an Opera detail at once and marks Opera as set.
                if (!"9.80".equals(version)) {
                    state.addDetail(new Opera(version));
                    header = header.substring("Opera".length() + 1 + version.length());
                    state.setOperaSet(true);
                } else {
                    state.setOperaClaim(version);
                    header = header.substring("Opera".length() + 1 + version.length());
                }
            } else if (header.startsWith("Firefox")) {
                final String version = ParsingUtils.nextElement(header.substring("Firefox".length() + 1));
                state.addDetail(new Firefox(version));
                header = header.substring("Firefox".length() + 1 + version.length());
            } else if (header.startsWith("Safari")) {
                // On BlackBerry, Safari only names a build number and never pairs with a Version
                // value.
                if (state.isBlackBerry()) {
                    final String buildNumber = ParsingUtils.nextElement(header.substring("Safari".length() + 1));
                    state.addDetail(new SafariBased(buildNumber));
                    header = header.substring("Safari".length() + 1 + buildNumber.length());
                } else {
                    // Version is known here only if a Version token came earlier in the header and
                    // was stored as a key/value pair by the Version branch; without it the build
                    // number alone is recorded.
                    final String version = state.getValue("Version");
                    // Safari/variable
                    final String buildNumber = ParsingUtils.nextElement(header.substring("Safari".length() + 1));
                    if (version != null) {
                        state.addDetail(new Safari(version, buildNumber));
                    } else {
                        state.addDetail(new SafariBased(buildNumber));
                    }
                    header = header.substring("Safari".length() + 1 + buildNumber.length());
                }
            } else if (header.startsWith("Version")) {
                final String version = ParsingUtils.nextElement(header.substring("Version".length() + 1));
                // A pending 9.80 claim takes priority over the BlackBerry and plain cases.
                // Otherwise the number is the BlackBerry OS version, or it is stored for a later
                // Safari token.
                if (state.getOperaClaim() != null) {
                    state.addDetail(new Opera(version, state.getOperaClaim()));
                    header = header.substring("Version".length() + 1 + version.length());
                    state.setOperaSet(true);
                } else if (state.isBlackBerry()) {
                    state.addDetail(new BlackBerryOS(version));
                    header = header.substring("Version".length() + 1 + version.length());
                } else {
                    state.addKeyValuePair("Version", version);
                    header = header.substring("Version".length() + 1 + version.length());
                }
            } else {
                // Unknown text is handed to AdditionalOSParser through the state, and whatever it
                // leaves is read back, so an OS token it consumed counts as progress.
                state.setRemaining(header);
                osParser.parseToken(state);
                header = state.getRemaining();
            }
            // If we haven't parsed get rid of the next element
            if (oldHeader.equals(header)) {
                // Nothing was consumed: 0 drops a single character, -1 returns at once without
                // writing the local text back to the state, and any other value jumps to that
                // offset.
                int nextElementStart = ParsingUtils.nextElementStart(header);
                if (nextElementStart == 0) {
                    header = header.substring(1);
                } else if (nextElementStart == -1) {
                    return;
                } else {
                    header = header.substring(nextElementStart);
                }
            }
            // Trimming between passes lets every token test use startsWith without tripping over a
            // leading space.
            header = header.trim();
        }
        // The loop only ends here once the text is used up, so this stores an empty remainder.
        state.setRemaining(header);
    }

}
