/*
 * Empty marker type that bounds the elements a HeaderParser can produce.
 */
package com.gallenia.http.headers;

public interface HeaderFieldElement {
	
}
