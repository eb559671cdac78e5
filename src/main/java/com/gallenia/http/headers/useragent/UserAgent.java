/*
 * Holds a parsed user-agent: the raw input string and the details found in it, which callers get
 * back read-only.
 */
package com.gallenia.http.headers.useragent;

import com.gallenia.http.headers.useragent.details.UserAgentDetail;

import java.util.Collection;
import java.util.Collections;

/**
 * The default implementation of {@link IUserAgent}
 */
public class UserAgent implements IUserAgent {

    private final String userAgentString;
    private final Collection<UserAgentDetail> details;

    /**
     * Both references are stored as given, without copying.
     */
    public UserAgent(final String userAgentString, final Collection<UserAgentDetail> details) {
        this.userAgentString = userAgentString;
        this.details = details;
    }

    public Collection<UserAgentDetail> details() {
        // Returns a read-only view, so callers cannot change it, yet later changes to the
        // collection passed to the constructor still show through.
        return Collections.unmodifiableCollection(details);
    }

    public String userAgentString() {
        return userAgentString;
    }

    /**
     * @return Same as {@link #userAgentString()}
     */
    @Override
    public String toString() {
        return userAgentString();
    }
}
