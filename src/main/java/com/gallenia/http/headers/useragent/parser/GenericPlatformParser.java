/*
 * Parses the tokens inside a user agent's parenthesized comment and adds a detail to the shared
 * ParsingState for each one. These include the window system, MSIE and Trident versions, Windows
 * architecture, encryption strength, Googlebot, contact information and the rv value. Tokens it
 * does not know go first to ArchitectureParser and then to OSParser, both of which read and
 * rewrite the state's remaining text. Semicolons between tokens are dropped. At the closing
 * parenthesis, the rest of the header, parenthesis included, is handed to DesktopBrowserParser,
 * and this method returns.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.Browser;
import com.gallenia.http.headers.useragent.details.application.Compatible;
import com.gallenia.http.headers.useragent.details.application.ContactInformation;
import com.gallenia.http.headers.useragent.details.application.EncryptionStrength;
import com.gallenia.http.headers.useragent.details.application.GoogleBot;
import com.gallenia.http.headers.useragent.details.application.IE;
import com.gallenia.http.headers.useragent.details.platform.Feature;
import com.gallenia.http.headers.useragent.details.platform.Trident;
import com.gallenia.http.headers.useragent.details.platform.WindowSystem;

class GenericPlatformParser implements TokensParser{

    /**
     * Static, so these helper parsers are shared by every instance of this class and every header
     * it parses.
     */
    private final static DesktopBrowserParser desktopBrowserParser = new DesktopBrowserParser();
    private final static OSParser osParser = new OSParser();
    private final static ArchitectureParser archParser = new ArchitectureParser();

    public void parseTokens(final ParsingState state) {
        String header = state.getRemaining();
        while (!"".equals(header)) {
            final String oldHeader = header;
            if (header.startsWith("X11")) {
                state.addDetail(new WindowSystem("X11"));
                header = header.substring("X11".length());
            } else if (header.startsWith("compatible")) {
                state.addDetail(new Compatible());
                header = header.substring("compatible".length());
            } else if (header.startsWith("MSIE")) {
                //MSIE<space>version
                final String version = ParsingUtils.nextElement(header.substring(5));
                state.addDetail(new IE(version));
                // Removes the 4 letters, the space and the version; for example "MSIE 10.0;
                // Windows" leaves "; Windows", whose semicolon is dropped after the branch.
                header = header.substring("MSIE".length() + 1 + version.length());
            } else if (header.startsWith("Trident")) {
                //Trident/variable
                final String version = ParsingUtils.nextElement(header.substring(8));
                state.addDetail(new Trident(version));
                // The 8 characters skipped to read the version are "Trident" and its slash, and
                // the same count precedes the version removed here.
                header = header.substring("Trident".length() + 1 + version.length());
            } else if (header.startsWith("Win64")) {
                // Win64 and Win32 set the architecture through ArchitectureParser rather than
                // adding a detail directly, while WOW64 is recorded only as a feature.
                archParser.setArchitecture(state, "x64");
                header = header.substring("Win64".length());
            } else if (header.startsWith("WOW64")) {
                state.addDetail(new Feature("WOW64"));
                header = header.substring("WOW64".length());
            } else if (header.startsWith("Win32")) {
                archParser.setArchitecture(state, "x86");
                header = header.substring("Win32".length());
            } else if (header.startsWith("Konqueror")) {
                state.addDetail(new Browser("Konqueror"));
                final String version = ParsingUtils.nextElement(header.substring("Konqueror".length() + 1));
                header = header.substring("Konqueror".length() + 1 + version.length());
            } else if (header.startsWith("U")) {
                state.addDetail(new EncryptionStrength("USA"));
                header = header.substring("U".length());
            } else if ("I".equals(ParsingUtils.nextElement(header))) {
                state.addDetail(new EncryptionStrength("International"));
                header = header.substring("I".length());
            } else if (header.startsWith("N")) {
                state.addDetail(new EncryptionStrength("None"));
                header = header.substring("N".length());
            } else if (header.startsWith("rv:")) {
                // The colon is part of the prefix, so no extra separator is skipped; the value is
                // stored under "rv" for the Gecko token that the browser parsers read later.
                final String version = ParsingUtils.nextElement(header.substring("rv:".length()));
                header = header.substring("rv:".length() + version.length());
                state.addKeyValuePair("rv", version);
            } else if (header.startsWith("Googlebot")) {
                final String version = ParsingUtils.nextElement(header.substring("Googlebot".length() + 1));
                state.addDetail(new GoogleBot("Googlebot", version));
                header = header.substring("Googlebot".length() + 1 + version.length());
            } else if (header.startsWith("+")) {
                // A leading plus introduces contact information, and the whole following element
                // is kept.
                final String info = ParsingUtils.nextElement(header.substring("+".length()));
                state.addDetail(new ContactInformation(info));
                header = header.substring("+".length() + info.length());
            } else {
                // Unknown text goes to the architecture parser and then the OS parser on the same
                // state, so either or both may consume it before the remainder is read back.
                state.setRemaining(header);
                archParser.parseToken(state);
                osParser.parseToken(state);
                header = state.getRemaining();
            }

            // These checks run after every pass, matched or not: a semicolon is dropped, and a
            // closing parenthesis ends the comment and passes control to the desktop browser
            // parser with the parenthesis still in front.
            if (header.startsWith(";")) {
                header = header.substring(1);
            } else if (header.startsWith(")")) {
                state.setRemaining(header);
                desktopBrowserParser.parseTokens(state);
                return;
            } else if (oldHeader.equals(header)) {
                // Nothing was consumed: 0 drops one character, -1 stops because no further element
                // exists, and any other offset skips to the next element.
                int nextElementStart = ParsingUtils.nextElementStart(header);
                if (nextElementStart == 0) {
                    header = header.substring(1);
                } else if (nextElementStart == -1) {
                    return;
                } else {
                    header = header.substring(nextElementStart);
                }
            }
            header = header.trim();
        }
    }
}
