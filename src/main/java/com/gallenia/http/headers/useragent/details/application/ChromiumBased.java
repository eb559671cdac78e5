/*
 * Chromium with version "like", so it prints "Browser: Chromium like".
 */
package com.gallenia.http.headers.useragent.details.application;

public class ChromiumBased extends Browser {

    public ChromiumBased() {
        super("Chromium", "like");
    }
}
