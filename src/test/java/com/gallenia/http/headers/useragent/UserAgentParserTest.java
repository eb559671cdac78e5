/*
 * Feeds User-Agent strings to UserAgentParser and compares the sets of the details' toString
 * forms, written "Type: Name version", so detail order does not matter. Covers desktop and mobile
 * browsers, both BlackBerry formats, platform sections cut short, the "I" encryption token, bots
 * and tools. Also covers the caching parser, which returns one object per repeated value within a
 * bounded cache.
 */
package com.gallenia.http.headers.useragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gallenia.http.headers.UnParsableHeaderException;
import com.gallenia.http.headers.useragent.details.UserAgentDetail;
import com.gallenia.http.headers.useragent.parser.CachingUserAgentParser;
import com.gallenia.http.headers.useragent.parser.UserAgentParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class UserAgentParserTest {

    /**
     * These constants have package access so UserAgentQuerierTest can reuse the same strings.
     */
    static final String FIREFOX = "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:109.0) Gecko/20100101 Firefox/115.0";
    static final String CHROME = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    static final String IE = "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0)";
    static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.5 Mobile/15E148 Safari/604.1";
    static final String OPERA = "Opera/9.80 (Windows NT 6.1; U; en) Presto/2.12.388 Version/12.16";
    static final String GOOGLEBOT = "Googlebot/2.1 (+http://www.google.com/bot.html)";

    private final UserAgentParser parser = new UserAgentParser();

    /**
     * Collecting into a set ignores order and collapses duplicates, so a repeated detail does not
     * change the result.
     */
    private Set<String> details(final String userAgent) throws UnParsableHeaderException {
        final Set<String> details = new HashSet<String>();
        for (final UserAgentDetail detail : parser.parseField(userAgent).details()) {
            details.add(detail.toString());
        }
        return details;
    }

    private static Set<String> set(final String... details) {
        return new HashSet<String>(Arrays.asList(details));
    }

    @Test
    public void parsesUserAgentIntoDetails() throws UnParsableHeaderException {
        assertTrue(parser.isHeaderFieldName("user-agent"));
        assertFalse(parser.isHeaderFieldName("Accept"));
        assertEquals("User-Agent", parser.getHeaderFieldName());

        final UserAgent userAgent = parser.parseField(FIREFOX);

        assertEquals(FIREFOX, userAgent.userAgentString());
        // Five details in the list means the Win64 and x64 tokens together give only one
        // architecture detail.
        assertEquals(5, userAgent.details().size());
        for (final UserAgentDetail detail : userAgent.details()) {
            if ("Firefox".equals(detail.name())) {
                assertEquals("115.0", detail.version());
                assertEquals("Browser", detail.detailType());
                assertEquals("Browser: Firefox 115.0", detail.toString());
            }
        }
        // Windows NT 6.1 is named Windows 7, and the Gecko version comes from rv:109.0 rather than
        // the Gecko/20100101 token.
        assertEquals(set("Mozilla Claim: Mozilla 5.0", "OS: Windows 7", "Architecture: x64", "Layout Engine: Gecko 109.0",
                "Browser: Firefox 115.0"), details(FIREFOX));
    }

    @Test
    public void parsesDesktopAndMobileBrowsers() throws UnParsableHeaderException {
        // "KHTML, like Gecko" yields two layout engines whose version text is "like", and the
        // trailing Safari token becomes "Safari like". "Linux x86_64" gives both an OS and an
        // architecture.
        assertEquals(set("Mozilla Claim: Mozilla 5.0", "Window System: X11", "OS: Linux x86_64", "Architecture: x86_64",
                "Layout Engine: AppleWebKit 537.36", "Layout Engine: KHTML like", "Layout Engine: Gecko like",
                "Browser: Chrome 120.0.0.0", "Browser: Safari like"), details(CHROME));
        // "compatible" becomes a detail with no name or version, and Windows NT 5.1 maps to
        // Windows XP.
        assertEquals(set("Mozilla Claim: Mozilla 4.0", "Compatible", "Browser: Internet Explorer 8.0", "OS: Windows XP",
                "Layout Engine: Trident 4.0"), details(IE));
        // "iPhone OS 16_5" becomes iOS 16.5, with the underscore turned into a dot. Version/16.5
        // gives Safari its version instead of the Safari/604.1 build, and Mobile/15E148 becomes
        // firmware.
        assertEquals(set("Mozilla Claim: Mozilla 5.0", "Mobile Device: iPhone", "OS: iOS 16.5", "OS: Mac OS X like",
                "Layout Engine: AppleWebKit 605.1.15", "Layout Engine: KHTML like", "Layout Engine: Gecko like",
                "Firmware: Firmware 15E148", "Browser: Safari 16.5"), details(IPHONE));
        // An unknown last element is skipped, not read again as platform tokens.
        assertEquals(details(IPHONE), details(IPHONE + " UCBrowser/13.4.0.1306"));
        // There is no Mozilla claim for the "Opera/9.80" prefix, and Version/12.16 becomes Opera's
        // version. "U" records USA encryption strength, and "en" adds nothing.
        assertEquals(set("OS: Windows 7", "Encryption Strength: USA", "Layout Engine: Presto 2.12.388", "Browser: Opera 12.16"),
                details(OPERA));
        assertEquals(set("Mobile Device: BlackBerry", "OS: BlackBerryOS 5.0.0.351", "Profile: MIDP 2.1", "Configuration: CLDC 1.1",
                "Vendor ID: BlackBerry Vendor ID"), details("BlackBerry9700/5.0.0.351 Profile/MIDP-2.1 Configuration/CLDC-1.1 VendorID/123"));
        // The set holds one device detail even though both "BlackBerry" and "BlackBerry 9800"
        // appear, and "en-US" adds nothing.
        assertEquals(set("Mozilla Claim: Mozilla 5.0", "Mobile Device: BlackBerry", "Encryption Strength: USA"),
                details("Mozilla/5.0 (BlackBerry; U; BlackBerry 9800; en-US)"));
    }

    @Test
    public void readsThePlatformSectionWhereverItsFirstElementEnds() throws UnParsableHeaderException {
        // A platform section cut off after "X11;" with no closing parenthesis still yields its
        // first element.
        assertEquals(set("Mozilla Claim: Mozilla 5.0", "Window System: X11"), details("Mozilla/5.0 (X11;"));
        // A one-element section closed by ")" is also read.
        assertTrue(details("Mozilla/5.0 (iPad) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9B176 Safari/7534.48.3")
                .contains("Mobile Device: iPad"));
    }

    @Test
    public void recordsTheInternationalEncryptionMarkerBeforeFurtherTokens() throws UnParsableHeaderException {
        // "I" follows a different first element in each string and is followed by more tokens;
        // each string must still record International strength.
        for (final String userAgent : Arrays.asList(
                "Mozilla/5.0 (iPhone; I; CPU iPhone OS 4_3 like Mac OS X) AppleWebKit/533.17.9 (KHTML, like Gecko) Mobile/8J2",
                "Mozilla/5.0 (X11; I; Linux x86_64; rv:109.0) Gecko/20100101 Firefox/115.0",
                "Mozilla/5.0 (Android 4.4; I; Mobile; rv:41.0) Gecko/41.0 Firefox/41.0",
                "Mozilla/5.0 (BlackBerry; I; BlackBerry 9800; en) AppleWebKit/534.1+ (KHTML, like Gecko) Version/6.0.0.141 Mobile Safari/534.1+")) {
            assertTrue(userAgent, details(userAgent).contains("Encryption Strength: International"));
        }
    }

    @Test
    public void parsesBotsAndTools() throws UnParsableHeaderException {
        // The "+" before the contact URL is dropped.
        assertEquals(set("Bot: Googlebot 2.1", "Contact Information: http://www.google.com/bot.html"), details(GOOGLEBOT));
        assertEquals(set("Bot: msnbot 2.0b", "Contact Information: http://search.msn.com/msnbot.htm"),
                details("msnbot/2.0b (+http://search.msn.com/msnbot.htm)"));
        // Lynx counts as a browser, and libwww-FM adds no detail.
        assertEquals(set("Browser: Lynx 2.8.9rel.1"), details("Lynx/2.8.9rel.1 libwww-FM/2.14"));
        assertEquals(set("Utility: Apache-HttpClient 4.5.13"), details("Apache-HttpClient/4.5.13 (Java/11.0.10)"));
    }

    @Test
    public void cachingParserGivesTheSameObjectForARepeatedValue() throws UnParsableHeaderException {
        final CachingUserAgentParser caching = new CachingUserAgentParser();

        final IUserAgent first = caching.parseField(CHROME);

        assertTrue(caching.isHeaderFieldName("USER-AGENT"));
        assertEquals("User-Agent", caching.getHeaderFieldName());
        // new String gives an equal but distinct string, so the same returned object shows that
        // the cache is keyed by value, not by identity.
        assertSame(first, caching.parseField(new String(CHROME)));
        assertNotSame(first, caching.parseField(FIREFOX));
        // The cached object has as many details as a fresh parse of the same string.
        assertEquals(details(CHROME).size(), first.details().size());

        // The cache is bounded: many distinct values push the first one out.
        for (int i = 0; i < 1000; i++) {
            caching.parseField("Wget/" + i);
        }
        // After the thousand distinct Wget values, CHROME is no longer cached, so this parse gives
        // a new object.
        assertNotSame(first, caching.parseField(CHROME));
    }
}
