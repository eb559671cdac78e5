/*
 * Contract for parsers that consume one token and may return a value.
 */
package com.gallenia.http.headers.useragent.parser;

interface TokenParser {
    public String parseToken(ParsingState state);
}
