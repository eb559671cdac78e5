/*
 * Ubuntu Linux detail, named Ubuntu and always versioned.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Ubuntu extends Linux {

  public Ubuntu(String version) {
    super("Ubuntu", version);
  }

}
