/*
 * Bot whose name and version both come from the caller; type stays "Bot".
 */
package com.gallenia.http.headers.useragent.details.application;

/**
 * Web crawling bot.
 */
public class GoogleBot extends Bot {

    public GoogleBot(final String name, final String version) {
        super(name, version);
    }
}
