/*
 * Browser named "Chromium" with a required version, e.g. "Browser: Chromium 90".
 */
package com.gallenia.http.headers.useragent.details.application;

public class Chromium extends Browser {

    public Chromium(final String version) {
        super("Chromium", version);
    }
}
