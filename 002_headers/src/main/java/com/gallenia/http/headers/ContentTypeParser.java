package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses Accept values of the form type/subType;name=value;q=value. Header names match regardless
 * of case.
 */
public class ContentTypeParser implements HeaderParser<QContentType>{

	public boolean isCorrectHeader(String header) {
		return "ACCEPT".equals(header.toUpperCase());
	}

	public Collection<QContentType> parseAll(String header)
			throws UnParsableHeaderException {
		Collection<QContentType> qCT = new ArrayList<QContentType>();
		
		// Each comma-separated entry is parsed on its own. Blank entries come back as null and are
		// dropped, e.g. from a trailing comma.
		String[] types = header.split(",");
		QContentType ct;
		for (int i=0; i<types.length; i++){
			ct = parse(types[i]);
			if (ct != null){
				qCT.add(ct);
			}
		}
		
		return qCT;
	}

	public QContentType parse(String types) throws UnParsableHeaderException {
		if ("".equals(types.trim())){
			return null;
		}
		String[] typeParts = types.trim().split("/");
		
		// Requires exactly one "/", so "text" or "a/b/c" throws.
		if (typeParts.length != 2){
			throw new UnParsableHeaderException("Unparsable content type: " + types.trim() + ": " + typeParts.length );
		}
		// 0 - Types
		
		String[] lastParts = typeParts[1].split(";");
		
		// 1 - Sub Type
		
		Map<String, String> map = new HashMap<String, String>();
		// Stays 1 unless a q parameter is given.
		double qualifier = 1d;
		if (lastParts.length > 1){
			for (int i=1; i<lastParts.length; i++){
				String[] extensions = lastParts[i].trim().split("=");
				if (extensions.length != 2){
					throw new UnParsableHeaderException("Invalid parameter.");
				}
				// Only "q" becomes the qualifier and must lie in 0.0 to 1.0. Every other parameter
				// goes into the map.
				if ("q".equals(extensions[0])){
					qualifier = Double.parseDouble(extensions[1]);
					if (qualifier < 0.0 || qualifier > 1.0){
						throw new UnParsableHeaderException("Invalid qualifier range.");
					}
				} else {
					map.put(extensions[0], extensions[1]);
				}
			}
			
		} else if (lastParts.length == 0){
			throw new UnParsableHeaderException("Unparsable content type: " + typeParts[1]);
		}
		// 2 - Extras and Qualifiers
		
		return new QContentType(typeParts[0], lastParts[0], map, qualifier);
	}
}
