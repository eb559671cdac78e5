/*
 * Safari with version "like"; only the build number is supplied.
 */
package com.gallenia.http.headers.useragent.details.application;

public class SafariBased extends Safari {

    public SafariBased(final String buildNumber) {
        super("like", buildNumber);;
    }

}
