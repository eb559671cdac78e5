/*
 * Software detail for a named, versioned BlackBerry profile, reported with the Profile detail
 * type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class BlackBerryProfile extends SoftwarePlatformDetail {

  public BlackBerryProfile(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Profile";
  }
  
}
