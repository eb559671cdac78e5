/*
 * Exposes the weight that QualifiedComparator sorts header entries by.
 */
package com.gallenia.http.headers;

public interface Qualified {
	public double getQualifier();
}
