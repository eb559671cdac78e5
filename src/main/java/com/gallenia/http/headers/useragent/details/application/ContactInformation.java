/*
 * Application detail typed "Contact Information"; the whole text is kept as the name, with an
 * empty version.
 */
package com.gallenia.http.headers.useragent.details.application;

/**
 * Contact information for a user-agent
 */
public class ContactInformation extends ApplicationDetail {

    public ContactInformation(final String name) {
        super(name);
    }

    @Override
    public String detailType() {
        return "Contact Information";
    }

}
