package com.gallenia.http.headers.useragent.details;

/**
 * Interface for general user-agent details
 */
public interface UserAgentDetail {

    /**
     * @return the name or comment text
     */
    String name();

    /**
     * @return the version
     */
    String version();

    /**
     * @return true if this is a detail about the platform (operating system, software environments, etc)
     */
    boolean plaformDetail();

    /**
     * @return true if this is a detail about the hardware of this device
     */
    boolean hardwareDetail();

    /**
     * Returns a string describing what this detail is.
     * For example, if this detail is for Chrome the detail type returned
     * should be "Browser" or something similar.
     * @return the type of the detail
     */
    String detailType();

}
