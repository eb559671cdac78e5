package com.gallenia.http.headers.useragent.details;

/**
 * Specialised {@link BaseUserAgentDetail} for platform details
 * Sets {@link #plaformDetail()} to true.
 */
public abstract class PlatformDetail extends BaseUserAgentDetail {

    /**
     * Subclasses must still implement hardwareDetail().
     */
    protected PlatformDetail(final String name) {
        super(name);
    }

    protected PlatformDetail(final String name, final String version) {
        super(name, version);
    }

    /**
     * Final, so no platform subclass can report itself as non-platform.
     */
    final public boolean plaformDetail() {
        return true;
    }

}
