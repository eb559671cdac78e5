/*
 * Base for software details: passes the type and optional version up to PlatformDetail, and fixes
 * hardwareDetail to false so subclasses cannot override it.
 */
package com.gallenia.http.headers.useragent.details.platform;

import com.gallenia.http.headers.useragent.details.PlatformDetail;

public abstract class SoftwarePlatformDetail extends PlatformDetail {
  
  protected SoftwarePlatformDetail(String type) {
    super(type);
  }
  
  protected SoftwarePlatformDetail(String type, String version) {
    super(type, version);
  }

  public final boolean hardwareDetail() {
    return false;
  }
}
