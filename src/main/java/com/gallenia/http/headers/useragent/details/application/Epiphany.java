/*
 * Browser named "Epiphany"; every instance must be given a version.
 */
package com.gallenia.http.headers.useragent.details.application;

public class Epiphany extends Browser {

    public Epiphany(final String version) {
        super("Epiphany", version);
    }
}
