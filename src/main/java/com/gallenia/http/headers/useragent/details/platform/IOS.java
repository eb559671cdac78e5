/*
 * Operating system detail named iOS, which always carries a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class IOS extends OSPlatform {

  public IOS(String version) {
    super("iOS", version);
  }
  
}
