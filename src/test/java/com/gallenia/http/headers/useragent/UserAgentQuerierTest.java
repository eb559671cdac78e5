/*
 * Checks UserAgentQuerier's yes/no answers, both for parsed strings and for hand-built detail
 * lists. Hand-built lists fix the detail order, which shows that the first browser detail decides
 * isIE and isOpera, while Chrome is found even after a Safari detail.
 */
package com.gallenia.http.headers.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallenia.http.headers.UnParsableHeaderException;
import com.gallenia.http.headers.useragent.details.UserAgentDetail;
import com.gallenia.http.headers.useragent.details.application.Chrome;
import com.gallenia.http.headers.useragent.details.application.IE;
import com.gallenia.http.headers.useragent.details.application.Opera;
import com.gallenia.http.headers.useragent.details.application.SafariBased;
import com.gallenia.http.headers.useragent.parser.UserAgentParser;

import java.util.Arrays;

import org.junit.Test;

public class UserAgentQuerierTest {

    private static UserAgentQuerier query(final String userAgent) throws UnParsableHeaderException {
        return new UserAgentQuerier(new UserAgentParser().parseField(userAgent));
    }

    private static UserAgentQuerier query(final UserAgentDetail... details) {
        // Builds a UserAgent with an empty string and exactly the given details, in the given
        // order.
        return new UserAgentQuerier(new UserAgent("", Arrays.asList(details)));
    }

    /** isBot isBrowser isIE isFirefox isChrome isOpera isSafari likeSafari likeGecko isCompatible */
    private static String answers(final UserAgentQuerier querier) {
        // Each answer becomes one character, T or -, in the order named above. For example,
        // "-T-T----T-" for Firefox means isBrowser, isFirefox and likeGecko.
        final boolean[] answers = { querier.isBot(), querier.isBrowser(), querier.isIE(), querier.isFirefox(), querier.isChrome(),
                querier.isOpera(), querier.isSafari(), querier.likeSafari(), querier.likeGecko(), querier.isCompatible() };
        final StringBuilder string = new StringBuilder();
        for (final boolean answer : answers) {
            string.append(answer ? 'T' : '-');
        }
        return string.toString();
    }

    @Test
    public void answersWhatEachUserAgentIs() throws UnParsableHeaderException {
        assertEquals("-T-T----T-", answers(query(UserAgentParserTest.FIREFOX)));
        // Chrome is a browser, Chrome, like Safari and like Gecko, but not Safari.
        assertEquals("-T--T--TT-", answers(query(UserAgentParserTest.CHROME)));
        assertEquals("-TT------T", answers(query(UserAgentParserTest.IE)));
        // The iPhone Safari has a real version, so isSafari holds and likeSafari does not.
        assertEquals("-T----T-T-", answers(query(UserAgentParserTest.IPHONE)));
        assertEquals("-T---T----", answers(query(UserAgentParserTest.OPERA)));
        // A bot is not a browser.
        assertEquals("T---------", answers(query(UserAgentParserTest.GOOGLEBOT)));
    }

    @Test
    public void onlyTheFirstBrowserDecidesIEAndOpera() {
        // With IE ahead of Opera, only isIE holds; reversing the order in the next lines flips
        // both answers.
        assertTrue(query(new IE("6.0"), new Opera("8.50")).isIE());
        assertFalse(query(new IE("6.0"), new Opera("8.50")).isOpera());
        assertTrue(query(new Opera("8.50"), new IE("6.0")).isOpera());
        assertFalse(query(new Opera("8.50"), new IE("6.0")).isIE());
    }

    @Test
    public void chromeSkipsSafariAndSafariNeedsNoChrome() {
        // The Safari detail comes first, yet isChrome holds and isSafari does not. The Safari
        // detail still counts toward likeSafari.
        final UserAgentQuerier safariThenChrome = query(new SafariBased("537.36"), new Chrome("120.0"));

        assertTrue(safariThenChrome.isChrome());
        assertFalse(safariThenChrome.isSafari());
        assertTrue(safariThenChrome.likeSafari());
        // An IE detail ahead of Chrome makes isChrome false, as with the first-browser rule for IE
        // and Opera.
        assertFalse(query(new IE("6.0"), new Chrome("120.0")).isChrome());
    }
}
