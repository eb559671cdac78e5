/*
 * Browser named "Internet Explorer"; unversioned it prints "Browser: Internet Explorer".
 */
package com.gallenia.http.headers.useragent.details.application;

public class IE extends Browser {

    public IE() {
        super("Internet Explorer");
    }

    public IE(final String version) {
        super("Internet Explorer", version);
    }

}
