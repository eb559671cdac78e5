/*
 * Debian Linux detail with an optional kernel version.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class Debian extends Linux {
  
  private final String kernelVersion; 

  public Debian(String version) {
    super("Debian", version);
    // Empty, not null, when no kernel version is given.
    kernelVersion = "";
  }
  
  public Debian(String version, String kernelVersion) {
    super("Debian", version);
    this.kernelVersion = kernelVersion;
  }

  public String kernalVersion() {
    return kernelVersion;
  }
  
}
