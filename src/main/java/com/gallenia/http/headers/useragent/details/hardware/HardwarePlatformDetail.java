/*
 * Base for hardware details: passes the type and optional version up to PlatformDetail, and fixes
 * hardwareDetail to true so subclasses cannot override it.
 */
package com.gallenia.http.headers.useragent.details.hardware;

import com.gallenia.http.headers.useragent.details.PlatformDetail;

public abstract class HardwarePlatformDetail extends PlatformDetail {
  
  protected HardwarePlatformDetail(String type) {
    super(type);
  }
  
  protected HardwarePlatformDetail(String type, String version) {
    super(type, version);
  }

  public final boolean hardwareDetail() {
    return true;
  }
  
}
