/*
 * Orders entries by descending weight, truncated to four decimals, and breaks ties by putting the
 * longer string form first.
 */
package com.gallenia.http.headers;

import java.util.Comparator;

public class QualifiedComparator implements Comparator<Qualified> {

	public int compare(Qualified t0, Qualified t1) {
		int compareValue = ((int) (t1.getQualifier()*10000)) - ((int) (t0.getQualifier()*10000));
		if (compareValue == 0){
			compareValue = t1.toString().length() - t0.toString().length();
		}
		return compareValue;
	}
}
