package com.gallenia.http.headers.useragent.details.application;

/**
 * The claimed Mozilla project-based product the user-agent claims to be similar to.
 */
public class MozillaBasedProduct extends ApplicationDetail {

    /**
     * Not a Browser, so the querier's browser checks ignore it.
     */
    public MozillaBasedProduct(final String version) {
        super("Mozilla", version);
    }

    @Override
    public String detailType() {
        return "Mozilla Claim";
    }

}
