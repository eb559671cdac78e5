/*
 * Software detail for a named, versioned BlackBerry configuration, reported with the Configuration
 * detail type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class BlackBerryConfiguration extends SoftwarePlatformDetail {

  public BlackBerryConfiguration(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Configuration";
  }
  
}
