/*
 * Tests the strict LanguageParser in the language package through the field-name interfaces.
 * Checks name matching, element parsing, clone and empty input, rejection of every form the
 * headers-package parser skips or ignores, and wildcard matching in sameLangauge.
 */
package com.gallenia.http.headers.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallenia.http.headers.UnParsableHeaderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LanguageParserTest {

	private final LanguageParser parser = new LanguageParser();

	@SuppressWarnings("deprecation")
	@Test
	public void readsAcceptLanguageStrictly() throws UnParsableHeaderException {
		assertTrue(parser.isHeaderFieldName("ACCEPT-language"));
		assertFalse(parser.isHeaderFieldName("Accept"));
		assertEquals("Accept-Language", parser.getHeaderFieldName());

		// Spaces around ";" and q=1 are accepted, and subtags keep the case they were given.
		ArrayList<ILanguage> languages = new ArrayList<ILanguage>(parser.parseElements("en-gb;q=0.5, fr ; q=1"));
		QLanguage enGb = new QLanguage("en", "gb", 0.5);

		assertEquals(Arrays.<ILanguage>asList(enGb, new QLanguage("fr", "*", 1.0)), languages);
		assertEquals("en-gb;q=0.5", languages.get(0).toString());
		// clone gives a distinct object that is still equal to the original.
		assertNotSame(enGb, enGb.clone());
		assertEquals(enGb, enGb.clone());
		// An empty value gives an empty collection, not an error.
		assertEquals(Collections.emptyList(), new ArrayList<ILanguage>(parser.parseElements("")));
	}

	@Test
	public void rejectsWhatTheHeadersPackageParserSkipsOrIgnores() {
		// Each value must throw: a trailing or blank element, a parameter other than q, text after
		// the q value, a three-part tag, a q out of range, a q without a value, and null.
		for (String value : Arrays.asList("en,", "en, ,fr", "en;level=1", "en;q=0.5-gb", "zh-Hant-TW", "en;q=2", "en;q", null)) {
			try {
				parser.parseElements(value);
				fail("accepted " + value);
			} catch (UnParsableHeaderException expected) {
			}
		}
	}

	@Test
	public void sameLanguageMatchesWildcards() {
		QLanguage en = new QLanguage("en", "*", 1.0);

		assertTrue(en.sameLangauge(new QLanguage("en", "gb", 0.5)));
		// Matching works with the wildcard on either side.
		assertTrue(new QLanguage("en", "gb", 0.5).sameLangauge(en));
		assertTrue(new QLanguage("*", "*", 0.1).sameLangauge(new QLanguage("fr", "ca", 1.0)));
		assertFalse(new QLanguage("en", "us", 1.0).sameLangauge(new QLanguage("en", "gb", 1.0)));
		assertFalse(en.sameLangauge(new QLanguage("fr", "*", 1.0)));
	}
}
