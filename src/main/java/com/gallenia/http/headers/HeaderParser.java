package com.gallenia.http.headers;

import java.util.Collection;

/**
 * The parsers here return null from parse for a blank value and leave it out of parseAll.
 * isCorrectHeader compares header names ignoring case.
 */
public interface HeaderParser<T extends HeaderFieldElement> {
	
	/**
	 * Returns true if the given String is a correct header for the field.
	 * @param header
	 * @return true if the given header is valid.
	 */
	public boolean isCorrectHeader(final String header);
	
	/**
	 * Parses the given header into a collection of {@link HeaderFieldElement}s. Takes into account qualifiers and multiple values.
	 * @param header
	 * @return The list of header field values.
	 */
	public Collection<T> parseAll(final String header)
			throws UnParsableHeaderException;
	
	/**
	 * Parses a single value of the header field, including its qualifier.
	 * @param header
	 * @return A single header field value.
	 */
	public T parse(final String header)
			throws UnParsableHeaderException;
	
}
