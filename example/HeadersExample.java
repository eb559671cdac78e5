/*
 * Reads command-line arguments of the form "Name: value", echoes each one, then offers the value
 * to every parser in a fixed list. A parser is reached through the first of three interfaces whose
 * type test and name check both pass. HeaderParser and HeaderFieldCollectionParser results are
 * cast to Qualified, ordered with QualifiedComparator and printed. A HeaderFieldParser result is
 * printed as a user agent, with its details and the querier's answers. A parser whose name check
 * fails prints nothing, and a rejection from one parser is printed without stopping the others.
 */
import com.gallenia.http.headers.ContentTypeParser;
import com.gallenia.http.headers.EncodingParser;
import com.gallenia.http.headers.HeaderFieldCollectionParser;
import com.gallenia.http.headers.HeaderFieldNameVerifier;
import com.gallenia.http.headers.HeaderFieldParser;
import com.gallenia.http.headers.HeaderParser;
import com.gallenia.http.headers.LanguageParser;
import com.gallenia.http.headers.Qualified;
import com.gallenia.http.headers.QualifiedComparator;
import com.gallenia.http.headers.UnParsableHeaderException;
import com.gallenia.http.headers.useragent.IUserAgent;
import com.gallenia.http.headers.useragent.UserAgentQuerier;
import com.gallenia.http.headers.useragent.details.UserAgentDetail;
import com.gallenia.http.headers.useragent.parser.CachingUserAgentParser;
import com.gallenia.http.headers.useragent.parser.UserAgentParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Takes header lines such as "Accept-Encoding: gzip;q=0.5, br" as arguments and prints what every
 * parser that accepts the header name makes of the value.
 */
public class HeadersExample {

	/**
	 * Held as Object because the parsers are used through different interfaces. The two
	 * LanguageParser classes come from different packages and are checked in different branches
	 * below. This array's order is the order of the output blocks for each header.
	 */
	private static final Object[] PARSERS = { new ContentTypeParser(), new EncodingParser(),
			new LanguageParser(), new com.gallenia.http.headers.language.LanguageParser(),
			new UserAgentParser(), new CachingUserAgentParser() };

	public static void main(String[] args) {
		for (String line : args) {
			// With no colon, indexOf gives -1. Math.max then makes the name empty, and
			// substring(0) keeps the whole line as the value, so "gzip" becomes name "" and value
			// "gzip".
			int colon = line.indexOf(':');
			String name = line.substring(0, Math.max(colon, 0)).trim();
			String value = line.substring(colon + 1).trim();
			System.out.println(name + ": " + value);
			for (Object parser : PARSERS) {
				String parserName = parser.getClass().getName();
				try {
					// The branches are tried in order, so a parser that matches more than one is
					// used only through the first branch whose type test and name check both pass.
					if (parser instanceof HeaderParser && ((HeaderParser<?>) parser).isCorrectHeader(name)) {
						printSorted(parserName, ((HeaderParser<?>) parser).parseAll(value));
					} else if (parser instanceof HeaderFieldCollectionParser && ((HeaderFieldNameVerifier) parser).isHeaderFieldName(name)) {
						printSorted(parserName, ((HeaderFieldCollectionParser<?>) parser).parseElements(value));
					} else if (parser instanceof HeaderFieldParser && ((HeaderFieldNameVerifier) parser).isHeaderFieldName(name)) {
						// The single field result is cast to IUserAgent. A parser of some other
						// element type would raise ClassCastException here, which the catch below
						// reports.
						print(parserName, (IUserAgent) ((HeaderFieldParser<?>) parser).parseField(value));
					}
				} catch (UnParsableHeaderException | RuntimeException e) {
					// RuntimeException is caught as well because some parse errors are not
					// wrapped. For example, a non-numeric qualifier in EncodingParser.parse
					// surfaces as NumberFormatException.
					System.out.println("  " + parserName + " rejects it: " + e.getMessage());
				}
			}
		}
	}

	private static void printSorted(String parserName, Collection<?> elements) {
		// The elements are copied into a List of Qualified so QualifiedComparator can sort them.
		// Each element must implement Qualified, or the cast throws.
		List<Qualified> sorted = new ArrayList<Qualified>();
		for (Object element : elements) {
			sorted.add((Qualified) element);
		}
		// Per the comparator tests, higher qualifiers come first and ties put the longer text
		// first.
		sorted.sort(new QualifiedComparator());
		System.out.println("  " + parserName + ", by preference:");
		for (Qualified element : sorted) {
			System.out.println("    " + element);
		}
	}

	private static void print(String parserName, IUserAgent userAgent) {
		System.out.println("  " + parserName + ", details:");
		for (UserAgentDetail detail : userAgent.details()) {
			System.out.println("    " + detail);
		}
		// The querier answers from the details list; per its tests, only the first browser detail
		// decides isIE and isOpera.
		UserAgentQuerier querier = new UserAgentQuerier(userAgent);
		System.out.println("    isBot=" + querier.isBot() + " isBrowser=" + querier.isBrowser() + " isIE=" + querier.isIE()
				+ " isFirefox=" + querier.isFirefox() + " isChrome=" + querier.isChrome() + " isOpera=" + querier.isOpera()
				+ " isSafari=" + querier.isSafari() + " likeSafari=" + querier.likeSafari()
				+ " likeGecko=" + querier.likeGecko() + " isCompatible=" + querier.isCompatible());
	}
}
