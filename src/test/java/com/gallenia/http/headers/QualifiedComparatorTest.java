/*
 * Sorts mixed Qualified values with QualifiedComparator and checks the order through toString. It
 * shows that higher qualifiers come first across element types, and that ties put the longer text
 * first.
 */
package com.gallenia.http.headers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class QualifiedComparatorTest {

	@Test
	public void ordersHigherQualifierFirst() {
		// Four different Qualified kinds, including both QLanguage classes, are mixed to show that
		// ordering depends only on the qualifier, not on the type.
		List<Qualified> elements = new ArrayList<Qualified>(Arrays.<Qualified>asList(new QEncoding("gzip", 0.2),
				new QLanguage("en", "*", 0.9), new com.gallenia.http.headers.language.QLanguage("fr", "*", 0.5),
				new QContentType("text", "html", null, 1.0)));

		Collections.sort(elements, new QualifiedComparator());

		assertEquals("[text/html;q=1.0, en;q=0.9, fr;q=0.5, gzip;q=0.2]", elements.toString());
	}

	@Test
	public void ordersLongerTextFirstOnEqualQualifier() throws UnParsableHeaderException {
		List<QContentType> elements = new ArrayList<QContentType>(new ContentTypeParser().parseAll("text/*;q=0.5, text/html;level=1;q=0.5, text/html;q=0.5"));

		Collections.sort(elements, new QualifiedComparator());

		assertEquals("[text/html;q=0.5;level=1, text/html;q=0.5, text/*;q=0.5]", elements.toString());
	}
}
