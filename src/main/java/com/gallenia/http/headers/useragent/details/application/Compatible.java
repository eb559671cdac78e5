/*
 * Flag detail whose name and type are both "Compatible", with an empty version.
 */
package com.gallenia.http.headers.useragent.details.application;

/**
 * "Compatible" UA detail
 */
public class Compatible extends ApplicationDetail {

    private static final String FLAG_NAME = "Compatible";

    public Compatible() {
        super(FLAG_NAME);
    }

    @Override
    public String detailType() {
        return FLAG_NAME;
    }

    /**
     * Prints only the flag, rather than the base form "Compatible: Compatible".
     */
    @Override
    public String toString() {
        return FLAG_NAME;
    }
}
