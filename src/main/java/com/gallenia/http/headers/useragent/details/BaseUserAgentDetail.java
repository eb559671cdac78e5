package com.gallenia.http.headers.useragent.details;

/**
 * The base abstract class for a {@link UserAgentDetail}
 * Version is an empty string if not present
 */
abstract public class BaseUserAgentDetail implements UserAgentDetail {

    /**
     * Hash = (11 * 3 + name.hashCode()) * 3 + version.hashCode(), with int overflow wrapping
     * silently.
     */
    private static final int HASH_SEED = 11;
    private static final int HASH_MULT = 3;

    protected final String name;
    protected final String version;

    /**
     * Name and version must be non-null; hashCode and equals dereference both.
     */
    protected BaseUserAgentDetail(final String name, final String version) {
        this.name = name;
        this.version = version;
    }

    protected BaseUserAgentDetail(final String name) {
        this(name, "");
    }

    final public String name() {
        return name;
    }

    final public String version() {
        return version;
    }

    /**
     * Returns a string describing what this detail is.
     * For example, if this detail is for Chrome the detail type returned
     * should be "Browser" or something similar.
     * @return the type of the detail
     */
    public abstract String detailType();

    @Override
    public String toString() {
        // An empty version drops the trailing space, giving "Browser: Firefox" instead of
        // "Browser: Firefox ".
        if ("".equals(version)) {
            return detailType() + ": " + name;
        } else {
            return detailType() + ": " + name + " " + version;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = HASH_SEED;
        hashCode = hashCode * HASH_MULT + name.hashCode();
        hashCode = hashCode * HASH_MULT + version.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this.getClass().equals(o.getClass())) {
            BaseUserAgentDetail detail = (BaseUserAgentDetail) o;
            return this.name.equals(detail.name) && this.version.equals(detail.version);
        } else {
            return false;
        }
    }
}
