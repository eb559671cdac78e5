/*
 * Named operating system detail with an optional version; subclasses inherit OS as their detail
 * type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class OSPlatform extends SoftwarePlatformDetail {

  public OSPlatform(String name) {
    super(name);
  }

  public OSPlatform(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "OS";
  }

}
