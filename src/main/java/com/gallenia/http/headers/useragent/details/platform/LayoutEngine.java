/*
 * Named layout engine detail with an optional version; subclasses such as Gecko, Presto and
 * Trident inherit its Layout Engine type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class LayoutEngine extends SoftwarePlatformDetail {

  public LayoutEngine(String name) {
    super(name);
  }

  public LayoutEngine(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Layout Engine";
  }
  
}
