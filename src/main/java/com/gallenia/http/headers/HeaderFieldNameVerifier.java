package com.gallenia.http.headers;

/**
 * Tells whether a header name belongs to a parser's field, ignoring case, and gives the field's
 * name.
 */
public interface HeaderFieldNameVerifier {
	
	/**
	 * Returns true if the given String is the name of the parser's header field.
	 * @param header
	 * @return true if the given header name matches.
	 */
	public boolean isHeaderFieldName(final String header);
	
	/**
	 * @return The name of the header field, such as "User-Agent".
	 */
	public String getHeaderFieldName();
	
}
