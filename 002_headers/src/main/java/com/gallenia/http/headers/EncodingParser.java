package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Parses Accept-Encoding values such as "gzip;q=0.5".
 */
public class EncodingParser implements HeaderParser<QEncoding>{

	public boolean isCorrectHeader(String header) {
		return "Accept-Encoding".equalsIgnoreCase(header);
	}

	public Collection<QEncoding> parseAll(String header)
			throws UnParsableHeaderException {
		Collection<QEncoding> qEcodings = new ArrayList<QEncoding>();
		
		String[] types = header.split(",");
		QEncoding encoding;
		boolean addIdentity = true;
		// Starts above any valid qualifier. If no entry is tracked, identity gets 10/10 = 1.0.
		double smallestQualifier = 10d;
		for (int i=0; i<types.length; i++){
			encoding = parse(types[i]);
			if (encoding != null){
				// sameEncoding also matches "*", so a "*" entry stops identity being added here
				// too.
				if (encoding.sameEncoding(new QEncoding("identity", 1d))){
					addIdentity = false;
				} else if (encoding.isAnyEncoding()){
					addIdentity = false;
				} else if (addIdentity && encoding.getQualifier() < smallestQualifier){
					smallestQualifier = encoding.getQualifier();
				}
				qEcodings.add(encoding);
			}
		}
		
		// Unless identity or "*" was listed, add identity ranked below every listed encoding
		
		if (addIdentity){
			// One tenth of the lowest listed qualifier. For "gzip;q=0.5, br;q=0.8", identity gets
			// q=0.05.
			qEcodings.add(new QEncoding("identity", smallestQualifier/10));
		}
		
		return qEcodings;
	}
	
	public QEncoding parse(String header) throws UnParsableHeaderException {
		if (header == null){
			throw new UnParsableHeaderException("Null Pointer.");
		}
		if ("".equals(header.trim())){
			return null;
		}
		// The qualifier is split off only at the literal text ";q=".
		String[] headers = header.split(";q=");
		if (headers.length == 2){
			double qualifier = Double.parseDouble(headers[1]);
			if (qualifier < 0.0 || qualifier > 1.0){
				throw new UnParsableHeaderException("Invalid qualifier range.");
			}
			return new QEncoding(headers[0], qualifier);
		} else {
			return new QEncoding(headers[0], 1d);
		}
	}
}
