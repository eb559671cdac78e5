/*
 * Routes the platform section to a device-specific parser by looking at its first element. iPod,
 * iPad and iPhone go to the iOS parser, BlackBerry and Android go to their own parsers, and
 * everything else goes to the generic parser. The chosen parser reads the state directly; this
 * class only inspects the text to decide.
 */
package com.gallenia.http.headers.useragent.parser;

class PlatformParser implements TokensParser {
    private static final IOSPlatformParser iosParser = new IOSPlatformParser();
    private static final BlackBerryPlatformParser bbParser = new BlackBerryPlatformParser();
    private static final AndroidPlatformParser androidParser = new AndroidPlatformParser();
    private static final GenericPlatformParser genericParser = new GenericPlatformParser();

    public PlatformParser() {
    }

    @Override
    public void parseTokens(ParsingState state) {
        final String header = state.getRemaining();
        final String initialElement = nextPlatformElement(header);

        if (initialElement.startsWith("iPod")) {
            iosParser.parseTokens(state);
        } else if (initialElement.startsWith("iPad")) {
            iosParser.parseTokens(state);
        } else if (initialElement.startsWith("iPhone")) {
            iosParser.parseTokens(state);
        } else if (initialElement.startsWith("BlackBerry")) {
            bbParser.parseTokens(state);
        } else if (initialElement.startsWith("Android")) {
            androidParser.parseTokens(state);
        } else {
            genericParser.parseTokens(state);
        }
    }

    private static String nextPlatformElement(String header) {
        final int endToken = header.indexOf(';');
        final int endPlatform = header.indexOf(')');
        int next = -1;

        if (endToken != -1) {
            next = endToken;
        }
        if (endPlatform != -1 && (next == -1 || endPlatform < next)) {
            next = endPlatform;
        }

        // The element runs to the first ';' or ')' and one character past it, so "iPhone; CPU"
        // gives "iPhone; ". When that end lies past the text, the whole text is used.
        if (next + 2 > header.length()) {
            return header;
        }
        return header.substring(0, next + 2);
    }
}
