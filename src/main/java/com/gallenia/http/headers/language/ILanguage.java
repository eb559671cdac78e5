package com.gallenia.http.headers.language;

import com.gallenia.http.headers.HeaderFieldElement;
import com.gallenia.http.headers.Qualified;

/**
 * Languages representation.
 * 
 */
public interface ILanguage extends HeaderFieldElement, Qualified {

    /**
     * Checks whether two languages match, taking wildcards into account.
     * 
     * @param language The other language
     * @return {@code true} if the languages match
     */
    boolean sameLangauge(final ILanguage language);

}
