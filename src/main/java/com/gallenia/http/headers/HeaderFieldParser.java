package com.gallenia.http.headers;

/**
 * Parses a whole header field value into one {@link HeaderFieldElement}.
 */
public interface HeaderFieldParser<T extends HeaderFieldElement> {
	
	/**
	 * Parses the given header field value.
	 * @param header
	 * @return The header field element.
	 */
	public T parseField(final String header)
			throws UnParsableHeaderException;
	
}
