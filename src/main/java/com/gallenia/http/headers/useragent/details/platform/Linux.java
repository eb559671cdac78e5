/*
 * Linux operating system detail; the name-and-version constructor lets subclasses such as Ubuntu
 * supply their own name.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Linux extends OSPlatform {

  public Linux() {
    super("Linux");
  }
  
  public Linux(String version) {
    super("Linux", version);
  }
  
  public Linux(String name, String version) {
    super(name, version);
  }
  
}
