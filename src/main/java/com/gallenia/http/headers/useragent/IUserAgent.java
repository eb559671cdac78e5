package com.gallenia.http.headers.useragent;

import com.gallenia.http.headers.HeaderFieldElement;
import com.gallenia.http.headers.useragent.details.UserAgentDetail;

import java.util.Collection;

/**
 * Header field element that is used for user-agent
 * The details are stored and can be retrieved via {@link #details()} and the
 * original user-agent input string can be retrieved via
 * {@link #userAgentString()}
 */
public interface IUserAgent extends HeaderFieldElement {

    /**
     * @return the user-agent details detected
     */
    public Collection<UserAgentDetail> details();

    /**
     * @return the user-agent string originally parsed as input
     */
    public String userAgentString();

}
