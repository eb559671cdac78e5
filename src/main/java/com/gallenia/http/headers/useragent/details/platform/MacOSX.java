/*
 * Mac OS X operating system detail, with or without a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class MacOSX extends OSPlatform {
  
  public MacOSX() {
    super("Mac OS X");
  }
  
  public MacOSX(String version) { 
    super("Mac OS X", version);
  }
  
}
