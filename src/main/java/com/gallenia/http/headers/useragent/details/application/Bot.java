/*
 * Application detail of type "Bot"; the caller supplies the name, and the version stays empty
 * unless given.
 */
package com.gallenia.http.headers.useragent.details.application;

/**
 * Bot
 */
public class Bot extends ApplicationDetail {

    public Bot(final String name) {
        super(name);
    }

    public Bot(final String name, final String version) {
        super(name, version);
    }

    @Override
    public String detailType() {
        return "Bot";
    }
}
