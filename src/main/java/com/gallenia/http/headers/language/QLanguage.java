package com.gallenia.http.headers.language;

import com.gallenia.http.headers.UnParsableHeaderException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A qualified language.
 *
 */
public final class QLanguage implements Cloneable, ILanguage {

    /** The seed of the hash. */
    private static final int HASH_SEED = 3;
    /** The multiplier for hashing primes. */
    private static final int HASH_MULT = 7;

    /** The wildcard string. */
    private static final String WILDCARD = "*";

    /** The language. */
    private final String language;
    /** The sub-language. */
    private final String subLanguage;
    /** The quality of this language. */
    private final double qualifier;
    /** This objects string representation. */
    private String toString;

    /**
     * Create a language from simple strings.
     *
     * @param language    The language, or the wildcard {@literal *}
     * @param subLanguage The sub-language, or the wildcard {@literal *}
     * @param qualifier   The quality the qualifier, between 0.0 and 1.0 inclusive
     */
    public QLanguage(final String language, final String subLanguage, final double qualifier) {
        if (language == null) {
            throw new IllegalArgumentException("Language must not be null.");
        }
        if (subLanguage == null) {
            throw new IllegalArgumentException("Sublanguage must not be null.");
        }
        // The range is inclusive, matching the range the parser enforces, so every parsed
        // qualifier passes.
        if (qualifier < 0.0 || qualifier > 1.0) {
            throw new IllegalArgumentException("Qualifier must be between 0.0 and 1.0");
        }
        this.language = language;
        this.subLanguage = subLanguage;
        this.qualifier = qualifier;
    }

    /**
     * Get the languages that the user supplies in the Accept-Language header of their request.
     *
     * @param request The Http Servlet request.
     * @return A list of the user languges
     * @throws UnParsableHeaderException If one of the languages cannot be pasrsed
     */
    public static List<ILanguage> getRequestLanguages(final HttpServletRequest request)
            throws UnParsableHeaderException {
        final LanguageParser parser = new LanguageParser();
        // getHeader returns null when the header is absent, and parseElements throws for null. So
        // a request without Accept-Language throws rather than returning an empty list.
        final String headerField = request.getHeader(parser.getHeaderFieldName());
        final List<ILanguage> languages = new ArrayList<ILanguage>();
        languages.addAll(parser.parseElements(headerField));
        return languages;
    }

    @Override
    public String toString() {
        // The string is built lazily and cached in a non-final field. Concurrent callers may each
        // build it, but they produce equal strings.
        final String theToString = toString;
        if (theToString != null) {
            return theToString;
        }
        // A wildcard sub-language is left out of the string, e.g. en / * / 0.8 gives "en;q=0.8",
        // while en / gb / 1.0 gives "en-gb;q=1.0".
        if (WILDCARD.equals(subLanguage)) {
            toString = language + ";q=" + qualifier;
            return toString;
        } else {
            toString = language + "-" + subLanguage + ";q=" + qualifier;
            return toString;
        }
    }

    @Override
    public final double getQualifier() {
        return qualifier;
    }

    @Override
    public final boolean sameLangauge(final ILanguage lang) {
        // Any ILanguage implementation other than QLanguage causes a ClassCastException here.
        final QLanguage qlang = (QLanguage) lang;
        if (language.equals(qlang.language)
                && subLanguage.equals(qlang.subLanguage)) {
            return true;
        } else if (language.equals(qlang.language)
                && (WILDCARD.equals(subLanguage) || WILDCARD.equals(qlang.subLanguage))) {
            return true;
        } else {
            // A wildcard language on either side matches any language, e.g. "*" matches "fr-ca".
            return WILDCARD.equals(language) || WILDCARD.equals(qlang.language);
        }
    }

    @Override
    public int hashCode() {
        int hashCode = HASH_SEED;
        // The hash uses the same three fields as equals. The qualifier is folded from its raw
        // bits, as Double.hashCode does.
        hashCode = HASH_MULT * hashCode + language.hashCode();
        hashCode = HASH_MULT * hashCode + subLanguage.hashCode();
        long temp = Double.doubleToLongBits(qualifier);
        hashCode = HASH_MULT * hashCode + (int) (temp ^ (temp >>> 32));
        return hashCode;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (object.getClass().equals(getClass())) {
            QLanguage qLangunage = (QLanguage) object;
            return (language.equals(qLangunage.language)
                && subLanguage.equals(qLangunage.subLanguage)
                & qualifier == qLangunage.qualifier)
                    ? true : false;
        } else {
            return false;
        }
    }

    @Deprecated
    @Override
    public QLanguage clone() {
        try {
            // A shallow copy is enough because every field is an immutable String or a primitive.
            // Any cached toString is copied along with it.
            QLanguage newObject = (QLanguage) super.clone();
            return newObject;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
