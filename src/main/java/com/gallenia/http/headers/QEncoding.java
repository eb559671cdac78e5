package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * One content coding from Accept-Encoding with its qualifier. Both fields are final.
 */
public class QEncoding implements Qualified, HeaderFieldElement{
	
	// Constants for the build of hashCode
	private static final int HASH_SEED = 11, HASH_MULT = 17;
	
	/**
	 * Given an HttpRequest, it uses the HttpServletRequests methods to grab header values for "ACCEPT-ENCODING".
	 * It then returns a List of QEncoding objects.
	 * @param request
	 * @return List<QEncoding>
	 * @throws UnParsableHeaderException 
	 */
	public static List<QEncoding> getRequestEncodings(HttpServletRequest request) throws UnParsableHeaderException{
		@SuppressWarnings("unchecked")
		Enumeration<String> headerNames = request.getHeaderNames();
		EncodingParser parser = new EncodingParser();
		String headerName;
		List<QEncoding> encodings = new ArrayList<QEncoding>();
		String values = null;
		while (headerNames.hasMoreElements()){
			headerName = headerNames.nextElement();
			if (parser.isCorrectHeader(headerName)){
				Enumeration<String> headers = request.getHeaders(headerName);
				while (headers.hasMoreElements()){
					// The values are joined into one list and parsed once below, adding at most one identity
					// entry.
					values = values == null ? headers.nextElement() : values + "," + headers.nextElement();
				}
			}
		}
		if (values != null){
			encodings.addAll(parser.parseAll(values));
		}
		return encodings;
	}
	
	private final String encoding;
	private final double qualifier;
	
	public QEncoding(String encoding, double qualifier) {
		this.encoding = encoding;
		this.qualifier = qualifier;
	}
	
	@Override
	public double getQualifier(){
		return qualifier;
	}
	
	
	@Override
	public String toString(){
		// For example "gzip;q=0.5". QualifiedComparator uses the length of this string to break
		// ties.
		return encoding + ";q=" + qualifier;
	}
	
	public boolean sameEncoding(QEncoding encodingObject){
		if (encodingObject == null){
			return false;
		}
		// Names match ignoring case, and "*" on either side matches anything, including
		// "identity".
		return encoding.equalsIgnoreCase(encodingObject.encoding) || encoding.equals("*") || encodingObject.encoding.equals("*");
	}
	public boolean isAnyEncoding() {
		return "*".equals(encoding);
	}
	
	@Override
	public int hashCode(){
	    int hash = HASH_SEED;
	    hash = hash * HASH_MULT + encoding.hashCode();
	    // The qualifier is scaled by 10000 and truncated, so q=0.25 contributes 2500.
	    hash = hash * HASH_MULT + (int) (qualifier * 10000);
	    return hash;
	}
	
	@Override
	public boolean equals(Object object){
		if (object == null){
			return false;
		}
		if (object instanceof QEncoding){
			QEncoding castObject = (QEncoding) object;
			// Case-sensitive, unlike sameEncoding. "GZIP" and "gzip" match in sameEncoding but are
			// not equal.
			return encoding.equals(castObject.encoding) && qualifier == castObject.qualifier;
		}
		return false;
	}
}
