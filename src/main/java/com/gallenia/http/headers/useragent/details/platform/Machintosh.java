/*
 * Machintosh operating system detail, with or without a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Machintosh extends OSPlatform {
  
  public Machintosh() {
    super("Machintosh");
  }
  
  public Machintosh(String version) { 
    super("Machintosh", version);
  }
  
}
