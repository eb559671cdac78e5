/*
 * Browser named "Chrome"; with version "120" it prints "Browser: Chrome 120".
 */
package com.gallenia.http.headers.useragent.details.application;

public class Chrome extends Browser {

    public Chrome(final String version) {
        super("Chrome", version);
    }

}
