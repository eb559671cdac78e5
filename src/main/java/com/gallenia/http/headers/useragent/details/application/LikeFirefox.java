package com.gallenia.http.headers.useragent.details.application;

/**
 * A specialised {@link Firefox} for user-agent details.
 */
public class LikeFirefox extends Firefox {

    /**
     * Named "Firefox" and passes isFirefox(), yet never equals a Firefox because equality compares
     * classes.
     */
    public LikeFirefox() {
        super();
    }

    /**
     * @param version the version of Firefox the UA is "like" in terms of its functionality
     */
    public LikeFirefox(final String version) {
        super(version);
    }

}
