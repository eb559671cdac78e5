/*
 * Trident layout engine detail, with or without a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Trident extends LayoutEngine {
  
  public Trident() {
    super("Trident");
  }
  
  public Trident(String version) { 
    super("Trident", version);
  }
  
}
