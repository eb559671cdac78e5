/*
 * Parses the browser and engine tokens that follow the closing parenthesis of an Apple device's
 * comment, adding a detail to ParsingState for each one it recognizes. Each pass runs two
 * independent checks on the remaining text: first engine and Mobile tokens, then browser tokens,
 * so one pass can consume one of each when the first leaves a browser name at the front. Device
 * flags set by IOSPlatformParser decide whether Mobile carries a firmware build. Values kept in
 * the state link tokens: rv feeds Gecko, a stored Version feeds Safari, and an Opera 9.80 claim
 * waits for a Version token. Both exits leave an empty remainder in the state.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.Browser;
import com.gallenia.http.headers.useragent.details.application.Firefox;
import com.gallenia.http.headers.useragent.details.application.LikeFirefox;
import com.gallenia.http.headers.useragent.details.application.Opera;
import com.gallenia.http.headers.useragent.details.application.Safari;
import com.gallenia.http.headers.useragent.details.application.SafariBased;
import com.gallenia.http.headers.useragent.details.platform.AppleMobileFirmware;
import com.gallenia.http.headers.useragent.details.platform.BlackBerryOS;
import com.gallenia.http.headers.useragent.details.platform.Gecko;
import com.gallenia.http.headers.useragent.details.platform.LayoutEngine;
import com.gallenia.http.headers.useragent.details.platform.LikeGecko;
import com.gallenia.http.headers.useragent.details.platform.Presto;

/**
 * Parser for the browser tokens that follow the apple platform tokens.
 *
 */
class IOSBrowserParser implements TokensParser {

    /**
     * Reads the remainder once, works on a local copy and writes it back on exit. Each
     * name/version branch removes the name, one separator character and the version text, so the
     * lengths only line up when the version is what immediately follows the separator.
     */
    public void parseTokens(final ParsingState state) {
        String header = state.getRemaining();
        while (!"".equals(header)) {
            final String oldHeader = header;
            if (header.startsWith("AppleWebKit")) {
                final String version = ParsingUtils.nextElement(header.substring("AppleWebKit".length() + 1));
                state.addDetail(new LayoutEngine("AppleWebKit", version));
                header = header.substring("AppleWebKit".length() + 1 + version.length());
            } else if (header.startsWith("KHTML")) {
                // Checks the sixth character: a slash means "KHTML/version"; anything else, as in
                // "KHTML, like Gecko", records "like" and drops the name together with the comma
                // after it.
                if ("/".equals(header.substring(5, 6))) {
                    final String version = ParsingUtils.nextElement(header.substring("KHTML".length() + 1));
                    state.addDetail(new LayoutEngine("KHTML", version));
                    header = header.substring("KHTML".length() + 1 + version.length());
                } else {
                    state.addDetail(new LayoutEngine("KHTML", "like"));
                    header = header.substring("KHTML".length() + 1);
                }
            } else if (header.startsWith("Mobile")) {
                // The device flags are set while IOSPlatformParser reads the comment, before this
                // parser runs. With one of them set, "Mobile/11A465" skips 7 characters (name and
                // slash) and records the rest as firmware; otherwise only the word Mobile is
                // removed.
                if (state.isIPad() || state.isIPhone() || state.isIPod() || state.isIPhoneSimulator()) {
                    final String version = ParsingUtils.nextElement(header.substring(7));
                    state.addDetail(new AppleMobileFirmware(version));
                    header = header.substring("Mobile".length() + 1 + version.length());
                } else {
                    header = header.substring("Mobile".length());
                }
            } else if (header.startsWith("like")) {
                // "like " is removed whatever follows; a following Gecko becomes LikeGecko, and
                // Firefox with its version becomes LikeFirefox.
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
                // rv exists only if an rv: token was stored earlier; without it the build text
                // after "Gecko/" is not consumed and gets skipped on a later pass.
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
            }

            // This chain is separate from the one above, so it sees whatever the engine branch
            // just left in the same pass; here Chrome is recorded as a generic Browser named
            // Chrome.
            if (header.startsWith("Chrome")) {
                final String version = ParsingUtils.nextElement(header.substring("Chrome".length() + 1));
                state.addDetail(new Browser("Chrome", version));
                header = header.substring("Chrome".length() + 1 + version.length());
                // Removing Chrome's version leaves a space, so a directly following Safari is
                // matched together with it and kept only as a build number.
                if (header.startsWith(" Safari")) {
                    final String safari = ParsingUtils.nextElement(header.substring(" Safari".length() + 1));
                    state.addDetail(new SafariBased(safari));
                    header = header.substring(" Safari".length() + 1 + safari.length());
                }
            } else if (header.startsWith("Opera")) {
                final String version = ParsingUtils.nextElement(header.substring("Opera".length() + 1));
                // 9.80 is held as a claim until a Version token supplies the real number; other
                // versions are recorded straight away and mark Opera as set.
                if (!version.equals("9.80")) {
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
            } else if (header.startsWith("Version")) {
                final String version = ParsingUtils.nextElement(header.substring("Version".length() + 1));
                // A pending Opera claim wins over BlackBerry; otherwise the number is the
                // BlackBerry OS version, or it is stored for a later Safari token.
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
            } else if (header.startsWith("Safari")) {
                if (state.isBlackBerry()) {
                    final String buildNumber = ParsingUtils.nextElement(header.substring("Safari".length() + 1));
                    state.addDetail(new SafariBased(buildNumber));
                    header = header.substring("Safari".length() + 1 + buildNumber.length());
                } else {
                    // Only a Version token seen earlier in the header produces a full Safari
                    // detail; otherwise the build number alone is recorded as SafariBased.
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
            }
            // If we haven't parsed get rid of the next element
            if (oldHeader.equals(header)) {
                // Nothing was consumed this pass, so skip ahead. An element start of 0 drops one
                // character, and -1 skips the last element, so nothing is left for the platform parser.
                int nextElementStart = ParsingUtils.nextElementStart(header);
                if (nextElementStart == 0) {
                    header = header.substring(1);
                } else if (nextElementStart == -1) {
                    state.setRemaining("");
                    return;
                } else {
                    header = header.substring(nextElementStart);
                }
            }
            // Trimming removes the whitespace left between tokens so the next pass can match with
            // startsWith.
            header = header.trim();
        }
        state.setRemaining(header);
    }
}
