package com.gallenia.http.headers.useragent.details;

public abstract class BaseUserAgentDetail implements UserAgentDetail {
	
	/** The seed of the hash. */
	private static final int HASH_SEED = 11;
	
	/** The multiplier for hashing primes. */
	private static final int HASH_MULT = 3;
	
	
	protected final String name;
	protected final String version;
	
	protected BaseUserAgentDetail(final String name, final String version) {
		this.name = name;
		this.version = version;
	}
	
	protected BaseUserAgentDetail(final String name) {
		// An empty version stands for "no version". toString then omits it, and equals and
		// hashCode still treat it as a value.
		this(name, "");
	}
	
	@Override
	public final String name() {
		return name;
	}
	
	@Override
	public final String version() {
		return version;
	}
	
	@Override
	public abstract String detailType();

	
	@Override
	public String toString() {
		// With no version, this prints only the type and the name. Otherwise, the version follows
		// the name after a space.
		if ("".equals(version)) {
			return detailType() + ": " + name;
		} else {
			return detailType() + ": " + name + " " + version;
		}
	}

	
	@Override
	public int hashCode() {
		int hashCode = HASH_SEED;
		// Both name and version must be non-null, or hashCode and equals throw.
		hashCode = HASH_MULT * hashCode + name.hashCode();
		hashCode = HASH_MULT * hashCode + version.hashCode();
		return hashCode;
	}	
	
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o == this) {
			return true;
		} else if (getClass().equals(o.getClass())) {
			BaseUserAgentDetail detail = (BaseUserAgentDetail) o;
			return name.equals(detail.name) && version.equals(detail.version);
		} else {
			return false;
		}
	}
}
