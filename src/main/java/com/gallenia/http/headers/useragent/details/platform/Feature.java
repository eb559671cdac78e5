/*
 * Software detail for a named feature with an optional version, typed Feature.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Feature extends SoftwarePlatformDetail {

  public Feature(String name) {
    super(name);
  }

  public Feature(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Feature";
  }
  
}
