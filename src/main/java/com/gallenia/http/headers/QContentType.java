package com.gallenia.http.headers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * One media range from an Accept header, with its parameters and qualifier. "*" in type or subType
 * acts as a wildcard in sameType.
 */
public class QContentType implements HeaderFieldElement, Qualified {
	
	// Constants for the build of hashCode
	private static final int HASH_SEED = 13, HASH_MULT = 5;
	
	/**
	 * Standard web client QContentType
	 */
	public static final QContentType TEXT_HTML = new QContentType("text", "html", null, 1d);
	public static final QContentType APP_XHTML = new QContentType("application", "xhtml+xml", null, 1d);
	public static final QContentType APP_RDF = new QContentType("application", "rdf+xml", null, 1d);
	
	/**
	 * Given an HttpRequest, it uses the HttpServletRequests methods to grab header values for "ACCEPT".
	 * It then returns a List of QContentType objects.
	 * @param request
	 * @return List<QContentType>
	 * @throws UnParsableHeaderException 
	 */
	public static List<QContentType> getRequestContentTypes(HttpServletRequest request) throws UnParsableHeaderException{
		// Every header name is checked because isCorrectHeader matches case-insensitively. Results
		// keep header order, not qualifier order; sort with QualifiedComparator.
		@SuppressWarnings("unchecked")
		Enumeration<String> headerNames = request.getHeaderNames();
		ContentTypeParser parser = new ContentTypeParser();
		String headerName;
		List<QContentType> types = new ArrayList<QContentType>();
		while (headerNames.hasMoreElements()){
			headerName = headerNames.nextElement();
			if (parser.isCorrectHeader(headerName)){
				Enumeration<String> headers = request.getHeaders(headerName);
				while (headers.hasMoreElements()){
					types.addAll(parser.parseAll(headers.nextElement()));
				}
			}
		}

		return types;
	}
	
	private String type;
	private String subType;
	private Map<String, String> parameters;
	private double qualifier;
	
	/**
	 * parameters may be null, as the constants pass. toString and hashCode then skip it. The map
	 * is stored as given.
	 */
	public QContentType(String type, String subType, Map<String, String> parameters, double qualifier) {
		this.type = type;
		this.subType = subType;
		this.parameters = parameters;
		this.qualifier = qualifier;
	}
	
	/**
	 * The QContentType will be formatted as follows:
	 * type/subType;q=qualifier(;parameterKey=parameterValue)*
	 * Where 0+ more parameters are included.
	 * @return A formatted representation of the QContentType.
	 */
	@Override
	public String toString(){
		// q is always printed, even the default, e.g. "text/html;q=1.0". QualifiedComparator
		// breaks ties on this string's length, so the format affects ordering.
		String string = type + "/" + subType + ";q=" + getQualifier();
		if (parameters != null){
			for (String name : parameters.keySet()){
				string += ";" + name + "=" + parameters.get(name);
			}
		}
		return string;
	}
	
	public double getQualifier(){
		return qualifier;
	}
	
	/**
	 * Checks whether the given QContentType is of the same type.
	 * @param qct
	 * @return true is the given QContentType is of the same type.
	 */
	public boolean sameType(QContentType qct){
		if (type.equals(qct.type) && subType.equals(qct.subType)){
			return true;
		}
		if (type.equals(qct.type) && ("*".equals(subType) || "*".equals(qct.subType))){
			return true;
		}
		if (("*".equals(type) || "*".equals(qct.type)) && subType.equals(qct.subType)){
			return true;
		}
		if (("*".equals(type) || "*".equals(qct.type)) && ("*".equals(subType) || "*".equals(qct.subType))){
			return true;
		}
		return false;
	}
	
	public boolean isAnySubType(){
		return "*".equals(subType);
	}

	public boolean isAnyType() {
		return "*".equals(type);
	}
	
	@Override
	public int hashCode(){
		int hash = HASH_SEED;
	    hash = hash * HASH_MULT + type.hashCode();
	    hash = hash * HASH_MULT + subType.hashCode();
	    if (parameters != null){
    	    for (String key : parameters.keySet()){
    	        hash = hash * HASH_MULT + key.hashCode();
    	        hash = hash * HASH_MULT + parameters.get(key).hashCode();
    	    }
	    }
	    // The qualifier is scaled by 10000 and truncated, so 0.5 contributes 5000.
	    hash = hash * HASH_MULT + (int) (qualifier * 10000);
	    return hash;
	}
	
	@Override
	public boolean equals(Object o){
		if (o == null){
			return false;
		}
		if (o instanceof QContentType){
			QContentType co = (QContentType) o;
			// Compares type, subType and the exact qualifier, case-sensitively. Parameters are also
			// compared.
			if (!parameterMap().equals(co.parameterMap())){
				return false;
			}
			return type.equals(co.type) && subType.equals(co.subType) && qualifier == co.qualifier;
		}
		return false;
	}

	/**
	 * The parameters, with null read as none, as hashCode reads it.
	 */
	private Map<String, String> parameterMap(){
		return parameters == null ? Collections.<String, String>emptyMap() : parameters;
	}
}
