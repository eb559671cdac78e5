/*
 * iPad mobile device, with or without a version string.
 */
package com.gallenia.http.headers.useragent.details.hardware;

public class IPad extends MobileDevice {

  public IPad() {
    super("iPad");
  }

  public IPad(String version) {
    super("iPad", version);
  }

}
