package com.gallenia.http.headers.useragent;

import com.gallenia.http.headers.useragent.details.UserAgentDetail;
import com.gallenia.http.headers.useragent.details.application.Bot;
import com.gallenia.http.headers.useragent.details.application.Browser;
import com.gallenia.http.headers.useragent.details.application.Compatible;
import com.gallenia.http.headers.useragent.details.application.Firefox;
import com.gallenia.http.headers.useragent.details.platform.Gecko;

/**
 * Answers browser questions by scanning the parsed details in iteration order, so the order the
 * details were added matters.
 */
public class UserAgentQuerier {

    private final IUserAgent userAgent;

    public UserAgentQuerier(final IUserAgent userAgent) {
        this.userAgent = userAgent;
    }

    public IUserAgent getUserAgent() {
        return userAgent;
    }

    public boolean isBot() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Bot) {
                return true;
            }
        }
        return false;
    }

    public boolean isBrowser() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Browser) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first Browser detail decides; an earlier Browser with another name makes this
     * false.
     */
    public boolean isIE() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Browser) {
                return "Internet Explorer".equals(detail.name());
            }
        }
        return false;
    }

    public boolean isFirefox() {
        for (final UserAgentDetail detail : userAgent.details()) {
            // Matches by type, so LikeFirefox counts too; Iceweasel does not.
            if (detail instanceof Firefox) {
                return true;
            }
        }
        return false;
    }

    /**
     * Safari entries are skipped, then the first other Browser decides, so "Safari ... Chrome"
     * still reports Chrome.
     */
    public boolean isChrome() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Browser && !"Safari".equals(detail.name())) {
                return "Chrome".equals(detail.name());
            }
        }
        return false;
    }

    /**
     * As with isIE, only the first Browser detail is checked.
     */
    public boolean isOpera() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Browser) {
                return "Opera".equals(detail.name());
            }
        }
        return false;
    }

    /**
     * Scans every detail: Safari only when no Chrome-named Browser appears anywhere.
     */
    public boolean isSafari() {
        boolean claimsSafari = false, claimsChrome = false;
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Browser) {
                if ("Safari".equals(detail.name())) {
                    claimsSafari = true;
                } else if ("Chrome".equals(detail.name())) {
                    claimsChrome = true;
                }
            }
        }
        return claimsSafari && !claimsChrome;
    }

    /**
     * True when both a Safari and a Chrome-named Browser are present, for example Chrome's own
     * string.
     */
    public boolean likeSafari() {
        boolean claimsSafari = false, claimsChrome = false;
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Browser) {
                if ("Safari".equals(detail.name())) {
                    claimsSafari = true;
                } else if ("Chrome".equals(detail.name())) {
                    claimsChrome = true;
                }
            }
        }
        return claimsSafari && claimsChrome;
    }

    public boolean likeGecko() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Gecko) {
                return true;
            }
        }
        return false;
    }

    public boolean isCompatible() {
        for (final UserAgentDetail detail : userAgent.details()) {
            if (detail instanceof Compatible) {
                return true;
            }
        }
        return false;
    }
}
