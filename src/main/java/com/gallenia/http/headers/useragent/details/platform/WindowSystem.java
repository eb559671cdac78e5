/*
 * Named window system detail with an optional version, reported with the Window System detail
 * type.
 */
package com.gallenia.http.headers.useragent.details.platform;

public class WindowSystem extends SoftwarePlatformDetail {

  public WindowSystem(String name) {
    super(name);
  }

  public WindowSystem(String name, String version) {
    super(name, version);
  }

  @Override
  public String detailType() {
    return "Window System";
  }
  
}
