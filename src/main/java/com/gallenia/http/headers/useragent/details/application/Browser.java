/*
 * Application detail of type "Browser", extended by the named browser classes in this package.
 */
package com.gallenia.http.headers.useragent.details.application;

public class Browser extends ApplicationDetail {

    public Browser(final String name) {
        super(name);
    }

    public Browser(final String name, final String version) {
        super(name, version);
    }

    @Override
    public String detailType() {
        return "Browser";
    }
}
