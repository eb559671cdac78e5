/*
 * Turns an Accept-Language header value into QLanguage elements: parseElements splits the value on
 * commas, parseSingleElement splits each piece into language, sub-language and optional parameter,
 * and parseQualifier reads the "q=" weight. Any malformed piece aborts the whole header with
 * UnParsableHeaderException.
 */
package com.gallenia.http.headers.language;

import com.gallenia.http.headers.HeaderFieldCollectionParser;
import com.gallenia.http.headers.HeaderFieldNameVerifier;
import com.gallenia.http.headers.UnParsableHeaderException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Parses languages.
 * 
 */
public class LanguageParser implements 
		HeaderFieldCollectionParser<ILanguage>,
		HeaderFieldNameVerifier {

	/** The HTTP header field name. */
	private static final String HEADER_FIELD_NAME = "Accept-Language";
	
	@Override
	public boolean isHeaderFieldName(final String header) {
		return HEADER_FIELD_NAME.equalsIgnoreCase(header);
	}
	
	@Override
	public String getHeaderFieldName() {
		return HEADER_FIELD_NAME;
	}
	
	@Override
	public Collection<ILanguage> parseElements(final String header) throws UnParsableHeaderException {
		if (header == null) {
			throw new UnParsableHeaderException("Null Pointer.");
		}
		
		final Collection<ILanguage> qL = new ArrayList<ILanguage>();
		// An empty header yields an empty collection, but an empty element inside a non-empty
		// header is rejected.
		if ("".equals(header)) {
			return qL;
		}

		// The -1 limit keeps trailing empty pieces, so "en," gives ["en", ""] and the empty piece
		// throws "Empty string".
		final String[] types = header.split(",", -1);
		for (int i = 0; i < types.length; i++) {
			final QLanguage lang = parseSingleElement(types[i].trim());
			if (lang != null) {
				qL.add(lang);
			}
		}
		return qL;
	}
	
	private QLanguage parseSingleElement(final String types) throws UnParsableHeaderException {
		if (types == null) {
			throw new UnParsableHeaderException("Null Pointer.");
		}
		
		if ("".equals(types.trim())) {
			throw new UnParsableHeaderException("Empty string");
		}

		// "en-GB;q=0.8" splits into ["en", "GB;q=0.8"]; a three-part tag such as "zh-Hant-TW"
		// falls to the final else and throws.
		final String[] langParts = types.trim().split("-");
		double qualifier = 1.0;
		if (langParts.length == 1) {
			// Only the language, the sub-language is the wildcard
			final String[] lastParts = langParts[0].trim().split(";");
			if (lastParts.length == 1) {
				qualifier = 1.0;
			} else if (lastParts.length == 2) {
				qualifier = parseQualifier(lastParts[1]);
			} else {
				throw new UnParsableHeaderException("Incorrect number of parts.");
			}
			// With no dash, the sub-language is stored as the wildcard, so "en" matches any
			// English variant in sameLangauge.
			return new QLanguage(lastParts[0].trim(), "*", qualifier);
		} else if (langParts.length == 2) {
			// Rejects input like "en;q=0.5-GB", where the dash appears inside the parameter.
			if (langParts[0].contains(";")) {
				throw new UnParsableHeaderException("Semicolon before dash");
			}
			
			final String[] lastParts = langParts[1].trim().split(";");
			if (lastParts.length == 1) {
				qualifier = 1.0;
			} else if (lastParts.length == 2) {
				qualifier = parseQualifier(lastParts[1]);
			} else {
				throw new UnParsableHeaderException("Incorrect number of parts.");
			}
			return new QLanguage(langParts[0].trim(), lastParts[0].trim(), qualifier);
		} else {
			throw new UnParsableHeaderException("Unparsable language: " + types.trim() + ": " + langParts.length);
		}
	}
	
	private double parseQualifier(final String qualifierString) throws UnParsableHeaderException {
		final String[] qualifierParts = qualifierString.trim().split("=");
		double qualifier;
		
		if (qualifierParts.length == 2) {
			if ("q".equals(qualifierParts[0].trim())) {
				try {
					qualifier = Double.parseDouble(qualifierParts[1].trim());
				} catch (final NumberFormatException ex) {
					throw new UnParsableHeaderException("Number format excetpion.");
				}
				
				// Checking the range here reports a bad weight as UnParsableHeaderException,
				// instead of letting the QLanguage constructor throw IllegalArgumentException.
				if (qualifier < 0.0 || qualifier > 1.0) {
					throw new UnParsableHeaderException("Invalid qualifier range.");
				} else {
					return qualifier;
				}
			} else {
				throw new UnParsableHeaderException("Unrecoginsed property");
			}
		} else {
			throw new UnParsableHeaderException("Invalid property");
		}
	}

}
