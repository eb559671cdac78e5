/*
 * Holds one Accept-Language entry: a language, a sub-language and a qualifier weight.
 * getRequestLanguages walks every request header name, lets LanguageParser pick the matching
 * names, and appends the parsed entries of each of their values in order. sameLangauge matches
 * with "*" wildcards, while equals and hashCode need exact parts and weight.
 */
package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class QLanguage implements HeaderFieldElement, Qualified {
	
	// Constants for the build of hashCode
	private static final int HASH_SEED = 3, HASH_MULT = 7;
	
	/**
	 * Given an HttpRequest, it uses the HttpServletRequests methods to grab header values for "ACCEPT-LANGUAGE".
	 * It then returns a List of QLanguage objects.
	 * @param request
	 * @return List<QLanguage>
	 * @throws UnParsableHeaderException 
	 */
	public static List<QLanguage> getRequestLanguages(HttpServletRequest request) throws UnParsableHeaderException{
		@SuppressWarnings("unchecked")
		Enumeration<String> headerNames = request.getHeaderNames();
		LanguageParser parser = new LanguageParser();
		String headerName;
		List<QLanguage> types = new ArrayList<QLanguage>();
		while (headerNames.hasMoreElements()){
			headerName = headerNames.nextElement();
			if (parser.isCorrectHeader(headerName)){
				Enumeration<String> headers = request.getHeaders(headerName);
				while (headers.hasMoreElements()){
					// Each value of a repeated header is parsed on its own, and any parse failure
					// aborts the whole result.
					types.addAll(parser.parseAll(headers.nextElement()));
				}
			}
		}
		return types;
	}
	
	private String language;
	private String subLanguage;
	private double qualifier;
	
	public QLanguage(String language, String subLanguage, double qualifier) {
		this.language = language;
		this.subLanguage = subLanguage;
		this.qualifier = qualifier;
	}
	
	@Override
	public String toString(){
		// A "*" sub-language prints only the language, so en, *, 0.8 gives "en;q=0.8" rather than
		// "en-*;q=0.8".
		if ("*".equals(subLanguage)){
			return language + ";q=" + qualifier;
		} else {
			return language + "-" + subLanguage + ";q=" + qualifier;
		}
	}
	
	@Override
	public double getQualifier(){
		return qualifier;
	}
	
	/**
	 * A "*" language matches any entry regardless of sub-language, so "*" matches "fr-CA"; lang
	 * must not be null.
	 */
	public boolean sameLangauge(QLanguage lang){
		if (language.equals(lang.language) && subLanguage.equals(lang.subLanguage)){
			return true;
		}
		if (language.equals(lang.language) && ("*".equals(subLanguage) || "*".equals(lang.subLanguage))){
			return true;
		}
		if ("*".equals(language) || "*".equals(lang.language)){
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode(){
	    int hash = HASH_SEED;
	    hash = hash * HASH_MULT + language.hashCode();
	    hash = hash * HASH_MULT + subLanguage.hashCode();
	    // The qualifier is scaled by 10000 and truncated, so 0.5 adds 5000, and equal qualifiers
	    // always hash alike.
	    hash = hash * HASH_MULT + (int) (qualifier * 10000);
	    return hash;
	}
	
	@Override
	public boolean equals(Object o){
		if (o == null){
			return false;
		}
		if (o instanceof QLanguage){
			QLanguage co = (QLanguage) o;
			return language.equals(co.language) && subLanguage.equals(co.subLanguage) && qualifier == co.qualifier;
		}
		return false;
	}
}
