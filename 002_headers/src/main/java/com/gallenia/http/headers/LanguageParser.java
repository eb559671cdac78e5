package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Parses Accept-Language values such as "en-GB;q=0.8" into language, sub-language and qualifier.
 */
public class LanguageParser implements HeaderParser<QLanguage>{
	
	public boolean isCorrectHeader(String header) {
		return "ACCEPT-LANGUAGE".equals(header.toUpperCase());
	}

	public Collection<QLanguage> parseAll(String header)
			throws UnParsableHeaderException {
		// A null header is rejected with the checked exception, not a NullPointerException.
		if (header == null){
			throw new UnParsableHeaderException("Null Pointer.");
		}
		Collection<QLanguage> qL = new ArrayList<QLanguage>();
		
		String[] types = header.split(",");
		QLanguage lang;
		for (int i=0; i<types.length; i++){
			lang = parse(types[i]);
			if (lang != null){
				qL.add(lang);
			}
		}
		
		return qL;
	}

	public QLanguage parse(String types) throws UnParsableHeaderException {
		if (types == null){
			throw new UnParsableHeaderException("Null Pointer.");
		}
		if ("".equals(types.trim())){
			return null;
		}
		// Splits on "-" before ";", so at most one hyphen is allowed and "zh-Hant-TW" throws. The
		// q parameter ends up in the last part.
		String[] langParts = types.trim().split("-");
		double qualifier = 1d;
		if (langParts.length == 1){
			String[] lastParts = langParts[0].trim().split(";");
			if (lastParts.length == 1){
				qualifier = 1d;
			} else if (lastParts.length == 2){
				String[] qualifierParts = lastParts[1].trim().split("=");
				// A parameter other than q=number is accepted and ignored, leaving the qualifier
				// at 1.
				if (qualifierParts.length == 2 && "q".equals(qualifierParts[0])){
					try{
						qualifier = Double.parseDouble(qualifierParts[1]);
					} catch (NumberFormatException ex){
						throw new UnParsableHeaderException("Number format excetpion.");
					}
					if (qualifier < 0.0 || qualifier > 1.0){
						throw new UnParsableHeaderException("Invalid qualifier range.");
					}
				}
			} else {
				throw new UnParsableHeaderException("Incorrect number of parts.");
			}
			// Without a sub-tag the sub-language is "*". For example "en;q=0.5" gives en, *, 0.5.
			return new QLanguage(lastParts[0], "*", qualifier);
		} else if (langParts.length == 2){
			String[] lastParts = langParts[1].trim().split(";");
			if (lastParts.length == 1){
				qualifier = 1d;
			} else if (lastParts.length == 2){
				String[] qualifierParts = lastParts[1].trim().split("=");
				if (qualifierParts.length == 2 && "q".equals(qualifierParts[0])){
					try{
						qualifier = Double.parseDouble(qualifierParts[1]);
					} catch (NumberFormatException ex){
						throw new UnParsableHeaderException("Number format excetpion.");
					}
					if (qualifier < 0.0 || qualifier > 1.0){
						throw new UnParsableHeaderException("Invalid qualifier range.");
					}
				}
			} else {
				throw new UnParsableHeaderException("Incorrect number of parts.");
			}
			return new QLanguage(langParts[0], lastParts[0], qualifier);
		} else {
			throw new UnParsableHeaderException("Unparsable language: " + types.trim() + ": " + langParts.length );
		}
	}
}
