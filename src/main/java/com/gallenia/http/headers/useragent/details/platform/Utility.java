/*
 * Named, versioned utility software detail, reported with the Utility detail type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Utility extends SoftwarePlatformDetail {

  public Utility(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Utility";
  }

}
