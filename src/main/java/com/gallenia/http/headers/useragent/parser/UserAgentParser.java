/*
 * Entry point for the User-Agent header. isHeaderFieldName matches the name case-insensitively.
 * parseField builds a fresh ParsingState per call, runs InitialTokenParser over it, and wraps the
 * raw header with the collected details in a UserAgent. The token parser is static and shared
 * across calls, while per-call data lives only in the state.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.HeaderFieldNameVerifier;
import com.gallenia.http.headers.HeaderFieldParser;
import com.gallenia.http.headers.UnParsableHeaderException;
import com.gallenia.http.headers.useragent.UserAgent;

public class UserAgentParser implements HeaderFieldParser<UserAgent>, HeaderFieldNameVerifier {
    private static final InitialTokenParser tokenParser = new InitialTokenParser();
    private static final String HEADER_FIELD_NAME = "User-Agent";

    public boolean isHeaderFieldName(String header) {
        return HEADER_FIELD_NAME.equalsIgnoreCase(header);
    }

    public String getHeaderFieldName() {
        return HEADER_FIELD_NAME;
    }

    public UserAgent parseField(String header) throws UnParsableHeaderException {
        final ParsingState state = new ParsingState(header);
        tokenParser.parseTokens(state);
        UserAgent userAgent = new UserAgent(header, state.getDetails());
        return userAgent;
    }
}
