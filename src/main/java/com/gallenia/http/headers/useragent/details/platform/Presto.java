/*
 * Presto layout engine detail, with or without a version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Presto extends LayoutEngine {

  public Presto() {
    super("Presto");
  }
  
  public Presto(String version) {
    super("Presto", version);
  }

}
