package com.gallenia.http.headers;

import java.util.Collection;

/**
 * Parses a header field value that lists several {@link HeaderFieldElement}s.
 */
public interface HeaderFieldCollectionParser<T extends HeaderFieldElement> {
	
	/**
	 * Parses the given header field value into its elements.
	 * @param header
	 * @return The list of header field elements.
	 */
	public Collection<T> parseElements(final String header)
			throws UnParsableHeaderException;
	
}
