/*
 * iPod mobile device, with or without a version string.
 */
package com.gallenia.http.headers.useragent.details.hardware;

public class IPod extends MobileDevice {

  public IPod() {
    super("iPod");
  }

  public IPod(String version) {
    super("iPod", version);
  }

}
