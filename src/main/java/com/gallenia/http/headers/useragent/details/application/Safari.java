/*
 * Browser named "Safari" with an extra build number, which equality and hashing ignore since they
 * compare only name and version.
 */
package com.gallenia.http.headers.useragent.details.application;

public class Safari extends Browser {

    private final String buildNumber;

    public Safari(final String version, final String buildNumber) {
        super("Safari", version);
        this.buildNumber = buildNumber;
    }

    public String buildNumber() {
        return buildNumber;
    }

}
