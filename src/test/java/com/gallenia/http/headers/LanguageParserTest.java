/*
 * Tests the headers-package LanguageParser on Accept-Language values: name matching ignoring case,
 * reading tag, subtag and qualifier, rejecting bad input, and wildcard matching in sameLangauge.
 */
package com.gallenia.http.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LanguageParserTest {

	private final LanguageParser parser = new LanguageParser();

	@Test
	public void readsTagSubTagAndQualifier() throws UnParsableHeaderException {
		assertTrue(parser.isCorrectHeader("accept-language"));
		assertFalse(parser.isCorrectHeader("Accept"));

		// A tag without a subtag gets "*" as its subtag. The blank element is skipped, and spaces
		// around ";" are tolerated, as "de-AT ; q=0.5" shows.
		assertEquals(Arrays.asList(new QLanguage("en", "GB", 1.0), new QLanguage("fr", "*", 0.8), new QLanguage("de", "AT", 0.5)),
				new ArrayList<QLanguage>(parser.parseAll("en-GB, fr;q=0.8, ,de-AT ; q=0.5")));
	}

	@Test
	public void rejectsThreePartTagsAndQualifiersOutOfRange() {
		// Three-part tags, a q outside 0..1 and a non-numeric q must all raise
		// UnParsableHeaderException. Unlike in the encoding parser, "x" does not escape as
		// NumberFormatException.
		for (String value : Arrays.asList("zh-Hant-TW", "en;q=1.5", "en-GB;q=-1", "en;q=x")) {
			try {
				parser.parseAll(value);
				fail("accepted " + value);
			} catch (UnParsableHeaderException expected) {
			}
		}
	}

	@Test
	public void sameLanguageMatchesWildcards() {
		QLanguage en = new QLanguage("en", "*", 1.0);

		// A "*" subtag on the receiver matches any subtag of the same language.
		assertTrue(en.sameLangauge(new QLanguage("en", "GB", 0.5)));
		assertTrue(new QLanguage("*", "*", 0.1).sameLangauge(new QLanguage("fr", "CA", 1.0)));
		// Two concrete subtags must be equal to match.
		assertFalse(new QLanguage("en", "US", 1.0).sameLangauge(new QLanguage("en", "GB", 1.0)));
		assertFalse(en.sameLangauge(new QLanguage("fr", "*", 1.0)));
	}
}
