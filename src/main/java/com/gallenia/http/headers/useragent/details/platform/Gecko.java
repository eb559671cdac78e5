/*
 * Gecko layout engine detail; trail holds any data that follows the version, and it is empty
 * unless the three-argument constructor sets it.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Gecko extends LayoutEngine {

  private final String trail;
  
  public Gecko() {
    super("Gecko");
    trail = "";
  }
  
  public Gecko(String version) {
    super("Gecko", version);
    trail = "";
  }
  
  public Gecko(String version, String trail) {
    super("Gecko", version);
    this.trail = trail;
  }
  
  /**
   * Get the trailing data.
   * 
   * @return Trailing data
   */
  public String trail() {
    return trail;
  }

}
