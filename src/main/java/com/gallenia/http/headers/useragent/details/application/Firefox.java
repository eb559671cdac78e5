/*
 * Browser named "Firefox"; without a version it prints "Browser: Firefox".
 */
package com.gallenia.http.headers.useragent.details.application;

public class Firefox extends Browser {

    public Firefox() {
        super("Firefox");
    }

    public Firefox(final String version) {
        super("Firefox", version);
    }

}
