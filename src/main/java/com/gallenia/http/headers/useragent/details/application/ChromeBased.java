package com.gallenia.http.headers.useragent.details.application;

/**
 * Indicates that the user-agent is based on Chrome (but not an accurate version).
 */
public class ChromeBased extends Browser {

    /**
     * Version "like" marks an approximate claim, yet the name still satisfies isChrome().
     */
    public ChromeBased() {
        super("Chrome", "like");
    }

}
