package com.gallenia.http.headers.useragent.details.application;

public class Iceweasel extends Browser {

    /**
     * @param version the version of Iceweasel
     */
    public Iceweasel(final String version) {
        // Not a Firefox subclass, so isFirefox() is false for it.
        super("Iceweasel", version);
    }
}
