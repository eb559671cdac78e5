/*
 * Application detail typed "Encryption Strength", holding the value as its name with an empty
 * version.
 */
package com.gallenia.http.headers.useragent.details.application;

/**
 * The encryption strength
 */
public class EncryptionStrength extends ApplicationDetail {

    public EncryptionStrength(final String name) {
        super(name);
    }

    @Override
    public String detailType() {
        return "Encryption Strength";
    }
}
