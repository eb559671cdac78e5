package com.gallenia.http.headers.useragent.details.application;

public class Opera extends Browser {

    /**
     * Left out of equals, hashCode and toString: two Opera details differing only in this claim
     * are equal.
     */
    private final String operaClaim;

    public Opera() {
        super("Opera");
        // Empty when no claim is given.
        operaClaim = "";
    }

    public Opera(final String version) {
        super("Opera", version);
        operaClaim = "";
    }

    /**
     * @param version the version of Opera
     * @param operaClaim the version of Opera the user-agent claims to be based on
     */
    public Opera(final String version, final String operaClaim) {
        super("Opera", version);
        this.operaClaim = operaClaim;
    }

    public String operaClaim() {
        return operaClaim;
    }

}
