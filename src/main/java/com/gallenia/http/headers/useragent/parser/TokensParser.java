/*
 * Contract for parsers that consume a sequence of tokens from the state.
 */
package com.gallenia.http.headers.useragent.parser;

interface TokensParser {
    public abstract void parseTokens(ParsingState state);
}
