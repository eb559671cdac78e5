/*
 * Hardware detail for a named mobile device, with an optional version; subclasses inherit the
 * Mobile Device detail type.
 */
package com.gallenia.http.headers.useragent.details.hardware;

public class MobileDevice extends HardwarePlatformDetail {

  public MobileDevice(String name) {
    super(name);
  }

  public MobileDevice(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Mobile Device";
  }

}
