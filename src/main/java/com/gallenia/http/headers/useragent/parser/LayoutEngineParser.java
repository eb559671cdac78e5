/*
 * Consumes one layout-engine token (AppleWebKit, KHTML, like Gecko or like Firefox, Gecko, Presto)
 * from the front of the state's remaining text. It adds the matching detail and stores the
 * shortened text; text that matches none is stored back unchanged. The return value is always
 * null, so callers learn the result only through the state.
 */
package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.useragent.details.application.LikeFirefox;
import com.gallenia.http.headers.useragent.details.platform.Gecko;
import com.gallenia.http.headers.useragent.details.platform.LayoutEngine;
import com.gallenia.http.headers.useragent.details.platform.LikeGecko;
import com.gallenia.http.headers.useragent.details.platform.Presto;

class LayoutEngineParser implements TokenParser {
    @Override
    public String parseToken(ParsingState state) {
        String remaining = state.getRemaining();

        if (remaining.startsWith("AppleWebKit")) {
            String version = ParsingUtils.nextElement(remaining.substring(12));
            state.addDetail(new LayoutEngine("AppleWebKit", version));
            remaining = remaining.substring(12 + version.length());

        } else if (remaining.startsWith("KHTML")) {
            // A slash means a real version such as "KHTML/4.0". Otherwise, as in "KHTML, like
            // Gecko", the version is recorded as "like" and only "KHTML," is dropped, leaving
            // "like Gecko" for a later call.
            if ("/".equals(remaining.substring(5, 6))) {
                String version = ParsingUtils.nextElement(remaining.substring(6));
                state.addDetail(new LayoutEngine("KHTML", version));
                remaining = remaining.substring(6 + version.length());
            } else {
                state.addDetail(new LayoutEngine("KHTML", "like"));
                remaining = remaining.substring(6);
            }

        } else if (remaining.startsWith("like")) {
            // Drops "like" and the character after it. If neither Gecko nor Firefox follows,
            // nothing is recorded, but the word is still consumed.
            remaining = remaining.substring(5);
            if (remaining.startsWith("Gecko")) {
                state.addDetail(new LikeGecko());
                remaining = remaining.substring(5);
            } else if (remaining.startsWith("Firefox")) {
                String version = ParsingUtils.nextElement(remaining.substring(8));
                state.addDetail(new LikeFirefox(version));
                remaining = remaining.substring(8 + version.length());
            }

        } else if (remaining.startsWith("Gecko")) {
            String trail = ParsingUtils.nextElement(remaining.substring(6));
            // rv is read from key-value pairs stored earlier in the state. Without it, only
            // "Gecko/" is removed and the trailing element stays in the text.
            String rv = state.getValue("rv");

            if (rv != null) {
                state.addDetail(new Gecko(rv, trail));
                remaining = remaining.substring(6 + trail.length());
            } else {
                state.addDetail(new Gecko());
                remaining = remaining.substring(6);
            }

        } else if (remaining.startsWith("Presto")) {
            String version = ParsingUtils.nextElement(remaining.substring(7));
            state.addDetail(new Presto(version));
            remaining = remaining.substring(7 + version.length());
        }

        state.setRemaining(remaining);
        return null;
    }
}
