/*
 * Reads the tokens inside an Apple device's parenthesized comment and records them in
 * ParsingState: iOS version, device and its flag, the Mac OS X likeness, mobile firmware and
 * encryption strength. The device flags set here are what IOSBrowserParser checks before treating
 * Mobile/ as firmware, so a device token must be read before that handoff to count. At the closing
 * parenthesis, the text after it goes to IOSBrowserParser. The loop then continues with whatever
 * that parser leaves in the state.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.EncryptionStrength;
import com.gallenia.http.headers.useragent.details.hardware.IPad;
import com.gallenia.http.headers.useragent.details.hardware.IPhone;
import com.gallenia.http.headers.useragent.details.hardware.IPod;
import com.gallenia.http.headers.useragent.details.platform.AppleMobileFirmware;
import com.gallenia.http.headers.useragent.details.platform.IOS;
import com.gallenia.http.headers.useragent.details.platform.IPhoneSimulator;
import com.gallenia.http.headers.useragent.details.platform.MacOSX;

/**
 * Parser for the apple platform tokens.
 *
 */
class IOSPlatformParser implements TokensParser {

    /**
     * Static, so one browser parser serves every instance and every header.
     */
    private final static IOSBrowserParser iosParser = new IOSBrowserParser();

    public void parseTokens(final ParsingState state) {
        String header = state.getRemaining();
        // Trimmed once here; after that only the skip path trims, so a space or semicolon left
        // after a token stays in front until a pass that matches nothing skips it.
        header = header.trim();
        while (!"".equals(header)) {
            final String oldHeader = header;
            if (header.startsWith("CPU OS")) {
                final String xVersion = ParsingUtils.nextElement(header.substring("CPU OS".length() + 1));
                // "CPU OS 7_0_4" becomes IOS 7.0.4: 7 characters (the prefix and its space) are
                // skipped, and the underscore form is both converted and used to measure how much
                // to remove.
                String version = iOSVersion(xVersion);
                header = header.substring("CPU OS".length() + 1 + xVersion.length());
                state.addDetail(new IOS(version));
            } else if(header.startsWith("CPU iPhone OS")) {
                final String xVersion = ParsingUtils.nextElement(header.substring("CPU iPhone OS".length() + 1));
                String version = iOSVersion(xVersion);
                header = header.substring("CPU iPhone OS".length() + 1 + xVersion.length());
                state.addDetail(new IOS(version));
            } else if(header.startsWith("iPad")) {
                state.setIPad(true);
                state.addDetail(new IPad());
                header = header.substring("iPad".length());
            } else if(header.startsWith("iPod")) {
                state.setIPod(true);
                state.addDetail(new IPod());
                header = header.substring("iPod".length());
            } else if(header.startsWith("iPhone Simulator")) {
                state.setIPhoneSimulator(true);
                state.addDetail(new IPhoneSimulator());
                header = header.substring("iPhone Simulator".length());
            } else if(header.startsWith("iPhone")) {
                state.setIPhone(true);
                state.addDetail(new IPhone());
                header = header.substring("iPhone".length());
            } else if(header.startsWith("like Mac OS X")) {
                state.addDetail(new MacOSX("like"));
                header = header.substring("like Mac OS X".length());
            } else if (header.startsWith("Mobile")) {
                if (state.isIPad() || state.isIPhone() || state.isIPod() || state.isIPhoneSimulator()) {
                    // A device flag from an earlier token in this comment decides whether Mobile
                    // carries a firmware build; 7 is the length of Mobile plus its slash.
                    final String version = ParsingUtils.nextElement(header.substring(7));
                    state.addDetail(new AppleMobileFirmware(version));
                    header = header.substring("Mobile".length() + 1 + version.length());
                } else{
                    header = header.substring("Mobile".length());
                }
            } else if (header.startsWith("U")) {
                state.addDetail(new EncryptionStrength("USA"));
                header = header.substring("U".length());
            } else if ("I".equals(ParsingUtils.nextElement(header))) {
                state.addDetail(new EncryptionStrength("International"));
                header = header.substring("I".length());
            } else if (header.startsWith("N")) {
                state.addDetail(new EncryptionStrength("None"));
                header = header.substring("N".length());
            }
            // At the closing parenthesis, the text after it is handed to the browser parser. That
            // parser's result is empty in both of its exits and becomes the header, which ends
            // this loop.
            if (header.startsWith(")")) {
                state.setRemaining(header.substring(1));
                iosParser.parseTokens(state);
                header = state.getRemaining();
            } else if (oldHeader.equals(header)) {
                int nextElementStart = ParsingUtils.nextElementStart(header);
                if (nextElementStart == 0) {
                    header = header.substring(1).trim();
                } else if (nextElementStart == -1) {
                    return;
                } else {
                    header = header.substring(nextElementStart).trim();
                }
            }
        }
        state.setRemaining(header);
    }

    /**
     * Turns underscores into dots one part at a time: 7_0_4 gives 7., then 7.0., then 7.0.4. An
     * empty input gives an empty string, and a trailing underscore keeps a trailing dot, so 7_
     * gives "7.".
     */
    private static String iOSVersion(final String version) {
        String theVersion = version;
        String rVersion = "";
        int next = 0;
        while(!"".equals(theVersion)) {
            next = theVersion.indexOf("_");
            if (next == -1) {
                rVersion += theVersion;
                return rVersion;
            } else {
                rVersion += theVersion.substring(0, next) + ".";
                theVersion = theVersion.substring(next + 1);
            }
        }
        return rVersion;
    }
}
