package com.gallenia.http.headers.useragent.parser;

import com.gallenia.http.headers.HeaderFieldNameVerifier;
import com.gallenia.http.headers.HeaderFieldParser;
import com.gallenia.http.headers.UnParsableHeaderException;
import com.gallenia.http.headers.useragent.IUserAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses User-Agent header values into {@link IUserAgent}
 * objects. The parse results are cached to prevent duplicate parsing.
 * The cache holds at most {@value #MAX_CACHED} values, and is emptied when it is full.
 */
public class CachingUserAgentParser implements HeaderFieldParser<IUserAgent>, HeaderFieldNameVerifier {

  private static final String HEADER_FIELD_NAME = "User-Agent";
  private static final int MAX_CACHED = 1000;

  private final UserAgentParser parser;
  private Map<String, IUserAgent> userAgents = new HashMap<>();

  public CachingUserAgentParser() {
    parser = new UserAgentParser();
  }

  @Override
  public boolean isHeaderFieldName(String headerFieldName) {
    return HEADER_FIELD_NAME.equalsIgnoreCase(headerFieldName);
  }

  @Override
  public String getHeaderFieldName() {
    return HEADER_FIELD_NAME;
  }

  @Override
  public IUserAgent parseField(final String field) throws UnParsableHeaderException {
    IUserAgent ua = userAgents.get(field);
    if (ua != null) {
      return ua;
    }
    ua = parser.parseField(field);
    if (userAgents.size() >= MAX_CACHED) {
      userAgents.clear();
    }
    userAgents.put(field, ua);
    return ua;
  }
}
