/*
 * Feeds the static request readers of QContentType, QEncoding and both QLanguage classes a fake
 * HttpServletRequest built with a dynamic proxy. Checks that every line of a repeated header name
 * is read, that names match ignoring case, and that the strict language reader reads only the
 * first line and fails on a missing header.
 */
package com.gallenia.http.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.gallenia.http.headers.language.ILanguage;

public class ServletRequestTest {

	/**
	 * A request whose header lines are given as name, value pairs. As in a servlet container, the
	 * names keep the case they came in, getHeaders and getHeader look them up ignoring case, and
	 * getHeader gives the first line or null.
	 */
	private static HttpServletRequest request(final String... lines) {
		// LinkedHashMap keeps names in arrival order. Repeated names with the same case share one
		// list, while names differing only in case become separate keys.
		final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
		// The arguments alternate between name and value; an odd count makes lines[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < lines.length; i += 2) {
			List<String> values = headers.get(lines[i]);
			if (values == null) {
				values = new ArrayList<String>();
				headers.put(lines[i], values);
			}
			values.add(lines[i + 1]);
		}
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if ("getHeaderNames".equals(method.getName())) {
					return Collections.enumeration(headers.keySet());
				}
				// The loop does not stop at the first match, so if two keys differ only in case,
				// the last one's values win.
				List<String> values = Collections.emptyList();
				for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
					if (entry.getKey().equalsIgnoreCase((String) args[0])) {
						values = entry.getValue();
					}
				}
				if ("getHeaders".equals(method.getName())) {
					return Collections.enumeration(values);
				}
				if ("getHeader".equals(method.getName())) {
					return values.isEmpty() ? null : values.get(0);
				}
				// Any other servlet method throws, so the readers under test may call only
				// getHeaderNames, getHeaders and getHeader.
				throw new UnsupportedOperationException(method.getName());
			}
		};
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, handler);
	}

	@Test
	public void readsContentTypesFromEveryAcceptLine() throws UnParsableHeaderException {
		// Both lower-case accept lines are read in order, and the Accept-Language line is ignored.
		HttpServletRequest request = request("accept", "text/html", "accept", "application/xml;q=0.9", "Accept-Language", "en");

		assertEquals(Arrays.asList(QContentType.TEXT_HTML, new QContentType("application", "xml", null, 0.9)),
				QContentType.getRequestContentTypes(request));
	}

	@Test
	public void readsEncodingsWithOneIdentityForAllLines() throws UnParsableHeaderException {
		// Two Accept-Encoding lines give one identity entry for the whole request, not one per
		// line. Its weight is one tenth of br's 0.5, which is 0.05.
		HttpServletRequest request = request("ACCEPT-ENCODING", "gzip", "ACCEPT-ENCODING", "br;q=0.5", "Accept", "*/*");

		assertEquals(Arrays.asList(new QEncoding("gzip", 1.0), new QEncoding("br", 0.5), new QEncoding("identity", 0.05)),
				QEncoding.getRequestEncodings(request));
	}

	@Test
	public void readsLanguagesFromEveryAcceptLanguageLine() throws UnParsableHeaderException {
		HttpServletRequest request = request("accept-language", "en-GB", "accept-language", "fr;q=0.5");

		assertEquals(Arrays.asList(new QLanguage("en", "GB", 1.0), new QLanguage("fr", "*", 0.5)),
				QLanguage.getRequestLanguages(request));
	}

	@Test
	public void readsLanguagesStrictlyAndRejectsAMissingHeader() throws UnParsableHeaderException {
		// Only the first Accept-Language line counts for this reader. "de" from the second line is
		// absent from the expected list, and the subtag keeps its lower case.
		List<ILanguage> languages = com.gallenia.http.headers.language.QLanguage.getRequestLanguages(
				request("accept-language", "en-gb;q=0.5, fr", "accept-language", "de"));

		assertEquals(Arrays.<ILanguage>asList(new com.gallenia.http.headers.language.QLanguage("en", "gb", 0.5),
				new com.gallenia.http.headers.language.QLanguage("fr", "*", 1.0)), languages);
		try {
			// With no Accept-Language line, this reader throws instead of returning a result.
			com.gallenia.http.headers.language.QLanguage.getRequestLanguages(request("Accept", "text/html"));
			fail("read a missing Accept-Language");
		} catch (UnParsableHeaderException expected) {
		}
	}
}
