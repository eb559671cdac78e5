/*
 * Identifies the leading product token of a User-Agent value (Mozilla, Opera, Lynx, BlackBerry,
 * Googlebot, several HTTP tools, or a bot fallback). It records that token as a detail in the
 * shared ParsingState and cuts the token and its version off the text. Each branch skips a fixed
 * prefix length that includes the slash, then measures the version with ParsingUtils.nextElement.
 * Whatever text is left is written back to the state and, if not empty, passed to PlatformParser
 * for the platform section.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.Browser;
import com.gallenia.http.headers.useragent.details.application.GoogleBot;
import com.gallenia.http.headers.useragent.details.application.MozillaBasedProduct;
import com.gallenia.http.headers.useragent.details.application.Opera;
import com.gallenia.http.headers.useragent.details.platform.Java;
import com.gallenia.http.headers.useragent.details.platform.Utility;

class InitialTokenParser implements TokensParser {
    private static final BlackBerryPlatformParser bbParser = new BlackBerryPlatformParser();
    private static final BotParser botParser = new BotParser();
    private static final PlatformParser platformParser = new PlatformParser();

    @Override
    public void parseTokens(ParsingState state) {
        String header = state.getRemaining();

        if (header.startsWith("Mozilla")) {
            // Offset 8 skips "Mozilla/"; for "Mozilla/5.0 (Windows NT 10.0)" the version is "5.0".
            String version = ParsingUtils.nextElement(header.substring(8));
            state.addDetail(new MozillaBasedProduct(version));

            // The 10 is the 8-character prefix plus room for a separator and at least one more
            // character. With version "5.0" the header needs 13 characters, and substring(11)
            // trimmed gives "(Windows NT 10.0)". Its opening bracket is then dropped so the
            // platform parser starts at "Windows".
            if (header.length() >= 10 + version.length()) {
                header = header.substring(8 + version.length()).trim();
                if (header.charAt(0) == '(') {
                    header = header.substring(1);
                }
            } else {
                header = header.substring(8 + version.length());
            }
        } else if (header.startsWith("Opera")) {
            String version = ParsingUtils.nextElement(header.substring(6));
            // Version 9.80 is kept only as a claim in the state, without an Opera detail, and
            // operaSet stays false; any other version is recorded as the Opera version directly.
            if (!"9.80".equals(version)) {
                state.addDetail(new Opera(version));
                // 8 covers "Opera/" plus two following characters, such as " (" in "Opera/9.80
                // (Windows", so the remainder starts at "Windows".
                header = header.substring(8 + version.length());

                state.setOperaSet(true);
            } else {
                state.setOperaClaim(version);
                header = header.substring(8 + version.length());
            }
        } else if (header.startsWith("Lynx")) {
            String version = ParsingUtils.nextElement(header.substring(5));
            state.addDetail(new Browser("Lynx", version));
            header = header.substring(5 + version.length());
            state.setRemaining(header);
        } else if (header.startsWith("BlackBerry")) {
            // The BlackBerry parser returns the header with its own token consumed. The assignment
            // after the branches stores that returned text, replacing whatever parseTokens left in
            // the state.
            header = bbParser.parseBlackBerryToken(state, header);
            bbParser.parseTokens(state);
        } else if (header.startsWith("Googlebot")) {
            String version = ParsingUtils.nextElement(header.substring(10));
            state.addDetail(new GoogleBot("Googlebot", version));
            header = header.substring(10 + version.length());
            state.setRemaining(header);
            // This call reads the state's remaining text, not the local variable, which is why
            // remaining is set first; a leading "(+..." becomes a contact-information detail.
            ParsingUtils.contactInformation(state);
        } else if (header.startsWith("Wget")) {
            String version = ParsingUtils.nextElement(header.substring(5));
            state.addDetail(new Browser("Wget", version));
            header = header.substring(5 + version.length());
        } else if (header.startsWith("curl")) {
            String version = ParsingUtils.nextElement(header.substring(5));
            state.addDetail(new com.gallenia.http.headers.useragent.details.platform.Utility("curl", version));
            header = header.substring(5 + version.length());
        } else if (header.startsWith("Java")) {
            String version = ParsingUtils.nextElement(header.substring(5));
            state.addDetail(new Java(version));
            header = header.substring(5 + version.length());
        } else if (header.startsWith("Apache-HttpClient")) {
            String version = ParsingUtils.nextElement(header.substring(18));
            state.addDetail(new Utility("Apache-HttpClient", version));
            header = header.substring(18 + version.length());
        } else if (header.startsWith("libwww-perl")) {
            String version = ParsingUtils.nextElement(header.substring(12));
            state.addDetail(new Utility("libwww-perl", version));
            header = header.substring(12 + version.length());
        } else if (header.startsWith("Python-urllib")) {
            String version = ParsingUtils.nextElement(header.substring(14));
            state.addDetail(new Utility("Python-urllib", version));
            header = header.substring(14 + version.length());
        } else if (header.startsWith("python-requests")) {
            String version = ParsingUtils.nextElement(header.substring(16));
            state.addDetail(new Utility("python-requests", version));
            header = header.substring(16 + version.length());
        } else {
            // Unrecognised first tokens go to the bot parser. header is not changed here, so the
            // text stored afterwards is the value read at the start.
            botParser.parseToken(state);
        }

        // Every branch reaches this point, so the local header overwrites whatever a delegated
        // parser left in the state; setRemaining also trims it.
        state.setRemaining(header);
        // Nothing is left for the platform stage when the header held only the product token.
        if (!"".equals(header)) {
            platformParser.parseTokens(state);
        }
    }
}
