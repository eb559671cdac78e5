package com.gallenia.http.headers.useragent.details.application;

import com.gallenia.http.headers.useragent.details.BaseUserAgentDetail;

/**
 * Specialised {@link BaseUserAgentDetail} for application details
 * Sets {@link #plaformDetail()} and {@link #hardwareDetail()} to false.
 */
public abstract class ApplicationDetail extends BaseUserAgentDetail {

    /**
     * Both flags below are final, so application subclasses cannot claim platform or hardware
     * status.
     */
    protected ApplicationDetail(final String name) {
        super(name);
    }

    protected ApplicationDetail(final String name, final String version) {
        super(name, version);
    }

    final public boolean plaformDetail() {
        return false;
    }

    final public boolean hardwareDetail() {
        return false;
    }

}
