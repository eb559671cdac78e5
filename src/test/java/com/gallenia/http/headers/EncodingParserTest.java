/*
 * Checks EncodingParser on Accept-Encoding values, mainly the implicit identity entry: when it is
 * added, at what weight, and when it is suppressed. Also covers case-insensitive sameEncoding with
 * the "*" wildcard and the 0..1 qualifier range.
 */
package com.gallenia.http.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class EncodingParserTest {

	private final EncodingParser parser = new EncodingParser();

	@Test
	public void addsIdentityAtOneTenthOfTheSmallestQualifier() throws UnParsableHeaderException {
		assertTrue(parser.isCorrectHeader("ACCEPT-ENCODING"));
		assertFalse(parser.isCorrectHeader("Accept"));

		// Traced: gzip's 0.5 becomes the smallest non-zero qualifier, and deflate's 1.0 and br's
		// 0.8 do not lower it. The empty element is skipped. Identity is therefore appended last
		// at 0.5 / 10 = 0.05.
		assertEquals(Arrays.asList(new QEncoding("gzip", 0.5), new QEncoding("deflate", 1.0), new QEncoding("br", 0.8),
				new QEncoding("identity", 0.05)), new ArrayList<QEncoding>(parser.parseAll("gzip;q=0.5, deflate, , br;q=0.8")));
		// A refused coding (q=0) does not lower the implicit identity.
		assertEquals(Arrays.asList(new QEncoding("gzip", 0.0), new QEncoding("br", 1.0), new QEncoding("identity", 0.1)),
				new ArrayList<QEncoding>(parser.parseAll("gzip;q=0, br")));
		// A space after ";" is allowed before "q=".
		assertEquals(new QEncoding("gzip", 0.5), parser.parse("gzip; q=0.5"));
	}

	@Test
	public void addsNoIdentityWhenIdentityOrAnyIsListed() throws UnParsableHeaderException {
		// Identity is matched ignoring case, and even at q=0 it stops the implicit entry from
		// being added.
		assertEquals(Arrays.asList(new QEncoding("gzip", 1.0), new QEncoding("Identity", 0.0)),
				new ArrayList<QEncoding>(parser.parseAll("gzip, Identity;q=0")));
		// The wildcard also suppresses identity, and the entries keep their input order.
		assertEquals(Arrays.asList(new QEncoding("*", 0.1), new QEncoding("gzip", 1.0)),
				new ArrayList<QEncoding>(parser.parseAll("*;q=0.1, gzip")));
	}

	@Test
	public void sameEncodingIgnoresCaseAndMatchesAny() throws UnParsableHeaderException {
		QEncoding gzip = parser.parse("gzip;q=0.3");

		assertTrue(new QEncoding("GZIP", 1.0).sameEncoding(gzip));
		// "*" as the argument matches any encoding.
		assertTrue(gzip.sameEncoding(new QEncoding("*", 1.0)));
		assertTrue(new QEncoding("*", 1.0).isAnyEncoding());
		assertFalse(gzip.isAnyEncoding());
		assertFalse(gzip.sameEncoding(new QEncoding("br", 0.3)));
		// A null argument gives false rather than throwing.
		assertFalse(gzip.sameEncoding(null));
	}

	@Test
	public void rejectsQualifierOutOfRange() {
		try {
			// 1.1 exceeds the 0..1 range that parse checks.
			parser.parseAll("gzip;q=1.1");
			fail("accepted q=1.1");
		} catch (UnParsableHeaderException expected) {
		}
	}
}
