/*
 * Utility detail named Java, which always carries a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Java extends Utility {

  public Java(String version) {
    super("Java", version);
  }
  
}
