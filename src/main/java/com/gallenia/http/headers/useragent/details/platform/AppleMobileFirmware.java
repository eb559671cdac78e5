/*
 * Software detail for an Apple mobile firmware version, named and typed Firmware.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class AppleMobileFirmware extends SoftwarePlatformDetail {

  public AppleMobileFirmware(String version) {
    super("Firmware", version);
  }

  @Override
  public String detailType() {
    return "Firmware";
  }
  
}
