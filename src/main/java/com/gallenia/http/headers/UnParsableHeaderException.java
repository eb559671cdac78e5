/*
 * Checked exception that HeaderParser methods declare for header text they cannot parse.
 */
package com.gallenia.http.headers;

public class UnParsableHeaderException extends Exception {

	private static final long serialVersionUID = 6293023570706561716L;
	
	public UnParsableHeaderException(String msg){
		super(msg);
	}
}
