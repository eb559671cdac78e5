/*
 * Operating system detail named BlackBerryOS, which always carries a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class BlackBerryOS extends OSPlatform {

  public BlackBerryOS(String version) {
    super("BlackBerryOS", version);
  }

}
