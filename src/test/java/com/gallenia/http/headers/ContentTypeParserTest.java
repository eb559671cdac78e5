/*
 * Checks ContentTypeParser on Accept values: matching the header name while ignoring case,
 * splitting into media ranges with parameters and qualifiers, rejecting malformed ranges and
 * qualifiers, and wildcard matching in sameType.
 */
package com.gallenia.http.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ContentTypeParserTest {

	private final ContentTypeParser parser = new ContentTypeParser();

	@Test
	public void readsAcceptValueIntoMediaRanges() throws UnParsableHeaderException {
		assertTrue(parser.isCorrectHeader("accept"));
		assertFalse(parser.isCorrectHeader("Accept-Encoding"));

		// The input has a blank element between commas and a trailing comma. Both are skipped,
		// leaving two ranges, and the space before ";q=" does not stop the qualifier being read.
		List<QContentType> types = new ArrayList<QContentType>(parser.parseAll("text/html; level=1 ;q=0.5, ,application/rdf+xml,"));

		assertEquals(2, types.size());
		// toString puts the qualifier before the other parameters, whatever their order in the
		// input.
		assertEquals("text/html;q=0.5;level=1", types.get(0).toString());
		assertEquals(QContentType.APP_RDF, types.get(1));
		// Surrounding spaces are trimmed, so the parsed range equals the TEXT_HTML constant.
		assertEquals(QContentType.TEXT_HTML, parser.parse(" text/html "));
		// Parameter values take part in equality, so level=1 and level=2 differ.
		assertNotEquals(parser.parse("text/html;level=1"), parser.parse("text/html;level=2"));
	}

	@Test
	public void rejectsMalformedRangesAndQualifiers() {
		// Each value breaks a different rule: no slash, two slashes, a parameter without "=", and
		// a q above 1 or below 0.
		for (String value : Arrays.asList("text", "a/b/c", "text/html;level", "text/html;q=1.5", "text/html;q=-0.1")) {
			try {
				parser.parseAll(value);
				fail("accepted " + value);
			} catch (UnParsableHeaderException expected) {
			}
		}
		// A non-numeric q is not wrapped: NumberFormatException escapes, and an
		// UnParsableHeaderException here fails the test.
		try {
			parser.parse("text/html;q=high");
			fail("accepted a non-numeric q");
		} catch (NumberFormatException expected) {
		} catch (UnParsableHeaderException e) {
			fail(e.getMessage());
		}
	}

	@Test
	public void sameTypeTreatsStarAsWildcardOnEitherSide() throws UnParsableHeaderException {
		QContentType anyText = parser.parse("text/*");
		QContentType any = parser.parse("*/*;q=0.1");

		assertTrue(anyText.isAnySubType() && !anyText.isAnyType());
		assertTrue(any.isAnyType() && any.isAnySubType());
		// A star matches from either side: the wildcard range may be the receiver or the argument.
		assertTrue(QContentType.TEXT_HTML.sameType(anyText));
		assertTrue(anyText.sameType(QContentType.TEXT_HTML));
		assertTrue(any.sameType(QContentType.APP_XHTML));
		assertTrue(QContentType.APP_RDF.sameType(parser.parse("*/rdf+xml")));
		assertFalse(anyText.sameType(QContentType.APP_XHTML));
		assertFalse(QContentType.APP_XHTML.sameType(QContentType.APP_RDF));
	}
}
